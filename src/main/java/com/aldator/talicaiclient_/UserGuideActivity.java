/*
 * Shows a guide screen with four user-type buttons, fills their labels and type codes from a
 * portal request, and passes the chosen type on to UserPostGuideActivity. initView wires the views
 * and seeds the type list with 1 to 4, so clicks made before the response still have codes, and
 * then sends the request. setData replaces the labels and codes in button order, and onClick reads
 * the list by index, so that order must match the buttons. The activity stays registered on
 * EventBus from onCreate to onDestroy and finishes itself on login, registration or go-home
 * events.
 */
package com.aldator.talicaiclient_;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GuideHotContent;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.GuideApi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.aldator.statistics.tracker.StatisticsTracker;

@Deprecated
public class UserGuideActivity extends BaseActivity{
    private TextView tv_aldator_account;
    private RelativeLayout rl_guide_loading;
    private Button bt_user_state1,bt_user_state2,bt_user_state3,tv_user_state4;
    /**
     * Type codes indexed 0 to 3 in the order bt_user_state1, bt_user_state2, bt_user_state3,
     * tv_user_state4; after initView it always holds four entries.
     */
    private  List<Integer> type;
    private GuideHotContent guideCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        // Registration must be paired with the unregister in onDestroy, or the bus keeps
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView(){
        rl_guide_loading = (RelativeLayout) findViewById(R.id.rl_guide_loading);
        tv_aldator_account = (TextView) findViewById(R.id.tv_aldator_account);
        bt_user_state1 = (Button) findViewById(R.id.bt_user_state1);
        bt_user_state1.setOnClickListener(this);
        bt_user_state2 = (Button) findViewById(R.id.bt_user_state2);
        bt_user_state2.setOnClickListener(this);
        bt_user_state3 = (Button) findViewById(R.id.bt_user_state3);
        bt_user_state3.setOnClickListener(this);
        tv_user_state4 = (Button) findViewById(R.id.tv_user_state4);
        tv_user_state4.setOnClickListener(this);
        // Default codes 1 to 4 stay in effect until setData runs; because onError does nothing, a
        // failed request leaves these defaults and the layout's button labels in place.
        type = new ArrayList<>();
        type.add(1);
        type.add(2);
        type.add(3);
        type.add(4);
        guideCategory = new GuideHotContent();
        requestServer_portal();
    }

    /**
     * 请求接口获取
     */
    private void requestServer_portal() {
        GuideApi.getPortal(new ResponseCallback<HashMap<String, Object>>() {
            @Override
            public void onSuccess(int statusCode, HashMap<String, Object> responses) {
                // The response must hold a non-null "total" and a "datas" array of at least four
                // objects, each with a String "content" and an Integer "type"; otherwise setData
                // throws on the missing value, the short array or a failed cast.
                setData(responses);
            }

            @Override
            public void onError(int statusCode, ErrorInfo info) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void setData(HashMap<String, Object> responses) {
        tv_aldator_account.setText(responses.get("total").toString());
        JSONArray datas = (JSONArray) responses.get("datas");
        JSONObject o_1 = (JSONObject) datas.get(0);
        JSONObject o_2 = (JSONObject) datas.get(1);
        JSONObject o_3 = (JSONObject) datas.get(2);
        JSONObject o_4 = (JSONObject) datas.get(3);
        bt_user_state1.setText((String) o_1.get("content"));
        bt_user_state2.setText((String) o_2.get("content"));
        bt_user_state3.setText((String) o_3.get("content"));
        tv_user_state4.setText((String) o_4.get("content"));
        // The list is cleared and refilled in button order, so index i always belongs to the i-th
        // button, just as onClick expects.
        type.clear();
        type.add((Integer) o_1.get("type"));
        type.add((Integer) o_2.get("type"));
        type.add((Integer) o_3.get("type"));
        type.add((Integer) o_4.get("type"));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The value 1 is only used when the clicked view matches no case, and that click is still
        // tracked below.
        int guide_type = 1;
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.bt_user_state1:
                guide_type = type.get(0);
                requestServer(guide_type);
                break;
            case R.id.bt_user_state2:
                guide_type = type.get(1);
                requestServer(guide_type);
                break;
            case R.id.bt_user_state3:
                guide_type = type.get(2);
                requestServer(guide_type);
                break;
            case R.id.tv_user_state4:
                guide_type = type.get(3);
                requestServer(guide_type);
                break;
        }
        StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "choose_user_type","newbie_guide_page2://"+(guide_type+1),"newbie_guide_page1");
    }

    private void requestServer(int type_id) {
        intentToPost(type_id);
    }

    /**
     * EventBus calls this on the main thread because of the method name. It sets both course flags
     * before finishing, so the next screens see them.
     */
    public void onEventMainThread(EventType eventType){
        if (eventType == EventType.login_success
                || eventType == EventType.regist_success
                || eventType == EventType.goto_home
                || eventType == EventType.regist_success_three) {
            AldatorApplication.setSharedPreferences("noshow_course", true);
            AldatorApplication.setSharedPreferences("my_course_show", true);
            finish();
        }
    }

    /**
     * The type is sent as an extra and is also stored under "guide_type". UserPostGuideActivity
     * reads the stored value back for its tracking label and its post request.
     */
    private void intentToPost(int type_id){
        Intent intent = new Intent(this,UserPostGuideActivity.class);
        intent.putExtra("guide_type",type_id);//主要参数传递
        AldatorApplication.setSharedPreferencesInt("guide_type",type_id);//持久化同时保存
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
