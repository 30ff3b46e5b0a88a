/*
 * Shows a web page with a title bar, a popup share menu and a JavaScript bridge named jsInvoker.
 * open adds parameters to some URLs, records statistics and starts the page. Each time a page
 * finishes loading, a script reads share fields from the page's input elements and calls share,
 * which opens the share screen unless the menu has set skipNextShare; either way the description
 * is kept for the menu's own share actions. Titles received from the page feed the title bar and
 * lastTitle. A login event reloads the page.
 */
package com.aldator.talicaiclient;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.aldator.app.AldatorApplication;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.AppUtils;
import com.aldator.utils.AppVersionUtils;
import com.aldator.utils.EmptyStateHelper;
import app.util2.AppLogger;
import com.aldator.utils.NetworkUtil;
import com.aldator.utils.ShareSDKUtil;
import com.aldator.utils.PromptManager;
import com.aldator.utils.UrlUtils;
import com.aldator.view.PostMenuPopup;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.PlatformActionListener;
import de.greenrobot.event.EventBus;

public class NewWebPageActivity extends BaseActivity {

    WebView webView;
    /**
     * Set through the share menu callback and consumed by the next share call, which then skips
     * opening the share screen exactly once.
     */
    boolean skipNextShare;
    TextView titleView;
    ImageButton backButton;
    PostMenuPopup sideMenu;
    ValueAnimator rotateAnimator;
    /**
     * The last non-empty page title, used when the title bar is empty at share time.
     */
    String lastTitle;
    /**
     * The URL from the intent, without the common parameters that loadPage appends; this is what
     * the menu shares, copies and opens.
     */
    String url;
    private boolean loading = true;
    String urlText;
    /**
     * Set by each share call from the page, and null until a page has delivered one.
     */
    String shareDescription = null;
    private ImageButton closeButton;


