/*
 * Shows one wage-plan deposit round with its profit, totals, coupon count, a history list and a
 * main action button, using 12, 24 or 36 installments picked from activity_id. init wires the
 * views; onResume checks login and requests fresh data on every resume, while loadDataFromLocal
 * reads a cached round stored under a key built from user id and activity_id. getTradeInfos and
 * getGHProductInfo run as two independent requests. The first feeds setData, which stores round
 * flags such as mRoundFinished and mHasNextRound; the second sets isCanBuy and the button text
 * using those same flags. onClick then uses these shared fields to route to plan setup, round
 * reports, coupons or product detail.
 */
package com.aldator.client;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.TwelvelDepositReceiptAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.guide.HighLight;
import com.aldator.common.guide.SupernatantGuide;
import com.aldator.common.popup.ListPopupWindow;
import com.aldator.common.textview.RiseNumberTextView;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHTradeRecordInfo;
import com.aldator.domain.network.TDROrderInfo;
import com.aldator.domain.network.TwelveDepositReceiptInfo;
import com.aldator.domain.temporary.CGBBean;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.network.service.PopupsService;
import com.aldator.utils.PromptManager;
import com.aldator.view.GotoRiskEvaluationDialog;

import de.greenrobot.event.EventBus;

import app.api.TradeApi;
import app.dialog.DialogClickAdapter;
import app.network.TypedCallback;
import app.util2.AppUtils;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;
import app.util2.NumberFormatter;
import app.util2.RouteNavigator;
import app.util2.StatusBarUtil;
import app.core.config.PrefKeys;
import app.util.DateUtils2;
import aldator.db.cache.CacheHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.aldator.utils.ShareHelper;

@Route(path = "/app/wage_plan")
public class TwelvelDepositReceiptActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener {
    /**
     * These values are passed to PopupsService as the guide type; init uses 5 for CHANNEL_1005, 6
     * for CHANNEL_1006 and otherwise keeps 2.
     */
    public static final int type_dialog_12 = 2;
    public static final int type_dialog_24 = 5;
    public static final int type_dialog_36 = 6;
    /**
     * Intent extra key for the round number, read by the injector, by init and by onNewIntent.
     */
    public static final String ROUND_NO = "round_no";

    // 优惠券规则
    public static final String DISCOUNT_COUPON_RULES = "https://test.wallet.example/webview/coupon_save_rules";
    public static final String FINISH_PAGE = "finish_page";
    //使用说明;
    public static final String DISCOUNT_COUPON_INTRO = "%s/mobile/wallet/saving/plan.html?id=%s";

    /**
     * %d receives wage_plan_type, the installment count, not a round number.
     */
    public static final String PLAN_END_DESC = "小主的%d计划已结束，点击查看计划成绩>>";
    public static final String SHARE_TITLE = "分享一个小工具：工资计划-%d单";
    public static final String SHARE_DES = "按月执行，给未来的自己发工资。";
    public static final String HELP_URL_12 = "https://test.wallet.example/webview/coupon_service_faq";
    /**
     * Static, so it holds the link of whichever instance last ran init; the 12-installment share
     * path reads it instead of link.
     */
    public static String SHARE_URL;

    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;
    private TwelvelDepositReceiptAdapter mTwelvelDepositReceiptAdapter;
    private View mTitleContainer;

    private RiseNumberTextView mTvIncome;
    private TextView mTvTotalAmount;
    private TextView mTvFinishedWeek;
    private TextView mTvDiscountCoupon;
    private ImageButton ib_history_deposit_receipt;
    private TextView tv_history_deposit_receipt;
    private View mIvNew;
    private Button mBtnSaveMoney;
    private View ib_menu_more;
    private TextView mTvPreRecord;
    private TextView tv_little_title;
    //切换右侧布局内容
    private TextView tv_right_title;
    //根据订单信息变换按钮状态
    private View iv_arrow_left1;
    private View iv_arrow_middle;
    private View iv_arrow_right;
    private ImageButton ib_red_packet;
    private TextView tvGifts;
    private TextView tv_wage_plan_type;
    /**
     * True when at least one product in the first product group can be bought; set to false when
     * the product request fails.
     */
    private boolean isCanBuy;
    private NewProductsBean mProduct;
    public CGBBean mCgbBean;
    private boolean isOpenRisk;
    private boolean isShowRiskDialog;
    private boolean isFinishThisMonth;//是否完成过本月进度,当前月完成
    private boolean isFirst = true;
    /**
     * Derived in setTradeInfo as finishMonth greater than zero, so the default true only holds
     * until the first data arrives.
     */
    private boolean isJoinPlan = true;//是否开启了计划
    /**
     * Last failure of the product request. It is cleared after a successful request that returns
     * products, and while it is set, the main button shows this error instead of buying.
     */
    private ErrorInfo mErrorInfo;
    /*工资计划的单数*/
    private int wage_plan_type = 12;
    /*弹框的类型*/
    private int type_dialog = type_dialog_12;
    /**
     * Copied from the product response and forwarded unchanged to the product detail route.
     */
    private boolean showCounter;
    /**
     * Set once the CGB account check succeeds without asking to open an account, which lets
     * gotoProductDetailPageOld skip the check on later calls.
     */
    public boolean isOpenedCGB;

