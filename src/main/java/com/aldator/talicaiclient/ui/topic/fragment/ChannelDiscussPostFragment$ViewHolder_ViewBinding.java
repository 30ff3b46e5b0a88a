/*
 * Binds the order-by header views of the discussion fragment's ViewHolder and sends taps on the
 * order-by label to its onViewClicked. The constructor fills the holder's two fields from the
 * source view and keeps the clicked view so that unbind can detach its listener. Unbind clears
 * everything and may run only once.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class ChannelDiscussPostFragment$ViewHolder_ViewBinding implements Unbinder {
  private ChannelDiscussPostFragment.ViewHolder target;

  private View orderByView;

  @UiThread
  public ChannelDiscussPostFragment$ViewHolder_ViewBinding(final ChannelDiscussPostFragment.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTvPostDesc = Utils.findRequiredViewAsType(source, R.id.tv_post_desc, "field 'mTvPostDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_by, "field 'mTvOrderBy' and method 'onViewClicked'");
    target.mTvOrderBy = Utils.castView(view, R.id.tv_order_by, "field 'mTvOrderBy'", TextView.class);
    // Kept so that unbind can remove the click listener after the holder's own field has been
    // nulled.
    orderByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelDiscussPostFragment.ViewHolder target = this.target;
    // A second unbind throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPostDesc = null;
    target.mTvOrderBy = null;

    orderByView.setOnClickListener(null);
    orderByView = null;
  }
}
