/*
 * Lets the user pick one coupon for a purchase, or none, and reports the choice through a static
 * OnCouponSelectListener when the screen closes. invoke passes the activity id, the coupon already
 * chosen, the buy amount and the product period. The chosen coupon's stored position seeds
 * mSelectedPos, and when the list loads, initCouponsList marks the coupon with the same id. Taps
 * go through processClickEvent: an item whose name view is in the selected state only shows a
 * toast; any other tap changes the selection via notifySelectItem and closes the screen if a
 * coupon is now selected.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.adapter.GHCoupons12SelectAdapter;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.impl.OnCouponSelectListener;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CouponApi;
import com.aldator.utils.LoadingUtils;
import com.aldator.utils.PromptManager;

import java.util.List;

/**
 * 选择攒钱券
 */

public class GHCouponsSelectActivity extends BaseActivity implements EXRecyclerView_.OnRefreshListener {

    private EXRecyclerView_ mRecyclerView;
    private GHCouponsInfo mCouponsInfo;
    private String mActivitiesId;
    /**
     * The buy amount and the product period are passed straight to the adapter and used nowhere
     * else here.
     */
    private String mBuyMoney;
    private int productPeriod;
    /**
     * Starts as the coupon passed in. isSelectedCoupon overwrites it with the list's first
     * selected item, "不使用" clears it, and finish() reports whatever it holds.
     */
    private GHCouponsInfo mSelectCouponsInfo;

    private GHCoupons12SelectAdapter mGHCouponsAdapter;

    /**
     * Data index of the last tapped item. It is -1 when nothing has been tapped and no coupon was
     * passed in.
     */
    private int mSelectedPos = -1;

    /**
     * Static, so one listener serves every instance and stays until setOnCouponSelectListener
     * replaces it. It must be set before the screen closes for the result to be heard.
     */
    private static OnCouponSelectListener couponSelectlistener;

