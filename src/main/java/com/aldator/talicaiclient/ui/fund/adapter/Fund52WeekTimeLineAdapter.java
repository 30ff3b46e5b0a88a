/*
 * Adapter for the 52-week plan detail timeline, one row per weekly history entry. The two-argument
 * convert picks the week label and its color from icon_status, then fills in the payment message,
 * the optional error message and the date. The three-argument override sets the dot's checked and
 * selected pair from icon_status and pads the last row differently.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.Fund52TradeBean;

import app.util.DateUtils2;
import app.util2.DisplayUtils;

import java.util.List;

/**
 * 52周计划详情，时间线 adapter
 */
public class Fund52WeekTimeLineAdapter extends BaseQuickAdapter<Fund52TradeBean.HistoryBean, BaseViewHolder> {
    private boolean isStopedPlan;

    private int padding;

    /**
     * isStopedPlan can also be changed later through setStopedPlan.
     */
    public Fund52WeekTimeLineAdapter(List<Fund52TradeBean.HistoryBean> data, boolean isStopedPlan) {
        super(R.layout.item_fund_52_week_time_line, data);
        this.isStopedPlan = isStopedPlan;
        // 10dp in pixels. Used on every side of a row, except that rows other than the last get no
        // bottom padding.
        padding = DisplayUtils.dpToPx(AldatorApplication.appContext, 10.0F);
    }

    public void setStopedPlan(boolean stopedPlan) {
        isStopedPlan = stopedPlan;
    }

    @Override
    public void convert(BaseViewHolder helper, Fund52TradeBean.HistoryBean item) {
        int week_text_color;
        String week_desc;

        // Only 2 (已终止) and 3 (已达成) get fixed labels. Any other value, including 0 and 1, shows the
        // week number, so week 7 gives 第7周.
        if (item.getIcon_status() == 2) {
            // 已终止
            week_text_color = 0xFFF56868;
            week_desc = "已终止";
        } else if (item.getIcon_status() == 3) {
            // 已达成
            week_text_color = 0xFFF5A623;
            week_desc = "已达成";
        } else {
            // 第x周
            week_text_color = 0xFFA8A8B7;
            week_desc = String.format("第%d周", item.getWeek());
        }

        // tv_desc1 is shown only when the error message is non-empty, colored by error_color after
        // trimming surrounding whitespace. tv_time shows the yyyy-MM-dd pay date only when
        // pay_datetime is above 0.
        helper.setText(R.id.tv_week, week_desc)
                .setText(R.id.tv_desc, item.getPay_message())
                .setText(R.id.tv_desc1, item.getErr_message())
                .setText(R.id.tv_time, DateUtils2.formatTimestamp("yyyy-MM-dd", item.getPay_datetime()))
                .setTextColor(R.id.tv_week, week_text_color)
                .setTextColor(R.id.tv_desc1, Color.parseColor(item.getError_color().trim()))
                .setVisible(R.id.tv_desc1, !TextUtils.isEmpty(item.getErr_message()))
                .setVisible(R.id.tv_time, item.getPay_datetime() > 0)

        ;
    }

    @Override
    public void convert(BaseViewHolder helper, Fund52TradeBean.HistoryBean item, int position) {
        super.convert(helper, item, position);

        // Dot state by icon_status: 0 gives neither checked nor selected, 1 gives selected only, 2
        // gives checked only, and 3 gives both. Any other value falls into the last branch and
        // gets neither.
        if (item.getIcon_status() == 0) {
            helper.setChecked(R.id.iv_dot_state, false);
            helper.setSelected(R.id.iv_dot_state, false);

        } else if (item.getIcon_status() == 2) {
            helper.setChecked(R.id.iv_dot_state, item.getIcon_status() == 2);
            helper.setSelected(R.id.iv_dot_state, false);

        } else {
            helper.setSelected(R.id.iv_dot_state, item.getIcon_status() == 1 || item.getIcon_status() == 3);
            helper.setChecked(R.id.iv_dot_state, item.getIcon_status() == 3);
        }

        // Both branches set the line and the padding because rows are recycled. The last row hides
        // the connecting line and keeps its bottom padding.
        if (position == (getItemCount() - 1)) {
            helper.setVisible(R.id.line, false);
            helper.getView(R.id.item).setPadding(padding, padding, padding, padding);
        } else {
            helper.setVisible(R.id.line, true);
            helper.getView(R.id.item).setPadding(padding, padding, padding, 0);
        }
    }
}
