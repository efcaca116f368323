/*
 * Supplies a ViewPager with up to two cached pages built on the given fragment: a GameListPage at
 * position 0 and a GameListManager at position 1, each created on first use. The page count
 * follows the tab list. Unlike ApplicationPagerAdapter, pause, resume, download and update calls
 * go to both pages, each only if it already exists. destroyItem detaches the views but keeps the
 * page objects for reuse.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.nn.accelerator.overseas.data.db.table.DownloadInfo;
import com.nn.accelerator.overseas.ui.acc.bean.LocalGameUpdateParam;
import com.nn.accelerator.overseas.ui.acc.bean.TabBean;
import com.nn.accelerator.overseas.ui.acc.fragment.GameFragment;

import app.acc.manager.GameListManager;
import app.acc.manager.GameListPage;

import java.util.List;

public class GamePagerAdapter extends PagerAdapter {

    private List<TabBean> tabs;
    private GameFragment fragment;
    private GameListPage listPage;
    private GameListManager settingsPage;

    public GamePagerAdapter(GameFragment fragment ,List<TabBean> tabs){
        this.fragment=fragment;
        this.tabs=tabs;
    }

    @Override
    public int getCount() {
        // A null tab list means no pages are shown.
        if(tabs==null){
            return 0;
        }
        return tabs.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = null;
        // Only positions 0 and 1 produce a page, so the tab list is expected to hold at most two
        // entries.
        if (position == 0) {
            if (listPage==null){
                listPage=new GameListPage(fragment);
            }
            view = listPage.getRootView();
        }
        else if(position==1){

            if(settingsPage==null){
                settingsPage=new GameListManager(fragment);
            }
            view=settingsPage.getRootView();
        }
        // The view is placed first among the container's children.
        container.addView(view,0);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces every item to be rebuilt on notifyDataSetChanged, which simply re-adds the cached
        // page views.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        try {
            // Falls back to an empty title when the list is null or the position is out of range.
            return tabs.get(position).getTabName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Pauses the existing pages, list page first and then manager; resumePages follows the same
     * order.
     */
    public void pausePages() {
        if (listPage != null) {
            listPage.pause();
        }
        if (settingsPage != null) {
            settingsPage.pause();
        }
    }

    public void resumePages() {
        if (listPage != null) {
            listPage.resume();
        }
        if (settingsPage != null) {
            settingsPage.resume();
        }
    }

    /**
     * The same info and list objects are handed to both pages.
     */
    public void updateSettings(DownloadInfo info, List<String> list) {
        if (listPage != null) {
            listPage.updateDownload(info, list);
        }
        if (settingsPage != null) {
            settingsPage.updateDownload(info, list);
        }
    }

    public void sendUpdateParam(LocalGameUpdateParam param) {
        if (listPage != null) {
            listPage.updateLocalGame(param);
        }
        if (settingsPage != null) {
            settingsPage.updateLocalGame(param);
        }
    }

    /**
     * The remove flag is passed through unchanged to each existing page.
     */
    public void updateDownloadInfo(DownloadInfo downloadInfo, boolean remove) {
        if (listPage != null) {
            listPage.updateDownloadInfo(downloadInfo, remove);
        }
        if (settingsPage != null) {
            settingsPage.updateDownloadInfo(downloadInfo, remove);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = null;
        // Detaches only the matching page's root view; the page object remains cached.
        if(position==0){
            if(listPage!=null){
                view=listPage.getRootView();
            }
        } else if (position == 1) {
            if(settingsPage!=null){
                view=settingsPage.getRootView();
            }
        }
        if(view!=null){
            container.removeView(view);
        }
    }
}
