/*
 * Binds a phone number to the signed-in account: the user enters a phone number and a verification
 * code, and a password as well when the "login_others" preference is set. The user can ask for an
 * SMS or voice code, and the code can be filled in from an incoming SMS. Network callbacks store
 * an error message in bind_msg or code_msg and then post an EventType on EventBus, and
 * onEventMainThread turns those events into toasts or closes the screen. When "login_others" is
 * set, a successful bind clears stored credentials, logs in again with phone and password, saves
 * the new tokens and user, and broadcasts login events. onCreate finishes by routing to
 * "/path/bindmobile" and closing this screen.
 */
package com.aldator.client;
import app.core.analytics.Analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PromptManager;
import com.aldator.utils.SMSBroadcastReceiver;

import de.greenrobot.event.EventBus;

import app.dialog.DialogClickAdapter;
import app.core.db.cache.DataCache;
import app.network.TypedCallback;
import app.api.SyncHelper;
import app.api.UserApi;
import app.util2.CookieUtils;
import app.util2.AppLogger;
import app.util2.ClipboardHelper;

/**
 * Reachable through ARouter at this path; onCreate always forwards to another route and finishes.
 */
@Route(path = "/app/bindmobileold")
@Deprecated
public class BindPhoneActivity extends BaseActivity{

	/**
	 * Intent extra key for the help page address; onCreate replaces helpUrl with it only when it
	 * is non-empty.
	 */
	private static final String HELP_URL = "help_url";
	/**
	 * Broadcast action that onStart filters on for incoming SMS.
	 */
	private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";

	private SMSBroadcastReceiver mSMSBroadcastReceiver;
	private static final int BIND_PHONE = 21;

	private EditText et_bindphone;

	private EditText et_bindphone_psd;

	private EditText et_bindphone_verification_code;

	private TextView tv_content;

	private TextView tv_content1;
	/**
	 * Intent extra key; when false, initView shows the alternate explanation text. It defaults to
	 * true when absent.
	 */
	public static final String FROMSETTING = "fromsetting";
	private ImageView iv_clear_bindphone;

	private ImageView iv_bind_phone;

	private ImageView iv_clear_psd;

	private ImageView iv_bind_psd;

	private ImageView iv_clear_verfication_code;

	private ImageView bind_yanzheng;
	private Button bindphone_yanzheng;

	private RelativeLayout rl_bindphone;
	private RelativeLayout rl_bindphone_psd;
	private RelativeLayout rl_bindphone_verification;
	/**
	 * Set by the bind and login failure callbacks just before they post bindphone_fail. It is
	 * never cleared, so a later failure without a message still shows the same toast text.
	 */
	private String bind_msg;
	/**
	 * Set before bindphone_fail_code is posted; read only by onEventMainThread.
	 */
	private String code_msg;

	private TextView tv_none_verficode;
	/**
	 * Default help page; opened from the finish view when fromGuihua is true.
	 */
	private String helpUrl="https://www.fintech.example/webview/coupon_faq";

	private boolean fromGuihua;
	private boolean fromSetting=true;
	/**
	 * Read from the "isBindPhone" extra. When true, initView shows the password row and a skip
	 * label and hides the left button.
	 */
	private boolean isBindPhone;
	public static final String FROM_GUIHUA="from_guihua";

	/**
	 * Sets only FROM_GUIHUA and HELP_URL, so FROMSETTING and isBindPhone take their defaults (true
	 * and false) in onCreate.
	 */
	public static void invoke(Context context, boolean fromGuihua, String helpUrl) {
		Intent intent = new Intent(context, BindPhoneActivity.class);
		intent.putExtra(FROM_GUIHUA, fromGuihua);
		intent.putExtra(HELP_URL,helpUrl);
		context.startActivity(intent);
	}

