package com.aldator.talicaiclient.util;

public class TinkerUtil {
  private static boolean initialized;
  public static class ScreenState {
    /**
     * Called by ScreenOffReceiver when it receives a screen-off broadcast.
     */
    public interface IOnScreenOff {
      void onScreenOff();
    }
  }
}
