/*
 * Binds wage plan rows with the plan name, lock period, yield and an optional extra yield. Each
 * row is forced to the width passed at construction.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.WagePlanBean;

import app.util.NumberFormatter;

import java.util.List;

public class WagePlanAdapter extends BaseQuickAdapter<WagePlanBean, BaseViewHolder> {
    /**
     * Format for the lock period in years; a lock period of 3 gives 锁定期3年.
     */
    public static final String DUE_TIME = "锁定期%d年";

    private int itemWidth;

    public WagePlanAdapter(@Nullable List<WagePlanBean> data, int itemWidth) {
        super(R.layout.item_wage_plan, data);
        this.itemWidth = itemWidth;
    }

    @Override
    public void convert(BaseViewHolder helper, WagePlanBean item) {
        String dueTime = String.format(DUE_TIME, item.getLock_period());
        // The percent sign is passed as an argument, because a bare % in the format string would
        // be read as a conversion. The extra yield shows only when above zero, and tv_plan_status
        // only when isIs_join is true.
        helper.setText(R.id.tv_plan_name, item.getName())
                .setText(R.id.tv_due_time, dueTime)
                .setText(R.id.tv_yield_rate, String.format("%s%s", NumberFormatter.formatTrimmed(item.getYield_rate()), "%"))
                .setText(R.id.tv_add_rate, String.format(" + %s%s", NumberFormatter.formatTrimmed(item.getExtra_yield_rate()), "%"))
                .setVisible(R.id.tv_add_rate, item.getExtra_yield_rate() > 0 ? true : false)
                .setVisible(R.id.tv_plan_status, item.isIs_join() ? true : false);

        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        // Layout params can be null before the row is attached; in that case the width stays as
        // inflated.
        if (layoutParams != null) {
            layoutParams.width = itemWidth;
        }
    }
}
