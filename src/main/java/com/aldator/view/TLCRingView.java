/*
 * Draws a circular track with a gradient progress arc over it, and can grow the arc from nothing
 * to full length. setData stores the ring description. It then either redraws at once or starts a
 * linear ValueAnimator whose 0-to-1 value scales the arc length on each frame. onDraw always
 * paints the track circle. Once data is set, it also rotates the canvas by mRotateAngle and draws
 * the arc with mRingPaint, which drawProgress resets and configures on every call.
 */
package com.aldator.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class TLCRingView extends View {

    private Paint mRingPaint;//画圆环
    private Paint mCirclePaint;//画内圆
    private int mSweepAngle = 360;
    /**
     * Positive canvas rotation turns clockwise. The default 272 therefore puts the arc start just
     * past 12 o'clock, since 270 lands exactly there.
     */
    private int mRotateAngle = 272;//控制起始角度，0为钟表3点位置
    private int mRingWidth = 0;
    private RectF mRectF;
    private boolean isCorner = true;
    /**
     * Multiplier on the arc length. It starts at 1, so setData without animation shows the full
     * arc, and stopAnim drops it to 0.
     */
    private float mAnimatedValue = 1;

    private ValueAnimator valueAnimator;
    private GoldPercentView mRingInfo;
    
    public TLCRingView(Context context) {
        this(context, null);
    }
    
    public TLCRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public TLCRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initPaint();
        mRingWidth = dip2px(10f);
        mRectF = new RectF();
    }

    private void initPaint() {
        mRingPaint = new Paint();
        
        mCirclePaint = new Paint();
        mCirclePaint.setColor(Color.argb(46, 245, 165, 35));
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(dip2px(2f));
    }

    public void setSweepAngle(int sweepAngle) {
        this.invalidate();
    }
    
	public void setRotateAngle(int rotateAngle) {
		// Clamps to 0..360: -30 becomes 0 and 400 becomes 360.
		if (rotateAngle < 0) {
			rotateAngle = 0;
		} else if (rotateAngle > 360) {
			rotateAngle = 360;
		}

		this.mRotateAngle = rotateAngle;
		this.invalidate();
	}
	
	public void setCorner(boolean corner) {
        isCorner = corner;
        this.invalidate();
    }

    public void setRingWidth(int width) {
        mRingWidth = width;
        this.invalidate();
    }
    

    public void setData(GoldPercentView info, int animTime) {
        this.mRingInfo = info;
        this.mRingInfo.fillRect(mRectF);
        
        // Any positive time animates the arc over that many milliseconds; 0 or less just redraws.
        if (animTime > 0) {
            startAnim(animTime);
        } else {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // Track radius is half the width minus a 4dp gap and half the ring stroke. At density 2
        // with a 20px ring, space is 8 + 10 = 18, so a 200px-wide view gets a radius of 82.
        int space = dip2px(4f) + mRingWidth / 2;
        canvas.drawCircle(getWidth()/2, getHeight()/2, getWidth()/2 - space, mCirclePaint);
        
        if (mRingInfo != null) {
            canvas.save();
            canvas.rotate(mRotateAngle, getMeasuredWidth() / 2.0f, getMeasuredHeight() / 2.0f);
            drawProgress(canvas, mRingPaint);
            canvas.restore();
        }
    }
    
    private void drawProgress(Canvas canvas, Paint paint) {
        // reset clears the previous frame's cap and join, so turning corners off with
        // setCorner(false) takes effect on the next draw.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(mRingWidth);
        paint.setStyle(Paint.Style.STROKE);

        mRectF.left = (0 + mRingWidth);
        mRectF.top = (0 + mRingWidth);
        mRectF.right = getMeasuredWidth() - mRingWidth;
        mRectF.bottom = getMeasuredHeight() - mRingWidth;

        Path path = new Path();
        // Percent maps onto 360 degrees: 25 gives 90, and anything from 100 up is capped at 360.
        // Halfway through the animation, 90 becomes 45 after truncation to int.
        float sweepAngle = mSweepAngle / 100f * mRingInfo.getPercent();
        sweepAngle = Math.min(sweepAngle, 360f);
        path.addArc(mRingInfo.getRect(), 0, (int)(sweepAngle * mAnimatedValue));

        // The gradient runs diagonally from the top-left to the bottom-right corner of the arc's
        // rectangle and clamps beyond those corners.
        LinearGradient linearGradient = new LinearGradient(
                mRingInfo.getRect().left,
                mRingInfo.getRect().top,
                mRingInfo.getRect().right,
                mRingInfo.getRect().bottom,
                new int[]{mRingInfo.getStartColor(), mRingInfo.getEndColor()},
                null,
                Shader.TileMode.CLAMP);
        
        paint.setShader(linearGradient);

        if (isCorner) {
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
        
        canvas.drawPath(path, paint);
        paint.setShader(null);
    }

    public int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. 10dp at density 1.5 gives 15.5, which returns
        // 15; at 2.75 it gives 28.0, which returns 28.
        return (int) (dpValue * scale + 0.5f);

    }
    
    /**
     * 开始动画
     */
    public void startAnim(int animTime) {
        stopAnim();
        startViewAnim(0f, 1f, animTime);
    }

    /**
     * 停止动画
     */
    public void stopAnim(){
        // Does nothing until an animator has been created. Zeroing mAnimatedValue hides the arc
        // until new animation frames arrive.
        if (valueAnimator != null) {
            clearAnimation();
            valueAnimator.cancel();
            
            mAnimatedValue = 0f;
            TLCRingView.this.postInvalidate();
        }
    }

    private ValueAnimator startViewAnim(float startF, final float endF, long time) {
        valueAnimator = ValueAnimator.ofFloat(startF, endF);
        valueAnimator.setDuration(time);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimatedValue = (float)animation.getAnimatedValue();
                TLCRingView.this.postInvalidate();
            }
        });
        
        if (!valueAnimator.isRunning()) {
            // The start is posted to the view's message queue, so the animator starts on the UI
            // thread after the current work finishes.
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
