/*
 * Binds the views of BlockTradeResultActivity by id and attaches debouncing click listeners to its
 * five clickable views. Each listener passes the clicked view to onViewClicked, which switches on
 * the view id. A view that is both a field and a click target is looked up once and then cast.
 * Every click target is also kept in this class so that unbind can detach its listener. unbind
 * nulls the activity's fields, removes the listeners and throws if it is called a second time.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class BlockTradeResultActivity_ViewBinding implements Unbinder {
  public BlockTradeResultActivity target;

  /**
   * The click targets are held only for unbind, which removes their listeners.
   */
  public View ivImageView;

  public View rlSelectInvestView;

  public View rlSelectAccountView;

  public View tvLookRecordView;

  public View tvPayView;

  @UiThread
  public BlockTradeResultActivity_ViewBinding(final BlockTradeResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted
    // description names the field in the error.
    target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.llOrderSuccess = Utils.findRequiredViewAsType(source, R.id.ll_order_success, "field 'llOrderSuccess'", LinearLayout.class);
    target.llOrderFail = Utils.findRequiredViewAsType(source, R.id.ll_order_fail, "field 'llOrderFail'", LinearLayout.class);
    target.tvYeild = Utils.findRequiredViewAsType(source, R.id.tv_yeild, "field 'tvYeild'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tvProductType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // iv_image is both a field and a click target, so it is found once with findRequiredView and
    // then cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_reinvest = Utils.findRequiredViewAsType(source, R.id.tv_reinvest, "field 'tv_reinvest'", TextView.class);
    target.tv_reinvest_desc = Utils.findRequiredViewAsType(source, R.id.tv_reinvest_desc, "field 'tv_reinvest_desc'", TextView.class);
    target.tv_default_way = Utils.findRequiredViewAsType(source, R.id.tv_default_way, "field 'tv_default_way'", TextView.class);
    // The two choice rows follow the same pattern, and their clicks reach setWayItem through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_select_invest, "field 'rlSelectInvest' and method 'onViewClicked'");
    target.rlSelectInvest = Utils.castView(view, R.id.rl_select_invest, "field 'rlSelectInvest'", RelativeLayout.class);
    rlSelectInvestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_account, "field 'rlSelectAccount' and method 'onViewClicked'");
    target.rlSelectAccount = Utils.castView(view, R.id.rl_select_account, "field 'rlSelectAccount'", RelativeLayout.class);
    rlSelectAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_look_record and tv_pay are click targets only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_look_record, "method 'onViewClicked'");
    tvLookRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    tvPayView = view;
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
    BlockTradeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the null check instead of clearing
    // everything again.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivOrderState = null;
    target.tvPrompt = null;
    target.llOrderSuccess = null;
    target.llOrderFail = null;
    target.tvYeild = null;
    target.tvTime = null;
    target.llContainer = null;
    target.tvProductType = null;
    target.tvMoney = null;
    target.ivImage = null;
    target.tv_reinvest = null;
    target.tv_reinvest_desc = null;
    target.tv_default_way = null;
    target.rlSelectInvest = null;
    target.rlSelectAccount = null;

    // Each listener is removed before its held view is dropped, so the views no longer reference
    // the activity's click handler.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    rlSelectInvestView.setOnClickListener(null);
    rlSelectInvestView = null;
    rlSelectAccountView.setOnClickListener(null);
    rlSelectAccountView = null;
    tvLookRecordView.setOnClickListener(null);
    tvLookRecordView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
