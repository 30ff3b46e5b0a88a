/*
 * Runs the settings screen, which switches its layout between a logged-in and a logged-out view
 * and sends every click through one onClick switch. Rows open other screens, flip stored
 * preferences, clear caches, or open a share dialog whose buttons report back to the same switch.
 * Logout goes from a confirmation dialog to a loading dialog, then a server call whose callbacks
 * wipe stored login state, notify analytics and post EventBus events. onEventMainThread then
 * resets the screen and finishes it. Two kinds of state are shared: the preferences held by
 * AldatorApplication, and the shareDialog field, which the share handlers need shareApp to have
 * set first.
 */
package com.aldator.talicaiclient_;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.collection.GrowingIO;
import com.lanbelio.trace.Track;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.aldator.app.AppConfig;
import app.util2.FileCacheUtils;
import com.aldator.app.AldatorApplication;
import app.core.data.cache.CourseCache;
import aldator.db.cache.CacheHelper;
import com.aldator.domain.EventType;
import com.aldator.domain.MessageEvent.MsgCountEvent;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.listener.AuthTokenStore;
import com.aldator.network.HttpClientManager;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CouponApi;
import com.aldator.network.service.UserService;
import com.aldator.utils.CacheService;
import com.aldator.utils.ActivityUtils;
import com.aldator.utils.CookieUtils;
import app.util2.AppLogger;
import com.aldator.utils.PromptManager;
import com.aldator.utils.ShareUtils;
import com.aldator.utils.NetworkUtils;
import com.aldator.view.CustomDialog;
import com.aldator.view.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_modify_psw, tv_bindphone, cache_number;

	private Button logout;
	/**
	 * LOGIN and REGIST are matched against requestCode in onActivityResult to choose the toast and
	 * the event to post.
	 */
	private static final int LOGIN=1,REGIST=2,BIND_PHONE=21;
	/**
	 * Posted on EventBus as a boxed Integer after a successful registration, so subscribers
	 * receive it as an Integer event rather than an EventType.
	 */
	public static final Integer REGIST_SUCESS=19;
	private SwitchButton sb_wifi_pic,sb_push_alert;
	private CacheService cacheService;

	/**
	 * Rebuilt on each shareApp call; every share handler and the close button dismiss whichever
	 * instance is current.
	 */
	private CustomDialog shareDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("设置");
		setContentView(R.layout.setting);
		// Created before onResume runs, so setCacheSizeText always has a CacheService when it logs
		// the size.
		cacheService = new CacheService(getApplicationContext());
		// Registering lets onEventMainThread receive EventType posts, including logout_success,
		// which this class posts itself; onDestroy undoes this.
		EventBus.getDefault().register(this);
		initSubViews();
		initView();
		// The saved login flag decides which rows start visible.
		if (AldatorApplication.isLogin()) {
			showLoginSuccess();
		} else {
			showUnLogin();
		}
	}
	
	private void initView() {
		// OnClickListener for the views.
		findViewById(R.id.rl_modify_psw).setOnClickListener(this);
		findViewById(R.id.tv_feedback).setOnClickListener(this);
		findViewById(R.id.rl_about).setOnClickListener(this);
		findViewById(R.id.rl_clearCache).setOnClickListener(this);
		findViewById(R.id.rl_gensture).setOnClickListener(this);
		findViewById(R.id.rl_card_manager).setOnClickListener(this);
		findViewById(R.id.tv_share).setOnClickListener(this);

		tv_modify_psw = (TextView) findViewById(R.id.tv_modify_psw);
		tv_bindphone = (TextView) findViewById(R.id.tv_bindphone0);
		findViewById(R.id.rl_bindphone).setOnClickListener(this);
		cache_number = (TextView) findViewById(R.id.tv_cache_number);
		
		logout = (Button) findViewById(R.id.bt_logout);
		logout.setOnClickListener(this);
		sb_wifi_pic = (SwitchButton) findViewById(R.id.sb_wifi_pic);

		// The new switch state is written to preferences at once, so no save step is needed on
		// leaving the screen.
		sb_wifi_pic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				AldatorApplication.setSharedPreferences("sb_wifi_state",isChecked);
			}
		});
		sb_push_alert = (SwitchButton) findViewById(R.id.sb_push_alert);

		sb_push_alert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				NetworkUtils.setPushAlertEnabled(isChecked);
			}
		});
		// Restores both switches from stored values after their listeners are attached.
		sb_wifi_pic.setChecked(AldatorApplication
				.getSharedPreferencesBoolean("sb_wifi_state"));
		sb_push_alert.setChecked(NetworkUtils.isPushAlertEnabled());

		// The launching screen can pass this extra to show the red dot; feedbackAction hides the
		// dot again.
		boolean has_unread_notifition = getIntent().getBooleanExtra("has_unread_notifition", false);
		if(has_unread_notifition) {
			findViewById(R.id.iv_red_dot).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_logout:
			logoutAction();
			break;
		case R.id.rl_modify_psw:
			modify_psw();
			break;
		case R.id.tv_feedback:
			feedbackAction();
			break;
		case R.id.sb_wifi_pic:
			wifi_pic();
			break;
		case R.id.rl_clearCache:
			clearCacheAction();
			break;
		case R.id.rl_about:
			aboutAction();
			break;
		case R.id.rl_bindphone:
			bindphone();
			break;
		case R.id.rl_gensture:
			// Gesture lock and card management both need a login; without one the click opens the
			// login screen instead.
			if (AldatorApplication.isLogin()) {
				gensture();
			} else {
				LoginActivity.invoke(this);
			}
			break;
		case R.id.rl_card_manager:
			if (AldatorApplication.isLogin()) {
				ARouter.getInstance().build("/card/manage").navigation();
			} else {
				LoginActivity.invoke(this);
			}
			break;
		case R.id.tv_share:
			shareApp();
			break;
		// These ids exist only inside the share dialog and reach this switch only after shareApp
		// has registered the listeners.
		case R.id.iv_close:
			shareDialog.dismiss();
			break;
		case R.id.tv_share_qq:
			shareToQQ("小钱袋");
			break;
		case R.id.tv_share_copy_link:
			copeLink();
			break;
		case R.id.tv_share_qzone:
			shareToQzone("小钱袋");
			break;
		case R.id.tv_share_wechat:
			shareToWechat("小钱袋");
			break;
		case R.id.tv_share_friend:
			shareTowechatMoments("小钱袋");
			break;
		case R.id.tv_share_weibo:
			shareToSinaWeibo("小钱袋");
			break;
		}
	}

	/**
	 * Shows the dialog, then sends each of its buttons back to onClick on this activity.
	 */
	private void shareApp() {
		shareDialog = new CustomDialog(this, R.layout.dialog_share_app);
		shareDialog.show();

		shareDialog.findViewById(R.id.iv_close).setOnClickListener(this);
		shareDialog.findViewById(R.id.tv_share_copy_link).setOnClickListener(this);
		shareDialog.findViewById(R.id.tv_share_qq).setOnClickListener(this);
		shareDialog.findViewById(R.id.tv_share_qzone).setOnClickListener(this);
		shareDialog.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
		shareDialog.findViewById(R.id.tv_share_friend).setOnClickListener(this);
		shareDialog.findViewById(R.id.tv_share_weibo).setOnClickListener(this);
	}

	private void shareToQQ(String title) {
		ShareUtils.shareToQq(this,title,getResources().getString(R.string.share_app_download_url),null, getResources().getString(R.string.share_app_description));
		shareDialog.dismiss();
	}

	/**
	 * Moments and Weibo get the title and description joined by an em dash, for example "小钱袋—"
	 * followed by the description text. The QQ, Qzone and WeChat shares pass the description as a
	 * separate argument.
	 */
	private void shareTowechatMoments(String title){
		ShareUtils.shareToWechatMoments(this,title+"—"+ getResources().getString(R.string.share_app_description),
				getResources().getString(R.string.share_app_download_url),null,"");
		shareDialog.dismiss();
	}

	private void shareToQzone(String title) {
		ShareUtils.shareToQzone(this,title,getResources().getString(R.string.share_app_download_url),null, getResources().getString(R.string.share_app_description));
		shareDialog.dismiss();
	}

	private void shareToSinaWeibo(String title) {
		ShareUtils.shareToSinaWeibo(this,title+"—"+ getResources().getString(R.string.share_app_description),
				getResources().getString(R.string.share_app_download_url),
				null);
		shareDialog.dismiss();
	}

	private void shareToWechat(String title){
		ShareUtils.shareToWechat(this,title,getResources().getString(R.string.share_app_download_url),null, getResources().getString(R.string.share_app_description));
		shareDialog.dismiss();
	}

	/**
	 * Copies the download URL from resources, shows a confirmation toast, and closes the dialog.
	 */
	private void copeLink() {
		StringUtils2.copyToClipboard(getApplicationContext(),getResources().getString(R.string.share_app_download_url));
		PromptManager.showAppToast(getApplicationContext(), "已复制链接到剪贴板");
		shareDialog.dismiss();
	}

	private void gensture() {
		ActivityNavigator.navigateTo(this, GenstureLockActivity.class);
	}
	
	/**
	 * Opens the binding screen only when no phone is stored, so a bound account's click does
	 * nothing. A later bindphone_success event fills in the number.
	 */
	private void bindphone() {
		if (TextUtils.isEmpty(AldatorApplication.getSharedPreferences("bind_phone"))) {
			Intent intent = new Intent(this, BindPhoneActivity.class);
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
		}
	}
	
	/**
	 * Flips the switch and persists the new value under the same key that the switch listener
	 * uses.
	 */
	private void wifi_pic() {
		sb_wifi_pic.setChecked(!sb_wifi_pic.isChecked());
		AppLogger.log("sb_wifi_state:" + sb_wifi_pic.isChecked());
		AldatorApplication.setSharedPreferences("sb_wifi_state",
				sb_wifi_pic.isChecked());
	}

	private void modify_psw() {
		Intent intent = new Intent(this, ModifyPasswordActivity.class);
		startActivityForResult(intent, 0);
		overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
	}

	/**
	 * ”退出登录“操作
	 * 
	 */
	private void logoutAction() {
		// Only the bt_ok button starts the logout. Any other button in the inflated view just
		// closes the prompt.
		View inflate = View.inflate(this, R.layout.logout_suggest, null);
		PromptManager.showSimplePromptDialog(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PromptManager.cancelPromptDialog();
				if (v.getId() == R.id.bt_ok) {
					PromptManager.showLoadingDialog(SettingActivity.this, "正在退出中...");
					logout();
				}
			}
		}, this, inflate, "提示", "你确定退出吗？");
	}

	/**
	 * Zero counts tell the red-dot subscribers there is nothing unread once the user is logged
	 * out.
	 */
	protected void clearMSGCount() {
		// 给设置的红点发送退出登录消息
		EventBus.getDefault().post(new MsgCountEvent(0,0));
	}
	
	/**
	 * 退出登录操作
	 */
	public void logout() {
		// onSuccess clears the stored tokens, and onError only hides the loading dialog.
		// onComplete does the full local cleanup, ending in onEventMainThread, which finishes the
		// screen.
		UserService.logout(new ResponseCallback<UserBean>() {
			@Override
			public void onSuccess(int code, UserBean user) {
				initLoginInfo();
			}

			@Override
			public void onError(int code, ErrorInfo errorInfo) {
				PromptManager.cancelLoadingDialog();
			}

			@Override
			public void onComplete() {
				initLoginInfo();
				recoverState();
				growingIO();
			}
		});
	}

	/**
	 * Drops the selected tags, the gh tokens, the real-name flag, the cookies and the cached hobby
	 * labels. Running it twice leaves the same result.
	 */
	private void initLoginInfo() {
		AldatorApplication.selectedTagIds = null;
		AldatorApplication.setSharedPreferences("selected_tag_ids",null);
		AldatorApplication.setSharedPreferences("gh_access_token", null);
		AldatorApplication.setSharedPreferences("gh_refresh_token",null);
		AldatorApplication.setSharedPreferences("realz_name_authentication", false);
		//cookie清空
		CookieUtil.clearCookies();
		//清除设置的标签
		CacheHelper.getInstance().remove("hobbies_label");
	}

	/**
	 * Order matters here. logoutStatistics reads user_id before onEventMainThread(logout_action)
	 * calls initSharedPreferences, which sets user_id to 0L. If these steps were swapped, the
	 * logout would be reported for user 0.
	 */
	private void recoverState() {
		AldatorApplication.setSharedPreferences("islogin_home", false);
		AldatorApplication.setSharedPreferences("unclock",true);
		//清除之前用户的所有课程信息
		CourseCache.getInstance(SettingActivity.this).clear();
		// 给设置的红点发送退出登录消息
		clearMSGCount();
		//退出注销
		logoutStatistics();
		onEventMainThread(EventType.logout_action);
	}

	/**
	 * Clears the user_id, name and mobile custom variables so later analytics are not tied to the
	 * old user.
	 */
	private void growingIO() {
		GrowingIO growingIO = GrowingIO.getInstance();
		growingIO.setCS1("user_id",null);
		growingIO.setCS3("name",null);
		growingIO.setCS4("mobile",null);
	}

	/**
	 * 退出登录的统计事件
	 */
	protected void logoutStatistics() {
		MobclickAgent.onProfileSignOff();
		Track.onLogout(String.valueOf(AldatorApplication.getSharedPreferencesLong("user_id")));
	}

	/**
	 * Called directly by recoverState for logout_action and by EventBus for the posted EventType
	 * values.
	 */
	public void onEventMainThread(EventType messageEven) {
		// Hides the loading dialog, resets the preferences and layout, and tells other screens
		// that logout has finished before closing.
		if (messageEven == EventType.logout_action) {
			PromptManager.cancelLoadingDialog();
			PromptManager.showAppToast(this, "你已成功退出登录");
			initSharedPreferences();
			showUnLogin();
			// 显示退出登录成功
			EventBus.getDefault().post(EventType.logout_success);
			finish();
		} else if (messageEven == EventType.bindphone_success) {
			
			// Shows the newly bound number and disables the row, so bindphone cannot be opened
			// again.
			tv_bindphone.setText(AldatorApplication.getSharedPreferences("bind_phone"));
			findViewById(R.id.rl_bindphone).setClickable(false);
		} else if (messageEven == EventType.logout_success) {
			finish();
			initSharedPreferences();
			showUnLogin();
		}
	}

	/**
	 * Strings are reset to "" and ids to 0L. bindphone and showLoginSuccess use TextUtils.isEmpty,
	 * so "" counts as no bound phone.
	 */
	private void initSharedPreferences() {
		AldatorApplication.setSharedPreferences("louout_login", true);
		AldatorApplication.setSharedPreferences("isLogout", true);
		AldatorApplication.setSharedPreferences("token", "");
		AldatorApplication.setSharedPreferences("token_type", "");
		AldatorApplication.setSharedPreferences("refresh_token", "");
		AldatorApplication.setSharedPreferencesLong("user_id", 0L);
		AldatorApplication.setSharedPreferencesLong("userId", 0L);
		AldatorApplication.setSharedPreferences("bind_phone", "");
		AldatorApplication.setSharedPreferences("login_others", false);
		AldatorApplication.setSharedPreferences("user_avatar","");

	}

	/**
	 * The finally block always shows "0.0 MB" and the success toast, even when an IOException
	 * stops the remaining clears partway through.
	 */
	private void clearCacheAction() {
		try {
			cacheService.clearCache();
			//清除图片缓存目录
			String dirPath = StorageUtils.getCacheDirectory(getApplicationContext()).getAbsolutePath();
			// Clears the app's configured cache directory, the image loader's cache directory and
			// the application cache directory in one call.
			FileCacheUtils.clearCacheDirs(getApplicationContext(), AppConfig.cacheDirName,dirPath,AldatorApplication.appContext.getCacheDir().getAbsolutePath());
			//清除缓存
			HttpClientManager.getInstance().getClient().getCache().clear();
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			cache_number.setText("0.0 MB");
			PromptManager.showAppToast(this, "清除成功");
		}
	}

	public void feedbackAction() {
		findViewById(R.id.iv_red_dot).setVisibility(View.GONE);
		CommonProblemsActivity.invoke(this);
	}

	public void aboutAction() {
		Intent intent = new Intent(this, AboutActivity.class);
		startActivityForResult(intent, 0);
		overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
	}

	/*
	 * 登录或注册成功后给出提示信息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, such as a cancelled login, leave the screen unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == LOGIN) {
				Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
				showLoginSuccess();
				EventBus.getDefault().post(EventType.login_success);
			} else if (requestCode == REGIST) {
				Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
				showLoginSuccess();
				EventBus.getDefault().post(REGIST_SUCESS);
			}

		}
	}

	/**
	 * Hides the logout button, the message push settings and the card manager, and stores that the
	 * course list should not be shown.
	 */
	private void showUnLogin() {
		logout.setVisibility(View.GONE);
		findViewById(R.id.linearMsgSetting).setVisibility(View.GONE);//消息推送设置
		findViewById(R.id.rl_card_manager).setVisibility(View.GONE);//我的收集卡
		AldatorApplication.setSharedPreferences("my_course_show", false);
	}

	private void showLoginSuccess() {
		// 绑定手机的处理
		if (!TextUtils.isEmpty(AldatorApplication.getSharedPreferences("bind_phone"))) {
			tv_bindphone.setText(AldatorApplication.getSharedPreferences("bind_phone"));
		}
		findViewById(R.id.linearMsgSetting).setVisibility(View.VISIBLE);
		findViewById(R.id.rl_card_manager).setVisibility(View.VISIBLE);
		logout.setVisibility(View.VISIBLE);
		
		// 用其他帐号登录，不显示修改密码功能
		if (AldatorApplication.getSharedPreferencesBoolean("login_others")) {
			findViewById(R.id.rl_modify_psw).setVisibility(View.GONE);
		} else {
			findViewById(R.id.rl_modify_psw).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the combined size of the external cache directory and the image loader's directory.
	 * Any exception falls back to the text "0.0 M".
	 */
	public void setCacheSizeText(final TextView cacheSizeText) {
		AppLogger.log("cache_number" + cacheService.getCacheSize());
		try {
			File cacheDir = StorageUtils.getCacheDirectory(getApplicationContext()).getAbsoluteFile();
			cacheSizeText.setText(FileCacheUtils.getCacheDirsSize(this.getExternalCacheDir(), cacheDir));
		} catch (Exception e) {
			e.printStackTrace();
			cacheSizeText.setText("0.0 M");
		}

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (AldatorApplication.getSharedPreferencesBoolean("login_others")) {
			findViewById(R.id.rl_modify_psw).setVisibility(View.GONE);
		} else {
			findViewById(R.id.rl_modify_psw).setVisibility(View.VISIBLE);
		}
		// 更新缓存大小
		setCacheSizeText(cache_number);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate, so a destroyed activity stops receiving
		// events.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Fetches tokens and stores the access token, refresh token and authentication flag in
	 * preferences. It also copies the two tokens into AuthTokenStore.store; errors are ignored.
	 */
	private void getGuiHuaUser() {
		CouponApi.getToken(new ResponseCallback<TokenInfo>() {
			@Override
			public void onSuccess(int code, TokenInfo tokenInfo) {
				AldatorApplication.setSharedPreferences("gh_access_token", tokenInfo.getAccess_token());
				AldatorApplication.setSharedPreferences("gh_refresh_token", tokenInfo.getRefresh_token());
				AldatorApplication.setSharedPreferences("realz_name_authentication", tokenInfo.isAuthenticated());
                AuthTokenStore.store.access_token = tokenInfo.getAccess_token();
                AuthTokenStore.store.refresh_token = tokenInfo.getRefresh_token();
			}

			@Override
			public void onError(int code, ErrorInfo errorInfo) {
			}
		});
	}
}
