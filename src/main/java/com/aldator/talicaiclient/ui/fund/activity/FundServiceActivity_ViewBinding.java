/*
 * Binds views of a FundServiceActivity layout to the activity's fields and sends clicks on seven
 * views to the activity's single onViewClicked(View) handler. The constructor looks up each view
 * by resource id inside the given source view, casts it to the field's type and assigns it. Each
 * clickable view also gets a debouncing listener and is kept in one of this binder's View fields.
 * unbind() reverses all of this: it nulls the activity's fields, removes the listeners and drops
 * the kept views, and it may run only once per binder.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;
import com.aldator.view.HyperLinkedTextView;
import com.aldator.view.MarqueTextView;
import com.youth.banner.Banner;

import butterknife.internal.Utils;

public class FundServiceActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  public FundServiceActivity target;

  /**
   * Clickable views are kept here, including search, plan and close, which have no activity field,
   * so that unbind() can detach their listeners.
   */
  public View viewSearch;

  public View viewPlan;

  public View viewBuyLongProfit;

  public View viewNotice;

  public View viewMoreFund;

  public View viewAdJump;

  public View viewClose;

  /**
   * Must run on the UI thread. Each findRequired call throws if the id is missing from source or
   * the view has another type. The quoted description names the field or method in that error, so
   * the layout and the activity's fields must stay in step.
   */
  @UiThread
  public FundServiceActivity_ViewBinding(FundServiceActivity target, View source) {
    this.target = target;

    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", FrameLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tv_fund_long_profit = Utils.findRequiredViewAsType(source, R.id.tv_fund_long_profit, "field 'tv_fund_long_profit'", TextView.class);
    target.mTvLongProfitDesc = Utils.findRequiredViewAsType(source, R.id.tv_long_profit_desc, "field 'mTvLongProfitDesc'", TextView.class);
    target.mTvYiedRateLongProfit = Utils.findRequiredViewAsType(source, R.id.tv_yied_rate_long_profit, "field 'mTvYiedRateLongProfit'", TextView.class);
    target.mTvRateLabel = Utils.findRequiredViewAsType(source, R.id.tv_rate_label, "field 'mTvRateLabel'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvDurationLabel = Utils.findRequiredViewAsType(source, R.id.tv_duration_label, "field 'mTvDurationLabel'", TextView.class);
    // Shared scratch variable: each clickable view is looked up once, cast for its field, stored
    // for unbind() and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_buy_long_profit, "field 'mBtnBuyLongProfit' and method 'onViewClicked'");
    target.mBtnBuyLongProfit = Utils.castView(view, R.id.btn_buy_long_profit, "field 'mBtnBuyLongProfit'", Button.class);
    viewBuyLongProfit = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled, so a quick double tap reaches onViewClicked once. The anonymous listener captures
    // target, so the view keeps a reference to the activity until unbind() clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTimeDownLongProfit = Utils.findRequiredViewAsType(source, R.id.tv_time_down_long_profit, "field 'mTvTimeDownLongProfit'", TextView.class);
    target.mLlLongProfitContainer = Utils.findRequiredViewAsType(source, R.id.ll_long_profit_container, "field 'mLlLongProfitContainer'", LinearLayout.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", MarqueTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'mLlNotice' and method 'onViewClicked'");
    target.mLlNotice = Utils.castView(view, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llYingmiDesc = Utils.findRequiredViewAsType(source, R.id.ll_yingmi_desc, "field 'llYingmiDesc'", LinearLayout.class);
    target.tv_wanjia_desc = Utils.findRequiredViewAsType(source, R.id.tv_wanjia_desc, "field 'tv_wanjia_desc'", HyperLinkedTextView.class);
    target.tv_yingmi_desc_new = Utils.findRequiredViewAsType(source, R.id.tv_yingmi_desc_new, "field 'tv_yingmi_desc_new'", HyperLinkedTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_more_fund, "field 'btnMoreFund' and method 'onViewClicked'");
    target.btnMoreFund = Utils.castView(view, R.id.btn_more_fund, "field 'btnMoreFund'", TextView.class);
    viewMoreFund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad_jump, "field 'ivActivities' and method 'onViewClicked'");
    target.ivActivities = Utils.castView(view, R.id.iv_ad_jump, "field 'ivActivities'", ImageView.class);
    viewAdJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // This view and the next two are bound only for clicks; the description says "method" because
    // the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plan, "method 'onViewClicked'");
    viewPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the activity into a local so its fields can still be cleared after the binder's own
    // reference is dropped.
    FundServiceActivity target = this.target;
    // A second unbind() finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.mBanner = null;
    target.tv_fund_long_profit = null;
    target.mTvLongProfitDesc = null;
    target.mTvYiedRateLongProfit = null;
    target.mTvRateLabel = null;
    target.mTvDuration = null;
    target.mTvDurationLabel = null;
    target.mBtnBuyLongProfit = null;
    target.mTvTimeDownLongProfit = null;
    target.mLlLongProfitContainer = null;
    target.mTvNotice = null;
    target.mLlNotice = null;
    target.llYingmiDesc = null;
    target.tv_wanjia_desc = null;
    target.tv_yingmi_desc_new = null;
    target.btnMoreFund = null;
    target.ivActivities = null;
    target.rlContent = null;

    // Removing each listener breaks the view-to-activity reference that the captured target
    // creates; the stored views are then dropped as well.
    viewBuyLongProfit.setOnClickListener(null);
    viewBuyLongProfit = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewMoreFund.setOnClickListener(null);
    viewMoreFund = null;
    viewAdJump.setOnClickListener(null);
    viewAdJump = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewPlan.setOnClickListener(null);
    viewPlan = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
