/*
 * A ListView that measures to its whole content height, so a scrolling parent can show every row
 * without the list scrolling by itself.
 */
package com.aldator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ScrollView嵌套ListView
 */
public class NoScrollListView extends ListView {
	private int mPosition;

    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollListView(Context context) {
		super(context);
	}


	@Override
	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
		// A very large AT_MOST height lets the list size itself to all its rows. The right shift
		// keeps the value within a measure spec's size bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST); // 表示可用大小最大值，但实际为需要的最小值
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
