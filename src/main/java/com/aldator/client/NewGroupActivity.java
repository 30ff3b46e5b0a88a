/*
 * Shows two group tabs, the user's groups and the recommended list, as fragments sharing one
 * container and switched by radio buttons. setTabSelection hides each fragment that exists, then
 * adds the chosen one under its tag on first use or shows it again. An EventBus event carrying
 * MyGroupFragment.class also switches to the second tab and checks its button. The screen starts
 * on the first tab.
 */
package com.aldator.client;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fragment.MyGroupFragment;
import com.aldator.fragment.RecommendGroupFragment;

import de.greenrobot.event.EventBus;

/**
 * 小组
 */
@Deprecated
public class NewGroupActivity extends BaseActivity implements View.OnClickListener {
    private RadioButton join_group;
    private RadioButton all_group;
    private FragmentManager fragmentManager;
    private MyGroupFragment myGroupFragment;
    private RecommendGroupFragment allGroupFragment;

    public static final Object LOGOUT_SUCESS = 20;

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.join_group:
                //进入我的小组界面
                setTabSelection(0);
                break;

            case R.id.all_group:
                //进入全部小组界面
                setTabSelection(1);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, false);
        // Paired with EventBus unregister in onDestroy, so onEventMainThread(Class) reaches this screen
        // only while it exists.
        EventBus.getDefault().register(this);
        // A window feature has to be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_group);
        initView();
        fragmentManager = getSupportFragmentManager();
        // Picks up fragments restored from saved state so they are reused rather than added again.
        myGroupFragment = (MyGroupFragment) fragmentManager.findFragmentByTag("myGroupFragment");
        allGroupFragment = (RecommendGroupFragment) fragmentManager.findFragmentByTag("allGroupFragment");
        // Opens on the my-groups tab.
        setTabSelection(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        all_group = (RadioButton) findViewById(R.id.all_group);
        join_group = (RadioButton) findViewById(R.id.join_group);
        // Listeners are attached as soon as both buttons are looked up.
        initListener();
    }


    private void initListener() {
        all_group.setOnClickListener(this);
        join_group.setOnClickListener(this);
    }



    //设置tab被选中后的显示状态
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防有重复显示的Fragment出现
        hideFragments(transaction);
        // 0 is my groups and 1 is recommended; any other index commits with every fragment hidden.
        switch (index) {
            case 0:
                if (myGroupFragment == null) {
                    myGroupFragment = new MyGroupFragment();
                    transaction.add(R.id.others_content, myGroupFragment, "myGroupFragment");
                } else {
                    transaction.show(myGroupFragment);
                }
                break;
            case 1:
                if (allGroupFragment == null) {
                    allGroupFragment = new RecommendGroupFragment();
                    transaction.add(R.id.others_content, allGroupFragment, "allGroupFragment");
                } else {
                    transaction.show(allGroupFragment);
                }
                break;
            default:
                break;
        }
        // commit schedules the transaction; the fragment change is applied afterwards, not during
        // this call.
        transaction.commit();
    }


    // 将所有的Fragment都置为隐藏状态。
    private void hideFragments(FragmentTransaction transaction) {
        if (allGroupFragment != null) {
            transaction.hide(allGroupFragment);
        }
        if (myGroupFragment != null) {
            transaction.hide(myGroupFragment);
        }
    }

    public void onEventMainThread(Class<?> tagName) {
        // Only MyGroupFragment.class acts, opening the recommended tab; setChecked updates the
        // button without firing onClick, so the tab is not switched twice.
        if (tagName == MyGroupFragment.class) {
            setTabSelection(1);
            all_group.setChecked(true);
        }
    }
}
