/*
 * Base client for CustomWebView that gives default or empty bodies to the IWebPageClient
 * callbacks, so a subclass overrides only what it needs. setCustomWebView must run before
 * onPageFinished or onActivityResult, because both reach into the stored view's presenter and
 * upload callbacks. Share listener results go to the shareSuccess, shareFailure and shareCancel
 * hooks, and incoming share info passes its picture address to onReceiveSharePic.
 */
package com.lanbelio.view.webpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;
import java.util.Map;

public abstract class SimpleWebPageClient implements IWebPageClient {
    private CustomWebView mCustomWebView;

    @Override
    public void setCustomWebView(WebPageContract.IView customWebView) {
        // Because of this cast, any IView that is not a CustomWebView fails here with
        // ClassCastException.
        mCustomWebView = (CustomWebView) customWebView;
    }

    @Override
    public void onShowLoading(String msg) {

    }

    @Override
    public void onCloseLoading(Uri uri) {

    }

    @Override
    public void onProgressChanged(WebPageContract.IView view, int progress) {

    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public void onChangeCloseButtonEnabled() {

    }

    @Override
    public View getVideoLoadingProgressView() {
        return null;
    }

    @Override
    public void onPageFinished(WebPageContract.IView view, String url) {
        // Each finished page sets device info for its url through the stored view's presenter.
        mCustomWebView.mPagePresenter.setAppDeviceInfo(url);
    }

    @Override
    public void onPageStarted(WebPageContract.IView view, String url, Bitmap favicon) {

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

    }

    @Override
    public void onOpenNewWebPage(Context context, String url) {
        // Opens the url in a new instance of the caller's own activity class, with the url in the
        // baseUrl extra. A context that is not an Activity is ignored and nothing opens.
        if (context instanceof Activity) {
            Intent intent = new Intent(context, context.getClass());
            intent.putExtra("baseUrl", url);
            context.startActivity(intent);
        }
    }

    @Override
    public void onJsAlert(WebPageContract.IView view, String url, String message, JsResult result) {

    }

    @Override
    public void onJsConfirm(WebPageContract.IView view, String url, String message, JsResult result) {

    }

    @Override
    public void onFinish(String message) {

    }

    @Override
    public void refreshPage(WebPageContract.IView view, String refresh) {
        // The refresh argument is not read, so every refresh request reloads the page.
        view.reload();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // Each of the three share listener callbacks drops the action code and passes on to a
        // simpler hook with fewer arguments.
        shareSuccess(platform);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        shareFailure(platform, throwable);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        shareCancel(platform);
    }

    @Override
    public void shareSuccess(Platform platform) {

    }

    @Override
    public void shareFailure(Platform platform, Throwable throwable) {

    }

    @Override
    public void shareCancel(Platform platform) {

    }

    @Override
    public void shareDot(ShareInfo shareInfo) {

    }

    @Override
    public void onReceiveShareInfo(ShareInfo shareInfo) {
        // Null info or an empty picture address skips the picture hook.
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getPic())) {
            onReceiveSharePic(shareInfo.getPic());
        }
    }

    @Override
    public void onReceiveSharePic(String picUrl) {

    }

    @Override
    public void onShowSharePopupWindow() {

    }

    @Override
    public void onAlertToast(String msg, int duration) {

    }

    @Override
    public void onAlertDialog(String title, String message, String positive, String negative, String remind) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 256: file chooser request
        if (requestCode != 256) {
            return;
        }
        // When neither upload callback is pending, no chooser is waiting for this result.
        if (mCustomWebView.uploadFileValueCallback == null && mCustomWebView.uploadFilePathCallbackAboveL == null) {
            return;
        }
        // A cancelled chooser or missing intent data yields null, so the pending request is still
        // answered instead of being left open.
        Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
        // The newer callback takes priority when both are set, and the view handles it. The older
        // callback gets the single uri and is then cleared so it cannot be called twice.
        if (mCustomWebView.uploadFilePathCallbackAboveL != null) {
            mCustomWebView.onActivityResultAboveL(requestCode, resultCode, data);
        } else if (mCustomWebView.uploadFileValueCallback != null) {
            mCustomWebView.uploadFileValueCallback.onReceiveValue(result);
            mCustomWebView.uploadFileValueCallback = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public Map<String, String> getRequestHeaders() {
        // Returns null by default. The activity's client overrides this to return its own header
        // map.
        return null;
    }


}
