/*
 * Switches one container between two fragments using two radio buttons, starting on the first.
 * Each switch builds one transaction that hides whichever fragments exist and then adds the chosen
 * one under its tag the first time or shows it later. At creation both fragments are looked up by
 * tag, so instances the FragmentManager restored are reused instead of added a second time.
 */
package com.aldator.talicaiclient;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import com.aldator.fragment.MyCourseFragment;
import com.aldator.fragment.MyLivingFragment;

public class MyCourseLivingActivity extends BaseActivity implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private MyCourseFragment courseFragment;
    private MyLivingFragment livingFragment;
    private RadioButton livingRadio;
    private RadioButton courseRadio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, because window features cannot be
        // requested once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_my_course_living);
        bindViews();
        bindListeners();

        fragmentManager = getSupportFragmentManager();
        // These are non-null only when the activity is recreated with the fragments still
        // attached.
        livingFragment = (MyLivingFragment) fragmentManager.findFragmentByTag("living");
        courseFragment = (MyCourseFragment) fragmentManager.findFragmentByTag("course");
        setupWindowInsets();
    }

    private void setupWindowInsets() {
        // Tab 0 is always the start; its radio is checked here because showTab only handles
        // fragments.
        showTab(0);
        livingRadio.setChecked(true);
    }

    private void bindViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        livingRadio =  (RadioButton) findViewById(R.id.rb_my_living);
        courseRadio= (RadioButton) findViewById(R.id.rb_my_course);
    }

    private void bindListeners() {
        livingRadio.setOnClickListener(this);
        courseRadio.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_my_living:
                showTab(0);
                break;
            case R.id.rb_my_course:
                showTab(1);
                break;
        }
    }

    /**
     * An index other than 0 or 1 hides both fragments and shows neither.
     */
    private void showTab(int tab) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        switch (tab) {
            case 0:
                if (livingFragment == null) {
                    livingFragment = new MyLivingFragment();
                    transaction.add(R.id.content, livingFragment, "living");
                } else {
                    transaction.show(livingFragment);
                }
                break;
            case 1:
                if (courseFragment == null) {
                    courseFragment = new MyCourseFragment();
                    transaction.add(R.id.content, courseFragment, "course");
                } else {
                    transaction.show(courseFragment);
                }
                break;
        }
        transaction.commit();
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        // Fragments never created are skipped, since hiding a null fragment is not allowed.
        if (courseFragment != null) {
            transaction.hide(courseFragment);
        }
        if (livingFragment != null) {
            transaction.hide(livingFragment);
        }
    }
}
