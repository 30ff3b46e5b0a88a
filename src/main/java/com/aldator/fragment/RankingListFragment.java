/*
 * Shows one points ranking list page by page, picked by the type and PointInfo given to
 * newInstance, with a header view above the rows. Results are not applied inside the network
 * callback. Instead, loadRankingData posts a RankingEvent on the default EventBus, and
 * onEventMainThread, which EventBus runs on the main thread, either creates the adapter or appends
 * to it. Every registered fragment receives each event, so the event carries the fragment that
 * created it and the others ignore it. Pulling up from the end reloads with page set to the number
 * of rows already shown.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.IncomeRankingAdapter;
import com.aldator.client.R;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PointInfo;
import com.aldator.domain.network.Ranking;
import com.aldator.domain.network.RankingInfo;
import com.aldator.view.IncomeRankingHeaderView;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.PointsApi;
import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class RankingListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public static final String INCOME = "income";
    public static final String POINT_INFO = "point_user";
    private PullToRefreshListView income_ranking;
    private IncomeRankingAdapter adapter;
    /**
     * The ranking kind, passed both to the header view and to PointsApi.getPointsRanking.
     */
    private int type;
    private PointInfo point_user;
    private View  layout_2 ;//没有更多的底部

    /**
     * The arguments travel in a Bundle so they survive when the framework recreates the fragment,
     * and onCreate reads them back.
     */
    public static RankingListFragment newInstance(int type, PointInfo point_user) {
        RankingListFragment fragment = new RankingListFragment();
        Bundle args = new Bundle();
        args.putInt(INCOME, type);
        args.putSerializable(POINT_INFO, point_user);
        fragment.setArguments(args);
        return fragment;
    }


    public RankingListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy, so events arrive for the
        // fragment's whole life, even while its view is gone.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            type = getArguments().getInt(INCOME);
            point_user = (PointInfo) getArguments().getSerializable(POINT_INFO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls. A view can have only one parent, so
        // it is detached from any earlier parent before it is returned.
        if (view == null) {//排行榜list
            view = inflater.inflate(R.layout.income_ranking, container, false);
            initView(view);
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // A loading overlay covers the list until onEventMainThread dismisses it or an empty or
        // failed result replaces it.
        ViewUtils.showOverlayForClass(RankingListFragment.class, view, R.drawable.anim_loading, R.string.prompt_loading);
        super.onCreateView(inflater, container, savedInstanceState, income_ranking,view);
        return view;
    }

    private void initView(View v) {
        income_ranking = (PullToRefreshListView) v.findViewById(R.id.income_ranking);
        // Only pulling from the end is enabled, which leads to onPullUpToRefresh and loading more
        // rows.
        income_ranking.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        income_ranking.setOnRefreshListener(this);
        IncomeRankingHeaderView header_1 = new IncomeRankingHeaderView(getActivity(), type, point_user);
        income_ranking.getRefreshableView().addHeaderView(header_1);
        income_ranking.getRefreshableView().setOnItemClickListener(this);//添加点击监听事件

        // This footer is inflated once here and handed to changeRefreshMode with each batch.
        layout_2 = View.inflate(getContext(), R.layout.no_data, null);//共同的上面的提示
    }

    public void onEventMainThread(RankingEvent response) {
        // owner is the fragment that created the event, so results belonging to another
        // RankingListFragment are dropped.
        if (response.owner != this) {
            return;
        }
        // An empty batch with no rows yet shows the no-ranking overlay and stops. An empty batch
        // after earlier rows falls through, appends nothing, and lets changeRefreshMode react to
        // the empty list.
        if (response.ranks.isEmpty()) {
            if (adapter == null || adapter.getCount() <= 0) {
                //显示暂未排名
                ViewUtils.showOverlayForClass(RankingListFragment.class, view, R.drawable.no_content, R.string.prompt_no_ming);
                return;
            }
        }
        if (!isAdded()) {
            return;
        }
        //显示 数据
        if (adapter == null) {
            // The first batch creates the adapter. Later batches end the pull-to-refresh state and
            // append to the same item list.
            adapter = new IncomeRankingAdapter(response.ranks, getActivity());
            income_ranking.setAdapter(adapter);
        } else {
            income_ranking.onRefreshComplete();
            adapter.getItemList().addAll(response.ranks);
            adapter.notifyDataSetChanged();
        }
        changeRefreshMode(income_ranking, layout_2, response.ranks,0,0);
        ViewUtils.dismissOverlayForClass(RankingListFragment.class);
    }

    @Override
    public void loadDataFromRemote(boolean isLoadMore) {
        loadRankingData();
    }

    private void loadRankingData() {
        // Requests 20 rows, starting from the inherited page value.
        PointsApi.getPointsRanking(type, page, 20, new TypedCallback<RankingInfo>() {

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (isAdded()){
                    ViewUtils.showOverlayForClass(RankingListFragment.class, view, R.drawable.no_network, R.string.prompt_no_network);
                }
            }

            @Override
            public void onSuccess(int statusCode, RankingInfo response) {
                // An empty result is still posted, as a fresh empty list, so onEventMainThread can
                // show the no-ranking state.
                if (response.getRanks().size() > 0) {
                    /** 显示排名 */
                    EventBus.getDefault().post(new RankingEvent(response.getRanks()));

                } else {
                    List<Ranking> ranks = new ArrayList<Ranking>();
                    EventBus.getDefault().post(new RankingEvent(ranks));
                }
            }
        });

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page becomes the row count, so after two full batches of 20 the next request uses 40.
        // With no adapter yet it starts again at 0.
        page = adapter == null ? 0 : adapter.getCount();
        loadRankingData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Opens the user page using the row id from the list adapter, not the click position.
        ARouter.getInstance().build("/path/user")
                .withLong("id", id)
                .navigation();

        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public class RankingEvent {

        public List<Ranking> ranks;
        /**
         * Captures the enclosing fragment at construction, which requires this to be an inner,
         * non-static class.
         */
        private final RankingListFragment owner = RankingListFragment.this;

        public RankingEvent(List<Ranking> ranks) {
            this.ranks = ranks;
        }
    }
}
