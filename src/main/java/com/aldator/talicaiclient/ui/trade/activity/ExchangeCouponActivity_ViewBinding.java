/*
 * Fills ExchangeCouponActivity's ten view fields from a source view. It attaches debounced click
 * listeners to the exchange and go-on views, and both pass the clicked view to onViewClicked so
 * its switch can tell them apart. Each required lookup throws with the quoted description when its
 * id is missing, so the layout must contain every listed id. unbind reverses the constructor: it
 * clears the target reference, nulls each field and detaches both listeners. A second call throws
 * because target is already null.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class ExchangeCouponActivity_ViewBinding implements Unbinder {
  public ExchangeCouponActivity target;

  /**
   * Kept apart from the target's fields so the listener can still be detached after tvExchange is
   * nulled.
   */
  public View exchangeView;

  /**
   * Same role as exchangeView, for the go-on button.
   */
  public View goOnView;

  @UiThread
  public ExchangeCouponActivity_ViewBinding(final ExchangeCouponActivity target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // One lookup serves both the field and the listener, so the error description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on because a single handler serves both buttons and switches
        // on the view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tvErrorText'", TextView.class);
    // Same pattern as the exchange button, and the handler tells the two apart by id.
    view = Utils.findRequiredView(source, R.id.tv_go_on, "field 'tvGoOn' and method 'onViewClicked'");
    target.tvGoOn = Utils.castView(view, R.id.tv_go_on, "field 'tvGoOn'", TextView.class);
    goOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.llInitContainer = Utils.findRequiredViewAsType(source, R.id.ll_init_container, "field 'llInitContainer'", LinearLayout.class);
    target.nsSuccessContainer = Utils.findRequiredViewAsType(source, R.id.ns_success_container, "field 'nsSuccessContainer'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCouponActivity target = this.target;
    // Guards against a second unbind. The null check works because target is cleared on the next
    // line, before the field resets.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvExchange = null;
    target.tvErrorText = null;
    target.tvGoOn = null;
    target.tvCode = null;
    target.tvDesc = null;
    target.recyclerView = null;
    target.rlContainer = null;
    target.llInitContainer = null;
    target.nsSuccessContainer = null;

    // Listeners are removed through the saved views because target.tvExchange and target.tvGoOn
    // were nulled above.
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    goOnView.setOnClickListener(null);
    goOnView = null;
  }
}
