/*
 * Shows the signed-in user's enrolled courses in a pull-to-refresh list and lets the user open a
 * course or remove themselves from it with a long press. Courses are fetched a page at a time from
 * the server and stored in CourseCache. The network callback and the local cache read never touch
 * the adapter directly. Each posts a CourseListEvent, and the main-thread EventBus handler either
 * builds the adapter or replaces or appends its rows. Deletions and finished study sessions come
 * back as EventType events, which either show the empty layout or reload from page 0.
 */
package com.aldator.talicaiclient_;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.MyCourseAdapter;
import com.aldator.app.AldatorApplication;
import app.core.data.cache.CourseCache;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CourseService;
import com.aldator.network.service.UserService;
import com.aldator.utils.LoadingUtils;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import java.util.List;
import com.aldator.statistics.tracker.StatisticsTracker;

/**
 * 我的课程
 */
public class MyCourseActivity extends BaseActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener {

    /**
     * Carries one batch of courses to the main-thread handler. replace is true when the batch
     * starts the list over and false when it is appended after the rows already shown.
     */
    class CourseListEvent {
        List<CourseInfoExt> courses;
        boolean replace;

        public CourseListEvent(List<CourseInfoExt> courses, boolean replace) {
            this.courses = courses;
            this.replace = replace;
        }
    }

