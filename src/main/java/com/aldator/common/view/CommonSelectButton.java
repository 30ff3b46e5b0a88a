/*
 * A frame-layout widget that inflates a radio button and a notification badge, and exposes them
 * only through its own methods. The show_notification XML attribute is read in the constructor,
 * but it is applied in onFinishInflate, once the child views exist. The frame intercepts touches,
 * so taps reach listeners set on the frame itself. Text and width changes go through the
 * ButtonEditor that edit returns.
 */
package com.aldator.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.aldator.common.R;

public class CommonSelectButton extends FrameLayout {
    public static final String TAG = "SelectButton";

    /**
     * Badge visibility read from XML; it takes effect only when onFinishInflate runs.
     */
    private boolean attrShowNotification;
    private RadioButton rbSelect; // 按钮
    private ImageView ivNotification; // 提醒
    private Context context;

    public CommonSelectButton(final Context context) {
        this(context, null);
        // Not inflated from XML, so the child views are looked up here.
        onFinishInflate();
    }

    /**
     * This constructor reads the attribute and inflates the layout.
     */
    public CommonSelectButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The TypedArray must be recycled after reading; the attribute is false when absent.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CommonSelectButton);
        attrShowNotification = styledAttributes.getBoolean(R.styleable.CommonSelectButton_show_notification, false);
        styledAttributes.recycle();

        init();
    }

    private void init() {
        // Inflates with this frame as the parent, so the layout's views become children that
        // findViewById can reach.
        LayoutInflater.from(context).inflate(R.layout.select_button, this);
    }

    /**
     * 编辑当前对象的 <strong>显示</strong> 接口
     */
    public ButtonEditor edit() {
        return new ButtonEditor();
    }

    public boolean isChecked() {
        return rbSelect.isChecked();
    }

    public boolean isShowNotification() {
        return ivNotification.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        rbSelect = (RadioButton) findViewById(R.id.rb_select);
        ivNotification = (ImageView) findViewById(R.id.iv_notification);
        // Raises the badge above the radio button so it draws on top.
        ivNotification.bringToFront();
        requestLayout();

        ivNotification.setVisibility(attrShowNotification ? VISIBLE : GONE);
    }

    public void setChecked(boolean checked) {
        rbSelect.setChecked(checked);
    }

    /**
     * Returning true keeps every touch event from the radio button, so click listeners set on this
     * frame receive the taps instead.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    public void setSelectorBackgroundResource(int resid) {
        rbSelect.setBackgroundResource(resid);
    }

    public void setSelectorTextColorResource(int colorid) {
        ColorStateList colorList = getResources().getColorStateList(colorid);

        rbSelect.setTextColor(colorList);
    }

    public void showNotification(boolean show) {
        ivNotification.setVisibility(show ? VISIBLE: GONE);
    }

    /**
     * 此类仿照 Editor 编辑器模式，可以强制外部代码调用 CommonSelectButton 的修改接口方法，而不是直接访问内部的接口对象
     * {@link CommonSelectButton#rbSelect rbSelect}
     */
    public class ButtonEditor {
        public ButtonEditor setText(CharSequence text) {
            rbSelect.setText(text);

            return this;
        }

        public ButtonEditor setWidth(final int widthPixels) {
            rbSelect.setWidth(widthPixels);

            return this;
        }

        /**
         * Only widens: the button is set to the dimension's pixel size when it is narrower. Before
         * the first layout pass getWidth returns 0, so at that point the width is always set.
         */
        public ButtonEditor setMinWidthRes(int id) {
            int minWidth = getResources().getDimensionPixelSize(id);
            if (rbSelect.getWidth() < minWidth) {
                rbSelect.setWidth(minWidth);
            }

            return this;
        }
    }

}
