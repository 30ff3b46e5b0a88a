/*
 * Binds SaveRecordActivtiy's annotated fields to views looked up in the given source view and
 * wires three click targets to the activity's handler methods. It keeps each clicked view in a
 * field so that unbind can later detach the listeners. unbind nulls the target's fields and the
 * listeners, and it throws if it is called a second time.
 */
package com.lanbelio.guihua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbelio.guihua.R;

public class SaveRecordActivtiy_ViewBinding<T extends SaveRecordActivtiy> implements Unbinder {
  protected T target;

  private View view2131492952;

  private View view2131493155;

  private View view2131493154;

  @UiThread
  public SaveRecordActivtiy_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent, and their description string names the
    // field or method in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.vLineLeft = Utils.findRequiredView(source, R.id.v_line_left, "field 'vLineLeft'");
    target.vLineRight = Utils.findRequiredView(source, R.id.v_line_right, "field 'vLineRight'");
    target.fl_bottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'fl_bottom'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'finish'");
    view2131492952 = view;
    // The debouncing listener collapses rapid repeat clicks so that finish runs only once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_all_record, "method 'rbAllRecord'");
    view2131493155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rbAllRecord(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_unexpired_record, "method 'rbUnexpiredRecord'");
    view2131493154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rbUnexpiredRecord(p0);
      }
    });
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call ends up here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.tv_title = null;
    target.vLineLeft = null;
    target.vLineRight = null;
    target.fl_bottom = null;

    // Listeners are cleared so the views no longer hold the anonymous classes that reference the
    // activity.
    view2131492952.setOnClickListener(null);
    view2131492952 = null;
    view2131493155.setOnClickListener(null);
    view2131493155 = null;
    view2131493154.setOnClickListener(null);
    view2131493154 = null;

    this.target = null;
  }
}
