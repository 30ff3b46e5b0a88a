/*
 * An image button that fades to 0.4 alpha and slides right by three fifths of its width over 200ms
 * to half-hide, and returns to full alpha at position 0 to show.
 */
package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

public class FloatActivityImageButton extends AppCompatImageButton {

    public FloatActivityImageButton(Context context) {
        super(context);
    }

    public FloatActivityImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatActivityImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 透明度为0.4，并移动3/5的宽度，完成隐藏效果
     */
    public void hideAnima() {
        this.animate().alpha(0.4f).setDuration(200).start();
        // 3 * getWidth() / 5 uses integer arithmetic, so a 101px button moves 60px.
        this.animate().translationX(3 * getWidth() / 5).setDuration(200).start();
    }

    /**
     * 透明度不透明，并移动到0位置，完成显示动画
     */
    public void showAnima() {
        this.animate().alpha(1.0f).setDuration(200).start();
        this.animate().translationX(0).setDuration(200).start();
    }
}
