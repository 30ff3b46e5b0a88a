package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Bottom sheet behaviour of the channel pages, whose sheet holds a view pager.
 */
public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public ViewPagerBottomSheetBehavior() {
    }

    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The behaviour of a sheet in a coordinator layout; a sheet without one gets a new behaviour
     * (attached when its parent is a coordinator layout).
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
            if (behavior instanceof ViewPagerBottomSheetBehavior) {
                return (ViewPagerBottomSheetBehavior<V>) behavior;
            }
            ViewPagerBottomSheetBehavior<V> created = new ViewPagerBottomSheetBehavior<>();
            ((CoordinatorLayout.LayoutParams) params).setBehavior(created);
            return created;
        }
        return new ViewPagerBottomSheetBehavior<>();
    }
}
