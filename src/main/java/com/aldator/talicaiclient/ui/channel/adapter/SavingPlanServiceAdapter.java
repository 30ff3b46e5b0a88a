/*
 * Variant of the saving-plan list in which both header kinds use the second header layout and
 * binding. Plan rows get a selected record button and different ring colours on their pie chart.
 */
package com.aldator.talicaiclient.ui.channel.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.SavingPlanBean;
import com.aldator.talicaiclient.widget.PieCharView;

import app.adapter.entity.TypedItem;

import java.util.List;

public class SavingPlanServiceAdapter extends SavingPlanAdapter {

    public SavingPlanServiceAdapter(List<MultiItemEntity> data) {
        super(data);
        // Registering type 0 again after super replaces the first header layout.
        addItemType(TYPE_LEVEL_0, R.layout.header_saving_plan_2);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
            // Type 0 falls through to type 1, so both bind a title, a title_finished click and the
            // expanded state.
            case TYPE_LEVEL_1:
                TypedItem typedItem = (TypedItem) item;
                helper.setText(R.id.tv_title, typedItem.getText())
                        .addOnClickListener(R.id.title_finished)
                        .setSelected(R.id.tv_title, typedItem.isExpanded());
                break;
            case TYPE_LEVEL_2:
                SavingPlanBean.PlanBean planBean = (SavingPlanBean.PlanBean) item;
                setPlanData(helper, planBean);
                // setPlanData has already set the proportion; it is applied again after
                // setRingColor changes the two ring colours.
                helper.setSelected(R.id.tv_record, true);
                PieCharView chart = helper.getView(R.id.chart);
                chart.setRingColor(0xfffff2f2, 0xffff71a6);
                chart.setProportion(planBean.progress);
                break;
        }
    }

}
