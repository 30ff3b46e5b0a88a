/*
 * Lists purchase results per trade, showing fund name, code, fee, amount and the payment source.
 * The position-aware convert shows the bank row ll_bank only on the last row and routes its clicks
 * to onClick, which only records them for analytics.
 */
package com.aldator.talicaiclient.ui.portfolio.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;

import app.util.NumberFormatter;
import app.util.StringUtils;

import java.util.List;

public class PortfolioBuyResultAdapter extends BaseQuickAdapter<TradingRecordBean, BaseViewHolder> implements View.OnClickListener {

    public PortfolioBuyResultAdapter(List<TradingRecordBean> data) {
        super(R.layout.item_portfolio_paying_resutl, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TradingRecordBean item) {
        // The bank card string must be non-null and at least four characters long, or substring
        // throws.
        String last4 = item.getBank_card().substring(item.getBank_card().length() - 4);
        String bankInfo;
        // When both from_name and to_name are present, the source reads 现金宝 followed by the bank
        // name and last four digits in parentheses. Otherwise it is the bank name plus
        // StringUtils.formatLast4 of the card.
        if (!TextUtils.isEmpty(item.getFrom_name()) && !TextUtils.isEmpty(item.getTo_name())) {
            bankInfo = "现金宝  (" + item.getBank_info().getName() + last4 + ")";
        } else {
            bankInfo = item.getBank_info().getName() + StringUtils.formatLast4(item.getBank_card());
        }
        // The fee is the poundage passed through roundDecimal. The amount is formatted with two
        // decimals, so 1000 shows "1000.00元".
        helper.setText(R.id.tv_fund_name, item.getFund_name())
                .setText(R.id.tv_code, item.getFund_code())
                .setText(R.id.tv_fee, NumberFormatter.roundDecimal(String.valueOf(item.getPoundage()), 2, 4) + "元")
                .setText(R.id.tv_bank_info, bankInfo)
                .addOnClickListener(R.id.ll_bank)
                .setText(R.id.tv_trade_money, String.format("%.2f元", item.getApply_amount()));
    }

    @Override
    public void convert(BaseViewHolder helper, TradingRecordBean item, int position) {
        super.convert(helper, item, position);
        // With 3 records, only position 2 shows the bank row.
        helper.setVisible(R.id.ll_bank, position == getData().size() - 1 ? View.VISIBLE : View.GONE);
        // Setting this adapter as the bank row's listener replaces any listener already on that
        // view.
        helper.getView(R.id.ll_bank).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
