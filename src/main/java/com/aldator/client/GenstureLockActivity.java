/*
 * A settings screen that turns the gesture lock on or off and opens a flow to change it. onResume
 * sets the switch and shows the modify row according to whether a non-blank "gesture" preference
 * is stored. Switching on with no stored gesture starts GestureEditActivity, and switching off
 * starts GestureVerifyActivity. A set "nochange1" or "nochange" flag is reset by the next on or
 * off change, which then starts nothing. The activity registers with EventBus in onCreate,
 * unregisters in onDestroy, and finishes when a logout event arrives.
 */
package com.aldator.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.view.SwitchButton;

import de.greenrobot.event.EventBus;

import app.util2.ActivityHelper;
import app.util2.ClipboardHelper;
import app.util2.StatusBarUtil;

@Route(path = "/gesture/pwd")
public class GenstureLockActivity extends BaseActivity {

    private View mRl_modify_psw;
    private SwitchButton sb_gensture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle("手势密码");
        setContentView(R.layout.setting_gensture);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        StatusBarUtil.applyDefaultStatusBarColor(this);
        StatusBarUtil.applyDarkStatusBarMode(this);
        initSubViews();
        initView();
    }

    private void initView() {
        mRl_modify_psw = findViewById(R.id.rl_modify_psw);
        sb_gensture = (SwitchButton) findViewById(R.id.sb_gensture);
        mRl_modify_psw.setOnClickListener(this);

        sb_gensture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The flag is reset to false, so only one switch-on is skipped.
                    if (AldatorApplication.getSharedPreferencesBoolean("nochange1")) {
                        AldatorApplication.setSharedPreferences("nochange1", false);
                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                        return;
                    }
                    // Switching on when a gesture is already stored starts nothing, as happens
                    // when onResume checks the switch.
                    if (!ClipboardHelper.isBlank(AldatorApplication.getSharedPreferences("gesture"))) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                        return;
                    } else {
                        ActivityHelper.startActivityWithSlide(GenstureLockActivity.this,
                                GestureEditActivity.class);
                    }
                } else {
                    if (AldatorApplication.getSharedPreferencesBoolean("nochange")) {
                        AldatorApplication.setSharedPreferences("nochange", false);
                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                        return;
                    }
                    // Unless the "nochange" flag is set, switching off always starts gesture
                    // verification.
                    ActivityHelper.startActivityWithSlide(GenstureLockActivity.this,
                            GestureVerifyActivity.class);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers methods with this name on the main thread; a logout closes the screen.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.logout_success) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!ClipboardHelper.isBlank(AldatorApplication.getSharedPreferences("gesture"))) {
            sb_gensture.setChecked(true);
            mRl_modify_psw.setVisibility(View.VISIBLE);
        } else {
            sb_gensture.setChecked(false);
            mRl_modify_psw.setVisibility(View.GONE);

        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rl_modify_psw) {
            // The modify row opens server-side gesture verification with gesture_is_modify set to
            // true.
            Intent intent = new Intent(this, GestureVerifyServerActivity.class);
            intent.putExtra("gesture_is_modify", true);
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
