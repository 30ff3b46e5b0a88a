/*
 * Relays touches to the key view that findForwardView locates at the raw screen point. A press
 * sends that view a synthetic down event and remembers it along with the touched view's tag. A
 * move under a different tag, or a lift, sends it a matching up event and forgets it. Every event
 * is consumed.
 */
package cn.landania.passguard;

import android.graphics.Point;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * A forward touch event listener.
 * Forwards the touch event to the View found at the touch point.
 *
 */

final class KeyTouchForwarder implements View.OnTouchListener {
	private PassGuardKeyBoard keyboard;
	private String lastTag;
	private View pressedView;

	KeyTouchForwarder(PassGuardKeyBoard board) {
		keyboard = board;
		lastTag = "";
		pressedView = null;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		Log.i("passguard", "nc onTouch");
		String tagString = (String) v.getTag();
		int x0 = (int) event.getRawX();
		int y0 = (int) event.getRawY();
		Point point = new Point(x0, y0);
		View view = keyboard.findForwardView(point, v);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if (view != null) {
				lastTag = tagString;
				pressedView = view;
				// The synthetic event sits five pixels inside the target's left and top edges, as
				// given by getLeft and getTop.
				MotionEvent touchEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
						SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
						view.getLeft() + 5, view.getTop() + 5, 0);
				view.dispatchTouchEvent(touchEvent);

			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// A move keeps the press while the tag matches the one recorded at press, or when
			// nothing is pressed.
			if (lastTag == tagString || pressedView == null) {
				break;
			}
			// falls through to release the pressed view
		}
		case MotionEvent.ACTION_UP: {
			if (pressedView == null) {
				return true;
			} else {
				MotionEvent touchEvent1 = MotionEvent.obtain(SystemClock.uptimeMillis(),
						SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
						pressedView.getLeft() + 5, pressedView.getTop() + 5, 0);
				pressedView.dispatchTouchEvent(touchEvent1);
				pressedView = null;
				lastTag = "";
				break;
			}
		}
		}
		return true;
	}
}
