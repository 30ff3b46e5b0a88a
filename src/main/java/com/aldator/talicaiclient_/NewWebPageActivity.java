package com.aldator.talicaiclient_;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CouponApi;
import com.aldator.network.service.UserService;
import com.aldator.utils.CookieUtils;
import com.aldator.utils.OtherUtil;
import app.util2.AppLogger;
import com.aldator.utils.PromptManager;
import com.aldator.utils.ShareUtils;
import app.util2.LinkRouter;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.LoadingUtils;
import com.aldator.view.CoursePopupWindow;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class NewWebPageActivity extends BaseActivity {
    /**
     * 点击控件加载指定链接或者触发指定事件
     */
    public static final String TOP_RIGHT_BTN_TEXT = "btn_text";
    /**
     * The three keys TOP_RIGHT_BTN_TEXT, TOP_RIGHT_BTN_LINK and SHOW_TOP_RIGHT_BUTTON are CSS
     * class names that the script from shareInfo looks up on input elements; their values reach
     * share() as text, link and show_btn.
     */
    public static final String TOP_RIGHT_BTN_LINK = "btn_link";
    //显示控件或者是隐藏控件
    public static final String SHOW_TOP_RIGHT_BUTTON = "show_top_right_button";
    /**
     * 点击加入的action
     */
    public static final String ACTION_JOIN = "action://join";
    /**
     * 传入需要加载的baseUrl的key
     */
    public static final String URL_STR = "baseUrl";
    /**
     * 分享到微信
     */
    public static final String SHARE_TO_WX = "action://share?to=WXSceneSession";
    /**
     * 分享到微信朋友圈
     */
    public static final String SHARE_TO_WXMOMENT = "action://share?to=WXSceneTimeline";
    /**
     * 分享到新浪微博
     */
    public static final String SHARE_TO_SINA = "action://share?to=WBSina";
    /**
     * 分享到qq好友
     */
    public static final String SHARE_TO_QQ = "action://share?to=QQ";
    /**
     * 分享到QQ空间
     */
    public static final String SHARE_TO_QZONE = "action://share?to=QQZone";


    /**
     * 保存图片的action
     */
    public static final String SHARE_SAVE_PIC = "action://save/pic";
    /**
     * 分享时需要用到的key
     */
    public static final String SHARE_TITLE_STR = "share-title";
    /**
     * These SHARE_*_STR keys serve twice: the injected script uses them as input class names, and
     * share() uses them as the parameter names passed to LinkUtils.appendParams.
     */
    public static final String SHARE_DESC_STR = "share-description";
    public static final String SHARE_URL_STR = "share-link";
    public static final String SHARE_ICON_URL_STR = "share-icon";
    public static final String SHARE_PIC_URL_STR = "share-pic";
    public static final String SHARE_PLATFORM_STR = "to";
    /**
     * 需要访问的URL
     */
    protected String baseUrl;
    protected WebView webView;
    protected ImageButton leftButton;
    /**
     * Set to true by every shareInfo call and cleared by the next share() callback. While it is
     * true, share() skips handing the page parameters to LinkUtils.handleLink once.
     */
    protected boolean isshare;
    CoursePopupWindow newPopupWindow;
    protected TextView mTvTitle;
    Button share;
    /**
     * 分享的标题
     */
    protected String share_title;
    /**
     * 默认分享的icon图片
     */
    protected String default_image;
    /**
     * 分享的url
     */
    protected String share_url;
    /**
     * 保存需要分享的图片的地址
     */
    private String mPicUrlStr;
    /**
     * 分享的描述
     */
    protected String share_des = null;
    /**
     * Built by initRefreshAnim as an 800 ms animator over 1..360 that restarts on each repeat.
     */
    ValueAnimator refreshAmin;
    private static final String SESSION_ID = "athena-session=%d:%s";

    /**
     * Requires an Activity context because it casts to start for a result with request code 0. A
     * non-Activity context or a null url throws inside the try and is only logged. URLs on the
     * app's domain pass through StringUtils2.decorateUrl before they are stored under URL_STR.
     */
    public static void invoke(Context context, String url) {
        try {
            Intent intent = new Intent(context, NewWebPageActivity.class);
            if (url.contains("wealth-app.example")) {
                url = StringUtils2.decorateUrl(url);
            }
            intent.putExtra(URL_STR, url);
            ((Activity) context).startActivityForResult(intent, 0);
            ((Activity) context).overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
        } catch (Exception e) {
            AppLogger.log("throw exception when invoke NewWebPageActivity:" + e);
        }
    }

    /**
     * onCreate already loads the page through initView, so the first onResume only clears this
     * flag. Every later resume, such as returning from login or a product screen, calls
     * refreshPage.
     */
    private boolean isFirstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_webpage);
        // This registration is paired with the unregister in onDestroy, so the onEventMainThread
        // handlers only run while the activity exists.
        EventBus.getDefault().register(this);
        // This may be null if the starter did not put URL_STR. loadPage then passes null to
        // LinkUtils.normalizeUrl.
        baseUrl = getIntent().getStringExtra(URL_STR);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstLoad)
            refreshPage();
        else isFirstLoad = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Order matters here. The share button must be found before CoursePopupWindow is built and
     * before share() adds its callbacks to that popup. The WebView must be set up before loadPage
     * runs at the end.
     */
    protected void initView() {
        initSubViews();
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        leftButton = (ImageButton) findViewById(R.id.leftButton);
        share = (Button) findViewById(R.id.share);
        newPopupWindow = new CoursePopupWindow(this, share, 206, false);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Object tag = view.getTag(R.id.link);
                if (tag != null) {
                    String link = (String) tag;
                    if (!TextUtils.isEmpty(link) && !link.equalsIgnoreCase("action://share")) {
                        NewWebPageActivity.invoke(NewWebPageActivity.this, link);
                        return;
                    }
                }

                shareInfo(webView, baseUrl);
                showSharePopupWindow();
            }
        });
        // The button stays hidden until a share() callback from the page decides whether to show
        // it.
        share.setVisibility(View.INVISIBLE);
        share();

        initRefreshAnim();
        webView = (WebView) findViewById(R.id.webView);
        final WebSettings settings = webView.getSettings();
        // NetworkUtils.buildUserAgent extends the WebView's own user agent string rather than
        // replacing it.
        settings.setUserAgentString(NetworkUtils.buildUserAgent(settings.getUserAgentString()));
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
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.equals("action://fundRiskCompleted")) {
                } else if (url.equals("action://auth/save")) {
                    ARouter.getInstance()
                            .build("/verify/user")
                            .navigation();
                } else if (url.startsWith("action://share")) {
                    processShare(url);
                } else if (url.startsWith(SHARE_SAVE_PIC)) {
                    savePicture(url);
                } else if (url.startsWith("action://dismiss")) {
                    finish();
                } else if (ACTION_JOIN.equalsIgnoreCase(url.trim()) || url.equals("invest://1001")) {
                    redirectPage(url.equals("invest://1001"));
                } else if (!url.contains(".apk") && !url.contains("download")) {
                    //非本站域名的https链接直接加载，其余交给LinkUtils处理
                    if (!url.startsWith("http://www.wealth-app.example") && !url.startsWith("https://www.wealth-app.example")
                            && url.startsWith("http") && url.startsWith("https")) {
                        if (url != null && !url.contains("?") && url.contains("&")) {
                            url = url.replaceAll("&.*", "");
                        }
                        // baseUrl follows each routed link, so later refresh, share, back-button
                        // and copy-link logic all act on the most recently routed URL.
                        baseUrl = url;
                        loadUrl(url);
                    } else {
                        baseUrl = url;
                        LinkUtils.loadInWebView(webView, url, NewWebPageActivity.this);
                    }
                } else {
                    jumpExternalExplorer(url);
                }

                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler arg, SslError arg1) {
                // 证书校验失败时不继续加载
                arg.cancel();
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                if (mTvTitle != null) {
                    mTvTitle.setText(view.getTitle());
                }

                // Each finished page re-runs the share script, so the share fields and the
                // top-right button follow the page that is currently shown.
                onLoadPageComplete();
            }
        });
        WebView webView1 = webView;
        WebChromeClient chromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView arg0, final String title) {
                mTvTitle.setText(title);
                // The page title fills share_title only while it is empty, so a title already
                // supplied through share() or processShare is kept.
                if (TextUtils.isEmpty(share_title)) {
                    share_title = title;
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    // This hides the loading view that loadPage shows, once the first page reaches
                    // full progress.
                    LoadingUtils.hideLoading(NewWebPageActivity.this);
                }
            }
        };
        // webView1 is declared as a WebView, so for a non-null view this check passes and the
        // chrome client is set through VdsAgent.
        if (webView1 instanceof WebView)
            VdsAgent.setWebChromeClient(webView1, chromeClient);
        else
            webView1.setWebChromeClient(chromeClient);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // With history to go back to, the button's visibility is set from baseUrl, which
                // is the last routed URL and not the page being returned to. The cache mode is
                // then switched to LOAD_NO_CACHE for the rest of this WebView's life, and the
                // WebView goes back. With no history, the screen closes.
                if (webView.canGoBack()) {
                    if (baseUrl != null && baseUrl.contains("wealth-app.example"))
                        share.setVisibility(View.INVISIBLE);
                    else share.setVisibility(View.VISIBLE);
                    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        loadPage();
    }


    /**
     * Opens the URL with ACTION_VIEW. Any exception from parsing or starting the activity is
     * caught and printed.
     */
    protected void jumpExternalExplorer(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSharePopupWindow() {
        if (newPopupWindow instanceof PopupWindow) {
            VdsAgent.showAtLocation(newPopupWindow, findViewById(R.id.root_share), Gravity.
                    BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            newPopupWindow.showAtLocation(findViewById(R.id.root_share), Gravity.
                    BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 判断应该跳转到银行存管的定存还是活存，1001是12个月定存
     */
    protected void redirectPage(final boolean isTwelveDeposit) {
        // Users who are not logged in are sent to login. Otherwise the user info decides the
        // route. Related, authenticated and with a mobile number goes to phone verification.
        // Related, authenticated and without a number marks a per-user rule flag, opens the
        // product screen and finishes. Related but not authenticated goes to user verification
        // with the identity fields. Not related, or no data, also goes to user verification.
        if (!AldatorApplication.isLogin()) {
            LoginActivity.invoke(NewWebPageActivity.this, true);
        } else {
            PromptManager.showLoadingDialog(this, false);
            CouponApi.getUserInfo(new ResponseCallback<UserBean>() {
                @Override
                public void onSuccess(int statusCode, UserBean info) {
                    // The loading dialog is cancelled both here and in onFinish, so it is closed
                    // on the success path even if onFinish is not reached first.
                    PromptManager.cancelLoadingDialog();
                    if (info.getData() != null && info.getData().isRelated()) {
                        if (info.getData().isAuthenticated()) {
                            if (!TextUtils.isEmpty(info.getData().getGuihuaMobile())) {
                                ARouter.getInstance()
                                        .build("/verify/phone")
                                        .withString("activity_id", isTwelveDeposit ? CouponApi.twelveDepositActivityId : CouponApi.savingActivityId)
                                        .withString("phone_number", info.getData().getGuihuaMobile())
                                        .navigation();
                            } else {
                                long userId = AldatorApplication.getSharedPreferencesLong("user_id");
                                if (isTwelveDeposit) {
                                    // The key embeds the stored user id; for user id 42 it is
                                    // "tlc_tdr_product_rule_42". Savings uses
                                    // "tlc_product_rule_42" instead.
                                    AldatorApplication.setSharedPreferences(String.format("tlc_tdr_product_rule_%d", userId), true);
                                    TwelvelDepositReceiptActivity.invoke(NewWebPageActivity.this);
                                } else {
                                    AldatorApplication.setSharedPreferences(String.format("tlc_product_rule_%d", userId), true);
                                    GHSaveMoneyRecordsActivity.invoke(NewWebPageActivity.this);
                                }
                                finish();
                            }

                        } else {
                            ARouter.getInstance()
                                    .build("/verify/user")
                                    .withString("activity_id", isTwelveDeposit ? CouponApi.twelveDepositActivityId : CouponApi.savingActivityId)
                                    .withString("person_ricn", info.getData().getPerson_ricn())
                                    .withString("person_name", info.getData().getPerson_name())
                                    .withString("phone_number", info.getData().getGuihuaMobile())
                                    .navigation();
                        }
                    } else {
                        ARouter.getInstance()
                                .build("/verify/user")
                                .withString("activity_id", isTwelveDeposit ? CouponApi.twelveDepositActivityId : CouponApi.savingActivityId)
                                .withString("person_ricn", info.getData() == null ? null : info.getData().getPerson_ricn())
                                .withString("person_name", info.getData() == null ? null : info.getData().getPerson_name())
                                .withString("phone_number", info.getData() == null ? null : info.getData().getGuihuaMobile())
                                .navigation();
                    }
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo info) {
                    showErrorInfo(info);
                }

                @Override
                public void onFinish() {
                    PromptManager.cancelLoadingDialog();
                }
            });
        }
    }

    protected void loadPage() {
        // The JS bridge named jsInvoker is added after the load call. The script built in
        // shareInfo calls jsInvoker.share.
        loadUrl(LinkUtils.normalizeUrl(baseUrl));
        webView.addJavascriptInterface(this, "jsInvoker");
        LoadingUtils.showLoading(this, webView, R.drawable.anim_loading, R.string.loading);

    }

    public void loadUrl(String url) {
        // A javascript: URL such as the one from shareInfo has no host, so it falls through to
        // webView.loadUrl with headers. Only the hosts lkme.cc and growingio.com leave the WebView
        // through tryToJumpOut.
        String host = Uri.parse(url).getHost();
        if ("lkme.cc".equalsIgnoreCase(host) || "growingio.com".equalsIgnoreCase(host)) {
            tryToJumpOut(url);
        } else {
            Map<String, String> headerToken = StringUtils2.getHeaders(url);
            webView.loadUrl(url, headerToken);
        }
    }

    /**
     * Returns true only when the URL is non-empty and an ACTION_VIEW intent was started for it.
     */
    private boolean tryToJumpOut(String url) {
        boolean isJumpOut = false;
        if (!TextUtils.isEmpty(url)) {
            isJumpOut = true;
            // do actual jump out logic
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
        return isJumpOut;
    }

    /**
     * This hook runs on every onPageFinished. By default it re-injects the share script for
     * baseUrl, and subclasses can override it.
     */
    protected void onLoadPageComplete() {
        shareInfo(webView, baseUrl);
    }

    private void initRefreshAnim() {
        refreshAmin = ValueAnimator.ofInt(1, 360);
        refreshAmin.setDuration(800);
        refreshAmin.setRepeatCount(10000);
        refreshAmin.setRepeatMode(ValueAnimator.RESTART);
        refreshAmin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int i = (Integer) valueAnimator.getAnimatedValue();

            }
        });
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * An empty marker type: posting any instance on the default EventBus makes this activity call
     * refreshPage.
     */
    public static class RefreshEvent {

    }

    /**
     * greenrobot EventBus delivers onEventMainThread handlers on the main thread, which the
     * WebView calls in refreshPage need.
     */
    public void onEventMainThread(RefreshEvent refreshEvent) {
        refreshPage();
    }

    public void onEventMainThread(EventType eventType) {
        // Only login_success reloads, so a page opened before login picks up the new session.
        if (eventType == EventType.login_success) {
            refreshPage();
        }
    }

    private void refreshPage() {
        //本站域名先同步会话再刷新
        String host = Uri.parse(baseUrl).getHost();
        // A host containing the site domain or the listed address gets a fresh session cookie
        // before the reload; for example, "m.wealth-app.example" takes the getSessionId path.
        // Other hosts simply reload.
        if (host != null && (host.contains("wealth-app.example") || host.contains("203.0.113.11"))) {
            getSessionId();
        } else webView.reload();
    }

    /**
     * 强制登录登录态
     */
    private void getSessionId() {
        // The reload happens in onFinish, with a null check on webView, and not in onSuccess.
        // onFailure does nothing by itself.
        UserService.getToken(new ResponseCallback<TokenInfo>() {
            @Override
            public void onSuccess(int statusCode, TokenInfo info) {
                String token = info.getSession_id();
                long userId = AldatorApplication.getSharedPreferencesLong("user_id");
                // The cookie is keyed on baseUrl and carries the returned session id with the user
                // id stored in preferences.
                CookieUtil.setSessionCookie(baseUrl, token, userId);
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo info) {
            }

            @Override
            public void onFinish() {
                if (webView != null) {
                    webView.reload();
                }
            }
        });
    }

    /**
     * 保存图片到相册
     */
    private void savePicture(String url) {
        // The save action URL is passed in as the script's baseUrl. share() stores the page's
        // picture URL in mPicUrlStr, and saveImage reads that field 200 ms later. Because that
        // action URL does not contain the site domain, share() treats it as a foreign host and
        // shows the top-right button.
        shareInfo(webView, url);
        webView.postDelayed(new Runnable() {

            @Override
            public void run() {
                //在图片加载结束之后才生成图片
                saveImage();
            }
        }, 200);
    }


    /**
     * 保存图片到相册
     */
    private void saveImage() {
        // The image is loaded into a throwaway ImageView only to get a bitmap. Once loading
        // completes, the bitmap goes to OtherUtil.a, and its listener shows a toast for success or
        // for failure.
        ImageLoader.getInstance().displayImage(mPicUrlStr, new ImageView(getApplicationContext()), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                OtherUtil.a(NewWebPageActivity.this, loadedImage, new OtherUtil.SaveImageListener() {
                    @Override
                    public void saveSuccess() {
                        PromptManager.showAppToast(NewWebPageActivity.this, "该图片已保存到手机相册");
                    }

                    @Override
                    public void saveFaile() {
                        PromptManager.showAppToast(NewWebPageActivity.this, "保存失败");
                    }
                });
            }
        });
    }

    /**
     * 处理url里面的分享
     *
     * @param url
     */
    protected void processShare(final String url) {
        // The title, link, icon and desc query values replace the share fields only when all four
        // are non-empty. Otherwise the page's hidden inputs are read again through shareInfo. The
        // platform is then chosen 200 ms later, after the script's callback has had time to run.
        final Uri uri = Uri.parse(url);
        String title_str = uri.getQueryParameter("title");
        String url_str = uri.getQueryParameter("link");
        String icon = uri.getQueryParameter("icon");
        String descstr = uri.getQueryParameter("desc");

        //优先读取url传过来的分享参数
        if (!TextUtils.isEmpty(title_str) && !TextUtils.isEmpty(url_str) && !TextUtils.isEmpty(icon) && !TextUtils.isEmpty(descstr)) {
            share_title = title_str;
            share_url = LinkUtils.normalizeUrl(url_str);
            default_image = icon;
            share_des = descstr;
        } else {
            shareInfo(webView, baseUrl);
        }

        webView.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (url.contains("action://share?to=WXSceneSession")) {
                    newPopupWindow.callback.onShareToWechat();
                } else if (url.contains("action://share?to=WXSceneTimeline")) {
                    newPopupWindow.callback.onShareToWechatMoments();
                } else if (url.contains("action://share?to=QQZone")) {
                    newPopupWindow.callback.onShareToQzone();
                } else if (url.contains("action://share?to=QQ")) {
                    newPopupWindow.callback.onShareToQQ();
                } else if (url.contains("action://share?to=WBSina")) {
                    newPopupWindow.callback.onShareToSinaWeibo();
                } else if (url.contains("action://share")) {
                    showSharePopupWindow();
                }

            }
        }, 200);
    }

    /**
     * 给js调用的方法
     */

    @JavascriptInterface
    public void share(String title, String shareUrl, String imgUrl, String desc, String baseUrl, String picUrlStr, String text, String link, String show_btn) {
        // The WebView calls this bridge method off the UI thread, so any view change goes through
        // initTopRightButtonState, which posts to the button. Inputs the page does not have arrive
        // as the string "undefined".
        AppLogger.logForClass(NewWebPageActivity.class, "share params--title:" + title + "  shareUrl:" + shareUrl
                + "  imgUrl:" + imgUrl + "  desc:" + desc + "  baseUrl:" + baseUrl + "  picUrlStr:" + picUrlStr + "  btn_text:" + text + "  btn_link:" + link);
        // If either the text or the link is missing, both are dropped and the button falls back to
        // the default share behaviour.
        if ("undefined".equalsIgnoreCase(text) || "undefined".equalsIgnoreCase(link)) {
            text = null;
            link = null;
        }
        boolean isAldatorHost = isAldatorHost(baseUrl);
        boolean show_top_right_btn = "1".equalsIgnoreCase(show_btn) || !isAldatorHost;
        // Only the literal "undefined" keeps the old picture URL; an empty string still overwrites
        // it and switches sharing back to link mode.
        if (!"undefined".equalsIgnoreCase(picUrlStr)) {
            mPicUrlStr = picUrlStr;
        }
        initTopRightButtonState(text, link, show_top_right_btn, isAldatorHost);

        //title为undefined时不更新分享参数
        if (!"undefined".equalsIgnoreCase(title)) {
            // share_url comes from the page's own share link first, then from the script's
            // baseUrl, and last from the current share_url, normalized again.
            if (!TextUtils.isEmpty(shareUrl)) {
                share_url = LinkUtils.normalizeUrl(shareUrl);
            } else if (!TextUtils.isEmpty(baseUrl)) {
                share_url = LinkUtils.normalizeUrl(baseUrl);
            } else {
                share_url = LinkUtils.normalizeUrl(share_url);
            }
            share_title = title;
            default_image = imgUrl;
            share_des = desc;
            Map<String, String> urls = new HashMap<>();
            urls.put(SHARE_TITLE_STR, title);
            urls.put(SHARE_URL_STR, share_url);
            urls.put(SHARE_ICON_URL_STR, imgUrl);
            urls.put(SHARE_DESC_STR, desc);
            urls.put(SHARE_PIC_URL_STR, picUrlStr);
            // A callback that follows shareInfo only clears the flag. Only a call with the flag
            // already clear, on a page that passes isTrustedPage, sends baseUrl with the share
            // parameters appended to LinkUtils.handleLink. That baseUrl is this method's
            // parameter, while isTrustedPage reads the field.
            if (isshare) {
                isshare = false;
            } else if (isTrustedPage()) {
                LinkUtils.handleLink(LinkUtils.appendParams(baseUrl, urls), this);
            }
        }

    }

    private boolean isAldatorHost(String url) {
        // This is a substring test on the whole URL text, query included. isTrustedPage instead
        // compares the parsed host exactly or by suffix.
        return url.contains("wealth-app.example") || url.contains("203.0.113.11");
    }

    private boolean isTrustedPage() {
        // Checks the field baseUrl: the host must equal the domain, end with
        // ".wealth-app.example", or equal the listed address. A null baseUrl or a URL without a
        // host gives false.
        String host = baseUrl == null ? null : Uri.parse(baseUrl).getHost();
        return host != null && (host.equals("wealth-app.example") || host.endsWith(".wealth-app.example") || host.equals("203.0.113.11"));
    }

    private void initTopRightButtonState(final String text, final String link, final boolean show_top_right_btn, final boolean isAldatorHost) {
        if (share != null) {
            // Posting to the button moves the change onto the UI thread, because share() runs on
            // the JS bridge thread.
            share.post(new Runnable() {
                @Override
                public void run() {
                    changeTopRightButtonState(text, link, show_top_right_btn, isAldatorHost);
                }
            });
        }
    }

    private void changeTopRightButtonState(String text, String link, boolean show_top_right_btn, boolean isAldatorHost) {
        if (share != null) {
            // A non-empty text and link from the page take priority. Otherwise the flag either
            // shows the default "分享" label, tagged with the share placeholder that the click
            // listener treats as "open the popup", or hides the button.
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(link)) {
                share.setText(text);
                share.setTag(R.id.link, link);
                share.setVisibility(View.VISIBLE);
            } else {
                if (show_top_right_btn) {
                    share.setVisibility(View.VISIBLE);
                    share.setText("分享");
                    share.setTag(R.id.link, "action://share");
                } else {
                    share.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    /**
     * 请求分享的信息
     *
     * @param directview
     * @param url        String内容
     */
    private void shareInfo(WebView directview, String url) {
        // Set before the script runs, so the share() call it triggers will skip
        // LinkUtils.handleLink.
        isshare = true;
        // 转义后再拼进js字符串，避免链接里的引号破坏脚本
        String escapedUrl = url == null ? null : url.replace("\\", "\\\\").replace("'", "\\'");
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:");
        // The injected helper scans every input element, splits its className on whitespace, and
        // returns the value of the first input that has the requested class. If no input matches,
        // it returns undefined.
        builder.append("getTLCValueByClass=function(sClass){var aEle=document.getElementsByTagName('input');for(var i=0;i<aEle.length;i++){var arr=aEle[i].className.split(/\\s+/);for(var j=0;j<arr.length;j++){if(arr[j]==sClass){return aEle[i].value;}}}};");
        builder.append("shareTLCInfo = function(){");
        builder.append("var titleStr = getTLCValueByClass('" + SHARE_TITLE_STR + "');");
        builder.append("var urlStr = getTLCValueByClass('" + SHARE_URL_STR + "');");
        builder.append("var imgUrlStr = getTLCValueByClass('" + SHARE_ICON_URL_STR + "');");
        builder.append("var picUrlStr = getTLCValueByClass('" + SHARE_PIC_URL_STR + "');");
        builder.append("var descStr = getTLCValueByClass('" + SHARE_DESC_STR + "');");
        builder.append("var btn_text = getTLCValueByClass('").append(TOP_RIGHT_BTN_TEXT).append("');");
        builder.append("var btn_link = getTLCValueByClass('").append(TOP_RIGHT_BTN_LINK).append("');");
        builder.append("var btn_hidden_state = getTLCValueByClass('").append(SHOW_TOP_RIGHT_BUTTON).append("');");
        builder.append("var baseUrl = ").append("'").append(escapedUrl).append("';");
        builder.append("jsInvoker.share(titleStr,urlStr,imgUrlStr,descStr,baseUrl,picUrlStr,btn_text,btn_link,btn_hidden_state);}");
        builder.append(";");
        builder.append("shareTLCInfo();");
        // This goes through loadUrl, where a javascript: URL has no host, so it runs in the
        // current page.
        loadUrl(builder.toString());
    }


    /**
     * 选择要分享的平台
     */
    protected void share() {
        // Each platform callback shares the saved picture as an image when mPicUrlStr is
        // non-empty, and otherwise shares a link built from share_title, share_url, default_image
        // and share_des. WeChat chat passes 1 and Moments passes 2 to the same image call.
        newPopupWindow.addClickCallback(new CoursePopupWindow.ShareListener() {
            @Override
            public void onShareToSinaWeibo() {
                AppLogger.logForClass(NewWebPageActivity.class, "onShareToSinaWeibo--share_title:" + share_title + "  share_url:" + share_url
                        + "   default_image:" + default_image);
                if (TextUtils.isEmpty(mPicUrlStr))
                    ShareUtils.shareToSinaWeibo(NewWebPageActivity.this, share_title, share_url, default_image);
                else ShareUtils.shareImageToSinaWeibo(NewWebPageActivity.this, share_title, mPicUrlStr);
            }

            @Override
            public void onShareToWechat() {
                AppLogger.logForClass(NewWebPageActivity.class, "onShareToWechat--share_title:" + share_title + "  share_url:" + share_url
                        + "   default_image:" + default_image + "   share_des:" + share_des);
                if (TextUtils.isEmpty(mPicUrlStr))
                    ShareUtils.shareToWechat(NewWebPageActivity.this, share_title, share_url, default_image, share_des);
                else ShareUtils.shareImageToWechat(NewWebPageActivity.this, mPicUrlStr, 1);
            }

            @Override
            public void onShareToWechatMoments() {
                AppLogger.logForClass(NewWebPageActivity.class, "onShareToWechatMoments--share_title:" + share_title + "  share_url:" + share_url
                        + "   default_image:" + default_image);
                if (TextUtils.isEmpty(mPicUrlStr))
                    ShareUtils.shareToWechatMoments(NewWebPageActivity.this, share_title, share_url, default_image, share_des);
                else ShareUtils.shareImageToWechat(NewWebPageActivity.this, mPicUrlStr, 2);
            }

            @Override
            public void onShareToQzone() {
                AppLogger.logForClass(NewWebPageActivity.class, "onShareToQzone--share_title:" + share_title + "  share_url:" + share_url
                        + "   default_image:" + default_image);

                if (TextUtils.isEmpty(mPicUrlStr))
                    ShareUtils.shareToQzone(NewWebPageActivity.this, share_title, share_url, default_image, share_des);
                else ShareUtils.shareImageToQQ(NewWebPageActivity.this, mPicUrlStr);
            }

            @Override
            public void onShareToQQ() {
                AppLogger.logForClass(NewWebPageActivity.class, "onShareToQQ--share_title:" + share_title + "  share_url:" + share_url
                        + "   default_image:" + default_image);

                if (TextUtils.isEmpty(mPicUrlStr))
                    ShareUtils.shareToQQ(NewWebPageActivity.this, share_title, share_url, default_image, share_des);
                else ShareUtils.shareImageToQQ(NewWebPageActivity.this, mPicUrlStr);
            }

            @Override
            public void copeLink() {
                StringUtils2.copyToClipboard(getApplicationContext(), baseUrl + (baseUrl != null && baseUrl.contains("?") ? "&" : "?") + "location=share_link");
                PromptManager.showAppToast(getApplicationContext(), "已复制链接到剪贴板");
            }

            @Override
            public void reload() {
                // The popup's reload goes through the same session-aware refreshPage used by
                // resume and events.
                refreshPage();
            }
        });
    }

}
