/*
 * Settings screen with a single switch for the gesture password. onResume sets the switch from
 * whether a gesture string is stored. Turning the switch on opens gesture setup when none is
 * stored, and turning it off opens verification. The "nochange1" and "nochange" preference flags
 * each make the listener skip one callback. The screen registers with EventBus in onCreate,
 * unregisters in onDestroy, and closes itself on a logout event.
 */
package com.aldator.talicaiclient_;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.utils.ActivityUtils;
import android.text.TextUtils;
import com.aldator.view.SwitchButton;

import de.greenrobot.event.EventBus;

public class GenstureLockActivity extends BaseActivity {
    private SwitchButton sb_gensture;//开关按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("手势密码");
        setContentView(R.layout.setting_gensture);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initSubViews();
        initView();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        sb_gensture = (SwitchButton) findViewById(R.id.sb_gensture);
        sb_gensture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                if (isChecked) {
                    if (AldatorApplication.getSharedPreferencesBoolean("nochange1")) {//判断是否避免执行回调函数
                        // Clearing the flag means only one callback is skipped per time it is set.
                        AldatorApplication.setSharedPreferences("nochange1", false);
                    } else {
                        String strGestrue = AldatorApplication.getSharedPreferences("gesture");
                        // Setup opens only when no gesture is stored; otherwise turning the switch
                        // on does nothing further.
                        if (TextUtils.isEmpty(strGestrue)) {
                            ActivityNavigator.startActivity(GenstureLockActivity.this, GestureEditActivity.class);//开启设置手势密码界面
                        }
                    }
                } else {
                    if (AldatorApplication.getSharedPreferencesBoolean("nochange")) {//判断是否避免执行回调函数
                        AldatorApplication.setSharedPreferences("nochange", false);
                    } else {
                        ActivityNavigator.startActivity(GenstureLockActivity.this, GestureVerifyActivity.class);//开启验证密码界面
                    }
                }

            }
        });
    }

    /**
     * EventBus delivers EventType posts here on the main thread; only logout_success closes the
     * screen.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.logout_success) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the switch whenever the screen returns, for example after the setup or
        // verification screens close.
        String strGestrue = AldatorApplication.getSharedPreferences("gesture");
        if (!TextUtils.isEmpty(strGestrue)) {
            sb_gensture.setChecked(true);
        } else {
            sb_gensture.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
