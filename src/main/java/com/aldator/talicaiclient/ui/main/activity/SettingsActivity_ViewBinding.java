/*
 * Wires the settings activity's recycler view and logout button from its layout, and clears them
 * on unbind. Both lookups are required and throw if an id is missing. Logout clicks go through a
 * debouncing listener to the activity's onViewClicked. unbind may run once only, since the nulled
 * activity reference marks the binding as done.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
  public SettingsActivity boundActivity;

  public View logoutView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity activity, View view) {
    this.boundActivity = activity;

    activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view2 = Utils.findRequiredView(view, R.id.bt_logout, "field 'bt_logout'");
    activity.bt_logout = view2;
    this.logoutView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity activity = this.boundActivity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundActivity = null;

    activity.mRecyclerView = null;
    activity.bt_logout = null;

    // Removing the listener releases the activity it captures from the button.
    this.logoutView.setOnClickListener(null);
    this.logoutView = null;
  }
}
