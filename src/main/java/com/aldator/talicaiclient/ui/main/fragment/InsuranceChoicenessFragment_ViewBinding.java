/*
 * Wires InsuranceChoicenessFragment's views for ButterKnife. The constructor needs source to be
 * the fragment's inflated root containing every required id. unbind reverses the binding and
 * throws if it is called twice.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

/**
 * Binds tv_title, tv_desc, tv_more and recyclerView into InsuranceChoicenessFragment and routes tv_more clicks to
 * onViewClicked().
 */
public class InsuranceChoicenessFragment_ViewBinding implements Unbinder {
  private InsuranceChoicenessFragment target;

  /**
   * Kept only so unbind can detach tv_more's click listener.
   */
  private View viewTvMore;

  @UiThread
  public InsuranceChoicenessFragment_ViewBinding(final InsuranceChoicenessFragment target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClicked'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler gets the clicked view, tv_more.
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceChoicenessFragment target = this.target;
    // this.target is cleared first, so a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_desc = null;
    target.tv_more = null;
    target.mRecyclerView = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment.
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
  }
}