	/**
	 * Checks in this order: empty phone, malformed phone, empty code. Each failure shows a toast
	 * and records a failed Login event with the same text. The password is passed on unchecked.
	 */
	private void bindphone_finish() {
		String phone = et_bindphone.getText().toString().trim();
		String verficode = et_bindphone_verification_code.getText().toString().trim();
		String psd = et_bindphone_psd.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			PromptManager.showAppToast(this, "请填写手机号码");
			pointLogin(phone, false, "请填写手机号码");

		} else if (!ClipboardHelper.isPhoneNumber(phone)) {
			PromptManager.showAppToast(this, "手机号码不正确");
			pointLogin(phone, false, "手机号码不正确");

		} else if (TextUtils.isEmpty(verficode)) {
			PromptManager.showAppToast(this, "请输入验证码");
			pointLogin(phone, false, "请输入验证码");

		} else {
			// The password variant binds and then logs in with phone and password; the other
			// variant only binds.
			if (AldatorApplication.getSharedPreferencesBoolean("login_others")) {
				requestBindPhoneNetwork(verficode, phone, psd);
			} else {
				requestBindPhoneNetwork(verficode, phone);
			}
		}
	}
	/**
	 * 语音电话
	 */
	private void callToUser() {
		// The layout's confirm button is restyled. The dialog is dismissed on any click, but only
		// bt_ok asks for a code.
		View view = View.inflate(this, R.layout.logout_suggest, null);
		Button bt_ok = (Button) view.findViewById(R.id.bt_ok);
		bt_ok.setText("确定");
		bt_ok.setTextColor(getResources().getColor(R.color.color_blue));
		TextView tv_content = (TextView) view.findViewById(R.id.tv_input);
		tv_content.setTextSize(14);
		PromptManager.showSimplePromptDialog(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {

				PromptManager.cancelPromptDialog();
				switch (v.getId()) {
				case R.id.bt_ok:
					// Mode 2 requests a voice call; requestBindPhoneVerficode starts the countdown
					// only for mode 1.
					requestBindPhoneVerficode(et_bindphone.getText().toString().trim(), 2);
					break;
				default:
					break;
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		}, this, view, "语音电话验证", "你将收到来自星河(010-12345678)的电话，请接听后，输入其中的验证码");

	}

	/**
	 * 登录
	 */
	private void gotoLogin(String psd, final String phone) {
		// Reached only after a successful password bind. A token goes to processAccountInfo; a
		// failure reports through bind_msg, bindphone_fail and a failed Login event.
		UserApi.loginWithPassword(phone, psd, new TypedCallback<TokenInfo>() {

			@Override
			public void onSuccess(int statusCode,TokenInfo bean) {
				processAccountInfo(bean, phone);
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo errorInfo) {
				bind_msg = errorInfo.getMessage();
				EventBus.getDefault().post(EventType.bindphone_fail);
				pointLogin(phone, false, errorInfo.getMessage());
			}

			@Override
			public void onFinish() {
			}
		});
	}

	/**
	 * 处理用户信息
	 * 
	 * @param result
	 * @param userName 用户名、手机号、邮箱
	 */
	private void processAccountInfo(TokenInfo result, String userName) {
		// A null token posts login_fail. Otherwise "login_others" is cleared, tokens are saved,
		// and then the current user is fetched.
		if (result != null) {
			AldatorApplication.setSharedPreferences("login_others", false);
			updateAuthInfo(result);
			getUserInfo(result.getAccess_token(), userName);
		} else {
			EventBus.getDefault().post(EventType.login_fail);
		}
	}

	/**
	 * Writes token_type, token and refresh_token together. A null token changes nothing and is
	 * only logged.
	 */
	private void updateAuthInfo(TokenInfo result) {
		if (result != null) {
			AldatorApplication.setSharedPreferences("token_type", result.getToken_type());
			AldatorApplication.setSharedPreferences("token", result.getAccess_token());
			AldatorApplication.setSharedPreferences("refresh_token", result.getRefresh_token());
		} else {
			AppLogger.logForClass(BindPhoneActivity.class, "TokenInfo is null!");
		}
	}

	/**
	 * 查找布局控件并设置点击监听
	 */
	private void initChange() {
		// Must run after setContentView, because initFocus, initView and onClick use these fields.
		rl_bindphone = (RelativeLayout) findViewById(R.id.rl_bindphone);
		iv_clear_bindphone = (ImageView) findViewById(R.id.iv_clear_bindphone);
		iv_bind_phone = (ImageView) findViewById(R.id.iv_bind_phone);
		et_bindphone = (EditText) findViewById(R.id.et_bindphone);
		rl_bindphone_psd = (RelativeLayout) findViewById(R.id.rl_bindphone_psd);
		et_bindphone_psd = (EditText) findViewById(R.id.et_bindphone_psd);
		iv_clear_psd = (ImageView) findViewById(R.id.iv_clear_psd);
		iv_bind_psd = (ImageView) findViewById(R.id.iv_bind_psd);
		rl_bindphone_verification = (RelativeLayout) findViewById(R.id.rl_bindphone_verification);
		et_bindphone_verification_code = (EditText) findViewById(R.id.et_bindphone_verification_code);
		iv_clear_verfication_code = (ImageView) findViewById(R.id.iv_clear_verfication_code);
		bind_yanzheng = (ImageView) findViewById(R.id.bind_yanzheng);

		// These views route to this activity's onClick.
		iv_clear_bindphone.setOnClickListener(this);
		iv_clear_psd.setOnClickListener(this);
		iv_clear_verfication_code.setOnClickListener(this);
		tv_none_verficode = (TextView) findViewById(R.id.tv_none_verficode);
		tv_none_verficode.setOnClickListener(this);

        // Relabels the finish view as help; onClick then opens helpUrl instead of going home.
        if (fromGuihua){
            TextView tv_help=(TextView)findViewById(R.id.finish);
            tv_help.setText(R.string.gh_help);
            tv_help.setVisibility(View.VISIBLE);

            tv_help.setOnClickListener(this);
        }
	}

	private void initFocus() {
		// All three fields follow one pattern. Focus highlights the icon and border. Leaving a
		// field hides its clear button and keeps the highlight only if text remains. For example,
		// leaving the phone field empty restores regist_phone and all_border.
		et_bindphone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String trim = et_bindphone.getText().toString();
				if (hasFocus) {
					iv_bind_phone.setBackgroundResource(R.drawable.regist_phoned);
					rl_bindphone.setBackgroundResource(R.drawable.all_bordered);
					if (!TextUtils.isEmpty(trim)) {
						iv_clear_bindphone.setVisibility(View.VISIBLE);
					}
				} else {
					iv_clear_bindphone.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(trim)) {
						iv_bind_phone.setBackgroundResource(R.drawable.regist_phoned);
						rl_bindphone.setBackgroundResource(R.drawable.all_bordered);

					} else {
						iv_bind_phone.setBackgroundResource(R.drawable.regist_phone);
						rl_bindphone.setBackgroundResource(R.drawable.all_border);

					}
				}
			}
		});
		et_bindphone_psd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String trim = et_bindphone_psd.getText().toString();
				if (hasFocus) {
					iv_bind_psd.setBackgroundResource(R.drawable.regist_psded);
					rl_bindphone_psd.setBackgroundResource(R.drawable.all_bordered);
					if (!TextUtils.isEmpty(trim)) {
						iv_clear_psd.setVisibility(View.VISIBLE);
					}
				} else {
					iv_clear_psd.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(trim)) {
						iv_bind_psd.setBackgroundResource(R.drawable.regist_psded);
						rl_bindphone_psd.setBackgroundResource(R.drawable.all_bordered);

					} else {
						iv_bind_psd.setBackgroundResource(R.drawable.regist_psd);
						rl_bindphone_psd.setBackgroundResource(R.drawable.all_border);

					}
				}
			}
		});
		et_bindphone_verification_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String trim = et_bindphone_verification_code.getText().toString();
				if (hasFocus) {
					bind_yanzheng.setBackgroundResource(R.drawable.regist_verficodeed);
					rl_bindphone_verification.setBackgroundResource(R.drawable.all_bordered);
					if (!TextUtils.isEmpty(trim)) {
					}
				} else {
					iv_clear_verfication_code.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(trim)) {
						bind_yanzheng.setBackgroundResource(R.drawable.regist_verficodeed);
						rl_bindphone_verification.setBackgroundResource(R.drawable.all_bordered);

					} else {
						bind_yanzheng.setBackgroundResource(R.drawable.regist_verficode);
						rl_bindphone_verification.setBackgroundResource(R.drawable.all_border);
					}
				}
			}
		});
	}

	/**
	 * Asks for an SMS code (mode 1) only when the phone is non-empty and well formed; otherwise it
	 * shows the matching toast.
	 */
	private void initOnclick() {
		String phone = et_bindphone.getText().toString().trim();

		if (!TextUtils.isEmpty(phone) && ClipboardHelper.isPhoneNumber(phone)) {
			requestBindPhoneVerficode(phone, 1);
		} else if (TextUtils.isEmpty(phone)) {
			PromptManager.showAppToast(this, "请填写手机号码");
		} else if (!ClipboardHelper.isPhoneNumber(phone)) {
			PromptManager.showAppToast(this, "手机号不正确");
		}
	}

	/**
	 * Resets tokens to empty, both user-id keys to 0, and WebView cookies. It runs before
	 * gotoLogin so that only the new login's credentials remain.
	 */
	private void initUserInfo() {
		AldatorApplication.setSharedPreferences("token", "");
		AldatorApplication.setSharedPreferences("token_type", "");
		AldatorApplication.setSharedPreferences("refresh_token", "");
		AldatorApplication.setSharedPreferencesLong("user_id", 0l);
		AldatorApplication.setSharedPreferencesLong("userId", 0l);
		CookieUtils.clearWebViewCookies();
	}

	/**
	 * 初始化view控件
	 */
	private void initView() {
		// initChange must run first, since rl_bindphone_psd is used below. tv_content ends up with
		// the text of the last matching branch (login_others, isBindPhone, not fromSetting,
		// fromGuihua). For example, fromGuihua true with fromSetting false shows
		// gh_prompt_bind_phone.
		initChange();

		if (isBindPhone) {
			TextView mTvProsta =(TextView) findViewById(R.id.finish);
			mTvProsta.setVisibility(View.VISIBLE);
			mTvProsta.setText("跳过");
			mTvProsta.setOnClickListener(this);
		}

		bindphone_yanzheng = (Button) findViewById(R.id.bindphone_yanzheng);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_content1 = (TextView) findViewById(R.id.tv_content1);
		findViewById(R.id.bindphone_finish).setOnClickListener(this);
		bindphone_yanzheng.setOnClickListener(this);
		if (AldatorApplication.getSharedPreferencesBoolean("login_others")) {
			rl_bindphone_psd.setVisibility(View.VISIBLE);
			tv_content.setText("绑定手机号后，设置密码，即可用手机号登录~");
			findViewById(R.id.passwd_lenth_tv).setVisibility(View.VISIBLE);
		}
		if (isBindPhone){
			rl_bindphone_psd.setVisibility(View.VISIBLE);
			findViewById(R.id.leftButton).setVisibility(View.GONE);
			tv_content.setText("绑定手机号后，即可用手机号登录~");
			findViewById(R.id.passwd_lenth_tv).setVisibility(View.GONE);
		}
		if (!fromSetting){
			tv_content.setText(getResources().getString(R.string.bing_phone_for_other));
			tv_content1.setVisibility(View.VISIBLE);
			tv_content1.setText(getResources().getString(R.string.bing_phone_for_other1));
		}
		if (fromGuihua){
			tv_content.setText(R.string.gh_prompt_bind_phone);
		}
		// The finish view is shown with a feedback label; tapping it opens SessionActivity and
		// records the click.
		TextView tv_help=(TextView)findViewById(R.id.finish);
		tv_help.setVisibility(View.VISIBLE);
		tv_help.setText("问题反馈");
		tv_help.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				SessionActivity.invoke(BindPhoneActivity.this);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
	}

	/**
	 * 用户行为：登录
	 * 
	 * @param account
	 *            输入的用户名、手机号、email
	 * @param isSuccess
	 *            登录成功or失败
	 * @param msg
	 *            失败日志
	 */
	private void pointLogin(String account, boolean isSuccess, String msg) {
		// Tags the sign-in method by the account's shape, testing phone before email; anything
		// else counts as a username.
		if (ClipboardHelper.isPhoneNumber(account)) {
			Analytics.track("Login", "platform", "app", "method", "手机号", "success", isSuccess, "msg", msg);
		} else if (ClipboardHelper.isEmail(account)) {
			Analytics.track("Login", "platform", "app", "method", "邮箱", "success", isSuccess, "msg", msg);
		} else {
			Analytics.track("Login", "platform", "app", "method", "用户名", "success", isSuccess, "msg", msg);
		}
	}

	/**
	 * fromGuihua is sent as 1 or 0. On success, stored identity is cleared and a password login
	 * follows, so the bind result itself is not stored.
	 */
	private void requestBindPhoneNetwork(String verficode, final String phone, final String psd) {
		UserApi.bindMobileWithPassword(fromGuihua?1:0, verficode, phone, psd, new TypedCallback<UserBean>() {

			@Override
			public void onSuccess(int statusCode, UserBean bean) {
				initUserInfo();
				gotoLogin(psd, phone);
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo errorInfo) {
				bind_msg = errorInfo.getMessage();
				EventBus.getDefault().post(EventType.bindphone_fail);
			}
		});
	}

	/**
	 * On success it stores the field's current text, untrimmed and read at callback time, as
	 * bind_phone. It then posts bindphone_success and closes.
	 */
	private void requestBindPhoneNetwork(String verficode, String phone) {
		UserApi.bindMobile(fromGuihua?1:0, verficode, phone, new TypedCallback<UserBean>() {

			@Override
			public void onSuccess(int statusCode, UserBean bean) {
				AldatorApplication.setSharedPreferences("bind_phone", et_bindphone.getText().toString());
				EventBus.getDefault().post(EventType.bindphone_success);
				finish();
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo errorInfo) {
				bind_msg = errorInfo.getMessage();
				EventBus.getDefault().post(EventType.bindphone_fail);
			}
		});
	}

	/**
	 * Disables the code button before the request, so repeated taps during the call send nothing.
	 * A failure re-enables it; an SMS success hands it to the countdown.
	 */
	private void requestBindPhoneVerficode(String phone, final int how) {
		bindphone_yanzheng.setClickable(false);
		UserApi.verifyMobile(fromGuihua?1:0, phone, how, new TypedCallback<UserBean>() {

			@Override
			public void onSuccess(int statusCode, UserBean bean) {
				// 1 短信 2 电话
				if (how == 1) {
					timeCount.start();
				}
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo errorInfo) {
				bindphone_yanzheng.setClickable(true);
				// This case returns early, so code_msg stays as it was and no bindphone_fail_code
				// toast appears; the unbind dialog is shown instead.
				switch (errorInfo.getError_code()) {
		            case 1060:
			           // 手机号已经被绑定
			            unboundMobileDialog(errorInfo.getMessage());
			            return;
			        default:
				}
				code_msg = errorInfo.getMessage();
				EventBus.getDefault().post(EventType.bindphone_fail_code);
			}
		});
	}

	/**
	 * Writes the id under both "user_id" and "userId" so readers of either key agree, then caches
	 * the whole bean.
	 */
	private void setUserInfo(UserBean t) {
		AldatorApplication.setSharedPreferencesLong("user_id", t.getUserId());
		AldatorApplication.setSharedPreferencesLong("userId", t.getUserId());

		AldatorApplication.setSharedPreferences("usernickname", t.getName());
		AldatorApplication.setSharedPreferencesInt("gender", t.getGender());
		AldatorApplication.setSharedPreferencesInt("status", t.getStatus());

		// 缓存UserBean
		DataCache.getInstance(this).saveUser(t);
	}

	/**
	 * A null bean skips storing the user and the analytics login, but every event is still posted.
	 * bindphone_success makes onEventMainThread close this screen.
	 */
	public void getUserInfo(String accessToken, final String phone) {
		UserApi.getCurrentUser(new TypedCallback<UserBean>() {

			@Override
			public void onSuccess(int statusCode, UserBean bean) {
				if (bean != null) {
					setUserInfo(bean);
				}
				AldatorApplication.setSharedPreferences("login_others", false);
				AldatorApplication.setSharedPreferences("bind_phone", phone);
				EventBus.getDefault().post(EventType.bindphone_user);
				EventBus.getDefault().post(EventType.bindphone_success);
				EventBus.getDefault().post(EventType.login_dispear);
				SyncHelper.syncUserGroups();
				EventBus.getDefault().post(EventType.login_success);
				if (bean != null) {
					Analytics.login(bean.getUserId());
				}
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo errorInfo) {
				bind_msg = errorInfo.getMessage();
				EventBus.getDefault().post(EventType.bindphone_fail);
			}

			@Override
			public void onFinish() {
			}
		});
	}

	/** 手机号已与其他用户绑定 */
	private void unboundMobileDialog(String content) {
		// The right button asks to unbind the phone currently in the field, trimmed, using mode 1.
		BaseAlertDialog<NormalDialog> baseAlertDialog = new NormalDialog(this);
		baseAlertDialog.content(content)
				.isTitleShow(false)
				.style(1)
				.btnText("取消", "申请解绑")
				.btnTextColor(Color.parseColor("#A8A8B7"),Color.parseColor("#4A90E2"))
				.btnTextSize(15,15)
				.show();
		baseAlertDialog.setOnBtnClickListener(new DialogClickAdapter() {
			@Override
			public void onRightBtnClick() {
				unboundMobile(1,et_bindphone.getText().toString().trim());
			}
		});

	}
	/**
	 * 申请解绑
	 * @param phone 手机号
	 */
	private void unboundMobile(int how,String phone) {
		// The loading dialog opened here is dismissed in onFinish.
		PromptManager.showLoadingDialog(this, true);
		UserApi.unbindMobile(how, phone, new TypedCallback<UserBean>() {
			@Override
			public void onFailure(int statusCode, ErrorInfo errorInfo) {
				showErrorInfo(errorInfo);
			}

			@Override
			public void onSuccess(int statusCode, UserBean userBean) {
				PromptManager.showAppToast(getApplicationContext(),"该手机号已经提交给攒钱小秘书，请等待小秘书的私信通知");
			}

			@Override
			public void onFinish() {
				PromptManager.cancelLoadingDialog();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // The layout is set before any view lookup. Extras are read before initView because it
        // branches on them. The code then routes to "/path/bindmobile" with from_guihua forced to
        // true and closes this screen.
        super.onCreate(savedInstanceState);
		setTitle("绑定手机");
		setContentView(R.layout.bindphone);
		// 注册EventBus
		EventBus.getDefault().register(this);
		String help_url=getIntent().getStringExtra(HELP_URL);
        if (!TextUtils.isEmpty(help_url))
            helpUrl=help_url;
		fromGuihua=getIntent().getBooleanExtra(FROM_GUIHUA, false);
        fromSetting = getIntent().getBooleanExtra(BindPhoneActivity.FROMSETTING, true);
		isBindPhone = getIntent().getBooleanExtra("isBindPhone", false);

		initSubViews();

		initView();

		// 初始化监听器
		initFocus();
		// 60 s in one-second ticks; onTick shows whole seconds, for example 59000 ms becomes
		// "59s".
		timeCount = new CodeCountDownTimer(60 * 1000, 1000);

		// 已弃用，转到新的绑定手机页面
		ARouter.getInstance()
				.build("/path/bindmobile")
				.withBoolean("from_guihua",true)
				.navigation();
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a receiver registered by onStart exists to unregister.
		if (mSMSBroadcastReceiver!=null){
			unregisterReceiver(mSMSBroadcastReceiver);
		}
		// 注销EventBus
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Called by EventBus on the main thread for posted EventType values. A bind failure without a
	 * message falls back to a generic toast; a code failure without a message shows nothing.
	 */
	public void onEventMainThread(EventType eventType) {
		if (eventType == EventType.bindphone_success) {
			finish();

		} else if (eventType == EventType.bindphone_fail) {
			if (!TextUtils.isEmpty(bind_msg)) {
				PromptManager.showAppToast(this, bind_msg);
			} else {
				PromptManager.showAppToast(this, "手机号码绑定失败");
			}
		} else if (eventType == EventType.bindphone_fail_code) {
			if (!TextUtils.isEmpty(code_msg)) {
				PromptManager.showAppToast(this, code_msg);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The code text is read before the receiver is rebuilt and passed to its constructor.
		String verficode = et_bindphone_verification_code.getText().toString().trim();
		// Drops the receiver from an earlier onStart so that only one stays registered.
		if (mSMSBroadcastReceiver != null) {
			unregisterReceiver(mSMSBroadcastReceiver);
		}
		mSMSBroadcastReceiver = new SMSBroadcastReceiver(verficode);
		//实例化过滤器并设置要过滤的广播
		IntentFilter intentFilter = new IntentFilter(ACTION);
		// Highest priority, so this receiver is offered the ordered SMS broadcast ahead of
		// lower-priority receivers.
		intentFilter.setPriority(Integer.MAX_VALUE);
		//注册广播
		registerReceiver(mSMSBroadcastReceiver, intentFilter);
		mSMSBroadcastReceiver.setMessageListener(new SMSBroadcastReceiver.MessageListener() {
			@Override
			public void onReceived(String message) {
				// Only fills the code field; the user still taps finish to bind.
				et_bindphone_verification_code.setText(message);
			}
		});
	}

	/**
	 * Created in onCreate; started only after an SMS code request succeeds.
	 */
	private CodeCountDownTimer timeCount;

	/**
	 * 验证码 计时器 读秒功能
	 *
	 */
	public class CodeCountDownTimer extends CountDownTimer {

		/**
		 * Inner class so the ticks can update the activity's code button.
		 */
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the label and makes the button clickable again.
			bindphone_yanzheng.setText("验证码");
			bindphone_yanzheng.setSelected(false);
			bindphone_yanzheng.setClickable(true);
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public void onTick(long millisUntilFinished) {
			// Keeps the button disabled and selected for the whole countdown.
			bindphone_yanzheng.setClickable(false);
			bindphone_yanzheng.setSelected(true);
			bindphone_yanzheng.setText(millisUntilFinished / 1000 + "s");
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		// Handles every view that registered this activity as its listener.
		switch (view.getId()) {
		case R.id.bindphone_yanzheng:
			initOnclick();
			break;
		case R.id.bindphone_finish:
			bindphone_finish();
			break;
		case R.id.iv_clear_bindphone:
			et_bindphone.setText("");
			break;
		case R.id.iv_clear_psd:
			et_bindphone_psd.setText("");
			break;
		case R.id.iv_clear_verfication_code:
			et_bindphone_verification_code.setText("");
			break;
        // With fromGuihua it opens the help page and stays; otherwise it goes to the home page and
        // closes.
        case R.id.finish:
            if (fromGuihua){
                ARouter.getInstance()
						.build("/base/webpage")
						.withString("baseUrl",helpUrl)
						.navigation();
            }else {
                ARouter.getInstance().build("/main/homepage").navigation();
				finish();
            }

            break;
		case R.id.tv_none_verficode:
			callToUser();
			break;

		default:
			break;
		}
		// Records the click after handling, for every branch.
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

}
