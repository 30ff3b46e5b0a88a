/*
 * Lists trade records for a round. Each row's dot uses one of two oval drawables, depending on
 * whether the record's round_no matches the adapter's. only_due switches the rows between yield,
 * due date and grey text, and status text, create time and the record's own colour. It also
 * switches the column headers in the position-aware convert, which shows the header row and
 * divider only at position 0.
 */
package com.aldator.talicaiclient.ui.trade.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.talicaiclient.R;

import app.util.DateUtils2;
import app.util.NumberFormatter;

import java.util.List;

public class RoundTradingRecordAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    /**
     * Picks both the row content and the header labels, and is fixed at construction.
     */
    private boolean only_due;
    /**
     * Compared with each record's round number to choose the dot drawable.
     */
    private int round_no;
    private boolean isAll;

    public RoundTradingRecordAdapter(List<OrderBean> data, boolean only_due, int round_no) {
        super(R.layout.item_trade_record, data);
        this.only_due = only_due;
        this.round_no = round_no;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderBean item) {
        // Color.parseColor throws on a missing or malformed status_color. The exception is printed
        // and only the status colour stays unset instead of crashing the list.
        try {
            helper.setText(R.id.tv_left, NumberFormatter.formatTrimmed(item.getAmount()));
            // Both branches make the dot visible; only the drawable differs, with one for the
            // matching round and one for other rounds.
            if (round_no == item.getRound_no()) {
                helper.setVisible(R.id.iv_source, View.VISIBLE).setImageResource(R.id.iv_source, R.drawable.shape_ovel_f1ad75);
            } else {
                helper.setVisible(R.id.iv_source, View.VISIBLE).setImageResource(R.id.iv_source, R.drawable.shape_ovel_7f9fea);
            }
            if (only_due) {
                // Due-only rows use fixed grey instead of the status colour.
                helper.setText(R.id.tv_right, item.getYield_rate() + "%")
                        .setText(R.id.tv_center, DateUtils2.formatTimestamp("yyyy-MM-dd", item.getExpect_due_date()))
                        .setTextColor(R.id.tv_right, Color.parseColor("#9b9b9b"));
            } else {
                helper.setText(R.id.tv_right, item.getStatus_text())
                        .setText(R.id.tv_center, DateUtils2.formatTimestamp("yyyy-MM-dd", item.getCreate_time()))
                        .setTextColor(R.id.tv_right, Color.parseColor(item.getStatus_color()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convert(BaseViewHolder holder, OrderBean item, int position) {
        super.convert(holder, item, position);
        // BaseViewHolder.setGone keeps a view visible when passed true and makes it GONE when
        // passed false, so the header and divider appear only on the first row.
        holder.setGone(R.id.ll_title, position == 0).setGone(R.id.v_title, position == 0);
        // The header labels follow the same only_due choice as the row columns, which keeps titles
        // and values aligned.
        if (only_due) {
            holder.setText(R.id.tv_title_center, R.string.text_exprie_time);
            holder.setText(R.id.tv_title_right, R.string.text_annual_yield);
        } else {
            holder.setText(R.id.tv_title_center, R.string.text_trade_time);
            holder.setText(R.id.tv_title_right, R.string.text_order_state);
        }

    }
}
