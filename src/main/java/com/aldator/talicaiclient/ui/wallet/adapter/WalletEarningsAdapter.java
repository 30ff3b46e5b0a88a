/*
 * Binds each wallet earnings record to a list row. The record's day timestamp is shown as
 * yyyy-MM-dd text, and its amount is set on the row's MultiColorTextView with the same precision
 * argument 2 that the wallet fragment uses.
 */
package com.aldator.talicaiclient.ui.wallet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.WalletEarningsBean;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import app.util.DateUtils2;

import java.util.List;

public class WalletEarningsAdapter extends BaseQuickAdapter<WalletEarningsBean, BaseViewHolder> {

    public WalletEarningsAdapter(List<WalletEarningsBean> data) {
        super(R.layout.item_wallet_earnings_record, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WalletEarningsBean item) {
        helper.setText(R.id.tv_time, DateUtils2.formatTimestamp("yyyy-MM-dd",item.getDay() ));
        MultiColorTextView tv_earnings = helper.getView(R.id.tv_earnings);
        tv_earnings.setText(item.getAmount(),2);
    }
}
