package com.aldator.common.wheelview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Scrolling wheel of text items (see {@link WheelViewLarge}) whose listener is told the selected
 * row and its text.
 */
public class WheelView extends WheelViewLarge {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnWheelViewListener(final OnWheelViewListener listener) {
        setOnWheelViewListener(listener == null ? null : new OnItemSelectListener() {
            @Override
            public void onItemSelected(int index, String item) {
                listener.onSelected(index - getOffset() + 1, item);
            }
        });
    }

    public static class OnWheelViewListener {
        /** index counts one blank row above the first item: the first item is 1. */
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
