// Stand-in for android-viewbadger (not served here): a small round label shown over the top-right corner of a target view.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    private final GradientDrawable background = new GradientDrawable();

    /**
     * Puts the target in a FrameLayout, in the target's place and with its layout params, and lays
     * this badge over it. The badge starts hidden.
     */
    public BadgeView(Context context, View target) {
        super(context);
        int padding = dp(5);
        setPadding(padding, 0, padding, 0);
        setTextColor(0xFFFFFFFF);
        setTypeface(getTypeface(), android.graphics.Typeface.BOLD);
        background.setCornerRadius(dp(8));
        background.setColor(0xFFCC3333);
        setBackground(background);
        setVisibility(GONE);
        if (target != null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(context);
            parent.addView(container, index, lp);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Distance of the badge from the container's right edge and from its top, in pixels. */
    public void setBadgeMargin(int horizontal, int vertical) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).setMargins(0, vertical, horizontal, 0);
            setLayoutParams(lp);
        }
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
