/*
 * Binds tags into one of two layouts chosen by item type, but fills both the same way: name text
 * and selected state on tv_name. Each layout must therefore contain a view with that id.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.R;

import java.util.List;

public class TagsAdapter extends BaseMultiItemQuickAdapter<TagBean, BaseViewHolder> {

    /**
     * These values must match what each TagBean reports as its item type, since the library picks
     * the layout by that value.
     */
    public static final int TYPE_POST = 0x001;
    public static final int TYPE_TAG = 0x002;

    public TagsAdapter(List<TagBean> data) {
        super(data);
        addItemType(TYPE_POST, R.layout.item_group_tab_post);
        addItemType(TYPE_TAG, R.layout.item_group_tab_tag);
    }

    @Override
    public void convert(BaseViewHolder helper, TagBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setSelected(R.id.tv_name, item.isSelected());
    }
}
