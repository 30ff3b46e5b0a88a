/*
 * Looks up R.id.webView as a required ViewGroup and stores it in mViewParent, and clears that
 * field on unbind.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class X5WebPageActivity_ViewBinding implements Unbinder {
  public X5WebPageActivity target;

  @UiThread
  public X5WebPageActivity_ViewBinding(X5WebPageActivity target, View source) {
    this.target = target;

    target.mViewParent = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mViewParent'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    X5WebPageActivity target = this.target;
    // Unbinding is allowed only once: target is cleared first, so a second call hits this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewParent = null;
  }
}
