/*
 * Hosts a course test page in a WebView that is loaded with an Authorization header built from
 * stored token preferences. Navigation to course audio result URLs is intercepted: the URL picks a
 * success or failure share text, then a share popup opens whose callbacks share that text and URL
 * to social targets. A share_success EventBus event then asks the server for a share reward for
 * this course, and a ReloadEvent reloads the page. The instance is registered on EventBus from
 * onCreate to onDestroy so these events can reach it.
 */
package com.aldator.talicaiclient_;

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

import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TokenInfo;
import com.aldator.network.HttpClientManager;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.PointService;
import com.aldator.network.service.UserService;
import com.aldator.utils.CookieUtils;
import app.util2.LinkRouter;
import com.aldator.utils.LoadingUtils;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.ShareUtils;
import com.aldator.utils.PromptManager;
import com.aldator.view.CoursePopupWindow;
import com.aldator.view.TestSharePopupWindow;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.CookieJar;

public class TestPageActivity extends BaseActivity {
    /**
     * These three constants are intent extra keys that invoke writes and onCreate reads back.
     */
    private static final String LOAD_URL = "test";
    /**
     * Cookie template filled with the user id and server session id; e.g. uid 42 and session "abc"
     * give "athena-session=42:abc".
     */
    private static final String SESSION_ID = "athena-session=%d:%s";
    private static final String COURSE_ID = "course_id";
    private static final String COURSE_NAME = "course_name";
    private static final String AUDIO = "#点击马上参加直播课堂#";

    /**
     * Static, so the last chosen text is shared by every instance; it is set before the popup
     * opens and read by each share callback.
     */
    public static String share_text;
    public static final String SHARE_SUCCESS_PROMPT = "";
    public static final String SHARE_TEXT_TEST_SUCCESS = "我正在听理财直播，成功闯关并获得一笔不菲的奖励，你也快来试试吧~";
    public static final String SHARE_TEXT_TEST_FAIL = "老师说听直播的时候不能开小差，你看我就是活生生的例子啊~";
    private String url;
    private long course_id;
    private String courseName;
    /**
     * Holds the intercepted result URL that all share targets send.
     */
    private String SHARE_URL;
    private WebView webView;

