/*
 * A web page screen with the gesture lock turned on. Its invoke methods open the page through
 * ARouter, passing the URL and a page type that defaults to NORMAL.
 */
package com.aldator.client;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class LockWebPageActivity extends NewWebPageActivity{
    public static final String PAGE_TYPE = "page_type";

    public static final int NORMAL = 0;

    public static final int PLAN_52 = 1;

    public static final int PLAN_12 = 2;

    private int mPageType = -1;

    public static void invoke(Context mContext, String baseUrl, int  type) {
        ARouter.getInstance().build("/base/webpage").withString("baseUrl", baseUrl).withInt(PAGE_TYPE, type).navigation();
    }

    public static void invoke(Context mContext, String baseUrl) {
        invoke(mContext, baseUrl, NORMAL);
    }

    @Override
    public boolean isOpenGenstureLock() {
        // Always true, so this page asks for the gesture lock.
        return true;
    }
}
