/*
 * Connects `PortfolioBuyingActivity` to its layout. The constructor looks up each annotated view
 * by id and assigns it to the activity, and it attaches debounced click listeners to the card row,
 * the confirm-time row and the pay button, all routed to `onViewClicked`. `unbind` reverses this:
 * it nulls the fields and detaches the listeners, and it can run only once.
 */
package com.aldator.talicaiclient.ui.portfolio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class PortfolioBuyingActivity_ViewBinding implements Unbinder {
  public PortfolioBuyingActivity target;

  /**
   * These three view references are kept only so that `unbind` can remove their click listeners
   * after the activity fields have been cleared.
   */
  public View rlCardView;

  public View rlConfirmTimeView;

  public View tvPayView;

  @UiThread
  public PortfolioBuyingActivity_ViewBinding(final PortfolioBuyingActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type throws, with the quoted field
    // description used in the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EXRecyclerView.class);
    target.tvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", TextView.class);
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    target.tvPayBank = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank, "field 'tvPayBank'", TextView.class);
    target.tvPayBankContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank_content, "field 'tvPayBankContent'", TextView.class);
    target.tvPayBankLimitContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank_limit_content, "field 'tvPayBankLimitContent'", TextView.class);
    target.ivCardArrow = Utils.findRequiredViewAsType(source, R.id.iv_card_arrow, "field 'ivCardArrow'", ImageView.class);
    // Views that also carry a click handler are found first as plain views and then cast, so the
    // same reference can be stored and given a listener.
    view = Utils.findRequiredView(source,R.id.rl_card,"field 'rlCard' and method 'onViewClicked'");
    target.rlCard = Utils.castView(view, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    rlCardView = view;
    // The debouncing listener drops clicks that arrive while a previous click is still being
    // handled, which prevents double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
       });
    target.tvFeeTitle = Utils.findRequiredViewAsType(source, R.id.tv_fee_title, "field 'tvFeeTitle'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvFeeReal = Utils.findRequiredViewAsType(source, R.id.tv_fee_real, "field 'tvFeeReal'", TextView.class);
    target.tvFeeDesc = Utils.findRequiredViewAsType(source, R.id.tv_fee_desc, "field 'tvFeeDesc'", TextView.class);
    target.rlFee = Utils.findRequiredViewAsType(source, R.id.rl_fee, "field 'rlFee'", RelativeLayout.class);
    view = Utils.findRequiredView(source,R.id.rl_confirm_time,"field 'rlConfirmTime' and method 'onViewClicked'");
    target.rlConfirmTime = Utils.castView(view, R.id.rl_confirm_time, "field 'rlConfirmTime'", RelativeLayout.class);
    rlConfirmTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
       });
    view = Utils.findRequiredView(source,R.id.tv_pay,"field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
       });
  }

  @Override
  @CallSuper
  public void unbind() {
    PortfolioBuyingActivity target = this.target;
    // A second call throws, because `target` is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvMoneyTitle = null;
    target.etMoney = null;
    target.rlMoney = null;
    target.tvPayBank = null;
    target.tvPayBankContent = null;
    target.tvPayBankLimitContent = null;
    target.ivCardArrow = null;
    target.rlCard = null;
    target.tvFeeTitle = null;
    target.tvFee = null;
    target.tvFeeReal = null;
    target.tvFeeDesc = null;
    target.rlFee = null;
    target.rlConfirmTime = null;
    target.tvPay = null;

    // Listeners are detached through the saved references, since the activity fields are already
    // null at this point.
    rlCardView.setOnClickListener(null);
    rlCardView = null;
    rlConfirmTimeView.setOnClickListener(null);
    rlConfirmTimeView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
