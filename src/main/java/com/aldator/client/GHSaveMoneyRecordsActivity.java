/*
 * Shows a user's weekly savings challenge: a header with totals, a progress bar and coupon count,
 * a history list, and a button that leads to buying a product. Each onResume calls
 * loadDataFromRemote_, which issues the record request and the product request. The record
 * response is cached per user as JSON and drawn through setData and setTradeInfo. The product
 * response sets the buy button and the mErrorInfo and mProductBean fields, and the record response
 * sets isOpenRisk, isShowRiskDialog and isFinishThisWeek; onClick reads all of these later.
 * loadDataFromLocal draws the cached record, and any record with an empty history gets a single
 * week-1 placeholder entry from initData. The static invoke checks login and phone binding before
 * routing here.
 */
package com.aldator.client;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.GHSaveMoneyRecordsAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.progress.NumberProgressBar;
import com.aldator.common.textview.RiseNumberTextView;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHTradeRecordInfo;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.network.service.PopupsService;
import com.aldator.utils.PromptManager;
import com.aldator.view.CustomDialog;
import com.aldator.view.GotoRiskEvaluationDialog;

import aldator.db.cache.CacheHelper;
import app.api.TradeApi;
import app.network.TypedCallback;
import app.util2.AppUtils;
import app.util2.LinkRouter;
import app.util2.NumberFormatter;

import java.util.ArrayList;
import java.util.List;
import com.aldator.utils.ShareHelper;

/**
 * Listens for pull-to-refresh and for app bar offset changes, and receives its view clicks through
 * onClick.
 */
public class GHSaveMoneyRecordsActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        AppBarLayout.OnOffsetChangedListener {

    private static final String HAS_CLICK_SAVE_BTN = "has_click_save_btn";
    private static final String PUBLIC_NOTICE_ID = "public_notice_id";
    /**
     * Preference key set to true when the user closes the notice bar with its close icon.
     */
    private static final String PUBLIC_NOTICE_IS_CLOSEED = "public_notice_is_closeed";

    private View mIvNew;

    private NumberProgressBar mProgressBar;
    private RiseNumberTextView mTvIncome;
    private TextView mTvTotalAmount;
    private TextView mTvDiscountCoupon;
    private TextView mTvFinishedWeek;
    private TextView mTvPrompt;

    private View mLlNotice;
    private TextView mTvNotice;

    private SwipeRefreshLayout mSwipeLayout;
    private GHSaveMoneyRecordsAdapter mGHSaveMoneyRecordsAdapter;
    private RecyclerView mRecyclerView;
    /**
     * True until the first onResume, so the posted refresh spinner and the guide popup appear only
     * once per activity instance.
     */
    private boolean isFirst = true;

    public static final String SHARE_URL = "http://www.savings-app.example/webview/coupon_intro";
    /**
     * Opened from the menu's introduce entry, and the same address is passed as the link when
     * sharing.
     */
    private static final String DISCOUNT_COUPON_INTRO = SHARE_URL;
    public static final String DISCOUNT_COUPON_RULES = "https://www.savings-app.example/webview/coupon_save_rules";
    public static final String SHARE_TITLE = "分享一个小工具『52周挑战』";
    public static final String SHARE_DES = "每周挑战有奖励@储蓄小助手 ";
    private CustomDialog mCustomDialog;