    /**
     * Only URLs containing "fundsquare" get the app's extra parameters, and tracking sees the URL
     * after they are added. Any exception, such as a null url or a non-Activity context, is caught
     * and logged, so callers never get one from here.
     */
    public static void open(Context context, String url) {
        try {
            Intent intent = new Intent(context, NewWebPageActivity.class);
            if (url.contains("fundsquare")) {
                url = AppVersionUtils.appendUrlParams(url);
            }
            intent.putExtra("url", url);
            trackLinkClick(context, url);
            ((Activity) context).startActivityForResult(intent, 0);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.scale_fade_out);
        } catch (Exception e) {
            AppLogger.log("throw exception when invoke NewWebPageActivity:" + e);
        }
    }

    /**
     * Checks the substrings in order, and the first match decides the event name; a URL matching
     * none records nothing.
     */
    private static void trackLinkClick(Context context, String url) {
        if (url.contains("https://www.fundsquare.example/a/b7c9")) {
            StatisticsTracker.getInstance(context.getApplicationContext()).trackEvent(AldatorApplication.getUserId(), "click_coinpurse", "html_link://" + url, "service_homepage");
        } else if (url.contains("https://www.fundsquare.example/a/c3be")) {
            StatisticsTracker.getInstance(context.getApplicationContext()).trackEvent(AldatorApplication.getUserId(), "click_saving", "html_link://" + url, "service_homepage");
        } else if (url.contains("https://www.fundsquare.example/a/1c5b")) {
            StatisticsTracker.getInstance(context.getApplicationContext()).trackEvent(AldatorApplication.getUserId(), "click_guihua", "html_link://" + url, "service_homepage");
        } else if (url.contains("https://www.fundsquare.example/a/9866")) {
            StatisticsTracker.getInstance(context.getApplicationContext()).trackEvent(AldatorApplication.getUserId(), "click_insurance", "html_link://" + url, "service_homepage");
        } else if (url.contains("creditcard")) {
            StatisticsTracker.getInstance(context.getApplicationContext()).trackEvent(AldatorApplication.getUserId(), "click_creditcard", "html_link://" + url, "service_homepage");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Missing extra gives null, which loadPage passes on to UrlUtils.appendCommonParams.
        url = intent.getStringExtra("url");
        setContentView(R.layout.activity_group_new);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called from page script through the jsInvoker bridge; the annotation is what exposes the
     * method to JavaScript on newer Android versions. Bridge calls arrive on the WebView's own
     * thread, not the UI thread.
     */
    @JavascriptInterface
    public void share(String title, String url, String imgUrl, String desc, String baseUrl) {
        AppLogger.logForClass(NewWebPageActivity.class, "share params--title:" + title + "  url:" + url + "  imgUrl:" + imgUrl + "  desc:" + desc + "  baseUrl:" + baseUrl);
        // The map keys are the same class names the injected script searches for among the page's
        // input elements.
        Map<String, String> info = new HashMap<>();
        info.put("share-title", title);
        info.put("share-link", url);
        info.put("share-icon", imgUrl);
        info.put("share-description", desc);
        this.shareDescription = desc;

        // When the flag is set, this call only clears it, so exactly one share screen is
        // suppressed while the description is still stored.
        if (skipNextShare) skipNextShare = false;
        else UrlUtils.openShare(UrlUtils.buildShareUrl(baseUrl, info), this);
    }

    /**
     * Despite its name, this wires the share menu actions. Each action dismisses the popup first,
     * and the in-app option does nothing more.
     */
    private void setupWindowInsets() {
        sideMenu.setShareCallBack(new PostMenuPopup.ShareCallBack() {
            @Override
            public void shareToTLC() {
                sideMenu.dismiss();
            }

            @Override
            public void shareToWx(SendMessageToWX.Req req, PlatformActionListener listener) {
                sideMenu.dismiss();
                AppLogger.logForClass(NewWebPageActivity.class, "share--wx--title");
                // Uses the title bar text as it is, even when empty, unlike the moments share
                // below, which falls back to lastTitle.
                ShareSDKUtil.share(NewWebPageActivity.this, ShareSDKUtil.buildShareParams(titleView.getText().toString(), shareDescription, null, url, null, null), listener);
            }

            @Override
            public void shareToWxCircle(SendMessageToWX.Req req, PlatformActionListener listener) {
                AppLogger.logForClass(NewWebPageActivity.class, "share--wxcircle--title");
                sideMenu.dismiss();
                String title = titleView.getText().toString();
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(lastTitle)) {
                    title = lastTitle;
                }
                ShareSDKUtil.share(NewWebPageActivity.this, ShareSDKUtil.buildShareParams(title, shareDescription, null, url, null, null), listener);
            }

            @Override
            public void shareToCopy() {
                sideMenu.dismiss();
                AppUtils.setClipboard(NewWebPageActivity.this, url);
                PromptManager.showAppToast(NewWebPageActivity.this, "复制成功");
            }

            @Override
            public void shareToEmail() {
                sideMenu.dismiss();
                AppUtils.shareByEmail(NewWebPageActivity.this, titleView.getText().toString(), url);
            }

            @Override
            public void openByOtherApp() {
                sideMenu.dismiss();
                AppUtils.openInBrowser(NewWebPageActivity.this, url);
            }

            @Override
            public void setSkipNextShare(boolean skip) {
                skipNextShare = skip;
            }
        });
    }

    private void initViews() {
        initTitleBar();
        titleView = (TextView) findViewById(R.id.title);
        closeButton = (ImageButton) findViewById(R.id.close);
        backButton = (ImageButton) findViewById(R.id.back1);
        // The popup is anchored to the back button, so that button opens the menu instead of
        // navigating back; the close button is what finishes the page.
        sideMenu = new PostMenuPopup(this, backButton, 206, false);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sideMenu.postMenuAt();
            }
        });
        setupWindowInsets();

        startSpinner();

        webView = (WebView) findViewById(R.id.web_view);
        String ua = webView.getSettings().getUserAgentString();
        // Keeps the WebView's default user agent and passes it to NetworkUtil to build the one the
        // page sees.
        webView.getSettings().setUserAgentString(NetworkUtil.buildUserAgent(ua));
        webView.getSettings().setDefaultTextEncodingName("utf8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true); // enable dom storage

        // loading is true from page start until page finish.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loading = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading = false;
                // The share script is injected after every finished page, so share runs once per
                // page load; onPageReady comes after it.
                injectShareScript(view, url);
                onPageReady();
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setText(title);
                if (!TextUtils.isEmpty(title)) {
                    lastTitle = title;
                }
                // Stores the original URL of the page whose title just arrived.
                urlText = view.getOriginalUrl();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadPage();
    }

    /**
     * 读取网页内的分享参数并传给 share()
     * @param view
     * @param baseUrl
     */
    private void injectShareScript(WebView view, String baseUrl) {
        // 转义反斜杠和单引号，避免地址破坏脚本中的字符串
        String safeBaseUrl = baseUrl == null ? null : baseUrl.replace("\\", "\\\\").replace("'", "\\'");
        // The helper returns the value of the first input element whose whitespace-split class
        // list contains the given class name. The base URL is spliced into a single-quoted string.
        // For example, a'b becomes a\'b, and a null base URL is inserted as the text null.
        String js = "javascript:" +
                "getTLCValueByClass=function(sClass){" +
                "var aEle=document.getElementsByTagName('input');" +
                "for(var i=0;i<aEle.length;i++){" +
                "var arr=aEle[i].className.split(/\\s+/);" +
                "for(var j=0;j<arr.length;j++){" +
                "if(arr[j]==sClass){" +
                "return aEle[i].value;" +
                "}}}};" +
                "shareTLCInfo = function(){" +
                "var titleStr = getTLCValueByClass('share-title');" +
                "var urlStr = getTLCValueByClass('share-link');" +
                "var imgUrlStr = getTLCValueByClass('share-icon');" +
                "var descStr = getTLCValueByClass('share-description');" +
                "var baseUrl = '" + safeBaseUrl + "';" +
                "jsInvoker.share(titleStr,urlStr,imgUrlStr,descStr,baseUrl);" +
                "};shareTLCInfo();";
        // A javascript: URL runs the script inside the current page instead of navigating.
        view.loadUrl(js);
    }

    /**
     * Appends the common parameters to the original url on every call, so a reload after login
     * starts again from the intent's URL. It also registers this activity as jsInvoker for the
     * injected script.
     */
    final void loadPage() {
        String url1 = UrlUtils.appendCommonParams(url);
        webView.loadUrl(url1);
        webView.addJavascriptInterface(this, "jsInvoker");
        EmptyStateHelper.setEmptyView(this, webView, R.mipmap.empty_view_icon, R.string.empty_general_text);
    }

    final void onPageReady() {
    }

    private void startSpinner() {
        // Values run from 1 to 360 every 800ms, restarting at 1 on each cycle, for up to 10000
        // repeats.
        rotateAnimator = ValueAnimator.ofInt(1, 360);
        rotateAnimator.setDuration(800);
        rotateAnimator.setRepeatCount(10000);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Reloads through loadPage after a login.
     */
    public void onEventMainThread(LoginSuccessEvent loginSuccessEvent) {
        loadPage();
    }
}
