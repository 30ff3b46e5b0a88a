/*
 * Shows an advertisement's link in a WebView, then moves on to the next screen of the launch flow.
 * onCreate reads the AdvertisementInfo from the "advertise" extra. initView then wires the back
 * button, configures the WebView and its clients, loads the link and covers the view with a
 * loading overlay. The chrome client removes that overlay at full progress and copies page titles
 * into the header. Both the left button and the Back key, once the page history is used up, choose
 * the next screen from the guide flag and login state, then finish this activity.
 */
package com.aldator.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.AdvertisementInfo;

import app.util2.AppUtils;
import app.util2.ViewUtils;

public class AdvertisementWebPageActivity extends BaseActivity {

    /**
     * Assigned in onCreate before initView runs; both the title and the loaded link come from it,
     * so a missing extra fails at info.getName().
     */
    public AdvertisementInfo info;
    private WebView webView;
    private TextView mTvTitle;

    private void initView() {
        initSubViews();
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webView);
        ImageButton leftButton = (ImageButton) this.findViewById(R.id.leftButton);

        // The next screen is the user guide if the guide_user preference is not set, the home page
        // route if logged in, and otherwise the login screen with isHome set; finish closes this
        // page in all three cases.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent;
                if (!AldatorApplication.getSharedPreferencesBoolean("guide_user")) {
                    intent = new Intent(AdvertisementWebPageActivity.this, UserGuideActivity.class);
                    startActivityForResult(intent, -1);
                } else if (AldatorApplication.isLogin()) {
                    ARouter.getInstance().build("/main/homepage").navigation();
                } else {
                    intent = new Intent(AdvertisementWebPageActivity.this, LoginActivity.class);
                    intent.putExtra("isHome", true);// 是home标志
                    startActivityForResult(intent, -1);
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The new user agent is built from the WebView's current default by
        // AppUtils.appendUserAgent, not set from scratch.
        webView.getSettings().setUserAgentString(AppUtils.appendUserAgent(webView.getSettings().getUserAgentString()));
        webView.getSettings().setDefaultTextEncodingName("utf8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Network images stay blocked while the page loads and are unblocked by onPageFinished
        // below.
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links the page follows are loaded in this same WebView instead of an outside
                // app; returning true marks the URL as handled here. The JSHookAop call comes
                // before loadUrl, as it does in initView.
                JSHookAop.loadUrl(webView, url);
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.getSettings().setBlockNetworkImage(false);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Removes the overlay shown at the end of initView, but only when progress reaches
                // 100, so a page that never completes keeps it up.
                if (newProgress == 100) ViewUtils.dismissOverlay(AdvertisementWebPageActivity.this);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are ignored, so the header keeps whatever text it already shows.
                if (!TextUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }
            }
        });
        String link = info.getLink();
        JSHookAop.loadUrl(webView, link);
        webView.loadUrl(link);
        // The overlay goes up after the load has started; onProgressChanged takes it down.
        ViewUtils.showOverlayOnLayout(this, webView, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before initView, which reads info.getLink().
        info = (AdvertisementInfo) getIntent().getSerializableExtra("advertise");
        setTitle(info.getName());
        setContentView(R.layout.activity_webpage);
        initView();
    }


    @Override
    public void onDestroy() {
        // The null check covers a destroy before initView assigned the view. Loading is stopped
        // before the WebView is destroyed.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first walks the WebView's own history; it leaves this page only from the first
            // page, using the same routing as the left button.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            Intent intent;
            if (!AldatorApplication.getSharedPreferencesBoolean("guide_user")) {
                intent = new Intent(this, UserGuideActivity.class);
                startActivityForResult(intent, -1);
            } else if (AldatorApplication.isLogin()) {
                ARouter.getInstance().build("/main/homepage").navigation();
            } else {
                intent = new Intent(this, LoginActivity.class);
                intent.putExtra("isHome", true);// 是home标志
                startActivityForResult(intent, -1);
            }
            finish();
        }
        // Key events other than Back go straight to the superclass, and Back reaches it after
        // finish too.
        return super.onKeyUp(keyCode, event);
    }

}
