/*
 * Note list using the no-attention row layout with the follow button turned off; it adds a review
 * status label and routes taps on the note area to the item child click listener. Collapsing a
 * note's content smoothly scrolls its RecyclerView back to that row.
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

public class NoteNoAttentionAdapter extends NoteListAdapter{
    /**
     * May be null, in which case collapsing content does not scroll.
     */
    private RecyclerView mRecyclerView;
    public NoteNoAttentionAdapter(@Nullable List<NoteDetailInfo> data,RecyclerView recyclerView) {
        super(R.layout.item_note_list_no_attention, data,false);
        mRecyclerView = recyclerView;
    }

    @Override
    public void scrollRecyclerView(int position) {
        if(mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, NoteDetailInfo item) {
        super.convert(holder, item);
        holder.addOnClickListener(R.id.noteListView);

        TextView tvStatus = holder.getView(R.id.tv_status);

        // Only NEED_VERIFY and UNAPPROVE show the label; any other status hides it, so a recycled
        // row does not keep a previous label.
        if(item.getStatus() == NoteStatus.NEED_VERIFY.getValue()) {
            tvStatus.setText("审核中");
            tvStatus.setVisibility(View.VISIBLE);
        }
        else if(item.getStatus() == NoteStatus.UNAPPROVE.getValue()) {
            tvStatus.setText("审核未通过");
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
    }
}
