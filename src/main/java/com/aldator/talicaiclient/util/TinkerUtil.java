/*
 * Exposes a static initialized flag and ScreenState. ScreenState's constructor wires a listener
 * into a ScreenOffReceiver and registers it for screen-off broadcasts; because the receiver
 * unregisters after its first broadcast, each ScreenState notifies at most once.
 */
package com.aldator.talicaiclient.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class TinkerUtil {
  private static boolean initialized;

  public static boolean getInitialized() {
    return initialized;
  }

  public static class ScreenState {
    /**
     * Registers a one-shot ScreenOffReceiver that calls the listener on the next screen-off.
     */
    public ScreenState(Context context, IOnScreenOff listener) {
      ScreenOffReceiver receiver = new ScreenOffReceiver();
      receiver.listener = listener;
      context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    public interface IOnScreenOff {
      void onScreenOff();
    }
  }
}
