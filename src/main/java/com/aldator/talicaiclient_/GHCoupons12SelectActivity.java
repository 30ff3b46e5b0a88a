/*
 * Lets the user pick one coupon, or none, for a purchase and reports the choice through a static
 * listener when the activity closes. Coupons are loaded from CouponApi into an adapter. A coupon
 * passed in by the caller is marked again by matching coupon id, and its saved position seeds
 * mSelectedPos. Tapping a usable coupon selects it and closes the page. The "finish" button clears
 * every selection before closing, and finish() reports whichever coupon is still selected.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

public class GHCoupons12SelectActivity extends BaseActivity implements EXRecyclerView_.OnRefreshListener {

    /**
     * mBuyMoney and productPeriod are only passed on to the adapter, which uses them to decide
     * which coupons are usable.
     */
    private String mBuyMoney,mActivitiesId;
    private GHCouponsInfo mCouponsInfo,mSelectCouponsInfo;
    private GHCoupons12SelectAdapter mGHCouponsAdapter;
    private EXRecyclerView_ mRecyclerView;
    /**
     * mSelectedPos is -1 when nothing is selected; otherwise it holds an index into the adapter
     * data.
     */
    private int productPeriod,mSelectedPos = -1;
    /**
     * The listener is static, so it outlives any single activity and the last one set wins. It has
     * to be set before the page closes, or the result is dropped.
     */
    private static OnCouponSelectListener couponSelectlistener;
    private long mClickTime = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ghcoupons_select_list);
        mBuyMoney = getIntent().getExtras().getString("buy_money");
        mActivitiesId = getIntent().getExtras().getString("activitiesId");
        productPeriod = getIntent().getExtras().getInt("productPeriod");
        mSelectCouponsInfo = (GHCouponsInfo) getIntent().getExtras().get("couponsInfo");


        if (null != mSelectCouponsInfo) {
            // The restored position only matters for the toggle check in notifySelectItem.
            mSelectedPos = mSelectCouponsInfo.getSelectedPosition();
        }

        super.onCreate(savedInstanceState);
        setTitle("选择攒钱券");
        initSubViews();
        View viewById = findViewById(R.id.about_include);
        viewById.setBackgroundColor(Color.parseColor("#FF6074"));
    }

    public static void invoke(Context context,String activitiesid, GHCouponsInfo info, String buyMoney,int productperiod) {
        Intent intent = new Intent(context, GHCoupons12SelectActivity.class);
        intent.putExtra("activitiesId", activitiesid);
        intent.putExtra("couponsInfo", info);
        intent.putExtra("buy_money", buyMoney);
        intent.putExtra("productPeriod", productperiod);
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
        // The loading status stays up until a load callback dismisses it or replaces it with an
        // error.
        LoadingUtils.showStatus(this, mRecyclerView, R.drawable.anim_loading, R.string.loading);
    }

    private void processClickEvent(BaseQuickAdapter adapter, View view, int position) {
        try {
            View containView = view.findViewById(R.id.tv_coupon_name);

            // Click positions are one higher than data indexes, so a tap reported at 3 reads item
            // 2. A tap at 0 makes get(-1) throw, which the catch below swallows.
            GHCouponsInfo couponsInfo = (GHCouponsInfo) adapter.getItem(position - 1);

            // A selected name view marks a coupon that cannot be used. The toast then says why:
            // either the product period does not fit, or the purchase amount is below
            // fulfill_amount, which is cast to int for %d.
            if (containView != null && containView.isSelected()) {
                if(!couponsInfo.isSupportProduct()){
                    PromptManager.showAppToast(getApplicationContext(),"选择的攒钱券和产品期限不符");

                }else{
                    PromptManager.showAppToast(getApplicationContext(),String.format("攒钱金额不足%d元",(int)couponsInfo.kind.regulation.usage_requirement_dict.fulfill_amount));

                }

                return;
            }

            notifySelectItem(position - 1);

            // A usable tap that leaves a coupon selected closes the page at once. A tap that
            // deselects keeps it open.
            if (isSelectedCoupon()) {
                finish();
            }

            mClickTime = System.currentTimeMillis();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void notifySelectItem(int position) {
        if (null != mGHCouponsAdapter) {
            // The selected flags live on the adapter's own items, so this change is what
            // isSelectedCoupon and finish read.
            List<GHCouponsInfo> wallets = mGHCouponsAdapter.getData();
            //点击的时候相同Position就取消选中，其他的就选中
            if (mSelectedPos == position) {
                wallets.get(position).setSelected(!wallets.get(position).isSelected(), position);
            } else {
                for (GHCouponsInfo wallet : wallets) {
                    wallet.setSelected(false, position);
                }
                wallets.get(position).setSelected(true, position);
            }
            mGHCouponsAdapter.notifyDataSetChanged();
            mSelectedPos = position;
        }
    }

    private boolean isSelectedCoupon() {
        if (mGHCouponsAdapter != null) {
            List<GHCouponsInfo> data = mGHCouponsAdapter.getData();
            for (GHCouponsInfo ghCouponsInfo : data) {
                if (ghCouponsInfo.isSelected()) {
                    // The first selected item wins, and it overwrites mSelectCouponsInfo as a side
                    // effect.
                    mSelectCouponsInfo = ghCouponsInfo;
                    return true;
                }
            }
        }
        return false;
    }


    private void initCouponsList(List<GHCouponsInfo> wallets) {
        //初始化上面页面传过来的选择券
        if (null != mSelectCouponsInfo) {
            for (int i = 0, len = wallets.size(); i < len; i++) {
                // Matching is by coupon id, so a coupon from an earlier screen is found even
                // though it is a different object.
                if (wallets.get(i).getCouponId().equals(mSelectCouponsInfo.getCouponId())) {
                    wallets.get(i).setSelected(true, mSelectCouponsInfo.getSelectedPosition());
                }
            }
        }
    }

    private void loadContent(final boolean isSwipe) {
        // Every request asks for page 1.
        CouponApi.getCoupons(mActivitiesId, 1, new ResponseCallback<GHCouponsInfo>() {
            @Override
            public void onError(int code, ErrorInfo error) {
                // A failed load-more on a list that is already shown keeps the list and only
                // toasts. Any other failure covers the list with the no-network status.
                if (!isSwipe && mGHCouponsAdapter != null) {
                    mRecyclerView.onRefreshComplete(isSwipe, true);
                    PromptManager.showAppToast(getApplicationContext(), getString(R.string.prompt_check_network));
                    return;
                }
                LoadingUtils.showStatus(GHCoupons12SelectActivity.this, findViewById(R.id.recyclerView), R.drawable.no_network, R.string.prompt_check_network);
            }

            @Override
            public void onSuccess(int code, GHCouponsInfo obj) {
                LoadingUtils.dismissStatus(GHCoupons12SelectActivity.this);
                // This is stored even when it is null; the history button later passes whatever is
                // here.
                mCouponsInfo = obj;
                if (obj != null && obj.getWallets() != null) {
                    setData(obj, isSwipe);
                } else if (isSwipe) {
                    showNoData();
                }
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
    public boolean isOpenGenstureLock() {
        return true;
    }

    @Override
    public void loadDataFromLocal(boolean isSwipe) {

    }

    @Override
    public void loadDataFromRemote(boolean isSwipe) {
        loadContent(isSwipe);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int vId = view.getId();
        if (vId == R.id.tv_coupons_history) {
            GHCoupons12HistoryActivity.invoke(this, mCouponsInfo);
        } else if (vId == R.id.finish) {
            // Clearing every flag and mSelectCouponsInfo means finish() finds nothing selected and
            // reports onCouponNoSelected.
            if (null != mGHCouponsAdapter) {
                List<GHCouponsInfo> data = mGHCouponsAdapter.getData();
                for (GHCouponsInfo ghCouponsInfo : data) {
                    ghCouponsInfo.setSelected(false, R.id.position);
                }
            }
            mSelectCouponsInfo = null;
            finish();
        }
    }

    @Override
    public void finish() {
        // Runs on every exit, including back. With nothing selected, the listener gets
        // onCouponNoSelected. Before the list has loaded, the coupon passed in is reported.
        if (isSelectedCoupon() || (null == mGHCouponsAdapter && null != mSelectCouponsInfo)) {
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

    private void setData(GHCouponsInfo obj, boolean isSwipe) {
        if (null == mGHCouponsAdapter) {
            // An empty first answer shows the no-data view and never creates the adapter, so later
            // loads take this same branch again.
            if (obj.getWallets()==null||obj.getWallets().size()<=0){
                showNoData();
                return;
            }
            initCouponsList(obj.getWallets());
            mGHCouponsAdapter = new GHCoupons12SelectAdapter(obj.getWallets(), mBuyMoney, productPeriod, 1001);
            mRecyclerView.setAdapter(mGHCouponsAdapter);
        } else {
            // Every answer is the whole list, so it replaces the shown one rather than adding to it.
            mGHCouponsAdapter.notifyDataSetChanged(obj.getWallets(), true);
        }
        mRecyclerView.onRefreshComplete(isSwipe, mGHCouponsAdapter.getItemCount() % 20 == 0);

        // Fewer than 20 wallets means there is no further page, so the footer with the history
        // link is added. At 20 or more the link only appears on the no-data view.
        if (obj.getWallets().size() < 20) {
            mRecyclerView.hideFooter();
            View vFooter = View.inflate(this, R.layout.gh_layout_flows_list_hasdata_footer, null);
            TextView textView = (TextView) vFooter.findViewById(R.id.tv_coupons_history);
            textView.setOnClickListener(this);
            textView.setText("查看历史攒钱券");
            mRecyclerView.addFootView(vFooter);
            mRecyclerView.hideFooter();
        }
        LoadingUtils.dismissStatus(this);
    }

    private void showNoData() {
        findViewById(R.id.ll_nodata_container).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_nodata_container).setOnClickListener(this);
        // The history link is also reachable when the list is empty.
        findViewById(R.id.tv_coupons_history).setOnClickListener(this);
    }

    public static void setOnCouponSelectListener(OnCouponSelectListener listener) {
        couponSelectlistener = listener;
    }
}
