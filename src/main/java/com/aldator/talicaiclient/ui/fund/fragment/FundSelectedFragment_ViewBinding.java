/*
 * Binds FundSelectedFragment's recycler view, title and tag from the inflated layout and clears
 * them again in unbind; it manages no click listeners.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class FundSelectedFragment_ViewBinding implements Unbinder {
  public FundSelectedFragment target;

  @UiThread
  public FundSelectedFragment_ViewBinding(FundSelectedFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundSelectedFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which notifyDataChange checks for the title
    // and tag.
    target.recyclerView = null;
    target.tvTitle = null;
    target.tvTag = null;
  }
}
