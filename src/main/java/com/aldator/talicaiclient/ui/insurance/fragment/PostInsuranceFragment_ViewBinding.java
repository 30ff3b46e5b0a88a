/*
 * Wires the fragment's views and its iv_more click handler from a root view, and clears them again
 * in unbind. tv_count_des and recyclerView are looked up as optional, while ll_more and iv_more
 * are required. A debounced listener forwards iv_more clicks to onViewClicked.
 */
package com.aldator.talicaiclient.ui.insurance.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class PostInsuranceFragment_ViewBinding implements Unbinder {
  private PostInsuranceFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View moreView;

  @UiThread
  public PostInsuranceFragment_ViewBinding(final PostInsuranceFragment target, View source) {
    this.target = target;

    target.mTvCountDes = Utils.findOptionalViewAsType(source, R.id.tv_count_des, "field 'mTvCountDes'", TextView.class);
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_more = Utils.findRequiredView(source, R.id.ll_more, "field 'll_more'");
    moreView = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    moreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostInsuranceFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCountDes = null;
    target.mRecyclerView = null;
    target.ll_more = null;

    // Removing the listener drops its reference to the fragment.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
