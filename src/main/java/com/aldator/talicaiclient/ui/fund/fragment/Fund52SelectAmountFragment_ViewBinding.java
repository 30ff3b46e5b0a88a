/*
 * Connects the amount picker to its layout by filling five view fields and routing taps on cancel
 * and finish to onViewClicked. The two click views are kept in this object's fields so unbind can
 * detach their listeners. unbind then nulls the fragment's fields and these references, and
 * calling it twice throws.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.common.wheelview.WheelView;
import com.aldator.talicaiclient.R;

public class Fund52SelectAmountFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it to detect a repeated call.
   */
  public Fund52SelectAmountFragment target;

  /**
   * Kept only to remove the listener during unbind.
   */
  public View tvCancelView;

  public View tvFinishView;

  @UiThread
  public Fund52SelectAmountFragment_ViewBinding(final Fund52SelectAmountFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the view is missing or has another type.
    target.wheelViewHundreds = Utils.findRequiredViewAsType(source, R.id.wheelView_hundreds, "field 'wheelViewHundreds'", WheelView.class);
    target.wheelViewTens = Utils.findRequiredViewAsType(source, R.id.wheelView_tens, "field 'wheelViewTens'", WheelView.class);
    target.wheelViewUnits = Utils.findRequiredViewAsType(source, R.id.wheelView_units, "field 'wheelViewUnits'", WheelView.class);
    target.llHundreds = Utils.findRequiredViewAsType(source, R.id.ll_hundreds, "field 'llHundreds'", LinearLayout.class);
    target.tv_picker_titile = Utils.findRequiredViewAsType(source, R.id.tv_picker_titile, "field 'tv_picker_titile'", TextView.class);
    // Cancel and finish have no fragment fields; they exist only as click targets.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    // Both buttons forward to the same handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fund52SelectAmountFragment target = this.target;
    // Rejects a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelViewHundreds = null;
    target.wheelViewTens = null;
    target.wheelViewUnits = null;
    target.llHundreds = null;
    target.tv_picker_titile = null;

    // Detaching the listeners drops the views' references to the fragment held by the anonymous
    // listeners.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
