/*
 * Binds topic cards with a "# "-prefixed name, the titles of up to the first two posts, the post
 * and follower counts, and the topic icon.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.TopicBean;

import app.image.ImageLoader2;

import java.util.List;

public class SavingMoneyTopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

    public SavingMoneyTopicAdapter(List<TopicBean> data) {
        super(R.layout.item_topic_saving_money, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TopicBean item) {

        // A missing first or second post leaves its line empty; getPosts() must not be null, since
        // size() is called on it directly.
        helper.setText(R.id.tv_topic_title, String.format("# %s", item.getName()))
                .setText(R.id.tv_desc, item.getPosts().size() > 0 ? item.getPosts().get(0).getTitle() : "")
                .setText(R.id.tv_desc1, item.getPosts().size() > 1 ? item.getPosts().get(1).getTitle() : "")
                .setText(R.id.tv_post_count, String.valueOf(item.getPostsCount()))
                .setText(R.id.tv_followed_count, String.valueOf(item.getFollowerCount()));

        ImageLoader2.loadImageFromContext(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_topic_icon));
    }
}
