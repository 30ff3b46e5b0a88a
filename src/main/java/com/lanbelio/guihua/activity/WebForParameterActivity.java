/*
 * Loads a URL passed in the intent into a WebView; the title starts from the intent and is then
 * replaced by each page's title. For the first load and for every in-page navigation, a URL under
 * the configured HTTP base gets an Authorization header of "tokenType accessToken" when both
 * values are non-empty. tel: links open the dialer, and downloads are handed to ACTION_VIEW. An
 * optional serializable CallFinished, supplied through the intent, is passed to MyWebViewClient,
 * which calls it after the first page finishes.
 */
package com.lanbelio.guihua.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.lanbelio.guihua.R;
import com.lanbelio.guihua.base.common.log.L;
import com.lanbelio.guihua.base.mvp.GHABActivity;
import com.lanbelio.guihua.utils.GHSDKHelper;
import com.lanbelio.guihua.webservice.utlis.GHHttpUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class WebForParameterActivity extends GHABActivity {

  public static String URL = "url";
  public static String TITLE = "title";
  public static String CALLFINISHED = "callFinished";
  @BindView(R.id.wv_webview) WebView wv_webview;
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.tv_right) TextView tv_right;

  private String url;
  private String title;
  private String webTokenForStart;
  public CallFinished callFinished;

  @Override
  public int actionBarLayoutID() {
    return R.layout.gh_actionbar;
  }

  @Override
  public int layoutId() {
    return R.layout.gh_activity_web;
  }

  @Override
  public boolean activityState() {
    return true;
  }

  @Override
  public void setActionbarTitle(Object title, int from) {
    super.setActionbarTitle(title, from);
    tv_title.setText((String) title);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    tv_right.setVisibility(View.GONE);
    // The base URL is read once at start and is what isHttpConfigureUrl compares against.
    webTokenForStart = GHSDKHelper.getHttpConfigure().getHttpUrl();
    url = getIntent().getStringExtra(URL);
    title = getIntent().getStringExtra(TITLE);
    if (StringUtils.isNotEmpty(title)) setActionbarTitle(title, 0);
    // The callback has to be Serializable to travel as an intent extra, and a null value means no
    // callback is made.
    callFinished = (CallFinished) getIntent().getSerializableExtra(CALLFINISHED);
    // Page titles reach the action bar through MyWebChromeClient.onReceivedTitle.
    VdsAgent.setWebChromeClient(wv_webview, new MyWebChromeClient(this));
    wv_webview.getSettings().setDefaultTextEncodingName("utf8");
    wv_webview.getSettings().setJavaScriptEnabled(true);
    wv_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    wv_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
    wv_webview.getSettings().setLoadWithOverviewMode(true);
    wv_webview.getSettings().setDomStorageEnabled(true);
    wv_webview.setDownloadListener(new MyWebViewDownLoadListener());
    wv_webview.getSettings()
        .setUserAgentString(
            wv_webview.getSettings().getUserAgentString() + " " + GHHttpUtils.getUserAgentContent());
    if (StringUtils.isNotEmpty(url)) {
      // For example, with tokenType "Bearer" and accessToken "abc", the header is "Authorization:
      // Bearer abc".
      if (isHttpConfigureUrl(url) &&
              StringUtils.isNotEmpty(GHSDKHelper.getHttpConfigure().getTokenType())
              && StringUtils.isNotEmpty(GHSDKHelper.getHttpConfigure().getAccessToken())) {
        Map<String, String> header = new HashMap<String, String>();
        header.put("Authorization",
                GHSDKHelper.getHttpConfigure().getTokenType()+" "+GHSDKHelper.getHttpConfigure().getAccessToken());
        wv_webview.loadUrl(url,header);
      }else {
        wv_webview.loadUrl(url);
      }
    }
    wv_webview.setWebViewClient(new MyWebViewClient(this, callFinished));
  }

  @OnClick(R.id.tv_left) public void finish(View view) {
    activityFinish();
  }

  private boolean isHttpConfigureUrl(String url) {
    String base = webTokenForStart;
    if (url == null || StringUtils.isEmpty(base) || !url.startsWith(base)) return false;
    if (base.endsWith("/") || url.length() == base.length()) return true;
    char next = url.charAt(base.length());
    return next == '/' || next == '?' || next == '#';
  }

  @Override protected void onDestroy() {
    // Passing true also removes the disk cache files, and this happens before the base class tears
    // the activity down.
    wv_webview.clearCache(true);
    wv_webview.clearHistory();
    super.onDestroy();
  }

  @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
    // The back key steps through web history first; only when there is no history does the default
    // handling run.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (wv_webview.canGoBack()) {
        wv_webview.goBack();
        return true;
      }
    }
    return super.onKeyUp(keyCode, event);
  }

  private class MyWebViewDownLoadListener implements DownloadListener {

    @Override public void onDownloadStart(String url, String userAgent, String contentDisposition,
        String mimetype, long contentLength) {
      L.i("tag url=" + url);
      L.i("tag userAgent=" + userAgent);
      L.i("tag contentDisposition=" + contentDisposition);
      L.i("tag mimetype=" + mimetype);
      L.i("tag contentLength=" + contentLength);
      // If no app handles ACTION_VIEW for this URI, startActivity throws
      // ActivityNotFoundException.
      Uri uri = Uri.parse(url);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      startActivity(intent);
    }
  }

  /**
   * Being a static class, it reaches the activity only through the reference given to its
   * constructor.
   */
  public static class MyWebChromeClient extends WebChromeClient {

    private WebForParameterActivity webForAdActivity;

    public MyWebChromeClient(WebForParameterActivity webForAdActivity) {
      this.webForAdActivity = webForAdActivity;
    }

    @Override public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
      L.i("webview=" + title);
      webForAdActivity.setActionbarTitle(title, 0);
    }
  }

  public class MyWebViewClient extends WebViewClient {

    private WebForParameterActivity activity;
    public CallFinished callFinished;

    public MyWebViewClient(WebForParameterActivity activity, CallFinished callFinished) {
      this.activity = activity;
      this.callFinished = callFinished;
    }

    @Override public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      L.i("zwc onPageFinished");
      activity.showContent();
      // The callback is nulled after its first call, so later page loads or redirects do not fire
      // it again.
      if (this.callFinished != null) {
        this.callFinished.Finished();
        this.callFinished = null;
      }
    }

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      L.i("zwc onPageStarted");
      activity.showLoading();
    }

    /**
     * Returning true stops the WebView's own loading; the URL is reloaded here so the
     * Authorization header can be attached under the same rule as the first load.
     */
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      L.i("url:" + url);
      if (!url.startsWith("tel:")) {
        if(isHttpConfigureUrl(url) &&
                StringUtils.isNotEmpty(GHSDKHelper.getHttpConfigure().getTokenType())
                && StringUtils.isNotEmpty(GHSDKHelper.getHttpConfigure().getAccessToken())) {
          Map<String, String> header = new HashMap<String, String>();
          header.put("Authorization",
                  GHSDKHelper.getHttpConfigure().getTokenType()+" "+GHSDKHelper.getHttpConfigure().getAccessToken());
          view.loadUrl(url,header);
        }else {
          view.loadUrl(url);
        }
      } else {
        // Dial links open the dialer with the number filled in, and the WebView does not navigate.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
      }

      return true;
    }
  }

  /**
   * Extends Serializable so an implementation can be put into intent extras.
   */
  public interface CallFinished extends Serializable {
    void Finished();
  }
}
