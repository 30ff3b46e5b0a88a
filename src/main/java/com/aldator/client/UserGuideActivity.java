/*
 * Shows four guide choices and fills their labels and matching type values from the guide portal
 * request. A click stores the chosen type and opens UserPostGuideActivity. The type list and the
 * buttons stay aligned by position, with indexes 0 to 3 matching bt_user_state1 to tv_user_state4.
 * The page is registered on EventBus between onCreate and onDestroy and finishes when a login,
 * registration or go-home event arrives.
 */
package com.aldator.client;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GuideHotContent;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.GuideApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Deprecate
 */
@Deprecated
public class UserGuideActivity extends BaseActivity {
    private TextView tv_aldator_account;
    private Button tv_user_state4;
    private Button bt_user_state3;
    private Button bt_user_state2;
    private Button bt_user_state1;
    private RelativeLayout rl_guide_loading;

    private GuideHotContent guideCategory;
    /**
     * Type value per button by position; it starts as 1 to 4, so clicks made before or without a
     * portal response use those defaults.
     */
    private List<Integer> type;

    private void initView() {
        rl_guide_loading = (RelativeLayout) this.findViewById(R.id.rl_guide_loading);
        tv_aldator_account = (TextView) this.findViewById(R.id.tv_aldator_account);
        bt_user_state1 = (Button) this.findViewById(R.id.bt_user_state1);
        bt_user_state1.setOnClickListener(this);
        bt_user_state2 = (Button) this.findViewById(R.id.bt_user_state2);
        bt_user_state2.setOnClickListener(this);
        bt_user_state3 = (Button) this.findViewById(R.id.bt_user_state3);
        bt_user_state3.setOnClickListener(this);
        tv_user_state4 = (Button) this.findViewById(R.id.tv_user_state4);
        tv_user_state4.setOnClickListener(this);
        type = new ArrayList<Integer>();
        type.add(1);
        type.add(2);
        type.add(3);
        type.add(4);
        guideCategory = new GuideHotContent();
        requestServer_portal();
    }

    private void intentToPost(int type) {
        Intent intent = new Intent(this, UserPostGuideActivity.class);
        intent.putExtra("guide_type", type);
        // Also written to shared preferences, where UserPostGuideActivity reads guide_type.
        AldatorApplication.setSharedPreferencesInt("guide_type", type);
        startActivity(intent);
    }


    private void requestServer(int id) {
        intentToPost(id);
    }

    private void requestServer_portal() {
        GuideApi.getGuidePortal(new TypedCallback<HashMap<String, Object>>() {
            // On failure the labels keep their layout text and type keeps its defaults.
            @Override
            public void onFailure(int errorCode, ErrorInfo error) {

            }

            @Override
            public void onSuccess(int responseCode, HashMap<String, Object> response) {
                setData(response);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Expects "total" to be non-null and "datas" to hold at least four JSON objects with "content"
     * and "type"; fewer entries throw at ar.get, and entry order decides which button gets which
     * label and type.
     */
    private void setData(HashMap<String, Object> data) {
        tv_aldator_account.setText(data.get("total").toString());
        JSONArray ar = (JSONArray) data.get("datas");
        JSONObject obj1 = (JSONObject) ar.get(0);
        JSONObject obj2 = (JSONObject) ar.get(1);
        JSONObject obj3 = (JSONObject) ar.get(2);
        JSONObject obj4 = (JSONObject) ar.get(3);
        bt_user_state1.setText((String) obj1.get("content"));
        bt_user_state2.setText((String) obj2.get("content"));
        bt_user_state3.setText((String) obj3.get("content"));
        tv_user_state4.setText((String) obj4.get("content"));
        // Cleared and refilled in button order so type.get(i) matches the i-th button.
        type.clear();
        type.add((Integer) obj1.get("type"));
        type.add((Integer) obj2.get("type"));
        type.add((Integer) obj3.get("type"));
        type.add((Integer) obj4.get("type"));
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        int currentPage = 1;
        if (v.getId() == R.id.bt_user_state1) {
            currentPage = type.get(0);
            requestServer(currentPage);
        } else if (v.getId() == R.id.bt_user_state2) {
            currentPage = type.get(1);
            requestServer(currentPage);
        } else if (v.getId() == R.id.bt_user_state3) {
            currentPage = type.get(2);
            requestServer(currentPage);
        } else if (v.getId() == R.id.tv_user_state4) {
            currentPage = type.get(3);
            requestServer(currentPage);
        }

        StatisticsTracker pageTracker = StatisticsTracker.getInstance(getApplicationContext());
        pageTracker.trackEvent(AldatorApplication.getStatSource(), "choose_user_type", "newbie_guide_page2://" + (++currentPage), "newbie_guide_page1");

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        // Paired with unregister in onDestroy so events stop reaching this page once it is
        // destroyed.
        EventBus.getDefault().register(this);
        initView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted EventType; the four listed events set
     * both course flags to true before closing, and other events are ignored.
     */
    public void onEventMainThread(EventType event) {
        if (event == EventType.login_success || event == EventType.regist_success || event == EventType.goto_home || event == EventType.regist_success_three) {
            AldatorApplication.setSharedPreferences("noshow_course", true);
            AldatorApplication.setSharedPreferences("my_course_show", true);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
