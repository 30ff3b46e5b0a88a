/*
 * Hosts a single identity authentication step. initParamsAndView reads the activity id, id number
 * and name from the intent and places an IdentityAuthenticationFragment built from them into
 * fl_container. Unlike the fund opening flow, the fragment gets false as its last flag and there
 * is no step view.
 */
package com.aldator.talicaiclient.ui.accounts.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.client.SessionActivity;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.accounts.fragment.IdentityAuthenticationFragment;
import app.core.analytics.Analytics;


@Route(path = "/auth/save")
public class IdentityAuthenticationActivity extends SimpleActivity {

    /**
     * These are filled from intent extras in initParamsAndView; each stays null when the screen is
     * started through invoke, which adds no extras.
     */
    public String activity_id;
    public String person_ricn;    //身份证号
    public String person_name;      //用户姓名

    public String guihuaMobile ;

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void initParamsAndView() {

        activity_id = getIntent().getStringExtra("activity_id");
        person_ricn = getIntent().getStringExtra("person_ricn");
        person_name = getIntent().getStringExtra("person_name");

        guihuaMobile = getIntent().getStringExtra("phone_number");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        IdentityAuthenticationFragment mIdentityAuthentication
                = IdentityAuthenticationFragment.newInstance(activity_id, person_ricn, person_name, false);
        fragmentTransaction.replace(R.id.fl_container, mIdentityAuthentication);
        fragmentTransaction.commit();
        // Logs the account application with the savings type label, separate from the fund type
        // logged by FundOpeningAccountActivity.
        Analytics.track("ApplyAccount", "type_account", "攒钱开户");
    }

    @Override
    public void initTitleBar(@NonNull TitleBar bar) {
        bar.setTitleText("身份证验证").setRightText("反馈").setLeftImageButtonVisibility(View.VISIBLE);
    }

    @Override
    public void onRightButtonClicked(View v) {
        // The feedback button opens the session screen with no id or title, unlike the fund flow,
        // which passes both.
        SessionActivity.invoke(this);
    }

    public static void invoke(Activity mContext) {
        Intent intent = new Intent(mContext, IdentityAuthenticationActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_identity_authentication;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }
}
