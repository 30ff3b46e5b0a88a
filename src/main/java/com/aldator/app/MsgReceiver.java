/*
 * Receives JPush broadcasts and branches on the intent action. A custom message raises a local
 * notification only while the app is in the background. A delivered notification posts
 * MessageType.REFRESH on the default EventBus. An opened notification reads the JSON extras, turns
 * their "link" field into an Intent through ActivityNavigator and starts it, unless that Intent
 * targets the feedback helper, which opens customer service instead. Login state, the user id and
 * the avatar come from AldatorApplication preferences.
 */
package com.aldator.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.aldator.domain.MessageType;
import com.aldator.talicaiclient_.MainTabActivity;
import com.aldator.talicaiclient_.MessageCenterActivity;
import com.aldator.talicaiclient_.R;
import com.aldator.utils.ActivityCollector;
import com.aldator.utils.ActivityUtils;
import com.aldator.utils.AlibaichuanHepler;
import app.util2.AppLogger;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

            // registration id needs no handling here
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // While the app is in the foreground, this receiver drops custom messages without
            // showing anything.
            if (!ActivityNavigator.isAppInForeground(context)) {
                showMessageNotification(context, extras);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            EventBus.getDefault().post(MessageType.REFRESH);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

            String title = extras.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String content = extras.getString(JPushInterface.EXTRA_ALERT);
            String extrasStr = extras.getString(JPushInterface.EXTRA_EXTRA);
            if (extrasStr != null) {
                // The regex "\\\\" matches one literal backslash, so every backslash is removed
                // before parsing: {\"link\":\"a\"} becomes {"link":"a"}. Backslashes inside values
                // are removed as well.
                extrasStr = extrasStr.replaceAll("\\\\", "");
            }
            AppLogger.log("title:" + title + "\tcontent:" + content + "\textras:" + extrasStr);

            if (!TextUtils.isEmpty(extrasStr)) {
                try {
                    JSONObject json = new JSONObject(extrasStr);
                    // optString gives "" when "link" is absent, and that empty value is still
                    // passed to the navigator.
                    String scheme = json.optString("link");

                    Intent mIntent = ActivityNavigator.getIntentFromLink(context, scheme);

                    // Only an Intent with an explicit component can be routed. A null Intent, or
                    // one with no component, is only logged.
                    if (mIntent != null && mIntent.getComponent() != null) {
                        // The target is matched when its short class name contains the helper's
                        // simple class name, not by exact equality.
                        if (mIntent.getComponent().getShortClassName().contains(AlibaichuanHepler.class.getSimpleName())) {
                            openCustomerService(context);
                        } else {
                            // The whole push bundle is copied onto the target, so the opened
                            // screen can read the title, alert and extras itself.
                            mIntent.putExtras(extras);

                            // The flag goes both on the Intent and into shared preferences, so it
                            // is still there after this Intent is consumed.
                            if (AldatorApplication.isLogin()) {
                                mIntent.putExtra("isMessage", true);
                                AldatorApplication.setSharedPreferences("isMessage", true);
                            }

                            // A BroadcastReceiver context is not an Activity, so starting an
                            // activity from it needs FLAG_ACTIVITY_NEW_TASK.
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            if (ActivityCollector.isMainActivityAlive(context)) {
                                context.startActivity(mIntent);
                            } else {
                                // start the main tab underneath the target page
                                Intent mainIntent = new Intent(context, MainTabActivity.class);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // startActivities places MainTabActivity under the target, so
                                // pressing back from the target lands on the main tab and does not
                                // leave the app.
                                context.startActivities(new Intent[]{mainIntent, mIntent});
                            }
                        }
                    } else {
                        AppLogger.log("no matches intent! current schema is " + scheme);
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    private void showMessageNotification(Context context, Bundle bundle) {

        if (bundle != null) {

            String name = null;
            String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // The extras JSON may supply "name" and "msg". Its "msg" is used only when the
            // EXTRA_MESSAGE field is empty. If parsing fails, name stays null and msg keeps its
            // bundle value.
            if (!TextUtils.isEmpty(message)) {
                JSONObject json = null;
                try {
                    json = new JSONObject(message);
                    name = json.optString("name", "");
                    msg = TextUtils.isEmpty(msg) ? json.optString("msg", "") : msg;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // An empty or missing name falls back to a fixed default title.
            if (TextUtils.isEmpty(name)) {
                name = "\u5979\u7406\u8d22";
            }

            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Intent intent = new Intent(context, MessageCenterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with flags 0 gives every notification the same PendingIntent, which
            // opens MessageCenterActivity on top of a cleared task.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            //构建一个Notification
            Notification notification = new Notification.Builder(context).setContentIntent(pendingIntent).setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL).setContentTitle(name).setContentText(msg)
                    .setSmallIcon(R.drawable.ic_launcher).build();
            // These flags and LED settings are applied to the built Notification object: opaque
            // blue light with a 2000 ms on period.
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;//设置通知到来时，LED灯闪烁。
            notification.flags |= Notification.FLAG_AUTO_CANCEL;//设置通知在点击以后，自动消失。
            notification.defaults = Notification.DEFAULT_ALL;
            notification.ledARGB = 0xff0000ff;
            notification.ledOnMS = 2000;
            // Notification id 0 is reused, so each new message replaces the previous one instead
            // of stacking.
            nm.notify(0, notification);
        }
    }

    /**
     * A user id of 0 or less opens anonymous feedback. A logged-in user passes avatar and id; with
     * no stored avatar the helper shows its default icon.
     */
    public void openCustomerService(Context context) {
        long userId = AldatorApplication.getSharedPreferencesLong("user_id");
        String userAvatar = AldatorApplication.getSharedPreferences("user_avatar");
        if (userId <= 0) {
            AlibaichuanHepler.getInstance().openFeedback(context);
        } else {
            AlibaichuanHepler.getInstance().openFeedback(context, userAvatar,
                    String.valueOf(userId));
        }
    }
}
