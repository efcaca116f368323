/*
 * Feeds a ViewPager from the tab list. Position 0 shows an AppConnectManager page and every other
 * position shows an ApplicationSettingsPage, each built on the given fragment the first time it is
 * needed and then reused. The public event methods forward VPN lifecycle calls to the list page
 * and download or update calls to the settings page. A call does nothing if its page has not been
 * created yet. Because the pages are cached, their views are only detached in destroyItem and are
 * re-added by the next instantiateItem.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.nn.accelerator.overseas.data.db.table.DownloadInfo;
import com.nn.accelerator.overseas.ui.acc.bean.LocalGameUpdateParam;
import com.nn.accelerator.overseas.ui.acc.bean.TabBean;
import com.nn.accelerator.overseas.ui.acc.fragment.ApplicationFragment;

import app.acc.manager.AppConnectManager;
import app.acc.manager.ApplicationSettingsPage;
import app.util.LogUtils;

import java.util.List;

public class ApplicationPagerAdapter extends PagerAdapter {

    private List<TabBean> tabs;
    private ApplicationFragment fragment;
    private AppConnectManager listPage;
    private ApplicationSettingsPage settingsPage;

    public ApplicationPagerAdapter(ApplicationFragment fragment ,List<TabBean> tabs){
        this.fragment=fragment;
        this.tabs=tabs;
    }

    @Override
    public int getCount() {
        // A null tab list yields zero pages rather than an exception.
        if (tabs == null) {
            return 0;
        }
        return tabs.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each item key is the page's root view itself, because instantiateItem returns the view
        // it adds.
        return view == o;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = null;
        if (position == 0) {
            if (listPage==null){
                listPage=new AppConnectManager(fragment);
            }
            view = listPage.getRootView();
        }
        else {

            // Every position other than 0 maps to this single settings page.
            if(settingsPage==null){
                settingsPage=new ApplicationSettingsPage(fragment);
            }
            view=settingsPage.getRootView();
        }
        // Index 0 inserts the view at the front of the container's children.
        container.addView(view,0);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every item; the
        // cached page objects keep their state through this.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        try {
            // A null list or out-of-range position is caught, and the title falls back to "".
            return tabs.get(position).getTabName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void onVpnStartFailure(String errMsg) {
        if (listPage != null) {
            listPage.onVpnStartFailure(errMsg);
        }
    }

    public void onVpnStartSuccess() {
        if (listPage != null) {
            listPage.onVpnStartSuccess();
        }
    }

    /**
     * Refreshes the list by reusing the list page's stop-success handling.
     */
    public void reloadList() {
        if (listPage != null) {
            listPage.onVpnStopSuccess();
        }
    }

    public void onVpnRunning() {
        if (listPage != null) {
            // Logged only when a list page exists to receive the call.
            LogUtils.log("Main onVpnRunning d");
            listPage.onVpnRunning();
        }
    }

    public void onPreVpnStopped() {
        if (listPage != null) {
            listPage.onPreVpnStopped();
        }
    }

    public void onVpnStopSuccess() {
        if (listPage != null) {
            listPage.onVpnStopSuccess();
        }
    }

    public void onVpnIdle() {
        if (listPage != null) {
            listPage.onVpnIdle();
        }
    }

    /**
     * Only the settings page is paused; the list page receives no pause call.
     */
    public void pauseSettingsPage() {
        if (settingsPage != null) {
            settingsPage.pause();
        }
    }

    public void updateSettings(DownloadInfo download, List<String> log) {
        if (settingsPage != null) {
            settingsPage.updateDownload(download, log);
        }
    }

    public void refreshSettings() {
        if (settingsPage != null) {
            settingsPage.refresh();
        }
    }

    public void sendUpdateParam(LocalGameUpdateParam param) {
        if (settingsPage != null) {
            settingsPage.updateLocalGame(param);
        }
    }

    public void updateDownloadInfo(DownloadInfo downloadInfo, boolean remove) {
        if (settingsPage != null) {
            settingsPage.updateDownloadInfo(downloadInfo, remove);
        }
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = null;
        // Position 1 detaches the settings view and any other position detaches the list view. The
        // page objects stay cached for the next instantiateItem.
        if(position==1){
            if(settingsPage!=null){
                view=settingsPage.getRootView();
            }
        }
        else {
            if(listPage!=null){
                view=listPage.getRootView();
            }
        }
        if(view!=null){
            container.removeView(view);
        }
    }

    public void dispatchActivityResult(ActivityResult result) {
        if (listPage != null) {
            listPage.accActivityResult(result);
        }
    }

    public boolean isRequestingAccelerator() {
       // Reports false until the list page has been created.
       if(listPage!=null){
           return listPage.isRequestingAccelerator();
       }else {
           return false;
       }
    }
}
