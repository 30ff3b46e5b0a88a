/*
 * Wires the portfolio screen's layout to the fields and click handler of a PortfolioActivity, and
 * later detaches them. The constructor looks each view up by ID in the given source view and
 * stores it on the target. Five views also get a click listener that sends the clicked view to
 * target.onViewClicked, and the binder keeps those five views in its own fields. unbind relies on
 * that state: it clears the target's fields, then removes each listener through the saved
 * references, so it must follow the constructor once.
 */
package com.aldator.talicaiclient.ui.portfolio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.tabgroup.RoundTabLayout;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.MultiColorTextView;
import com.aldator.view.CircleImageView;

import butterknife.internal.Utils;

public class PortfolioActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a null value here marks the bindings
   * as already released.
   */
  public PortfolioActivity target;

  /**
   * References to the five clickable views, kept only so unbind can remove their listeners without
   * searching the layout again.
   */
  public View editView;
  public View optionalView;
  public View attentionButtonView;
  public View sharePortfolioView;
  public View followView;

  @UiThread
  public PortfolioActivity_ViewBinding(PortfolioActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the ID is missing from the layout or the view has the wrong
    // type, so a layout change fails at bind time instead of leaving a null field.
    target.rl_cantainer = Utils.findRequiredView(source, R.id.rl_cantainer, "field 'rl_cantainer'");
    target.mTvTotalPercent = Utils.findRequiredViewAsType(source, R.id.tv_total_percent, "field 'mTvTotalPercent'", MultiColorTextView.class);
    target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mTvWeek'", MultiColorTextView.class);
    target.mTvMouth = Utils.findRequiredViewAsType(source, R.id.tv_mouth, "field 'mTvMouth'", MultiColorTextView.class);
    target.mTvExceedPercent = Utils.findRequiredViewAsType(source, R.id.tv_exceed_percent, "field 'mTvExceedPercent'", TextView.class);
    target.mTvAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'mTvAttentionCount'", TextView.class);
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvUserHead'", CircleImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'mTvExperience'", TextView.class);
    // For clickable views the view is found once, cast for the target field, saved for unbind, and
    // then given its listener, so a single lookup serves all three uses.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    editView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has settled, then forwards the view so onViewClicked can branch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mRoundTabLayout = Utils.findRequiredViewAsType(source, R.id.roundTabLayout, "field 'mRoundTabLayout'", RoundTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_optional, "field 'mTvOptional' and method 'onViewClicked'");
    target.mTvOptional = Utils.castView(view, R.id.tv_optional, "field 'mTvOptional'", TextView.class);
    optionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlOtherUser = Utils.findRequiredViewAsType(source, R.id.ll_other_user, "field 'mLlOtherUser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_attentionn, "field 'mBtnAttentionn' and method 'onViewClicked'");
    target.mBtnAttentionn = Utils.castView(view, R.id.btn_attentionn, "field 'mBtnAttentionn'", Button.class);
    attentionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_portfolio, "field 'mBtnSharePortfolio' and method 'onViewClicked'");
    target.mBtnSharePortfolio = Utils.castView(view, R.id.btn_share_portfolio, "field 'mBtnSharePortfolio'", Button.class);
    sharePortfolioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The follow button is bound only for its click; the activity gets no field for it, so it
    // appears only among the listener cleanups.
    view = Utils.findRequiredView(source, R.id.btn_follow, "method 'onViewClicked'");
    followView = view;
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
    PortfolioActivity target = this.target;
    // Reading and nulling target before any other work means a second unbind call reaches this
    // check and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the target's view references lets the activity drop the view tree after unbinding.
    target.rl_cantainer = null;
    target.mTvTotalPercent = null;
    target.mTvWeek = null;
    target.mTvMouth = null;
    target.mTvExceedPercent = null;
    target.mTvAttentionCount = null;
    target.mIvUserHead = null;
    target.mTvNickname = null;
    target.mTvExperience = null;
    target.mTvEdit = null;
    target.mTvCreateTime = null;
    target.mRoundTabLayout = null;
    target.mTvOptional = null;
    target.mLlOtherUser = null;
    target.mBtnAttentionn = null;
    target.mBtnSharePortfolio = null;

    // Each listener's inner class holds the captured target, so detaching it stops later clicks
    // from reaching an unbound activity.
    editView.setOnClickListener(null);
    editView = null;
    optionalView.setOnClickListener(null);
    optionalView = null;
    attentionButtonView.setOnClickListener(null);
    attentionButtonView = null;
    sharePortfolioView.setOnClickListener(null);
    sharePortfolioView = null;
    followView.setOnClickListener(null);
    followView = null;
  }
}
