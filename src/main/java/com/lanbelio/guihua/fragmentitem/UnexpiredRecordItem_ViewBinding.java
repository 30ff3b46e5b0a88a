/*
 * Binds the four text views and the clickable row container of an UnexpiredRecordItem from the
 * source view, and sends row clicks to the target's goSaveDetails. unbind undoes every assignment,
 * so the item holds no views or listener afterwards.
 */
package com.lanbelio.guihua.fragmentitem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbelio.guihua.R;

public class UnexpiredRecordItem_ViewBinding<T extends UnexpiredRecordItem> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the row container.
   */
  private View llSaveRecordItem;

  @UiThread
  public UnexpiredRecordItem_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not a TextView, so a layout
    // mismatch fails when binding rather than at first use.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_save_record_item, "method 'goSaveDetails'");
    llSaveRecordItem = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps opens the details
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goSaveDetails(clicked);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.tvMonth = null;

    // The listener is removed before the field is cleared, so the row no longer reaches the target
    // through the anonymous listener.
    llSaveRecordItem.setOnClickListener(null);
    llSaveRecordItem = null;

    this.target = null;
  }
}
