/*
 * Lets the user edit a financial goal of at most 35 characters, prefilled from the
 * "financial_content" intent extra. A text watcher keeps the remaining-count label current. The
 * save click runs saveGoal, which validates locally before calling UserService.updateGoal, and the
 * outcome returns through EventBus as an EventType or ErrorInfo. On success the typed text goes
 * back to the caller under "financial_goal" with result code 136 and the screen closes.
 */
package com.aldator.talicaiclient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.network.service.UserService;
import com.aldator.utils.ForbiddenWordUtils;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

public class ModifyFinancialGoalActivity extends BaseActivity {

    /**
     * Shared by the initial counter and the length check in saveGoal; length counts Java chars.
     */
    final int maxLength = 35; //理财目标的最大字符限制为35个字
    int goalLimit = 35;
    TextView remainingCountView; //剩余输入字符数提示
    /**
     * Shown on a modify_goal_fail event when non-empty; otherwise a generic failure toast is used.
     */
    String errorMessage; //错误提示
    EditText goalInput;
    private String originalGoal;
    private TextView saveView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改理财目标");
        setContentView(R.layout.activity_refresh_editfinancialgoal);

        originalGoal = getIntent().getStringExtra("financial_content");
        EventBus.getDefault().register(this);
        initTitleBar();
        setupWindowInsets();
    }

    private void setupWindowInsets() {
        saveView = (TextView) findViewById(R.id.tv_save);
        saveView.setVisibility(View.VISIBLE);
        remainingCountView = (TextView) findViewById(R.id.tv_textcount);
        goalInput = (EditText) findViewById(R.id.et_str);

        if (originalGoal != null) {
            goalInput.setText(originalGoal);
            goalInput.setSelection(originalGoal.length());
        }

        bindSaveButton();
        // With "abc" prefilled this shows 32; with no extra it shows 35.
        remainingCountView.setText("" + (maxLength - (originalGoal == null ? 0 : originalGoal.length())));
        // Added after setText, so filling in the original goal does not fire the watcher.
        goalInput.addTextChangedListener(new GoalTextWatcher(this));
    }

    private void bindSaveButton() {
        saveView.setOnClickListener(new GoalClickListener(this));
    }

    final void saveGoal() {
        final String content = goalInput.getText().toString();
        // Checks run in the order empty, over 35 characters, forbidden words; only text that
        // passes all three reaches the network.
        if (TextUtils.isEmpty(content)) {
            PromptManager.showAppToast(ModifyFinancialGoalActivity.this, "请输入理财目标");
        } else if (content.length() > maxLength) {
            PromptManager.showAppToast(ModifyFinancialGoalActivity.this, "理财目标的内容不能超过35个字");
        } else if (ForbiddenWordUtils.containsForbiddenWord(content)) {
            PromptManager.showAppToast(ModifyFinancialGoalActivity.this, "你发布的内容里包含违禁词汇");
        } else {
            UserService.updateGoal(content, new GoalUpdateCallback(this));
        }
    }

    public void onEventMainThread(ErrorInfo info) {
        PromptManager.showAppToast(ModifyFinancialGoalActivity.this, info.getMessage());
    }

    public void onEventMainThread(EventType event) {
        if (event == EventType.modify_goal_sucess) {
            Intent intent = new Intent();
            // The returned value is the current input, not one read back from the server.
            intent.putExtra("financial_goal", goalInput.getText().toString());
            ModifyFinancialGoalActivity.this.setResult(136, intent);
            PromptManager.showAppToast(ModifyFinancialGoalActivity.this, "理财目标更新成功");
            ModifyFinancialGoalActivity.this.finish();
        } else if (event == EventType.modify_goal_fail) {
            if (!TextUtils.isEmpty(errorMessage)) {
                PromptManager.showAppToast(ModifyFinancialGoalActivity.this, errorMessage);
            } else {
                PromptManager.showAppToast(ModifyFinancialGoalActivity.this, "理财目标更新失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
