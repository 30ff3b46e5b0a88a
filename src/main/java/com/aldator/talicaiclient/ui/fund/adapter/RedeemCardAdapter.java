/*
 * Adapts the fund card list for redemption by reusing the parent card binding, then passing
 * View.GONE for the card description, hiding any card without redeemable shares and labelling the
 * rest with their redeemable share count.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;

import java.util.List;

public class RedeemCardAdapter extends FundCardAdapter {

    public RedeemCardAdapter(List<FundBankCardBean> data) {
        super(data);
    }

    @Override
    public void convert(BaseViewHolder helper, FundBankCardBean item) {
        super.convert(helper, item);
        // Runs after super.convert so these settings win over whatever the parent set on the same
        // views; for example 0 shares hides the row, and 12 shows "可赎回12份".
        helper.setVisible(R.id.tv_card_desc, View.GONE)
                .setVisible(R.id.rl_item_container, item.getCurrentRedeemableShares() > 0 ? View.VISIBLE : View.GONE)
                .setText(R.id.tv_discount, "可赎回" + item.getCurrentRedeemableShares() + "份");
    }
}
