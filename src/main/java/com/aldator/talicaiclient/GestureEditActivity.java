/*
 * Hosts the pad for drawing a new gesture. A GestureContentView, built with false and an empty
 * string, draws into the content container and reports each pattern to GestureDrawCallback, while
 * the LockIndicator shows the current path. Leaving by the header back button or the hardware back
 * key writes the same two stored flags, "nochange" true and "recannans" false. The reset button
 * writes "recannans" true instead.
 */
package com.aldator.talicaiclient;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.aldator.app.AldatorApplication;
import com.aldator.view.GestureContentView;
import com.aldator.view.LockIndicator;

/** 设置手势密码 */
public class GestureEditActivity extends BaseActivity {

	private LockIndicator lockIndicator;
	GestureContentView gestureContentView;
	TextView tipText;
	TextView resetButton;
	boolean needReset = true;
	private FrameLayout contentContainer;
	private String firstPath = null;
	String tempPath = null;
	private String confirmedPath = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_edit);
		setTitle("绘制手势密码");
		initTitleBar();
		setupWindowInsets();
	}

	private void setupWindowInsets() {
		lockIndicator = ((LockIndicator) this.findViewById(R.id.lock_indicator));
		tipText = (TextView) findViewById(R.id.text_tip);
		ImageButton backBtn = (ImageButton) findViewById(R.id.btn_header_back);
		backBtn.setOnClickListener(this);
		resetButton = (TextView) findViewById(R.id.txt_right_btn);
		resetButton.setText("重设");
		resetButton.setOnClickListener(this);
		contentContainer = (FrameLayout) this.findViewById(R.id.content_container);
		gestureContentView = new GestureContentView(this, false, "", new GestureDrawCallback(this));
		gestureContentView.setParentView(contentContainer);
		// An empty path clears the indicator when the screen starts.
		updatePath("");
	}

	private void updatePath(String updatedPath) {
		lockIndicator.setPath(updatedPath);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_header_back:
				AldatorApplication.putBoolean("nochange", true);
				AldatorApplication.putBoolean("recannans", false);
				finish();
				break;
			case R.id.txt_right_btn:
				// Reset clears the indicator and the tip, then hides its own button; nothing in
				// this class shows it again.
				lockIndicator.setPath("");
				tipText.setText("绘制解锁图案");
				AldatorApplication.putBoolean("recannans", true);
				resetButton.setVisibility(View.GONE);
			default:
		}
	}

	private boolean isPathValid(String path) {
		// A pattern must have at least four characters: "0124" passes, while "012", "" and null
		// fail.
		return !TextUtils.isEmpty(path) && path.length() >= 4;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only the back key changes the flags, and the event still goes to super so the normal
		// back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AldatorApplication.putBoolean("nochange", true);
			AldatorApplication.putBoolean("recannans", false);
		}
		return super.onKeyUp(keyCode, event);
	}
}
