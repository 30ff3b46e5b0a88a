/*
 * Binds question tags as text whose selected state follows each TagBean's flag; changing a tag's
 * selection takes updating the bean and rebinding its row.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.R;

import java.util.List;

public class QuestionTagsAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {


    public QuestionTagsAdapter(@Nullable List<TagBean> data) {
        super(R.layout.item_question_tag, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TagBean item) {
        helper.setText(R.id.tv_tag, item.getName())
                .setSelected(R.id.tv_tag, item.isSelected());

    }
}
