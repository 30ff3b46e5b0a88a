/*
 * Lists a user's earlier coupons from the data handed in by the caller, without any network
 * request. Both refresh and load-more rebuild from the same list in the passed-in GHCouponsInfo,
 * so paging never brings in new items. A missing or empty list shows a no-content status instead.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.aldator.adapter.GHCoupons12HistoryAdapter;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.utils.LoadingUtils;

public class GHCoupons12HistoryActivity extends BaseActivity implements EXRecyclerView_.OnRefreshListener {

    private GHCouponsInfo mCouponsInfo;
    private GHCoupons12HistoryAdapter mGHCouponsAdapter;
    private EXRecyclerView_ mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ghcoupons_history_list);
        // This throws if the activity was started without extras; invoke always adds them.
        mCouponsInfo = (GHCouponsInfo) getIntent().getExtras().get("couponsInfo");

        super.onCreate(savedInstanceState);
        setTitle("历史攒钱券");
        initSubViews();
        View viewById = findViewById(R.id.about_include);
        viewById.setBackgroundColor(Color.parseColor("#FF6074"));
    }

    public static void invoke(Context context, GHCouponsInfo info) {
        Intent intent = new Intent(context, GHCoupons12HistoryActivity.class);
        intent.putExtra("couponsInfo", info);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        mRecyclerView = (EXRecyclerView_) findViewById(R.id.recyclerView);
        // This enables pulling from the end only, which triggers onLoadMore and with it
        // loadDataFromRemote(false).
        mRecyclerView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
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
        // This covers three empty cases: no info passed in, a null list, and an empty list.
        if(mCouponsInfo == null || mCouponsInfo.getOthers() == null || mCouponsInfo.getOthers().size() == 0){
            showNoData();
        }else {
            // This always passes true, whichever gesture came in, so the adapter's data is
            // replaced rather than appended.
            setData(true);
        }
    }

    private void setData(boolean isSwipe) {
        // The first call creates the adapter from getOthers(); later calls hand the same list back
        // to the adapter.
        if (null == mGHCouponsAdapter) {
            mGHCouponsAdapter = new GHCoupons12HistoryAdapter(mCouponsInfo.getOthers(), 1001);
            mRecyclerView.setAdapter(mGHCouponsAdapter);
        } else {
            mGHCouponsAdapter.notifyDataSetChanged(mCouponsInfo.getOthers(), isSwipe);
        }
        // The second argument is whether the count is a multiple of 20. For example, 40 items
        // gives true, 7 gives false, and 0 cannot occur because an empty list never reaches this
        // method.
        mRecyclerView.onRefreshComplete(isSwipe, mGHCouponsAdapter.getItemCount() % 20 == 0);
        LoadingUtils.dismissStatus(this);
    }

    private void showNoData() {
        LoadingUtils.showStatus(this,mRecyclerView, R.drawable.no_content, R.string.gh_coupon12_no_history);
    }
}
