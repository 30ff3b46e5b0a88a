/*
 * Hosts a WebView for the link passed in as "baseUrl". It shows the page title in a header and
 * keeps a loading overlay up until the page reports full progress. Links the page opens are loaded
 * in the same WebView, except two action links. These need a logged-in user; the activity then
 * asks CouponApi for the user and sends them to real-name verification, phone verification or a
 * product records screen, depending on the answer. The Back key steps back through the WebView
 * history before it leaves the activity.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CouponApi;
import app.util2.LinkRouter;
import com.aldator.utils.LoadingUtils;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.PromptManager;

/**
 * app 链接接收页面
 */
@Deprecated
public class WebPageActivity extends BaseActivity{
    private TextView mTvTitle;
    private WebView webView;
    public static final String ACTION_JOIN = "action://join";
    private String url ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("");
        super.onCreate(savedInstanceState);
        String baseUrl = getIntent().getStringExtra("baseUrl");
        // The formatted link is stored before the layout is set, because initView loads this
        // field.
        this.url = LinkUtils.formatUrl(baseUrl);
        setContentView(R.layout.activity_webpage);
        initView();
    }
    /**
     * Starts NewWebPageActivity with the link under the same "baseUrl" extra key that onCreate
     * here reads.
     */
    public static void invoke(Context context,String baseUrl){
        final Intent intent = new Intent(context,NewWebPageActivity.class);
        String url = baseUrl;
        intent.putExtra("baseUrl",url);
        context.startActivity(intent);
    }

    private void initView() {
        initSubViews();
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webView);
        String ua = webView.getSettings().getUserAgentString();
        // Extends the WebView's default user agent instead of replacing it, so the default part
        // still reaches the server.
        webView.getSettings().setUserAgentString(NetworkUtils.appendUserAgent(ua));
        webView.getSettings().setDefaultTextEncodingName("utf8");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (ACTION_JOIN.equalsIgnoreCase(url.trim())||url.equals("invest://1001")){
                    redirectPage(url.equals("invest://1001"));
                    return true;
                }else{
                    webView.loadUrl(url);
                }
                return true;

            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load, so a page with a certificate problem is not
                // shown.
                handler.cancel();
            }

        });
        WebChromeClient webClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)){
                    mTvTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The overlay is hidden only at exactly 100, so a load that never completes leaves
                // it up.
                if (newProgress == 100) {
                    LoadingUtils.hide(WebPageActivity.this);
                }
            }
        };
        // The field is declared as WebView, so this check passes whenever the field is non-null,
        // and the chrome client is then set through VdsAgent.
        if (webView instanceof WebView) {
            VdsAgent.setWebChromeClient((WebView) webView, webClient);
        } else {
            webView.setWebChromeClient(webClient);
        }
        webView.loadUrl(url);
        // Shown after loading has started; onProgressChanged hides it once progress reaches 100.
        LoadingUtils.show(this, webView, R.drawable.anim_loading, R.string.loading);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first goes to the previous page in the WebView. Only when there is no history does
        // the default key handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private void redirectPage(final boolean isTDR){
        if (!AldatorApplication.isLogin()){
            // A guest is sent to login and the web page stays open; the link is not retried after
            // login.
            LoginActivity.invoke(this,true);
        }else{
            PromptManager.showLoadingDialog(this, false);
            CouponApi.getUser(new ResponseCallback<UserBean>() {

                @Override
                public void onSuccess(int statusCode, UserBean response) {
                    // The dialog is dismissed here on success and again in onFinish, so it also
                    // closes when the request fails.
                    PromptManager.cancelLoadingDialog();
                    // 如果没有关联通道
                    if (response.getData() == null || !response.getData().isRelated()) {
                        // 跳转到实名认证界面
                        ARouter.getInstance().build("/verify/user")
                                .withString("activity_id", isTDR ? CouponApi.ACTIVITY_ID_TDR : CouponApi.ACTIVITY_ID_GH).navigation();
                        return;
                    }

                    // Decision order: no data or not related goes to /verify/user, which is
                    // handled above; authenticated with a stored mobile goes to /verify/phone;
                    // authenticated without one opens a product screen; not yet authenticated goes
                    // to /verify/user.
                    if (response.getData().isAuthenticated()) {
                        // 已经实名认证
                        if (!TextUtils.isEmpty(response.getData().getGuihuaMobile())) {
                            // 已经关联手机号
                            ARouter.getInstance().build("/verify/phone")
                                    .withString("phone_number", response.getData().getGuihuaMobile())
                                    .navigation();
                        } else {
                            long userId = AldatorApplication.getSharedPreferencesLong("user_id");
                            if (isTDR){
                                // The flag key includes the user id, so each account has its own
                                // flag; for example, user id 42 gives "tlc_tdr_product_rule_42".
                                AldatorApplication.setSharedPreferences(String.format("tlc_tdr_product_rule_%d",userId),true);
                                TwelvelDepositReceiptActivity.invoke(WebPageActivity.this);
                            }else{
                                AldatorApplication.setSharedPreferences(String.format("tlc_product_rule_%d",userId),true);
                                GHSaveMoneyRecordsActivity.invoke(WebPageActivity.this);
                            }
                            // Only this branch closes the web page; every other route leaves it on
                            // the back stack.
                            WebPageActivity.this.finish();
                        }

                    } else {
                        // 还没有实名认证
                        // 跳转到实名认证界面
                        ARouter.getInstance().build("/verify/user")
                                .withString("activity_id", isTDR ? CouponApi.ACTIVITY_ID_TDR : CouponApi.ACTIVITY_ID_GH).navigation();

                    }
                }

                @Override
                public void onError(int statusCode, ErrorInfo error) {
                    // Only the error is shown here; the loading dialog is still dismissed by
                    // onFinish.
                    showErrorInfo(error);
                }

                @Override
                public void onFinish() {
                    PromptManager.cancelLoadingDialog();
                }
            });
        }
    }

}
