/*
 * A text view that counts up to a number by letting an ObjectAnimator drive its "number" property,
 * which reaches setNumber(float) or setNumber(int) by name. Both start methods use the shared
 * duration field. The two-argument float start replaces the animated text at the end with a
 * grouped, two-decimal value from format.
 */
package com.aldator.common.textview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * @desc 具体实现,使用属性动画
 * 数字每隔一段时间变化的控件
（调用startRiseXXX()，动画执行set方法）
*/
public class RiseNumberTextView extends AppCompatTextView implements RiseNumber {
    private int duration = 2000;     //定义动画时间为2s
    private float mNumber;          //set方法使其number变化
    public DecimalFormat mDecimalFormat;
    /**
     * One static instance is shared by every view, and format rewrites its fraction digits on each
     * call. The pattern groups thousands and keeps at least one integer digit.
     */
    public static final DecimalFormat mFormat = new DecimalFormat("###,###,###,###,##0.00");    //format格式


    public RiseNumberTextView(Context context) {
        this(context, null);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //根据pattern的内容建立一个DecimalFormat，在向外提供
    public DecimalFormat compile(String pattern) {
        // The same instance is reused; each call reapplies FLOOR and the pattern, so with "0.00"
        // the value 1.239 shows as 1.23.
        if (mDecimalFormat == null)
            mDecimalFormat = new DecimalFormat();

        mDecimalFormat.setRoundingMode(RoundingMode.FLOOR); //向下取整
        mDecimalFormat.applyPattern(pattern);
        return mDecimalFormat;
    }

    public String format(double number, int place) {     //格式化，number格式为double，place为小数位数
        DecimalFormat format = mFormat;                  //####号为占位符，不准确数字个数的位数
        format.setMinimumFractionDigits(place);  //设置小数部分的最小和最大位数
        format.setMaximumFractionDigits(place);
        // Example: format(1234.5, 2) gives "1,234.50".
        return format.format(number);
    }

    public float getNumber() {
        return mNumber;
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void setNumber(int number) {
        mNumber = number;
        setText(String.valueOf(number));
    }

    //动画过程中mNumber从0逐渐变化到目标值，并以两位小数显示
    @Override
    public void setNumber(float number) {
        mNumber = number;
        // Animation frames land here. String.format uses the default locale, so 3.14159 shows as
        // "3.14" with that locale's decimal mark.
        setText(String.format("%.2f", number));
    }

    public synchronized ValueAnimator startRiseFloat(float number) {
        // Always starts from 0, whatever is shown now; the returned animator is already running.
        ValueAnimator animator = ObjectAnimator.ofFloat(this, "number", 0, number);//0到number的动画过程

        animator.setDuration(duration);//动画时长
        animator.setInterpolator(new AccelerateDecelerateInterpolator());   //插值器，开始慢-》快-》结束慢
        animator.start();
        return animator;   //返回动画，便于外部设置监听器
    }

    public synchronized void startRiseFloat(float number, final double value) {
        startRiseFloat(number).addListener(new ValueAnimator.AnimatorListener() {   //监听动画执行
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The animator also calls this after a cancel, so the exact grouped value is shown
                // either way.
                setText(format(value, 2));  //获取准确number
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public void startRiseInt(int number) {
        // With a single value the animator derives its start by calling the getter for number,
        // then steps through setNumber(int).
        ValueAnimator animator = ObjectAnimator.ofInt(this, "number", number);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }
}
