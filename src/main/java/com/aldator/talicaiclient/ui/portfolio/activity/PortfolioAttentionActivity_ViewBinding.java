/*
 * Binds the two views of PortfolioAttentionActivity by ID when constructed and nulls them on
 * unbind. Neither view gets a listener, so unbinding only clears fields.
 */
package com.aldator.talicaiclient.ui.portfolio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class PortfolioAttentionActivity_ViewBinding implements Unbinder {
  public PortfolioAttentionActivity target;

  @UiThread
  public PortfolioAttentionActivity_ViewBinding(PortfolioAttentionActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.mContainer, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortfolioAttentionActivity target = this.target;
    // target is cleared before the fields, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mContainer = null;
  }
}
