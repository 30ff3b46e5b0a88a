/*
 * Butter Knife binding for WebForParameterActivity. The constructor looks up three views into the
 * activity's fields and wires a debounced click on tv_left to finish(View). unbind clears those
 * fields and removes the listener, and it may run only once.
 */
package com.lanbelio.guihua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbelio.guihua.R;

/**
 * Binds the web screen's WebView, title and right-hand text, and the back click handler.
 */
public class WebForParameterActivity_ViewBinding<T extends WebForParameterActivity> implements Unbinder {
  /**
   * Set to null by unbind, which uses that to reject a second call.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set here.
   */
  private View leftView;

  @UiThread
  public WebForParameterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that message.
    target.wv_webview = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'wv_webview'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_left, "method 'finish'");
    leftView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finish(p0);
      }
    });
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.wv_webview = null;
    target.tv_title = null;
    target.tv_right = null;

    leftView.setOnClickListener(null);
    leftView = null;

    this.target = null;
  }
}
