/*
 * Shows the task list for one task group, whose id arrives through ARouter and defaults to 1. Each
 * onResume asks the presenter for that group's tasks. The presenter replies through setTaskData,
 * which sets the title, the background image and the list. A loading overlay is put up in
 * initParamsAndView and removed when data arrives. Tapping an unfinished task opens its link, but
 * only for a logged-in user.
 */
package com.aldator.talicaiclient.ui.brilazo.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.TaskBean;
import com.aldator.talicaiclient.presenter.brilazo.PointsTaskContract;
import com.aldator.talicaiclient.ui.brilazo.adapter.PointsTaskAdapter;

import app.image.ImageLoader2;
import app.brilazo.PointsTaskPresenter;
import app.util2.LinkRouter;
import app.util2.ViewUtils;

import java.util.List;

@Route(path = "/path/points/task")
public class PointsTaskActivity extends BaseActivity<PointsTaskPresenter> implements PointsTaskContract.V {

    @Autowired
    public int id = 1;
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    private PointsTaskAdapter mTaskAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_points_task;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean showLoading) {

    }

    /**
     * The load that actually runs, called from onResume, so the list is fetched again each time
     * the screen comes back.
     */
    private void loadDataFromRemote_(boolean showLoading) {
        mPresenter.loadTasks(id);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // The cast assumes every adapter item is a TaskBean.Task; taps on finished tasks do
        // nothing.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskBean.Task task = (TaskBean.Task) adapter.getItem(position);
                if (task.isFinish()) {
                    return;
                }

                if (isLogin()) {
                    LinkRouter.openLink(mContext, task.getLink());
                }
            }

        });
        // The overlay covers the content view until setAdapter dismisses it.
        ViewUtils.showOverlayOnLayout(mContext, getContentView(), R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setLeftImageButtonVisibility(View.VISIBLE)
                .setTitleText("她币任务")
                .setRightButtonEnabled(View.INVISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDataFromRemote_(true);
    }

    private void setAdapter(List<TaskBean.Task> tasks) {
        // The adapter is created on the first result and reused, with new data, for later ones.
        if (mTaskAdapter == null) {
            mTaskAdapter = new PointsTaskAdapter(tasks);
            mRecyclerView.setAdapter(mTaskAdapter);
        } else {
            mTaskAdapter.notifyDataSetChanged(tasks);
        }
        ViewUtils.dismissOverlay(mContext);
    }

    @Override
    public void setTaskData(long id, String title, String promp_image, List<TaskBean.Task> sideTasks) {
        // The title from the presenter replaces the one set in initTitleBar.
        mTitleBar.setTitleText(title);
        ImageLoader2.loadImage(mContext, promp_image, iv_bg);
        setAdapter(sideTasks);
    }
}
