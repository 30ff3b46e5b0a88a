/*
 * Registers a phone account or signs in through WeChat, Weibo or QQ, then fetches the user profile
 * and routes to account setup or the home page. Phone sign-up goes onRegistAction, regist_network,
 * gotoLogin, processAccountInfo, getUserInfo, processSuccessResult. Social sign-in goes authorize,
 * onComplete, mHandler, login, loginSNS, then joins the same gotoLogin chain with isThreeLogin
 * true. Network callbacks hand results back to the screen by posting EventType values on EventBus,
 * and onEventMainThread reacts to them. Tokens, user fields and flow flags are kept in
 * AldatorApplication shared preferences, which later steps read back.
 */
package com.aldator.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.LabelInfo;
import com.aldator.domain.network.StatusCode;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PromptManager;
import com.aldator.utils.SMSBroadcastReceiver;

import de.greenrobot.event.EventBus;

import app.core.config.PrefKeys;
import app.core.db.cache.DataCache;
import app.network.TypedCallback;
import app.api.GuideApi;
import app.api.LabelApi;
import app.api.UserApi;
import app.util2.AppLogger;
import app.util2.AppUtils;
import app.util2.ClipboardHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import app.core.analytics.Analytics;

/**
 * 注册界面
 */
@SuppressLint("ResourceAsColor")
public class RegistActivity extends BaseActivity implements
		PlatformActionListener, Handler.Callback {
	/**
	 * Intent action for incoming SMS; onStart uses it to build the receiver's filter.
	 */
	private final static String ACTION = "android.provider.Telephony.SMS_RECEIVED";

	/**
	 * Row containers and icons whose backgrounds the focus listeners in initFocus switch between
	 * bordered and highlighted states.
	 */
	private RelativeLayout rl_regist_phone ,rl_regist_psd;
	private ImageView iv_regist_phone ,iv_clear_phone ,iv_regist_psd ,iv_clear_psd ,iv_regist_yanzheng ,iv_clear_verfiy;

	private TextView regist_verification_code ,tv_none_verficode;
	private EditText regist_verification_code_content;
	private EditText regist_phone;

	/**
	 * Created and registered in onStart and unregistered in onStop, so it exists only while the
	 * screen is started.
	 */
	private SMSBroadcastReceiver mSMSBroadcastReceiver ;

	/**
	 * Fixed login names that onComplete picks per platform and that later go to loginWithPassword
	 * as the user name on the social path.
	 */
	private static final String WECHAT_LOGIN_NAME = "tlc_app_oauth_wechat";
	private final static String SINA_WEIBO_LOGIN_NAME = "tlc_app_oauth_weibo";
	private final static String TECENT_QQ_LOGIN_NAME = "tlc_app_oauth_qq";
	/**
	 * Message code that handleMessage acts on; onComplete packs the login arguments into the
	 * message's obj.
	 */
	private final static int GOTO_LOGIN = 7;
	/**
	 * Written only by the register and SMS-code failure callbacks; the regist_fail branch of
	 * onEventMainThread shows it, or a default text when it is empty.
	 */
	private String regist_msg;
	private Context lastContext;

	/**
	 * 60-second countdown started only after an SMS code request succeeds, and cancelled in
	 * onDestroy.
	 */
	private VerifyCodeTimer timer;

	/**
	 * Read from the "from_gh_save" intent extra; when true, initView hides the social login views
	 * and shows a prompt instead.
	 */
	private boolean isFromGhSave;

	private RelativeLayout ll_regist_verfiycode;
	/**
	 * Profile stored by setUserInfo; passed to CreateAccountActivity as "userInfo" on a first
	 * social sign-in.
	 */
	private UserBean info;
	/**
	 * Set by the social buttons in onClick; onComplete declares its own local of the same name,
	 * which hides this field there.
	 */
	private String loginType;
	private EditText passwdField;

	/**
	 * Built in onCreate, so it runs handleMessage on the main thread's looper whatever thread
	 * called onComplete.
	 */
	private Handler mHandler;
	private static final int MSG_AUTH_ERROR = 3;
	private static final int MSG_AUTH_COMPLETE = 4;

	/**
	 * Keeps the code button disabled and shows the seconds left until the countdown ends, then
	 * restores its label, background and clickability.
	 */
	public class VerifyCodeTimer extends CountDownTimer {

		public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			regist_verification_code.setClickable(true);
			regist_verification_code.setBackgroundResource(R.drawable.verfiycode);
			regist_verification_code.setText("验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			regist_verification_code.setClickable(false);
			regist_verification_code.setBackgroundColor(getResources().getColor(R.color.color_DDDDDD));
			// Whole seconds left, rounded down: with 59,999 ms remaining this shows "59s".
			regist_verification_code.setText((millisUntilFinished / 1000) + "s");
		}
	}

	/**
	 * Opens the screen without extras, so onResume reports the entrance as "其他" and isFromGhSave
	 * is false.
	 */
	public static void invoke(Context context) {
		Intent intent = new Intent(context, RegistActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("注册");
		setContentView(R.layout.regist);
		// Must be registered before any network callback posts an EventType; it is unregistered in
		// onDestroy.
		de.greenrobot.event.EventBus.getDefault().register(this);

		Intent intent =getIntent();
		isFromGhSave = intent.getBooleanExtra("from_gh_save",false);
		// Total 60,000 ms with a tick every 1,000 ms.
		timer = new VerifyCodeTimer(60000, 1000);
		initSubViews(false);
		initView();
		mHandler = new Handler(this);
	}

	private void initView() {
		// In the gh-save mode the social buttons get no click listener, so no third-party sign-in
		// can start from here.
		if(isFromGhSave){
			((TextView)findViewById(R.id.tv_gh_prompt)).setVisibility(View.VISIBLE);
			findViewById(R.id.rl_view).setVisibility(View.GONE);
			findViewById(R.id.regist_ll2).setVisibility(View.GONE);
		}else {
			findViewById(R.id.btn_wechat).setOnClickListener(this);
			findViewById(R.id.btn_sina).setOnClickListener(this);
			findViewById(R.id.btn_qq).setOnClickListener(this);
		}
		regist_verification_code = (TextView) findViewById(R.id.regist_verification_code);
		regist_verification_code_content = (EditText) findViewById(R.id.regist_verification_code_content);
		regist_phone = (EditText) findViewById(R.id.regist_phone);
		passwdField = (EditText) findViewById(R.id.passwd_regist);


		regist_verification_code.setOnClickListener(this);
		findViewById(R.id.tv_agreement).setOnClickListener(this);

		initChange();
		initFocus();
	}

	/**
	 * Finds the decorative rows and icons and wires the clear buttons and the voice-code link into
	 * onClick.
	 */
	private void initChange() {
		rl_regist_phone = (RelativeLayout) findViewById(R.id.rl_regist_phone);
		iv_regist_phone = (ImageView) findViewById(R.id.iv_regist_phone);
		iv_clear_phone = (ImageView) findViewById(R.id.iv_clear_phone);
		rl_regist_psd = (RelativeLayout) findViewById(R.id.rl_regist_psd);
		iv_regist_psd = (ImageView) findViewById(R.id.iv_regist_psd);
		iv_clear_psd = (ImageView) findViewById(R.id.iv_clear_psd);
		ll_regist_verfiycode = (RelativeLayout) findViewById(R.id.ll_regist_verfiycode);
		iv_regist_yanzheng = (ImageView) findViewById(R.id.regist_yanzheng);
		iv_clear_verfiy = (ImageView) findViewById(R.id.iv_clear_verfiy);
		iv_clear_phone.setOnClickListener(this);
		iv_clear_psd.setOnClickListener(this);
		iv_clear_verfiy.setOnClickListener(this);
		tv_none_verficode = (TextView) findViewById(R.id.tv_none_verficode);
		tv_none_verficode.setOnClickListener(this);
	}

	private void initFocus() {
		// Same rule for all three fields: focused means highlighted; unfocused stays highlighted
		// only when the field holds text. The clear icon hides on blur and shows on focus only
		// when text is present.
		regist_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String phone = regist_phone.getText().toString();
				if(hasFocus) {
					rl_regist_phone.setBackgroundResource(R.drawable.all_bordered);
					iv_regist_phone.setBackgroundResource(R.drawable.regist_phoned);
					if(!TextUtils.isEmpty(phone)) {
						iv_clear_phone.setVisibility(View.VISIBLE);
					}
				} else {
					iv_clear_phone.setVisibility(View.GONE);
					if(!TextUtils.isEmpty(phone)) {
						rl_regist_phone.setBackgroundResource(R.drawable.all_bordered);
						iv_regist_phone.setBackgroundResource(R.drawable.regist_phoned);
					} else {
						rl_regist_phone.setBackgroundResource(R.drawable.all_border);
						iv_regist_phone.setBackgroundResource(R.drawable.regist_phone);
					}
				}
			}
		});

		passwdField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String passWd = passwdField.getText().toString();
				if(hasFocus) {
					rl_regist_psd.setBackgroundResource(R.drawable.all_bordered);
					iv_regist_psd.setBackgroundResource(R.drawable.regist_psded);
					if(!TextUtils.isEmpty(passWd)) {
						iv_clear_psd.setVisibility(View.VISIBLE);
					}
				} else {
					iv_clear_psd.setVisibility(View.GONE);
					if(!TextUtils.isEmpty(passWd)) {
						rl_regist_psd.setBackgroundResource(R.drawable.all_bordered);
						iv_regist_psd.setBackgroundResource(R.drawable.regist_psded);
					} else {
						rl_regist_psd.setBackgroundResource(R.drawable.all_border);
						iv_regist_psd.setBackgroundResource(R.drawable.regist_psd);
					}
				}
			}
		});

		regist_verification_code_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String verfiycode = regist_verification_code_content.getText().toString();
				// For the code field, gaining focus changes only the highlight and leaves the
				// clear icon as it is.
				if(hasFocus) {
					ll_regist_verfiycode.setBackgroundResource(R.drawable.all_bordered);
					iv_regist_yanzheng.setBackgroundResource(R.drawable.regist_verficodeed);
					if(!TextUtils.isEmpty(verfiycode)) {
					}
				} else {
					iv_clear_verfiy.setVisibility(View.GONE);
					if(!TextUtils.isEmpty(verfiycode)) {
						ll_regist_verfiycode.setBackgroundResource(R.drawable.all_bordered);
						iv_regist_yanzheng.setBackgroundResource(R.drawable.regist_verficodeed);
					} else {
						ll_regist_verfiycode.setBackgroundResource(R.drawable.all_border);
						iv_regist_yanzheng.setBackgroundResource(R.drawable.regist_verficode);
					}
				}
			}
		});
	}


	@Override
	public void onResume() {
		super.onResume();

		String name;
		Bundle bundle = getIntent().getExtras();
		// Any extra under the key "登陆页" marks entry from the login page; no extras or no such key
		// reports "其他".
		if(bundle == null || bundle.get("登陆页") == null){
			name = "其他";
		}else {
			name = "登陆页";
		}

		Analytics.track("SignUpEntrance", "platform", "app","position_signUp", name);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks from touching the button after the screen is gone.
		timer.cancel();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus runs this on the main thread, so the network callbacks that post these events can
	 * change views and start screens here. It reacts only to regist_success, regist_success_three
	 * and regist_fail.
	 */
	public void onEventMainThread(EventType eventArgs) {
		if (eventArgs == EventType.regist_success) {
			PromptManager.dismissProgressDialog();

			// The guide request is sent only on the first phone registration on this device, since
			// "guide_user" is set to true right after.
			if (!AldatorApplication.getSharedPreferencesBoolean("guide_user")) {
				requestGuide();
			}

			AldatorApplication.setSharedPreferences("guide_user", true);

			Intent mIntent = new Intent(RegistActivity.this, CreateAccountActivity.class);
			mIntent.putExtra("isRegist", false);
			// A negative request code means no result is delivered back, and finish() closes this
			// screen anyway.
			startActivityForResult(mIntent, -1);
			finish();
		} else if (eventArgs == EventType.regist_success_three) {
			PromptManager.dismissProgressDialog();
			AldatorApplication.setSharedPreferences("guide_user", true);

			// A set "noshow_course" flag triggers one guide request and is then cleared.
			if (AldatorApplication.getSharedPreferencesBoolean("noshow_course")) {
				requestGuide();
				AldatorApplication.setSharedPreferences("noshow_course", false);
			}
			boolean isFirst = AldatorApplication.getSharedPreferencesBoolean("isThreeLogin");

			// "isThreeLogin" holds the server's first-login flag saved in loginSNS; a first
			// sign-in goes to account setup, and anyone else goes straight to the home page.
			if (isFirst) {
				Intent mIntent = new Intent(RegistActivity.this, CreateAccountActivity.class);
				mIntent.putExtra("isRegist", true);
				mIntent.putExtra("userInfo", info);
				AldatorApplication.setSharedPreferences("login_others", true);
				startActivityForResult(mIntent, -1);
				AldatorApplication.setSharedPreferences(PrefKeys.UserPrefKeys.prefix + AldatorApplication.getSharedPreferencesLong("user_id"), true);
				finish();
			} else {
				AldatorApplication.setSharedPreferences("islogin_home", true);
				ARouter.getInstance().build("/main/homepage").navigation();
				finish();
			}
		} else if (eventArgs == EventType.regist_fail) {
			PromptManager.dismissProgressDialog();
			// If a failure path posted regist_fail without writing regist_msg, the value left from
			// an earlier failure is shown.
			if (!TextUtils.isEmpty(regist_msg)) {
				PromptManager.showAppToast(RegistActivity.this, regist_msg);
			} else {
				PromptManager.showAppToast(RegistActivity.this, "注册失败");
			}
		}
	}

	/**
	 * Checks the fields in a fixed order and stops at the first failure with a toast and a failed
	 * SignUp event. Only when all pass does it show the progress dialog and start the network
	 * chain.
	 */
	public void onRegistAction(View view) {
		try {
			InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus() can return null when no view has focus; the catch keeps that from
			// stopping registration.
			inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String phone = regist_phone.getText().toString().trim();
		String regist_psd = passwdField.getText().toString().trim();
		String regist_code = regist_verification_code_content.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			PromptManager.showAppToast(this, "请填写手机号码");
			pointRegist(false,"请填写手机号码");
			return;
		} else if(!ClipboardHelper.isPhoneNumber(phone)){
			PromptManager.showAppToast(this, "手机号码不正确");
			pointRegist(false,"手机号码不正确");
			return;
		} else if (TextUtils.isEmpty(regist_code)) {
			PromptManager.showAppToast(this, "请输入验证码");
			pointRegist(false,"请输入验证码");
			return;
		} else if (regist_psd.length() == 0) {
			PromptManager.showAppToast(this, "请设置密码");
			pointRegist(false,"请设置密码");
			return;
		} else if (regist_psd.length() < 8) {
			PromptManager.showAppToast(this, "密码长度要在8位以上！");
			pointRegist(false,"密码长度要在8位以上");
			return;
		} else if(!regist_psd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")){
			PromptManager.showAppToast(this, "密码不符合规则");
			pointRegist(false,"密码不符合规则");
			return;

		}
		// The dialog is closed in onEventMainThread when a success or failure event arrives.
		PromptManager.showProgressDialog(this, "正在注册中...");
		regist_network(phone, regist_psd, regist_code);
	}

	/**
	 * Final step of both chains: on success it stores the profile and posts the success events,
	 * then uploads labels and records analytics. loginName decides which login method pointLogin
	 * reports.
	 */
	public void getUserInfo(String access_token, boolean isThreeLogin , String loginName) {
		UserApi.getCurrentUser(new TypedCallback<UserBean>() {
			@Override
			public void onSuccess(int statusCode, UserBean response) {

				Analytics.login(response.getUserId());

				// processSuccessResult stores the user and posts events before the analytics calls
				// run.
				processSuccessResult(response, isThreeLogin);
				uploadobbyHLabel(response, isThreeLogin);
				pointRegist(true,"");
				pointLogin(loginName,true, null);
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo error) {
				processFailResult(error);
				pointRegist(false,error.getMessage());
				pointLogin(loginName,false, error.getMessage());
			}
		});
	}

	private void regist_network(String phone, String regist_psd, String regist_verification_code_content) {
		// The token from registration is saved, then the new account is signed in with the same
		// phone and password to get the full token set.
		UserApi.register(phone, regist_psd, regist_verification_code_content, new TypedCallback<TokenInfo>() {
			@Override
			public void onSuccess(int statusCode, TokenInfo response) {
				AldatorApplication.setSharedPreferences("token", response.getAccess_token());
				gotoLogin("username", phone, regist_psd, false);
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo error) {
				regist_msg = error.getMessage();
				EventBus.getDefault().post(EventType.regist_fail);
				pointRegist(false,error.getMessage());
			}
		});
	}

	/**
	 * Posts regist_success_three or regist_success for this screen, and login_success for any
	 * other subscriber.
	 */
	private void processSuccessResult(UserBean info , boolean isThreeLogin) {
		if (info != null) {
			// Must run before the events are posted, since the event handler and the user-id flag
			// below read the stored values.
			setUserInfo(info);
		}
		if (isThreeLogin) {
			EventBus.getDefault().post(EventType.regist_success_three);
		} else {
			EventBus.getDefault().post(EventType.regist_success);
		}
		EventBus.getDefault().post(EventType.login_success);

		// For phone sign-up the per-user flag is set here; the social path sets it in
		// onEventMainThread, and only on a first sign-in.
		if (!isThreeLogin) {
			AldatorApplication.setSharedPreferences(PrefKeys.UserPrefKeys.prefix + AldatorApplication.getSharedPreferencesLong("user_id"), true);
		}
	}

	/**
	 * A null token ends the chain as a registration failure, and no profile request is made.
	 */
	private void processAccountInfo(TokenInfo tokenInfo, boolean isThreeLogin,String loginName) {
		if (tokenInfo != null) {
			// This clears the "login_others" value that loginSNS set to true; on a first social
			// sign-in, onEventMainThread sets it to true again.
			AldatorApplication.setSharedPreferences("login_others", false);
			updateAuthInfo(tokenInfo);
			getUserInfo(tokenInfo.getAccess_token(), isThreeLogin, loginName);
		} else {
			EventBus.getDefault().post(EventType.regist_fail);
		}
	}

	/**
	 * Clears the stored tokens before the failure event, so no token from a half-finished sign-in
	 * remains.
	 */
	private void processFailResult(ErrorInfo error) {
		destoryAuthInfo();
		EventBus.getDefault().post(EventType.regist_fail);
	}

	private void updateAuthInfo(TokenInfo info) {
		if (info != null) {
			AldatorApplication.setSharedPreferences("token_type", info.getToken_type());
			AldatorApplication.setSharedPreferences("token", info.getAccess_token());
			AldatorApplication.setSharedPreferences("refresh_token", info.getRefresh_token());
		} else {
			AppLogger.logForClass(RegistActivity.class, "TokenInfo is null!");
		}
	}

	/**
	 * Sets all three token preferences to the empty string instead of removing them.
	 */
	private void destoryAuthInfo() {
		AldatorApplication.setSharedPreferences("token_type", "");
		AldatorApplication.setSharedPreferences("token", "");
		AldatorApplication.setSharedPreferences("refresh_token", "");
	}

	/**
	 * Writes the user id under both "user_id" and "userId" along with profile fields, then saves
	 * the user through DataCache.
	 */
	private void setUserInfo(UserBean info) {
		this.info = info;

		AldatorApplication.setSharedPreferencesLong("user_id", info.getUserId());
		AldatorApplication.setSharedPreferencesLong("userId", info.getUserId());
		AldatorApplication.setSharedPreferencesInt("gender", info.getGender());
		AldatorApplication.setSharedPreferencesInt("status", info.getStatus());
		AldatorApplication.setSharedPreferences("bind_phone", info.getMobile());
		AldatorApplication.setSharedPreferences("usernickname", info.getName());
		AldatorApplication.setSharedPreferences("user_avatar", info.getAvatar());
		AldatorApplication.setSharedPreferences("isInWhiteList", info.isInWhiteList());
		AldatorApplication.setSharedPreferences("has_set_password", info.isHas_set_password());

		DataCache dataCache = DataCache.getInstance(this);
		dataCache.saveUser(info);
	}

	/**
	 * Sends the tag ids chosen earlier, if any; success is ignored and failure is only logged.
	 */
	private void uploadobbyHLabel(final UserBean info ,final boolean isThreeLogin) {
		List<String> label_list = null;
		if (!TextUtils.isEmpty(AldatorApplication.selectedTagIds)) {
			// The ids are pipe-separated, so "3|7|12" becomes ["3", "7", "12"]; the pipe is
			// escaped because split takes a regex.
			label_list = Arrays.asList(AldatorApplication.selectedTagIds.split("\\|"));
		}
		if ((label_list != null) && !label_list.isEmpty()) {
			LabelApi.updateUserLabels(label_list, new TypedCallback<LabelInfo>() {
				@Override
				public void onSuccess(int statusCode, LabelInfo response) {
				}

				@Override
				public void onFailure(int statusCode, ErrorInfo error) {
					AppLogger.logForClass(RegistActivity.class, "updateUserLabels failed");
				}
			});
		}
	}

	/**
	 * Shows a confirm dialog for a voice-call code; only the OK button sends the request.
	 */
	private void callToUser() {
		final View inflate = View.inflate(this, R.layout.logout_suggest, null);
		final Button btn = (Button) inflate.findViewById(R.id.bt_ok);
		TextView tv = (TextView) inflate.findViewById(R.id.tv_input);
		tv.setTextSize(14);
		btn.setText("确定");
		btn.setTextColor(getResources().getColor(R.color.color_blue));
		PromptManager.showSimplePromptDialog(new View.OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				PromptManager.cancelPromptDialog();
				if (v.getId() == R.id.bt_ok) {
					// Channel 1 with type 2 is the voice request; type 2 does not start the
					// countdown.
					regist_verification_code(1, 2, regist_phone.getText().toString().trim());
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		}, this, inflate, "语音电话验证", "你将收到来自示例公司(010-12345678)的电话，请接听后，输入其中的验证码");
	}

	/**
	 * Requests a code for the number. Type 1 starts the 60-second countdown on success, and
	 * failures show through regist_fail or an offline toast.
	 */
	private void regist_verification_code(int Channel, final int smsType, String mobile) {
		if (!AppUtils.isNetworkConnected(this)) {
			PromptManager.showNetworkToast(this, R.string.prompt_check_network);
			return;
		}

		// Disabled for the length of the request; the callback's onFinish turns it back on, and
		// during a countdown each tick disables it again.
		regist_verification_code.setClickable(false);

		UserApi.sendSmsCode(Channel, smsType, mobile, "", new TypedCallback<UserBean>() {
			@Override
			public void onSuccess(int statusCode, UserBean response) {
				if (smsType == 1) {
					timer.start();
				}
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo error) {
				// The connection is checked again because a failure with no network gets its own
				// toast and no server message.
				if (AppUtils.isNetworkConnected(RegistActivity.this)) {
					if(error!=null){
						regist_msg = error.getMessage();
						de.greenrobot.event.EventBus.getDefault().post(EventType.regist_fail);
					}
				} else {

					PromptManager.showAppToast(RegistActivity.this, "请连接网络");
				}
			}

			@Override
			public void onFinish() {
				regist_verification_code.setClickable(true);
			}
		});
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// One handler for every click source set up in initView and initChange; ids not listed
		// here do nothing except the tracking call.
		switch (v.getId()) {
			case R.id.iv_clear_phone:
				regist_phone.setText("");
				break;
			case R.id.iv_clear_psd:
				passwdField.setText("");
				break;
			case R.id.iv_clear_verfiy:
				regist_verification_code_content.setText("");
				break;
			case R.id.tv_none_verficode:
				callToUser();
				break;
			case R.id.regist_verification_code:
				String mobile = regist_phone.getText().toString().trim();
				if (TextUtils.isEmpty(mobile)) {
					PromptManager.showAppToast(this, "请输入手机号");
				} else if (!ClipboardHelper.isPhoneNumber(mobile)) {
					PromptManager.showAppToast(this, "手机号码不正确");
				} else {
					// The SMS-code request runs only after the same empty and format checks used
					// for registration.
					regist_verification_code(1, 1, mobile);
				}
				break;
			case R.id.tv_agreement:
				ARouter.getInstance().build("/base/webpage").withString("baseUrl",
						"http://www.app.example/mobile/agreement/protocol.html").navigation();
				break;
			// Each social button records a type name and starts authorization; the reply comes
			// back through onComplete, onError or onCancel.
			case R.id.btn_wechat:
				loginType = "wechat";
				authorize(ShareSDK.getPlatform(Wechat.NAME));
				break;
			case R.id.btn_sina:
				loginType = "weibo";
				authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
				break;
			case R.id.btn_qq:
				loginType = "qq";
				authorize(ShareSDK.getPlatform(QQ.NAME));
				break;
		}
		// Runs for every click, whichever case matched.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Requests the guide choices for the stored "guide_type"; the response is not used.
	 */
	private void requestGuide() {
		int guideType = AldatorApplication.getSharedPreferencesInt("guide_type");
		GuideApi.getGuideChoiceMap(guideType, new TypedCallback<HashMap<String, Object>>() {
			@Override
			public void onSuccess(int statusCode, HashMap<String, Object> response) {
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo error) {

			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		String Phone = regist_phone.getText().toString().trim();
		// The phone text is read when the screen starts and passed to the receiver, so anything
		// typed after that is not given to it.
		mSMSBroadcastReceiver = new SMSBroadcastReceiver(Phone);
		IntentFilter filter = new IntentFilter(ACTION);
		// The highest priority asks for this receiver to get SMS broadcasts before lower-priority
		// ones.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(mSMSBroadcastReceiver , filter);
		mSMSBroadcastReceiver.setMessageListener(new SMSBroadcastReceiver.MessageListener() {

			@Override
			public void onReceived(String message) {
				regist_verification_code_content.setText(message);
			}
		});
	}

	@Override
	public void onStop() {
		super.onStop();
		// Pairs with the registration in onStart.
		unregisterReceiver(mSMSBroadcastReceiver);
	}

	// 用户名密码登录；第三方登录时密码字段传入第三方的 user_id
	private void gotoLogin(final String loginType, final String userName, final String pswd, final boolean isThreeLogin) {
		// Success goes on to processAccountInfo with userName as the login name for analytics;
		// failure clears the tokens and posts regist_fail.
		UserApi.loginWithPassword(userName, pswd, new TypedCallback<TokenInfo>() {
			@Override
			public void onSuccess(int code, TokenInfo response) {
				processAccountInfo(response, isThreeLogin, userName);
			}

			@Override
			public void onFailure(int code, ErrorInfo error) {
				processFailResult(error);
				pointLogin(userName,false, error.getMessage());
			}
		});
	}

	/**
	 * Records a SignUp analytics event with its outcome and message, empty on success.
	 */
	private void pointRegist( boolean success , String message){
		  Analytics.track("SignUp", "platform", "app","success", success, "msg", message );
	}

	/**
	 * The reported method depends on userName: phone number, then email, otherwise "用户名".
	 */
	private void pointLogin( String userName ,boolean success ,String message){
		if (ClipboardHelper.isPhoneNumber(userName) ){
			Analytics.track("Login", "platform","app", "method", "手机号", "success", success, "msg", message);
		} else if (ClipboardHelper.isEmail(userName) ){
			Analytics.track("Login", "platform","app", "method", "邮箱", "success", success, "msg", message);
		}else {
			Analytics.track("Login", "platform", "app","method", "用户名", "success", success, "msg", message);
		}
	}

	/**
	 * Without a network connection it shows a toast and never calls the platform.
	 */
	private void authorize(Platform plat) {
		if (!AppUtils.isNetworkConnected(this)) {
			PromptManager.showNetworkToast(this, R.string.prompt_check_network);
			return;
		}

		// Removing an account that is still valid makes the platform run a new authorization.
		if (plat.isAuthValid()) {
			plat.removeAccount(true);
		}
		// The listener must be set before authorize() so that the callbacks reach this activity.
		plat.setPlatformActionListener(this);
		plat.SSOSetting(false);
		plat.authorize();
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {

		// handleMessage acts only on GOTO_LOGIN, so this message has no effect there.
		if (action == Platform.ACTION_USER_INFOR) {
			Message msg = new Message();
			msg.what = MSG_AUTH_COMPLETE;
			mHandler.sendMessage(msg);
		}

		// The third-party user id later goes to loginWithPassword as the password, and the token
		// goes to loginWithSns.
		final String token = platform.getDb().getToken();
		final String userId = platform.getDb().getUserId();
		platform.getDb().getExpiresIn();
		// 未识别的平台沿用 QQ 的登录名，类型为 0
		String loginName = TECENT_QQ_LOGIN_NAME;
		int loginType = 0;
		if (SinaWeibo.NAME.equalsIgnoreCase(platform.getName())) {
			loginName = SINA_WEIBO_LOGIN_NAME;
			loginType = 1;
		} else if (QQ.NAME.equalsIgnoreCase(platform.getName())) {
			loginName = TECENT_QQ_LOGIN_NAME;
			loginType = 2;
		} else if (Wechat.NAME.equalsIgnoreCase(platform.getName())) {
			loginName = WECHAT_LOGIN_NAME;
			loginType = 3;
		}

		// Order in the array is name, user id, token, type, and handleMessage reads it back by
		// those indexes, parsing index 3 as an int.
		Message msg = new Message();
		msg.what = GOTO_LOGIN;
		msg.obj = new String[]{loginName, userId, token, String.valueOf(loginType)};
		mHandler.sendMessage(msg);
	}

	/**
	 * Only a missing WeChat client gets a toast; every other error is silent.
	 */
	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		// 如果是因为没安装微信 提示

		if(throwable instanceof WechatClientNotExistException){
			PromptManager.showAppToast(this,"没有安装微信客户端");
		}
	}

	@Override
	public void onCancel(Platform platform, int action) {
	}

	/**
	 * Returning false lets the Handler's own handleMessage run as well.
	 */
	@Override
	public boolean handleMessage(Message message) {
		if (message.what == GOTO_LOGIN) {
			String[] entry = (String[]) message.obj;
			login(entry[0], entry[1], entry[2], Integer.parseInt(entry[3]));
		}
		return false;
	}

	private void login(String loginName, String thirdUserId, String thirdToken, int type) {
		// onComplete assigns only types 0 to 3, so a null token is the only thing that stops the
		// call here.
		if (thirdToken != null && type != -1) {
			loginSNS(loginName, thirdUserId, thirdToken, type);
		}
	}

	/**
	 * Shows the progress dialog, then exchanges the platform token for a server session. On OK it
	 * saves the first-login flag and signs in with the fixed login name and the third-party user
	 * id.
	 */
	private void loginSNS(final String loginName, final String thirdUserId, String thirdToken, final int snsType) {
		PromptManager.showProgressDialog(this, "正在注册中...");


		UserApi.loginWithSns(snsType, thirdToken, thirdUserId, new TypedCallback<UserBean>() {

			@Override
			public void onSuccess(int statusCode, UserBean response) {
				// Any status other than OK only closes the dialog, so the flow stops without a
				// message.
				if (statusCode == StatusCode.OK.getValue()) {
					AldatorApplication.setSharedPreferences("isThreeLogin", response.getIs_first());
					AldatorApplication.setSharedPreferences("login_others", true);

					String name = "";
					if(snsType == 1){
						name = "weibo";
					}else if(snsType ==2){
						name = "qq";
					}
					// The name passed here is "weibo", "qq" or empty; the login name and the
					// third-party user id are the credentials.
					gotoLogin(name, loginName, thirdUserId, true);
				} else {
					PromptManager.dismissProgressDialog();
				}
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo error) {
				// login_fail is not handled by onEventMainThread, so the dialog is closed here
				// directly.
				PromptManager.dismissProgressDialog();
				EventBus.getDefault().post(EventType.login_fail);
			}
		});
	}
}
