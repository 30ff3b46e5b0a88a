/*
 * Full-screen WebView page that loads the address passed under the "url" extra and keeps link
 * navigation inside the view. invoke builds and starts the Intent for callers, and the class can
 * also be reached through its router path. The back key steps through the WebView's history before
 * it leaves the page, and the WebView is destroyed together with the activity.
 */
package com.aldator.talicaiclient.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 隐私政策等文档的网页：打开 "url" 中的地址（协议页面、PDF 阅读页），链接留在本页内打开。
 */
@Route(path = "/base/privacy/webpage")
public class PrivacyWebActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";

    public WebView mWebView;

    public static void invoke(Context context, String url) {
        Intent intent = new Intent(context, PrivacyWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        // A plain WebViewClient makes clicked links load inside this WebView instead of being
        // handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // When the extra is absent the page stays blank rather than calling loadUrl with null.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
