/*
 * Wires the activity's recycler view from the inflated layout on construction and clears it on
 * unbind, holding the activity until then.
 */
package com.aldator.talicaiclient.ui.accounts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

public class SecurityGuideActivity_ViewBinding implements Unbinder {
  private SecurityGuideActivity target;

  @UiThread
  public SecurityGuideActivity_ViewBinding(SecurityGuideActivity target, View source) {
    this.target = target;

    // Fails at once if the layout lacks this id or the view is not an EXRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EXRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityGuideActivity target = this.target;
    // A second unbind fails here, since the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
