/*
 * Shows an HTML string from the Intent in the layout's WebView. initData hides the right-hand
 * text, makes the left one close the screen, sets the title if one was given and then loads the
 * content.
 */
package com.lanbelio.guihua.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.base.mvp.GHABActivity;

import org.apache.commons.lang.StringUtils;

/**
 * Shows an HTML text handed over in the Intent (e.g. the contract of an order) under a title.
 */
public class WebForStringActivity extends GHABActivity {

    /** The HTML to show. */
    public static final String STR = "str";
    /**
     * Intent extra for the action bar title. If it is absent or empty, setActionbarTitle is not
     * called.
     */
    public static final String TITLE = "title";

    @Override
    public int actionBarLayoutID() {
        return R.layout.gh_actionbar;
    }

    @Override
    public int layoutId() {
        return R.layout.gh_activity_web;
    }

    @Override
    public void setActionbarTitle(Object title, int from) {
        // The base class gets the title first, then tv_title shows it; title must be a String or
        // the cast throws.
        super.setActionbarTitle(title, from);
        ((TextView) findViewById(R.id.tv_title)).setText((String) title);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityFinish();
            }
        });
        String title = getIntent().getStringExtra(TITLE);
        if (StringUtils.isNotEmpty(title)) {
            setActionbarTitle(title, 0);
        }
        String html = getIntent().getStringExtra(STR);
        WebView webView = (WebView) findViewById(R.id.wv_webview);
        // Content without a declared charset is read as UTF-8, matching the encoding passed to
        // loadDataWithBaseURL.
        webView.getSettings().setDefaultTextEncodingName("utf8");
        // loadDataWithBaseURL with a null base takes the HTML as it is, with no percent-encoding
        // as loadData would need. A missing extra shows an empty page.
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }
}
