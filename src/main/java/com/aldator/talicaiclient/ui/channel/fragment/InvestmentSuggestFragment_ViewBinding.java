/*
 * Connects InvestmentSuggestFragment's sub-title, list and tv_more fields to views under a source
 * view, sends clicks on tv_more to the fragment's onViewClicked, and undoes both in unbind. Every
 * lookup is required, so a layout that lacks any of the three ids fails in the constructor.
 * Because tv_more is always found, unbind removes its listener without a null check.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class InvestmentSuggestFragment_ViewBinding implements Unbinder {
  public InvestmentSuggestFragment target;

  public View tvMoreView;

  @UiThread
  public InvestmentSuggestFragment_ViewBinding(final InvestmentSuggestFragment target,
      View source) {
    this.target = target;

    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClicked'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    // Held here because unbind nulls target.tv_more before it detaches the listener.
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestmentSuggestFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sub_title = null;
    target.mRecyclerView = null;
    target.tv_more = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
