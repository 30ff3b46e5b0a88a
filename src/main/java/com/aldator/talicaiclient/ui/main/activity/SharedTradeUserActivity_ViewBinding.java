/*
 * Binds the shared-trade activity's recycler view from its layout, throwing if the id is missing,
 * and nulls that field on unbind. The nulled activity reference makes a second unbind throw.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class SharedTradeUserActivity_ViewBinding implements Unbinder {
  public SharedTradeUserActivity boundActivity;

  @UiThread
  public SharedTradeUserActivity_ViewBinding(SharedTradeUserActivity activity, View view) {
    this.boundActivity = activity;

    // The description string names the field in the exception raised when the view is absent.
    activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedTradeUserActivity activity = this.boundActivity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundActivity = null;

    activity.mRecyclerView = null;
  }
}
