/*
 * Collects a question to the teacher about a lesson and submits it through CourseService, with
 * courseId and lessonId taken from the launching intent (0 when absent).
 */
package com.aldator.talicaiclient;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldator.app.AldatorApplication;
import com.aldator.network.service.CourseService;
import com.aldator.utils.PromptManager;

public class QuestionActivity extends BaseActivity {
	ProgressDialog progressDialog;
	private EditText inputView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);
		setupWindowInsets();
	}

	private void setupWindowInsets() {
		findViewById(R.id.analytic_bar_back).setOnClickListener(this);
		findViewById(R.id.barItem).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText(R.string.send_to_teacher);
		inputView = (EditText) findViewById(R.id.analytic_issue_text);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.analytic_bar_back:
			finish();
			break;
		case R.id.barItem:
			// Text is trimmed, so whitespace-only input fails the empty check.
			submitQuestion(inputView.getText().toString().trim());
			break;
		}
	}

	private void submitQuestion(String content) {
		if (TextUtils.isEmpty(content)) {
			PromptManager.showAppToast(this, getString(R.string.question_empty_hint));
		} else if (content.length() > 100) {
			PromptManager.showAppToast(this, getString(R.string.question_length_hint));
		} else {
			// A logged-out user goes to login; when checkLoginStatus returns false nothing is sent
			// and no dialog appears.
			if (!AldatorApplication.isLoggedIn()) {
				goToLogin();
			} else if (checkLoginStatus()) {
				long courseId = getIntent().getLongExtra("courseId", 0);
				long lessonId = getIntent().getLongExtra("lessonId", 0);
				// The dialog is kept in a field that this class never dismisses;
				// QuestionSubmitCallback gets the activity and lessonId.
				progressDialog = ProgressDialog.show(this, null, "正在提交…");
				CourseService.submitQuestion(courseId, lessonId, content, new QuestionSubmitCallback(this,lessonId));
				
			}
		}
	}

}
