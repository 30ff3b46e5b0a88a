/*
 * Note list that shows a date header above the first note of each day and scrolls its RecyclerView
 * when a note collapses. The row header time uses getNote_time, while day grouping compares
 * getCreate_time of neighbouring items in getData, so the list order decides where date headers
 * appear.
 */
package com.aldator.talicaiclient.ui.notes.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.talicaiclient.R;

import app.util.DateUtils2;

import java.util.List;

public class SelectedNoteAdapter extends NoteListAdapter{
    private RecyclerView mRecyclerView;

    public SelectedNoteAdapter(@Nullable List<NoteDetailInfo> data,RecyclerView recyclerView) {
        // Follow button flag on, although convert hides tv_attention in every row.
        super(data, true);
        mRecyclerView = recyclerView;
    }

    @Override
    public void scrollRecyclerView(int position) {
        if(mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Today shows only the day label; any other date shows the year and an MM/dd day, both
     * formatted from create_time.
     */
    private void initTimeStr(BaseViewHolder holder, NoteDetailInfo item) {
        long time;
        holder.setVisible(R.id.ll_time,View.VISIBLE);
        time = item.getCreate_time();
        if(DateUtils2.isToday(time)){
            holder.setVisible(R.id.tv_year,View.GONE)
                    .setText(R.id.tv_day,"今日");
        } else {
            time = item.getCreate_time();
            String year = DateUtils2.formatTimestamp("yyyy", time);
            String day = DateUtils2.formatTimestamp("MM/dd",time);
            holder.setVisible(R.id.tv_year,View.VISIBLE)
                    .setText(R.id.tv_year, year)
                    .setText(R.id.tv_day, day);
        }
    }

    @Override
    public long getCreateTime(NoteDetailInfo noteDetailInfo) {
        return noteDetailInfo.getNote_time();
    }

    @Override
    public void convert(BaseViewHolder holder, NoteDetailInfo item, int position) {
        super.convert(holder, item, position);
        holder.setVisible(R.id.tv_attention,View.GONE)
                .addOnClickListener(R.id.noteListView);
        // The first row always gets a header; later rows get one only when their create_time falls
        // on a different day from the previous item. Example: rows 0 and 1 on one day and row 2 on
        // the next gives headers on rows 0 and 2.
        if(position == 0) {
            initTimeStr(holder,item);
        } else {
            long curDate = item.getCreate_time();
            long preDate = getData().get(position-1).getCreate_time();
            if(DateUtils2.isSameDay(curDate,preDate)){
                holder.setVisible(R.id.ll_time,View.GONE);
            } else {
                initTimeStr(holder,item);
            }
        }
    }
}
