/*
 * Binds each note tag to an item_note_tag row. The row shows the tag's name, and the tag's
 * selected flag becomes the checked state of the same view.
 */
package com.aldator.talicaiclient.ui.notes.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.NoteTagBean;
import com.aldator.talicaiclient.R;

import java.util.List;

public class NoteCollectTagAdapter extends BaseQuickAdapter<NoteTagBean, BaseViewHolder> {

    public NoteCollectTagAdapter(@Nullable List<NoteTagBean> data) {
        super(R.layout.item_note_tag, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NoteTagBean item) {
        // The checked state is written on every bind, so a recycled view never keeps the previous
        // tag's selection.
        helper.setText(R.id.tv_tag, item.getName())
                .setChecked(R.id.tv_tag, item.isSelected());
    }
}
