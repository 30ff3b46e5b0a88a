/*
 * Binds NewExchangeActivity's gold count text, goods grid and back button from the layout through
 * ButterKnife, and sends back-button clicks to onViewClicked. Each lookup throws if its id is
 * missing. unbind clears the fields and the listener.
 */
package com.aldator.talicaiclient.ui.brilazo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class NewExchangeActivity_ViewBinding implements Unbinder {
  public NewExchangeActivity target;

  public View viewLeftButton;

  @UiThread
  public NewExchangeActivity_ViewBinding(final NewExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.tvGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'tvGoldCount'", TextView.class);
    target.exchangeList = Utils.findRequiredViewAsType(source, R.id.exchange_list, "field 'exchangeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.leftButton, "method 'onViewClicked'");
    viewLeftButton = view;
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
    NewExchangeActivity target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoldCount = null;
    target.exchangeList = null;

    // Removing the listener stops the button from holding the activity through it.
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
  }
}
