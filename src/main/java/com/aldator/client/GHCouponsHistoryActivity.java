/*
 * Shows a list of past coupons taken from the others list of the GHCouponsInfo passed in the
 * intent, with no network request. loadDataFromRemote either shows an empty-state overlay or hands
 * that list to setData. Refresh and load-more both repeat the same step on the same data.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.aldator.adapter.GHCoupons12HistoryAdapter;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.network.GHCouponsInfo;

import app.util2.ViewUtils;

public class GHCouponsHistoryActivity extends BaseActivity implements EXRecyclerView_.OnRefreshListener{

    private EXRecyclerView_ mRecyclerView;
    private GHCouponsInfo mCouponsInfo;
    private GHCoupons12HistoryAdapter mGHCouponsAdapter;

    public static void invoke(Context context, GHCouponsInfo couponsInfo) {
        Intent intent = new Intent(context,
                GHCouponsHistoryActivity.class);
        intent.putExtra("couponsInfo", couponsInfo);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ghcoupons_history_list);
        // The extra may be null, for example when the select screen's last load failed;
        // loadDataFromRemote checks for this before any binding.
        mCouponsInfo = (GHCouponsInfo) getIntent().getExtras().get("couponsInfo");
        super.onCreate(savedInstanceState);
        setTitle("历史福利券");
        initSubViews();
    }


    @Override
    public void init() {
        mRecyclerView = (EXRecyclerView_) findViewById(R.id.recyclerView);
        mRecyclerView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }


    @Override
    public void loadDataFromLocal(boolean bGotoAppropriateLayer) {
    }

    @Override
    public void loadDataFromRemote(boolean bGotoAppropriateLayer) {
        // A null info object, a null others list or an empty others list all lead to the same
        // no-history overlay.
        if (mCouponsInfo == null || mCouponsInfo.getOthers() == null||mCouponsInfo.getOthers().size()==0) {
            showNoData();
            return;
        }

        // The caller's flag is not passed on: refresh and load-more both bind again with true,
        // replacing the shown list with the same data.
        setData(true);

    }

    private void setData(boolean isAlwaysShowLoading) {
        if (mGHCouponsAdapter == null) {
            // The adapter is built once; later calls push the same others list into it.
            mGHCouponsAdapter = new GHCoupons12HistoryAdapter(mCouponsInfo.getOthers(),1000);
            mRecyclerView.setAdapter(mGHCouponsAdapter);
        } else {
            mGHCouponsAdapter.notifyDataSetChanged(mCouponsInfo.getOthers(), isAlwaysShowLoading);
        }
        // A count that is a multiple of 20 leaves load-more enabled; for example, 40 items keep it
        // on and 7 turn it off.
        mRecyclerView.onRefreshComplete(isAlwaysShowLoading,
                mGHCouponsAdapter.getItemCount() % 20 == 0);

        ViewUtils.dismissOverlay(GHCouponsHistoryActivity.this);

    }

    private void showNoData() {
        // The overlay covers the list area and shows the no-history message.
        ViewUtils.showOverlayOnLayout(this,mRecyclerView, R.drawable.no_content, R.string.gh_coupon_no_history);
    }

    @Override
    public boolean isOpenGenstureLock() {
        return true;
    }

    @Override
    public void onLoadMore() {
        loadDataFromRemote(false);
    }

    @Override
    public void onRefresh() {
        loadDataFromRemote(true);
    }
}
