/*
 * Static helpers for the SDK screens: a URL check, opening the parameterised web page, and testing
 * whether the global HTTP configuration holds an access token.
 */
package com.lanbelio.guihua.utils;

import android.os.Bundle;

import com.lanbelio.guihua.activity.WebForParameterActivity;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.webservice.constants.GHHttpGlobalVariable;

import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.lang.StringUtils;

public class GHSDKAppUtils {
    /**
     * @param urlStr
     * @return true URL是网址
     */
    public static boolean isUrl(String urlStr) {
        // True only when the string parses as a URL and openConnection() returns without throwing;
        // a null, malformed or unknown-protocol string is swallowed and gives false.
        boolean b = false;
        try {
            URL url = new URL(urlStr);
            URLConnection urlConnection = url.openConnection();
            b = true;
        } catch (Exception e) {
        }
        return b;
    }


    //非空时跳转 H5 界面
    public static void goWebForParameter(String urlStr) {
        if (StringUtils.isNotEmpty(urlStr)) {
            Bundle bundle = new Bundle();
            bundle.putString(WebForParameterActivity.URL, urlStr);
            GHHelper.intentTo(WebForParameterActivity.class, bundle);
        }
    }

    /**
     * A missing configuration, or a null or empty token, counts as no token.
     */
    public static boolean isHaveToken() {
        return null != GHHttpGlobalVariable.getInstance().getHttpConfigure()
                && StringUtils.isNotEmpty(GHHttpGlobalVariable.getInstance().getHttpConfigure().getAccessToken());
    }
}
