/*
 * Binds the round list and the open-new button into a Fund52HistoryRoundActivity and routes that
 * button's clicks to its no-argument onViewClicked(). unbind() clears both fields and the
 * listener, and throws if it is called a second time.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class Fund52HistoryRoundActivity_ViewBinding implements Unbinder {
  public Fund52HistoryRoundActivity target;

  public View viewOpenNew;

  @UiThread
  public Fund52HistoryRoundActivity_ViewBinding(final Fund52HistoryRoundActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field \'mRecyclerView\'", RecyclerView.class);
    // A single lookup serves both the field and the click handler; castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_open_new, "field \'mTvOpenNew\' and method \'onViewClicked\'");
    target.mTvOpenNew = Utils.castView(view, R.id.tv_open_new, "field \'mTvOpenNew\'", TextView.class);
    viewOpenNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, which matches the activity's no-argument handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fund52HistoryRoundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvOpenNew = null;

    viewOpenNew.setOnClickListener(null);
    viewOpenNew = null;
  }
}
