/*
 * Binds the settings screen's RecyclerView field by id and clears it on unbind. Unbind may run
 * only once.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class NoticeSettingsActivity_ViewBinding implements Unbinder {
  public NoticeSettingsActivity target;

  @UiThread
  public NoticeSettingsActivity_ViewBinding(NoticeSettingsActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView; the quoted text names the
    // field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeSettingsActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view field so this binder stops holding the activity.
    this.target = null;

    target.mRecyclerView = null;
  }
}
