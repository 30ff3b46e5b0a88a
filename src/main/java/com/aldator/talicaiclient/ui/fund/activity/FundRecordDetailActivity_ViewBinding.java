/*
 * Fills FundRecordDetailActivity's view fields from a given root view and clears them again on
 * unbind. Each lookup goes through findRequiredViewAsType, which throws when the id is absent or
 * the view has another type. The quoted field name only labels that error. None of these views
 * gets a listener, so unbind just drops references.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class FundRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * This holds the activity until unbind, and null afterwards marks the bindings as cleared.
   */
  public FundRecordDetailActivity target;

  @UiThread
  public FundRecordDetailActivity_ViewBinding(FundRecordDetailActivity target, View source) {
    this.target = target;

    // The layout passed as source must contain all eleven ids, or construction fails at the first
    // one that is missing.
    target.mTvDot0 = Utils.findRequiredViewAsType(source, R.id.tv_dot0, "field 'mTvDot0'", ImageView.class);
    target.mTvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'mTvArrow'", ImageView.class);
    target.mTvDot1 = Utils.findRequiredViewAsType(source, R.id.tv_dot1, "field 'mTvDot1'", ImageView.class);
    target.mTvFundFromName = Utils.findRequiredViewAsType(source, R.id.tv_fund_from_name, "field 'mTvFundFromName'", TextView.class);
    target.mTvFromStateDesc = Utils.findRequiredViewAsType(source, R.id.tv_from_state_desc, "field 'mTvFromStateDesc'", TextView.class);
    target.mTvFundToName = Utils.findRequiredViewAsType(source, R.id.tv_fund_to_name, "field 'mTvFundToName'", TextView.class);
    target.mTvToStateDesc = Utils.findRequiredViewAsType(source, R.id.tv_to_state_desc, "field 'mTvToStateDesc'", TextView.class);
    target.mTvFundFromNameCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_from_name_code, "field 'mTvFundFromNameCode'", TextView.class);
    target.mTvFundToNameCode = Utils.findRequiredViewAsType(source, R.id.tv_fund_to_name_code, "field 'mTvFundToNameCode'", TextView.class);
    target.recyclerView_from = Utils.findRequiredViewAsType(source, R.id.recyclerView_from, "field 'recyclerView_from'", RecyclerView.class);
    target.recyclerView_to = Utils.findRequiredViewAsType(source, R.id.recyclerView_to, "field 'recyclerView_to'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundRecordDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so even a partly completed unbind counts as done.
    this.target = null;

    // Nulling every field drops the activity's references to the views, so code after unbind sees
    // null rather than detached views.
    target.mTvDot0 = null;
    target.mTvArrow = null;
    target.mTvDot1 = null;
    target.mTvFundFromName = null;
    target.mTvFromStateDesc = null;
    target.mTvFundToName = null;
    target.mTvToStateDesc = null;
    target.mTvFundFromNameCode = null;
    target.mTvFundToNameCode = null;
    target.recyclerView_from = null;
    target.recyclerView_to = null;
  }
}
