/*
 * Shows the email address a reset was sent to, taken from the intent.
 */
package com.aldator.talicaiclient_;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldator.utils.ActivityCollector;

/**
 * 重置密码------邮箱
 */
public class ForgotPasswordEmailActivity extends BaseActivity {

	private String email;
	private TextView findpsd_email;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("重置密码");
		setContentView(R.layout.find_psd_email);
		initSubViews();
		email = getIntent().getStringExtra("email");

		initView();
	}

	private void initView() {
		findpsd_email = (TextView) findViewById(R.id.findpsd_email);
		findpsd_email.setText(email);
	}

	/**
	 * Closes every activity tracked by ActivityCollector and then this one, with a slide-out
	 * transition.
	 */
	public void login_repeat(View view) {
		ActivityCollector.getInstance().finishAll();
		finish();
		overridePendingTransition(R.anim.pop_right_in, R.anim.pop_right_out);
	}
}
