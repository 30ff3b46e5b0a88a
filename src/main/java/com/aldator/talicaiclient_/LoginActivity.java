/*
 * Runs the login screen for account/password sign-in and third-party sign-in through Weibo, QQ and
 * WeChat. A third-party authorization arrives in the ShareSDK listener and is queued on a Handler
 * as a GOTO_LOGIN message. loginSNS then registers the social identity, and gotoLogin continues
 * with the same token-then-profile chain that password login uses. Outcomes meet on the
 * login_success or login_fail EventBus events, handled on the main thread. State passes between
 * the steps through instance fields (loginType, login_msg, userInfo) and the application's shared
 * preferences.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanbelio.trace.Track;
import com.aldator.app.AldatorApplication;
import com.aldator.app.AppConfig;
import com.aldator.db.service.DraftService;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.LabelInfo;
import com.aldator.domain.network.StatusCode;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.MsgService;
import com.aldator.network.service.GuideService;
import com.aldator.network.service.ActivityPopupDialog;
import com.aldator.network.service.UserService;
import com.aldator.network.service.LabelService;
import app.util2.AppLogger;
import com.aldator.utils.PromptManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.aldator.statistics.tracker.StatisticsTracker;

/**
 * Acts as its own Handler.Callback so ShareSDK results are replayed through mHandler, and as the
 * PlatformActionListener passed to every platform in authorize.
 */
public class LoginActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {

	/**
	 * Values sent as the username of the follow-up password login after a social sign-in;
	 * loginStatistics compares against the Weibo and QQ values.
	 */
	private static final String SINA_WEIBO_LOGIN_NAME = "tlc_app_oauth_weibo";
	private static final String TECENT_QQ_LOGIN_NAME = "tlc_app_oauth_qq";
	private static final String WECHAT_LOGIN_NAME = "tlc_app_oauth_wechat";

	private EditText usernameEditText;
	private EditText passwdEditText;
	/**
	 * Message shown when login_fail is handled; written by either failure path before the event is
	 * posted.
	 */
	private String login_msg;
	private TextView regist;// 注册
	/**
	 * When true, a successful login sets the islogin_home preference; onCreate forces it to false
	 * when the screen was opened with FROM_GH_SAVE.
	 */
	private boolean isHome;
	
	public static final String FROM_GH_SAVE = "from_gh_save";
	private UserBean userInfo;

	/**
	 * Message codes for mHandler; handleMessage acts only on GOTO_LOGIN, and every other code
	 * returns false without doing anything.
	 */
	private static final int MSG_AUTH_ERROR = 3;
	private static final int MSG_AUTH_COMPLETE = 4;
	private static final int MSG_AUTH_CANCEL = 2;
	private static final int GOTO_LOGIN = 7;

	private View ll_other_login;
	private Handler mHandler;
	private String loginType;
	/**
	 * When true, the close button and the back key open the main tabs on tab 2 instead of simply
	 * leaving.
	 */
	private boolean isFromGhSave;

	/**
	 * Registers with EventBus before any request can post a result, and creates mHandler before
	 * any authorization can call back.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("登录");
		EventBus.getDefault().register(this);
		setContentView(R.layout.login);
		isHome = getIntent().getBooleanExtra("isHome", false);
		isFromGhSave = getIntent().getBooleanExtra(FROM_GH_SAVE, false);
		if(isFromGhSave){
			//登陆后不直接跳转，由我们手动跳转
			isHome = false;
		}
		initSubViews();
		initView();
		initclick();
		mHandler = new Handler(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Finds the views, attaches the social buttons to onClick, and pre-fills the username from the
	 * saved nickname with the cursor placed after the last character.
	 */
	private void initView() {
		ll_other_login = findViewById(R.id.ll_other_login);
		regist = (TextView) findViewById(R.id.regist1);
		regist.setVisibility(View.VISIBLE);

		findViewById(R.id.btn_sina).setOnClickListener(this);
		findViewById(R.id.btn_qq).setOnClickListener(this);
		findViewById(R.id.btn_wechat).setOnClickListener(this);
		ll_other_login.setOnClickListener(this);

		usernameEditText = (EditText) findViewById(R.id.username);
		passwdEditText = (EditText) findViewById(R.id.passwd);
		if (AldatorApplication.getSharedPreferences("usernickname") != null) {
			usernameEditText.setText(AldatorApplication.getSharedPreferences("usernickname"));
			usernameEditText.setSelection(AldatorApplication.getSharedPreferences("usernickname").length());
		}
	}
	
