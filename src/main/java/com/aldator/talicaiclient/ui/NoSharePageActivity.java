/*
 * Opens a web page screen for a given link, started for a result from the calling activity; the
 * link goes in the "baseUrl" extra and WebPageActivity does all page loading.
 */
package com.aldator.talicaiclient.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aldator.talicaiclient.ui.main.activity.WebPageActivity;

import app.util2.AppLogger;
import app.util2.ClipboardHelper;

public class NoSharePageActivity extends WebPageActivity {

    /**
     * Any failure is caught and only logged, so no page opens; this covers a null link and a
     * context that is not an Activity, where the cast throws.
     */
    public static void invoke(Context context, String thirdPartyUrl) {
        try {
            Intent intent = new Intent(context, NoSharePageActivity.class);

            String webui = thirdPartyUrl;

            if (thirdPartyUrl.contains("app-host.example")) { // links on the app's own site are rewritten before loading
                webui = ClipboardHelper.toHttps(thirdPartyUrl);
            }

            intent.putExtra("baseUrl", webui);
            ((Activity) context).startActivityForResult(intent,0);

        } catch (Exception e) {
            AppLogger.log("throw exception when invoke NewWebPageActivity:" + e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
