/*
 * Runs user searches for a keyword and shows the results in a list that loads more when pulled up
 * from the bottom. Unlike the topic search, the adapter is created together with the view, and
 * each result page is written to it directly inside the network callback. getRootView builds the
 * root view once, and it is reused whenever onCreateView runs again.
 */
package com.aldator.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.UserAdapter;
import com.aldator.client.R;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.SearchResult;

import app.api.SearchApi;
import app.network.TypedCallback;
import app.util2.AppLogger;

import java.util.List;

public class SearchUsersFragment extends SearchBaseFragment {

    public PullToRefreshListView usersListView;
    public View rootView;
    public UserAdapter adapter;

    @SuppressLint("ValidFragment")
    public SearchUsersFragment(String query) {
        super(query);
    }

    @Override
    public void doSearch(final String keyword, final boolean refresh) {
        // A search requested before the view exists is dropped.
        if (usersListView == null) {
            return;
        }
        if (mScrollToFirst) {
            usersListView.scrollTo(0, 0);
        }
        // Requests page `page` with 20 users per page.
        SearchApi.searchUsers(page, 20, keyword, new TypedCallback<SearchResult>() {

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                closePromtView();
                if (error != null) {
                    AppLogger.log(error.getMessage());
                }
                // Only a fresh search shows the empty state; a failed load-more leaves existing
                // rows in place.
                if (refresh) {
                    showNoData();
                }
            }

            @Override
            public void onFinish() {
                // Ends the pull-up spinner when the request finishes, besides the explicit calls
                // in onSuccess.
                usersListView.onRefreshComplete();
            }

            @Override
            public void onSuccess(int statusCode, SearchResult object) {
                closePromtView();
                boolean isSuccessed = false;
                if (object != null && object.getUsers() != null && object.getUsers().size() >= 0) {
                    // A refresh with no users shows the empty state; a load-more with no users is
                    // appended as an empty page.
                    if (!refresh || object.getUsers().size() != 0) {
                        isSuccessed = true;
                        List<UserInfoExt> items = UserInfoExt.convert(object.getUsers());
                        if (refresh) {
                            // A fresh search replaces the rows and resets the list status; a
                            // load-more appends. Example: 20 shown plus a page of 20 gives 40.
                            adapter.replaceDataAndNotify(items);
                            resetListViewStatus(usersListView);
                        } else {
                            adapter.addDataAndNotify(items);
                            usersListView.onRefreshComplete();
                        }
                        // The refresh mode follows the size of this page, not the total row count.
                        changeRefreshMode(usersListView, no_data_footer, items, 0, 0);
                    } else {
                        showNoData();
                    }
                } else {
                    if (refresh) {
                        showNoData();
                    }
                }
                // Logs the outcome; a refresh that found zero users counts as unsuccessful.
                track(pageSource, keyword, "用户", isSuccessed);
            }

        });
    }

    public SearchUsersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = getRootView(inflater);
        } else {
            // A reused view may still belong to the old container, and a view can have only one
            // parent, so it is detached before being returned.
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null) {
                p.removeView(rootView);
            }
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public View getStubView() {
        return usersListView;
    }

    @Override
    public int getCurrentCount() {
        return adapter.getCount();
    }

    /**
     * Creating the adapter here, with the query and page source, means getCurrentCount has an
     * adapter as soon as the view exists. Only pulling from the bottom is enabled.
     */
    public View getRootView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_search_users, null, false);
        usersListView = (PullToRefreshListView) rootView.findViewById(R.id.search_user_listView);
        tv_empty_view = (TextView) rootView.findViewById(R.id.tv_empty_view);
        adapter = new UserAdapter(getActivity(), query, pageSource);
        usersListView.setAdapter(adapter);
        usersListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        usersListView.setOnRefreshListener(this);
        return rootView;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        search(false);
    }

}
