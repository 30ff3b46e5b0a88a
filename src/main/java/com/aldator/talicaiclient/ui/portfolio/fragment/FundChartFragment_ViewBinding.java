/*
 * Butter Knife binding for `FundChartFragment`. The constructor finds each bound view id in the
 * inflated view and writes it into the fragment's public fields. `unbind` sets those fields back
 * to null so the fragment stops referring to the view tree. Calling `unbind` a second time throws.
 */
package com.aldator.talicaiclient.ui.portfolio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class FundChartFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first `unbind`; it also marks whether unbinding
     * has already happened.
     */
    public FundChartFragment boundFragment;

    @UiThread
    public FundChartFragment_ViewBinding(FundChartFragment fundChartFragment, View view) {
        this.boundFragment = fundChartFragment;
        // The string names the field in the exception thrown when a view is missing or of the
        // wrong type.
        fundChartFragment.mFundChart = Utils.findRequiredViewAsType(view, R.id.fund_chart, "field 'mFundChart'", LineChart.class);
        fundChartFragment.mTvXLableStart = Utils.findRequiredViewAsType(view, R.id.tv_x_lable_start, "field 'mTvXLableStart'", TextView.class);
        fundChartFragment.mTvXLableMiddle = Utils.findRequiredViewAsType(view, R.id.tv_x_lable_middle, "field 'mTvXLableMiddle'", TextView.class);
        fundChartFragment.mTvXLableEnd = Utils.findRequiredViewAsType(view, R.id.tv_x_lable_end, "field 'mTvXLableEnd'", TextView.class);
        fundChartFragment.mTvLable = Utils.findRequiredViewAsType(view, R.id.tv_lable, "field 'mTvLable'", TextView.class);
        // The header is bound as a plain View, so no type check is made.
        fundChartFragment.mLlChatHeader = Utils.findRequiredView(view, R.id.ll_chat_header, "field 'mLlChatHeader'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The chart's delayed runnable checks for null because of this clearing.
        FundChartFragment fundChartFragment = this.boundFragment;
        if (fundChartFragment != null) {
            this.boundFragment = null;
            fundChartFragment.mFundChart = null;
            fundChartFragment.mTvXLableStart = null;
            fundChartFragment.mTvXLableMiddle = null;
            fundChartFragment.mTvXLableEnd = null;
            fundChartFragment.mTvLable = null;
            fundChartFragment.mLlChatHeader = null;
        } else {
            // Reached when `unbind` is called twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
