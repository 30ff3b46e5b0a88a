/*
 * Resets the login password using a phone verification code. A button requests an SMS code and
 * starts a 60-second countdown that disables it; once 40 seconds or fewer remain, a link offers a
 * voice-call code through a confirm dialog. login_again checks the code and both password fields
 * before resetPassword is sent. Results come back as EventBus posts, either an ErrorInfo or an
 * EventType, which are handled on the main thread, and success closes every collected activity.
 * onStart registers an SMS receiver that fills the code field, and onDestroy releases the
 * receiver, the timer and EventBus.
 */
package com.aldator.talicaiclient_;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.UserService;
import com.aldator.utils.ActivityCollector;
import com.aldator.utils.SMSBroadcastReceiver;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

/**
 * 重置登陆密码
 *
 */
public class ForgotPasswordPhoneActivity extends BaseActivity {
	private Button findpsd_phone_yanzheng;
	private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
	private EditText find_psd_verification_codes;
	private SMSBroadcastReceiver mSMSBroadcastReceiver;
	private EditText et_reset_psd;
	private EditText et_reset_psd_confirm;
	private String phone;
	private CodeCountDownTimer timer;
	private TextView tv_none_verficode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("重置密码");
		EventBus.getDefault().register(this);
		// 60000 ms total with a tick each 1000 ms, so the button counts down from about 60s in
		// whole seconds.
		timer = new CodeCountDownTimer(60000, 1000);
		setContentView(R.layout.find_psd_phone);
		initSubViews();
		// Phone number for every code request and for the reset itself; when it is empty, the code
		// button shows a toast and stops.
		phone = getIntent().getStringExtra("telephone");
		initView();
	}

	private void initView() {
		et_reset_psd = (EditText) findViewById(R.id.et_reset_psd);
		find_psd_verification_codes = (EditText) findViewById(R.id.find_psd_verification_code);
		et_reset_psd_confirm = (EditText) findViewById(R.id.et_reset_psd_confirm);
		findpsd_phone_yanzheng = (Button) findViewById(R.id.findpsd_phone_yanzheng);
		tv_none_verficode = (TextView) findViewById(R.id.tv_none_verficode);
		tv_none_verficode.setOnClickListener(this);
		findpsd_phone_yanzheng.setOnClickListener(this);
		findViewById(R.id.login_again).setOnClickListener(this);
		initChange();
		initFocus();
	}

	RelativeLayout rl_psd_find;
	RelativeLayout rl_psdconfirm;
	ImageView iv_modfiypsd;
	ImageView iv_psdconfirm;
	RelativeLayout rl_verfiycode;

	private void initChange() {
		rl_verfiycode = (RelativeLayout) findViewById(R.id.rl_verfiycode);
		rl_psd_find = (RelativeLayout) findViewById(R.id.rl_psd_find);
		rl_psdconfirm = (RelativeLayout) findViewById(R.id.rl_psdconfirm);
		iv_modfiypsd = (ImageView) findViewById(R.id.iv_modfiypsd);
		iv_psdconfirm = (ImageView) findViewById(R.id.iv_psdconfirm);
		iv_modfiypsd.setOnClickListener(this);
		iv_psdconfirm.setOnClickListener(this);
	}

	/**
	 * Each field's frame uses the bordered background while it has focus or holds text, and the
	 * plain border only once it loses focus while empty. A clear icon is shown when a password
	 * field gains focus already holding text, and it is hidden on blur.
	 */
	private void initFocus() {
		find_psd_verification_codes
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						String verfycode = find_psd_verification_codes.getText()
								.toString();
						if (hasFocus) {
							rl_verfiycode
									.setBackgroundResource(R.drawable.all_bordered);
							if (!TextUtils.isEmpty(verfycode)) {

							}
						} else {
							if (!TextUtils.isEmpty(verfycode)) {
								rl_verfiycode
										.setBackgroundResource(R.drawable.all_bordered);
							} else {
								rl_verfiycode
										.setBackgroundResource(R.drawable.all_border);
							}
						}
					}
				});
		et_reset_psd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String psd = et_reset_psd.getText().toString();
				if (hasFocus) {
					rl_psd_find
							.setBackgroundResource(R.drawable.all_bordered);
					if (!TextUtils.isEmpty(psd)) {
						iv_modfiypsd.setVisibility(View.VISIBLE);
					}
				} else {
					iv_modfiypsd.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(psd)) {
						rl_psd_find
								.setBackgroundResource(R.drawable.all_bordered);
					} else {
						rl_psd_find
								.setBackgroundResource(R.drawable.all_border);
					}
				}
			}
		});

		et_reset_psd_confirm
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						String psdconfrim = et_reset_psd_confirm.getText()
								.toString();
						if (hasFocus) {
							rl_psdconfirm
									.setBackgroundResource(R.drawable.all_bordered);
							if (!TextUtils.isEmpty(psdconfrim)) {
								iv_psdconfirm.setVisibility(View.VISIBLE);
							}
						} else {
							iv_psdconfirm.setVisibility(View.GONE);
							if (!TextUtils.isEmpty(psdconfrim)) {
								rl_psdconfirm
										.setBackgroundResource(R.drawable.all_bordered);
							} else {
								rl_psdconfirm
										.setBackgroundResource(R.drawable.all_border);
							}
						}
					}
				});
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.findpsd_phone_yanzheng:
			if (TextUtils.isEmpty(phone)) {
				PromptManager.showAppToast(this, "手机号不存在");
				return;
			}
			// Type 1 is the SMS request, the only type that starts the countdown.
			requestPhoneVerficode(1, phone);
			break;
		case R.id.login_again:
			login_again();
			break;
		case R.id.iv_modfiypsd:
			et_reset_psd.setText("");
			break;

		case R.id.iv_psdconfirm:
			et_reset_psd_confirm.setText("");
			break;
		case R.id.tv_none_verficode:
			callToUser();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the confirm dialog for a voice-call code; only its OK button sends a request, using
	 * type 2, and any click in the dialog closes it.
	 */
	private void callToUser() {
		View inflate = View.inflate(this, R.layout.logout_suggest, null);
		Button okBt = (Button) inflate.findViewById(R.id.bt_ok);
		okBt.setText("确定");
		okBt.setTextColor(getResources().getColor(R.color.color_blue));
		TextView tvDesc = (TextView) inflate.findViewById(R.id.tv_input);
		tvDesc.setTextSize(14);
		ToastUtils.showConfirmDialog(new View.OnClickListener() {

			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				ToastUtils.dismissConfirmDialog();
				switch (v.getId()) {
				case R.id.bt_ok:
					requestPhoneVerficode(2, phone);
					break;
				}

			}
		},
				this,
				inflate,
				"语音电话验证",
				"你将收到来自示例客服(010-55550100)的电话，请接听后，输入其中的验证码");
	}

	private void requestPhoneVerficode(int type, String phone) {
		if (type == 1) {
			timer.start();
		}
		// Success is ignored here; an error is posted to EventBus so onEventMainThread shows its
		// message as a toast on the main thread.
		UserService.sendVerifyCode(2, type, phone,
				new ResponseCallback<UserBean>() {

					@Override
					public void onSuccess(int code, UserBean userBean) {

					}

					@Override
					public void onError(int code, ErrorInfo info) {
						EventBus.getDefault().post(info);
					}
				});
	}

	/**
	 * 重新登录
	 */
	private void login_again() {
		// Checks run in order and stop at the first failure: code, new password, length,
		// confirmation, match. A five-character password such as "12345" is rejected, while
		// "123456" passes the length check.
		String verficode = find_psd_verification_codes.getText().toString()
				.trim();
		String psd = et_reset_psd.getText().toString().trim();
		String psdconfirm = et_reset_psd_confirm.getText().toString().trim();
		if (TextUtils.isEmpty(verficode)) {
			PromptManager.showAppToast(this, "请先获取验证码");
			return;
		}
		if (TextUtils.isEmpty(psd)) {
			PromptManager.showAppToast(this, "请输入新密码");
			return;
		}
		if (psd.length() < 6) {
			PromptManager.showAppToast(this, "密码长度要在6位以上");
			return;
		}
		if (TextUtils.isEmpty(psdconfirm)) {
			PromptManager.showAppToast(this, "请重复输入密码");
			return;
		}
		if (!psd.equals(psdconfirm)) {
			PromptManager.showAppToast(this, "新密码两次输入不一致");
			return;
		}
		requestPhoneNetwork(verficode, psd);
	}

	private void requestPhoneNetwork(String verficode, String psd) {
		// The loading dialog stays up until onFinished cancels it; success and error are both sent
		// through EventBus.
		PromptManager.showLoadingDialog(this, R.string.prompt_loading_no_dot);
		UserService.resetPassword(verficode, phone, psd,
				new ResponseCallback<UserBean>() {

					@Override
					public void onSuccess(int code, UserBean userBean) {
						EventBus.getDefault().post(EventType.phone_verficode_success);
					}

					@Override
					public void onError(int code, ErrorInfo info) {
						EventBus.getDefault().post(info);
					}

					@Override
					public void onFinished() {
						PromptManager.cancelLoadingDialog();
					}
				});
	}

	/**
	 * Closes all collected activities before opening the login screen.
	 */
	protected void login() {
		Intent login = new Intent(this, LoginActivity.class);
		ActivityCollector.getInstance().finishAll();
		startActivityForResult(login, 0);
	}

	public void onEventMainThread(ErrorInfo info) {
		PromptManager.showAppToast(this, info.getMessage());
	}

	/**
	 * On success, shows a toast, then closes every collected activity and this one.
	 */
	public void onEventMainThread(EventType type) {
		if (type == EventType.phone_verficode_success) {
			PromptManager.showAppToast(this, "密码重置成功");
			ActivityCollector.getInstance().finishAll();
			finish();
		} else if (type == EventType.phone_verficode_failed) {
			PromptManager.showAppToast(this, "密码重置失败");
		}
	}

	class CodeCountDownTimer extends CountDownTimer {

		/**
		 * @param millisInFuture
		 *            The number of millis in the future from the call to
		 *            {@link #start()} until the countdown is done and
		 *            {@link #onFinish()} is called.
		 * @param countDownInterval
		 *            The interval along the way to receive {@link #onTick(long)}
		 *            callbacks.
		 */
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public void onTick(long millisUntilFinished) {
			findpsd_phone_yanzheng.setClickable(false);
			findpsd_phone_yanzheng.setBackgroundColor(getResources().getColor(
					R.color.color_DDDDDD));
			findpsd_phone_yanzheng.setText((millisUntilFinished / 1000) + "s");
			if ((millisUntilFinished / 1000) <= 40) {
				tv_none_verficode.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onFinish() {
			// Re-enables the button and restores its background and label so another SMS code can
			// be requested.
			findpsd_phone_yanzheng.setClickable(true);
			findpsd_phone_yanzheng
					.setBackgroundResource(R.drawable.verfiycode);
			findpsd_phone_yanzheng.setText("验证码");
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		String verficode = find_psd_verification_codes.getText().toString()
				.trim();
		// Any receiver from an earlier start is unregistered before a new one is made, so only one
		// receiver is registered at a time.
		if (mSMSBroadcastReceiver != null) {
			unregisterReceiver(mSMSBroadcastReceiver);
		}
		mSMSBroadcastReceiver = new SMSBroadcastReceiver(verficode);
		IntentFilter filter = new IntentFilter(ACTION);
		// Registers for incoming SMS at the highest priority, and the listener writes each
		// received message into the code field.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(mSMSBroadcastReceiver, filter);
		mSMSBroadcastReceiver
				.setMessageListener(new SMSBroadcastReceiver.MessageListener() {

					@Override
					public void onReceived(String message) {
						find_psd_verification_codes.setText(message);
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
		// Releases what onCreate and onStart set up: the countdown, the SMS receiver and the
		// EventBus registration.
		unregisterReceiver(mSMSBroadcastReceiver);
		EventBus.getDefault().unregister(this);
	}

}
