/*
 * Shows a paged ranking list of investment points (type 0) or creation points (any other type),
 * chosen by the "income" extra. onCreate reads the type and an optional PointInfo, builds the list
 * with a header, and when online shows a loading overlay and requests the first batch. Each
 * response posts a RankingListEvent on EventBus. The main-thread handler creates the adapter from
 * the first batch or appends later ones, and pulling up at the end requests the next batch offset
 * by the rows already loaded. A failed request clears the overlay and ends the pull.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.IncomeRankingAdapter;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PointInfo;
import com.aldator.domain.network.Ranking;
import com.aldator.domain.network.RankingInfo;
import com.aldator.utils.PromptManager;
import com.aldator.view.IncomeRankingHeaderView;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.PointsApi;
import app.util2.ViewUtils;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: InvestmentIncomeActivity
 * </p>
 * Description: 投资收益界面与创作收益界面
 */
@Deprecated
public class InvestmentIncomeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private PullToRefreshListView income_ranking;
    private IncomeRankingAdapter adapter;
    /**
     * 0 selects the investment title; any other value selects the creation title. The value is
     * passed both to the ranking API and to the header.
     */
    private int type;
    private View layout_2;
    private PointInfo point_user;
    private void initView() {
        //规则的展示
        TextView mTextViewRule = (TextView) findViewById(R.id.finish);
        mTextViewRule.setVisibility(View.VISIBLE);
        mTextViewRule.setText("规则");
        mTextViewRule.setOnClickListener(this);

        //listview列表
        income_ranking = (PullToRefreshListView) findViewById(R.id.income_ranking);
        // Only pulling from the end is enabled, so the gesture means "load more" and there is no
        // pull-down refresh.
        income_ranking.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        income_ranking.setOnRefreshListener(this);

        //添加列表头部view
        IncomeRankingHeaderView headerView = new IncomeRankingHeaderView(this, type,point_user);
        income_ranking.getRefreshableView().addHeaderView(headerView);
        income_ranking.getRefreshableView().setOnItemClickListener(this);

        //初始化布局(暂时未添加数据时界面)
        layout_2 = getLayoutInflater().inflate(R.layout.no_data, null);
    }

    /**
     * 启动界面
     */
    public static void invoke(Context context, int type) {
        Intent localIntent = new Intent(context, InvestmentIncomeActivity.class);
        // Only the type is sent, so screens opened this way give the header a null point_user.
        localIntent.putExtra("income", type);
        context.startActivity(localIntent);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId()== R.id.finish){
            ARouter.getInstance().build("/base/webpage")
                    .withString("baseUrl", "http://www.rules-host.example/webview/invest_rules")
                    .navigation();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.income_ranking);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        type = getIntent().getIntExtra("income", 0);
        point_user = (PointInfo) getIntent().getSerializableExtra("point_user");
        if (type==0)setTitle("投资收益排行榜");
        else setTitle("创作收益排行榜");

        initSubViews();
        initView();

        if (AppUtils.isNetworkConnected(InvestmentIncomeActivity.this)) {
            ViewUtils.showOverlayOnLayout(this, income_ranking, R.drawable.anim_loading, R.string.prompt_loading);
            loadRankingData();
        } else {
            ViewUtils.showOverlayOnLayout(this, income_ranking, R.drawable.no_network, R.string.prompt_check_network);
        }

    }

    /**
     * 排名列表Api
     */
    private void loadRankingData() {
        // Requests batches of 20 rows; page is the offset updated in onPullUpToRefresh.
        PointsApi.getPointsRanking(type, page, 20, new TypedCallback<RankingInfo>() {
            @Override
            public void onSuccess(int statusCode, RankingInfo result) {
                // An empty result still posts an event with an empty list, so the handler can
                // choose between the empty overlay and ending the load-more.
                if (result.getRanks().size() > 0) {
                    EventBus.getDefault().post(new RankingListEvent(result.getRanks()));
                } else {
                    ArrayList<Ranking> ranks = new ArrayList<>();
                    EventBus.getDefault().post(new RankingListEvent(ranks));
                }
            }
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // Clears the loading overlay of the first load and ends a pull-up.
                ViewUtils.dismissOverlay(InvestmentIncomeActivity.this);
                income_ranking.onRefreshComplete();
                PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public void onEventMainThread(RankingListEvent event) {
        ViewUtils.dismissOverlay(this);

        // The empty overlay appears only when nothing has been loaded yet; an empty later batch
        // falls through and appends nothing.
        if (event.ranks.size() <= 0 && (adapter == null || adapter.getCount() <= 0)) {
            ViewUtils.showOverlayOnLayout(this, income_ranking, R.drawable.no_content, R.string.prompt_no_ming);
        } else {
            if (adapter == null) {
                adapter = new IncomeRankingAdapter(event.ranks, this);
                income_ranking.setAdapter(adapter);
            } else {
                // Only appended batches end a refresh, because the first batch comes from onCreate
                // rather than a pull.
                income_ranking.onRefreshComplete();
                adapter.getItemList().addAll(event.ranks);
                adapter.notifyDataSetChanged();
            }
            changeRefreshMode(income_ranking, layout_2, event.ranks, 0, 0);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent it3 = new Intent(InvestmentIncomeActivity.this, OtherCenterDetailActivity.class);
        // This is the list's row id for the clicked item, not its position; the header shifts
        // positions by one.
        it3.putExtra("user_id", id);
        startActivity(it3);
        SensorsDataAutoTrackHelper.trackListView(parent,view,position);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is an offset: after 20 rows have loaded, the next request uses 20; with no adapter
        // yet, it uses 0.
        page = adapter == null ? 0 : adapter.getCount();
        loadRankingData();
    }

    public class RankingListEvent {
        public List<Ranking> ranks;

        public RankingListEvent(List<Ranking> ranks) {
            this.ranks = ranks;
        }

    }

}
