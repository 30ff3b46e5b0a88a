/*
 * Shows the course tab: a pull-up list of courses under two header views. The list is filled first
 * from the first 20 courses stored in LessonDao and then, when online, from CourseService by
 * category in pages of 20. The local page is posted as a CourseTabPageEvent and handled on the
 * main thread, where a refresh replaces the adapter items and a later page appends. Login, logout
 * and course-tab update events force a reload without the loading dialog; refresh_course events
 * reload only when the list holds fewer than three items.
 */
package com.aldator.talicaiclient;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.CourseInfoAdapter;
import com.aldator.db.dao.LessonDao;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.network.service.CourseService;
import com.aldator.utils.EmptyStateHelper;
import com.aldator.utils.NetworkUtil;
import com.aldator.utils.PromptManager;
import com.aldator.view.CourseTab2HeaderView;
import com.aldator.view.CourseTabHeaderView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CourseTabActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    protected PullToRefreshListView courseListView;
    protected CourseInfoAdapter courseAdapter;
    protected CourseTabHeaderView courseHeader;
    private CourseTab2HeaderView secondHeader;
    private View footerView;

    /**
     * Static, so it survives across instances. It is only tested for being above 0, which marks
     * that an earlier refresh_course event was seen.
     */
    private static long lastRefreshTime;

    /**
     * Category passed to CourseService; requestCourses stores each type it is given, so later
     * loadCourses calls reuse it.
     */
    public int categoryId = 0;

    /**
     * When set, the next refresh skips the loading dialog and clears the flag.
     */
    boolean forceRefresh = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subscribed before loadLocalCourses posts its event, so the local page reaches this
        // activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_course_tab);
        super.onCreate(savedInstanceState);
        footerView = getLayoutInflater().inflate(R.layout.view_course_info_header, null);
        // Stored courses are shown first; the network request follows only when there is a
        // connection.
        loadLocalCourses(true);
        if (NetworkUtil.isConnected(this)) {
            loadCourses(true);
        } else {
            PromptManager.showAppToast(this, "无网络，请检查网络设置");
        }
        courseHeader.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtil.isConnected(this)) {
            secondHeader.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.searchButton:
                SearchActivity.start((Context) this);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        courseListView = (PullToRefreshListView) findViewById(R.id.courseListView);
        findViewById(R.id.searchButton).setOnClickListener(this);
        courseHeader = new CourseTabHeaderView(this);
        secondHeader = new CourseTab2HeaderView(this);

        ((ListView) courseListView.getRefreshableView()).addHeaderView(courseHeader);
        ((ListView) courseListView.getRefreshableView()).addHeaderView(secondHeader);
        courseListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ((ListView) courseListView.getRefreshableView()).setDividerHeight(0);
        courseAdapter = new CourseInfoAdapter(this);
        courseListView.setAdapter(courseAdapter);
        courseListView.setOnRefreshListener(this);

    }

    /**
     * 获取数据
     */
    public void loadLocalCourses(boolean refresh) {

        List<CourseInfoExt> local = LessonDao.getInstance(this).getCourses(0, 20);
        CourseTabPageEvent event = new CourseTabPageEvent(this, refresh,local);
        EventBus.getDefault().post(event);
    }

    /**
     * 加载数据
     */
    public void loadCourses(boolean refresh) {
        requestCourses(refresh, categoryId);
    }
    /**
     * A refresh resets the offset to 0 and re-enables pull-up; paging uses the adapter's count,
     * e.g. 20 shown courses request from 20, 20 at a time.
     */
    public void requestCourses(boolean isRefesh ,int type) {
        this.categoryId = type;
        if (isRefesh) {
            itemCount = 0;
            courseListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            itemCount = courseAdapter.getCount();
        }

        // forceRefresh suppresses the dialog once; a normal refresh shows it, and paging never
        // does.
        if (forceRefresh) {
            forceRefresh = false;
        } else if (isRefesh) {
            PromptManager.showLoadingDialog(this, true);
        }

        CourseService.getCourses(type, itemCount, 20, new CourseTabCallback(this, isRefesh));
    }

    public void onEventMainThread(CourseTabPageEvent event) {

        // A null or empty page returns before the list is touched, so the existing items stay;
        // the refresh still completes.
        if (event.courses == null || event.courses.size() == 0) {
            courseListView.j();
            return;
        }
        // A refresh replaces the adapter contents; a later page is appended.
        if (event.refresh) {
            courseAdapter.setItems(event.courses);
        } else {
            courseAdapter.addItems(event.courses);
        }
        courseListView.j();
        EmptyStateHelper.hide(this);
        updateFooter(courseListView, footerView, event.courses, 0, 0);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        super.onPullDownToRefresh(refreshView);
        loadCourses(true);
        courseHeader.refresh();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadCourses(false);
    }


    public void onEventMainThread(EventType e) {

        // Account changes and tab updates reload from offset 0 without the loading dialog.
        if (e == EventType.login_success || e == EventType.logout_success || e == EventType.updateCourseTab) {
            forceRefresh = true;
            loadCourses(true);
        } else if (e == EventType.refresh_course) {

            // 若列表为空或数据量较小，更新课程列表
            if (courseAdapter == null || courseAdapter.getCount() < 3) {

                // 首次收到时只记录时间
                if (lastRefreshTime > 0) {
                    loadCourses(true);
                }

                // Recorded only when the list is short; since the value is only compared with 0,
                // every later short-list event in the process reloads.
                lastRefreshTime = System.currentTimeMillis();
            }
        }
    }
}
