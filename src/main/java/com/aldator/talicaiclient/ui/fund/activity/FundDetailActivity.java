/*
 * Shows one fund's detail screen: net value, period yields, fee and discount, company, manager,
 * scale, dividend method, a yield line chart and a discussion fragment, with buttons for buying,
 * scheduled investment, redeeming and a watchlist toggle. The fund id arrives through route
 * injection, or from an "id" extra, and loadDataFromRemote asks the presenter for the fund info
 * and the one-month graph; the results come back through setFundDetailData and setChartLineData.
 * setFundDetailData stores mFundBean, which the buy, pledge, redeem, watchlist and dividend paths
 * all read, and it also fills the share strings that the share popup sends. The contract's
 * sheet-dialog methods show risk and account prompts whose choices lead to the purchase or account
 * pages. A login_success event on the event bus reloads the fund info.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.common.tabgroup.RoundTabLayout;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.DividendType;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.RiskAbility;
import com.aldator.talicaiclient.presenter.fund.FundDetailContract;
import com.aldator.talicaiclient.ui.fund.fragment.FundDiscussionFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundPledgeDialogFragment;
import com.aldator.talicaiclient.widget.MultiColorTextView;
import com.aldator.utils.PromptManager;
import com.aldator.view.CoursePopupWindow;

import de.greenrobot.event.EventBus;

import com.orhanobut.logger.Logger;
import app.fund.presenter.FundDetailPresenter;
import app.util.NumberFormatter;
import app.util.BindMobileNavigator;
import app.util2.ClipboardHelper;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;
import com.aldator.utils.ShareHelper;

/**
 * Description: 基金详情页面
 */

