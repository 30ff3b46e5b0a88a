/*
 * Renders TopicInfo items as rows of the item_recommend_topic_horizontallist layout, setting only
 * each row's title.
 */
package com.aldator.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.client.R;
import com.aldator.domain.network.TopicInfo;

import java.util.List;

/**
 * 横向推荐话题
 */
public class HorizontalRecommendTopicAdapter extends BaseQuickAdapter<TopicInfo, BaseViewHolder> {

    public HorizontalRecommendTopicAdapter(List<TopicInfo> data){
        super(R.layout.item_recommend_topic_horizontallist,data);
    }

    @Override
    public void convert(BaseViewHolder helper, TopicInfo item) {
        // The title is the name after a run of leading spaces, which leaves blank room before the
        // text.
        helper.setText(R.id.h_topic_title_tv,"       "+item.getName());
    }
}
