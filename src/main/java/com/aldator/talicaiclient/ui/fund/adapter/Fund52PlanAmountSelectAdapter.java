/*
 * Adapter for choosing the 52 plan's amount. While the last row is not selected, it becomes an
 * "other amount" entry that shows only ll_other_amount. Every other row, and the last row once
 * selected, shows the amount, a 共计…元 total and the selected state. The prefix is shown only for
 * CHALLENGE items, and the description only for a selected CHALLENGE item. Taps on rl_amount_set
 * go to the adapter's child-click callback.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.Fund52PlanLocalInfo;

import java.util.List;

public class Fund52PlanAmountSelectAdapter extends BaseQuickAdapter<Fund52PlanLocalInfo, BaseViewHolder> {
    public Fund52PlanAmountSelectAdapter(List<Fund52PlanLocalInfo> data) {
        super(R.layout.item_fund_52plan_amount_setting, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Fund52PlanLocalInfo item) {
        helper.addOnClickListener(R.id.rl_amount_set);
    }

    @Override
    public void convert(BaseViewHolder helper, Fund52PlanLocalInfo item, int position) {
        super.convert(helper, item, position);
        // size comes from the data list, so the last position is size - 1.
        int size = getData().size();

        // With 4 options, position 3 shows the other-amount entry while unselected. Once selected,
        // it renders like a normal row with its own amount and total.
        if (position == size - 1 && !item.isSelect()) {
            // other amount
            helper.setVisible(R.id.ll_other_amount, View.VISIBLE)
                    .setVisible(R.id.tv_desc, View.GONE)
                    .setVisible(R.id.ll_amount, View.GONE);
        } else {
            // Every view toggled in the branch above is set back here, so a recycled view that
            // last showed the other-amount entry is restored.
            helper.setVisible(R.id.ll_other_amount, View.GONE)
                    .setVisible(R.id.tv_desc, item.getModel() == Fund52PlanLocalInfo.CHALLENGE && item.isSelect())
                    .setVisible(R.id.ll_amount, View.VISIBLE)
                    .setSelected(R.id.rl_amount_set, item.isSelect())
                    .setVisible(R.id.tv_amount_pre,item.getModel() == Fund52PlanLocalInfo.CHALLENGE)
                    .setText(R.id.tv_total_amount, "共计" + item.getTotalMoney() + "元")
                    .setText(R.id.tv_desc, item.getDescText())
                    .setText(R.id.tv_amount, item.getAmount() + "");
        }
    }
}
