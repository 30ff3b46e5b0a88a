/*
 * Shows one round of the 52-week savings challenge: profit, total saved, coupons, week progress
 * and a list of past deposits, and routes taps to the next step. setRecordData takes a record
 * marked as cached, as loadDataFromLocale passes it, or as remote. It hands the record to
 * setTradeInfo, which fills the header and stores the round flags mFinishThisRound, mHasNextRound
 * and mFinishWeek. onViewClicked and setBuyButtonState read those flags later. roundNo comes from
 * the launching intent, a new intent, a bus event or a remote record, and it is what remote loads
 * and navigation use.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.adapter.GHSaveMoneyRecordsAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GH52WeekOrderResultShareActivity;
import com.aldator.client.LockWebPageActivity;
import com.aldator.common.guide.HighLight;
import com.aldator.common.guide.SupernatantGuide;
import com.aldator.common.popup.ListPopupWindow;
import com.aldator.common.progress.NumberProgressBar;
import com.aldator.common.textview.RiseNumberTextView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.GHTradeRecordInfo;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.network.service.PopupsService;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.event.ChangePageType;
import com.aldator.talicaiclient.presenter.trade.Trade52RecordsContract;
import com.aldator.utils.PromptManager;
import com.aldator.view.GotoRiskEvaluationDialog;

import app.api.TradeApi;
import aldator.db.cache.CacheHelper;
import presenter.trade.Trade52RecordsPresenter;
import app.util.DateUtils2;
import app.util2.DisplayUtils;
import app.util2.NumberFormatter;
import app.util2.RouteNavigator;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import com.aldator.utils.ShareHelper;

/**
 * Registered with ARouter under this path; callers may pass ROUND_NO as an int extra, read in
 * initParamsAndView and onNewIntent with -1 when absent.
 */
