package cn.landania.passguard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * A class that will display a different graphic for the backspace button
 * when it is pressed. <br/>
 * This will stop the repeated deletion of characters in fields when we lift 
 * the finger up.
 *  
 */
final class BackspaceTouchListener implements View.OnTouchListener {
	BackspaceTouchListener(PassGuardKeyBoard keyboard) {
		this.keyboard = keyboard;
	}

	private PassGuardKeyBoard keyboard;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if (keyboard.imageMode) {
				((ImageView) v).setImageDrawable(keyboard.imageLoader.LoadScaledImage("backspace_press.png"));
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			break;
		}
		// Lifting the finger restores the image and clears longPressing, which ends
		// BackspaceRepeatThread's loop. A cancelled gesture does the same.
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			if (keyboard.imageMode) {
				((ImageView) v).setImageDrawable(keyboard.imageLoader.LoadScaledImage("backspace.png"));
			}
			keyboard.longPressing = false;
			break;
		}
		}
		// Returns false so the click and long-click listeners still get the event.
		return false;
	}
}
