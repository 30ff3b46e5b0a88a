/*
 * Binds a list of trade records, each row showing the applied amount in yuan, the apply date, and
 * the display value of the confirmation flag.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.ConfirmFlag;
import com.aldator.talicaiclient.model.bean.SchemaTradeBean;

import app.util.DateUtils2;

import java.util.List;

public class SchemaTradeRecordAdapter extends BaseQuickAdapter<SchemaTradeBean,BaseViewHolder> {

    public SchemaTradeRecordAdapter(List<SchemaTradeBean> data) {
        super(R.layout.item_fund_schema_trade_record,data);
    }

    @Override
    public void convert(BaseViewHolder helper, SchemaTradeBean item) {
        // The amount uses two decimals, so 100 gives "100.00元". The status text is the ConfirmFlag
        // label for the raw flag.
        helper.setText(R.id.tv_amount, String.format("%.2f元", item.getApply_amount()))
                .setText(R.id.tv_time, DateUtils2.formatTimestamp("yyyy-MM-dd", item.getApply_time()))
                .setText(R.id.tv_status, ConfirmFlag.getValue(item.getConfirm_flag()));
    }
}
