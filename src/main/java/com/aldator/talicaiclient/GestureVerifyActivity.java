/*
 * Asks the user to redraw the saved gesture. A GestureContentView built with true and the stored
 * "gesture" string reports to GestureVerifyContentCallback, and onCreate also asks UserService for
 * user info through a GestureVerifyCallback. When a logout_success event arrives, the stored
 * session is cleared, "gensture_lock" is set false, and LoginActivity opens in place of this
 * screen. Leaving by the header button or the back key writes "nochange1" true.
 */
package com.aldator.talicaiclient;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.network.service.UserService;
import com.aldator.utils.IntentUtils;
import com.aldator.utils.PromptManager;
import com.aldator.view.CircleImageView;
import com.aldator.view.GestureContentView;

/** 验证手势密码 **/
public class GestureVerifyActivity extends BaseActivity implements View.OnClickListener {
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
		// Registration comes before requestUserInfo, so any event its callback posts reaches this
		// activity; onDestroy unregisters it.
		de.greenrobot.event.EventBus.getDefault().register(this);
		initViews();
		bindListeners();
		requestUserInfo();
	}

	private void requestUserInfo() {
		UserService.getUserInfo(new GestureVerifyCallback(this));
	}

	private void initViews() {
		avatarView = (CircleImageView) findViewById(R.id.image_head);
		tipView = (TextView) findViewById(R.id.text_phone_number);
		contentContainer = (FrameLayout) this.findViewById(R.id.content_container);
		forgetButton = (TextView) findViewById(R.id.btn_forget_gesture);

		RelativeLayout headerContent = (RelativeLayout) findViewById(R.id.header_content);
		findViewById(R.id.btn_header_back).setOnClickListener(this);
		// The forget button and avatar are hidden, so the forget dialog can't be reached by
		// tapping here, even though bindListeners still attaches the click listener.
		forgetButton.setVisibility(View.GONE);
		avatarView.setVisibility(View.GONE);
		headerContent.setVisibility(View.VISIBLE);
		tipView.setText("请输入原手势密码");
		// The stored gesture is read once, when the view is built.
		gestureContentView = new GestureContentView(this, true, AldatorApplication.getString("gesture"),
				new GestureVerifyContentCallback(this));
		gestureContentView.setParentView(contentContainer);
	}

	private void bindListeners() {
		forgetButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_header_back:
				AldatorApplication.putBoolean("nochange1", true);
				finish();
				break;
			case R.id.btn_forget_gesture:
				showForgetGestureDialog();
				break;
		}
	}

	public void showForgetGestureDialog() {
		View dialogContent = View.inflate(this, R.layout.view_textview, null);
		PromptManager.showSimplePromptDialog(new ForgetGestureDialogListener(this), this, dialogContent, "", "忘记手势密码，请重新登录");
	}

	public void onEventMainThread(EventType event) {
		if (event == EventType.logout_success) {
			// The session is cleared before LoginActivity starts, so the stored tokens and ids are
			// already empty when it opens; finish then takes this screen off the back stack.
			clearLoginData();
			AldatorApplication.putBoolean("gensture_lock", false);
			IntentUtils.startActivity(this, LoginActivity.class);
			finish();
		}
	}

	private void clearLoginData() {
		// Sets the three token keys and "bind_phone" to empty strings and both user id keys,
		// "user_id" and "userId", to 0. It also sets "louout_login" to true and the two other
		// flags to false.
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
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Marks "nochange1" the same way the header back button does, then leaves the normal
			// handling to super.
			AldatorApplication.putBoolean("nochange1", true);
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}
}
