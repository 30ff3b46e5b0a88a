/*
 * Shows topics as rows with an avatar, a title and a description line. The list is typed as
 * MultiItemEntity, but convert casts every item to TopicBean, so any other item type fails with
 * ClassCastException. The title and description come from two public methods, which a subclass can
 * override to change the text without touching convert.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.TopicBean;

import app.image.ImageLoader2;

import java.util.List;

public class BaseTopicAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public BaseTopicAdapter(List<MultiItemEntity> data) {
        super(R.layout.item_base_topic,data);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        TopicBean topicBean = (TopicBean) item;
        ImageLoader2.loadImageFromContext(mContext, topicBean.getAvatar(),(ImageView) helper.getView(R.id.iv_group_topic));
        helper
                .setText(R.id.group_topic_title, getTopicTitle(topicBean))
                .setText(R.id.group_post_count, getTopicDesc(topicBean));
    }


    @NonNull
    public String getTopicTitle(TopicBean topicBean) {
        return topicBean.getName();
    }

    @NonNull
    public String getTopicDesc(TopicBean topicBean) {
        // %d needs integral counts, and the follower count comes first; for example 12 followers
        // and 3 posts give "关注12 ・ 帖子3".
        return String.format("关注%d ・ 帖子%d", topicBean.getFollowerCount(), topicBean.getPostsCount());
    }

}
