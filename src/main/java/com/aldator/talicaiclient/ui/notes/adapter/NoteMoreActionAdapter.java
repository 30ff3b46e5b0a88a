/*
 * Adds a more-actions button to NoteNoAttentionAdapter rows and supplies a code to each note view
 * through isEnableClickNote.
 */
package com.aldator.talicaiclient.ui.notes.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.talicaiclient.R;

import java.util.List;

public class NoteMoreActionAdapter extends NoteNoAttentionAdapter {
    public String mCode;

    /**
     * The constructor's code is handed to every NoteTargetListView the base class creates for this
     * adapter.
     */
    @Override
    public String isEnableClickNote() {
        return mCode;
    }

    public NoteMoreActionAdapter(@Nullable List<NoteDetailInfo> data, RecyclerView recycleView, String code) {
        super(data, recycleView);
        mCode = code;
    }

    @Override
    public void convert(BaseViewHolder holder, NoteDetailInfo item) {
        super.convert(holder, item);
        // Set again after the superclass binding so the button is visible and clickable in every
        // row of this adapter.
        holder.setVisible(R.id.iv_more_action, View.VISIBLE)
                .addOnClickListener(R.id.iv_more_action);
    }
}
