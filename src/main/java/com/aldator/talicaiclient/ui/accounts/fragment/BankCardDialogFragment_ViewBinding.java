/*
 * Butter Knife binding for BankCardDialogFragment. The constructor looks up the close button,
 * title, list and add-card views in the inflated layout and stores them in the fragment's fields.
 * Clicks on the close and add-card views are routed to onViewClicked. unbind clears those fields
 * and listeners, and it can run only once.
 */
package com.aldator.talicaiclient.ui.accounts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class BankCardDialogFragment_ViewBinding implements Unbinder {
  public BankCardDialogFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners after the fragment
   * fields are cleared.
   */
  public View viewIbClose;

  public View viewAddBankCard;

  @UiThread
  public BankCardDialogFragment_ViewBinding(final BankCardDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'mIbClose' and method 'onViewClicked'");
    target.mIbClose = Utils.castView(view, R.id.ib_close, "field 'mIbClose'", ImageButton.class);
    viewIbClose = view;
    // Debouncing listeners ignore a click that arrives too soon after another, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_bank_card, "field 'add_bank_card' and method 'onViewClicked'");
    target.add_bank_card = view;
    viewAddBankCard = view;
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
    BankCardDialogFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbClose = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.add_bank_card = null;

    viewIbClose.setOnClickListener(null);
    viewIbClose = null;
    viewAddBankCard.setOnClickListener(null);
    viewAddBankCard = null;
  }
}
