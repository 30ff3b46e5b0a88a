/*
 * Binds InvestmentSuggestFragment's subtitle, list and "more" views, all required, so a missing id
 * throws during binding. Clicks on tv_more go to onViewClicked. unbind clears the fields and
 * removes the listener, and throws if it is called a second time.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class InvestmentSuggestFragment_ViewBinding implements Unbinder {
  private InvestmentSuggestFragment target;

  private View view2131755828;

  @UiThread
  public InvestmentSuggestFragment_ViewBinding(final InvestmentSuggestFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClicked'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    view2131755828 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sub_title = null;
    target.mRecyclerView = null;
    target.tv_more = null;

    // The constructor sets this view whenever it finishes, so no null check is needed here.
    view2131755828.setOnClickListener(null);
    view2131755828 = null;
  }
}
