/*
 * Binds topic search results through BaseQuickAdapter using item_search_topic_result, showing
 * "#name", the post count and the follower count. The three-argument convert also shows the
 * tv_group_title header only on the row at layout position 0 and hides it on the rest.
 */
package com.aldator.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.client.R;
import com.aldator.domain.network.TopicInfo;

import java.util.List;

public class SearchTopicResultAdapter extends BaseQuickAdapter<TopicInfo, BaseViewHolder> {

    public SearchTopicResultAdapter(@Nullable List<TopicInfo> data) {
        super(R.layout.item_search_topic_result, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TopicInfo item) {
        // For example, a topic named "funds" with 8 posts and 120 followers shows "#funds", "8"
        // and "120".
        helper.setText(R.id.tv_name, String.format("#%s", item.getName()))
                .setText(R.id.tv_post_count, String.valueOf(item.getPostsCount()))
                .setText(R.id.tv_followed_count, String.valueOf(item.getFollowerCount()));
    }

    @Override
    public void convert(BaseViewHolder helper, TopicInfo item, int layoutPosition) {
        super.convert(helper, item, layoutPosition);
        // Recycled rows are reset explicitly, because a view first bound at position 0 can come
        // back at any other position.
        helper.setVisible(R.id.tv_group_title, layoutPosition == 0 ? View.VISIBLE : View.GONE);
    }
}
