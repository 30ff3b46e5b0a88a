/*
 * Switches between two fragments in one container: MyGroupFragment at index 0, selected by the
 * join_group button, and RecommendGroupFragment at index 1, selected by the all_group button. Both
 * fragments are added with tags and looked up by those tags in onCreate, so a recreated activity
 * reuses them instead of adding them a second time. When a MyGroupFragment class object is posted
 * on EventBus, the activity switches to the recommended tab.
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
import com.aldator.fragment.MyGroupFragment;
import com.aldator.fragment.RecommendGroupFragment;

import de.greenrobot.event.EventBus;

/**
 * 小组
 *
 */
@Deprecated
public class NewGroupActivity extends BaseActivity implements View.OnClickListener {

    /**
     * A public constant holding the boxed Integer 20, typed as Object.
     */
    public static final Object LOGOUT_SUCESS = 20;

    private RadioButton all_group,join_group;

    private RecommendGroupFragment allGroupFragment;
    
    private MyGroupFragment myGroupFragment;

    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,false);
        EventBus.getDefault().register(this);
        // This runs after super.onCreate but still before setContentView, the point up to which
        // window features can be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        setContentView(R.layout.new_group);
        initView();
        fragmentManager = getSupportFragmentManager();
        // Fragments the FragmentManager restored are found again here by tag; both fields stay
        // null on a first launch.
        myGroupFragment = (MyGroupFragment) fragmentManager.findFragmentByTag("myGroupFragment");
        allGroupFragment = (RecommendGroupFragment) fragmentManager.findFragmentByTag("allGroupFragment");
        
        //默认显示我的小组列表
        setTabSelection(0);
    }

    private void initView() {

        all_group = (RadioButton) findViewById(R.id.all_group);
        join_group = (RadioButton) findViewById(R.id.join_group);
        initListener();
    }


    private void initListener() {

        all_group.setOnClickListener(this);
        join_group.setOnClickListener(this);
    }


    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.join_group:
                // The join_group button maps to index 0 and the all_group button maps to index 1,
                // the reverse of the order in which the fields are declared.
                setTabSelection(0);
                break;
            case R.id.all_group:
                setTabSelection(1);
                break;
            default:
                break;
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示我加入的小组，1表示推荐小组。
     */
    private void setTabSelection(int index) {



        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况

        hideFragments(transaction);
        switch (index) {
            case 0:
                // 显示我加入的小组
                if (myGroupFragment == null) {
                    // 如果myGroupFragment为空，则创建一个并添加到界面上
                    myGroupFragment = new MyGroupFragment();
                    // The tag passed here must match the one used with findFragmentByTag in
                    // onCreate, or a restored fragment would not be found and a second copy would
                    // be added.
                    transaction.add(R.id.others_content, myGroupFragment, "myGroupFragment");
                } else {
                    // 如果myGroupFragment不为空，则直接将它显示出来
                    transaction.show(myGroupFragment);
                }
                break;
                
            case 1:
                // 显示推荐小组
                if (allGroupFragment == null) {
                    // 如果allGroupFragment为空，则创建一个并添加到界面上
                    allGroupFragment = new RecommendGroupFragment();
                    transaction.add(R.id.others_content, allGroupFragment, "allGroupFragment");
                } else {
                    // 如果allGroupFragment不为空，则直接将它显示出来
                    transaction.show(allGroupFragment);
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
        if (allGroupFragment != null) {
            // Hiding both fragments first means only the tab chosen in this transaction is visible
            // after the commit.
            transaction.hide(allGroupFragment);
        }
        
        if (myGroupFragment != null) {
            transaction.hide(myGroupFragment);
        }
    }

    @Override
    protected void onDestroy() {
       super.onDestroy();
       EventBus.getDefault().unregister(this);
    }
    
    public void onEventMainThread(Class<?> cls){
        // The posted event is a Class object. Only MyGroupFragment.class switches to the
        // recommended tab and checks its button; setChecked does not fire the click listener, so
        // only one transaction runs.
        if (cls == MyGroupFragment.class) {
            setTabSelection(1);
            all_group.setChecked(true);
        }
    }
}
