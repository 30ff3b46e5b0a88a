/*
 * Connects a CGBAuthorizeFragment to its inflated layout: the constructor fills the title and
 * wheel fields and routes cancel and finish clicks to onViewClicked, and unbind undoes all of it.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.wheelview.WheelView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class CGBAuthorizeFragment_ViewBinding implements Unbinder {
  public CGBAuthorizeFragment target;

  public View viewCancel;

  public View viewFinish;

  @UiThread
  public CGBAuthorizeFragment_ViewBinding(final CGBAuthorizeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the given field, if the id is missing from the layout
    // or the view has another type.
    target.tvPickerTitile = Utils.findRequiredViewAsType(source, R.id.tv_picker_titile, "field 'tvPickerTitile'", TextView.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    // The debouncing listener lets two taps delivered in the same pass of the main loop reach
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    viewFinish = view;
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
    CGBAuthorizeFragment target = this.target;
    // A second unbind throws; the view fields and click listeners are then released so the
    // fragment keeps no views after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPickerTitile = null;
    target.wheelView = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
