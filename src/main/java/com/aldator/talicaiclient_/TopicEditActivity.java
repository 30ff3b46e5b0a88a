/*
 * Edits an existing topic's name and description. onCreate reads the topic id and current texts
 * from the intent and fills the fields with the name locked. It then asks TopicService whether the
 * name may change and unlocks the field only on a positive answer. On submit the values are
 * checked: unchanged values just close the screen, otherwise updateTopic is called. On success, a
 * TopicDetailActivity.TopicInfoEvent carrying the updated topic and its id is posted on EventBus
 * before the screen closes.
 */
package com.aldator.talicaiclient_;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.domain.gen.TopicInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.TopicService;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class TopicEditActivity extends BaseActivity {

    private EditText et_topic_name, et_topic_description;
    /**
     * The original texts from the intent, used to detect "nothing changed" and whether the name
     * differs.
     */
    private String topicName, topicContent;
    private long mTopicId;
    /**
     * Stays false until the server answers, and stays false if that call fails.
     */
    private boolean isCanEditTitle;

    /**
     * The context must be an Activity because of the cast below; the topic id travels under the
     * "groupId" key.
     */
    public static void invoke(Context context, long topicId, String name, String content) {
        Intent intent = new Intent(context, TopicEditActivity.class);
        intent.putExtra("groupId", topicId);
        intent.putExtra("topicName", name);
        intent.putExtra("topicContent", content);
        ((Activity) context).startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Unboxing requires the extras that invoke puts; a missing id would fail here.
        mTopicId = (Long) extras.get("groupId");
        topicName = (String) extras.get("topicName");
        topicContent = (String) extras.get("topicContent");
        setContentView(R.layout.activity_topic_edit);
        initSubViews();
        initView();
        getCanEditTopicTitle();
    }

    private void getCanEditTopicTitle() {
        TopicService.getCanEditTitle(mTopicId, new ResponseCallback<HashMap<String, Boolean>>() {
            @Override
            public void onSuccess(int code, HashMap<String, Boolean> booleanHashMap) {
                // The reply must contain "can_edit_name", since a missing value cannot be unboxed
                // to the boolean field.
                isCanEditTitle = booleanHashMap.get("can_edit_name");
                if (!isCanEditTitle) {
                    // Removing the key listener blocks typing as well as disabling the field.
                    et_topic_name.setKeyListener(null);
                }
                et_topic_name.setEnabled(isCanEditTitle);
            }

            @Override
            public void onError(int code, ErrorInfo error) {

            }
        });
    }

    private void initView() {

        //点击完成
        findViewById(R.id.tv_next).setOnClickListener(this);

        et_topic_description = (EditText) findViewById(R.id.et_topic_description);
        et_topic_name = (EditText) findViewById(R.id.et_topic_name);
        et_topic_name.setText(topicName);
        // Locked by default; only a positive server reply enables it.
        et_topic_name.setEnabled(false);
        et_topic_description.setText(topicContent);
        et_topic_description.requestFocus();
        // Places the cursor after the existing description; topicContent must be non-null.
        et_topic_description.setSelection(topicContent.length());
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_next: { //点击完成
                // This local topicName shadows the field, so this.topicName below still means the
                // original name.
                String topicName = et_topic_name.getText().toString().trim();
                String topicIntroduction = et_topic_description.getText().toString().trim();
                boolean check = createCheck(topicName, topicIntroduction);
                if (check) {
                    PromptManager.showLoadingDialog(this, true);
                    // A new name is sent only when editing is allowed and the text differs: an
                    // unchanged "Funds" with edits allowed, or any name when not allowed, is sent
                    // as an empty string.
                    if (isCanEditTitle && !topicName.equals(this.topicName)) {
                    } else {
                        topicName = "";
                    }
                    TopicService.updateTopic(mTopicId, topicName, topicIntroduction, "", new ResponseCallback<TopicInfo>() {
                        @Override
                        public void onSuccess(int code, TopicInfo result) {
                            // The loading dialog shown before the request is dismissed on both
                            // success and error.
                            PromptManager.dismissProgressDialog();
                            // The detail screen can update from this event, matching it by
                            // topicId.
                            TopicDetailActivity.TopicInfoEvent event = new TopicDetailActivity.TopicInfoEvent(new TopicInfoExt(result));
                            event.topicId = mTopicId;
                            EventBus.getDefault().post(event);
                            TopicEditActivity.this.finish();
                        }

                        @Override
                        public void onError(int code, ErrorInfo error) {
                            PromptManager.dismissProgressDialog();
                            PromptManager.showAppToast(TopicEditActivity.this, error.getMessage());

                        }
                    });
                }
                break;
            }
        }
    }

    public boolean keywordValidate(String keyword) {
        boolean validate = false;
        String[] words = this.getResources().getStringArray(R.array.send_letter_prohibitedwords);
        if (null != words) {
            for (int i = 0; i < words.length; i++) {
                if (keyword.contains(words[i])) {
                    return validate;
                }
            }
        }
        return true;
    }

    /**
     * Same title rules as topic creation, then a no-change check. Unchanged name and description
     * close the screen and return false, so no request is sent.
     */
    private boolean createCheck(String title, String titleDescribe) {
        boolean isParameterLegal = false;
        if (title.length() < 4) {
            PromptManager.showNetworkToast(this, R.string.topic_title_count_toast);
        } else if (title.length() > 20) {
            PromptManager.showNetworkToast(this, R.string.topic_title_length_toast);
        } else if (title.contains("#")) {
            PromptManager.showNetworkToast(this, R.string.topic_title_symbol_toast);
        } else if (!keywordValidate(title + titleDescribe)) {
            PromptManager.showNetworkToast(getApplicationContext(), R.string.topic_title_violate_toast);
        } else if (title.equals(topicName) && titleDescribe.equals(topicContent)) {
            finish();
        } else {
            isParameterLegal = true;
        }
        return isParameterLegal;
    }

}
