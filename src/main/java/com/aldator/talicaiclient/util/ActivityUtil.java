package com.aldator.talicaiclient.util;

import android.app.Activity;

public class ActivityUtil {

    /**
     * True while the activity can still show a dialog: present, not finishing and not destroyed.
     */
    public static boolean isActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
