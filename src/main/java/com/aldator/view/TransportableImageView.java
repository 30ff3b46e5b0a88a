/*
 * Image view the user can drag around the screen that snaps to the nearer side when let go. init
 * records the screen width, and the screen height less 75dp, as bounds. onTouchEvent moves the
 * view by each raw-coordinate step and clamps it inside those bounds. On release it animates x to
 * the left or right edge with a bounce if the gesture was a drag.
 */
package com.aldator.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import app.util2.DisplayUtils;

public class TransportableImageView extends ImageView {
    private int lastX;
    private int lastY;
    private int width;
    private boolean isDrag;
    private int height;
    private int startX;
    private int startY;
    private int downX;
    private int downY;
    private Context mContext;
    private WindowManager mWindowManager;

    public TransportableImageView(Context context) {
        super(context);
        init(context);
    }

    public TransportableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TransportableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        this.mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        // Taking 75dp off the height keeps the view above a 75dp band at the bottom of the
        // display.
        height = metrics.heightPixels - DisplayUtils.dpToPx(mContext, 75.0F);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //获得当前触摸事件类型
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        //当用户手指按到提示图标的处理
        if (action == MotionEvent.ACTION_DOWN) {

            isDrag = false;
            startX = (int) event.getRawX();
            startY = (int) event.getRawY();
            downX = startX;
            downY = startY;

        } else if (action == MotionEvent.ACTION_MOVE) {

            // 当用户手指在提示图标上移动的时候显示的处理
            lastX = (int) event.getRawX();
            lastY = (int) event.getRawY();
            //处理手指在屏幕上移动距离少的情况不处理
            if (Math.abs(downX - event.getRawX()) > 20 || Math.abs(downY - event.getRawY()) > 20) {

                // This 20px test compares against the touch-down point, not the previous move.
                isDrag = true;
            }

            //更改控件的位置
            int dx = lastX - startX;
            int dy = lastY - startY;

            // The view follows the finger even inside the 20px threshold; isDrag only decides the
            // snap and whether the event is consumed.
            float dxf = getX() + dx;
            float dyf = getY() + dy;
            // Example: on a 1080px-wide screen with a 120px view, x stays within 0 to 960; y stays
            // between 25 and height minus the view height.
            dxf = dxf < 0 ? 0 : dxf > (width - getWidth()) ? width - getWidth() : dxf;
            dyf = dyf < 25 ? 25 : dyf > (height - getHeight()) ? (height - getHeight()) : dyf;

            setX(dxf);
            setY(dyf);
            startX = lastX;
            startY = lastY;

        } else if (action == MotionEvent.ACTION_UP) {

            // 手指离开屏幕,吸附到屏幕边缘
            if (isDrag) {
                // The side comes from the finger's last raw x, not the view's position. Past the
                // screen middle the view snaps right to width minus its width; otherwise it snaps
                // to 0.
                if (lastX >= width / 2) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", new float[]{getX(), width - getWidth()});
                    animator.setInterpolator(new BounceInterpolator());
                    animator.setDuration(400).start();
                } else {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", new float[]{getX(), 0});
                    animator.setInterpolator(new BounceInterpolator());
                    animator.setDuration(400).start();
                }
            }
        }
        // A non-clickable ImageView makes super return false on ACTION_DOWN, and then no later
        // events of the gesture arrive, so the view must be clickable to drag. Once isDrag is set,
        // events are consumed without super, so a drag does not also fire a click.
        return isDrag || super.onTouchEvent(event);
    }

}
