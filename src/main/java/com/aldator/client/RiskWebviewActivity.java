/*
 * Hosts a risk-assessment web page on top of NewWebPageActivity and controls how the user may
 * leave it. Load failures set isPageError. While it is false, back and the title bar's left button
 * ask the page by running hasComplete() inside a JavaScript alert, and onJsAlert reads the answer
 * to either finish or show a confirm dialog. shouldOverrideUrlLoading sends action links,
 * downloads and site links away from the WebView and keeps other http pages inside it.
 */
package com.aldator.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.domain.EventType;

import de.greenrobot.event.EventBus;

import app.dialog.DialogClickAdapter;
import app.util2.AppLogger;
import app.util2.ClipboardHelper;
import app.util2.LinkRouter;
import app.util2.ViewUtils;

public class RiskWebviewActivity extends NewWebPageActivity {

    private String endFlag = "";
    private boolean isFromFund;

    public static final int RISK_SAVE_MONEY = 1;
    private boolean isPageError;

    /**
     * The context must be an Activity because the screen is started for a result with request code
     * 0; a non-Activity context or a null url throws inside the try, and the error is only logged.
     */
    public static void invoke(Context context, String baseUrl, boolean isFromFund) {
        try {
            Intent intent = new Intent(context, RiskWebviewActivity.class);
            // Urls matching the host checked here are rewritten with ClipboardHelper.toHttps
            // before being passed on.
            if (baseUrl.contains("wealthapp.example")) {
                baseUrl = ClipboardHelper.toHttps(baseUrl);
            }
            intent.putExtra("baseUrl", baseUrl);
            intent.putExtra("isFromFund", isFromFund);
            ((Activity) context).startActivityForResult(intent, 0);
            ((Activity) context).overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
        } catch (Exception e) {
            AppLogger.log("throw exception when invoke RiskWebviewActivity:" + e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share button from the base layout is hidden on this screen.
        findViewById(R.id.share).setVisibility(View.GONE);

        isFromFund = getIntent().getBooleanExtra("isFromFund", false);
    }

    @Override
    public void initView() {
        super.initView();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onLoadPageComplete();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isPageError = true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP errors on subresources are ignored; only a failed main page counts.
                if (request.isForMainFrame()) {
                    isPageError = true;
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // The load is cancelled rather than continued, and the page is marked failed so
                // that leaving skips the JavaScript check.
                isPageError = true;
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.equals("action://fundRiskCompleted")) {
                    String fundFinishUrl = "http://test.wealthapp.example/redirect/fund?redir=https%3a%2f%2ftest.fundpartner.example%2fgateway%2fpuze&to_page=OPEN_ACCOUNT";
                    LinkRouter.openLink(RiskWebviewActivity.this, fundFinishUrl);
                } else if (url.contains("/dismiss")) {
                    EventBus.getDefault().post(EventType.activity_finish);
                    finish();
                } else if (url.startsWith("action://share")) {
                    processShare(url);
                } else if (url.startsWith("aldator://invest?id")) {
                    redirectPage(url);
                } else if (url.contains(".apk") || url.contains("download")) {
                    jumpExternalExplorer(url);
                } else if (url.startsWith("http://www.wealthapp.example") || url.startsWith("https://www.wealthapp.example") ||
                        !url.startsWith("http")) {
                    // Only http links are remembered as the share url; custom schemes are not.
                    if (url.startsWith("http")) {
                        share_url = url;
                    }
                    // Pages on the site's www host and any non-http scheme go to LinkRouter, and
                    // its return value becomes the override decision.
                    return LinkRouter.openLink(RiskWebviewActivity.this, url);
                } else {
                    if (url != null && !url.contains("?") && url.contains("&")) {
                        url = url.replaceAll("&.*", "");
                    }
                    baseUrl = url;
                    // From API 26 the WebView loads the url itself when false is returned; older
                    // versions load it explicitly and return true.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        return false;
                    } else {
                        RiskWebviewActivity.this.loadUrl(url);
                    }
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // A message containing "true" finishes the screen, one containing "false" shows
                // the dialog, and anything else leaves the page open.
                if (message.contains("true")) {
                    finish();
                } else if (message.contains("false")) {
                    showBackDialog();
                }
                // Cancelling the result and returning true keeps the WebView from showing its own
                // alert dialog.
                result.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    //加载完毕进度条消失
                    ViewUtils.dismissOverlay(RiskWebviewActivity.this);
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTvTitle.setText(title);
                // Only the first non-empty page title becomes the share title; later titles only
                // update the header.
                if (TextUtils.isEmpty(share_title)) {
                    share_title = title;
                }
            }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (isPageError) {
                    finish();
                } else {
                    JSHookAop.loadUrl(webView, "javascript:alert(hasComplete())");
                    webView.loadUrl("javascript:alert(hasComplete())");

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isPageError) {
            finish();
        } else {
            JSHookAop.loadUrl(webView, "javascript:alert(hasComplete())");
            webView.loadUrl("javascript:alert(hasComplete())");
        }
    }

    private void showBackDialog() {
        NormalDialog dialog = new NormalDialog(this);
        // The message depends on whether the screen was opened from the fund flow.
        dialog.content(isFromFund ? "是否放弃风险评估？" : "放弃测试个人投资风险")
                .isTitleShow(false)
                .style(1)
                .btnText("放弃", "继续")
                .btnTextColor(Color.parseColor("#757584"), Color.parseColor("#DE5881"))
                .btnTextSize(16,16).show();
        final NormalDialog finalDialog = dialog;
        // Only the left button is handled here: it dismisses the dialog and finishes; the other
        // button falls back to the adapter's default handling.
        dialog.setOnBtnClickListener(new DialogClickAdapter(){
            @Override
            public void onLeftBtnClick() {
                finalDialog.dismiss();
                finish();
            }
        });
    }
}
