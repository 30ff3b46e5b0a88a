/*
 * Shows an advertisement page in a WebView, then sends the user on to the next screen. onCreate
 * reads an AdvertisementInfo from the "advertise" extra, using its name as the title and its link
 * as the page to load. Leaving by the left button, or by Back when the WebView has no history,
 * picks the guide, main tab or login screen from stored flags and finishes this activity. A
 * loading overlay covers the WebView until progress reaches 100.
 */
package com.aldator.talicaiclient_;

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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.AdvertisementInfo;
import com.aldator.utils.LoadingUtils;
import com.aldator.utils.NetworkUtils;

public class AdvertisementWebPageActivity extends BaseActivity {
    private WebView webView ;

    /**
     * Supplies the title and the URL to load.
     */
    AdvertisementInfo info;
    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dereferenced straight away, so the "advertise" extra must be present or onCreate throws.
        info= (AdvertisementInfo) getIntent().getSerializableExtra("advertise");
        setTitle(info.getName());
        setContentView(R.layout.activity_webpage);
        initView();
    }

    private void initView() {
        initSubViews();
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webView);
        ImageButton btn = (ImageButton) this.findViewById(R.id.leftButton);
        btn.setOnClickListener(new View.OnClickListener() {


            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = null;

                // The next screen is chosen in order: the user guide if the guide_user flag is not
                // set, the main tabs if logged in, otherwise login with isHome true. onKeyUp
                // repeats the same choice, so both exits must change together.
                if (!AldatorApplication.getSharedPreferencesBoolean("guide_user")){
                    intent = new Intent(AdvertisementWebPageActivity.this, UserGuideActivity.class);
                } else if(AldatorApplication.isLogin()) {
                    intent = new Intent(AdvertisementWebPageActivity.this, MainTabActivity.class);
                } else {
                    intent = new Intent(AdvertisementWebPageActivity.this, LoginActivity.class);
                    intent.putExtra("isHome",true);
                }
                // A negative request code returns no result, so this acts like startActivity; the
                // activity then finishes.
                startActivityForResult(intent,-1);
                finish();
            }
        });
        String userAgent = webView.getSettings().getUserAgentString();
        // The agent string is built by NetworkUtils from the WebView's default one.
        webView.getSettings().setUserAgentString(NetworkUtils.buildUserAgent(userAgent));
        webView.getSettings().setDefaultTextEncodingName("utf8");
        //웹뷰에서 자바스크립트실행가능
        webView.getSettings().setJavaScriptEnabled(true);
        // 若加载的 html 里有JS 在执行窗口等操作，必须要支持
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Remote images stay blocked until the page has finished loading.
        webView.getSettings().setBlockNetworkImage(true);
        // 重写WebViewClient,否则会跳转系统的浏览器
        webView.setWebViewClient(new WebViewClient() {
            // Every link is loaded in this same WebView; returning true tells the WebView the
            // navigation was handled here.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once unblocked, images stay enabled for any later page loaded in this WebView.
                view.getSettings().setBlockNetworkImage(false);
            }
        });

        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are ignored so the text view keeps its current text.
                if(!TextUtils.isEmpty(title)){
                    mTvTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The overlay shown after loadUrl is removed only at 100 percent.
                if (newProgress == 100) {
                    LoadingUtils.hideLoading(AdvertisementWebPageActivity.this);
                }
            }
        };
        VdsAgent.setWebChromeClient(webView, chromeClient);
        webView.loadUrl(info.getLink());
        // Shown after loading starts; the chrome client hides it when progress reaches 100.
        LoadingUtils.showLoading(this, webView, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when there is none does it leave using the
        // same destination rules as the left button, and the event still reaches super.onKeyUp
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();// 返回前一个页面
                return true;
            } else {
                Intent intent = null;

                if (!AldatorApplication.getSharedPreferencesBoolean("guide_user")){
                    intent = new Intent(AdvertisementWebPageActivity.this, UserGuideActivity.class);
                } else if(AldatorApplication.isLogin()) {
                    intent = new Intent(AdvertisementWebPageActivity.this, MainTabActivity.class);
                } else {
                    intent = new Intent(AdvertisementWebPageActivity.this, LoginActivity.class);
                    intent.putExtra("isHome",true);
                }
                startActivityForResult(intent,-1);
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // webView is null if initView never ran; it is stopped and destroyed before
        // super.onDestroy.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
