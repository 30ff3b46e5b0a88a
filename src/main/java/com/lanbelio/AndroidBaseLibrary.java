/*
 * Keeps the application Context in one static field. setContext and initialize both write it and
 * getContext reads it, so it is null until one of them has run.
 */
package com.lanbelio;

import android.content.Context;

/**
 * 基础库的全局状态：应用 Context。
 */
public class AndroidBaseLibrary {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static void initialize(Context context, boolean debug, String channel) {
        sContext = context;
    }
}
