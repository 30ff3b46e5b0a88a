/*
 * Shows the popup through CoursePopupWindow, then calls its backgroundAlpha with 1.0f; that call
 * after showing is the only difference.
 */
package com.aldator.view;

import android.app.Activity;
import android.view.View;

public class TestSharePopupWindow extends CoursePopupWindow {

    public TestSharePopupWindow(Activity context, View view, int dimenswidth, boolean... multSelect) {
        super(context, view, dimenswidth, multSelect);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity,x, y);
        backgroundAlpha(1.0f);
    }
}
