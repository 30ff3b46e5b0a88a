/*
 * Lists the funds of a purchase result, showing name and code on each row. The position-aware
 * convert hides the divider under the last row, so with 3 rows only positions 0 and 1 show one.
 * The layout is the same one PortfolioBuyResultAdapter uses.
 */
package com.aldator.talicaiclient.ui.portfolio.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FundBuyInfo;

import java.util.List;

public class FundsBuyingResultAdapter extends BaseQuickAdapter<FundBuyInfo, BaseViewHolder> {

    public FundsBuyingResultAdapter(List<FundBuyInfo> data) {
        super(R.layout.item_portfolio_paying_resutl, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FundBuyInfo item) {
        helper.setText(R.id.tv_fund_name, item.getNickname())
                .setText(R.id.tv_code, item.getCode());
    }

    @Override
    public void convert(BaseViewHolder helper, FundBuyInfo item, int position) {
        super.convert(helper, item, position);
        helper.setVisible(R.id.v_divider, position == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }
}
