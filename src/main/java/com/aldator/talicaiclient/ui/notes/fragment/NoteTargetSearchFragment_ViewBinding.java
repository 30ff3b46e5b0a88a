/*
 * Finds each bound view of the search fragment by id, assigns it to the fragment's public fields,
 * and sends taps on the cancel view to onViewClicked through a debouncing listener. unbind
 * reverses all of this exactly once.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;
import com.aldator.view.ClearEditText;

public class NoteTargetSearchFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the bindings as already released.
   */
  public NoteTargetSearchFragment target;

  public View cancelView;

  @UiThread
  public NoteTargetSearchFragment_ViewBinding(final NoteTargetSearchFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name appears in the error message.
    target.mEtSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'mEtSearchInput'", ClearEditText.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.prompt_view, "field 'mEmptyView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerView_history, "field 'recyclerViewHistory'", EXRecyclerView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mFlLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'mFlLoading'", FrameLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener it attaches here.
    cancelView = view;
    // The debouncing listener drops taps that arrive while a previous tap is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteTargetSearchFragment target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding clears its own reference before nulling the fragment's fields, so the state
    // check above catches any later call.
    this.target = null;

    target.mEtSearchInput = null;
    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.recyclerViewHistory = null;
    target.mIvLoading = null;
    target.mFlLoading = null;
    target.llHistory = null;
    target.flContainer = null;

    // Detaches the listener so the cancel view no longer calls into the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
