/*
 * Binds each topic bean to one row of the shared select-topic layout, filling the title, the
 * follow toggle, the post and follower counts, and the avatar image loaded through ImageLoader2.
 */
package com.aldator.talicaiclient.ui.drataren.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.DratarenTopicBean;

import app.image.ImageLoader2;

import java.util.List;

public class DratarenTopicAdapter extends BaseQuickAdapter<DratarenTopicBean, BaseViewHolder> {

    /**
     * Set once in the constructor; when true the follow toggle is made invisible, though its state
     * and label are still bound.
     */
    private boolean isFromSelect;

    public DratarenTopicAdapter(@Nullable List<DratarenTopicBean> data, boolean isFromSelect) {
        super(R.layout.item_drataren_classify_select_topic, data);
        this.isFromSelect = isFromSelect;
    }

    @Override
    public void convert(BaseViewHolder helper, DratarenTopicBean item) {
        // The toggle's selected state and its label both come from isFollowed on every bind, so a
        // recycled row never keeps the previous topic's state; clicks on it go to the adapter's
        // child-click listener. Counts are joined, so 12 posts and 3 followers give "帖子12・关注3".
        helper.setText(R.id.text_title, item.getName())
                .setVisible(R.id.atten_check, !isFromSelect)
                .addOnClickListener(R.id.atten_check)
                .setSelected(R.id.atten_check, item.isFollowed())
                .setText(R.id.atten_check, item.isFollowed() ? "已关注" : "+关注")
                .setText(R.id.post_num, "帖子" + item.getPostsCount() + "・" + "关注" + item.getFollowerCount())
        ;

        ImageLoader2.loadImageFromContext(mContext, item.getAvatar(), helper.getView(R.id.iv_topic_head_image));
    }
}
