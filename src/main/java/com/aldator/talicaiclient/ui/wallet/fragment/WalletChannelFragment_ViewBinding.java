/*
 * Connects a WalletChannelFragment to its inflated layout. The constructor looks up six views into
 * the fragment's fields and gives two other views click listeners that forward to onViewClicked.
 * unbind undoes this exactly once: it clears the fields, detaches both listeners and drops the
 * fragment reference.
 */
package com.aldator.talicaiclient.ui.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import butterknife.internal.Utils;

public class WalletChannelFragment_ViewBinding implements Unbinder {
  public WalletChannelFragment target;

  public View llItemView;
  public View tvWalletNameView;

  @UiThread
  public WalletChannelFragment_ViewBinding(final WalletChannelFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all eight ids.
    target.tvDayYield = Utils.findRequiredViewAsType(source, R.id.tv_day_yield, "field 'tvDayYield'", MultiColorTextView.class);
    target.tvDayYieldDesc = Utils.findRequiredViewAsType(source, R.id.tv_day_yield_desc, "field 'tvDayYieldDesc'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tv_accumulated_earnings = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_earnings, "field 'tv_accumulated_earnings'", MultiColorTextView.class);
    target.tv_desc_earnings = Utils.findRequiredViewAsType(source, R.id.tv_desc_earnings, "field 'tv_desc_earnings'", TextView.class);
    target.llWalletContainer = Utils.findRequiredViewAsType(source, R.id.ll_wallet_container, "field 'llWalletContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_item, "method 'onViewClicked'");
    llItemView = view;
    // The debouncing listener drops a click that follows straight after another, so a quick double
    // tap opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet_name, "method 'onViewClicked'");
    tvWalletNameView = view;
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
    WalletChannelFragment target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDayYield = null;
    target.tvDayYieldDesc = null;
    target.tvTotalMoney = null;
    target.tv_accumulated_earnings = null;
    target.tv_desc_earnings = null;
    target.llWalletContainer = null;

    // The two clickable views are held in fields only so that their listeners can be removed here.
    llItemView.setOnClickListener(null);
    llItemView = null;
    tvWalletNameView.setOnClickListener(null);
    tvWalletNameView = null;
  }
}
