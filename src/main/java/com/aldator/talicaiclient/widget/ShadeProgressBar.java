/*
 * Progress bar built on NumberProgressBar that fills the reached part with a linear gradient
 * instead of a flat colour. init clears the reached paint and sets the default gradient colours
 * and a light grey unreached colour. Every time the parent recalculates the reached rectangle, a
 * new gradient is built across that rectangle and attached to the paint, so the gradient stretches
 * with the current progress.
 */
package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.aldator.common.progress.NumberProgressBar;
import com.aldator.talicaiclient.R;

public class ShadeProgressBar extends NumberProgressBar {
    private int mBarStartCorlor;
    private int mBarEndCorlor;

    public ShadeProgressBar(Context context) {
        this(context, null);
    }

    public ShadeProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.numberProgressBarStyle);
    }

    public ShadeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void calculateDrawRectFWithoutProgressText() {
        super.calculateDrawRectFWithoutProgressText();
        RectF rectF = getReachedRectF();
        // The gradient runs from the top-left to the bottom-right corner of the reached rectangle,
        // and CLAMP keeps the end colours beyond it. New colours from setmBarStartEndCorlor take
        // effect at the next recalculation.
        Shader shader = new LinearGradient(rectF.left, rectF.top, rectF.right, rectF.bottom,
                mBarStartCorlor, mBarEndCorlor, Shader.TileMode.CLAMP);
        mReachedBarPaint.setShader(shader);
    }

    public void init() {
        mBarStartCorlor = 0xFFF87F1C;
        // The end colour has a 0x0F alpha, so the gradient fades to nearly transparent.
        mBarEndCorlor = 0x0FFFD48A;
        setUnreachedBarColor(0xFFf2f2f2);
        // reset drops any colour or shader the parent set up before, so the shader alone decides
        // the fill.
        mReachedBarPaint.reset();
        mReachedBarPaint.setAntiAlias(true);
        mReachedBarPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setmBarStartEndCorlor(int Corlor0, int Corlor1) {
        mBarStartCorlor = Corlor0;
        mBarEndCorlor = Corlor1;
    }
}
