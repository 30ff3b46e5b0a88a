/*
 * Draws a circular progress ring: a light base circle, then a gradient arc whose length is the
 * sweep angle scaled by the RingInfo percent and by an animation fraction, with a bitmap marker
 * placed at the arc's end. setData stores the RingInfo and hands it this view's RectF, which
 * drawProgress refills from the measured size on every draw before using the rectangle RingInfo
 * returns. startAnim runs a ValueAnimator from 0 to 1 whose updates store the fraction and request
 * a redraw. The arc and marker are drawn inside a canvas rotated by the rotate angle, while the
 * base circle is not.
 */
package com.aldator.talicaiclient.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.aldator.talicaiclient.R;
import com.aldator.view.RingInfo;

/**
 * 圆环
 */

public class TLCRingView extends View {

    private int                         mSweepAngle   = 360;
    private int                         mRotateAngle  = 272;
    private int                         mRingWidth    = 0; // ring的宽度
    private int                         mCiecleWidth  = 0; // 底圈的宽度
    private boolean                     isCorner = true;
    private RectF                       mRectF;
    private Paint                       mRingPaint;      // 画圆环
    private Paint                       mCirclePaint;    // 画底圈
    private Paint                       mIndexCirclePaint;    // 画指示点
    private Bitmap                      mBitmapWeakReference;
    private int                         mCircleRadius;
    private int                         mRealSweepAngle;
    private RingInfo                    mRingInfo;
    /**
     * Defaults to 1 so that data set without animation shows the full arc at once; stopAnim sets
     * it to 0.
     */
    private float                       mAnimatedValue = 1.0f;
    private ValueAnimator               valueAnimator;

    public TLCRingView(Context context) {
        this(context, null);
    }

    public TLCRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TLCRingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        initPaint();

