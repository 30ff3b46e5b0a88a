/*
 * A WebView whose measured height is its full content height, for placement inside a scrolling
 * parent.
 */
package com.aldator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * ScrollView嵌套WebView
 * 
 * 
 */
public class MyWebView extends WebView {

	public MyWebView (Context context, AttributeSet attrs,
                      int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyWebView (Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyWebView (Context context) {
		super(context);
	}

	@Override
	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
		// Replaces the height spec with a very large AT_MOST bound, shifted to fit within the
		// spec's size bits. The width spec is passed through unchanged.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST); // 表示可用大小最大值，但实际为需要的最小值
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
