/*
 * Holds the list binding for the trending notes screen. The constructor stores the required
 * recycler view in the activity's field, and unbind clears that field once, throwing on a repeated
 * call because the target is nulled first.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class NoteSelectedActivity_ViewBinding implements Unbinder {
  public NoteSelectedActivity target;

  @UiThread
  public NoteSelectedActivity_ViewBinding(NoteSelectedActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteSelectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
