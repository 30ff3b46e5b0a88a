/*
 * Edits an existing topic's name and description and sends the change to the topic API. onCreate
 * reads the current values from the intent, fills the fields, then asks the server whether the
 * name may be changed. The name field stays disabled unless that answer allows editing. On submit,
 * createCheck validates the trimmed input, a name that cannot change or has not changed is sent
 * empty, and a successful update is posted as a TopicInfoEvent before the screen closes.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.domain.gen.TopicInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.TopicApi;

import java.util.HashMap;

/**
 * 群内编辑话题
 */

public class TopicEditActivity extends BaseActivity{

    /**
     * Topic id, carried in the extra named groupId.
     */
    private long mTopicId;
    private String topicName;
    private String topicContent;
    private EditText et_topic_description;
    private EditText et_topic_name;
    /**
     * False until the server answers, and onClick treats a false value as no rename.
     */
    private boolean isCanEditTitle;

    public static void invoke(Context context, long id, String title, String description){
        Intent it = new Intent(context, TopicEditActivity.class);
        it.putExtra("groupId",id);
        it.putExtra("topicName",title);
        it.putExtra("topicContent",description);
        context.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Unboxing needs the groupId extra to be present. topicContent must also be non-null,
        // because initView takes its length.
        mTopicId = (Long) extras.get("groupId");
        topicName = (String) extras.get("topicName");
        topicContent = (String) extras.get("topicContent");
        setContentView(R.layout.activity_topic_edit);
        initSubViews(false);
        initView();
        // Runs after initView because both of its callbacks change et_topic_name.
        getCanEditTopicTitle();
    }


    private void getCanEditTopicTitle(){

        TopicApi.checkCanEditName(mTopicId, new TypedCallback<HashMap<String,Boolean>>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                et_topic_name.setKeyListener(null);
            }

            @Override
            public void onSuccess(int statusCode, HashMap<String,Boolean> data) {
                // Reads the can_edit_name entry. When it is false, removing the key listener as
                // well as disabling the field blocks typing into the name.
                isCanEditTitle = data.get("can_edit_name");
                if(!isCanEditTitle){
                    et_topic_name.setKeyListener(null);
                }
                et_topic_name.setEnabled(isCanEditTitle);
            }
        });
    }

    private void initView(){
        findViewById(R.id.tv_next).setOnClickListener(this);
        et_topic_description = ((EditText) findViewById(R.id.et_topic_description));
        et_topic_name = ((EditText) findViewById(R.id.et_topic_name));
        et_topic_name.setText(topicName);
        // Kept disabled until the permission check answers.
        et_topic_name.setEnabled(false);
        et_topic_description.setText(topicContent);
        et_topic_description.requestFocus();
        // Puts the cursor after the existing description text.
        et_topic_description.setSelection(topicContent.length());
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v){

        if (v.getId() == R.id.tv_next) {//发送数据和调接口的判断
            final String topicName = et_topic_name.getText().toString().trim();
            String topicDescription = et_topic_description.getText().toString().trim();
            if(createCheck(topicName, topicDescription)){
                PromptManager.showLoadingDialog(this, true);
                // The name is sent empty when renaming is not allowed or the trimmed input equals
                // the original. For example, original Market talk with input "Market talk " gives
                // an empty name.
                String topic_name = (!isCanEditTitle || topicName.equals(this.topicName)) ? "":topicName;
                TopicApi.updateTopic(mTopicId,topic_name, topicDescription, "",new TypedCallback<TopicInfo>() {
                    @Override
                    public void onFailure(int statusCode, ErrorInfo error) {
                        PromptManager.cancelLoadingDialog();
                        PromptManager.showAppToast(TopicEditActivity.this, error.getMessage());
                    }

                    @Override
                    public void onSuccess(int statusCode, TopicInfo data) {
                        PromptManager.cancelLoadingDialog();
                        // Listeners receive the updated topic tagged with mTopicId before this
                        // screen closes.
                        TopicDetailActivity.TopicInfoEvent event = new TopicDetailActivity.TopicInfoEvent(new TopicInfoExt(data));
                        event.topicId = mTopicId;
                        EventBus.getDefault().post(event);
                        TopicEditActivity.this.finish();
                    }
                });
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 创建话题检测
     */
    private boolean createCheck(String topicName, String topicDescription) {
        // Limits apply to the trimmed name: 4 to 20 characters inclusive. So abc fails here, and a
        // 20-character name passes.
        if (topicName.length() < 4) {
            PromptManager.showNetworkToast(this, R.string.topic_title_count_toast);
            return false;
        }else if (topicName.length() > 20) {
            PromptManager.showNetworkToast(this, R.string.topic_title_length_toast);
            return false;
        }else if (topicName.contains("#")) {
            PromptManager.showNetworkToast(this, R.string.topic_title_symbol_toast);
            return false;
        } else if (!keywordValidate(topicName + topicDescription)) {
            PromptManager.showNetworkToast(getApplicationContext(), R.string.topic_title_violate_toast);
            return false;
        }else if(topicName.equals(this.topicName) && topicDescription.equals(this.topicContent)){
            this. finish();
            return false;
        }
        return true;
    }


    /**
     * Returns false at the first prohibited word found as a substring. A null or empty list lets
     * any content through.
     */
    public boolean keywordValidate(String content) {
        String[] filter_list = getResources().getStringArray(R.array.send_letter_prohibitedwords);
        if (filter_list != null) {
            for (int i = 0; i < filter_list.length; i++) {
                if (content.contains(filter_list[i])) {
                    return  false;
                }
            }
        }
        return true;
    }
}
