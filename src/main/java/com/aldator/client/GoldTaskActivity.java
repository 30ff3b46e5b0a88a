/*
 * Hosts a task-list fragment under a swipe-to-refresh layout and shows a loading overlay at
 * startup. Pulling down asks the fragment to reload from the server. When a RefreshDoneEvent
 * arrives on EventBus, the spinner stops and the overlay is dismissed. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy, so that event reaches it only in between.
 */
package com.aldator.client;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fragment.GoldTaskFragment;

import de.greenrobot.event.EventBus;

import app.util2.LinkRouter;
import app.util2.ViewUtils;

@Deprecated
public class GoldTaskActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TASK_RULE = "http://www.invest-app.example/webview/invest_rules";

    private GoldTaskFragment mGoldTaskFragment;
    private SwipeRefreshLayout mSwipeLayout;

    /**
     * Navigation uses the router path alone; the context argument is not passed on.
     */
    public static void invoke(Context context) {
        ARouter.getInstance().build("/path/points/task").navigation();
    }


    private void addFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mGoldTaskFragment = GoldTaskFragment.newInstance(null);
        mGoldTaskFragment.setAddHeader(true);
        mGoldTaskFragment.setShowLoadingView(true);
        transaction.replace(R.id.fl_task_container, mGoldTaskFragment);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost that it may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void init() {
        findViewById(R.id.tv_get_more_gold).setOnClickListener(this);
        TextView tv = (TextView) findViewById(R.id.tv_title);
        tv.setText("她币任务");
        tv.setVisibility(View.VISIBLE);
        tv.setOnClickListener(this);

        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.color_DA5C83, R.color.color_DA5C83);

        addFragment();
        ViewUtils.showOverlayOnLayout(this, findViewById(R.id.ll_content), R.drawable.anim_loading, R.string.loading);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the finish id and the "more" text open the rules page; other registered clicks,
        // such as the title, are only tracked.
        if (v.getId() == R.id.finish || v.getId() == R.id.tv_get_more_gold)
            LinkRouter.openUri(TASK_RULE, this);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle("");
        setContentView(R.layout.activity_gold_task);
        initSubViews();
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Before init has run addFragment, the fragment is null and a refresh does nothing.
        if (mGoldTaskFragment != null)
            mGoldTaskFragment.loadDataFromRemote_(true);
    }

    /**
     * Ends both the pull spinner and the startup overlay; the null check covers an event that
     * arrives before init has found the layout.
     */
    public void onEventMainThread(RefreshDoneEvent event) {
        if (mSwipeLayout != null) mSwipeLayout.setRefreshing(false);
        ViewUtils.dismissOverlay(this);
    }

    public static class RefreshDoneEvent {
    }
}
