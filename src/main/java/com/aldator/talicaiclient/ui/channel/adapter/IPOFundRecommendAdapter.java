/*
 * Binds SuperModule items, each cast to FundBean, into fund recommendation rows. Each row shows a
 * nickname, the label of the displayed yield, the recommendation reason and the yield rate. The
 * yield value also picks the colour of the percent view.
 */
package com.aldator.talicaiclient.ui.channel.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import java.util.List;

public class IPOFundRecommendAdapter extends BaseQuickAdapter<SuperModule, BaseViewHolder> {

    public IPOFundRecommendAdapter(@Nullable List<SuperModule> data) {
        super(R.layout.item_ipo_fund_recommend, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SuperModule item) {
        // Every item must be a FundBean, otherwise the cast throws ClassCastException.
        FundBean fundBean = ((FundBean) item);
        // The percent colour is red only for a strictly positive yield. A value of 0 falls into
        // the green branch along with losses.
        helper.setText(R.id.tv_fund_name, fundBean.getNickname())
                .setText(R.id.tv_time, fundBean.getDisplay_yield().text)
                .setText(R.id.tv_reason, fundBean.getRecommend_reason())
                .setTextColor(R.id.tv_percent, fundBean.getDisplay_yield().value > 0 ? 0xFFF56868 : 0xFF66BB7A);
        MultiColorTextView textView = helper.getView(R.id.tv_yied_rate);
        // The yield is stored as a fraction and scaled by 100 before display, so a value of 0.0523
        // is passed as 5.23.
        textView.setText(fundBean.getDisplay_yield().value * 100,2);
    }
}
