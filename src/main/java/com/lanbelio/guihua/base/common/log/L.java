package com.lanbelio.guihua.base.common.log;

import android.util.Log;

/**
 * The module's log. tag(String) sets the tag of the calls that follow on the same thread; lines
 * are written only in debug mode (GHHelper.with(application, true)).
 */
public class L {

    private static final String DEFAULT_TAG = "GH";

    private static volatile boolean debug = false;

    private static final ThreadLocal<String> tag = new ThreadLocal<>();

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void tag(String tagName) {
        tag.set(tagName);
    }

    public static void i(String message) {
        if (debug) {
            Log.i(currentTag(), String.valueOf(message));
        }
    }

    public static void e(String message) {
        if (debug) {
            Log.e(currentTag(), String.valueOf(message));
        }
    }

    private static String currentTag() {
        String current = tag.get();
        return current == null ? DEFAULT_TAG : current;
    }
}
