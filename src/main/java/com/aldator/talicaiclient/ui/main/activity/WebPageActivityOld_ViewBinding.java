/*
 * Binds root_cotainer on the activity by ButterKnife view id and clears it again when unbind runs.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class WebPageActivityOld_ViewBinding implements Unbinder {
  public WebPageActivityOld activity;

  @UiThread
  public WebPageActivityOld_ViewBinding(WebPageActivityOld activity, View view) {
    this.activity = activity;

    activity.root_cotainer = Utils.findRequiredViewAsType(view, R.id.root_cotainer, "field 'root_cotainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPageActivityOld activity = this.activity;
    // A second unbind throws, because the first call nulls the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.root_cotainer = null;
  }
}
