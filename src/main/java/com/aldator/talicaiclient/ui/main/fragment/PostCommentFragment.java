/*
 * Shows a short comment list under one post, reusing the reply list behaviour of its parent class
 * but without paging or refresh. The post id, author id and starting comment count are read from
 * the host activity's intent. The count drives a "view all replies" link that appears only above
 * five. Each remote load asks the presenter for four comments from the current offset. After loads
 * and successful comments, the empty placeholder is set from the adapter's row count. Bus events
 * either reload the list or adjust the running count as replies are added or deleted.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.CommentInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.event.LoadDataType;
import com.aldator.talicaiclient.model.bean.event.ReplyType;
import com.aldator.talicaiclient.model.bean.local.ReplyListInfo;
import com.aldator.talicaiclient.ui.drataren.fragment.ReplyFragment;

import app.image.ImageLoader2;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 *
 * 动态评论列表
 */
public class PostCommentFragment extends ReplyFragment {
    @BindView(R.id.tv_more_reply)
    public TextView tv_more_reply;
    @BindView(R.id.iv_avatar)
    public ImageView iv_avatar;
    @BindView(R.id.empty_view)
    public View empty_view;
    @BindView(R.id.ll_container)
    public View ll_container;
    @Override
    public int getLayoutResID() {
        return R.layout.fragment_post_comment;
    }

    @Override
    public void initParamsAndView() {
        // These fields are set before the parent setup call, so they are already in place when it
        // runs; a missing intent extra leaves an id at 0.
        postType = 1;
        mPostId = getActivity().getIntent().getLongExtra("id", 0);
        mAuthorId = getActivity().getIntent().getLongExtra("post_author_id", 0);
        // The parent setup sits between the intent reads and the adapter calls, and mAdapter is
        // only touched after it.
        super.initParamsAndView();
        //设置不能上拉加载更多
        mAdapter.setEnableLoadMore(false);
        // Defaults to 5 when the extra is absent, which keeps the "view all" link hidden because
        // it needs more than five.
        mCoument_count = getActivity().getIntent().getIntExtra("coument_count", 5);
        //设置评论区底部展示和无评论的实现
        setViewState(mCoument_count);
        //重置更多评论UI
        changeMoreState();
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // Always asks for 4 comments from offset start; the isRefresh flag is not used.
        mPresenter.loadComments(mPostId, 4, start);
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public boolean isRefreshable() {
        // Reports the list as not refreshable to the parent class.
        return false;
    }

    @Override
    public void onCommentSuccess(CommentInfo commentInfo, boolean isRefresh) {
        super.onCommentSuccess(commentInfo, isRefresh);
        // The placeholder follows the adapter's row count, not mCoument_count.
        setViewState(mAdapter.getData().size());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a changed avatar shows after returning; logged-out users keep
        // whatever the layout shows.
        if (AldatorApplication.isLogin()) {
            String avatar = AldatorApplication.getSharedPreferences("user_avatar");
            // The avatar URL comes from the stored "user_avatar" preference, with defaultphoto as
            // the fallback image.
            ImageLoader2.loadImageWithRadius(mActivity, avatar, iv_avatar, R.drawable.defaultphoto);
        }
    }

    @Override
    public void registerEvent() {
        //注册自动加载更多评论事件
        this.addRxBusSubscribe(LoadDataType.class, new Consumer<LoadDataType>() {
            @Override
            public void accept(LoadDataType baseEventType) throws Exception {
                // The jump flag is cleared before reloading.
                if (mJumpMore) {
                    mJumpMore = false;
                }
                // Passing true has no effect here, because loadDataFromRemote refetches four from
                // start either way.
                loadDataFromRemote(true);
            }
        });
        //注册更新评论数量事件
        this.addRxBusSubscribe(ReplyType.class, new Consumer<ReplyType>() {
            @Override
            public void accept(ReplyType replyEvent) throws Exception {
                // delType 1, 2 and 6 count as removals and every other value counts as a new
                // reply; for example, a count of 6 followed by a delType 2 event becomes 5, which
                // hides the link.
                switch (replyEvent.delType) {
                    case 1:
                    case 2:
                    case 6:
                        mCoument_count--;
                        break;
                    default:
                        mCoument_count++;
                        break;
                }
                changeMoreState();
            }
        });
    }

    //设置更多评论样式
    private void changeMoreState() {
        // A count of 12 gives "查看全部12条回复" and a visible link; any count of 5 or below hides it.
        String text = String.format("查看全部%d条回复", mCoument_count);
        tv_more_reply.setText(text);
        tv_more_reply.setVisibility(mCoument_count <= 5 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setViewState(int size) {
        //设置无评论占位图
        if (size == 0) {
            empty_view.setVisibility(View.VISIBLE);
            ll_container.setVisibility(View.VISIBLE);
        } else {
            empty_view.setVisibility(View.GONE);
            ll_container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(List<ReplyListInfo> replyInfoLocals, boolean isRefresh) {
        super.setData(replyInfoLocals, isRefresh);
        // Runs after the parent has applied the new rows, so the size already includes them.
        setViewState(mAdapter.getData().size());
    }
}
