/*
 * Shows each product of a family insurance record as one item_family_insurance_record row, with
 * its name, its selected title and its selected description.
 */
package com.aldator.talicaiclient.ui.insurance.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FamilyRecordBean;

import java.util.List;

public class FamilyInsuranceRecordAdapter extends BaseQuickAdapter<FamilyRecordBean.ProductsBean, BaseViewHolder> {


    public FamilyInsuranceRecordAdapter(@Nullable List<FamilyRecordBean.ProductsBean> data) {
        super(R.layout.item_family_insurance_record, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FamilyRecordBean.ProductsBean item) {
        helper.setText(R.id.tv_has_state_desc,item.getSelectedTitle());
        helper.setText(R.id.tv_insurance_name,item.getName());
        helper.setText(R.id.tv_state_desc,item.getSelectedDesc());
        // The selection flag is applied as the title view's selected state rather than as text, so
        // the title can change its look while its text stays the same.
        helper.setSelected(R.id.tv_has_state_desc,item.isSelected());
    }
}
