/*
 * Collects a new topic's title and description and, once the title passes its checks, hands both
 * with the topic type to TopicSelectGroupActivity for the next step. A live counter shows how many
 * of the 20 allowed title characters remain. The activity is registered on the default EventBus
 * from onCreate to onDestroy and closes itself when an activity_finish event arrives. Every finish
 * also resets the stored "select_group_id" to 0.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

public class TopicCreateActivity extends BaseActivity {
    private View tv_next,ll_topic_start;
    private TextView tv_count;
    private EditText et_content;
    private EditText et_topic_explan;
    /**
     * Read from the "topicType" extra; it is 0 when the screen was opened through the one-argument
     * invoke.
     */
    private int mTopicType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mTopicType = getIntent().getIntExtra("topicType", 0);
        setTitle("创建话题");
        setContentView(R.layout.activity_topic_create);
        initSubViews();
        // initView must run after setContentView because it looks up views in that layout.
        initView();
    }

    /**
     * Puts no type extra, so mTopicType defaults to 0.
     */
    public static void invoke(Context context){
        Intent it = new Intent(context, TopicCreateActivity.class);
        context.startActivity(it);
    }

    public static void invoke(Context context, int topicType){
        Intent it = new Intent(context, TopicCreateActivity.class);
        it.putExtra("topicType", topicType);
        context.startActivity(it);
    }

    public void initView() {
        tv_next = findViewById(R.id.tv_next);
        ll_topic_start = findViewById(R.id.ll_topic_start);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_count = (TextView) findViewById(R.id.tv_count);
        et_topic_explan = (EditText) findViewById(R.id.et_topic_explan);
        tv_next.setOnClickListener(this);
        et_content.addTextChangedListener(textWatcher);
        et_topic_explan.setOnClickListener(this);
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_next: {
                // Offline, only the network toast appears; no title checks run.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    PromptManager.showNetworkToast(this, R.string.prompt_check_network);
                } else {
                    String title = et_content.getText().toString();
                    String topicDescribe = et_topic_explan.getText().toString();
                    boolean check = createCheck(title);
                    if (check) {
                        TopicSelectGroupActivity.invoke(this, title, topicDescribe, mTopicType);
                    }
                    // The keyboard is hidden whether or not the title passed, so the error toast
                    // is not covered.
                    hideSoftInput(et_content);
                }
                break;
            }
        }
    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int mCount = 20; //输入内容最大长度
            int tv_countLen = s.length();
            // The input is not capped here: a 23-character title gives -3, and the counter turns
            // to the warning color; 15 characters give 5 in the normal color.
            int remainings = mCount - tv_countLen;
            tv_count.setText(String.valueOf(remainings));
            if (remainings < 0) {
                tv_count.setTextColor(Color.parseColor("#F8B2C8"));
            } else {
                tv_count.setTextColor(Color.parseColor("#A8A8B7"));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * Checks run in order and only the first failure is toasted: "ab" fails as too short, a
     * 25-character title as too long, and "a#bcd" for its '#' before the prohibited-word check
     * runs.
     */
    private boolean createCheck(String title) {
        boolean isParameterLegal = false;
        if (title.length() < 4) {
            PromptManager.showNetworkToast(this, R.string.topic_title_count_toast);
        } else if (title.length() > 20) {
            PromptManager.showNetworkToast(this, R.string.topic_title_length_toast);
        } else if (title.contains("#")) {
            PromptManager.showNetworkToast(this, R.string.topic_title_symbol_toast);
        } else if (!keywordValidate(title)) {
            PromptManager.showNetworkToast(getApplicationContext(), R.string.topic_title_violate_toast);
        } else {
            isParameterLegal = true;
        }
        return isParameterLegal;
    }


    /**
     * Returns false on the first prohibited word found anywhere in the text as a substring, and
     * true when none matches.
     */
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
     * Lets a later screen in the creation flow close this one by posting activity_finish.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.activity_finish) {
            finish();
        }
    }

    private void hideSoftInput(View view){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * group id 置0
     */
    @Override
    public void finish() {
        // Clears any group picked during this flow so the next creation starts without a
        // selection.
        AldatorApplication.setSharedPreferencesLong("select_group_id", 0L);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
