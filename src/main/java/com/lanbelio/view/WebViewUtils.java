/*
 * Helpers for web content and links: sending app and device details into a loaded page through a
 * JavaScript call, checking whether two specific packages are installed, and rewriting
 * custom-scheme links. finishLoad builds its script from ten arguments, each escaped by
 * setWebParam. convertLink tries three rewrite rules in order and returns the result of the first
 * that matches.
 */
package com.lanbelio.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebView;

import com.lanbelio.AndroidBaseLibrary;
import com.lanbelio.android.PackageUtils;
import com.lanbelio.trace.Track;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewUtils {

    /** Calls window.lcgc.onLoad in the page with app and device info. */
    public static void finishLoad(WebView webView, String url, String source, String refId, String referrer, boolean isH5) {
        // The script runs for any non-H5 page, or for an H5 page whose URL contains the marker
        // text or one of the listed hosts; url must not be null.
        if (url.contains("web_onload")
                || url.contains("site-a.example")
                || url.contains("site-b.example")
                || url.contains("site-c.example")
                || url.contains("site-d.example") || (!isH5)) {
            String format = "javascript:window && window.lcgc && window.lcgc.onLoad && window.lcgc.onLoad(%s,%s,%s,%s,%s,%s,%s,%s,%s,%s)";
            // Argument order must match the page's onLoad parameters: source, app name, version,
            // refId, tracking refId, package, referrer, platform, OS release, model.
            String js = String.format(format,
                    setWebParam(source),
                    setWebParam(PackageUtils.getAppName()),
                    setWebParam(PackageUtils.getVersionName()),
                    setWebParam(refId),
                    setWebParam(Track.getRefId()),
                    setWebParam(AndroidBaseLibrary.getContext().getPackageName()),
                    setWebParam(referrer),
                    setWebParam("android"),
                    setWebParam(Build.VERSION.RELEASE),
                    setWebParam(Build.MODEL)
            );
            webView.loadUrl(js);
        }
    }

    /** Wraps the value as a single-quoted JavaScript string literal. */
    private static String setWebParam(String value) {
        // A null value becomes the text null. Backslashes are escaped before quotes so the added
        // escapes are not doubled, e.g. it's becomes 'it\'s'.
        return "'" + String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Walks every installed package; returns false when the list is null or no entry matches.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                if(pn.equals("com.tencent.mobileqq")){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 把协议转为其他格式
     */
    public static String convertLink(String url) {
        return convertLink("aldator", url);
    }

    public static String convertLink(String scheme, String url) {
        if (url.startsWith("action")) {
            return url.replaceFirst("action", scheme);
        }
        Pattern p = Pattern.compile("(\\w+)://(\\d+)");
        Matcher m = p.matcher(url);

        if (m.matches()) {
            return String.format("talicai://%s?id=%s", m.group(1), m.group(2));
        }

        // Uses find instead of matches, so the rewrite starts at the first scheme-like match in
        // the text.
        Matcher schemeMatcher = Pattern.compile("(\\w+)://(.*)").matcher(url);

        if (schemeMatcher.find()) {
            String matchScheme = schemeMatcher.group(1);
            // aldator, wwk, http and https links are returned unchanged.
            if (!"aldator".equals(matchScheme) && !"wwk".equals(matchScheme) && !"http".equals(matchScheme) && !"https".equals(matchScheme)) {
                return String.format("aldator://%s/%s", matchScheme, schemeMatcher.group(2)).replaceAll("/$", "");
            }
        }

        return url;
    }
}
