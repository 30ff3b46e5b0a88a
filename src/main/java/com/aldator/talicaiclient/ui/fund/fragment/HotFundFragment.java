/*
 * Builds a fund discovery page from five independent network requests that loadDataFromRemote
 * issues together. Hot funds become tappable chips, two recommendations fill fixed containers,
 * user-recommended funds and a portfolio ranking fill two lists, and the wallet detail supplies a
 * yearly yield label. Each response updates its own views when it arrives, so the sections fill in
 * any order, and the two list sections hide themselves when empty or failing. The recommend,
 * user-recommendation and ranking responses each post the same RxBus event. Click handlers read
 * the stored recommend list and the list adapters to route to detail, profile or link screens.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.PostDetailActivity;
import com.aldator.client.SearchActivity;
import com.aldator.common.flowlayout.FlowLayoutView;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.FundRecommenBean;
import com.aldator.talicaiclient.model.bean.PortfolioRank;
import com.aldator.talicaiclient.model.bean.UserRecomFund;
import com.aldator.talicaiclient.model.bean.WalletBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.ui.fund.adapter.EntranceRecomFundAdapter;
import com.aldator.talicaiclient.ui.portfolio.adapter.EntrancePortfolioAdapter;
import com.aldator.view.CircleImageView;
import com.aldator.view.HorizontalRecyclerView;

import app.base.ErrorHandlingObserver;
import app.image.ImageLoader2;
import app.network.http.HttpHelperImpl;
import app.util.NumberFormatter;
import app.util.RxTransformers;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;

import java.util.List;
import java.util.Map;
import app.events.RxBus;

public class HotFundFragment extends SimpleFragment {

    @BindView(R.id.flow_container)
    public FlowLayoutView flowContainer;
    @BindView(R.id.iv_circle_1)
    public CircleImageView ivCircle1;
    @BindView(R.id.tv_desc_1)
    public TextView tvDesc1;
    @BindView(R.id.tv_name_1)
    public TextView tvName1;
    @BindView(R.id.iv_circle_2)
    public CircleImageView ivCircle2;
    @BindView(R.id.tv_desc_2)
    public TextView tvDesc2;
    @BindView(R.id.tv_name_2)
    public TextView tvName2;
    @BindView(R.id.tv_wallet_percent)
    public TextView tvWalletPercent;
    @BindView(R.id.v_line)
    public View vLine;
    @BindView(R.id.h_recycler_view)
    public HorizontalRecyclerView hRecyclerView;
    @BindView(R.id.recycler_view_roost)
    public EXRecyclerView recyclerViewRoost;
    @BindView(R.id.rl_roost)
    public RelativeLayout rlRoost;
    @BindView(R.id.rl_talent)
    public RelativeLayout rlTalent;
    /**
     * Every request in loadDataFromRemote goes through this helper, so it must be set before that
     * method runs.
     */
    public HttpHelperImpl mHelper;
    /**
     * Set by the recommend response and read by the container clicks; it is null until that
     * response arrives.
     */
    private List<FundRecommenBean> mRecommend;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_hot_fund;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isLoadMore) {
        // Each request composes the same unwrap transformer and subscribes an
        // ErrorHandlingObserver built with null; this one overrides only onNext, so its failures
        // fall to the observer's default handling.
        mHelper.getFundApiService().getHotFunds()
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<FundBean>>(null){
                    @Override
                    public void onNext(List<FundBean> entity) {
                        initFlowView(entity);
                    }
                });
        mHelper.getFundApiService().getFundRecommend()
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<FundRecommenBean>>(null) {
                    @Override
                    public void onNext(List<FundRecommenBean> entity) {
                        // Posted when this request and the next two succeed, but not for hot funds
                        // or the wallet, so a listener may receive it up to three times per load.
                        RxBus.getInstance().post("fund_service_request_success");
                        // Stored before display so that the container clicks open the same entries
                        // that are shown.
                        mRecommend = entity;
                        initRecommend(entity);
                    }
                });

        Map<String, Integer> params = new ArrayMap<>();
        // Asks for the first page of up to five entries using integer values; the ranking request
        // below uses string values.
        params.put("limit", 5);
        params.put("start", 0);
        mHelper.getFundApiService().getUserRecomFund(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<UserRecomFund>>(null) {
                    @Override
                    public void onNext(List<UserRecomFund> entity) {
                        RxBus.getInstance().post("fund_service_request_success");
                        // A null or empty list hides the whole section rather than showing an
                        // empty strip.
                        if (entity != null && entity.size() > 0) {
                            EntranceRecomFundAdapter adapter = new EntranceRecomFundAdapter(entity);
                            hRecyclerView.setAdapter(adapter);
                        } else {
                            hideTalent();
                        }
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        hideTalent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideTalent();
                        super.onError(e);
                    }
                });

        Map<String, String> portfolioParams = new ArrayMap<>();
        portfolioParams.put("limit", "3");
        portfolioParams.put("start", "0");
        // Asks for the top three portfolios under the "yield_acc" yield type.
        portfolioParams.put("yield_type", "yield_acc");
        mHelper.getPortfolioApiService().getPortfolioRanking(portfolioParams)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<PortfolioRank>>(null) {
                    @Override
                    public void onNext(List<PortfolioRank> entity) {
                        RxBus.getInstance().post("fund_service_request_success");
                        if (entity != null && entity.size() > 0) {
                            EntrancePortfolioAdapter adapter = new EntrancePortfolioAdapter(entity);
                            recyclerViewRoost.setAdapter(adapter);
                        } else {
                            hideRoost();
                        }
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        hideRoost();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideRoost();
                        super.onError(e);
                    }
                });
        mHelper.getFundApiService().getWalletDetail()
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<WalletBean>(null) {
                    @Override
                    public void onNext(WalletBean entity) {
                        // The label is the formatted yearly average followed by a percent sign,
                        // e.g. a formatted "3.25" shows as "3.25%".
                        String percent = NumberFormatter.formatFloat(entity.getYearly_roe_average());
                        tvWalletPercent.setText(String.format("%s%s", percent, "%"));
                    }
                });
    }

    private void hideTalent() {
        // The null checks let the hide calls run without failing when the bound fields have been
        // nulled.
        if(rlTalent != null){
            rlTalent.setVisibility(View.GONE);
        }
        if(hRecyclerView != null){
            hRecyclerView.setVisibility(View.GONE);
        }
    }

    private void hideRoost() {
        if(rlRoost != null){
            rlRoost.setVisibility(View.GONE);
        }
        if(recyclerViewRoost != null){
            recyclerViewRoost.setVisibility(View.GONE);
        }
    }

    private void initFlowView(List<FundBean> data) {
        // Each fund adds one inflated chip, appended after whatever the container already holds.
        for (final FundBean datum : data) {
            View item = View.inflate(getContext(), R.layout.item_flow_fund_entrance, null);
            TextView tvName = (TextView) item.findViewById(R.id.tv_name);
            tvName.setText(datum.getNickname());
            // The fund code is stored in the view's tag and read back on click to build the detail
            // route.
            tvName.setTag(datum.getCode());
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String key = (String) v.getTag();
                    ARouter.getInstance()
                            .build("/fund/detail")
                            .withString("id", key)
                            .navigation();
                    // Reports the click to the analytics helper after starting navigation.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            flowContainer.addView(item);
        }
    }

    /**
     * Fills one container per bean, up to two; a container without a bean is left as it is.
     */
    private void initRecommend(List<FundRecommenBean> beans) {
        // A null or empty list leaves both containers unchanged.
        if (beans == null || beans.isEmpty()) {
            return;
        }
        tvDesc1.setText(beans.get(0).getDesc());
        tvName1.setText(beans.get(0).getTitle());
        ImageLoader2.loadImageFromContext(getContext(), beans.get(0).getIcon(), ivCircle1);

        if (beans.size() < 2) {
            return;
        }
        tvDesc2.setText(beans.get(1).getDesc());
        tvName2.setText(beans.get(1).getTitle());
        ImageLoader2.loadImageFromContext(getContext(), beans.get(1).getIcon(), ivCircle2);
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Horizontal layout for the user-recommendation strip.
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL);
        hRecyclerView.setLayoutManager(layoutManager);
        hRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // This list reads the adapter at the touched position without an offset, unlike
                // the ranking list below.
                UserRecomFund item = (UserRecomFund) adapter.getItem(position);
                // Only the head and name views open the profile; any failure, such as a missing
                // author or an id string that is not a number, is swallowed so the tap does
                // nothing.
                try{
                    if (view.getId() == R.id.iv_user_head || view.getId() == R.id.tv_user_name) {
                        LinkRouter.openUserProfile(mContext, Long.parseLong(item.getAuthor().getUserId()));
                    }
                }catch (Exception e){}
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserRecomFund item = (UserRecomFund) adapter.getItem(position);
                // A tap elsewhere on the item opens the post detail for the item's product id.
                PostDetailActivity.invoke(HotFundFragment.this.getActivity(), item.getProduct().getProductId());
            }
        });
        // Turns off pull gestures and removes the footer at index 0, so the ranking shows as a
        // fixed list.
        recyclerViewRoost.setMode(EXRecyclerView.Mode.DISABLED);
        recyclerViewRoost.removeFooterView(0);
        recyclerViewRoost.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions are moved back by one here, e.g. touching row 1 reads item 0.
                PortfolioRank item = (PortfolioRank) adapter.getItem(position-1);
                LinkRouter.openUserProfile(getContext(), item.getUser_id());

            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                PortfolioRank item = (PortfolioRank) adapter.getItem(position-1);
                long userId = item.getUser_id();
                ARouter.getInstance()
                        .build("/portfolio/detail")
                        .withLong("user_id", userId)
                        .navigation();
            }
        });
        // The divider line is hidden every time the view is set up.
        vLine.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_search, R.id.rl_container_1, R.id.rl_container_2, R.id.rl_wallet, R.id.tv_more_user, R.id.tv_more_roost})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                SearchActivity.invoke(getContext(), 2);
                break;
            case R.id.rl_container_1:
                // Reads the same entries that initRecommend shows, and does nothing until the
                // recommend response has brought them.
                if (mRecommend != null && mRecommend.size() > 0) {
                    LinkRouter.openUri(mRecommend.get(0).getUrl(), getContext());
                }
                break;
            case R.id.rl_container_2:
                // The second container needs at least two entries, e.g. after a one-entry response
                // this tap does nothing.
                if (mRecommend != null && mRecommend.size() > 1) {
                    LinkRouter.openUri(mRecommend.get(1).getUrl(), getContext());
                }
                break;
            case R.id.rl_wallet:
                ARouter.getInstance().build("/wallet/detail").navigation();
                break;
            case R.id.tv_more_user:
                RouteNavigator.openFundRecommend();
                break;
            case R.id.tv_more_roost:
                RouteNavigator.openPortfolioRank();
                break;
        }
    }
}
