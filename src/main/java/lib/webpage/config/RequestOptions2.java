package lib.webpage.config;

/**
 * How PageOpener shows a web page: its address, language, and whether it is full screen and can be cancelled.
 */
public class RequestOptions2 {
    public String mPageUrl;
    public String mLanguage;
    public boolean mCancelable;
    public boolean mCanceledOnTouchOutside;
    public boolean mIsFullScreen;

    public void setPageUrl(String pageUrl) {
        mPageUrl = pageUrl;
    }

    public boolean getCancelable() {
        return mCancelable;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public boolean getCanceledOnTouchOutside() {
        return mCanceledOnTouchOutside;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        mIsFullScreen = fullScreen;
    }
}
