/*
 * Routed screen at "/fund/preferred" that holds one fragment listing recently bought funds, under
 * the title 财蜜选基. The base activity's lifecycle hooks drive it. initParamsAndView puts the
 * fragment into fl_fund_container, and initTitleBar sets up a white-styled title bar. This
 * activity loads no data itself, so injection and both loading hooks are left empty.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.fund.fragment.RecentFundsPurchasedFragment;

/**
 * 最近在买的基金
 */
@Route(path = "/fund/preferred")
public class RecentFundsPurchasedActivity extends SimpleActivity {
    @Override
    public void initInject() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_recent_funds_purchased;
    }

    @Override
    public void initParamsAndView() {
        addFragment();
    }

    private void addFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace, not add, so a repeated call swaps out any fragment already in the container
        // instead of stacking a second copy. The 20 is passed to newInstance unchanged.
        transaction.replace(R.id.fl_fund_container, RecentFundsPurchasedFragment.newInstance(20));
        // The commit goes through even after the activity has saved its state, but the transaction
        // can then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("财蜜选基")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.INVISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        // Paired with the WHITE title style set just above.
        changeStyleToWhite();
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }
}
