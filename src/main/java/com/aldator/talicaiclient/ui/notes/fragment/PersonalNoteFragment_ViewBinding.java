/*
 * Binds the fields of PersonalNoteFragment to views found by id inside a source view, and unbind
 * later sets them back to null. The constructor must run first. A second unbind throws
 * IllegalStateException, because the first one sets target to null.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class PersonalNoteFragment_ViewBinding implements Unbinder {
  public PersonalNoteFragment target;

  @UiThread
  public PersonalNoteFragment_ViewBinding(PersonalNoteFragment target, View source) {
    this.target = target;

    // If the id is missing from source, or a typed lookup finds a view of another class, the
    // lookup throws an exception whose message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
    target.ns_emptyView = Utils.findRequiredView(source, R.id.ns_emptyView, "field 'ns_emptyView'");
    target.tv_no_content = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tv_no_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalNoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ns_emptyView = null;
    target.tv_no_content = null;
  }
}
