/*
 * Shows the detail of a fund record as a plain list of key and value rows, one per KeyValue, with
 * no formatting applied.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.gen.KeyValue;
import com.aldator.talicaiclient.R;

import java.util.List;

/**
 * Describe：基金记录详情
 */

public class FundRecordDetailAdapter extends BaseQuickAdapter<KeyValue, BaseViewHolder> {

    public FundRecordDetailAdapter(@Nullable List<KeyValue> data) {
        super(R.layout.item_fund_record_detail_key_value, data);
    }

    @Override
    public void convert(BaseViewHolder helper, KeyValue item) {
        helper.setText(R.id.tv_key,item.getKey())
                .setText(R.id.tv_value,item.getValue());
    }
}