	/**
	 * Stores the popup configuration in a static field on the application class; on failure the
	 * earlier value is kept.
	 */
	private void getPopupsConfigs(){
		ActivityPopupDialog.loadConfigs(new ResponseCallback<Map<String, String>>() {

			@Override
			public void onSuccess(int statusCode,Map<String, String> t) {
				AldatorApplication.mPopupConfig = t;
			}

			@Override
			public void onFailure(int statusCode,ErrorInfo error) {
				
			}
		});
	}

	private void initclick() {
		ImageButton closeBtn = (ImageButton) findViewById(R.id.leftButton);
		closeBtn.setImageResource(R.drawable.btn_close);
		closeBtn.setOnClickListener(this);

		regist.setOnClickListener(this);
		findViewById(R.id.login_forgot_psd).setOnClickListener(this);
	}

	/**
	 * Chooses the action from the view id. Each social button records loginType before starting
	 * authorization, so later statistics name the right platform. The third-party link hides
	 * itself and shows the regist_ll2 group.
	 */
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		int btnId = v.getId();
		if (btnId == R.id.regist1) {
			registAction();
		} else if (btnId == R.id.login_forgot_psd) {
			findPsd();
		} else if (btnId == R.id.btn_sina) {
			loginType = "weibo";
			authorize(ShareSDK.getPlatform(this, SinaWeibo.NAME));
		} else if (btnId == R.id.btn_qq) {
			loginType = "qq";
			authorize(ShareSDK.getPlatform(this, QQ.NAME));
		} else if (btnId == R.id.btn_wechat) {
			loginType = "wechat";
			authorize(ShareSDK.getPlatform(this, Wechat.NAME));
		} else if (btnId == R.id.leftButton) { // 关闭键
			if(isFromGhSave){
				AldatorApplication.currentTab = 2;
				MainTabActivity.invoke(this);
			}else{
				finish();
			}
		} else if (btnId == R.id.ll_other_login) { // 第三方
			ll_other_login.setVisibility(View.GONE);
			findViewById(R.id.regist_ll2).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 找回密码
	 */
	private void findPsd() {
		Intent intent = new Intent(this, FindPsdActivity.class);
		startActivityForResult(intent, 0);
		overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
	}

	private void registAction() {
		Intent intent = new Intent(this, RegistActivity.class);
		intent.putExtra(FROM_GH_SAVE, isFromGhSave);
		startActivityForResult(intent, 0);
		overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
	}

	/**
	 * Linked from the layout rather than set in code. Both fields are trimmed, so a password of
	 * only spaces counts as empty. Passing null and -1 to login picks the password route.
	 */
	public void loginAction(View v) {
		loginType = "user://";
		String username = usernameEditText.getText().toString().trim();
		String passwd = passwdEditText.getText().toString().trim();
		if (username.length() == 0) {
			ToastUtils.show(this, "请输入你的账号");
		} else if (passwd.length() == 0) {
			ToastUtils.show(this, "请输入你的密码");
		} else {
			login(username, passwd, null, -1);
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(passwdEditText.getWindowToken(), 0);
		}
	}

	/** 授权 */
	private void authorize(Platform platform) {
		if (platform == null) {
			return;
		}

		// 已授权则先清除旧的授权
		if (platform.isValid()) {
			platform.removeAccount();
		}

		// 设置自定义的外部回调
		platform.setPlatformActionListener(this);
		platform.SSOSetting(false);
		// 发起授权
		platform.authorize();
	}

	// 监听回调
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

		if (action == Platform.ACTION_USER_INFOR) {
			Message msg = new Message();
			msg.what = MSG_AUTH_COMPLETE;
			mHandler.sendMessage(msg);
		}

		String openId = platform.getDb().getToken();
		String gzh_id = platform.getDb().getUserId();
		long exp_time = platform.getDb().getExpiresIn();
		String fs = "tlc_app_oauth_qq";
		int platform_type = 0;
		if (SinaWeibo.NAME.equalsIgnoreCase(platform.getName())) {
			fs = SINA_WEIBO_LOGIN_NAME;
			platform_type = 1;
		} else if (QQ.NAME.equalsIgnoreCase(platform.getName())) {
			fs = TECENT_QQ_LOGIN_NAME;
			platform_type = 2;
		} else if (Wechat.NAME.equalsIgnoreCase(platform.getName())) {
			fs = WECHAT_LOGIN_NAME;
			platform_type = 3;
		}
		Message msg = new Message();
		msg.what = GOTO_LOGIN;
		msg.obj = new String[] { fs, gzh_id, openId, String.valueOf(platform_type) };

		mHandler.sendMessage(msg);

	}

