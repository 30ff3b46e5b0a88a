/*
 * Shows a topic screen where a radio group switches between fragments in a single container. The
 * listener hides every fragment it knows of and then adds or shows the chosen one in one
 * transaction; the followed-topics fragment comes from an ARouter route. init wires this up and
 * checks the attention button, which fires the listener and so shows the first page.
 */
package com.aldator.client;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fragment.MyCenterTopicFragment;

import app.util2.StatusBarUtil;

/**
 * 话题
 */
@Deprecated
public class MyCenterTopicActivity extends BaseActivity {

    private Fragment mMTopicAttention;
    private RadioGroup radioGroup;
    private MyCenterTopicFragment myTopicOther;
    private MyCenterTopicFragment myTopicMine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mycenter_topic);
        super.onCreate(savedInstanceState);
        StatusBarUtil.applyDefaultStatusBarColor(this);
        StatusBarUtil.applyDarkStatusBarMode(this);
    }

    @Override
    public void init() {
        initSubViews();
        findView();
        initPage();
    }

    private void findView() {
        radioGroup = ((RadioGroup) findViewById(R.id.radioGroup));
    }

    private void initPage() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                hideFragment(transaction);
                showFragment(checkedId, transaction);
                transaction.commit();
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        // The listener is set before this check so that checking fires it and creates the first
        // fragment; the order of these two calls matters.
        radioGroup.check(R.id.rb_my_attention);
    }

    /**
     * 根据id显示相应的fragment
     */
    private void showFragment(int id, FragmentTransaction transaction) {
        // Each fragment is created and added at most once, on first selection, and is only shown
        // again after that.
        if (id == R.id.rb_my_topic) {
            if (myTopicMine == null) {
                myTopicMine = MyCenterTopicFragment.newInstance(1);
                transaction.add(R.id.fl_container, myTopicMine);
            } else {
                transaction.show(myTopicMine);
            }
        } else if (id == R.id.rb_my_attention) {
            if (mMTopicAttention == null) {
                // Built through the ARouter path; the result is cast to Fragment, so the route
                // must resolve to a support Fragment.
                mMTopicAttention = (Fragment) ARouter.getInstance().build("/topic/attention/list").navigation();
                transaction.add(R.id.fl_container, mMTopicAttention);
            } else {
                transaction.show(mMTopicAttention);
            }
        }
    }



    /**
     * 按顺序隐藏所有fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Null fields are skipped, since a fragment is created only when its button is first
        // checked.
        if (myTopicMine != null) {
            transaction.hide(myTopicMine);
        }
        if (myTopicOther != null) {
            transaction.hide(myTopicOther);
        }
        if (mMTopicAttention != null) {
            transaction.hide(mMTopicAttention);
        }
    }
}
