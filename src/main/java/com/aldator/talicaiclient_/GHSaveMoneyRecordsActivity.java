/*
 * Shows the savings-challenge screen: a header with totals, coupon count and weekly progress above
 * a list of weekly records, plus a buy button. Each onResume calls loadDataFromRemote_, which
 * starts two independent requests. getTradeInfos renders the header and list through setData and
 * caches the result as JSON under a per-user key. getProductsForBuyButton sets the buy button's
 * label and state and the stored mErrorInfo. onClick routes taps from the screen and from the menu
 * dialog built in showMenu, and reads the mErrorInfo, isOpenRisk and isShowRiskDialog values that
 * those callbacks leave behind.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.adapter.GHSaveMoneyRecordsAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.progress.NumberProgressBar;
import com.aldator.common.textview.RiseNumberTextView;
import aldator.db.cache.CacheHelper;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHNoticeInfo;
import com.aldator.domain.network.GHTradeRecordInfo;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.listener.AuthTokenStore;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.ActivityPopupDialog;
import com.aldator.network.service.CouponApi;
import app.util2.LinkRouter;
import com.aldator.utils.MoneyFormatUtils;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.ShareUtils;
import com.aldator.utils.PromptManager;
import com.aldator.view.CustomDialog;
import com.aldator.view.GotoRiskEvaluationDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 攒钱挑战  交易记录
 */
public class GHSaveMoneyRecordsActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Preference key for the flag saying the user closed the notice bar; changePublicNoticeState
     * reads it together with PUBLIC_NOTICE_ID.
     */
    private static final String PUBLIC_NOTICE_IS_CLOSEED = "public_notice_is_closeed";
    /**
     * Preference key holding the id of the last notice received, so a notice with a new id
     * reappears even if an older one was closed.
     */
    private static final String PUBLIC_NOTICE_ID = "public_notice_id";
    private static final String HAS_CLICK_SAVE_BTN = "has_click_save_btn";
    public static final String DISCOUNT_COUPON_RULES = "https://www.savings-app.example/webview/coupon_save_rules";
    private static final String DISCOUNT_COUPON_INTRO = "http://www.savings-app.example/webview/coupon_intro";

    /**
     * Title, link and description passed to ShareUtils.share when the menu's share entry is
     * tapped.
     */
    protected static final String SHARE_TITLE = "分享一个攒钱小工具『52周攒钱挑战』";
    protected static final String SHARE_URL = "http://www.savings-app.example/webview/coupon_intro";
    protected static final String SHARE_DES = "100元起步，1年多攒1万元。每周攒钱有奖励，越攒越上瘾~@小金库 ";
    /**
     * Copied from the trade-record response; together with isShowRiskDialog it decides whether the
     * buy button opens the risk-evaluation dialog.
     */
    private boolean isOpenRisk;
    /**
     * True when the server reports the user as not assessed; both flags stay false until the first
     * trade-record response, so the risk dialog cannot appear before then.
     */
    private boolean isShowRiskDialog;

    private TextView mTvPromptSave;
    private TextView tvBuy;
    private RiseNumberTextView mTvIncome;
    private NumberProgressBar mProgressBar;
    private TextView mTvTotalAmount;
    private TextView mTvDiscountCoupon;
    private TextView mTvFinishedWeek;
    private TextView mTvPrompt;
    private TextView mTvNotice;
    private View mLlNotice;
    private View mIvNew;
    private RecyclerView mRecyclerView;
    private GHSaveMoneyRecordsAdapter mGHSaveMoneyRecordsAdapter;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Limits the refresh spinner and the first-use guide to the first onResume of this activity
     * instance.
     */
    private boolean isFirst = true;
    /**
     * Becomes false when every product is unbuyable or the product request fails; the buy button's
     * selected state mirrors it.
     */
    boolean isCanBuy = true;
    /**
     * Last product response, which may be null; the buy button navigates to the product list only
     * when it is non-null.
     */
    private NewProductsBean mProductBean;
    private CustomDialog mCustomDialog;
    /**
     * Error from the last failed product request; while it is set, the record and buy buttons show
     * it instead of navigating, and a later successful product response clears it.
     */
    private ErrorInfo mErrorInfo;
    /**
     * When true, tapping the first list row or the progress area opens the weekly share page.
     */
    private boolean isFinishThisWeek;
    private boolean showCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(getString(R.string.title_save_challenge));
        setContentView(R.layout.activity_ghsave_money_records);
        super.onCreate(savedInstanceState);
        initSubViews();
    }

    /**
     * Starts this screen only for a logged-in user with a bound phone and returns true in that
     * case. A logged-in user without a phone goes to phone verification, anyone else goes to
     * login, and both of those cases return false.
     */
    public static boolean invoke(Context context) {
        if (AldatorApplication.isLogin()) {
            String phone = AldatorApplication.getSharedPreferences("bind_phone");
            if (!TextUtils.isEmpty(phone)) {
                long userId = AldatorApplication.getSharedPreferencesLong("user_id");
                Intent intent = new Intent(context, GHSaveMoneyRecordsActivity.class);
                context.startActivity(intent);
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
        // Points the shared HTTP configuration callback at the current activity id before this
        // screen sends any request.
        AldatorApplication.mGhHttpConfigureCallback.activityId = CouponApi.activityId;
        if (isFirst) {
            isFirst = false;
            // Posting defers setRefreshing until the view has been laid out; the spinner is
            // stopped in getTradeInfos' onFinish.
            mSwipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeLayout.setRefreshing(true);
                }
            });
            showFirstGuide();
        }
        // Runs on every resume, so the data is reloaded whenever the user returns from another
        // screen.
        loadDataFromRemote_(true);
    }

    @Override
    protected void initSubViews() {
        super.initSubViews();
        findViewById(R.id.ib_introduce).setOnClickListener(this);
        findViewById(R.id.ib_menu_more).setOnClickListener(this);
    }

    @Override
    public void init() {
        // Wires views and listeners. The adapter starts with the single week-1 placeholder row
        // from initData(null), so the list shows something before any data arrives.
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.color_DA5C83, R.color.color_DA5C83);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 0 opens the share page only when this week is finished, because
                // getTradeInfos then inserts a summary row at that position.
                if (position == 0 && isFinishThisWeek) {
                    GH52WeekOrderResultShareActivity.invoke(GHSaveMoneyRecordsActivity.this);
                }

            }
        });
        mGHSaveMoneyRecordsAdapter = new GHSaveMoneyRecordsAdapter(initData(null).getHistory());
        mRecyclerView.setAdapter(mGHSaveMoneyRecordsAdapter);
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
        // The close icon inside the notice bar and the bar itself both go to onClick, which tells
        // them apart by view id.
        mLlNotice.findViewById(R.id.iv_close).setOnClickListener(this);
        mLlNotice.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // Record area: a stored product error is shown instead; otherwise the trade-record list
        // for the current activity id opens.
        if (id == R.id.iv_arrow_left || id == R.id.rl_save_total) {
            if (mErrorInfo != null) {
                showErrorInfo(mErrorInfo);
            } else {
                ARouter.getInstance().build("/trade/record").withString("activity_id", CouponApi.activityId)
                        .navigation();
            }
        } else if (id == R.id.iv_arrow_right || id == R.id.rl_discount_coupon) {
            GHCouponsOwnActivity.invoke(this, CouponApi.activityId);
        } else if (id == R.id.fab_trade) {
            // Checks run in order: a stored error wins, then the risk dialog, then navigation with
            // the product data. If no product response has arrived yet, the tap does nothing.
            if (mErrorInfo != null) {
                showErrorInfo(mErrorInfo);
            } else if (isOpenRisk && isShowRiskDialog) {
                new GotoRiskEvaluationDialog(this, "").show();
            } else if (mProductBean != null) {
                ARouter.getInstance().build("/product/list").withString("activity_id", CouponApi.activityId)
                        .withSerializable("product_info", mProductBean.getData())
                        .withBoolean("isOpenRisk", isOpenRisk)
                        .navigation();
            }
        } else if (id == R.id.iv_close) {
            // Hides the bar and stores the closed flag; changePublicNoticeState keeps the bar
            // hidden only while the notice id stays the same.
            mLlNotice.setVisibility(View.GONE);
            AldatorApplication.setSharedPreferences(PUBLIC_NOTICE_IS_CLOSEED, true);
        } else if (id == R.id.ll_notice) {
            // The link is attached as a view tag by changePublicNoticeState; an empty tag makes
            // the tap do nothing.
            String link = (String) v.getTag(R.id.link);
            if (!TextUtils.isEmpty(link)) {
                LinkRouter.openUri(link, this);
            }
        } else if (id == R.id.ib_introduce) {
            LockWebPageActivity.invoke(this, DISCOUNT_COUPON_RULES, 1);
        } else if (id == R.id.ib_menu_more) {
            showMenu();
        } else if (id == R.id.tv_introduce) {
            // mCustomDialog is non-null here because these ids belong to the menu layout that
            // showMenu creates and wires to this listener.
            mCustomDialog.dismiss();
            LockWebPageActivity.invoke(this, DISCOUNT_COUPON_INTRO, 1);
        } else if (id == R.id.tv_share) {
            mCustomDialog.dismiss();
            ShareUtils.share(this, SHARE_TITLE, SHARE_URL, null, SHARE_DES);
        } else if (id == R.id.ll_dialog) {
            mCustomDialog.dismiss();
        }else if (id == R.id.ll_process) {
            // This listener is registered only by getTradeInfos when the week is finished, and the
            // flag is checked again in case a later response cleared it.
            if(isFinishThisWeek){
                GH52WeekOrderResultShareActivity.invoke(this);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Without a network no request starts, so no onFinish will stop the spinner; it is stopped
        // here instead.
        if (NetworkUtils.isNetworkAvailable(AldatorApplication.appContext)) {
            loadDataFromRemote_(true);
        } else {
            ToastUtils.show(this, R.string.prompt_check_network);
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void loadDataFromLocal(final boolean needAnimation) {
        long userId = AldatorApplication.getSharedPreferencesLong("user_id");
        String dataJsonStr = CacheHelper.getInstance().getString("gh_save_records_info" + userId);
        GHTradeRecordInfo historyRecordInfo = JSON.parseObject(dataJsonStr, GHTradeRecordInfo.class);
        if (historyRecordInfo.getHistory() == null || historyRecordInfo.getHistory().isEmpty()) {
            historyRecordInfo = initData(historyRecordInfo);
        }
        final GHTradeRecordInfo finalHistoryRecordInfo = historyRecordInfo;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setData(finalHistoryRecordInfo, needAnimation, true);
            }
        });
    }

    /**
     * The two requests are independent and their callbacks may complete in either order.
     */
    public void loadDataFromRemote_(final boolean needAnimation) {
        getTradeInfos(needAnimation);
        getProductsForBuyButton();
    }

    private void getProductsForBuyButton() {
        CouponApi.getProducts(CouponApi.activityId, new ResponseCallback<NewProductsBean>() {
            @Override
            public void onSuccess(int errorCode, NewProductsBean productsBean) {
                // Stored before the null checks, so a null response also leaves the buy button
                // with nothing to navigate with.
                mProductBean = productsBean;
                if (productsBean == null || productsBean.getData() == null) {
                    return;
                }
                showCounter = productsBean.isShow_counter();
                List<ProductItem> product_list = productsBean.getData().getProduct_list();
                if (productsBean == null || product_list == null || product_list.size() <= 0) {
                    return;
                }
                //全部买完的文案
                String soldOutText = "";
                int buyNum = 0;
                // Counts unbuyable products and keeps the status text of the last one found. For
                // example, 2 unbuyable out of 3 keeps the button enabled with the default label,
                // while 3 out of 3 disables it and shows that status text.
                for (ProductItem bean : product_list) {
                    if (!bean.isCan_buy()) {
                        buyNum++;
                        soldOutText = bean.getStatus_text();
                    }
                }
                isCanBuy = !(buyNum == product_list.size());
                tvBuy.setSelected(isCanBuy);
                tvBuy.setText(isCanBuy ? "攒一笔" : soldOutText);
                mErrorInfo = null;

            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {
                // The label goes back to the default but the button is unselected, and the error
                // is kept so that taps show it.
                isCanBuy = false;
                tvBuy.setSelected(false);
                tvBuy.setText("攒一笔");
                mErrorInfo = error;
            }
        });

    }

    private void getPublicNotice(final boolean needAnimation) {
        // Passes the notice to changePublicNoticeState; failures leave the bar as it is.
        CouponApi.getNotice(new ResponseCallback<GHNoticeInfo>() {
            @Override
            public void onSuccess(int errorCode, GHNoticeInfo noticeInfo) {
                changePublicNoticeState(noticeInfo);
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {

            }
        });
    }

    private void getTradeInfos(final boolean needAnimation) {
        CouponApi.getTradeRecords(CouponApi.activityId,new ResponseCallback<GHTradeRecordInfo>() {
            @Override
            public void onSuccess(int errorCode, GHTradeRecordInfo historyRecordInfo) {
                // Substitutes the placeholder row so the code below always has history.get(0).
                if (historyRecordInfo.getHistory() == null || historyRecordInfo.getHistory().isEmpty()) {
                    historyRecordInfo = initData(historyRecordInfo);
                }
                // On a finished week, a summary row carrying the week of the first history entry
                // is inserted at index 0, and the progress arrow and the ll_process tap are
                // enabled. The cached copy includes this row.
                if (historyRecordInfo.isFinishThisWeek()) {
                    isFinishThisWeek = historyRecordInfo.isFinishThisWeek();
                    GHTradeRecordInfo recordInfo = new GHTradeRecordInfo();
                    recordInfo.setDesc("已参与本周的攒钱挑战，快来查看自己的 ");
                    recordInfo.setWeek(historyRecordInfo.getHistory().get(0).getWeek());
                    findViewById(R.id.iv_arrow_process).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_process).setOnClickListener(GHSaveMoneyRecordsActivity.this);
                    historyRecordInfo.getHistory().add(0, recordInfo);
                }else {
                    isFinishThisWeek = false;
                    findViewById(R.id.iv_arrow_process).setVisibility(View.GONE);
                }
                // The cache key is per user; loadDataFromLocal reads the same key.
                long userId = AldatorApplication.getSharedPreferencesLong("user_id");
                CacheHelper.getInstance().putString("gh_save_records_info" + userId, JSON.toJSONString(historyRecordInfo));
                setData(historyRecordInfo, needAnimation, false);
                // The risk flags are set after setData and take effect only on the next buy-button
                // tap.
                isOpenRisk = historyRecordInfo.isOpenRisk();
                isShowRiskDialog = ! historyRecordInfo.isAssessed();
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {
                // Stops the spinner started in onResume or by a pull; the null check covers a
                // callback that arrives before init has assigned the layout.
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
            }
        });
    }

    private void changePublicNoticeState(GHNoticeInfo noticeInfo) {
        // Ignores responses without a positive id. With saved id 5 marked closed, an incoming id 5
        // stays hidden, while id 6 resets the closed flag and shows the bar. The incoming id is
        // saved in either case.
        if (noticeInfo == null || noticeInfo.getId() <= 0) {
            return;
        }
        long noticeId = AldatorApplication.getSharedPreferencesLong(PUBLIC_NOTICE_ID);
        boolean isCloseed = AldatorApplication.getSharedPreferencesBoolean(PUBLIC_NOTICE_IS_CLOSEED);
        if (noticeId != noticeInfo.getId() || !isCloseed) {
            AldatorApplication.setSharedPreferences(PUBLIC_NOTICE_IS_CLOSEED, false);
            mTvNotice.setText(noticeInfo.getTitle());
            mLlNotice.setTag(R.id.link, noticeInfo.getLink());
            mLlNotice.setVisibility(View.VISIBLE);
        }
        AldatorApplication.setSharedPreferencesLong(PUBLIC_NOTICE_ID, noticeInfo.getId());
    }


    private GHTradeRecordInfo initData(GHTradeRecordInfo historyRecordInfo) {
        // Replaces the history of the given record, or of a new one when given null, with a single
        // week-1 row and keeps its other fields.
        if (historyRecordInfo == null) {
            historyRecordInfo = new GHTradeRecordInfo();
        }
        List<GHTradeRecordInfo> historyRecords = new ArrayList<>();
        GHTradeRecordInfo recordInfo = new GHTradeRecordInfo();
        recordInfo.setWeek(1);
        recordInfo.setDesc("现在开始攒钱，当即获得10元鼓励金");
        historyRecords.add(recordInfo);
        historyRecordInfo.setHistory(historyRecords);
        return historyRecordInfo;
    }

    private void getGuiHuaUser() {
        // Fetches a token and stores both parts in preferences and in AuthTokenStore.ghTokenStore.
        // On failure, error code 1002 opens phone binding, 1040 is kept in mErrorInfo for the
        // button taps, and any other code is shown at once.
        CouponApi.getToken(new ResponseCallback<TokenInfo>() {
            @Override
            public void onSuccess(int errorCode, TokenInfo token) {
                AldatorApplication.setSharedPreferences("gh_access_token", token.getAccess_token());
                AldatorApplication.setSharedPreferences("gh_refresh_token", token.getRefresh_token());
                AuthTokenStore.ghTokenStore.access_token = token.getAccess_token();
                AuthTokenStore.ghTokenStore.refresh_token = token.getRefresh_token();
                mErrorInfo = null;
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {
                if (error.getError_code() == 1002) {
                    BindPhoneActivity.invoke(GHSaveMoneyRecordsActivity.this, true);
                } else if (error.getError_code() == 1040) {
                    mErrorInfo = error;
                } else {
                    showErrorInfo(error);
                }
            }
        });
    }


    private void setData(GHTradeRecordInfo historyRecordInfo, boolean isShowAnimation, boolean isFromLocal) {
        // An empty history leaves the screen untouched. Otherwise the header is updated, and the
        // adapter is created or refreshed with the history list and told whether the week is
        // finished.
        if (historyRecordInfo.getHistory() == null || historyRecordInfo.getHistory().isEmpty()) {
            return;
        }
        setTradeInfo(historyRecordInfo, isShowAnimation, isFromLocal);
        if (mGHSaveMoneyRecordsAdapter == null) {
            mGHSaveMoneyRecordsAdapter = new GHSaveMoneyRecordsAdapter(historyRecordInfo.getHistory());
            mRecyclerView.setAdapter(mGHSaveMoneyRecordsAdapter);
        } else {
            mGHSaveMoneyRecordsAdapter.notifyDataSetChanged(historyRecordInfo.getHistory(), isShowAnimation);
        }
        mGHSaveMoneyRecordsAdapter.setFinishThisWeek(historyRecordInfo.isFinishThisWeek());
    }

    private void setTradeInfo(GHTradeRecordInfo historyRecordInfo, boolean isShowAnimation, boolean isFromLocal) {
        // The progress bar takes the finished-week count directly.
        mProgressBar.setProgress(historyRecordInfo.getFinishWeek());
        mTvIncome.setDuration(900);
        // Only fresh network data with animation requested goes through startRiseFloat, using the
        // duration set just above. Cached or non-animated data is formatted to two decimals, so
        // 12.5 becomes "12.50".
        if (!isFromLocal && isShowAnimation) {
            mTvIncome.startRiseFloat(historyRecordInfo.getTotalProfit());
        } else {
            mTvIncome.setText(String.format("%.2f", historyRecordInfo.getTotalProfit()));
        }

        mTvTotalAmount.setText(MoneyFormatUtils.format((double) historyRecordInfo.getTotalAmount()));
        mTvDiscountCoupon.setText(historyRecordInfo.getCouponCount() + "");
        mTvFinishedWeek.setText(String.valueOf(historyRecordInfo.getFinishWeek()));
        mTvPrompt.setText(historyRecordInfo.getPrompt());
        mIvNew.setVisibility(historyRecordInfo.isCouponHasNew() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Pull-to-refresh is allowed only at offset 0, when the app bar is fully expanded.
        if (i == 0) {
            mSwipeLayout.setEnabled(true);
        } else {
            mSwipeLayout.setEnabled(false);
        }
    }


    private void showFirstGuide() {
        // The key joins the user id with a layout resource id, so the flag is per user. When the
        // flag is true the popup is skipped; otherwise it is built from the popup config stored
        // under "1".
        String key = "" + AldatorApplication.getSharedPreferencesLong("user_id") + R.layout.gh_dialog_coupons_rules;
        boolean showDialog = AldatorApplication.getSharedPreferencesBoolean(key);
        if (showDialog) {
            return;
        }
        new ActivityPopupDialog(this, AldatorApplication.mPopupConfig.get("1"));
    }


    @Override
    public boolean isOpenGenstureLock() {
        return true;
    }

    private void showMenu() {
        // The menu dialog is created once and reused; its three ids route to onClick, which
        // dismisses it.
        if (mCustomDialog == null) {
            mCustomDialog = new CustomDialog(this, R.layout.dialog_tdr_top_right_menu);
            mCustomDialog.setOnClickListener(R.id.ll_dialog, this)
                    .setOnClickListener(R.id.tv_introduce, this)
                    .setOnClickListener(R.id.tv_share, this);
        }
        mCustomDialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AldatorApplication.currentTab = 2;//当前显示tab
    }

}
