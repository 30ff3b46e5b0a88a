/*
 * A TabLayout subclass whose constructors all lead to the three-argument form; its draw override
 * only calls the parent, so it renders as TabLayout does.
 */
package com.aldator.common.tabgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class FixWidthTabLayout extends TabLayout {


    /**
     * Passes null attributes on, and the next constructor adds a zero default style attribute.
     */
    public FixWidthTabLayout(Context context) {
        this(context, null);
    }

    public FixWidthTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixWidthTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

    }

}
