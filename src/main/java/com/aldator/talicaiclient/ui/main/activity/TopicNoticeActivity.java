/*
 * Shows a paged list of posts behind a loading overlay, under a white title bar with a back
 * button. It reads the "subject" extra and asks its presenter for a page keyed by the inherited
 * start offset. The presenter then calls setData with the posts and closeLoading to remove the
 * overlay. The first batch builds the adapter, and later batches pass through it with the
 * inherited isRefresh flag.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.adapter.TopicPostsStreamAdapter;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.main.TopicNoticeContract;

import app.presenter.main.TopicNoticePresenter;
import app.util2.StatusBarUtil;
import app.util2.ViewUtils;

import java.util.List;

@Route(path = "/subject/skill/notice")
public class TopicNoticeActivity extends BaseActivity<TopicNoticePresenter> implements TopicNoticeContract.View {

    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;

    private TopicPostsStreamAdapter mAdapter;
    private String mSubject;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_topic_notice;
    }

    @Override
    public void initParamsAndView() {
        // The overlay covers the list until closeLoading dismisses it.
        ViewUtils.showOverlayOnLayout(this, mRecyclerView, R.drawable.anim_loading, R.string.loading);
        mSubject = getIntent().getStringExtra("subject");
        // Only a pull from the end reaches the listener, so new pages load at the bottom of the
        // list.
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar bar) {
        bar.setTitleText("财女技能征集公告")
            .setRightButtonEnabled(View.GONE)
            .setLeftImageButtonVisibility(View.VISIBLE)
            .setTitleStyle(TitleBar.TitleStyle.WHITE);
        StatusBarUtil.applyDefaultStatusBarColor(mContext);
        StatusBarUtil.applyDarkStatusBarMode(mContext);
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // The isRefresh argument is not passed on; the presenter receives only the inherited start
        // offset.
        mPresenter.getNoticeList(start);
    }

    @Override
    public void closeLoading() {
        ViewUtils.dismissOverlay(this);
    }

    @Override
    public void setData(List<PostInfo> posts) {
        // The adapter is built once, from the first batch; later batches reuse it instead of
        // replacing it.
        if (mAdapter == null) {
            mAdapter = new TopicPostsStreamAdapter(this, posts);
            mAdapter.setSource("财女技能页");
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged(posts, isRefresh);
        }
        // The second argument is true only when the batch holds 20 or more posts: 20 posts give
        // true, 12 give false.
        mRecyclerView.onRefreshComplete(isRefresh, posts.size() >= 20);
    }
}
