/*
 * Binds PayMethodActivity's tv_title field and routes tv_left clicks to target.finish. unbind
 * nulls the field, removes the listener and clears target, which makes a second unbind throw
 * IllegalStateException.
 */
package com.lanbelio.guihua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbelio.guihua.R;

public class PayMethodActivity_ViewBinding<T extends PayMethodActivity> implements Unbinder {
  protected T target;

  private View tvLeftView;

  @UiThread
  public PayMethodActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The lookup throws if tv_title is missing from source or is not a TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

    View view = Utils.findRequiredView(source, R.id.tv_left, "method 'finish'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_title = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;

    this.target = null;
  }
}
