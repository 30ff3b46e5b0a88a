/*
 * Second step of the new-user guide, with one main button and a login link. For a logged-in user
 * the button leads home. It posts goto_home, which closes UserGuideActivity, then opens
 * MainTabActivity, sets two stored flags, reports the chosen guide type and finishes. Otherwise
 * the button opens registration and the link opens login, and a later login or registration event
 * closes this screen.
 */
package com.aldator.talicaiclient;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.GuideHotContent;
import com.aldator.network.service.GuideService;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.IntentUtils;

import de.greenrobot.event.EventBus;

public class UserPostGuideActivity extends BaseActivity {

	private Button actionButton;
	private TextView loginText;
	private GuideHotContent guideContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_post_guide);
		guideContent = (GuideHotContent) getIntent().getSerializableExtra(
				"guidePost");
		guideContent = new GuideHotContent();
		EventBus.getDefault().register(this);
		setupWindowInsets();
	}

	private void setupWindowInsets() {
		actionButton = (Button) findViewById(R.id.guide_post_registe);
		actionButton.setOnClickListener(this);
		loginText = (TextView) findViewById(R.id.guide_post_login);
		loginText.setOnClickListener(this);
		refreshActionText();
	}

	/**
	 * Checked only once, at creation. When logged out, the layout's own text and link stay.
	 */
	private void refreshActionText() {
		if (AldatorApplication.isLoggedIn()) {
			actionButton.setText("进入首页查看");
			loginText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
        String actionName = null;
        String pageName = null;
        String refer = "newbie_guide_page2://"+(AldatorApplication.getInt("guide_type")+1);
		switch (v.getId()) {
		case R.id.guide_post_registe:
			if (AldatorApplication.isLoggedIn()) {
                actionName = "newbie_view";
                pageName = "homepage";
				EventBus.getDefault().post(EventType.goto_home);
                IntentUtils.open(this, MainTabActivity.class);
                AldatorApplication.putBoolean("islogin_home", true);
                AldatorApplication.putBoolean("guide_user", true);
				reportGuideType();
				finish();
			} else {
                actionName = "newbie_register";
                pageName = "register_page";
				IntentUtils.open(this, RegistActivity.class);
			}
			break;
		case R.id.guide_post_login:
            actionName = "newbie_login";
            pageName = "login_page";
			IntentUtils.open(this, LoginActivity.class);
            AldatorApplication.putBoolean("islogin_home", true);
			break;
		}
        // Clicks on any other view log null action and page names.
        StatisticsTracker.getInstance(this.getApplicationContext()).trackEvent(AldatorApplication.getSessionId(),actionName,pageName,refer);
	}

	private void reportGuideType() {
		GuideService.reportType(AldatorApplication.getInt("guide_type"),
				new GuideReportCallback(this));
	}

	public void onEventMainThread(EventType event) {
		// goto_home is left out because the logged-in path finishes by itself.
		if (event == EventType.login_success
				|| event == EventType.regist_success
				|| event == EventType.regist_success_three) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
