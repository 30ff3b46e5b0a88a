/*
 * Image view that always measures itself as a square whose side equals the width its parent
 * allows.
 */
package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass only finds the width. Both specs are then rebuilt as EXACTLY that width,
        // so a width of 300 gives 300x300 whatever height was offered.
        setMeasuredDimension(ImageView.getDefaultSize(0, widthMeasureSpec),
                ImageView.getDefaultSize(0, heightMeasureSpec));

        // 以宽度作为正方形的边长
        int childWidthSize = getMeasuredWidth();
        heightMeasureSpec = widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                childWidthSize, View.MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
