package com.aldator.listener;

import com.aldator.app.AldatorApplication;
import com.lanbelio.guihua.webservice.impl.GHHttpConfigureImpl;

import java.util.HashMap;

import app.core.config.PrefKeys;

/**
 * What the app tells the guihua module's HTTP layer: the app's server, and the guihua token that
 * the app keeps under "gh_access_token" (dropped when the server refuses it).
 */
public class GHHttpConfigureCallback implements GHHttpConfigureImpl {

    @Override
    public String getHttpUrl() {
        return PrefKeys.ApiConfig.baseUrl;
    }

    @Override
    public String getTokenType() {
        return "Bearer";
    }

    @Override
    public String getAccessToken() {
        return AldatorApplication.getSharedPreferences("gh_access_token");
    }

    @Override
    public String getChannelName() {
        return "Aldator";
    }

    @Override
    public HashMap<String, String> getHttpHeaderData() {
        return null;
    }

    @Override
    public void tokenFailure() {
        AldatorApplication.setSharedPreferences("gh_access_token", null);
        AldatorApplication.setSharedPreferences("gh_refresh_token", null);
    }
}
