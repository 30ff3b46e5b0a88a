/*
 * Adapter for picking a bank card in the 52 plan. Each row shows the bank name, two spaces and the
 * card's last four digits, and marks the selected card through the mark view's selected state.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;

import java.util.List;

/**
 * 52计划选卡adapter
 */
public class Fund52CardSelectAdapter extends BaseQuickAdapter<FundBankCardBean, BaseViewHolder> {
    public Fund52CardSelectAdapter(List<FundBankCardBean> data) {
        super(R.layout.item_fund_52plan_card_select, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FundBankCardBean item) {
        String bankNo = item.getBank_card();

        String cardTail = "";
        if (!TextUtils.isEmpty(bankNo)) {
            // Keeps the last four characters, so "…12345678" gives "5678". A null or empty number
            // leaves the tail as "", and the row then shows only the bank name and the spaces.
            cardTail = bankNo.substring(bankNo.length() - 4);
        }

        helper.setText(R.id.tv_card_info, item.getBank_info().getName() + "  " + cardTail)
                .setSelected(R.id.iv_card_mark, item.isSelect());
    }
}
