package com.aldator.talicaiclient;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.readystatesoftware.viewbadger.BadgeView;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.MessageType;
import com.aldator.network.service.MsgService;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.ActivityTracker;
import app.util2.DisplayUtils;
import com.aldator.utils.IntentUtils;
import com.aldator.utils.NetworkUtil;
import com.aldator.utils.PromptManager;
import com.aldator.utils.UnreadCountEvent;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;

/**
 * 主类
 */

@SuppressWarnings("deprecation")
public class MainTabActivity extends TabActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	
	private BadgeView unreadBadge;
	private TabHost tabHost;
	private Intent courseIntent, homeIntent, myIntent, messageIntent, serviceIntent;
	private RadioButton homeRadio, courseRadio, serviceRadio, myRadio, messageRadio;
	private ImageView redDot;
	private boolean skipRefresh;
	private long lastRefreshTime;
	private long[] backPressTimes = new long[2];
	private boolean openCourseTab;
	
	private static int enterAnim;
	private static int exitAnim;
	/**
	 * Stores a one-shot transition that onPause applies and then clears. Both ids must be nonzero
	 * for it to be used.
	 */
	public static void setPendingTransition(int enter, int exit) {
		enterAnim = enter;
		exitAnim = exit;
	}
	private static void resetPendingTransition() {
		enterAnim = 0;
		exitAnim = 0;
	}
	
	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			/* 没有标题栏*/
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_my);
			EventBus.getDefault().register(this);
			/* 首页*/
			homeIntent = new Intent(this, HomePageActivity.class);
			/* 课程*/
			courseIntent = new Intent(this, CourseTabActivity.class);
			/* 服务*/
			serviceIntent = new Intent(this, ServiceTabActivity.class);
			/* 消息*/
			messageIntent = new Intent(this, MessageCenterActivity.class);
			/* 我的*/
			myIntent = new Intent(this, MyCenterActivity.class);
			/* 设置首页按钮*/
			homeRadio = (RadioButton)findViewById(R.id.rb_homepage);
			// Only the top compound drawable is resized, so each button needs a top drawable or
			// setDrawableSize throws NullPointerException.
			setDrawableSize(homeRadio, 26);//设置底部栏Icon大小，单位：dp
			homeRadio.setOnCheckedChangeListener(this);
			homeRadio.setOnClickListener(this);
			/* 设置课程按钮*/
			courseRadio = (RadioButton)findViewById(R.id.rb_course);
			setDrawableSize(courseRadio, 26);//设置底部栏Icon大小，单位：dp
			courseRadio.setOnCheckedChangeListener(this);
			/* 设置服务按钮*/
			serviceRadio = (RadioButton)findViewById(R.id.rb_service);
			setDrawableSize(serviceRadio, 26);//设置底部栏Icon大小，单位：dp
			serviceRadio.setOnCheckedChangeListener(this);
			/* 设置消息按钮*/
			messageRadio = (RadioButton)findViewById(R.id.rb_message);
			setDrawableSize(messageRadio, 26);//设置底部栏Icon大小，单位：dp
			// The badge sits on the message tab's container, offset 14dp horizontally, and stays
			// hidden until an unread count arrives.
			unreadBadge = new BadgeView(this, findViewById(R.id.nv_rb_message));
			unreadBadge.setGravity(Gravity.TOP | Gravity.RIGHT);
	        unreadBadge.setBadgeMargin(DisplayUtils.dpToPx(this, 14), 0);
	        unreadBadge.setTextSize(12);
	        unreadBadge.setVisibility(View.GONE);
			messageRadio.setOnCheckedChangeListener(this);
			/* 设置我的按钮*/
			myRadio = (RadioButton)findViewById(R.id.rb_my);
			setDrawableSize(myRadio, 26);//设置底部栏Icon大小，单位：dp
			myRadio.setOnCheckedChangeListener(this);
			redDot = (ImageView) findViewById(R.id.iv_reddot);
			/* 建立所有的Tab*/
			setupTabs();
			// Because this is false here, startup selects the message tab when isMessage is set
			// and the home tab otherwise. Checking a radio fires onCheckedChanged, which switches
			// the tab.
			openCourseTab = false;

			if (getIntent().getBooleanExtra("isMessage", false)) {
				messageRadio.setChecked(true);
			} else if(openCourseTab) {
				courseRadio.setChecked(true);
			} else {
				homeRadio.setChecked(true);
			}
			checkUpdate();
			checkFirstOpen();
		}

		private void checkFirstOpen() {
			// NetworkUtil gets true only on the launch that first finds this saved flag unset.
			// Later launches keep its current value.
			if (!AldatorApplication.getBoolean("has_opened_before")) {
				AldatorApplication.putValue("has_opened_before", true);
				com.aldator.utils.NetworkUtil.setFirstOpen(true);
			} else {
				com.aldator.utils.NetworkUtil.setFirstOpen(com.aldator.utils.NetworkUtil.isFirstOpen());
			}
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				switch(buttonView.getId()) {
					case R.id.rb_course:
						// Refreshes only when arriving from another tab.
						if(AldatorApplication.currentTab != 1){
							EventBus.getDefault().post(EventType.refresh_course);
						}
						StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getUserId(),"view_course_homepage", "", "");
						AldatorApplication.currentTab = 1;
						tabHost.setCurrentTabByTag("Course_TAB");
						break;
					case R.id.rb_homepage:
						AldatorApplication.currentTab = 0;
						// A tap checks the button before its click listener runs, so this flag
						// makes onClick skip the refresh for the tap that switched to home. A
						// check made in code also sets it, and the next tap clears it.
						skipRefresh = true;
						StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getUserId(),"view_homepage", "", "");
						tabHost.setCurrentTabByTag("HomePage_TAB");
						break;
					case R.id.rb_message:
						AldatorApplication.currentTab = 3;
						tabHost.setCurrentTabByTag("Message_TAB");
						StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getUserId(),"view_notification_homepage", "", "");
						if(!AldatorApplication.isLoggedIn()){//未登录时去登录
							// The tab is switched first, so coming back from login without signing
							// in leaves the message tab selected.
							openLogin();
						}
						break;
					case R.id.rb_service:
						// With the gesture lock active the verify screen opens instead, and
						// currentTab and the shown tab stay unchanged.
						if (AldatorApplication.getBoolean("gensture_lock") && AldatorApplication.getBoolean("unclock")) {
							IntentUtils.startActivity(this, GestureVerifyServerActivity.class);
							break;
						}
						AldatorApplication.currentTab = 2;
						StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getUserId(),"view_service_homepage", "", "");
						tabHost.setCurrentTabByTag("Service_TAB");
						break;
					case R.id.rb_my:
							EventBus.getDefault().post(true);
							StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getUserId(),"view_my_homepage", "", "");
							AldatorApplication.currentTab = 4;
							tabHost.setCurrentTabByTag("MyMore_TAB");
						break;
				}
			}
		}
		protected void onStop() {
			super.onStop();
		}
		private void openLogin() {
			Intent i = new Intent(this, LoginActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.head_in, R.anim.bottom_out);
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			ActivityTracker.onActivityResume(this);
			// islogin_home from preferences and isMessage are one-shot: each is cleared as soon as
			// it selects its tab.
			if (getIntent().getBooleanExtra("islogin_home", false) || 
					AldatorApplication.getBoolean("islogin_home")) {
				AldatorApplication.putValue("islogin_home", false);
				getIntent().putExtra("islogin_home", false);
				homeRadio.setChecked(true);
			} else if (getIntent().getBooleanExtra("isMessage", false) || 
					AldatorApplication.getBoolean("isMessage")) {
				AldatorApplication.putValue("isMessage", false);
				getIntent().putExtra("isMessage", false);
				messageRadio.setChecked(true);
			} else {//选中当前标签
				// Service is handled first because it needs the gesture check. The return also
				// skips refreshHomeIfStale, which applies only to home.
				if (AldatorApplication.currentTab == 2) {//服务标签先判断手势密码
					if (AldatorApplication.getBoolean("gensture_lock") && AldatorApplication.getBoolean("unclock")) {
						IntentUtils.startActivity(this, GestureVerifyServerActivity.class);
					} else {
						tabHost.setCurrentTabByTag("Service_TAB");
						serviceRadio.setChecked(true);
					}
					return;
				}
				switch (AldatorApplication.currentTab) {
				case 0:
					homeRadio.setChecked(true);
					break;
				case 1:
					courseRadio.setChecked(true);
					break;
				case 3://消息
					messageRadio.setChecked(true);
					break;
				// Covers tab 4 and any other value.
				default:
					myRadio.setChecked(true);
					break;
				}
				refreshHomeIfStale();
			}
		}

        /**
         * The first call only records the time. After that a refresh is posted at most once per 30
         * minutes (1,800,000 ms) while home is current. lastRefreshTime is shared with the
         * 5-second tap refresh in onClick, so a tap also restarts the 30-minute wait.
         */
        private void refreshHomeIfStale() {
            if (AldatorApplication.currentTab != 0) {
                return;
            }

            if (lastRefreshTime > 0) {
                long now = System.currentTimeMillis();
                long diff = now - lastRefreshTime;
                if (diff < 30 * 60 * 1000) {
                    return;
                }
                EventBus.getDefault().post(EventType.refresh);
                lastRefreshTime = System.currentTimeMillis();
            } else {
                lastRefreshTime = System.currentTimeMillis();
            }
        }
        /**
		 * 建立所有的Tab
		 */
		private void setupTabs() {
			// Tags must match the strings passed to setCurrentTabByTag. The add order follows
			// currentTab values 0 to 4.
			tabHost = getTabHost();

			// 首页
			tabHost.addTab(createTabSpec("HomePage_TAB", R.string.tab_name_homepage, 0, homeIntent));
			//课程
			tabHost.addTab(createTabSpec("Course_TAB", R.string.tab_name_course, 0, courseIntent));
			//服务
			tabHost.addTab(createTabSpec("Service_TAB", R.string.tab_name_service, 0, serviceIntent));
			//消息中心界面
			tabHost.addTab(createTabSpec("Message_TAB", R.string.tab_name_message, 0, messageIntent));
			//我的
			tabHost.addTab(createTabSpec("MyMore_TAB", R.string.tab_name_mymore, 0, myIntent));
			
			tabHost.setCurrentTabByTag("HomePage_TAB");
		}


		/**
		 * An icon id of 0 means no icon.
		 */
		private TabHost.TabSpec createTabSpec(String tag, int resLableId, int resIconId, Intent content) {
			return tabHost.newTabSpec(tag)
					.setIndicator(getString(resLableId),
							resIconId == 0 ? null : getResources().getDrawable(resIconId))
					.setContent(content);
		}
		
		@Override
		public boolean dispatchKeyEvent(KeyEvent event) {
			// Only back-key release is acted on, and it returns false when handleBackPress returns
			// true. Other back events are consumed here; every other key goes to super.
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
				if (handleBackPress()) {
		        	return false;
		        }
			}
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				return true;
			}
			return super.dispatchKeyEvent(event);
		}

		public void setDrawableSize(Button rb, int size) {
			Drawable[] drawables = rb.getCompoundDrawables();
			int s = DisplayUtils.dpToPx(getApplicationContext(), size);
			Rect rect = new Rect(0, 0, s, s);
			drawables[1].setBounds(rect);
			rb.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
		}
		
		/**
		 * Keeps a two-slot window: the previous press moves to [0] and now goes to [1]. Exit needs
		 * the previous press within 1000 ms. For example, presses at 10,000 and 10,600 give 10,000
		 * ≥ 9,600, so it exits. The first press compares against 0 and only shows the toast.
		 */
		private boolean handleBackPress() {
			// One-shot: the flag is cleared and this press is ignored.
			if (AldatorApplication.skipBackPress) {
				AldatorApplication.skipBackPress = false;
				return true;
			}
			
			System.arraycopy(backPressTimes, 1, backPressTimes, 0, 1);
			backPressTimes[1] = System.currentTimeMillis();
			if (backPressTimes[0] < backPressTimes[1] - 1000) {
				ToastUtils.show(this, R.string.quit_double_clickexit);
				return false;
			}
			// Exit stops the message service and resets currentTab, so the next start opens on
			// home.
			stopService(new Intent(this, MsgService.class));
			AldatorApplication.currentTab = 0;
			finish();
			return true;
		}
		
		@Override
	    protected void onPause() {
	        // Applied before super.onPause and cleared, so it affects only one transition.
	        if (enterAnim != 0 && exitAnim != 0) {
	            super.overridePendingTransition(enterAnim, exitAnim);
	            resetPendingTransition();
	        }
	        super.onPause();
		}
		/**
	     * 检查更新
	     */
		private void checkUpdate() {
			// Auto popup is off, so the update and download listeners decide what the user sees.
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
			UmengUpdateAgent.setDownloadListener(new DownloadListener(this));
			UmengUpdateAgent.update(this);
		}
		@Override
		protected void onDestroy() {
			super.onDestroy();
			EventBus.getDefault().post("exit");
			EventBus.getDefault().unregister(this);
		}
		/**
		 * 读取广播
		 * 
		 * @param event
		 */
		public void onEventMainThread(UnreadCountEvent event) {
			// For example, 80 + 30 = 110 shows "99", and 0 hides the badge.
			int count = event.privateLetterUnread + event.notificationUnread;
			if (count > 0) {
				unreadBadge.setVisibility(View.VISIBLE);
				if (count > 99) {
					unreadBadge.setText("99");
				} else {
					unreadBadge.setText(count + "");
				}
				unreadBadge.show();
			} else {
				unreadBadge.setVisibility(View.GONE);
			}
		}
		/** 
		 * 读取登录广播
		 * 
		 * @param type
		 */
		public void onEventMainThread(EventType type) {
			if (type == EventType.login_success) {
				// islogin_home is not cleared here; onResume clears it.
				if(AldatorApplication.getBoolean("islogin_home")){//发出登录成功的广播，且islogin_home为true，进入首页
					homeRadio.setChecked(true);
				}
			} else if (type == EventType.logout_success) {
					//退出登录成功。finish()掉当前页
					finish();
			}else if (type == EventType.dispear_reddot) {//隐藏红点
				redDot.setVisibility(View.GONE);
			}
		}
		/** 
		 * 读取新动态消息广播
		 * 
		 * @param type
		 */
		public void onEventMainThread(MessageType type) {
			if (type == MessageType.NEW_STATUS) {
				redDot.setVisibility(View.VISIBLE);
			}
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rb_homepage:
				// Tapping home again while already on it refreshes at most once per 5 seconds.
				if (!skipRefresh) {
					if (AldatorApplication.currentTab == 0) {
						long now = System.currentTimeMillis();
						if (now - lastRefreshTime >= 5 * 1000L) {
							EventBus.getDefault().post(EventType.refresh);
							lastRefreshTime = System.currentTimeMillis();
						}
					}
				} else {
					skipRefresh = false;
				}
				break;
			}
		}

}
