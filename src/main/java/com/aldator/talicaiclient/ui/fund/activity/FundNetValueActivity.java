/*
 * Shows the net value history of one fund as a paged, divided list, with a loading overlay until
 * the first result arrives. initParamsAndView sets up the adapter, its load-more footer and the
 * overlay. Each load asks the presenter for values up to an end date. A refresh uses today as the
 * end date; a load-more uses the day of the last row already shown. Results come back through
 * setData, which updates the adapter and ends both the refresh and the load-more states.
 * closeLoading and showError swap or remove the overlay over mContainer.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.FundNetValueBean;
import com.aldator.talicaiclient.presenter.fund.FundNetValueContract;
import com.aldator.talicaiclient.ui.fund.adapter.FundNetValueAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.fund.presenter.FundNetValuePresenter;
import app.util.DateUtils2;
import app.loadmore.LoadEndFooter;
import app.util2.ViewUtils;

import java.util.List;

@Route(path = "/fund/navs")
public class FundNetValueActivity extends BaseActivity<FundNetValuePresenter> implements FundNetValueContract.View {

    @Autowired
    public String fund_id;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.container)
    public View mContainer;

    private FundNetValueAdapter mFundNetValueAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund_net_value;
    }

    @Override
    public void closeLoading() {
        super.closeLoading();
        // Runs the base class's close step first, then removes the overlay put up in
        // initParamsAndView.
        ViewUtils.dismissOverlay(this);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Overwrites whatever ARouter injection stored with the raw intent extra, which is null
        // when the key is absent.
        fund_id = getIntent().getStringExtra("fund_id");

        // The adapter starts empty. Registering this activity as its load-more listener is what
        // routes scroll-to-end events to onLoadMoreRequested.
        mFundNetValueAdapter = new FundNetValueAdapter(null);
        mFundNetValueAdapter.setLoadMoreView(new LoadEndFooter());
        mFundNetValueAdapter.setOnLoadMoreListener(this, mRecyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mFundNetValueAdapter);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_E3E3E3)
                .sizeResId(R.dimen.item_default_divider_height)
                .marginResId(R.dimen.item_default_divider_margin_left, R.dimen.item_default_divider_margin_right)
                .build());

        // The overlay covers mContainer until closeLoading dismisses it or showError replaces it.
        ViewUtils.showOverlay(this, mContainer, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("基金净值").setLeftImageButtonVisibility(View.VISIBLE).setRightButtonEnabled(View.GONE);
    }

    @Override
    public boolean isRefreshable() {
        // Returns true so the base class treats this screen as refreshable.
        return true;
    }

    @Override
    public void loadDataFromRemote(boolean refresh) {
        if (refresh) {
            // A refresh always ends at the current day, formatted as yyyy-MM-dd to match the
            // paging dates.
            String end = DateUtils2.formatTimestamp("yyyy-MM-dd", System.currentTimeMillis());
            mPresenter.loadFundNetValue(refresh, fund_id, end);
        } else {
            // page further back, starting from the day of the last loaded item
            int size = mFundNetValueAdapter.getData().size();
            // Precondition: the adapter holds at least one row. With empty data, size - 1 is -1
            // and get throws IndexOutOfBoundsException.
            FundNetValueBean fundNavBean = mFundNetValueAdapter.getData().get(size - 1);
            // The last row's day is parsed and reformatted as yyyy-MM-dd, so the next request ends
            // where the shown list ends.
            java.util.Date day = DateUtils2.parseIso(fundNavBean.getDay());
            String end = DateUtils2.formatDate("yyyy-MM-dd", day);
            mPresenter.loadFundNetValue(refresh, fund_id, end);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The base handler runs first, then the older page is requested.
        super.onLoadMoreRequested();
        loadDataFromRemote(false);
    }

    @Override
    public void showError() {
        // Replaces the list area with a network prompt overlay.
        ViewUtils.showOverlay(this, mContainer, R.drawable.no_network, R.string.prompt_check_network);
    }

    @Override
    public void setData(boolean refresh, List<FundNetValueBean> data) {
        // Stops the refresh indicator before the data arrives in the adapter.
        setRefreshing(false);
        // The refresh flag goes to the adapter's own notifyDataSetChanged overload along with the
        // new batch.
        mFundNetValueAdapter.notifyDataSetChanged(data, refresh);
        // Precondition: data is non-null, or size() throws. The batch size is handed to the base
        // class with the adapter.
        loadMoreComplete(mFundNetValueAdapter, data.size());
    }

}
