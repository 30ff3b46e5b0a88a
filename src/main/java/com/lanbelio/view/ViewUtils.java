/*
 * Small view helpers: a test for whether a touch lands inside a view, and generic findViewById
 * overloads that return the caller's view type without a cast.
 */
package com.lanbelio.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.support.annotation.CheckResult;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

public class ViewUtils {
    public static final String TAG = "ViewUtils";

    public static boolean isTouchInView(MotionEvent event, View mCurrentView) {
        // Both sides use raw screen coordinates, so the result holds whichever view received the
        // event; e.g. a view at (100,200) sized 50x40 covers (100,200) to (150,240), and
        // Rect.contains leaves out the right and bottom edges.
        int[] location = new int[2];
        mCurrentView.getLocationOnScreen(location);
        Rect rect = new Rect(
                location[0],
                location[1],
                location[0] + mCurrentView.getWidth(),
                location[1] + mCurrentView.getHeight()
        );

        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    @CheckResult
    public static <T extends View> T findViewById(@NonNull View parent, @IdRes int id) {
        return parent.findViewById(id);
    }
    @CheckResult
    public static <T extends View> T findViewById(@NonNull Activity parent, @IdRes int id) {
        return parent.findViewById(id);
    }
    @CheckResult
    public static <T extends View> T findViewById(@NonNull Dialog parent, @IdRes int id) {
        return parent.findViewById(id);
    }
}
