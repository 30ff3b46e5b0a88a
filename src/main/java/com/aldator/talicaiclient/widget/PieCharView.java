/*
 * Draws a square ring chart for a percentage, with the value written in the centre followed by a
 * smaller "%". onMeasure makes the view square, and its width sets both the ring radius and where
 * the text goes. Each onDraw rotates the canvas so angle 0 is at twelve o'clock. It draws the
 * unfilled arc in the first colour, then the filled arc from 0 in the second colour, and rotates
 * back so the text is upright. setProportion stores the value out of 100 and asks for a redraw;
 * the colour setters only change fields that the next draw reads.
 */
package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SweepGradient;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import app.util2.DisplayUtils;

public class PieCharView extends View {
    private static final String TAG = "PieCharView";
    private Paint mPaint;
    /**
     * Ring thickness, 5dp converted with dip2px; arcs are inset by half of it so the stroke stays
     * inside the view.
     */
    private int circleStroke;
    private SweepGradient mFirstGradient;
    private SweepGradient mSecondGradient;
    private int viewWidth;
    private int secondStartColor = Color.parseColor("#FF8500");
    private int secondEndColor = Color.parseColor("#FF8500");
    private int firstStartColor = Color.parseColor("#FFF1E3");
    private int firstEndColor = Color.parseColor("#FFF1E3");
    private int textColor = Color.parseColor("#FF8500");
    /**
     * total is the value that fills the ring and totalAngle is the sweep for a full ring, so a
     * proportion maps to degrees as proportion / total * totalAngle.
     */
    private int totalAngle = 360;
    private float total = 100f;
    private float mProportion = 0;
    private Context context;

    public PieCharView(Context context) {
        this(context, null);
    }

    public PieCharView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieCharView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        circleStroke = dip2px(5);
        mPaint = new Paint();
    }

    private int dip2px(float dpValue) {
        float scale = this.getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 5dp at density 2.75 gives 13.75 + 0.5 = 14.25, so 14.
        return (int) (dpValue * scale + 0.5f);
    }

    private void drawSecondCircle(Canvas canvas) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(circleStroke);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Example: a proportion of 25 gives 25 / 100 * 360 = 90 degrees. The unfilled arc then
        // runs from 90 for 270 degrees, and the filled arc covers 0 to 90, meaning twelve to three
        // o'clock after the rotation.
        float drawProportion = (mProportion / total) * totalAngle;
        canvas.save();
        // Shifts angle 0 from three o'clock up to twelve o'clock, so the filled arc grows
        // clockwise from the top.
        canvas.rotate(-90, viewWidth / 2, viewWidth / 2);
        // The gradient's first and last colours match so that no seam shows where the sweep wraps;
        // with equal start and end colours the arc comes out in one solid colour.
        mFirstGradient = new SweepGradient(viewWidth / 2, viewWidth / 2, new int[]{firstStartColor, firstEndColor, firstStartColor}, null);
        mPaint.setShader(mFirstGradient);
        // The float-rectangle drawArc overload needs API 21, so below that no ring is drawn, only
        // the centre text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawArc(circleStroke / 2, circleStroke / 2, viewWidth - circleStroke / 2, viewWidth - circleStroke / 2, drawProportion, totalAngle - drawProportion, false, mPaint);
        }
        mSecondGradient = new SweepGradient(viewWidth / 2, viewWidth / 2, new int[]{secondEndColor, secondStartColor, secondEndColor}, null);
        mPaint.setShader(mSecondGradient);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawArc(circleStroke / 2, circleStroke / 2, viewWidth - circleStroke / 2, viewWidth - circleStroke / 2, 0, drawProportion, false, mPaint);
        }

        canvas.save();
        mPaint.reset();
        mPaint.setColor(secondStartColor);
        mPaint.setAntiAlias(true);
        // Cancels the -90 rotation so the number is drawn upright at the centre.
        canvas.rotate(90, viewWidth / 2, viewWidth / 2);
        // The value is truncated toward zero, not rounded, e.g. 33.9 is shown as "33".
        drawText(canvas, String.valueOf((int) mProportion));
    }

    private void drawText(Canvas canvas, String text, float angle) {
        mPaint.reset();
        mPaint.setColor(Color.parseColor("#ffffff"));
        mPaint.setTextSize(DisplayUtils.spToPx(getContext(), 10));
        mPaint.setFakeBoldText(true);
        double arc = Math.toRadians(angle);
        float x = (float) (viewWidth / 2 + Math.cos(arc) * (viewWidth / 2 - circleStroke / 2));
        float y = (float) (viewWidth / 2 + Math.sin(arc) * (viewWidth / 2 - circleStroke / 2));
        Rect bounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, x - bounds.width() / 2 - bounds.left, y - bounds.bottom, mPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawSecondCircle(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize starts from viewWidth, which begins at 0, so the view only gets a non-zero
        // size from an exact width spec (or a later pass after a previous one set viewWidth). The
        // height spec is ignored and the view is made square.
        viewWidth = resolveSize(viewWidth, widthMeasureSpec);
        setMeasuredDimension(viewWidth, viewWidth);
    }

    public void setProportion(float proportion) {
        mProportion = proportion;
        // postInvalidate, unlike invalidate, can be called from outside the UI thread.
        postInvalidate();
    }

    /**
     * Sets both ends of each gradient to one colour, giving solid arcs, and makes the text share
     * the filled-arc colour. No redraw is requested, so the change shows at the next draw.
     */
    public void setRingColor(int firstColor, int secondAndTextColor) {
        firstEndColor = firstColor;
        firstStartColor = firstColor;
        secondEndColor = secondAndTextColor;
        secondStartColor = secondAndTextColor;
        textColor = secondAndTextColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    private void drawText(Canvas canvas, String text) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setFakeBoldText(true);
        mPaint.setTextSize(DisplayUtils.spToPx(getContext(), 16));
        mPaint.setColor(textColor);
        Rect targetRect = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), targetRect);//字体的大小
        // The number is centred, then moved left by the ring thickness to leave room for the "%".
        // Adding half the bounds height and subtracting bounds.bottom puts the glyphs' visual
        // middle on the view's centre line.
        canvas.drawText(text, viewWidth / 2 - targetRect.width() / 2 - targetRect.left - circleStroke, viewWidth / 2 + targetRect.height() / 2 - targetRect.bottom, mPaint);
        mPaint.setFakeBoldText(false);
        mPaint.setTextSize(DisplayUtils.spToPx(getContext(), 12));
        int space = dip2px(2);
        // The "%" begins 2dp past the number's right edge, on the same baseline, at the smaller
        // 12sp size that was set just above.
        canvas.drawText("%", viewWidth / 2 + targetRect.width() / 2 - targetRect.left - circleStroke + space, viewWidth / 2 + targetRect.height() / 2 - targetRect.bottom, mPaint);
    }
}
