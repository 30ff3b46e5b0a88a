/*
 * About screen that shows the app version and checks for updates through UmengUpdateAgent, once on
 * open and again on each tap of the check row. It opens three fixed pages in WebPageActivity with
 * a slide transition. The activity is the click listener for all four rows, and onClick dispatches
 * by view id.
 */
package com.aldator.talicaiclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldator.utils.AppVersionUtils;
import com.umeng.update.UmengUpdateAgent;

public class AboutActivity extends BaseActivity {

	TextView titleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTitle("\u5173\u4e8e\u793a\u4f8b\u5e94\u7528");
		setContentView(R.layout.activity_about);
		super.onCreate(savedInstanceState);
		
		// These come after setContentView because they look up views in the activity_about layout.
		initViews();
		initTitleBar();
		
		TextView versionText = (TextView) findViewById(R.id.txt_version);
		checkUpdate();
		versionText.setText(String.format("Version %s", AppVersionUtils.getVersionName()));
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.txt_check_update);
		// The listener is the activity itself, so every click lands in onClick below.
		findViewById(R.id.check_verion).setOnClickListener(this);
		findViewById(R.id.treaty).setOnClickListener(this);
		findViewById(R.id.join_us).setOnClickListener(this);
		findViewById(R.id.contact_us).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.check_verion:
				checkUpdate();
				break;
	
			case R.id.treaty:
	            {
	                // Each page case starts WebPageActivity with a "url" extra and request code 0.
	                Intent intent = new Intent(AboutActivity.this, WebPageActivity.class);
	                intent.putExtra("url", "http://www.finance-app.example/app/agreement");
	                startActivityForResult(intent, 0);
	                // overridePendingTransition must directly follow the start call to apply to
	                // that transition.
	                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	            }
	            break;
	            
			case R.id.join_us:
	            {
	                Intent intent = new Intent(AboutActivity.this, WebPageActivity.class);
	                intent.putExtra("url", "http://www.finance-app.example/app/join");
	                startActivityForResult(intent, 0);
	                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	            }
	            break;
	            
			case R.id.contact_us:
	            {
	                Intent intent = new Intent(AboutActivity.this, WebPageActivity.class);
	                intent.putExtra("url", "http://www.finance-app.example/app/contact");
	                startActivityForResult(intent, 0);
	                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	            }
	            break;
		}
	}
	
	// Checks for a new version without the automatic popup; the listener handles the result
	public void checkUpdate() {

		// Each call, on open or on tap, creates a new AboutUpdateListener holding this activity,
		// with the automatic popup turned off.
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new AboutUpdateListener(this));

	}

	/**
	 * Empty overrides, because this screen shows no loading or error state.
	 */
	@Override
	public void setLoading(boolean isLoading) {
	}

	@Override
	public void onLoadFinish(boolean hasError) {
	}
}
