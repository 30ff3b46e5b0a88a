/*
 * Draws nine circles in a 3x3 grid sized to the smaller side of the view. Circle i, counted 0 to
 * 8, is filled in pink when the character '1' + i occurs anywhere in the path string, and is
 * otherwise outlined in grey. The order of the characters, repeats and any other characters in the
 * path have no effect on the drawing.
 */
package com.aldator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small 3x3 preview of an unlock pattern: the points whose numbers (1-9) appear in the path are
 * filled.
 */
public class LockIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mPath = "";

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStrokeWidth(2);
    }

    public void setPath(String path) {
        // Null becomes an empty path, so onDraw's indexOf still works and every circle is drawn as
        // an outline.
        mPath = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 90 px view has 30 px cells and a 10 px radius, and the first circle is
        // centred at (15, 15).
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float radius = cell / 3f;
        for (int i = 0; i < 9; i++) {
            float cx = (i % 3 + 0.5f) * cell;
            float cy = (i / 3 + 0.5f) * cell;
            boolean checked = mPath.indexOf((char) ('1' + i)) >= 0;
            mPaint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setColor(checked ? Color.parseColor("#FF75A0") : Color.parseColor("#C8C8D2"));
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
    }
}
