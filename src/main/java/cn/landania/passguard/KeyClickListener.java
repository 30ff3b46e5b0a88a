/*
 * Handles taps on the keyboard keys by each view's string tag. done dismisses, backspace deletes,
 * the change tags switch layouts, shift toggles case, left and right move the cursor, and any
 * other tag is typed as text. Each tap is then reported to the analytics auto-track helper.
 */
package cn.landania.passguard;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class KeyClickListener implements View.OnClickListener {
	PassGuardKeyBoard keyboard;

	KeyClickListener(PassGuardKeyBoard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	@SensorsDataInstrumented
	public final void onClick(View v) {
		String tagString = (String) v.getTag();
		if (tagString.equals("done")) {
			keyboard.dismiss();
		} else if (tagString.equals("backspace")) {
			if (keyboard.masked) {
				keyboard.removeLastAsterisk();
			}
			keyboard.callBack.backsapce();
		} else {

			if (!tagString.equals("changeletter") && !tagString.equals("changenumber") && !tagString.equals("changespecial")) {
				if (tagString.equals("shift")) {
					if (!keyboard.capsLock) {
						if (keyboard.shiftBusy) {
							keyboard.shiftBusy = false;
							// A second shift tap while shiftBusy is set clears it, and
							// ShiftDelayThread decides after 200 ms whether to flip shifted.
							new ShiftDelayThread(this).start();
						} else {
							keyboard.shiftBusy = true;
							keyboard.setShfiftState();
							keyboard.refreshShiftKey();
						}
					} else {
						keyboard.setShfiftState();
						keyboard.refreshShiftKey();
					}
				} else if (tagString.equals("left")) {
					keyboard.callBack.moveSelectionLeft();
				} else if (tagString.equals("right")) {
					keyboard.callBack.moveSelectionRight();
				} else {
					// Text is typed only while below maxLength and when the keyboard's filter
					// accepts the tag.
					if (keyboard.callBack.getEditText().length() < keyboard.maxLength
							&& keyboard.filter(tagString)) {
						if (keyboard.masked) {
							// Delayed masking shows the real character, and ReplaceTextDelayThread
							// turns the field into asterisks 500 ms later.
							if (keyboard.replaceDelayed) {
								keyboard.stopShow();
								keyboard.callBack.addText(tagString);
								keyboard.replaceThread = new ReplaceTextDelayThread(this);
								keyboard.replaceThread.start();
							} else {
								// Immediate masking hands the character to addAsterisk and shows
								// only '*' in the field.
								keyboard.addAsterisk(tagString);
								keyboard.callBack.addText("*");
							}

						} else {
							keyboard.callBack.addText(tagString);
						}
						// A one-shot shift is released after a single typed character.
						if (keyboard.shifted) {
							keyboard.shifted = false;
							keyboard.setShfiftState();
						}
					}
				}
			} else {
				keyboard.changeKeyBoard(tagString);
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

}