@Route(path = "/trade/52_records")
public class Trade52RecordsActivity extends BaseActivity<Trade52RecordsPresenter> implements
        Trade52RecordsContract.View, AppBarLayout.OnOffsetChangedListener {
    /**
     * Opened by the second more-menu item; SHARE_URL holds the same address.
     */
    private static final String DISCOUNT_COUPON_INTRO = "http://www.app-site.example/webview/coupon_intro";
    /**
     * Opened by the first more-menu item through LockWebPageActivity.
     */
    public static final String DISCOUNT_COUPON_RULES = "https://www.app-site.example/webview/coupon_save_rules";
    /**
     * Intent and route extra key for the round number; fab_trade and ll_process also send it to
     * the plan-setting page.
     */
    public static final String ROUND_NO = "round_no";
    /**
     * SHARE_TITLE, SHARE_URL and SHARE_DES are passed unchanged to the share helper by the third
     * more-menu item.
     */
    public static final String SHARE_TITLE = "分享一个小工具『52周挑战』";
    public static final String SHARE_URL = "http://www.app-site.example/webview/coupon_intro";
    public static final String SHARE_DES = "每周完成挑战有奖励@示例账号 ";


    /**
     * Its vertical offset decides whether pull-to-refresh is enabled; see onOffsetChanged.
     */
    @BindView(R.id.appbar_layout)
    public AppBarLayout appBarLayout;
    /**
     * Label above mTvDiscountCoupon; setTradeInfo switches it between the coupon label and the
     * challenge-time label.
     */
    @BindView(R.id.tv_right_title)
    public TextView tv_right_title;
    @BindView(R.id.ib_menu_more)
    public ImageButton ib_menu_more;
    @BindView(R.id.ib_history_deposit_receipt)
    public ImageButton ib_history_deposit_receipt;
    /**
     * The three arrows are shown or hidden together by changeBtnArrowState.
     */
    @BindView(R.id.iv_arrow_left)
    public View iv_arrow_left;

    @BindView(R.id.iv_arrow_middle)
    public View iv_arrow_middle;
    @BindView(R.id.iv_arrow_right)
    public View iv_arrow_right;

    /**
     * Visible only when the round is over with no next round; tapping it opens the round report.
     */
    @BindView(R.id.tv_look_result)
    public TextView mTvLookResult;

    @BindView(R.id.tv_prompt)
    public TextView mTvPrompt;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_finished)
    public TextView mTvFinished;
    @BindView(R.id.tv_finished_week)
    public TextView mTvFinishedWeek;
    @BindView(R.id.tv_plan)
    public TextView mTvPlan;

    /**
     * Animated with startRiseFloat only for a remote refresh; otherwise its text is set directly
     * with two decimals.
     */
    @BindView(R.id.tv_income)
    public RiseNumberTextView mTvIncome;

    @BindView(R.id.tv_total_amount)
    public TextView mTvTotalAmount;

    /**
     * New-coupon badge, shown only while the round runs and the record flags a new coupon.
     */
    @BindView(R.id.iv_new)
    public ImageView mIvNew;

    /**
     * Shows the coupon count, or the start and stop month range once the round is finished and a
     * next round exists.
     */
    @BindView(R.id.tv_discount_coupon)
    public TextView mTvDiscountCoupon;

    @BindView(R.id.rl_save_total)
    public RelativeLayout mRlSaveTotal;
    @BindView(R.id.rl_weeks)
    public RelativeLayout mRlWeeks;
    /**
     * Max and progress are the plan amount and saved amount when a plan exists, otherwise 52 and
     * the finished weeks.
     */
    @BindView(R.id.progressBar)
    public NumberProgressBar mProgressBar;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * Entry to the previous round's ranking; shown only when the record's round is above 1 and the
     * previous round is not settled.
     */
    @BindView(R.id.tv_pre_record)
    public TextView mTvPreRecord;

    /**
     * Main action button; its text and target depend on the round state, see
     * changeFabTradeButtonState and the fab_trade click case.
     */
    @BindView(R.id.fab_trade)
    public TextView mFabTrade;
    @BindView(R.id.rl_discount_coupon)
    public RelativeLayout mRlDiscountCoupon;
    /**
     * Hidden whenever one week or fewer are finished, whatever the other arrows show.
     */
    @BindView(R.id.iv_arrow_process)
    public ImageView mIvArrowProcess;

    /**
     * Last record shown; null until the first setRecordData, so click handlers check it before
     * use.
     */
    private GHTradeRecordInfo mRecordInfo;
    /**
     * Round number; -1 when no extra was given, and overwritten by remote records and
     * ChangePageType events.
     */
    private int roundNo;
    /**
     * True only until the first onResume, which starts the refresh spinner instead of calling
     * loadDataFromRemote directly.
     */
    private boolean isFirst = true;
    /**
     * Set in setRecordData when at least one week is finished; rl_weeks opens the share page only
     * when it is true.
     */
    private boolean isJoinPlan = false;
    private GHSaveMoneyRecordsAdapter mGHSaveMoneyRecordsAdapter;
    /**
     * Passed to the product list as isOpenRisk; together with isShowRiskDialog it selects the
     * risk-evaluation dialog on fab_trade.
     */
    private boolean isOpenRisk;
    /**
     * Finished week count from the latest record; arrow visibility compares it with 1.
     */
    private int mFinishWeek;
    private boolean mFinishThisRound;  //当前轮是否已结束
    private boolean mHasNextRound;//是否有下一轮
    private boolean mIsFinishThisWeek; //本周的挑战是否完成
    /**
     * Product from setBuyButtonState; when it is set and no risk dialog is due, fab_trade opens
     * the product list with it.
     */
    private NewProductsBean mNewProductsBean;
    /**
     * Shown by fab_trade when there is no product to open.
     */
    private String mErrorMessage;
    private boolean isShowRiskDialog;


    /**
     * The progress arrow follows the given state only when more than one week is finished, e.g.
     * mFinishWeek 1 gives GONE even when VISIBLE is passed.
     */
    private void changeBtnArrowState(int state) {
        iv_arrow_left.setVisibility(state);
        iv_arrow_middle.setVisibility(state);
        iv_arrow_right.setVisibility(state);
        mIvArrowProcess.setVisibility(mFinishWeek <= 1 ? View.GONE : state);
    }

    /**
     * Sets the button for a finished round. Without a next round it offers a new round and shows
     * the result link. With a next round it hides the menu, history, result link and arrows and
     * offers the round report, matching the early returns in onViewClicked for that state.
     */
    private void changeFabTradeButtonState() {
        mIvNew.setVisibility(View.INVISIBLE); //新优惠卷
        mFabTrade.setSelected(true);
        if (!mHasNextRound) { //没有下一轮
            mTvLookResult.setVisibility(View.VISIBLE); //查看结果显示。
            mIvArrowProcess.setVisibility(mFinishWeek > 1 ? View.VISIBLE : View.GONE);
            mFabTrade.setText("开启新一轮52周挑战");
        } else { //有下一轮
            ib_history_deposit_receipt.setVisibility(View.INVISIBLE);
            ib_menu_more.setVisibility(View.INVISIBLE);
            mTvLookResult.setVisibility(View.GONE);//查看结果影藏
            mIvArrowProcess.setVisibility(View.GONE); //进度框影藏
            changeBtnArrowState(View.GONE);
            mFabTrade.setText("查看本轮战绩");
        }
    }

    /**
     * Opens the round's report link through the old web page route; does nothing before a record
     * is loaded.
     */
    private void lookCurrentReport() {
        if (mRecordInfo != null) {
            ARouter.getInstance()
                    .build("/base/webpage/old")
                    .withString("baseUrl", mRecordInfo.getReportLink())//当前轮报告链接
                    .navigation();
        }
    }

    /**
     * Fills the header and stores the round flags. mFinishWeek and mHasNextRound are assigned
     * before the round-finished branch because changeFabTradeButtonState reads them.
     */
    private void setTradeInfo(GHTradeRecordInfo recordInfo, boolean isRefresh, boolean isFromLocale) {
        mRecordInfo = recordInfo;
        mTvIncome.setDuration(900);
        // The rise animation runs only for a remote refresh; cached or non-refresh loads set the
        // value at once with two decimals.
        if (!isFromLocale && isRefresh) {
            mTvIncome.startRiseFloat(recordInfo.getTotalProfit());// 累计收益 获取最新收益
        } else {
            mTvIncome.setText(String.format("%.2f", recordInfo.getTotalProfit()));// 累计收益 获取最新收益
        }
        mTvTotalAmount.setText(NumberFormatter.formatGrouped(recordInfo.getTotalAmount(), 0));// 存钱总额
        // Defaults for an unfinished round; overwritten below when the round is finished and a
        // next round exists.
        tv_right_title.setText("福利券(张)");
        mTvDiscountCoupon.setText(recordInfo.getCouponCount() + ""); // 优惠券张数
        mTvDiscountCoupon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mFinishWeek = recordInfo.getFinishWeek();
        mTvFinishedWeek.setText(String.valueOf(mFinishWeek));// 周数显示
        mTvPrompt.setText(recordInfo.getPrompt()); // 激励语
        mFinishThisRound = recordInfo.isRoundFinished();
        mHasNextRound = recordInfo.isHasNextRound();
        // Made visible again on every fill, since changeFabTradeButtonState hides them when a next
        // round exists.
        ib_history_deposit_receipt.setVisibility(View.VISIBLE); //历史存款小票
        ib_menu_more.setVisibility(View.VISIBLE);//更多选项
        if (mFinishThisRound) { //当前轮结束了
            changeFabTradeButtonState();
            if (mHasNextRound) {//有下一轮
                tv_right_title.setText("挑战时间");
                // The start pattern ends with a dash, so the two strings join into one range: the
                // start year/month, a dash, then the stop year/month.
                String startDate = DateUtils2.formatTimestamp("yyyy/MM-", recordInfo.getStartDate());
                String stopDate = DateUtils2.formatTimestamp("yyyy/MM", recordInfo.getStopDate());
                mTvDiscountCoupon.setText(startDate + stopDate); // 挑战时间
                mTvDiscountCoupon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
        } else { //当前轮没结束
            changeBtnArrowState(View.VISIBLE);
            mTvLookResult.setVisibility(View.GONE); //查看结果隐藏
            mIvNew.setVisibility(recordInfo.isCouponHasNew() ? View.VISIBLE : View.INVISIBLE);//新优惠卷标识

        }
        // With a plan, progress is counted in money and the double amounts are cut to int for the
        // bar, e.g. 1378.9 saved of a 2000 plan gives progress 1378 of max 2000.
        if (recordInfo.getInvestPlan() != null) { //计划存
            mTvFinished.setText(String.format("%.0f", recordInfo.getTotalAmount()));//总存额显示
            double totalAmount = recordInfo.getInvestPlan().getTotalAmount(); //计划总存额显示
            mTvPlan.setText(String.format("/%.0f元", totalAmount));
            mProgressBar.setMax((int) totalAmount); //进度条最大
            mProgressBar.setProgress((int) recordInfo.getTotalAmount()); //进度条进度
        } else {
            mTvFinished.setText(String.valueOf(recordInfo.getFinishWeek()));//已完成周数
            mTvPlan.setText("/52周");
            mProgressBar.setMax(52);
            mProgressBar.setProgress(recordInfo.getFinishWeek()); //进度条进度
        }
        // The previous-round ranking entry needs an earlier round that is still unsettled.
        if (recordInfo.getRoundNo() > 1 && !recordInfo.isPrevRoundSettled()) { //有新的结算数据
            mTvPreRecord.setVisibility(View.VISIBLE); //有上轮结算排行榜
        } else {
            mTvPreRecord.setVisibility(View.GONE);
        }
        // Runs last, so the progress arrow ends VISIBLE whenever more than one week is finished,
        // whatever the round-state branches above set.
        mIvArrowProcess.setVisibility(mFinishWeek <= 1 ? View.GONE : View.VISIBLE);//进度条图片显示
    }


    /**
     * Builds the flag key from the stored user id plus a fixed suffix; when that stored flag is
     * false, the popup service is created with this context.
     */
    private void showFirstGuide() {
        String keyStr = AldatorApplication.getSharedPreferencesLong("user_id") + "2131493409";
        boolean firstFlag = AldatorApplication.getSharedPreferencesBoolean(keyStr);
        if (!firstFlag) {
            new PopupsService(mContext, 1);
        }

    }

    /**
     * Shows the history-receipt guide, labelled with this class's simple name, only for remote
     * data and only while the round is still running.
     */
    private void showHistoryGuide(boolean isFromLocale) {
        if (!isFromLocale) {
            if (!mFinishThisRound) { //如果当前轮没结束
                SupernatantGuide.Builder builder = SupernatantGuide.builder(mContext);
                builder.setLabel(getClass().getSimpleName());
                builder.setLayoutAndClickIds(R.layout.guide_52_history_deposit_receipt);
                builder.addHighLight(ib_history_deposit_receipt, HighLight.ShapeType.CIRCLE);
                builder.show();
            }
        }
    }

    /**
     * Icons and texts are added in matching order, so click positions 0, 1 and anything else map
     * to the rules page, the introduction page and sharing.
     */
    private void showMoreMenu(View view) {
        List<Integer> iconList = new ArrayList<>();
        List<String> textList = new ArrayList<>();
        iconList.add(R.drawable.icon_coupon_rule);
        iconList.add(R.drawable.icon_menu_record);
        iconList.add(R.drawable.icon_menu_wechat);
        textList.add("福利券规则");
        textList.add("项目介绍");
        textList.add("分享给好友");

        final ListPopupWindow popupWindow = new ListPopupWindow(mContext, iconList, textList);
        popupWindow.setItemClickListener(new ListPopupWindow.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                if (position == 0) {
                    LockWebPageActivity.invoke(mContext, DISCOUNT_COUPON_RULES, 1);
                } else if (position == 1) {
                    LockWebPageActivity.invoke(mContext, DISCOUNT_COUPON_INTRO, 1);
                } else {
                    ShareHelper.shareWechat(mContext, SHARE_TITLE, SHARE_URL, null, SHARE_DES);
                }

            }
        });

        // Placed 110 dp to the left of the anchor and 10 pixels below it.
        popupWindow.showAsDropDown(view, -DisplayUtils.dpToPx(getApplication(), 110), 10);
    }

    /**
     * Marks the current week as done; the flag lets the first list row and ll_process open the
     * share page.
     */
    @Override
    public void changeProcressViewState(GHTradeRecordInfo recordInfo) {
        mIsFinishThisWeek = true;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_trade_52_record;
    }

    /**
     * Reads the round from the intent, links the app bar to refresh enabling, and sets up a
     * vertical list in which a tap on the first row opens the share page once the current week is
     * done.
     */
    @Override
    public void initParamsAndView() {
        roundNo = getIntent().getIntExtra(ROUND_NO, -1);
        mTvTitle.setText(getString(R.string.title_save_challenge));
        appBarLayout.addOnOffsetChangedListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (position == 0 && mIsFinishThisWeek) {
                    GH52WeekOrderResultShareActivity.invoke(mContext);
                }
            }
        });

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The shared title bar is hidden; the layout's own mTvTitle carries the title.
        titleBar.setTitleText("新一轮52周").setVisibility(View.GONE);
    }


    /**
     * Reads the cached record JSON stored under a key built from the user id. A null record, or
     * one with no history, is replaced by the presenter's default built from it. The intent's
     * round number then replaces the cached one before display.
     */
    @Override
    public void loadDataFromLocale() {
        long mUid = AldatorApplication.getSharedPreferencesLong("user_id");
        String key = "gh_save_records_info" + mUid;
        String json = CacheHelper.getInstance().getString(key);
        GHTradeRecordInfo recordInfo = JSON.parseObject(json, GHTradeRecordInfo.class);
        if (recordInfo == null || recordInfo.getHistory() == null || recordInfo.getHistory().isEmpty()) {
            recordInfo = mPresenter.createDefaultRecordInfo(recordInfo);
        }
        recordInfo.setRoundNo(roundNo);
        setRecordData(recordInfo, isRefresh, true);
    }

    /**
     * Asks the presenter for both the round record and the product list on the same channel,
     * passing the current roundNo.
     */
    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        mPresenter.loadTradeInfos(isRefresh, TradeApi.CHANNEL_1000, roundNo);
        mPresenter.loadProductsList(TradeApi.CHANNEL_1000);
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }


    /**
     * Only updates roundNo; the onResume that follows reloads remote data with it, since isFirst
     * is already false.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            roundNo = intent.getIntExtra(ROUND_NO, -1);
        }
    }

    /**
     * Pull-to-refresh is enabled only at offset 0, when the app bar is fully expanded.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        mRefreshLayout.setEnabled(verticalOffset == 0);
    }


    /**
     * The first resume only shows the spinner and the guide; later resumes reload remote data with
     * refresh on, which also animates the income.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            setRefreshing(true);
            showFirstGuide();
        } else {
            loadDataFromRemote(true);
        }
    }

    /**
     * Sets the shared current tab to 1 on every stop.
     */
    @Override
    public void onStop() {
        super.onStop();
        AldatorApplication.currentTab = 1;
    }

    /**
     * Click ids are bound by ButterKnife; several cases return early when the round is finished
     * and a next round exists, matching the controls hidden in that state.
     */
    @OnClick({R.id.rl_save_total, R.id.rl_weeks, R.id.fab_trade, R.id.tv_look_result, R.id.rl_discount_coupon, R.id.ll_process, R.id.tv_pre_record, R.id.ib_history_deposit_receipt, R.id.ib_menu_more, R.id.leftButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_save_total:
                if (mFinishThisRound && mHasNextRound) {
                    return;
                }
                // 未返回时与上轮排行榜走同一逻辑
            case R.id.tv_pre_record:  //上轮排行榜
                if (mRecordInfo != null) {
                    RouteNavigator.openRoundRecord(TradeApi.CHANNEL_1000, roundNo);
                }
                break;
            case R.id.rl_weeks:
                if (!isJoinPlan) {
                    PromptManager.showAppToast(this, "还未开始出借");
                } else {
                    GH52WeekOrderResultShareActivity.invoke(mContext);
                }
                break;
            // Finished round: with no next round it opens plan setting for roundNo + 1, otherwise
            // the report. Running round: with nothing saved and no plan it opens plan setting for
            // this round; otherwise it tries the risk dialog, then the product list, then the
            // stored error, in that order.
            case R.id.fab_trade: //打开
                if (mFinishThisRound) { //已经结束当前轮
                    if (!mHasNextRound) {
                        //没开启新一轮
                        ARouter.getInstance()
                                .build("/trade/setting_newround_plan")
                                .withInt(ROUND_NO, roundNo + 1)
                                .navigation();
                    } else {
                        lookCurrentReport(); //查看当前轮战绩
                    }
                } else  { //未结束当前轮
                    if (mRecordInfo != null && mRecordInfo.getCumulativeAmount()==0 && mRecordInfo.getInvestPlan() == null) { //当前轮未存过且无计划 进入计划设置页
                        ARouter.getInstance()
                                .build("/trade/setting_newround_plan")
                                .withInt(ROUND_NO, roundNo)
                                .navigation();
                        return;
                    }
                    if (isOpenRisk && isShowRiskDialog) {
                        GotoRiskEvaluationDialog dialog = new GotoRiskEvaluationDialog(mContext, "");
                        dialog.show();
                    } else if (mNewProductsBean != null) {
                        ARouter.getInstance()
                                .build("/product/list")
                                .withString("activity_id", TradeApi.CHANNEL_1000)
                                .withSerializable("product_info", mNewProductsBean)
                                .withBoolean("isOpenRisk", isOpenRisk)
                                .navigation();
                    } else {
                        if (!TextUtils.isEmpty(mErrorMessage)) {
                            showErrorMsg(mErrorMessage);
                        }
                    }
                }
                break;
            case R.id.tv_look_result:
                lookCurrentReport(); //查看当前轮报告链接
                break;
            case R.id.rl_discount_coupon:
                if (mFinishThisRound && mHasNextRound) {
                    return;
                }
                RouteNavigator.openMyCoupons(Integer.valueOf(TradeApi.CHANNEL_1000));//查看优惠券列表
                break;
            // With a plan, the plan-setting page gets the plan and the record's round plus one;
            // without a plan, only a finished week opens the share page.
            case R.id.ll_process:
                if (mFinishThisRound && mHasNextRound) { //当前轮结束且有下一轮时不响应
                    return;
                }
                if (mRecordInfo != null) {
                    if (mRecordInfo.getInvestPlan() != null) { //计划存
                        ARouter.getInstance()
                                .build("/trade/setting_newround_plan")
                                .withSerializable("invest_plan",mRecordInfo.getInvestPlan())
                                .withInt(ROUND_NO, mRecordInfo.getRoundNo() + 1)
                                .navigation();
                    } else if (mIsFinishThisWeek) {//每天转入 进度可点击 当前周挑战完成弹出分享
                        GH52WeekOrderResultShareActivity.invoke(mContext);
                    }
                }
                break;
            case R.id.ib_menu_more: //更多
                showMoreMenu(view);
                break;
            case R.id.ib_history_deposit_receipt: //历史记录
                ARouter.getInstance()
                        .build("/trade/historical_challenge")
                        .withString("activity_id", TradeApi.CHANNEL_1000)
                        .navigation();
                break;
            case R.id.leftButton:
                finishPage();
                break;
        }
    }

    @Override
    public void registerEvent() {
        // Bus events only change roundNo; no reload starts here, so the new round is used by the
        // next remote load, such as the one on the next onResume.
        addRxBusSubscribe(ChangePageType.class, new Consumer<ChangePageType>() {
            @Override
            public void accept(ChangePageType changePageType) {
                roundNo = changePageType.getIndex();
            }
        });
    }

    /**
     * Stores the product and error for fab_trade and sets the button's selected state. For a
     * finished round the fixed round-end texts replace btnText, and changeFabTradeButtonState sets
     * selected to true whatever isClickable was.
     */
    @Override
    public void setBuyButtonState(NewProductsBean newProductsBean, boolean isClickable, String btnText, String errorMessage) {
        mNewProductsBean = newProductsBean;
        mErrorMessage = errorMessage;
        mFabTrade.setSelected(isClickable);
        if (mFinishThisRound) { //已经结束当前轮
            changeFabTradeButtonState();
        } else {
            mFabTrade.setText(btnText);
            changeBtnArrowState(View.VISIBLE);
        }


    }

    /**
     * Common entry for cached and remote records. Remote records update roundNo before the adapter
     * is built or updated, so the adapter sees the latest round. The adapter is created on the
     * first call with that call's history; later calls pass new history through
     * notifyDataSetChanged.
     */
    @Override
    public void setRecordData(GHTradeRecordInfo recordInfo, boolean isRefresh, boolean isFromLocale) {
        setRefreshing(false);
        isJoinPlan = recordInfo.getFinishWeek() > 0;
        if (!isFromLocale) {
            roundNo = recordInfo.getRoundNo();
        }
        setTradeInfo(recordInfo, isRefresh, isFromLocale);
        if (mGHSaveMoneyRecordsAdapter == null) {
            mGHSaveMoneyRecordsAdapter = new GHSaveMoneyRecordsAdapter(recordInfo.getHistory(), roundNo);
            mRecyclerView.setAdapter(mGHSaveMoneyRecordsAdapter);
        } else {
            // Passes true for a roundNo of 1 or lower, which includes -1 from a missing extra.
            mGHSaveMoneyRecordsAdapter.setFirstRound(roundNo <= 1);
            mGHSaveMoneyRecordsAdapter.notifyDataSetChanged(recordInfo.getHistory(), isRefresh);
        }
        mGHSaveMoneyRecordsAdapter.setFinishThisWeek(recordInfo.isFinishThisWeek());
        showHistoryGuide(isFromLocale);
    }

}
