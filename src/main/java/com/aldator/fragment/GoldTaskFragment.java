package com.aldator.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.adapter.GoldTaskAdapter;
import com.aldator.client.GoldTaskActivity;
import com.aldator.client.R;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TaskInfo;

import de.greenrobot.event.EventBus;

import aldator.db.cache.CacheHelper;
import app.api.PointsApi;
import app.network.TypedCallback;
import app.util2.LinkRouter;

public class GoldTaskFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    private RecyclerView mRecyclerView;
    private GoldTaskAdapter mGoldTaskAdapter;
    private boolean mAddHeader = false;//是否显示头部
    private boolean mIsShowLoadingView = false;//是否显示loadingview
    private boolean mIsOnlyShowFirst = false;//是否只展示第一条任务
    /**
     * Uptime in ms at the last onPause. It stays 0 until the first pause, and onResume treats 0 as
     * never paused.
     */
    private long mPauseTime;
    private boolean mIsAppStoreScore; // 是否通过商店评分获取

    /**
     * Posts an EventBus event and touches no views, so the host activity decides how to hide its
     * loading page.
     */
    private void closeLoadingView(){
        //刷新完成,关闭加载中页面
        EventBus.getDefault().post(new GoldTaskActivity.RefreshDoneEvent());
    }

    /**
     * Despite its name this only reads the flag; setOnlyShowFirst is what changes it.
     */
    public boolean setShowOnlyFirst() {
        return mIsOnlyShowFirst;
    }

    private void getpointsByScore() {
        // Reports task 10000 as finished through PointsApi. Neither callback acts on the outcome,
        // so nothing on screen changes.
        PointsApi.finishTask(10000, new TypedCallback<Object>() {
            @Override
            public void onSuccess(int flag, Object entity) {
            }

            @Override
            public void onFailure(int flag, ErrorInfo error) {
            }
        });
    }

    /**
     * Keeps param1 in the arguments bundle so it survives the system recreating the fragment;
     * onCreate reads it back.
     */
    public static GoldTaskFragment newInstance(String param1) {
        GoldTaskFragment fragment = new GoldTaskFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public GoldTaskFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor instead of
        // newInstance, which leaves mParam1 null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // uptimeMillis is immune to wall-clock changes but does not advance during deep sleep, so
        // time asleep doesn't count toward the 10 seconds.
        mPauseTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from a task's link shows the server's current
        // list.
        loadDataFromRemote_(true);
        // Example: paused at uptime 50000 and resumed at 62000 gives 12000 ≥ 10000, so points are
        // requested. Resumed at 55000 gives 5000, so nothing happens and the flag stays armed for
        // a later resume.
        if (mIsAppStoreScore && mPauseTime > 0 && (SystemClock.uptimeMillis() - mPauseTime) >= 10000) {
            // Cleared before the request so a later resume can't report the score a second time.
            mIsAppStoreScore = false;
            getpointsByScore();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_gold_task, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        // The adapter starts empty; setData later fills it through its notifyDataSetChanged
        // overload.
        mGoldTaskAdapter = new GoldTaskAdapter();
        mRecyclerView.setAdapter(mGoldTaskAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each item is a TaskInfo, the same type that wraps the whole list in setData.
                TaskInfo taskInfo = (TaskInfo) adapter.getItem(position);
                // Taps on finished tasks do nothing.
                if (!taskInfo.isFinish()) {
                    mIsAppStoreScore = "appstore://".equals(taskInfo.getLink());
                    LinkRouter.openUri(taskInfo.getLink(), getActivity());
                }
            }
        });
        // Read only here, so setAddHeader must run before the view is created; changing it later
        // doesn't affect an existing view.
        if (isAddHeader()) {
            addHeader(savedInstanceState);
        }
    }


    /**
     * 初始化头部
     */
    public void addHeader(@Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's own params are dropped. They are replaced
        // below with full width, content height and centered gravity.
        View header = getLayoutInflater(savedInstanceState).inflate(R.layout.task_list_header, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        header.setLayoutParams(layoutParams);
        mGoldTaskAdapter.addHeaderView(header);
    }

    public boolean isAddHeader() {
        return mAddHeader;
    }

    /**
     * 是否显示刷新,进入做任务界面时显示
     * @return
     */
    public boolean isShowLoading(){
        return mIsShowLoadingView;
    }

    @Override
    public void loadDataFromLocal(boolean is_pull_refresh) {
        // Same key setData writes the trimmed list under.
        String dataStr = CacheHelper.getInstance().get("gold_task_list");
        // Fallback JSON in the cached shape: a "tasks" array of task objects.
        String testStr = "{\"tasks\":[{\"button\":\"去攒钱\",\"description\":\"完成新一周的攒钱挑战\",\"finish\":false,\"icon\":\"http://image.app.example/MmM3MTBlNmJlMWMzYzkwNDY1ZDc0OWJjZjA0YWRhNjg\",\"link\":\"invest://\",\"points\":200.0,\"title\":\"参与52周攒钱挑战\"},{\"button\":\"去发表\",\"description\":\"给小她做些不可磨灭的贡献\",\"finish\":false,\"icon\":\"http://image.app.example/NzY5OTJhYTIxMDlhOGMzOWYxZmY1ZTUzM2M4ODAwNzk\",\"link\":\"talicai://post/edit\",\"points\":1000.0,\"title\":\"发表的帖子被加精华\"},{\"button\":\"了解详情\",\"description\":\"发表10+篇理财方向的精华帖\",\"finish\":false,\"icon\":\"http://image.app.example/N2M2MmYwZjA4YTc4ZjBmYTNmOTAxOGQyZDVhMTExMDI\",\"link\":\"http://www.app.example/post/196176\",\"points\":10000.0,\"title\":\"成为理财达人\"}]}";
        // isEmpty covers both a missing (null) and an empty cached value.
        if (TextUtils.isEmpty(dataStr)) {
            dataStr=testStr;
        }
        // fastjson parses into the same TaskInfo wrapper that the remote call returns.
        TaskInfo taskInfo = JSON.parseObject(dataStr, TaskInfo.class);
        setData(taskInfo, is_pull_refresh);
    }

    public void loadDataFromRemote_(final boolean is_pull_refresh) {
        PointsApi.getPointTasks(new TypedCallback<TaskInfo>() {


            @Override
            public void onSuccess(int flag, TaskInfo entity) {
                // The response can arrive after the fragment is detached. Skipping setData then
                // keeps it away from a view and adapter that are gone.
                if (isAdded()) {
                    setData(entity, is_pull_refresh);
                }
            }

            @Override
            public void onFailure(int flag, ErrorInfo error) {
                showErrorInfo(error);
            }


            @Override
            public void onFinish() {
                closeLoadingView();
            }
        });
    }

    private void setData(TaskInfo taskInfo, boolean is_pull_refresh) {
        // In only-first mode a list of three tasks is cut to the first; the received TaskInfo
        // itself is changed. Null or empty lists skip this step.
        if (taskInfo.getTasks()!=null && !taskInfo.getTasks().isEmpty() && mIsOnlyShowFirst) {
            TaskInfo firstTaskInfo = taskInfo.getTasks().remove(0);
            taskInfo.getTasks().clear();
            taskInfo.getTasks().add(firstTaskInfo);
            // Only the trimmed list is cached, and only in only-first mode; nothing here writes
            // the full list.
            CacheHelper.getInstance().put("gold_task_list", JSON.toJSONString(taskInfo));
        }
        // onViewCreated always creates the adapter, so this branch runs only if data arrives
        // before that.
        if (mGoldTaskAdapter==null) {
            mGoldTaskAdapter = new GoldTaskAdapter(taskInfo.getTasks());
            mRecyclerView.setAdapter(mGoldTaskAdapter);
        } else {
            // Passes the list and the refresh flag to the adapter's own notifyDataSetChanged
            // overload.
            mGoldTaskAdapter.notifyDataSetChanged(taskInfo.getTasks(), is_pull_refresh);
        }
        closeLoadingView();
    }

    public void setAddHeader(boolean addHeader) {
        mAddHeader = addHeader;
    }

    /**
     * Only read back by isShowLoading; nothing in this class acts on it.
     */
    public void setShowLoadingView(boolean isShowLoadingView){
        mIsShowLoadingView = isShowLoadingView;
    }

    /**
     * setData reads this on every load, so a change affects the next load, not the list already
     * shown.
     */
    public void setOnlyShowFirst(boolean isOnlyShowFirst){
        mIsOnlyShowFirst = isOnlyShowFirst;
    }
}
