/*
 * Hosts a GoldTaskFragment in fl_task_container beneath a pull-to-refresh layout and a loading
 * overlay. init wires the views, adds the fragment and shows the loading view, and a swipe asks
 * the fragment to reload through loadDataFromRemote_(true). When a RefreshEvent is posted on
 * EventBus, onEventMainThread stops the spinner and hides the overlay, so whatever finishes
 * loading must post that event. Both the title bar's right-hand text and the get-more-gold button
 * open the rules page.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.fragment.GoldTaskFragment;
import app.util2.LinkRouter;
import com.aldator.utils.LoadingUtils;

import de.greenrobot.event.EventBus;

public class GoldTaskActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeLayout;
    private GoldTaskFragment mGoldTaskFragment;
    private static final String TASK_RULE = "http://www.app.example/webview/invest_rules";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("");
        setContentView(R.layout.activity_gold_task);
        initSubViews();
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Entry point for starting this screen; no extras are passed.
     */
    public static void invoke(Context context) {
        context.startActivity(new Intent(context, GoldTaskActivity.class));
    }

    @Override
    public void init() {
        findViewById(R.id.tv_get_more_gold).setOnClickListener(this);
        TextView finish = (TextView) findViewById(R.id.finish);
        finish.setText(R.string.gh_rule);
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(this);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.color_DA5C83, R.color.color_DA5C83);
        addFragment();
        // The overlay covers ll_content until a RefreshEvent hides it.
        LoadingUtils.showLoading(this, findViewById(R.id.ll_content), R.drawable.anim_loading, R.string.loading);
    }

    private void addFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mGoldTaskFragment = GoldTaskFragment.newInstance(null);
        mGoldTaskFragment.setAddHeader(true);
        mGoldTaskFragment.setShowLoadingView(true);
        transaction.replace(R.id.fl_task_container, mGoldTaskFragment);
        // commitAllowingStateLoss lets the replace go through even after state has been saved,
        // though it is lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRefresh() {
        // Null only until addFragment has run.
        if (mGoldTaskFragment != null) {
            mGoldTaskFragment.loadDataFromRemote_(true);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.finish || v.getId() == R.id.tv_get_more_gold) {
            LinkUtils.openUrl(TASK_RULE, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Serves both the first load and later swipes: stops the spinner if the layout exists and
     * hides the overlay.
     */
    public void onEventMainThread(RefreshEvent event) {
        if (mSwipeLayout != null)
            mSwipeLayout.setRefreshing(false);
        LoadingUtils.hideLoading(this);
    }

    /**
     * Empty marker type; only its class matters for EventBus delivery.
     */
    public static class RefreshEvent {
    }
}
