/*
 * Adapter listing banks to choose from. Each row shows the bank name and a fee line built from its
 * discount and optional conditions.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FundBankBean;

import java.util.List;

public class FundBankAdapter extends BaseQuickAdapter<FundBankBean, BaseViewHolder> {

    public FundBankAdapter(List<FundBankBean> data) {
        super(R.layout.fund_bank_item_select, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FundBankBean item) {
        // Builds 费率{discount}折起 and adds "，" plus the conditions when they are non-empty: discount
        // 8 with conditions X gives 费率8折起，X. This TextUtils comes from the routing library, not
        // from Android.
        String subText = TextUtils.isEmpty(item.getConditions()) ? "费率" + item.getDiscount() + "折起" : "费率" + item.getDiscount() + "折起，" + item.getConditions();
        helper.setText(R.id.text_bank_name, item.getName())
                .setText(R.id.text_bank_desc, subText);
    }
}
