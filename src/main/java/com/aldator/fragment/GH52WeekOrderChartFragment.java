/*
 * Shows a summary of 52-week order results from a parcelled coupon info object: week count, order
 * count, reference return, coupons used and amount deducted. A bar chart of the weekly amounts
 * goes with these values. newInstance stores the data and the show-money flag in the arguments,
 * and onCreate reads them back. onViewCreated binds the views, fills the texts and hands the week
 * list to setData. setData pads the list to five bars and passes it to BarChart.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldator.client.R;
import com.aldator.common.chart.BarChart;
import com.aldator.domain.network.GHCouponsInfo_;
import com.aldator.domain.network.Result52Info;

import app.chart.model.LabelItem;

import java.util.ArrayList;
import java.util.List;

public class GH52WeekOrderChartFragment extends BaseFragment {
    /**
     * Argument keys; both newInstance overloads write both, so onCreate always finds them when the
     * factory was used.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String SHOW_MONEY = "show_money";
    /**
     * Format patterns: the TITLE ones take an integer count (%d), the DESC ones an amount with two
     * decimals (%.2f).
     */
    private static final String TITLE1 = "已经参与 %d 笔";
    private static final String TITLE2 = "使用 %d 张鼓励金";
    private static final String DESC1 = "参考总回报 %.2f 元";
    private static final String DESC2 = "累计抵现 %.2f 元";

    private GHCouponsInfo_ mCouponsInfo;
    /**
     * Stays true when the fragment was built without arguments; otherwise it is the value stored
     * by newInstance.
     */
    private boolean mIsShowMoney = true;

    private BarChart mChart;
    private TextView mTvWeek;
    private TextView mTvFinishCount;
    private TextView mTvIncome1;
    private TextView mTvCoupon;
    private TextView mTvIncome2;

    public GH52WeekOrderChartFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param couponsInfo Parameter 1.
     *
     * @return A new instance of fragment GH52WeekOrderChartFragment.
     */
    public static GH52WeekOrderChartFragment newInstance(GHCouponsInfo_ couponsInfo) {
        // Defaults to showing money on the chart axis.
        return newInstance(couponsInfo, true);
    }

    /**
     *
     * @param showMoney 是否显示坐标轴的钱
     */
    public static GH52WeekOrderChartFragment newInstance(GHCouponsInfo_ couponsInfo, boolean showMoney) {
        GH52WeekOrderChartFragment fragment = new GH52WeekOrderChartFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, couponsInfo);
        args.putBoolean(SHOW_MONEY, showMoney);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCouponsInfo = getArguments().getParcelable(ARG_PARAM1);
            mIsShowMoney = getArguments().getBoolean(SHOW_MONEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gh52_week_order_chart, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mChart = (BarChart) view.findViewById(R.id.chart);
        mTvWeek = (TextView) view.findViewById(R.id.tv_week);
        mTvFinishCount = (TextView) view.findViewById(R.id.tv_finish_count);
        mTvIncome1 = (TextView) view.findViewById(R.id.tv_income1);
        mTvCoupon = (TextView) view.findViewById(R.id.tv_coupon);
        mTvIncome2 = (TextView) view.findViewById(R.id.tv_income2);

        // With no coupon info or no 52-week result, every text view keeps its layout default and
        // the chart gets no data.
        if(mCouponsInfo != null) {
            Result52Info info = mCouponsInfo.getResult52();
            if(info != null) {
                mTvWeek.setText(String.valueOf(info.getWeeks()));
                mTvFinishCount.setText(String.format(TITLE1, info.getInvestCount()));
                mTvIncome1.setText(String.format(DESC1, info.getInvestExtraProfit()));
                mTvCoupon.setText(String.format(TITLE2, info.getCouponCount()));
                mTvIncome2.setText(String.format(DESC2, info.getCouponExtraProfit()));

                // The chart is filled only after the text fields, from the same Result52Info.
                setData(info.getWeeksProcess());
            }
        }

    }

    private void setData(Result52Info.WeeksProcess weeksProcess) {
        // A missing or empty week list leaves the chart with no data.
        if (weeksProcess == null || weeksProcess.getFiveList() == null || weeksProcess.getFiveList().isEmpty()) {
            return;
        }

        List<LabelItem> labelItems = new ArrayList<>();
        // Inserts empty (0, 0) weeks at the front until there are five, so recent weeks stay on
        // the right. For example, weeks 8, 9 and 10 become labels "0", "0", "8", "9", "10" at
        // positions 0 to 4. This changes the list inside mCouponsInfo, so a later call finds five
        // entries and adds nothing. Lists longer than five are not trimmed.
        while (weeksProcess.getFiveList().size() < 5) {
            weeksProcess.getFiveList().add(0, new Result52Info.WeeksProcess(0, 0));
        }

        int i = 0;
        for (Result52Info.WeeksProcess process : weeksProcess.getFiveList()) {
            // Each bar gets its position, its week number as the label and its amount.
            labelItems.add(new LabelItem(i++, String.valueOf(process.getWeekNum()), process.getAmounts()));
        }
        // The flag is set before the entries are given to the chart.
        mChart.setShowMoney(mIsShowMoney);
        mChart.setEntitys(labelItems);
    }
}
