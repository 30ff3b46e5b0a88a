package com.lanbelio.view.webpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.Map;

/**
 * What a CustomWebView tells its host screen: page and loading progress, requests from the page
 * (share, toast, dialog, close, native links) and share results (it is the share's listener).
 */
public interface IWebPageClient extends PlatformActionListener {

    void setCustomWebView(WebPageContract.IView customWebView);

    void onShowLoading(String msg);

    void onCloseLoading(Uri uri);

    void onProgressChanged(WebPageContract.IView view, int progress);

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    void onChangeCloseButtonEnabled();

    View getVideoLoadingProgressView();

    void onPageFinished(WebPageContract.IView view, String url);

    void onPageStarted(WebPageContract.IView view, String url, Bitmap favicon);

    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

    void onReceivedTitle(WebPageContract.IView view, String title);

    /** A link the page opens that the app handles itself (an app scheme, not http). */
    void loadNativeLink(String url);

    /** Every navigation of the page, before it is loaded. */
    void shouldOverrideUrlLoading(WebPageContract.IView view, String url);

    void onOpenNewWebPage(Context context, String url);

    void onJsAlert(WebPageContract.IView view, String url, String message, JsResult result);

    void onJsConfirm(WebPageContract.IView view, String url, String message, JsResult result);

    /** The page asked to close; message is the request that asked. */
    void onFinish(String message);

    void refreshPage(WebPageContract.IView view, String refresh);

    void shareSuccess(Platform platform);

    void shareFailure(Platform platform, Throwable throwable);

    void shareCancel(Platform platform);

    void shareDot(ShareInfo shareInfo);

    void onReceiveShareInfo(ShareInfo shareInfo);

    void onReceiveSharePic(String picUrl);

    void onShowSharePopupWindow();

    void onAlertToast(String msg, int duration);

    /**
     * The page asks for a two-button dialog; the answer goes back through CustomWebView.onConfirm
     * or onCancel with the callback id.
     */
    void onAlertDialog(String callbackId, String title, String content, String leftText, String rightText);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /** Extra headers for each page request, or null. */
    Map<String, String> getRequestHeaders();
}
