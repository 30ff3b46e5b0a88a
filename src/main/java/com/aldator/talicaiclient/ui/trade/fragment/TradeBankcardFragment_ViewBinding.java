/*
 * Binds the bank-card fragment's views to its fields and routes clicks. The constructor looks up
 * three views by ID in the given root, throwing if one is missing or of the wrong type, and hooks
 * the join text to the fragment's onViewClicked. unbind reverses this by clearing the fields and
 * the click listener, and it may run only once.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class TradeBankcardFragment_ViewBinding implements Unbinder {
  public TradeBankcardFragment target;

  /**
   * Kept so unbind can detach the click listener even after the fragment's own field has been
   * cleared.
   */
  public View viewTvGotoJoin;

  @UiThread
  public TradeBankcardFragment_ViewBinding(final TradeBankcardFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the tvGotoJoin field and the click hookup; the description string
    // appears in the exception if the view is absent.
    view = Utils.findRequiredView(source, R.id.tv_goto_join, "field 'tvGotoJoin' and method 'onViewClicked'");
    target.tvGotoJoin = Utils.castView(view, R.id.tv_goto_join, "field 'tvGotoJoin'", TextView.class);
    viewTvGotoJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeBankcardFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvGotoJoin = null;
    target.llContainer = null;

    viewTvGotoJoin.setOnClickListener(null);
    viewTvGotoJoin = null;
  }
}
