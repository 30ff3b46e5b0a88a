/*
 * Binds the activity's eight view fields to views found by id in a source view, and clears them
 * again. The constructor looks up each id as a required view, casting to the field's type where
 * one is given. unbind detaches the target first and then nulls every field. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;
import com.aldator.view.ClearEditText;

import butterknife.internal.Utils;

public class NoteTargetSearchActivity_ViewBinding implements Unbinder {
  public NoteTargetSearchActivity target;

  @UiThread
  public NoteTargetSearchActivity_ViewBinding(NoteTargetSearchActivity target, View source) {
    this.target = target;

    // The quoted field name is passed so the library's error can name the field whose id was not
    // found.
    target.mEtSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'mEtSearchInput'", ClearEditText.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.prompt_view, "field 'mEmptyView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerView_history, "field 'recyclerViewHistory'", EXRecyclerView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mFlLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'mFlLoading'", FrameLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteTargetSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a later unbind call hits the check above.
    this.target = null;

    target.mEtSearchInput = null;
    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.recyclerViewHistory = null;
    target.mIvLoading = null;
    target.mFlLoading = null;
    target.llHistory = null;
    target.flContainer = null;
  }
}
