/*
 * ButterKnife binding for SaveRecordItem. The constructor finds the four text views and the row
 * container, writes the views into the target's package-private fields and routes the row click to
 * goSaveDetails. unbind clears all of it and may run only once per binding.
 */
package com.lanbelio.guihua.fragmentitem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.guihua.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the three text views and the row click of a SaveRecordItem.
 */
public class SaveRecordItem_ViewBinding<T extends SaveRecordItem> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View llSaveRecordItem;

  @UiThread
  public SaveRecordItem_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the layout lacks
    // the id or holds another view type.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ll_save_record_item, "method 'goSaveDetails'");
    llSaveRecordItem = view;
    // The debouncing listener drops a second click that arrives before the main thread has handled
    // the first, so a double tap opens the order once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goSaveDetails(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.tvMonth = null;

    // Removing the listener stops the view from holding the target through the anonymous listener.
    llSaveRecordItem.setOnClickListener(null);
    llSaveRecordItem = null;

    this.target = null;
  }
}
