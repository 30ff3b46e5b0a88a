/*
 * Shows an advertisement in a WebView: the ad passed in the "advertise" extra gives the title and
 * the URL to load. The back key first steps back through WebView history. Once there is no
 * history, it picks the next screen from app flags, starts it and finishes. onDestroy stops and
 * destroys the WebView before the base teardown.
 */
package com.aldator.talicaiclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.AdvertisementInfo;
import com.aldator.utils.EmptyStateHelper;
import com.aldator.utils.NetworkUtil;

public class AdvertisementWebPageActivity extends BaseActivity {

    WebView webView;
    TextView titleView;
    AdvertisementInfo advertisement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // getSerializableExtra returns null when the extra is absent, and the getName call would
        // then throw.
        advertisement = (AdvertisementInfo) getIntent().getSerializableExtra("advertise");
        setTitle(advertisement.getName());
        // The layout must be set before initViews, because it calls findViewById.
        setContentView(R.layout.activity_advertisement_webpage);
        initViews();
    }

    private void initViews() {
        initTitleBar();
        titleView = (TextView) findViewById(R.id.title);
        webView = (WebView) findViewById(R.id.web);
        ((ImageButton) findViewById(R.id.back_btn)).setOnClickListener(
                                                                       new BackClickListener(this));

        // The custom agent is built from the WebView's default agent string rather than replacing
        // it.
        String defaultUserAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(NetworkUtil.buildUserAgent(defaultUserAgent));
        webView.getSettings().setDefaultTextEncodingName("utf8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        // While this flag is true, images from the network are not loaded into the page.
        webView.getSettings().setBlockNetworkImage(true);

        webView.setWebViewClient(new PageWebViewClient(this));
        webView.setWebChromeClient(new PageWebChromeClient(this));
        // The clients are set before loadUrl so that their callbacks also cover this first load.
        webView.loadUrl(advertisement.getLink());

        EmptyStateHelper.setEmptyState(this, webView, R.drawable.ic_empty_network,
                                       R.string.empty_no_network);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                Intent intent;
                // The next screen is chosen from two checks. Without the guide_user flag it goes
                // to UserGuideActivity. With the flag and a logged-in user it goes to
                // MainTabActivity. With the flag and no login it goes to LoginActivity, with
                // isHome set to true.
                if (!AldatorApplication.hasFlag("guide_user")) {
                    intent = new Intent(this, UserGuideActivity.class);
                } else {
                    if (AldatorApplication.isLoggedIn()) {
                        intent = new Intent(this, MainTabActivity.class);
                    } else {
                        intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("isHome", true);
                    }
                }
                // RESULT_OK is -1, and a negative request code makes startActivityForResult act
                // like startActivity with no result returned.
                startActivityForResult(intent, RESULT_OK);
                this.finish();
            }
        }
        // This is reached after finish in the no-history branch, and for keys other than back. The
        // goBack branch has already returned true.
        return super.onKeyUp(keyCode, event);
    }

    /**
     * This stops and destroys the WebView before delegating.
     */
    @Override
    protected void onDestroy() {
        // webView stays null if onCreate failed before initViews, for example when the "advertise"
        // extra was missing.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
