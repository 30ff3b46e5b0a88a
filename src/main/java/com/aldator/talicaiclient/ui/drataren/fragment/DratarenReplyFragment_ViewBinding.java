/*
 * Binds the fragment's container and RecyclerView fields from the inflated view and sends
 * debounced taps on the reply button to onViewClicked. unbind clears those fields and the click
 * listener, and a second call throws IllegalStateException.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class DratarenReplyFragment_ViewBinding implements Unbinder {
  private DratarenReplyFragment target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  private View replyView;

  @UiThread
  public DratarenReplyFragment_ViewBinding(final DratarenReplyFragment target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'flContainer'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onViewClicked'");
    replyView = view;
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
    DratarenReplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.mRecyclerView = null;

    replyView.setOnClickListener(null);
    replyView = null;
  }
}
