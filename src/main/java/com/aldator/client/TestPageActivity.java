/*
 * Hosts a course quiz page in a WebView. It loads the page with an Authorization header built from
 * the stored token, catches result links from the page to open a share popup, and requests share
 * points once a share succeeds. The URL, course id and course name come from the intent that
 * invoke writes. onCreate registers with EventBus before building the WebView, and onDestroy
 * unregisters. The caught result link becomes SHARE_URL and picks share_text, and the popup's
 * share callbacks later read both of them.
 */
package com.aldator.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TokenInfo;
import com.aldator.utils.PromptManager;
import com.aldator.view.CoursePopupWindow;
import com.aldator.view.TestSharePopupWindow;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.network.HttpClient2;
import app.api.PointsApi;
import app.api.UserApi;
import app.util2.ViewUtils;
import app.util2.CookieUtils;
import app.util2.LinkRouter;
import app.util2.AppUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.CookieJar;
import com.aldator.utils.ShareHelper;

/**
 * 测试webview页面
 */

public class TestPageActivity extends BaseActivity {

    private WebView webView;

    private String url;
    private String courseName;
    private long course_id;

    /**
     * Intent extra keys used by both invoke and onCreate, so the writer and the reader must stay
     * on the same constants.
     */
    private static final String LOAD_URL = "test";
    private static final String COURSE_ID = "course_id";
    private static final String COURSE_NAME = "course_name";
    /**
     * Set only when a result link is caught in shouldOverrideUrlLoading. The share callbacks send
     * it as the link, so it is still null if they run before any link is caught.
     */
    private String SHARE_URL;
    private static final String AUDIO = "#点击马上参加直播课堂#";
    /**
     * Cookie pattern filled by syncCookies: user 42 with session abc gives athena-session=42:abc.
     */
    private static final String SESSION_ID = "athena-session=%d:%s";

    /**
     * Static, so the result text chosen last is shared by every instance of this activity until
     * the next result link overwrites it.
     */
    public static String share_text;
    public static final String SHARE_TEXT_TEST_SUCCESS = "我正在听理财直播，成功闯关并获得一笔不菲的奖励，你也快来试试吧~";
    public static final String SHARE_TEXT_TEST_FAIL = "老师说听直播的时候不能开小差，你看我就是活生生的例子啊~";
    public static final String SHARE_SUCCESS_PROMPT = "";


    /**
     * Serves as an EventBus event type here: posting an instance makes
     * onEventMainThread(DimenUtils) reload the page.
     */
    public static class DimenUtils {
    }



    /**
     * Starts this screen for a result with request code 0. The context must be an Activity, or the
     * cast throws ClassCastException.
     */
    public static void invoke(Context context, String url, long couserId, String courseName) {
        Intent it = new Intent(context, TestPageActivity.class);
        it.putExtra(LOAD_URL, url);
        it.putExtra(COURSE_ID, couserId);
        it.putExtra(COURSE_NAME, courseName);
        ((Activity) context).startActivityForResult(it, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_webpage);
        // Paired with the unregister in onDestroy. Without it, neither the reload event nor
        // share_success would reach this activity.
        EventBus.getDefault().register(this);
        url = getIntent().getStringExtra(LOAD_URL);
        // A missing course id defaults to 0, and that 0 is what shareGetPoints later sends.
        course_id = getIntent().getLongExtra(COURSE_ID, 0);
        courseName = getIntent().getStringExtra(COURSE_NAME);
        initView();
    }

