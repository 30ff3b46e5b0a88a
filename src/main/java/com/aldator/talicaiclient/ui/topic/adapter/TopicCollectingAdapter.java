/*
 * Binds topics into cards showing an avatar, a name and a line with the follower and post counts,
 * drawing each card's rounded background in code.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.common.util.DrawableUtil;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.TopicBean;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;

import java.util.List;

public class TopicCollectingAdapter extends BaseQuickAdapter<TopicBean,BaseViewHolder> {
    /**
     * Corner radius of 4dp in pixels, computed once from the application context. It is public, so
     * a caller can change it before later binds.
     */
    public int radius;
    public TopicCollectingAdapter(@Nullable List<TopicBean> data) {
        super(R.layout.item_topic_collecting, data);
        radius =DisplayUtils.dpToPx(AldatorApplication.appContext,4.0F);
    }

    @Override
    public void convert(final BaseViewHolder helper, TopicBean item) {
        ImageLoader2.loadImageFromContext(mContext,item.getAvatar(), (ImageView) helper.getView(R.id.iv_icon));
        // A new drawable is built on every bind, with the same radius on all four corners and an
        // opaque white fill.
        helper.convertView.setBackgroundDrawable(DrawableUtil.createFilledRoundRect(DrawableUtil.Orientation.ALL,radius,0xFFFFFFFF));
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_desc, String.format("关注%s · 帖子%s",item.getFollowerCount(),item.getPostsCount()))
                .setText(R.id.tv_name,item.getName());
    }
}
