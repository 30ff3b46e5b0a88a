/*
 * Hosts a web page inside a fragment. It reads a start URL from the activity intent or the
 * fragment arguments. It then either hands the URL off (to the external browser, or as a redirect
 * event) or builds a CustomWebView and loads it. The web view's page client sends load, title,
 * share, dialog and navigation events to the title bar, share popup and presenter. The presenter
 * is consulted for URL rewriting, login flags, session fetching and back handling, and calls back
 * through view methods such as loadPage, goBack and finishPage. Lifecycle, permission and
 * activity-result calls are forwarded to the web view and its client.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.event.RedirectType;
import com.aldator.talicaiclient.presenter.main.WebPageContract2;
import com.aldator.view.CoursePopupWindow;

import de.greenrobot.event.EventBus;

import app.bridge.WeChatMiniProgramBridge;
import app.util.AlipayHelper;
import app.presenter.main.WebPagePresenter2;
import app.dialog.DialogClickAdapter;
import app.util2.DisplayUtils;
import app.util2.ClipboardHelper;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;
import com.orhanobut.logger.Logger;
import lib.picker.image.codec.ImageBase64Encoder;
import lib.picker.image.result.ImagePickerResult;
import com.aldator.utils.UtmHelper;
import app.core.analytics.Analytics;
import app.events.RxBus;
import app.events.PermissionDialogUtils;

public class WebFragment extends BaseFragment<WebPagePresenter2> implements WebPageContract2.View {

    /**
     * Argument and intent key for the start URL; IS_TAB is the argument key for the tab flag.
     */
    public static final String URL_STR = "baseUrl";
    private static final String IS_TAB = "is_tab";
    private TitleBar mTitleBar;
    private TextView mTitleRightButton;

    /**
     * Set to 1 by the close button and to 0 by the back button before asking the presenter for
     * back info. onBack reads it to choose between finishing the activity and stepping back in
     * history.
     */
    private int app_close_page_flag;
    @BindView(R.id.root_cotainer)
    public ViewGroup root_cotainer;
    private CustomWebView mCustomWebView;

    private WeChatMiniProgramBridge webAppInterfaceBC;

    /**
     * Share fields. share_title is filled from the first page title received while it is still
     * empty.
     */
    public String share_title = null;
    public String share_des = null;
    public String share_url = null;
    public String default_image = null;

    private CoursePopupWindow mNewPopupWindow;

    public static final String TAG = "WebPageActivity";
    /**
     * True until the first onResume, so the resume that follows the initial load neither checks
     * for a refresh nor injects the on-show script.
     */
    private boolean isFirstLoad = true;
    private String baseUrl;
    private String mPicUrlStr;
    /**
     * Whether the current URL needs login. It is recomputed for every intercepted URL and gates
     * the right title button.
     */
    private boolean mNeedLogin;
    private ShareInfo mShareInfo;
    /**
     * Keeps the link without UTM parameters, because share() overwrites the link inside mShareInfo
     * with a tagged one and must start again from the untagged link on each share.
     */
    private String mShareLink;
    /**
     * Values of the open query parameter. Only external and redirect are tested in
     * initParamsAndView, so open=new loads normally.
     */
    public static final String OPEN_EXTERNAL = "external";
    public static final String OPEN_NEW = "new";
    public static final String OPEN_REDIRECT = "redirect";

    /**
     * Keeps the screen on only when the start URL has screenon=1. Any other value, or no such
     * parameter, leaves the window flags unchanged, and the flag is not cleared here.
     */
    private void changeScreenOn() {
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        Uri uri = Uri.parse(baseUrl);
        String screenon = uri.getQueryParameter("screenon");
        if ("1".equals(screenon)) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void changeTitleStyle() {
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }

    }

    /**
     * Builds the share popup anchored to the title bar. Each share item calls share() with a
     * platform name and a label that becomes the UTM keyword.
     */
    private void initSharePopupWindow() {
        mNewPopupWindow = new CoursePopupWindow(getActivity(), mTitleBar, 206, false);
        mNewPopupWindow.addClickCallback(new CoursePopupWindow.SimpleCallback() {

            @Override
            public void copeLink() {
                // Copies the start URL with a UTM term added, followed by a fixed &dev=android
                // suffix.
                String url = UtmHelper.appendUtmTerm(baseUrl);
                ClipboardHelper.copyToClipboard(mContext.getApplicationContext(), url + "&dev=android");
                showErrorMsg("已复制链接到剪贴板");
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
            public void onShareToWechat() {
                share(Wechat.NAME, "微信好友");
            }

            @Override
            public void onShareToWechatMoments() {
                share(WechatMoments.NAME, "微信朋友圈");
            }

            @Override
            public void reload() {
                refreshPage();

            }

        });
    }

    /**
     * Creates the web view with a page client that routes page events to this fragment and the
     * presenter, applies settings, registers two JavaScript bridges and adds the view to
     * root_cotainer. It needs mPresenter injected and root_cotainer bound first.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebViewParams() {
        SimpleWebPageClient pageClientClient = new SimpleWebPageClient() {

            @Override
            public void loadNativeLink(String value) {
                LinkRouter.openLink(mContext, value);
            }

            @Override
            public void onFinish(String value) {
                // Close URLs are broadcast on RxBus. Any other finish request posts
                // activity_finish on EventBus and finishes the host activity.
                if (value != null && value.contains("/web/close")) {
                    RxBus.getInstance().post(value);
                } else {
                    EventBus.getDefault().post(EventType.activity_finish);
                    finishPage();
                }
            }

            @Override
            public void onPageFinished(WebPageContract.IView view, String url) {
                super.onPageFinished(view, url);
                // about:blank is skipped so its empty title does not replace the bar title. For
                // real pages, the close button is shown once there is history to go back to.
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
            public void onProgressChanged(WebPageContract.IView view, int newProgress) {
                // Only a fully loaded page refreshes the push-permission state and dismisses the
                // loading overlay shown by loadPage.
                if (newProgress == 100) {
                    mPresenter.changePushPermissionState();
                    ViewUtils.dismissOverlayDelayed(getActivity(), WebFragment.this.getClass());
                }
            }

            @Override
            public void onReceivedTitle(WebPageContract.IView view, String title) {
                setTitleText(title);
                // Only the first title becomes the share title; later titles just update the bar.
                if (TextUtils.isEmpty(share_title)) {
                    share_title = title;
                }
            }

            @Override
            public void refreshPage(WebPageContract.IView view, String url) {
                WebFragment.this.refreshPage();
            }

            @Override
            public void shareSuccess(Platform platform) {
                showErrorMsg(getString(R.string.succeed_to_share));
            }

            @Override
            public void shareFailure(Platform platform, Throwable throwable) {
                String msg = getString(R.string.fail_to_share);
                if (throwable != null) {
                    // A missing-client exception from the messaging share gets a dedicated
                    // message; other failures use the generic string.
                    if (throwable instanceof WechatClientNotExistException) {
                        msg = "没有安装微信客户端";
                    }
                }
                showErrorMsg(msg);
            }

            @Override
            public void shareCancel(Platform platform) {
                showErrorMsg(getString(R.string.cancel_to_share));
            }

            @Override
            public void onShowSharePopupWindow() {
                showSharePopupWindowNew();
            }

            @Override
            public void onReceiveShareInfo(ShareInfo shareInfo) {
                super.onReceiveShareInfo(shareInfo);
                // With no picture given as URL, Base64 or bitmap and no link, the link falls back
                // to baseUrl, then to share_url if baseUrl is empty.
                if (TextUtils.isEmpty(shareInfo.getPic())
                        && TextUtils.isEmpty(shareInfo.getPicBase64())
                        && shareInfo.getPicBitmap() == null) {
                    if (TextUtils.isEmpty(shareInfo.getLink())) {
                        shareInfo.setLink(baseUrl);
                    }
                    if (TextUtils.isEmpty(shareInfo.getLink())) {
                        shareInfo.setLink(share_url);
                    }
                }

                mShareInfo = shareInfo;
                mShareLink = shareInfo.getLink();
            }

            @Override
            public void onReceiveSharePic(String url) {
                mPicUrlStr = url;
            }

            @Override
            public void onShowLoading(String s) {
                showLoading();
            }

            @Override
            public void onCloseLoading(Uri uri) {
                closeLoading();
            }

            @Override
            public void onAlertToast(String content, int duration) {
                showErrorMsg(content);
            }

            @Override
            public void onAlertDialog(String callbackId, String title, String content, String leftText, String rightText) {
                showAlertDialog(callbackId, title, content, leftText, rightText);
            }

            @Override
            public void shouldOverrideUrlLoading(WebPageContract.IView view, String url) {
                // Each intercepted URL recomputes the login flag. The presenter then handles the
                // URL, given the start URL and the last share picture URL.
                mNeedLogin = mPresenter.parseNeedLoginData(url);
                mPresenter.handleActionUrl(baseUrl, url, mPicUrlStr);
            }
        };
        // Without a title bar from initTitleBar or the tab path, standalone views are created so
        // the builder has a close button and a right button to bind.
        if (mTitleBar == null) {
            mTitleBar = new TitleBar(getActivity());
            mTitleRightButton = new TextView(getActivity());
        }
        mCustomWebView = new CustomWebView.Builder(getContext())
                .webPageClient(pageClientClient)
                .appName(getAppName())
                .appVersion(getAppVersion())
                .appMainHost(getAppMainHost())
                .token(getToken())
                .wheatKey("YOUR_WECHAT_APP_ID")
                .deviceId(getDeviceId())
                .apiversion(getApiversion())
                .closePageButton(mTitleBar.getIbClose())
                .topRightButton(mTitleRightButton)
                .build();
        mCustomWebView.setBackgroundColor(Color.WHITE);
        mCustomWebView.getSettings().setLoadWithOverviewMode(false);
        // File pages may not read other file URLs or universal origins, and overview mode is off.
        mCustomWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mCustomWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Exposes this fragment to page JavaScript as tlcJsInvoker, which makes onBack callable.
        // The mini program bridge is exposed as nativeBc.
        mCustomWebView.addJavascriptInterface(this, "tlcJsInvoker");
        webAppInterfaceBC = new WeChatMiniProgramBridge(getContext());
        mCustomWebView.addJavascriptInterface(webAppInterfaceBC, "nativeBc");
        root_cotainer.addView(mCustomWebView);
        Analytics.trackWebView(mCustomWebView, false, true);
    }

    public String getAppVersion() {
        return ClipboardHelper.getAppVersion();
    }

    public String getAppName() {
        return "financeapp";
    }

    public String getApiversion() {
        return "v2";
    }

    public String getToken() {
        return AldatorApplication.getSharedPreferences("token");
    }

    public String getAppMainHost() {
        return "www.webapp.example";
    }

    public String getDeviceId() {
        return ClipboardHelper.getRefId();
    }

    private void printShareParams(String tag) {
        Logger.t(TAG).d(String.format(tag, share_title, share_url, share_des, default_image));
    }

    /**
     * Stores the URL and tab flag as arguments. initParamsAndView reads them only when the
     * activity intent has no URL extra.
     */
    public static WebFragment newInstance(String baseUrl, boolean isTab) {
        WebFragment newFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_TAB, isTab);
        bundle.putString(URL_STR, baseUrl);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    private boolean isTab;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_web_page;
    }

    @Override
    public void initInject() {
        // Registers with EventBus after injection so onEventMainThread gets login events;
        // onDestroy unregisters.
        getFragmentComponent().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initParamsAndView() {
        // The intent extra wins over the arguments, and isTab stays false unless the URL comes
        // from the arguments.
        String url = getActivity().getIntent().getStringExtra(URL_STR);
        if (TextUtils.isEmpty(url)) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                isTab = arguments.getBoolean(IS_TAB);
                url = arguments.getString(URL_STR);
            }
        }
        // Tab instances get their own title bar and right button here.
        if (isTab) {
            mTitleBar = new TitleBar(getActivity());
            mTitleRightButton = new TextView(getActivity());
        }

        mPresenter.processPDFPath(url);

        // Example: a URL with open=external opens in the browser and finishes. open=redirect posts
        // a RedirectType with this class name and finishes. Any other value loads in the web view.
        Uri uri = Uri.parse(url);
        String openType = uri.getQueryParameter("open");
        if (TextUtils.equals(openType, OPEN_EXTERNAL)) {
            LinkRouter.openInBrowser(mContext, url);
            finishPage();
        } else if (TextUtils.equals(openType, OPEN_REDIRECT)) {
            RxBus.getInstance().post(new RedirectType(getClass().getSimpleName(), url));
            finishPage();
        } else {
            baseUrl = mPresenter.changeToHttps(url);
            mNeedLogin = mPresenter.parseNeedLoginData(url);

            changeScreenOn();

            initWebViewParams();
            initSharePopupWindow();
            // For the app's own host with a logged-in user, the page is not loaded here; loading
            // is left to the presenter's session request. Otherwise the page loads directly.
            if (mPresenter.isAldatorHost(baseUrl) && AldatorApplication.isLogin()) {
                mPresenter.getSessionId(baseUrl, true);
            } else {
                loadPage(baseUrl);
            }

            // Fixes the right button width at 45 dp, converted to pixels for the screen density.
            mTitleRightButton.setWidth(DisplayUtils.dpToPx(getActivity(), 45f));
        }
    }

    /**
     * Adopts the host's title bar and shows its back button. The right button's text is blanked
     * and it is disabled, and the right text view stays invisible until the page configures it.
     */
    public void initTitleBar(@NonNull TitleBar mTitleBar) {
        this.mTitleBar = mTitleBar;
        mTitleBar.setLeftImageButtonVisibility(View.VISIBLE)
                .setRightText("")
                .setRightButtonEnabled(0)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        mTitleRightButton = mTitleBar.getTitleRightTextView();
        mTitleRightButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void loadPage(String webUrl) {
        LinkRouter.passThrough(webUrl);
        loadUrl(webUrl);
        // Shows a loading overlay keyed to this class; onProgressChanged at 100 dismisses it.
        ViewUtils.showOverlayForClass(WebFragment.class, mCustomWebView, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void loadUrl(String webUrl) {
        if (mCustomWebView != null) {
            // The analytics hook is given the view and URL before the actual load.
            JSHookAop.loadUrl(mCustomWebView, webUrl);
            mCustomWebView.loadUrl(webUrl);
        }
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 17 is treated as a picked image: its path is Base64-encoded and passed
        // to the presenter with the requestCode, and an empty path is ignored. Every other result
        // goes to the page client.
        if (resultCode == 17) {
            String originPath = ImagePickerResult.obtainPath(data);
            if (!TextUtils.isEmpty(originPath)) {
                String base64 = ImageBase64Encoder.encode(originPath);
                mPresenter.setImageBase64(base64, requestCode);
                Logger.i("base64=" + base64);
            }
        } else {
            IWebPageClient webPageClient = mCustomWebView.getWebPageClient();
            if (webPageClient != null) {
                webPageClient.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Called from page JavaScript on a WebView background thread, so goBack is posted to the
     * content view to run on the UI thread. Only scope 0 acts. With app_close_page_flag 1 the
     * activity finishes; with 0 the web view steps back.
     */
    @JavascriptInterface
    public void onBack(int scope) {
        if (scope == 0) {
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

    /**
     * URLs containing a fixed path fragment finish the activity instead of going back; a null URL
     * goes back.
     */
    public void onBackPressed() {
        if (mCustomWebView.getUrl() != null
                && mCustomWebView.getUrl().contains("digitalin.com.cn/resinfin")) {
            finishPage();
        } else {
            goBack();
        }
    }

    /**
     * Marks a close request, which onBack later reads, and asks the presenter for back info with
     * scope 1.
     */
    public void onCloseButtonClicked(View v) {
        app_close_page_flag = 1;
        mPresenter.loadBackInfo(1);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int configuration = newConfig.orientation;
        // Landscape swaps the force-not-fullscreen flag for fullscreen, portrait does the reverse,
        // and other orientations change nothing.
        switch (configuration) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed and nulled before super, so later null-checked calls such as
        // loadUrl and goBack do nothing.
        if (mCustomWebView != null) {
            mCustomWebView.destroy();
            mCustomWebView = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventType event) {
        // Login or either registration success refreshes the page, so own-host pages fetch a new
        // session id.
        if (event == EventType.login_success || event == EventType.regist_success || event == EventType.regist_success_three) {
            refreshPage();
        }
    }

    public void onLeftButtonClicked(View v) {
        app_close_page_flag = 0;
        mPresenter.loadBackInfo(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Errors from the web view's pause are printed and swallowed so the fragment lifecycle
        // carries on.
        try {
            if (mCustomWebView != null) {
                mCustomWebView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReload() {
        if (mCustomWebView != null) {
            mCustomWebView.reload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        IWebPageClient webPageClient = mCustomWebView.getWebPageClient();
        if (webPageClient != null) {
            webPageClient.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (mCustomWebView != null) {
                mCustomWebView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first resume only clears the flag. On later resumes, if the presenter says the URL
        // should refresh, refreshPage runs with false, so pages off the app's host reload.
        // Otherwise the presenter injects its on-show script.
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            mPresenter.changePushPermissionState();
            String url = mCustomWebView.getUrl();
            if (!TextUtils.isEmpty(url)) {
                if (mPresenter.shouldRefresh(url)) {
                    refreshPage(isFirstLoad);
                } else {
                    mPresenter.injectOnShowJs(url);
                }
            }
        }
    }

    public void onRightButtonClicked(View v) {
        // Login-required pages send logged-out users to login first. A tag under R.id.link
        // containing customer_service opens the feedback link. Anything else goes to the web
        // view's top-right handler.
        if (mNeedLogin && !AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        Object obj = v.getTag(R.id.link);
        if (obj != null) {
            String code = (String) obj;
            if (!TextUtils.isEmpty(code) && code.contains("customer_service")) {
                CustService.getInstance(AldatorApplication.appContext).openFeedbackShortLink(code);
                return;
            }
        }
        mCustomWebView.onTopRightButtonClick(v);
    }

    @Override
    public void setTitleText(String title) {
        if (null != mTitleBar) {
            mTitleBar.setTitleText(title);
        }
    }

    @Override
    public void showNeverAskAgainDialog() {
        PermissionDialogUtils.showPermissionDialog(getContext(), "读写手机存储");
    }

    @Override
    public void showSharePopupWindowNew() {
        // Shown at the bottom centre of the window holding the right title view;
        // initSharePopupWindow must have run.
        mNewPopupWindow.showAtLocation(mTitleBar.getTitleRightTextView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void aliPay(String content) {
        AlipayHelper alipayHelper = AlipayHelper.getInstance();
        alipayHelper.pay(getActivity(), content);
    }

    @Override
    public void goBack() {
        if (mCustomWebView != null) {
            mCustomWebView.onPageBack();
        }
    }

    @Override
    public void finishPage() {
        getActivity().finish();
    }


    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void clearHistory() {
        if (mCustomWebView != null) {
            mCustomWebView.clearHistory();
        }
    }

    /**
     * Refreshes with isFirstLoad false, so pages off the app's host reload.
     */
    private void refreshPage() {
        refreshPage(false);
    }

    /**
     * Does nothing until the page has sent share info. Example: with no picture and no stored
     * link, the current web view URL becomes mShareLink. UTM parameters from the title and keyword
     * are added, the result is set as the link, and the info is shared with the page client passed
     * along.
     */
    private void share(String platformName, String keyword) {
        if (mShareInfo != null) {
            mShareInfo.setPlatform(platformName);
            if (TextUtils.isEmpty(mShareInfo.getPic())
                    && TextUtils.isEmpty(mShareInfo.getPicBase64())
                    && mShareInfo.getPicBitmap() == null
                    && TextUtils.isEmpty(mShareLink)) {
                mShareLink = mCustomWebView.getUrl();
            }
            String link = UtmHelper.appendUtmParams(mShareLink, mShareInfo.getTitle(), keyword);
            mShareInfo.setLink(link);
            ShareHelper.share(mContext, mShareInfo, mCustomWebView.getWebPageClient());
        }
    }

    /**
     * Own-host pages get a fresh session id from the presenter. Other pages reload only when
     * isFirstLoad is false.
     */
    private void refreshPage(boolean isFirstLoad) {
        Uri uri = Uri.parse(baseUrl);
        String host = uri.getHost();
        if (mPresenter.isAldatorHost(host)) {
            mPresenter.getSessionId(baseUrl);
        } else if (!isFirstLoad) {
            onReload();
        }
    }

    /**
     * Shows a page's alert. The right button defaults to a fixed confirm label, and a left button
     * appears only when left text is given. The title shows only when non-empty, and touches
     * outside do not dismiss it. Left reports cancel and right reports confirm to the page under
     * callbackId.
     */
    private void showAlertDialog(final String callbackId, String title, String content, String leftText, String rightText) {
        boolean hasLeft = !TextUtils.isEmpty(leftText);
        if (TextUtils.isEmpty(rightText)) {
            rightText = "确定";
        }
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.setCanceledOnTouchOutside(false);
        if (hasLeft) {
            dialog.btnText(leftText, rightText);
        } else {
            dialog.btnText(rightText);
        }
        dialog.isTitleShow(!TextUtils.isEmpty(title))
                .title(title)
                .content(content)
                .style(1)
                .btnNum(hasLeft ? 2 : 1)
                .btnTextColor(Color.parseColor("#64A4E7"), Color.parseColor("#64A4E7"))
                .btnTextSize(18f, 18f)
                .show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onLeftBtnClick() {
                mCustomWebView.onCancel(callbackId);
            }

            @Override
            public void onRightBtnClick() {
                mCustomWebView.onConfirm(callbackId);
            }
        });
    }
}
