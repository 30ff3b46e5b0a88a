/*
 * Custom Android view that draws a bar chart of LabelItem weights: the entries become
 * gradient-filled bars on a horizontal axis, with labels and small dots below. setEntitys stores
 * the list, picks the largest and the smallest nonzero entries into ySteps, and fills aniProgress
 * with the bar heights that onDraw actually draws, all scaled against the largest weight.
 * setShowMoney and setDrawHorizontalLine turn on extras at the levels of those two entries:
 * formatted values with markers, and dashed guide lines. start runs HistogramAnimation, which
 * rewrites aniProgress on each frame and requests a redraw. Construction loads five sample
 * entries, so the chart has content before any data is set.
 */
package com.aldator.common.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.aldator.common.R;

import app.chart.model.LabelItem;
import app.chart.model.YuanAxisFormatter;
import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱形统计图
 */
public class BarChart extends View{
    /**
     * These are static, so a setter call on any chart changes them for all charts.
     */
    private static int mEndShader = 0xff617eff;//渐变开始点颜色值
    private static int mStartShader = 0xffbdc9ff;//渐变结束点颜色值
    private static int mBorderCorlor = 0xffe4e4e4;//边框颜色
    private static int mDescTextCorlor = 0xffa8a8b7;//描述文字颜色

    /**
     * Reused for every dashed guide line and reset before each one.
     */
    private Path mPath;//虚线路径管理


    public Paint mBarPaint;
    public Paint mDescPaint;
    public Paint mBorderPaint;
    public Paint mBorderDashPaint;
    public Paint mCircleStrokePaint;
    public Paint mInnerCirclePaint;

    private int mAxisLabelMargin;
    private Drawable mDrawable;
    /**
     * Heights currently drawn per bar, in weight units rather than pixels; onDraw indexes it by
     * entry position, so its length must match mEntitys.
     */
    private int[] aniProgress;
    /**
     * Set by start; only the value 2 makes the animation grow bars from zero.
     */
    private int flag;
    private int mBarWidth;
    private int mBarSpacing;

    private List<LabelItem> mEntitys;
    private int mPadding;
    private int mRadius;
    private boolean isDrawHorizontalLine = false;//是否绘制水平线
    private IAxisValueFormatter mAxisValueFormatter;//y值转化器
    private boolean mIsShowMoney=false;
    /**
     * Index 0 holds the largest entry and index 1 the smallest nonzero one; index 0's weight is
     * the divisor for every bar height and level.
     */
    private LabelItem[] ySteps;

    public void setBarPaint(Paint mBarPaint) {
        this.mBarPaint = mBarPaint;
    }

    public void setDescPaint(Paint mDescPaint) {
        this.mDescPaint = mDescPaint;
    }

    public void setBorderPaint(Paint mBorderPaint) {
        this.mBorderPaint = mBorderPaint;
    }

    private HistogramAnimation mHistogramAnimation;

    private void init(Context context) {
        mAxisValueFormatter=new YuanAxisFormatter();
        ySteps = new LabelItem[2];
        // Placeholder zeros; initData replaces this with one slot per sample entry.
        aniProgress = new int[]{0, 0, 0, 0, 0};

        mHistogramAnimation = new HistogramAnimation();//动画效果
        mHistogramAnimation.setDuration(2000);
        mDrawable = context.getResources().getDrawable(R.drawable.chart_bar_shape);
        mPadding = DisplayUtils.dpToPx(getContext(), 25);
        mAxisLabelMargin = DisplayUtils.dpToPx(getContext(), 5);
        mBarWidth = DisplayUtils.dpToPx(getContext(), 20);
        mBarSpacing = DisplayUtils.dpToPx(getContext(), 10);
        mRadius = DisplayUtils.dpToPx(getContext(), 1.5f);

        // Sizes are converted before initPaint because the first gradient is built from mBarWidth.
        initPaint(context);
        initData();
    }

    private void initData(){
        List<LabelItem> mList = new ArrayList<>();

        // Sample ids equal their list positions, which onDraw relies on when it looks entries up
        // by id.
        mList.add(new LabelItem(0, "32", 2000f));
        mList.add(new LabelItem(1, "33", 0));
        mList.add(new LabelItem(2, "34", 6000));
        mList.add(new LabelItem(3, "35", 500));
        mList.add(new LabelItem(4, "36", 8000));

        // With these weights ySteps becomes the 8000 entry as the maximum and the 500 entry as the
        // minimum, because the zero is skipped.
        setEntitys(mList);
    }