    private TextView tvBuy;//立即出借
    /**
     * Set false when the product request fails or when no product in the first group can be
     * bought; mirrored into the buy button's selected state.
     */
    public boolean isCanBuy = true;
    /**
     * Taken from the last record response; together with isShowRiskDialog it makes a buy click
     * show the risk evaluation dialog instead of routing.
     */
    private boolean isOpenRisk;
    private boolean isShowRiskDialog;
    /**
     * Holds the last product request failure; while it is set, the records and buy clicks show it
     * instead of navigating, and a product response with a non-empty list clears it.
     */
    private ErrorInfo mErrorInfo;
    /**
     * The whole product response, stored even when its data is null; the buy click routes only
     * when this is non-null.
     */
    private NewProductsBean mProductBean;
    private boolean showCounter;
    /**
     * From the last remote record; enables opening the result share screen from list row 0 and
     * from the progress area.
     */
    private boolean isFinishThisWeek;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle(getString(R.string.title_save_challenge));
        setContentView(R.layout.activity_ghsave_money_records);
        super.onCreate(savedInstanceState);
        initSubViews();
    }

    @Override
    public boolean isOpenGenstureLock() {
        return true;
    }

    /**
     * Wires views and listeners; the adapter starts with the placeholder history from
     * initData(null), so the list shows one week-1 entry before any data arrives.
     */
    @Override
    public void init() {
        ((AppBarLayout) findViewById(R.id.appBarLayout)).addOnOffsetChangedListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.color_DA5C83, R.color.color_DA5C83);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only row 0 reacts, and only when this week is finished, because getTradeInfos
                // inserts the result row at index 0 in exactly that case.
                if (position == 0 && isFinishThisWeek) {
                    GH52WeekOrderResultShareActivity.invoke(GHSaveMoneyRecordsActivity.this);
                }
            }
        });

        GHTradeRecordInfo info = initData(null);
        mGHSaveMoneyRecordsAdapter = new GHSaveMoneyRecordsAdapter(info.getHistory());
        mRecyclerView.setAdapter(mGHSaveMoneyRecordsAdapter);

        // All of these clicks are dispatched by id in onClick.
        findViewById(R.id.iv_arrow_left).setOnClickListener(this);
        findViewById(R.id.rl_save_total).setOnClickListener(this);
        findViewById(R.id.iv_arrow_right).setOnClickListener(this);
        findViewById(R.id.rl_discount_coupon).setOnClickListener(this);
        tvBuy = (TextView) findViewById(R.id.fab_trade);
        tvBuy.setOnClickListener(this);

        mProgressBar = (NumberProgressBar) findViewById(R.id.progressBar);

        mTvIncome = (RiseNumberTextView) findViewById(R.id.tv_income);
        mTvTotalAmount = (TextView) findViewById(R.id.tv_total_amount);
        mTvDiscountCoupon = (TextView) findViewById(R.id.tv_discount_coupon);
        mTvFinishedWeek = (TextView) findViewById(R.id.tv_finished_week);
        mTvPrompt = (TextView) findViewById(R.id.tv_prompt);
        mTvNotice = (TextView) findViewById(R.id.tv_notice);
        mIvNew = findViewById(R.id.iv_new);
        mLlNotice = findViewById(R.id.ll_notice);
        mLlNotice.findViewById(R.id.iv_close).setOnClickListener(this);
        mLlNotice.setOnClickListener(this);
    }

    @Override
    public void initSubViews() {
        super.initSubViews();
        findViewById(R.id.ib_introduce).setOnClickListener(this);
        findViewById(R.id.ib_menu_more).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_arrow_left || id == R.id.rl_save_total) {
            // A stored product error means the last product request failed, so it is shown instead
            // of opening the records screen.
            if (mErrorInfo != null) {
                showErrorInfo(mErrorInfo);
            } else {
                ARouter.getInstance().build("/mySaving/records").withString("activity_id", TradeApi.CHANNEL_1000).navigation();
            }
        } else if (id == R.id.iv_arrow_right || id == R.id.rl_discount_coupon) {
            GHCouponsOwnActivity.invoke(this, TradeApi.CHANNEL_1000);

        } else if (id == R.id.fab_trade) {
            if (mErrorInfo != null) {
                showErrorInfo(mErrorInfo);
            } else if (isOpenRisk && isShowRiskDialog) {
                GotoRiskEvaluationDialog dialog = new GotoRiskEvaluationDialog(this, "");
                dialog.show();
            } else if (mProductBean != null) {
                // Passes the trimmed product data (the inner products of the first group, set in
                // getProductsForBuyButton) and the risk flag to the product list screen.
                ARouter.getInstance().build("/product/list").withString("activity_id", TradeApi.CHANNEL_1000).withSerializable("product_info", mProductBean.getData()).withBoolean("isOpenRisk", isOpenRisk).navigation();
            }
        } else if (id == R.id.iv_close) {
            mLlNotice.setVisibility(View.GONE);
            AldatorApplication.setSharedPreferences(PUBLIC_NOTICE_IS_CLOSEED, true);
        } else if (id == R.id.ll_notice) {
            // The notice link is read from the view tag stored under R.id.link; a missing or empty
            // link does nothing.
            String url = (String) v.getTag(R.id.link);
            if (!TextUtils.isEmpty(url)) {
                LinkRouter.openUri(url, this);
            }
        } else if (id == R.id.ib_introduce) {
            LockWebPageActivity.invoke(this, DISCOUNT_COUPON_RULES, 1);
        } else if (id == R.id.ib_menu_more) {
            showMenu();
        } else if (id == R.id.tv_introduce) {
            // These menu ids belong to mCustomDialog, which showMenu creates, so these branches
            // only run once the dialog exists.
            mCustomDialog.dismiss();
            LockWebPageActivity.invoke(this, DISCOUNT_COUPON_INTRO, 1);
        } else if (id == R.id.tv_share) {
            mCustomDialog.dismiss();
            ShareHelper.shareWechat(this, SHARE_TITLE, SHARE_URL, null, SHARE_DES);
        } else if (id == R.id.ll_dialog) {
            mCustomDialog.dismiss();
        } else if (id == R.id.ll_process) {
            if (isFinishThisWeek) {
                GH52WeekOrderResultShareActivity.invoke(GHSaveMoneyRecordsActivity.this);
            }
        }
        // The tracking call runs for every click, after whichever branch matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // Posted to the view's queue so the spinner is set once the layout is ready rather
            // than during onResume.
            mSwipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeLayout.setRefreshing(true);
                }
            });
            showFirstGuide();
        }

        // Runs on every resume, including the first, so both requests are repeated each time the
        // screen returns.
        loadDataFromRemote_(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        AldatorApplication.currentTab = 1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is enabled only when the app bar is fully expanded (offset 0), so
        // scrolling the collapsing header does not start a refresh.
        mSwipeLayout.setEnabled(verticalOffset == 0);
    }

    @Override
    public void onRefresh() {
        if (AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
            loadDataFromRemote_(true);
        } else {
            // No request is sent offline, so no onFinish will stop the spinner; it is stopped here
            // instead.
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void loadDataFromLocal(final boolean needRefreshRecyclerView) {

        long user_id = AldatorApplication.getSharedPreferencesLong("user_id");

        // The cache key is "gh_save_records_info" plus the user id, the same key getTradeInfos
        // writes, e.g. user 42 reads "gh_save_records_info42".
        GHTradeRecordInfo info = JSON.parseObject(CacheHelper.getInstance().get("gh_save_records_info" + user_id), GHTradeRecordInfo.class);
        if (info == null || info.getHistory() == null || info.getHistory().isEmpty()) {
            // initData keeps the other fields of a non-null cached record and replaces only its
            // history.
            info = initData(info);
        }

        final GHTradeRecordInfo finalInfo = info;
        // setData touches views, so it is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setData(finalInfo, needRefreshRecyclerView, true);
            }
        });
    }

    /**
     * The two requests complete independently, so the record view and the buy button update in
     * whatever order the responses arrive.
     */
    public void loadDataFromRemote_(final boolean needRefreshRecyclerView) {
        getTradeInfos(needRefreshRecyclerView);
        getProductsForBuyButton();
    }

    /**
     * 获取产品列表，据此更新购买按钮的状态和文字
     */
    private void getProductsForBuyButton() {
        TradeApi.getNewProducts(TradeApi.CHANNEL_1000, new TypedCallback<NewProductsBean>() {
            @Override
            public void onFailure(int code, ErrorInfo error) {
                // On failure the button is deselected and the error is kept for onClick to show.
                isCanBuy = false;
                tvBuy.setSelected(isCanBuy);
                tvBuy.setText(isCanBuy ? "立即出借" : "立即出借");

                mErrorInfo = error;
            }

            @Override
            public void onSuccess(int code, NewProductsBean newProductsBean) {
                mProductBean = newProductsBean;
                if (newProductsBean == null || newProductsBean.getData() == null) {
                    return;
                }
                GHSaveMoneyRecordsActivity.this.showCounter = newProductsBean.isShow_counter();
                List<ProductItem> list = newProductsBean.getData().getProduct_list();

                if (newProductsBean != null && list != null && list.size() > 0) {
                    // Only the first group's inner products are kept, and they replace the product
                    // list inside the data later passed to the product list screen.
                    list = list.get(0).getProducts();
                    if (list != null && list.size() > 0) {
                        newProductsBean.getData().setProduct_list(list);

                        // The counter counts items that cannot be bought, and statusText ends up
                        // as the status text of the last such item. With 3 items and 1 not
                        // buyable, the count is 1, which is not 3, so buying stays enabled; if all
                        // 3 are not buyable, the count is 3 and the button shows the last item's
                        // status text.
                        int canBuyCount = 0;
                        String statusText = "";
                        for (ProductItem item : list) {
                            if (!item.isCan_buy()) {
                                canBuyCount++;
                                statusText = item.getStatus_text();
                            }
                        }
                        GHSaveMoneyRecordsActivity.this.isCanBuy = (canBuyCount != list.size());
                        tvBuy.setSelected(GHSaveMoneyRecordsActivity.this.isCanBuy);
                        tvBuy.setText(GHSaveMoneyRecordsActivity.this.isCanBuy ? "立即出借" : statusText);

                        // A non-empty product list clears any earlier failure, so clicks navigate
                        // again.
                        mErrorInfo = null;
                    } else {
                        PromptManager.showAppToast(getApplicationContext(), "暂无产品");
                    }
                }
            }
        });
    }

    /**
     * An empty history returns before any view is touched; otherwise the header is filled, then
     * the adapter is created or refreshed with the animation flag.
     */
    private void setData(GHTradeRecordInfo info, boolean needShowRefreshRecyclerViewAnim, boolean isFromLocal) {
        if (info.getHistory() == null || info.getHistory().isEmpty()) {
            return;
        }
        setTradeInfo(info, needShowRefreshRecyclerViewAnim, isFromLocal);
        if (mGHSaveMoneyRecordsAdapter == null) {
            mGHSaveMoneyRecordsAdapter = new GHSaveMoneyRecordsAdapter(info.getHistory());
            mRecyclerView.setAdapter(mGHSaveMoneyRecordsAdapter);
        } else {
            mGHSaveMoneyRecordsAdapter.notifyDataSetChanged(info.getHistory(), needShowRefreshRecyclerViewAnim);
        }
        mGHSaveMoneyRecordsAdapter.setFinishThisWeek(info.isFinishThisWeek());
    }

    /**
     * Replaces the history with a one-entry list for week 1 with a fixed prompt, leaving the other
     * fields as they were; a null record becomes a new empty one first.
     */
    private GHTradeRecordInfo initData(GHTradeRecordInfo info) {
        if (info == null) {
            info = new GHTradeRecordInfo();
        }

        List<GHTradeRecordInfo> history2 = new ArrayList<>();
        GHTradeRecordInfo recordInfo0 = new GHTradeRecordInfo();
        recordInfo0.setWeek(1);
        recordInfo0.setDesc("现在开始出借，当即获得10元鼓励金");
        history2.add(recordInfo0);
        info.setHistory(history2);
        return info;
    }

    private void getTradeInfos(final boolean needShowRefreshRecyclerViewAnim) {
        TradeApi.getActivity(TradeApi.CHANNEL_1000, new TypedCallback<GHTradeRecordInfo>() {
            @Override
            public void onFinish() {
                // onFinish stops the spinner whether the request succeeded or failed.
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(int code, GHTradeRecordInfo info) {

                if (info.getHistory() == null || info.getHistory().isEmpty()) {
                    info = initData(info);
                }
                isFinishThisWeek = info.isFinishThisWeek();
                if (info.isFinishThisWeek()) {
                    // 本周已完成时，在列表顶部插入一条查看结果的条目
                    GHTradeRecordInfo recordInfo = new GHTradeRecordInfo();
                    recordInfo.setDesc("已参与本周挑战，快来查看自己的 ");
                    recordInfo.setWeek(info.getHistory().get(0).getWeek());
                    findViewById(R.id.iv_arrow_process).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_process).setOnClickListener(GHSaveMoneyRecordsActivity.this);
                    info.getHistory().add(0, recordInfo);
                } else {
                    findViewById(R.id.iv_arrow_process).setVisibility(View.GONE);
                }
                long user_id = AldatorApplication.getSharedPreferencesLong("user_id");
                // The record is cached after the result row is inserted, so a later local load
                // shows that row as well.
                CacheHelper.getInstance().put("gh_save_records_info" + user_id, JSON.toJSONString(info));
                setData(info, needShowRefreshRecyclerViewAnim, false);
                isOpenRisk = info.isOpenRisk();
                // The risk dialog is due whenever the user has not been assessed.
                isShowRiskDialog = info.isAssessed() ? false : true;
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
            }
        });
    }

    /**
     * The menu dialog is built once and reused; its three item ids are dispatched in onClick.
     */
    private void showMenu() {
        if (mCustomDialog == null) {
            mCustomDialog = new CustomDialog(this, R.layout.dialog_tdr_top_right_menu);
            mCustomDialog.setOnClickListener(R.id.ll_dialog, this).
                    setOnClickListener(R.id.tv_introduce, this).
                    setOnClickListener(R.id.tv_share, this);
        }
        mCustomDialog.show();
    }

    private void setTradeInfo(GHTradeRecordInfo info, boolean needShowRefreshRecyclerViewAnim, boolean isFromLocal) {

        mProgressBar.setProgress(info.getFinishWeek());
        mTvIncome.setDuration(900);
        // The count-up animation runs only for remote data with the animation requested; otherwise
        // the income is set directly with two decimals, e.g. 12.5 becomes "12.50".
        if (isFromLocal || !needShowRefreshRecyclerViewAnim) {
            mTvIncome.setText(String.format("%.2f", info.getTotalProfit()));
        } else {
            mTvIncome.startRiseFloat(info.getTotalProfit());
        }

        mTvTotalAmount.setText(NumberFormatter.formatMoney(info.getTotalAmount()));
        mTvDiscountCoupon.setText(info.getCouponCount() + "");
        mTvFinishedWeek.setText(String.valueOf(info.getFinishWeek()));
        mTvPrompt.setText(info.getPrompt());
        mIvNew.setVisibility(info.isCouponHasNew() ? View.VISIBLE : View.INVISIBLE);
        // This runs after getTradeInfos has set the arrow, so it decides the final state: the
        // arrow is hidden for finish week 0 or 1 even when this week is finished.
        findViewById(R.id.iv_arrow_process).setVisibility(info.getFinishWeek() <= 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Called only on the first resume.
     */
    private void showFirstGuide() {
        PopupsService popupsService = new PopupsService(this, 1);
    }
    /**
     * Returns true only when the user is logged in and has a bound phone; it then sets a per-user
     * preference flag (e.g. user 42 gives "tlc_product_rule_42") and routes to this screen.
     * Otherwise it routes to phone binding or to login and returns false.
     */
    public static boolean invoke(final Context context) {
        if (AldatorApplication.isLogin()) {
            if (!TextUtils.isEmpty(AldatorApplication.getSharedPreferences("bind_phone"))) {
                AldatorApplication.setSharedPreferences(String.format("tlc_product_rule_%d", AldatorApplication.getSharedPreferencesLong("user_id")), true);
                ARouter.getInstance().build("/trade/52_records").navigation();
                return true;
            } else {
                ARouter.getInstance().build("/path/phone").withString("activity_id", TradeApi.CHANNEL_1000).navigation();
            }
        } else {
            ARouter.getInstance().build("/path/login").withInt("quick", 1).withBoolean("from_gh_save", true).navigation();
        }
        return false;
    }

}
