/*
 * Connects an AttentionStatusFragment to its views. The constructor finds the recycler view, the
 * status container and the more-attention button inside source, stores them in the fragment's
 * fields, and sends button clicks to onViewClicked. unbind undoes all of this and may run only
 * once per binding.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

public class AttentionStatusFragment_ViewBinding implements Unbinder {
  public AttentionStatusFragment target;

  /**
   * Kept so that unbind can remove the click listener even after the fragment's own button field
   * has been cleared.
   */
  public View btnMoreAttentionView;

  @UiThread
  public AttentionStatusFragment_ViewBinding(final AttentionStatusFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewMain, "field 'mRecyclerView'", EXRecyclerView.class);
    target.ll_status_view = Utils.findRequiredView(source, R.id.ll_status_view, "field 'll_status_view'");
    view = Utils.findRequiredView(source, R.id.btn_more_attention, "field 'mBtnMoreAttention' and method 'onViewClicked'");
    target.mBtnMoreAttention = Utils.castView(view, R.id.btn_more_attention, "field 'mBtnMoreAttention'", TextView.class);
    btnMoreAttentionView = view;
    // The debouncing listener ignores repeated clicks until the next frame, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll_status_view = null;
    target.mBtnMoreAttention = null;

    btnMoreAttentionView.setOnClickListener(null);
    btnMoreAttentionView = null;
  }
}
