/*
 * Binds NoteCollectionActivity's two RecyclerView fields to the layout views. unbind clears them
 * and may run only once.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class NoteCollectionActivity_ViewBinding implements Unbinder {
  public NoteCollectionActivity target;

  @UiThread
  public NoteCollectionActivity_ViewBinding(NoteCollectionActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing, naming the field in the message.
    target.recyclerViewTags = Utils.findRequiredViewAsType(source, R.id.recyclerView_tags, "field 'recyclerViewTags'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EXRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteCollectionActivity target = this.target;
    // A repeat call throws, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewTags = null;
    target.recyclerView = null;
  }
}
