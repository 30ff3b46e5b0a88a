/*
 * Connects CouponSelectActivity's annotated fields to views in a source view, and routes clicks on
 * the history text view to onViewClicked through a debounced listener. The constructor fails when
 * a required id is missing. unbind nulls the fields and detaches the listener, and a second call
 * throws because target is already null.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class CouponSelectActivity_ViewBinding implements Unbinder {
  public CouponSelectActivity target;

  /**
   * Kept so that unbind can remove the listener after the target's fields are cleared.
   */
  public View couponsHistoryView;

  @UiThread
  public CouponSelectActivity_ViewBinding(final CouponSelectActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EXRecyclerView_.class);
    // One lookup serves both the field and the click hookup, so its description names both.
    view = Utils.findRequiredView(source, R.id.tv_coupons_history, "field 'tvCouponsHistory' and method 'onViewClicked'");
    target.tvCouponsHistory = Utils.castView(view, R.id.tv_coupons_history, "field 'tvCouponsHistory'", TextView.class);
    couponsHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.llNodataContainer = Utils.findRequiredViewAsType(source, R.id.ll_nodata_container, "field 'llNodataContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the resets makes any later unbind call fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.tvCouponsHistory = null;
    target.llNodataContainer = null;

    couponsHistoryView.setOnClickListener(null);
    couponsHistoryView = null;
  }
}
