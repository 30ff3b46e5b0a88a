/*
 * Binds the card list and description text of BankcardSelectActivity and sends clicks on the
 * add-card area to onViewClicked through a debouncing listener. The add-card view is kept in a
 * field so that unbind can detach its listener. unbind clears the activity's fields and throws if
 * the bindings were already cleared.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class BankcardSelectActivity_ViewBinding implements Unbinder {
  public BankcardSelectActivity target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  public View flAddBankCardView;

  @UiThread
  public BankcardSelectActivity_ViewBinding(final BankcardSelectActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EXRecyclerView.class);
    target.tvCgbCardDesc = Utils.findRequiredViewAsType(source, R.id.tv_cgb_card_desc, "field 'tvCgbCardDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_add_bank_card, "method 'onViewClicked'");
    flAddBankCardView = view;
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
    BankcardSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvCgbCardDesc = null;

    flAddBankCardView.setOnClickListener(null);
    flAddBankCardView = null;
  }
}
