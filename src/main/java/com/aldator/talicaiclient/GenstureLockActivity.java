/*
 * Shows a switch that turns the gesture lock on or off. onResume sets the switch from the stored
 * "gesture" string, and GestureSwitchListener handles what a flip does. The screen closes when a
 * logout_success event arrives on EventBus.
 */
package com.aldator.talicaiclient;

import android.os.Bundle;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.utils.AppVersionUtils;
import com.aldator.view.SwitchButton;

/**
 * 手势密码入口
 */
public class GenstureLockActivity extends BaseActivity {
    private SwitchButton gestureSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("手势密码");
        setContentView(R.layout.activity_gesture_lock);
        super.onCreate(savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
        initTitleBar();
        setupWindowInsets();
    }

    private void setupWindowInsets() {
        gestureSwitch = (SwitchButton) findViewById(R.id.gesture_switch);
        gestureSwitch.setOnCheckedChangeListener(new GestureSwitchListener(this));
    }

    public void onEventMainThread(EventType event) {
        if (event == EventType.logout_success) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the switch reflects a gesture set or
        // cleared on another screen. Any non-empty stored value counts as on.
        if (!AppVersionUtils.isEmpty(AldatorApplication.getString("gesture"))) {
            gestureSwitch.setChecked(true);
        } else {
            gestureSwitch.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
}
