/*
 * Shows a finance web page in a WebView, with a dismissible banner that suggests setting a gesture
 * password. setupWindowInsets binds the views, configures the WebView (custom user agent,
 * JavaScript, DOM storage, plugins) and installs the app's client classes before loadFinanceUrl
 * starts loading. The back key walks the WebView's history before leaving the screen, and the
 * WebView is destroyed in onDestroy.
 */
package com.aldator.talicaiclient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldator.app.AldatorApplication;
import com.aldator.utils.EmptyStateHelper;
import com.aldator.utils.IntentUtils;
import com.aldator.utils.NetworkUtil;
import com.aldator.utils.StoreUserInfoUtil;
import com.aldator.utils.UrlUtils;
import com.aldator.view.VerifyDialog;

public class ServiceTabActivity extends BaseActivity {

    WebView webView;
    TextView tipText;
    ImageView closeButton;
    FrameLayout tipContainer;

    /**
     * The lint suppression covers the setJavaScriptEnabled(true) call made through
     * setupWindowInsets.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicetab);
        setupWindowInsets();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy, and only if setup actually assigned
            // it.
            webView.destroy();
        }
        super.onDestroy();
    }

    private void setupWindowInsets() {

        // 配置 webview
        webView = (WebView) findViewById(R.id.servicelab_webview);
        tipText = (TextView) findViewById(R.id.tv_webview_tips_msg);
        tipContainer = (FrameLayout) findViewById(R.id.fl_webview_tips);
        // Html.fromHtml turns the font tag into coloured text for the "go now" part of the banner.
        tipText.setText(Html.fromHtml("保障财务信息安全性，可前往设置页，设置手势密码。  <font color='#DE5881'>立即前往></font>"));
        closeButton = (ImageView) findViewById(R.id.iv_webview_tips_close);
        // Both the banner body and the close icon send clicks to onClick.
        findViewById(R.id.ll_webview_tips_content).setOnClickListener(this);
        closeButton.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.servicelab_webview);

        // 在这里可以设置 UserAgent
        String userString = webView.getSettings().getUserAgentString();
        // The user agent is derived from the WebView's default string through
        // NetworkUtil.buildUserAgent.
        webView.getSettings().setUserAgentString(NetworkUtil.buildUserAgent(userString));

        webView.getSettings().setDefaultTextEncodingName("utf8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Long clicks, page navigation and chrome events are handled by app classes constructed
        // with this activity.
        webView.setOnLongClickListener(new WebLongClickListener(this));
        webView.setWebViewClient(new AppWebViewClient(this));
        webView.setWebChromeClient(new AppWebChromeClient(this));
        loadFinanceUrl();
    }

    /**
     * 显示下一步
     */
    final void showNextStepButton() {
        findViewById(R.id.fl_webview_buttons).setVisibility(View.VISIBLE);
        // The next-step view gets its own SecurityTipClickListener instead of this activity's
        // onClick.
        findViewById(R.id.tv_webview_next_step).setOnClickListener(new SecurityTipClickListener(this));
    }

    /**
     * Returns false instead of throwing when StoreUserInfoUtil.save fails, after printing the
     * stack trace.
     */
    private boolean tryStoreValue(final String key, final String value) {
        try {
            StoreUserInfoUtil.save(this, key, value);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 加载财务信息页面
     */
    final void loadFinanceUrl() {
        // The button bar is hidden before every load, so a reload removes a next-step button shown
        // earlier. The error view is bound before loadUrl starts.
        findViewById(R.id.fl_webview_buttons).setVisibility(View.GONE);
        EmptyStateHelper.bindErrorView(this, webView, R.drawable.ic_error_status, R.string.loading_status_error);
        webView.loadUrl(UrlUtils.buildUrl("https://www.finapp.example/webview/finance"));
    }

    private VerifyDialog dialog;

    final synchronized void showPasswordDialog(int titleId, int cancelId, String url) {
        // A new dialog is built only when none exists or the previous one is no longer showing. A
        // call while one is visible is ignored, and synchronized keeps two callers from both
        // passing this check. The url is handed to VerifyDialogListener.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new VerifyDialog(this, 0, titleId, cancelId, new VerifyDialogListener(this, url));
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_webview_tips_content:
                // Both branches set server_isshow true so the banner counts as seen. Only the text
                // and the close icon are hidden; tipContainer itself keeps its visibility.
                AldatorApplication.putPreference("server_isshow", true);
                tipText.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                IntentUtils.startActivity(this, GenstureLockActivity.class);
                break;
            case R.id.iv_webview_tips_close:
                AldatorApplication.putPreference("server_isshow", true);
                tipText.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back moves through the page history first and consumes the key. Once there is no
            // history, the default handling leaves the screen.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyUp(keyCode, event);
            }
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

}
