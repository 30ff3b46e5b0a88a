/*
 * Hosts two group fragments in the content container and switches between them with two radio
 * tabs. showFragment hides whichever fragments exist and then adds or shows the requested one, all
 * in one committed transaction. Fragments are first looked up by tag in onCreate, so instances
 * restored by the FragmentManager are reused instead of being added a second time. An EventBus
 * event carrying MyGroupFragment.class switches the page to the recommend tab.
 */
package com.aldator.talicaiclient;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import com.aldator.fragment.MyGroupFragment;
import com.aldator.fragment.RecommendGroupFragment;

import de.greenrobot.event.EventBus;

/**
 * 已弃用的群组页面
 */
@Deprecated
public class NewGroupActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Typed as Object, so callers must cast it to use it as an int request code.
     */
    public static final Object REQUEST_CODE = Integer.valueOf(20);
    private FragmentManager fragmentManager;
    private RadioButton recommendTab, myGroupTab;
    private MyGroupFragment myGroupFragment;
    private RecommendGroupFragment recommendGroupFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, false);
        EventBus.getDefault().register(this);
        // The window feature has to be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_group);
        // Despite its name, this looks up the two tab buttons and attaches the click listener.
        setupWindowInsets();
        fragmentManager = getSupportFragmentManager();
        myGroupFragment = (MyGroupFragment) fragmentManager.findFragmentByTag("myGroupFragment");
        recommendGroupFragment = (RecommendGroupFragment) fragmentManager.findFragmentByTag("recommendGroupFragment");
        // Position 0 is the my-group fragment, and position 1 is the recommend fragment.
        showFragment(0);
    }

    private void setupWindowInsets() {
        recommendTab = (RadioButton) this.findViewById(R.id.recommendGroup);
        myGroupTab = (RadioButton) this.findViewById(R.id.myGroup);
        setClickListeners();
    }

    private void setClickListeners() {
        recommendTab.setOnClickListener(this);
        myGroupTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myGroup:
                showFragment(0);
                break;
            case R.id.recommendGroup:
                showFragment(1);
                break;
        }
    }


    /**
     * The tag passed to add must match the lookup in onCreate. Any position other than 0 or 1
     * commits a transaction that only hides fragments.
     */
    private void showFragment(int position) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (position) {
            case 0:
                if (myGroupFragment == null) {
                    myGroupFragment = new MyGroupFragment();
                    fragmentTransaction.add(R.id.content, myGroupFragment, "myGroupFragment");
                } else {
                    fragmentTransaction.show(myGroupFragment);
                }
                break;

            case 1:
                if (recommendGroupFragment == null) {
                    recommendGroupFragment = new RecommendGroupFragment();
                    fragmentTransaction.add(R.id.content, recommendGroupFragment, "recommendGroupFragment");
                } else fragmentTransaction.show(recommendGroupFragment);
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * hide all fragments.
     * @param fragmentTransaction
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (recommendGroupFragment != null)
            fragmentTransaction.hide(recommendGroupFragment);
        if (myGroupFragment != null) fragmentTransaction.hide(myGroupFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * showFragment does not touch the radio buttons, so the recommend tab is also checked here to
     * keep the tab state in step with the visible fragment.
     */
    public void onEventMainThread(Class<?> clazzName) {
        if (clazzName == MyGroupFragment.class) {
            showFragment(1);
            recommendTab.setChecked(true);
        }
    }

}
