/*
 * Uses the same verify layout as GestureVerifyActivity but with its own callback classes. onCreate
 * asks UserService for user info with a GestureVerifyServerCallback, and the pad built from the
 * stored "gesture" string reports to GestureVerifyServerContentCallback. Unlike that screen, it
 * leaves the forget button and avatar as the layout defines them, writes no flag when backing out,
 * and keeps the default back-key handling. A logout_success event clears the session, sets
 * "gensture_lock" false and opens LoginActivity.
 */
package com.aldator.talicaiclient;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.network.service.UserService;
import com.aldator.utils.IntentUtils;
import com.aldator.utils.PromptManager;
import com.aldator.view.CircleImageView;
import com.aldator.view.GestureContentView;

public class GestureVerifyServerActivity extends BaseActivity implements View.OnClickListener {
	GestureContentView gestureContentView;

	private FrameLayout contentContainer;
	CircleImageView avatarView;
	TextView tipView;
	private TextView forgetButton;
	/**
	 * Starts at 5; no method in this class reads or changes it.
	 */
	int errorCount = 5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_gesture_verify);
		super.onCreate(savedInstanceState);
		// Registration comes before requestServerVerify, so any event its callback posts reaches
		// this activity.
		de.greenrobot.event.EventBus.getDefault().register(this);
		initViews();
		bindListeners();
		requestServerVerify();
	}

	private void requestServerVerify() {
		UserService.getUserInfo(new GestureVerifyServerCallback(this));
	}

	private void initViews() {
		avatarView = (CircleImageView) findViewById(R.id.image_head);
		tipView = (TextView) findViewById(R.id.text_phone_number);
		contentContainer = (FrameLayout) this.findViewById(R.id.content_container);
		forgetButton = (TextView) findViewById(R.id.btn_forget_gesture);
		findViewById(R.id.btn_header_back).setOnClickListener(this);
		gestureContentView =
				new GestureContentView(this, true, AldatorApplication.getString("gesture"),
						new GestureVerifyServerContentCallback(this));
		gestureContentView.setParentView(contentContainer);
	}

	private void bindListeners() {
		forgetButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_header_back:
				finish();
				break;
			case R.id.btn_forget_gesture:
				showForgetGestureDialog();
				break;
		}
	}

	public void showForgetGestureDialog() {
		View dialogContent = View.inflate(this, R.layout.view_textview, null);
		// ForgetGestureServerDialogListener decides what confirming does; the message tells the
		// user to log in again.
		PromptManager.showSimplePromptDialog(new ForgetGestureServerDialogListener(this), this, dialogContent, "",
				"忘记手势密码，请重新登录");
	}

	public void onEventMainThread(EventType event) {
		if (event == EventType.logout_success) {
			// The session is cleared before LoginActivity starts, so the saved tokens and user ids
			// are already reset when it opens.
			clearLoginData();
			AldatorApplication.putBoolean("gensture_lock", false);
			IntentUtils.startActivity(this, LoginActivity.class);
			finish();
		}
	}

	private void clearLoginData() {
		// Writes the same keys and values as GestureVerifyActivity: empty strings for the three
		// token keys and "bind_phone", 0 for both user id keys, and true for "louout_login".
		AldatorApplication.putBoolean("louout_login", true);
		AldatorApplication.putString("token", "");
		AldatorApplication.putString("token_type", "");
		AldatorApplication.putString("refresh_token", "");
		AldatorApplication.putLong("user_id", 0L);
		AldatorApplication.putLong("userId", 0L);
		AldatorApplication.putString("bind_phone", "");
		AldatorApplication.putBoolean("login_others", false);
		AldatorApplication.putBoolean("invested_guide", false);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}
}
