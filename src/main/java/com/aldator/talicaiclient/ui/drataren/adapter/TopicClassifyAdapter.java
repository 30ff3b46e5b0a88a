/*
 * Shows each TopicCategoryBean as one title view whose text is the category name and whose
 * selected state mirrors isSelect, so any state-dependent styling in the item layout follows the
 * selection.
 */
package com.aldator.talicaiclient.ui.drataren.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.TopicCategoryBean;

import java.util.List;

public class TopicClassifyAdapter extends BaseQuickAdapter<TopicCategoryBean,BaseViewHolder> {


    public TopicClassifyAdapter(@Nullable List<TopicCategoryBean> data) {
        super(R.layout.item_topic_title_select, data);

    }

    @Override
    public void convert(BaseViewHolder helper, TopicCategoryBean item) {
        helper.setText(R.id.topic_classify,item.getName()).setSelected(R.id.topic_classify,item.isSelect());

    }
}
