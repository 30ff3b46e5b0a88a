/*
 * Watches Wi-Fi broadcasts, and whenever Wi-Fi is switched on or off it queues three delayed
 * attempts to reconnect the feedback service on the application handler, but only once the privacy
 * policy is accepted. The RSSI and network-state branches take no action.
 */
package com.aldator.talicaiclient.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.lanbelio.feedback.CustService;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.service.PrivacyService;

import app.util2.FeedbackManager;

public class WifiReceiver extends BroadcastReceiver {

    /**
     * The connection flag is checked each time the task runs, so attempts that run after a
     * connection succeeds do nothing.
     */
    public Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            if (!CustService.connected) {   //保证没有连接上才执行一下操作
                FeedbackManager.getInstance().connectIfPrivacyAccepted();
            }
        }
    };

    public final void scheduleReconnect() {
        if (!PrivacyService.getInstance().isPolicyAccepted()) {
            return;
        }
        // The delays are 900*i + 100*(i-1): i=1 gives 900 ms, i=2 gives 1900 ms and i=3 gives 2900
        // ms. The same Runnable is posted each time, and earlier posts are not removed, so
        // repeated broadcasts add more runs.
        for (int i = 1; i <= 3; ++i) {
            AldatorApplication.mHandler.postDelayed(reconnectTask, 900 * i + 100 * (i - 1));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        if (action.equals(WifiManager.RSSI_CHANGED_ACTION)) {
        } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
            } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
            }
        } else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // A missing state extra defaults to DISABLED, which also schedules the reconnects.
            int wifistate = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
            if (wifistate == WifiManager.WIFI_STATE_DISABLED) {
                scheduleReconnect();
            } else if (wifistate == WifiManager.WIFI_STATE_ENABLED) {
                scheduleReconnect();
            }
        }
    }

}
