/*
 * Routes navigation through an ARouter interceptor. Logged-out users heading to the coupon or
 * favorite pages are sent to login instead, and any fund-detail route is replaced by opening a
 * fund home web link. Each diverted route is interrupted, and all other routes continue unchanged.
 */
package app.image;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;

import app.core.config.PrefKeys;
import app.util2.LinkRouter;

@Interceptor(name = "login_interceptor", priority = 10)
public class LoginInterceptor implements IInterceptor {

    @Override
    public void init(Context context) {

    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        // Both checks are substring matches on the path, so any path containing these fragments is
        // gated; when the user is logged in the route falls through to the later checks.
        if (path.contains("coupon/mine") || path.contains("fund/favorite")) { //未登录时不允许直接跳转
            if (!AldatorApplication.isLogin()) {
                ARouter.getInstance().build("/path/login").withInt("quick", 1).navigation();
                callback.onInterrupt(null);
                return;
            }
        }
        // This runs regardless of login. The code comes from the uri query, else from the extras,
        // preferring code over id; if neither is set, the concatenation yields the text null.
        if (path.contains("fund/detail")) {
            String code = null;
            Uri uri = postcard.getUri();
            if (uri != null) {
                code = uri.getQueryParameter("code");
                if (TextUtils.isEmpty(code)) {
                    code = uri.getQueryParameter("id");
                }
            } else {
                Bundle extras = postcard.getExtras();
                code = extras.getString("code");
                if (TextUtils.isEmpty(code)) {
                    code = extras.getString("id");
                }
            }
            LinkRouter.openLink(postcard.getContext(), PrefKeys.ApiConfig.baseUrl + "/aldator/fund/home?code=" + code);
            callback.onInterrupt(null);
            return;
        }
        //其余都走标准流程
        callback.onContinue(postcard);
    }
}
