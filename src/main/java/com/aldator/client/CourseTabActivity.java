/*
 * Shows a paged list of courses, sorted by sortType, below two header views. onCreate first posts
 * the first 20 cached courses, then requests the first page from the server when the network is
 * available. Cached and remote batches both arrive as a CourseLoadEvent on the main thread, which
 * either replaces or appends rows. Pulling up fetches the next page, using the adapter's row count
 * as the offset. Login, logout and course-tab events reload from the start. For those reloads the
 * updateCourseTab flag suppresses the loading dialog once.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.CourseListAdapter;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.utils.PromptManager;
import com.aldator.view.CourseTab2HeaderView;
import com.aldator.view.CourseTabHeaderView;

import de.greenrobot.event.EventBus;

import app.core.data.cache.CourseCache;
import app.network.TypedCallback;
import app.api.CourseApi;
import app.util2.AppLogger;
import app.util2.AppUtils;
import app.util2.ViewUtils;

import java.util.List;

@Deprecated
@Route(path = "/course/index")
public class CourseTabActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public PullToRefreshListView classRoomList;
    public CourseListAdapter courseListAdapter;

    public CourseTabHeaderView headerView;
    private CourseTab2HeaderView header2View;

    /**
     * The field is static, so it is shared by every instance and keeps its value for as long as
     * the process runs.
     */
    private static long preTime = 0;
    private View no_data_footer;
    /**
     * Remembered by loadDataBySort so that later pulls and event-driven reloads keep the same sort
     * order.
     */
    public int sortType=0;

    public static void invoke(Context context) {
        context.startActivity(new Intent(context, CourseTabActivity.class));
    }

    public void init() {
        classRoomList = (PullToRefreshListView) findViewById(R.id.class_room_list);
        findViewById(R.id.search_right).setOnClickListener(this);
        findViewById(R.id.leftButton).setOnClickListener(this);

        headerView = new CourseTabHeaderView(this);
        header2View = new CourseTab2HeaderView(this);
        classRoomList.getRefreshableView().addHeaderView(headerView);
        classRoomList.getRefreshableView().addHeaderView(header2View);
        // Only loading more from the end is enabled at first; loadDataBySort sets this mode again
        // on every fresh load.
        classRoomList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        classRoomList.getRefreshableView().setDividerHeight(0);

        courseListAdapter = new CourseListAdapter(this);
        classRoomList.setAdapter(courseListAdapter);

        classRoomList.setOnRefreshListener(this);
    }


    public void loadCourseDataFromLocal(boolean refresh) {
        // Takes the same page size of 20 as the remote request. The event is posted even when the
        // result is null or empty, and the handler then only completes the refresh.
        List<CourseInfoExt> allCourses = CourseCache.getInstance(this).getCourses(0, 20);
        EventBus.getDefault().post(new CourseLoadEvent(refresh, allCourses));
    }

    public void loadCourseDataFromRemote(final boolean init) {
        loadDataBySort(init, sortType);
    }

    public void loadDataBySort(final boolean init, int sort)
    {
        // Stores the sort before the request, so later loads through loadCourseDataFromRemote
        // reuse it.
        sortType = sort;
        if (init) {
            // A fresh load starts at offset 0 and re-enables loading more. The offset is the
            // number of rows already shown, so with 40 rows the next request asks for 20 courses
            // from 40.
            page = 0;
            classRoomList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            page = this.courseListAdapter.getCount();
        }
        // The flag is consumed by a single load. A reload triggered by an event shows no dialog,
        // while any other fresh load does.
        if (updateCourseTab) {
            updateCourseTab = false;
        } else {
            if (init) {
                PromptManager.showLoadingDialog(this, true);
            }
        }
        CourseApi.getCourses(sort, page, 20, new TypedCallback<CourseInfo>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (error != null) {
                    AppLogger.log(error.getMessage());
                }
                PromptManager.dismissProgressDialog();
                classRoomList.onRefreshComplete();
                PromptManager.showNetworkToast(CourseTabActivity.this, R.string.prompt_check_network);
            }

            @Override
            public void onFinish() {
                PromptManager.dismissProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, CourseInfo info) {
                PromptManager.dismissProgressDialog();
                // A successful response is saved to the cache before it is posted, so the next
                // local load shows it. A null body posts nothing.
                if (info != null) {
                    List<CourseInfoExt> courses = CourseInfoExt.convert(info.getCourses());
                    CourseCache.getInstance(CourseTabActivity.this).saveCourses(courses);
                    EventBus.getDefault().post(new CourseLoadEvent(init, courses));
                }
            }
        });

    }


    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.search_right:
                SearchActivity.invoke(CourseTabActivity.this);
                break;
            case R.id.leftButton:
                finish();
                break;
        }
    }


    public void onCreate(Bundle savedInstanceState) {
        // Registered before loading, because both load paths deliver their results as EventBus
        // events.
        EventBus.getDefault().register(this);
        // The layout is set before super.onCreate so the views exist when init looks them up.
        setContentView(R.layout.activity_course_tab);
        super.onCreate(savedInstanceState);
        no_data_footer = getLayoutInflater().inflate(R.layout.no_data, null);
        loadCourseDataFromLocal(true);
        if (AppUtils.isNetworkConnected(this)) {
            loadCourseDataFromRemote(true);
        } else {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
        }
        // headerView is assigned only in init, so this call relies on init having run by now.
        headerView.loadData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CourseLoadEvent event) {
        // A null or empty batch leaves the list and the overlay untouched, but completes the
        // refresh state.
        if (event.courses != null && event.courses.size()!=0) {
            if (event.refresh) {
                courseListAdapter.replaceDataAndNotify(event.courses);
            } else {
                courseListAdapter.addDataAndNotify(event.courses);
            }
            classRoomList.onRefreshComplete();
            ViewUtils.dismissOverlay(this);
            changeRefreshMode(classRoomList,no_data_footer,event.courses,0,0);
        } else {
            classRoomList.onRefreshComplete();
            // Only an empty page from a load-more passes its list to changeRefreshMode; an empty
            // fresh load does not.
            if (!event.refresh && event.courses != null) {
                changeRefreshMode(classRoomList,no_data_footer,event.courses,0,0);
            }
        }
    }


    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        super.onPullDownToRefresh(refreshView);
        loadCourseDataFromRemote(true);
        headerView.loadData();
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadCourseDataFromRemote(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.isNetworkConnected(this)) {
            header2View.loadData();
        }
    }


    /**
     * Set by the login, logout and course-tab events and cleared by the next loadDataBySort.
     */
    public boolean updateCourseTab = false;

    public class CourseLoadEvent {
        public CourseLoadEvent(boolean refresh, List<CourseInfoExt> courses) {
            this.refresh = refresh;
            this.courses = courses;
        }

        public boolean refresh = false;
        public List<CourseInfoExt> courses = null;
    }

    public void onEventMainThread(EventType eventType) {
        // These events reload from page 0 and set the flag first, so no loading dialog appears.
        if (eventType == EventType.login_success || eventType == EventType.logout_success||eventType== EventType.updateCourseTab) {
            updateCourseTab=true;
            loadCourseDataFromRemote(true);
        } else if (eventType == EventType.refresh_course) {
            // This applies only while the list has fewer than 3 rows. The first such event only
            // records the time; every later one, in any instance, reloads. For example, with 2
            // rows the first event sets preTime and the second reloads.
            if (courseListAdapter == null || courseListAdapter.getCount() < 3) {
                if (preTime > 0) {
                    loadCourseDataFromRemote(true);
                }
                preTime = System.currentTimeMillis();
            }
        }
    }


}