	// 监听回调
	@Override
	public void onCancel(Platform platform, int action) {
	}

	/**
	 * Only a missing WeChat client gets a message; other errors and cancellations leave the screen
	 * without feedback.
	 */
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (t instanceof WechatClientNotExistException) {
			toastHere("没有安装微信客户端");
		}
	}

	/**
	 * Posts the toast through a Handler and uses the application context, so it can be called from
	 * whichever thread delivers the ShareSDK callback.
	 */
	private void toastHere(final String toaString) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				Toast toast = Toast.makeText(AldatorApplication.appContext, toaString, Toast.LENGTH_SHORT);
				if (toast instanceof Toast) {
					VdsAgent.showToast(toast);
				} else {
					toast.show();
				}
			}
		});
	}

	/**
	 * A null client_id or a platform_type of -1 means password login; a social result always
	 * carries both, with a type from 0 to 3.
	 */
	private void login(String username, String passwd, String client_id, int platform_type) {
		if (client_id == null || platform_type == -1) {
			gotoLogin(username, passwd);
		} else {
			loginSNS(username, passwd, client_id, platform_type);
		}
	}

	/**
	 * Shows the loading overlay and registers the social identity with the token as client_id and
	 * the platform user id as the passwd argument. Only an OK status moves on: it records whether
	 * this is a first login, then runs the password flow with the platform name and user id as the
	 * credentials.
	 */
	private void loginSNS(final String username, final String passwd, String client_id, int platform_type) {
		findViewById(R.id.rl_loading).setVisibility(View.VISIBLE);
		UserService.loginSns(platform_type, client_id, passwd, new ResponseCallback<UserBean>() {
			@Override
			public void onSuccess(int statusCode, UserBean t) {
				if (statusCode == StatusCode.OK.getValue()) {
					AldatorApplication.setSharedPreferences("isThreeLogin", t.getIs_first().booleanValue());
					AldatorApplication.setSharedPreferences("login_others", true);
					StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "login", loginType, "login_page");
					gotoLogin(username, passwd);
				}
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo error) {
				if (error != null) {
					login_msg = error.getMessage();
				}
				EventBus.getDefault().post(EventType.login_fail);
			}

			@Override
			public void onFinish() {
			}

		});
	}
	
	/**
	 * Starts the shared token chain: processAccountInfo stores the tokens and requests the
	 * profile; loginStatistics and the popup configuration run alongside it.
	 */
	private void gotoLogin(final String username, final String passwd){
		findViewById(R.id.rl_loading).setVisibility(View.VISIBLE);
		UserService.login(username, passwd, new ResponseCallback<TokenInfo>() {

			@Override
			public void onSuccess(int statusCode, TokenInfo t) {
				processAccountInfo(t);
				loginStatistics(username, passwd);
				getPopupsConfigs();
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo error) {
				processFailResult(error);
			}

			@Override
			public void onFinish() {

			}
		});
	}
	
	/**
	 * Requested only the first time a successful login is handled on this install (see the
	 * guide_user flag); the result is not used here.
	 */
	private void requestGuide(){
		GuideService.fetchGuide(AldatorApplication.getSharedPreferencesInt("guide_type"), new ResponseCallback<HashMap<String, Object>>() {

			@Override
			public void onSuccess(int statusCode, HashMap<String, Object> t) {
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo error) {
				AppLogger.log(error.getMessage());
			}

			@Override
			public void onFinish() {
				
			}
		});
	}

	/**
	 * The follow-up to a social login calls this with the platform name, so QQ and Weibo sign in
	 * under the platform user id. WeChat and password logins use the saved userId preference,
	 * which may still be from an earlier session at that point.
	 */
	protected void loginStatistics(String fs, String gzh_id) {
		if ("tlc_app_oauth_qq".equals(fs)) {
			MobclickAgent.onProfileSignIn("腾讯控股", gzh_id);
		} else if ("tlc_app_oauth_weibo".equals(fs)) {
			MobclickAgent.onProfileSignIn("WB", gzh_id);
		} else {
			MobclickAgent.onProfileSignIn("" + AldatorApplication.getSharedPreferencesLong("userId"));
		}
	}

	protected void getUserInfo(String accessToken) {
		// 获取用户信息
		UserService.fetchUserInfo(new ResponseCallback<UserBean>() {
			@Override
			public void onSuccess(int statusCode, final UserBean userInfo) {
				// 上传obby H标签信息
				uploadobbyHLabel(userInfo);
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo error) {
				processFailResult(error);
			}

			@Override
			public void onFinish() {
			}

		});
	}

	/**
	 * Selected tag ids are stored as one string split on "|". For example, "3|7" uploads
	 * ["3","7"]. With no tags, or an empty string, login finishes at once.
	 */
	private void uploadobbyHLabel(final UserBean userInfo) {
		List<String> tagIds = null;
		if (!TextUtils.isEmpty(AldatorApplication.selectedTagIds)) {
			tagIds = Arrays.asList(AldatorApplication.selectedTagIds.split("\\|"));
		}
		if (tagIds == null || tagIds.isEmpty()) {
			processSuccessResult(userInfo);
		} else {
			LabelService.uploadLabels(tagIds, new ResponseCallback<LabelInfo>() {
				@Override
				public void onSuccess(int statusCode, LabelInfo t) {
					processSuccessResult(userInfo);
				}

				@Override
				public void onFailure(int statusCode, ErrorInfo error) {
					processFailResult(error);
				}
			});
		}
	}

	/**
	 * Saves the profile, sets the analytics user fields, and posts login_success. A null profile
	 * still counts as success, and Track then gets whatever userId is already saved.
	 */
	@SuppressWarnings("deprecation")
	private void processSuccessResult(UserBean userInfo) {
		if (userInfo != null) {
			setUserInfo(userInfo);
			StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "login", loginType + userInfo.getUserId(), "login_page");
			GrowingIO gio = GrowingIO.getInstance();
			gio.setCS1("user_id", userInfo.getUserId() + "");
			gio.setCS3("name", userInfo.getName());
			gio.setCS4("mobile", userInfo.getMobile());
		}
		Track.onLogin(String.valueOf(AldatorApplication.getSharedPreferencesLong("userId")));
		EventBus.getDefault().post(EventType.login_success);
	}

	/**
	 * Clears the saved tokens so that a token stored by updateAuthInfo does not stay behind when a
	 * later step fails.
	 */
	private void processFailResult(ErrorInfo error) {
		destoryAuthInfo();
		if (error != null) {
			login_msg = error.getMessage();
		}
		EventBus.getDefault().post(EventType.login_fail);
	}

	/**
	 * Saves the user id under both "user_id" and "userId", because other parts of this screen read
	 * each key. Also keeps the bean in a field for the CreateAccountActivity hand-off.
	 */
	private void setUserInfo(UserBean userInfo) {
		this.userInfo = userInfo;
		AldatorApplication.setSharedPreferencesLong("user_id", userInfo.getUserId());
		AldatorApplication.setSharedPreferencesLong("userId", userInfo.getUserId());
		AldatorApplication.setSharedPreferences("usernickname", userInfo.getName());
		AldatorApplication.setSharedPreferencesInt("gender", userInfo.getGender());
		AldatorApplication.setSharedPreferencesInt("status", userInfo.getStatus());
		AldatorApplication.setSharedPreferences("user_avatar", userInfo.getAvatar());
		AldatorApplication.setSharedPreferences("bind_phone", userInfo.getMobile());
		AldatorApplication.setSharedPreferences("isInWhiteList", userInfo.isInWhiteList());
		DraftService.getInstance(this).save(userInfo);
	}

	/**
	 * Runs on the main thread for every EventType this activity is registered for. On success, a
	 * first social login opens CreateAccountActivity; request code -1 means no result comes back.
	 * The first-login flag is then cleared and a per-user key is set. Otherwise, the message
	 * service starts only when islogin_home and louout_login are both unset. Every success path
	 * ends with finish().
	 */
	public void onEventMainThread(EventType msg) {
		if (msg == EventType.login_success) {
			AldatorApplication.setSharedPreferences("isLogout", false);
			if (!AldatorApplication.getSharedPreferencesBoolean("guide_user")) {
				requestGuide();
			}
			AldatorApplication.setSharedPreferences("guide_user", true);
			if (isHome) {
				AldatorApplication.setSharedPreferences("islogin_home", true);
			}
			
			findViewById(R.id.rl_loading).setVisibility(View.GONE);
			ToastUtils.show(this, "登录成功");
			
			if (AldatorApplication.getSharedPreferencesBoolean("isThreeLogin")) {
				Intent intent = new Intent(this, CreateAccountActivity.class);
				intent.putExtra("isRegist", true);
				intent.putExtra("userInfo", userInfo);
				startActivityForResult(intent, -1);
				AldatorApplication.setSharedPreferences("isThreeLogin", false);
				AldatorApplication.setSharedPreferences(AppConfig.Keys.USER_KEY_PREFIX + AldatorApplication.getSharedPreferencesLong("user_id"), true);
			} else {
				if (!AldatorApplication.getSharedPreferencesBoolean("islogin_home")) {
					if(AldatorApplication.getSharedPreferencesBoolean("louout_login")){
						AldatorApplication.setSharedPreferences("islogin_home", true);
					}else{
						startMsgService();
					}
				}
			}
			finish();
		} else if (msg == EventType.login_fail) {// 登录失败
			findViewById(R.id.rl_loading).setVisibility(View.GONE);
			if (!TextUtils.isEmpty(login_msg)) {
				if (login_msg.contains("message is null")) {
					ToastUtils.show(this, "登录失败");
				} else {
					ToastUtils.show(this, login_msg);
				}
			} else {
				ToastUtils.show(this, "登录失败");
			}
		} else if (msg == EventType.regist_success || msg == EventType.regist_success_three) {
			finish();
		} else if(msg == EventType.login_dispear){
			finish();
		}
	}

	/**
	 * A null token counts as failure without clearing any saved tokens.
	 */
	private void processAccountInfo(TokenInfo tokenInfo) {
		if (tokenInfo != null) {
			updateAuthInfo(tokenInfo);
			getUserInfo(tokenInfo.getAccess_token());
		} else {
			EventBus.getDefault().post(EventType.login_fail);
		}
	}

	private void updateAuthInfo(TokenInfo tokenInfo) {
		if (tokenInfo != null) {
			AldatorApplication.setSharedPreferences("token_type", tokenInfo.getToken_type());
			AldatorApplication.setSharedPreferences("token", tokenInfo.getAccess_token());
			AldatorApplication.setSharedPreferences("refresh_token", tokenInfo.getRefresh_token());
		} else {
			AppLogger.logForClass(LoadingActivity.class, "TokenInfo is null!");
		}
	}

	private void destoryAuthInfo() {
		AldatorApplication.setSharedPreferences("token_type", "");
		AldatorApplication.setSharedPreferences("token", "");
		AldatorApplication.setSharedPreferences("refresh_token", "");
	}

	/**
	 * Unregisters from EventBus so results that arrive after the screen closes are not delivered
	 * to a destroyed activity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Always returns false, so the Handler's own handleMessage would also run after this callback.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case GOTO_LOGIN: {
			String[] data = (String[]) msg.obj;
			login(data[0], data[1], data[2], Integer.parseInt(data[3]));
		}
			break;
		}

		return false;
	}
	
	private void startMsgService() {
		if (AldatorApplication.isLogin()) {
			Intent msgService = new Intent(this, MsgService.class);
			startService(msgService);
		}
	}
	
	public static void invoke(Context mContext){
		Intent intent = new Intent(mContext, LoginActivity.class);
		mContext.startActivity(intent);
	}
	
	/**
	 * Same as invoke, but always returns true so callers can use it inside a boolean expression.
	 */
	public static boolean invokeIs(Context mContext){
		Intent intent = new Intent(mContext, LoginActivity.class);
		mContext.startActivity(intent);
		return true;
	}
	
	public static void invoke(Context mContext, boolean isFromGhSave){
		Intent intent = new Intent(mContext, LoginActivity.class);
		intent.putExtra(FROM_GH_SAVE, isFromGhSave);
		mContext.startActivity(intent);
	}
	
	/**
	 * Only the release of the back key is taken over when FROM_GH_SAVE is set. The press still
	 * reaches super, but the default back action, which runs on release, is skipped here.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && isFromGhSave) {
			AldatorApplication.currentTab = 2;
			MainTabActivity.invoke(this);
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

}
