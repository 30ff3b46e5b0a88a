/*
 * Shows discussion posts for one fund as a paged list. The fund id, fund name and is_show_all flag
 * come in as arguments read in onCreate. initParamsAndView sets up an empty adapter under a
 * loading overlay, and loadDataFromRemote asks FundDiscussionPresenter for a page that starts
 * after the items already loaded. The presenter replies through setData, which fills the adapter,
 * ends the load-more state and removes the overlay. With isShowAll false, pages hold 5 items and
 * load-more is turned off, so the list stays a short preview. Its tv_bottom view opens the
 * "/fund/discussion" route with the same id and name.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.domain.network.ProductInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.presenter.fund.FundDiscussionContract;
import com.aldator.talicaiclient.ui.fund.adapter.FundDiscussionAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.fund.presenter.FundDiscussionPresenter;
import app.loadmore.LoadEndFooter;
import app.util2.LinkRouter;
import app.util2.ViewUtils;

import java.util.List;

public class FundDiscussionFragment extends BaseFragment<FundDiscussionPresenter> implements FundDiscussionContract.View {


    /**
     * These keys serve both as argument keys and as the extra names passed to the
     * "/fund/discussion" route.
     */
    public static final String ARG_PARAM1 = "fund_id";
    public static final String ARG_PARAM2 = "fund_name";
    private static final String ARG_PARAM3 = "is_show_all";
    private String fund_id;
    private String fund_name;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    private FundDiscussionAdapter mDiscussionAdapter;
    private boolean isShowAll;

    public FundDiscussionFragment() {
    }

    /**
     * Passes isShowAll true, giving 20 items per request with load-more left on.
     */
    public static FundDiscussionFragment newInstance(String param1, String param2) {
        return newInstance(param1,param2,true);
    }

    public static FundDiscussionFragment newInstance(String param1, String param2,boolean isShowAll) {
        FundDiscussionFragment fragment = new FundDiscussionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putBoolean(ARG_PARAM3, isShowAll);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Replaces the name after creation; the tv_bottom click forwards whatever value is held here.
     */
    public void setFund_name(String fund_name) {
        this.fund_name = fund_name;
    }

    @Override
    public void closeLoading() {
        super.closeLoading();
        // Also removes the overlay keyed by this class's simple name, the same key used in
        // initParamsAndView and setData.
        ViewUtils.dismissOverlayByName(this.getClass().getSimpleName());
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        ViewUtils.showOverlayByName(this.getClass().getSimpleName(), mRecyclerView, R.drawable.anim_loading, R.string.loading);
        // The adapter starts with no data and a count of 0; setData supplies the items and the
        // total later.
        mDiscussionAdapter = new FundDiscussionAdapter(null,0,isShowAll);
        mDiscussionAdapter.setLoadMoreView(new LoadEndFooter());
        mDiscussionAdapter.setOnLoadMoreListener(this,mRecyclerView);
        mRecyclerView.setAdapter(mDiscussionAdapter);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        HorizontalDividerItemDecoration.Builder dividerBuilder = new HorizontalDividerItemDecoration.Builder(getActivity());
        dividerBuilder.colorResId(R.color.color_DDDDDD);
        dividerBuilder.sizeResId(R.dimen.item_default_divider_height);
        mRecyclerView.addItemDecoration(dividerBuilder.build());
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_bottom) {
                    ARouter.getInstance().build("/fund/discussion")
                            .withString(ARG_PARAM1, fund_id)
                            .withString(ARG_PARAM2, fund_name)
                            .navigation();
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                LinkRouter.handleLink(getActivity(), String.format("post://%d", adapter.getItemId(position -1)), "基金详情页_基金讨论");
            }
        });
    }
    @Override
    public int getLayoutResID() {
        return R.layout.fragment_fund_discussion;
    }

    /**
     * A forced load restarts at offset 0. Otherwise the offset is the number of items already
     * held, e.g. 20 after one full page, so the next request covers items 20 to 39. If the adapter
     * is still null, start keeps its earlier value.
     */
    @Override
    public void loadDataFromRemote(boolean force) {
        if (mDiscussionAdapter != null) {
            start = force ? 0 : mDiscussionAdapter.getData().size();
        }
        mPresenter.loadFundDiscussionList(start, isShowAll?20:5,fund_id);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the id and name stay null and isShowAll stays false, which means
        // preview mode.
        if (getArguments() != null) {
            fund_id = getArguments().getString(ARG_PARAM1);
            fund_name = getArguments().getString(ARG_PARAM2);
            isShowAll = getArguments().getBoolean(ARG_PARAM3);
        }
    }

    @Override
    public void finishPage() {

    }

    @Override
    public void setData(List<ProductInfo> dataList, int total) {
        // This branch builds the adapter with the data and total when no adapter exists yet.
        if (mDiscussionAdapter == null) {
            mDiscussionAdapter = new FundDiscussionAdapter(dataList,total,isShowAll);
            mDiscussionAdapter.setLoadMoreView(new LoadEndFooter());
            mDiscussionAdapter.setOnLoadMoreListener(this,mRecyclerView);
            mRecyclerView.setAdapter(mDiscussionAdapter);
        } else {
            // Otherwise it stores the new total in count and passes the page along with the
            // inherited isRefresh flag.
            mDiscussionAdapter.count = total;
            mDiscussionAdapter.notifyDataSetChanged(dataList,isRefresh);
        }
        // Reports this page's size to the inherited loadMoreComplete.
        loadMoreComplete(mDiscussionAdapter,dataList.size());
        // In preview mode load-more is turned off again after every page, so only the first 5
        // items are ever requested.
        if (!isShowAll)mDiscussionAdapter.setEnableLoadMore(false);
        ViewUtils.dismissOverlayByName(this.getClass().getSimpleName());
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Asks for the next page starting at the current item count.
        loadDataFromRemote(false);
    }
}
