/*
 * Lists cash-value records as amount, status text and creation date. A status of "F" is coloured
 * differently from every other status. The position-aware convert shows the header row and divider
 * only at position 0, with labels chosen by the type given at construction.
 */
package com.aldator.talicaiclient.ui.trade.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.TjfaeCashValueRecordBean;

import app.util.DateUtils2;

import java.util.List;

public class TjfaeCashValueAdapter extends BaseQuickAdapter<TjfaeCashValueRecordBean, BaseViewHolder> {
    /**
     * Fixed at construction; only the value 3 changes the header labels.
     */
    private final int mType;

    public TjfaeCashValueAdapter(List<TjfaeCashValueRecordBean> data, int type) {
        super(R.layout.item_tjfae_trade_record, data);
        this.mType = type;
    }


    @Override
    public void convert(BaseViewHolder helper, TjfaeCashValueRecordBean item) {
        // getStatus().equals throws on a null status. "F" gives #f56868, and any other status
        // gives #9b9b9b.
        helper.setText(R.id.tv_left, item.getAmount())
                .setText(R.id.tv_right, item.getStatusTextString())
                .setText(R.id.tv_center, DateUtils2.formatTimestamp("yyyy-MM-dd", item.getCreate_time()))
                .setTextColor(R.id.tv_right, Color.parseColor(item.getStatus().equals("F") ? "#f56868" : "#9b9b9b"));
    }

    @Override
    public void convert(BaseViewHolder holder, TjfaeCashValueRecordBean item, int position) {
        super.convert(holder, item, position);
        holder.setGone(R.id.ll_title, position == 0).setGone(R.id.v_title, position == 0);

        // Type 3 selects the recharge headers; any other value selects the withdrawal headers.
        if (mType == 3) {
            holder.setText(R.id.tv_title_left, "充值金额(元)");
            holder.setText(R.id.tv_title_center, "充值时间");
            holder.setText(R.id.tv_title_right, "充值进度");
        } else {
            holder.setText(R.id.tv_title_left, "提现金额(元)");
            holder.setText(R.id.tv_title_center, "提现时间");
            holder.setText(R.id.tv_title_right, "提现进度");
        }

    }
}
