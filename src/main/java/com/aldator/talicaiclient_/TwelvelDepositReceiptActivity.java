/*
 * Shows a user's twelve-month deposit saving plan: a header with totals, a list of monthly saving
 * records and a button to save more. Each resume starts two independent requests through
 * CouponApi, one for the trade records and one for the purchasable products, and their callbacks
 * fill shared fields. Records are cached per user as JSON and swapped for a one-entry placeholder
 * history when empty, then setData pushes them into the header views and the list adapter. Product
 * responses and request errors set isCanBuy and mErrorInfo, which onClick checks before opening
 * the records page or the save flow.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanbelio.guihua.webservice.apibean.ProductStateBean;
import com.aldator.adapter.TwelvelDepositReceiptAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.textview.RiseNumberTextView;
import aldator.db.cache.CacheHelper;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHNoticeInfo;
import com.aldator.domain.network.GHProductInfo;
import com.aldator.domain.network.TDROrderInfo;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.TwelveDepositReceiptInfo;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.listener.AuthTokenStore;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CouponApi;
import com.aldator.network.service.ActivityPopupDialog;
import com.aldator.utils.MoneyFormatUtils;
import com.aldator.utils.SaveMoneyUtils;
import com.aldator.utils.PromptManager;
import com.aldator.utils.ShareUtils;
import app.util2.LinkRouter;
import com.aldator.utils.NetworkUtils;
import com.aldator.view.CustomDialog;
import com.aldator.view.GotoRiskEvaluationDialog;

import java.util.ArrayList;
import java.util.List;

public class TwelvelDepositReceiptActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Besides serving as the share link, the intro page is opened from the top-right menu.
     */
    public static final String DISCOUNT_COUPON_RULES = "https://www.finance-app.example/webview/coupon_save_rules";
    public static final String DISCOUNT_COUPON_INTRO = "https://www.finance-app.example/webview/coupon_12_intro";
    public static final String HELP_URL_12 = "https://www.finance-app.example/webview/coupon_service_faq";
    protected static final String SHARE_TITLE = "分享一个攒钱小工具：1２存单法";
    protected static final String SHARE_URL = DISCOUNT_COUPON_INTRO;
    protected static final String SHARE_DES = "白领理财第一步：每月存单，给未来的自己发工资。";
    private RecyclerView mRecyclerView;
    private TwelvelDepositReceiptAdapter mTwelvelDepositReceiptAdapter;
    private RiseNumberTextView mTvIncome;
    private TextView mTvTotalAmount;
    private TextView mTvDiscountCoupon;
    private TextView mTvFinishedWeek;
    private TextView mTvNotice;
    private View mIvNew;
    private View mLlNotice;
    private SwipeRefreshLayout mSwipeLayout;
    private View mTitleContainer;
    /**
     * Cleared on the first onResume, so the refresh spinner and the first-time guide start only
     * once per activity instance.
     */
    private boolean isFirst = true;
    private CustomDialog mCustomDialog;
    private TextView mTvSettingPlan;
    /**
     * Starts true and is recomputed from the finished-month count whenever records arrive. It
     * gates the progress click and the tap on the first list row.
     */
    private boolean isJoinPlan = true;
    private boolean isFinishThisMonth;
    private boolean mHasPlan;
    private Button mBtnSaveMoney;
    private boolean showCounter;
    private NewProductsBean mProduct;
    private GHProductInfo mGHProductInfo;
    /**
     * Set only by the product request. It stays false until a successful response with at least
     * one product, so the save button does nothing before then.
     */
    private boolean isCanBuy;
    private boolean isOpenRisk;
    private boolean isShowRiskDialog;
    /**
     * Key of the stored flag that records the user closing the notice bar. It is read together
     * with the stored notice id in changePublicNoticeState.
     */
    private static final String TDR_PUBLIC_NOTICE_IS_CLOSEED = "tdr_public_notice_is_closeed";
    private static final String PUBLIC_NOTICE_ID = "public_notice_id";
    /**
     * Holds the last error from the product request. While it is set, the records and save buttons
     * show this error instead of navigating. A successful product response with a non-empty list
     * clears it.
     */
    private ErrorInfo mErrorInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("12存单法");
        setContentView(R.layout.activity_twelvel_deposit_receipt_records);
        super.onCreate(savedInstanceState);
        initSubViews();
    }

    /**
     * Returns true only when the user is logged in and has a non-empty bound phone, in which case
     * the screen is started. Otherwise it routes to phone verification (passing the current
     * activity id) or to login, and returns false.
     */
    public static boolean invoke(Context context) {
        if (AldatorApplication.isLogin()) {
            String phone = (String) AldatorApplication.getSharedPreferences("bind_phone");
            if (!TextUtils.isEmpty(phone)) {
                long userId = AldatorApplication.getSharedPreferencesLong("user_id");
                context.startActivity(new Intent(context, TwelvelDepositReceiptActivity.class));
                return true;
            } else {
                ARouter.getInstance().build("/verify/phone")
                        .withString("activity_id", CouponApi.activityId)
                        .navigation();
            }
        } else {
            LoginActivity.invoke(context, true);
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A logged-out user is sent away from this screen on every resume, not just the first.
        if (!AldatorApplication.isLogin()) {
            finish();
        } else {
            AuthTokenStore.activityId = CouponApi.activityId;
            if (isFirst) {
                isFirst = false;
                // Posting the call queues it on the view's message queue, so the spinner is turned
                // on after the view is attached rather than during resume.
                mSwipeLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeLayout.setRefreshing(true);
                    }
                });
                showFirstGuide();
            }
            // Runs on every resume, so returning from the save flow or plan settings reloads the
            // records and product state.
            loadDataFromRemote_(true);
        }
    }

    @Override
    protected void initSubViews() {
        super.initSubViews();
        findViewById(R.id.ib_calendar_plan).setOnClickListener(this);
        findViewById(R.id.ib_menu_more).setOnClickListener(this);
        findViewById(R.id.rl_process).setOnClickListener(this);
    }

    @Override
    public void init() {
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mTitleContainer = (View) findViewById(R.id.title_container);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.color_DA5C83, R.color.color_DA5C83);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        // Only the first row responds to taps, and only after the user has joined and finished
        // this month's deposit; it opens the share page.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0 && isJoinPlan && isFinishThisMonth) {
                    TwelveDepositShareActivity.invoke(TwelvelDepositReceiptActivity.this);
                }
            }
        });

        findViewById(R.id.iv_arrow_left).setOnClickListener(this);
        findViewById(R.id.rl_save_total).setOnClickListener(this);
        findViewById(R.id.iv_arrow_right).setOnClickListener(this);
        findViewById(R.id.rl_discount_coupon).setOnClickListener(this);
        mBtnSaveMoney = (Button) findViewById(R.id.btn_save_money);
        mBtnSaveMoney.setOnClickListener(this);
        mTvIncome = (RiseNumberTextView) findViewById(R.id.tv_income);
        mTvTotalAmount = (TextView) findViewById(R.id.tv_total_amount);
        mTvDiscountCoupon = (TextView) findViewById(R.id.tv_discount_coupon);
        mTvFinishedWeek = (TextView) findViewById(R.id.tv_finished_week);
        mTvNotice = (TextView) findViewById(R.id.tv_notice);
        mIvNew = findViewById(R.id.iv_new);
        mLlNotice = findViewById(R.id.ll_notice);
        mLlNotice.findViewById(R.id.iv_close).setOnClickListener(this);
        mLlNotice.setOnClickListener(this);

        mTvSettingPlan = (TextView) findViewById(R.id.tv_setting_plan);
        mTvSettingPlan.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int i1 = v.getId();
        // The arrow and the whole total row share one handler, so both are blocked alike by a
        // pending product error.
        if (i1 == R.id.iv_arrow_left || i1 == R.id.rl_save_total) {
            if (mErrorInfo != null) {
                showErrorInfo(mErrorInfo);
                return;
            }
            ARouter.getInstance().build("/trade/record")
                    .withString("activity_id", CouponApi.activityId)
                    .navigation();

        } else if (i1 == R.id.iv_arrow_right || i1 == R.id.rl_discount_coupon) {
            TwelveCouponsActivity.invoke(this, CouponApi.activityId);
        } else if (i1 == R.id.btn_save_money) {
            if (mErrorInfo != null) {
                showErrorInfo(mErrorInfo);
                return;
            }
            // Checks run in a fixed order: product error first, then the risk dialog, then the buy
            // state. For example, with risk assessment switched on and the user not yet assessed,
            // the dialog shows even when products are buyable.
            if (isOpenRisk && isShowRiskDialog) {
                new GotoRiskEvaluationDialog(this, "").show();
                return;
            }
            if (isCanBuy && mProduct != null) {
                SaveMoneyUtils.openSaveMoney(CouponApi.activityId, showCounter, isOpenRisk, mProduct);
            }
        } else if (i1 == R.id.iv_close) {
            // Persisting the closed flag keeps the notice hidden for the same notice id;
            // changePublicNoticeState only shows it again for a different id.
            mLlNotice.setVisibility(View.GONE);
            AldatorApplication.setSharedPreferences(TDR_PUBLIC_NOTICE_IS_CLOSEED, true);
        } else if (i1 == R.id.ll_notice) {
            // The link is attached as a view tag when a notice is shown; an empty or missing tag
            // makes the tap do nothing.
            String link = (String) v.getTag(R.id.link);
            if (!TextUtils.isEmpty(link)) {
                LinkRouter.openUri(link, this);
            }
        } else if (i1 == R.id.tv_setting_plan || i1 == R.id.ib_calendar_plan) {
            TDRSettingPlanActivity.invoke(this, mHasPlan);
        } else if (i1 == R.id.ib_menu_more) {
            showMenu();
        } else if (i1 == R.id.tv_introduce) {
            // These ids only exist inside the menu dialog, which showMenu has already created, so
            // mCustomDialog is non-null here.
            mCustomDialog.dismiss();
            LockWebPageActivity.invoke(this, DISCOUNT_COUPON_INTRO, 2);
        } else if (i1 == R.id.tv_share) {
            mCustomDialog.dismiss();
            ShareUtils.share(this, SHARE_TITLE, SHARE_URL, null, SHARE_DES);
        } else if (i1 == R.id.ll_dialog) {
            mCustomDialog.dismiss();

        } else if (i1 == R.id.rl_process) {
            // Joining means at least one finished month; with zero finished months a toast is
            // shown instead of the share page.
            if (!isJoinPlan) {
                PromptManager.showAppToast(this, "还未开始攒钱");
                return;
            }
            TwelveDepositShareActivity.invoke(this);
        }
    }

    private void showMenu() {
        // The dialog is built and its click listeners are bound once, then reused on later menu
        // taps.
        if (mCustomDialog == null) {
            mCustomDialog = new CustomDialog(this, R.layout.dialog_tdr_top_right_menu);
            mCustomDialog.setOnClickListener(R.id.ll_dialog, this)
                    .setOnClickListener(R.id.tv_introduce, this)
                    .setOnClickListener(R.id.tv_share, this);
        }
        mCustomDialog.show();
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(AldatorApplication.appContext)) {
            loadDataFromRemote_(true);
        } else {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
            // Without a network no request is sent, so the spinner has to be stopped here because
            // no onFinish callback will run.
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void loadDataFromLocal(boolean isLoadMore) {
        long userId = AldatorApplication.getSharedPreferencesLong("user_id");
        // The cache key is the prefix joined with the numeric user id, e.g. user 42 reads
        // "tdr_save_records_info42", so accounts never share cached records.
        String data = CacheHelper.getInstance().getString("tdr_save_records_info" + userId);
        TwelveDepositReceiptInfo result = JSON.parseObject(data, TwelveDepositReceiptInfo.class);
        final TwelveDepositReceiptInfo finalResult;
        // A missing cache entry or an empty history both produce the placeholder record, so the
        // list is never left blank.
        if (result == null || result.getHistory() == null || result.getHistory().isEmpty()) {
            finalResult = initData(result);
        } else {
            finalResult = result;
        }
        // setData touches views, so it is moved onto the main thread whichever thread calls this
        // method. Passing fromLocl true makes the income figure animate.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setData(finalResult, false, true);
            }
        });
    }

    /**
     * Both requests are independent and may complete in either order; each callback updates its
     * own fields.
     */
    public void loadDataFromRemote_(boolean isLoadMore) {
        getTradeInfos(isLoadMore);
        getGHProductInfo(isLoadMore);
    }

    private void getGHProductInfo(boolean isLoadMore) {
        CouponApi.fetchGhProducts(CouponApi.activityId, new ResponseCallback<NewProductsBean>() {
            @Override
            public void onSuccess(int code, NewProductsBean result) {
                NewProductsBean product = result.getData();
                mProduct = product;
                showCounter = product.isShow_counter();

                List<ProductItem> product_list = product.getProduct_list();
                // An empty or missing product list leaves isCanBuy, the button and mErrorInfo as
                // they were.
                if (product_list != null && product_list.size() > 0) {

                    int totalNum = product_list.size();
                    String text = "";
                    int notBuyable = 0;
                    // Counts unbuyable products and keeps the status text of the last one seen.
                    // For example, 3 products with 2 unbuyable give isCanBuy true and the default
                    // label; 3 of 3 unbuyable give false and the third item's status text.
                    for (ProductItem productItem : product_list) {
                        if (!productItem.isCan_buy()) {
                            notBuyable++;
                            text = productItem.getStatus_text();
                        }
                    }

                    isCanBuy = notBuyable != totalNum;
                    mBtnSaveMoney.setSelected(isCanBuy);
                    mBtnSaveMoney.setText(isCanBuy ? "攒一笔" : text);

                    mErrorInfo = null;
                }
            }

            @Override
            public void onError(int code, ErrorInfo errorInfo) {
                // The error is stored, not shown; it surfaces only when the user taps the records
                // or save button.
                mErrorInfo = errorInfo;
                isCanBuy = false;
                mBtnSaveMoney.setSelected(false);
                mBtnSaveMoney.setText("攒一笔");
            }
        });
    }

    private void getPublicNotice(boolean isLoadMore) {
        CouponApi.fetchPublicNotice(new ResponseCallback<GHNoticeInfo>() {
            @Override
            public void onSuccess(int code, GHNoticeInfo result) {
                changePublicNoticeState(result);
            }

            @Override
            public void onError(int code, ErrorInfo errorInfo) {
            }
        });
    }

    private void getTradeInfos(final boolean isLoadMore) {
        CouponApi.fetchTradeInfos(CouponApi.activityId, new ResponseCallback<TwelveDepositReceiptInfo>() {

            @Override
            public void onSuccess(int code, TwelveDepositReceiptInfo esult) {
                long userId = AldatorApplication.getSharedPreferencesLong("user_id");
                // The raw response is cached before any placeholder is substituted, so the cache
                // holds only server data.
                CacheHelper.getInstance().putString("tdr_save_records_info" + userId, JSON.toJSONString(esult));
                if (esult.getHistory() == null || esult.getHistory().isEmpty()) {
                    esult = initData(esult);
                }
                setData(esult, isLoadMore, false);

                // The risk flags are read after setData; until the first successful response both
                // stay false and no risk dialog is shown.
                isOpenRisk = esult.isOpenRisk();
                isShowRiskDialog = !esult.isAssessed();
            }

            @Override
            public void onError(int code, ErrorInfo errorInfo) {
                showErrorInfo(errorInfo);
            }

            @Override
            public void onFinish() {
                // Stops the spinner after either outcome; the null check covers a callback
                // arriving before init has run.
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }

            }
        });
    }

    private void processSaveButtonState(GHProductInfo esult) {
        if (mBtnSaveMoney != null) {
            mBtnSaveMoney.setText("攒一笔");
            if (esult.getHoarder() != null && !esult.getHoarder().isEmpty()) {
                GHProductInfo.GHHoarderProductBean ghHoarderProductBean = (GHProductInfo.GHHoarderProductBean) esult.getHoarder().get(0);
                ProductStateBean display_status = ghHoarderProductBean.display_status;
                if (display_status != null) {
                    boolean canBuy = "onsale".equalsIgnoreCase(display_status.st);
                    mBtnSaveMoney.setSelected(!canBuy);
                    if (mBtnSaveMoney.isSelected()) {
                        mBtnSaveMoney.setText(display_status.text);
                    }
                }
            }
        }
    }

    private void changePublicNoticeState(GHNoticeInfo result) {
        // Notices with no object or a non-positive id are ignored and leave the stored id
        // unchanged.
        if (result == null || result.getId() <= 0) return;

        long noticeId = AldatorApplication.getSharedPreferencesLong(PUBLIC_NOTICE_ID);
        boolean isClosed = AldatorApplication.getSharedPreferencesBoolean(TDR_PUBLIC_NOTICE_IS_CLOSEED);
        // Shows the bar when the id is new or the stored flag says not closed. For example, stored
        // id 7 closed and incoming id 7 stays hidden; incoming id 8 resets the flag and shows the
        // bar.
        if (noticeId != result.getId() || !isClosed) {
            AldatorApplication.setSharedPreferences(TDR_PUBLIC_NOTICE_IS_CLOSEED, false);
            mTvNotice.setText(result.getTitle());
            mLlNotice.setTag(R.id.link, result.getLink());
            mLlNotice.setVisibility(View.VISIBLE);
        }
        // The id is always stored afterwards, so the next comparison is against the latest notice.
        AldatorApplication.setSharedPreferencesLong(PUBLIC_NOTICE_ID, result.getId());
    }

    /**
     * Mutates and returns the object it is given, replacing its history with a single order that
     * has one flow entry of promotional text. Only a null input gets a new object with default
     * plan text.
     */
    private TwelveDepositReceiptInfo initData(TwelveDepositReceiptInfo result) {
        if (result == null) {
            result = new TwelveDepositReceiptInfo();
            result.setPlanText("给自己设置存单计划");
        }
        TDROrderInfo tdrOrderInfo = new TDROrderInfo();
        tdrOrderInfo.setTitle("第一单·2017年2月");
        ArrayList<TDROrderInfo> tdrOrderInfoList = new ArrayList<>();
        TDROrderInfo tdrOrderInfo1 = new TDROrderInfo();
        tdrOrderInfo1.setDesc("现在开启12存单攒钱，当即可获得0.1%的加息券");
        tdrOrderInfoList.add(tdrOrderInfo1);
        tdrOrderInfo.setFlows(tdrOrderInfoList);

        ArrayList<TDROrderInfo> tdrOrderInfos = new ArrayList<>();
        tdrOrderInfos.add(tdrOrderInfo);
        result.setHistory(tdrOrderInfos);
        return result;
    }


    private void getGuiHuaUser() {
        CouponApi.fetchGuiHuaUser(new ResponseCallback<TokenInfo>() {
            @Override
            public void onSuccess(int code, TokenInfo result) {
                AldatorApplication.setSharedPreferences("gh_access_token", result.getAccess_token());
                AldatorApplication.setSharedPreferences("gh_refresh_token", result.getRefresh_token());
                AuthTokenStore.tokenInfo.access_token = result.getAccess_token();
                AuthTokenStore.tokenInfo.refresh_token = result.getRefresh_token();
                mErrorInfo = null;
            }

            @Override
            public void onError(int code, ErrorInfo errorInfo) {
                if (errorInfo.getError_code() == 1002) {
                    BindPhoneActivity.invoke(TwelvelDepositReceiptActivity.this, true, HELP_URL_12);
                } else if (errorInfo.getError_code() == 1040) {
                    mErrorInfo = errorInfo;
                } else {
                    showErrorInfo(errorInfo);
                }
            }
        });

    }

    /**
     * Nothing is updated when the history is null or empty; callers substitute initData output
     * beforehand to avoid that.
     */
    private void setData(TwelveDepositReceiptInfo esult, boolean isLoadMore, boolean fromLocl) {
        if (esult.getHistory() != null && !esult.getHistory().isEmpty()) {
            // setTradeInfo must run first, because it sets mHasPlan, which the adapter is created
            // or updated with just below.
            setTradeInfo(esult, isLoadMore, fromLocl);
            // The adapter is created on the first call with data and reused afterwards, receiving
            // the new history and the isLoadMore flag.
            if (mTwelvelDepositReceiptAdapter == null) {
                mTwelvelDepositReceiptAdapter = new TwelvelDepositReceiptAdapter(esult.getHistory(), mHasPlan);
                mRecyclerView.setAdapter(mTwelvelDepositReceiptAdapter);
            } else {
                mTwelvelDepositReceiptAdapter.setHasPlan(mHasPlan);
                mTwelvelDepositReceiptAdapter.notifyDataSetChanged(esult.getHistory(), isLoadMore);
            }
            mTwelvelDepositReceiptAdapter.setFinishThisMonth(esult.isFinishThisMonth());
        }
    }

    private void setTradeInfo(TwelveDepositReceiptInfo info, boolean isLoadMore, boolean isLocal) {
        isFinishThisMonth = info.isFinishThisMonth();
        // For example, a finished-month count of 0 makes isJoinPlan false, which disables the
        // progress share and the first-row tap.
        isJoinPlan = info.getFinishMonth() > 0;
        mHasPlan = info.isHasPlan();

        mTvSettingPlan.setText(info.getPlanText());
        mTvIncome.setDuration(900);
        // Local loads and loads with isLoadMore animate the number rising over 900 ms; only a
        // remote load with isLoadMore false sets plain text formatted to two decimals, e.g. 3.5
        // becomes "3.50".
        if (isLocal || isLoadMore) {
            mTvIncome.startRiseFloat(info.getTotalProfit());
        } else {
            mTvIncome.setText(String.format("%.2f", info.getTotalProfit()));
        }
        mTvTotalAmount.setText(MoneyFormatUtils.format((double) info.getTotalAmount()));
        mTvDiscountCoupon.setText(String.valueOf(info.getTotalDeductCount()));
        mTvFinishedWeek.setText(String.valueOf(info.getFinishMonth()));
        mIvNew.setVisibility(info.isCouponHasNew() ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is allowed only while the app bar is fully expanded, so a downward swipe
        // on a collapsed bar scrolls instead of refreshing.
        mSwipeLayout.setEnabled(verticalOffset == 0);
        if (verticalOffset == 0) {
            mTitleContainer.setBackgroundColor(Color.argb(255, 255, 160, 114));
        } else if (-verticalOffset > 50) {
            // tint the title bar as the app bar collapses
            float scale = -(float) verticalOffset / appBarLayout.getHeight();
            // The scale is the collapsed fraction of the bar's height, and the alpha never drops
            // below 225. For example, with height 400 and offset -200: scale 0.5, alpha max(127.5,
            // 225) = 225, and green 160 - 32 = 128. Offsets from -1 to -50 leave the previous
            // colour in place.
            float alpha = Math.max(255 * scale, 225);
            float green = 160 - 64 * scale;
            mTitleContainer.setBackgroundColor(Color.argb((int) alpha, 255, (int) green, 116));
        }
    }

    @Override
    public boolean isOpenGenstureLock() {
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Written every time the screen stops, including when another screen is opened on top of
        // it.
        AldatorApplication.currentTab = 2;
    }

    private void showFirstGuide() {
        // The flag key joins the user id with the guide layout's resource id, so the dismissal is
        // remembered separately for each user.
        boolean no_show = AldatorApplication.getSharedPreferencesBoolean(AldatorApplication.getSharedPreferencesLong("user_id") + "" + R.layout.gh_dialog_12coupons_rules);
        if (!no_show) {
            // When the flag is unset, a popup is built from the entry stored under key "2" in the
            // application's popup config.
            new ActivityPopupDialog(this,AldatorApplication.mPopupConfig.get("2"));
        }
    }

}
