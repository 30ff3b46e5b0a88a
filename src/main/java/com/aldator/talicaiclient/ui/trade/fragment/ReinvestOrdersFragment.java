/*
 * Shows a paged list of reinvest-related orders, and a boolean fixed at creation picks one of two
 * server lists (type 1 when true, 2 when false) and the matching empty-page text. newInstance
 * stores the flag in the arguments and initParamsAndView reads it back, then builds the adapter
 * with an empty view and a load-more footer. loadDataFromRemote asks the presenter for rows from
 * offset start. The presenter answers through setPageData, which appends or replaces rows.
 * onLoadMoreRequested moves start to the current row count, refreshPage resets it to zero, and
 * tapping a row opens reinvest management for that order.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.presenter.trade.ReinvestOrdersContract;
import com.aldator.talicaiclient.ui.trade.adapter.ReinvestOrderAdapter;

import presenter.trade.ReinvestOrdersPresenter;
import app.loadmore.LoadEndFooter;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

import java.util.List;

public class ReinvestOrdersFragment extends BaseFragment<ReinvestOrdersPresenter> implements ReinvestOrdersContract.V {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_container)
    public LinearLayout ll_container;

    private ReinvestOrderAdapter mAdapter;
    /**
     * Read from the arguments in initParamsAndView, so it is only valid from then on; it also
     * decides whether closeLoading dismisses the activity overlay.
     */
    private boolean isCanSet;

    /**
     * The "isCanSet" key must match the one read in initParamsAndView; a fragment built without
     * this factory has no arguments to read there.
     */
    public static ReinvestOrdersFragment newInstance(boolean isCanSet) {

        ReinvestOrdersFragment fragment = new ReinvestOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCanSet", isCanSet);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_reinvest_orders;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        isCanSet = getArguments().getBoolean("isCanSet");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data, and rows arrive only through setPageData.
        mAdapter = new ReinvestOrderAdapter(null);
        View noContentView = View.inflate(getContext(), R.layout.empty_page_text_message, null);
        TextView tv_message = noContentView.findViewById(R.id.tv_message);
        tv_message.setText(isCanSet ? "暂无可续投服务" : "暂无设置续投的服务");
        mAdapter.setEmptyView(noContentView);
        // Makes the adapter ask for the next page ahead of the list's end, using 15 as the
        // look-ahead count.
        mAdapter.setPreLoadNumber(15);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new LoadEndFooter());
        // The fragment itself is the load-more listener, so scrolling near the end reaches
        // onLoadMoreRequested below.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The row is cast to OrderBean, and its reinvest info supplies the product config
                // id passed with the order id.
                OrderBean mData = (OrderBean) adapter.getItem(i);
                RouteNavigator.openReinvestManage(mData.getId_(),mData.getReinvest_info().getProduct_config_id());
            }
        });
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean remoteLoad) {
        // The second argument selects the server list: 1 for the settable list, 2 for the
        // already-set list.
        mPresenter.getOrders(start, isCanSet ? 1 : 2);
    }

    @Override
    public void setPageData(List<OrderBean> list) {
        if(mAdapter != null){
            loadMoreComplete(mAdapter,list.size());
            mAdapter.notifyDataSetChanged(list, isRefresh);
            // A first page shorter than six rows ends paging at once; for example, 4 rows at start
            // 0 call loadMoreEnd(true) so no further page is requested.
            if (start == 0 && list.size() < 6) {
                mAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void closeLoading() {
        super.closeLoading();
        // Only the settable variant has an activity overlay to dismiss here.
        if (isCanSet) {
            ViewUtils.dismissOverlay(getActivity());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // The next offset equals the rows already held; with 20 rows loaded, the request starts at
        // 20.
        start = mAdapter.getData().size();
        loadDataFromRemote(isRefresh);
    }

    @Override
    public void refreshPage() {
        // Resetting the offset and marking a refresh make setPageData replace the list instead of
        // appending to it.
        start = 0;
        isRefresh = true;
        loadDataFromRemote(true);
    }
}
