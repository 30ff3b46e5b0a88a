package cn.landania.passguard;

import android.view.View;

/**
 * A class that will repeatedly delete characters from the fields while the backspace button
 * is kept pushed.
 *
 */

final class BackspaceLongClickListener implements View.OnLongClickListener {
	PassGuardKeyBoard keyboard;

	BackspaceLongClickListener(PassGuardKeyBoard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final boolean onLongClick(View v) {
		keyboard.longPressing = true;
		new BackspaceRepeatThread(this).start();
		// Returning false leaves the long press unconsumed, so click handling still runs on
		// release.
		return false;
	}
}
