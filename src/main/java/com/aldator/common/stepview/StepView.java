/*
 * Custom view that draws a horizontal progress bar of chevron-shaped steps, each with a centred
 * label. onDraw fills the background, splits the width into equal step widths separated by gaps,
 * builds each step's outline in createPath, and colours every step up to and including
 * currentStepIndex with the selected colours. The labels array and stepCount are linked: setLabels
 * resets stepCount to the array length, and onDraw indexes labels for every step. Only
 * setCurrentStepIndex requests a redraw; the other setters take effect on the next draw.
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

public class StepView extends View{

    public static final int DEFAULT_NORMAL_COLOR=0XFFF3F3F3;
    public static final int DEFAULT_SELECTED_COLOR=0XFFFFE1EB;
    public static final int DEFAULT_BACKGROUND_COLOR=0XFFFFFFFF;
    public static final int DEFAULT_LABELS_NORMAL_COLOR =0XFFA8A8B7;
    public static final int DEFAULT_LABELS_SELECTED_COLOR =0XFFDE5881;

    //步骤数量
    private int stepCount=4;
    //当前步骤，从0开始计数
    private int currentStepIndex;
    //同步骤上名称
    private String[] labels;

    /**
     * Fill colours are ARGB ints; the defaults above are opaque.
     */
    private int mBackgroundClolor;
    private int mNormalColor;
    private int mSelectedColor;
    private int mLabelsNormalColor;
    private int mLabelsSelectedColor;

    //步骤箭头尖角的宽度
    private int mArrowWidth;
    //步骤之间的间隔宽度
    private int mSpaceWidth;

    private Paint mPathPaint;
    private Paint mLabelsPaint;

    public StepView(Context context) {
        super(context);
        initParams();
    }

    public StepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initParams();
    }

    public StepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams();
    }

    private void initParams(){
        labels=new String[]{"step1","step2","step3","step4"};
        mLabelsNormalColor=DEFAULT_LABELS_NORMAL_COLOR;
        mLabelsSelectedColor=DEFAULT_LABELS_SELECTED_COLOR;
        mBackgroundClolor=DEFAULT_BACKGROUND_COLOR;
        mNormalColor=DEFAULT_NORMAL_COLOR;
        mSelectedColor=DEFAULT_SELECTED_COLOR;
        // The arrow tip is 9 dp and the gap 2 dp, both turned into pixels through
        // DisplayUtils.dpToPx, so the shapes keep their size across screen densities.
        mArrowWidth=DisplayUtils.dpToPx(getContext(), 9);
        mSpaceWidth =DisplayUtils.dpToPx(getContext(), 2);
        currentStepIndex =0;
        mPathPaint=new Paint();
        mPathPaint.setAntiAlias(true);
        mPathPaint.setStyle(Paint.Style.FILL);
        mPathPaint.setColor(mNormalColor);
        //写字用的画笔
        mLabelsPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelsPaint.setColor(mLabelsNormalColor);
        mLabelsPaint.setTextSize(DisplayUtils.dpToPx(getContext(), 11));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int width=getWidth();
        final int height=getHeight();
        // A count of zero or less, for example after setLabels(null), returns before anything is
        // drawn, including the background.
        if(stepCount<=0) return;
        // Each step width is what is left after the gaps, divided evenly. With width 412, a
        // 4-pixel gap and 4 steps: (412 - 12) / 4 = 100, so the steps start at 0, 104, 208 and
        // 312.
        final int sw=(width-mSpaceWidth *(stepCount-1))/stepCount;
        //背景矩形
        mPathPaint.setColor(mBackgroundClolor);
        canvas.drawRect(0,0,width,height,mPathPaint);
        //步骤形状
        for (int i=0; i<stepCount; i++){
            // Steps up to and including the current one are highlighted: with currentStepIndex 1,
            // steps 0 and 1 are drawn selected and steps 2 and 3 normal.
            if(i<= currentStepIndex){
                mPathPaint.setColor(mSelectedColor);
                mLabelsPaint.setColor(mLabelsSelectedColor);
            }else{
                mPathPaint.setColor(mNormalColor);
                mLabelsPaint.setColor(mLabelsNormalColor);
            }
            final int startIndex=(mSpaceWidth +sw)*i;
            Path path=createPath(height, sw, startIndex, i);
            canvas.drawPath(path, mPathPaint);

            Paint.FontMetrics fm=mLabelsPaint.getFontMetrics();

            // The label follows the path from its starting point along the top edge. The
            // horizontal offset centres the text within sw, and the vertical offset pushes the
            // baseline down so the glyphs sit centred at half the height.
            final float startX=(sw-mLabelsPaint.measureText(labels[i]))/2;
            final float startY=height/2+(Math.abs(fm.ascent)-fm.descent)/2;
            canvas.drawTextOnPath(labels[i], path, startX, startY, mLabelsPaint);
        }
    }

    @NonNull
    private Path createPath(int height, int sw, int startIndex, int i) {
        Path path=new Path();
        path.moveTo(startIndex, 0);
        if(i==0){
            path.lineTo(startIndex +sw, 0);
            path.lineTo(startIndex +sw+ mArrowWidth, height/2);
            path.lineTo(startIndex +sw, height);
            path.lineTo(startIndex, height);
        }else if(i==(stepCount -1)){
            path.lineTo(startIndex +sw+ mSpaceWidth, 0);
            path.lineTo(startIndex +sw+ mSpaceWidth, height);
            path.lineTo(startIndex, height);
            path.lineTo(startIndex + mArrowWidth, height/2);
        }else{
            path.lineTo(startIndex +sw, 0);
            path.lineTo(startIndex +sw+ mArrowWidth, height/2);
            path.lineTo(startIndex +sw, height);
            path.lineTo(startIndex, height);
            path.lineTo(startIndex + mArrowWidth, height/2);
        }
        path.close();
        return path;
    }

    public int getStepCount() {
        return stepCount;
    }

    /**
     * The labels array must hold at least this many entries, because onDraw reads labels[i] for
     * every step.
     */
    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getCurrentStepIndex() {
        return currentStepIndex;
    }

    public void setCurrentStepIndex(int index) {
        this.currentStepIndex = index;
        // postInvalidate can be called from any thread, so the index can be updated from
        // background work.
        postInvalidate();
    }

    public String[] getLabels() {
        return labels;
    }

    /**
     * The step count follows the array length, so labels and count stay matched; null gives zero
     * steps and an empty view.
     */
    public void setLabels(String[] labels) {
        this.labels=labels;
        this.stepCount = labels==null?0:labels.length;
    }

    public int getBackgroundClolor() {
        return mBackgroundClolor;
    }

    public void setBackgroundClolor(int backgroundClolor) {
        this.mBackgroundClolor = backgroundClolor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        this.mNormalColor = normalColor;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.mSelectedColor = selectedColor;
    }

    public int getLabelsNormalColor() {
        return mLabelsNormalColor;
    }

    public void setLabelsNormalColor(int labelsNormalColor) {
        this.mLabelsNormalColor = labelsNormalColor;
    }

    public int getLabelsSelectedColor() {
        return mLabelsSelectedColor;
    }

    public void setLabelsSelectedColor(int labelsSelectedColor) {
        this.mLabelsSelectedColor = labelsSelectedColor;
    }

    public int getArrowWidth() {
        return mArrowWidth;
    }

    public void setArrowWidth(int arrowWidth) {
        this.mArrowWidth = arrowWidth;
    }

    public int getSpaceWidth() {
        return mSpaceWidth;
    }

    public void setSpaceWidth(int spaceWidth) {
        this.mSpaceWidth = spaceWidth;
    }
}
