/*
 * ButterKnife view binding for DratarenFallsFragment. The constructor writes views found in source
 * into the fragment's fields, and unbind nulls them so the fragment stops holding the view tree.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

/**
 * Binds the two RecyclerViews and the empty layout of DratarenFallsFragment from source.
 */
public class DratarenFallsFragment_ViewBinding implements Unbinder {
  public DratarenFallsFragment target;

  @UiThread
  public DratarenFallsFragment_ViewBinding(DratarenFallsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_drataren, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewRecom = Utils.findRequiredViewAsType(source, R.id.rv_recomd, "field 'mRecyclerViewRecom'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DratarenFallsFragment target = this.target;
    // unbind works only once: target is cleared on the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerViewRecom = null;
    target.llEmpty = null;
  }
}
