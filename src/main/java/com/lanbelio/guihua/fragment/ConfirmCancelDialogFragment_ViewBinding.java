/*
 * Connects ConfirmCancelDialogFragment's three TextView fields and its two click methods to views
 * found in the inflated layout. The constructor looks up each id, casts it to TextView, stores it
 * on the target and, for the two buttons, installs a listener that forwards to cancle or confim.
 * unbind undoes this in reverse and may run only once.
 */
package com.lanbelio.guihua.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbelio.guihua.R;

public class ConfirmCancelDialogFragment_ViewBinding<T extends ConfirmCancelDialogFragment> implements Unbinder {
  protected T target;
  /**
   * Kept only so that unbind can detach the listeners from the exact views it attached them to.
   */
  private View cancleView;
  private View confirmView;

  @UiThread
  public ConfirmCancelDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks the id. The message string names the field and
    // method for that error.
    View view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'cancle'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    cancleView = view;
    // A debouncing listener drops a repeat click that arrives before the first one is handled, so
    // cancle is not run twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.cancle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'confim'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.confim(p0);
      }
    });
    // The content view gets no listener; it is only looked up, type-checked and assigned.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_wexin, "field 'tvContent'", TextView.class);
  }

  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of hitting null views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancle = null;
    target.tvConfirm = null;
    target.tvContent = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes.
    cancleView.setOnClickListener(null);
    cancleView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
