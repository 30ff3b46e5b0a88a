/*
 * Binds the left_line divider and the recycler view of a TradeHistoricalChallengeActivity by id,
 * throwing if either is missing. unbind nulls both fields and can run only once per binding.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class TradeHistoricalChallengeActivity_ViewBinding implements Unbinder {
  public TradeHistoricalChallengeActivity target;

  @UiThread
  public TradeHistoricalChallengeActivity_ViewBinding(TradeHistoricalChallengeActivity target, View source) {
    this.target = target;

    target.left_line = Utils.findRequiredView(source, R.id.left_line, "field 'left_line'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeHistoricalChallengeActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_line = null;
    target.mRecyclerView = null;
  }
}
