/*
 * PopupWindow subclass whose three constructors hand their arguments unchanged to the matching
 * PopupWindow constructors. It adds nothing else, so a popup built from it behaves exactly like a
 * plain PopupWindow.
 */
package com.aldator.common.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

/**
 * Base popup window of the app's popups.
 */
public class AppCompatPopupWindow extends PopupWindow {

    public AppCompatPopupWindow(Context context) {
        super(context);
    }

    public AppCompatPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AppCompatPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
