/*
 * Wraps an Android WebView for the app's pages. The Builder collects the host values, and the
 * constructor creates a WebPagePresenter for this view and sets up settings, clients, the close
 * button and cookies at once. Navigation and page events enter through the inner PageViewClient
 * and PageChromeClient. These first forward each event to the optional IWebPageClient, then let
 * the presenter run native requests or decide how a url is loaded. The presenter answers through
 * the IView methods here, which hold the host values and pass share, close and button changes on
 * to the client or to the top right button. A pending file chooser callback is kept between
 * onShowFileChooser and onActivityResultAboveL.
 */
package com.lanbelio.view.webpage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

/**
 * The app's web view: it loads pages with the host's request headers, hands page events to an
 * {@link IWebPageClient} and lets {@link WebPagePresenter} answer the page's native requests
 * (links with a scheme other than http). Built through {@link Builder}.
 */
public class CustomWebView extends WebView implements WebPageContract.IView {

    /** Request code of the file chooser a page opens. */
    public static final int FILE_CHOOSER_REQUEST = 256;

    public WebPageContract.IPresenter mPagePresenter;
    public ValueCallback<Uri> uploadFileValueCallback;
    /**
     * The page's open file chooser request. It is set by onShowFileChooser and answered and
     * cleared by onActivityResultAboveL; it is null when none is waiting.
     */
    public ValueCallback<Uri[]> uploadFilePathCallbackAboveL;

    /**
     * May be null; every method that forwards to it checks it first.
     */
    private IWebPageClient webPageClient;
    private String appName;
    private String appVersion;
    private String appMainHost;
    /**
     * token, wheatKey, deviceId and apiVersion are only stored here and read back through the
     * IView getters. The presenter puts token, deviceId and apiVersion into window.appInfo for the
     * app's own hosts.
     */
    private String token;
    private String wheatKey;
    private String deviceId;
    private String apiVersion;
    private View closePageButton;
    private View topRightButton;
    private WebCookie webCookie;

