/*
 * Plain ViewPager subclass that adds no behavior; both constructors pass their arguments straight
 * to the superclass.
 */
package com.aldator.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class TLCViewPager extends ViewPager {
    public TLCViewPager(Context context) {
        super(context);
    }
    
    public TLCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
