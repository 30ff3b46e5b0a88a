/*
 * Copies cookies from an OkHttp CookieJar, plus extra name=value strings, into both the system
 * WebView CookieManager and the TBS one, and clears both stores. syncSessionCookie builds the
 * session cookie from a user id and token. It passes that to syncCookies, which joins the values
 * and hands them to syncCookiesWithBuilder for the writes to each store.
 */
package com.aldator.utils;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.aldator.app.AldatorApplication;
import com.aldator.network.ApiClient2;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieUtils {
	/**
	 * Each value is followed by ";", e.g. ("a=1", "b=2") gives "a=1;b=2;". The jar's cookies for
	 * the URL are set one by one before it.
	 */
	public static void syncCookies(String url, CookieJar cookieJar, String... cookies){
		StringBuilder cookieBuilder = new StringBuilder();
		for (String cookie : cookies) {
			cookieBuilder.append(cookie).append(";");
		}
		syncCookiesWithBuilder(url, cookieJar, cookieBuilder);
	}

	/**
	 * A null builder is treated as empty, and then only the jar's cookies are written. The joined
	 * string is set after all jar cookies.
	 */
	private static void syncCookiesWithBuilder(String url, CookieJar cookieJar, StringBuilder cookieBuilder){
		if(cookieBuilder == null){
			cookieBuilder = new StringBuilder();
		}

		List<Cookie> cookies = cookieJar.loadForRequest(HttpUrl.parse(url));
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// setCookie stores one cookie per call, so each jar cookie is set on its own. The same
		// strings go to both the system WebView and the TBS cookie store, so either web engine
		// sees the session.
		for (Cookie cookie : cookies) {
			cookieManager.setCookie(url, cookie.toString());
			syncTbsCookie(url, cookie.toString());
		}
		if (cookieBuilder.length() > 0) {
			cookieManager.setCookie(url, cookieBuilder.toString());
			syncTbsCookie(url, cookieBuilder.toString());
		}
	}

	private static void syncTbsCookie(String url,String cookieStr){
		com.tencent.smtt.sdk.CookieManager cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(url, cookieStr);
	}

	/**
	 * Clears the system WebView store, then the TBS store. An exception in the first part is
	 * printed, and the TBS store is still cleared. From Lollipop the removal calls take a null
	 * callback and do not wait; older versions use the deprecated synchronous calls.
	 */
	public static void clearAllCookies(){
		try {
			CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(AldatorApplication.appContext);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				cookieManager.removeSessionCookies(null);
				cookieManager.removeAllCookies(null);
			}else{
				cookieManager.removeSessionCookie();
				cookieManager.removeAllCookie();
			}
			// Asks CookieSyncManager to write the cookie store out.
			cookieSyncManager.sync();
		} catch (Exception e) {
			e.printStackTrace();
		}
		clearTbsCookies();
	}

	public static void clearTbsCookies(){
		try {
			com.tencent.smtt.sdk.CookieSyncManager cookieSyncManager = com.tencent.smtt.sdk.CookieSyncManager.createInstance(AldatorApplication.appContext);
			com.tencent.smtt.sdk.CookieManager cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				cookieManager.removeSessionCookies(null);
				cookieManager.removeAllCookies(null);
			}else{
				cookieManager.removeSessionCookie();
				cookieManager.removeAllCookie();
			}
			cookieSyncManager.sync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The cookie name depends on the isTest preference. For user 42 and token abc outside test
	 * mode the value is athena-session=42:abc, which syncCookies ends with a semicolon.
	 */
	public static void syncSessionCookie(String url,String accessToken, long userId){
		String format = AldatorApplication.getSharedPreferencesBoolean("isTest")?"athena-test-session=%d:%s":"athena-session=%d:%s";
		String cookieValue = String.format(format, userId,accessToken);
		syncCookies(url, ApiClient2.getInstance().getClient().cookieJar(), cookieValue);
	}
}
