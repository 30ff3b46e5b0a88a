/*
 * Lets the user edit a nickname. The current value arrives as the "nickname_content" intent extra
 * and prefills the field. A click on the save view validates the trimmed text and sends it through
 * UserService.updateUserInfo, and the callback reports back by posting an EventType on EventBus.
 * onEventMainThread handles that event on the main thread: on success it returns the new name to
 * the caller, and on failure it shows a toast. The activity registers on the bus in onCreate and
 * unregisters in onDestroy.
 */
package com.aldator.talicaiclient_;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.UserService;
import com.aldator.utils.SensitiveWordUtils;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

/**
 * 修改昵称
 */
public class NickNameActivity extends BaseActivity {
    private EditText et_nickname;
    private TextView nickname_save;
    /**
     * Holds the server's error text, captured in onError before the fail event is posted so
     * onEventMainThread can show it; a null or empty value falls back to the generic failure
     * toast.
     */
    private String nickname_msg;
    /**
     * Result code passed to setResult on success, 0x99 (153), together with a "nickname" extra.
     */
    public static final int MODIFY_NICKNAME_SUCCESS = 0x99;
    private String nickname_content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改昵称");
        setContentView(R.layout.nickname);
        Intent intent = getIntent();
        nickname_content = intent.getStringExtra("nickname_content");
        // Registered before any request can start, so the success or fail event posted from the
        // update callback has a subscriber.
        EventBus.getDefault().register(this);
        initSubViews();
        initView();
    }

    private void initView(){
        nickname_save = (TextView) findViewById(R.id.nickname_save);
        nickname_save.setVisibility(View.VISIBLE);
        et_nickname = (EditText) findViewById(R.id.et_nickname);
        if (nickname_content != null){
            et_nickname.setText(nickname_content);
            // Puts the cursor after the prefilled text, e.g. at index 5 for a five-character name.
            et_nickname.setSelection(nickname_content.length());
        }
        nickname_save.setOnClickListener(this);
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        String nickname = et_nickname.getText().toString().trim();
        // The checks run in order and only the first failing one shows its toast. Lengths are
        // measured on the trimmed text, so "a" and a 17-character name are rejected, while " ab "
        // passes as "ab".
        if (nickname.length() == 0){
            PromptManager.showAppToast(this, "请输入昵称");
        }else if (nickname.length() < 2 || nickname.length() > 16){
            PromptManager.showAppToast(this, "昵称的长度应为2-16个字符");
        }else if (SensitiveWordUtils.containsSensitiveWord(nickname)){
            PromptManager.showAppToast(this, "该昵称中含有了禁用词汇");
        }else if (!StringUtils2.isValidName(nickname)){
            PromptManager.showAppToast(this, "昵称只能含有中英文，数字和_");
        }else {
            PromptManager.showLoadingDialog(this, "正在保存...");
            // Only a fully validated name reaches the request; the loading dialog shown here is
            // cancelled by whichever callback runs.
            ModifyNickName();
        }
    }
    /**
     * 更新昵称
     */
    private void ModifyNickName(){
        // Re-reads and trims the field rather than reusing the validated string, and passes only
        // the nickname; the other arguments are null or 0.
        UserService.updateUserInfo(null, et_nickname.getText().toString().trim(), 0, null, new ResponseCallback<UserBean>() {

            @Override
            public void onSuccess(int statusCode, UserBean record) {
                EventBus.getDefault().post(EventType.modify_nickname_success);
                PromptManager.cancelLoadingDialog();
            }

            @Override
            public void onError(int code, ErrorInfo error) {
                PromptManager.cancelLoadingDialog();
                nickname_msg = error.getMessage();
                EventBus.getDefault().post(EventType.modify_nickname_fail);
            }

            @Override
            public void onFinish() {
                PromptManager.cancelLoadingDialog();
            }
        });
    }

    public void onEventMainThread(EventType eventType){
        if (eventType == EventType.modify_nickname_success){
            Intent intent = new Intent();
            intent.putExtra("nickname", et_nickname.getText().toString().trim());
            // The returned nickname is the trimmed field text, the same value that was sent.
            setResult(MODIFY_NICKNAME_SUCCESS, intent);
            PromptManager.showAppToast(this, "昵称更新成功");
            finish();
        }else if (eventType == EventType.modify_nickname_fail){
            PromptManager.cancelLoadingDialog();
            if (!TextUtils.isEmpty(nickname_msg)){
                PromptManager.showAppToast(this, nickname_msg);
            }else {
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
