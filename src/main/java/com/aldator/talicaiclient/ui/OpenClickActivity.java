/*
 * Handles a tap on a push notification. It pulls a JSON payload from the launch intent, hands the
 * payload's extras to DeepLinkRouter, reports the open to JPush, and then finishes, so the
 * activity never shows a UI of its own.
 */
package com.aldator.talicaiclient.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import app.util.DeepLinkRouter;
import app.util2.AppLogger;

import org.json.JSONObject;

/**
 * 激光推送message 的点击事件
 */
public class OpenClickActivity extends AppCompatActivity {
    private static final String KEY_EXTRAS = "n_extras";
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";

    private void handleOpenClick() {
        String url = null;

        if (getIntent().getData() != null) {
            url = getIntent().getData().toString();
        }
        // The intent's data URI takes priority; the "JMessageExtra" extra is read only when there
        // is no data string.
        if (TextUtils.isEmpty(url)) {
            if (getIntent().getExtras() != null) {
                url = getIntent().getExtras().getString("JMessageExtra");
            }
        }
        AppLogger.log("OpenClickActivity data:" + url);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        try {
            JSONObject object = new JSONObject(url);
            String msgId = object.optString(KEY_MSGID);
            String title = object.optString(KEY_TITLE);
            String content = object.optString(KEY_CONTENT);
            // optInt gives 0 for a missing key, and the value is narrowed to a byte for the report
            // call.
            byte which = (byte) object.optInt(KEY_WHICH_PUSH_SDK);

            String extras = object.optString(KEY_EXTRAS);

            // Routing runs before the report, so an exception thrown while routing skips the
            // report. Any parse or routing error is printed, and the activity still finishes.
            DeepLinkRouter.handlePushPayload(this, extras, msgId, title, content);

            JPushInterface.reportNotificationOpened(this, msgId, which);

            AppLogger.log("OpenClickActivity title:" + title + "\tcontent:" + content + "\textras:" + extras);
        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleOpenClick();
    }
}
