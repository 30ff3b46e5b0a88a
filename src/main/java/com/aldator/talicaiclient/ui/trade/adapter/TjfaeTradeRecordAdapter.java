/*
 * Binds each OrderBean to a trade-record row with the amount on the left, a date in the center
 * and, on the right, either the yield rate in fixed grey or the order's status text in the order's
 * own color. The only_due flag is fixed at construction and picks between these two modes, both
 * for the row values and for the column headers. The two-argument convert fills the values, and
 * the three-argument convert calls the superclass and then shows the header block only on the
 * first row, labelled for the active mode.
 */
package com.aldator.talicaiclient.ui.trade.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.talicaiclient.R;

import app.util.DateUtils2;
import app.util.NumberFormatter;

import java.util.List;

public class TjfaeTradeRecordAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    private boolean only_due;

    public TjfaeTradeRecordAdapter(List<OrderBean> data, boolean only_due) {
        super(R.layout.item_tjfae_trade_record, data);
        this.only_due = only_due;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderBean item) {
        try {
            // If the status color cannot be parsed, the exception is caught at the end of this
            // method and only the status color stays unset for this row.
            helper.setText(R.id.tv_left, NumberFormatter.formatTrimmed(item.getAmount()));
            // In due mode the center shows the expected due date and the right column shows the
            // yield with a percent sign, so a rate of 5.2 reads "5.2%". Otherwise the center shows
            // the creation time and the right column shows the status.
            if (only_due) {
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
    public void convert(BaseViewHolder helper, OrderBean item, int position) {
        super.convert(helper, item, position);
        // The header views are visible only for position 0 and gone on every other row, so the
        // list shows a single header at the top.
        helper.setGone(R.id.ll_title, position == 0)
                .setGone(R.id.v_title, position == 0);
        // The header labels follow the same only_due split as the row values, so each column title
        // matches its data.
        if (only_due) {
            helper.setText(R.id.tv_title_center, R.string.text_exprie_time);
            helper.setText(R.id.tv_title_right, R.string.text_annual_yield);
        } else {
            helper.setText(R.id.tv_title_center, R.string.text_trade_time);
            helper.setText(R.id.tv_title_right, R.string.text_order_state);
        }
    }
}
