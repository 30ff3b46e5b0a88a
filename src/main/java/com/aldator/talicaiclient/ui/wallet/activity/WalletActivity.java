/*
 * Shows a wallet summary screen: a remote load asks the presenter for wallet data, and
 * setWalletData fills in the held, unconfirmed and total amounts, the earnings, the starting
 * amount, the rate and the withdraw button colour. Below this, a ViewPager with two tabs holds two
 * FundChartFragment pages. mWalletBean is the state shared between setWalletData and the click
 * handlers, so top-up and withdraw only act on data that has already arrived. The activity
 * registers on EventBus in initInject and unregisters in onDestroy, and it reloads on login,
 * logout and every resume after the first. The presenter can also call back to show the
 * risk-evaluation or personal-information sheets, both of which lead to the account-opening route.
 */
package com.aldator.talicaiclient.ui.wallet.activity;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.common.textview.RiseNumberTextView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.WalletBean;
import com.aldator.talicaiclient.presenter.wallet.WalletContract;
import com.aldator.talicaiclient.ui.accounts.fragment.BankCardDialogFragment;
import com.aldator.talicaiclient.ui.portfolio.fragment.FundChartFragment;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import de.greenrobot.event.EventBus;

import app.events.TabLayoutUtils;
import presenter.wallet.WalletPresenter;
import app.util.RouterNavigator;
import app.util.DateUtils2;
import app.util.NumberFormatter;
import app.util2.RouteNavigator;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 现金宝
 */
@Route(path = "/wallet/detail")
public class WalletActivity extends BaseActivity<WalletPresenter> implements WalletContract.View {

