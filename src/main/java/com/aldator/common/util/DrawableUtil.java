/*
 * Builds Android drawables in code: round rectangles rounded on one side or on all four corners,
 * plain and outlined rectangles with even corners, and state lists that swap between two
 * drawables. Each static method is independent, keeps no state and returns a new drawable.
 * createFilledRoundRect is createRoundRectShape with the paint style fixed to fill.
 */
package com.aldator.common.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.DrawableRes;

/**
 * Drawable工具类
 */
public class DrawableUtil {
    /**
     * Length of the radii array that RoundRectShape expects: an x and a y radius for each of the
     * four corners.
     */
    private static final int CORNERS = 8; // 圆角半径数量

    /**
     * Picks which corners createRoundRectShape rounds: the two on the named side, or all four for
     * ALL.
     */
    public static enum Orientation {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
        ALL
    }

    public static ShapeDrawable createFilledRoundRect(Orientation orientation, float radius, int color) {
        return createRoundRectShape(orientation, radius, color, Paint.Style.FILL);
    }

    /**
     * 创建用Shape实现的RoundRect
     * 
     * @param radius
     *            圆角半径，以 px 为单位
     */
    public static ShapeDrawable createRoundRectShape(Orientation orientation,
                                                     float radius,
                                                     int color,
                                                     Paint.Style style) {
        // RoundRectShape reads the array as x,y pairs for top-left, top-right, bottom-right and
        // bottom-left. So LEFT rounds indices 0, 1, 6 and 7, RIGHT 2 to 5, TOP 0 to 3 and BOTTOM 4
        // to 7. For example, TOP with radius 10 gives {10,10,10,10,0,0,0,0}. A null orientation
        // matches no branch and leaves every entry at 0, which gives square corners.
        float[] radii = new float[CORNERS];
        for (int i = 0; i < CORNERS; ++i) {
            if (orientation == Orientation.LEFT) {
                if (i == 0 || i == 1 || i == 6 || i == 7) {
                    radii[i] = radius;
                } else {
                    radii[i] = 0;
                }
            } else if (orientation == Orientation.RIGHT) {
                if (i >= 2 && i <= 5) {
                    radii[i] = radius;
                } else {
                    radii[i] = 0;
                }
            } else if (orientation == Orientation.TOP) {
                if (i >= 0 && i <= 3) {
                    radii[i] = radius;
                } else {
                    radii[i] = 0;
                }
            } else if (orientation == Orientation.BOTTOM) {
                if (i >= 4 && i <= 7) {
                    radii[i] = radius;
                } else {
                    radii[i] = 0;
                }
            } else if (orientation == Orientation.ALL) {
                radii[i] = radius;
            }
        }
        // Null inset and inner radii make a solid shape with no hole. The color and the style go
        // on the drawable's own Paint.
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
        drawable.getPaint().setColor(color);
        drawable.getPaint().setStyle(style);
        return drawable;
    }

    public static GradientDrawable createGradientDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Same as createGradientDrawable plus an outline: width is the stroke thickness in pixels,
     * color2 is the stroke color and color fills the inside.
     */
    public static GradientDrawable createStrokedGradientDrawable(int color, float radius, int width, int color2) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        drawable.setStroke(width, color2);
        return drawable;
    }

    /**
     * 根据给定的两个 drawable 资源 ID 创建一个 StateListDrawable，
     * 按下、选中(checked)和选择(selected)状态使用 {@code pressedId}，其余状态使用 {@code sourceId}
     * 
     * @return a StateListDrawable
     */
    public static StateListDrawable createStateListFromResources(Context context,
                                                                 @DrawableRes int sourceId,
                                                                 @DrawableRes int pressedId) {
        // Both resources load at once. A StateListDrawable uses the first entry whose states
        // match, so pressed, checked and selected come before the empty state set. The empty set
        // matches any state, so it must stay last as the fallback.
        Drawable source = context.getResources().getDrawable(sourceId);
        Drawable pressed = context.getResources().getDrawable(pressedId);
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[] { android.R.attr.state_pressed }, pressed);
        bg.addState(new int[] { android.R.attr.state_checked }, pressed);
        bg.addState(new int[] { android.R.attr.state_selected }, pressed);
        bg.addState(new int[] { }, source);
        return bg;
    }

    /**
     * 创建一个 StateListDrawable，在不同的状态分别使用给定的 {@code drawablePressed} 或是
     * {@code drawableNormal} drawable
     * 
     * @return a StateListDrawable which will has a pressed and a normal state
     */
    public static StateListDrawable createPressedStateList(Drawable drawablePressed, Drawable drawableNormal) {
        // The empty state set goes last, so it applies only when the view is not pressed.
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[] { android.R.attr.state_pressed }, drawablePressed);
        bg.addState(new int[] { }, drawableNormal);
        return bg;
    }

}
