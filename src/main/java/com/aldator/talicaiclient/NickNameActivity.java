/*
 * Edits the user's nickname, prefilled from the nickname_content extra. The confirm button runs
 * local checks and then submits the trimmed name through UserService. The outcome comes back as
 * modify_nickname_success or modify_nickname_fail on the EventBus. Success returns result code 153
 * with the new name and closes the page. Failure shows the server's error_msg when one was parsed,
 * or a generic message otherwise.
 */
package com.aldator.talicaiclient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aldator.domain.EventType;
import com.aldator.network.service.UserService;
import com.aldator.utils.AppVersionUtils;
import com.aldator.utils.ForbiddenWordUtils;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

public class NickNameActivity extends BaseActivity {

    private EditText nameInput;
    private TextView confirmButton;
    private String initialNickname;
    String errorMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改昵称");
        setContentView(R.layout.activity_nick_name);
        initialNickname = getIntent().getStringExtra("nickname_content");
        EventBus.getDefault().register(this);
        initTitleBar();
        setupWindowInsets();
    }

    private void setupWindowInsets() {
        confirmButton = (TextView) findViewById(R.id.confirm);
        confirmButton.setVisibility(View.VISIBLE);
        nameInput = (EditText) findViewById(R.id.name);
        if (initialNickname != null) {
            nameInput.setText(initialNickname);
            // Places the cursor after the prefilled text.
            nameInput.setSelection(initialNickname.length());
        }
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The checks run in order, and only the first failure is shown: empty, then length, then
        // forbidden words, then allowed characters. Length counts UTF-16 units after trimming, so
        // "ab" passes while a single character or 17 characters fails.
        String newNickname = nameInput.getText().toString().trim();
        if (newNickname.length() == 0) {
            PromptManager.showAppToast(this, "请输入昵称");
            return;
        }
        if (newNickname.length() < 2 || newNickname.length() > 16) {
            PromptManager.showAppToast(this, "昵称的长度应为2-16个字符");
            return;
        }
        if(ForbiddenWordUtils.containsForbiddenWord(newNickname)){
            PromptManager.showAppToast(this,"该昵称中含有了禁用词汇");
            return;
        }
        if(!AppVersionUtils.isValidNickname(newNickname)){
            PromptManager.showAppToast(this,"昵称只能含有中英文，数字和_");
            return;
        }
        PromptManager.showLoadingDialog(this, "正在保存...");
        submitNickname();
    }

    private void submitNickname() {
        // The input is read again and trimmed here, rather than reusing the string validated in
        // onClick.
        UserService.updateUserInfo(null, nameInput.getText().toString().trim(), 0, null, new UserInfoCallback(this) {
            @Override
            public void onErrorResponse(String message) {
                // The field is filled before the parent handler runs. A body that is not JSON, or
                // that lacks error_msg, leaves it null, so the fail event shows the generic
                // message.
                try {
                    JSONObject jsonObject = JSONObject.parseObject(message);
                    errorMessage= jsonObject.getString("error_msg");
                } catch (Exception e) {
                    errorMessage = null;
                }
                super.onErrorResponse(message);
            }
        });
    }

    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.modify_nickname_success) {
            Intent intent = new Intent();
            // The returned name is the current trimmed input text.
            intent.putExtra("nickname", nameInput.getText().toString().trim());
            setResult(153, intent);
            PromptManager.showAppToast(this, "昵称更新成功");
            finish();
        } else if (eventType == EventType.modify_nickname_fail) {
            // The loading dialog is cancelled here only, on failure; on success the page finishes.
            PromptManager.cancelLoadingDialog();
            if(!TextUtils.isEmpty(errorMessage)){
                PromptManager.showAppToast(this, errorMessage);
            }else{
                PromptManager.showAppToast(this, "昵称更新失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
