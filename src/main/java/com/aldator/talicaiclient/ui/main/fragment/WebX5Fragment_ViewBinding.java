/*
 * Connects WebX5Fragment's webView field to the R.id.webview view in the given layout and clears
 * that field on unbind. A missing view or one of another type fails at binding time.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;
import com.tencent.smtt.sdk.WebView;

import butterknife.internal.Utils;

public class WebX5Fragment_ViewBinding implements Unbinder {
  public WebX5Fragment target;

  @UiThread
  public WebX5Fragment_ViewBinding(WebX5Fragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebX5Fragment target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
