/*
 * Draws a rounded bar under the tabs of a pager indicator and moves it as the pages scroll. The
 * hosting navigator passes tab bounds in through onPositionDataProvide. Each onPageScrolled call
 * then blends the bar colour, moves the bar's edges from the current tab toward the next one by
 * positionOffset, stores the result in mLineRect and invalidates. onDraw only paints mLineRect, so
 * nothing shows until position data has arrived and at least one scroll callback has run. setMode
 * chooses the edges the bar follows: 0 uses the full tab bounds, 1 uses the content bounds and 2
 * uses a fixed width centred on the tab.
 */
package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import app.util2.DisplayUtils;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class RoundLinePageIndicator extends View implements IPagerIndicator {

    private List<PositionData> mPositionDataList;
    private Paint mPaint;//画笔
    private float mLineHeight;//线高度
    private float mLineWidth;//线宽度
    private int mMode;//模式
    private RectF mLineRect;//绘制区域
    private Interpolator mStartInterpolator;//起始动画插值器
    private Interpolator mEndInterpolator;//结束动画插值器
    private List<Integer> mColors;
    private float mRoundRadius;//圆角大小

    private float mYOffset;//距底部的偏移
    private float mXOffset;//模式0和1下左右两端的内缩量
    private float dx;//offset

    public RoundLinePageIndicator(Context context) {
        super(context);
        mStartInterpolator = new LinearInterpolator();
        mEndInterpolator = new LinearInterpolator();
        mLineRect = new RectF();
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        // Default sizes converted to pixels: the bar is 3dp tall, and in mode 2 it is 60dp wide.
        mLineHeight = DisplayUtils.dpToPx(context, 3.0F);
        mLineWidth = DisplayUtils.dpToPx(context, 60.0F);
        dx = DisplayUtils.dpToPx(context, 16.0F);

    }

    public List<Integer> getColors() {
        return mColors;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public int getMode() {
        return mMode;
    }

    public Paint getPaint() {
        return mPaint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With no tab bounds there is nothing to follow, so the bar keeps its last rectangle.
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        if (mColors != null && mColors.size() > 0) {
            // Colours cycle by index. With 3 colours, position 4 takes index 1 and the next page
            // takes index 2, and an offset of 0.5 paints the colour halfway between them. Math.abs
            // keeps the modulo result from going negative.
            int currentColor = mColors.get(Math.abs(position) % mColors.size());
            int nextColor = mColors.get(Math.abs(position + 1) % mColors.size());
            int color = ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor);
            mPaint.setColor(color);
        }

        // The helper is used instead of a plain list get, because position + 1 goes past the last
        // tab when scrolling from it.
        PositionData current = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position + 1);
        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        if (mMode == 0) {
            leftX = current.mLeft + mXOffset;
            nextLeftX = next.mLeft + mXOffset;
            rightX = current.mRight - mXOffset;
            nextRightX = next.mRight - mXOffset;
        } else if (mMode == 1) {
            leftX = current.mContentLeft + mXOffset;
            nextLeftX = next.mContentLeft + mXOffset;
            rightX = current.mContentRight - mXOffset;
            nextRightX = next.mContentRight - mXOffset;
        } else {//固定线宽，居中显示
            // Fixed width, centred. With current.width() = 100 and mLineWidth = 60 the bar spans
            // current.mLeft + 20 to current.mLeft + 80. If width() is below mLineWidth, the bar overhangs both
            // sides.
            leftX = current.mLeft + (current.width() - mLineWidth) / 2;
            nextLeftX = next.mLeft + (next.width() - mLineWidth) / 2;
            rightX = current.mLeft + (current.width() + mLineWidth) / 2;
            nextRightX = next.mLeft + (next.width() + mLineWidth) / 2;
        }
        // Each edge moves from the current tab toward the next. With leftX 20, nextLeftX 120 and
        // an offset of 0.25 through the linear interpolator, left is 45. Having separate start and
        // end interpolators lets the two edges move at different rates.
        mLineRect.left = leftX + (nextLeftX - leftX) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = rightX + (nextRightX - rightX) * mEndInterpolator.getInterpolation(positionOffset);
        // The bar sits mYOffset above the bottom. With a view height of 48, a line height of 3 and
        // no offset, it spans from 45 to 48.
        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Only the reference is stored, and it is read again on every scroll callback.
        mPositionDataList = dataList;

    }

    /**
     * Arrays.asList gives a fixed-size view that is backed by the varargs array.
     */
    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    /**
     * Only 0, 1 and 2 are accepted and anything else throws, so the final else branch in
     * onPageScrolled always means mode 2.
     */
    public void setMode(int mode) {
        if (mode == 2 || mode == 0 || mode == 1) {
            mMode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    /**
     * onDraw uses this radius for both corner axes. The default of 0 gives square corners.
     */
    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }
}
