/*
 * Binds each OrderBean to a trade-record row with the amount, a date and a right-hand value chosen
 * by only_due. It also shows a mark for partner "tj" and, when isAll is set, a colored source dot
 * chosen by the order's activity id. Status-color parsing sits in setStatusColor, so a bad color
 * string still leaves the rest of the row filled. The three-argument convert adds the header on
 * the first row only, with labels that match only_due.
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

public class TradingRecordAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    private boolean only_due;
    private boolean isAll;

    public TradingRecordAdapter(List<OrderBean> data, boolean only_due, boolean isAll) {
        super(R.layout.item_trade_record, data);
        this.only_due = only_due;
        this.isAll = isAll;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderBean item) {
        try {
            helper.setText(R.id.tv_left, NumberFormatter.formatTrimmed(item.getAmount()))
                    .setVisible(R.id.iv_tjfae_mark, "tj".equals(item.getPartner()) ? View.VISIBLE : View.GONE);
            if (only_due) {
                helper.setText(R.id.tv_right, item.getYield_rate() + "%")
                        .setText(R.id.tv_center, DateUtils2.formatTimestamp("yyyy-MM-dd", item.getExpect_due_date()))
                        .setTextColor(R.id.tv_right, Color.parseColor("#9b9b9b"));
            } else {
                helper.setText(R.id.tv_right, item.getStatus_text())
                        .setText(R.id.tv_center, DateUtils2.formatTimestamp("yyyy-MM-dd", item.getCreate_time()));
                // The color is parsed in its own try. If the string cannot be parsed, only
                // tv_right's color is left unset and the code still goes on to the source-dot step
                // below. A failure in the outer try would skip that step.
                setStatusColor(helper, item.getStatus_color());
            }
            // The source dot is only touched when isAll is set. Otherwise iv_source keeps whatever
            // state the layout or an earlier bind gave it.
            if (isAll) {
                // Each known activity id shows the dot with its own oval shape, and 1001, 1005 and
                // 1006 share one shape. Any other id hides the dot.
                switch (item.getActivity_id()) {
                    case 1002:
                        helper.setVisible(R.id.iv_source, View.VISIBLE)
                                .setImageResource(R.id.iv_source, R.drawable.shape_ovel_ff9292);
                        break;
                    case 1000:
                        helper.setVisible(R.id.iv_source, View.VISIBLE)
                                .setImageResource(R.id.iv_source, R.drawable.shape_ovel_7f9fea);
                        break;
                    case 1003:
                        helper.setVisible(R.id.iv_source, View.VISIBLE)
                                .setImageResource(R.id.iv_source, R.drawable.shape_ovel_e9bd6c);
                        break;
                    case 1001:
                    case 1005:
                    case 1006:
                        helper.setVisible(R.id.iv_source, View.VISIBLE)
                                .setImageResource(R.id.iv_source, R.drawable.shape_ovel_f1ad75);
                        break;
                    default:
                        helper.setVisible(R.id.iv_source, View.GONE);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Catches the RuntimeException from Color.parseColor and logs it, leaving tv_right with the
     * text color it already had.
     */
    private static void setStatusColor(BaseViewHolder helper, String color) {
        try {
            helper.setTextColor(R.id.tv_right, Color.parseColor(color));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convert(BaseViewHolder helper, OrderBean item, int position) {
        super.convert(helper, item, position);
        // The header is visible only on row 0, and its labels follow only_due in the same way as
        // the row values.
        helper.setGone(R.id.ll_title, position == 0)
                .setGone(R.id.v_title, position == 0);
        if (only_due) {
            helper.setText(R.id.tv_title_center, R.string.text_exprie_time);
            helper.setText(R.id.tv_title_right, R.string.text_annual_yield);
        } else {
            helper.setText(R.id.tv_title_center, R.string.text_trade_time);
            helper.setText(R.id.tv_title_right, R.string.text_order_state);
        }
    }
}
