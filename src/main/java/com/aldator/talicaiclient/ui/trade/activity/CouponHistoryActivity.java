/*
 * Shows the history list held in a coupon object passed in the intent. initParamsAndView reads the
 * "couponsInfo" extra and turns off pull-to-refresh. loadDataFromRemote then either puts up an
 * empty-history overlay or fills the list through setData. No network call is made; the list comes
 * entirely from getOthers() of that object.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.trade.adapter.CouponNewHistoryAdapter;

import app.util2.ViewUtils;

@Route(path = "/coupon/history")
public class CouponHistoryActivity extends SimpleActivity {

    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;
    private GHCouponsInfo mCouponsInfo;
    private CouponNewHistoryAdapter mGHCouponsAdapter;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_coupon_history;
    }

    @Override
    public void initParamsAndView() {
        mCouponsInfo = (GHCouponsInfo) getIntent().getExtras().get("couponsInfo");
        mRecyclerView.setMode(EXRecyclerView.Mode.DISABLED);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // A missing object, a null list or an empty list each lead to the empty overlay.
        if (mCouponsInfo == null || mCouponsInfo.getOthers() == null || mCouponsInfo.getOthers().size() == 0) {
            showNoData();
        } else {
            setData(true);
        }
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("历史福利券")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE);
    }


    private void setData(boolean flag) {
        if (mGHCouponsAdapter == null) {
            mGHCouponsAdapter = new CouponNewHistoryAdapter(mCouponsInfo.getOthers());
            mRecyclerView.setAdapter(mGHCouponsAdapter);
        } else {
            mGHCouponsAdapter.notifyDataSetChanged(mCouponsInfo.getOthers(), flag);
        }
        // The second argument is true only when the item count is a multiple of 20; for example,
        // 20 or 40 items give true and 7 give false.
        mRecyclerView.onRefreshComplete(flag, mGHCouponsAdapter.getItemCount() % 20 == 0);
        // Removes any overlay, such as the empty-history one, once items are set.
        ViewUtils.dismissOverlay(this);
    }

    private void showNoData() {
        ViewUtils.showOverlayOnLayout(this, mRecyclerView, R.drawable.no_content, R.string.gh_coupon_no_history);
    }

}
