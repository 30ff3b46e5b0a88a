/*
 * Lets a logged-in user send a question about a lesson, taking the course and lesson ids from the
 * launching intent. A click on the publish view checks the text in order (empty, over 100
 * characters, not logged in) and then calls validateUser before calling CourseService.askQuestion.
 * A progress dialog held in pd covers the request. The callback's onFinish and onDestroy both
 * dismiss it. On success the screen shows a toast, records a tracking event and closes.
 */
package com.aldator.talicaiclient_;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.QuestionInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CourseService;
import com.aldator.utils.PromptManager;
import com.aldator.statistics.tracker.StatisticsTracker;

public class QuestionActivity extends BaseActivity {
    private EditText et_question;
    /**
     * Limit on String.length(): a question of 100 chars is accepted and one of 101 is rejected
     * with a toast.
     */
    private static final int QUSESION_TEXT_LENGTH_LIMIT = 100;
    /**
     * Kept in a field so that the async callback and onDestroy can both reach the same dialog.
     */
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        initView();
    }

    @Override
    protected void onDestroy() {
        // A request may still be in flight when the activity is destroyed, so the dialog is closed
        // here before the window goes away.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The back and publish buttons both go to this activity's onClick, which tells them apart by
     * view id.
     */
    private void initView() {
        findViewById(R.id.leftButton).setOnClickListener(this);
        findViewById(R.id.publish).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.tv_question_title);
        et_question = (EditText) findViewById(R.id.et_question);
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the app handles it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.leftButton:
                finish();
                break;
            case R.id.publish:
                sendQuestion(et_question.getText().toString());
                break;
        }
    }

    private void sendQuestion(String questionTitle) {
        // The checks run in order, so an empty question only gets the empty prompt and an
        // over-long one is rejected before any login check.
        if (TextUtils.isEmpty(questionTitle)) {
            PromptManager.showAppToast(this, getString(R.string.prompt_question_content_not_null));
        } else if (questionTitle.length() > QUSESION_TEXT_LENGTH_LIMIT) {
            PromptManager.showAppToast(this, getString(R.string.prompt_toast_qusesion_text_length_limit));
        } else if (!AldatorApplication.isLogin()) {
            // When not logged in, control passes to goToLogin and nothing is sent.
            goToLogin();
        } else if (validateUser()) {
            // Missing extras default to 0L, so an activity started without them sends ids of 0.
            final long course_id = getIntent().getLongExtra("courseId", 0L);
            final long lessonId = getIntent().getLongExtra("lessonId", 0L);
            // The dialog is kept in a field so onFinish or onDestroy can dismiss it.
            pd = ProgressDialog.show(this, null, "正在提交…");
            com.aldator.network.service.CourseService.askQuestion(course_id, lessonId, questionTitle, new ResponseCallback<QuestionInfo>() {
                @Override
                public void onSuccess(int status, QuestionInfo data) {
                    PromptManager.showAppToast(QuestionActivity.this, getString(R.string.prompt_commit_question_success));
                    StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(),"question_lesson_success","lesson://" + lessonId ,"lessonquestion_edit_page");
                    finish();
                }

                @Override
                public void onFailure(int status, ErrorInfo errorInfo) {
                    // On failure the screen stays open and the typed text is left in place for
                    // another try.
                    PromptManager.showAppToast(QuestionActivity.this, getString(R.string.prompt_commit_question_fail));
                }

                @Override
                public void onFinish() {
                    // The null and isShowing checks keep this from acting on a dialog that
                    // onDestroy has already dismissed.
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            });
        }
    }
}
