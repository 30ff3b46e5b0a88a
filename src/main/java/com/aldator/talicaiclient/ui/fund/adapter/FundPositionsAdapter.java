/*
 * Shows one row per held fund, with name and code, an optional in-transit note and five figures.
 * The figures are amount held, yesterday's earnings and rate, and accumulated earnings and rate,
 * and they come from a list of factors keyed by string. Each bind clears the figures first and
 * then fills those whose key appears in the item's factors, so a recycled row never keeps another
 * fund's numbers.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FundPositionRecordBean;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import java.util.List;

/**
 * Describe：基金持仓
 */

public class FundPositionsAdapter extends BaseQuickAdapter<FundPositionRecordBean.PositionsFundsBean, BaseViewHolder> {

    public FundPositionsAdapter(@Nullable List<FundPositionRecordBean.PositionsFundsBean> data) {
        super(R.layout.item_fund_positions, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FundPositionRecordBean.PositionsFundsBean item) {
        // The in-transit text is shown only when it is non-empty.
        helper.setText(R.id.tv_fund_name,String.format("%s  %s",item.getName(),item.getCode()))
                .setText(R.id.tv_deal_count,item.getCount_in_transit())
                .setVisible(R.id.tv_deal_count,!TextUtils.isEmpty(item.getCount_in_transit()));

        // Each factor is matched by its key, and unknown keys are ignored. If a key repeats, the
        // later factor wins. A figure whose key is missing is left blank.
        helper.setText(R.id.tv_aggregate_amount, "")
                .setText(R.id.tv_yesterday_earnings, "")
                .setText(R.id.tv_yesterday_yield_rate, "")
                .setText(R.id.tv_accumulated_earnings, "")
                .setText(R.id.tv_accumulated_yield_rate, "");
        // The factor list is iterated without a null check, so the item must supply a list, though
        // it may be empty.
        List<FundPositionRecordBean.PositionsFundsBean.FactorsBeanX> list = item.getFactors();

        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).getName();
            String text = list.get(i).getText();
            double value = list.get(i).getValue();
            String key = list.get(i).getKey();

            //持仓金额
            if ("total_money".equals(key)){
                // The total-money factor is the only one that uses the server's formatted text;
                // the other factors format the numeric value.
                helper.setText(R.id.tv_aggregate_amount,text)
                        .setText(R.id.tv_total_money,name);
            }
            else if ("single_yield".equals(key)){
                //昨日收益
                ((MultiColorTextView)helper.getView(R.id.tv_yesterday_earnings)).setText(value,2);
                // The factor's name becomes the label next to the figure, so the label wording
                // comes from the server.
                helper.setText(R.id.tv_yesterday_time,name);
            }
            //昨日收益率
            else if ("single_percent".equals(key)){
                ((MultiColorTextView)helper.getView(R.id.tv_yesterday_yield_rate)).setPercentText((float)value,2);
            }
            //累计收益
            else if ("hold_yield".equals(key)){
                ((MultiColorTextView)helper.getView(R.id.tv_accumulated_earnings)).setText(value,2);
                helper.setText(R.id.tv_name_1,name);
            }
            //累计收益率
            else if ("hold_percent".equals(key)){
                ((MultiColorTextView)helper.getView(R.id.tv_accumulated_yield_rate)).setPercentText((float)value,2);
            }

        }
    }
}