    @Override
    public void onDestroy() {
        // Stops and destroys the WebView before the activity goes. The null check covers a destroy
        // that comes before initView assigned the field.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread, which loadPage needs because it touches the
     * WebView and the overlay.
     */
    public void onEventMainThread(DimenUtils event) {
        loadPage();
    }

    /*
    * 通过点击回退事件来改变默认返回键的操作，使得返回上一层WebView，而不是返回到上一个Activity
    * */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyUp(keyCode, event);
            }
        }
        return super.onKeyUp(keyCode, event);
    }


    /*设置 weview*/
    private void initView() {
        webView = (WebView) findViewById(R.id.webView);
        // Passes the stock user agent through AppUtils.appendUserAgent and writes the result back,
        // so every request from this WebView carries it.
        String ua = webView.getSettings().getUserAgentString();
        ua = AppUtils.appendUserAgent(ua);
        webView.getSettings().setUserAgentString(ua);
        webView.getSettings().setDefaultTextEncodingName("utf8"); //设置文字编码
        /*
         * 设置是否支持JavaScript
         */
        webView.getSettings().setJavaScriptEnabled(true);
        // Window opening from scripts, plugins, overview layout and DOM storage are all switched
        // on alongside JavaScript for the quiz page.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);

        final int mColor = getResources().getColor(R.color.color_C84A4A4A);
        webView.setBackgroundColor(mColor);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Both page-finished and 100% progress dismiss the overlay that loadPage shows, so
                // whichever comes first clears it.
                super.onPageFinished(view, url);
                ViewUtils.dismissOverlay(TestPageActivity.this);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Result links under the course audio path are not opened. A link containing true
                // or success anywhere picks the success text (for example ...?result=true), and
                // any other link picks the failure text. The link is then stored as SHARE_URL and
                // the share popup opens at the bottom.
                if (url.contains("http://www.finance.example/audio/course/")) {
                    if(url.contains("true") || url.contains("success")){
                      TestPageActivity.share_text = SHARE_TEXT_TEST_SUCCESS;
                    }else {
                        TestPageActivity.share_text = SHARE_TEXT_TEST_FAIL;
                    }
                    TestPageActivity.this.SHARE_URL = url;
                    TestSharePopupWindow sharePopupWindow = new TestSharePopupWindow(TestPageActivity.this, null, 203, false);
                    addNewPopupWindowListen(sharePopupWindow);
                    sharePopupWindow.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    return true;
                }
                // Every other link gets the hook call with the same URL, then loads in this same
                // WebView and is reported as handled.
                JSHookAop.loadUrl(webView, url);
                webView.loadUrl(url);
                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    ViewUtils.dismissOverlay(TestPageActivity.this);
                }
            }
        });

        // The left title-bar button closes the page, and the click is recorded for tracking after
        // finish is requested.
        findViewById(R.id.leftButton).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                TestPageActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The first load comes after both clients are attached, so its finish and progress
        // callbacks are received.
        loadPage();
    }

    /**
     * Only the share callbacks do work. Each one builds its title from AUDIO plus either
     * share_text or courseName, and sends SHARE_URL as the link.
     */
    private void addNewPopupWindowListen(CoursePopupWindow window) {
        window.addClickCallback(new CoursePopupWindow.SimpleCallback() {
            @Override
            public void copeLink() {

            }

            @Override
            public void onShareToSinaWeibo() {
                // Weibo and Qzone put the result text in the title. QQ and both WeChat targets use
                // the course name as the title and pass the result text as a separate argument.
                ShareHelper.shareWeiboWithToast(getApplicationContext(), AUDIO + TestPageActivity.this.share_text, SHARE_URL, null, SHARE_SUCCESS_PROMPT);
            }

            @Override
            public void onShareToQQ() {
                ShareHelper.shareQQWithToast(getApplicationContext(), AUDIO + courseName, SHARE_URL, null, TestPageActivity.this.share_text, SHARE_SUCCESS_PROMPT);
            }

            @Override
            public void onShareToQzone() {
                ShareHelper.shareQZoneWithToast(getApplicationContext(), AUDIO + TestPageActivity.this.share_text, SHARE_URL, null, TestPageActivity.this.share_text, SHARE_SUCCESS_PROMPT);
            }

            @Override
            public void onShareToWechatMoments() {
                ShareHelper.shareWechatMomentsWithToast(getApplicationContext(), AUDIO + courseName, SHARE_URL, null, TestPageActivity.this.share_text, SHARE_SUCCESS_PROMPT);
            }

            @Override
            public void onShareToWechat() {
                ShareHelper.shareWechatWithToast(getApplicationContext(), AUDIO + courseName, SHARE_URL, null, TestPageActivity.this.share_text, SHARE_SUCCESS_PROMPT);
            }

            @Override
            public boolean onClickCollectBtn(boolean isChecked) {
                return false;
            }

            @Override
            public void onReport() {

            }

            @Override
            public void onFeedback() {

            }

            @Override
            public void onDelete() {

            }

            @Override
            public void reload() {

            }
        });
    }

    /**
     * 获取session并同步到cookie
     */
    private void getSessionId() {
        // onFinish reloads the page whatever the outcome, so the page loads even when no session
        // cookie was synced. A success also syncs the cookie.
        UserApi.getSession(new TypedCallback<TokenInfo>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onSuccess(int statusCode, TokenInfo data) {
                String sessionId = data.getSession_id();
                syncCookies(sessionId);
            }

            @Override
            public void onFinish() {
                loadPage();
            }
        });
    }

    private void loadPage() {
        // Shows the loading overlay that the page-finished and progress callbacks later dismiss.
        ViewUtils.showOverlayOnLayout(this, webView, R.drawable.anim_loading, R.string.loading);
        String loadUrl = url;
        LinkRouter.passThrough(loadUrl);

        // deliver authorization
        String bearer = AldatorApplication.getSharedPreferences("token_type") + " " + AldatorApplication.getSharedPreferences("token");
        Map<String, String> params = new HashMap<>();
        if (bearer.trim().length() != 0 && !bearer.contains("null")) {
            params.put("Authorization", bearer);
        }
        JSHookAop.loadUrl(webView, loadUrl, params);
        webView.loadUrl(loadUrl, params);
    }


    /**
     * 分享闯关成功或失败后给积分
     */
    private void shareGetPoints() {
        // Both outcomes only show a toast, and only when the server supplied a message.
        PointsApi.getShareExam(course_id, new TypedCallback<Map<String, String>>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (error != null && error.getMessage() != null) {
                    PromptManager.showAppToast(TestPageActivity.this.getApplicationContext(), error.getMessage());
                }
            }

            @Override
            public void onSuccess(int statusCode, Map<String, String> data) {
                if (data != null && data.get("message") != null) {
                    PromptManager.showAppToast(TestPageActivity.this.getApplicationContext(), data.get("message"));
                }
            }

        });
    }

    /*
          * 同步 cookies 的 session
          */
    private void syncCookies(String sessionId) {
        // The session cookie is written for the page URL through the shared HTTP client's cookie
        // jar, using the user id stored in preferences.
        CookieJar cookieJar = HttpClient2.getInstance().getClient().cookieJar();
        long userId = AldatorApplication.getSharedPreferencesLong("user_id");
        String sessionIdString = String.format(SESSION_ID, userId, sessionId);
        CookieUtils.syncCookieStrings(url, cookieJar, sessionIdString);
    }

    /**
     * Only share_success triggers the points request; every other event type is ignored.
     */
    public void onEventMainThread(EventType eventType) {
        if (EventType.share_success == eventType) {
            shareGetPoints();
        }
    }
}
