/*
 * Binds topic square entries showing the name, post and follower counts, an avatar and a follow
 * button. The button's text, colour and selected state all follow the item's followed flag. Clicks
 * on the button are registered with the adapter, so the hosting screen handles them through the
 * library's child-click listener.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.TopicGroundBean;
import com.aldator.talicaiclient.ui.topic.activity.TopicGroundActivity;

import app.image.ImageLoader2;

import java.util.List;

public class TopicGroundAdapter extends BaseQuickAdapter<TopicGroundBean.Rec, BaseViewHolder> {
    public TopicGroundAdapter(@Nullable List<TopicGroundBean.Rec> data) {
        super(R.layout.item_topic_ground, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TopicGroundBean.Rec item) {
        // Each count is appended directly to its fixed label by string concatenation, so a count
        // of 5 shows the label immediately followed by 5.
        helper.setText(R.id.text_title, item.getName())
                .setText(R.id.post_num, "帖子" + item.getPostsCount())
                .setText(R.id.atten_num, "关注" + item.getFollowerCount())
                .setSelected(R.id.atten_check, item.isFollowed())
                .setText(R.id.atten_check, item.isFollowed() ? "已关注" : "+ 关注");
        // The colour is parsed from a hex string on each bind: one fixed colour for followed
        // topics and another for the rest.
        helper.setTextColor(R.id.atten_check, Color.parseColor(item.isFollowed() ? "#A8A8B7" : "#FF71A6"));
        ImageLoader2.loadImageFromContext(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_topic_head_image));
        // The item is not changed here, so after a follow the data must be updated and the row
        // rebound for the button to change.
        helper.addOnClickListener(R.id.atten_check);
    }

    private TopicGroundActivity activity;

    private void attentionTopic(int position) {

    }
}
