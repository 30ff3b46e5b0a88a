/*
 * Shows a channel's recommended posts, reusing the list setup of ChannelDiscussPostFragment but
 * supplying its own adapter, loading call and click handling. loadPostData works out a start
 * offset and asks the presenter for recommended posts. The result arrives in setPostTopicData2,
 * which converts the posts to HomeProductBean items and hands them to the GroupProductsAdapter.
 * The shared mJumptToPost flag is set when an item is tapped and cleared again in onResume.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.ChannelPostBean;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.ui.fund.activity.ChannelDetailActivity;
import com.aldator.talicaiclient.ui.topic.adapter.GroupProductsAdapter;
import com.aldator.utils.UrlUtil;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.List;

/**
 * 频道推荐
 */
public class ChannelRecommendPostFragment extends ChannelDiscussPostFragment {

    /**
     * Puts the channel bean in the fragment arguments under "post_data", so the framework restores
     * it when it recreates the fragment.
     */
    public static ChannelRecommendPostFragment newInstance(ChannelPostBean channelPostBean) {
        Bundle args = new Bundle();
        args.putSerializable("post_data", channelPostBean);
        ChannelRecommendPostFragment fragment = new ChannelRecommendPostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void onResume() {
        // Cleared before super.onResume runs, so inherited resume logic sees false when the user
        // returns from a post opened by an item tap.
        mJumptToPost = false;
        super.onResume();
    }

    @Override
    protected SimpleClickListener getClickListener() {
        return new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mJumptToPost = true;
                HomeProductBean homeProductBean = (HomeProductBean) adapter.getItem(position);
                PostInfo post = homeProductBean.getPost();
                // The source tag names the channel, so every post opened from this list is tagged
                // with its channel's recommend area.
                String source = String.format("%s频道页_推荐区", channelPostBean.name);
                UrlUtil.openUrl(mContext, String.format("post://%d?type=%d&source=%s", post.getPostId(), post.getType(), source));
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeProductBean homeProductBean = (HomeProductBean) adapter.getItem(position);
                PostInfo post = homeProductBean.getPost();
                switch (view.getId()) {
                    case R.id.tv_topic_name:
                        //话题跳转
                        if (post != null && post.getTopic() != null) {
                            TopicInfo topic = post.getTopic();
                            UrlUtil.openUrl(mActivity, String.format("topic://%d", topic.getTopicId()));
                        }
                        break;
                    case R.id.ll_user:
                        //跳转到用户详情
                        UrlUtil.openUrl(mActivity, String.format("user://%d", post.getAuthor().getUserId()));
                        break;
                    case R.id.tv_like_count:
                        //点赞
                        mPresenter.likePost(post, (position - 1), null);//过滤掉头部
                        break;
                    case R.id.tv_collection_count:
                        //收藏
                        mPresenter.collectPost(post, (position - 1), null);
                        break;
                }
            }
        };
    }

    @Override
    public FlexibleDividerDecoration.VisibilityProvider getVisibilityProvider() {
        return new FlexibleDividerDecoration.VisibilityProvider() {
            @Override
            public boolean shouldHideDivider(int position, RecyclerView parent) {
                // Always returning false draws a divider under every row.
                return false;
            }
        };
    }

    @Override
    protected BaseQuickAdapter getPostAdapter(ChannelPostBean newInstance) {
        // The adapter starts with no data; rows arrive later through setPostTopicData2.
        GroupProductsAdapter productsAdapter = new GroupProductsAdapter(null, 20);
        // Inflated with no parent because the adapter attaches the empty view itself; it appears
        // when the list holds no items.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_prompt, null);
        TextView tv_prompt_content = (TextView) emptyView.findViewById(R.id.tv_prompt_content);
        tv_prompt_content.setText("暂无推荐内容");
        productsAdapter.setEmptyView(emptyView);
        return productsAdapter;
    }

    @Override
    public void setPostTopicData2(List<PostInfo> postTopicData, boolean isRefresh) {
        // Stored before the null check, so the flag is updated even when no adapter is attached
        // yet.
        this.isRefresh = isRefresh;
        GroupProductsAdapter mProductsAdapter = (GroupProductsAdapter) mRecyclerView.getAdapter();
        if (mProductsAdapter == null) {
            return;
        }
        boolean isChannelDetail = mActivity instanceof ChannelDetailActivity;
        List<HomeProductBean> homeProductBeen = mPresenter.covertPostData(postTopicData);
        mProductsAdapter.notifyDataSetChanged(homeProductBeen, isRefresh);
        // Passes the size of the converted page to loadMoreComplete2, which needs it to finish the
        // load-more step.
        loadMoreComplete2(mProductsAdapter, homeProductBeen.size());
    }

    @Override
    protected void loadPostData(boolean isRefresh) {
        if (mRecyclerView == null) return;
        GroupProductsAdapter mProductsAdapter = (GroupProductsAdapter) mRecyclerView.getAdapter();
        if (mProductsAdapter != null) {
            // A refresh starts at 0, and paging starts after the loaded items, so with 30 items
            // the next request begins at 30. If there is no adapter, start keeps its previous
            // value.
            start = isRefresh ? 0 : mProductsAdapter.getData().size();
        }
        mPresenter.loadRecommendPostData(channelPostBean.channel_id, start);
    }
    @Override
    public void notifyDataSetChanged(int position, boolean isRefresh) {
        GroupProductsAdapter adapter = (GroupProductsAdapter) mRecyclerView.getAdapter();
        if (adapter != null) {
            // The position argument is ignored and the whole list is redrawn.
            adapter.notifyDataSetChanged();
        }
    }
}
