/*
 * Lists the user's courses, 20 at a time, using itemCount as the offset. Data comes from the local
 * LessonDao in onLoadFinish and from UserService in setLoading. Each batch is posted as a
 * CourseListEvent, and the main-thread handler creates the adapter or replaces or extends its
 * list. A long press asks to quit a course, and deleteMyCourse reports back through EventType
 * posts that either reload the list or show the empty view. Tapping a course records a statistics
 * event and opens its detail screen.
 */
package com.aldator.talicaiclient;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.CourseListAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.db.dao.LessonDao;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.network.service.CourseService;
import com.aldator.network.service.UserService;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.EmptyStateHelper;
import com.aldator.utils.NetworkUtil;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MyCourseActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    PullToRefreshListView courseListView;
    CourseListAdapter courseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("我的课程");
        setContentView(R.layout.tm_activity_my_course);
        EventBus.getDefault().register(this);
        setupWindowInsets();
        initTitleBar();
        EmptyStateHelper.setEmptyView(this, courseListView, R.drawable.loading_img,
                R.string.empty_tips_no_my_course);
        super.onCreate(savedInstanceState);
    }

    private void setupWindowInsets() {
        courseListView = (PullToRefreshListView) findViewById(R.id.course_list);
        // Pulling from the top and from the bottom are both enabled; a pull up loads the next page
        // through onPullUpToRefresh.
        courseListView.setMode(PullToRefreshBase.Mode.BOTH);
        courseListView.setOnRefreshListener(this);
        courseListView.setOnLastItemVisibleListener(this);
        courseListView.setOnItemClickListener(this);
        ((ListView) courseListView.getRefreshableView())
                .setOnItemLongClickListener(this);
    }

    /**
     * The first batch creates the adapter. Later batches replace the list on refresh or append to
     * it, and the footer is updated from the courses in this batch only.
     */
    public void onEventMainThread(CourseListEvent event) {
        if (courseAdapter == null) {
            courseAdapter = new CourseListAdapter(this,
                    event.courses);
            courseListView.setAdapter(courseAdapter);
        } else {
            courseListView.onRefreshComplete();
            if (event.refresh) {
                courseAdapter.setItemList(event.courses);
            } else {
                courseAdapter.getItemList().addAll(event.courses);
            }
            courseAdapter.notifyDataSetChanged();
        }
        updateFooterWithList(courseListView, null, event.courses, 0, 0);
    }

    public void onEventMainThread(EventType event) {
        if (event == EventType.delete_myCourse_success) {
            // A size of 1 before deletion means the last course is gone, so the empty view is
            // shown without a request; otherwise the offset resets and the first page reloads.
            if (courseAdapter.getItemList().size() - 1 == 0) {
                findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                courseListView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                itemCount = 0;
                setLoading(true);
            }
        } else if (event == EventType.delete_myCourse_fail) {
            PromptManager.showAppToast(this, "删除失败");
        } else if (event == EventType.study_end) {
            // Finishing a lesson reloads the list from the first page.
            itemCount = 0;
            setLoading(true);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // The list position is one higher than the adapter index, so position 1 maps to adapter
        // item 0.
        showQuitDialog(courseAdapter.getItemId(position - 1));
        return true;
    }

    /**
     * Confirm dismisses the dialog and then deletes; cancel only dismisses it.
     */
    public void showQuitDialog(final long courseId) {
        View dialogView = View.inflate(this, R.layout.tm_quit_dialog, null);
        ToastUtils.showConfirmDialog(new ButtonListener() {
            @Override
            public void cancel(Dialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void confirm(Dialog dialog, View view) {
                dialog.dismiss();
                quitCourse(courseId);
            }
        }, this, dialogView, "确定退出吗？", "退出课程将删除你在该课程的学习进度");

    }

    public void quitCourse(long courseId) {
        // Both outcomes are posted as events, so the list and toast changes happen in
        // onEventMainThread(EventType).
        CourseService.deleteMyCourse(courseId, new BaseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                EventBus.getDefault().post(EventType.delete_myCourse_success);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                EventBus.getDefault().post(EventType.delete_myCourse_fail);
            }
        });
    }

    @Override
    public void onLoadFinish(boolean isFirstLoad) {
        // Reads up to 20 stored courses from offset itemCount. When there are none and the device
        // is offline, the empty view changes to the failure image and retry text; with a
        // connection, nothing is posted here.
        List<CourseInfoExt> list = LessonDao.getInstance(MyCourseActivity.this).getCourses(itemCount,
                20);
        if (list.size() > 0) {
            EventBus.getDefault().post(new CourseListEvent(MyCourseActivity.this, list, isFirstLoad));
        } else if (!NetworkUtil.isNetworkConnected(MyCourseActivity.this)) {
            EmptyStateHelper.setEmptyView(this, courseListView, R.drawable.loading_failed_img,
                    R.string.tv_tryagain);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        StatisticsTracker.getInstance(getApplicationContext()).trackEvent(
                AldatorApplication.getUserId(), "view_course",
                "course://" + id, "my_course");
        CourseDetailActivity.start(this, id);
    }

    @Override
    public void setLoading(final boolean clear) {
        // The user id comes from stored preferences, and the offset is whatever itemCount holds: 0
        // after a delete or finished lesson, or the adapter's count for a next page.
        UserService.getUserCourses(AldatorApplication.getPrefString("userId"), itemCount, 20, new BaseCallback<List<CourseInfoExt>>() {
            @Override
            public void onSuccess(List<CourseInfoExt> result) {
                EventBus.getDefault().post(new CourseListEvent(MyCourseActivity.this, result, clear));
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        super.onPullDownToRefresh(refreshView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The next page starts after the rows already shown; for example, 20 shown gives offset
        // 20, and no adapter yet gives 0.
        itemCount = courseAdapter == null ? 0 : courseAdapter.getCount();
        setLoading(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
