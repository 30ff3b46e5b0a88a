/*
 * Shows a paged list of trade orders for one activity id, optionally limited to due orders, in a
 * pull-to-refresh recycler. onCreate reads the arguments stored by newInstance. loadDataFromRemote
 * asks the presenter for 20 records from the inherited start offset, and the presenter answers
 * through setData, which builds the adapter once and afterwards hands it each new page. An
 * EventBus refresh event reloads the list while the fragment is visible and online, and tapping a
 * row opens the order detail route with that order attached.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.domain.EventType;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.talicaiclient.R;
import app.util2.AppUtils;
import app.util2.ViewUtils;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.presenter.trade.TradingRecordContract;
import presenter.trade.TradingRecordPresenter;
import com.aldator.talicaiclient.ui.trade.adapter.TradingRecordAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TradingRecordFragment extends BaseFragment<TradingRecordPresenter> implements TradingRecordContract.View {

    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;
    /**
     * Created on the first setData call and reused afterwards; null means no page has arrived yet.
     */
    private TradingRecordAdapter mRecordAdapter;
    private boolean only_due;
    private String activity_id;

    /**
     * These argument keys must match the ones onCreate reads back.
     */
    public static TradingRecordFragment newInstance(String activity_id, boolean only_due) {
        TradingRecordFragment fragment = new TradingRecordFragment();
        Bundle args = new Bundle();
        args.putString("activity_id", activity_id);
        args.putBoolean("only_due", only_due);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        //设置默认的状态图
        ViewUtils.showOverlayByName(getClass().getSimpleName() + only_due, mRecyclerView, R.drawable.anim_loading, R.string.loading);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is shifted down by one before the lookup, so a tap at
                // position 1 opens item 0.
                OrderBean orderBean = (OrderBean) adapter.getItem(position - 1);
                ARouter.getInstance().build("/trade/record/detail").withSerializable("order_info", orderBean).navigation();
            }
        });
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean refresh) {
        // The page size is fixed at 20, which the full-page test after setData relies on; the
        // refresh flag is not forwarded, and paging comes from the inherited start value.
        mPresenter.loadUnexpiredRecord(start, 20, activity_id, only_due);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_unexpired_record;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the bus stops delivering events to this
        // fragment once it is destroyed.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing activity_id becomes the empty string, which makes the third adapter
            // argument in setData true.
            activity_id = bundle.getString("activity_id", "");
            only_due = bundle.getBoolean("only_due");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventType eventType) {
        //有网络的情况下才加载并弹出加载..
        if (eventType == EventType.refresh && getUserVisibleHint() && AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
            onRefresh(null);
        }
    }

    @Override
    public void refreshData() {
        loadDataFromRemote(true);
    }

    @Override
    public void setData(List<OrderBean> data) {
        // The loading overlay is removed whatever the result, before the empty layout may take its
        // place.
        ViewUtils.dismissOverlayByName(getClass().getSimpleName() + only_due);
        if (mRecordAdapter == null) {
            mRecordAdapter = new TradingRecordAdapter(data, only_due,TextUtils.isEmpty(activity_id));
            mRecyclerView.setAdapter(mRecordAdapter);
            // Only the first page can show the empty layout; returning here skips
            // onRefreshComplete in that case.
            if (data.isEmpty()) {
                ViewUtils.showInflatedOverlay(getClass().getSimpleName() + only_due, mRecyclerView, R.layout.fragment_save_transation_record_empty);
                return;
            }
        } else {
            // After this branch the total item count decides the second onRefreshComplete
            // argument: 40 items give 40 % 20 == 0, which is true, while 37 give false.
            mRecordAdapter.notifyDataSetChanged(data, isRefresh);
        }
        // a full last page means more records may follow
        mRecyclerView.onRefreshComplete(isRefresh, mRecordAdapter.getItemCount() % 20 == 0);
    }

    @Override
    public void finishPage() {

    }
}
