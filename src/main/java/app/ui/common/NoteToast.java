/*
 * Shows messages in a custom long toast at the top centre. One shared NoteToast builds its Toast
 * and view on the first show and reuses them after.
 */
package app.ui.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aldator.talicaiclient.R;

/**
 * Description  自定义Note模板Toast
 */


public class NoteToast {
	public static NoteToast instance = null;
	public Toast toast;
	public TextView messageView;
	public Context context;

	public NoteToast(Context context) {
		this.context = context;
	}


	public static NoteToast getInstance(Context context) {
		// The first caller's context is kept for good; contexts passed on later calls are ignored.
		if (instance == null) {
			instance = new NoteToast(context);
		}

		return instance;
	}

	public void show(String message) {
		// Null or empty messages show nothing.
		if (TextUtils.isEmpty(message)) return;
		if (toast == null) {
			toast = Toast.makeText(context, "", Toast.LENGTH_LONG);

			View view = View.inflate(context,R.layout.layout_note_msg_toast,null);
			messageView = (TextView) view.findViewById(R.id.tv_msg);
			toast.setView(view);
			toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);

		}

		// Because the same Toast and TextView are reused, a new message overwrites the text of the
		// previous one.
		messageView.setText(message);
		toast.show();
	}

}