        // 圈的宽度
        mRingWidth = dip2px(10);
        mCiecleWidth = dip2px(2);
        mRectF = new RectF();
        mBitmapWeakReference = createBitmap();
    }


    private Bitmap createBitmap(){
        return BitmapFactory.decodeResource(getResources(), R.drawable.icon_index_green_circle);
    }

    private void initPaint() {
        mRingPaint = new Paint();
        mCirclePaint = new Paint();
        mCirclePaint.setColor(0xFFEFEFEF);
        mCirclePaint.setAntiAlias(true);// 消除锯齿
        mCirclePaint.setStyle(Paint.Style.STROKE); // 设置空心
        mCirclePaint.setStrokeWidth(mCiecleWidth); // 设置圆环的宽度
        mIndexCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Clamped to 0..360; this is the arc length that a percent of 100 maps to.
     */
    public void setSweepAngle(int angle) {
        if (angle < 0) {
            angle = 0;
        } else if (angle > 360) {
            angle = 360;
        }
        mSweepAngle = angle;

        invalidate();
    }

    public void setRotateAngle(int angle) {
        if (angle < 0) {
            angle = 0;
        } else if (angle > 360) {
            angle = 360;
        }
        mRotateAngle = angle;
        invalidate();
    }

    public void setCorner(boolean corner) {
        isCorner = corner;
        invalidate();
    }

    public void setCirlcePaintColor(int color){
        mCirclePaint.setColor(color);
    }


    /**
     * Takes a dp value; no redraw is requested here, so the new width shows on the next onDraw.
     */
    public void setRingWidth(int width) {
        mRingWidth = dip2px(width);
    }

    public void setCiecleWidth(int width) {
        mCiecleWidth = dip2px(width);
        mCirclePaint.setStrokeWidth(mCiecleWidth);
    }

    /**
     * A positive progress is used as the animation duration in milliseconds; zero or below draws
     * immediately with the current animation fraction.
     */
    public void setData(RingInfo data, int progress) {
        mRingInfo = data;
        mRingInfo.setRectF(mRectF);

        if (progress > 0) {
            startAnim(progress);
        } else {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a width of 300px, a base stroke of 6 and a ring stroke of 30 give (300-6-30)/2
        // = 132.
        mCircleRadius = (getWidth() - mCiecleWidth - mRingWidth) / 2;
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, mCircleRadius, mCirclePaint); // 绘制底圈
        if (mRingInfo == null) {
            return;
        }
        canvas.save();
        // With the default 272, the arc's 0 degree start (3 o'clock) is turned clockwise to 2
        // degrees past 12 o'clock.
        canvas.rotate(mRotateAngle, getMeasuredWidth() / 2f, getMeasuredHeight() / 2f);
        drawProgress(canvas, mRingPaint);
        canvas.restore();
    }

    /**
     * 绘制进度
     */
    private void drawProgress(Canvas canvas, Paint mRingPaint) {
        // Reset clears the previous cap and join, so turning corners off falls back to the default
        // butt cap.
        mRingPaint.reset();
        mRingPaint.setAntiAlias(true);// 消除锯齿
        mRingPaint.setStrokeWidth(mRingWidth); // 设置圆环的宽度
        mRingPaint.setStyle(Paint.Style.STROKE); // 设置空心

        mRectF.left = mRingWidth + 0;// 左上角x
        mRectF.top = mRingWidth + 0;// 左上角y
        mRectF.right = getMeasuredWidth() - mRingWidth;// 右下角x
        mRectF.bottom = getMeasuredHeight() - mRingWidth;// 右下角y

        Path path = new Path();
        // Example: sweep 360, percent 50, animation fraction 0.5 gives 360/100*50 = 180, then
        // 180*0.5 = 90 degrees; the min caps percents above 100 at a full circle.
        mRealSweepAngle = (int) (Math.min(mSweepAngle / 100.0f * mRingInfo.getPercent(), 360.0f) * mAnimatedValue);
        path.addArc(mRingInfo.getRectF(), 0, mRealSweepAngle);
        mRingPaint.setShader(new LinearGradient(mRingInfo.getRectF().left, mRingInfo.getRectF().top, mRingInfo.getRectF().right, mRingInfo.getRectF().bottom,
                new int[] { mRingInfo.getStartColor(), mRingInfo.getEndColor() }, null, Shader.TileMode.CLAMP));
        if(isCorner){
            mRingPaint.setStrokeCap(Paint.Cap.ROUND);
            mRingPaint.setStrokeJoin(Paint.Join.ROUND);
        }
        canvas.drawPath(path, mRingPaint);
        // Drops the per-draw gradient so the paint holds no shader between frames.
        mRingPaint.setShader(null);

        // Called while the canvas is still rotated, so the marker sits at the arc's end in the
        // same frame.
        drawIndexCircle(canvas);
    }

    private void drawIndexCircle(Canvas canvas){

        // Reloads the bitmap if it has been cleared.
        if (mBitmapWeakReference == null){
            mBitmapWeakReference = createBitmap();
        }

        // Converts the swept degrees to radians and finds the point on the base circle; at 90
        // degrees cos is about 0 and sin about 1, giving the bottom of the circle before rotation.
        int x = (int) (getWidth() / 2 + (mCircleRadius * Math.cos(mRealSweepAngle * 3.14 / 180.0)));

        int y =  (int) (getHeight() / 2 + (mCircleRadius * Math.sin(mRealSweepAngle * 3.14 / 180.0)));

        // Offsets by half the bitmap size so the image is centred on the point.
        canvas.drawBitmap(mBitmapWeakReference, x - mBitmapWeakReference.getWidth() / 2, y - mBitmapWeakReference.getHeight() / 2, mIndexCirclePaint);
    }

    public int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 to round to the nearest pixel: 10dp at density 3 gives 30.5, truncated to 30.
        return (int) (dpValue * scale + 0.5f);
    }

    public void startAnim(int progress) {
        // Cancels any running animation and resets the fraction to 0 so the new one starts from an
        // empty arc.
        stopAnim();
        startViewAnim(0, 1, progress);
    }

    public void stopAnim() {
        if (valueAnimator != null) {
            clearAnimation();
            valueAnimator.cancel();
            mAnimatedValue = 0;
            postInvalidate();
        }
    }

    private ValueAnimator startViewAnim(float startF, final float endF, long time) {
        valueAnimator = ValueAnimator.ofFloat(startF, endF);
        valueAnimator.setDuration(time);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimatedValue = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        if (!valueAnimator.isRunning()) {
            // Starting through post runs the animator on the view's UI thread after the current
            // message finishes.
            post(new Runnable() {
                @Override
                public void run() {
                    valueAnimator.start();
                }
            });
        }

        return valueAnimator;
    }
}
