/*
 * Binds each plan date entry to a tdr_item_date row, showing its day, its description and whether
 * it is selected.
 */
package com.aldator.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.client.R;
import com.aldator.domain.network.TDRPlanDateInfo;

import java.util.List;

public class TDRDateAdapter extends BaseQuickAdapter<TDRPlanDateInfo, BaseViewHolder>{

    public TDRDateAdapter(List<TDRPlanDateInfo> data) {
        super(R.layout.tdr_item_date, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TDRPlanDateInfo item) {
        // A prompt of -1 shows fixed text instead of a number; any other value, such as 15, is
        // shown as "15".
        helper.setText(R.id.tv_day, item.getPrompt() == -1? "月底":String.valueOf(item.getPrompt()))
                .setText(R.id.tv_desc, item.getDesc())
                .setSelected(R.id.tv_day, item.isSelected());
    }
}
