/*
 * Hosts two tabs, live sessions and courses, as fragments sharing one container and switched by
 * two radio buttons. setTabSelection hides each fragment that exists, then adds the chosen one
 * under its tag on first use or shows it again, so each fragment is created once and kept.
 * onCreate first looks both up by tag, so after the activity is recreated the restored fragments
 * are reused instead of being added a second time. The live tab is shown on entry.
 */
package com.aldator.client;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fragment.MyCourseFragment;
import com.aldator.fragment.MyLivingFragment;

import app.util2.StatusBarUtil;

/**
 * 我的课程
 */
@Route(path = "/mine/course")
public class MyCourseLivingActivity extends BaseActivity implements View.OnClickListener {

    private RadioButton mycenter_publish;
    private RadioButton mycenter_collected;
    private FragmentManager fragmentManager;
    private MyLivingFragment myLivingFragment;
    private MyCourseFragment myCourseFragment;

    /**
     * Routes the back button and both tabs; the analytics call runs after every click.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftButton_mycenterpost:
                //返回
                finish();
                break;
            case R.id.mycenter_publish:
                //我的直播
                setTabSelection(0);
                break;
            case R.id.mycenter_collected:
                //我的课程
                setTabSelection(1);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycourse_living);
        initView();
        initListener();
        fragmentManager = getSupportFragmentManager();
        myLivingFragment = (MyLivingFragment) fragmentManager.findFragmentByTag("living");
        myCourseFragment = (MyCourseFragment) fragmentManager.findFragmentByTag("course");
        //进入页面默认显示我的直播的Fragment
        selectTab();
        StatusBarUtil.applyDefaultStatusBarColor(this);
        StatusBarUtil.applyDarkStatusBarMode(this);
    }

    private void selectTab() {
        setTabSelection(0);
        // The button is checked from code so the tab state matches the shown fragment; setChecked
        // does not fire onClick, so no second transaction runs.
        mycenter_publish.setChecked(true);
    }

    private void initView() {
        findViewById(R.id.leftButton_mycenterpost).setOnClickListener(this);
        mycenter_publish = (RadioButton) findViewById(R.id.mycenter_publish);
        mycenter_collected = (RadioButton) findViewById(R.id.mycenter_collected);
    }

    private void initListener() {
        mycenter_publish.setOnClickListener(this);
        mycenter_collected.setOnClickListener(this);
    }


    //设置tab被选中后的显示状态
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防有重复显示的Fragment出现
        hideFragments(transaction);
        // 0 is live and 1 is courses; any other index commits with every fragment hidden.
        switch (index) {
            case 0:
                if (myLivingFragment == null) {
                    myLivingFragment = new MyLivingFragment();
                    transaction.add(R.id.others_content, myLivingFragment, "living");
                } else {
                    transaction.show(myLivingFragment);
                }
                break;
            case 1:
                if (myCourseFragment == null) {
                    myCourseFragment = new MyCourseFragment();
                    transaction.add(R.id.others_content, myCourseFragment, "course");
                } else {
                    transaction.show(myCourseFragment);
                }
                break;
            default:
                break;
        }
        // commit schedules the transaction; the fragment change is applied afterwards, not during
        // this call.
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        // Null checks skip tabs that were never opened.
        if (myCourseFragment != null) {
            transaction.hide(myCourseFragment);
        }
        if (myLivingFragment != null) {
            transaction.hide(myLivingFragment);
        }
    }
}
