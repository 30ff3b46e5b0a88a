/*
 * Shows a channel tab's recommended posts by overriding the list hooks of
 * ChannelDiscussPostFragment. getPostAdapter supplies a GroupProductsAdapter with an empty-state
 * view. loadPostData asks the presenter for a page that starts at the current item count.
 * setPostTopicData2 turns the returned PostInfo list into HomeProductBean items and passes them to
 * the adapter. Taps on a row, or on its user, topic, collect and like controls, either open a link
 * or call the presenter.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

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
import com.aldator.talicaiclient.ui.channel.activity.ChannelDetailActivity;
import com.aldator.talicaiclient.ui.topic.adapter.GroupProductsAdapter;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import app.util2.LinkRouter;

import java.util.List;

/**
 * 说明: 专区推荐
 */
public class ChannelRecommendPostFragment extends ChannelDiscussPostFragment {

    public static ChannelRecommendPostFragment newInstance(ChannelPostBean postBean) {
        ChannelRecommendPostFragment recommendFragment = new ChannelRecommendPostFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("post_data", postBean);
        recommendFragment.setArguments(bundle);
        return recommendFragment;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public SimpleClickListener getClickListener() {
        return new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each adapter item is a HomeProductBean wrapping the PostInfo that the actions
                // below use.
                HomeProductBean homeProductBean = (HomeProductBean) adapter.getItem(position);
                PostInfo postInfo = homeProductBean.getPost();
                switch (view.getId()) {
                    case R.id.ll_user:
                        LinkRouter.openLink(mActivity, String.format("user://%d", postInfo.getAuthor().getUserId()));
                        break;
                    case R.id.tv_topic_name:
                        // The topic link opens only when the post carries a topic; otherwise the
                        // tap does nothing.
                        if (postInfo != null && postInfo.getTopic() != null) {
                            TopicInfo postInfoTopic = postInfo.getTopic();
                            LinkRouter.openLink(mActivity, String.format("topic://%d", postInfoTopic.getTopicId()));
                        }
                        break;
                    case R.id.tv_collection_count:
                        // Collect and like both pass the presenter the adapter position minus one,
                        // e.g. position 3 becomes 2, with a null final argument.
                        mPresenter.collectPost(postInfo, position - 1, null);
                        break;
                    case R.id.tv_like_count:
                        mPresenter.likePost(postInfo, position - 1, null);
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeProductBean homeProductBean = (HomeProductBean) adapter.getItem(position);
                PostInfo postInfo = homeProductBean.getPost();
                String source = String.format("%s专区页_%s区", channelPostBean.name, channelPostBean.tab_name);
                LinkRouter.openLink(mContext, String.format("post://%d?type=%d&source=%s", postInfo.getPostId(), postInfo.getType(), source));
            }
        };
    }

    @Override
    public BaseQuickAdapter getPostAdapter(ChannelPostBean postBean) {
        // The adapter starts with no list; items arrive later through setPostTopicData2.
        GroupProductsAdapter groupProductsAdapter = new GroupProductsAdapter(null,20);
        // The prompt layout is inflated without a parent and handed to the adapter as its empty
        // view, with the text set below.
        View inflate = getLayoutInflater().inflate(R.layout.empty_prompt, null);
        TextView tv_empty_prompt = (TextView) inflate.findViewById(R.id.tv_prompt_content);
        tv_empty_prompt.setText("暂无推荐内容");
        groupProductsAdapter.setEmptyView(inflate);
        return groupProductsAdapter;
    }

    @Override
    public FlexibleDividerDecoration.VisibilityProvider getVisibilityProvider() {
        return new FlexibleDividerDecoration.VisibilityProvider() {
            @Override
            public boolean shouldHideDivider(int position, RecyclerView parent) {
                return false;
            }
        };
    }

    @Override
    public void loadPostData(boolean isRefresh) {
        // Before the view exists, no request is made.
        if (mRecyclerView == null) {
            return;
        }
        BaseQuickAdapter adapter = (GroupProductsAdapter) mRecyclerView.getAdapter();
        if (adapter != null) {
            // A refresh restarts at offset 0, and a load-more starts at the count already shown,
            // e.g. 30 items loaded means the next request begins at 30. With no adapter, start
            // keeps its previous value.
            start = isRefresh ? 0 : adapter.getData().size();
        }
        mPresenter.loadRecommendPostData(channelPostBean.channel_id, start, channelPostBean.tab);
    }

    @Override
    public void notifyDataSetChanged(int position, boolean isRefresh) {
        // The position argument is not used; the whole list is redrawn.
        GroupProductsAdapter groupProductsAdapter = (GroupProductsAdapter) mRecyclerView.getAdapter();
        if (groupProductsAdapter != null) {
            groupProductsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPostTopicData2(List<PostInfo> postInfoList, boolean isRefresh) {
        // The flag is recorded even when no adapter is attached and the method returns early.
        this.isRefresh = isRefresh;
        BaseQuickAdapter adapter = (GroupProductsAdapter) mRecyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        int type = 1;
        if (mActivity instanceof ChannelDetailActivity) {
            type = 0;
        }
        // The presenter converts the posts to list items, and the adapter receives them along with
        // the refresh flag.
        List<HomeProductBean> itemList = mPresenter.covertPostData(postInfoList);
        adapter.notifyDataSetChanged(itemList, isRefresh);
        // The batch size is passed on so the inherited load-more handling can finish.
        loadMoreComplete2(adapter, itemList.size());
    }
}
