/*
 * Binds the tab fragment's two recycler views, the "more" text and the secretary text view to
 * their layout ids, and clears all four on unbind.
 */
package com.aldator.talicaiclient.ui.insurance.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;
import com.aldator.view.HyperLinkedTextView;

public class InsuranceServiceTabFragment_ViewBinding implements Unbinder {
  public InsuranceServiceTabFragment target;

  @UiThread
  public InsuranceServiceTabFragment_ViewBinding(InsuranceServiceTabFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different type, so
    // the layout must provide all four views with these types.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewTop = Utils.findRequiredViewAsType(source, R.id.recyclerView_top, "field 'mRecyclerViewTop'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvSecretary = Utils.findRequiredViewAsType(source, R.id.tv_secretary, "field 'tvSecretary'", HyperLinkedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceServiceTabFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the fragment keeps no references to the destroyed view
    // hierarchy.
    target.mRecyclerView = null;
    target.mRecyclerViewTop = null;
    target.tvMore = null;
    target.tvSecretary = null;
  }
}
