/*
 * Binds the vote dialog's views with ButterKnife and wires its clicks. The constructor finds four
 * fields by id; each lookup fails if the view is missing or has another type. ll_add and tv_next
 * are both fields and click targets, calling onAddItem and onNext. fl_close is only a click
 * target, calling onClose. Each click goes through DebouncingOnClickListener, which ButterKnife
 * uses to drop repeated clicks in quick succession. The three clickable views are kept in fields
 * so unbind can detach their listeners. unbind clears the target's view fields, removes the
 * listeners and may run only once.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class VoteEditDialogFragment_ViewBinding implements Unbinder {
  public VoteEditDialogFragment target;

  public View viewLlAdd;

  public View viewTvNext;

  public View viewFlClose;

  @UiThread
  public VoteEditDialogFragment_ViewBinding(final VoteEditDialogFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onAddItem'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    viewLlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddItem();
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onNext'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_close, "method 'onClose'");
    viewFlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteEditDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llAdd = null;
    target.etTitle = null;
    target.tvNext = null;

    // Removing the listeners stops the views from holding references to the fragment after
    // unbinding.
    viewLlAdd.setOnClickListener(null);
    viewLlAdd = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewFlClose.setOnClickListener(null);
    viewFlClose = null;
  }
}
