package com.aldator.utils;

import android.graphics.Point;

import com.aldator.app.AldatorApplication;

public class ScreenUtils {

    /**
     * The longer side of the whole screen in pixels, system bars included, so that a screenshot
     * in either orientation fits within it on both sides.
     */
    public static int getScreenSize() {
        Point size = OtherUtil.getRealScreenSize(AldatorApplication.appContext);
        return Math.max(size.x, size.y);
    }
}
