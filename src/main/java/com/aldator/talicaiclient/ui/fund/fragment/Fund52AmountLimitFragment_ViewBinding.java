/*
 * Connects Fund52AmountLimitFragment's list, container, two labels and Next view to its fields.
 * Next clicks go to the no-argument onViewClicked through a debouncing listener. unbind nulls the
 * fields and detaches the listener, and a second call throws.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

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

public class Fund52AmountLimitFragment_ViewBinding implements Unbinder {
  public Fund52AmountLimitFragment target;

  /**
   * The Next view is kept so unbind can remove its listener after the fragment field is nulled.
   */
  public View viewNext;

  @UiThread
  public Fund52AmountLimitFragment_ViewBinding(final Fund52AmountLimitFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_cotainer, "field 'llContainer'", LinearLayout.class);
    target.tv_challenge_model = Utils.findRequiredViewAsType(source, R.id.tv_challenge_model, "field 'tv_challenge_model'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = view;
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        // The clicked view is not passed on, because the handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fund52AmountLimitFragment target = this.target;
    // Calling unbind twice throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llContainer = null;
    target.tv_challenge_model = null;
    target.tv_desc = null;
    target.tv_next = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
