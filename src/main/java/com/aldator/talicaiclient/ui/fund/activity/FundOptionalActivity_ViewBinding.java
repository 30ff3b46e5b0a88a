/*
 * Binds FundOptionalActivity's recycler view, sort icon and container from the inflated source
 * view. It also wires clicks on the ll_sort_by row to onViewClicked. Each lookup fails through
 * Utils.findRequiredView if its id is missing. unbind clears the three fields and detaches the
 * click listener, and may run only once per binding.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

public class FundOptionalActivity_ViewBinding implements Unbinder {
  public FundOptionalActivity target;

  /**
   * Kept so unbind can detach the listener that was set on this view.
   */
  public View sortByView;

  @UiThread
  public FundOptionalActivity_ViewBinding(FundOptionalActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
    target.ivSortIcon = Utils.findRequiredViewAsType(source, R.id.iv_sort_icon, "field 'ivSortIcon'", ImageView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.mContainer, "field 'mContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_sort_by, "method 'onViewClicked'");
    sortByView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow another click too
    // closely, so rapid taps do not each trigger a re-sort and reload.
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
    FundOptionalActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivSortIcon = null;
    target.mContainer = null;

    // The anonymous listener holds the activity, so it is removed before the view reference is
    // dropped.
    sortByView.setOnClickListener(null);
    sortByView = null;
  }
}
