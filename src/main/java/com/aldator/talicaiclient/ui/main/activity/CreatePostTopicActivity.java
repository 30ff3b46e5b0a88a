/*
 * Full-screen chooser screen, reachable through the "/create/post_topic" route, that lets the user
 * start writing a post or creating a topic. Clicks on the close button and the two option rows all
 * reach one handler, which switches on the view id. A logged-out user choosing either option is
 * sent to login and the chooser stays open. A logged-in user gets the chosen screen and the
 * chooser closes. The ButterKnife binding made in onCreate is released in onDestroy.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.client.TopicCreateActivity;
import com.aldator.client.WritePostActivity;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.utils.RouteNavigator;

@Route(path = "/create/post_topic")
public class CreatePostTopicActivity extends AppCompatActivity {
    private Unbinder mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window features must be set before setContentView, because Android throws if a
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_create_post_topic);
        // The binding is kept so onDestroy can release the bound views.
        mBind = ButterKnife.bind(this);
    }


    @OnClick({R.id.ib_close, R.id.ll_create_post, R.id.ll_create_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_create_post:
                // The chooser is not finished on this branch, so it remains on the back stack
                // behind the login screen.
                if (!TLCApp.isLogin()){
                    RouteNavigator.openLogin();
                }else {
                    WritePostActivity.invoke(this, true);
                    // Finishing after the launch means Back from the new screen skips the chooser.
                    finish();
                }
                break;
            case R.id.ll_create_topic:
                if (!TLCApp.isLogin()){
                    RouteNavigator.openLogin();
                }else {
                    TopicCreateActivity.invoke(this, 200);
                    finish();
                }
                break;
            case R.id.ib_close:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBind was assigned in onCreate, which always runs before onDestroy.
        mBind.unbind();
    }
}