    //是否完结,是否购买的了的下一轮产品；
    private boolean mRoundFinished;
    /**
     * Together with mRoundFinished this selects the button mode: the round is open, finished with
     * no next round (start a new one), or finished with a next round (view its report).
     */
    private boolean mHasNextRound;
    /**
     * Copied from the round data and handed to the adapter on creation and on every refresh.
     */
    private boolean mHasPlan;

    /**
     * Last round data accepted by setData; it stays null until a setData call with non-empty
     * history.
     */
    private TwelveDepositReceiptInfo mRecordInfo;
    private GHTradeRecordInfo.InvestPlan mInvestPlan;

    /**
     * Filled by the injector from the "id" extra. It is also part of the cache key and the guide
     * label, is sent to every route, and is parsed as an integer for the coupon page.
     */
    @Autowired(name = "id")
    public String activity_id;
    @Autowired
    public String link;
    /**
     * Also overwritten by init (-1 when the extra is missing), by setData from the round data, by
     * onNewIntent and by RoundNoEvent. Its value at request time decides which round
     * getDepositRound loads.
     */
    @Autowired(name = ROUND_NO)
    public int roundNo;

    @Override
    public void init() {
        // Only CHANNEL_1005 and CHANNEL_1006 change the count; any other id, including null, keeps
        // 12 installments and dialog type 2.
        if (TextUtils.equals(activity_id, TradeApi.CHANNEL_1005)) {
            wage_plan_type = 24;
            type_dialog = type_dialog_24;
        } else if (TextUtils.equals(activity_id, TradeApi.CHANNEL_1006)) {
            wage_plan_type = 36;
            type_dialog = type_dialog_36;
        }

        // Without a link extra, link becomes DISCOUNT_COUPON_INTRO filled with the API base URL
        // and activity_id.
        if (TextUtils.isEmpty(link)) {
            link = String.format(DISCOUNT_COUPON_INTRO, PrefKeys.ApiConfig.baseUrl, activity_id);
        }
        // Taken after the default is applied, so the share path always gets a formatted link.
        SHARE_URL = link;
        setTitle(String.format("工资计划-%d单", wage_plan_type));
        initSubViews(false);
        ((AppBarLayout) findViewById(R.id.appBarLayout)).addOnOffsetChangedListener(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        mSwipeLayout = findViewById(R.id.swipe_container);
        mTitleContainer = findViewById(R.id.title_container);

        ib_history_deposit_receipt = findViewById(R.id.ib_history_deposit_receipt);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.color_DA5C83, R.color.color_DA5C83);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    if (isJoinPlan && isFinishThisMonth) {
                    }
                }
            }
        });

        // Clicks on these rows, the button and the icons all go to onClick, which switches on the
        // view id.
        findViewById(R.id.rl_process).setOnClickListener(this);
        findViewById(R.id.rl_save_total).setOnClickListener(this);
        findViewById(R.id.rl_discount_coupon).setOnClickListener(this);
        tv_little_title = findViewById(R.id.tv_little_title);
        mBtnSaveMoney = findViewById(R.id.btn_save_money);
        mBtnSaveMoney.setOnClickListener(this);
        tvGifts = findViewById(R.id.tv_gifts);
        tvGifts.setOnClickListener(this);
        mTvIncome = findViewById(R.id.tv_income);
        mTvTotalAmount = findViewById(R.id.tv_total_amount);
        tv_right_title = findViewById(R.id.tv_right_title);
        mTvDiscountCoupon = findViewById(R.id.tv_discount_coupon);
        mTvFinishedWeek = findViewById(R.id.tv_finished_week);
        tv_wage_plan_type = findViewById(R.id.tv_wage_plan_type);
        // For example, 24 installments show "/24" next to the finished-month count.
        tv_wage_plan_type.setText(String.format("/%d", wage_plan_type));

        tv_history_deposit_receipt = findViewById(R.id.tv_history_deposit_receipt);
        tv_history_deposit_receipt.setOnClickListener(this);
        ib_history_deposit_receipt = findViewById(R.id.ib_history_deposit_receipt);
        ib_history_deposit_receipt.setOnClickListener(this);
        ib_red_packet = findViewById(R.id.ib_red_packet);
        ib_red_packet.setOnClickListener(this);

        mIvNew = findViewById(R.id.iv_new);
        mTvPreRecord = findViewById(R.id.tv_pre_record);
        mTvPreRecord.setOnClickListener(this);
        iv_arrow_left1 = findViewById(R.id.iv_arrow_left1);
        iv_arrow_middle = findViewById(R.id.iv_arrow_middle);
        iv_arrow_right = findViewById(R.id.iv_arrow_right);
        //右上角更多按钮.
        ib_menu_more = findViewById(R.id.ib_menu_more);
        ib_menu_more.setOnClickListener(this);

        // Reads the round extra again, so a missing extra gives -1 rather than the value the
        // injector kept.
        roundNo = getIntent().getIntExtra(ROUND_NO, -1);

        // Hides the gifts button for CHANNEL_1001 here, but setData later sets its visibility from
        // isShowGiftButton regardless of channel.
        if (TextUtils.equals(activity_id, TradeApi.CHANNEL_1001)) {
            tvGifts.setVisibility(View.GONE);
        }
        // The end notice names the installment count, for example 36 for CHANNEL_1006.
        tv_history_deposit_receipt.setText(String.format(PLAN_END_DESC, wage_plan_type));
    }

    /**
     * Called only when the round is finished. It hides the new-coupon badge and marks the button
     * active. Without a next round it shows the end notice and offers to start a new round; with
     * one it hides the history icon, the menu and the arrows and offers the round report.
     */
    private void changeSaveButtonState() {
        //是否开启新一轮
        mIvNew.setVisibility(View.INVISIBLE);
        mBtnSaveMoney.setSelected(true);
        if (!mHasNextRound) {
            tv_history_deposit_receipt.setVisibility(View.VISIBLE);
            mBtnSaveMoney.setText("开启新一轮计划");
        } else {
            ib_history_deposit_receipt.setVisibility(View.INVISIBLE);
            ib_menu_more.setVisibility(View.INVISIBLE);
            tv_history_deposit_receipt.setVisibility(View.GONE);
            mBtnSaveMoney.setText("查看本轮战绩");
            changeBtnArrowState(View.GONE);
        }
    }

    /**
     * Applies one visibility value to all three arrows; callers pass VISIBLE or GONE.
     */
    private void changeBtnArrowState(int gone) {
        iv_arrow_left1.setVisibility(gone);
        iv_arrow_middle.setVisibility(gone);
        iv_arrow_right.setVisibility(gone);
    }

    @Override
    public void loadDataFromLocal(boolean isSwipeRefresh) {
        // Uses the same key format that getTradeInfos writes, for example
        // tdr_save_records_info_<userId>_<activity_id>.
        String key = String.format("%s_%d_%s", "tdr_save_records_info", AldatorApplication.getUserId_2(), activity_id);
        String data = CacheHelper.getInstance().get(key);
        TwelveDepositReceiptInfo recordInfo = JSON.parseObject(data, TwelveDepositReceiptInfo.class);
        if (recordInfo == null || recordInfo.getHistory() == null || recordInfo.getHistory().isEmpty()) {
            recordInfo = initData(recordInfo);
        }
        // Replaces the cached round number with the current one, because setData copies it back
        // into roundNo.
        recordInfo.setRoundNo(roundNo);
        final TwelveDepositReceiptInfo finalRecordInfo = recordInfo;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setData(finalRecordInfo, false, true);
            }
        });
    }

    /**
     * Builds placeholder data. It creates the info with a default plan text when it is null, then
     * sets its history to one entry with one flow inviting the user to join. This keeps setData
     * from returning early on empty history.
     */
    private TwelveDepositReceiptInfo initData(TwelveDepositReceiptInfo recordInfo) {
        if (recordInfo == null) {
            recordInfo = new TwelveDepositReceiptInfo();
            recordInfo.setPlanText("给自己设置工资计划");
        }
        TDROrderInfo histroy = new TDROrderInfo();
        histroy.setTitle("第一单·2017年2月");
        ArrayList<TDROrderInfo> histroyFlows = new ArrayList<>();
        TDROrderInfo histroyFlow = new TDROrderInfo();
        // %% yields a literal percent sign, and %d is the installment count.
        histroyFlow.setDesc(String.format("现在开启工资计划-%d单，当即可获得0.1%%的补贴券", wage_plan_type));
        histroyFlows.add(histroyFlow);
        histroy.setFlows(histroyFlows);
        ArrayList<TDROrderInfo> histroys = new ArrayList<>();
        histroys.add(histroy);
        recordInfo.setHistory(histroys);
        return recordInfo;
    }

    /**
     * Starts both requests together. They can finish in either order, and the product callback
     * reads mRoundFinished as set by whichever setData ran last.
     */
    public void loadDataFromRemote_(boolean isSwipeRefresh) {
        getTradeInfos(isSwipeRefresh);
        getGHProductInfo(isSwipeRefresh);
    }

    private void getTradeInfos(final boolean isSwipeRefresh) {
        // Loads the round selected by roundNo for this activity; the result is cached when the
        // round is unfinished and then shown.
        TradeApi.getDepositRound(activity_id, roundNo, new TypedCallback<TwelveDepositReceiptInfo>() {
            @Override
            public void onFailure(int what, ErrorInfo error) {
                PromptManager.showAppToast(getApplicationContext(), error.getMessage());
            }

            @Override
            public void onSuccess(int what, TwelveDepositReceiptInfo response) {
                final TwelveDepositReceiptInfo lastData = response.getData();
                // A finished round is not written to the cache here, so the cache keeps the last
                // unfinished round.
                if (!lastData.isRoundFinished()) {
                    String key = String.format("%s_%d_%s", "tdr_save_records_info", AldatorApplication.getUserId_2(), activity_id);
                    CacheHelper.getInstance().put(key, JSON.toJSONString(lastData));
                }
                TwelveDepositReceiptInfo newLastData = lastData;
                // Empty history from the server is replaced by the placeholder entry, so setData
                // still renders the header.
                if (lastData.getHistory() == null || lastData.getHistory().isEmpty()) {
                    newLastData = initData(lastData);
                }
                // isLocal is false here: the income animates only when isSwipeRefresh is true, and
                // the history guide may show.
                setData(newLastData, isSwipeRefresh, false);
            }

            @Override
            public void onFinish() {
                // Stops the refresh spinner started by onResume or by a pull; the null check
                // guards the view field.
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
            }
        });
    }

    private void getGHProductInfo(boolean isSwipeRefresh) {
        // Fetches the buyable products for this activity and derives the button state from them.
        TradeApi.getNewProducts(activity_id, new TypedCallback<NewProductsBean>() {
            @Override
            public void onFailure(int what, ErrorInfo error) {
                // On failure the button follows the round state, and the stored error is shown
                // when the button is pressed.
                mErrorInfo = error;
                isCanBuy = false;
                if (mRoundFinished) {
                    changeSaveButtonState();
                } else {
                    mBtnSaveMoney.setSelected(false);
                    mBtnSaveMoney.setText("立即出借");
                }
            }

            @Override
            public void onSuccess(int what, NewProductsBean response) {
                final NewProductsBean data = response.getData();
                mProduct = data;
                showCounter = data.isShow_counter();
                List<ProductItem> productLists = data.getProduct_list();
                // Only the first group's products are used, and they replace the product list kept
                // in mProduct.
                if (productLists != null && productLists.size() > 0) {
                    List<ProductItem> productItems = productLists.get(0).getProducts();
                    if (productItems != null && productItems.size() > 0) {
                        mProduct.setProduct_list(productItems);
                        int disableNum = 0;
                        String statusString = "";
                        // Counts products that can't be bought and keeps the status text of the
                        // last one. For example, 3 products with 2 disabled give isCanBuy true,
                        // while all 3 disabled give false and the button shows the last disabled
                        // product's status.
                        for (ProductItem productItem : productItems) {
                            if (!productItem.isCan_buy()) {
                                disableNum++;
                                statusString = productItem.getStatus_text();
                            }
                        }
                        isCanBuy = disableNum != productItems.size();
                        if (mRoundFinished) {
                            changeSaveButtonState();
                        } else {
                            mBtnSaveMoney.setSelected(isCanBuy);
                            mBtnSaveMoney.setText(isCanBuy ? "立即出借" : statusString);
                            changeBtnArrowState(View.VISIBLE);
                        }
                        // A usable product list clears any earlier error, so the button buys
                        // again.
                        mErrorInfo = null;
                    } else {
                        // With no products, isCanBuy and mErrorInfo keep their previous values.
                        PromptManager.showAppToast(getApplicationContext(), "暂无产品");
                    }
                } else {
                    PromptManager.showAppToast(getApplicationContext(), "暂无产品");
                }
            }
        });
    }

    /**
     * Ignores data with no history. Otherwise it stores the data and its round flags, updates the
     * header through setTradeInfo, sets the title and red packet visibility, creates or refreshes
     * the adapter, and may show the history guide.
     */
    private void setData(TwelveDepositReceiptInfo recordInfo, boolean isScroll, boolean isLocal) {
        if (recordInfo.getHistory() == null || recordInfo.getHistory().isEmpty())
            return;
        mRecordInfo = recordInfo;
        mInvestPlan = recordInfo.getInvestPlan();
        // Adopts the round number from the data, which for cached data is the value
        // loadDataFromLocal put there.
        roundNo = recordInfo.getRoundNo();
        mRoundFinished = recordInfo.isRoundFinished();
        // The flags are stored before setTradeInfo below, because it reads mRoundFinished and
        // mHasNextRound.
        mHasNextRound = recordInfo.isHasNextRound();
        //初始化基本信息
        setTradeInfo(recordInfo, isScroll, isLocal);
        tvGifts.setVisibility(recordInfo.isShowGiftButton() ? View.VISIBLE : View.GONE);
        // With an invest plan, its name becomes the title and the red packet hides. Without one,
        // the red packet shows and leads to plan setup.
        if (mInvestPlan != null) {
            if (!TextUtils.isEmpty(mInvestPlan.getName())) {
                //如果有计划标题.
                TextView tvTitle = findViewById(R.id.tv_title);
                tvTitle.setText(mInvestPlan.getName());
                tv_little_title.setVisibility(View.VISIBLE);
                tv_little_title.setText(String.format("工资计划-%d单", wage_plan_type));
            }
            ib_red_packet.setVisibility(View.GONE);
        } else {
            ib_red_packet.setVisibility(View.VISIBLE);
        }

        // The adapter is created once with the first history list; later calls pass the new list
        // and isScroll to its notifyDataSetChanged overload.
        if (mTwelvelDepositReceiptAdapter == null) {
            mTwelvelDepositReceiptAdapter = new TwelvelDepositReceiptAdapter(recordInfo.getHistory(), mHasPlan);
            mRecyclerView.setAdapter(mTwelvelDepositReceiptAdapter);
        } else {
            mTwelvelDepositReceiptAdapter.setHasPlan(mHasPlan);
            mTwelvelDepositReceiptAdapter.notifyDataSetChanged(recordInfo.getHistory(), isScroll);
        }
        mTwelvelDepositReceiptAdapter.setFinishThisMonth(recordInfo.isFinishThisMonth());
        showHistoryGuide(isLocal);
    }

    private void setTradeInfo(TwelveDepositReceiptInfo recordInfo, boolean isScroll, boolean isLocal) {
        isFinishThisMonth = recordInfo.isFinishThisMonth();
        // For example, finishMonth 0 treats the plan as not started, so tapping progress shows a
        // toast.
        isJoinPlan = recordInfo.getFinishMonth() > 0;

        mHasPlan = recordInfo.isHasPlan();

        // The previous-round link shows only from round 2 onward, and only while the previous
        // round is unsettled.
        if (recordInfo.getRoundNo() > 1 && !recordInfo.isPrevRoundSettled()) {
            mTvPreRecord.setText("上一轮持有金额");
            mTvPreRecord.setVisibility(View.VISIBLE);
        } else {
            mTvPreRecord.setVisibility(View.GONE);
        }

        mTvIncome.setDuration(900);
        // Animates the profit count-up for cached data or a refresh with isScroll set; otherwise
        // it sets the value formatted to two decimals.
        if (isLocal || isScroll) {
            mTvIncome.startRiseFloat(recordInfo.getTotalProfit());
        } else {
            mTvIncome.setText(String.format("%.2f", recordInfo.getTotalProfit()));
        }
        mTvTotalAmount.setText(NumberFormatter.formatMoney(recordInfo.getTotalAmount()));
        // The right block defaults to the coupon count at 18sp. A finished round with a next round
        // switches it below to the plan period at 13sp.
        tv_right_title.setText("  福利券(张)");
        mTvDiscountCoupon.setText(String.valueOf(recordInfo.getTotalDeductCount()));
        mTvDiscountCoupon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        mTvFinishedWeek.setText(String.valueOf(recordInfo.getFinishMonth()));
        ib_history_deposit_receipt.setVisibility(View.VISIBLE);
        ib_menu_more.setVisibility(View.VISIBLE);

        //判断是否完结.
        if (mRoundFinished) {
            //是否开启新一轮
            changeSaveButtonState();
            if (mHasNextRound) {
                tv_right_title.setText("  计划时间");
                // The start date formatted as yyyy/MM- and the stop date as yyyy/MM are joined
                // into one range string.
                String startTime = DateUtils2.formatTimestamp("yyyy/MM-", recordInfo.getStartDate());
                String endTime = DateUtils2.formatTimestamp("yyyy/MM", recordInfo.getStopDate());
                mTvDiscountCoupon.setText(startTime + endTime);
                mTvDiscountCoupon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            }
        } else {
            // For an open round the arrows show, the end notice hides, and the badge follows
            // isCouponHasNew.
            changeBtnArrowState(View.VISIBLE);
            tv_history_deposit_receipt.setVisibility(View.GONE);
            mIvNew.setVisibility(recordInfo.isCouponHasNew() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public boolean isOpenGenstureLock() {
        return true;
    }

    /**
     * Builds PopupsService with this screen's dialog type; it is called once, from the first
     * onResume.
     */
    private void showFirstGuide() {
        // 是否进入气泡引导.
        PopupsService popupsService = new PopupsService(this, type_dialog);
    }

    /**
     * Runs only after remote data for an unfinished round. The label joins the class name with
     * activity_id, so each activity gets its own guide label, and the guide highlights the history
     * icon.
     */
    private void showHistoryGuide(boolean isLocal) {
        if (isLocal) return;
        if (mRoundFinished) return;

        SupernatantGuide.Builder builder = SupernatantGuide.builder(this);
        builder.setLabel(getClass().getSimpleName() + activity_id);
        builder.setLayoutAndClickIds(R.layout.guide_12_history_deposit_receipt);
        builder.addHighLight(ib_history_deposit_receipt, HighLight.ShapeType.CIRCLE);
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_twelvel_deposit_receipt_records);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Intent currentIntent = getIntent();
        if (currentIntent != null) {
            int newRoundNo = currentIntent.getIntExtra(TwelvelDepositReceiptActivity.ROUND_NO, -1);
            roundNo = newRoundNo;
            String newActivityId = currentIntent.getStringExtra("id");
            if (!TextUtils.equals(newActivityId, activity_id)) {
                //跳转另一个界面.
                String url = "invest://%s?link=%s&id=%s";
                String baseUrl = String.format(DISCOUNT_COUPON_INTRO, PrefKeys.ApiConfig.baseUrl, newActivityId);
                url = String.format(url, newActivityId, Uri.encode(baseUrl), newActivityId);
                finish();
                LinkRouter.openLink(this, url);
            }
        }

    }

    /************************************************* 事件处理 ***************************************************/

    public static class RoundNoEvent {
        /**
         * Round number carried by the event to the onEventMainThread handler.
         */
        public int roundNo;

        public RoundNoEvent(int roundNo) {
            this.roundNo = roundNo;
        }

        public static int getRoundNo(RoundNoEvent event) {
            return event.roundNo;
        }
    }

    /**
     * EventBus calls this on the main thread for each posted RoundNoEvent. It only changes
     * roundNo, so the new round loads on the next remote request.
     */
    public void onEventMainThread(RoundNoEvent event) {
        roundNo = RoundNoEvent.getRoundNo(event);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_process://点击进度
                // The progress, total and coupon rows respond only while the round is open or has
                // no next round; a finished round with a next round ignores them.
                if (!mRoundFinished || !mHasNextRound) {
                    if (isJoinPlan) {
                        ARouter.getInstance()
                                .build("/path/invest/progress")
                                .withString("id", activity_id)
                                .navigation();
                    } else {
                        PromptManager.showAppToast(this, "还未开始计划");
                    }
                }
                break;
            case R.id.rl_save_total:
                if (!mRoundFinished || !mHasNextRound) {
                    RouteNavigator.openRoundRecord(activity_id, roundNo);
                }
                break;
            case R.id.tv_pre_record:
                // Opens the record for the same roundNo, with no round-state check.
                RouteNavigator.openRoundRecord(activity_id, roundNo);
                break;
            case R.id.rl_discount_coupon:
                if (!mRoundFinished || !mHasNextRound) {
                    // activity_id must be a decimal integer string here, or Integer.valueOf throws
                    // NumberFormatException.
                    RouteNavigator.openMyCoupons(Integer.valueOf(activity_id));
                }
                break;
            case R.id.ib_menu_more:
                showMoreMenu(view);
                break;
            case R.id.ib_history_deposit_receipt://历史战绩
                ARouter.getInstance()
                        .build("/trade/historical_challenge")
                        .withString("activity_id", activity_id)
                        .navigation();
                break;
            case R.id.tv_history_deposit_receipt://查看本轮战绩
                lookCurrentReport();
                break;
            case R.id.tv_gifts:
                String giftsUrl = "https://test.wallet.example/mobile/wallet/saving/prizes.html?id=%s&round_no=%d";
                // Fills the activity id and the current roundNo into the gifts page address.
                giftsUrl = String.format(giftsUrl, activity_id, roundNo);
                LinkRouter.openUri(giftsUrl, this);
                break;
            case R.id.btn_save_money://button
                // For a finished round: with no next round, plan setup opens for the following
                // round; otherwise the report opens. For example, finishing round 3 with no next
                // round opens setup for round 4.
                if (mRoundFinished) {
                    if (!mHasNextRound) {
                        TDRSettingPlanActivity.invoke(this, activity_id, null, roundNo + 1, true);
                    } else {
                        lookCurrentReport();
                    }
                    break;
                }

                // A plan with nothing saved yet and no invest plan goes to setup for the current
                // round before any product checks.
                if (mRecordInfo != null
                        && mRecordInfo.getCumulativeAmount() == 0
                        && mRecordInfo.getInvestPlan() == null) {
                    TDRSettingPlanActivity.invoke(this, activity_id, mInvestPlan, roundNo, true);
                    break;
                }

                // A stored product error takes precedence over buying.
                if (mErrorInfo != null) {
                    showErrorInfo(mErrorInfo);
                    break;
                }
                if (isOpenRisk && isShowRiskDialog) {
                    GotoRiskEvaluationDialog riskEvaluationDialog =
                            new GotoRiskEvaluationDialog(this, "");
                    riskEvaluationDialog.show();
                } else {
                    // Product detail opens only if some product is buyable and products were
                    // loaded; otherwise the tap does nothing.
                    if (isCanBuy && mProduct != null) {
                        if (mProduct.getProduct_list() != null && !mProduct.getProduct_list().isEmpty()) {
                            String partner = mProduct.getProduct_list().get(0).getPartner();
                            "xm".equalsIgnoreCase(partner);
                        }
                        gotoProductDetailPage();
                    }
                }
                break;
            case R.id.ib_red_packet:
                // Opens setup only when the data has no invest plan, which matches when setData
                // makes the red packet visible.
                if (mRecordInfo != null
                        && mRecordInfo.getInvestPlan() == null) {
                    TDRSettingPlanActivity.invoke(this, activity_id, mInvestPlan, roundNo, true);
                    break;
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The source label names the installment count, for example 36 for CHANNEL_1006.
     */
    private void gotoProductDetailPage() {
        String source = String.format("服务页-工资计划-%d单", wage_plan_type);
        RouteNavigator.openProductDetailFromSource(activity_id, showCounter, isOpenRisk, mProduct, source);
    }

    private void gotoProductDetailPageOld(boolean needCheckCGB) {
        if (!needCheckCGB || isOpenedCGB) {//已经开通直连
            String source = String.format("服务页-工资计划-%d单", wage_plan_type);
            RouteNavigator.openProductDetailFromSource(activity_id, showCounter, isOpenRisk, mProduct, source);
        } else {
            ProductItem productItem = mProduct.getProduct_list().get(0);
            checkCGBAccount(productItem);
        }
    }

    /**
     * 查看广发直连
     *
     * @param productItem
     */
    private void checkCGBAccount(final ProductItem productItem) {
        // Includes the code from the last check response when one is present.
        Map<String, Object> map = new ArrayMap<>();
        if (mCgbBean != null && !TextUtils.isEmpty(mCgbBean.getCode())) {
            map.put("code", mCgbBean.getCode());
        }
        PromptManager.showProgressDialog(this, null);
        TradeApi.checkGuangfaAccount(map, new TypedCallback<CGBBean>() {
            @Override
            public void onFailure(int what, ErrorInfo error) {
                PromptManager.dismissProgressDialog();
                PromptManager.showAppToast(getApplicationContext(), error.getMessage());
            }

            @Override
            public void onSuccess(int what, CGBBean response) {
                PromptManager.dismissProgressDialog();
                mCgbBean = response.getData();
                int errorCode = mCgbBean.getError_code();
                // Asks to open an account only when the user has none and the error code is 20001
                // or 20002. Any other result is treated as opened and goes straight to product
                // detail.
                if (!mCgbBean.isIs_guangfa_account() && (errorCode == 20001 || errorCode == 20002)) {
                    showOpenCGBAccountDialog(productItem);
                } else {
                    isOpenedCGB = true;
                    String source = String.format("服务页-工资计划-%d单", wage_plan_type);
                    RouteNavigator.openProductDetailFromSource(activity_id, showCounter, isOpenRisk, mProduct, source);
                }
            }
        });

    }

    /**
     * 提示开通广发银行直连账户
     *
     * @param productItem
     */
    public void showOpenCGBAccountDialog(final ProductItem productItem) {
        // The right button, labelled confirm, calls openCGBAccount; the left one only closes the
        // dialog.
        BaseAlertDialog dialog = new NormalDialog(this);
        ((NormalDialog) dialog)
                .content(getResources()
                        .getString(R.string.prompt_open_account_cgb))
                .style(1)
                .btnText("取消", "确认")
                .btnTextColor(Color.parseColor("#B7B7C4"), Color.parseColor("#0076FF"))
                .btnTextSize(15f, 15f)
                .show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                openCGBAccount();
            }
        });
    }

    /**
     * 打开广发银行个人开户的二级界面
     */
    public void openCGBAccount() {
        // Saves the code to shared preferences under cgb_code. Code 20001 then opens the returned
        // URL in a web page and 20002 shows the returned message; other codes do nothing.
        if (mCgbBean == null) {
            return;
        }
        AldatorApplication.setSharedPreferences("cgb_code", mCgbBean.getCode());
        int errorCode = mCgbBean.getError_code();
        if (errorCode == 20001) {
            ARouter.getInstance()
                    .build("/base/webpage")
                    .withString("baseUrl", mCgbBean.getUrl())
                    .navigation();
        } else if (errorCode == 20002) {
            PromptManager.showAppToast(this, mCgbBean.getError_message());
        }
    }

    private void lookCurrentReport() {
        // Opens the report link from the last round data, and does nothing before any data has
        // arrived.
        if (mRecordInfo == null) return;
        ARouter.getInstance()
                .build("/base/webpage/old")
                .withString("baseUrl", mRecordInfo.getReportLink())
                .navigation();
    }

    /**
     * icons and texts are parallel lists, so a menu position indexes both, and the click handler
     * below maps the same positions.
     */
    private void showMoreMenu(View anchor) {
        List<Integer> icons = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        icons.add(R.drawable.icon_menu_plan);
        icons.add(R.drawable.icon_coupon_rule);
        icons.add(R.drawable.icon_menu_introduce);
        icons.add(R.drawable.icon_menu_wechat);

        texts.add("调整目标");
        texts.add("福利券规则");
        texts.add("项目介绍");
        texts.add("分享给好友");

        ListPopupWindow listPopWinow = new ListPopupWindow(this, icons, texts);
        listPopWinow.setItemClickListener(new ListPopupWindow.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                if (position == 0) {
                    TDRSettingPlanActivity.invoke(TwelvelDepositReceiptActivity.this, activity_id, mInvestPlan, roundNo, false);
                } else if (position == 1) {
                    LinkRouter.openLink(TwelvelDepositReceiptActivity.this, DISCOUNT_COUPON_RULES);
                } else if (position == 2) {
                    LinkRouter.openLink(TwelvelDepositReceiptActivity.this, link);
                } else if (position == 3) {
                    String shareTitle = String.format(SHARE_TITLE, wage_plan_type);
                    // The 24- and 36-installment plans share this instance's link; 12 uses the
                    // static SHARE_URL set by the last init.
                    if (wage_plan_type == 24 || wage_plan_type == 36) {
                        ShareHelper.shareWechat(TwelvelDepositReceiptActivity.this, shareTitle, link, null, SHARE_DES);
                    } else {
                        ShareHelper.shareWechat(TwelvelDepositReceiptActivity.this, shareTitle, SHARE_URL, null, SHARE_DES);
                    }
                }
            }
        });
        // Drops the menu 110dp, converted to pixels, to the left of the anchor and 10px below it.
        listPopWinow.showAsDropDown(anchor, -DisplayUtils.dpToPx(getApplication(), 110f), 10);
    }

    /************************************************* delegates ***************************************************/
    @Override
    public void onResume() {
        // Finishes when the user is logged out. The first resume posts the spinner start so it
        // runs once the layout is attached, and every resume reloads remote data.
        super.onResume();
        if (!AldatorApplication.isLogin()) {
            finish();
            return;
        }
        if (isFirst) {
            isFirst = false;

            mSwipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeLayout.setRefreshing(true);
                }
            });

            showFirstGuide();
        }
        //请求网络更新
        loadDataFromRemote_(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sets the shared currentTab value to 1 whenever this screen stops.
        AldatorApplication.currentTab = 1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        mSwipeLayout.setEnabled(i == 0);
        if (i == 0) {
            int color = Color.argb(0xff, 0xff, 0xa0, 0x72);
            mTitleContainer.setBackgroundColor(color);
            setStatusBarColor(color);
        } else {
            if (-i > 50) {
                float alpha = -i / (float) appBarLayout.getHeight();
                alpha = Math.max(0xff * alpha, 0xe1);
                int green = (int) (0xa0 - 0x40 * (-i / (float) appBarLayout.getHeight()));
                int blue = 0x74;
                int argb = Color.argb((int) alpha, 0xff, green, blue);
                mTitleContainer.setBackgroundColor(argb);
                setStatusBarColor(argb);
            }
        }
    }

    private void setStatusBarColor(int color) {
        // 沉浸式状态栏
        StatusBarUtil.setStatusBarColorValue(this, color);
    }

    @Override
    public void onRefresh() {
        // Refreshes only with a network connection; otherwise it shows a toast and stops the
        // spinner that the pull started.
        if (AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
            loadDataFromRemote_(true);
        } else {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
            mSwipeLayout.setRefreshing(false);
        }
    }

}
