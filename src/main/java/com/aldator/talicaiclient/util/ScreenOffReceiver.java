/*
 * Passes each received broadcast to the analytics helper and calls the listener only for
 * screen-off. It then unregisters itself, so each registered instance handles a single delivery.
 */
package com.aldator.talicaiclient.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

class ScreenOffReceiver extends BroadcastReceiver {

  TinkerUtil.ScreenState.IOnScreenOff listener;

  @Override
  public void onReceive(Context context, Intent intent) {
    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
    // A null intent becomes an empty action, which never matches screen-off.
    String action = intent == null ? "" : intent.getAction();
    if (Intent.ACTION_SCREEN_OFF.equals(action) && listener != null) {
      listener.onScreenOff();
    }

    context.unregisterReceiver(this);
  }
}
