/*
 * Fund search tab built on SearchBaseFragment. doSearch requests 20 funds at the current page, and
 * the response is posted as a FundEvent on the default EventBus. onEventMainThread, registered in
 * onCreateView, creates the adapter on the first event and replaces or appends items on later
 * events, then updates the paging state. onFinish ends the pull-to-refresh animation for the
 * request.
 */
package com.aldator.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.SearchFundsAdapter;
import com.aldator.client.R;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.FundSearchResult;
import com.aldator.domain.network.SearchResult;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.SearchApi;
import app.util2.AppLogger;

import java.util.List;

public class SearchFundsFragment extends SearchBaseFragment {
    public View rootView;
    public PullToRefreshListView fundsListView;

    /**
     * Stays null until the first FundEvent arrives, so getCurrentCount throws before then and
     * search falls back to the previous page.
     */
    public SearchFundsAdapter adapter;

    public SearchFundsFragment() {
    }

    @SuppressLint("ValidFragment")
    public SearchFundsFragment(String pageSource) {
        super(pageSource);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        search(false);
    }

    @Override
    public int getCurrentCount() {
        return adapter.getCount();
    }


    @Override
    public void doSearch(final String query, final boolean clearDataSet) {
        // Before the view is built there is no list to fill, so no request is sent.
        if (fundsListView == null) return;
        if (mScrollToFirst) {
            fundsListView.scrollTo(0, 0);
        }
        SearchApi.searchFunds(page, 20, query, new TypedCallback<SearchResult>() {

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                closePromtView();
                if (error != null) {
                    AppLogger.log(error.getMessage());
                }
                if (clearDataSet) {
                    showNoData();
                }
            }

            @Override
            public void onFinish() {
                // Ends the refresh indicator here, so neither onSuccess nor onFailure needs to.
                fundsListView.onRefreshComplete();
            }

            @Override
            public void onSuccess(int statusCode, final SearchResult response) {
                boolean hasResult = false;
                // The size check holds for any list, so only a null data list takes the else
                // branch.
                if (response.getData() != null && response.getData().size() >= 0) {
                    closePromtView();
                    // An empty page on a fresh search shows the empty view. An empty page while
                    // appending is still posted and counted as a result, and changeRefreshMode
                    // then sees 0 < 20 and stops further loading.
                    if (clearDataSet && response.getData().size() == 0) {
                        showNoData();
                    } else {
                        hasResult = true;
                        EventBus.getDefault().post(new FundEvent(response.getData(), clearDataSet));
                    }
                } else {
                    if (clearDataSet) {
                        showNoData();
                    }
                }
                track(pageSource, query, "基金", hasResult);
            }
        });
    }

    /**
     * The constructor takes the list first and the flag second, the reverse of CourseEvent.
     */
    public class FundEvent {
        public List<FundSearchResult> funds;
        public boolean replace;

        public FundEvent(List<FundSearchResult> funds, boolean replace) {
            this.funds = funds;
            this.replace = replace;
        }
    }

    /**
     * No adapter is attached here; onEventMainThread creates one on the first result.
     */
    public void initRootView() {
        tv_empty_view = (TextView) rootView.findViewById(R.id.tv_empty_view);

        fundsListView = (PullToRefreshListView) rootView.findViewById(R.id.search_post_listView);
        fundsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        fundsListView.setOnRefreshListener(this);
        fundsListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (SCROLL_STATE_TOUCH_SCROLL == scrollState || SCROLL_STATE_FLING == scrollState) {
                    hideSoftInput(view);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_posts, null, false);
            initRootView();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        EventBus.getDefault().register(this);
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * The first event builds the adapter directly from the received list and attaches it. Later
     * events either replace the list or append to the adapter's own list before notifying.
     */
    public void onEventMainThread(FundEvent event) {
        if (adapter == null) {
            adapter = new SearchFundsAdapter(getActivity(), event.funds, query, pageSource);
            fundsListView.setAdapter(adapter);
        } else {
            if (event.replace) {
                adapter.setItemList(event.funds);
            } else {
                adapter.getItemList().addAll(event.funds);
            }
            adapter.notifyDataSetChanged();
            fundsListView.onRefreshComplete();
        }
        adapter.setCurrentQuery(query);
        // Paging is judged on the page just received, not on the total held by the adapter.
        changeRefreshMode(fundsListView, no_data_footer, event.funds, 0, 0);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public View getStubView() {
        // The loading overlay is drawn over the results list.
        return fundsListView;
    }
}
