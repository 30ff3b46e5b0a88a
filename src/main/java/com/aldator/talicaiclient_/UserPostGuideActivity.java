/*
 * Second guide screen. It offers registration or login to guests and a way to the home tab to
 * logged-in users, and it tracks each choice. The guide type picked on the previous screen is read
 * from shared preferences under "guide_type", both for the tracking label and for the follow-up
 * request. EventBus registration runs from onCreate to onDestroy. The screen closes after login or
 * registration succeed, and it posts goto_home so that the first guide screen closes as well.
 */
package com.aldator.talicaiclient_;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GuideHotContent;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.GuideApi;
import com.aldator.utils.ActivityUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import com.aldator.statistics.tracker.StatisticsTracker;

public class UserPostGuideActivity extends BaseActivity{
    private Button bt_guide_regist;
    private TextView tv_login_dic;
    private GuideHotContent guidePost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_post);
        guidePost = (GuideHotContent) getIntent().getSerializableExtra("guidePost");
        guidePost = new GuideHotContent();
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView(){
        bt_guide_regist = (Button) findViewById(R.id.bt_guide_regist);
        bt_guide_regist.setOnClickListener(this);
        tv_login_dic = (TextView) findViewById(R.id.tv_login_dic);
        tv_login_dic.setOnClickListener(this);
        ifShow();
    }
    /**
     * Login state is checked once, when the views are built. A logged-in user gets a home label on
     * the main button and no login link, so the tv_login_dic branch of onClick is only reachable
     * for guests.
     */
    private void ifShow(){
        if(AldatorApplication.isLogin()){
            bt_guide_regist.setText("进入首页查看");
            tv_login_dic.setVisibility(View.GONE);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        String eventName = null;
        VdsAgent.onClick(this, v);
        String eventCategory = null;
        String eventLabel = "newbie_guide_page2://"+(AldatorApplication.getSharedPreferencesInt("guide_type")+1);

        switch (v.getId()){

            case R.id.bt_guide_regist:

                // Login is checked again at click time, so a user who logged in after ifShow ran
                // still takes the home branch, even though the label did not change.
                if(AldatorApplication.isLogin()){

                    eventCategory = "newbie_view";
                    eventName="homepage";

                    // UserGuideActivity finishes on goto_home, but this activity's own handler
                    // ignores that event, so this screen closes through the explicit finish()
                    // below.
                    EventBus.getDefault().post(EventType.goto_home);
                    ActivityNavigator.open(this,MainTabActivity.class);
                    AldatorApplication.setSharedPreferences("islogin_home",true);
                    AldatorApplication.setSharedPreferences("guide_user",true);
                    // Sends the stored guide type. All of its callbacks are empty, so neither the
                    // result nor an error changes anything on screen.
                    getGuidePost();
                    finish();
                }else{
                    eventCategory = "newbie_register";
                    eventName="register_page";
                    ActivityNavigator.open(this, RegistActivity.class);
                }
                break;
            case R.id.tv_login_dic:
                eventCategory = "newbie_login";
                eventName="login_page";
                ActivityNavigator.open(this, LoginActivity.class);
                // This screen stays open behind the login page until a login_success event reaches
                // onEventMainThread.
                AldatorApplication.setSharedPreferences("islogin_home",true);
                break;
        }
        // If the view matches neither case, the category and name are still null when tracked.
        StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(),eventCategory,eventName,eventLabel);
    }
    private void getGuidePost(){
        GuideApi.getGuidePost(AldatorApplication.getSharedPreferencesInt("guide_type"),new ResponseCallback<HashMap<String, Object>>() {
            @Override
            public void onSuccess(int statusCode, HashMap<String, Object> response) {

            }

            @Override
            public void onError(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
    public void onEventMainThread(EventType eventType){
        if (eventType == EventType.login_success
                || eventType == EventType.regist_success
                || eventType == EventType.regist_success_three) {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
