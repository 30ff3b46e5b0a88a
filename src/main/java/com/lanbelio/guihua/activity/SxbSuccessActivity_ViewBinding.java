/*
 * Binds SxbSuccessActivity's annotated views from the source view and wires the confirm and back
 * views to its confirm and finish methods through debouncing listeners. It stores both clicked
 * views so unbind can remove their listeners. unbind nulls every bound field, and a repeat call
 * fails with an IllegalStateException.
 */
package com.lanbelio.guihua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbelio.guihua.R;

public class SxbSuccessActivity_ViewBinding<T extends SxbSuccessActivity> implements Unbinder {
  protected T target;

  private View view2131493131;

  private View view2131492952;

  @UiThread
  public SxbSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivSuccessful = Utils.findRequiredViewAsType(source, R.id.iv_successful, "field 'ivSuccessful'", ImageView.class);
    target.tvYourArePruseSuccessful =
        Utils.findRequiredViewAsType(source, R.id.tv_your_are_pruse_successful, "field 'tvYourArePruseSuccessful'", TextView.class);
    target.llContnet = Utils.findRequiredViewAsType(source, R.id.ll_contnet, "field 'llContnet'", LinearLayout.class);
    // tv_confirm is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'confirm'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131493131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    // The required lookup throws if the inflated layout has no tv_title.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'finish'");
    view2131492952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finish(p0);
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this method, as the CallSuper annotation requires.
   */
  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.ivSuccessful = null;
    target.tvYourArePruseSuccessful = null;
    target.llContnet = null;
    target.tvConfirm = null;
    target.tvTitle = null;

    // Removing the listeners drops the references from the views back to the activity.
    view2131493131.setOnClickListener(null);
    view2131493131 = null;
    view2131492952.setOnClickListener(null);
    view2131492952 = null;

    this.target = null;
  }
}
