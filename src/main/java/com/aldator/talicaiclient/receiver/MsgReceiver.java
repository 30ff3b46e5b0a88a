/*
 * Handles the push SDK's broadcasts: each intent is first reported to the analytics push helper,
 * its extra payload is parsed into the static extraJson, and then it is dispatched by action. A
 * registration id that differs from the stored one is saved and sent to the analytics profile. A
 * custom message raises a local notification when the app is in the background. Received and
 * opened notifications are tracked or routed. The tracking calls read extraJson, so saveExtra must
 * run first in onReceive.
 */
package com.aldator.talicaiclient.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.MessageType;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.main.activity.MessageCenterNewActivity;

import de.greenrobot.event.EventBus;

import app.util.DeepLinkRouter;
import app.util2.ActivityHelper;
import app.util2.AppLogger;

import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import com.aldator.statistics.tracker.StatisticsTracker;

/**
 * 自定义
 * 接收器
 */

public class MsgReceiver extends BroadcastReceiver {

    /**
     * Written only by saveExtra and read by the tracking calls, so it holds the extra of the most
     * recent broadcast that carried one; a broadcast without the extra key, or one whose parse
     * throws, leaves the previous value in place.
     */
    public static String extraJson;

    /**
     * Any exception here, including one from a null bundle, is swallowed, so the receiver goes on
     * with extraJson unchanged.
     */
    public static void saveExtra(Bundle bundle) {
        try {
            Set<String> sets = bundle.keySet();
            if(sets != null && sets.contains("cn.jpush.android.EXTRA")){
                extraJson = StatisticsTracker.parseExtra(bundle.getString("cn.jpush.android.EXTRA"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * The title comes from the extra JSON's "name" field. The text comes from MESSAGE, falling
     * back to the JSON's "msg" field only when MESSAGE is empty.
     */
    public final void showNotification(Context context, Bundle extras) {
        if (extras == null) {
            return;
        }
        String message = extras.getString("cn.jpush.android.MESSAGE");
        String extra = extras.getString("cn.jpush.android.EXTRA");
        String title = null;
        // If the JSON does not parse, the title stays null and the message stays as received; the
        // stack trace is only printed.
        if(!TextUtils.isEmpty(extra)){
            try {
                JSONObject jsonObject = new JSONObject(extra);
                title = jsonObject.optString("name", "");
                if(TextUtils.isEmpty(message)) {
                    message = jsonObject.optString("msg", "");
                }
            } catch (JSONException e) {
              e.printStackTrace();
            }
        }
        // A null title is turned into a non-null string before it reaches setContentTitle.
        if(TextUtils.isEmpty(title)){
            title = "";
        }
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, MessageCenterNewActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // A random request code keeps this PendingIntent distinct from those of earlier
        // notifications, so FLAG_UPDATE_CURRENT does not rewrite their intents.
        int requestCode = new Random().nextInt();
        // The helper calls bracket getActivity with the same arguments, so the analytics SDK sees
        // both the intent and the PendingIntent built from it.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notif = new Notification.Builder(context)
                .setContentIntent(pendingIntent).setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL).setContentTitle(title)
                .setContentText(message).setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_launcher)
                .getNotification();
        // These flags and defaults are set again on the built object. The LED is blue and stays on
        // for 2000 ms.
        notif.flags |= Notification.FLAG_AUTO_CANCEL;
        notif.flags |= Notification.FLAG_SHOW_LIGHTS;
        notif.defaults = Notification.DEFAULT_ALL;
        notif.ledARGB = Color.BLUE;
        notif.ledOnMS = 2000;
        // The id is always 0, so each new notification replaces the one still shown rather than
        // stacking.
        nm.notify(0, notif);
        PushAutoTrackHelper.onNotify(nm, 0, notif);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        Bundle bundle = intent.getExtras();
        saveExtra(bundle);
        intent.getAction();
        String extras = "JPushInterface.EXTRA_EXTRA:" + bundle.getString("cn.jpush.android.EXTRA");
        // The registration id is written only when it is non-null and differs from the stored one,
        // so a repeated broadcast with the same id does not resend the profile.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String pushId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            String oldPushId = AldatorApplication.getSharedPreferences("");
            if (pushId != null && !pushId.equals(oldPushId)) {
                SensorsDataAPI.sharedInstance().profileSet("", pushId);
                AldatorApplication.setSharedPreferences("", pushId);
            }
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // The local notification is raised only in the background, but the message is tracked
            // in either case.
            if(!ActivityHelper.isAppInForeground(context)){
                showNotification(context, bundle);
            }
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String content = bundle.getString("cn.jpush.android.MESSAGE");
            int id = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            StatisticsTracker.trackPushReceived(context, extraJson, String.valueOf(id), title, content);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            // Subscribers get REFRESH before the receipt is tracked; the text comes from ALERT
            // here, whereas a custom message uses MESSAGE.
            EventBus.getDefault().post(MessageType.REFRESH);
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String content = bundle.getString("cn.jpush.android.ALERT");
            int id = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            StatisticsTracker.trackPushReceived(context, extraJson, String.valueOf(id), title, content);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String content = bundle.getString("cn.jpush.android.ALERT");
            String extras1 = bundle.getString("cn.jpush.android.EXTRA");
            String pushId = bundle.getString("cn.jpush.android.MSG_ID");
            // 打开了一条通知
            DeepLinkRouter.handlePushPayload(context, extras1, pushId, title, content);
            AppLogger.log("MsgReceiver title:" + title + "\tcontent:" + content + "\textras:" + extras1);
        }
    }

}
