/*
 * Binds topics as a name and an avatar, highlighting the current query in the name when one is
 * set.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.TopicBean;

import app.image.ImageLoader2;
import app.util2.HighlightUtils;

import java.util.List;

public class TopicNormalAdapter extends BaseQuickAdapter<TopicBean,BaseViewHolder>{
    /**
     * Query set through setCurrentQuery; null or empty means no highlighting.
     */
    private String keyword;

    public TopicNormalAdapter(List<TopicBean> data) {
        super(R.layout.item_topic_1, data);
    }

    public void setCurrentQuery(String query){
        keyword=query;
    }
    @Override
    public void convert(BaseViewHolder helper, TopicBean item) {
        // With no query the name is shown as it is. With a query the name gains a leading '#'
        // before highlighting, so the prefix appears only while searching.
        if (TextUtils.isEmpty(keyword)){
            helper.setText(R.id.tv_title,item.getName());
        }else {
            helper.setText(R.id.tv_title, HighlightUtils.highlightDefault(String.format("#%s",item.getName()),keyword));
        }
        ImageLoader2.loadImageFromContext(mContext,item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
    }
}
