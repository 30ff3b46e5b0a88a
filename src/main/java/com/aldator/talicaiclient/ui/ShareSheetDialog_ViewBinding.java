/*
 * Wires up ShareSheetDialog's annotated views. The constructor looks up the three required views
 * and routes taps on the dismiss view to onViewClicked, and unbind undoes all of it.
 */
package com.aldator.talicaiclient.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class ShareSheetDialog_ViewBinding implements Unbinder {
  public ShareSheetDialog target;

  public View dismissView;

  @UiThread
  public ShareSheetDialog_ViewBinding(ShareSheetDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the view is missing or has the wrong type, naming the field in the
    // error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mShareView = Utils.findRequiredViewAsType(source, R.id.shareView, "field 'mShareView'", RecyclerView.class);
    target.mActionView = Utils.findRequiredViewAsType(source, R.id.actionView, "field 'mActionView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
    dismissView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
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
    ShareSheetDialog target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mShareView = null;
    target.mActionView = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