    /**
     * Only the Builder calls this. The presenter is created before init because init already uses
     * it for the user agent and the close button.
     */
    private CustomWebView(Builder builder) {
        super(builder.context);
        this.webPageClient = builder.webPageClient;
        this.appName = builder.appName;
        this.appVersion = builder.appVersion;
        this.appMainHost = builder.appMainHost;
        this.token = builder.token;
        this.wheatKey = builder.wheatKey;
        this.deviceId = builder.deviceId;
        this.apiVersion = builder.apiVersion;
        this.closePageButton = builder.closePageButton;
        this.topRightButton = builder.topRightButton;
        this.webCookie = builder.webCookie;
        this.mPagePresenter = new WebPagePresenter(this);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Appends a space and appName/appVersion to the default agent; for example, name X and
        // version 1.2 add " X/1.2".
        settings.setUserAgentString(mPagePresenter.appendCustomInfoToUA(settings.getUserAgentString(),
                appName + "/" + appVersion));
        setWebViewClient(new PageViewClient());
        setWebChromeClient(new PageChromeClient());
        if (webPageClient != null) {
            // The client gets this view before any page loads, so it can call back into it from
            // the first event on.
            webPageClient.setCustomWebView(this);
        }
        if (closePageButton != null) {
            closePageButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPagePresenter.onClose();
                }
            });
        }
        if (webCookie != null) {
            // This runs in the constructor, so cookies are in place before the caller's first
            // loadUrl.
            webCookie.syncCookie();
        }
    }

    @Override
    public void loadUrl(String url) {
        // Scripts run by javascript: urls, such as the presenter's window.appInfo and dialog
        // answers, get no headers. Page loads get the client's headers when it gives any.
        Map<String, String> headers = webPageClient == null || url.startsWith("javascript:")
                ? null : webPageClient.getRequestHeaders();
        if (headers != null) {
            super.loadUrl(url, headers);
        } else {
            super.loadUrl(url);
        }
    }

    /** Back: one page back in the history, or the page closes when there is none. */
    public void onPageBack() {
        // Walks back through the web history first. Only on the first page does back reach the
        // presenter, which asks the client to finish.
        if (canGoBack()) {
            goBack();
        } else {
            mPagePresenter.onReturn();
        }
    }

    public void onTopRightButtonClick(View view) {
        // Runs the action stored by the last onChangTopRightButton: the share popup for the event
        // share, otherwise the eventInfo link.
        mPagePresenter.onRightAction();
    }

    /** The user confirmed the dialog the page asked for with this callback id. */
    public void onConfirm(String callbackId) {
        mPagePresenter.onConfirm(callbackId);
    }

    /** The user cancelled the dialog the page asked for with this callback id. */
    public void onCancel(String callbackId) {
        mPagePresenter.onCancel(callbackId);
    }

    /** Answers the file chooser of the page with the picked files (none when cancelled). */
    public void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or with no chooser waiting, are ignored, so another
        // screen's result is not sent to the page.
        if (requestCode != FILE_CHOOSER_REQUEST || uploadFilePathCallbackAboveL == null) {
            return;
        }
        // parseResult gives null for a cancelled pick; below Lollipop the page always gets null.
        Uri[] results = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? WebChromeClient.FileChooserParams.parseResult(resultCode, data) : null;
        uploadFilePathCallbackAboveL.onReceiveValue(results);
        // Cleared so the same callback is never answered twice and the next chooser starts fresh.
        uploadFilePathCallbackAboveL = null;
    }

    @Override
    public Context getAppContext() {
        return getContext().getApplicationContext();
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String getAppMainHost() {
        return appMainHost;
    }

    @Override
    public boolean isDebug() {
        // True for a debuggable build of the host app, read from its application flags.
        return (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getWheatKey() {
        return wheatKey;
    }

    @Override
    public String getApiVersion() {
        return apiVersion;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public WebView getWebView() {
        // The presenter uses this to read the current url and to run scripts in the page.
        return this;
    }

    @Override
    public void onReceiveShareInfo(ShareInfo shareInfo) {
        if (webPageClient != null) {
            webPageClient.onReceiveShareInfo(shareInfo);
        }
    }

    @Override
    public void onReceiveSharePic(String picUrl) {
        if (webPageClient != null) {
            webPageClient.onReceiveSharePic(picUrl);
        }
    }

    @Override
    public void showPopWindow() {
        if (webPageClient != null) {
            webPageClient.onShowSharePopupWindow();
        }
    }

    /**
     * Shows the top right button with the icon named by image, and the event text unless
     * removeTitle; a tap then runs the event.
     */
    @Override
    public void onChangTopRightButton(String image, String event, String eventInfo, boolean removeTitle) {
        ((WebPagePresenter) mPagePresenter).setRightAction(event, eventInfo);
        // The action is stored before the null check, so onRightAction still works when no button
        // was given.
        if (topRightButton == null) {
            return;
        }
        // An empty event hides the button; for example, image share with event share shows it with
        // the share icon.
        topRightButton.setVisibility(TextUtils.isEmpty(event) ? GONE : VISIBLE);
        if (topRightButton instanceof TextView) {
            ((TextView) topRightButton).setText(removeTitle ? "" : eventInfo);
        }
        // A null icon keeps the button's current drawable instead of clearing it.
        Drawable icon = mPagePresenter.getRightIcon(image);
        if (icon != null) {
            setRightDrawable(icon);
        }
    }

    @Override
    public void setMenuRightIcon(Bitmap icon) {
        // A null bitmap is ignored, which keeps the current drawable.
        if (icon != null) {
            setRightDrawable(new BitmapDrawable(getResources(), icon));
        }
    }

    private void setRightDrawable(Drawable icon) {
        // ImageView is tested first, so an ImageButton gets its image set. Other TextViews, such
        // as Button, get the icon left of their text, and any other view gets it as its
        // background.
        if (topRightButton instanceof ImageView) {
            ((ImageView) topRightButton).setImageDrawable(icon);
        } else if (topRightButton instanceof TextView) {
            ((TextView) topRightButton).setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        } else if (topRightButton != null) {
            topRightButton.setBackground(icon);
        }
    }

    @Override
    public IWebPageClient getWebPageClient() {
        return webPageClient;
    }

    @Override
    public void onFinish(String message) {
        // message is the close request url from the page, or null when the close button or back
        // closes the page.
        if (webPageClient != null) {
            webPageClient.onFinish(message);
        }
    }

    private class PageViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (webPageClient != null) {
                webPageClient.shouldOverrideUrlLoading(CustomWebView.this, url);
            }
            if (mPagePresenter.processUrlAction(url)) {
                return true;
            }
            if (!mPagePresenter.canCurrentWebViewLoad(getContext(), url)) {
                mPagePresenter.jumpExternalExplorer(getContext(), url);
                return true;
            }
            // false lets the WebView load the url itself.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (webPageClient != null) {
                webPageClient.onPageStarted(CustomWebView.this, url, favicon);
                // Every page start shows the client's loading indicator with no message;
                // onPageFinished closes it.
                webPageClient.onShowLoading(null);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (webPageClient != null) {
                webPageClient.onPageFinished(CustomWebView.this, url);
                webPageClient.onCloseLoading(Uri.parse(url));
                webPageClient.onChangeCloseButtonEnabled();
            }
            // The close button appears once there is history to go back through; nothing here
            // hides it again.
            if (closePageButton != null && canGoBack()) {
                closePageButton.setVisibility(VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (webPageClient != null) {
                webPageClient.onReceivedError(view, request, error);
            }
        }
    }

    private class PageChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (webPageClient != null) {
                webPageClient.onProgressChanged(CustomWebView.this, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (webPageClient != null) {
                webPageClient.onReceivedTitle(CustomWebView.this, title);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (webPageClient != null) {
                webPageClient.onJsAlert(CustomWebView.this, url, message, result);
            }
            // The web view's own dialog answers the page.
            return false;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            if (webPageClient != null) {
                webPageClient.onJsConfirm(CustomWebView.this, url, message, result);
            }
            // As with alerts, the confirm is left to the web view's own dialog, and the client
            // only observes it.
            return false;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (webPageClient != null) {
                webPageClient.onShowCustomView(view, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            if (webPageClient != null) {
                webPageClient.onHideCustomView();
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            // null leaves the WebView's default video loading view.
            return webPageClient == null ? null : webPageClient.getVideoLoadingProgressView();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // An earlier request that is still waiting is answered as cancelled before it is
            // replaced, so it is not left without an answer.
            if (uploadFilePathCallbackAboveL != null) {
                uploadFilePathCallbackAboveL.onReceiveValue(null);
            }
            uploadFilePathCallbackAboveL = filePathCallback;
            mPagePresenter.openFileChooserPage(getContext(), FILE_CHOOSER_REQUEST);
            // true tells the WebView that the app will answer filePathCallback, which happens in
            // onActivityResultAboveL.
            return true;
        }
    }

    /**
     * Setters can be called in any order, and unset values stay null. build runs the whole setup
     * at once, so every value must be set before it is called.
     */
    public static class Builder {
        private final Context context;
        private IWebPageClient webPageClient;
        private String appName;
        private String appVersion;
        private String appMainHost;
        private String token;
        private String wheatKey;
        private String deviceId;
        private String apiVersion;
        private View closePageButton;
        private View topRightButton;
        private WebCookie webCookie;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder webPageClient(IWebPageClient client) {
            this.webPageClient = client;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder appMainHost(String appMainHost) {
            this.appMainHost = appMainHost;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder wheatKey(String wheatKey) {
            this.wheatKey = wheatKey;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder apiversion(String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        public Builder closePageButton(View button) {
            this.closePageButton = button;
            return this;
        }

        public Builder topRightButton(View button) {
            this.topRightButton = button;
            return this;
        }

        public Builder addCookieCallBack(WebCookie webCookie) {
            this.webCookie = webCookie;
            return this;
        }

        public CustomWebView build() {
            return new CustomWebView(this);
        }
    }
}
