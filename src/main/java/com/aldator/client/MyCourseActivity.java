/*
 * Shows the user's courses in a pull-to-refresh list, loading 20 at a time from the course cache
 * and from the server via UserApi. Both load paths post a CourseListEvent on EventBus, and
 * onEventMainThread(CourseListEvent) creates the adapter on the first event and afterwards
 * replaces or appends items. A long press asks for confirmation and then leaves the course on the
 * server. The outcome comes back as an EventType, which either shows the empty layout or reloads
 * from the start. The inherited page field holds the position passed to the cache and the API.
 */
package com.aldator.client;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.MyCourseAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.core.data.cache.CourseCache;
import app.network.TypedCallback;
import app.api.CourseApi;
import app.api.UserApi;
import app.util2.AppUtils;
import app.util2.ViewUtils;

import java.util.List;

public class MyCourseActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private PullToRefreshListView my_course_listview;
    private MyCourseAdapter adapter;

    private void initView() {
        my_course_listview = (PullToRefreshListView) findViewById(R.id.my_course_listview);
        // BOTH allows pulling down to refresh and pulling up to load the next batch.
        my_course_listview.setMode(PullToRefreshBase.Mode.BOTH);
        // The activity itself is the refresh and last-item listener; onPullUpToRefresh below
        // fetches more.
        my_course_listview.setOnRefreshListener(this);
        my_course_listview.setOnLastItemVisibleListener(this);
        my_course_listview.setOnItemClickListener(this);
        // onItemLongClick subtracts one from the position this inner ListView reports before
        // looking up the adapter item.
        my_course_listview.getRefreshableView().setOnItemLongClickListener(this);
    }

    /**
     * Only the OK button (bt_ok) starts the leave request; any button closes the dialog first.
     */
    public void deleteCourse(final long courseId) {
        View middleView = View.inflate(MyCourseActivity.this, R.layout.logout_suggest, null);
        PromptManager.showSimplePromptDialog(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PromptManager.cancelPromptDialog();
                switch (v.getId()) {
                    case R.id.bt_ok:
                        deleteMyCourseRequest(courseId);
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, this, middleView, "确定退出吗？", "退出课程将删除你在该课程的学习进度");
    }

    /**
     * On success the cached course is removed, and two events go out: updateCourseTab, and
     * delete_myCourse_success, which onEventMainThread(EventType) here handles. A failure posts
     * delete_myCourse_fail, which shows a toast.
     */
    public void deleteMyCourseRequest(final long courseId) {
        CourseApi.leaveCourse(courseId, new TypedCallback<Object>() {
            @Override
            public void onSuccess(int code, Object object) {
                CourseCache.getInstance(MyCourseActivity.this).deleteCourse(courseId);
                EventBus.getDefault().post(EventType.updateCourseTab);
                EventBus.getDefault().post(EventType.delete_myCourse_success);
            }

            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {
                EventBus.getDefault().post(EventType.delete_myCourse_fail);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void loadDataFromLocal(final boolean replaceExisting) {
        // Reads up to 20 cached courses at the current page value; an empty result while offline
        // shows the no-network overlay, and while online nothing happens here.
        final List<CourseInfoExt> courses = CourseCache.getInstance(this).getCourses(page, 20);
        if (courses.size() > 0) {
            EventBus.getDefault().post(new CourseListEvent(courses, replaceExisting));
        } else {
            if (!AppUtils.isNetworkConnected(this)) {
                ViewUtils.showOverlayOnLayout(this, my_course_listview, R.drawable.no_network, R.string.prompt_check_network);
            }
        }
    }



    @Override
    public void loadDataFromRemote(final boolean replaceExisting) {
        // Asks the server for 20 courses for the stored userId at the current page; a reply
        // dismisses the loading overlay set in onCreate.
        UserApi.getUserCourses(AldatorApplication.getSharedPreferencesLong("userId"), page, 20, new TypedCallback<CourseInfo>() {
            @Override
            public void onSuccess(int code, CourseInfo courseInfo) {
                ViewUtils.dismissOverlay(MyCourseActivity.this);
                // A non-empty batch is saved to the cache before posting, so a later local load
                // can show it.
                if (courseInfo.getCourses() != null && courseInfo.getCourses().size() > 0) {
                    List<CourseInfoExt> items = CourseInfoExt.convert(courseInfo.getCourses());
                    CourseCache.getInstance(MyCourseActivity.this).saveCourses(items);
                    EventBus.getDefault().post(new CourseListEvent(items, replaceExisting));
                } else {
                    // Empty reply: the spinner stops; only if nothing is listed yet does the
                    // empty-course layout appear and pulling turn off, otherwise the list stays as
                    // it is.
                    my_course_listview.onRefreshComplete();
                    if (adapter == null || adapter.getCount() == 0) {
                        findViewById(R.id.rl_course).setVisibility(View.VISIBLE);
                        my_course_listview.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                }
            }
            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {
                // A failure keeps the items already shown and only stops the spinner and shows a
                // toast.
                ViewUtils.dismissOverlay(MyCourseActivity.this);
                my_course_listview.onRefreshComplete();
                PromptManager.showAppToast(MyCourseActivity.this, "加载失败");
            }
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Layout, views and the EventBus register call come before super.onCreate, so anything the base
     * class starts there already finds my_course_listview set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle("我的课程");
        setContentView(R.layout.my_course);
        EventBus.getDefault().register(this);
        initView();
        initSubViews();
        ViewUtils.showOverlayOnLayout(this, my_course_listview, R.drawable.anim_loading, R.string.prompt_loading);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no event reaches this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(CourseListEvent event) {
        // The first event creates the adapter from its items; later events update the existing
        // one.
        if (adapter == null) {
            adapter = new MyCourseAdapter(this, event.items);
            my_course_listview.setAdapter(adapter);
        } else {
            my_course_listview.onRefreshComplete();
            // true swaps the whole list (a reload from page 0); false appends a further batch.
            if (event.replaceExisting)
                adapter.setItemList(event.items);
            else
                adapter.getItemList().addAll(event.items);
            adapter.notifyDataSetChanged();
        }
        changeRefreshMode(my_course_listview, null, event.items, 0, 0);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StatisticsTracker.getInstance(getApplicationContext()).trackEvent(
                AldatorApplication.getStatSource(), "view_course",
                "course://" + id, "my_course");
        CourseDetailActivity.invoke(this, id);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 1 of the list maps to adapter item 0, and so on.
        deleteCourse(adapter.getItemId(position - 1));
        return true;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        super.onPullDownToRefresh(refreshView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The next request starts at the number of items already shown, e.g. 20 after the first
        // batch; with no adapter yet it starts at 0.
        page = adapter == null ? 0 : adapter.getCount();
        loadDataFromRemote(false);
    }

    public void onEventMainThread(EventType type) {
        if (type == EventType.delete_myCourse_success) {
            // If the deleted course was the only one listed (size 1), the empty layout is shown
            // and pulling turns off instead of reloading; otherwise the list is reloaded from page
            // 0 and replaced.
            if (adapter.getItemList().size() - 1 == 0) {
                findViewById(R.id.rl_course).setVisibility(View.VISIBLE);
                my_course_listview.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                page = 0;
                loadDataFromRemote(true);
            }
        } else if (type == EventType.delete_myCourse_fail) {
            PromptManager.showAppToast(this, "删除失败");
        } else if (type == EventType.study_end) {
            // study_end also reloads from page 0 and replaces the list.
            page = 0;
            loadDataFromRemote(true);
        }
    }

    /**
     * Carries one loaded batch from the load methods to onEventMainThread; replaceExisting picks
     * replace over append.
     */
    public class CourseListEvent {
        public List<CourseInfoExt> items;
        public boolean replaceExisting;

        public CourseListEvent(List<CourseInfoExt> items, boolean replaceExisting) {
            this.items = items;
            this.replaceExisting = replaceExisting;
        }
    }
}
