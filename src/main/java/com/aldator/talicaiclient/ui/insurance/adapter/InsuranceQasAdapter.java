/*
 * Binds question-and-answer pairs to item_insurance_tab_qas rows, one pair per row.
 */
package com.aldator.talicaiclient.ui.insurance.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.InsurancePageInfo;

import java.util.List;

public class InsuranceQasAdapter extends BaseQuickAdapter<InsurancePageInfo.QAS, BaseViewHolder> {

    public InsuranceQasAdapter(@Nullable List<InsurancePageInfo.QAS> data) {
        super(R.layout.item_insurance_tab_qas, data);
    }

    @Override
    public void convert(BaseViewHolder helper, InsurancePageInfo.QAS item) {
        helper.setText(R.id.tv_answer,item.getA());
        // The question gets six leading spaces, giving its first line an indent inside the row.
        helper.setText(R.id.tv_question,"      "+ item.getQ());
    }
}
