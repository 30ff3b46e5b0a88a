/*
 * A note-list adapter for the user's own notes that adds a review-status label to each row and can
 * scroll its RecyclerView. It uses the row binding it inherits, then shows or hides the status
 * text depending on the note's status.
 */
package com.aldator.talicaiclient.ui.notes.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.NoteStatus;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.talicaiclient.R;

import java.util.List;

public class PersonalNoteAdapter extends NoteListAdapter {
    public RecyclerView mRecyclerView;
    public PersonalNoteAdapter(@Nullable List<NoteDetailInfo> data, RecyclerView recyclerView) {
        super(R.layout.item_my_address, data,false);
        mRecyclerView = recyclerView;
    }


    /**
     * When no RecyclerView was supplied, the scroll request is ignored.
     */
    @Override
    public void scrollRecyclerView(int position) {
        if (mRecyclerView !=null) {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, NoteDetailInfo item) {
        super.convert(helper, item);
        TextView textView = helper.getView(R.id.tv_safety_tips);
        // A note awaiting review shows "审核中" (under review), and a rejected note shows "审核未通过"
        // (review not passed). Every other status hides the label, so recycled rows never keep an
        // old label.
        if (item.getStatus() == NoteStatus.NEED_VERIFY.getValue()) {
            textView.setText("审核中");
            textView.setVisibility(View.VISIBLE);
        }else if (item.getStatus() == NoteStatus.UNAPPROVE.getValue()) {
            textView.setText("审核未通过");
            textView.setVisibility(View.VISIBLE);
        }else {
            textView.setVisibility(View.GONE);
        }
    }
}
