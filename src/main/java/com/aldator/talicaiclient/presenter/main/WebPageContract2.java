/*
 * A second web page contract whose view exposes no WebView, only a Context and navigation calls
 * such as loadUrl, loadPage, goBack, onReload and clearHistory. Its presenter repeats several URL
 * methods of WebPageContract and adds session, screen tracking, push permission and PDF path
 * requests. changeToHttps, processPDFPath and appendParams return a String, while handleActionUrl,
 * shouldRefresh, isAldatorHost and parseNeedLoginData return a boolean.
 */
package com.aldator.talicaiclient.presenter.main;

import android.content.Context;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface WebPageContract2 {

    interface View extends BaseView {

        Context getContext();

        void goBack();

        void loadUrl(String url);

        void onReload();

        void loadPage(String url);

        /**
         * js中的方法, 用到了本地的方法
         */
        void aliPay(String url);

        void showSharePopupWindowNew();

        void setTitleText(String webViewTitle);

        void clearHistory();

        void showNeverAskAgainDialog();
    }

    interface Presenter extends BasePresenter<View> {

        String changeToHttps(String currentUrl);

        void verifyAccount(String currentUrl);

        boolean handleActionUrl(String s, String currentUrl, String oldUrl);

        boolean shouldRefresh(String currentUrl);

        void loadBackInfo(int state);

        void savePicture(String webUrl, String pictureUrl);

        void verifyFundAccount();

        void injectOnShowJs(String currentUrl);

        boolean isAldatorHost(String host);

        void processInsuranceFeedback(String currentUrl);

        /**
         * getSessionId is overloaded; an implementation must supply both this one-argument form
         * and the form that also takes needSetToken.
         */
        void getSessionId(String url);

        void getSessionId(String url, boolean needSetToken);

        void trackViewScreen(String title, String url, String referrerUrl);

        /**
         * Carries the image as a Base64 string together with an int reqCode, both supplied by the
         * caller.
         */
        void setImageBase64(String imageBase64, int reqCode);

        void hideWebTitle(String currentUrl);

        void changePushPermissionState();

        boolean parseNeedLoginData(String currentUrl);

        String processPDFPath(String currentUrl);

        String appendParams(String currentUrl);
    }
}
