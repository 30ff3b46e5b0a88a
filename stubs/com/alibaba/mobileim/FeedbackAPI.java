// Stand-in for the Alibaba Baichuan feedback SDK (not served here): the feedback service is not reachable, so there is no feedback screen and no unread count.
package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;

import org.json.JSONObject;

public class FeedbackAPI {

    /** The callback of a feedback screen waiting for a login; no screen opens here. */
    public static IWxCallback sActivityLoginCallback;

    private static JSONObject appExtInfo;

    public static void setAppExtInfo(JSONObject extInfo) {
        appExtInfo = extInfo;
    }

    /** The feedback screen's intent: none, as the service is not available. */
    public static Intent getFeedbackActivityIntent() {
        return null;
    }

    public static String getFeedbackAppkey() {
        return null;
    }

    public static void getFeedbackUnreadCount(Context context, final IWxCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(0, "feedback service is not available here");
            }
        });
    }
}
