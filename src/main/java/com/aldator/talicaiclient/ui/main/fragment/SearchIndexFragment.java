/*
 * Displays the combined keyword search results through SearchPresenter, acting as the view side of
 * BaseSearchContract. newInstance stores the keyword, order and page source as arguments, which
 * onCreate reads back. initParamsAndView builds the adapter with a load-more footer and a
 * tab-switching click listener. A refresh from loadDataFromRemote(true) or searchWords calls
 * searchData. The presenter answers through setResultData, which toggles the empty view and hands
 * the list and total to the adapter and the load-more footer. Paging goes through
 * onLoadMoreRequested, which sends the adapter's current data to loadPostsData.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.SearchResultBean;
import com.aldator.talicaiclient.model.bean.SearchResultSectionBean;
import com.aldator.talicaiclient.presenter.main.BaseSearchContract;
import com.aldator.talicaiclient.ui.main.activity.SearchNewActivity;
import com.aldator.talicaiclient.ui.main.adapter.SearchIndexAdapter;

import app.loadmore.LoadEndFooter;
import app.presenter.main.SearchPresenter;
import app.util2.ViewUtils;

import java.util.List;

public class SearchIndexFragment extends BaseFragment<SearchPresenter> implements BaseSearchContract.V {

    /**
     * These keys are shared by newInstance and onCreate, so a change must be made in both places.
     */
    private static final String ARG_KEYWORD = "keyword";
    private static final String ARG_PAGESOURCE = "pagesource";
    private static final String ARG_ORDRRBY = "orderby";

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty_view)
    public TextView tvEmptyView;

    private SearchIndexAdapter mSearchIndexAdapter;
    private String mKeyword;
    private String mPageSource;
    /**
     * Read with Bundle.getInt, so the value is 0 when the argument is absent.
     */
    private int mOrderBy;

    public static SearchIndexFragment newInstance(String keyword, int orderby, String pageSource) {
        SearchIndexFragment fragment = new SearchIndexFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEYWORD, keyword);
        args.putString(ARG_PAGESOURCE, pageSource);
        args.putInt(ARG_ORDRRBY, orderby);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_search_index;
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {

        // The adapter starts with no data and takes mPageSource, which relies on onCreate having
        // read the arguments first.
        mSearchIndexAdapter = new SearchIndexAdapter(null, mPageSource);
        mSearchIndexAdapter.setLoadMoreView(new LoadEndFooter());
        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMoreRequested.
        mSearchIndexAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mSearchIndexAdapter);
        //点击跳转
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped child's view type picks a tab in the host: 2 opens tab 1, 3 opens tab
                // 4, 6 opens tab 2, and any other type does nothing. The cast requires the host
                // activity to be a SearchNewActivity.
                int type = adapter.getItemViewType(position);
                switch (type) {
                    case 2:
                        ((SearchNewActivity) mActivity).setCurrentTab(1);
                        break;
                    case 3:
                        ((SearchNewActivity) mActivity).setCurrentTab(4);
                        break;
                    case 6:
                        ((SearchNewActivity) mActivity).setCurrentTab(2);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.getItem(position);
            }
        });

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // Only refresh requests query here; later pages come through onLoadMoreRequested.
        if (isRefresh) {
            mPresenter.searchData(mKeyword, mOrderBy, start, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mKeyword = getArguments().getString(ARG_KEYWORD);
            mPageSource = getArguments().getString(ARG_PAGESOURCE);
            mOrderBy = getArguments().getInt(ARG_ORDRRBY);
            // A missing or empty page source falls back to the default label "首页".
            if (TextUtils.isEmpty(mPageSource)) {
                mPageSource = "首页";
            }
        }
    }

    @Override
    public void setResultData(List<SearchResultBean> list, int total, boolean isRefresh) {
        // The empty view is hidden first and shown again only for a refresh with a null or empty
        // list. A load-more page with no items leaves the existing list showing.
        tvEmptyView.setVisibility(View.GONE);
        if (isRefresh) {
            if (list == null || list.size() == 0) {
                tvEmptyView.setVisibility(View.VISIBLE);
            }
            // Only on refresh is the overlay dismissed and the keyword passed to the adapter. A
            // load-more page instead calls setRefresh(false) on the adapter.
            ViewUtils.dismissOverlayDelayed(mActivity, mActivity.getClass());
            mSearchIndexAdapter.setKeyword(mKeyword);
        } else {
            mSearchIndexAdapter.setRefresh(false);
        }
        notifyDataSetChanged(list, total);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Sends the items already loaded in the adapter, together with the inherited isRefresh
        // flag, so the presenter can work out the next page.
        mPresenter.loadPostsData(mKeyword, mOrderBy, mSearchIndexAdapter.getData(), isRefresh);
    }

    @Override
    public void setSectionResultData(List<SearchResultSectionBean> resultBeans, int total, boolean isRefresh) {

    }

    public void searchWords(String keyWord, int orderby, boolean echoLoad) {
        // Ignores calls made before the views are bound or after unbind has nulled them.
        if (mRecyclerView == null) {
            return;
        }
        // Always forces a refresh. The scroll is reset only for a new keyword, so the same keyword
        // with a new order keeps its scroll position.
        isRefresh = true;
        boolean equals = TextUtils.equals(mKeyword, keyWord);
        if (!equals) {
            mRecyclerView.scrollToPosition(0);
        }
        mKeyword = keyWord;
        mOrderBy = orderby;
        mPresenter.searchData(mKeyword, mOrderBy, start, isRefresh);
    }

    private void notifyDataSetChanged(List<SearchResultBean> list, int total) {
        // The adapter's choice between replacing and appending follows the fragment's isRefresh
        // field. loadMoreComplete then sets the footer state from total.
        mSearchIndexAdapter.notifyDataSetChanged(list, isRefresh);
        loadMoreComplete(mSearchIndexAdapter, total);
    }

}
