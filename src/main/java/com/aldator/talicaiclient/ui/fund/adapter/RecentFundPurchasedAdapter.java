/*
 * Binds recently bought fund entries, each with a name, a yield, and either buyer avatars or a
 * small line chart. The yield comes from the linked FundBean when present, else from the entry's
 * own fields. Its sign picks one of two colours for the percent text and one of two fill gradients
 * for the chart. When the entry has buyers, avatar views named by index are filled and the chart
 * is left as it is; otherwise setCharData draws the dots or hides the chart.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.FundEntranceBean;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import app.image.ImageLoader2;
import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RecentFundPurchasedAdapter extends BaseQuickAdapter<FundEntranceBean, BaseViewHolder> {

    /**
     * Top-to-bottom fill gradients for the chart, each ending in white. COLOR_R is used when the
     * yield has no minus sign, COLOR_B when it does.
     */
    private static final int[] COLOR_R = {Color.parseColor("#FFFFE8E8"), Color.parseColor("#FFFFFFFF")};
    private static final int[] COLOR_B = {Color.parseColor("#FFD9F8DB"), Color.parseColor("#FFFFFFFF")};

    public RecentFundPurchasedAdapter(List<FundEntranceBean> data) {
        super(R.layout.item_recent_fund_purchased, data);
    }

    @Override
    public void convert(BaseViewHolder holder, FundEntranceBean item) {

        FundBean fund = item.getFund();
        String nickname;
        String yield_1_year;
        String yieldDesc;
        // Without a linked fund, the entry's own yield string and description are used as they
        // are.
        if (null == fund) {
            nickname = item.getNickname();
            yield_1_year = item.getYield_rate();
            yieldDesc = item.getYield_desc();
        } else {
            nickname = fund.getNickname();
            // The fund's yield is a fraction, so it is multiplied by 100 before becoming a string,
            // with a fixed description.
            yield_1_year = String.valueOf(fund.getYield_1_year() * 100);
            yieldDesc = "近1年收益率";
        }

        // A plus sign is stripped before parsing, and any minus makes isR false: "+2.1" gives 2.1
        // with isR true, and "-0.8" gives isR false. The string must parse as a double, or
        // Double.valueOf throws.
        String replace = yield_1_year.replace("+", "");
        boolean isR = !replace.contains("-");

        holder.setText(R.id.tv_fund_name, nickname)
                .setText(R.id.tv_yield_desc, yieldDesc)
                .setTextColor(R.id.tv_percent, isR ? 0xFFF56868:0xFF66BB7A);

        MultiColorTextView tvPercent = holder.getView(R.id.tv_yied_rate);
        tvPercent.setText(Double.valueOf(replace), 2);

        List<FundEntranceBean.BuyUser> users = item.getUsers();

        // With one buyer, avatars 1 and 2 are hidden; with two, avatar 2 is hidden. The loop then
        // shows iv_avatar0 up to the buyer count minus one and loads each picture into it.
        if (null != users && !users.isEmpty()) {
            holder.setVisible(R.id.fl_avatar, true);
            if (users.size() == 2) {
                holder.setVisible(R.id.iv_avatar2, false);
            } else if (users.size() == 1) {
                holder.setVisible(R.id.iv_avatar1, false)
                        .setVisible(R.id.iv_avatar2, false);
            }

            for (int i = 0; i < users.size(); i++) {
                ImageView view = getView(holder, i);
                view.setVisibility(View.VISIBLE);
                ImageLoader2.loadImageFromContext(mContext, users.get(i).getAvatar(), view);
            }

        } else {
            holder.setVisible(R.id.fl_avatar, false);
            setCharData(holder, item.getDots(),isR);
        }

    }

    /**
     * Looks up the view id by its resource name, so position 1 resolves iv_avatar1.
     */
    private ImageView getView(BaseViewHolder helper, int position){
        return helper.getView(ViewUtils.getResourceId(mContext, String.format("iv_avatar%d", position), "id"));
    }

    private void setCharData(BaseViewHolder holder, FundEntranceBean.Dots dot, boolean isR) {
        if (null == dot || null == dot.getDots() || dot.getDots().isEmpty()) {
            holder.setVisible(R.id.chat, false);
            return;
        }

        holder.setVisible(R.id.chat, true);

        LineData lineChartData = new LineData();

        // Starts high so the first shifted dot replaces it. The left axis later starts 0.05 below
        // the lowest shifted value.
        float min = 1000f;

        //假设x&y轴都有值
        ArrayList<Entry> values = new ArrayList<>();
        int i = 0;
        for (Float d : dot.getDots()) {
            // Each value is shifted up by 5 and plotted at its index. Dots 0.1 and -0.2 give
            // points (0, 5.1) and (1, 4.8), so min is 4.8 and the axis minimum is 4.75.
            float v = 5f + d;
            min = Math.min(min, v);
            values.add(new Entry(i, v));
            i++;
        }

        LineDataSet set1 = new LineDataSet(values, null);
        // The colour string must be one Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        set1.setColor(Color.parseColor(dot.getColor()));
        set1.setDrawFilled(true);
        set1.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, isR ? COLOR_R : COLOR_B));
        set1.setLineWidth(2f);

        set1.setDrawCircles(false);
        set1.setDrawValues(false);

        lineChartData.addDataSet(set1);

        LineChart chart = holder.getView(R.id.chat);

        chart.getXAxis().setAxisLineColor(Color.WHITE);
        chart.getXAxis().setDrawAxisLine(true);
        chart.getXAxis().setDrawLabels(false);
        chart.getXAxis().setDrawGridLines(false);

        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setDrawLabels(false);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisLeft().setDrawZeroLine(false);
        /* 左侧的两条线 */

        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawLabels(false);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisRight().setDrawZeroLine(false);
        /* 右侧的两条线 */

        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisRight().setDrawGridLines(false);
        /* 左右两侧的两条线 */

        chart.getLegend().setEnabled(false);
        chart.getDescription().setEnabled(false);

        chart.getAxisLeft().setAxisMinimum(min-0.05f);

        chart.setTouchEnabled(false);

        chart.setData(lineChartData);

        // Requests a redraw so the new data set is shown.
        chart.postInvalidate();
    }
}
