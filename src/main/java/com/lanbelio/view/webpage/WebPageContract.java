/*
 * Declares the two sides of the web-page screen. A presenter interface covers url actions, menu
 * and share data, file choosing and dialog responses. A view interface exposes app identity, the
 * WebView, page loading and share callbacks. In the shown client, setAppDeviceInfo is called after
 * each finished page and reload is called on refresh.
 */
package com.lanbelio.view.webpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.webkit.WebView;

import java.util.Map;

public interface WebPageContract {
    /**
     * Presenter side. CustomWebView keeps one as mPagePresenter, and the base client calls
     * setAppDeviceInfo on it whenever a page finishes.
     */
    interface IPresenter {

        boolean processUrlAction(String url);

        boolean canCurrentWebViewLoad(Context context, String url);

        String appendCustomInfoToUA(String UA, String WPico);

        void jumpExternalExplorer(Context context, String url);

        void setAppDeviceInfo(String url);

        void analysisShareData(String info);

        void analysisDesData();

        void analysisMenuData(String url);

        DataInfo getExternalShare(String url);

        void analysisBase64Data(String url);

        void loadMenuData();

        void cutOutMenuData(String url);

        void processShare(String url);

        void loadMenuShareData(String url, DataInfo info);

        void openFileChooserPage(Context context, int from);

        Drawable getRightIcon(String url);

        String getHost(String url);

        void onClose();

        boolean isAldatorHost(String host);

        void onRightAction();

        void onReturn();

        void showImg(String url);

        void showContent(String description);

        void onConfirm(String uid);

        void onCancel(String uid);

        void openMiniProgram(String extra);

        /**
         * Overload of cutOutMenuData that takes an already built DataInfo plus a separate string
         * instead of a single url.
         */
        void cutOutMenuData(DataInfo parseObject, String sNav);

        void loadShareData();
    }

    /**
     * View side. SimpleWebPageClient casts the IView it receives to CustomWebView, so that is the
     * only implementation it accepts.
     */
    interface IView {
        Context getAppContext();

        String getAppName();

        String getAppVersion();

        String getAppMainHost();

        boolean isDebug();

        String getToken();

        String getWheatKey();

        String getApiVersion();

        String getDeviceId();

        WebView getWebView();

        void loadUrl(String url);

        /**
         * Overload that also takes a map of request headers along with the url.
         */
        void loadUrl(String url, Map<String, String> requestHeaders);

        void onReceiveShareInfo(ShareInfo shareInfo);

        void onReceiveSharePic(String picUrl);

        /**
         * The base client's refreshPage calls this for every refresh request.
         */
        void reload();

        void showPopWindow();

        void onChangTopRightButton(String image, String event, String eventInfo, boolean removeTitle);


        void setMenuRightIcon(Bitmap icon);

        IWebPageClient getWebPageClient();

        void onFinish(String message);
    }
}
