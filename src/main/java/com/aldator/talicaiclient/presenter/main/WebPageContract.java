/*
 * Splits a web page screen between a view that owns a com.tencent.smtt.sdk WebView, its Context
 * and a CoursePopupWindow, and a presenter whose methods mostly take the current URL string. The
 * view can take share details all at once through setShareInfo or one at a time through
 * setShareUrl, setUrls and setSharePicUrl. changeToHttps returns a String, and handleActionUrl,
 * shouldRefresh, jumpExternalExplorer and isAldatorHost return booleans straight to the caller.
 */
package com.aldator.talicaiclient.presenter.main;

import android.content.Context;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.view.CoursePopupWindow;
import com.tencent.smtt.sdk.WebView;

public interface WebPageContract {
    interface View extends BaseView {

        /**
         * Returns the com.tencent.smtt.sdk WebView type, not android.webkit.WebView, so code using
         * it must work with that SDK's class.
         */
        WebView getWebView();

        void loadUrl(String url);

        Context getContext();

        void showSharePopupWindow();

        CoursePopupWindow getSharePopupWindow();

        void onReload();

        void setShareInfo(String shareUrl, String topicId, String picUrl, String title);

        void setShared(boolean shared);

        void setShareUrl(String share_url);

        void setUrls(String urls);

        void setSharePicUrl(String share_picUrl);

        void goBack();
    }

    interface Presenter extends BasePresenter<View> {
        String changeToHttps(String currentUrl);

        void verifyAccount(String currentUrl);

        /**
         * Besides s, takes both the current and the previous URL, and its boolean result goes
         * straight back to the caller.
         */
        boolean handleActionUrl(String s, String currentUrl, String oldUrl);

        boolean shouldRefresh(String currentUrl);

        void loadShareInfo(String currentUrl);

        void loadBackInfo(int state);

        void savePicture(String webUrl, String pictureUrl);

        void verifyFundAccount();

        void injectOnShowJs(String currentUrl);

        boolean jumpExternalExplorer(String url);

        boolean isAldatorHost(String host);

        void processInsuranceFeedback(String currentUrl);

        void processShare(String channel_id, String id);

        void getSessionId(String url);

        void processTJSPage(String url);

    }
}
