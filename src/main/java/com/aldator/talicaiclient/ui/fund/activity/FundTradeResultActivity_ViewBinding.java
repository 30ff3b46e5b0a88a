/*
 * Binds the trade-result activity's layout views to its fields and routes taps on the confirm view
 * to the activity's onViewClicked; unbind reverses both. The constructor must run after the layout
 * is inflated, because each required lookup throws when its id is missing from source. The binding
 * keeps its own reference to the confirm view, so unbind can detach the listener after the
 * activity's fields have been nulled. Each binding can be unbound only once.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class FundTradeResultActivity_ViewBinding implements Unbinder {
  public FundTradeResultActivity target;

  /**
   * Held separately from target.tvConfirm because unbind nulls the activity's field before it
   * removes the click listener.
   */
  public View tvConfirmView;

  @UiThread
  public FundTradeResultActivity_ViewBinding(final FundTradeResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
    target.llFragmentContainer = Utils.findRequiredViewAsType(source, R.id.ll_fragment_container, "field 'llFragmentContainer'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvFundStatu = Utils.findRequiredViewAsType(source, R.id.tv_fund_statu, "field 'tvFundStatu'", TextView.class);
    target.recyclerViewTop = Utils.findRequiredViewAsType(source, R.id.recyclerView_top, "field 'recyclerViewTop'", RecyclerView.class);
    target.recyclerViewBottom = Utils.findRequiredViewAsType(source, R.id.recyclerView_bottom, "field 'recyclerViewBottom'", RecyclerView.class);
    // One lookup serves both the tvConfirm field and the click handler, so the description names
    // both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being dispatched, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FundTradeResultActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the guard above.
    this.target = null;

    target.tvFundName = null;
    target.llFragmentContainer = null;
    target.llContainer = null;
    target.tvFundStatu = null;
    target.recyclerViewTop = null;
    target.recyclerViewBottom = null;
    target.tvConfirm = null;

    // Detaching the listener drops the anonymous class's captured reference to the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
