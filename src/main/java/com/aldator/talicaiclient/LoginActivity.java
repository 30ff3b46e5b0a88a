/*
 * Drives sign-in by account and password or through Weibo, QQ and WeChat authorization, then
 * routes the user onward once the outcome arrives as an EventBus event. A password login goes
 * straight to the login helper. A platform login goes through the ShareSDK listener, which packs
 * the platform result into a message for handler3, whose callback calls the same helper. Both
 * paths end in UserService callbacks, and the result comes back as an EventType to
 * onEventMainThread. Tokens, profile fields and navigation flags are shared through
 * AldatorApplication key-value storage.
 */
package com.aldator.talicaiclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.aldator.app.AldatorApplication;
import com.aldator.db.dao.CourseDao;
import com.aldator.domain.EventType;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserInfo;
import com.aldator.network.service.GuideService;
import com.aldator.network.service.MsgService;
import com.aldator.network.service.UserService;
import com.aldator.utils.ActivityTracker;
import com.aldator.utils.IntentUtils;
import app.util2.AppLogger;
import com.aldator.utils.PromptManager;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {

	private EditText usernameInput, passwordInput;
	private TextView registerLink;
	private Handler handler3;
	/**
	 * Read from the "isHome" extra; when true, a successful login marks "islogin_home", so the
	 * user is sent to MainTabActivity.
	 */
	private boolean fromHome;
	String loginType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("登录");
		// Registers for EventBus events here, before any login can start; onDestroy unregisters,
		// so onEventMainThread only receives events while the activity is alive.
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_login);
		fromHome = getIntent().getBooleanExtra("isHome", false);
		initTitleBar();
		setupWindowInsets();
		// Must run after setupWindowInsets, because it uses registerLink, which that method
		// assigns.
		bindListeners();
		// Built on the thread running onCreate, so message 7 from onComplete makes login run on
		// that thread's looper.
		handler3 = new Handler(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.onActivityResume(this);
	}
	
	/**
	 * 初始化控件
	 */
	private void setupWindowInsets() {
		registerLink = (TextView) findViewById(R.id.tv_register);
		registerLink.setVisibility(View.VISIBLE);
		findViewById(R.id.title_arrow_iv).setVisibility(View.GONE);
		findViewById(R.id.weibo_login_btn).setOnClickListener(this);
		findViewById(R.id.qq_login_btn).setOnClickListener(this);
		findViewById(R.id.wechat_login_btn).setOnClickListener(this);
		usernameInput = (EditText) findViewById(R.id.et_phone);
		passwordInput = (EditText) findViewById(R.id.login_password);
		// Prefills the nickname stored by saveUserInfo and puts the cursor at its end.
		if(AldatorApplication.getString("usernickname")!=null){//设置上次登录的昵称到登录页面
			usernameInput.setText(AldatorApplication.getString("usernickname"));
			usernameInput.setSelection(AldatorApplication.getString("usernickname").length());
		}
	}

	private void bindListeners() {
		registerLink.setOnClickListener(this);
		findViewById(R.id.tv_forget).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_register:
				StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getUserId(), "click_register","register_page", "login_page");
				openRegister();
				break;
			case R.id.tv_forget:
				openFindPassword();
				break;
			case R.id.wechat_login_btn:
				loginType = "wechat";
				authorizePlatform(ShareSDK.getPlatform(this, Wechat.NAME));
				break;
			case R.id.weibo_login_btn:
				loginType = "weibo";
				authorizePlatform(ShareSDK.getPlatform(this, SinaWeibo.NAME));
				break;
			case R.id.qq_login_btn:
				loginType = "qq";
				authorizePlatform(ShareSDK.getPlatform(this, QQ.NAME));
				break;
		}
	}

	private void openFindPassword() {
		Intent i = new Intent(this, FindPsdActivity.class);
		startActivityForResult(i, 0);
		overridePendingTransition(R.anim.fade, R.anim.no_hold);
	}

	private void openRegister() {
		Intent i = new Intent(this, RegistActivity.class);
		startActivityForResult(i, 0);
		overridePendingTransition(R.anim.fade, R.anim.no_hold);
	}
	
	public void loginAction(final View v) {
		loginType = "user://";
		String username = usernameInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		if (username.length() == 0) {
			ToastUtils.show(this, "请输入你的账号");
			return;
		}
		if (password.length() == 0) {
			ToastUtils.show(this, "请输入你的密码");
			return;
		}
		// Arguments sit one slot left of the parameter names: the account goes in as type, the
		// password as username, and null with -1 selects loginByPassword. For example, "abc"/"123"
		// becomes passwordLogin("abc", "123", ...).
		login(username, password, null, -1);
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
	}
	
	
	/*********************** 第三方登录 *********************/
	
	
	private void authorizePlatform(Platform plat) {
		// Drops any stored authorization first, so every button press runs a fresh authorize
		// rather than reusing an old account.
		if(plat.isValid()) {
			plat.removeAccount();
		}
		plat.setPlatformActionListener(this);
		plat.SSOSetting(false);
		plat.authorize();
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> ret) {
		// Message 4 reaches handleMessage, which has no case for it.
		if (action == 8) {
    		Message msg = new Message();
    		msg.what = 4;
    		handler3.sendMessage(msg);
    	}
		
		// The local names are swapped against their sources: userId holds the platform token, and
		// nickName holds the platform user id.
		String userId = platform.getDb().getToken();
		String nickName = platform.getDb().getUserId();
		
		platform.getDb().getExpiresIn();
		String type = null;
		// An unknown platform keeps type2 at 0 but falls back to the QQ type string. Since 0 is
		// not -1, login still takes the OAuth path when the token is non-null.
		int type2 = 0;//1:微博，2:QQ，3:微信
		if (SinaWeibo.NAME.equalsIgnoreCase(platform.getName())) {//微博
			type = "tlc_app_oauth_weibo";
			type2 = 1;
		} else if (QQ.NAME.equalsIgnoreCase(platform.getName())) {//qq
			type = "tlc_app_oauth_qq";
			type2 = 2;
		} else if (Wechat.NAME.equalsIgnoreCase(platform.getName())) {//微信
			type = "tlc_app_oauth_wechat";
			type2 = 3;
		} else {
			type = "tlc_app_oauth_qq";//默认qq
		}
		
		Message msg = new Message();
		msg.what = 7;
		// The array order [type, platform user id, token, type2] is what handleMessage unpacks as
		// login's four arguments.
		msg.obj = new String[]{type, nickName, userId, String.valueOf(type2)};
		handler3.sendMessage(msg);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if(t instanceof WechatClientNotExistException) {
			showToast("没有安装微信客户端");
		}
	}

	@Override
	public void onCancel(Platform platform, int action) {
	}
	
	private void showToast(String content) {
		handler.post(new ToastRunnable(this, content));
	}
	
	private void login(String type, String username, String password, int loginType) {
		// OAuth runs only when a token was given and a platform code is set. A null token from a
		// platform login therefore falls back to loginByPassword(type, platform user id).
		if(password!=null&&loginType!=-1){
			loginWithOauth(type, username, password, loginType);
		} else {
			loginByPassword(type, username);
		}
		
	}
	
	private void loginWithOauth(final String type, String username, String password, int loginType) {
		findViewById(R.id.loading_container).setVisibility(View.VISIBLE);
		// The token travels as the password argument. LoginCallback keeps the type string and the
		// platform user id.
		UserService.oauthLogin(loginType, password, username, new LoginCallback(this, type, username));
	}

	private void loginByPassword(String type, String username) {
		findViewById(R.id.loading_container).setVisibility(View.VISIBLE);
		UserService.passwordLogin(type, username, new PasswordLoginCallback(this, type, username));
	}
	
	private void fetchGuideType() {
		GuideService.getGuide(AldatorApplication.getSetting("guide_type"), new GuideCallback(this));
	}
	
	/**
	 * Message shown on login_fail. When it is empty, or contains "message is null", the generic
	 * failure text is shown instead.
	 */
	String loginError;
	protected void reportProfileSignIn(String type, String id) {
		// QQ and Weibo sign-ins report a provider label with the given id. Any other type reports
		// only the stored "userId".
		if ("tlc_app_oauth_qq".equals(type)) {
			MobclickAgent.onProfileSignIn("腾讯控股", id);
        } else if ("tlc_app_oauth_weibo".equals(type)) {
        	MobclickAgent.onProfileSignIn("WB", id);
        } else {
        	MobclickAgent.onProfileSignIn("" + AldatorApplication.getValue("userId"));
        }
	}
	
	//登录成功后回调
	protected void fetchUserInfo(final String id) {
		// The id argument plays no part in the request; UserInfoCallback2 receives the result.
		UserService.getUserInfo(new UserInfoCallback2(this));
	}
	
	private UserInfo userInfo;
	
	protected void saveUserInfo(UserInfo user) {
		// Kept so a later login_success can pass it to CreateAccountActivity. The same user id is
		// stored under both "user_id" and "userId".
		userInfo = user;
		AldatorApplication.putValue("user_id", user.getUserId());
		AldatorApplication.putValue("userId", user.getUserId());
		AldatorApplication.putValue("usernickname", user.getName());
		AldatorApplication.putValue("gender", user.getGender());
		AldatorApplication.putValue("status", user.getStatus());
		AldatorApplication.putValue("bind_phone", user.getMobile());
		AldatorApplication.putValue("isInWhiteList", user.isInWhiteList());
		CourseDao.getInstance(this).save(user);
	}
	
	//读取广播
	public void onEventMainThread(EventType type) {
		if (type == EventType.login_success) {
			//登录成功去第一次引导
			if(!AldatorApplication.getBoolean("guide_user")){
				fetchGuideType();
			}
			AldatorApplication.putValue("guide_user", true);
			com.tendcloud.appcpa.TalkingDataAppCpa.onLogin(""+AldatorApplication.getValue("userId"));
			
			// Set before the branch below, so a login started from home goes to MainTabActivity
			// unless "isThreeLogin" is set.
			if (fromHome) {
				AldatorApplication.putValue("islogin_home", true);
			}
			//登录成功
			findViewById(R.id.loading_container).setVisibility(View.GONE);
			ToastUtils.show(this, "登录成功");
			if(AldatorApplication.getBoolean("isThreeLogin")){
				Intent intent = new Intent(this,CreateAccountActivity.class);
				intent.putExtra("isRegist", true);
				intent.putExtra("userInfo", userInfo);
				// Android treats a negative request code like startActivity, so no result comes
				// back. The flag is cleared so the next login takes the normal route.
				startActivityForResult(intent, -1);
				AldatorApplication.putValue("isThreeLogin", false);
				finish();
			}else{
				if(AldatorApplication.getBoolean("islogin_home")){//登陆成功返回至首页
					IntentUtils.startActivity(this, MainTabActivity.class);
					finish();
				}else if(AldatorApplication.getBoolean("louout_login")){//登陆成功返回至首页
					IntentUtils.startActivity(this, MainTabActivity.class);
					AldatorApplication.putValue("islogin_home", true);
					finish();
				}else {
					startMsgService();
					finish();
				}
			}
			// finish() does not stop this method, so LoginSuccessEvent is still posted on every
			// success branch.
			EventBus.getDefault().post(new LoginSuccessEvent());
		} else if (type == EventType.login_fail) {
			findViewById(R.id.loading_container).setVisibility(View.GONE);
			//登录失败
			if (!TextUtils.isEmpty(loginError)) {
				if (loginError.contains("message is null")) {
					ToastUtils.show(this, "登录失败");
				} else {
					ToastUtils.show(this, loginError);
				}
				
			} else {
				ToastUtils.show(this, "登录失败");
			}
		} else if (type == EventType.regist_success || type == EventType.regist_success_three) {//注册成功后finish()掉本页面
			finish();
		} else if (type == EventType.login_dispear) {//退出本页面
			finish();
		}
    }
	/**用于通过登录请求返回的Token信息*/
	
	@SuppressWarnings("unused")
	private void handleTokenInfo(TokenInfo info){
		// A non-null token is stored first and then followed by a profile request. A null token
		// posts login_fail, which hides the loading view and shows a failure toast.
		if(info != null){
			String token = info.getAccess_token();
			saveToken(info);
			fetchUserInfo(token);
			
		}else{
			EventBus.getDefault().post(EventType.login_fail);
		}
	}
	
	private void saveToken(TokenInfo token_info){
		if(token_info != null){
    		AldatorApplication.putValue("token_type", token_info.getToken_type());
    		AldatorApplication.putValue("token", token_info.getAccess_token()); 
    		AldatorApplication.putValue("refresh_token", token_info.getRefresh_token());
		}else{
			// On null nothing is written; the stored token keys keep their previous values.
			AppLogger.logForClass(LoadingActivity.class, "TokenInfo is null!");
		}
	}
	
	/**
	 * Clears the three keys saveToken fills by writing empty strings rather than removing them.
	 */
	final void clearToken(){
		AldatorApplication.putValue("token_type", "");
		AldatorApplication.putValue("token", ""); 
		AldatorApplication.putValue("refresh_token", "");
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}


	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 7:
				String str[] =(String[]) msg.obj;
				// str[3] comes from String.valueOf, so parseInt gets 0 to 3 here.
				login(str[0], str[1], str[2], Integer.parseInt(str[3]));
				break;
		}
		// Returning false also lets the Handler's own handleMessage run.
		return false;
	}
	private void startMsgService(){
		// MsgService starts only when AldatorApplication reports a logged-in user.
		if (AldatorApplication.isLoggedIn()) {
			startService(new Intent(this, MsgService.class));
		}
	}

}
