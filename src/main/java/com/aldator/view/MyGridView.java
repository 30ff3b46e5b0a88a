/*
 * A GridView that measures to its full content height, so it can sit inside a scrolling parent
 * without being cut off by its own scroll area. The width spec is passed through unchanged.
 */
package com.aldator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * ScrollView嵌套GridView
 * 
 * 
 */
public class MyGridView extends GridView {

	public MyGridView (Context context, AttributeSet attrs,
                       int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGridView (Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView (Context context) {
		super(context);
	}

	@Override
	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by 2 keeps the size within the size bits of a measure spec, because the
		// top two bits hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST); // 表示可用大小最大值，但实际为需要的最小值
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
