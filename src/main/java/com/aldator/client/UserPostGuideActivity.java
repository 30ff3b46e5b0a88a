/*
 * Second guide step, which reads the type chosen in UserGuideActivity from shared preferences. It
 * offers registration and login, or a way to the home page for a logged-in user. A logged-in click
 * posts goto_home, which UserGuideActivity also handles by finishing, then routes to the home page
 * and finishes this page. Otherwise the register or login screen opens on top. Each click is
 * reported to the statistics tracker with an action, a page and a guide URL, and the page finishes
 * on login or registration events.
 */
package com.aldator.client;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GuideHotContent;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.GuideApi;
import app.util2.ActivityHelper;

import java.util.HashMap;

public class UserPostGuideActivity extends BaseActivity {

    private Button bt_guide_regist;
    private TextView tv_login_dic;

    private GuideHotContent guidePost;

    /**
     * Sends the stored guide type to the guide choice request; its callbacks take no action on the
     * result.
     */
    private void getGuidePost() {
        int guideType = AldatorApplication.getSharedPreferencesInt("guide_type");

        GuideApi.getGuideChoiceMap(guideType, new TypedCallback<HashMap<String, Object>>() {
            @Override
            public void onFailure(int errorCode, ErrorInfo error) {

            }

            @Override
            public void onSuccess(int responseCode, HashMap<String, Object> response) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Only the logged-in case changes the layout: the button text switches and the login text is
     * hidden, so the login branch of onClick is reachable only when logged out.
     */
    private void ifShow() {
        if (AldatorApplication.isLogin()) {
            bt_guide_regist.setText("进入首页查看");
            tv_login_dic.setVisibility(View.GONE);
        }
    }

    private void initView() {
        bt_guide_regist = (Button) this.findViewById(R.id.bt_guide_regist);
        bt_guide_regist.setOnClickListener(this);
        tv_login_dic = (TextView) this.findViewById(R.id.tv_login_dic);
        tv_login_dic.setOnClickListener(this);

        ifShow();
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        String action = null;
        String page = null;
        String pageUrl = "newbie_guide_page2://" + (AldatorApplication.getSharedPreferencesInt("guide_type") + 1);
        if (v.getId() == R.id.bt_guide_regist) {
            if (AldatorApplication.isLogin()) {
                EventBus.getDefault().post(EventType.goto_home);
                ARouter.getInstance().build("/main/homepage").navigation();

                AldatorApplication.setSharedPreferences("islogin_home", true);
                AldatorApplication.setSharedPreferences("guide_user", true);
                getGuidePost();
                finish();
                action = "newbie_view";
                page = "homepage";
            } else {
                ActivityHelper.startActivityWithSlide(this, RegistActivity.class);
                action = "newbie_register";
                page = "register_page";
            }
        } else if (v.getId() == R.id.tv_login_dic) {
            ActivityHelper.startActivityWithSlide(this, LoginActivity.class);
            AldatorApplication.setSharedPreferences("islogin_home", true);
            action = "newbie_login";
            page = "login_page";
        }
        // action and page stay null if the click came from any other view.
        StatisticsTracker pageTracker = StatisticsTracker.getInstance(getApplicationContext());
        pageTracker.trackEvent(AldatorApplication.getStatSource(), action, page, pageUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_post);
        guidePost = (GuideHotContent) getIntent().getSerializableExtra("guidePost");
        guidePost = new GuideHotContent();
        // Registered until onDestroy so onEventMainThread receives login and registration events.
        EventBus.getDefault().register(this);
        initView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * goto_home is absent from this list because the home path in onClick finishes the page
     * itself.
     */
    public void onEventMainThread(EventType event) {
        if (event == EventType.login_success || event == EventType.regist_success || event == EventType.regist_success_three) {
            finish();
        }
    }
}
