/*
 * Binds the views of an inflated ImageEditorActivity layout into the activity's fields and sends
 * clicks on the tv_change view to the activity's onViewClicked. The constructor does all lookups
 * and the listener setup at once, and unbind undoes both. The binding keeps the clicked view
 * itself so unbind can detach its listener, and unbind may run only once per binding.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;
import com.yalantis.ucrop.view.UCropView;

import butterknife.internal.Utils;

public class ImageEditorActivity_ViewBinding implements Unbinder {
  public ImageEditorActivity target;

  /**
   * Same view as target.tv_change, held here so unbind can still remove the listener after the
   * activity field has been cleared.
   */
  public View tvChangeView;

  @UiThread
  public ImageEditorActivity_ViewBinding(final ImageEditorActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing from the layout or has another
    // view type, so a layout edit shows up as a crash when the activity opens.
    target.mCroupView = Utils.findRequiredViewAsType(source, R.id.croupView, "field 'mCroupView'", UCropView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCurrentIndex = Utils.findRequiredViewAsType(source, R.id.tv_current_index, "field 'mTvCurrentIndex'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both uses
    // for the error message.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'onViewClicked'");
    target.tv_change = Utils.castView(view, R.id.tv_change, "field 'tv_change'", TextView.class);
    tvChangeView = view;
    // The debouncing listener drops a click that follows too closely on another, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_img_background = Utils.findRequiredViewAsType(source, R.id.iv_img_background, "field 'iv_img_background'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageEditorActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCroupView = null;
    target.mRecyclerView = null;
    target.mTvCurrentIndex = null;
    target.tv_change = null;
    target.iv_img_background = null;

    // The anonymous listener captures target, so removing it stops the view from holding the
    // activity after unbind.
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
