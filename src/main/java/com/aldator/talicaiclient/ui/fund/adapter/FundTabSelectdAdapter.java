/*
 * Shows selected fund cards with title, slogan, operator tag, top-right tag, yield description and
 * yield rate. The two tags are hidden when empty. The sign of the yield rate string picks an
 * enabled/selected state pair for the rate view, which the layout can use to style it.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.SelectedCard;

import java.util.List;

public class FundTabSelectdAdapter extends BaseQuickAdapter<SelectedCard, BaseViewHolder> {

    public FundTabSelectdAdapter(List<SelectedCard> data) {
        super(R.layout.layout_fund_select_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SelectedCard item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_solgan, item.getSlogan())
                .setText(R.id.tv_tag, item.getOperatorTag())
                .setVisible(R.id.tv_tag, !TextUtils.isEmpty(item.getOperatorTag()))
                .setVisible(R.id.tv_right_tag, !TextUtils.isEmpty(item.getRightTopTag()))
                .setText(R.id.tv_right_tag, item.getRightTopTag())
                .setText(R.id.yield_desc, item.getYieldDesc());
        // yieldRate must not be null, because startsWith is called on it.
        String yieldRate = item.getYieldRate();
        TextView tvYield = helper.getView(R.id.tv_yield_rate);
        // A percent sign is appended to the server text as is; for example, "+3.20" shows as
        // "+3.20%".
        tvYield.setText(yieldRate + "%");
        // A leading "+" gives enabled false and selected true, and a leading "-" gives enabled
        // true and selected false. Any other text, such as "0.00", clears both states.
        if(yieldRate.startsWith("+")) {
            tvYield.setEnabled(false);
            tvYield.setSelected(true);
        } else if(yieldRate.startsWith("-")) {
            tvYield.setSelected(false);
            tvYield.setEnabled(true);
        } else {
            tvYield.setEnabled(false);
            tvYield.setSelected(false);
        }
    }
}