@Route(path = "/fund/detail")
public class FundDetailActivity extends BaseActivity<FundDetailPresenter>
        implements FundDetailContract.View, RoundTabLayout.OnCheckedChangeListener {

    /**
     * Filled with the fund nickname and code in setFundDetailData to build share_title.
     */
    public static final String SHARE_TITLE_FORMAT = "%s (%s)";
    /**
     * Filled with the displayed net value text and the displayed day yield text to build
     * share_content.
     */
    public static final String SHARE_CONTENT_FORMAT = "最新净值：%s，日涨幅：%s";
    /**
     * Filled with the fund code to build share_url; copeLink appends a location query to the
     * result.
     */
    public static final String SHARE_URL_FORMAT = "https://www.fundsite.example/fund/%s";

    /**
     * Route extra "code"; initParamsAndView falls back to the "id" extra when this is empty. Every
     * presenter request and route on this screen passes this value.
     */
    @Autowired(name = "code")
    public String fund_id;
    /**
     * When true, setFundDetailData leaves the redeem button's visibility as it is.
     */
    @Autowired(name = "is_fund_52")
    public boolean is_fund_52;
    @BindView(R.id.ll_dividend_type)
    public View ll_dividend_type;
    @BindView(R.id.btn_fund_pledge)
    public Button mBtnFundPledge;
    @BindView(R.id.btn_optional)
    public Button mBtnOptional;
    @BindView(R.id.btn_purchase)
    public Button mBtnPurchase;
    @BindView(R.id.btn_redemption)
    public Button mBtnRedemption;
    @BindView(R.id.fund_chart)
    public LineChart mFundChart;
    @BindView(R.id.roundTabLayout)
    public RoundTabLayout mRoundTabLayout;
    @BindView(R.id.tv_all_net_value)
    public TextView mTvAllNetValue;
    @BindView(R.id.tv_amount_of_increase)
    public MultiColorTextView mTvAmountOfIncrease;
    @BindView(R.id.tv_amount_of_increase2)
    public MultiColorTextView mTvAmountOfIncrease2;
    @BindView(R.id.tv_cur_net_value)
    public TextView mTvCurNetValue;
    @BindView(R.id.tv_discount)
    public TextView mTvDiscount;
    @BindView(R.id.tv_dividends_way)
    public TextView mTvDividendsWay;
    @BindView(R.id.tv_fund_company)
    public TextView mTvFundCompany;
    @BindView(R.id.tv_fund_manager)
    public TextView mTvFundManager;
    @BindView(R.id.tv_fund_scale)
    public TextView mTvFundScale;
    @BindView(R.id.tv_half_year)
    public MultiColorTextView mTvHalfYear;
    @BindView(R.id.tv_hushen)
    public MultiColorTextView mTvHushen;
    @BindView(R.id.tv_one_year)
    public MultiColorTextView mTvOneYear;
    @BindView(R.id.tv_percent)
    public TextView mTvPercent;
    @BindView(R.id.tv_rate)
    public TextView mTvRate;
    @BindView(R.id.tv_since)
    public MultiColorTextView mTvSince;
    @BindView(R.id.tv_test)
    public TextView mTvTest;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_two_year)
    public MultiColorTextView mTvTwoYear;
    @BindView(R.id.tv_x_lable_end)
    public TextView mTvXLableEnd;
    @BindView(R.id.tv_x_lable_start)
    public TextView mTvXLableStart;

    /**
     * Route extra passed to the presenter's page-open tracking in setFundDetailData.
     */
    @Autowired(name = "source")
    public String source;

    private boolean mIsCanBuy;

    /**
     * The four share_* fields stay null until setFundDetailData runs, so sharing before the data
     * loads sends nulls to the share helpers.
     */
    public String share_title;
    public String share_content;
    public String share_url;
    public String share_icon;

    /**
     * Null until the first setFundDetailData call; the click handlers and dialogs check it or
     * require it.
     */
    private FundBean mFundBean;
    private TitleBar mTitleBar;
    /**
     * Set by the purchase and pledge buttons. It decides whether gotoPurchasePage opens buying or
     * the scheduled-investment flow.
     */
    private boolean mIsPurchase;
    /**
     * Risk tier chosen in showEvaluationSheetDialog: 1 for R1, 2 for R2/R3, 3 otherwise. The
     * sheet's click listener reads it to map positions to actions.
     */
    private int level = 1;
    public CoursePopupWindow newPopupWindow;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund_detail;
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void initParamsAndView() {

        // Covers callers that pass the id under "id" instead of the routed "code" key.
        if (TextUtils.isEmpty(fund_id)) {
            fund_id = getIntent().getStringExtra("id");
        }

        // Reads the extra straight from the intent and uses false when it is absent, replacing
        // whatever the injector set.
        is_fund_52 = getIntent().getBooleanExtra("is_fund_52", false);

        initChartLine();

        // The tab order must match the position cases in onCheckedChanged, where 0 is one month
        // and 3 is one year.
        String[] tabTexts = new String[]{"1月", "3月", "半年", "1年"};
        mRoundTabLayout.setTabTexts(tabTexts);
        mRoundTabLayout.setOnCheckedChangeListener(this);
        // The original fee rate is drawn struck through, next to the discount text in mTvDiscount.
        mTvRate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 加删除线

        initPopupWindow();

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        mTitleBar = titleBar;
        titleBar.setLeftImageButtonVisibility(View.VISIBLE)
            .setRightText("分享");
    }

    private void initPopupWindow() {
        // Created once per activity; onRightButtonClicked shows it, and the callbacks below read
        // the share_* fields at click time, so they pick up the latest loaded fund.
        newPopupWindow = new CoursePopupWindow(this, null, 202, false);
        newPopupWindow.addClickCallback(new CoursePopupWindow.SimpleCallback() {

            @Override
            public void copeLink() {
                // Copies the share URL with a location=share_link query added, then confirms with
                // a toast.
                ClipboardHelper.copyToClipboard(getApplicationContext(), share_url + "?location=share_link");
                PromptManager.showAppToast(getApplicationContext(), "已复制链接到剪贴板");
            }

            @Override
            public void onShareToQQ() {
                ShareHelper.shareQQ(FundDetailActivity.this, share_title, share_url, share_icon, share_content);
                // Each share channel reports the title, the fund id and a channel label to the
                // presenter's statistics.
                mPresenter.shareEventStatistics(share_title, fund_id, "QQ好友");
            }

            @Override
            public void onShareToQzone() {
                ShareHelper.shareQZone(FundDetailActivity.this, share_title, share_url, share_icon, share_content);
                mPresenter.shareEventStatistics(share_title, fund_id, "QQ空间");
            }

            @Override
            public void onShareToSinaWeibo() {
                // Weibo gets only the title and URL, with an empty fourth argument, unlike the
                // other channels, which also get the icon and content.
                ShareHelper.shareWeibo(FundDetailActivity.this, share_title, share_url, "");
                mPresenter.shareEventStatistics(share_title, fund_id, "新浪微博");
            }

            @Override
            public void onShareToWechat() {
                ShareHelper.shareWechat(FundDetailActivity.this, share_title, share_url, share_icon, share_content);
                mPresenter.shareEventStatistics(share_title, fund_id, "微信好友");
            }

            @Override
            public void onShareToWechatMoments() {
                ShareHelper.shareWechatMoments(FundDetailActivity.this, share_title, share_url, share_icon, share_content);
                mPresenter.shareEventStatistics(share_title, fund_id, "朋友圈");
            }
        });

    }

    public void onEventMainThread(EventType type) {
        // Only login success triggers a reload, so buttons that depend on login state, such as the
        // watchlist state, refresh after the user logs in from this screen.
        if(type == EventType.login_success){
            mPresenter.getFundInfo(fund_id);
        }
    }

    private void initChartLine() {
        mFundChart.setDrawGridBackground(false);
        mFundChart.setDescription(null);
        mFundChart.setNoDataText("暂时没有数据");

        mFundChart.setHighlightPerTapEnabled(false);
        mFundChart.setHighlightPerDragEnabled(false);

        // All touch, highlight, drag and zoom are off, so the chart is display-only.
        mFundChart.setTouchEnabled(false);

        mFundChart.setDragEnabled(false);

        mFundChart.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mFundChart.setPinchZoom(false);

        // animate calls invalidate()
        mFundChart.animateX(1500);

        // X-Axis Style
        XAxis xAxis = mFundChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setTextColor(Color.parseColor("#757584"));
        xAxis.setTextSize(8f);
        // X labels are not drawn on the chart; setXAxisLable writes the start and end dates into
        // two separate TextViews instead.
        xAxis.setDrawLabels(false);

        mFundChart.getAxisRight().setEnabled(false);

        // Y-Axis Style
        YAxis axisLeft = mFundChart.getAxisLeft();
        axisLeft.removeAllLimitLines();

        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Left-axis values are rendered as percentages by the app's number formatter.
                return NumberFormatter.formatPercent(value);
            }
        });
        int labelCount = 6;
        // Passing true forces exactly 6 evenly spaced labels between the axis minimum and maximum.
        axisLeft.setLabelCount(labelCount, true);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawZeroLine(false);
        axisLeft.setAxisLineWidth(0f);
        axisLeft.setAxisLineColor(Color.WHITE);
        axisLeft.setTextColor(Color.parseColor("#757584"));
        axisLeft.setTextSize(8f);

        mFundChart.getLegend().setEnabled(false);

    }

    @Override
    public void onRightButtonClicked(View v) {
        // Opens the share sheet anchored to the bottom centre of the root view.
        newPopupWindow.showAtLocation((View) findViewById(R.id.rootView), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public String getFundId() {
        return fund_id;
    }

    @OnClick({R.id.tv_dividends_way, R.id.tv_all_net_value, R.id.btn_purchase, R.id.btn_fund_pledge,
            R.id.btn_redemption, R.id.btn_optional})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Pledge has no break, so it falls into the purchase case with mIsPurchase false. The
            // check inside that case sets it true only for the purchase button.
            case R.id.btn_fund_pledge:
                // 基金定投
                mIsPurchase = false;
            case R.id.btn_purchase:
                if (v.getId() == R.id.btn_purchase) {
                    mIsPurchase = true;
                }
                // With no fund data yet, the tap only starts a reload and returns, so the user
                // must tap again once data has arrived.
                if (mFundBean == null) {
                    setRefreshing(true);
                    loadDataFromRemote(true);
                    return;
                }

                if (AldatorApplication.isLogin()) {
                    // A logged-in user with no stored "bind_phone" value is sent to bind a mobile
                    // first, and purchase does not continue in that case.
                    if (TextUtils.isEmpty(AldatorApplication.getSharedPreferences("bind_phone"))) {
                        ARouter.getInstance().build("/path/bindmobile")
                                .withBoolean("from_guihua",true)
                                .navigation();
                    } else {
                        gotoPurchasePage();
                    }
                } else {
                    // Tracks the attempt with the reason "未登录" before opening quick login.
                    mPresenter.track(mFundBean, mIsPurchase, "未登录");
                    RouteNavigator.openQuickLogin();
                }
                break;

            case R.id.btn_redemption:
                if (AldatorApplication.isLogin()) {
                    gotoRedemptionPage();
                } else {
                    RouteNavigator.openQuickLogin();
                }
                break;

            case R.id.btn_optional:
                if (AldatorApplication.isLogin()) {
                    if (mFundBean != null) {
                        // The selected state is set by setOptionButtonText, so selected means the
                        // fund is already on the watchlist and this tap removes it.
                        if (v.isSelected()) {
                            mPresenter.deleteOptional(fund_id, mFundBean.getNickname());
                        } else {
                            mPresenter.addOptional(fund_id, mFundBean.getNickname());
                        }
                    }
                } else {
                    RouteNavigator.openQuickLogin();
                }
                break;

            case R.id.tv_dividends_way: // 修改分红方式

                // The flag is set in onActivityResult after a successful change, which blocks a
                // second change until fresh data resets it.
                if (mFundBean != null && mFundBean.is_changing_dividend_type()) {
                    showErrorMsg("分红方式正在修改中，不可重复修改");
                    return;
                }

                // The tag holds the raw dividend code stored by setDividendWay; it is null if no
                // dividend type has been shown yet.
                String dividendWay = (String) v.getTag();
                // Opens the editor with request code 2. onActivityResult handles the reply by its
                // result code 3 and does not check the request code.
                ARouter.getInstance().build("/dividends/way")
                        .withString("dividend_type", dividendWay)
                        .withString("fund_id", fund_id)
                        .navigation(this, 2);

                break;

            case R.id.tv_all_net_value: // 全部净值
                ARouter.getInstance().build("/fund/navs")
                        .withString("fund_id", fund_id)
                        .navigation();
                break;
        }
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isFirst) {
        // Always asks for the one-month graph, whichever tab is currently checked.
        mPresenter.getFundInfo(fund_id);
        mPresenter.getFundGraphInfo(fund_id, "DURING_MONTH");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result carrying data and result code 3 shows the returned dividend type and marks the
        // change as pending.
        if (data != null && resultCode == 3) {
            String string = data.getStringExtra("dividend_type");
            setDividendWay(string);
            if (mFundBean != null) {
                mFundBean.setIs_changing_dividend_type(true);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioButton checkedButton, int position) {

        Logger.d("position: " + position);
        // Each tab position maps to a period key for the graph request; any position outside 0 to
        // 3 does nothing.
        switch (position) {
            case 0: // 一月
                mPresenter.getFundGraphInfo(fund_id, "DURING_MONTH");
                break;
            case 1: // 3月
                mPresenter.getFundGraphInfo(fund_id, "DURING_3_MONTH");
                break;
            case 2: // 半年
                mPresenter.getFundGraphInfo(fund_id, "DURING_HALF_YEAR");
                break;
            case 3: // 1年
                mPresenter.getFundGraphInfo(fund_id, "DURING_YEAR");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setChartLineData(LineData lineData, float fundYieldRate, float hushenYieldRate,
                                 float amountOfIncrease2, float hushenRate) {
        // A null lineData leaves the previous chart in place, but the two percentage labels below
        // are still updated.
        if (lineData != null) {

            YAxis axisLeft = mFundChart.getAxisLeft();

            // Resets touch tracking before swapping in the new data; postInvalidate schedules the
            // redraw.
            mFundChart.resetTracking();
            // set data
            mFundChart.setData(lineData);
            mFundChart.postInvalidate();
        }
        // 当前自选指数涨幅
        mTvAmountOfIncrease2.setPercentText(amountOfIncrease2);
        // 沪深日涨幅
        mTvHushen.setPercentText(hushenRate);
    }

    @Override
    public void setFundDetailData(final FundBean fundBean) {

        // Stops the refresh indicator that the purchase path may have started.
        setRefreshing(false);

        mFundBean = fundBean;

        mTvAmountOfIncrease.setPercentText(fundBean.getYield_day());
        // Net value is shown with four decimals, for example 1.23456 becomes "1.2346".
        mTvCurNetValue.setText(String.format("%.4f", fundBean.getNAV()));
        mTvHalfYear.setPercentText(fundBean.getYield_6_month());
        mTvOneYear.setPercentText(fundBean.getYield_1_year());
        mTvTwoYear.setPercentText(fundBean.getYield_2_year());
        mTvSince.setPercentText(fundBean.getYield_start());
        mTvFundCompany.setText(fundBean.getCompany());
        mTvFundManager.setText(fundBean.getManager().getName());
        // The fee rate is a fraction, so 0.015 becomes "1.50%", shown struck through.
        mTvRate.setText(String.format("%.2f", fundBean.getPurchase_fee_rate() * 100) + "%");
        mTvDiscount.setText(String.format("%s折起", fundBean.getDiscount()));
        setDividendWay(fundBean.getDividend_type());

        // 是否支持赎回
        if (!is_fund_52){
            if (fundBean.is_redeemable()) {
                mBtnRedemption.setVisibility(View.VISIBLE);
            } else {
                mBtnRedemption.setVisibility(View.GONE);
            }
        }

        // A fund not on sale gets a grey, non-clickable "暂停申购" button.
        if (!fundBean.isIs_onsell()) {
            mBtnPurchase.setText("暂停申购");
            mBtnPurchase.setTextColor(0xffadadad);
            mBtnPurchase.setBackgroundColor(Color.WHITE);
            mBtnPurchase.setClickable(false);
        }

        String titleTemplate = "%s   %s   %s";
        // The subtitle is code, category name and risk label separated by three spaces, for
        // example "000001   股票型   中高风险".
        String subTitle = String.format(titleTemplate, fundBean.getCode(),
                fundBean.getCat_name(), RiskAbility.getValue(fundBean.getRisk_level()));

        if (mTitleBar != null) {
            mTitleBar.setTitleText(fundBean.getNickname()).setSubTitleText(subTitle);
        }

        double totalAsset = fundBean.getTotal_asset();

        // 规模大小
        String fundScale;

        // Scale is shown in units of 100 million or 10 thousand. For example, 350000000 passes 3.5
        // to the formatter with 2 decimals and appends 亿, 56000 passes 5.6 and appends 万, and
        // anything below 10000 is formatted as is.
        if(totalAsset >= 100000000){
            fundScale = NumberFormatter.formatPlainAmount(totalAsset / 100000000, 2) + "亿";
        }else if(totalAsset >= 10000){
            fundScale = NumberFormatter.formatPlainAmount(totalAsset / 10000, 2) + "万";
        }else{
            fundScale = NumberFormatter.formatPlainAmount(totalAsset, 2);
        }

        mTvFundScale.setText(fundScale);

        // The watchlist button's text and selected state follow the server flag, and the click
        // handler reads that selected state.
        if (mFundBean.isHas_selected()) {
            setOptionButtonText("已自选", true);
        } else {
            setOptionButtonText("+自选", false);
        }

        // The pledge button is only ever made visible here, when the fund can be scheduled.
        if (fundBean.isIs_schedulable()) {
            mBtnFundPledge.setVisibility(View.VISIBLE);
        }

        this.share_title = String.format(SHARE_TITLE_FORMAT, fundBean.getNickname(), fundBean.getCode());
        // The share content reuses the already formatted on-screen texts, so it carries the same
        // four-decimal net value and percentage text.
        String yieldDay = mTvAmountOfIncrease.getText().toString();
        String curNetValue = mTvCurNetValue.getText().toString();
        this.share_content = String.format(SHARE_CONTENT_FORMAT, curNetValue, yieldDay);
        this.share_url = String.format(SHARE_URL_FORMAT, fundBean.getCode());
        LinkRouter.passThrough(share_url);
        this.share_icon = fundBean.getShare_icon();

        // Replaces the discussion fragment on every load. commitAllowingStateLoss does not throw
        // if the data arrives after the activity's state has been saved.
        addDiscussionFragment(mFundBean.getNickname());

        // 事件统计:基金详情页面打开
        mPresenter.track(fundBean, source);

    }

    @Override
    public void setOptionButtonText(String text, boolean selected) {
        mBtnOptional.setText(text);
        mBtnOptional.setSelected(selected);
    }

    @Override
    public void setXAxisLable(String start, String end) {
        mTvXLableStart.setText(start);
        mTvXLableEnd.setText(end);
    }

    /**
     * An empty or null code is ignored. Otherwise the bean is updated if present, the dividend row
     * is shown, the label comes from DividendType and the raw code is kept as the tag for the
     * dividend click handler.
     */
    private void setDividendWay(String dividendWay) {
        if (!TextUtils.isEmpty(dividendWay)) {
            if (mFundBean != null) {
                mFundBean.setDividend_type(dividendWay);
            }
            ll_dividend_type.setVisibility(View.VISIBLE);
            mTvDividendsWay.setText(DividendType.getValue(dividendWay));
            mTvDividendsWay.setTag(dividendWay);
        }

    }

    private void addDiscussionFragment(String title) {
        // Builds a new FundDiscussionFragment for fund_id and puts it into
        // fund_discussion_container.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fund_discussion_container, FundDiscussionFragment.newInstance(fund_id, title, false));
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * mFundBean must be set. An already scheduled fund opens the pledge dialog; otherwise the
     * scheduling screen opens with the fund.
     */
    private void gotoFundPledge() {
        // Calls is_scheduled on mFundBean without a null check, so callers must reach this only
        // after the data has loaded.
        if (mFundBean.is_scheduled()) {
            showFundPledgeDialog();
        } else {
            // 办理定投
            ARouter.getInstance().build("/fund/schedule_set").withSerializable("fundBean", mFundBean).navigation(mContext);
        }
    }

    private void showFundPledgeDialog() {
        // The dialog receives the current mFundBean.
        DialogFragment dialog = FundPledgeDialogFragment.newInstance(mFundBean);
        showDialogFragment(dialog);
    }

    @Override
    public void showJoinEvaluationSheetDialog(final AccountBean accountBean) {

        String firstLine = "未完成风险评估";
        String content = String.format("%s\n\n按监管要求，您需要进一步完成风险评估，方可参与基金投资。", firstLine);
        SpannableStringBuilder span = new SpannableStringBuilder(content);
        // The span covers only the first line, so "未完成风险评估" is larger than the explanation below
        // it.
        span.setSpan(new AbsoluteSizeSpan(20, true), 0, firstLine.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Spanned third = Html.fromHtml("完成风险评估");

        CharSequence[] iteams = new CharSequence[]{
                span,
                third,
        };

        ActionSheetDialog start = new ActionSheetDialog(this, iteams, null);
        // specialItemTextColor gives row 0 a dark colour so it reads as the message, while the
        // action rows and cancel use blue.
        start.setTitleShow(false)
                .specialItemTextColor(0, 0xff424251)
                .itemTextColor(0xff0076ff)
                .cancelTextColor(0xff0076ff)
                .cancelText("取消")
                .show();

        start.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (position == 1) { // 完成风险评估
                    gotoOpeningAccountPage(accountBean); // 进入开户
                }

                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    public void showEvaluationSheetDialog(final AccountBean accountBean, boolean is_scheduled) {

        // Returns without showing anything until fund data exists, because the fund's risk level
        // is needed for the message.
        if (mFundBean == null) {
            return;
        }

        String summary = String.format("您的风险评估结果为 %s", accountBean.getRiskType());
        String risk_desc = RiskAbility.getValue(mFundBean.getRisk_level());
        if (!TextUtils.isEmpty(risk_desc)){
            // Removes every "风险" from the fund's risk label before it is inserted into the
            // message.
            risk_desc = risk_desc.replaceAll("风险", "");
        }
        Spanned third = Html.fromHtml("继续购买");
        Spanned forth = Html.fromHtml("重新评估");
        CharSequence[] iteams;
        String content;

        // 风险
        String riskLevel = accountBean.getRiskLevel();

        // The user's risk level picks the sheet. R1 gets only re-assess, at level 1. R2 and R3 get
        // continue and re-assess, at level 2. Any other value, including null, gets only continue,
        // at level 3.
        if ("R1".equalsIgnoreCase(riskLevel)) {
            level = 1;
            iteams = new CharSequence[]{
                    null,
                    forth,
            };
            content = String.format("%s\n\n该产品风险等级为 %s，按监管要求已超出您的风险承受能力，您需要重新评估。", summary, risk_desc);
        } else if ("R2".equalsIgnoreCase(riskLevel) || "R3".equalsIgnoreCase(riskLevel)) {
            level = 2;
            iteams = new CharSequence[]{
                    null,
                    third,
                    forth
            };
            content = String.format("%s\n\n该产品风险等级为 %s，已超出您的风险承受能力，是否需要继续购买", summary, risk_desc);
        } else {
            level = 3;
            iteams = new CharSequence[]{
                    null,
                    third
            };
            content = String.format("%s\n\n该产品风险等级为 %s，请谨慎选择是否需要继续购买", summary, risk_desc);
        }

        SpannableStringBuilder span = new SpannableStringBuilder(content);
        // Enlarges only the summary sentence, which is the text before the first blank line.
        span.setSpan(new AbsoluteSizeSpan(20, true), 0, summary.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Row 0 starts as a null placeholder in each branch and is filled here with the styled
        // message once the content is known.
        iteams[0] = span;

        ActionSheetDialog start = new ActionSheetDialog(this, iteams, null);
        start.setTitleShow(false)
                .specialItemTextColor(0, 0xff424251)
                .itemTextColor(0xff0076ff)
                .cancelTextColor(0xff0076ff)
                .cancelText("取消")
                .show();

        start.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Cleared on every row click and set true only when the user chooses to continue
                // buying.
                mIsCanBuy = false;

                // Positions count from the message row at 0. At level 2, position 1 means continue
                // and position 2 means re-assess; at levels 1 and 3, position 1 is the only
                // action.
                if (level == 1) { // 重新评估
                    if (position == 1) {
                        // Marks the account for re-testing before opening the account flow, so
                        // that flow knows the user is re-assessing.
                        accountBean.setReTest(true);
                        gotoOpeningAccountPage(accountBean); // 进入开户
                    }
                } else if (level == 2) { // 继续购买
                    if (position == 1) {
                        mIsCanBuy = true;
                        gotoPurchasePage();
                    } else if (position == 2) {
                        accountBean.setReTest(true);
                        gotoOpeningAccountPage(accountBean); // 进入开户
                    }
                } else {
                    if (position == 1) {
                        mIsCanBuy = true;
                        gotoPurchasePage();
                    }
                }

                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    public void gotoPurchasePage() {
        // 事件统计:点击购买或定投
        mPresenter.track(mFundBean, mIsPurchase, null);

        // mIsPurchase selects the purchase screen; otherwise the scheduled-investment flow,
        // which needs mFundBean set.
        if (mIsPurchase) {
            // Buying silently does nothing without fund data.
            if (mFundBean != null) {
                ARouter.getInstance().build("/fund/trade/buying").withSerializable("fundBean", mFundBean).navigation(mContext);
            }
        } else {
            // The pledge path relies on mFundBean being non-null, which the button handler checks
            // before reaching this method.
            gotoFundPledge();
        }
    }

    @Override
    public void showImprovePersonalInformationSheetDialog(final AccountBean accountBean) {

        // Same layout as the join-evaluation sheet: row 0 is the message with its first line
        // enlarged, and row 1 opens the account flow.
        String content = "个人信息不完整\n\n按监管需求，您需要进一步完善个人信息，方可参与基金投资。";
        String firstLine = "个人信息不完整";
        SpannableStringBuilder span = new SpannableStringBuilder(content);
        span.setSpan(new AbsoluteSizeSpan(20, true), 0, firstLine.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Spanned third = Html.fromHtml("完善个人信息");

        CharSequence[] iteams = new CharSequence[]{
                span,
                third,
        };

        ActionSheetDialog start = new ActionSheetDialog(this, iteams, null);
        start.setTitleShow(false)
                .specialItemTextColor(0, 0xff424251)
                .itemTextColor(0xff0076ff)
                .cancelTextColor(0xff0076ff)
                .cancelText("取消")
                .show();

        start.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (position == 1) { // 完善个人信息
                    gotoOpeningAccountPage(accountBean); // 进入开户
                }

                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    public void gotoOpeningAccountPage(AccountBean accountBean) {

        // The helper receives the context and account and decides whether to open the bind-mobile
        // page.
        BindMobileNavigator.openBindMobilePageIfNeeded(mContext, accountBean);

    }

    public void gotoRedemptionPage() {
        // Redeeming silently does nothing until fund data has loaded.
        if (mFundBean != null) {
            ARouter.getInstance().build("/fund/trade/redeem").withSerializable("fundBean", mFundBean).navigation(mContext);
        }
    }


}
