/*
 * Connects the two radio buttons and the confirm button of DividendsWayActivity to its fields, and
 * sends all three clicks to onViewClicked. The raw views are kept in fields so unbind can remove
 * the listeners it added. After unbind every field is null, and a second call throws.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class DividendsWayActivity_ViewBinding implements Unbinder {
  public DividendsWayActivity target;

  /**
   * These three views are held only so unbind can remove their click listeners.
   */
  public View bonusReinvestmentView;
  public View cashBonusView;
  public View confirmView;

  @UiThread
  public DividendsWayActivity_ViewBinding(DividendsWayActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // RadioButton. Each error message names the field and method involved.
    bonusReinvestmentView = Utils.findRequiredView(source, R.id.rb_bonus_reinvestment, "field 'mRbBonusReinvestment' and method 'onViewClicked'");
    target.mRbBonusReinvestment = Utils.castView(bonusReinvestmentView, R.id.rb_bonus_reinvestment, "field 'mRbBonusReinvestment'", RadioButton.class);
    // The debouncing listener drops a click that arrives before the listener re-enables itself on
    // the main thread. This stops a double tap from running onViewClicked twice.
    bonusReinvestmentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    cashBonusView = Utils.findRequiredView(source, R.id.rb_cash_bonus, "field 'mRbCashBonus' and method 'onViewClicked'");
    target.mRbCashBonus = Utils.castView(cashBonusView, R.id.rb_cash_bonus, "field 'mRbCashBonus'", RadioButton.class);
    cashBonusView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    confirmView = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(confirmView, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DividendsWayActivity target = this.target;
    // A null target means bindings were already cleared; a second unbind fails rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbBonusReinvestment = null;
    target.mRbCashBonus = null;
    target.mBtnConfirm = null;

    // Listeners are removed before the references are dropped, so a view that outlives the
    // activity no longer calls into it.
    bonusReinvestmentView.setOnClickListener(null);
    bonusReinvestmentView = null;
    cashBonusView.setOnClickListener(null);
    cashBonusView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
