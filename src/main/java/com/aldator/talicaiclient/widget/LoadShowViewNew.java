package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.aldator.talicaiclient.R;

/**
 * Ring loader: a white track, a 320° gradient arc that rotates as the animation runs, and a filled
 * dot just past the arc's leading end. The view is measured square, so the horizontal center also
 * serves as the vertical one.
 */
public class LoadShowViewNew extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    private Matrix gradientMatrix;
    private int padding = 0;  //inner Padding circle
    private float currentSweepAngle = 0;

    private float startSweepAngle = 0;
    private SweepGradient mGradient;
    public LoadShowViewCallBack showViewCallBack;
    private final static int DEFAULT_MIN_WIDTH = 400;

    private float[] pos;
    private float[] tan;
    private RectF rectF;
    private int circleStroke;
    private int circleRadius;
    private int totalSize;
    @ColorInt
    private int endColor = Color.GRAY;
    @ColorInt
    private int startColor = Color.DKGRAY;
    @ColorInt
    private int circleColor = Color.WHITE;
    private Paint mPaint;
    private Paint mCirclePaint;

    /**
     * onAnimEnd fires when the animator ends; timeCallBack fires on every update frame, before the
     * redraw is requested.
     */
    public interface LoadShowViewCallBack {
        public void onAnimEnd();

        public void timeCallBack(long time);
    }

    public LoadShowViewNew(Context context) {
        this(context, null);
    }

    public LoadShowViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadShowViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initPaint, because the dot paint and the gradient take
        // these colors once when built. Setter calls after construction change the fields but not
        // those objects.
        initAttrs(attrs, context);
        initPaint();
        setWillNotDraw(false);
    }

    private void drawFillCircle(Canvas canvas) {
        canvas.save();
        // Rotated 10° more than the arc, so the dot sits at start + 330° while the arc ends at
        // start + 320°.
        canvas.rotate(startSweepAngle + 10,
                (rectF.right + rectF.left) / 2,
                (rectF.right + rectF.left) / 2);
        Path circlePath = new Path();
        circlePath.addArc(rectF, 0, currentSweepAngle);
        PathMeasure pathMeasure = new PathMeasure(circlePath, false);
        // The full path length puts the point at the arc's end. pos and tan are reused across
        // frames.
        pathMeasure.getPosTan(pathMeasure.getLength() * 1f, pos, tan);
        // The dot's diameter matches the ring width, with the half rounded down, e.g. 15 gives
        // radius 7.
        canvas.drawCircle(pos[0], pos[1], circleStroke / 2, mCirclePaint);
        canvas.restore();
    }


    private void drawFirstCircle(Canvas canvas) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(circleStroke);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(totalSize / 2, totalSize / 2, circleRadius, mPaint);
    }

    private void drawSecondCircle(Canvas canvas) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(circleStroke);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setShader(mGradient);
        canvas.save();
        // The view is square, so the x center is also used as the y pivot.
        float cx = (rectF.right + rectF.left) / 2;
        canvas.rotate(startSweepAngle, cx, cx);
        gradientMatrix.reset();
        // The gradient is built around (0,0). Translating it to the center lines its sweep up with
        // the arc, and the canvas rotation then turns both together.
        gradientMatrix.setTranslate(cx, cx);
        mGradient.setLocalMatrix(gradientMatrix);
        canvas.drawArc(rectF, 0, currentSweepAngle, false, mPaint);
        canvas.restore();
    }

    private void initAttrs(AttributeSet attrs, Context context) {
        // Indices are positions in the LoadShowView styleable, so reordering its attributes
        // changes which value each call reads. The ring width default is 15 px.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadShowView);
        setBottomPaintColor(typedArray.getColor(0, endColor));
        setTopPaintColor(typedArray.getColor(3, startColor));
        setCenterPaintColor(typedArray.getColor(1, circleColor));
        setRingWidth(typedArray.getDimensionPixelOffset(2, 15));
        typedArray.recycle();
    }

    private void initPaint() {
        mPaint = new Paint();
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setDither(true);
        mCirclePaint.setColor(circleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);
        // 280/315 ≈ 0.889 of a turn is 320°. Start to end color therefore spans exactly the drawn
        // arc, and the last 40° fades to white.
        mGradient = new SweepGradient(0, 0, new int[]{startColor, endColor, Color.WHITE}, new float[]{0, 280f / 315, 1});
        gradientMatrix = new Matrix();
        pos = new float[2];
        tan = new float[2];
    }

    /**
     * EXACTLY keeps the given size, AT_MOST caps it at 400 px, and UNSPECIFIED uses 400 px.
     */
    private int measure(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                size = Math.min(DEFAULT_MIN_WIDTH, size);
                break;
            default:
                size = DEFAULT_MIN_WIDTH;
                break;
        }
        return size;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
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
        // Rotation is truncated to whole degrees and never exceeds 360. The arc length stays fixed
        // at 320°, so only the rotation animates.
        startSweepAngle = Math.min((int) animation.getAnimatedValue(), 360);
        currentSweepAngle = 320;
        if (showViewCallBack != null) {
            showViewCallBack.timeCallBack(animation.getCurrentPlayTime());
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: the track goes first, the gradient arc over it, and the dot on top.
        drawFirstCircle(canvas);
        drawSecondCircle(canvas);
        drawFillCircle(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is read, and the height follows it, so the view is always square.
        int width = measure(widthMeasureSpec);
        totalSize = width;
        // Keeps the stroke inside the bounds. Example: size 400, padding 0, stroke 15 gives radius
        // 200 − 7 = 193 and a rect from 7 to 393.
        circleRadius = (totalSize / 2 - padding) - circleStroke / 2;
        rectF = new RectF(padding + circleStroke / 2, padding + circleStroke / 2, totalSize - padding - circleStroke / 2, totalSize - padding - circleStroke / 2);
        setMeasuredDimension(totalSize, totalSize);
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // Only the sweep angle is added to the parent state.
        SavedState ss = new SavedState(parcelable);
        ss.sweepAngle = currentSweepAngle;
        return ss;
    }


    public void setBottomPaintColor(@ColorInt int color) {
        endColor = color;
    }

    public void setCenterPaintColor(@ColorInt int color) {
        circleColor = color;
    }

    public void setRingWidth(int width) {
        circleStroke = width;
    }

    public void setShowViewCallBack(LoadShowViewCallBack showViewCallBack) {
        this.showViewCallBack = showViewCallBack;
    }

    public void setTopPaintColor(@ColorInt int color) {
        startColor = color;
    }

    public void startAnimatioin() {
        // Each call creates a new animator that no field holds. The view passes itself as the
        // listener for the interfaces it implements.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 360);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(this);
        valueAnimator.addListener(this);
        valueAnimator.setDuration(1000);
        valueAnimator.setRepeatCount(10);
        valueAnimator.start();
    }

    public static class SavedState extends BaseSavedState {

        public float sweepAngle;

        public SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        /**
         * The angle is read after the parent's data, in the same order writeToParcel writes it.
         */
        public SavedState(Parcel source) {
            super(source);
            sweepAngle = source.readFloat();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(sweepAngle);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
