/*
 * Binds the share page's views and clicks for TradeSharedActivity. The constructor finds each
 * required view, stores four as activity fields and attaches a DebouncingOnClickListener that
 * forwards to onViewClicked on five of them: the sync row, close, the two share buttons and save.
 * Those five views are also kept in this binding's own fields so unbind can detach their
 * listeners. unbind may run only once: it clears the activity fields, removes every click listener
 * and drops the view references.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class TradeSharedActivity_ViewBinding implements Unbinder {
    public TradeSharedActivity target;

    /**
     * Kept only so unbind can clear the click listeners set in the constructor.
     */
    public View llShareSyncView;
    public View closeView;
    public View wechatShareView;
    public View wechatMomentShareView;
    public View saveImgView;
  @UiThread
  public TradeSharedActivity_ViewBinding(TradeSharedActivity target, View source) {
    this.target = target;

    View view;
      target.shareView = Utils.findRequiredView(source, R.id.shareView, "field 'shareView'");

      // The sync row is both an activity field and a click source, so it is stored twice.
      view = Utils.findRequiredView(source, R.id.ll_share_sync, "field 'll_share_sync' and method 'onViewClicked'");
    target.ll_share_sync = view;

      llShareSyncView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each findRequiredView call throws if the id is missing, and findRequiredViewAsType also
    // checks the view's type, so layout mismatches fail at bind time.
    target.mIvTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'mIvTick'", ImageView.class);
    target.iv_share_image = Utils.findRequiredViewAsType(source, R.id.iv_share_image, "field 'iv_share_image'", ImageView.class);
    target.tv_share_desc = Utils.findRequiredViewAsType(source, R.id.tv_share_desc, "field 'tv_share_desc'", TextView.class);

      // The close, share and save views are click-only; they get no activity field.
      view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");

      closeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

      view = Utils.findRequiredView(source, R.id.ll_share_wechat, "method 'onViewClicked'");

      wechatShareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

      view = Utils.findRequiredView(source, R.id.ll_share_wechatmoment, "method 'onViewClicked'");

      this.wechatMomentShareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

      view = Utils.findRequiredView(source, R.id.ll_save_img, "method 'onViewClicked'");

      saveImgView = view;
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
    TradeSharedActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.shareView = null;

      target.ll_share_sync = null;

      target.mIvTick = null;
    target.iv_share_image = null;
    target.tv_share_desc = null;

      // Detaching the listeners breaks their references to the activity; these fields are non-null
      // only because the constructor set all five.
      this.llShareSyncView.setOnClickListener(null);
      this.llShareSyncView = null;
      this.closeView.setOnClickListener(null);
      this.closeView = null;
      this.wechatShareView.setOnClickListener(null);
      this.wechatShareView = null;
      this.wechatMomentShareView.setOnClickListener(null);
      this.wechatMomentShareView = null;
      this.saveImgView.setOnClickListener(null);
      this.saveImgView = null;
  }
}