    @BindView(R.id.tv_hold_amount)
    public RiseNumberTextView mTvHoldAmount;
    @BindView(R.id.tv_un_confirm_amount)
    public TextView mTvUnConfirmAmount;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_pre_earnings)
    public MultiColorTextView mTvPreEarnings;
    @BindView(R.id.tv_total_earnings)
    public MultiColorTextView mTvTotalEarnings;
    @BindView(R.id.tv_total_amount)
    public TextView mTvTotalAmount;
    @BindView(R.id.tab_title)
    public TabLayout mTabTitle;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.tv_start_money)
    public TextView mTvStartMoney;
    @BindView(R.id.tv_rate)
    public TextView mTvRate;
    @BindView(R.id.btn_withdraw_deposit)
    public Button btn_withdraw_deposit;


    /**
     * Tab titles, built in initParamsAndView before the adapter and tab layout read them; index 0
     * and 1 match the two chart fragments in order.
     */
    private List<String> titles;
    private FundChartFragment mFundChartYearRoeFragment;
    private FundChartFragment mFundChartYield10KFragment;
    /**
     * Latest data from the presenter; null until the first setWalletData, which the withdraw click
     * relies on to decide whether to reload.
     */
    private WalletBean mWalletBean;
    private boolean mIsCanBuy;//是去买入页买入

    @Override
    public void initInject() {
        // The component must inject mPresenter before any load runs; registering here pairs with
        // the unregister in onDestroy.
        getActivityComponent().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initParamsAndView() {
        titles = new ArrayList<>(2);
        titles.add("7日年化收益");
        titles.add("万份收益");
        // initAdapter must run before initTabLayout, because setupWithViewPager needs the pager's
        // adapter already set.
        initAdapter();
        initTabLayout();
    }



    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("现金宝")
                .setRightText("记录")
                .setLeftImageButtonVisibility(View.VISIBLE);

    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void loadDataFromRemote(boolean isFromPolling) {
        mPresenter.getWalletData();
    }
    /**
     * True only until the first onResume, so the screen's initial resume is not treated as a
     * return to the screen.
     */
    private boolean mIsFrist = true;
    @Override
    public void onResume() {
        super.onResume();
        // Later resumes, for example coming back from the buy or redeem page, refetch so amounts
        // reflect any trade made there.
        if (!mIsFrist){
            loadDataFromRemote(true);
        }
        mIsFrist = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread, so it can call into the presenter and views
     * directly; other event types are ignored.
     */
    public void onEventMainThread(EventType type){
        if(type == EventType.login_success || type == EventType.logout_success) {
            loadDataFromRemote(true);
        }
    }

    @Override
    public void onRefresh() {
        // Beyond the base refresh, both chart pages reload; the two fields are set in initAdapter,
        // so a refresh before initParamsAndView would fail.
        super.onRefresh();
        mFundChartYearRoeFragment.loadDataFromRemote(true);
        mFundChartYield10KFragment.loadDataFromRemote(true);
    }

    @Override
    public void gotoPurchasePage() {
        mIsCanBuy = true;
        // Without wallet data there is no purchase URL yet, so the tap does nothing until
        // setWalletData has run.
        if(mWalletBean != null) {
            LinkRouter.openUri(mWalletBean.getBuy_h5_url(), mContext);
        }
    }

    @Override
    public void setWalletData(WalletBean walletBean) {
        // Ends the pull-to-refresh indicator whether the data came from a refresh, a resume or an
        // event.
        setRefreshing(false);
        mWalletBean = walletBean;
        // The duration must be set before startRiseFloat so the held amount animates over 900 ms
        // up to the confirmed money.
        mTvHoldAmount.setDuration(900);
        mTvHoldAmount.startRiseFloat((float) walletBean.getConfirmed_money(),walletBean.getConfirmed_money()) ;
        String unconfirmAmount = NumberFormatter.formatAmount(walletBean.getUnconfirmed_money());
        mTvUnConfirmAmount.setText(String.format("待确认金额  %s 元",unconfirmAmount));
        mTvTime.setText(DateUtils2.formatTimestamp("MM-dd收益  (元)",walletBean.getLast_nav_time()));

        mTvPreEarnings.setText(walletBean.getSingle_day(),2);
        mTvTotalEarnings.setText(walletBean.getAccumulated(),2);

        mTvTotalAmount.setText(NumberFormatter.formatAmount(walletBean.getTotal_money()));
        mTvStartMoney.setText(NumberFormatter.formatFloat(walletBean.getStart_amount())+"元");
        mTvRate.setText(NumberFormatter.formatFloatDigits(walletBean.getRate(), 2) +"%");


        // Matches the withdraw click rule: with confirmed money 0 the button turns grey, and
        // tapping it shows the zero-holding message instead of opening the redeem page.
        if(walletBean.getConfirmed_money()>0){
            btn_withdraw_deposit.setTextColor(0xfff5a623);
        }else{
            btn_withdraw_deposit.setTextColor(0xffadadad);
        }
    }

    @OnClick({R.id.ll_total_earnings, R.id.ll_total_money, R.id.ll_day_earnings, R.id.btn_buy_fund, R.id.btn_top_up,R.id.btn_withdraw_deposit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the total-earnings row and the day-earnings row open the same earnings page.
            case R.id.ll_total_earnings://总收益
                RouterNavigator.openEarnings();
                break;
            case R.id.ll_total_money://总资产
                ARouter.getInstance().build("/wallet/history").navigation();
                break;
            case R.id.ll_day_earnings:
                RouterNavigator.openEarnings();
                break;
            case R.id.btn_buy_fund:
                RouteNavigator.openFundService();
                break;
            case R.id.btn_top_up:
                // A logged-out user is sent to quick login instead of the purchase page.
                if (AldatorApplication.isLogin()) {
                    gotoPurchasePage();
                } else {
                    RouteNavigator.openQuickLogin();
                }
                break;

            case R.id.btn_withdraw_deposit://提现操作
                if (AldatorApplication.isLogin()) {
                    // Three outcomes for a logged-in user: no data yet triggers a reload and
                    // nothing else; confirmed money above 0 opens the redeem URL; otherwise an
                    // error message is shown.
                    if (mWalletBean == null) { //如果数据没加载完成
                        loadDataFromRemote(true);
                    }  else {
                        if (mWalletBean.getConfirmed_money() > 0) {
                            LinkRouter.openUri(mWalletBean.getRedeem_h5_url(), mContext);
                        } else {
                            showErrorMsg("持有金额为0，不可提现");
                        }
                    }
                }else {
                    RouteNavigator.openQuickLogin();
                }

                break;
        }
    }

    @Override
    public void onRightButtonClicked(View rightButton) {
        // The history page opens only when logged in; otherwise the tap is ignored.
        if(isLogin()) {
            ARouter.getInstance().build("/wallet/history").navigation();
        }
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        List<Fragment> fragments = new ArrayList<>();

        // Both pages come from the same factory and differ only in the series key; their order
        // must match the titles list.
        mFundChartYearRoeFragment = FundChartFragment.newInstance("YEARLY_ROE", true,true);
        mFundChartYield10KFragment = FundChartFragment.newInstance("YIELD_10K", true,true);
        fragments.add(mFundChartYearRoeFragment);
        fragments.add(mFundChartYield10KFragment);
        BaseTabAdapter adapter = new BaseTabAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);

    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        mTabTitle.addTab(mTabTitle.newTab().setText(titles.get(0)));
        mTabTitle.addTab(mTabTitle.newTab().setText(titles.get(1)));
        // setupWithViewPager links tab taps to page swipes and rebuilds the tabs from the pager's
        // adapter.
        mTabTitle.setupWithViewPager(mViewPager);
        // Centres the tabs using a 90 dp value converted to pixels for this screen's density.
        TabLayoutUtils.centerTabs(mTabTitle, DisplayUtils.dpToPx(this, 90.0F));
    }

    private BankCardDialogFragment mBankCardDialogFragment;

    /**
     * 选择银行卡
     */
    private void showBankCardView() {
        // The dialog is created on first use and the same instance is shown on later calls.
        if (mBankCardDialogFragment == null)
            mBankCardDialogFragment = BankCardDialogFragment.newInstance(1000d, null,2);
        showDialogFragment(mBankCardDialogFragment);
    }

    @Override
    public void showJoinEvaluationSheetDialog(final AccountBean accountBean){
        String str = String.format("%s\n\n按监管要求，您需要进一步完成风险评估，方可参与基金投资。","未完成风险评估");
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        // Enlarges only the heading, from index 0 to its length, to 20 dip (the true flag means
        // dip units), so item 0 reads as a heading plus explanation.
        ssb.setSpan(new AbsoluteSizeSpan(20,true),0,"未完成风险评估".length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Spanned html = Html.fromHtml("完成风险评估");
        CharSequence[] items = new CharSequence[]{ssb, html};
        // Item 0 is the styled message and item 1 is the action; specialItemTextColor(0, …) sets
        // the message apart from the blue action text.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(WalletActivity.this, items, null);
        actionSheetDialog.setTitleShow(false).specialItemTextColor(0, 0xFF424251).itemTextColor(0xFF0076FF).cancelTextColor(0xFF0076FF).cancelText("取消")
                .show();

        actionSheetDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the action item at index 1 navigates; tapping the message item does
                // nothing.
                if (i == 1) {
                    gotoOpeningAccountPage(accountBean);
                }
            }
        });
    }

    @Override
    public void showImprovePersonalInformationSheetDialog(final AccountBean accountBean) {
        String str = String.format("个人信息不完整\n\n按监管需求，您需要进一步完善个人信息，方可参与基金投资。");
        SpannableStringBuilder ss = new SpannableStringBuilder(str);
        String htmlStr = "完善个人信息";
        Spanned html = Html.fromHtml(htmlStr);
        // Same layout as the risk-evaluation sheet: the heading is enlarged to 20 dip, item 0 is
        // the message and item 1 leads to the account-opening page.
        ss.setSpan(new AbsoluteSizeSpan(20, true), 0, "个人信息不完整".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        CharSequence[] items = new CharSequence[]{ss, html};
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(WalletActivity.this, items, null);
        actionSheetDialog.setTitleShow(false).specialItemTextColor(0, 0xFF424251)
                .itemTextColor(0xFF0076FF).cancelTextColor(0xFF0076FF).cancelText("取消")
                .show();
        actionSheetDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {
                    gotoOpeningAccountPage(accountBean);
                }
            }
        });
    }

    @Override
    public void gotoOpeningAccountPage(AccountBean accountBean) {
        // The opening page receives the account under the key account_info, so that page must read
        // the same key.
        ARouter.getInstance().build("/fund/open")
                .withSerializable("account_info",accountBean)
                .navigation();
    }

}
