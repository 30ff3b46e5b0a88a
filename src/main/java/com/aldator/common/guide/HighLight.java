/*
 * Describes one hole in the guide mask: the target view, its shape, a corner radius for rounded
 * rectangles and a top offset. Its geometry is read from the view each time it is asked for.
 */
package com.aldator.common.guide;

import android.graphics.RectF;
import android.view.View;

public class HighLight {
    public View view;
    public ShapeType shape;
    public int cornerRadius;
    // 高亮区域顶部的偏移量
    public int topOffset;

    public HighLight(View view, ShapeType shapeType) {
        this.view = view;
        this.shape = shapeType;
    }

    public int getRadius() {
        if (view != null) {
            // Half of the larger side: a 200x100 view gives max(100, 50) = 100.
            return Math.max(view.getWidth() / 2, view.getHeight() / 2);
        }
        return 0;
    }

    public RectF getHighlightRect() {
        RectF rectF = new RectF();
        if (view != null) {
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            rectF.left = loc[0];
            // Only the top moves, so a positive offset shrinks the rect: location (40, 300), size
            // 100x50 and offset 20 give (40, 320, 140, 350).
            rectF.top = loc[1] + topOffset;
            rectF.right = loc[0] + view.getWidth();
            rectF.bottom = loc[1] + view.getHeight();
        }
        return rectF;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public ShapeType getShape() {
        return this.shape;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public enum ShapeType {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

}
