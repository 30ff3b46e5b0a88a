/*
 * Applies key actions directly to keyboard.editText. Each edit orders the two selection ends so
 * start is not past end, clears the field, appends the kept pieces back around the change and then
 * places the cursor. replaceText masks the shown text, and ReplaceTextRunnable calls it after a
 * delay.
 */
package cn.landania.passguard;

final class EditTextCallBack implements PassGuardCallBack {
	private PassGuardKeyBoard keyboard;

	EditTextCallBack(PassGuardKeyBoard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final void addText(String text) {
		if (text != null) {

			CharSequence editable = keyboard.editText.getText();
			if (editable != null) {
				// With existing text, the key replaces the selected range; e.g. "abcd" with
				// selection 1..3 and key "x" becomes "a" + "x" + "d" = "axd", with the cursor at
				// 2.
				if (editable.length() > 0) {
					int selectionStart;
					int selectionEnd;

					// Taking the smaller end as start allows for a selection made backwards.
					if (keyboard.editText.getSelectionStart() < keyboard.editText.getSelectionEnd()) {
						selectionStart = keyboard.editText.getSelectionStart();
					} else {
						selectionStart = keyboard.editText.getSelectionEnd();
					}

					if (keyboard.editText.getSelectionStart() < keyboard.editText.getSelectionEnd()) {
						selectionEnd = keyboard.editText.getSelectionEnd();
					} else {
						selectionEnd = keyboard.editText.getSelectionStart();
					}

					keyboard.editText.setText("");
					keyboard.editText.append(editable.subSequence(0, selectionStart) + text
							+ editable.subSequence(selectionEnd, editable.length()));
					// The cursor goes one past the insertion point, which is right after a
					// one-character key.
					keyboard.editText.setSelection(selectionStart + 1);

				} else {
					keyboard.editText.append(text);
				}
			}
		}
	}

	@Override
	public final void backsapce() {
		// Called if the user hit the backspace key

		int selectionStart;
		int selectionEnd;

		if (keyboard.editText.getSelectionStart() < keyboard.editText.getSelectionEnd()) {
			selectionStart = keyboard.editText.getSelectionStart();
		} else {
			selectionStart = keyboard.editText.getSelectionEnd();
		}

		if (keyboard.editText.getSelectionStart() < keyboard.editText.getSelectionEnd()) {
			selectionEnd = keyboard.editText.getSelectionEnd();
		} else {
			selectionEnd = keyboard.editText.getSelectionStart();
		}

		// With the cursor at the very start and nothing selected there is nothing to delete, and
		// subSequence(0, -1) below would fail.
		if (selectionStart == 0 && selectionStart == selectionEnd) {
			return;
		}

		CharSequence editable = keyboard.editText.getText();
		if (editable != null) {
			if (editable.length() > 0) {


				keyboard.editText.setText("");

				// A selection is deleted as a whole and the cursor lands at its start; e.g. "abcd"
				// with 1..3 becomes "ad", cursor 1.
				if (selectionStart != selectionEnd) {
					keyboard.editText.append(editable.subSequence(0, selectionStart));
					keyboard.editText.append(editable.subSequence(selectionEnd, editable.length()));

					keyboard.editText.setSelection(selectionStart);

				} else {
					// With a plain cursor the one character before it goes; e.g. "abcd" with
					// cursor 3 becomes "ab" + "d" = "abd", cursor 2.
					keyboard.editText.append(editable.subSequence(0, selectionStart - 1));
					keyboard.editText.append(editable.subSequence(selectionEnd, editable.length()));
					keyboard.editText.setSelection(selectionStart - 1);
				}
			}
		}
	}

	@Override
	public final void clear() {
		keyboard.editText.setText("");
	}

	@Override
	public final String getEditText() {
		return keyboard.editText.getText().toString();
	}

	@Override
	public final int getEndSelection() {
		// Returns the larger selection end whichever way the selection was made; getStartSelection
		// returns the smaller one.
		if (keyboard.editText.getSelectionStart() < keyboard.editText.getSelectionEnd()) {
			return keyboard.editText.getSelectionEnd();
		} else {
			return keyboard.editText.getSelectionStart();
		}
	}

	@Override
	public final int getStartSelection() {
		if (keyboard.editText.getSelectionStart() < keyboard.editText.getSelectionEnd()) {
			return keyboard.editText.getSelectionStart();
		} else {
			return keyboard.editText.getSelectionEnd();
		}
	}

	@Override
	public final void hideAction() {
	}

	@Override
	public final void moveSelectionLeft() {

		// Collapses any selection to one position left of the selection start; at 0 nothing
		// happens.
		int selectionStart = keyboard.editText.getSelectionStart();
		if (selectionStart > 0) {
			keyboard.editText.setSelection(selectionStart - 1);
		}
	}

	@Override
	public final void moveSelectionRight() {
		int selectionEnd = keyboard.editText.getSelectionEnd();
		// Stops at the text length, so the cursor never passes the last character.
		if (selectionEnd < keyboard.editText.length()) {
			keyboard.editText.setSelection(selectionEnd + 1);
		}
	}

	@Override
	public final void replaceText() {
		// Every character becomes '*' and length and selection are kept; e.g. "ab7" with cursor 3
		// becomes "***", cursor 3.
		int length = keyboard.editText.length();
		int selectionStart = keyboard.editText.getSelectionStart();
		int selectionEnd = keyboard.editText.getSelectionEnd();
		keyboard.editText.setText("");
		for (int i = 0; i != length; i++) {
			keyboard.editText.append("*");
		}

		keyboard.editText.setSelection(selectionStart, selectionEnd);
	}

	@Override
	public final void setCursorSelection(int index) {
		keyboard.editText.setSelection(index);
	}

	@Override
	public final void setCursorSelection(int startIdx, int endIdx) {
		keyboard.editText.setSelection(startIdx, endIdx);
	}

	@Override
	public final void showAction() {
	}
}
