/*
 * Shows an enlarged preview tip above a pressed single-character, non-space key and blanks the
 * key's label. It removes the tip and restores the label from the tag when the finger leaves the
 * key or lifts. Every event returns false, so the key's own handling still runs.
 */
package cn.landania.passguard;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class KeyTipTouchListener implements View.OnTouchListener {
	
	
	KeyTipTouchListener(PassGuardKeyBoard keyboard){
		this.keyboard = keyboard;
	}
	
	private  PassGuardKeyBoard keyboard;
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		Log.i("keytester", "touch");
		String keyString = (String) v.getTag();

		int action = event.getAction();

		int x0, y0;

		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			int[] locOfView = new int[2];
			v.getLocationOnScreen(locOfView);
			// The tip is twice the key's size; e.g. a 40x60 key at screen (100, 500) gets an
			// 80x120 tip placed at x 120, y 470.
			int width =v.getWidth()<<1;
			int height = v.getHeight()<<1;
			if (!keyboard.tipsDisabled && keyString.length() == 1
					&& keyString.compareTo(" ") != 0) {
				((Button) v).setText("");
				if (width <height)
					keyboard.addTip(keyString, locOfView[0] + v.getWidth() / 2,
							locOfView[1] - v.getHeight() / 2, width, height);
				return false;
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			x0 = (int) event.getRawX();
			y0 = (int) event.getRawY();

			Rect rect = new Rect();
			v.getGlobalVisibleRect(rect);
			int[] loc = new int[2];
			v.getLocationOnScreen(loc);
			int xl = loc[0];
			int yl = loc[1];

			// A move changes nothing while the finger stays inside the key's on-screen bounds, or
			// when the key gets no tip; && binds tighter than ||, so the bounds test forms one
			// group.
			if (x0 >= xl
					&& x0 <= (xl + (rect.right - rect.left))
					&& y0 >= yl
					&& y0 <= (yl + (rect.bottom - rect.top))
					|| keyboard.tipsDisabled
					|| keyString.length() != 1
					|| keyString.compareTo(" ") == 0) {
				break;
			}
			keyboard.removeTip(keyString);
			((Button) v).setText((String) v.getTag());
			break;
		}
		case MotionEvent.ACTION_UP: {
			if (!keyboard.tipsDisabled && keyString.length() == 1
					&& keyString.compareTo(" ") != 0) {
				keyboard.removeTip(keyString);
				((Button) v).setText((String) v.getTag());
				return false;
			}
			break;
		}
		}
		return false;
	}
};
