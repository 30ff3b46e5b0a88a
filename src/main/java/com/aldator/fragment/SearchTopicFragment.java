/*
 * Runs topic searches for a keyword and shows the results in a list that loads more when pulled up
 * from the bottom. doSearch requests one page of 20 topics. A successful page is not written to
 * the adapter inside the callback; it is posted as a TopicListEvent on EventBus, and
 * onEventMainThread creates or updates the adapter. The root view is inflated once and reused when
 * the view is rebuilt. The fragment registers on EventBus in onCreateView and unregisters in
 * onDestroy. Clicking a row opens the topic by its row id and records analytics.
 */
package com.aldator.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.TopicGroupAdapter;
import com.aldator.client.R;
import com.aldator.domain.gen.TopicInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.SearchResult;

import de.greenrobot.event.EventBus;

import app.api.SearchApi;
import app.network.TypedCallback;
import app.util2.AppLogger;
import app.util2.LinkRouter;

import java.util.List;

public class SearchTopicFragment extends SearchBaseFragment implements AdapterView.OnItemClickListener, TopicGroupAdapter.DataChangeListener {
    public PullToRefreshListView postsListView;
    public View rootView;
    public TopicGroupAdapter adapter;

    @SuppressLint("ValidFragment")
    public SearchTopicFragment(String query) {
        super(query);
    }

    @Override
    public void doSearch(final String keyword, final boolean refresh) {
        // The list exists only after onCreateView has run, so a search requested before that is
        // dropped, not queued.
        if (postsListView == null) {
            return;
        }
        if (mScrollToFirst) {
            postsListView.scrollTo(0 ,0);
        }
        SearchApi.searchTopics(page, 20, keyword, -1, new TypedCallback<SearchResult>() {

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                closePromtView();
                if(error != null) {
                    AppLogger.log(error.getMessage());
                }
                // Only a fresh search shows the empty state; a failed load-more keeps the rows
                // already shown.
                if (refresh) {
                    showNoData();
                }
                // Stops the pull-up spinner after a failure so the list can be pulled again.
                postsListView.onRefreshComplete();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, SearchResult object) {
                boolean isSuccessed = false;
                if (object != null && object.getTopics() != null && object.getTopics().size() >= 0) {
                    closePromtView();
                    // A refresh with zero topics means nothing matched and shows the empty state.
                    // A load-more with zero topics is still posted, and reaches changeRefreshMode
                    // with an empty list.
                    if (!refresh || object.getTopics().size() != 0) {
                        isSuccessed = true;
                        List<TopicInfoExt> items = TopicInfoExt.convert(object.getTopics());
                        // The refresh flag becomes the event's replace flag, so a refresh swaps
                        // the rows and a load-more appends them.
                        EventBus.getDefault().post(new TopicListEvent(items, refresh));
                    } else {
                        showNoData();
                    }
                } else {
                    if (refresh) {
                        showNoData();
                    }
                }
                // After a posted page, the event handler completes the refresh instead. Example: a
                // refresh returning 0 topics leaves isSuccessed false and completes here.
                if (!isSuccessed) {
                    postsListView.onRefreshComplete();
                }
                // Reports page source, keyword and outcome; a refresh that found nothing counts as
                // unsuccessful.
                track(pageSource, keyword, "话题", isSuccessed);
            }

        });
    }

    public SearchTopicFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates only on the first call; later calls reuse the same view and its list state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_posts, null, false);
            initRootView();
        } else {
            // A reused view may still be attached to the previous container, and Android does not
            // let a view have two parents, so it is detached first.
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null) {
                p.removeView(rootView);
            }
        }
        // onCreateView can run again for the same instance, so registration is guarded to happen
        // once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void initRootView() {
        tv_empty_view = (TextView) rootView.findViewById(R.id.tv_empty_view);
        postsListView = (PullToRefreshListView) rootView.findViewById(R.id.search_post_listView);
        // Only pulling from the bottom is enabled, which triggers onPullUpToRefresh.
        postsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        postsListView.setOnRefreshListener(this);
        postsListView.getRefreshableView().setOnItemClickListener(this);
        postsListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the keyboard as soon as the list is dragged or flung.
                if (SCROLL_STATE_TOUCH_SCROLL == scrollState || SCROLL_STATE_FLING == scrollState) {
                    hideSoftInput(view);
                }
            }

            @Override
            public void onScroll(AbsListView view, int visibleItem, int visibleCount, int total) {
            }

        });
    }

    @Override
    public View getStubView() {
        return postsListView;
    }

    @Override
    public int getCurrentCount() {
        return adapter.getCount();
    }

    /**
     * EventBus calls onEventMainThread on the main thread. The first event creates the adapter
     * from its items; later events replace or append and then notify. Example: with 40 rows shown,
     * a refresh of 20 leaves 20, and a load-more of 20 leaves 60.
     */
    public void onEventMainThread(TopicListEvent event) {
        if (adapter == null) {
            adapter = new TopicGroupAdapter(getActivity(), event.items);
            adapter.setDataChangeListener(this);
            postsListView.setAdapter(adapter);
        } else {
            if (event.replace) {
                adapter.setItemList(event.items);
            } else {
                // Appends to the adapter's own list in place, which is why notifyDataSetChanged
                // follows.
                adapter.getItemList().addAll(event.items);
            }
            adapter.notifyDataSetChanged();
            postsListView.onRefreshComplete();
        }
        // Passes only this page's items, so the refresh mode follows the size of the latest page,
        // not the total.
        changeRefreshMode(postsListView, no_data_footer, event.items, 0, 0);
    }

    /**
     * Carries one page of converted topics from the network callback to the main-thread handler.
     * replace is true for a fresh search and false for an appended page.
     */
    public class TopicListEvent {

        public TopicListEvent(List<TopicInfoExt> items, boolean replace) {
            this.items = items;
            this.replace = replace;
        }

        public List<TopicInfoExt> items;

        public boolean replace;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling up runs a search with refresh false.
        search(false);
    }

    @Override
    public void onDataChange(TopicGroupAdapter.GroupViewHolder holder, TopicInfoExt item) {
        // Builds the count line: post count and its label, a separator dot, then comment count and
        // its label.
        holder.tvPostCount.setText(item.getPostsCount() + "篇帖子 · " + item.getCommentsCount() + "人参与讨论");
    }

	@SensorsDataInstrumented
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity context = getActivity();
        LinkRouter.openLink(context, String.format("topic://%d?source=%s", id, "搜索话题页"));
        track("话题", position);
		// Passes the click to the analytics auto-tracker after the app's own track call.
		SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

}
