/*
 * Replaces the system input method with a PassGuardKeyBoard for this text field. Options wait in
 * fields until initPassGuardKeyBoard builds the keyboard from them; after that the option setters
 * do nothing, while the listener and key setters forward to the keyboard. The keyboard is shown
 * when the field gains focus or is tapped inside. It is dismissed on focus loss, the back key,
 * window hiding, detaching and state saving. Outputs other than the text length come from the
 * keyboard, and before it exists they fall back to null, false, 0 or a one-element array.
 */
package cn.landania.passguard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class PassGuardEdit extends EditText{
	/**
	 * Copied into the keyboard by initPassGuardKeyBoard, so these options must be set before that
	 * call.
	 */
	private boolean encrypt = true;
	private boolean watchOutside = false;
	private boolean buttonPress = false;
	private boolean useNumberPad = false;
	private boolean showPassword = false;
	private int maxLength = 100;
	private String inputRegex = null;
	private String matchRegex = null;
	private doAction keyBoardShowAction = null;
	private doAction keyBoardHideAction = null;
	
	/**
	 * Null until initPassGuardKeyBoard; each method that uses it checks for null first.
	 */
	PassGuardKeyBoard keyBoard = null;
	/**
	 * Cast to Activity when showing the keyboard and on touch, so the view needs an Activity
	 * context.
	 */
	Context context = null;
	/**
	 * Kept only until initPassGuardKeyBoard passes them on and nulls them.
	 */
	private String cipherKey = null;
	private String publicKey = null;
	
	public PassGuardEdit(Context c, AttributeSet attrs) {
		super(c, attrs);
		context = c;
		// TYPE_NULL stops the system soft keyboard from opening for this field; on API 11 and
		// later the raw type is set back to text, selection is turned off and the cursor is shown.
		setInputType(InputType.TYPE_NULL);
		if (needSetCursorVisiable()) {
			setRawInputType(InputType.TYPE_CLASS_TEXT);
			setHoneycombCursorVisiable(false);
			setCursorVisible(true);
		}
	}

	/**
	 * How far the keyboard would cover the edit, with a 40px margin; 0 without a keyboard.
	 */
	static int getKeyBoardOverlap(PassGuardEdit edit) {
		if (edit.keyBoard != null) {
			int[] location = new int[2];
			edit.getLocationOnScreen(location);
			Display display = ((WindowManager) edit.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// Example: a keyboard 600 high, a display 1920 high, and an edit with its top at 1500
			// and a height of 100 give 600 - (1920 - 1500 - 100 - 40) = 320 pixels of overlap; a
			// negative result means the keyboard clears the edit by that much.
			return edit.keyBoard.getHeight() - (display.getHeight() - location[1] - edit.getHeight() - 40);
		}
		return 0;
	}
	
	boolean alwaysShow = false;
	
	public void EditTextAlwaysShow(boolean isShow) {
		alwaysShow = isShow;
	}

	public void StartPassGuardKeyBoard() {
		// Shows only if a keyboard exists, is hidden and the Activity is not finishing; the system
		// input method is hidden first so it does not open alongside.
		if ((keyBoard != null) && (!keyBoard.isShowing()) && !((Activity)context).isFinishing()) {
			if (needSetCursorVisiable())
				setCursorVisible(true);
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
			keyBoard.show();
		}
	}

	public void StopPassGuardKeyBoard() {
		if (keyBoard != null && keyBoard.isShowing())
			keyBoard.dismiss();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		// Dismissed before the superclass runs.
		if (visibility == View.GONE || visibility == View.INVISIBLE)
			StopPassGuardKeyBoard();
		super.onWindowVisibilityChanged(visibility);
	}

	public void destory() {
		// The reference is kept, so keyBoard stays non-null and the option setters stay ignored.
		if (keyBoard != null)
			keyBoard.uninitPassGuardKeyBoard();
	}

	public boolean checkMatch() {
		if (keyBoard != null) {
			return keyBoard.checkMatch();
		}
		return false;
	}

	public int getKeyBoardHeight() {
		return keyBoard != null ? keyBoard.getHeight() : 0;
	}

	public String getOutput1() {
		if (keyBoard != null)
			return keyBoard.getCiphertext();
		return null;
	}

	public String getOutput2() {
		if (keyBoard != null)
			return keyBoard.getMd5();
		return null;
	}

	/**
	 * Length of the field's own text, so it needs no keyboard.
	 */
	public int getOutput3() {
		return this.getText().length();
	}

	public int[] getPassLevel() {
		// Before init the result is one element holding 0.
		int ret[] = new int[1];
		if (keyBoard != null)
			return keyBoard.getPassLevel();
		return ret;
	}

	public void initPassGuardKeyBoard() {
		// Wraps this view in a PassGuardEditAdapter and passes every option field; afterwards the
		// key strings are no longer kept in this view.
		keyBoard = new PassGuardKeyBoard(context, new PassGuardEditAdapter(this), buttonPress, encrypt, showPassword, maxLength, inputRegex, matchRegex,
				keyBoardShowAction, keyBoardHideAction, useNumberPad, cipherKey, publicKey, watchOutside);
		
		cipherKey = null;
		publicKey = null;
	}
	
	public boolean isKeyBoardShowing()
	{
		if (this.keyBoard != null)
		{
			return this.keyBoard.isShowing();
		}
		return false;
	}

	@Override
	protected void onDetachedFromWindow() {
		StopPassGuardKeyBoard();
		super.onDetachedFromWindow();
	}

	@Override
	public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// Both branches act before the superclass sees the focus change; losing focus also hides
		// the cursor on API 11+.
		if (!focused) {
			if (needSetCursorVisiable())
				setCursorVisible(false);
			StopPassGuardKeyBoard();
		} else {
			StartPassGuardKeyBoard();
		}
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so volume and all other keys stop here; back is
		// consumed only when it closes a shown keyboard, and otherwise returns false for the
		// Activity to handle.
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			break;
		case KeyEvent.KEYCODE_BACK:
			if (keyBoard != null && keyBoard.isShowing()) {
				StopPassGuardKeyBoard();
			} else {
				return false;
			}
			break;
		default:
			break;
		}
		return true;
	}
	
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Unwraps only a Bundle when the keyboard exists, restoring the keyboard's part before the
		// superclass part, under the keys onSaveInstanceState writes.
		if (state instanceof Bundle && keyBoard != null) {  
			Bundle bundle = (Bundle) state;
			this.keyBoard.onRestoreInstanceState(bundle.getParcelable("keyBoard"));
			Parcelable superState = bundle.getParcelable("instanceState");  
			super.onRestoreInstanceState(superState);
		} else {
			super.onRestoreInstanceState(state);
		}

	}

	@Override
	public Parcelable onSaveInstanceState() {
		if (keyBoard != null) {
			// Dismissed before saving; superclass and keyboard state go under instanceState and
			// keyBoard.
			StopPassGuardKeyBoard();
			Parcelable superState = super.onSaveInstanceState();

			Bundle state = new Bundle();
			state.putParcelable("instanceState", superState);
			state.putParcelable("keyBoard", keyBoard.onSaveInstanceState());
			return state;
		} else {
			return super.onSaveInstanceState();
		}
	}

	public boolean onTouch(View v, MotionEvent event) {
		event.getAction();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = super.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			// Outside means past any edge: with a width of 300, an x of 320 or -5 only hides the
			// cursor; inside, the keyboard is shown and the system input method is hidden through
			// the decor view's window token.
			if (event.getX() > getWidth() || event.getX() < 0 || event.getY() > getHeight() || event.getY() < 0) {
				if (needSetCursorVisiable())
					setCursorVisible(false);
			} else {
				StartPassGuardKeyBoard();
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				Window win = ((Activity) context).getWindow(); 
				View view = win.peekDecorView();   
				if(view != null){
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
			break;
		}
		return ret;
	}
	
	public boolean needSetCursorVisiable() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
	
	public void setHoneycombCursorVisiable(boolean visiable) {
		setTextIsSelectable(visiable);
	}
	
	public void clear() {
		// Before init this does nothing, not even clearing the text.
		if (keyBoard != null){
			keyBoard.clear();
			this.setText("");
		}
	}
	
	public void setEncrypt(boolean encrypt) {
		if (keyBoard == null) {
			this.encrypt = encrypt;
		}
	}

	public void setWatchOutside(boolean isWatch) {
		if (keyBoard == null) {
			this.watchOutside = isWatch;
		}
	}

	public void setButtonPress(boolean buttonPress) {
		if (keyBoard == null) {
			this.buttonPress = buttonPress;
		}
	}

	public void useNumberPad(boolean useNumberPad) {
		if (keyBoard == null) {
			this.useNumberPad = useNumberPad;
		}
	}

	public void setShowPassword(boolean showPassword) {
		if (keyBoard == null) {
			this.showPassword = showPassword;
		}
	}

	public void setMaxLength(int maxLength) {
		if (keyBoard == null) {
			// Zero or negative values keep the previous limit, 100 by default.
			if (maxLength > 0) {
				this.maxLength = maxLength;
			}
		}
	}
	
	public void setInputRegex(String regex) {
		if (keyBoard == null) {
			inputRegex = regex;
		}
	}
	
	public void setMatchRegex(String matchRegex) {
		if (keyBoard == null) {
			this.matchRegex = matchRegex;
		}
	}
	
	public void setKeyBoardShowAction(doAction action) {
		// Unlike the option setters, this and the key setters still take effect after init by
		// going to the keyboard.
		if (keyBoard != null) {
			keyBoard.setKeyBoardShowAction(action);
		} else {
			this.keyBoardShowAction = action;
		}
	}
	
	public void setKeyBoardHideAction(doAction action) {
		if (keyBoard != null) {
			keyBoard.setKeyBoardHideAction(action);
		} else {
			this.keyBoardHideAction = action;
		}
	}
	
	public void setCipherKey(String key) {
		if (keyBoard != null) {
			keyBoard.setCipherKey(key);
		} else {
			this.cipherKey = key;
		}
	}
	
	public void setPublicKey(String key) {
		if (keyBoard != null) {
			keyBoard.setPublicKey(key);
		} else {
			this.publicKey = key;
		}
	}
	
	public void setScrollView(View v) {
		scrollView = v;
	}
	
	public void needScrollView(boolean isNeedScroll) {
		needScroll = isNeedScroll;
	}
	
	boolean 	 needScroll = true;
	int  	 scrollOffset = 0;
	View 	 scrollView = null;
}
