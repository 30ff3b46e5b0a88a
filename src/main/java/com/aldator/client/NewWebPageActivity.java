/*
 * Shows a web page in a WebView from a URL passed in the intent, sends clicked links to app
 * handlers, and gathers share data from the loaded page. After each page finishes, shareInfo
 * injects JavaScript that reads input elements by class and calls back into share(...) through the
 * "jsInvoker" bridge. That call fills the share fields and sets up the top-right button. The share
 * popup's callbacks read those fields when a target is picked, which is why processShare and
 * savePicture wait 200 ms after injecting. For pages that isPortalPage matches, onResume and login
 * events fetch a session, write it as a cookie and reload the WebView.
 */
package com.aldator.client;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.OtherUtil;
import com.aldator.utils.PromptManager;
import com.aldator.view.CoursePopupWindow;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.TradeApi;
import app.api.UserApi;
import app.util2.ViewUtils;
import app.util2.CookieUtils;
import app.util2.AppLogger;
import app.util2.LinkRouter;
import app.util2.AppUtils;
import app.util2.ClipboardHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import com.aldator.utils.ShareHelper;

/**
 * Opened through the "/base/webpage" route with the target URL under URL_STR, and subscribed to
 * the default EventBus from onCreate until onDestroy.
 */
@Deprecated
public class NewWebPageActivity extends BaseActivity {
    public static final String URL_STR = "baseUrl";
    public static final String SHARE_TITLE_STR = "share-title";
    public static final String SHARE_URL_STR = "share-link";
    public static final String SHARE_ICON_URL_STR = "share-icon";
    public static final String SHARE_PIC_URL_STR = "share-pic";
    public static final String SHARE_DESC_STR = "share-description";
    /**
     * processShare matches the SHARE_TO_* action URLs by substring and calls one popup callback
     * directly instead of showing the popup.
     */
    public static final String SHARE_TO_WX = "action://share?to=WXSceneSession";
    public static final String SHARE_TO_WXMOMENT = "action://share?to=WXSceneTimeline";
    public static final String SHARE_TO_QZONE = "action://share?to=QQZone";
    public static final String SHARE_TO_QQ = "action://share?to=QQ";
    public static final String SHARE_TO_SINA = "action://share?to=WBSina";
    /**
     * These three values equal the input class names that the script in shareInfo reads as
     * literals, so renaming a constant without editing that script breaks the match.
     */
    public static final String SHOW_TOP_RIGHT_BUTTON = "show_top_right_button";
    public static final String TOP_RIGHT_BTN_TEXT = "btn_text";
    public static final String TOP_RIGHT_BTN_LINK = "btn_link";
    public static final String SHARE_SAVE_PIC = "action://save/pic";
    public static final String ACTION_JOIN = "action://join";
    public static final String SHARE_PLATFORM_STR = "to";
    private static final String SESSION_ID = "athena-session=%d:%s";

    /**
     * Share payload read by the popup callbacks; written by share(...), processShare and the
     * WebView branch of shouldOverrideUrlLoading.
     */
    public String share_des = null;
    public String share_title;
    public String share_url;
    public String default_image;
    public String baseUrl;
    /**
     * When non-empty, every popup callback shares this image instead of a link card, and saveImage
     * downloads it; share(...) replaces it only with values other than "undefined".
     */
    private String mPicUrlStr;
    /**
     * Written on the UI thread in onPageStarted and read in share(...), which runs on the
     * JavaScript bridge thread, so it is volatile; it decides whether share(...) reopens baseUrl
     * with share parameters.
     */
    private volatile String mPageUrl;
    private boolean isFirstLoad = true;
    public TextView mTvTitle;//标题
    public ImageButton leftButton;
    public Button share;
    public WebView webView;

    public CoursePopupWindow newPopupWindow;
    /**
     * Set by shareInfo before it injects the script; share(...) clears it once, so a result caused
     * by the app's own injection does not trigger navigation.
     */
    public boolean isshare;
    public ValueAnimator refreshAmin;


