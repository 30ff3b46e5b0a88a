/*
 * Shows a paged, sortable list of courses below two header views, first from the local CourseCache
 * and then from CoursePresenter. Remote loads go through loadCourseDataFromRemote, which sets the
 * paging offset and sort type before calling the presenter. Both local and remote results land in
 * setCourseListData. EventBus events registered in initInject, and unregistered in onDestroy,
 * trigger reloads after login, logout or a course refresh. Sort chips in the list reset paging and
 * reload.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.client.CourseDetailActivity;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.presenter.main.CourseContract;
import com.aldator.talicaiclient.ui.main.adapter.CourseAdapter;
import com.aldator.utils.PromptManager;
import com.aldator.view.CourseTab2HeaderView;
import com.aldator.view.CourseTabHeaderView;

import de.greenrobot.event.EventBus;

import app.presenter.main.CoursePresenter;
import app.util2.AppUtils;
import app.core.data.cache.CourseCache;

import java.util.List;

/**
 * 课程列表Fragment
 */
public class CourseFragment extends BaseFragment<CoursePresenter> implements CourseContract.View {
    @BindView(R.id.recyclerView)
    public EXRecyclerView mClassRoomList;

    public CourseAdapter courseListAdapter;
    /**
     * Static, so it is shared by every instance. The first refresh_course event only records a
     * time, and later events trigger a load-more.
     */
    private static long preTime;
    /**
     * Set by login, logout and updateCourseTab events, and consumed by the next remote load so
     * that load shows no loading dialog.
     */
    private boolean updateCourseTab = false;
    private View no_data_footer;
    //布局
    public CourseTabHeaderView headerView;
    private CourseTab2HeaderView header2View;

    public static CourseFragment newInstance() {
        CourseFragment fragment = new CourseFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_course;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initParamsAndView() {
        headerView = new CourseTabHeaderView(mActivity);
        header2View = new CourseTab2HeaderView(mActivity);
        courseListAdapter = new CourseAdapter(null);

        courseListAdapter.addHeaderView(headerView);
        courseListAdapter.addHeaderView(header2View);
        mClassRoomList.setAdapter(courseListAdapter);

        mClassRoomList.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mClassRoomList.setOnRefreshListener(this);
        mClassRoomList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions below 1 are ignored; otherwise item position - 1 is read from the
                // adapter.
                if (position < 1) return;
                CourseInfoExt stickyObject =
                        (CourseInfoExt) adapter.getItem(position - 1);
                long course_id = stickyObject.getCourseId();

                CourseDetailActivity.invoke(mActivity, course_id);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only CompoundButton children act as sort chips. The chosen type (0, 1 or 2 by
                // id) replaces sortType, and the list reloads from offset 0.
                if (view instanceof CompoundButton) {
                    ((CompoundButton) view).setChecked(true);

                    switch (view.getId()) {
                        case R.id.tv_recommend:
                            sortType = 0;
                            break;
                        case R.id.tv_new:
                            sortType = 1;
                            break;
                        case R.id.tv_hot:
                            sortType = 2;
                            break;
                    }
                    loadCourseDataFromRemote(true);
                }
            }
        });
        no_data_footer = mActivity.getLayoutInflater().inflate(R.layout.no_data, null);
        loadCourseDataFromLocal(true);
    }

    public int sortType = 0;

    public void loadCourseDataFromLocal(boolean refresh) {
        // TODO: 改进点:加载本地缓存还应该考虑sort类型
        List<CourseInfoExt> items = CourseCache.getInstance(mContext).getCourses(0, 20);
        setCourseListData(items);
    }

    public void loadCourseDataFromRemote(boolean refresh) {
        // A refresh restarts at offset 0 and re-enables load-more. Otherwise the offset is the
        // current item count, so with 40 items the next request starts at 40.
        if (refresh) {
            start = 0;
            mClassRoomList.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        } else {
            start = courseListAdapter.getDataCount();
        }
        // The loading dialog appears only on a refresh that was not triggered by an EventBus
        // event.
        if (updateCourseTab) {
            updateCourseTab = false;
        } else if (refresh) {
            PromptManager.showLoadingDialog(mActivity, true);
        }
        mPresenter.loadDataBySort(start, sortType, updateCourseTab);
    }

    @Override
    public void loadDataFromLocale() {
        loadCourseDataFromLocal(true);
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        loadCourseDataFromRemote(isRefresh);
        // The first header reloads only on refresh, not when loading more.
        if (isRefresh) headerView.loadData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus.getDefault().register(this) call in initInject.
        EventBus.getDefault().unregister(this);
    }


    /**
     * EventBus delivers methods with this name on the main thread, so views can be touched
     * directly.
     */
    public void onEventMainThread(EventType event) {
        switch (event) {
            case logout_success:
            case login_success:
            case updateCourseTab:
                updateCourseTab = true;
                onRefresh();
                break;
            case refresh_course:
                // Loads more only while the offset is below 3, or before the adapter exists, and
                // only once preTime has been set by an earlier event.
                if (courseListAdapter == null || start < 3) {
                    if (preTime > 0) {
                        loadDataFromRemote(false);
                    }
                    preTime = System.currentTimeMillis();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The second header reloads on every resume, but only when a network connection is
        // present.
        if(AppUtils.isNetworkConnected(mActivity)){
            header2View.loadData();
        }
    }

    @Override
    public void setCourseListData(List<CourseInfoExt> items) {
        // items must be non-null. The current isRefresh decides whether items replace or extend
        // the list, and a page of 20 or more keeps load-more enabled.
        setRefreshing(false);
        this.courseListAdapter.notifyDataSetChanged(items, isRefresh);
        courseListAdapter.setSortType(sortType);
        mClassRoomList.onRefreshComplete(isRefresh, items.size() >= 20);
    }

}
