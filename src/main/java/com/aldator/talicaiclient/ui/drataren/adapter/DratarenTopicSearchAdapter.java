/*
 * Binds search-result topics to the same select-topic row layout, highlighting the current query
 * inside the topic name when one is set and otherwise showing the plain name.
 */
package com.aldator.talicaiclient.ui.drataren.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.TopicBean;

import app.image.ImageLoader2;
import app.util2.HighlightUtils;

import java.util.List;

public class DratarenTopicSearchAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

    /**
     * Null or empty means no highlighting.
     */
    private String currentQuery;

    public DratarenTopicSearchAdapter(@Nullable List<TopicBean> data) {
        super(R.layout.item_drataren_classify_select_topic, data);
    }

    /**
     * Only rows bound after this call use the new query; rows already on screen keep their text
     * until the adapter is notified.
     */
    public void setCurrentQuery(String currentQuery) {
        this.currentQuery = currentQuery;
    }

    @Override
    public void convert(BaseViewHolder helper, TopicBean item) {

        if (TextUtils.isEmpty(currentQuery)) {
            helper.setText(R.id.text_title, item.getName());
        } else {
            // The name gets a "#" prefix before highlighting, so a topic named abc is matched
            // against "#abc".
            helper.setText(R.id.text_title, HighlightUtils.highlightDefault(String.format("#%s", item.getName()), currentQuery));
        }

        helper.setVisible(R.id.atten_check, View.GONE)
                .addOnClickListener(R.id.atten_check)
                .setSelected(R.id.atten_check, item.isFollowed())
                .setText(R.id.atten_check, item.isFollowed() ? "已关注" : "加关注")
                .setText(R.id.post_num, "帖子" + item.getPostsCount() + "・" + "关注" + item.getFollowerCount())
        ;

        ImageLoader2.loadImageFromContext(mContext, item.getAvatar(), helper.getView(R.id.iv_topic_head_image));
    }
}
