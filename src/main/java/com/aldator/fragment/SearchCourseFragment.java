/*
 * Course search tab built on SearchBaseFragment. doSearch requests 20 courses at the current page.
 * A non-empty response is converted and posted as a CourseEvent on the default EventBus, and
 * onEventMainThread, registered in onCreateView, fills or extends the adapter and then updates the
 * paging state. Empty responses and failures end the refresh instead and, on a fresh search, show
 * the empty view. The root view and adapter outlive view recreation, while the EventBus
 * registration is paired with each onCreateView and onDestroyView.
 */
package com.aldator.fragment;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.annotation.SuppressLint;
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
import com.aldator.adapter.CourseListAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.temporary.CourseBean;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.SearchApi;
import app.util2.AppLogger;

import java.util.List;

public class SearchCourseFragment extends SearchBaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Kept across onCreateView calls, so the list, adapter and listeners are set up only once.
     */
    public View rootView;

    public PullToRefreshListView postsListView;

    public CourseListAdapter adapter;

    public SearchCourseFragment() {
    }

    @SuppressLint("ValidFragment")
    public SearchCourseFragment(String pageSource) {
        super(pageSource);
    }

    /**
     * Only reports the click to SensorsData; no screen is opened from here.
     */
    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * Pulling up loads the next batch and appends it.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        search(false);
    }

    @Override
    public int getCurrentCount() {
        // The adapter is created in initRootView; until then this throws, and search catches that.
        return adapter.getCount();
    }

    /**
     * Each call also records a search event with StatisticsTracker when the request is sent,
     * whatever the outcome.
     */
    @Override
    public void doSearch(final String query, final boolean clearDataSet) {
        // Before the view is built there is no list to fill, so no request is sent.
        if (postsListView == null) return;
        if (mScrollToFirst) {
            postsListView.scrollTo(0, 0);
        }
        // The fixed size of 20 matches the default that changeRefreshMode applies when 0 is
        // passed, so only a page shorter than 20 stops further loading.
        SearchApi.searchCourses(page, 20, query, new TypedCallback<CourseBean>() {

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // The refresh indicator is stopped here and on empty results because onFinish does
                // nothing.
                closePromtView();
                postsListView.onRefreshComplete();
                if (error != null) {
                    AppLogger.log(error.getMessage());
                }
                if (clearDataSet) {
                    showNoData();
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, final CourseBean response) {
                boolean hasResult = false;
                // A null data list and an empty one both count as no result.
                if (response.getData()!=null&&!response.getData().isEmpty()) {
                    hasResult = true;
                    closePromtView();
                    List<CourseInfoExt> courses = CourseInfoExt.conver2(response.getData());
                    // Results go out through EventBus instead of being applied here;
                    // onEventMainThread applies them on the main thread.
                    EventBus.getDefault().post(new CourseEvent(clearDataSet, courses));
                } else {
                    postsListView.onRefreshComplete();
                    if (clearDataSet) {
                        showNoData();
                    }
                }
                // Logged for every successful response with the course category label and whether
                // it had results; failures are not logged.
                track(pageSource, query, "课程", hasResult);
            }
        });
        // 记埋点
        StatisticsTracker.getInstance(getActivity()).trackEvent(AldatorApplication.getStatSource(), "search_course", "course://" + query, "homepage_search");
    }

    /**
     * An inner class, so each event holds a reference to the fragment; replace carries the
     * clearDataSet flag of the search that produced it.
     */
    public class CourseEvent {
        public List<CourseInfoExt> courses;
        public boolean replace;

        public CourseEvent(boolean replace, List<CourseInfoExt> items) {
            this.replace = replace;
            this.courses = items;
        }
    }

    /**
     * Must run after rootView is inflated; the adapter is created with whatever query is set at
     * that moment.
     */
    public void initRootView() {
        tv_empty_view = (TextView) rootView.findViewById(R.id.tv_empty_view);

        postsListView = (PullToRefreshListView) rootView.findViewById(R.id.search_post_listView);
        adapter = new CourseListAdapter(getActivity(), query, pageSource, "");
        postsListView.setAdapter(adapter);
        postsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        postsListView.setOnRefreshListener(this);
        postsListView.getRefreshableView().setOnItemClickListener(this);
        postsListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The keyboard is hidden as soon as the user drags or flings the list.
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
        // The first call inflates and wires the view; later calls detach the kept view from its
        // old parent, because a view can only have one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_posts, null, false);
            initRootView();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Paired with the unregister in onDestroyView, so events reach the fragment only while its
        // view exists; EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * The onEventMainThread name makes EventBus deliver the event on the main thread. An empty
     * list is ignored, although doSearch only posts non-empty ones.
     */
    public void onEventMainThread(CourseEvent courseEvent) {
        if (courseEvent.courses == null || courseEvent.courses.size() == 0) {
            return;
        }
        if (courseEvent.replace) {
            adapter.replaceDataAndNotify(courseEvent.courses);
        } else {
            adapter.addDataAndNotify(courseEvent.courses);
        }
        // The adapter gets the current query after its data has changed.
        adapter.setKeyword(query);

        postsListView.onRefreshComplete();
        // Passes the fragment's one footer, so a later full page removes it again, and the default
        // page size of 20 applies.
        changeRefreshMode(postsListView, no_data_footer, courseEvent.courses, 0, 0);
    }

    /**
     * The loading overlay is drawn over the results list.
     */
    @Override
    public View getStubView() {
        return postsListView;
    }
}
