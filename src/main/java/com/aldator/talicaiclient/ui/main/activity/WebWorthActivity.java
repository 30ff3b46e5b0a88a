/*
 * Hosts one web fragment built from the "baseUrl" extra and passes activity results and permission
 * results down to it, so the fragment can finish file picks or permission prompts it started
 * itself. Callers start the screen through invoke, which stores the URL in the intent;
 * initParamsAndView later reads it back under the same key.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.main.fragment.WebX5Fragment;

public class WebWorthActivity extends SimpleActivity {
    public WebX5Fragment mWebFragment;

    /**
     * The "baseUrl" key written here must match the key read in initParamsAndView, or the fragment
     * gets a null URL.
     */
    public static void invoke(Context context, String baseUrl) {
        Intent it = new Intent(context, WebWorthActivity.class);
        it.putExtra("baseUrl", baseUrl);
        context.startActivity(it);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_web_page;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        String baseUrl = getIntent().getStringExtra("baseUrl");
        mWebFragment = WebX5Fragment.newInstance(baseUrl);
        // replace rather than add, so a second call swaps the fragment in the container instead of
        // stacking another one on top.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.root_cotainer, mWebFragment)
                .commit();
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isPull) {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setLeftImageButtonVisibility(View.VISIBLE)
                .setRightText("")
                .setRightButtonEnabled(0)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers results that arrive before initParamsAndView has created the
        // fragment.
        if (mWebFragment != null) {
            mWebFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mWebFragment != null) {
            mWebFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Lets page code set the title; the call does nothing while the title bar is not yet
     * available.
     */
    public void setTitleText(String titleText) {
        if (mTitleBar != null) {
            mTitleBar.setTitleText(titleText);
        }
    }
}
