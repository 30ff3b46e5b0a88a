/*
 * Shows a help page in a WebView and offers a way into feedback. init wires the title bar's left
 * button to finish the screen and the feedback row to feedbackAction. It then calls initWebView,
 * which configures the WebView and starts loading the fixed URL, and only afterwards lays a
 * loading overlay over the WebView. The WebViewClient removes that overlay in onPageFinished, so
 * the two LoadingUtils calls form a show-then-hide pair split across init and the page callback.
 */
package com.aldator.talicaiclient_;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aldator.app.AldatorApplication;
import com.aldator.common.view.CommonTitleBar;
import com.aldator.utils.AlibaichuanHepler;
import com.aldator.utils.LoadingUtils;
import com.aldator.utils.NetworkUtils;

public class CommonProblemsActivity extends BaseActivity {

    /**
     * Appended to the internal files directory path, so the leading slash supplies the separator.
     */
    public static final String APP_CACAHE_DIRNAME = "/webcache_app";

    private WebSettings mSettings;

    private WebView mWebView;

    public static final String URL = "http://www.app.example/feedback/webview";

    public static void invoke(Context context) {
        Intent intent = new Intent(context, CommonProblemsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_commen_problem);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        CommonTitleBar title_bar = findViewById(R.id.title_bar);
        title_bar.setEventListener(new CommonTitleBar.EventListener() {
            @Override
            public void onMiddleSelect(View v, int pos) {

            }

            @Override
            public void onRightButtonClick(View v) {

            }

            @Override
            public void onLeftButtonClick(View v) {
                finish();
            }
        });

        findViewById(R.id.ll_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedbackAction(CommonProblemsActivity.this);
            }
        });

        initWebView();
        // This runs after loadUrl has already started the request, and the overlay stays until
        // onPageFinished calls hideLoading.
        LoadingUtils.showLoading(this, mWebView, R.drawable.anim_loading, R.string.loading);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        mWebView = findViewById(R.id.webView);
        // All settings below are applied before the loadUrl at the end of this method. Under
        // LOAD_CACHE_ELSE_NETWORK, any cached copy of the page is shown even if it has expired,
        // and the network is used only when nothing is cached.
        mSettings = mWebView.getSettings();
        //设置User-Agent
        String userAgent = mWebView.getSettings().getUserAgentString();
        // The WebView's default agent string is passed through NetworkUtils.buildUserAgent and
        // written back, so requests from this page carry whatever agent that helper derives from
        // the default.
        userAgent = NetworkUtils.buildUserAgent(userAgent);
        mSettings.setUserAgentString(userAgent);
        mSettings.setJavaScriptEnabled(true);
        //设置是否显示缩放按钮
        mSettings.setBuiltInZoomControls(true);
        //是否支持缩放
        mSettings.setSupportZoom(false);
        //使用宽视口
        mSettings.setUseWideViewPort(true);
        //设置是否开启全屏加载
        mSettings.setLoadWithOverviewMode(true);

        //  这里是开启WEBVIEW自带的缓存功能
        mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // 开启 DOM storage API 功能
        mSettings.setDomStorageEnabled(true);

        // 要缓存  效果就是本地缓存
        String appCachePath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        // Database and app-cache storage share one folder under the app's private files directory.
        mSettings.setDatabasePath(appCachePath);
        mSettings.setAppCachePath(appCachePath);
        mSettings.setAppCacheEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Removes the overlay that init showed, once the loaded page reports it has
                // finished.
                LoadingUtils.hideLoading(CommonProblemsActivity.this);
            }
        });

        mWebView.loadUrl(URL);
    }

    /**
     * Not logged in (no "user_id" or a value <= 0) opens anonymous feedback. Logged in
     * passes avatar and id; without a stored avatar the helper shows its default icon.
     */
    public void feedbackAction(Context context) {
        // Login state is read from stored preferences on each tap, so a login or logout between
        // taps is picked up without recreating the screen.
        long userId = AldatorApplication.getSharedPreferencesLong("user_id");
        String avatar = AldatorApplication.getSharedPreferences("user_avatar");
        if (userId <= 0) {
            AlibaichuanHepler.getInstance().openFeedback(context);
        } else {
            AlibaichuanHepler.getInstance().openFeedback(context, avatar, String.valueOf(userId));
        }
    }

}
