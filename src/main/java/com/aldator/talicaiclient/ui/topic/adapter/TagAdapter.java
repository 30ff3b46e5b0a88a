/*
 * Binds tag names into a checkable view whose checked state follows each tag's selection flag.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.R;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<TagBean,BaseViewHolder>{
    public TagAdapter(@Nullable List<TagBean> data) {
        super(R.layout.item_post_tag, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, TagBean item) {
        // The checked state is set on every bind, so a recycled row takes the flag of its new tag
        // rather than keeping the previous one.
        helper.setText(R.id.tv_tag,item.getName())
                 .setChecked(R.id.tv_tag,item.isSelected());
    }
}
