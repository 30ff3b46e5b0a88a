/*
 * Shows one row per topic, with its avatar, its name, its post and follower counts, and a follow
 * button. The button's text and selected state both follow isFollowed, and its tap is registered
 * as a child click for the adapter's host to handle.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.TopicBean;

import app.image.ImageLoader2;

import java.util.List;

public class AttentionTopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {
    public AttentionTopicAdapter(@Nullable List<TopicBean> data) {
        super(R.layout.item_status_attention_topic, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TopicBean item) {
        ImageLoader2.loadImageFromContext(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_img));
        // %s accepts counts of any type; the post count comes first here, the reverse of
        // BaseTopicAdapter.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_count, String.format("帖子%s · 关注%s", item.getPostsCount(), item.getFollowerCount()))
                .setText(R.id.tv_attention_topic, item.isFollowed() ? "已关注" : "＋关注")
                .setSelected(R.id.tv_attention_topic, item.isFollowed())
                .addOnClickListener(R.id.tv_attention_topic);
    }
}
