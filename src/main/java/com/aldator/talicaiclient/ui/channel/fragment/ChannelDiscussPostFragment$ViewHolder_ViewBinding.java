/*
 * Wires the fragment's header ViewHolder to its views. The constructor looks up the description
 * and order-by text views, stores them in the holder, and sends debounced clicks on the order-by
 * view to onViewClicked. unbind reverses all of this and may be called only once.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class ChannelDiscussPostFragment$ViewHolder_ViewBinding implements Unbinder {
  public ChannelDiscussPostFragment.ViewHolder target;

  public View orderByView;

  @UiThread
  public ChannelDiscussPostFragment$ViewHolder_ViewBinding(
      final ChannelDiscussPostFragment.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTvPostDesc = Utils.findRequiredViewAsType(source, R.id.tv_post_desc, "field 'mTvPostDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_by, "field 'mTvOrderBy' and method 'onViewClicked'");
    target.mTvOrderBy = Utils.castView(view, R.id.tv_order_by, "field 'mTvOrderBy'", TextView.class);
    // Kept so that unbind can detach the click listener after the holder's fields are cleared.
    orderByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelDiscussPostFragment.ViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPostDesc = null;
    target.mTvOrderBy = null;

    orderByView.setOnClickListener(null);
    orderByView = null;
  }
}
