/*
 * An image view whose height is its width divided by a width-to-height ratio. The ratio comes from
 * the scale attribute or setScale, else from the intrinsic size of the drawable or background,
 * else DEFAULT_SCALE. The width starts at the screen width and is replaced whenever the parent
 * gives an exact width. fillWidth picks an exact or at-most width spec, and fixHeight passes the
 * parent's height spec through unchanged.
 */
package com.aldator.common.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.aldator.common.R;

/**
 * 自动计算图片高度的ImageView
 */
public class AutoImageView extends AppCompatImageView {

    public static final float DEFAULT_SCALE = 2.8846154F;

    private int mWidth;
    private int mHeight;
    private float mScale;
    private boolean mFillWidth;
    private boolean isFixHeight;

    public AutoImageView(Context context) {
        super(context);
        initParams(context, null);
    }

    public AutoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams(context, attrs);
    }

    public AutoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initParams(context, attrs);
    }

    /**
     * 获取图片的宽高比
     */
    private float getIntrinsicScale() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            drawable = getBackground();
        }

        if (drawable != null) {
            // A 600x300 drawable gives 600 / 300 = 2.0; the 1.0f forces float division.
            return drawable.getIntrinsicWidth() * 1.0f / drawable.getIntrinsicHeight();
        }

        return DEFAULT_SCALE;
    }

    private void initParams(Context context, AttributeSet attrs) {
        setScaleType(ScaleType.FIT_XY);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable
                    .AutoImage);
            mScale = a.getFloat(R.styleable.AutoImage_scale, 0.0f);
            // Without attrs these stay at 0 and false, so a view built in code uses the intrinsic
            // ratio and an at-most width spec.
            mFillWidth = a.getBoolean(R.styleable.AutoImage_fillWidth, true);
            a.recycle();
        }

        mWidth = getMaxWidth();
    }

    @Override
    public int getMaxWidth() {
        // Returns the display width, ignoring any maxWidth setting.
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScaleHeight(float intrinsicScale) {
        // Example: width 1080 with scale 0 and an intrinsic ratio of 2.0 gives 540; the cast
        // truncates.
        return (int) (mWidth / (mScale > 0 ? mScale : intrinsicScale));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float intrinsicScale = getIntrinsicScale();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            // mWidth keeps the last exact width for later measures that are not exact.
            mWidth = MeasureSpec.getSize(widthMeasureSpec);
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(mWidth,
                        mFillWidth ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST)
                ,
                isFixHeight ? heightMeasureSpec : MeasureSpec.makeMeasureSpec
                        (getScaleHeight(intrinsicScale), MeasureSpec
                                .EXACTLY));
    }

    /********************************** set方法 ********************************************/
    public void setScale(float scale) {
        // Zero is ignored; any other value also resets the width to the screen width before the
        // next layout.
        if (scale == 0) {
            return;
        }
        mScale = scale;
        mWidth = getMaxWidth();
        mHeight = (int) (mWidth / scale);
        requestLayout();
    }

    public void setFillWidth(boolean fillWidth) {
        mFillWidth = fillWidth;
    }

    public void setFixHeight(boolean fixHeight) {
        isFixHeight = fixHeight;
    }
}
