/*
 * Binds the FundSmallGoalActivity views on top of the bindings made by
 * MyFundsActivity_ViewBinding, whose constructor runs first. Text views, three buttons and the
 * option and notice containers are looked up by id and stored into the activity's fields. The
 * clickable views btn_0, btn_1, btn_2, ll_notice and tv_goto_hot_fund all call the single
 * onViewClicked(View), which has to tell them apart by view id. Those clickable views are also
 * kept in this object so unbind can detach their listeners before handing over to the parent's
 * unbind.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import butterknife.internal.Utils;

public class FundSmallGoalActivity_ViewBinding extends MyFundsActivity_ViewBinding {
  /**
   * Held until unbind; a null value here means the bindings were already cleared.
   */
  public FundSmallGoalActivity target;

  /**
   * Kept so unbind can remove the click listeners; tv_goto_hot_fund has no activity field and is
   * reachable only through gotoHotFundView2.
   */
  public View btn0View;
  public View btn1View;
  public View btn2View;
  public View llNoticeView;
  public View gotoHotFundView2;

  @UiThread
  public FundSmallGoalActivity_ViewBinding(final FundSmallGoalActivity target, View source) {
    // The parent binds the views shared with MyFundsActivity first, so the fields bound below are
    // added on top of those.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is missing from
    // the layout or the view has a different type, so layout ids and field types must stay in
    // step.
    target.tv_0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv_0'", TextView.class);
    target.tv_yesterday_earnings = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_earnings, "field 'tv_yesterday_earnings'", TextView.class);
    target.tv_accumulated_earnings = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_earnings, "field 'tv_accumulated_earnings'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.mTvTotalMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_total_money1, "field 'mTvTotalMoney1'", TextView.class);
    target.mTvTotalYeildRate = Utils.findRequiredViewAsType(source, R.id.tv_total_yeild_rate, "field 'mTvTotalYeildRate'", MultiColorTextView.class);
    target.mTvJoinDay = Utils.findRequiredViewAsType(source, R.id.tv_join_day, "field 'mTvJoinDay'", TextView.class);
    target.mTvYieldRate = Utils.findRequiredViewAsType(source, R.id.tv_yield_rate, "field 'mTvYieldRate'", MultiColorTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_0, "field 'btn_0' and method 'onViewClicked'");
    target.btn_0 = Utils.castView(view, R.id.btn_0, "field 'btn_0'", Button.class);
    btn0View = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn_1' and method 'onViewClicked'");
    target.btn_1 = Utils.castView(view, R.id.btn_1, "field 'btn_1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn_2' and method 'onViewClicked'");
    target.btn_2 = Utils.castView(view, R.id.btn_2, "field 'btn_2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ll_options = Utils.findRequiredView(source, R.id.ll_options, "field 'll_options'");
    target.tv_funds_title = Utils.findRequiredView(source, R.id.tv_funds_title, "field 'tv_funds_title'");
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'll_notice' and method 'onViewClicked'");
    target.ll_notice = view;
    llNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    // Only a listener is attached here; the description names just the method because no activity
    // field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_goto_hot_fund, "method 'onViewClicked'");
    gotoHotFundView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FundSmallGoalActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_0 = null;
    target.tv_yesterday_earnings = null;
    target.tv_accumulated_earnings = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.mTvTotalMoney1 = null;
    target.mTvTotalYeildRate = null;
    target.mTvJoinDay = null;
    target.mTvYieldRate = null;
    target.btn_0 = null;
    target.btn_1 = null;
    target.btn_2 = null;
    target.ll_options = null;
    target.tv_funds_title = null;
    target.ll_notice = null;
    target.tv_notice = null;

    // Listeners are removed so the views no longer hold the activity after unbinding.
    btn0View.setOnClickListener(null);
    btn0View = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    llNoticeView.setOnClickListener(null);
    llNoticeView = null;
    gotoHotFundView2.setOnClickListener(null);
    gotoHotFundView2 = null;

    // The parent unbinds last and clears the fields it bound in its constructor.
    super.unbind();
  }
}
