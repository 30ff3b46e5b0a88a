/*
 * The ImageButton counterpart of PassGuardButton: setOnClickListener makes the view clickable and
 * keeps the listener in its own field. performClick sends the accessibility click event, then, if
 * a listener is set, plays the key-press sound at half volume, calls the listener and returns
 * true.
 */
package cn.landania.passguard;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageButton;

public class PassGuardImageButton extends ImageButton{
	private Context context = null;
	private View.OnClickListener clickListener = null;
	public PassGuardImageButton(Context content) {
		super(content);
		context = content;
	}
	
	@Override
	public boolean performClick()
	{
		sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
		if (this.clickListener != null)
		{
			AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
			am.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, 0.5f);
			View.OnClickListener l = this.clickListener;
			l.onClick(this);
			return true;
		}
		return false;
	}
	
	@Override
	public void setOnClickListener(View.OnClickListener l)
	{
		if (!isClickable())
		{
			setClickable(true);
		}
		clickListener = l;
	}

}
