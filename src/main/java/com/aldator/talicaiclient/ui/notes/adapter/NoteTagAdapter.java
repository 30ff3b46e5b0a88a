/*
 * Shows each NoteTagBean as a checkable tag labelled with its name and count, checked when the
 * bean is selected.
 */
package com.aldator.talicaiclient.ui.notes.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.NoteTagBean;
import com.aldator.talicaiclient.R;

import java.util.List;

public class NoteTagAdapter extends BaseQuickAdapter<NoteTagBean, BaseViewHolder> {

    public NoteTagAdapter(@Nullable List<NoteTagBean> data) {
        super(R.layout.item_post_tag, data);
    }

    /**
     * Text and checked state are both set on every bind, so a recycled item never keeps another
     * tag's state.
     */
    @Override
    public void convert(BaseViewHolder holder, NoteTagBean item) {
        holder.setText(R.id.tv_tag, item.getNameWithCount())
                .setChecked(R.id.tv_tag, item.isSelected());
    }

}
