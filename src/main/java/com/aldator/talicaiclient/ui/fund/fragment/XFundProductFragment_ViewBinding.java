/*
 * Binds XFundProductFragment's six view fields from a source view and sends debounced taps on the
 * buy button to onViewClicked. unbind nulls the fields and removes the button listener. It throws
 * if it is run a second time.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class XFundProductFragment_ViewBinding implements Unbinder {
  public XFundProductFragment target;

  /**
   * This keeps its own reference to the button because unbind nulls target.btnBuy before it
   * removes the listener.
   */
  public View buyView;

  @UiThread
  public XFundProductFragment_ViewBinding(final XFundProductFragment target, View source) {
    this.target = target;

    target.tvFundActivititle = Utils.findRequiredViewAsType(source, R.id.tv_fund_activititle, "field 'tvFundActivititle'", TextView.class);
    target.tvFundSlogan = Utils.findRequiredViewAsType(source, R.id.tv_fund_slogan, "field 'tvFundSlogan'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    View view;
    // The button is first found as a plain View so that one lookup serves both the listener and
    // the field. castView then checks that it is a Button and otherwise throws, naming btnBuy.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    buyView = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still pending, so
    // fast repeat taps do not call onViewClicked again at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSmallTarget = Utils.findRequiredViewAsType(source, R.id.ll_small_target, "field 'llSmallTarget'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XFundProductFragment target = this.target;
    // A null target means the binding was already cleared, so repeating unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFundActivititle = null;
    target.tvFundSlogan = null;
    target.tvName = null;
    target.tvDesc = null;
    target.btnBuy = null;
    target.llSmallTarget = null;

    buyView.setOnClickListener(null);
    buyView = null;
  }
}
