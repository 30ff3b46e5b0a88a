/*
 * Hosts one page in a web view below a title bar. onCreate inflates the layout and calls initView.
 * initView wires the title bar first, then builds CustomWebView with an anonymous client that adds
 * request headers and keeps the latest share info, loads a fixed start address and adds the view
 * to the container. Title-bar clicks pass back navigation and the right button on to the web view,
 * and share outcomes appear as toasts.
 */
package com.lanbelio.view.webpage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.lanbelio.library.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class SimpleWebPageActivity extends AppCompatActivity implements View.OnClickListener {
    private View mNav_background;
    private ImageView mIv_back;
    private TextView mTitle_item_back;
    private TextView mTitle_item_message;
    private Button mTitle_item_ibt_right;
    private FrameLayout mFl_webview_container;
    private CustomWebView mCustomWebView;
    private ShareInfo mShareInfo;
    private String baseUrl;
    private String refresh;
    /**
     * Share-result listener that turns each outcome into a short toast. On error, a missing-client
     * exception gets its own message and any other throwable gets the generic failure text.
     */
    PlatformActionListener paListener = new PlatformActionListener() {
        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            if (throwable instanceof WechatClientNotExistException) {
                toastHere("\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
            } else {
                toastHere("\u5206\u4eab\u5931\u8d25");
            }
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            toastHere("\u5206\u4eab\u6210\u529f");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            toastHere("\u53d6\u6d88\u5206\u4eab");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_web_page);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        initTitleBar();

        mFl_webview_container = findViewById(R.id.fl_webview_container);
        // Anonymous client that adds to the base share handling by also storing the share info in
        // mShareInfo, and gives empty bodies to the title, native-link, url-override and popup
        // hooks.
        IWebPageClient client = new SimpleWebPageClient() {
            @Override
            public void onReceiveShareInfo(ShareInfo shareInfo) {
                // The super call keeps the base step of passing a non-empty picture address to
                // onReceiveSharePic before the info is stored.
                super.onReceiveShareInfo(shareInfo);
                mShareInfo = shareInfo;
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                // A new map is built on every call, so no caller can change a copy that another
                // caller holds.
                Map<String, String> requestHeaders = new HashMap<>();
                requestHeaders.put("X-Device-Info", "debug|Android|5.5.3|GSM-000000000000000|unknown-Google Nexus 5 - 5.0.0 - API 21 - 1080x1920|5.0|WIFI|2f8fb263daacf51b|cb81a3f9e87a4a04ab6daba0cf2035d0|000000000000000|1104a897928d954a10f");
                requestHeaders.put("Auth-Token", "AUTH_TOKEN_PLACEHOLDER");
                return requestHeaders;
            }

            @Override
            public void onShowSharePopupWindow() {

            }

            @Override
            public void onReceivedTitle(WebPageContract.IView view, String title) {

            }

            @Override
            public void loadNativeLink(String url) {

            }

            @Override
            public void shouldOverrideUrlLoading(WebPageContract.IView view, String url) {

            }
        };

        // mTitle_item_ibt_right must already be set by initTitleBar, or null reaches the builder.
        // Token, device id and API version are passed as empty strings, and both cookie callbacks
        // do nothing.
        mCustomWebView = new CustomWebView.Builder(this)
                .webPageClient(client)
                .appName(getAppName())
                .appVersion(getAppVersion())
                .appMainHost(getAppMainHost())
                .token("")
                .deviceId("")
                .apiversion("")
                .topRightButton(mTitle_item_ibt_right)
                .addCookieCallBack(new WebCookie() {
                    @Override
                    public void cleanCookie() {

                    }

                    @Override
                    public void syncCookie() {

                    }
                }).build();
        // Loading starts before the view is attached to the container, and the start address is
        // fixed in code.
        mCustomWebView.loadUrl("https://www.billing.example/bill/credit/activity/index2");
        mFl_webview_container.addView(mCustomWebView);
    }

    private void toastHere(final String content) {
        // Posting to the container shows the toast on the main thread whichever thread the share
        // callback arrives on. It needs initView to have set the container first.
        mFl_webview_container.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SimpleWebPageActivity.this, content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Finds the title-bar views and makes this activity the click listener for the background, the
     * back icon and the right button.
     */
    private void initTitleBar() {
        mNav_background = findViewById(R.id.nav_background);
        mIv_back = findViewById(R.id.iv_back);
        mTitle_item_back = findViewById(R.id.title_item_back);
        mTitle_item_message = findViewById(R.id.title_item_message);
        mTitle_item_ibt_right = findViewById(R.id.title_item_ibt_right);
        mNav_background.setOnClickListener(this);
        mTitle_item_ibt_right.setOnClickListener(this);
        mIv_back.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // library R.id values are not constants, so no switch here
        int id = v.getId();
        // Back hands navigation to the web view, and the right button is passed on together with
        // its view. A tap on the background matches neither branch and is only tracked.
        if (id == R.id.iv_back) {
            mCustomWebView.onPageBack();
        } else if (id == R.id.title_item_ibt_right) {
            mCustomWebView.onTopRightButtonClick(v);
        }
        // Tracking runs after the branch on every click, whatever view it came from.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * These fixed identity values feed the web view builder in initView.
     */
    public String getAppMainHost() {
        return "www.exampleapp.example";
    }

    public String getAppName() {
        return "exampleapp";
    }

    public String getAppVersion() {
        return "5.13.0";
    }

}
