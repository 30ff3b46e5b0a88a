/*
 * Shows a portfolio ranking for the page type given in the arguments. The top entries appear in a
 * three-slot header, and the rest appear in a list that pages from its end. refreshData and
 * onLoadMore set the inherited isRefresh and start fields and then call loadDataFromRemote. The
 * presenter answers through setHeaderData and setRankListData, which read those same fields, so
 * they must be set before each request. Header and row taps open the portfolio detail route for
 * the chosen user. Error and loading state are handed to the hosting PortfolioRankActivity.
 */
package com.aldator.talicaiclient.ui.portfolio.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.PortfolioRank;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioRankContract;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioRankActivity;
import com.aldator.talicaiclient.ui.portfolio.adapter.PortfolioRankAdapter;
import com.aldator.talicaiclient.widget.MultiColorTextView;
import com.aldator.view.CircleImageView;

import app.image.ImageLoader2;
import app.portfolio.PortfolioRankPresenter;

import java.util.ArrayList;
import java.util.List;

public class PortfolioRankFragment extends BaseFragment<PortfolioRankPresenter> implements
        PortfolioRankContract.View, View.OnClickListener {

    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;
    /**
     * Created on the first setRankListData call. onLoadMore receives an adapter as a parameter of
     * the same name, which hides this field.
     */
    public PortfolioRankAdapter mAdapter;
    /**
     * Every setHeaderData call appends to this list, and a refresh clears it first. Indexes 0 to 2
     * therefore refer to the latest refreshed header data.
     */
    private List<PortfolioRank> mHeaderRank = new ArrayList<>();
    /**
     * Read from the "pageType" argument in initParamsAndView and passed with every request.
     */
    public String mPageType;

    public MultiColorTextView tvYieldRate0;
    public CircleImageView ivUserHead0;
    public MultiColorTextView tvYieldRate1;
    public CircleImageView ivUserHead1;
    public MultiColorTextView tvYieldRate2;
    public CircleImageView ivUserHead2;
    public RelativeLayout rlPortfolio0;
    public RelativeLayout rlPortfolio1;
    public RelativeLayout rlPortfolio2;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_fund_roost_rank;
    }

    public static PortfolioRankFragment newInstance(String pageType) {
        PortfolioRankFragment fragment = new PortfolioRankFragment();
        Bundle args = new Bundle();
        args.putString("pageType", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initParamsAndView() {
        if (getArguments() != null) {
            // The page type is read here, not in onCreate, so it is set before the first request
            // is made.
            mPageType = getArguments().getString("pageType");
        }
        // The header is inflated without a parent and added to the list. Its views are looked up
        // by hand because they are not part of the fragment's own layout.
        View headerContainer = View.inflate(getContext(), R.layout.layout_fund_roost_rank_header, null);
        initHeader(headerContainer);
        mRecyclerView.addHeaderView(headerContainer);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions are shifted back by two before indexing the adapter data. Position 2
                // reads the first row and position 5 reads the fourth.
                PortfolioRank rank = (PortfolioRank) adapter.getData().get(position - 2);
                ARouter.getInstance().build("/portfolio/detail").withLong("user_id",rank.getUser_id()).navigation();
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PortfolioRank> data = adapter.getData();
                PortfolioRank rank = data.get(position - 2);
                ARouter.getInstance().build("/portfolio/detail").withLong("user_id",rank.getUser_id()).navigation();
            }
        });
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // Unlike the other fragments, this one forwards isRefresh, start and the page type to the
        // presenter.
        mPresenter.getPortfolioRank(isRefresh, start, mPageType);
    }

    /**
     * showError and closeLoading cast the host to PortfolioRankActivity, so the fragment must be
     * hosted by that activity or the cast throws.
     */
    @Override
    public void showError() {
        ((PortfolioRankActivity) mActivity).showErrorPage();
    }

    @Override
    public void closeLoading() {
        ((PortfolioRankActivity) mActivity).closeLoadingPage();
    }

    private void initHeader(View headerContainer) {
        ivUserHead0 = (CircleImageView) headerContainer.findViewById(R.id.iv_user_head_0);
        tvYieldRate0 = (MultiColorTextView) headerContainer.findViewById(R.id.tv_yield_rate_0);
        ivUserHead1 = (CircleImageView) headerContainer.findViewById(R.id.iv_user_head_1);
        tvYieldRate1 = (MultiColorTextView) headerContainer.findViewById(R.id.tv_yield_rate_1);
        ivUserHead2 = (CircleImageView) headerContainer.findViewById(R.id.iv_user_head_2);
        tvYieldRate2 = (MultiColorTextView) headerContainer.findViewById(R.id.tv_yield_rate_2);
        rlPortfolio0 = (RelativeLayout) headerContainer.findViewById(R.id.rl_portfolio_0);
        rlPortfolio1 = (RelativeLayout) headerContainer.findViewById(R.id.rl_portfolio_1);
        rlPortfolio2 = (RelativeLayout) headerContainer.findViewById(R.id.rl_portfolio_2);

        // The fragment handles clicks on all three header slots in onClick.
        rlPortfolio0.setOnClickListener(this);
        rlPortfolio1.setOnClickListener(this);
        rlPortfolio2.setOnClickListener(this);
    }

    @Override
    public void setHeaderData(List<PortfolioRank> data) {
        if (isRefresh) {
            mHeaderRank.clear();
        }
        // Each call appends, so load-more pages that call this also add to the list between
        // refreshes.
        mHeaderRank.addAll(data);
        // The header views change only on a refresh; the list above is cleared on a refresh.
        if (isRefresh) {
            // The case is the index of the last entry. Case 0 means one entry and case 2 means
            // three. Zero entries (-1) or more than three match no case. Each case shows the
            // rows it fills.
            switch (data.size() - 1) {
                case 0:
                    tvYieldRate0.setPercentText(data.get(0).getYield_rate());
                    ImageLoader2.loadImageFromContext(mContext, data.get(0).getAvatar(), ivUserHead0);
                    rlPortfolio1.setVisibility(View.GONE);
                    rlPortfolio2.setVisibility(View.GONE);
                    break;
                case 1:
                    tvYieldRate0.setPercentText(data.get(0).getYield_rate());
                    ImageLoader2.loadImageFromContext(mContext, data.get(0).getAvatar(), ivUserHead0);
                    tvYieldRate1.setPercentText(data.get(1).getYield_rate());
                    ImageLoader2.loadImageFromContext(mContext, data.get(1).getAvatar(), ivUserHead1);
                    rlPortfolio1.setVisibility(View.VISIBLE);
                    rlPortfolio2.setVisibility(View.GONE);
                    break;
                case 2:
                    tvYieldRate0.setPercentText(data.get(0).getYield_rate());
                    ImageLoader2.loadImageFromContext(mContext, data.get(0).getAvatar(), ivUserHead0);
                    tvYieldRate1.setPercentText(data.get(1).getYield_rate());
                    ImageLoader2.loadImageFromContext(mContext, data.get(1).getAvatar(), ivUserHead1);
                    tvYieldRate2.setPercentText(data.get(2).getYield_rate());
                    ImageLoader2.loadImageFromContext(mContext, data.get(2).getAvatar(), ivUserHead2);
                    rlPortfolio1.setVisibility(View.VISIBLE);
                    rlPortfolio2.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void setRankListData(List<PortfolioRank> data) {
        if (mAdapter == null) {
            mAdapter = new PortfolioRankAdapter(data);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            // Later pages go to the existing adapter together with isRefresh.
            mAdapter.notifyDataSetChanged(data, isRefresh);
        }
        // The first page counts as full at 17 rows and later pages at 20. For example, 17 rows on
        // the first page keep loading enabled, and 19 rows on a later page end it.
        if (start == 0) {
            mRecyclerView.onRefreshComplete(isRefresh, data.size() >= 17);
        } else {
            mRecyclerView.onRefreshComplete(isRefresh, data.size() >= 20);
        }
    }

    @Override
    public void onLoadMore(RecyclerView.Adapter mAdapter) {
        isRefresh = false;
        // The next offset is the adapter's item count plus 3. An adapter reporting 17 items gives
        // start 20, and a null adapter restarts at 0.
        start = mAdapter == null ? 0 : mAdapter.getItemCount() + 3;
        loadDataFromRemote(false);
    }

    @Override
    public void refreshData(PortfolioRankActivity.RankLoadEvent event) {
        // The event's contents are not read. This always requests a refresh from the first page.
        isRefresh = true;
        start = 0;
        loadDataFromRemote(true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // With no header data, the click is only tracked. Clicks that do navigate are tracked
        // after the route opens.
        if (mHeaderRank == null || mHeaderRank.isEmpty()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.rl_portfolio_0:
                // Slot n maps to mHeaderRank index n. setHeaderData hides slots 1 and 2 when a
                // refresh returns fewer entries.
                ARouter.getInstance().build("/portfolio/detail").withLong("user_id",mHeaderRank.get(0).getUser_id()).navigation();
                break;
            case R.id.rl_portfolio_1:
                ARouter.getInstance().build("/portfolio/detail").withLong("user_id",mHeaderRank.get(1).getUser_id()).navigation();
                break;
            case R.id.rl_portfolio_2:
                ARouter.getInstance().build("/portfolio/detail").withLong("user_id",mHeaderRank.get(2).getUser_id()).navigation();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
