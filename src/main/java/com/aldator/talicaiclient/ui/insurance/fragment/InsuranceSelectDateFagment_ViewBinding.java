/*
 * Connects the date picker's three wheels, the hundreds container and the title to views in the
 * inflated layout, and sends clicks on cancel and finish to the picker's onViewClicked. unbind
 * nulls those fields and removes both listeners, and it can run only once.
 */
package com.aldator.talicaiclient.ui.insurance.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.wheelview.WheelView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class InsuranceSelectDateFagment_ViewBinding implements Unbinder {
  public InsuranceSelectDateFagment target;

  public View tvCancelView;

  public View tvFinishView;

  @UiThread
  public InsuranceSelectDateFagment_ViewBinding(final InsuranceSelectDateFagment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view with the id is missing or has a different type.
    target.wheelViewHundreds = Utils.findRequiredViewAsType(source, R.id.wheelView_hundreds, "field 'wheelViewHundreds'", WheelView.class);
    target.wheelViewTens = Utils.findRequiredViewAsType(source, R.id.wheelView_tens, "field 'wheelViewTens'", WheelView.class);
    target.wheelViewUnits = Utils.findRequiredViewAsType(source, R.id.wheelView_units, "field 'wheelViewUnits'", WheelView.class);
    target.llHundreds = Utils.findRequiredViewAsType(source, R.id.ll_hundreds, "field 'llHundreds'", LinearLayout.class);
    target.tv_picker_titile = Utils.findRequiredViewAsType(source, R.id.tv_picker_titile, "field 'tv_picker_titile'", TextView.class);
    // The cancel and finish views have no fields in the picker and are kept here only so that
    // unbind can detach their listeners. The debouncing listeners drop repeated clicks made in
    // quick succession.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    tvFinishView = view;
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
    InsuranceSelectDateFagment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelViewHundreds = null;
    target.wheelViewTens = null;
    target.wheelViewUnits = null;
    target.llHundreds = null;
    target.tv_picker_titile = null;

    // Removing the listeners drops the anonymous classes' references to the picker.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
