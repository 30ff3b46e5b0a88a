/*
 * Draws a horizontal row of chevron-shaped step segments, each with a text label, and fills every
 * segment up to and including the current index in the selected colors and the rest in the normal
 * colors. The colors, arrow depth and gap are plain fields that are read at draw time. Only
 * setCurrentStepIndex requests a redraw, so changes made through the other setters appear on the
 * next draw. onDraw splits the width evenly among the steps after removing the gaps. It then asks
 * createPath for each segment's outline and draws the label along the top edge of that outline.
 */
package com.aldator.common.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import app.util2.DisplayUtils;

public class ArrowStepsView extends View {
    public static final int DEFAULT_LABELS_NORMAL_COLOR = 0xffa8a8b7;
    public static final int DEFAULT_LABELS_SELECTED_COLOR = 0xffde5881;
    public static final int DEFAULT_BACKGROUND_COLOR = 0xffffffff;
    public static final int DEFAULT_NORMAL_COLOR = 0xfff3f3f3;
    public static final int DEFAULT_SELECTED_COLOR = 0xffffe1eb;

    private int labelsNormalColor;
    private int labelsSelectedColor;
    private int backgroundColor;
    private int normalColor;
    private int selectColor;
    private int mArrowWidth;
    private int mSpaceWidth;
    private int currentStepIndex;
    private Paint mPathPaint;
    private Paint mLabelsPaint;
    private String[] labels;//["step1", "step2", "step3", "step4"]
    /**
     * Starts at 4 to match the four default labels; setLabels resets it to the array length, or to
     * 0 for null.
     */
    private int stepCount = 4;

    public int getBackgroundClolor() {
        return backgroundColor;
    }

    public int getLabelsNormalColor() {
        return labelsNormalColor;
    }

    public int getLabelsSelectedColor() {
        return labelsSelectedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectColor;
    }

    public int getArrowWidth() {
        return mArrowWidth;
    }

    public int getSpaceWidth() {
        return mSpaceWidth;
    }

    public int getCurrentStepIndex() {
        return currentStepIndex;
    }

    public String[] getLabels() {
        return labels;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setLabelsNormalColor(int mLabelsNormalColor) {
        this.labelsNormalColor = mLabelsNormalColor;
    }

    public void setLabelsSelectedColor(int mLabelsSelectedColor) {
        this.labelsSelectedColor = mLabelsSelectedColor;
    }

    public void setBackgroundClolor(int mBackgroundColor) {
        this.backgroundColor = mBackgroundColor;
    }

    public void setNormalColor(int mNormalColor) {
        this.normalColor = mNormalColor;
    }

    public void setSelectedColor(int mSelectedColor) {
        this.selectColor = mSelectedColor;
    }

    public void setArrowWidth(int mArrowWidth) {
        this.mArrowWidth = mArrowWidth;
    }

    public void setSpaceWidth(int mSpaceWidth) {
        this.mSpaceWidth = mSpaceWidth;
    }

    public void setCurrentStepIndex(int currentStepIndex) {
        this.currentStepIndex = currentStepIndex;
        // postInvalidate only schedules a redraw rather than drawing now, so this setter can also
        // be called off the UI thread.
        postInvalidate();
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
        // A null array gives a count of 0, and onDraw then paints only the background.
        this.stepCount = labels == null ? 0 : labels.length;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public ArrowStepsView(Context context) {
        super(context);
        initParams();
    }

    public ArrowStepsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initParams();
    }

    public ArrowStepsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams();
    }

