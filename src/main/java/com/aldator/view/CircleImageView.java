/*
 * Crops the image to the largest circle centred in the view by clipping the canvas before
 * ImageView draws it. An optional ring is then stroked on top after the clip is undone. The two
 * border setters only change the paint or width and request a redraw. onDraw rebuilds the clip
 * path on every pass, so a change in view size is picked up without extra work.
 */
package com.aldator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that shows its image cropped to a circle, with an optional ring around it.
 */
public class CircleImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBorderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // CENTER_CROP scales the image to fill the whole view, so the circle holds no empty
        // corners.
        setScaleType(ScaleType.CENTER_CROP);
        // STROKE makes drawCircle paint only the ring, not a filled disc over the image.
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    /** Ring width in pixels; 0 draws no ring. */
    public void setBorderWidth(int width) {
        mBorderWidth = width;
        mBorderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        mClipPath.reset();
        mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // The saved count lets restoreToCount remove the clip, so anything drawn after this point
        // is not cut to the circle.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            // A stroke is centred on its path, so pulling the radius in by half the width keeps
            // the whole ring inside the view. For example, a 100 px wide view with width 4 draws
            // at radius 48, and the ring spans 46 to 50.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
