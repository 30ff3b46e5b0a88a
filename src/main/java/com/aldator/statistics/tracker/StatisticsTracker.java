package com.aldator.statistics.tracker;

import android.content.Context;
import android.text.TextUtils;

import com.aldator.app.AldatorApplication;
import com.aldator.statistics.domain.StatisticalData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceSignature;
import app.core.analytics.Analytics;

/**
 * Records the app's own page and click statistics (who came from where, did what, on which link)
 * until SyncService hands them to the server and clears them. Push deliveries and opens are also
 * reported to Sensors Analytics.
 */
public class StatisticsTracker {

    private static final String PRODUCT = "aldator";

    private static StatisticsTracker instance;

    private final Context context;
    private final List<StatisticalData> events = new ArrayList<>();

    private StatisticsTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized StatisticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsTracker(context);
        }
        return instance;
    }

    /**
     * @param source     the page the user came from
     * @param action     what was done, e.g. "view_group"
     * @param link       what it was done on, e.g. "group://12"
     * @param targetType where on the page, e.g. "my_group://"
     */
    public void trackEvent(String source, String action, String link, String targetType) {
        record(new StatisticalData(currentUserId(), deviceInfo(), action, link,
                TextUtils.isEmpty(targetType) ? source : source + "|" + targetType));
    }

    /** An action without a link or source, such as a banner shown. */
    public void trackEvent(String action) {
        record(new StatisticalData(currentUserId(), deviceInfo(), action, null));
    }

    public synchronized List<StatisticalData> getEvents() {
        return new ArrayList<>(events);
    }

    public synchronized void clearCache() {
        events.clear();
    }

    private synchronized void record(StatisticalData data) {
        events.add(data);
    }

    private long currentUserId() {
        return AldatorApplication.getSharedPreferencesLong("user_id");
    }

    private String deviceInfo() {
        return DeviceSignature.buildUserAgent(context, PRODUCT);
    }

    /** The "sf_data" entry of a push's extras, null when there is none. */
    public static String parseExtra(String extras) {
        if (TextUtils.isEmpty(extras)) {
            return null;
        }
        try {
            return new JSONObject(extras).optString("sf_data", null);
        } catch (Exception e) {
            return null;
        }
    }

    public static void trackPushReceived(Context context, String sfData, String msgId, String title, String content) {
        Analytics.track("AppReceivedNotification", "$sf_data", sfData, "msg_id", msgId,
                "msg_title", title, "msg_content", content);
    }

    public static void trackPushOpen(Context context, String sfData, String alias, String title, String content) {
        Analytics.track("AppOpenNotification", "$sf_data", sfData, "alias", alias,
                "msg_title", title, "msg_content", content);
    }
}
