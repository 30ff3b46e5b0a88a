package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.aldator.talicaiclient.R;

/**
 * Countdown ring: a full circle, a wedge sweeping currentAngle degrees, then a centre disc painted
 * over both. The result is a ring ringWidth px thick.
 */
public class LoadShowView extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {//显示时间进度条
    //进度条宽度
    public int ringWidth = 20;
    //上层进度弧的颜色
    @ColorInt
    public int topColor = Color.DKGRAY;

    //圆环的颜色
    @ColorInt
    public int bottomColor = Color.GRAY;
    //中间层的颜色


    @ColorInt
    public int centerColor = Color.WHITE;
    //当前动画转到的角度
    public int currentAngle = 0;
    //上层画笔
    public Paint topPaint;
    //底部画笔
    public Paint bottomPaint;
    //中间画笔
    public Paint centerPaint;
    //上层边界
    private RectF rectF;

    public LoadShowViewCallBack showViewCallBack;

    public LoadShowView(Context context) {
        this(context, null);
    }

    public LoadShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setWillNotDraw(false);
        // Attributes are read by index in styleable order: 0 bottom, 1 centre, 2 ring width, 3
        // top. Reordering the styleable's attributes changes which value lands where.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadShowView);
        setBottomPaintColor(ta.getColor(0, bottomColor));
        setTopPaintColor(ta.getColor(3, topColor));
        setCenterPaintColor(ta.getColor(1, centerColor));
        setRingWidth(ta.getDimensionPixelOffset(2, ringWidth));
    }


    public LoadShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        setWillNotDraw(false);
    }

    private void initView() {
        this.currentAngle = 0;
        topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void drawBottom(Canvas canvas) {
        bottomPaint.setColor(bottomColor);
        // Radius is half the shorter side, so the circle always fits the view.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, Math.min(getWidth(), getHeight()) / 2, bottomPaint);
    }

    public void drawCenter(Canvas canvas) {
        centerPaint.setColor(centerColor);
        // Shrinking the radius by ringWidth leaves only a ring of the wedge visible.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, Math.min(getWidth(), getHeight()) / 2 - ringWidth, centerPaint);
    }

    public void drawTop(Canvas canvas) {
        topPaint.setColor(topColor);
        float left = 0;
        float top = 0;
        float right;
        float bottom;
        // Wide view: the wedge bounds are a square centred horizontally. E.g. 200x100 gives (50,
        // 0, 150, 100).
        if (getWidth() < getHeight()) {
            right = getWidth();
            bottom = getWidth() + top;
        } else {
            left = (getWidth() - getHeight()) / 2;
            right = left + getHeight();
            bottom = getHeight();

        }
        // Tall view: the square is centred vertically. E.g. 100x200 gives (0, 50, 100, 150).
        if (getWidth() < getHeight()) {
            top = (getHeight() - getWidth()) / 2;
            right = getWidth();
            bottom = top + getWidth();
        }
        if (rectF == null) {
            rectF = new RectF(left, top, right, bottom);
        } else {
            rectF.left = left;
            rectF.top = top;
            rectF.right = right;
            rectF.bottom = bottom;
        }
        // Android angles run clockwise from 3 o'clock, so 90 starts the sweep at 6 o'clock.
        // useCenter true draws a filled wedge.
        canvas.drawArc(rectF, 90, currentAngle, true, topPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draw order matters: the centre disc must come after the wedge to cut it down to a ring.
        drawBottom(canvas);
        drawTop(canvas);
        drawCenter(canvas);
        // Children are drawn after the ring, so they appear on top of it.
        super.onDraw(canvas);

    }

    public void setTopPaintColor(@ColorInt int colorRes) {
        this.topColor = colorRes;
    }

    public void setBottomPaintColor(@ColorInt int colorRes) {
        this.bottomColor = colorRes;
    }

    public void setCenterPaintColor(@ColorInt int colorRes) {
        this.centerColor = colorRes;
    }

    public void setRingWidth(int ringWidth) {
        this.ringWidth = ringWidth;
    }

    public void startAnimatioin() {
        // The sweep angle runs from 0 to 360 over the animation.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 360);
        valueAnimator.addUpdateListener(this);
        valueAnimator.addListener(this);
        valueAnimator.setDuration(3000L);
        valueAnimator.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The callback is optional. Without one, the end of the animation has no effect.
        if (showViewCallBack != null) {
            showViewCallBack.onAnimEnd();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        currentAngle = (int) animation.getAnimatedValue();
        if (showViewCallBack != null) {
            showViewCallBack.timeCallBack(animation.getCurrentPlayTime());
        }
        // Each frame stores the new angle and requests a redraw.
        invalidate();
    }

    public void setShowViewCallBack(LoadShowViewCallBack showViewCallBack) {
        this.showViewCallBack = showViewCallBack;
    }

    public interface LoadShowViewCallBack {
        void onAnimEnd();

        void timeCallBack(long currentPlayTime);
    }

}
