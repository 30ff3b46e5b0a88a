/*
 * Lets the user edit a financial-goal text of at most 35 characters, prefilled from the launching
 * intent, and sends it to the server. A text watcher keeps a remaining-character counter in step
 * with the field. The save button runs modifyGoal, which checks the text and calls
 * UserApi.createGoal. That callback shows nothing itself: it posts an EventType on EventBus, which
 * this activity receives on the main thread through onEventMainThread. On success the new text
 * goes back to the caller with result code 136 and the screen closes; on failure the message saved
 * in goal_msg is shown, so the activity must stay registered from onCreate to onDestroy.
 */
package com.aldator.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.UserApi;
import app.util2.KeywordFilter;

public class ModifyFinancialGoalActivity extends BaseActivity {

    /**
     * Result code passed to setResult after a successful save, so the caller can tell that the
     * financial_goal extra holds the new text.
     */
    public static final int MODIFY_FINANCIAL_GOAL_SUCCESS = 136;
    /**
     * Server message from the last failed save, read when the fail event arrives; null when the
     * error carried none.
     */
    private String goal_msg;

    private TextView nickname_save;
    private EditText et_financial_goal;

    /**
     * The counter uses this limit, but modifyGoal compares against the literal 35, so the two must
     * be changed together.
     */
    public final int MAX_LENGTH = 35;
    /**
     * Characters left, recomputed on each edit; it becomes negative once the text is longer than
     * MAX_LENGTH.
     */
    public int Rest_Length = MAX_LENGTH;
    private TextView tv_count;
    private String financial_content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改理财目标");
        setContentView(R.layout.modfiy_financial_goal);

        // Current goal from the caller; when absent the field starts empty and the counter shows
        // 35.
        financial_content = getIntent().getStringExtra("financial_content");

        // Registered before any save can start so the success and fail events from createGoal
        // reach onEventMainThread.
        EventBus.getDefault().register(this);
        initSubViews(false);
        initView();
    }

    private void initOnclick() {
        nickname_save.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                modifyGoal();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initView() {
        nickname_save = (TextView) findViewById(R.id.nickname_save);
        nickname_save.setVisibility(View.VISIBLE);
        tv_count = (TextView) findViewById(R.id.tv_count);
        et_financial_goal = (EditText) findViewById(R.id.et_finalcial_goal);
        if (financial_content != null) {
            et_financial_goal.setText(financial_content);
            // Puts the cursor after the prefilled text.
            et_financial_goal.setSelection(financial_content.length());
        }
        initOnclick();
        // The watcher is attached only after the prefill, so the first count is set here: a
        // 10-character goal shows 25.
        tv_count.setText("" + (MAX_LENGTH - (financial_content != null ? financial_content.length() : 0)));
        et_financial_goal.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Reads the whole field rather than the change arguments, so typing, pasting and
                // deleting all give the same count; 40 characters gives -5.
                Rest_Length = MAX_LENGTH - et_financial_goal.getText().length();
                tv_count.setText("" + Rest_Length);
            }

            public void afterTextChanged(Editable s) {

            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rejects empty text, text over 35 characters and text containing a blocked keyword, each with
     * a toast and no request; otherwise sends the goal and leaves the outcome to the events posted
     * by the callback.
     */
    private void modifyGoal() {

        String goal = et_financial_goal.getText().toString();

        if (TextUtils.isEmpty(goal)) {
            PromptManager.showAppToast(this, "请输入理财目标");
            return;
        } else if (goal.length() > 35) {
            PromptManager.showAppToast(this, "理财目标的内容不能超过35个字");
            return;
        }
        if (KeywordFilter.containsKeyword(goal)) {
            PromptManager.showAppToast(this, "你发布的内容里包含违禁词汇");
            return;
        }

        UserApi.createGoal(goal, new TypedCallback<UserBean>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                // Stored before posting so the modify_goal_fail handler can show the server's own
                // message.
                goal_msg = errorInfo != null ? errorInfo.getMessage() : null;
                EventBus.getDefault().post(EventType.modify_goal_fail);
            }

            @Override
            public void onSuccess(int statusCode, UserBean userBean) {
                EventBus.getDefault().post(EventType.modify_goal_sucess);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Shows the message of any ErrorInfo posted on EventBus while this activity is registered.
     */
    public void onEventMainThread(ErrorInfo errorInfo) {
        PromptManager.showAppToast(ModifyFinancialGoalActivity.this, errorInfo.getMessage());
    }

    /**
     * The returned text is read from the field when the success event arrives, not captured when
     * the request was sent.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.modify_goal_sucess) {
            Intent intent = new Intent();
            intent.putExtra("financial_goal", et_financial_goal.getText().toString());
            setResult(MODIFY_FINANCIAL_GOAL_SUCCESS, intent);
            PromptManager.showAppToast(ModifyFinancialGoalActivity.this, "理财目标更新成功");
            finish();
        } else if (eventType == EventType.modify_goal_fail) {
            // Falls back to a generic failure toast when the server gave no message.
            if (!TextUtils.isEmpty(goal_msg)) {
                PromptManager.showAppToast(ModifyFinancialGoalActivity.this, goal_msg);
            } else {
                PromptManager.showAppToast(ModifyFinancialGoalActivity.this, "理财目标更新失败");
            }
        }
    }
}
