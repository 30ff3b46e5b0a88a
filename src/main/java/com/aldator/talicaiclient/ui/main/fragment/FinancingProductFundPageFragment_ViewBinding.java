/*
 * Binds FinancingProductFundPageFragment's CircleIndicator and ViewPager from the layout by id. It
 * throws with the field name if either view is missing or has the wrong type, and unbind nulls
 * both fields. The fragment checks view_pager for null to tell whether this binding has run.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.CircleIndicator;

import butterknife.internal.Utils;

public class FinancingProductFundPageFragment_ViewBinding implements Unbinder {
  public FinancingProductFundPageFragment target;

  @UiThread
  public FinancingProductFundPageFragment_ViewBinding(FinancingProductFundPageFragment target,
      View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancingProductFundPageFragment target = this.target;
    // Throws on a second unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.view_pager = null;
  }
}