    private long mClickTime = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ghcoupons_select_list);
        mBuyMoney = getIntent().getExtras().getString("buy_money");
        mActivitiesId = getIntent().getExtras().getString("activitiesId");
        // getInt gives 0 when the extra is absent; invoke always sets it.
        productPeriod = getIntent().getExtras().getInt("productPeriod");
        mSelectCouponsInfo = (GHCouponsInfo) getIntent().getExtras().get("couponsInfo");
        if (mSelectCouponsInfo != null) {
            // Lets a first tap on the passed-in coupon's position toggle it off instead of
            // clearing the list and reselecting it.
            mSelectedPos = mSelectCouponsInfo.getSelectedPosition();
        }
        super.onCreate(savedInstanceState);
        setTitle("选择攒钱券");
        initSubViews();
    }

    public static void invoke(Context context, String activitiesId, GHCouponsInfo selectCouponsInfo,
                              String buyMoney, int period) {
        Intent intent = new Intent(context, GHCouponsSelectActivity.class);
        intent.putExtra("activitiesId", activitiesId);
        intent.putExtra("couponsInfo", selectCouponsInfo);
        intent.putExtra("buy_money", buyMoney);
        intent.putExtra("productPeriod", period);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        mRecyclerView = (EXRecyclerView_) findViewById(R.id.recyclerView);
        mRecyclerView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                processClickEvent(adapter, view, position);
            }
        });

        TextView finish = (TextView) findViewById(R.id.finish);
        finish.setText("不使用");
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(this);

        // Covers the list until the first answer; loadContent's callbacks then hide it or replace
        // it.
        LoadingUtils.showStatusView(this, mRecyclerView, R.drawable.anim_loading, R.string.loading);
    }

    /**
     * 处理点击事件
     */
    private void processClickEvent(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The adapter sets the name view's selected state, and here that state marks a coupon
            // that cannot be used.
            View tvCouponName = view.findViewById(R.id.tv_coupon_name);
            // Row positions run one ahead of data indexes, so row 3 reads item 2.
            GHCouponsInfo selectCouponsInfo = (GHCouponsInfo) adapter.getItem(position - 1);
            if (tvCouponName != null && tvCouponName.isSelected()) {
                // A period mismatch is reported first. Only a coupon that fits the period gets the
                // minimum-amount toast, whose amount is cut to an int, so 99.5 shows as 99.
                if (!selectCouponsInfo.isSupportProduct()) {
                    PromptManager.showAppToast(getApplicationContext(), "选择的攒钱券和产品期限不符");
                    return;
                }
                //该攒钱券不可用
                PromptManager.showAppToast(getApplicationContext(), String.format("攒钱金额不足%d元", (int) selectCouponsInfo.kind.regulation.usage_requirement_dict.fulfill_amount));
            } else {
                // 列表位置比数据下标多一
                notifySelectItem(position - 1);
                // A tap that toggles the chosen item off leaves nothing selected, so the screen
                // stays open.
                if (isSelectedCoupon()) {
                    finish();
                }
                mClickTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            // Any failure while reading the item or its amount is printed here, and the rest of
            // the tap is dropped.
            e.printStackTrace();
        }
    }

    /**
     * 通知选中该项
     */
    private void notifySelectItem(int selectPos) {
        if (mGHCouponsAdapter != null) {
            List<GHCouponsInfo> couponsInfos = mGHCouponsAdapter.getData();
            // Example: if item 2 is already chosen, tapping it again flips its flag. Tapping item
            // 4 instead clears every item and sets only item 4.
            if (mSelectedPos == selectPos) {
                //当前项之前已选定时，切换选定状态
                couponsInfos.get(selectPos).setSelected(!couponsInfos.get(selectPos).isSelected(), selectPos);
            } else {
                for (GHCouponsInfo info : couponsInfos) {
                    info.setSelected(false, selectPos);
                }
                couponsInfos.get(selectPos).setSelected(true, selectPos);
            }

            // The plain notifyDataSetChanged redraws the rows from the changed flags without
            // swapping the list.
            mGHCouponsAdapter.notifyDataSetChanged();

            // Kept even when the toggle turned the item off, so the next tap on the same item
            // turns it back on.
            mSelectedPos = selectPos;
        }
    }

    /**
     * 查找已选中的攒钱券并记录
     */
    private boolean isSelectedCoupon() {
        if (mGHCouponsAdapter != null) {
            List<GHCouponsInfo> couponsInfos = mGHCouponsAdapter.getData();
            // Stops at the first selected item, so if several are selected the earliest one in the
            // list is recorded.
            for (GHCouponsInfo couponsInfo:couponsInfos) {
                if (couponsInfo.isSelected()) {
                    mSelectCouponsInfo = couponsInfo;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 初始化攒钱券列表
     * @param couponsInfos
     */
    private void initCouponsList(List<GHCouponsInfo> couponsInfos) {
        // Called only on the first load, before the adapter exists, so later answers are not
        // re-marked.
        if (mSelectCouponsInfo != null) {
            for (GHCouponsInfo couponsInfo:couponsInfos) {
                // Matches by coupon id, not by position, and gives the match the position stored
                // on the passed-in coupon.
                if (couponsInfo.getCouponId().equals(mSelectCouponsInfo.getCouponId())) {
                    couponsInfo.setSelected(true, mSelectCouponsInfo.getSelectedPosition());
                }
            }
        }
    }

    private void loadContent(final boolean isRefresh) {
        // The second argument is 1 here and 2 in the holdings screen.
        CouponApi.getCoupons(mActivitiesId, 1, new ResponseCallback<GHCouponsInfo>() {
            @Override
            public void onSuccess(int code, GHCouponsInfo result) {
                // 隐藏loading
                LoadingUtils.hideStatusView(GHCouponsSelectActivity.this);

                mCouponsInfo = result;
                // A missing answer or a missing wallet list shows the empty-state view only on
                // refresh. On load-more the list is left as it was.
                if (result == null || result.getWallets() == null) {
                    if (isRefresh) {
                        showNoData();
                    }
                } else {
                    setData(result, isRefresh);
                }
            }

            @Override
            public void onError(int status, ErrorInfo error) {
                // A failed load-more with rows already shown keeps the list, ends the loading
                // state and shows only a toast.
                if (!isRefresh && mGHCouponsAdapter != null) {
                    mRecyclerView.onRefreshComplete(isRefresh, true);
                    PromptManager.showAppToast(getApplicationContext(), getString(R.string.prompt_check_network));
                    return;
                }
                // 显示没有网络
                LoadingUtils.showStatusView(GHCouponsSelectActivity.this, findViewById(R.id.recyclerView),
                        R.drawable.no_network, R.string.prompt_check_network);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadDataFromRemote(true);
    }

    @Override
    public void onLoadMore() {
        loadDataFromRemote(false);
    }

    @Override
    public void loadDataFromLocal(boolean isRefresh) {
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        loadContent(isRefresh);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_coupons_history:
                GHCouponsHistoryActivity.invoke(this, mCouponsInfo);
                break;
            case R.id.finish:
                if (mGHCouponsAdapter != null) {
                    List<GHCouponsInfo> couponsInfos = mGHCouponsAdapter.getData();
                    for (GHCouponsInfo info:couponsInfos) {
                        // Clears every item so that the scan in finish() finds none. Together with
                        // the null field below, this makes finish() send onCouponNoSelected.
                        info.setSelected(false, R.id.position);
                    }
                }
                mSelectCouponsInfo = null;
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // Every close through finish(), whether by back, "不使用" or a pick, sends exactly one of the
        // two callbacks. Before the list has loaded, the coupon passed in is reported.
        if (isSelectedCoupon() || (mGHCouponsAdapter == null && mSelectCouponsInfo != null)) {
            // 添加回调
            if (couponSelectlistener != null) {
                couponSelectlistener.onCouponSelected(mSelectCouponsInfo);
            }
        } else {
            if (couponSelectlistener != null) {
                couponSelectlistener.onCouponNoSelected();
            }
        }
        super.finish();
    }

    private void setData(GHCouponsInfo couponsInfo, boolean isRefresh) {
        if (mGHCouponsAdapter == null) {
            if (couponsInfo.getWallets() == null
                    || couponsInfo.getWallets().size() <= 0) {
                showNoData();
                return;
            }

            // Runs before the adapter is built, so the passed-in coupon shows as selected on the
            // first draw.
            initCouponsList(couponsInfo.getWallets());

            mGHCouponsAdapter = new GHCoupons12SelectAdapter(couponsInfo.getWallets(), mBuyMoney, productPeriod, 1000);
            mRecyclerView.setAdapter(mGHCouponsAdapter);
        } else {
            // Every answer is the whole list, so it replaces the shown one rather than adding to it.
            mGHCouponsAdapter.notifyDataSetChanged(couponsInfo.getWallets(), true);
        }

        // True only when the adapter count is a multiple of 20: 40 gives true and 13 gives false.
        mRecyclerView.onRefreshComplete(isRefresh,
                mGHCouponsAdapter.getItemCount() % 20 == 0);

        // With fewer than 20 wallets, for example 5, the loading footer is hidden and a footer
        // with the history link is added. With 20 or more the list is left as is.
        if (couponsInfo.getWallets().size() < 20) {
            mRecyclerView.hideFooter();

            View headerView = View.inflate(this, R.layout.gh_layout_flows_list_hasdata_footer, null);
            View viewHistoryheader = headerView.findViewById(R.id.tv_coupons_history);
            // Sends taps to onClick's history case, which opens GHCouponsHistoryActivity with the
            // last answer.
            viewHistoryheader.setOnClickListener(this);

            mRecyclerView.addFootView(headerView);
            mRecyclerView.hideFooter();
        }

        LoadingUtils.hideStatusView(this);
    }

    /**
     * Shows the empty-state container and links its history view to onClick.
     */
    private void showNoData() {
        findViewById(R.id.ll_nodata_container).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_nodata_container).setOnClickListener(this);
        findViewById(R.id.tv_coupons_history).setOnClickListener(this);
    }

    /**
     * Call this before invoke. The listener is held in a static field and receives the result of
     * every later close.
     */
    public static void setOnCouponSelectListener(OnCouponSelectListener listener) {
        couponSelectlistener = listener;
    }

    @Override
    public boolean isOpenGenstureLock() {
        return true;
    }
}
