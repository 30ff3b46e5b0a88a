/*
 * Confirms the reset by showing the email address passed under the "email" extra.
 */
package com.aldator.talicaiclient;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldator.utils.AppManager;

public class ForgotPasswordEmailActivity extends BaseActivity {

    private TextView emailView;
    private String email;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("重置密码");
        setContentView(R.layout.activity_forgot_password_email);
        initTitleBar();
        email = getIntent().getStringExtra("email");
        setupWindowInsets();
    }

    private void setupWindowInsets() {
        emailView = (TextView) findViewById(R.id.email);
        emailView.setText(email);
    }

    /**
     * Clears the activities kept by AppManager, including FindPsdActivity, which added itself,
     * then finishes this screen with a left slide.
     */
    public void login_repeat(View v) {
        AppManager.getInstance().clearActivities();
        finish();
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

}
