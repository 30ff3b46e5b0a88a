/*
 * Shows a pull-to-refresh list of courses under two header views, filled first from the local
 * CourseCache and then from CourseService. Both sources wrap their page in a CourseListEvent and
 * post it on EventBus. Every list update, whether a replacement or an appended page, therefore
 * goes through the one main-thread handler. Remote pages are saved to the cache before they are
 * posted. sortType and the updateCourseTab flag are shared between loadDataBySort and the
 * EventType handler, which reloads after login, logout or a tab update. The activity must stay
 * registered with EventBus from onCreate to onDestroy for updates to reach the list.
 */
package com.aldator.talicaiclient_;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.CourseListAdapter;
import app.core.data.cache.CourseCache;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CourseService;
import app.util2.AppLogger;
import com.aldator.utils.PromptManager;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.LoadingUtils;
import com.aldator.view.CourseTab2HeaderView;
import com.aldator.view.CourseTabHeaderView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CourseTabActivity extends BaseActivity implements OnRefreshListener2<ListView> {

    /**
     * 课程列表
     */
    protected PullToRefreshListView classRoomList;
    /**
     * 课程列表Adapter
     */
    protected CourseListAdapter courseListAdapter;

    private View no_data_footer;


    /**
     * Carries one page of courses and whether it replaces the list (true) or is appended (false),
     * so cached and remote pages share one handler.
     */
    class CourseListEvent {

        CourseListEvent(boolean refresh, List<CourseInfoExt> courses) {
            this.refresh = refresh;
            this.courses = courses;
        }

        boolean refresh;
        List<CourseInfoExt> courses;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration comes first because loadCourseDataFromLocal below posts on the main thread,
        // and EventBus delivers main-thread events to registered subscribers at once; posting
        // before registering would lose the cached page.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_course_tab);

        super.onCreate(savedInstanceState);

        // Inflated once and handed to changeRefreshMode for every page, so the same footer view is
        // reused.
        no_data_footer = getLayoutInflater().inflate(R.layout.no_data, null);
        // Cached courses fill the list straight away, even offline; when the network is up, the
        // remote load then replaces them.
        loadCourseDataFromLocal(true);

        if (NetworkUtils.isNetworkAvailable(this)) {
            loadCourseDataFromRemote(true);
        } else {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
        }
        // The first header reloads here and on pull-down; the second header reloads on every
        // onResume while online.
        headerView.loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailable(this)) {
            header2View.loadData();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.search_right:
                SearchActivity.invoke(this);
                break;
        }
    }

    @Override
    public void init() {
        classRoomList = (PullToRefreshListView) findViewById(R.id.class_room_list);
        findViewById(R.id.search_right).setOnClickListener(this);

        headerView = new CourseTabHeaderView(this);
        header2View = new CourseTab2HeaderView(this);
        classRoomList.getRefreshableView().addHeaderView(headerView);
        classRoomList.getRefreshableView().addHeaderView(header2View);
        // Starts in load-more mode; loadDataBySort sets this mode again on every full refresh.
        classRoomList.setMode(Mode.PULL_FROM_END);

        classRoomList.getRefreshableView().setDividerHeight(0);

        courseListAdapter = new CourseListAdapter(this);
        classRoomList.setAdapter(courseListAdapter);
        classRoomList.setOnRefreshListener(this);
    }

    public void loadCourseDataFromLocal(boolean refresh) {
        // Reads the first 20 cached courses (offset 0, count 20), the same page size the remote
        // request uses.
        List<CourseInfoExt> courses = CourseCache.getInstance(this).getCourses(0, 20);
        CourseListEvent event = new CourseListEvent(refresh, courses);
        EventBus.getDefault().post(event);

    }

    public void loadCourseDataFromRemote(boolean refresh) {
        loadDataBySort(refresh, sortType);
    }

    public int sortType = 0;
    boolean updateCourseTab = false;

    /**
     * page is an offset, not a page number: a refresh asks from 0, while a load-more asks from the
     * adapter's current count. With 20 rows shown, the next request is therefore offset 20, size
     * 20. sortType is stored so that later calls to loadCourseDataFromRemote keep the same order.
     */
    public void loadDataBySort(final boolean refresh, int sortType) {
        this.sortType = sortType;
        if (refresh) {
            page = 0;
            classRoomList.setMode(Mode.PULL_FROM_END);
        } else {
            page = courseListAdapter.getCount();
        }

        // updateCourseTab is set by login, logout and tab-update events. It skips the blocking
        // loading dialog once, for that background reload, and is cleared so the next user refresh
        // shows the dialog again; a load-more never shows it.
        if (updateCourseTab) {
            updateCourseTab = false;
        } else if (refresh) {
            PromptManager.showLoadingDialog(this, true);
        }

        CourseService.loadCourses(sortType, page, 20, new ResponseCallback<CourseInfo>() {

            @Override
            public void onSuccess(int taskType, CourseInfo data) {
                PromptManager.cancelLoadingDialog();
                if (data != null) {
                    List<CourseInfoExt> courses = CourseInfoExt.convert(data.getCourses());
                    // The fresh page is cached before posting, so a later launch shows it through
                    // loadCourseDataFromLocal.
                    CourseCache.getInstance(CourseTabActivity.this).saveCourses(courses);
                    CourseListEvent event = new CourseListEvent(refresh, courses);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(int taskType, ErrorInfo errorInfo) {
                if (errorInfo != null) {
                    AppLogger.log(errorInfo.getMessage());
                }
                PromptManager.cancelLoadingDialog();
                // Ends the pull animation on failure; on success the CourseListEvent handler does
                // this instead.
                classRoomList.onRefreshComplete();
                PromptManager.showNetworkToast(CourseTabActivity.this, R.string.prompt_check_network);
            }

            @Override
            public void onFinish() {
                PromptManager.cancelLoadingDialog();
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        super.onPullDownToRefresh(refreshView);
        loadCourseDataFromRemote(true);
        headerView.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadCourseDataFromRemote(false);
    }


    /**
     * A null or empty page leaves the list and the status view untouched, but completes the
     * refresh state; an empty next page also ends loading more.
     */
    public void onEventMainThread(CourseListEvent event) {
        if (event.courses != null && event.courses.size() != 0) {
            if (event.refresh) {
                courseListAdapter.replaceDataAndNotify(event.courses);
            } else {
                courseListAdapter.addDataAndNotify(event.courses);
            }
            classRoomList.onRefreshComplete();
            LoadingUtils.hideStatusView(this);
            changeRefreshMode(classRoomList, no_data_footer, event.courses, 0, 0);
        } else {
            classRoomList.onRefreshComplete();
            if (!event.refresh && event.courses != null) {
                changeRefreshMode(classRoomList, no_data_footer, event.courses, 0, 0);
            }
        }
    }

    /**
     * Static, so it outlives instances of this activity; zero means no qualifying refresh_course
     * event has been seen yet.
     */
    private static long preTime;

    protected CourseTabHeaderView headerView;
    private CourseTab2HeaderView header2View;

    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.login_success || eventType == EventType.logout_success
                || eventType == EventType.updateCourseTab) {
            updateCourseTab = true;
            loadCourseDataFromRemote(true);
        } else if (eventType == EventType.refresh_course) {
            // Only a near-empty list (null adapter or fewer than 3 rows) reacts. The first such
            // event only records the time and every later one reloads, so with 0 rows the first
            // refresh_course sets preTime and the second reloads from offset 0.
            if (courseListAdapter == null || courseListAdapter.getCount() < 3) {
                if (preTime > 0) {
                    loadCourseDataFromRemote(true);
                }
                preTime = System.currentTimeMillis();
            }
        }
    }


}
