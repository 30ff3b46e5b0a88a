package com.aldator.common.textview;

/**
 * @desc 数字滚动接口，为支持多种类型的数字
显示增长的数字接口(animator 属性动画动态执行 mNumber)
*/
public interface RiseNumber {

    /**
     * ObjectAnimator drives the "number" property through these setters, so their names must stay
     * as they are.
     */
    void setNumber(float number);
    void setNumber(int number);

    /**
     * set the duration of the animation
     */
    void setDuration(int duration);
}
