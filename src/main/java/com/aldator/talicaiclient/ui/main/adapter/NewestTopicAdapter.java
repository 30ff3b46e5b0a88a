/*
 * Binds each topic to a hot-topic row: its avatar image, its name prefixed with "#", and a line of
 * counts.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.TopicInfo;
import com.aldator.talicaiclient.R;

import app.image.ImageLoader2;

import java.util.List;

public class NewestTopicAdapter extends BaseQuickAdapter<TopicInfo, BaseViewHolder> {

    public NewestTopicAdapter(List<TopicInfo> data) {
        super(R.layout.item_discover_hottopic, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TopicInfo item) {
        ImageView iv = helper.getView(R.id.iv_group_topic);
        ImageLoader2.loadImageFromContext(mContext, item.getAvatar(), iv);
        // The count line takes the post count and uses the comment count as the participant
        // figure, for example 12 posts and 30 comments.
        helper.setText(R.id.group_topic_title, "#" + item.getName())
                .setText(R.id.group_post_count, String.format("%d篇帖子・%d人参与", item.getPostsCount(), item.getCommentsCount()));
    }
}