    /**
     * Starts a new instance through the router rather than navigating this WebView, so "open=new"
     * links and the custom top-right link each stack a new page.
     */
    public static void invoke(Context context, String baseUrl) {
        ARouter.getInstance().build("/base/webpage")
                .withString(URL_STR, baseUrl).navigation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_webpage_common);
        EventBus.getDefault().register(this);
        // baseUrl stays the URL the activity was opened with, even after in-page navigation;
        // copy-link, refresh and the share script all use it.
        baseUrl = getIntent().getStringExtra(URL_STR);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void initView() {
        initSubViews();
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        leftButton = (ImageButton) findViewById(R.id.leftButton);
        share = (Button) findViewById(R.id.share);
        // The popup is anchored to the share button, and its callbacks are wired in share() below,
        // before any click can reach them.
        newPopupWindow = new CoursePopupWindow(this, share, 206, false);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Object obj = v.getTag(R.id.link);
                if(obj != null) {
                    String link = (String)obj;
                    if(!TextUtils.isEmpty(link) && !link.equalsIgnoreCase("action://share")) {
                        invoke(NewWebPageActivity.this, link);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }

                // The injected script reports back asynchronously, so the popup can appear before
                // share(...) updates the fields, and the values from the last page load are used
                // until then.
                shareInfo(webView, baseUrl);
                showSharePopupWindow();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Stays hidden until share(...) reports what the page wants shown.
        share.setVisibility(View.INVISIBLE);
        // Must run after newPopupWindow is built, since it attaches the callbacks to that
        // instance.
        share();
        initRefreshAnim();

        // The click listeners read webView only when clicked, so assigning it after they are set
        // is enough.
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setUserAgentString(AppUtils.appendUserAgent(settings.getUserAgentString()));
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Tracks the page actually being shown, which share(...) checks with isPortalPage.
                mPageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mTvTitle != null) {
                    mTvTitle.setText(view.getTitle());
                }
                // 加载页面完成时调用的方法
                onLoadPageComplete();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request, so the page does not load.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String urlStr) {
                Uri uri = Uri.parse(urlStr);
                String openType = uri.isHierarchical() ? uri.getQueryParameter("open") : null;
                if(openType != null) {
                    if(openType.equals("new")) { //以新的H5页面打开
                        invoke(NewWebPageActivity.this, urlStr);
                        return true;
                    }

                    if(openType.equals("external")) { //以本地浏览器打开
                        LinkRouter.openInBrowser(NewWebPageActivity.this, urlStr);
                        return true;
                    }
                }

                if (urlStr.equals("action://fundRiskCompleted")) {
                    LinkRouter.openLink(NewWebPageActivity.this,"http://test.finance-portal.example/redirect/fund?redir=https%3a%2f%2ftest.fund-partner.example%2fgateway%2fpuze&to_page=OPEN_ACCOUNT");
                } else if (urlStr.contains("auth/save")) {
                    ARouter.getInstance().build("/auth/save").navigation();
                } else if (urlStr.startsWith("action://share")) { //分享协议
                    processShare(urlStr);
                } else if (urlStr.startsWith(SHARE_SAVE_PIC)) { //保存图片
                    savePicture(urlStr);
                } else if (urlStr.startsWith("action://dismiss")) {
                    finish();
                }else if (urlStr.startsWith("aldator://invest?id")){//跳转
                    redirectPage(urlStr);
                } else if(urlStr.contains(".apk") || urlStr.contains("download") ){
                    // 跳转外部浏览器
                    jumpExternalExplorer(urlStr);
                }else if (urlStr.startsWith("http://www.finance-portal.example") || urlStr.startsWith("https://www.finance-portal.example") || !urlStr.startsWith("http")) { //交给APP内部处理
                    // Portal links and non-http schemes go to LinkRouter, whose return value tells
                    // the WebView whether to skip the load; only http(s) URLs become the share
                    // link.
                    if(urlStr.startsWith("http")) {
                        share_url = urlStr;
                    }
                    return LinkRouter.openLink(NewWebPageActivity.this, urlStr);
                } else { //直接用WebView处理
                    String tempUrl = urlStr;
                    if(tempUrl != null && !tempUrl.contains("?") && tempUrl.contains("&")) {
                        tempUrl = tempUrl.replaceAll("&.*", "");
                    }

                    share_url = tempUrl;
                    // On Android O and later, returning false lets the WebView load the URL itself
                    // without the extra headers; below O the URL is reloaded through loadUrl with
                    // headers and true is returned.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        return false;
                    } else {
                        loadUrl(tempUrl);
                    }
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading overlay from loadPage is removed only at 100%.
                if (newProgress == 100) {
                    ViewUtils.dismissOverlay(NewWebPageActivity.this);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String titleStr) {
                mTvTitle.setText(titleStr);
                // The document title is only a fallback; share(...) overwrites share_title
                // whenever the page supplies one.
                if (TextUtils.isEmpty(share_title)) {
                    share_title = titleStr;
                }
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    // The button is hidden when baseUrl contains the portal domain and shown
                    // otherwise.
                    String host = baseUrl;
                    if(host != null && host.contains("finance-portal.example")) {
                        // 内页分享按钮不展示
                        share.setVisibility(View.INVISIBLE);
                    } else {
                        share.setVisibility(View.VISIBLE);
                    }
                    // After the first back press, the cache mode stays at no-cache for the rest of
                    // this WebView's life, so earlier pages are fetched fresh.
                    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    webView.goBack();
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        loadPage();
    }

    public void jumpExternalExplorer(String url){

        // If no app can open the URL, the exception is only printed and the user stays on the
        // page.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
        }

    }
    public void loadPage() {
        String urlStr = baseUrl;
        LinkRouter.passThrough(urlStr);
        loadUrl(urlStr);
        // Exposes this activity's @JavascriptInterface methods under the name "jsInvoker", which
        // the script built in shareInfo calls.
        webView.addJavascriptInterface(this, "jsInvoker");
        //加载数据时，显示加载动画
        ViewUtils.showOverlayOnLayout(this, webView, R.drawable.anim_loading, R.string.loading);
    }

