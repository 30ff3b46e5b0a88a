/*
 * Shows a paged list of mall commodities in a pull-to-refresh recycler view, fetching 20 items at
 * a time from MallApi. Refresh, load-more and every resume after the first all go through
 * loadDataFromRemote. That method works out the offset from the adapter's item count and hands
 * results to setData. setData creates the adapter on the first non-empty result and afterwards
 * replaces or appends through it. A loading overlay put up in onViewCreated is swapped for a
 * network-error or no-content overlay, and is dismissed only when items arrive. The static gold
 * total is shared by every instance and goes to the adapter and to ExchangeMallActivity.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.ExchangeMallAdapter;
import com.aldator.client.ExchangeMallActivity;
import com.aldator.client.R;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ErrorInfo;

import app.network.TypedCallback;
import app.api.MallApi;
import app.util2.ViewUtils;

public class BaseMailFragment extends BaseFragment implements EXRecyclerView_.OnRefreshListener {

    public static final String GOLD_TOTAL = "gold_total";
    private EXRecyclerView_ mRecyclerView;
    private ExchangeMallAdapter mExchangeMallAdapter;
    /**
     * Static, so every instance reads the same value; onCreate only overwrites it with a positive
     * argument.
     */
    public static int mGold_total = 0;
    /**
     * Only ever goes from 0 to 1, so the first onResume is skipped and every later one triggers a
     * refresh.
     */
    private int resumeCount = 0;
    private View mTvEmptyState;
    /**
     * Stores gold_total in the arguments under GOLD_TOTAL, where onCreate reads it back.
     */
    public static BaseMailFragment newInstance(Object goldTotalChangeListener, int gold_total) {
        BaseMailFragment fragment = new BaseMailFragment();

        Bundle bundle = new Bundle();

        bundle.putInt(GOLD_TOTAL, gold_total);
        fragment.setArguments(bundle);


        return fragment;
    }

    @Override
    public void loadDataFromLocal(boolean isRefresh) {
        super.loadDataFromLocal(isRefresh);
    }

    @Override
    public void loadDataFromRemote(final boolean isRefresh) {
        // The offset is the number of items already shown on load-more (e.g. 40 items loaded means
        // the next request starts at 40). It is 0 on refresh or before any adapter exists.
        page = mExchangeMallAdapter != null && !isRefresh ? mExchangeMallAdapter.getItemCount() : 0;
        MallApi.getItems(page, 20, new TypedCallback<CommodityInfo>() {
            @Override
            public void onFailure(int status, ErrorInfo errorInfo) {
                // The callback can arrive after the fragment is detached, so views are touched
                // only while it is added.
                if (isAdded()) {
                    if (isShowLoadingView())
                        ViewUtils.showOverlayForClass(BaseMailFragment.class, mRecyclerView, R.drawable.no_network, R.string.prompt_check_network);
                    // The second argument is true when there is no adapter or the count is a whole
                    // number of 20-item pages, e.g. 40 gives true and 37 gives false.
                    mRecyclerView.onRefreshComplete(isRefresh, mExchangeMallAdapter == null || mExchangeMallAdapter.getItemCount() % 20 == 0);
                }
            }

            @Override
            public void onSuccess(int status, CommodityInfo commodityInfo) {
                if (isAdded())
                    setData(commodityInfo, isRefresh);
            }
        });

    }

    public void notifyDataSetChanged() {
        if (mExchangeMallAdapter != null) {
            mExchangeMallAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_empty_state:
                ExchangeMallActivity.invoke(getActivity(),mGold_total);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            int total=getArguments().getInt(GOLD_TOTAL);
            // getInt yields 0 for a missing key, and zero or negative totals keep the previous
            // shared value.
            mGold_total=total>0?total:mGold_total;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_mail, container, false);
    }

    @Override
    public void onLoadMore() {
        loadDataFromRemote(false);
    }

    @Override
    public void onRefresh() {
        loadDataFromRemote(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only bumps the counter, so it does not refresh.
        if (resumeCount != 0)
            loadDataFromRemote(true);
        else
            resumeCount++;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mRecyclerView = (EXRecyclerView_)view.findViewById(R.id.recyclerView);
        mRecyclerView.setMode(EXRecyclerView_.Mode.BOTH);
        mRecyclerView.setOnRefreshListener(this);
        mTvEmptyState = view.findViewById(R.id.tv_empty_state);
        mTvEmptyState.setOnClickListener(this);
        // When the view is recreated, an adapter kept by this fragment instance is attached to the
        // new recycler view.
        if (mExchangeMallAdapter != null)
            mRecyclerView.setAdapter(mExchangeMallAdapter);
        if (isShowLoadingView())
            ViewUtils.showOverlayForClass(BaseMailFragment.class, mRecyclerView, R.drawable.anim_loading, R.string.loading);
    }

    public void removeFooterView() {
        if (mRecyclerView != null)
            mRecyclerView.removeFooterView(0);
    }

    public void setData(CommodityInfo commodityInfo, boolean isRefresh) {
        // A null or empty item list on a load-more with items already shown only ends loading.
        // Otherwise it clears the adapter, shows the empty-state view, ends loading and returns
        // before the overlay is dismissed.
        if (commodityInfo.getItems() == null || commodityInfo.getItems().isEmpty()) {
            if (!isRefresh && mExchangeMallAdapter != null && mExchangeMallAdapter.getItemCount() > 0) {
                mRecyclerView.onRefreshComplete(false, false);
                return;
            }
            if (isShowLoadingView())
                ViewUtils.showOverlayForClass(BaseMailFragment.class, mRecyclerView, R.drawable.no_content, R.string.prompt_no_commodity);
            if (mExchangeMallAdapter != null)
                mExchangeMallAdapter.notifyDataSetChanged(null);
            mTvEmptyState.setVisibility(View.VISIBLE);
            mRecyclerView.onRefreshComplete(isRefresh, false);
            return;
        }
        mTvEmptyState.setVisibility(View.GONE);
        // The adapter is created on the first non-empty result with the current gold total. Later
        // results go to the existing adapter, which receives isRefresh to decide between replacing
        // and appending.
        if (mExchangeMallAdapter == null)
            mRecyclerView.setAdapter(mExchangeMallAdapter = new ExchangeMallAdapter(getActivity(), commodityInfo.getItems(), mGold_total));
        else
            mExchangeMallAdapter.notifyDataSetChanged(commodityInfo.getItems(), isRefresh);
        // Example: 20 items plus a page of 20 gives 40, and 40 % 20 == 0 passes true; a short
        // page, e.g. 33, passes false.
        mRecyclerView.onRefreshComplete(isRefresh, mExchangeMallAdapter.getItemCount() % 20 == 0);

        ViewUtils.dismissOverlayForClass(BaseMailFragment.class);
    }

    /**
     * Returns true, so every overlay call in this class runs.
     */
    public boolean isShowLoadingView(){
        return true;
    }
}
