/*
 * Fetches the top three portfolio rankings for yield_acc and shows them in a list inside a
 * container that is hidden when the request fails or returns nothing. initInject has mHelper
 * injected, which loadDataFromRemote needs, and initParamsAndView sets the layout manager and
 * click handling before any data arrives. Tapping a row's child view opens the user's profile,
 * tapping the row opens the portfolio detail route, and the more link opens the full ranking.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.PortfolioRank;
import com.aldator.talicaiclient.ui.portfolio.adapter.EntrancePortfolioAdapter;

import app.base.ErrorHandlingObserver;
import app.network.http.HttpHelperImpl;
import app.util.RxTransformers;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;

import java.util.List;
import java.util.Map;

/**
 * 投资组合排行榜
 * Use the {@link PortfolioRankingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PortfolioRankingFragment extends SimpleFragment {
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_container)
    public View mContainerView;
    /**
     * Set by getFragmentComponent().inject in initInject; loadDataFromRemote dereferences it, so
     * injection must come first.
     */
    public HttpHelperImpl mHelper;


    public static PortfolioRankingFragment newInstance() {
        Bundle args = new Bundle();
        PortfolioRankingFragment fragment = new PortfolioRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_portfolio_ranking;
    }


    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            // Child-view clicks open the ranked user's profile, while plain row clicks go to
            // /portfolio/detail with the same user_id passed as a long.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PortfolioRank portfolioRank = (PortfolioRank) adapter.getItem(position);
                LinkRouter.openUserProfile(getContext(), portfolioRank.getUser_id());
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                long userId = ((PortfolioRank) adapter.getItem(position)).getUser_id();
                ARouter.getInstance().build("/portfolio/detail")
                        .withLong("user_id",userId)
                        .navigation();
            }
        });
    }


    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void loadDataFromRemote(boolean isNextPage) {
        // Requests the first page (start 0) with at most 3 entries and yield_type yield_acc.
        Map<String,String> params = new ArrayMap<>();
        params.put("limit","3");
        params.put("start","0");
        params.put("yield_type","yield_acc");
        mHelper.getPortfolioApiService().getPortfolioRanking(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<PortfolioRank>>(null) {
                    @Override
                    public void onNext(List<PortfolioRank> value) {
                        setPortfolioRankingData(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideRoost();
                    }
                });
    }


    /**
     * Returns quietly when the views are already unbound, since the response can arrive after the
     * view is gone. A non-empty list shows the container and gets a fresh adapter on each call,
     * and an empty list hides the container.
     */
    private void setPortfolioRankingData(List<PortfolioRank> rankings) {
        if (mContainerView == null || mRecyclerView == null){
            return;
        }
        if (!rankings.isEmpty()){
            mContainerView.setVisibility(View.VISIBLE);

            EntrancePortfolioAdapter adapter = new EntrancePortfolioAdapter(rankings);
            mRecyclerView.setAdapter(adapter);

        }else {
            hideRoost();
        }

    }

    /**
     * Null-safe so it can be called from onError after the view has been unbound.
     */
    private void hideRoost() {
        if (mContainerView != null){
            mContainerView.setVisibility(View.GONE);
        }
    }



    /**
     * Wired by the generated binding through a debounced click listener on tv_more.
     */
    @OnClick(R.id.tv_more)
    public void onViewClicked() {
        RouteNavigator.openPortfolioRank();
    }
}
