// Stand-in for the CRH core library (not served here): hands out the running application as the library's context.
package com.crh.lib.core;

import android.content.Context;

public class CRHAppCore {

    /** The running application, read from the framework, since nothing in the app initialises this library. */
    public static Context get() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
