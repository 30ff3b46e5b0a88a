/*
 * Wires BoundBankCardFragment's views after the parent binding has run. It finds the add and bind
 * buttons, the card list and the add-card container in the inflated view, and routes clicks on
 * both buttons to onViewClicked through debouncing listeners. unbind clears these fields and
 * listeners, then lets the parent unbind.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

/**
 * 绑定银行卡
 */
public class BoundBankCardFragment_ViewBinding extends FundCardSelectFragment_ViewBinding {
  public BoundBankCardFragment target;

  /**
   * The button views are kept so that unbind can detach their listeners after the fragment fields
   * are cleared.
   */
  public View viewAddBankCard;

  public View viewBound;

  @UiThread
  public BoundBankCardFragment_ViewBinding(final BoundBankCardFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the message names the field
    // and the method it serves.
    view = Utils.findRequiredView(source, R.id.btn_add_bank_card, "field 'mBtnAddBankCard' and method 'onViewClicked'");
    target.mBtnAddBankCard = Utils.castView(view, R.id.btn_add_bank_card, "field 'mBtnAddBankCard'", Button.class);
    viewAddBankCard = view;
    // Both buttons share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bound, "field 'mBtnBound' and method 'onViewClicked'");
    target.mBtnBound = Utils.castView(view, R.id.btn_bound, "field 'mBtnBound'", Button.class);
    viewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.fl_add_bank_card = Utils.findRequiredViewAsType(source, R.id.fl_add_bank_card, "field 'fl_add_bank_card'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BoundBankCardFragment target = this.target;
    // A second unbind call throws, because the target is already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnAddBankCard = null;
    target.mBtnBound = null;
    target.mRecyclerView = null;
    target.fl_add_bank_card = null;

    // The listeners are removed so the retained views no longer call into the released fragment.
    viewAddBankCard.setOnClickListener(null);
    viewAddBankCard = null;
    viewBound.setOnClickListener(null);
    viewBound = null;

    // The parent binding is released last, after this class's own fields.
    super.unbind();
  }
}
