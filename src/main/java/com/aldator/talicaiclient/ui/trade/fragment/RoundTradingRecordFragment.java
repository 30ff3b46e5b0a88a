/*
 * Shows the trade records of one activity round, loaded 20 at a time, with pulling from the list's
 * end asking for more. onCreate reads the activity id, the only-due flag and the round number from
 * the arguments, then registers for EventBus events that onDestroy later unregisters.
 * initParamsAndView shows a loading overlay keyed by class name plus flag, and loadDataFromRemote
 * requests a page from offset start. setData builds the adapter on the first result and updates it
 * afterward. A refresh event reloads the page only while it is visible and the network is
 * connected, and tapping a row opens the record detail route with that order.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.os.Bundle;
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
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.presenter.trade.RoundTradingRecordContract;
import com.aldator.talicaiclient.ui.trade.adapter.RoundTradingRecordAdapter;

import de.greenrobot.event.EventBus;

import presenter.trade.RoundTradingRecordPresenter;
import app.util2.AppUtils;
import app.util2.ViewUtils;

import java.util.List;

public class RoundTradingRecordFragment extends BaseFragment<RoundTradingRecordPresenter> implements RoundTradingRecordContract.View {

    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;
    private boolean only_due;
    private String activity_id;
    private RoundTradingRecordAdapter mRecordAdapter;
    /**
     * Clamped in onCreate so it is never below 1.
     */
    private int round_no;

    public static RoundTradingRecordFragment newInstance(String activity_id, boolean only_due, int round_no) {
        RoundTradingRecordFragment fragment = new RoundTradingRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activity_id", activity_id);
        bundle.putBoolean("only_due", only_due);
        bundle.putInt("round_no", round_no);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_unexpired_record;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // The overlay name joins the class name and the flag, for example
        // "RoundTradingRecordFragment" + true gives "RoundTradingRecordFragmenttrue"; setData
        // dismisses and shows overlays by the same name, so both flag variants keep separate
        // overlays.
        ViewUtils.showOverlayByName(getClass().getSimpleName() + only_due, mRecyclerView
                , R.drawable.anim_loading, R.string.loading);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The touch position is shifted down by one before the lookup, so position 1 maps
                // to the first order.
                OrderBean orderBean = (OrderBean) adapter.getItem(position - 1);
                ARouter.getInstance().build("/trade/record/detail")
                        .withSerializable("order_info", orderBean)
                        .navigation();
            }
        });
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean remoteLoad) {
        // The page size of 20 is the same number setData uses to decide whether more rows may
        // follow.
        mPresenter.loadUnexpiredRecord(start, 20, activity_id, only_due, round_no);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here must stay paired with the unregister in onDestroy, or the bus would
        // keep delivering events to a destroyed fragment.
        EventBus.getDefault().register(this);
        Bundle argument = getArguments();
        if (argument != null) {
            activity_id = argument.getString("activity_id", "");
            only_due = argument.getBoolean("only_due");
            round_no = argument.getInt("round_no");
            // A missing, zero or negative round becomes 1; for example, getInt with no value gives
            // 0, which becomes 1.
            round_no = round_no <= 0 ? 1 : round_no;
        }
    }

    @Override
    public void finishPage() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventType type) {
        // The visibility check keeps fragments that are not on screen from reloading on every
        // refresh event.
        if (type == EventType.refresh && getUserVisibleHint()) {
            if (AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
                onRefresh(null);
            }
        }
    }

    @Override
    public void setData(List<OrderBean> list) {
        ViewUtils.dismissOverlayByName(getClass().getSimpleName() + only_due);
        // The first result creates the adapter; if that result is empty, the empty overlay is
        // shown and the method returns before onRefreshComplete.
        if (mRecordAdapter == null) {
            mRecordAdapter = new RoundTradingRecordAdapter(list, only_due, round_no);
            mRecyclerView.setAdapter(mRecordAdapter);
            if (list.isEmpty()) {
                ViewUtils.showInflatedOverlay(getClass().getSimpleName() + only_due, mRecyclerView, R.layout.fragment_save_transation_record_empty);
                return;
            }
        } else {
            mRecordAdapter.notifyDataSetChanged(list, isRefresh);
        }
        // More is assumed to remain when the item count is a multiple of 20: 40 items pass true,
        // while 37 pass false.
        mRecyclerView.onRefreshComplete(isRefresh, mRecordAdapter.getItemCount() % 20 == 0);
    }
}
