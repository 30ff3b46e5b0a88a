package com.torvora.app.recognize.id;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan frame drawn over the camera preview of the ID-card and bank-card screens: a card-shaped
 * window in the middle, the rest dimmed. The frame turns green while the engine reports edges or a
 * line inside it (setLineRect with a value above 0).
 */
public class ViewfinderView extends View {

    /** Width over height of an ID or bank card (85.6 mm x 54 mm). */
    private static final float CARD_RATIO = 85.6f / 54f;

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect finder = new Rect();
    private int lineRect;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Places the frame in the middle of a width x height area: 80% of the width, card-shaped, and
     * at most 80% of the height.
     */
    public void initFinder(int width, int height, Handler handler) {
        int frameWidth = width * 4 / 5;
        int frameHeight = (int) (frameWidth / CARD_RATIO);
        if (frameHeight > height * 4 / 5) {
            frameHeight = height * 4 / 5;
            frameWidth = (int) (frameHeight * CARD_RATIO);
        }
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        finder = new Rect(left, top, left + frameWidth, top + frameHeight);
        invalidate();
    }

    public Rect getFinder() {
        return finder;
    }

    /** What the engine found inside the frame (edges or the number line); 0 is nothing. */
    public void setLineRect(int lineRect) {
        this.lineRect = lineRect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (finder.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, finder.top, maskPaint);
        canvas.drawRect(0, finder.top, finder.left, finder.bottom, maskPaint);
        canvas.drawRect(finder.right, finder.top, width, finder.bottom, maskPaint);
        canvas.drawRect(0, finder.bottom, width, height, maskPaint);
        framePaint.setColor(lineRect > 0 ? Color.GREEN : Color.WHITE);
        canvas.drawRect(finder, framePaint);
    }
}
