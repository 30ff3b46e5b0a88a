/*
 * Offers the two kinds of topic before creation starts. The no-title choice calls
 * TopicCreateActivity.invoke with 201 and the title choice calls it with 200. The activity
 * registers with EventBus and finishes itself when activity_finish arrives, which
 * TopicSelectGroupActivity posts after a topic is created.
 */
package com.aldator.talicaiclient_;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.domain.EventType;

import de.greenrobot.event.EventBus;

public class TopicTypeSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_topic_type);
        initView();
        EventBus.getDefault().register(this);
        setTitle("选择要创建话题类型");
        initSubViews();
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        ((TextView)findViewById(R.id.tv_type1_desc)).setText("晒、秀、打卡和动态等短内容\n#9月开支&10月收益\n#你会买 iPhone 7 吗");
        findViewById(R.id.tv_create_no_title).setOnClickListener(this);
        findViewById(R.id.tv_create_has_title).setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.tv_create_no_title:
                TopicCreateActivity.invoke(this,201);
                break;
            case R.id.tv_create_has_title:
                TopicCreateActivity.invoke(this,200);
                break;
        }
    }
    /**
     * Only activity_finish is handled, and other EventType values are ignored.
     */
    public void onEventMainThread(EventType eventType){
        switch (eventType){
            case activity_finish:
                this.finish();
                break;
        }
    }
}
