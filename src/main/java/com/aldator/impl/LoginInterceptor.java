package com.aldator.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;

/**
 * ARouter runs this on navigations; priority 10 orders it among other interceptors.
 */
@Interceptor(name = "login_interceptor", priority = 10)
public class LoginInterceptor implements IInterceptor {

    @Override
    public void init(Context context) {

    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        // Matching is by substring, so any path containing these fragments needs login. A
        // logged-out user is routed to login with quick=1, and this navigation is interrupted.
        if ((path.contains("coupon/mine") ||
                path.contains("fund/favorite"))
                &&
                !AldatorApplication.isLogin()) {
            ARouter.getInstance().build("/path/login").withInt("quick", 1).navigation();
            callback.onInterrupt(null);
        } else {
            callback.onContinue(postcard);
        }
    }
}
