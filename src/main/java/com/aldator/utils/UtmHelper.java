/*
 * Adds UTM tracking query parameters to links, filling in the stored nickname and user id when
 * logged in, or a guest label and a tracking reference id otherwise.
 */
package com.aldator.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.aldator.app.AldatorApplication;

public class UtmHelper {
    /**
     * A logged-in user gives their numeric id as text; anyone else gets
     * TextHelper2.getTrackRefId().
     */
    public static String getUserIdOrDefault() {
        if(AldatorApplication.isLogin()) {
            return String.valueOf(AldatorApplication.getCurrentUserId());
        }
        return TextHelper2.getTrackRefId();
    }

    /**
     * Logged-out users get a fixed guest label; logged-in users get the stored "usernickname"
     * preference.
     */
    public static String getNickname() {
        String ref = "游客";
        if(AldatorApplication.isLogin()){
            ref = AldatorApplication.getSharedPreferences("usernickname");
        }
        return ref;
    }

    public static String appendUtmParams(String url, String campaign, String source) {
        String medium = "H5页面";
        return appendUtmParamsWithMedium(url, campaign, source, medium);
    }

    /**
     * A null or empty url is returned unchanged. appendQueryParameter adds parameters rather than
     * replacing them, so a url that already carries utm_source ends up with two of them.
     */
    public static String appendUtmParamsWithMedium(String url, String campaign, String source, String medium) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("utm_campaign", campaign)
                .appendQueryParameter("utm_source", source)
                .appendQueryParameter("utm_medium", medium)
                .appendQueryParameter("utm_content", getNickname())
                .appendQueryParameter("utm_term", getUserIdOrDefault());
        return builder.toString();
    }

    public static String appendUtmTerm(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("utm_term", getUserIdOrDefault());
        return builder.toString();
    }

    /**
     * Returns an empty string for an empty url, but null for a non-empty url with no query part.
     */
    public static String getEncodedQuery2(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        return uri.getEncodedQuery();
    }
}
