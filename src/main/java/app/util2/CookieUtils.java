/*
 * Moves cookies from the OkHttp cookie jar into the two web view engines the app uses, the system
 * WebView and the X5 engine, and can clear both engines' stores. syncSessionCookie builds a
 * session cookie string and passes it through syncCookieStrings to syncCookies, which writes the
 * jar's cookies for the URL and then the extra string into each engine.
 */
package app.util2;

import android.os.Build;

import com.aldator.app.AldatorApplication;

import java.util.List;

import app.network.HttpClient2;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.CookieJar;

public class CookieUtils {
    public static void clearWebViewCookies() {
        try {
            // CookieSyncManager must be created before its getInstance is used for the sync below;
            // any failure is printed and the X5 clear at the end still runs.
            android.webkit.CookieSyncManager.createInstance(AldatorApplication.appContext);
            android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // From Lollipop the removal methods that take a callback are used, with no callback;
            // older systems get the deprecated pair.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeSessionCookies(null);
                cookieManager.removeAllCookies(null);
            } else {
                cookieManager.removeSessionCookie();// 移除
                cookieManager.removeAllCookie();
            }
            android.webkit.CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearX5Cookies();
    }

    public static void clearX5Cookies() {
        try {
            com.tencent.smtt.sdk.CookieSyncManager.createInstance(AldatorApplication.appContext);
            com.tencent.smtt.sdk.CookieManager cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeSessionCookies(null);
                cookieManager.removeAllCookies(null);
            } else {
                cookieManager.removeSessionCookie();// 移除
                cookieManager.removeAllCookie();
            }
            com.tencent.smtt.sdk.CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void syncCookies(String url, CookieJar cookieJar, StringBuilder sb) {
        if (sb == null) {
            // With a null builder only the jar cookies are sent. Otherwise whatever sb already holds
            // is set after them.
            sb = new StringBuilder();
        }

        HttpUrl httpUrl = HttpUrl.parse(url);
        List<Cookie> cookies = cookieJar.loadForRequest(httpUrl);
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Cookie cookie : cookies) {
            // setCookie stores one cookie per call, so each jar cookie is set on its own,
            // in both web view engines.
            cookieManager.setCookie(url, cookie.toString());
            setX5Cookie(url, cookie.toString());
        }
        // An empty builder, from a null argument or from no strings, adds nothing after the jar
        // cookies.
        if (sb.length() > 0) {
            cookieManager.setCookie(url, sb.toString());
            setX5Cookie(url, sb.toString());
        }
    }

    public static void setX5Cookie(String url, String sb) {
        com.tencent.smtt.sdk.CookieManager cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, sb);
    }

    public static void syncCookieStrings(String url, CookieJar cookieJar, String... strings) {
        // Each string is followed by a semicolon, so "a=1" and "b=2" become "a=1;b=2;", passed on
        // as one extra cookie string; with no strings it stays empty.
        StringBuilder cookieStr = new StringBuilder();
        for (String cookie : strings) {
            cookieStr.append(cookie);
            cookieStr.append(";");
        }
        CookieUtils.syncCookies(url, cookieJar, cookieStr);
    }

    public static void syncSessionCookie(String url, String sessionToken, long userId) {
        // The cookie name depends on the isTest preference and the value is userId, a colon, then
        // the token: user 42 with token abc gives name=42:abc, followed by the semicolon
        // syncCookieStrings adds.
        CookieUtils.syncCookieStrings(url, HttpClient2.getInstance().getClient().cookieJar(),
                String.format(AldatorApplication.getSharedPreferencesBoolean("isTest") ? "athena-test-session=%d:%s" : "athena-session=%d:%s", userId, sessionToken)
        );
    }

}
