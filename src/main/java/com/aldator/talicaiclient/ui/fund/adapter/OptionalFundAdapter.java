/*
 * Binds a list of funds showing name, code, one-year yield and a toggle. The toggle's text and
 * selected state follow whether the fund is already chosen, and taps on it go to the adapter's
 * child click listener.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import java.util.List;

public class OptionalFundAdapter extends BaseQuickAdapter<FundBean, BaseViewHolder> {

    public OptionalFundAdapter(@Nullable List<FundBean> data) {
        super(R.layout.item_status_optional_fund, data);
    }

    @Override
    public void convert(BaseViewHolder holder, FundBean item) {
        MultiColorTextView yield_1_year = holder.getView(R.id.tv_percent);

        // The yield is a fraction turned into a percent, so 0.1234 becomes 12.34.
        yield_1_year.setText(item.getYield_1_year() * 100, 2);

        TextView percent = holder.getView(R.id.tv_percent1);
        // This must run after the yield is set, because the percent sign copies whatever colours,
        // selected and enabled state the yield view has at that moment.
        percent.setTextColor(yield_1_year.getTextColors());
        percent.setSelected(yield_1_year.isSelected());
        percent.setEnabled(yield_1_year.isEnabled());

        holder.setText(R.id.tv_fund_name, item.getNickname())
                .setText(R.id.tv_fund_code, item.getCode())
                .setText(R.id.tv_optional, item.isHas_selected()?"已自选":"＋自选")
                .setSelected(R.id.tv_optional, item.isHas_selected())
                .addOnClickListener(R.id.tv_optional);

    }
}
