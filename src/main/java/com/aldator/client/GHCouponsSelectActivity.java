/*
 * Lets the user pick at most one coupon for a purchase whose amount and product period arrive in
 * the Intent, and reports the choice through a static listener when the screen finishes.
 * loadContent requests list type 1. sort marks each coupon gray when the amount is below its
 * threshold or the period does not fit, then moves the usable ones to the top. setData restores
 * the coupon passed in as selected and builds the adapter. A tap on a usable row toggles it
 * through notifySelectItem. When that leaves a coupon selected, the screen closes right away, and
 * finish reports the choice. The opt-out button clears every selection before finishing.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.GHCoupons12SelectAdapter;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.impl.OnCouponSelectListener;
import com.aldator.utils.PromptManager;

import app.api.TradeApi;
import app.network.TypedCallback;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GHCouponsSelectActivity extends BaseActivity implements EXRecyclerView_.OnRefreshListener {
    private EXRecyclerView_ mRecyclerView;
    private GHCoupons12SelectAdapter mGHCouponsAdapter;
    private GHCouponsInfo mCouponsInfo;
    /**
     * Static, so one listener serves every instance. It has to be set through
     * setOnCouponSelectListener before the screen finishes, and it stays set afterwards.
     */
    private static OnCouponSelectListener mCouponSelectlistener;
    /**
     * Starts as the coupon passed in through the Intent. isSelectedCoupon replaces it with the
     * first selected adapter item, and the opt-out button sets it to null.
     */
    private GHCouponsInfo mSelectCouponsInfo;
    private String mBuyMoney;
    private String mActivitiesId;
    /**
     * Adapter index of the last tapped row, or -1 for none. It starts at the passed-in coupon's
     * stored position, so a tap on that row toggles it off.
     */
    private int mSelectedPos = -1;
    private int productPeriod;
    private long mClickTime = -1;

    /**
     * The threshold for an RS coupon is the first run of digits in its description. For example,
     * "spend 500 get 20" gives 500, and text with no digits gives 0. A digit run too long for an
     * int throws, and sort's catch receives that.
     */
    private int getRSMinMoney(GHCouponsInfo mGHCouponsInfo) {
        return Integer.valueOf(getNumbers(mGHCouponsInfo.getCoupon_desc()));
    }

    /**
     * Matches coupons by id against the one passed in and marks each match selected with the
     * stored position, so a reopened screen shows the earlier choice. It has to run before the
     * adapter is built from this list.
     */
    private void initCouponsList(List<GHCouponsInfo> list) {
        if (mSelectCouponsInfo != null) {
            for (GHCouponsInfo selectCouponInfo : list) {
                if (selectCouponInfo.getCouponId().equals(mSelectCouponsInfo.getCouponId())) {
                    selectCouponInfo.setSelected(true, mSelectCouponsInfo.getSelectedPosition());
                }
            }
        }
    }

    public static void invoke(Context context, String activitiesId, GHCouponsInfo couponsInfo, String buyMoney, int mProductPeriod) {
        Intent intent = new Intent(context, GHCouponsSelectActivity.class);
        intent.putExtra("activitiesId", activitiesId);
        intent.putExtra("couponsInfo", couponsInfo);
        intent.putExtra("buy_money", buyMoney);
        intent.putExtra("productPeriod", mProductPeriod);
        context.startActivity(intent);
    }

    /**
     * The period must appear in the requirement text as a whole number, not inside a longer one.
     */
    private boolean isCanUseCoupon(GHCouponsInfo couponBean) {
        // With productPeriod 90, the coupon is checked for the text "90".
        return couponBean.requiresPeriod(String.valueOf(productPeriod));
    }

    /**
     * 是否选择了福利券
     *
     * @return true 代表选择了， false代表没选择
     */
    private boolean isSelectedCoupon() {
        if (mGHCouponsAdapter != null) {
            for (GHCouponsInfo couponsInfo : mGHCouponsAdapter.getData()) {
                if (couponsInfo.isSelected()) {
                    mSelectCouponsInfo = couponsInfo;
                    return true;
                }
            }
        }
        return false;
    }

    private void loadContent(final boolean isRefresh) {
        // Requests list type 1 for the activity id. Every answer is the full list, so load-more
        // and refresh fetch the same data.
        TradeApi.getGuihuaCoupons(mActivitiesId, 1, new TypedCallback<GHCouponsInfo>() {
            @Override
            public void onFailure(int code, ErrorInfo error) {
                // A failed load-more with a list already shown keeps the list, ends the loading
                // indicator and shows a network toast. Any other failure covers the list with the
                // no-network overlay.
                if (!isRefresh && mGHCouponsAdapter != null) {
                    mRecyclerView.onRefreshComplete(isRefresh, true);
                    PromptManager.showAppToast(getApplicationContext(), getString(R.string.prompt_check_network));
                    return;
                }
                ViewUtils.showOverlayOnLayout(GHCouponsSelectActivity.this, findViewById(R.id.recyclerView), R.drawable.no_network,
                        R.string.prompt_check_network);
            }

            @Override
            public void onSuccess(int code, GHCouponsInfo response) {
                ViewUtils.dismissOverlay(GHCouponsSelectActivity.this);
                mCouponsInfo = response;
                if (response != null && response.getWallets() != null) {
                    // Sorting first sets the gray flags before setData passes the list to the
                    // adapter, so the rows are drawn with the right state.
                    sort(response.getWallets());
                    setData(response, isRefresh);
                } else if (isRefresh) {
                    showNoData();
                }
            }
        });
    }

    /**
     * Tapping the row that was tapped last flips its selection. Any other row clears every flag
     * and selects only itself. For example, with mSelectedPos 2, tapping 2 deselects it, while
     * tapping 4 leaves only 4 selected.
     */
    private void notifySelectItem(int position) {
        if (mGHCouponsAdapter == null) {
            return;
        }
        List<GHCouponsInfo> couponsList = mGHCouponsAdapter.getData();
        if (mSelectedPos == position) {
            couponsList.get(position).setSelected(!couponsList.get(position).isSelected(), position);
        } else {
            for (GHCouponsInfo xinMiCouponInfo : couponsList) {
                xinMiCouponInfo.setSelected(false, position);
            }
            couponsList.get(position).setSelected(true, position);
        }
        mGHCouponsAdapter.notifyDataSetChanged();
        mSelectedPos = position;
    }

    /**
     * 处理点击的事件
     * 如果是禁用状态，不需要选中置灰，并提示
     */
    private void processClickEvent(BaseQuickAdapter adapter, View view, int position) {
        try {
            View textView = view.findViewById(R.id.tv_coupon_name);
            // The list position is one ahead of the data index, so position 3 reads data item 2;
            // the same shift is used for notifySelectItem below.
            GHCouponsInfo couponInfo = (GHCouponsInfo) adapter.getItem(position - 1);
            if (couponInfo == null) {
                return;
            }
            // A selected name view marks a row that cannot be picked. It gets a toast with the
            // reason and is not selected.
            if (textView != null && textView.isSelected()) {
                String reason = "选择的福利券和产品期限不符";
                // For a coupon that supports the product, the reason is the spend threshold, cut
                // to a whole number, for example 1000.0 shows as 1000. Otherwise the toast text
                // gives the period mismatch.
                if (couponInfo.isSupportProduct()) {
                    reason = String.format("持有金额不足%d元",
                            (int) couponInfo.kind.regulation.usage_requirement_dict.fulfill_amount);
                }
                PromptManager.showAppToast(getApplicationContext(), reason);
                return;
            }
            // A max_amount of 0 means no cap. For example, a buy amount of 5000 against a max of
            // 3000 shows the toast and keeps the current selection.
            if (Long.parseLong(mBuyMoney) > couponInfo.getMax_amount() && couponInfo.getMax_amount() != 0) {
                PromptManager.showAppToast(getApplicationContext(), "出借金额超过了" + couponInfo.getMax_amount() + "元");
                return;
            }

            notifySelectItem(position - 1);
            // The screen closes as soon as a tap leaves a coupon selected; a tap that deselects
            // keeps it open.
            if (isSelectedCoupon()) {
                finish();
            }
            mClickTime = System.currentTimeMillis();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same replace-the-whole-list handling as the first load. An empty first answer shows the
     * empty state and returns before the indicator is reset.
     */
    private void setData(GHCouponsInfo response, boolean isRefresh) {
        if (mGHCouponsAdapter == null) {
            if (response.getWallets() != null && response.getWallets().size() > 0) {
                initCouponsList(response.getWallets());
                mGHCouponsAdapter = new GHCoupons12SelectAdapter(response.getWallets(), mBuyMoney, productPeriod, 1000);
                mRecyclerView.setAdapter(mGHCouponsAdapter);
            } else {
                showNoData();
                return;
            }
        } else {
            // Every answer is the whole list, so it replaces the shown one rather than adding to it.
            mGHCouponsAdapter.notifyDataSetChanged(response.getWallets(), true);
        }
        mRecyclerView.onRefreshComplete(isRefresh, mGHCouponsAdapter.getItemCount() % 20 == 0);
        // With fewer than 20 coupons, for example 5, the footer at index 0 is swapped for one with
        // a history link, so the link is still reachable. With 20 or more, the footer is left as
        // it is.
        if (response.getWallets().size() < 20) {
            mRecyclerView.removeFooterView(0);
            View view = View.inflate(GHCouponsSelectActivity.this, R.layout.gh_layout_flows_list_hasdata_footer, null);
            view.findViewById(R.id.tv_coupons_history).setOnClickListener(this);
            mGHCouponsAdapter.addFooterView(view);
            mGHCouponsAdapter.notifyDataSetChanged();
        }
        ViewUtils.dismissOverlay(this);
    }

    public static void setOnCouponSelectListener(OnCouponSelectListener listener) {
        mCouponSelectlistener = listener;
    }

    /**
     * Shows the empty state and wires the history view to onClick; the container's own id has no
     * case there.
     */
    private void showNoData() {

        findViewById(R.id.ll_nodata_container).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_nodata_container).setOnClickListener(this);
        findViewById(R.id.tv_coupons_history).setOnClickListener(this);
    }

    /**
     * A coupon is gray when the buy amount is below its threshold, or when the amount is enough
     * but the period does not fit. For example, with an amount of 800, a coupon requiring 1000 is
     * gray, and one requiring 500 is gray only if its periods exclude productPeriod. An exception,
     * such as a non-numeric amount, stops the pass and skips the sort.
     */
    private void sort(List<GHCouponsInfo> list) {
        try {
            long buyMoneyValues = Long.parseLong(mBuyMoney);
            for (GHCouponsInfo couponInfo : list) {
                boolean isShowGray;
                if (couponInfo.kind.name.equals("RS")) {
                    isShowGray = buyMoneyValues < getRSMinMoney(couponInfo);
                } else {
                    isShowGray = buyMoneyValues < couponInfo.kind.regulation.usage_requirement_dict.fulfill_amount;
                }
                if (!isShowGray) {
                    isShowGray = !isCanUseCoupon(couponInfo);
                }
                couponInfo.setShowGray(isShowGray);
            }
            // Non-gray coupons come first. Collections.sort is stable, so each group keeps the
            // order the server sent.
            Collections.sort(list, new Comparator<GHCouponsInfo>() {
                @Override
                public int compare(GHCouponsInfo couponInfo1, GHCouponsInfo couponInfo2) {
                    boolean couponsValue1 = couponInfo1.isShowGray();
                    boolean couponsValue2 = couponInfo2.isShowGray();
                    if (couponsValue1 && !couponsValue2) {
                        return 1;
                    } else if (!couponsValue1 && couponsValue2) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Every finish reports either the selected coupon or no selection, provided a listener is set.
     * Before the list has loaded, the coupon passed in is reported.
     */
    @Override
    public void finish() {
        // isSelectedCoupon runs first so that mSelectCouponsInfo holds the current choice when it
        // is reported.
        if ((isSelectedCoupon() || (mGHCouponsAdapter == null && mSelectCouponsInfo != null)) && mCouponSelectlistener != null) {
            mCouponSelectlistener.onCouponSelected(mSelectCouponsInfo);
        } else if (mCouponSelectlistener != null) {
            mCouponSelectlistener.onCouponNoSelected();
        }
        super.finish();
    }

    /**
     * Returns the first run of digits in content, or "0" when there is none.
     */
    public String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            return matcher.group(0);
        }
        return "0";
    }

    @Override
    public void init() {
        mRecyclerView = (EXRecyclerView_) findViewById(R.id.recyclerView);
        mRecyclerView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                processClickEvent(adapter, view, position);
            }
        });
        // The finish view in the layout becomes the opt-out button; its clicks reach the finish
        // case in onClick.
        TextView finishBtn = (TextView) findViewById(R.id.finish);
        finishBtn.setText("不使用");
        finishBtn.setVisibility(View.VISIBLE);
        finishBtn.setOnClickListener(this);
        // This overlay is lifted by a successful load or replaced by the no-network overlay on
        // failure.
        ViewUtils.showOverlayOnLayout(GHCouponsSelectActivity.this, mRecyclerView, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void loadDataFromLocal(boolean isRefresh) {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        loadContent(isRefresh);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ghcoupons_select_list);
        // All four extras come from the bundle set by invoke; this screen needs to be started with
        // those extras.
        mBuyMoney = getIntent().getExtras().getString("buy_money");
        mActivitiesId = getIntent().getExtras().getString("activitiesId");
        productPeriod = getIntent().getExtras().getInt("productPeriod");
        mSelectCouponsInfo = (GHCouponsInfo) getIntent().getExtras().get("couponsInfo");
        if (mSelectCouponsInfo != null) {
            mSelectedPos = mSelectCouponsInfo.getSelectedPosition();
        }
        super.onCreate(savedInstanceState);
        setTitle("选择福利券");
        initSubViews();
    }

    @Override
    public void onRefresh() {
        loadDataFromRemote(true);
    }

    @Override
    public void onLoadMore() {
        // Load-more fetches the whole list again, and setData replaces the shown rows with it.
        loadDataFromRemote(false);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_coupons_history:
                // Passes the last successful response, which is null until a load has succeeded.
                RouteNavigator.openCouponHistory(mCouponsInfo);
                break;
            case R.id.finish:
                // Clearing every flag and nulling the stored coupon makes finish report no
                // selection, even before the list has loaded.
                if (mGHCouponsAdapter != null) {
                    for (GHCouponsInfo couponInfo : mGHCouponsAdapter.getData()) {
                        couponInfo.setSelected(false, R.id.position);
                    }
                }
                mSelectCouponsInfo = null;
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean isOpenGenstureLock() {
        return true;
    }
}
