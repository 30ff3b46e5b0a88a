/*
 * getRefId reads the reference id once per process from private SharedPreferences, creating and
 * saving a new one on the first run ever. The on* methods only write a Log.i line and keep
 * nothing.
 */
package com.lanbelio.trace;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.aldator.app.AldatorApplication;

import java.util.UUID;

/**
 * Install-attribution tracker. Every device gets one reference id (kept across runs) that stands
 * for a visitor who has not logged in; account events are only written to the log.
 */
public class Track {

    private static final String TAG = "Track";
    private static final String PREFS = "lanbelio_trace";
    private static final String KEY_REF_ID = "ref_id";

    /**
     * Cached after the first call; getRefId is synchronized, so two threads can never both create
     * an id.
     */
    private static String refId;

    public static synchronized String getRefId() {
        if (refId == null) {
            // AldatorApplication.appContext must be set before the first call.
            SharedPreferences prefs = AldatorApplication.appContext
                    .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            refId = prefs.getString(KEY_REF_ID, null);
            if (refId == null) {
                // A random UUID without its four dashes: 32 hex characters.
                refId = UUID.randomUUID().toString().replace("-", "");
                // apply saves in the background; the value is already cached, so later calls in
                // this process do not read the file again.
                prefs.edit().putString(KEY_REF_ID, refId).apply();
            }
        }
        return refId;
    }

    public static void onActivate(String channel, String userId) {
        Log.i(TAG, "activate channel=" + channel + " user=" + userId);
    }

    public static void onRegist(String userId) {
        Log.i(TAG, "register user=" + userId);
    }

    public static void onLogin(String userId) {
        Log.i(TAG, "login user=" + userId);
    }

    public static void onLogout(String userId) {
        Log.i(TAG, "logout user=" + userId);
    }

    public static void onPurchase(String userId, String orderId, double count, double amount, boolean success) {
        Log.i(TAG, "purchase user=" + userId + " order=" + orderId + " amount=" + amount + " ok=" + success);
    }
}
