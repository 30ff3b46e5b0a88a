/*
 * Shows the user's insurance policies as checkable rows and reports each check change back to the
 * owning InsuranceProposerInfoActivity by adapter position. Each row shows name, price, number,
 * insured user, creation date and end time.
 */
package com.aldator.talicaiclient.ui.insurance.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.InsurancePolicyBean;
import com.aldator.talicaiclient.ui.insurance.activity.InsuranceProposerInfoActivity;

import java.util.List;

public class InsuranceProposerInfoAdapter extends BaseQuickAdapter<InsurancePolicyBean, BaseViewHolder> {

    /**
     * The screen that owns the selection state; the adapter only forwards checkbox changes to it.
     */
    private InsuranceProposerInfoActivity activity;

    public InsuranceProposerInfoAdapter(@Nullable List<InsurancePolicyBean> data, InsuranceProposerInfoActivity activity) {
        super(R.layout.item_insurance_pro_info, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, InsurancePolicyBean item) {
        helper.setText(R.id.item_ins_title,item.getName());
        // Price is shown with the yuan suffix, e.g. a price of 120 shows "120元".
        helper.setText(R.id.item_ins_fee,item.getPrice() +"元");
        helper.setText(R.id.item_ins_no,item.getNumber());
        helper.setText(R.id.item_ins_target,item.getUserName());
        helper.setText(R.id.item_ins_date,item.getCreateAt());
        helper.setText(R.id.item_ins_deadline,item.getEndTime());
        // The old listener is removed before setChecked. On a recycled row, the previous item's
        // listener would otherwise fire for this programmatic change and report a selection the
        // user never made.
        helper.setOnCheckedChangeListener(R.id.item_ins_select, null);
        helper.setChecked(R.id.item_ins_select,item.isSelected());
        // Position is read when the check changes. setCheckState receives it to identify the row.
        helper.setOnCheckedChangeListener(R.id.item_ins_select, new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int position = helper.getAdapterPosition();
                // The holder can have no adapter position while it is being removed or while the
                // layout is pending. Returning here keeps the activity from getting -1 as a row
                // index.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                activity.setCheckState(position,isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }
}
