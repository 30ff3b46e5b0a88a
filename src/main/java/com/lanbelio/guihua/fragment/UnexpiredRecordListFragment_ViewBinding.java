/*
 * Binds UnexpiredRecordListFragment's server-error and network-error reload buttons to its reLoad
 * method through debounced click listeners. It sets no fields on the target. unbind clears both
 * listeners and the target, and a second call throws.
 */
package com.lanbelio.guihua.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbelio.guihua.R;

public class UnexpiredRecordListFragment_ViewBinding<T extends UnexpiredRecordListFragment> implements Unbinder {
  protected T target;
  /**
   * These references exist only so that unbind can detach the listeners later.
   */
  private View reLoadServerView;
  private View reLoadNetworkView;

  @UiThread
  public UnexpiredRecordListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the source hierarchy, the lookup throws and the message names the
    // reLoad method.
    view = Utils.findRequiredView(source, R.id.tv_server_reload, "method 'reLoad'");
    reLoadServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.reLoad(p0);
      }
    });
    // The second button reuses the same local variable and forwards to the same reLoad method.
    view = Utils.findRequiredView(source, R.id.tv_network_reload, "method 'reLoad'");
    reLoadNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.reLoad(p0);
      }
    });
  }

  @CallSuper
  public void unbind() {
    // After the first unbind the target is null, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    reLoadServerView.setOnClickListener(null);
    reLoadServerView = null;
    reLoadNetworkView.setOnClickListener(null);
    reLoadNetworkView = null;

    target = null;
  }
}
