/*
 * Binds plan cards into a list, each row showing a title, slogan, yield, duration texts and a buy
 * button. Taps on the content area are reported through the adapter's child click listener. The
 * sign of the yield rate sets the enabled and selected state of its text view.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.MillionPlanCard;

import java.util.List;

public class MillionCardAdapter extends BaseQuickAdapter<MillionPlanCard, BaseViewHolder> {


    public MillionCardAdapter(List<MillionPlanCard> datas) {
        super(R.layout.layout_fund_tab_million_item, datas);
    }

    @Override
    public void convert(BaseViewHolder helper, MillionPlanCard item) {
        // Registers rl_content, so taps reach the adapter's item child click listener rather than
        // a handler created per row.
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_slogan, item.getSlogan())
                .setText(R.id.tv_yield_desc, item.getYieldDesc())
                .setText(R.id.tv_time, item.getDurationInfo())
                .setText(R.id.tv_duration_desc, item.getDurationDesc())
                .addOnClickListener(R.id.rl_content)
                .setText(R.id.btn_buy, item.getText());

        String yieldRate = item.getYieldRate();

        TextView tvYiedRate = helper.getView(R.id.tv_yied_rate);
        tvYiedRate.setText(yieldRate+"%");
        // yieldRate must not be null, since startsWith is called on it. A leading "+" gives
        // selected, a leading "-" gives enabled, and anything else gives neither; for example,
        // "+3.2" shows "+3.2%", selected and not enabled.
        if(yieldRate.startsWith("+")){
            tvYiedRate.setEnabled(false);
            tvYiedRate.setSelected(true);

        }else if(yieldRate.startsWith("-")){
            tvYiedRate.setSelected(false);
            tvYiedRate.setEnabled(true);
        }else{
            tvYiedRate.setEnabled(false);
            tvYiedRate.setSelected(false);
        }
    }
}
