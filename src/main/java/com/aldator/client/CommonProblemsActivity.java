/*
 * Shows a help page in a WebView with a feedback row, reachable by route or through invoke.
 * onCreate sets the layout before delegating to BaseActivity, whose onCreate_ then calls init.
 * init wires the title bar and the feedback row, starts the WebView load and shows a loading
 * overlay; onPageFinished removes the overlay.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.aldator.common.view.CommonTitleBar;

import app.util2.AppUtils;
import app.util2.FeedbackManager;
import app.util2.ViewUtils;

@Route(path = "/app/help_and_report")
public class CommonProblemsActivity extends BaseActivity {
    /**
     * Appended to the app files directory and used as both the database and app-cache path.
     */
    public static final String APP_CACAHE_DIRNAME = "/webcache_app";
    private WebView mWebView;
    private WebSettings mSettings;
    public static final String URL = "http://www.finance-app.example/feedback/webview";

    public static void invoke(Context context) {
        Intent intent = new Intent(context, CommonProblemsActivity.class);
        context.startActivity(intent);
    }

    public void feedbackAction(Context context) {
       // The context argument is not used; the channel is opened through the FeedbackManager
       // singleton.
       FeedbackManager.getInstance().openFeedbackChannel();
    }

    @Override
    public void init() {
        CommonTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setEventListener(new CommonTitleBar.EventListener() {
            @Override
            public void onLeftButtonClick(View leftButton) {
                // Finishes at once, without the delay, result and animation of BaseActivity's
                // title button.
                finish();
            }

            @Override
            public void onMiddleSelect(View view, int position) {

            }

            @Override
            public void onRightButtonClick(View rightButton) {

            }
        });
        findViewById(R.id.ll_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                feedbackAction(CommonProblemsActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        initWebView();
        // The overlay is shown after the load has started and is dismissed by the client's
        // onPageFinished.
        ViewUtils.showOverlayOnLayout(this, mWebView, R.drawable.anim_loading, R.string.loading);
    }

    public void initWebView() {
        mWebView = ((WebView) findViewById(R.id.webView));
        mSettings = this.mWebView.getSettings();
        String userAgent = this.mWebView.getSettings().getUserAgentString();
        String appUserAgent = AppUtils.appendUserAgent(userAgent);
        this.mSettings.setUserAgentString(appUserAgent);
        this.mSettings.setJavaScriptEnabled(true);
        this.mSettings.setBuiltInZoomControls(true);
        this.mSettings.setSupportZoom(false);
        this.mSettings.setUseWideViewPort(true);
        this.mSettings.setLoadWithOverviewMode(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it has expired, so page updates
        // may not appear until the cache is cleared.
        this.mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        this.mSettings.setDomStorageEnabled(true);
        String appCacheDir = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        this.mSettings.setDatabasePath(appCacheDir);
        this.mSettings.setAppCachePath(appCacheDir);
        this.mSettings.setAppCacheEnabled(true);
        this.mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
                ViewUtils.dismissOverlay(CommonProblemsActivity.this);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        JSHookAop.loadUrl(mWebView,URL);
        mWebView.loadUrl(URL);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must exist before super.onCreate, because onCreate_ adjusts the root view and
        // init looks up the title bar, feedback row and WebView.
        setContentView(R.layout.activity_commen_problem);
        super.onCreate(savedInstanceState);
    }
}
