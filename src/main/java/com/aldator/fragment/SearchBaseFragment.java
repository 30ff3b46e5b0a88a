/*
 * Base for the keyword search tabs, each of which pages through results in a pull-to-refresh list.
 * searchWords stores the query and posts a search; search then resets or advances the page field
 * inherited from BaseFragment and hands off to the subclass's doSearch, which fetches results and
 * fills the list. changeRefreshMode uses the size of each received page to decide whether pulling
 * from the end stays enabled and whether a "no data" footer is shown. The loading overlay, the
 * empty text view and the analytics helpers are shared; tv_empty_view and no_data_footer must be
 * assigned before the prompt and footer methods can act on them.
 */
package com.aldator.fragment;
import app.core.analytics.Analytics;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.client.R;

import app.util2.AppLogger;
import app.util2.ViewUtils;

import java.util.List;

public abstract class SearchBaseFragment extends BaseFragment {
    public String query;
    /**
     * True when the latest searchWords call changed the query; doSearch implementations read it to
     * scroll the list back to the top.
     */
    public boolean mScrollToFirst;
    /**
     * Inflated once in onCreateView and reused, so the footer that changeRefreshMode adds is the
     * same instance that resetListViewStatus later removes.
     */
    public View no_data_footer;
    /**
     * Sent as the "position_search" value in both track overloads.
     */
    public String pageSource;
    /**
     * Shown by showNoData and hidden by closePromtView; both check it for null because subclasses
     * assign it only once their view is built.
     */
    public TextView tv_empty_view;

    public SearchBaseFragment() {
    }

    public SearchBaseFragment(String pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * search(false) stores this value in page, so after one full page of 20 the next request
     * carries 20 rather than a page index of 1.
     */
    public abstract int getCurrentCount();

    /**
     * clearDataSet true means the results replace the list; false means they are appended to it.
     */
    public abstract void doSearch(String query, boolean clearDataSet);

    /**
     * The view that showLoading draws its overlay over.
     */
    public abstract View getStubView();

    /**
     * Sets the paging state from the page just received. For example, a pageSize of 0 becomes 20;
     * a page of 7 items then counts as short, so Mode.BOTH drops to PULL_FROM_START, PULL_FROM_END
     * drops to DISABLED, and the footer is added. A page of 20 or more switches back to
     * PULL_FROM_END and removes the footer.
     */
    @Override
    public void changeRefreshMode(PullToRefreshListView pullToRefreshListView, View footerView, List<?> dataList, int pageSize, int pageCount) {
        // With no list or no data, the mode and footer are left unchanged.
        if (pullToRefreshListView == null || dataList == null) {
            return;
        }
        if (pageSize <= 0) {
            pageSize = 20;
        }
        int stringId = R.string.prompt_no_data_search;
        // Each call shown here passes 0 for pageCount, so the "no more data" text is the one used.
        if (pageCount <= 0) {
            stringId = R.string.prompt_no_more_data;
        }
        View no_data = footerView;
        // A new footer is inflated only when the caller passes none; the subclasses pass
        // no_data_footer, so adding and removing act on the same view.
        if (no_data == null) {
            no_data = getActivity().getLayoutInflater().inflate(R.layout.no_data, null);
        }
        TextView textView = (TextView) no_data.findViewById(R.id.tv_no_data);
        // A short page means there is nothing more to load.
        if (dataList.size() < pageSize) {
            if (pullToRefreshListView.getMode() == PullToRefreshBase.Mode.BOTH) {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else if (pullToRefreshListView.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            textView.setText(stringId);
            if (pullToRefreshListView.getRefreshableView().getFooterViewsCount() < 2) {
                pullToRefreshListView.getRefreshableView().addFooterView(no_data, null, false);
            }
        } else {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            // Any exception from the removal is ignored; the mode has already been switched to
            // PULL_FROM_END.
            try {
                pullToRefreshListView.getRefreshableView().removeFooterView(no_data);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fresh searches through this overload always show the loading overlay.
     */
    public void search(boolean clearDataSet) {
        search(clearDataSet, false);
    }

    public void search(final boolean clearDataSet, final boolean clearFirst) {
        // An empty query only hides the prompts and still calls doSearch, leaving page unchanged
        // and showing no overlay.
        if (TextUtils.isEmpty(query)) {
            closePromtView();
            doSearch(query, clearDataSet);
            return;
        }
        // A fresh search restarts at page 0; clearFirst suppresses the loading overlay.
        if (clearDataSet) {
            page = 0;
            if (!clearFirst) {
                showLoading();
            }
        } else {
            // If getCurrentCount throws, for example because the adapter does not exist yet, page
            // keeps its previous value.
            try {
                page = getCurrentCount();
            } catch (Exception e) {
            }
        }
        doSearch(query, clearDataSet);
    }


    public void searchWords(String query, final boolean clearFirst) {
        // The comparison must run before this.query is overwritten, because it checks the new
        // query against the previous one.
        if (!TextUtils.equals(this.query, query)) {
            mScrollToFirst = true;
        } else {
            mScrollToFirst = false;
        }
        this.query = query;
        // The search is posted with a 5 ms delay on a Handler bound to the calling thread's
        // Looper, so it runs after the current message finishes, and it always runs as a fresh
        // search.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                search(true, clearFirst);
            }
        }, 5);
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * Records a click on a result row, using the current query and pageSource.
     */
    public void track(String category, int position) {
        Analytics.track("SearchResultClick", "category_search", category, "position_search", pageSource
                , "keyword", query, "row", position);
    }

    /**
     * The parameters shadow the fields of the same names, so callers pass pageSource and query
     * explicitly.
     */
    public void track(String pageSource, String query, String category, boolean hasResult) {
        Analytics.track("Search", "category_search",
                category, "position_search", pageSource, "has_result", hasResult, "keyword", query);
    }

    public void showNoData() {
        AppLogger.log(String.format("search-data:%s >>> show nodata...", getClass().getSimpleName()));
        closePromtView();
        if (tv_empty_view != null) {
            tv_empty_view.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading() {
        AppLogger.log(String.format("search-data:%s >>> show loading...", getClass().getSimpleName()));
        // The overlay is keyed by the concrete class, which is the same key closePromtView uses
        // when it dismisses the overlay.
        ViewUtils.showOverlayForClass(getClass(), getStubView(), R.drawable.anim_loading, R.string.prompt_loading);
    }

    public void closePromtView() {
        if (tv_empty_view != null) {
            tv_empty_view.setVisibility(View.GONE);
        }
        // The empty view is hidden even when the fragment is detached, but dismissing the overlay
        // needs the activity, so that step is skipped without one.
        if (getActivity() == null) {
            return;
        }
        AppLogger.log(String.format("search-data:%s >>> close view...", getClass().getSimpleName()));
        ViewUtils.dismissOverlayDelayed(getActivity(), getClass());
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * Returns the list to load-more mode and removes the shared footer; any failure in either step
     * is ignored.
     */
    public void resetListViewStatus(PullToRefreshListView listView) {
        try {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            listView.getRefreshableView().removeFooterView(no_data_footer);
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept across view recreation, so changeRefreshMode and resetListViewStatus keep working
        // with the same footer instance.
        if (no_data_footer == null) {
            no_data_footer = inflater.inflate(R.layout.no_data, null);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