    private void initParams() {
        labels = new String[]{"step1", "step2", "step3", "step4"};
        labelsNormalColor = DEFAULT_LABELS_NORMAL_COLOR;
        labelsSelectedColor = DEFAULT_LABELS_SELECTED_COLOR;
        backgroundColor = DEFAULT_BACKGROUND_COLOR;
        normalColor = DEFAULT_NORMAL_COLOR;
        selectColor = DEFAULT_SELECTED_COLOR;
        // Arrow depth and gap are converted from dp once here; values given later through
        // setArrowWidth and setSpaceWidth are used directly as pixels.
        mArrowWidth = DisplayUtils.dpToPx(getContext(), 9.0F);
        mSpaceWidth = DisplayUtils.dpToPx(getContext(), 2.0F);
        currentStepIndex = 0;
        mPathPaint = new Paint();
        mPathPaint.setAntiAlias(true);
        mPathPaint.setStyle(Paint.Style.FILL);
        mPathPaint.setColor(normalColor);
        mLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelsPaint.setColor(labelsNormalColor);
        mLabelsPaint.setTextSize(DisplayUtils.dpToPx(getContext(), 11.0F));
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Integer division drops any remainder, for example width 400, gap 2 and 4 steps give (400
        // - 6) / 4 = 98. The leftover pixels stay as background at the right end.
        int itemWidth = stepCount > 0 ? (width - mSpaceWidth * (stepCount - 1)) / stepCount : 0;
        mPathPaint.setColor(backgroundColor);
        // The full background is painted first so that the gaps between segments show the
        // background color.
        canvas.drawRect(0, 0, width, height, mPathPaint);
        for (int i = 0; i < stepCount; i++) {
            // Each segment starts one item width plus one gap after the previous one, so with the
            // numbers above step 1 starts at 100.
            int left = i * (itemWidth + mSpaceWidth);
            // This is a "less than or equal" test, so index 1 highlights steps 0 and 1, and a
            // negative index highlights none.
            if (i <= currentStepIndex) {
                mPathPaint.setColor(selectColor);
                mLabelsPaint.setColor(labelsSelectedColor);
            } else {
                mPathPaint.setColor(normalColor);
                mLabelsPaint.setColor(labelsNormalColor);
            }
            Path path = createPath(height, itemWidth, left, i);
            canvas.drawPath(path, mPathPaint);
            Paint.FontMetrics fontMetrics = mLabelsPaint.getFontMetrics();
            float x = (itemWidth - mLabelsPaint.measureText(labels[i])) / 2;
            // The path starts at the top-left corner and runs along the top edge, so x is the
            // horizontal offset that centers the text. y is a vertical offset that lowers the
            // baseline to center the glyphs: with height 40, ascent -10 and descent 3 it gives 20
            // + 3.5 = 23.5.
            float y = height / 2 + (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;
            canvas.drawTextOnPath(labels[i], path, x, y, mLabelsPaint);
        }
    }

    /**
     * Builds a closed outline for step i. The first step has a flat left edge, the last step has a
     * flat right edge, and each middle step has both a point and a notch. Each arrow tip reaches
     * mArrowWidth past its segment's right edge. The next segment's notch is mArrowWidth deep from
     * its own left edge, so the two stay one gap apart along their whole length.
     */
    @NonNull
    private Path createPath(int height, int stepWidth, int left, int i) {
        Path path = new Path();
        path.moveTo(left, 0);
        if (i == 0) {
            path.lineTo(left + stepWidth, 0);
            path.lineTo(left + stepWidth + mArrowWidth, height / 2);
            path.lineTo(left + stepWidth, height);
            path.lineTo(left, height);
        } else if (i == stepCount - 1) {
            // The last segment reaches mSpaceWidth further right than the others.
            path.lineTo(left + stepWidth + mSpaceWidth, 0);
            path.lineTo(left + stepWidth + mSpaceWidth, height);
            path.lineTo(left, height);
            path.lineTo(left + mArrowWidth, height / 2);
        } else {
            path.lineTo(left + stepWidth, 0);
            path.lineTo(left + stepWidth + mArrowWidth, height / 2);
            path.lineTo(left + stepWidth, height);
            path.lineTo(left, height);
            path.lineTo(left + mArrowWidth, height / 2);
        }
        // Closing the path draws the final edge back to the start point at (left, 0).
        path.close();
        return path;
    }

}
