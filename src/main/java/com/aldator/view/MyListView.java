/*
 * A ListView that reports its full content height for use inside a scrolling parent. It filters
 * touches so that only a tap released on the same row where it started reaches the list.
 */
package com.aldator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ScrollView嵌套ListView
 */
public class MyListView extends ListView {
	/**
	 * 保存点击的item position
	 */
	private int mPosition;

    public MyListView (Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyListView (Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView (Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		int pointidnex2 = ev.getActionMasked();

		switch (pointidnex2 & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Records the row under the finger at touch-down, or INVALID_POSITION when no row is
			// there.
			mPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		case MotionEvent.ACTION_UP:
			// A release over a different row clears the pressed state and consumes the event, so
			// no item click fires.
			if(mPosition!=pointToPosition((int) ev.getX(), (int) ev.getY())){
				
				setPressed(false);
				invalidate();
				return true;
				
			}else{
				return super.dispatchTouchEvent(ev);
			}
		case MotionEvent.ACTION_MOVE:
			// Every move is consumed here, so the list never receives drag movement.
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}



	@Override
	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST); // 表示可用大小最大值，但实际为需要的最小值
		// The height spec is replaced with a very large AT_MOST bound, so the list measures every
		// row.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
