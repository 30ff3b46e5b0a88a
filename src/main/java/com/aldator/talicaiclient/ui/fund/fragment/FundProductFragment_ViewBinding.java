/*
 * Fills FundProductFragment's twelve view fields from its inflated layout and routes clicks on the
 * buy button and the description icon to the fragment's onViewClicked. The two clickable views are
 * also kept here, so unbind can remove their listeners after nulling the fragment's fields. unbind
 * works once and throws on a second call.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class FundProductFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbound; that null marks the binding as cleared.
   */
  public FundProductFragment target;

  public View viewBtnBuy;

  public View viewIvDesc;

  @UiThread
  public FundProductFragment_ViewBinding(final FundProductFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, naming the field in
    // the message.
    target.mLlSmallTarget = Utils.findRequiredViewAsType(source, R.id.ll_small_target, "field 'mLlSmallTarget'", LinearLayout.class);
    target.mTvYiedRate = Utils.findRequiredViewAsType(source, R.id.tv_yied_rate, "field 'mTvYiedRate'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_yield_desc = Utils.findRequiredViewAsType(source, R.id.tv_yield_desc, "field 'tv_yield_desc'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.tv_duration_desc = Utils.findRequiredViewAsType(source, R.id.tv_duration_desc, "field 'tv_duration_desc'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_fund_activititle = Utils.findRequiredViewAsType(source, R.id.tv_fund_activititle, "field 'tv_fund_activititle'", TextView.class);
    target.tv_fund_slogan = Utils.findRequiredViewAsType(source, R.id.tv_fund_slogan, "field 'tv_fund_slogan'", TextView.class);
    target.tv_time_down = Utils.findRequiredViewAsType(source, R.id.tv_time_down, "field 'tv_time_down'", TextView.class);
    // Fetched untyped and then cast, so one instance serves both the mBtnBuy field and its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onViewClicked'");
    target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
    viewBtnBuy = view;
    // Debounced listener; onViewClicked tells the buy button from the icon by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_desc, "field 'ivDesc' and method 'onViewClicked'");
    target.ivDesc = Utils.castView(view, R.id.iv_desc, "field 'ivDesc'", ImageView.class);
    viewIvDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FundProductFragment target = this.target;
    // A repeated unbind finds target already null and throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlSmallTarget = null;
    target.mTvYiedRate = null;
    target.tv_tag = null;
    target.tv_yield_desc = null;
    target.mTvTime = null;
    target.tv_duration_desc = null;
    target.tv_desc = null;
    target.tv_fund_activititle = null;
    target.tv_fund_slogan = null;
    // From here on tv_time_down is null, which is why the fragment's countdown helpers check it
    // before use.
    target.tv_time_down = null;
    target.mBtnBuy = null;
    target.ivDesc = null;

    // Dropping the listeners releases their reference to the fragment.
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewIvDesc.setOnClickListener(null);
    viewIvDesc = null;
  }
}
