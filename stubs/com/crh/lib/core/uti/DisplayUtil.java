// Stand-in for the CRH core library's display helper (not served here): the screen size in pixels.
package com.crh.lib.core.uti;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    private static int screenWidth;
    private static int screenHeight;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }
}
