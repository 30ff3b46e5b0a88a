/*
 * Hosts three tabbed fragments for published, replied-to and collected posts, switched by radio
 * buttons, with one visible at a time. setTabSelection hides every existing fragment in a single
 * transaction, then shows the chosen one or creates and adds it with a tag the first time.
 * onCreate looks the fragments up by those tags, so ones the FragmentManager restored after
 * recreation are reused rather than added again. The starting tab comes from the isTag intent
 * extra.
 */
package com.aldator.talicaiclient_;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.fragment.MyCenterCollectPostFragment;
import com.aldator.fragment.MyCenterPublishPostFragment;
import com.aldator.fragment.MyCenterResponsePostFragment;

public class MyCenterPostActivity extends BaseActivity implements View.OnClickListener {

    private RadioButton mycenter_publish, mycenter_responsed, mycenter_collected;
    private FragmentManager fragmentManager;
    private MyCenterPublishPostFragment myCenterPublishPostFragment;
    private MyCenterResponsePostFragment myCenterResponsePostFragment;
    private MyCenterCollectPostFragment myCenterCollectPostFragment;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mycenter_posthead);
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        fragmentManager = getSupportFragmentManager();
        // Null on a fresh start; after recreation these hold the restored fragments found by the
        // tags used in setTabSelection.
        myCenterPublishPostFragment = (MyCenterPublishPostFragment) fragmentManager.findFragmentByTag("publish");
        myCenterResponsePostFragment = (MyCenterResponsePostFragment) fragmentManager.findFragmentByTag("response");
        myCenterCollectPostFragment = (MyCenterCollectPostFragment) fragmentManager.findFragmentByTag("collect");
        intent = getIntent();
        selectTab();
    }

    /**
     * isTag "0" opens the publish tab and "1" the replies tab. Anything else, including a missing
     * extra, opens the collected tab; the matching button is checked so it agrees with the shown
     * fragment.
     */
    private void selectTab() {
        String isTag = intent.getStringExtra("isTag");

        if(!TextUtils.isEmpty(isTag) && isTag.equals("0")){
            setTabSelection(0);
            mycenter_publish.setChecked(true);
        }else if(!TextUtils.isEmpty(isTag) && isTag.equals("1")){
            setTabSelection(1);
            mycenter_responsed.setChecked(true);
        }else{
            setTabSelection(2);
            mycenter_collected.setChecked(true);
        }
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

    /**
     * The radio buttons switch tabs and the back button closes the screen.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.mycenter_publish) {
            setTabSelection(0);
        } else if (id == R.id.mycenter_responsed) {
            setTabSelection(1);
        } else if (id == R.id.mycenter_collected) {
            setTabSelection(2);
        } else if (id == R.id.leftButton_mycenterpost) {
            finish();
        }
    }

    /**
     * Hides all tabs, then shows the one at index 0, 1 or 2, or creates it in others_content if it
     * does not exist yet. Any other index only hides.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (myCenterPublishPostFragment == null) {
                    myCenterPublishPostFragment = new MyCenterPublishPostFragment();
                    transaction.add(R.id.others_content, myCenterPublishPostFragment, "publish");
                } else {
                    transaction.show(myCenterPublishPostFragment);
                }
                break;

            case 1:
                if (myCenterResponsePostFragment == null) {
                    myCenterResponsePostFragment = new MyCenterResponsePostFragment();
                    transaction.add(R.id.others_content, myCenterResponsePostFragment, "response");
                } else {
                    transaction.show(myCenterResponsePostFragment);
                }
                break;

            case 2:
                if (myCenterCollectPostFragment == null) {
                    myCenterCollectPostFragment = new MyCenterCollectPostFragment();
                    transaction.add(R.id.others_content, myCenterCollectPostFragment, "collect");
                } else {
                    transaction.show(myCenterCollectPostFragment);
                }
                break;
        }
        transaction.commit();
    }

    //隐藏Fragment
    private void hideFragments(android.support.v4.app.FragmentTransaction transaction) {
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
