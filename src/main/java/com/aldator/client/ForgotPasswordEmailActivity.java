/*
 * Confirms where the password reset email went, showing the address that FindPsdActivity passes in
 * the email extra.
 */
package com.aldator.client;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.util2.ActivityStack;

public class ForgotPasswordEmailActivity extends BaseActivity {

    private String email;
    private TextView findpsd_email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("重置密码");
        setContentView(R.layout.find_psd_email);
        initSubViews();
        email = getIntent().getStringExtra("email");
        initView();

    }

    private void initView() {
        findpsd_email = (TextView) findViewById(R.id.findpsd_email);
        findpsd_email.setText(email);
    }

    /**
     * Clears the ActivityStack, on which FindPsdActivity registers itself, then closes this page
     * with the reverse slide animation.
     */
    public void login_repeat(View v) {
        ActivityStack.getInstance().clearAll();
        finish();
        overridePendingTransition(R.anim.pop_right_in, R.anim.pop_right_out);
    }
}
