/*
 * Shows an investment or creation income ranking, chosen by the "income" extra (0 investment,
 * otherwise creation), as a list that loads more when pulled from the end. Each server response is
 * posted as a RankingsEvent to EventBus and handled back in this activity on the main thread. The
 * first non-empty batch creates the adapter, and later batches are appended. Pull-up sets the page
 * offset to the number of rows already loaded, in requests of 20.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.IncomeRankingAdapter;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PointInfo;
import com.aldator.domain.network.Ranking;
import com.aldator.domain.network.RankingInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.PointService;
import com.aldator.utils.LoadingUtils;
import com.aldator.utils.PromptManager;
import com.aldator.utils.NetworkUtils;
import com.aldator.view.IncomeRankingHeaderView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class InvestmentIncomeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private PullToRefreshListView income_ranking;
    private IncomeRankingAdapter adapter;
    private int type;
    private View layout_2;
    private PointInfo point_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.income_ranking);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        type = getIntent().getIntExtra("income", 0);
        point_user = (PointInfo)getIntent().getSerializableExtra("point_user");
        if (type==0){
            setTitle("投资收益排行榜");
        }else {
            setTitle("创作收益排行榜");
        }
        initSubViews();
        initView();
        if (NetworkUtils.isNetworkAvailable(this)) {
            LoadingUtils.show(this, income_ranking, R.drawable.anim_loading, R.string.prompt_loading);
            loadRankingData();
        } else {
            LoadingUtils.show(this, income_ranking, R.drawable.no_network, R.string.prompt_check_network);
        }
    }

    /**
     * Passes only the ranking type, so the header receives a null point_user.
     */
    public static void invoke(Context context, int type) {
        Intent it = new Intent(context, InvestmentIncomeActivity.class);
        it.putExtra("income",type);
        context.startActivity(it);
    }

    private void initView() {
        TextView finish = (TextView) findViewById(R.id.finish);
        finish.setVisibility(View.VISIBLE);
        finish.setText("规则");
        finish.setOnClickListener(this);
        income_ranking = (PullToRefreshListView) findViewById(R.id.income_ranking);
        income_ranking.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        income_ranking.setOnRefreshListener(this);
        // The header is added here, before onEventMainThread sets any adapter.
        IncomeRankingHeaderView header = new IncomeRankingHeaderView(this, type,point_user);
        income_ranking.getRefreshableView().addHeaderView(header);
        income_ranking.getRefreshableView().setOnItemClickListener(this);
        // Empty-footer view handed to changeRefreshMode with each batch.
        layout_2 = getLayoutInflater().inflate(R.layout.no_data, null);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int i = v.getId();
        if (i == R.id.finish) {
            NewWebPageActivity.invoke(this, "http://www.app-portal.example/webview/invest_rules");
        }
    }

    private void loadRankingData() {
        // The page offset comes from onPullUpToRefresh for later loads.
        PointService.getRankings(type, page, 20, new ResponseCallback<RankingInfo>() {
            @Override
            public void onSuccess(int code, RankingInfo result) {
                // Both branches post an event, so the handler always runs and clears the loading
                // view; when no ranks come back it receives an empty list.
                if (result.getRanks().size() > 0) {
                    EventBus.getDefault().post(new RankingsEvent(result.getRanks()));
                } else {
                    List<Ranking> ranks = new ArrayList<Ranking>();
                    EventBus.getDefault().post(new RankingsEvent(ranks));
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                // Clears the loading view of the first load and ends a pull-up.
                LoadingUtils.dismiss(InvestmentIncomeActivity.this);
                income_ranking.onRefreshComplete();
                PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
            }
        });
    }

    public void onEventMainThread(RankingsEvent event) {
        LoadingUtils.dismiss(this);
        // Takes this branch when the batch has rows or rows are already shown. For example, an
        // empty third page after 40 rows still appends nothing and updates the refresh mode, while
        // an empty first load shows the no-content prompt.
        if (event.ranks.size() > 0 || (adapter != null && adapter.getCount() > 0)) {
            if (adapter == null) {
                adapter = new IncomeRankingAdapter(event.ranks, this);
                income_ranking.setAdapter(adapter);
            } else {
                // Called only on appends, because the first batch comes from the initial load
                // rather than a pull.
                income_ranking.onRefreshComplete();
                adapter.getItemList().addAll(event.ranks);
                adapter.notifyDataSetChanged();
            }
            changeRefreshMode(income_ranking, layout_2, event.ranks, 0, 0);
        } else {
            LoadingUtils.show(this, income_ranking, R.drawable.no_content, R.string.prompt_no_ming);
        }

    }
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent intent = new Intent(this, OtherCenterDetailActivity.class);
        // Sends the adapter's row id as a long "user_id" to the profile screen.
        intent.putExtra("user_id", id);
        startActivity(intent);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Offset equals the rows already loaded: after two pages of 20 the next request starts at
        // 40, and it is 0 if nothing has loaded yet.
        page = adapter == null ? 0 : adapter.getCount();
        loadRankingData();
    }
    /**
     * Carries one batch from the network callback to the main-thread handler.
     */
    class  RankingsEvent {
        List<Ranking> ranks;

        public RankingsEvent(List<Ranking> ranks) {
            this.ranks = ranks;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate so the destroyed activity stops receiving
        // RankingsEvent.
        EventBus.getDefault().unregister(this);
    }
}
