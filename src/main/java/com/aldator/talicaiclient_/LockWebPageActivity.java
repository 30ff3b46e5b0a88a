/*
 * Opens web pages in a NewWebPageActivity subclass that turns on the gesture lock. The invoke
 * helpers build the intent and start the screen for a result with a slide-in animation; they cast
 * the context, so it must be an Activity. URLs containing the app's own domain are first passed
 * through StringUtils2.formatUrl, and other URLs go through unchanged.
 */
package com.aldator.talicaiclient_;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;


public class LockWebPageActivity extends NewWebPageActivity {
    public static final String PAGE_TYPE = "page_type";
    public static final int NORMAL = 0;
    public static final int PLAN_52 = 1;
    public static final int PLAN_12 = 2;
    /**
     * Stays -1 when the intent carries no PAGE_TYPE, as when the page is opened through the
     * helpUrl overload.
     */
    private int mPageType = -1;

    public static void invoke(Context context, String baseUrl, int pageType) {
        Intent intent = new Intent(context, LockWebPageActivity.class);
        if (baseUrl.contains("finance-app.example")) {//如果是自己域名的请求拼一下参数
            String mainUrl = StringUtils2.formatUrl(baseUrl);
            intent.putExtra("baseUrl", mainUrl);
        } else {
            intent.putExtra("baseUrl", baseUrl);
        }
        intent.putExtra(PAGE_TYPE, pageType);
        ((Activity) context).startActivityForResult(intent, 0);
        ((Activity) context).overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
    }

    public static void invoke(Context context, String baseUrl) {
        // Delegates with NORMAL (0) as the page type.
        invoke(context,baseUrl,NORMAL);
    }

    public static void invoke(Context context, String baseUrl, String helpUrl) {
        Intent intent = new Intent(context, LockWebPageActivity.class);
        if (baseUrl.contains("finance-app.example")) {//如果是自己域名的请求拼一下参数
            String mainUrl = StringUtils2.formatUrl(baseUrl);
            intent.putExtra("baseUrl", mainUrl);
        } else {
            intent.putExtra("baseUrl", baseUrl);
        }
        // This overload adds helpurl but no PAGE_TYPE, so onCreate sees -1 rather than NORMAL.
        intent.putExtra("helpurl", helpUrl);
        ((Activity) context).startActivityForResult(intent, 0);
        ((Activity) context).overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the page type is already set while the parent's onCreate
        // runs.
        mPageType = getIntent().getIntExtra(PAGE_TYPE, mPageType);
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("helpurl"))) {

        }
    }
    @Override
    public boolean isOpenGenstureLock(){
        return true;//开启手势密码
    }


}
