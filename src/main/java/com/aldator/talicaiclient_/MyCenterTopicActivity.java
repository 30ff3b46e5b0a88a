/*
 * Shows two MyCenterTopicFragment instances, built with arguments 1 and 2, in one container and
 * switches between them with a radio group. Each check change runs one transaction that hides
 * whichever fragments exist, then shows the chosen one or adds it the first time.
 */
package com.aldator.talicaiclient_;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.fragment.MyCenterTopicFragment;

/**
 * 我的话题
 */
public class MyCenterTopicActivity extends BaseActivity {

    private RadioGroup radioGroup;
    private MyCenterTopicFragment myTopicMine;
    private MyCenterTopicFragment myTopicOther;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mycenter_topic);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        initSubViews();
        findView();
        initPage();
    }

    private void findView() {
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
    }

    /**
     * 初始化页面
     */
    private void initPage() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                hideFragment(fragmentTransaction);
                showFragment(checkedId, fragmentTransaction);
                fragmentTransaction.commit();
            }
        });
        // Checking the button fires the listener above, so the first fragment is created as soon
        // as the page is set up.
        radioGroup.check(R.id.rb_my_topic);
    }

    /**
     * An id other than the two topic buttons adds or shows nothing, which leaves both fragments
     * hidden.
     */
    private void showFragment(int checkedId,FragmentTransaction fragmentTransaction) {
        if(checkedId ==R.id.rb_my_topic){
            if(myTopicMine ==null){
                myTopicMine = MyCenterTopicFragment.newInstance(1);
                fragmentTransaction.add(R.id.fl_container,myTopicMine);
            }else{
                fragmentTransaction.show(myTopicMine);
            }
        }else if(checkedId ==R.id.rb_follow_topic){
            if(myTopicOther ==null){
                myTopicOther = MyCenterTopicFragment.newInstance(2);
                fragmentTransaction.add(R.id.fl_container,myTopicOther);
            }else{
                fragmentTransaction.show(myTopicOther);
            }
        }
    }

    /**
     * Null checks are needed because each fragment is created only when its button is first
     * checked.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction){
        if(myTopicMine!=null){
            fragmentTransaction.hide(myTopicMine);
        }
        if(myTopicOther!=null){
            fragmentTransaction.hide(myTopicOther);
        }
    }

}
