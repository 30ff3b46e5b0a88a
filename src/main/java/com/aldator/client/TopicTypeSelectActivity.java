/*
 * Offers two kinds of topic and opens the create-topic route with the matching type code. The
 * activity stays registered on the EventBus, so the activity_finish event posted by
 * TopicSelectGroupActivity after a topic is created closes it as well.
 */
package com.aldator.client;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.domain.EventType;

import de.greenrobot.event.EventBus;

import app.util2.RouteNavigator;

public class TopicTypeSelectActivity extends BaseActivity {

	private void initView(){
		TextView tvTip = (TextView) findViewById(R.id.tv_type1_desc);
		tvTip.setText("晒、秀、打卡和动态等短内容\n#9月开支&10月收益\n#你会买 iPhone 7 吗");
		View tvNoTitle = findViewById(R.id.tv_create_no_title);
		View tvHasTitle = findViewById(R.id.tv_create_has_title);
		tvNoTitle.setOnClickListener(this);
		tvHasTitle.setOnClickListener(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_create_no_title:
				// topic type without a title
				RouteNavigator.openCreateTopic(201);
				break;
			case R.id.tv_create_has_title:
				// topic type with a title
				RouteNavigator.openCreateTopic(200);
				break;
			default:
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_topic_type);
		initView();
		EventBus.getDefault().register(this);
		setTitle("选择要创建话题类型");
		initSubViews();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(EventType event){
		// Other EventType values are ignored; only activity_finish closes this screen.
		if(event == EventType.activity_finish){
			TopicTypeSelectActivity.this.finish();
		}
	}
}
