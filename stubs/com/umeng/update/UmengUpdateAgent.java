// Stand-in for the old Umeng update SDK (not served here): every check reports "no update".
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static UmengUpdateListener updateListener;

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDownloadListener(UmengDownloadListener listener) {
    }

    /** Checks for an update; the answer, "no update", reaches the listener set by then. */
    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener listener = updateListener;
                if (listener != null) {
                    listener.onUpdateReturned(UpdateStatus.No, null);
                }
            }
        });
    }
}
