/*
 * Lists one user's posts of a given type. The user id and type come from fragment arguments, and
 * the single-argument factory uses type 1. Remote loads go through the presenter with the current
 * offset. Results arrive in setPostData, which creates the adapter on the first batch and
 * otherwise passes rows to it, then ends the refresh and hides the empty view. A loading overlay
 * keyed by the class name plus the type is shown during setup and dismissed in closeLoading. Taps
 * on rows or their children are routed to the presenter.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.presenter.main.PostContract;
import com.aldator.talicaiclient.ui.main.adapter.PostAdapter;

import app.presenter.main.PostPresenter;
import app.util2.ViewUtils;
import app.util2.DisplayUtils;

import java.util.List;

/**
 * 我的贴子/评论/问答 fragment
 */
public class PostFragment extends BaseFragment<PostPresenter> implements PostContract.View {
    /**
     * Read from arguments in onCreate; value 3 changes the empty-state text.
     */
    private int mPost_type;
    private long mUserId;
    @BindView(R.id.ns_emptyView)
    public View ns_emptyView;
    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;
    @BindView(R.id.tv_no_content)
    public TextView tv_no_content;
    private PostAdapter mPostAdapter;

    /**
     * Uses post type 1.
     */
    public static PostFragment newInstance(long mUserId) {
        return newInstance(mUserId, 1);
    }

    public static PostFragment newInstance(long mUserId, int post_type) {
        PostFragment fragment = new PostFragment();
        Bundle args = new Bundle();
        args.putLong("id", mUserId);
        args.putInt("post_type", post_type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_post;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        mRecyclerView.setOnRefreshListener(this);
        // Pulling is allowed only from the end of the list.
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The touched position is reduced by one before dispatch, so position 1 maps to
                // adapter index 0.
                mPresenter.dispatchPage(mActivity, view, mPostAdapter, position - 1,"个人主页");
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.dispatchPage(mActivity, view, mPostAdapter, position - 1,"个人主页");
            }
        });
        // 300dp is converted to pixels and negated to give the overlay's offset.
        int offset = DisplayUtils.dpToPx(mContext, 300);
        // The overlay key, for example "PostFragment3", must match the one dismissed in
        // closeLoading.
        ViewUtils.showPromptOverlay(getClass().getSimpleName() + mPost_type, mRecyclerView, -offset, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // mUserId and mPost_type are set in onCreate, which runs before this is called.
        mPresenter.loadPostListData(mUserId, start, mPost_type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserId = getArguments().getLong("id");
            mPost_type = getArguments().getInt("post_type");
        }
    }

    @Override
    public void setEmptyView() {
        ns_emptyView.setVisibility(View.VISIBLE);
        // Only type 3 replaces the text; other types keep the layout's default.
        if (mPost_type == 3) {
            tv_no_content.setText("还没发起过问题哦~");
        }
    }

    @Override
    public void setPostData(List<PostInfo> posts) {
        // The first batch creates and attaches the adapter; later batches pass the inherited
        // isRefresh flag so the adapter can replace or append.
        if (mPostAdapter == null) {
            mPostAdapter = new PostAdapter(posts);
            mRecyclerView.setAdapter(mPostAdapter);
        } else {
            mPostAdapter.notifyDataSetChanged(posts, isRefresh);
        }
        // The second argument is true when the batch holds at least 20 items, so 20 items allow
        // another page and 19 end the list.
        mRecyclerView.onRefreshComplete(isRefresh, posts.size() >= 20);
        // Any batch, including an empty one, hides the empty view.
        ns_emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showNoUserInfo() {

    }

    @Override
    public void closeLoading() {
        super.closeLoading();
        // Uses the same key as the overlay shown in initParamsAndView.
        ViewUtils.dismissOverlayByName(getClass().getSimpleName() + mPost_type);
    }
}
