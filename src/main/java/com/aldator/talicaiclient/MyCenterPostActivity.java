/*
 * Hosts three post-list fragments in one container and switches between them with three radio
 * buttons. Each switch builds one transaction that hides every fragment created so far and then
 * either adds the chosen one under its tag the first time or shows it. At creation the fragments
 * are looked up by tag, so instances the FragmentManager restored are reused instead of added a
 * second time. The "isTag" intent extra picks the starting tab.
 */
package com.aldator.talicaiclient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import com.aldator.fragment.MyCenterCollectPostFragment;
import com.aldator.fragment.MyCenterPublishPostFragment;
import com.aldator.fragment.MyCenterResponsePostFragment;

public class MyCenterPostActivity extends BaseActivity implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private MyCenterPublishPostFragment publishFragment;
    private MyCenterResponsePostFragment responseFragment;
    private MyCenterCollectPostFragment collectFragment;
    private RadioButton publishRadio;
    private RadioButton responseRadio;
    private RadioButton collectRadio;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_test_my_center_post);
        super.onCreate(savedInstanceState);
        bindViews();
        bindListeners();

        fragmentManager = getSupportFragmentManager();
        // These are non-null only when the activity is recreated with its fragments already
        // attached, and showTab then shows them instead of adding new ones.
        publishFragment = (MyCenterPublishPostFragment) fragmentManager.findFragmentByTag("publish");
        responseFragment = (MyCenterResponsePostFragment) fragmentManager.findFragmentByTag("response");
        collectFragment = (MyCenterCollectPostFragment) fragmentManager.findFragmentByTag("collect");
        intent = getIntent();

        // Runs last because it needs the intent, the radio buttons and the fragment manager set
        // above.
        setupWindowInsets();
    }

    private void setupWindowInsets() {
        // 页面跳转入口有三个tag，默认显示收藏日志，0：发表日志；1：收到的回复；2：收藏日志
        String isTag = intent.getStringExtra("isTag");
        // Any other value, including a missing extra, falls through to tab 2.
        if (!TextUtils.isEmpty(isTag) && isTag.equals("0")) {
            showTab(0);
            // The radio is checked by hand because showTab only swaps fragments.
            publishRadio.setChecked(true);
        } else if (!TextUtils.isEmpty(isTag) && isTag.equals("1")) {
            showTab(1);
            responseRadio.setChecked(true);
        } else {
            showTab(2);
            collectRadio.setChecked(true);
        }
    }

    private void bindViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        publishRadio = (RadioButton) findViewById(R.id.rb_my_publish);
        responseRadio = (RadioButton) findViewById(R.id.rb_my_response);
        collectRadio = (RadioButton) findViewById(R.id.rb_my_collect);
    }

    private void bindListeners() {
        publishRadio.setOnClickListener(this);
        responseRadio.setOnClickListener(this);
        collectRadio.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_my_publish:
                showTab(0);
                break;
            case R.id.rb_my_response:
                showTab(1);
                break;
            case R.id.rb_my_collect:
                showTab(2);
                break;
        }
    }

    /**
     * An index other than 0, 1 or 2 still hides every fragment and then shows none.
     */
    private void showTab(int tab) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        switch (tab) {
            case 0:
                if (publishFragment == null) {
                    publishFragment = new MyCenterPublishPostFragment();
                    transaction.add(R.id.content, publishFragment, "publish");
                } else {
                    transaction.show(publishFragment);
                }
                break;
            case 1:
                if (responseFragment == null) {
                    responseFragment = new MyCenterResponsePostFragment();
                    transaction.add(R.id.content, responseFragment, "response");
                } else {
                    transaction.show(responseFragment);
                }
                break;
            case 2:
                if (collectFragment == null) {
                    collectFragment = new MyCenterCollectPostFragment();
                    transaction.add(R.id.content, collectFragment, "collect");
                } else {
                    transaction.show(collectFragment);
                }
                break;
        }
        transaction.commit();
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        // The null checks skip fragments that have not been created yet.
        if (publishFragment != null) {
            transaction.hide(publishFragment);
        }
        if (responseFragment != null) {
            transaction.hide(responseFragment);
        }
        if (collectFragment != null) {
            transaction.hide(collectFragment);
        }
    }
}
