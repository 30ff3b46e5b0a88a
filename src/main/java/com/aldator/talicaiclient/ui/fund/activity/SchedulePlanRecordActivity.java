/*
 * Routed screen that lists the fixed-investment plan records of one fund, whose code arrives as
 * the "fund_code" intent extra. initParamsAndView sets up a list that loads more pages from its
 * end and shows a loading overlay. loadDataFromRemote asks the presenter for records from the
 * inherited start offset. The presenter answers through setRecordData, which builds or updates the
 * adapter, tells the list whether more pages may follow, and then either removes the overlay or
 * replaces it with an empty-state prompt. Tapping a row opens that plan's detail page.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.FundSchemaBean;
import com.aldator.talicaiclient.presenter.fund.SchedulePlanRecordContract;
import com.aldator.talicaiclient.ui.fund.adapter.SchedulePlanRecordAdapter;

import app.fund.presenter.SchedulePlanRecordPresenter;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

import java.util.List;

@Route(path = "/fund/schedule_plan_record")
public class SchedulePlanRecordActivity extends BaseActivity<SchedulePlanRecordPresenter> implements SchedulePlanRecordContract.View {


    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;

    private SchedulePlanRecordAdapter mSchedulePlanRecordAdapter;
    /**
     * Read once in initParamsAndView and passed unchanged to every presenter request. It is null
     * if the extra is missing.
     */
    private String fund_code;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_schedule_plan_record;
    }

    @Override
    public void initParamsAndView() {
        fund_code = getIntent().getStringExtra("fund_code");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Only pulling at the end of the list is enabled on the list itself.
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The touched position is shifted down by one before the item lookup, so a tap at
                // position 3 opens the plan of item 2. The second argument is an empty string.
                RouteNavigator.openFundScheduleDetail(((FundSchemaBean) adapter.getItem(position - 1)).getAip_id(), "");
            }
        });
        // Stays up until setRecordData dismisses it or swaps it for the no-content prompt.
        ViewUtils.showOverlay(mContext, mRecyclerView, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("定投计划")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.INVISIBLE);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // mPresenter and start are inherited. The same call serves refresh and load-more, and
        // isRefresh is not passed to the presenter.
        mPresenter.loadRecordList(fund_code, start);
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void setRecordData(List<FundSchemaBean> records) {
        setRefreshing(false);
        // The first batch creates the adapter. Later batches go through notifyDataSetChanged
        // together with the inherited isRefresh flag.
        if (mSchedulePlanRecordAdapter == null) {
            mSchedulePlanRecordAdapter = new SchedulePlanRecordAdapter(records);
            mRecyclerView.setAdapter(mSchedulePlanRecordAdapter);
        } else {
            mSchedulePlanRecordAdapter.notifyDataSetChanged(records, isRefresh);
        }

        // A batch of 20 or more tells the list that more may follow. For example, 20 records keeps
        // load-more open and 7 records closes it, so 20 acts as the page size.
        mRecyclerView.onRefreshComplete(isRefresh, records.size() >= 20);

        // Uses the adapter's total count rather than this batch. An empty load-more page after
        // earlier rows therefore does not show the empty prompt.
        if (mSchedulePlanRecordAdapter.getItemCount() == 0) {
            ViewUtils.showOverlay(mContext, mRecyclerView, R.drawable.no_content, R.string.prompt_no_schedule_plan);
        } else {
            ViewUtils.dismissOverlay(mContext);
        }
    }
}