    public void loadUrl(String urlStr) {
        // URLs on host lkme.cc go to an ACTION_VIEW intent instead of the WebView.
        if("lkme.cc".equalsIgnoreCase(Uri.parse(urlStr).getHost()))  {
            tryToJumpOut(urlStr);
            return;
        }

        // Headers are built per URL, including the javascript: URLs that shareInfo passes through
        // here.
        Map<String, String> extraHeaders = ClipboardHelper.buildAuthHeaders(urlStr);
        JSHookAop.loadUrl(webView, urlStr, extraHeaders);
        webView.loadUrl(urlStr, extraHeaders);
    }

    public void onLoadPageComplete() { // 页面加载完成之后就调用js给定的函数
        shareInfo(webView, baseUrl);
    }

    public void share() { // 首先将分享Popupwindow的事件设置好，到时候点击分享按钮只需要对分享Popupwindow赋值并展示即可
        newPopupWindow
                .addClickCallback(new CoursePopupWindow.SimpleCallback() {
                    @Override
                    public void onShareToWechat() { // 分享微信
                        String shareTitle = share_title;
                        String shareUrl = share_url;
                        String icon = default_image;
                        String desc = share_des;

                        AppLogger.logForClass(NewWebPageActivity.class, "onShareToWechat--share_title:" + shareTitle + "  share_url:" + shareUrl + "   default_image:" + icon + "   share_des:" + desc);
                        // A non-empty mPicUrlStr switches this target to image sharing, with 1
                        // passed here and 2 in the moments callback.
                        if (TextUtils.isEmpty(mPicUrlStr)) {
                            ShareHelper.shareWechat(NewWebPageActivity.this, share_title, share_url, default_image, share_des);
                        } else
                            ShareHelper.shareImage(NewWebPageActivity.this, mPicUrlStr, 1);
                    }

                    @Override
                    public void onShareToWechatMoments() { // 分享朋友圈
                        String shareTitle = share_title;
                        String shareUrl = share_url;
                        String icon = default_image;

                        AppLogger.logForClass(NewWebPageActivity.class, "onShareToWechatMoments--share_title:" + shareTitle + "  share_url:" + shareUrl + "   default_image:" + icon);
                        if (TextUtils.isEmpty(mPicUrlStr))
                            ShareHelper.shareWechatMoments(NewWebPageActivity.this, share_title, share_url, default_image, share_des);
                        else
                            ShareHelper.shareImage(NewWebPageActivity.this, mPicUrlStr, 2);
                    }

                    @Override
                    public void onShareToQzone() { // 分享QZone
                        String shareTitle = share_title;
                        String shareUrl = share_url;
                        String icon = default_image;

                        AppLogger.logForClass(NewWebPageActivity.class, "onShareToQzone--share_title:" + shareTitle + "  share_url:" + shareUrl + "   default_image:" + icon);
                        if (TextUtils.isEmpty(mPicUrlStr))
                            ShareHelper.shareQZone(NewWebPageActivity.this, share_title, share_url, default_image, share_des);
                        else
                            ShareHelper.shareImageToQQ(NewWebPageActivity.this, mPicUrlStr);
                    }

                    @Override
                    public void onShareToQQ() { //QQ 分享
                        String shareTitle = share_title;
                        String shareUrl = share_url;
                        String icon = default_image;

                        AppLogger.logForClass(NewWebPageActivity.class, "onShareToQQ--share_title:" + shareTitle + "  share_url:" + shareUrl + "   default_image:" + icon);
                        if (TextUtils.isEmpty(mPicUrlStr))
                            ShareHelper.shareQQ(NewWebPageActivity.this, share_title, share_url, default_image, share_des);
                        else
                            ShareHelper.shareImageToQQ(NewWebPageActivity.this, mPicUrlStr);
                    }

                    @Override
                    public void onShareToSinaWeibo() { //新浪微博
                        String shareTitle = share_title;
                        String shareUrl = share_url;
                        String icon = default_image;

                        AppLogger.logForClass(NewWebPageActivity.class, "onShareToSinaWeibo--share_title:" + shareTitle + "  share_url:" + shareUrl + "   default_image:" + icon);
                        // The link share for this target is given no description, and the image
                        // share sends the title together with the picture URL.
                        if (TextUtils.isEmpty(mPicUrlStr))
                            ShareHelper.shareWeibo(NewWebPageActivity.this, share_title, share_url, default_image);
                        else
                            ShareHelper.shareTextToWeibo(NewWebPageActivity.this, share_title, mPicUrlStr);
                    }

                    @Override
                    public void copeLink() {
                        ClipboardHelper.copyToClipboard(getApplicationContext(), baseUrl + (baseUrl != null && baseUrl.contains("?") ? "&" : "?") + "dev=android");
                        PromptManager.showAppToast(getApplicationContext(),
                                "已复制链接到剪贴板");
                    }

                    @Override
                    public void reload() {
                        // Passing false makes pages outside the portal reload as well.
                        refreshPage(false);
                    }
                });
    }

