/*
 * Binds recommended-topic tabs. Each label's selected state comes from isSelect, which also
 * selects v_indicator and makes it visible, or sets it to GONE when unselected, so only chosen
 * tabs are marked.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.InsurancePageInfo;

import java.util.List;

public class InsuranceTopicTabAdapter extends BaseQuickAdapter<InsurancePageInfo.RecomTopic, BaseViewHolder> {
    public InsuranceTopicTabAdapter(List<InsurancePageInfo.RecomTopic> data) {
        super(R.layout.item_insurance_topic_tab, data);
    }

    @Override
    public void convert(BaseViewHolder helper, InsurancePageInfo.RecomTopic item) {
       // All three properties are set on every bind, so a recycled tab drops any earlier
       // selection.
       helper.setText(R.id.tv_name,item.getLabel())
               .setSelected(R.id.tv_name, item.isSelect())
               .setVisible(R.id.v_indicator, item.isSelect() ? View.VISIBLE : View.GONE)
               .setSelected(R.id.v_indicator,item.isSelect());
    }
}
