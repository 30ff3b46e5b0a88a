/*
 * Hosts three post-list tabs (published, responded, collected) as fragments in one container,
 * switched by radio buttons. onCreate finds any fragments that survived recreation by their tags,
 * then picks the first tab from the "isTag" intent extra. setTabSelection hides every existing
 * fragment and then either adds the chosen one once under its tag or shows it again.
 */
package com.aldator.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fragment.MyCenterCollectPostFragment;
import com.aldator.fragment.MyCenterPublishPostFragment;
import com.aldator.fragment.MyCenterResponsePostFragment;

import app.util2.StatusBarUtil;

public class MyCenterPostActivity extends BaseActivity implements View.OnClickListener {
    private RadioButton mycenter_publish, mycenter_responsed, mycenter_collected;
    private FragmentManager fragmentManager;
    private MyCenterPublishPostFragment myCenterPublishPostFragment;
    private MyCenterResponsePostFragment myCenterResponsePostFragment;
    private MyCenterCollectPostFragment myCenterCollectPostFragment;
    private Intent intent;

    @Override
    public void onCreate(Bundle bundle) {
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mycenter_posthead);
        super.onCreate(bundle);
        initView();
        initListener();
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragments, so fetching
        // them by tag keeps setTabSelection from adding a second copy of each one.
        if (bundle != null) {
            myCenterPublishPostFragment = (MyCenterPublishPostFragment) fragmentManager.findFragmentByTag("publish");
            myCenterResponsePostFragment = (MyCenterResponsePostFragment) fragmentManager.findFragmentByTag("response");
            myCenterCollectPostFragment = (MyCenterCollectPostFragment) fragmentManager.findFragmentByTag("collect");
        }
        intent = getIntent();
        selectTab();
        StatusBarUtil.applyDefaultStatusBarColor(this);
        StatusBarUtil.applyDarkStatusBarMode(this);
    }
    private void initView() {
        findViewById(R.id.leftButton_mycenterpost).setOnClickListener(this);
        mycenter_publish = (RadioButton) findViewById(R.id.mycenter_publish);
        mycenter_responsed = (RadioButton) findViewById(R.id.mycenter_responsed);
        mycenter_collected = (RadioButton) findViewById(R.id.mycenter_collected);
    }

    private void initListener() {
        mycenter_publish.setOnClickListener(this);
        mycenter_responsed.setOnClickListener(this);
        mycenter_collected.setOnClickListener(this);
    }

    private void selectTab() {
        String isTag = intent.getStringExtra("isTag");
        // "0" selects published and "1" responded; any other value, including a missing extra,
        // falls through to collected.
        if (!TextUtils.isEmpty(isTag) && isTag.equals("0")) {
            setTabSelection(0);
            // Checking the button here keeps the radio state in line with the tab chosen from the
            // extra.
            mycenter_publish.setChecked(true);
        } else if (!TextUtils.isEmpty(isTag) && isTag.equals("1")) {
            setTabSelection(1);
            mycenter_responsed.setChecked(true);
        } else  {
            setTabSelection(2);
            mycenter_collected.setChecked(true);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mycenter_publish) {
            setTabSelection(0);
        } else if (id == R.id.mycenter_responsed) {
            setTabSelection(1);
        } else if (id == R.id.mycenter_collected) {
            setTabSelection(2);
        } else if (id == R.id.leftButton_mycenterpost) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Each call is a single transaction: everything is hidden first, then only the target is added
     * or shown, so at most one tab is visible after commit.
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragments(transaction);
        switch (index) {
            case 0:
                // 如果myCenterPublishPostFragment为空，则创建一个并添加到界面上
                if (myCenterPublishPostFragment == null) {
                    myCenterPublishPostFragment = new MyCenterPublishPostFragment();
                    // The tag given here must match the one searched for in onCreate, otherwise
                    // restored fragments are not found and duplicates are added.
                    transaction.add(R.id.others_content, myCenterPublishPostFragment, "publish");
                } else {
                    // 如果myCenterPublishPostFragment不为空，则直接将它显示出来
                    transaction.show(myCenterPublishPostFragment);
                }
                break;
            case 1:
                // 如果myCenterResponsePostFragment为空，则创建一个并添加到界面上
                if (myCenterResponsePostFragment == null) {
                    myCenterResponsePostFragment = new MyCenterResponsePostFragment();
                    transaction.add(R.id.others_content, myCenterResponsePostFragment, "response");
                } else {
                    // 如果myCenterResponsePostFragment不为空，则直接将它显示出来
                    transaction.show(myCenterResponsePostFragment);
                }
                break;
            case 2:
                // 如果myCenterCollectPostFragment为空，则创建一个并添加到界面上
                if (myCenterCollectPostFragment == null) {
                    myCenterCollectPostFragment = new MyCenterCollectPostFragment();
                    transaction.add(R.id.others_content, myCenterCollectPostFragment, "collect");
                } else {
                    // 如果myCenterCollectPostFragment不为空，则直接将它显示出来
                    transaction.show(myCenterCollectPostFragment);
                }
                break;
        }
        // An index other than 0 to 2 matches no case, so only the hides are committed.
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Null fields are skipped because a fragment exists only after its tab has been opened
        // once.
        if (myCenterPublishPostFragment != null) {
            transaction.hide(myCenterPublishPostFragment);
        }
        if (myCenterResponsePostFragment != null) {
            transaction.hide(myCenterResponsePostFragment);
        }
        if (myCenterCollectPostFragment != null) {
            transaction.hide(myCenterCollectPostFragment);
        }
    }
}