    /**
     * Called from the injected script with the values of the page's input elements; the code
     * treats the string "undefined" as a missing value for each argument it checks.
     */
    @JavascriptInterface
    public void share(String title, String shareUrl, String imgUrl, String desc, String baseUrl, String picUrlStr, String btnText, String btnLink, String hiddenState) {
        AppLogger.logForClass(NewWebPageActivity.class, "share params--title:" + title + "  shareUrl:" + shareUrl + "  imgUrl:" + imgUrl + "  desc:" + desc + "  baseUrl:" + baseUrl + "  picUrlStr:" + picUrlStr+"  btn_text:"+btnText+"  btn_link:"+btnLink);
        // Both button values are dropped if either is missing, so the button never gets text
        // without a link or a link without text.
        if("undefined".equalsIgnoreCase(btnText) || "undefined".equalsIgnoreCase(btnLink)) {
            btnText = null;
            btnLink = null;
        }

        //是否是本站域名
        boolean isAldatorHost = isAldatorHost(baseUrl);
        // The button shows when the page sets show_top_right_button to "1", or when baseUrl is not
        // a portal URL; for example, a third-party page with no inputs gets the default share
        // button.
        boolean showBtn = "1".equalsIgnoreCase(hiddenState) || !isAldatorHost;
        if (!"undefined".equalsIgnoreCase(picUrlStr))
            mPicUrlStr = picUrlStr;

        // The button state is set before the title check, so pages without a share title still
        // control the button.
        initTopRightButtonState(btnText, btnLink, showBtn, isAldatorHost);
        if ("undefined".equalsIgnoreCase(title))
            return;

        // The share link comes from the page's share-link value, then from the baseUrl passed to
        // the script, and otherwise the current share_url is kept.
        if (!TextUtils.isEmpty(shareUrl)) {
            LinkRouter.passThrough(shareUrl);
            this.share_url = shareUrl;
        } else if (!TextUtils.isEmpty(baseUrl)) {
            LinkRouter.passThrough(baseUrl);
            this.share_url = baseUrl;
        } else {
            LinkRouter.passThrough(this.share_url);
            this.share_url = this.share_url;
        }

        this.share_title = title;
        this.default_image = imgUrl;
        this.share_des = desc;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(SHARE_TITLE_STR, title);
        paramsMap.put(SHARE_URL_STR, this.share_url);
        paramsMap.put(SHARE_ICON_URL_STR, imgUrl);
        paramsMap.put(SHARE_DESC_STR, desc);
        paramsMap.put(SHARE_PIC_URL_STR, picUrlStr);
        // A call caused by shareInfo only clears the flag; any other call reopens baseUrl with the
        // share values added as query parameters, and only when the current page is a portal page.
        if(isshare) {
            isshare = false;
        } else if (isPortalPage(mPageUrl)) {
            LinkRouter.openUri(LinkRouter.appendQueryParams(baseUrl, paramsMap), this);
        }
    }

