/*
 * Renders label tabs whose selected look comes from each LabelBean's checked flag.
 */
package com.aldator.talicaiclient.ui.channel.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.LabelBean;

import java.util.List;

public class LabelTabAdapter extends BaseQuickAdapter<LabelBean, BaseViewHolder> {

    public LabelTabAdapter(@Nullable List<LabelBean> data) {
        super(R.layout.item_topic_title_select, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LabelBean item) {
        // Selection lives in the bean, not the view, so it survives recycling. Changing the
        // highlighted tab means updating the beans' checked flags and then rebinding the rows.
        helper.setText(R.id.topic_classify, item.getLabel())
                .setSelected(R.id.topic_classify, item.isChecked());
    }
}
