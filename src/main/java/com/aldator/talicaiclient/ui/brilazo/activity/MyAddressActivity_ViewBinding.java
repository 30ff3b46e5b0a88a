/*
 * Connects MyAddressActivity's layout to its list field and its click handler through ButterKnife.
 * The constructor looks up the list and the two add-address views in the source view and routes
 * both clicks to onViewClicked. unbind undoes this. The two views are kept in fields only so
 * unbind can detach their listeners.
 */
package com.aldator.talicaiclient.ui.brilazo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class MyAddressActivity_ViewBinding implements Unbinder {
  public MyAddressActivity target;

  public View viewIvAddress;

  public View viewTvAddress;

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from the layout; the quoted text names
    // the field or method in that error.
    target.addressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'addressList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_address, "method 'onViewClicked'");
    viewIvAddress = view;
    // DebouncingOnClickListener drops a click that arrives too soon after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onViewClicked'");
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    // A second unbind fails at once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressList = null;

    // Removing the listeners stops the views from holding the activity through them.
    viewIvAddress.setOnClickListener(null);
    viewIvAddress = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
  }
}
