/*
 * Shows a spinning circle with a countdown label. init runs from every constructor and inflates
 * the layout, keeping the circle image and the text. startAnimatioin rotates the circle with a
 * listener that relabels on each repeat and, at the end, calls endCallBack. endCallBack hides the
 * view and calls the listener set through setXMShowViewCallBack.
 */
package com.aldator.talicaiclient.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldator.talicaiclient.R;

public class XMShowViewNew extends RelativeLayout {

    public TextView tvTime;
    /**
     * Counts animation repeats; it only grows, since nothing here resets it between
     * startAnimatioin calls.
     */
    public int currentRepeat;
    public void init(){
        View contentView = View.inflate(getContext(), R.layout.view_xm_show_view_new, null);
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        tvTime = (TextView) contentView.findViewById(R.id.tv_time);
        ivCircle = (ImageView) contentView.findViewById(R.id.iv_circle);
        addView(contentView);
    }
    public interface XMShowViewCallBack{
        void showCompleted();
    }
    public XMShowViewCallBack xmShowViewCallBack;
    public void setXMShowViewCallBack(XMShowViewCallBack showViewCallBack){
        this.xmShowViewCallBack = showViewCallBack;
    }
    public ImageView ivCircle;
    public void startAnimatioin() {
        // Given a single value, the animator runs the rotation from the circle's current rotation
        // to 360 degrees.
        ObjectAnimator titleAnim = ObjectAnimator.ofFloat(ivCircle, "rotation", 360);


        // 设置动画监听器
        titleAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                endCallBack();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                currentRepeat++;
                // Repeats 1 and 2 show "02 sec..." and "01 sec..."; the third repeat leaves the
                // label as it is. A repeat count of 3 means the spin runs four times at 1000 ms
                // each, about 4 s in all.
                if (currentRepeat < 3) {
                    updateCallBack(currentRepeat);
                }
            }
        });


        // 设置动画时长
        titleAnim.setDuration(1000);

        // 重复3次
        titleAnim.setRepeatCount(3);

        // 设置动画类型为线性
        titleAnim.setInterpolator(new LinearInterpolator());

        // 执行动画
        titleAnim.start();

    }

    public void updateCallBack(int curRepeat) {
        tvTime.setText("0" + ((3 - curRepeat)) + " sec...");
    }
    public void endCallBack() {
        // Posting moves the hiding and the callback onto the view's message queue; a listener must
        // be set before the animation ends, since it is called without a null check.
        post(new Runnable() {
            @Override
            public void run() {

                setVisibility(GONE);
                xmShowViewCallBack.showCompleted();

            }
        });


    }

    public XMShowViewNew(Context context) {
        super(context);
        init();
    }

    public XMShowViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XMShowViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

}
