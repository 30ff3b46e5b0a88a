/*
 * Binds the two views RecentFundsPurchasedFragment needs, its fund list and its tab container,
 * into the fragment's fields by resource id, and nulls them again in unbind(). unbind() may run
 * only once per binding; a second call throws.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class RecentFundsPurchasedFragment_ViewBinding implements Unbinder {
  public RecentFundsPurchasedFragment fragment;

  @UiThread
  public RecentFundsPurchasedFragment_ViewBinding(RecentFundsPurchasedFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup throws if the id is missing from source or the view found has a different type.
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    fragment.ll_tabs_container = Utils.findRequiredViewAsType(source, R.id.ll_tabs_container, "field 'll_tabs_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentFundsPurchasedFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRecyclerView = null;
    fragment.ll_tabs_container = null;
  }
}
