/*
 * Hosts one web page inside an activity that wraps a custom WebView. It reads the target URL from
 * the intent and either hands it to a browser, posts it as a redirect event, or loads it in the
 * WebView. It loads directly, or first fetches a session through the presenter when the URL is on
 * the app's own host and the user is logged in. The WebView client's callbacks feed titles, share
 * data, dialogs and close requests back into this activity, and the share popup later uses the
 * stored share fields. The back and close buttons both go through the presenter's loadBackInfo,
 * whose answer comes back through onBack, with app_close_page_flag remembering which button
 * started it.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanbelio.feedback.CustService;
import com.aldator.utils.ShareHelper;
import com.lanbelio.view.webpage.CustomWebView;
import com.lanbelio.view.webpage.IWebPageClient;
import com.lanbelio.view.webpage.ShareInfo;
import com.lanbelio.view.webpage.SimpleWebPageClient;
import com.lanbelio.view.webpage.WebPageContract;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.event.RedirectType;
import com.aldator.talicaiclient.presenter.main.WebPageContract2;
import com.aldator.view.CoursePopupWindow;

import app.bridge.WeChatMiniProgramBridge;
import app.presenter.main.WebPagePresenter2;
import app.util.AlipayHelper;
import app.util.UserSessionUtils;
import app.dialog.DialogClickAdapter;
import app.util2.DisplayUtils;
import app.util2.ClipboardHelper;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;
import com.orhanobut.logger.Logger;
import lib.picker.image.result.ImagePickerResult;
import lib.picker.image.codec.ImageBase64Encoder;

import de.greenrobot.event.EventBus;
import com.aldator.utils.UtmHelper;
import app.events.RxBus;
import app.events.PermissionDialogUtils;
import app.core.analytics.Analytics;

/**
 * 网页视图
 */
@Route(path = "/base/webpage")
public class WebPageActivity extends BaseActivity<WebPagePresenter2> implements WebPageContract2.View {

    /**
     * Log tag used by printShareParams.
     */
    public static final String TAG = "WebPageActivity";

    public static final String SOURCE = "Web页";

    /**
     * Values of the incoming URL's "open" query parameter; initParamsAndView compares against
     * "external" and "redirect", and both finish the page before any WebView is built.
     */
    public static final String OPEN_EXTERNAL = "external";
    public static final String OPEN_NEW = "new";
    public static final String OPEN_REDIRECT = "redirect";


    /**
     * Intent extra key under which the caller passes the URL to show.
     */
    public static final String URL_STR = "baseUrl";

    /**
     * share_title is filled from the first page title received while it is empty; share_url is
     * only a second fallback link for share info without a picture.
     */
    public String share_title;
    public String default_image;
    public String share_url;
    public String share_des = null;
    @BindView(R.id.root_cotainer)
    public ViewGroup root_cotainer;
    /**
     * Set to 0 by the left button and to 1 by the close button before calling loadBackInfo; onBack
     * reads it to choose between closing and stepping back.
     */
    private int app_close_page_flag;

    private CustomWebView mCustomWebView;

    /**
     * Exposed to page JavaScript under the name "nativeBc".
     */
    private WeChatMiniProgramBridge webAppInterfaceBC;
    /**
     * 标题栏右侧按钮
     */
    private TextView mTitleRightButton;
    private CoursePopupWindow mNewPopupWindow;

    /**
     * 原始url
     */
    private String baseUrl;
    /**
     * 分享自定义的图片
     */
    private String mPicUrlStr;
    /**
     * 分享的信息
     */
    private ShareInfo mShareInfo;
    /**
     * Link used when sharing; taken from the page's share info and, if still empty when sharing a
     * picture-less item, replaced by the WebView's current URL.
     */
    private String mShareLink;
    /**
     * 是否需要登录
     */
    private boolean mNeedLogin;

