package com.aldator.talicaiclient_;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.common.dialog.OnClickListenerAdapter;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.domain.EventType;
import app.util2.LinkRouter;
import com.aldator.utils.LoadingUtils;
import app.util2.AppLogger;

import de.greenrobot.event.EventBus;

public class RiskWebviewActivity extends NewWebPageActivity {

    /**
     * Private and only ever set to true, so after one failed load, back works as a plain close for
     * the rest of this screen's life.
     */
    private boolean isPageError;

    public static final int RISK_SAVE_MONEY = 1;

    /**
     * Read from the intent in onCreate and used only to choose the wording of the abandon dialog.
     */
    private boolean isFromFund;
    private String endFlag = "";

    /**
     * context must be an Activity. If the cast fails, or baseUrl is null, the exception is only
     * logged and nothing opens.
     */
    public static void invoke(Context context, String baseUrl, boolean isFromFund) {
        try {
            Intent intent = new Intent(context, RiskWebviewActivity.class);
            // Only URLs containing aldator.com go through processUrl.
            baseUrl = baseUrl.contains("aldator.com") ? StringUtils2.processUrl(baseUrl) : baseUrl;
            intent.putExtra("baseUrl", baseUrl);
            intent.putExtra("isFromFund", isFromFund);
            ((Activity) context).startActivityForResult(intent, 0);
            ((Activity) context).overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
        } catch (Exception e) {
            AppLogger.log("throw exception when invoke RiskWebviewActivity:" + e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The share button from the parent layout is hidden on this screen.
        findViewById(R.id.share).setVisibility(View.GONE);

        isFromFund = getIntent().getBooleanExtra("isFromFund", false);


    }

    @Override
    public void onBackPressed() {
        // After a load error the page has no script to ask, so the screen
        // closes directly.
        if (isPageError) {
            finish();
        } else {
            // Back does not finish here. The page's answer comes back through onJsAlert, which
            // decides.
            webView.loadUrl("javascript:alert(hasComplete())");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Exact match only: this opens the fund account-opening route and leaves this page
                // open.
                if (url.equals("action://fundRiskCompleted")) {
                    ARouter.getInstance().build("/fund/open/account")
                            .withSerializable("account_info", null)
                            .navigation();
                } else if (url.startsWith("action://dismiss")) {
                    // Broadcasts EventType.activity_finish on EventBus and then closes this
                    // screen.
                    EventBus.getDefault().post(EventType.activity_finish);
                    finish();
                } else if (url.startsWith("action://share")) {
                    processShare(url);
                } else if ("action://join".equalsIgnoreCase(url.trim()) || url.equals("invest://1001")) {
                    redirectPage(url.equals("invest://1001"));
                } else {
                    // A URL containing .apk or download anywhere, even in a query string, goes to
                    // the external browser.
                    if (url.contains(".apk") || url.contains("download")) {
                        jumpExternalExplorer(url);
                    } else if (!url.startsWith("http://www.aldator.com") && !url.startsWith("https://www.aldator.com") && url.startsWith("http") && url.startsWith("https")) {
                        String afterUrl = url;
                        if (url != null && !url.contains("?") && url.contains("&")) {
                            afterUrl = url.replaceAll("&.*", "");
                        }

                        baseUrl = afterUrl;
                        loadUrl(afterUrl);
                    } else {
                        // baseUrl is recorded before the hand-off, as the loading branch above
                        // also does.
                        baseUrl = url;
                        LinkUtils.openLink(webView, url, RiskWebviewActivity.this);
                    }
                }
                // Every path returns true, so the WebView never follows a link by itself. Pages
                // load only through the calls above.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling leaves the page unloaded, and the flag lets back close the screen.
                isPageError = true;
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                isPageError = true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Errors for subresources such as images are ignored. Only the main document
                // counts as a page error.
                if (request.isForMainFrame()) {
                    isPageError = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onLoadPageComplete();
            }
        });
        WebView webView1 = webView;
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTvTitle.setText(title);
                // The first page title becomes the share title unless one is already set.
                if (TextUtils.isEmpty(share_title)) {
                    share_title = title;
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading indicator is hidden only when progress reaches 100.
                if (newProgress == 100) {
                    LoadingUtils.hideLoading(RiskWebviewActivity.this);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                // Both checks use contains and true is tested first, so a message with both words
                // finishes the screen. One with neither leaves it open.
                if (message.contains("true")) {
                    finish();
                } else if (message.contains("false")) {
                    showBackDialog();
                }
                // Cancelling releases the script waiting on alert, and returning true stops the
                // WebView from showing its own alert dialog.
                result.cancel();
                return true;
            }
        };
        // webView1 is typed as WebView, so any non-null view takes the VdsAgent branch.
        if (!(webView1 instanceof WebView)) {
            webView1.setWebChromeClient(webChromeClient);
        } else {
            VdsAgent.setWebChromeClient((WebView) webView1, webChromeClient);
        }
        // The on-screen back button follows the same rule as onBackPressed.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (isPageError) {
                    finish();
                } else {
                    webView.loadUrl("javascript:alert(hasComplete())");

                }
            }
        });

    }

    private void showBackDialog() {
        final NormalDialog dialog = new NormalDialog(RiskWebviewActivity.this);
        dialog.content(isFromFund ? "是否放弃风险评估？" : "放弃测试个人投资风险")
                .isTitleShow(false)
                .style(1)
                .btnText("放弃", "继续")
                .btnTextColor(Color.parseColor("#757584"), Color.parseColor("#DE5881"))
                .btnTextSize(16f, 16f)
                .show();
        // Only the left button (放弃) is handled here: it dismisses the dialog and closes the
        // screen.
        dialog.setOnBtnClickListener(new OnClickListenerAdapter() {
            @Override
            public void onLeftBtnClick() {
                dialog.dismiss();
                finish();
            }
        });
    }

}
