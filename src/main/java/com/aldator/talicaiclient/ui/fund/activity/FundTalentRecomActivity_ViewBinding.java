/*
 * Binds FundTalentRecomActivity's list by id, failing if the layout has no recyclerView of type
 * EXRecyclerView. On unbind it clears that field, and it throws if the bindings were already
 * cleared.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class FundTalentRecomActivity_ViewBinding implements Unbinder {
  public FundTalentRecomActivity target;

  @UiThread
  public FundTalentRecomActivity_ViewBinding(FundTalentRecomActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @CallSuper
  @Override
  public void unbind() {
    FundTalentRecomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
