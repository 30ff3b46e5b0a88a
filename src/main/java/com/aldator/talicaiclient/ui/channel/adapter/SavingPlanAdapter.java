/*
 * Shows saving plans as a multi-type list made of two kinds of section header, plan rows and an
 * empty placeholder. Each entry's item type picks a layout registered in the constructor, and
 * convert then casts the entry according to that type. Plan rows are filled by setPlanData, which
 * subclasses reuse. Child clicks are only registered here; whatever child-click listener the owner
 * attaches to the adapter handles them.
 */
package com.aldator.talicaiclient.ui.channel.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.SavingPlanBean;
import com.aldator.talicaiclient.widget.PieCharView;

import app.adapter.entity.TypedItem;
import app.util.NumberFormatter;

import java.util.List;

public class SavingPlanAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;

    /**
     * Placeholder type; convert has no case for it, so its layout is shown without binding.
     */
    public static final int TYPE_LEVEL_10 = 10;

    public SavingPlanAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.header_saving_plan_1);
        addItemType(TYPE_LEVEL_1, R.layout.header_saving_plan_2);
        addItemType(TYPE_LEVEL_2, R.layout.item_saving_plan);
        addItemType(TYPE_LEVEL_10, R.layout.layout_plan_empty_item);
    }

    /**
     * Finished plans show their start-end range in tv_dt and hide the record button, while
     * unfinished ones show the button and leave the date empty and hidden. A non-null production
     * goes before the income label followed by two spaces; when it is null the prefix is empty.
     */
    public void setPlanData(BaseViewHolder helper, SavingPlanBean.PlanBean planBean) {
        helper.setText(R.id.tv_name, planBean.name)
                .setText(R.id.tv_plan_amount, String.format("计划 %s", NumberFormatter.formatGroupedAmount(planBean.goal_amount, 2)))
                .setText(R.id.tv_finished_amount, String.format("已攒 %s", NumberFormatter.formatGroupedAmount(planBean.already_saved, 2)))
                .setText(R.id.tv_income, String.format("%s收益 %s", planBean.production != null ? planBean.production + "  " : "", NumberFormatter.formatGroupedAmount(planBean.income, 2)))
                .setText(R.id.tv_dt, planBean.is_finish ? (planBean.start_dt + "-" + planBean.end_dt) : "")
                .setVisible(R.id.tv_dt, planBean.is_finish)
                .setVisible(R.id.tv_record, !planBean.is_finish)
                .addOnClickListener(R.id.tv_record)
                .addOnClickListener(R.id.item_record)
        ;

        PieCharView chart = helper.getView(R.id.chart);
        chart.setProportion(planBean.progress);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {

        // Header entries of types 0 and 1 must be TypedItem and plan rows must be PlanBean, or the
        // casts throw.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                TypedItem typedItem = (TypedItem) item;
                helper.setText(R.id.tv_title, typedItem.getText())
                        .addOnClickListener(R.id.tv_title)
                        .addOnClickListener(R.id.tv_create)
                ;
                break;
            case TYPE_LEVEL_1:
                TypedItem typedItem1 = (TypedItem) item;
                helper.setText(R.id.tv_title, typedItem1.getText())
                        .addOnClickListener(R.id.title_finished)
                        .setSelected(R.id.tv_title, typedItem1.isExpanded());
                break;
            case TYPE_LEVEL_2:
                SavingPlanBean.PlanBean planBean = (SavingPlanBean.PlanBean) item;
                setPlanData(helper, planBean);
                break;
        }
    }

}
