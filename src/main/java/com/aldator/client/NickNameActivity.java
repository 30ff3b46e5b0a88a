/*
 * Lets the user edit their nickname and save it through the profile API. The entered text is
 * trimmed and checked in a fixed order: empty, length from 2 to 16, banned keywords, then allowed
 * characters. Only text that passes every check shows a progress dialog and is sent. The API
 * callback does not update the screen directly. It posts an EventBus event that this activity
 * handles on the main thread, and the failure text is passed along in nickname_msg. On success the
 * trimmed name goes back to the caller as a result and the screen closes.
 */
package com.aldator.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import app.util2.ClipboardHelper;

public class NickNameActivity extends BaseActivity {
    private TextView nickname_save;
    private EditText et_nickname;
    /**
     * nickname_content is the starting name taken from the launching intent. nickname_msg holds
     * the server's failure message between the API callback and the event handler.
     */
    private String nickname_content, nickname_msg;
    /**
     * Result code the caller receives on success, with the new name stored in the "nickname"
     * extra.
     */
    public static final int MODIFY_NICKNAME_SUCCESS = 153;

    /**
     * Sends only the nickname (the other update fields are null or 0) and turns the outcome into
     * an EventBus event. The progress dialog is dismissed in every callback, so the event handler
     * does not depend on which callback runs.
     */
    private void ModifyNickName() {
        UserApi.updateProfile(null, et_nickname.getText().toString().trim(), 0, null, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean userBean) {
                EventBus.getDefault().post(EventType.modify_nickname_success);
                PromptManager.dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                PromptManager.dismissProgressDialog();
                // Must be assigned before the failure event is posted, because the handler reads
                // it to choose which toast to show.
                nickname_msg = error.getMessage();
                EventBus.getDefault().post(EventType.modify_nickname_fail);
            }

            @Override
            public void onFinish() {
                PromptManager.dismissProgressDialog();
            }
        });
    }

    /**
     * Fills the field with the passed-in name and puts the cursor at its end. A missing extra
     * leaves the field empty.
     */
    private void initView() {
        nickname_save = (TextView) findViewById(R.id.nickname_save);
        nickname_save.setVisibility(View.VISIBLE);
        et_nickname = (EditText) findViewById(R.id.et_nickname);
        ((TextView) findViewById(R.id.nickname_save)).setTextColor(getResources().getColor(R.color.color_424251));
        if (nickname_content != null) {
            et_nickname.setText(nickname_content);
            et_nickname.setSelection(nickname_content.length());
        }
        nickname_save.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        String nickName = et_nickname.getText().toString().trim();

        // Each check runs only if the previous one passed, so only one toast appears. For example,
        // "a" trims to length 1 and gets the length toast, and the keyword check never runs.
        if (nickName.length() == 0) {
            PromptManager.showShortToast(this, "请输入昵称");
        } else if (nickName.length() < 2 || nickName.length() > 16) {
            PromptManager.showShortToast(this, "昵称的长度应为2-16个字符");
        } else if (KeywordFilter.containsKeyword(nickName)) {
            PromptManager.showAppToast(this, "该昵称中含有了禁用词汇");
        } else if (!ClipboardHelper.isValidName(nickName)) {
            PromptManager.showAppToast(this, "昵称只能含有中英文，数字和_");
        } else {
            PromptManager.showProgressDialog(this, "正在保存...");
            ModifyNickName();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改昵称");
        setContentView(R.layout.nickname);
        // Read before initView, which copies it into the edit field.
        nickname_content = getIntent().getStringExtra("nickname_content");
        // Registration must happen before any save can finish, or the posted result events would
        // not reach this activity.
        EventBus.getDefault().register(this);
        initSubViews();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus.getDefault().register(this) call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.modify_nickname_success) {
            Intent intent = new Intent();
            // Reads the field again rather than a saved copy, so it assumes the text was not
            // changed while the request was in flight.
            intent.putExtra("nickname", et_nickname.getText().toString().trim());
            setResult(MODIFY_NICKNAME_SUCCESS, intent);
            PromptManager.showAppToast(this, "昵称更新成功");
            finish();
        } else if (eventType == EventType.modify_nickname_fail) {
            PromptManager.dismissProgressDialog();
            if (!TextUtils.isEmpty(nickname_msg)) {
                PromptManager.showAppToast(this, nickname_msg);
            } else {
                PromptManager.showAppToast(this, "昵称更新失败");
            }
        }

    }

}
