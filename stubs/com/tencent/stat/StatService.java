// Stand-in for Tencent MTA analytics (not served here): nothing is counted or sent.
package com.tencent.stat;

import android.content.Context;

public class StatService {

    public static boolean startStatService(Context context, String appKey, String requiredVersion) throws MtaSDkException {
        return false;
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