    /**
     * True until the first onResume, which then skips the refresh logic because initParamsAndView
     * has already started the load.
     */
    private boolean isFirstLoad = true;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_web_page;
    }

    /**
     * 这里初始化一些基本参数和页面
     */
    @Override
    public void initParamsAndView() {
        String uriStr = getIntent().getStringExtra(URL_STR);
        // The presenter sees the raw URL before any routing, so it runs even for URLs that are
        // then opened externally or redirected.
        mPresenter.processPDFPath(uriStr);
        Uri uri = Uri.parse(uriStr);
        String openedWay = uri.getQueryParameter("open");
        // Example: a URL ending in "?open=external" goes to the browser and this page finishes
        // without building the WebView or the share popup.
        if (TextUtils.equals(openedWay, OPEN_EXTERNAL)) {
            LinkRouter.openInBrowser(mContext, uriStr);
            finishPage();
            return;
        }
        if (TextUtils.equals(openedWay, OPEN_REDIRECT)) {
            RxBus.getInstance().post(new RedirectType(getClass().getSimpleName(), uriStr));
            finishPage();
            return;
        }
        // From here on, baseUrl holds the presenter's https-converted form and every later host
        // check uses it, while mNeedLogin is parsed from the raw URL.
        baseUrl = mPresenter.changeToHttps(uriStr);
        mNeedLogin = mPresenter.parseNeedLoginData(uriStr);
        // The WebView has to exist before loadPage or getSessionId, since loadUrl does nothing
        // while mCustomWebView is null.
        changeScreenOn();
        initWebViewParams();
        initSharePopupWindow();
        // Passing true lets the presenter treat this session fetch as the first load; refreshPage
        // calls the one-argument form.
        if (mPresenter.isAldatorHost(baseUrl) && AldatorApplication.isLogin()) {
            mPresenter.getSessionId(baseUrl, true);
        } else {
            loadPage(baseUrl);
        }
    }

    /**
     * url带screenon=1时保持屏幕常亮
     */
    private void changeScreenOn() {
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        Uri url = Uri.parse(baseUrl);
        String screenon = url.getQueryParameter("screenon");
        // Only the exact value "1" keeps the screen on; "screenon=true" or an absent parameter
        // leaves the window unchanged.
        if ("1".equals(screenon)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void changeTitleStyle() {
        if (TextUtils.isEmpty(baseUrl)) {

        }
    }


    /**
     * Registered for page JavaScript as "lcgc"; logOut clears the user session, broadcasts
     * logout_action over EventBus, then closes this page.
     */
    public final class LogOutJsInterface {
        @JavascriptInterface
        public void logOut() {
            UserSessionUtils.logout();
            EventBus.getDefault().post(EventType.logout_action);
            finishPage();
        }
    }

    /**
     * 打印分享参数
     */
    private void printShareParams(String hint) {
        // The hint must be a format string whose four placeholders take title, url, description
        // and image, in that order.
        Logger.t(TAG).d(String.format(hint, share_title, share_url, share_des, default_image));
    }


    private void initSharePopupWindow() {
        // Each platform callback below passes the ShareSDK platform name plus a Chinese label to
        // share, where the label becomes UTM content on the shared link.
        mNewPopupWindow = new CoursePopupWindow(mContext, mTitleBar, 206, false);
        mNewPopupWindow.addClickCallback(new CoursePopupWindow.SimpleCallback() {

            @Override
            public void onShareToWechat() {
                share(Wechat.NAME, "微信好友");
            }

            @Override
            public void onShareToWechatMoments() {
                share(WechatMoments.NAME, "微信朋友圈");
            }

            @Override
            public void onShareToQQ() {
                share(QQ.NAME, "QQ好友");
            }

            @Override
            public void onShareToQzone() {
                share(QZone.NAME, "QQ空间");
            }

            @Override
            public void onShareToSinaWeibo() {
                share(SinaWeibo.NAME, "微博");
            }

            @Override
            public void copeLink() {
                // The copied link is baseUrl with a UTM term added, then "&dev=android" appended
                // as a plain string; the confirmation toast goes through showErrorMsg.
                String link = UtmHelper.appendUtmTerm(baseUrl);
                ClipboardHelper.copyToClipboard(mContext.getApplicationContext(), link + "&dev=android");
                showErrorMsg("已复制链接到剪贴板");
            }

            @Override
            public void reload() {
                refreshPage();
            }

        });
    }

    /**
     * 初始化WebView的参数
     */
    @SuppressLint("JavascriptInterface")
    private void initWebViewParams() {
        // These callbacks turn WebView events and page bridge calls into actions on this activity
        // and its presenter.
        SimpleWebPageClient webPageClient = new SimpleWebPageClient() {
            @Override
            public void onProgressChanged(final WebPageContract.IView view, int progress) {
                // At full progress the presenter updates the push permission state and the loading
                // overlay shown by loadPage is removed after a delay.
                if (progress == 100) {
                    mPresenter.changePushPermissionState();
                    ViewUtils.dismissOverlayDelayed(mContext, WebPageActivity.this.getClass());
                }
            }

            @Override
            public void refreshPage(WebPageContract.IView view, String url) {
                WebPageActivity.this.refreshPage();
            }

            @Override
            public void shouldOverrideUrlLoading(WebPageContract.IView view, String url) {
                // Each navigation re-parses the need-login flag from the new URL, so
                // onRightButtonClicked follows the latest page; the presenter also gets baseUrl
                // and any share picture the page sent.
                mNeedLogin = mPresenter.parseNeedLoginData(url);
                mPresenter.handleActionUrl(baseUrl, url, mPicUrlStr);
            }

            @Override
            public void onReceivedTitle(WebPageContract.IView view, String title) {
                setTitleText(title);
                // Only the first non-empty title becomes the share title; later titles update the
                // title bar only.
                if (TextUtils.isEmpty(share_title)) {
                    share_title = title;
                }
            }

            @Override
            public void onCloseLoading(Uri url) {
                closeLoading();
            }

            @Override
            public void onShowLoading(String msg) {
                showLoading();
            }

            @Override
            public void onFinish(String tag) {
                // Tags containing "/web/close" are forwarded over RxBus and this page stays open;
                // any other tag, including null, broadcasts activity_finish and closes the page.
                if (tag != null && tag.contains("/web/close")) {
                    RxBus.getInstance().post(tag);
                } else {
                    EventBus.getDefault().post(EventType.activity_finish);
                    finishPage();
                }
            }

            @Override
            public void onAlertToast(String msg, int duration) {
                showErrorMsg(msg);
            }

            @Override
            public void onAlertDialog(String callbackId, String title, String content, String leftBtnMsg, String rightBtnMsg) {
                showAlertDialog(callbackId, title, content, leftBtnMsg, rightBtnMsg);
            }

            @Override
            public void loadNativeLink(String link) {
                LinkRouter.openLink(mContext, link);
            }

            @Override
            public void onShowSharePopupWindow() {
                showSharePopupWindowNew();
            }

            @Override
            public void onReceiveSharePic(String url) {
                mPicUrlStr = url;
            }

            @Override
            public void onReceiveShareInfo(ShareInfo data) {
                super.onReceiveShareInfo(data);
                // Only share info with no picture in any of the three forms gets a missing link
                // filled in, first from baseUrl and, if that is empty, from share_url; info with a
                // picture keeps its link as given.
                if (TextUtils.isEmpty(data.getPic()) && TextUtils.isEmpty(data.getPicBase64()) && data.getPicBitmap() == null) {
                    if (TextUtils.isEmpty(data.getLink())) {
                        data.setLink(baseUrl);
                    }
                    if (TextUtils.isEmpty(data.getLink())) {
                        data.setLink(share_url);
                    }
                }
                mShareInfo = data;
                mShareLink = data.getLink();
            }

            @Override
            public void onPageFinished(WebPageContract.IView view, String url) {
                super.onPageFinished(view, url);
                // "about:blank" loads are skipped so they neither overwrite the title nor reach
                // the presenter; the close button is shown once back history exists and is not
                // hidden again here.
                if (!url.equals("about:blank")) {
                    setTitleText(((CustomWebView) view).getTitle());
                    mPresenter.hideWebTitle(url);
                    mPresenter.changePushPermissionState();
                    if (mCustomWebView.canGoBack() && mTitleBar.getIbClose() != null) {
                        mTitleBar.getIbClose().setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void shareFailure(Platform platform, Throwable throwable) {
                String msg = getString(R.string.fail_to_share);
                // A missing WeChat client gets its own message; every other failure shows the
                // generic fail_to_share string.
                if (throwable != null && throwable instanceof WechatClientNotExistException) {
                    msg = "没有安装微信客户端";
                }
                showErrorMsg(msg);
            }

            @Override
            public void shareCancel(Platform platform) {
                showErrorMsg(getString(R.string.cancel_to_share));
            }

            @Override
            public void shareSuccess(Platform platform) {
                showErrorMsg(getString(R.string.succeed_to_share));
            }
        };
        // The builder wires the client, app identity values and the title bar's close and right
        // buttons into the WebView, so initTitleBar must have set mTitleRightButton before this
        // runs.
        mCustomWebView = new CustomWebView.Builder(this)
                .webPageClient(webPageClient)
                .appName(getAppName())
                .appVersion(getAppVersion())
                .appMainHost(getAppMainHost())
                .token(getToken())
                .wheatKey("YOUR_WECHAT_APP_ID")
                .deviceId(getDeviceId_2())
                .apiversion(getApiversion())
                .closePageButton(mTitleBar.getIbClose())
                .topRightButton(mTitleRightButton)
                .build();
        mCustomWebView.setBackgroundColor(Color.WHITE);
        mCustomWebView.getSettings().setLoadWithOverviewMode(false);
        // Pages loaded from file URLs are denied access to other file URLs and to other origins.
        mCustomWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mCustomWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Page scripts reach native code under three names: "tlcJsInvoker", "lcgc" and "nativeBc".
        mCustomWebView.addJavascriptInterface(mContext, "tlcJsInvoker");
        mCustomWebView.addJavascriptInterface(new LogOutJsInterface(), "lcgc");
        webAppInterfaceBC = new WeChatMiniProgramBridge(WebPageActivity.this);
        mCustomWebView.addJavascriptInterface(webAppInterfaceBC, "nativeBc");
        root_cotainer.addView(mCustomWebView);
        // The WebView is handed to analytics tracking only after it has been added to the layout.
        Analytics.trackWebView(mCustomWebView, false, true);
    }


    public String getAppName() {
        return "sampleapp";
    }

    public String getAppVersion() {
        return ClipboardHelper.getAppVersion();
    }

    public String getAppMainHost() {
        return "www.sampleapp.example";
    }

    public String getToken() {
        // A missing token becomes an empty string, so the WebView builder never receives null.
        String token = AldatorApplication.getSharedPreferences("token");
        if (token == null) {
            token = "";
        }
        return token;
    }

    public String getDeviceId_2() {
        return ClipboardHelper.getRefId();
    }

    public String getApiversion() {
        return "v2";
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    /**
     * 刷新or重载网页
     */
    private void refreshPage() {
        refreshPage(false);
    }

    private void refreshPage(boolean isFirstLoad) {
        // For the app's own host a new session is always fetched; other hosts reload only when
        // this is not the first load, so the no-argument form, which passes false, always acts.
        if (mPresenter.isAldatorHost(baseUrl)) {
            mPresenter.getSessionId(baseUrl);
        } else if (!isFirstLoad) {
            onReload();
        }
    }

    @Override
    public void initInject() {
        // EventBus registration here pairs with the unregister in onDestroy and is what delivers
        // onEventMainThread.
        getActivityComponent().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // WebView pause and resume follow the activity lifecycle; exceptions from the WebView are
        // only printed.
        try {
            if (mCustomWebView != null) {
                mCustomWebView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first resume happens during the initial load, so it only clears the flag;
        // refreshPage below therefore always receives false.
        if (isFirstLoad) {
            isFirstLoad = false;
            return;
        }

        mPresenter.changePushPermissionState();
        String url = mCustomWebView.getUrl();
        if (!TextUtils.isEmpty(url)) {
            // On later resumes the presenter decides from the current URL whether to refresh the
            // page or only to inject the on-show script.
            if (mPresenter.shouldRefresh(url)) {
                refreshPage(isFirstLoad);
            } else {
                mPresenter.injectOnShowJs(url);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mCustomWebView != null) {
                mCustomWebView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftButtonClicked(View view) {
        // Value 0 marks the back button; the page's answer arrives in onBack.
        app_close_page_flag = 0;
        mPresenter.loadBackInfo(app_close_page_flag);
    }

    @Override
    public void onRightButtonClicked(View view) {
        // On pages that need login, a logged-out user is sent to the login screen and the button
        // does nothing else.
        if (mNeedLogin && !AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        // The button's R.id.link tag can hold a URL; one containing "customer_service" opens the
        // feedback short link instead of letting the WebView handle the click.
        Object tag = view.getTag(R.id.link);
        if (tag != null) {
            String finalLocalUrl = (String) tag;
            if (!TextUtils.isEmpty(finalLocalUrl) && finalLocalUrl.contains("customer_service")) {
                CustService.getInstance(AldatorApplication.appContext).openFeedbackShortLink(finalLocalUrl);
                return;
            }
        }
        mCustomWebView.onTopRightButtonClick(view);
    }

    @Override
    public void onCloseButtonClicked(View view) {
        // Value 1 marks the close button, so an onBack with status 0 finishes the page instead of
        // stepping back.
        app_close_page_flag = 1;
        mPresenter.loadBackInfo(app_close_page_flag);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Each branch clears the opposite flag before adding its own, so fullscreen and forced
        // non-fullscreen are never set together.
        switch (newConfig.orientation) {

            case Configuration.ORIENTATION_LANDSCAPE:

                //横屏时全屏显示
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                break;

            case Configuration.ORIENTATION_PORTRAIT:

                //竖屏时退出全屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

                break;
        }
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The right button starts empty, disabled and invisible but 45dp wide; the WebView builder
        // later receives it as its top-right button.
        titleBar.setLeftImageButtonVisibility(View.VISIBLE)
                .setRightText("")
                .setRightButtonEnabled(0)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
        mTitleRightButton = titleBar.getTitleRightTextView();
        mTitleRightButton.setWidth(DisplayUtils.dpToPx(mContext, 45));
        mTitleRightButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSharePopupWindowNew() {
        // The popup is placed at the bottom centre of the window that holds the title bar's right
        // text view.
        mNewPopupWindow.showAtLocation(mTitleBar.getTitleRightTextView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setTitleText(String titleStr) {
        if (null != mTitleBar) {
            mTitleBar.setTitleText(titleStr);
        }
    }

    @Override
    public void clearHistory() {
        if (mCustomWebView != null) {
            mCustomWebView.clearHistory();
        }
    }

    @Override
    public void loadPage(String url) {
        // The URL is passed to LinkRouter before loading, and the overlay shown here is removed
        // when progress reaches 100.
        LinkRouter.passThrough(url);
        loadUrl(url);
        ViewUtils.showOverlayOnLayout(this, mCustomWebView, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void onReload() {
        if (mCustomWebView != null) {
            mCustomWebView.reload();
        }
    }

    @Override
    public void loadUrl(String url) {
        if (mCustomWebView != null) {
            // The analytics hook sees each URL before the WebView loads it.
            JSHookAop.loadUrl(mCustomWebView, url);
            mCustomWebView.loadUrl(url);
        }
    }

    @Override
    public void aliPay(String payMsg) {
        AlipayHelper.getInstance().pay(this, payMsg);
    }

    @Override
    public void goBack() {
        if (mCustomWebView != null) {
            mCustomWebView.onPageBack();
        }
    }

    private void share(String platformName, String title) {
        // Nothing happens until the page has sent share info. Example: with no picture and no
        // link, mShareLink becomes the current URL, then UTM parameters from the share title and a
        // label such as "QQ好友" are added. The tagged link is written into mShareInfo while
        // mShareLink stays untagged, so each share starts from the plain link.
        if (mShareInfo != null) {
            mShareInfo.setPlatform(platformName);
            if (TextUtils.isEmpty(mShareInfo.getPic())
                    && TextUtils.isEmpty(mShareInfo.getPicBase64())
                    && mShareInfo.getPicBitmap() == null
                    && TextUtils.isEmpty(mShareLink)) {
                mShareLink = mCustomWebView.getUrl();
            }
            String utmedUrl = UtmHelper.appendUtmParams(mShareLink, mShareInfo.getTitle(), title);
            mShareInfo.setLink(utmedUrl);
            ShareHelper.share(mContext, mShareInfo, mCustomWebView.getWebPageClient());
        }
    }

    @Override
    public void onBackPressed() {
        // Pages whose URL contains one fixed host path close at once; any other page steps back
        // through the WebView's onPageBack.
        if (mCustomWebView.getUrl() != null && mCustomWebView.getUrl().contains("digitalin.com.cn/resinfin")) {
            finishPage();
        } else {
            goBack();
        }
    }

    @JavascriptInterface
    public void onBack(int status) {
        // Only status 0 acts. After the close button (flag 1) the page finishes; after the back
        // button, goBack is posted to the content view so the WebView call runs on the UI thread
        // rather than the JavaScript bridge thread.
        if (status == 0) {
            if (app_close_page_flag == 1) {
                finishPage();
            } else {
                if (getContentView() != null) {
                    getContentView().post(new Runnable() {
                        @Override
                        public void run() {
                            goBack();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and nulled before super.onDestroy; the null checks in loadUrl,
        // onReload, goBack and clearHistory turn later calls into no-ops.
        if (mCustomWebView != null) {
            mCustomWebView.destroy();
            mCustomWebView = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with code 17 go only to the presenter: the picked path is Base64-encoded and
        // passed on with the request code, and nothing reaches the web client. An empty path is
        // ignored.
        if (resultCode == 17) {
            String path = ImagePickerResult.obtainPath(data);
            if (!TextUtils.isEmpty(path)) {
                String base64_string = ImageBase64Encoder.encode(path);
                mPresenter.setImageBase64(base64_string, requestCode);
                Logger.i("base64=" + base64_string);
            }
            return;
        }
        // Every other result is forwarded to the WebView's page client.
        IWebPageClient webPageClient = mCustomWebView.getWebPageClient();
        if (webPageClient != null) {
            webPageClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are also forwarded to the page client, after the base class has seen
        // them.
        IWebPageClient webPageClient = mCustomWebView.getWebPageClient();
        if (webPageClient != null) {
            webPageClient.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showAlertDialog(final String callbackId, String title, String content, String leftBtnMsg, String rightBtnMsg) {
        // A left button appears only when its text is given; the right button's text defaults to
        // "确定", so the dialog has one or two buttons.
        boolean hasLeftBtn = !TextUtils.isEmpty(leftBtnMsg);
        if (TextUtils.isEmpty(rightBtnMsg)) {
            rightBtnMsg = "确定";
        }
        NormalDialog normalDialog = new NormalDialog(mContext);
        // Touching outside does not dismiss the dialog, so a button press is what answers the
        // page's callbackId.
        normalDialog.setCanceledOnTouchOutside(false);
        if (hasLeftBtn) {
            normalDialog.btnText(leftBtnMsg, rightBtnMsg);
        } else {
            normalDialog.btnText(rightBtnMsg);
        }
        normalDialog.isTitleShow(!TextUtils.isEmpty(title))
                .title(title)
                .content(content)
                .style(1)
                .btnNum(hasLeftBtn ? 2 : 1)
                .btnTextColor(Color.parseColor("#64A4E7"), Color.parseColor("#64A4E7"))
                .btnTextSize(18f, 18f)
                .show();
        normalDialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onLeftBtnClick() {
                // Left maps to onCancel and right to onConfirm, both with the same callbackId from
                // the page.
                mCustomWebView.onCancel(callbackId);
            }

            @Override
            public void onRightBtnClick() {
                mCustomWebView.onConfirm(callbackId);
            }
        });
    }

    /**
     * EventBus delivers this on the main thread; login and both registration events refresh the
     * page so it picks up the new session.
     */
    public void onEventMainThread(EventType eventType) {
        if(eventType == EventType.login_success
                || eventType == EventType.regist_success
                || eventType==EventType.regist_success_three) {
            refreshPage();
        }
    }
    @Override
    public void showNeverAskAgainDialog() {
        // Shows the permission dialog naming storage read/write access.
        PermissionDialogUtils.showPermissionDialog(this, "读写手机存储");
    }
}
