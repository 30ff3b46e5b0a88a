/*
 * Lists an income ranking page by page: investment when the "income" extra is 0, creation
 * otherwise. onCreate builds the list and its header, then, if online, shows a loading state and
 * asks PointService for the first page. Results arrive as IncomeListEvent on the main thread: the
 * first non-empty page creates the adapter, and later pages are appended to it. Pulling up at the
 * end of the list requests the next page, starting at the adapter's current count. Tapping a row
 * opens that user's detail screen.
 */
package com.aldator.talicaiclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.IncomeRankingAdapter;
import com.aldator.domain.network.PointInfo;
import com.aldator.network.service.PointService;
import com.aldator.utils.EmptyStateHelper;
import com.aldator.utils.NetworkUtil;
import com.aldator.view.IncomeRankingHeaderView;

public class InvestmentIncomeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private int incomeType;
    private PullToRefreshListView refreshListView;
    private IncomeRankingAdapter adapter;
    private View footerView;
    private PointInfo pointInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_income_ranking);
        super.onCreate(savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
        // Defaults to 0, the investment ranking, when the extra is missing.
        incomeType = getIntent().getIntExtra("income", 0);
        pointInfo = (PointInfo) getIntent().getSerializableExtra("point_user");
        if (incomeType == 0) {
            setTitle("投资收益排行榜");
        } else {
            setTitle("创作收益排行榜");
        }
        initTitleBar();
        // Must run before the EmptyStateHelper calls below, which need refreshListView.
        setupWindowInsets();
        if (NetworkUtil.isConnected(this)) {
            EmptyStateHelper.show(this, refreshListView, R.drawable.loading, R.string.tip_loading);
            loadIncomeList();
        } else {
            EmptyStateHelper.show(this, refreshListView, R.drawable.ic_no_net, R.string.tip_no_ne);
        }
    }

    /**
     * Puts no "point_user" extra in the intent, so the header is built with a null PointInfo.
     */
    public static void launch(Context context, int income) {
        Intent intent = new Intent(context, InvestmentIncomeActivity.class);
        intent.putExtra("income", income);
        context.startActivity(intent);
    }


    private void setupWindowInsets() {
        TextView tvMore = (TextView) findViewById(R.id.tv_more);
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText("规则");
        tvMore.setOnClickListener(this);
        refreshListView = (PullToRefreshListView) findViewById(R.id.listView);
        // Only pulling from the end is enabled, so a pull loads the next page instead of reloading
        // from the top.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshListView.setOnRefreshListener(this);
        IncomeRankingHeaderView headerView = new IncomeRankingHeaderView(this, incomeType, pointInfo);
        // The header is added here, before setAdapter is ever called on the list.
        refreshListView.getRefreshableView().addHeaderView(headerView);
        refreshListView.getRefreshableView().setOnItemClickListener(this);
        footerView = getLayoutInflater().inflate(R.layout.list_footer_loading, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                NewWebPageActivity.open(this, "http://www.moneyapp.example/webview/invest_rules");
                break;
        }
    }


    private void loadIncomeList() {
        // Requests 20 rows starting at offset itemCount; after two full pages the adapter holds 40
        // rows, so the next pull asks from offset 40.
        PointService.getIncomeRanking(incomeType, itemCount, 20, new IncomeListCallback(this));
    }

    public void onEventMainThread(IncomeListEvent event) {
        EmptyStateHelper.dismiss(this);
        // The empty state appears only when this page is empty and no earlier rows exist; an empty
        // later page leaves the loaded rows in place.
        if (event.items.size() <= 0 && (adapter == null || adapter.getCount() <= 0)) {
            EmptyStateHelper.show(this, refreshListView, R.drawable.ic_empty, R.string.tip_empty);
        } else {
            if (adapter == null) {
                adapter = new IncomeRankingAdapter(event.items, this);
                refreshListView.setAdapter(adapter);
            } else {
                refreshListView.j();
                // Appends to the adapter's own data list, so rows build up across pages.
                adapter.getData().addAll(event.items);
                adapter.notifyDataSetChanged();
            }
            // Runs for the first page as well as later pages, with this page's items.
            updateFooterWithList(refreshListView, footerView, event.items, 0, 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, OtherCenterDetailActivity.class);
        // Passes the row id reported by the list as "user_id".
        intent.putExtra("user_id", id);
        startActivity(intent);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The offset is the number of rows already loaded, or 0 before the first page arrives.
        itemCount = adapter == null ? 0 : adapter.getCount();
        loadIncomeList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
}
