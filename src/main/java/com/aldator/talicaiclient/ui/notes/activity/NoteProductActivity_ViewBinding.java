/*
 * Fills NoteProductActivity's three view fields from views found by id under the given root, and
 * clears them again on unbind. Every lookup is required, so a layout missing one of these ids, or
 * holding a view of the wrong type, fails when binding.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

public class NoteProductActivity_ViewBinding implements Unbinder {
  public NoteProductActivity target;

  @UiThread
  public NoteProductActivity_ViewBinding(NoteProductActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
    target.ivNotePublish = Utils.findRequiredViewAsType(source, R.id.iv_note_publish, "field 'ivNotePublish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteProductActivity target = this.target;
    // Because target is nulled on the first unbind, a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.vEmpty = null;
    target.ivNotePublish = null;
  }
}
