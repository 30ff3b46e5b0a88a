/*
 * Binds fl_product_container to mFlProductContainer. unbind clears the field and throws
 * IllegalStateException if called a second time.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class SearchProductActivity_ViewBinding implements Unbinder {
  public SearchProductActivity target;

  @UiThread
  public SearchProductActivity_ViewBinding(SearchProductActivity target, View source) {
    this.target = target;

    target.mFlProductContainer = Utils.findRequiredViewAsType(source, R.id.fl_product_container, "field 'mFlProductContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlProductContainer = null;
  }
}
