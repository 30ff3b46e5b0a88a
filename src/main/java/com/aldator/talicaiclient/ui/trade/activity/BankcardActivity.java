/*
 * Bank card management screen that pages between two card fragments under a sliding tab strip. The
 * title bar uses the white style, and its right icon opens a help web page through LinkRouter. The
 * activity loads no data itself; both loading hooks are empty.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.fund.fragment.FundCardManageFragment;
import com.aldator.talicaiclient.ui.trade.adapter.BankCardPageAdapter;
import com.aldator.talicaiclient.ui.trade.fragment.TradeBankcardFragment;

import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bank/cards")
public class BankcardActivity extends SimpleActivity {
    @BindView(R.id.tabLayout)
    public SlidingTabLayout mTablayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;

    private List<Fragment> mFragments;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // White title style, followed by changeStyleToWhite so the rest of the screen matches the
        // title bar.
        titleBar.setTitleText("银行卡管理").setLeftImageButtonVisibility(View.VISIBLE)
                .setRightImageButtonRes(R.drawable.icon_services_black)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void onRightButtonClicked(View view) {
        // The right-hand service icon opens the help page through the app's link router.
        LinkRouter.openLink(mContext,"https://www.finance.example/webview/save_faq");
    }

    @Override
    public void initParamsAndView() {
        // List order fixes tab order: index 0 is the trade card fragment and index 1 is the fund
        // card fragment.
        mFragments = new ArrayList<>();
        mFragments.add(new TradeBankcardFragment());
        mFragments.add(new FundCardManageFragment());
        mViewPager.setAdapter(new BankCardPageAdapter(getSupportFragmentManager(), mFragments));
        // Must follow setAdapter, because the tab strip builds its tabs and titles from the
        // pager's adapter.
        mTablayout.setViewPager(mViewPager);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean pullToRefresh) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_bank_card_manage;
    }
}