    private PullToRefreshListView my_course_listview;
    private MyCourseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("我的课程");
        setContentView(R.layout.my_course);
        // Registered before any load can post, so no CourseListEvent is missed; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initSubViews();
        //开启加载动画
        LoadingUtils.showLoading(this, my_course_listview, R.drawable.anim_loading, R.string.prompt_loading);
        super.onCreate(savedInstanceState);
    }


    private void initView() {
        // Mode.BOTH enables both gestures: pulling down goes through onPullDownToRefresh and
        // pulling up goes through onPullUpToRefresh.
        my_course_listview = (PullToRefreshListView) findViewById(R.id.my_course_listview);
        //Mode.BOTH 表示既可以下拉刷新也可以上拉加载更多
        my_course_listview.setMode(PullToRefreshBase.Mode.BOTH);
        my_course_listview.setOnRefreshListener(this);
        my_course_listview.setOnLastItemVisibleListener(this);
        my_course_listview.setOnItemClickListener(this);
        // The long-click listener is set on the wrapped ListView from getRefreshableView(), not on
        // the pull-to-refresh wrapper.
        my_course_listview.getRefreshableView().setOnItemLongClickListener(this);
    }

    /**
     * EventBus订阅，展示课程列表
     */
    public void onEventMainThread(CourseListEvent event) {
        // The first batch creates the adapter whatever its replace flag says. Later batches also
        // end the refresh indicator that a pull gesture started.
        if (adapter == null) {
            //这是第一次下载
            adapter = new MyCourseAdapter(this, event.courses);
            my_course_listview.setAdapter(adapter);
        } else {
            my_course_listview.onRefreshComplete();
            if (event.replace) {
                //下拉刷新
                adapter.setItemList(event.courses);
            } else {
                //上拉加载
                adapter.getItemList().addAll(event.courses);
            }
            adapter.notifyDataSetChanged();
        }
        changeRefreshMode(my_course_listview, null, event.courses, 0, 0);
    }

    /**
     * EventBus订阅，处理删除课程和学习结束事件
     */
    public void onEventMainThread(EventType event) {
        if (event == EventType.delete_myCourse_success) {
            // The adapter still holds the deleted course at this point, so a size of 1 means the
            // list is now empty. In that case the empty layout is shown and pulling is disabled
            // instead of reloading.
            if ((adapter.getItemList().size() - 1) == 0) {//最后一个课程被删除
                findViewById(R.id.rl_course).setVisibility(View.VISIBLE);
                my_course_listview.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                page = 0;
                loadDataFromRemote(true);
            }
        } else if (event == EventType.delete_myCourse_fail) {
            PromptManager.showAppToast(this, "删除失败");
        } else if (event == EventType.study_end) {
            //学习结束，刷新课程列表
            page = 0;
            loadDataFromRemote(true);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        //删除我的课程
        long courseId = adapter.getItemId(position - 1);
        deleteCourse(courseId);
        // Returning true consumes the long press, so no normal item click follows it.
        return true;
    }

    /**
     * 退出我的课程Dialog
     */
    public void deleteCourse(final long courseId) {
        View logoutSuggestView = View.inflate(MyCourseActivity.this, R.layout.logout_suggest, null);
        PromptManager.showSimplePromptDialog(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The dialog is dismissed whichever button was pressed; only bt_ok goes on to send
                // the delete request.
                PromptManager.cancelPromptDialog();
                if (v.getId() == R.id.bt_ok) {
                    deleteMyCourseRequest(courseId);
                } else if (v.getId() == R.id.bt_cancle) {
                    //取消退出逻辑
                }
            }
        }, this, logoutSuggestView, "确定退出吗？", "退出课程将删除你在该课程的学习进度");

    }

    /**
     * 删除我的课程
     */
    public void deleteMyCourseRequest(final long courseId) {
        CourseService.deleteCourse(courseId, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                // The local cache is updated only after the server confirms, so a failed request
                // leaves the cached list unchanged.
                CourseCache.getInstance(MyCourseActivity.this).deleteCourse(courseId);
                EventBus.getDefault().post(EventType.updateCourseTab);
                // updateCourseTab is posted before delete_myCourse_success. This activity reacts
                // only to the second, by showing the empty layout or reloading.
                EventBus.getDefault().post(EventType.delete_myCourse_success);
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo errorInfo) {
                EventBus.getDefault().post(EventType.delete_myCourse_fail);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    public void loadDataFromLocal(boolean replace) {

        // Reads up to 20 cached courses at the current page value. An empty result posts nothing,
        // and it shows the no-network prompt only when the device is offline.
        List<CourseInfoExt> courseList = CourseCache.getInstance(this).getCourses(page, 20);

        if (courseList.size() > 0) {
            EventBus.getDefault().post(new CourseListEvent(courseList, replace));
        } else {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                //没网时显示网络提示
                LoadingUtils.showLoading(this, my_course_listview, R.drawable.no_network, R.string.prompt_check_network);
            }
        }
    }

    @Instrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);

        StatisticsTracker.getInstance(getApplicationContext())
                .trackEvent(AldatorApplication.getStatSource(),
                        "view_course",
                        "course://" + id,
                        "my_course");

        // id is the row id the AdapterView reports for the clicked item, and it is used as the
        // course id both for tracking and for opening the detail screen.
        CourseDetailActivity.invoke(this, id);

    }


    @Override
    public void loadDataFromRemote(final boolean replace) {
        long userId = AldatorApplication.getSharedPreferencesLong("userId");

        // Requests 20 courses at the current page for the user id saved in preferences. The result
        // reaches the list only through the posted CourseListEvent.
        UserService.getUserCourses(userId, page, 20, new ResponseCallback<CourseInfo>() {
            @Override
            public void onSuccess(int statusCode, CourseInfo courses) {
                // 关闭加载动画
                LoadingUtils.hideLoading(MyCourseActivity.this);
                // 将数据缓存到本地，并且发送给UI层显示出来
                if (courses.getCourses() != null && courses.getCourses().size() > 0) {
                    // The converted list is cached first and then posted, so a later
                    // loadDataFromLocal at the same page sees the same rows.
                    List<CourseInfoExt> courseList = CourseInfoExt.convert(courses.getCourses());
                    CourseCache.getInstance(MyCourseActivity.this).saveCourses(courseList);//课程缓存到本地

                    //直接发布，订阅者EventBus订阅
                    EventBus.getDefault().post(new CourseListEvent(courseList, replace));
                } else {
                    my_course_listview.onRefreshComplete();
                    // An empty response ends the refresh. The empty layout replaces the list only
                    // when nothing has ever been shown, so an empty later page leaves the loaded
                    // rows in place.
                    if (adapter == null || adapter.getCount() == 0) {
                        findViewById(R.id.rl_course).setVisibility(View.VISIBLE);
                        my_course_listview.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {
                LoadingUtils.hideLoading(MyCourseActivity.this);
                my_course_listview.onRefreshComplete();
                PromptManager.showAppToast(MyCourseActivity.this, "加载失败");
            }

            @Override
            public void onFinish() {

            }

        });

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        super.onPullDownToRefresh(pullToRefreshBase);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        //上拉加载更多
        page = adapter == null ? 0 : adapter.getCount();
        loadDataFromRemote(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
