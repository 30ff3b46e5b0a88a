/*
 * Shows one web page in a web view and builds a title bar, a share popup, a script bridge and file
 * upload around it. The page URL comes from the launching intent after the presenter rewrites it.
 * initParamsAndView runs the setup in a fixed order, because every step reads baseUrl and the
 * first load needs the web view. Each finished load asks the presenter for share info, and URL
 * overrides go to the presenter. The share fields are set by the contract's View methods, the page
 * title and the `share` script call, and the popup callbacks read them. Back navigation pops mUrls
 * and walks web history before the page closes.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.main.WebPageContract;
import com.aldator.view.CoursePopupWindow;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import de.greenrobot.event.EventBus;

import com.orhanobut.logger.Logger;
import app.presenter.main.WebPagePresenter;
import app.util2.ViewUtils;
import app.util2.ClipboardHelper;
import app.util2.LinkRouter;
import app.util2.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import com.aldator.utils.ShareHelper;

/**
 * Registered with ARouter under this path; onRightButtonClicked navigates to "/base/webpage", a
 * different route, not back to this one.
 */
@Route(path = "/base/webpage/old")
public class WebPageActivityOld extends BaseActivity<WebPagePresenter> implements WebPageContract.View {

    /**
     * Used as the Logger tag in printShareParams.
     */
    public static final String TAG = "WebPageActivity";
    /**
     * Intent extra key read in initParamsAndView; the same literal "baseUrl" is passed by
     * onRightButtonClicked when it opens another page.
     */
    public static final String URL_STR = "baseUrl";
    /**
     * These five keys name the query parameters that share() appends to the page's base URL.
     */
    public static final String SHARE_TITLE_STR = "share-title";
    public static final String SHARE_URL_STR = "share-link";
    public static final String SHARE_ICON_URL_STR = "share-icon";
    public static final String SHARE_DESC_STR = "share-description";
    public static final String SHARE_PIC_URL_STR = "share-pic";
    /**
     * Request code matched in onActivityResult to pick out results from openFileChooserPage.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 256;

    /**
     * The web view is added to this container in code; it is not part of the layout.
     */
    @BindView(R.id.root_cotainer)
    public ViewGroup root_cotainer;

