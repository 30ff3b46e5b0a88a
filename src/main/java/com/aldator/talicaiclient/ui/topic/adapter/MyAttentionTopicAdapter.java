/*
 * Binds each followed topic row: a "#"-prefixed name, a recent-update line built from the update
 * time as relative text, the avatar, and a push toggle whose selected state mirrors the topic's
 * pushable flag. Taps on unfollow and push setting go to the adapter's child click listener for
 * the host to handle.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.TopicBean;

import app.image.ImageLoader2;
import app.util2.ClipboardHelper;

import java.util.List;

public class MyAttentionTopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {
    public static final String FORMAT_DESC = "最近更新: %s";

    public MyAttentionTopicAdapter(List<TopicBean> data) {
        super(R.layout.item_my_attention_topic, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TopicBean topicBean) {
        helper.setText(R.id.tv_title, String.format("#%s", topicBean.getName()));
        // FORMAT_DESC receives the relative time text that ClipboardHelper.formatTimeAgo produces
        // from the update time.
        helper.setText(R.id.tv_desc, String.format(FORMAT_DESC, ClipboardHelper.formatTimeAgo(topicBean.getUpdate_time())));
        helper.setSelected(R.id.ib_push_setting, topicBean.isIs_pushable()).
                addOnClickListener(R.id.tv_unfollow)
                .addOnClickListener(R.id.ib_push_setting);
        ImageLoader2.loadImageFromContext(mContext, topicBean.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
    }
}