    private boolean isPortalPage(String url) {
        if (url == null)
            return false;
        String host = Uri.parse(url).getHost();
        if (host == null)
            return false;
        host = host.toLowerCase(Locale.ROOT);
        // Matches the portal domain itself or any subdomain, so a host that only contains the
        // domain text in another position is rejected.
        return host.equals("finance-portal.example") || host.endsWith(".finance-portal.example");
    }

    private boolean tryToJumpOut(String urlStr) {
        if (TextUtils.isEmpty(urlStr))
            return false;
        // Hands the URL to whichever app handles ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
        startActivity(intent);
        return true;
    }

    private void showSharePopupWindow() {
        newPopupWindow.showAtLocation((View) findViewById(R.id.root_share), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void processShare(final String urlStr) {
        String[] str = urlStr.split("link=");
        if (str != null && str.length == 2) {
            Uri uri = Uri.parse(str[0]);
            String linkStr = str[1];

            String title = uri.getQueryParameter("title");
            String icon = uri.getQueryParameter("icon");
            String desc = uri.getQueryParameter("desc");

            // All four values must be non-empty, or else the existing share fields are kept
            // unchanged.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(linkStr) && !TextUtils.isEmpty(icon) && !TextUtils.isEmpty(desc)) {
                share_title = title;
                LinkRouter.passThrough(linkStr);
                share_url = linkStr;
                default_image = icon;
                share_des = desc;
            }
        } else {
            shareInfo(webView, baseUrl);
        }

        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (urlStr.contains(SHARE_TO_WX)) {
                    newPopupWindow.callback.onShareToWechat();
                } else if (urlStr.contains(SHARE_TO_WXMOMENT)) {
                    newPopupWindow.callback.onShareToWechatMoments();
                } else if (urlStr.contains(SHARE_TO_QZONE)) {
                    newPopupWindow.callback.onShareToQzone();
                } else if (urlStr.contains(SHARE_TO_QQ)) {
                    newPopupWindow.callback.onShareToQQ();
                } else if (urlStr.contains(SHARE_TO_SINA)) {
                    newPopupWindow.callback.onShareToSinaWeibo();
                } else if (urlStr.contains("action://share")) {
                    showSharePopupWindow();
                }
            }
        }, 200);
    }

    private void savePicture(final String actionUri) {
        // The action URI goes into the script as its baseUrl; what saveImage needs is the
        // share-pic value that share(...) stores in mPicUrlStr.
        shareInfo(webView, actionUri);

        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveImage();
            }
        }, 200);
    }

    private void saveImage() {
        // If the script has not reported yet, the previous mPicUrlStr is downloaded; load failure
        // or cancellation shows the failure toast.
        ImageLoader.getInstance().loadImage(mPicUrlStr, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                PromptManager.showAppToast(NewWebPageActivity.this, "保存失败");
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                PromptManager.showAppToast(NewWebPageActivity.this, "保存失败");
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                OtherUtil.saveImageToAppAlbum(NewWebPageActivity.this, loadedImage, new OtherUtil.SaveImageListener() {
                    @Override
                    public void saveFaile() {
                        PromptManager.showAppToast(NewWebPageActivity.this, "保存失败");
                    }

                    @Override
                    public void saveSuccess() {
                        PromptManager.showAppToast(NewWebPageActivity.this, "该图片已保存到手机相册");
                    }
                });
            }
        });
    }

    // 通过javascript伪协议从前端获取分享字段
    // 前端需要将分享信息以input元素的形式插入, 以class作为键：
    // <input class="key" value="" />
    // [分享标题] SHARE_TITLE_STR
    // [分享链接] SHARE_URL_STR
    // [ICON图] SHARE_ICON_URL_STR
    // [分享描述] SHARE_DESC_STR
    private void shareInfo(WebView webView, String baseUrl) {
        // Marks the next share(...) call as self-triggered.
        isshare = true;
        // 转义后放入JS字符串字面量
        String safeBaseUrl = baseUrl == null ? null : baseUrl.replace("\\", "\\\\").replace("'", "\\'");
        // The helper returns the value of the first input whose space-separated class list
        // contains the name, and returns nothing when no input has it.
        String urlStr = "javascript:getTLCValueByClass=function(sClass){var aEle=document.getElementsByTagName('input');for(var i=0;i<aEle.length;i++){var arr=aEle[i].className.split(/\\s+/);for(var j=0;j<arr.length;j++){if(arr[j]==sClass){return aEle[i].value;}}}};";
        // The order of the arguments must match the parameters of share(...); a null baseUrl is
        // written into the script as the text null.
        urlStr += "shareTLCInfo = function(){var titleStr = getTLCValueByClass('share-title');var urlStr = getTLCValueByClass('share-link');var imgUrlStr = getTLCValueByClass('share-icon');var picUrlStr = getTLCValueByClass('share-pic');var descStr = getTLCValueByClass('share-description');var btn_text = getTLCValueByClass('btn_text');var btn_link = getTLCValueByClass('btn_link');var btn_hidden_state = getTLCValueByClass('show_top_right_button');" +
                "var baseUrl = '" + safeBaseUrl + "';" +
                "jsInvoker.share(titleStr,urlStr,imgUrlStr,descStr,baseUrl,picUrlStr,btn_text,btn_link,btn_hidden_state);" +
                "};shareTLCInfo();";
        // Injected through loadUrl, so it gets the same headers as a normal page load.
        loadUrl(urlStr);
    }

    private void initTopRightButtonState(final String text, final String link, final boolean isShow, final boolean isAldator) {
        if(share == null)
            return;

        // share(...) runs on the bridge thread, so the view changes are posted to the button's UI
        // thread.
        share.post(new Runnable() {
            @Override
            public void run() {
                changeTopRightButtonState(text, link, isShow, isAldator);
            }
        });
    }

    private void changeTopRightButtonState(String text, String link, boolean defaultBtn, boolean isAldator) {
        if(share == null)
            return;

        // A custom text and link win over the default share button, and the button is hidden when
        // neither applies.
        if(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(link)) {
            share.setText(text);
            share.setTag(R.id.link, link);
            share.setVisibility(View.VISIBLE);
        } else if(defaultBtn) {
            share.setVisibility(View.VISIBLE);
            share.setText("分享");
            share.setTag(R.id.link, "action://share");
            //默认的右侧按钮
        } else {
            share.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isAldatorHost(String baseUrl) {
        // This is a substring test on the whole URL, unlike the host match in isPortalPage, so a
        // URL with the domain only in its query counts here.
        return baseUrl.contains("finance-portal.example");
    }

    @Override
    public void onResume() {
        super.onResume();
        // With true, only portal pages refresh on resume, by fetching a session and then
        // reloading; other pages are left alone.
        refreshPage(true);
    }

    private void refreshPage(boolean evenOtherHost) {
        // Portal pages always get a new session before reloading; other pages reload only when
        // evenOtherHost is false.
        if(isPortalPage(baseUrl)) {
            getSessionId();
        } else if(!evenOtherHost){
            webView.reload();
        }
    }

    private void getSessionId() {
        UserApi.getSession(new TypedCallback<TokenInfo>() {
            @Override
            public void onFinish() {
                // The reload is placed in onFinish, and the cookie is written in onSuccess.
                if(webView != null) {
                    webView.reload();
                }
            }

            @Override
            public void onSuccess(int code, TokenInfo tokenInfo) {
                String sessid = tokenInfo.getSession_id();
                long id = AldatorApplication.getSharedPreferencesLong("user_id");
                // The session id and the stored user id are written as a cookie for baseUrl so the
                // reloaded page is signed in.
                CookieUtils.syncSessionCookie(baseUrl, sessid, id);
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
            }
        });
    }

    private void initRefreshAnim() {
        // One sweep from 1 to 360 every 800 ms, restarting from the start on each of up to 10000
        // repeats.
        refreshAmin = ValueAnimator.ofInt(1, 360);
        refreshAmin.setDuration(800);
        refreshAmin.setRepeatCount(10000);
        refreshAmin.setRepeatMode(ValueAnimator.RESTART);

        refreshAmin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (Integer) animation.getAnimatedValue();
            }
        });
    }

    public void onEventMainThread(EventType type){
        // Login and both registration events reload every page; portal pages get a fresh session
        // first.
        if (type == EventType.login_success || type== EventType.regist_success || type ==EventType.regist_success_three){
            refreshPage(false);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Any RefreshEvent posted on the default bus triggers the same full reload as a login event.
     */
    public void onEventMainThread(RefreshEvent event) {
        refreshPage(false);
    }

    public void redirectPage(String action){
        //判断用户已登录：已登陆执行如下操作，未登录跳入登陆
        if (AldatorApplication.isLogin()){
            String id = Uri.parse(action).getQueryParameter("id");
            // Matching TradeApi.CHANNEL_1000 selects the savings-records flow instead of the
            // wage-plan flow.
            boolean isGhSaveProduct = TextUtils.equals(id, TradeApi.CHANNEL_1000); //是否是归化定投的产品
            PromptManager.showLoadingDialog(NewWebPageActivity.this,false);
            TradeApi.verifyAccount(new TypedCallback<UserBean>() {
                @Override
                public void onSuccess(int code, UserBean response) {
                    PromptManager.cancelLoadingDialog();
                    // A related account that is authenticated and has a bound mobile goes to the
                    // phone page; without a mobile it goes to the product; an unauthenticated or
                    // unrelated account goes to the auth page.
                    if (response.getData() != null && response.getData().isRelated()) {
                        if (response.getData().isAuthenticated()) {
                            //已认证且有绑定的手机号，进入手机号页面
                            if (!TextUtils.isEmpty(response.getData().getGuihuaMobile())) {
                                ARouter.getInstance().build("/path/phone").withString("activity_id", id)
                                        .withString("phone_number", response.getData().getGuihuaMobile()).navigation();
                                return;
                            }

                            //已认证，进入对应产品页面
                            long userId = AldatorApplication.getSharedPreferencesLong("user_id");
                            if(!isGhSaveProduct) {
                                // The flag key combines the user id and the product id; for
                                // example, user 42 and product "7" give
                                // "tlc_tdr_product_rule_42_7".
                                AldatorApplication.setSharedPreferences(String.format("tlc_tdr_product_rule_%d_%s", userId, id), true);
                                ARouter.getInstance().build("/app/wage_plan").withString("id", id).withInt("round_no", -1).navigation();
                            } else {
                                AldatorApplication.setSharedPreferences(String.format("tlc_product_rule_%d_%s", userId, id), true);
                                GHSaveMoneyRecordsActivity.invoke(NewWebPageActivity.this);
                            }

                            // Only the product branches close this page; the phone and auth routes
                            // leave it open underneath.
                            finish();
                        } else {
                            //未认证，进入认证页面
                            ARouter.getInstance().build("/auth/save").withString("activity_id", id)
                                    .withString("person_ricn", response.getData().getPerson_ricn())
                                    .withString("person_name", response.getData().getPerson_name())
                                    .withString("phone_number", response.getData().getGuihuaMobile()).navigation();
                        }
                    } else {
                        //未关联，进入认证页面
                        ARouter.getInstance().build("/auth/save").withString("activity_id", id)
                                .withString("person_ricn", response.getData() == null ? null : response.getData().getPerson_ricn())
                                .withString("person_name", response.getData() == null ? null : response.getData().getPerson_name())
                                .withString("phone_number", response.getData() == null ? null : response.getData().getGuihuaMobile()).navigation();
                    }
                }

                @Override
                public void onFinish() {
                    PromptManager.cancelLoadingDialog();
                }

                @Override
                public void onFailure(int code, ErrorInfo error) {
                    // Failure only shows the error; the loading dialog is dismissed in onFinish.
                    showErrorInfo(error);
                }
            });
        }else {
            // A user who is not logged in goes to the quick login route; the invest action is not
            // repeated here after login.
            ARouter.getInstance().build("/path/login").withInt("quick", 1).withBoolean("from_gh_save",true).navigation();

        }
    }

    /**
     * An empty marker type; its arrival on the bus is the whole signal.
     */
    public static class RefreshEvent {
    }
}
