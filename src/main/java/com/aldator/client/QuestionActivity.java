/*
 * Lets the user type a question about a lesson and post it. A publish click trims the text, and
 * sendQuestion checks it in order: not empty, within the length limit, user logged in, then
 * validateUser. Only then is a progress dialog shown and the question sent with the course and
 * lesson ids from the launch intent. Success shows a toast, records a tracking event and closes
 * the screen; failure only shows a toast.
 */
package com.aldator.client;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.QuestionInfo;
import com.aldator.utils.PromptManager;

import app.network.TypedCallback;
import app.api.CourseApi;

public class QuestionActivity extends BaseActivity {

    /**
     * 提问文本字符数量限制
     */
    private static final int QUSESION_TEXT_LENGTH_LIMIT = 100;
    private EditText et_question;
    private ProgressDialog pd;

    private void initView() {
        findViewById(R.id.leftButton).setOnClickListener(this);
        findViewById(R.id.publish).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.tv_question_title);

        et_question = (EditText) findViewById(R.id.et_question);
    }

    private void sendQuestion(String text) {
        if (TextUtils.isEmpty(text)) {
            PromptManager.showAppToast(this, getString(R.string.prompt_question_content_not_null));
            return;
        }

        // A trimmed text of exactly 100 characters passes; 101 is rejected.
        if (text.length() > QUSESION_TEXT_LENGTH_LIMIT) {
            PromptManager.showAppToast(this, getString(R.string.prompt_toast_qusesion_text_length_limit));
            return;
        }

        // A user who is not logged in is sent to login and this submission is dropped; the text
        // stays in the field.
        if (!AldatorApplication.isLogin()) {
            goToLogin();
            return;
        }

        if (!validateUser()) {
            return;
        }

        // Missing ids default to 0 and are sent as they are.
        final long courseId = getIntent().getLongExtra("courseId", 0);
        final long lessonId = getIntent().getLongExtra("lessonId", 0);

        // The dialog is kept in a field so onFinish or onDestroy can close it.
        pd = ProgressDialog.show(this, null, "正在提交…");
        CourseApi.postLessonQuestion(courseId, lessonId, text, new TypedCallback<QuestionInfo>() {
            @Override
            public void onFailure(int code, ErrorInfo error) {
                PromptManager.showAppToast(QuestionActivity.this, getString(R.string.prompt_commit_question_fail));
            }

            @Override
            public void onSuccess(int code, QuestionInfo data) {
                PromptManager.showAppToast(QuestionActivity.this, getString(R.string.prompt_commit_question_success));
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "question_lesson_success", "lesson://" + lessonId, "lessonquestion_edit_page");
                finish();
            }

            @Override
            public void onFinish() {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both buttons come here because initView registers this activity as their click listener;
        // any other view falls through to the tracking call.
        switch (v.getId()) {
            case R.id.leftButton:
                finish();
                break;
            case R.id.publish:
                sendQuestion(et_question.getText().toString().trim());
                break;
        }
        // Every click is reported to the tracking helper after it is handled, including the click
        // that finished the screen.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        initView();
    }

    @Override
    public void onDestroy() {
        // Closes the dialog if the screen goes away while a request is still pending, before the
        // base teardown runs.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }
}
