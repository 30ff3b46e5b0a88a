/*
 * Shows a list of BannerInfo service entries in a RecyclerView, as a four-column grid or as a
 * horizontal row depending on how many entries there are. The list comes in through newInstance's
 * arguments and is read back in onCreate. initParamsAndView then pushes it into the view through
 * notifyDataChange, which callers can also use later to swap in new data. Tapping an item records
 * an analytics event tagged with the current page source and opens the item's link.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.domain.network.BannerInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.ui.fund.adapter.FundProductAdapter;

import app.util2.LinkRouter;

import java.io.Serializable;
import java.util.List;
import app.core.analytics.Analytics;

public class FundServiceFragment extends SimpleFragment {

    public static final String ARG_PARAM1 = "param1";

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public boolean isHome = false;

    public FundProductAdapter mFundProductAdapter;
    public List<BannerInfo> services;
    private String mPageSource = "基金页";

    public FundServiceFragment() {
    }

    public static FundServiceFragment newInstance(List<BannerInfo> services) {
        FundServiceFragment fragment = new FundServiceFragment();
        Bundle args = new Bundle();
        // The list must be a Serializable implementation such as ArrayList, otherwise this cast
        // throws ClassCastException.
        args.putSerializable(ARG_PARAM1, (Serializable) services);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    public FundProductAdapter getAdapter(List<BannerInfo> list) {
        // The flag is true exactly when getLayout picks the horizontal row: 3 items gives true,
        // while 4 or more gives false.
        return new FundProductAdapter(list,  list.size() < 4);
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    // Four or more items are shown as a four-column grid, fewer as a horizontal row.
    @NonNull
    public RecyclerView.LayoutManager getLayout() {
        // A null list counts as fewer than four items and gets the horizontal row.
        if (services != null && services.size() >= 4)
            return new GridLayoutManager(mContext,4);
        return new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_fund_product;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {
        mRecyclerView.setNestedScrollingEnabled(false);
        // The item is read back from the adapter by position, so a tap reports the entry the
        // adapter currently holds.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BannerInfo info = (BannerInfo) adapter.getItem(position);
                Analytics.track("IconClick", "$title", mPageSource,
                                "$screen_name", FundServiceFragment.class.getName(),
                                "icon_name", info.getTitle(),
                                "icon_link", info.getLink());
                LinkRouter.handleLink(mActivity, info.getLink(),"基金页");
            }
        });
        notifyDataChange(services);
    }


    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isShowProgress) {

    }

    public void notifyDataChange(List<BannerInfo> services){
        this.services = services;
        // Before the view is bound the list is only stored, and initParamsAndView applies it later
        // by calling this method again.
        if (mView == null || mRecyclerView == null) return;
        // The layout manager is rebuilt on every call, so a list that grows from 3 to 4 items
        // switches from row to grid.
        mRecyclerView.setLayoutManager(getLayout());
        if (services == null || services.isEmpty()){
            // Hiding the fragment's root view takes the whole section off screen, not just the
            // list, when there is nothing to show.
            mView.setVisibility(View.GONE);
        }else {
            mView.setVisibility(View.VISIBLE);
            // The adapter is created once and then reused, so later lists go through
            // notifyDataSetChanged instead.
            if (mFundProductAdapter == null){
                mFundProductAdapter = getAdapter(services);
                mRecyclerView.setAdapter(mFundProductAdapter);
            }else {
                mFundProductAdapter.notifyDataSetChanged(services);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast is unchecked, so the element type is not verified here.
            services = (List<BannerInfo>) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    /**
     * Sets the page-source value sent as $title in the tap analytics event. Call it before any
     * item is tapped.
     */
    public void setPage_source(String page_source) {
        mPageSource = page_source;
    }
}
