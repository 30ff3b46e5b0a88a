/*
 * Shows posts recommended under a post's detail page, extending PostRecommendFragment with its own
 * layout, adapter and paging. loadDataFromRemote requests a page at an offset equal to the items
 * already shown, or hides the view when the activity's intent reports 20 or more comments; the
 * presenter answers through setData2. A RecommendHolder event on the RxBus requests the next page,
 * and setData2 tells PostDetailActivity whether to keep load-more on. Taps open users, topics or
 * posts, or collect and like through the presenter, each tagged with a source label.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.main.activity.PostDetailActivity;
import com.aldator.talicaiclient.ui.topic.adapter.PostRecommend2Adapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.topic.presenter.PostRecommendPresenter;
import app.util2.LinkRouter;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PostRecommend2Fragment extends PostRecommendFragment {

    public PostRecommend2Adapter mRecommend2Adapter;

    public static PostRecommend2Fragment newInstance(long postId) {
        Bundle args = new Bundle();
        args.putLong("post_id", postId);
        PostRecommend2Fragment fragment = new PostRecommend2Fragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_post_recommend2;
    }

    @Override
    public void initParamsAndView() {
        super.initParamsAndView();

        // Zero change duration and no change animations let notifyItemChanged rebind a row without
        // a crossfade.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mRecyclerView.addItemDecoration((new HorizontalDividerItemDecoration.Builder(mActivity)
                .colorResId(R.color.color_F6F6F6)
                .sizeResId(R.dimen.item_default_divider_height)
                .build()));

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        Intent intent = mActivity.getIntent();
        // A missing extra counts as 0, which loads recommendations.
        int comment_count = intent.getIntExtra("coument_count",0);
        if (comment_count < 20) {
            int offset = 0;
            // A refresh starts at 0, and a further page starts after the items already shown: 20
            // items loaded gives offset 20.
            if (!isRefresh && mRecommend2Adapter != null) {
                offset = mRecommend2Adapter.getItemCount();
            }
            start = offset;
            mPresenter.loadRecommendData2(postId, offset);
        } else {
            mView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData2(List<PostInfo> data) {
        if (mRecommend2Adapter == null) {
            mRecommend2Adapter = new PostRecommend2Adapter(data);
            mRecyclerView.setAdapter(mRecommend2Adapter);
        } else {
            mRecommend2Adapter.notifyDataSetChanged(data, isRefresh);
        }
        // Only a refresh decides visibility, so an empty further page leaves the list shown. The
        // cast below requires the host to be a PostDetailActivity, and 20 or more items keeps its
        // load-more on.
        if (isRefresh) {
            mView.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
        }
        ((PostDetailActivity)(mActivity)).setEnableLoadMore(data.size() >= 20);
    }

    @Override
    public void notifyDataSetChanged(int position, boolean isComment) {
        // Does nothing until the first page has created the adapter; only the given row is
        // rebound.
        if (mRecommend2Adapter != null) {
            mRecommend2Adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PostInfo postInfo = (PostInfo) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.tv_name:
                LinkRouter.handleLink(mActivity, String.format("user://%d", postInfo.getAuthor().getUserId()), String.format("帖子页下拉推荐_%s", postInfo.getPostId()));
                break;
            case R.id.tv_collection_count:
                mPresenter.collectPost(postInfo, position, String.format("帖子页下拉推荐_%s", postInfo.getPostId()));
                break;
            case R.id.tv_like_count:
                mPresenter.likePost(postInfo, position, String.format("帖子页下拉推荐_%s", postInfo.getPostId()));
                break;
            case R.id.tv_topic_name:
                if (postInfo.getTopic() != null) {
                    TopicInfo topicInfo = postInfo.getTopic();
                    String schema_name = String.format("topic://%d?source=帖子页下拉推荐_%s", topicInfo.getTopicId(), postInfo.getPostId());
                    // openLink gets the source inside the URL query, unlike the handleLink calls,
                    // and a post without a topic ignores the tap.
                    LinkRouter.openLink(mActivity, schema_name);
                }
                break;

        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter ad, int position) {
        PostInfo postInfo = (PostInfo) ad.getItem(position);
        int type = postInfo.getType();
        long postId = postInfo.getPostId();
        String url = String.format("post://%d?type=%d", postId, type);
        // The link uses the tapped post's id and type, but the source label and tracking use this
        // page's own postId; tracking gets position plus one, so the first row is reported as 1.
        LinkRouter.handleLink(mActivity, url,String.format("帖子页下拉推荐_%s", this.postId));
        mPresenter.track(this.postId, postInfo, position + 1);
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(PostRecommendPresenter.RecommendHolder.class, new Consumer<PostRecommendPresenter.RecommendHolder>() {
            @Override
            public void accept(PostRecommendPresenter.RecommendHolder recommendHolder) throws Exception {
                // Clears isRefresh before loading, so loadDataFromRemote offsets past the current
                // items and setData2 skips its visibility check.
                PostRecommend2Fragment.this.isRefresh = false;
                PostRecommend2Fragment.this.loadDataFromRemote(false);
            }
        });
    }
}
