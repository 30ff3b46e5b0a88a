/*
 * Butter Knife binding for ProtfolioTradeResultActivity. The constructor assigns the list, the
 * text views and the container from source. It routes debounced clicks on tv_pay and
 * iv_confirm_time to the same onViewClicked, which tells them apart by id. iv_confirm_time is
 * bound only for its click and has no field on the activity. unbind nulls the fields and detaches
 * both listeners.
 */
package com.aldator.talicaiclient.ui.portfolio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class ProtfolioTradeResultActivity_ViewBinding implements Unbinder {
  public ProtfolioTradeResultActivity target;

  public View viewTvPay;

  public View viewIvConfirmTime;

  @UiThread
  public ProtfolioTradeResultActivity_ViewBinding(final ProtfolioTradeResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerViewTop = Utils.findRequiredViewAsType(source, R.id.recyclerView_top, "field 'recyclerViewTop'", EXRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // Kept so unbind can remove this view's listener later.
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the activity's switch on its id takes the tv_pay
        // branch.
        target.onViewClicked(p0);
      }
    });
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm_time, "method 'onViewClicked'");
    // Stored only for unbind, since no activity field receives this view.
    viewIvConfirmTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as tv_pay; the id of p0 selects the dialog branch.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtfolioTradeResultActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewTop = null;
    target.tvPay = null;
    target.tvTime1 = null;
    target.tvTime = null;
    target.llContainer = null;

    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewIvConfirmTime.setOnClickListener(null);
    viewIvConfirmTime = null;
  }
}
