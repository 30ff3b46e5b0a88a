/*
 * Hosts two tabs in one container: MyLivingFragment at index 0 and MyCourseFragment at index 1. A
 * fragment is created and added the first time its tab is chosen; after that it is only hidden and
 * shown, so each tab keeps its state while the activity lives. Every switch hides both fragments
 * inside one transaction and then adds or shows the chosen one.
 */
package com.aldator.talicaiclient_;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.fragment.MyCourseFragment;
import com.aldator.fragment.MyLivingFragment;

public class MyCourseLivingActivity extends BaseActivity implements View.OnClickListener {
    private RadioButton mycenter_publish, mycenter_collected;
    private MyLivingFragment myLivingFragment;
    private MyCourseFragment myCourseFragment;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, which the Android framework
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycourse_living);
        initView();
        initListener();
        // fragmentManager must be set before selectTab, because setTabSelection begins its
        // transaction on it.
        fragmentManager = getSupportFragmentManager();

        selectTab();
    }

    private void selectTab() {
        setTabSelection(0);
        // setChecked only updates the radio button's look; it does not fire the click listener, so
        // no second transaction is started.
        mycenter_publish.setChecked(true);
    }

    private void initView() {
        //backButton
        findViewById(R.id.leftButton_mycenterpost).setOnClickListener(this);

        mycenter_publish = (RadioButton) findViewById(R.id.mycenter_publish);
        mycenter_collected = (RadioButton) findViewById(R.id.mycenter_collected);

    }

    private void initListener() {
        mycenter_publish.setOnClickListener(this);
        mycenter_collected.setOnClickListener(this);
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.mycenter_publish:
                // The publish button maps to index 0, the live tab, and the collected button maps
                // to index 1, the course tab.
                setTabSelection(0);
                break;
            case R.id.mycenter_collected:
                setTabSelection(1);
                break;
            case R.id.leftButton_mycenterpost:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示直播，1表示课程。
     */
    private void setTabSelection(int index) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding every existing fragment first means that at most one of the two fragments is
        // visible after the commit.
        hideFragments(transaction);
        switch (index) {
            case 0:
                // The new fragment is added without a tag, so this field is the only reference to
                // it; when it is null a fresh fragment is added.
                if (myLivingFragment == null) {
                    myLivingFragment = new MyLivingFragment();
                    transaction.add(R.id.others_content, myLivingFragment);
                } else {
                    transaction.show(myLivingFragment);
                }
                break;
            case 1:
                if (myCourseFragment == null) {
                    myCourseFragment = new MyCourseFragment();
                    transaction.add(R.id.others_content, myCourseFragment);
                } else {
                    transaction.show(myCourseFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (myCourseFragment != null) {
            transaction.hide(myCourseFragment);
        }
        if (myLivingFragment != null) {
            transaction.hide(myLivingFragment);
        }
    }

}