    /**
     * Created in initWebViewParams and set to null by releaseWebview, which is why callers check
     * for null.
     */
    public WebView mWebView;
    private String baseUrl;
    /**
     * While true, the next share() script call only resets this flag and does not open the
     * appended URL.
     */
    private boolean mIsShare;
    /**
     * When non-empty, every share callback sends this picture instead of the link card;
     * setShareInfo clears it.
     */
    private String mPicUrlStr;
    /**
     * Starts INVISIBLE; goBack and changeTopRightButtonState decide later whether it shows.
     */
    private TextView mTitleRightButton;
    /**
     * Share fields written by setShareInfo, share() and onReceivedTitle, and read by the popup
     * callbacks.
     */
    public String share_title;
    public String share_url;
    public String default_image;
    public String share_des = null;
    private CoursePopupWindow mNewPopupWindow;
    /**
     * 0 after the back arrow, 1 after the close button; onBack reads it to choose between
     * finishing and going back.
     */
    private int app_close_page_flag;
    //页面是否已经再resume前加载过
    private boolean isFirstLoad = true;
    /**
     * setUrls pushes and goBack pops; a non-empty stack makes the close button visible when a page
     * starts.
     */
    private final Stack<String> mUrls = new Stack<>();//用来保存web页面的打开路径
    /**
     * Only set by the openFileChooser path and cleared once a result is delivered.
     */
    private ValueCallback<Uri> uploadFileValueCallback;
    /**
     * Only set by the onShowFileChooser path; onActivityResultAboveL always answers it and then
     * clears it.
     */
    private ValueCallback<Uri[]> uploadFilePathCallbackAboveL;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_web_page;
    }

    @Override
    public void initInject() {
        // The EventBus registration here is undone in onDestroy; events arrive in
        // onEventMainThread.
        getActivityComponent().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initParamsAndView() {
        final Intent intent = getIntent();
        final String urlStr = intent.getStringExtra(URL_STR);
        // Every later step reads baseUrl, so it must be assigned before the helpers below run.
        baseUrl = mPresenter.changeToHttps(urlStr);

        changeTitleStyle();
        changeScreenOn();
        // The web view must exist before loadPage, because loadUrl skips the load when mWebView is
        // null and the overlay is laid over it.
        initWebViewParams();
        initSharePopupWindow();
        loadPage();
    }

    private void changeTitleStyle() {
        if (TextUtils.isEmpty(baseUrl)) return;

        // This is a substring test on the whole URL, so "webview" in the path or in the query both
        // switch the title bar to white.
        if (baseUrl.contains("webview")) {
            mTitleBar.setTitleStyle(TitleBar.TitleStyle.WHITE);
            changeStyleToWhite();
        }
    }

    private void changeScreenOn() {
        if (TextUtils.isEmpty(baseUrl)) return;

        String isOnScreen = Uri.parse(baseUrl).getQueryParameter("screenon");
        if ("1".equals(isOnScreen)) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void initSharePopupWindow() {
        mNewPopupWindow = new CoursePopupWindow(mContext, mTitleBar, 0xce, false);
        mNewPopupWindow.addClickCallback(new CoursePopupWindow.SimpleCallback() {

            @Override
            public void onShareToQQ() {
                printShareParams("onShareToQQ--share_title:%s  share_url:%s   share_des:%s   default_image:%s");
                // A picture URL takes priority: when one is set, only the image is shared and the
                // title, link and description are ignored.
                if (TextUtils.isEmpty(mPicUrlStr)) {
                    ShareHelper.shareQQ(mContext, share_title, share_url, default_image, share_des);
                } else {
                    ShareHelper.shareImageToQQ(mContext, mPicUrlStr);
                }
            }

            @Override
            public void onShareToQzone() {
                printShareParams("onShareToQzone--share_title:%s  share_url:%s   share_des:%s   default_image:%s");
                if (TextUtils.isEmpty(mPicUrlStr)) {
                    ShareHelper.shareQZone(mContext, share_title, share_url, default_image, share_des);
                } else {
                    ShareHelper.shareImageToQQ(mContext, mPicUrlStr);
                }
            }

            @Override
            public void onShareToSinaWeibo() {
                printShareParams("onShareToSinaWeibo--share_title:%s  share_url:%s   share_des:%s   default_image:%s");
                if (TextUtils.isEmpty(mPicUrlStr)) {
                    // The link path for this target takes no description, and the image path sends
                    // the title plus the picture URL.
                    ShareHelper.shareWeibo(mContext, share_title, share_url, default_image);
                } else {
                    ShareHelper.shareTextToWeibo(mContext, share_title, mPicUrlStr);
                }
            }

            @Override
            public void onShareToWechat() {
                printShareParams("onShareToWechat--share_title:%s  share_url:%s   share_des:%s   default_image:%s");
                if (TextUtils.isEmpty(mPicUrlStr)) {
                    ShareHelper.shareWechat(mContext, share_title, share_url, default_image, share_des);
                } else {
                    ShareHelper.shareImage(mContext, mPicUrlStr, 1);
                }
            }

            @Override
            public void onShareToWechatMoments() {
                printShareParams("onShareToWechatMoments--share_title:%s  share_url:%s   share_des:%s   default_image:%s");
                if (TextUtils.isEmpty(mPicUrlStr)) {
                    ShareHelper.shareWechatMoments(mContext, share_title, share_url, default_image, share_des);
                } else {
                    ShareHelper.shareImage(mContext, mPicUrlStr, 2);
                }
            }

            @Override
            public void reload() {
                refreshPage();
            }

            @Override
            public void copeLink() {
                String targetUrl;
                if (baseUrl.contains("?")) {
                    targetUrl = String.format("%s&location=%s", baseUrl, "share_link");
                } else {
                    targetUrl = String.format("%s?location=%s", baseUrl, "share_link");
                }

                ClipboardHelper.copyToClipboard(mContext.getApplicationContext(), targetUrl);
                // The error-message helper is reused here to show a confirmation.
                showErrorMsg("已复制链接到剪贴板");
            }
        });
    }

    private void printShareParams(String share) {
        // The four %s slots are filled in the order title, url, description, image, which matches
        // the labels in every caller's format string.
        String shareInfo = String.format(share, share_title, share_url, share_des, default_image);
        Logger.t(TAG).d(shareInfo);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebViewParams() {
        // Built with the application context and added to root_cotainer in code, then configured
        // below.
        mWebView = new WebView(getApplicationContext());
        mWebView.setBackgroundColor(Color.WHITE);
        // Page scripts reach the bridge object under the name jsInvoker.
        mWebView.addJavascriptInterface(mContext, "jsInvoker");
        root_cotainer.addView(mWebView);

        WebSettings ws = mWebView.getSettings();
        String userAgent = ws.getUserAgentString();
        // The default user agent is kept and AppUtils appends to it.
        ws.setUserAgentString(AppUtils.appendUserAgent(userAgent));
        ws.setDefaultTextEncodingName("UTF-8");
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ws.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0之后https和http混合的情况，默认不显示http的连接
            ws.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setAppCacheEnabled(true);//开启HTML5中的Application Caches功能
        ws.setAllowFileAccess(true);//设置是否允许WebView使用File协议
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Page events flow back into the title bar, the share state and the presenter.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // releaseWebview loads about:blank, so skipping it here keeps teardown from
                // setting a title or requesting share info.
                if (!url.equals("about:blank")) {//过滤掉about:blank页面
                    setTitleText(view);
                    onLoadPageComplete(url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                //打开过其他页面时才显示关闭按钮
                if (mTitleBar != null) {
                    // The close button shows only after setUrls has pushed at least one entry.
                    mTitleBar.setCloseButtonEnabled(mUrls.size() > 0? View.VISIBLE: View.GONE);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The load is cancelled on every certificate error, so such pages do not display.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The presenter's answer is returned as is; true stops the web view from loading
                // the URL itself.
                return mPresenter.handleActionUrl(baseUrl, url, mPicUrlStr);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Removes the loading overlay that loadPage showed, once progress reaches 100.
                if (newProgress == 100) {
                    ViewUtils.dismissOverlay(mContext);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTitleBar.setTitleText(title);
                // share_title is only filled when it is empty, so values from share() or
                // setShareInfo are not overwritten.
                if (TextUtils.isEmpty(share_title)) {//若未指定分享title，默认使用h5页面的title
                    share_title = title;
                }
            }

            //extends WebChromeClient  android5.0及以上

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true commits this activity to calling onReceiveValue later, which
                // onActivityResultAboveL does.
                uploadFilePathCallbackAboveL = filePathCallback;
                openFileChooserPage();
                return true;
            }

            //extends WebChromeClient android5.0以下 (3.0+)
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType,
                                        String capture) {
                // Legacy callback; it is answered with a single Uri in onActivityResult.
                uploadFileValueCallback = valueCallback;
                openFileChooserPage();
            }
        });
    }

    private void onLoadPageComplete(String url) {
        //loadShareInfo每次页面加载成功后都要进行，
        mPresenter.loadShareInfo(baseUrl);

        if (mWebView != null) {
            mPresenter.processInsuranceFeedback(url);
        }
    }

    private void setTitleText(WebView view) {
        if (mTitleBar != null) {
            String title = view.getTitle();
            mTitleBar.setTitleText(title);
        }
    }

    private void loadPage() {
        final String str = baseUrl;
        // LinkRouter.passThrough sees the URL before it loads; the overlay stays until
        // onProgressChanged reports 100.
        LinkRouter.passThrough(str);
        loadUrl(str);

        ViewUtils.showOverlayOnLayout(this, mWebView, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The right text view is hidden until share() or goBack decides to show it.
        titleBar.setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.VISIBLE);

        mTitleRightButton = titleBar.getTitleRightTextView();
        mTitleRightButton.setVisibility(View.INVISIBLE);
    }


    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean showDialog) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLeftButtonClicked(View v) {
        // The flag is stored before asking the presenter, so a later onBack(0) script call knows
        // which button started it.
        app_close_page_flag = 0;
        mPresenter.loadBackInfo(0);
    }

    @Override
    public void onCloseButtonClicked(View v) {
        app_close_page_flag = 1;
        mPresenter.loadBackInfo(1);
    }

    @Override
    public void onRightButtonClicked(View v) {
        final Object tag = v.getTag(R.id.link);

        if (tag != null) {
            final String targetUrl = (String) tag;
            if (!TextUtils.isEmpty(targetUrl)
                    && !targetUrl.equalsIgnoreCase("action://share")) {
                ARouter.getInstance().build("/base/webpage").withString("baseUrl", targetUrl)
                        .navigation();
                return;
            }
        }

        mPresenter.loadShareInfo(baseUrl);
        showSharePopupWindow();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void goBack() {
        // With history left, the stack is popped and the web view goes back; otherwise the page
        // finishes.
        if (mWebView != null && mWebView.canGoBack()) {

            if (!mUrls.empty()) {
                mUrls.pop();//取出当前的路径
            }
            // The host check here gets the full baseUrl, and the right button shows only when that
            // check fails.
            if (mPresenter.isAldatorHost(baseUrl)) {
                mTitleRightButton.setVisibility(View.INVISIBLE);
            } else {
                mTitleRightButton.setVisibility(View.VISIBLE);
            }

            //禁止将页面的图片缓存到本地，避免本地报错
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.goBack();
        } else {
            finishPage();
        }
    }

    /**
     * Called by EventBus on the main thread; a login or either registration event refreshes the
     * page so it can pick up the new session.
     */
    public void onEventMainThread(EventType type) {
        if (type == EventType.login_success ||
                type == EventType.regist_success ||
                type == EventType.regist_success_three) {
            refreshPage();
        }
    }

    private void refreshPage() {
        refreshPage(false);
    }

    /**
     * When the host of baseUrl passes the presenter's check, a session id is requested instead of
     * a reload. For other hosts, the first resume (isInit true) does nothing because loadPage has
     * already loaded the page, and later calls reload it.
     */
    private void refreshPage(boolean isInit) {
        String host = Uri.parse(baseUrl).getHost();
        if (mPresenter.isAldatorHost(host)) {
            mPresenter.getSessionId(baseUrl);
        } else {
            if (!isInit) {//初始化的时候不自动刷新
                onReload();
            }
        }
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public void onReload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The first resume always goes through refreshPage(true) and clears isFirstLoad. Later
        // resumes refresh only when the presenter says so, and otherwise inject the on-show
        // script.
        if (isFirstLoad || mPresenter.shouldRefresh(baseUrl)) {
            refreshPage(isFirstLoad);
            isFirstLoad = false;
        } else {
            mPresenter.injectOnShowJs(baseUrl);
        }
    }

    /**
     * Script bridge call; page scripts pass the literal string "undefined" for a missing argument.
     * The baseUrl parameter hides the field of the same name, so every use of baseUrl in this
     * method means the page's argument.
     */
    @JavascriptInterface
    public void share(final String share_title,
                      final String share_url,
                      final String default_image,
                      final String share_des,
                      final String baseUrl,
                      final String picUrlStr,
                      String btn_text,
                      String btn_link,
                      final String shareFlag) {

        Logger.d("share params--title:" + share_title + "  shareUrl:" + share_url
                + "  imgUrl:" + default_image + "  desc:"
                + share_des + "  baseUrl:" + baseUrl + "  picUrlStr:"
                + picUrlStr + "  btn_text:" + btn_text
                + "  btn_link:" + btn_link);

        if ("undefined".equalsIgnoreCase(btn_text)
                || "undefined".equalsIgnoreCase(btn_link)) {
            // If either value is "undefined", both are dropped, so a custom button needs both a
            // text and a link.
            btn_text = btn_link = null;
        }
        boolean isAldatorHost = mPresenter.isAldatorHost(baseUrl);
        // For example, shareFlag "0" on a host that passes the check hides the button, while the
        // same flag on any other host shows it.
        boolean showRightButton = "1".equalsIgnoreCase(shareFlag) || !isAldatorHost;
        if (!"undefined".equalsIgnoreCase(picUrlStr)) {
            setSharePicUrl(picUrlStr);
        }
        initTopRightButtonState(btn_text, btn_link, showRightButton, isAldatorHost);

        // An "undefined" title stops here, after the picture and button updates but before any
        // share field changes.
        if ("undefined".equalsIgnoreCase(share_title)) return;

        // share_url is taken from share_url if given, else from the page's baseUrl argument, else
        // the current value is kept; passThrough runs on whichever is chosen.
        if (!TextUtils.isEmpty(share_url)) {
            LinkRouter.passThrough(share_url);
            this.share_url = share_url;
        } else if (!TextUtils.isEmpty(baseUrl)) {
            LinkRouter.passThrough(baseUrl);
            this.share_url = baseUrl;
        } else {
            String currentShareUrl = this.share_url;
            LinkRouter.passThrough(currentShareUrl);
            this.share_url = currentShareUrl;
        }

        this.share_title = share_title;
        this.default_image = default_image;
        this.share_des = share_des;

        //保存分享数据到map，方便url参数取用
        Map<String, String> params = new HashMap<>();
        params.put(SHARE_TITLE_STR, share_title);
        params.put(SHARE_URL_STR, this.share_url);
        params.put(SHARE_ICON_URL_STR, default_image);
        params.put(SHARE_DESC_STR, share_des);
        params.put(SHARE_PIC_URL_STR, picUrlStr);

        // mIsShare lets one call be consumed without navigating; otherwise baseUrl with the five
        // share parameters appended is opened through LinkRouter.
        if (mIsShare) {
            setShared(false);
        } else {
            final String appendResult = LinkRouter.appendQueryParams(baseUrl, params);
            LinkRouter.openUri(appendResult, this);
        }
    }

    /**
     * A text and link pair sets a custom button. Without one, showRightButton picks either a "分享"
     * button tagged with the share sentinel or a hidden button.
     */
    private void changeTopRightButtonState(final String btn_text, final String btn_link,
                                           final boolean showRightButton, final boolean isAldatorHost) {
        if (mTitleRightButton == null) return;

        if (!TextUtils.isEmpty(btn_text)
                && !TextUtils.isEmpty(btn_link)) {
            mTitleRightButton.setText(btn_text);
            mTitleRightButton.setTag(R.id.link, btn_link);
            mTitleRightButton.setVisibility(View.VISIBLE);
        } else {
            if (showRightButton) {
                mTitleRightButton.setVisibility(View.VISIBLE);
                mTitleRightButton.setText("分享");
                mTitleRightButton.setTag(R.id.link, "action://share");
            } else {
                mTitleRightButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void initTopRightButtonState(final String btn_text, final String btn_link,
                                         final boolean showRightButton, final boolean isAldatorHost) {
        if (mTitleRightButton == null) return;

        // post runs the change from the view's message queue rather than on the thread that called
        // the bridge method.
        mTitleRightButton.post(new Runnable() {
            @Override
            public void run() {
                changeTopRightButtonState(btn_text, btn_link, showRightButton, isAldatorHost);
            }
        });
    }


    @Override
    public void setShareInfo(String share_title, String share_url, String share_des, String default_image) {
        this.share_title = share_title;
        this.share_url = share_url;
        this.default_image = default_image;
        this.share_des = share_des;

        //每次获取到分享信息都先置空此字段
        this.mPicUrlStr = null;
    }

    @Override
    public void setSharePicUrl(String picUrlStr) {
        this.mPicUrlStr = picUrlStr;
    }

    @Override
    public void setShareUrl(String shareUrl) {
        share_url = shareUrl;
    }

    @Override
    public void showSharePopupWindow() {
        // The popup is anchored through the title bar's right text view and placed at the bottom,
        // centred horizontally.
        mNewPopupWindow.showAtLocation(mTitleBar.getTitleRightTextView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public CoursePopupWindow getSharePopupWindow() {
        return mNewPopupWindow;
    }

    @Override
    public void setShared(boolean isShared) {
        this.mIsShare = isShared;
    }

    @Override
    public void setUrls(String baseUrl) {
        // Each push makes the close button visible on the next page start, and goBack pops one
        // entry.
        mUrls.push(baseUrl);
    }

    @Override
    public void loadUrl(final String url) {
        // When the presenter sends the URL to an external browser, the web view does not load it.
        if (mPresenter.jumpExternalExplorer(url)) return;

        final Map<String, String> extraHeaders = ClipboardHelper.buildAuthHeaders(url);

        if (mWebView != null) {
            // The hook gets the same URL and headers just before the real load.
            JSHookAop.loadUrl(mWebView, url, extraHeaders);
            mWebView.loadUrl(url, extraHeaders);
        }
    }

    /**
     * 打开选择文件的chooser
     */
    private void openFileChooserPage() {
        // Accepts any openable content of any MIME type; the result returns to onActivityResult
        // with FILE_CHOOSER_RESULT_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "file chooser"),
                FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadFileValueCallback && null == uploadFilePathCallbackAboveL)
                return;
            // Null when the user cancels or no data comes back; the legacy callback receives this
            // value.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

            // The Lollipop-and-later callback is checked first, and it computes its own result
            // from the intent.
            if (uploadFilePathCallbackAboveL != null) {//android5.0及以上
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadFileValueCallback != null) {//android5.0以下
                uploadFileValueCallback.onReceiveValue(result);
                uploadFileValueCallback = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // When both are present, dataString replaces the clip list with a single-element
                // array. If neither is present, or the result is not OK, null reaches the
                // callback.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        uploadFilePathCallbackAboveL.onReceiveValue(results);
        // Clearing the callback lets the next chooser request start fresh and stops a second
        // delivery.
        uploadFilePathCallbackAboveL = null;
    }

    @JavascriptInterface
    public void onBack(int appId) {
        // Only appId 0 is handled. After the close button (flag 1) the page finishes; otherwise
        // goBack is posted to the content view's queue.
        if (appId == 0) {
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
        // The web view is released before the base class tears down, and EventBus is unregistered
        // last.
        releaseWebview();
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    private void releaseWebview() {
        try {
            if (mWebView != null) {
                // Loading about:blank first ends the current page before history is cleared and
                // the view is destroyed; any exception is only printed.
                JSHookAop.loadUrl(mWebView, "about:blank");
                mWebView.loadUrl("about:blank");
                mWebView.clearHistory();
                mWebView.stopLoading();
                mWebView.clearAnimation();
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
