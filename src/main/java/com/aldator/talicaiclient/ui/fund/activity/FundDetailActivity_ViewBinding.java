/*
 * Binds the fund detail screen's views into fields of a FundDetailActivity and routes clicks on
 * six of them to the activity's onViewClicked. The constructor looks up each view by id under the
 * source view and assigns it to the matching activity field. A missing view, or one of the wrong
 * class, fails at once, and the quoted field text in the lookup names it in the error. unbind
 * reverses all of this: it clears every assigned field, then removes the six click listeners and
 * drops the views that hold them. unbind can run only once per binding; a second call throws.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.LineChart;
import com.aldator.common.tabgroup.RoundTabLayout;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import butterknife.internal.Utils;

public class FundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * released.
   */
  public FundDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener. The same view also sits in the activity's
   * mTvAllNetValue field, and the other saved views below follow the same pattern.
   */
  public View viewAllNetValue;

  public View viewDividendsWay;

  public View viewOptional;

  public View viewPurchase;

  public View viewRedemption;

  public View viewFundPledge;

  /**
   * Must run on the UI thread, and source must contain every id looked up here. If one lookup
   * throws, the fields assigned before it stay set on the activity.
   */
  @UiThread
  public FundDetailActivity_ViewBinding(FundDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvAmountOfIncrease = Utils.findRequiredViewAsType(source, R.id.tv_amount_of_increase, "field 'mTvAmountOfIncrease'", MultiColorTextView.class);
    target.mTvCurNetValue = Utils.findRequiredViewAsType(source, R.id.tv_cur_net_value, "field 'mTvCurNetValue'", TextView.class);
    // Clickable views are fetched as a plain View first, so the same reference can be cast into
    // the activity field, saved for unbind and given a listener. The description names both the
    // field and the method, so a missing id is reported against both.
    view = Utils.findRequiredView(source, R.id.tv_all_net_value, "field 'mTvAllNetValue' and method 'onViewClicked'");
    target.mTvAllNetValue = Utils.castView(view, R.id.tv_all_net_value, "field 'mTvAllNetValue'", TextView.class);
    viewAllNetValue = view;
    // The debouncing listener ignores clicks on any debounced view until a re-enable step, posted
    // after the previous click, has run on the main thread. Each allowed click is forwarded to the
    // activity. All six clickable views call the same onViewClicked, so that method must tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFundChart = Utils.findRequiredViewAsType(source, R.id.fund_chart, "field 'mFundChart'", LineChart.class);
    target.mRoundTabLayout = Utils.findRequiredViewAsType(source, R.id.roundTabLayout, "field 'mRoundTabLayout'", RoundTabLayout.class);
    target.mTvHalfYear = Utils.findRequiredViewAsType(source, R.id.tv_half_year, "field 'mTvHalfYear'", MultiColorTextView.class);
    target.mTvOneYear = Utils.findRequiredViewAsType(source, R.id.tv_one_year, "field 'mTvOneYear'", MultiColorTextView.class);
    target.mTvTwoYear = Utils.findRequiredViewAsType(source, R.id.tv_two_year, "field 'mTvTwoYear'", MultiColorTextView.class);
    target.mTvSince = Utils.findRequiredViewAsType(source, R.id.tv_since, "field 'mTvSince'", MultiColorTextView.class);
    target.mTvFundCompany = Utils.findRequiredViewAsType(source, R.id.tv_fund_company, "field 'mTvFundCompany'", TextView.class);
    target.mTvFundManager = Utils.findRequiredViewAsType(source, R.id.tv_fund_manager, "field 'mTvFundManager'", TextView.class);
    target.mTvFundScale = Utils.findRequiredViewAsType(source, R.id.tv_fund_scale, "field 'mTvFundScale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dividends_way, "field 'mTvDividendsWay' and method 'onViewClicked'");
    target.mTvDividendsWay = Utils.castView(view, R.id.tv_dividends_way, "field 'mTvDividendsWay'", TextView.class);
    viewDividendsWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no class check, so any view type under this id is accepted.
    target.ll_dividend_type = Utils.findRequiredView(source, R.id.ll_dividend_type, "field 'll_dividend_type'");
    view = Utils.findRequiredView(source, R.id.btn_optional, "field 'mBtnOptional' and method 'onViewClicked'");
    target.mBtnOptional = Utils.castView(view, R.id.btn_optional, "field 'mBtnOptional'", Button.class);
    viewOptional = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_purchase, "field 'mBtnPurchase' and method 'onViewClicked'");
    target.mBtnPurchase = Utils.castView(view, R.id.btn_purchase, "field 'mBtnPurchase'", Button.class);
    viewPurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redemption, "field 'mBtnRedemption' and method 'onViewClicked'");
    target.mBtnRedemption = Utils.castView(view, R.id.btn_redemption, "field 'mBtnRedemption'", Button.class);
    viewRedemption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fund_pledge, "field 'mBtnFundPledge' and method 'onViewClicked'");
    target.mBtnFundPledge = Utils.castView(view, R.id.btn_fund_pledge, "field 'mBtnFundPledge'", Button.class);
    viewFundPledge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAmountOfIncrease2 = Utils.findRequiredViewAsType(source, R.id.tv_amount_of_increase2, "field 'mTvAmountOfIncrease2'", MultiColorTextView.class);
    target.mTvHushen = Utils.findRequiredViewAsType(source, R.id.tv_hushen, "field 'mTvHushen'", MultiColorTextView.class);
    target.mTvXLableStart = Utils.findRequiredViewAsType(source, R.id.tv_x_lable_start, "field 'mTvXLableStart'", TextView.class);
    target.mTvXLableEnd = Utils.findRequiredViewAsType(source, R.id.tv_x_lable_end, "field 'mTvXLableEnd'", TextView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
    target.mTvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'mTvTest'", TextView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  /**
   * Reads and clears target before touching anything else. A repeated call therefore fails at the
   * null check instead of clearing a second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    FundDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, including the clickable ones, so the activity
    // holds no views after unbinding. Any field added to the constructor needs a matching line
    // here.
    target.mTvAmountOfIncrease = null;
    target.mTvCurNetValue = null;
    target.mTvAllNetValue = null;
    target.mFundChart = null;
    target.mRoundTabLayout = null;
    target.mTvHalfYear = null;
    target.mTvOneYear = null;
    target.mTvTwoYear = null;
    target.mTvSince = null;
    target.mTvFundCompany = null;
    target.mTvFundManager = null;
    target.mTvFundScale = null;
    target.mTvDividendsWay = null;
    target.ll_dividend_type = null;
    target.mBtnOptional = null;
    target.mBtnPurchase = null;
    target.mBtnRedemption = null;
    target.mBtnFundPledge = null;
    target.mTvAmountOfIncrease2 = null;
    target.mTvHushen = null;
    target.mTvXLableStart = null;
    target.mTvXLableEnd = null;
    target.mTvRate = null;
    target.mTvDiscount = null;
    target.mTvTest = null;
    target.mTvPercent = null;
    target.mTvTime = null;

    // Each listener captures the activity, so removing it cuts the path from the view back to the
    // activity. The saved view fields are then nulled as well.
    viewAllNetValue.setOnClickListener(null);
    viewAllNetValue = null;
    viewDividendsWay.setOnClickListener(null);
    viewDividendsWay = null;
    viewOptional.setOnClickListener(null);
    viewOptional = null;
    viewPurchase.setOnClickListener(null);
    viewPurchase = null;
    viewRedemption.setOnClickListener(null);
    viewRedemption = null;
    viewFundPledge.setOnClickListener(null);
    viewFundPledge = null;
  }
}