    public BarChart(Context context) {
        super(context);
        init(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void initPaint(Context context){

        // 初始化柱形画笔
        mBarPaint = new Paint();
        mBarPaint.setAntiAlias(true);
        mBarPaint.setStyle(Paint.Style.FILL);
        //渐变
        LinearGradient mLinearGradient= new LinearGradient(0,0, mBarWidth, 280f, mEndShader, mStartShader, Shader.TileMode.CLAMP);//第五个参数:渐变模式
        mBarPaint.setShader(mLinearGradient);

        //初始化文字画笔
        mDescPaint = new Paint();
        mDescPaint.setAntiAlias(true);
        mDescPaint.setColor(mDescTextCorlor);//字体颜色
        mDescPaint.setTextSize(DisplayUtils.spToPx(context, 11));

        //初始横线画笔
        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);//STROKE描边FILL填充
        mBorderPaint.setColor(mBorderCorlor);//设置线颜色
        //线宽
        mBorderPaint.setStrokeWidth(DisplayUtils.dpToPx(context, 0.5f));

        //虚线
        mBorderDashPaint=new Paint();
        mBorderDashPaint.setAntiAlias(true);
        mBorderDashPaint.setStyle(Paint.Style.STROKE);
        mBorderDashPaint.setColor(mBorderCorlor);
        mBorderDashPaint.setStrokeWidth(DisplayUtils.dpToPx(context, 0.5f));
        // Dash pattern of 2 px drawn, 2 px gap, with no phase offset.
        PathEffect mEffects = new DashPathEffect(new float[]{2, 2}, 0);
        mBorderDashPaint.setPathEffect(mEffects);
        mPath=new Path();

        //圆圈
        mCircleStrokePaint = new Paint();
        mCircleStrokePaint.setAntiAlias(true);
        mCircleStrokePaint.setStyle(Paint.Style.STROKE);
        mCircleStrokePaint.setColor(Color.WHITE);
        mCircleStrokePaint.setStrokeWidth(DisplayUtils.dpToPx(context, 1));

        // Green fill for the axis dots; onDraw also switches this paint to blue for the level
        // markers.
        mInnerCirclePaint = new Paint();
        mInnerCirclePaint.setAntiAlias(true);
        mInnerCirclePaint.setStyle(Paint.Style.FILL);
        mInnerCirclePaint.setColor(0xff7cc08c);
    }
    /**
     * 测量
     *
     * @param measureSpec
     * @param isWidth
     * @return
     */
    private int measure(int measureSpec, boolean isWidth) {
        // EXACTLY returns the offered size; otherwise the result starts at the suggested minimum
        // plus padding, and under AT_MOST the width takes the larger of that and the offered size
        // while the height takes the smaller. Example: AT_MOST 300 with minimum 0 and padding 10
        // gives width 300 and height 10.
        int result = 0;
        // 模式
        int mode = MeasureSpec.getMode(measureSpec);
        // 尺寸
        int size = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight()
                : getPaddingTop() + getPaddingBottom();
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            // 宽/高
            result = isWidth ? getSuggestedMinimumWidth()
                    : getSuggestedMinimumHeight();
            result += padding;
            if (mode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    result = Math.max(result, size);
                } else {
                    result = Math.min(result, size);
                }
            }
        }
        return result;
    }
    /**
     * 获取最大值
     */
    public LabelItem getMaxValueEntity() {
        LabelItem entity = null;
        if (mEntitys == null || mEntitys.isEmpty())
            return entity;
        entity = mEntitys.get(0);
        for (LabelItem e : mEntitys) {
            // Strict comparison keeps the first of several equal maxima; a missing or empty list
            // yields null.
            if (entity.getWeight() < e.getWeight())
                entity = e;
        }
        return entity;
    }
    /**
     * 获取最小值
     */
    public LabelItem getMinValueEntity() {
        LabelItem entity = null;
        if (mEntitys == null || mEntitys.isEmpty())
            return entity;
        entity = mEntitys.get(0);
        for (LabelItem e : mEntitys) {
            // Zero weights are skipped: a zero current pick is replaced by the next entry, and a
            // zero candidate never wins. For 2000, 0, 6000, 500, 8000 the pick goes from 2000 to
            // 500; if every weight is zero the last entry is returned.
            if (entity.getWeight() == 0 || (entity.getWeight() > e.getWeight() && e.getWeight() != 0))
                entity = e;
        }
        return entity;
    }

    public boolean isDrawHorizontalLine() {
        return isDrawHorizontalLine;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        // Bars are laid out leftwards from this point so that the last bar ends up centred in the
        // view.
        int width = (viewWidth+mBarWidth)/2;
        int height = getHeight();
        // 辅助坐标系高度
        int plotHeight = height - mPadding * 2;

        int gap = mBarWidth + mBarSpacing;//单个滴间距
        int itemCount=4;
        int gapTop = plotHeight / itemCount;

        // 画x坐标轴
        float baseY = mPadding + plotHeight - 0;
        // baseY is the bottom of the plot area, where zero weight sits and where the axis line and
        // dots are drawn.
        canvas.drawLine(0, baseY, viewWidth, baseY, mBorderPaint);
        int yPos;
        String label;

        for (int i = 0; i < ySteps.length; i++) {
            // The loop exits at once unless max/min labels or guide lines are wanted and there are values.
            if((!mIsShowMoney&&!isDrawHorizontalLine)||ySteps[i]==null)break;

            // Level as a fraction of the largest weight, measured up from the bottom. With
            // plotHeight 200, mPadding 25 and a maximum of 8000, the max entry lands at 25 and a
            // 500 entry at 212 (212.5 truncated). The entry is fetched by treating the item's id
            // as its list index.
            yPos = (int) (plotHeight - (plotHeight * mEntitys.get(ySteps[i].getId()).getWeight())/ySteps[0].getWeight() + mPadding);
            if (mIsShowMoney) {
                    // 补充文字
                label=mAxisValueFormatter.getFormattedValue(ySteps[i].getWeight());
                float textWidth=mDescPaint.measureText(label);
                mDescPaint.setColor(mDescTextCorlor);//描述文字颜色
                // The value text is right-aligned 1.5 margins from the right edge, with its
                // baseline one margin above the level.
                canvas.drawText(label,viewWidth-textWidth-mAxisLabelMargin* 1.5f, yPos - mAxisLabelMargin,mDescPaint);
                //圆圈
                mInnerCirclePaint.setColor(0xff6782ff);
                // The marker sits on the right edge, raised a third of the text height above the
                // baseline so it lines up beside the value text.
                canvas.drawCircle(viewWidth,yPos-mAxisLabelMargin-(mDescPaint.descent()-mDescPaint.ascent())/3, mRadius * 1.5f, mInnerCirclePaint);
            }
            if(isDrawHorizontalLine){
                // 辅助线
                mPath.reset();
                mPath.moveTo(0, yPos);
                mPath.lineTo(viewWidth, yPos);
                canvas.drawPath(mPath, mBorderDashPaint);
            }

        }

        // Each entry needs an aniProgress slot at the same index, since the bar height is read
        // from there.
        int count = mEntitys.size();
        //第一个柱形的x值
        int upX = width - gap * count;

        for (int i = 0; i < count; i++) {
            LabelItem entity = mEntitys.get(i);

            int h = aniProgress[i];

            Rect rect = new Rect();//柱形矩形块
            rect.left = upX + gap * (i + 1) - mBarWidth;
            rect.right = rect.left + mBarWidth;

            // h over the largest weight gives the bar's share of plotHeight. Example: h 3000
            // against a maximum of 8000 in a 200 px plot gives top 200 - 75 + 25 = 150.
            yPos = (int) (plotHeight - h / ySteps[0].getWeight() * plotHeight) + mPadding;

            // A zero height puts the top on the bottom edge, so nothing is filled.
            rect.top = h == 0 ? plotHeight+mPadding + 0 : yPos;
            rect.bottom =  plotHeight + mPadding - 0;

            //渐变
            LinearGradient mLinearGradient= new LinearGradient(rect.left, rect.top, rect.right, rect.bottom, mEndShader, mStartShader, Shader.TileMode.CLAMP);//第五个参数:渐变模式
            // A new gradient per bar runs the colors across that bar's own rectangle, from its
            // top-left to its bottom-right.
            mBarPaint.setShader(mLinearGradient);
            // The last bar, labelled 本周 below, is opaque; the others use half alpha (128 of 255).
            if(i==count-1){
                mBarPaint.setAlpha(255);
            }else{
                mBarPaint.setAlpha(128);//透明度
            }
            canvas.drawRect(rect, mBarPaint);//画矩形

            // 补充文字
            if (i == count-1) {
                mDescPaint.setColor(0xff95a8fe);
                label="本周";
            } else {
                mDescPaint.setColor(mDescTextCorlor);//描述文字颜色
                label = entity.getLabel();
            }
            // Labels equal to "0" are skipped together with their axis dot.
            if(!"0".equals(label)){
                float textWidth=mDescPaint.measureText(label);//计算出文字宽度
                // Centres the text under the bar: the bar centre is rect.right minus half the bar
                // width, and half the text width is subtracted from that.
                float txtStart=(int) (rect.right - (mBarWidth + textWidth) / 2);

                // The label baseline sits 2.5 margins below the axis.
                canvas.drawText(label, txtStart,mPadding+plotHeight + mAxisLabelMargin *2.5f, mDescPaint);
                // Two circles at the same spot: a white stroke ring, then the green fill drawn
                // over it.
                canvas.drawCircle(txtStart+textWidth/2, baseY, mRadius, mCircleStrokePaint);
                mInnerCirclePaint.setColor(0xff7cc08c);
                canvas.drawCircle(txtStart+textWidth/2, baseY, mRadius, mInnerCirclePaint);
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measure(widthMeasureSpec, true);
        int height = measure(heightMeasureSpec, false);
        setMeasuredDimension(width, height);
    }
    //---------------------各种set方法供使用者调用----------------------------
    /**
     * 设置柱形渐变色开始背景色
     * @param mEndShader
     */
    public void setBarEndCorlor(int mEndShader) {
        // Takes effect on the next draw, since onDraw builds each bar's gradient from these
        // colors.
        this.mEndShader = mEndShader;
    }

    /**
     * 设置柱形渐变色结束背景色
     * @param mStartShader
     */
    public void setBarStartCorlor(int mStartShader) {
        this.mStartShader = mStartShader;
    }

    /**
     * 设置横竖边框颜色
     * @param mBorderCorlor
     */
    public void setBorderCorlor(int mBorderCorlor) {
        // initPaint copies this into the border paints, so a change reaches only paints created
        // afterwards.
        this.mBorderCorlor = mBorderCorlor;
    }

    /**
     * 设置描述文字颜色
     * @param mDescTextCorlor
     */
    public void setDescTextCorlor(int mDescTextCorlor) {
        // onDraw reapplies this color to the text paint on every draw, so a change shows on the
        // next redraw.
        this.mDescTextCorlor = mDescTextCorlor;
    }

    public void setDrawHorizontalLine(boolean drawHorizontalLine) {
        isDrawHorizontalLine = drawHorizontalLine;
    }

    public void setEntitys(final List<LabelItem> mEntitys) {
        // A null list is ignored and the current data stays.
        if(mEntitys==null)return;
        this.mEntitys = mEntitys;
        if(ySteps==null)ySteps = new LabelItem[2];
        // Recomputed here so the scale and the level markers follow the new data.
        ySteps[0] = getMaxValueEntity();
        ySteps[1] = getMinValueEntity();
        // invalidate may only be called on the UI thread; other threads use postInvalidate.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
        // Resized after the redraw request; one slot per entry, starting at the full weight.
        aniProgress = new int[this.mEntitys.size()];
        // The cast truncates fractional weights to whole units.
        for (int i = 0; i < aniProgress.length; i++) {
            aniProgress[i] = (int) this.mEntitys.get(i).getWeight();
        }
    }
    /**
     * 设置是否显示最大/最小数值
     * @param mIsShowMoney
     */
    public void setShowMoney(boolean mIsShowMoney) {
        this.mIsShowMoney = mIsShowMoney;
    }
    /**
     * 设置y轴数值转化器
     * @param mAxisValueFormatter
     */
    public void setValueFormatter(IAxisValueFormatter mAxisValueFormatter) {
        // A null formatter restores the default, so onDraw never meets a null formatter.
        if(mAxisValueFormatter==null){
            this.mAxisValueFormatter=new YuanAxisFormatter();
        }else {
            this.mAxisValueFormatter = mAxisValueFormatter;
        }
    }
    /**
     * 开始动画
     */
    public void start(int flag) {
        // Stored for HistogramAnimation to read on every frame.
        this.flag = flag;
        // Runs for the 2000 ms duration set in init.
        startAnimation(mHistogramAnimation);
    }

    public class HistogramAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // With flag 2 each bar grows in proportion to elapsed time; for example, weight 6000
            // at interpolatedTime 0.5 gives 3000. On the final frame, or with any other flag, bars
            // are set straight to full weight.
            if (interpolatedTime < 1f && flag == 2) {
                for (int i = 0; i < aniProgress.length; i++) {
                    aniProgress[i] = (int) (mEntitys.get(i).getWeight() * interpolatedTime);
                }
            } else {
                for (int i = 0; i < aniProgress.length; i++) {
                    aniProgress[i] = (int) mEntitys.get(i).getWeight();
                }
            }
            // Each frame requests a redraw so that onDraw picks up the new heights.
            invalidate();
        }
    }

}
