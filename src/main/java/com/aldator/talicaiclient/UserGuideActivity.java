/*
 * First step of the new-user guide, showing four buttons, each standing for a user type, and a
 * count of people. The buttons start mapped to types 1 to 4. bindGuideData replaces their labels
 * and types when GuideService returns content through GuideContentCallback. A click stores the
 * chosen type, opens UserPostGuideActivity, then logs the choice. Login, registration or go-home
 * events on the EventBus set two stored flags and close this screen; registration in onCreate is
 * undone in onDestroy.
 */
package com.aldator.talicaiclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.GuideHotContent;
import com.aldator.network.service.GuideService;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.ActivityTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 引导首页
 *
 */
public class UserGuideActivity extends BaseActivity {

   
    private RelativeLayout guideLayout;//父布局
    private TextView totalText;//人数
    private Button typeButton1;//目标一
    private Button typeButton2;//目标二
    private Button typeButton3;//目标三
    private Button typeButton4;//目标四
    /**
     * Index i holds the type of button i+1, so the list must keep exactly four entries in button
     * order.
     */
    private List<Integer> typeIds;//目标type id
    private GuideHotContent guideContent;//引导页数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        EventBus.getDefault().register(this);
        setupWindowInsets();
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.trackActivity(this);
	}

    private void setupWindowInsets(){
        guideLayout = (RelativeLayout) findViewById(R.id.layout_guide);
        totalText = (TextView) findViewById(R.id.layout_guide_total);
        typeButton1 = (Button) findViewById(R.id.layout_guide_button_one);
        typeButton1.setOnClickListener(this);
        typeButton2 = (Button) findViewById(R.id.layout_guide_button_two);
        typeButton2.setOnClickListener(this);
        typeButton3 = (Button) findViewById(R.id.layout_guide_button_three);
        typeButton3.setOnClickListener(this);
        typeButton4 = (Button) findViewById(R.id.layout_guide_button_four);
        typeButton4.setOnClickListener(this);

        // These defaults let the buttons work before, or without, a server reply.
        typeIds = new ArrayList<>();
        typeIds.add(1);
        typeIds.add(2);
        typeIds.add(3);
        typeIds.add(4);
        
        guideContent = new GuideHotContent();
        loadGuideContent();
    }
    
    private void loadGuideContent(){
    	// The callback is given this activity so it can call bindGuideData.
    	GuideService.fetchGuideContent(new GuideContentCallback(this));
    }
    
    /**
     * Expects "total" and a "datas" array with at least four entries, each holding a String
     * "content" and an Integer "type". Fewer entries throw an index error, and other value types
     * throw a cast error. Not private, so GuideContentCallback, which gets this activity, can hand
     * it the reply.
     */
    public void bindGuideData(HashMap<String,Object> data){
    	// A missing "total" throws here, before any button changes.
    	totalText.setText(data.get("total").toString());
    	JSONArray contentList = (JSONArray) data.get("datas");
    	JSONObject o = (JSONObject)contentList.get(0);
    	JSONObject o2 = (JSONObject)contentList.get(1);
    	JSONObject o3 = (JSONObject)contentList.get(2);
    	JSONObject o4 = (JSONObject)contentList.get(3);
    	
    	typeButton1.setText((String)o.get("content"));
    	typeButton2.setText((String)o2.get("content"));
    	typeButton3.setText((String)o3.get("content"));
    	typeButton4.setText((String)o4.get("content"));
    	
    	// The list is cleared and refilled in button order, so the indexes read in onClick stay
    	// aligned.
    	typeIds.clear();
    	typeIds.add((Integer)o.get("type"));
    	typeIds.add((Integer)o2.get("type"));
    	typeIds.add((Integer)o3.get("type"));
    	typeIds.add((Integer)o4.get("type"));
    }

    @Override
    public  void onClick(View v) {
        // Stays 1 only when the clicked view is none of the four buttons; the event is still
        // logged then.
        int selectedType = 1;
        switch (v.getId()){
            case R.id.layout_guide_button_one:
                selectedType = this.typeIds.get(0);
                onGuideSelected(selectedType);
                break;
            case R.id.layout_guide_button_two:
            	selectedType = this.typeIds.get(1);
            	onGuideSelected(selectedType);
                break;
            case R.id.layout_guide_button_three:
            	selectedType = this.typeIds.get(2);
            	onGuideSelected(selectedType);
                break;
            case R.id.layout_guide_button_four:
            	selectedType = this.typeIds.get(3);
            	onGuideSelected(selectedType);
                break;
        }
        
        StatisticsTracker.getInstance(this.getApplicationContext()).trackEvent(AldatorApplication.getSessionId(),"choose_user_type","newbie_guide_page2://"+(selectedType+1),"newbie_guide_page1");


    }

    private void onGuideSelected(int type){
        openPostGuide(type);
    }
    
    
    public void onEventMainThread(EventType event){
    	// Closes once the user logs in, registers or heads home from the next screen, so this
    	// screen does not stay under them.
    	if (event == EventType.login_success || event == EventType.regist_success || event == EventType.goto_home || event == EventType.regist_success_three){
            AldatorApplication.putBoolean("noshow_course", true);
            AldatorApplication.putBoolean("my_course_show", true);
            finish();
        }
    }


    /**
     * post guide
     * @param type
     */
    private void openPostGuide(int type){
        Intent intent = new Intent(this,UserPostGuideActivity.class);
        intent.putExtra("guide_type", type);
        // The type is also saved in app storage, where UserPostGuideActivity reads it for its log
        // entry and its type report.
        AldatorApplication.putInt("guide_type", type);
        startActivity(intent);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}



}
