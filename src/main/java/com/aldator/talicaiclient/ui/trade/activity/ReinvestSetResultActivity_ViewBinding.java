/*
 * Connects ReinvestSetResultActivity's two cards and four text views to its public fields, and
 * sends taps on tv_confirm to onViewClicked through a debouncing listener. unbind clears the
 * fields and removes that listener, and it may be called only once.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class ReinvestSetResultActivity_ViewBinding implements Unbinder {
  public ReinvestSetResultActivity target;

  public View confirmView;

  @UiThread
  public ReinvestSetResultActivity_ViewBinding(final ReinvestSetResultActivity target, View source) {
    this.target = target;

    View view;
    target.cardSuccessful = Utils.findRequiredViewAsType(source, R.id.card_successful, "field 'cardSuccessful'", CardView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_end_day = Utils.findRequiredViewAsType(source, R.id.tv_end_day, "field 'tv_end_day'", TextView.class);
    target.tv_today = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tv_today'", TextView.class);
    target.cardFailure = Utils.findRequiredViewAsType(source, R.id.card_failure, "field 'cardFailure'", CardView.class);
    // tv_confirm has no field in the activity; it is looked up only for its click, and the lookup
    // fails if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    // Kept so that unbind can remove the listener from this view.
    confirmView = view;
    // Debouncing drops repeat taps, so the finish event is posted only once for a quick double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
          target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReinvestSetResultActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardSuccessful = null;
    target.tv_name = null;
    target.tv_amount = null;
    target.tv_end_day = null;
    target.tv_today = null;
    target.cardFailure = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