    public static void invoke(Context context, String url, long course_id, String name) {
        Intent intent = new Intent(context, TestPageActivity.class);
        intent.putExtra(LOAD_URL, url);
        intent.putExtra(COURSE_ID, course_id);
        intent.putExtra(COURSE_NAME, name);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_webpage);
        // Paired with unregister in onDestroy so events stop arriving once the activity is gone.
        EventBus.getDefault().register(this);
        url = getIntent().getStringExtra(LOAD_URL);
        // A missing course id becomes 0, which is what shareGetPoints would then send.
        course_id = getIntent().getLongExtra(COURSE_ID, 0);
        courseName = getIntent().getStringExtra(COURSE_NAME);
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        webView = (WebView) findViewById(R.id.webView);
        String defaultUserAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(NetworkUtils.buildUserAgent(defaultUserAgent));
        webView.getSettings().setDefaultTextEncodingName("utf8");
        // JavaScript, DOM storage and script-opened windows are enabled for the page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        int color = getResources().getColor(R.color.color_C84A4A4A);
        webView.setBackgroundColor(color);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs containing this course audio prefix open the share popup; they are
                // never loaded in the WebView.
                if (url.contains("http://www.wealthclass.example/audio/course/")){
                    // Any occurrence of "true" or "success" anywhere in the URL selects the
                    // success text; every other URL gets the failure text.
                    if (url.contains("true")||url.contains("success")){
                        share_text = SHARE_TEXT_TEST_SUCCESS;
                    }else {
                        share_text = SHARE_TEXT_TEST_FAIL;
                    }
                    SHARE_URL = url;
                    TestSharePopupWindow sharePopupWindow = new TestSharePopupWindow(TestPageActivity.this,null,203,false);
                    addNewPopupWindowListen(sharePopupWindow);
                    sharePopupWindow.showAtLocation(webView,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                }else {
                    // Other URLs are loaded by this same WebView via the one-argument loadUrl,
                    // which does not pass the header map that loadPage adds.
                    webView.loadUrl(url);
                }
                // Returning true tells the WebView the navigation was already handled, in both
                // branches.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops any page whose certificate fails to verify.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The spinner is hidden both here and at 100 percent progress, whichever comes
                // first.
                LoadingUtils.hideLoading(TestPageActivity.this);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    LoadingUtils.hideLoading(TestPageActivity.this);
                }
            }
        });
        // 左上角返回按钮的点击事件
        findViewById(R.id.leftButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 结束当前页面
                TestPageActivity.this.finish();
            }
        });

        loadPage();
    }

    /**
     * Fetches a session token and stores it as a cookie, then reloads the page in onComplete even
     * when the fetch failed.
     */
    private void getSessionId() {
        UserService.getSessionToken(new ResponseCallback<TokenInfo>() {

            @Override
            public void onSuccess(int code, TokenInfo result) {
                String sessionId = result.getSession_id();
                syncCookies(sessionId);
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
            }

            @Override
            public void onComplete() {
                loadPage();
            }
        });
    }

    private void shareGetPoints() {
        PointService.shareReward(course_id, new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(int i, Map<String, String> messageMap) {
                if (messageMap != null && messageMap.get("message") != null) {
                    PromptManager.showAppToast(getApplicationContext(), messageMap.get("message"));
                }
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
                if (errorInfo != null && errorInfo.getMessage() != null) {
                    PromptManager.showAppToast(getApplicationContext(), errorInfo.getMessage());
                }
            }
        });

    }

    private void syncCookies(final String sessionId) {
        CookieJar cookieJar = HttpClientManager.getInstance().getOkHttpClient().cookieJar();

        long uid = AldatorApplication.getSharedPreferencesLong("user_id");
        // The cookie is set for the current page url through the OkHttp client's cookie jar.
        String sessionIdCookie = String.format(SESSION_ID, uid, sessionId);
        CookieUtil.setCookies(url, cookieJar, sessionIdCookie);

    }

    private void loadPage() {
        LoadingUtils.showLoading(this, webView, R.drawable.anim_loading, R.string.loading);
        // The page url passes through LinkUtils.buildLoadUrl before loading.
        String urlWithParam = LinkUtils.buildLoadUrl(url);
        String accessToken = AldatorApplication.getSharedPreferences("token_type") + " " + AldatorApplication.getSharedPreferences("token");
        Map<String, String> map = new HashMap<>();
        // The header is added only when the "token_type token" string is not blank and contains no
        // "null"; if either stored value is a null String, concatenation produces "null" and the
        // header is skipped.
        if (!(accessToken.trim().length() == 0) && !(accessToken.contains("null")))
            map.put("Authorization", accessToken);
        webView.loadUrl(urlWithParam, map);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first walks the WebView's history and falls through to the default handling
            // only when there is nothing to go back to.
            if (webView.canGoBack()) {
                // 返回上一个页面
                webView.goBack();
                return true;
            } else {
                return super.onKeyUp(keyCode, event);
            }

        } else {
            return super.onKeyUp(keyCode, event);
        }
    }


    /**
     * Any posted ReloadEvent reloads the page with a fresh spinner and header.
     */
    public void onEventMainThread(ReloadEvent event) {
        loadPage();
    }

    public void onEventMainThread(EventType event) {
        // Only share_success triggers the reward request; other event types are ignored.
        if (EventType.share_success == event) {
            //求服务器获取奖励
            shareGetPoints();
        }
    }

    private void addNewPopupWindowListen(CoursePopupWindow sharePopupWindow) {
        // Each share target reads SHARE_URL and share_text when tapped, so they use the values set
        // by the most recent intercepted URL; the remaining callbacks do nothing.
        sharePopupWindow.addClickCallback(new CoursePopupWindow.ShareListener() {
            @Override
            public void onShareToWechatMoments() {
                final String shareUrl = SHARE_URL;
                ShareUtils.shareToWechatMoments(getApplicationContext(), AUDIO + courseName, shareUrl, null, share_text, SHARE_SUCCESS_PROMPT);
            }

            @Override
            public void onShareToWechat() {
                final String shareUrl = SHARE_URL;
                ShareUtils.shareToWechat(getApplicationContext(), AUDIO + courseName, shareUrl, null, share_text, SHARE_SUCCESS_PROMPT);
            }

            @Override
            public void onShareToSinaWeibo() {
                final String shareUrl = SHARE_URL;
                // For Sina Weibo the prefix is joined to the share text instead of the course
                // name.
                ShareUtils.shareToSinaWeibo(getApplicationContext(), AUDIO + share_text, shareUrl, null, SHARE_SUCCESS_PROMPT);
            }

            @Override
            public void onShareToQzone() {
                final String shareUrl = SHARE_URL;
                ShareUtils.shareToSinaWeibo(getApplicationContext(), AUDIO + share_text, shareUrl, null, share_text, SHARE_SUCCESS_PROMPT);
            }

            @Override
            public void onShareToQQ() {
                final String shareUrl = SHARE_URL;
                ShareUtils.shareToQQ(getApplicationContext(), AUDIO + courseName, shareUrl, null, share_text, SHARE_SUCCESS_PROMPT);
            }

            @Override
            public void onReport() {

            }

            @Override
            public boolean onClickCollectBtn(boolean isCollected) {
                return false;
            }

            @Override
            public void copeLink() {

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
     * Marker type with no data; posting it on EventBus reloads the page.
     */
    public static class ReloadEvent {

    }
}
