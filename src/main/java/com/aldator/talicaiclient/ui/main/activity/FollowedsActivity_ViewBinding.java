/*
 * Binds the followers screen's RecyclerView into the activity's public field and clears it on
 * unbind. unbind may run only once; a second call throws.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class FollowedsActivity_ViewBinding implements Unbinder {
  public FollowedsActivity activity;

  @UiThread
  public FollowedsActivity_ViewBinding(FollowedsActivity activity, View source) {
    this.activity = activity;

    // Throws at bind time if the layout has no recyclerView id or it is not a RecyclerView.
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowedsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the field reset so a repeated unbind hits the guard instead of silently
    // clearing again.
    this.activity = null;

    activity.mRecyclerView = null;
  }
}
