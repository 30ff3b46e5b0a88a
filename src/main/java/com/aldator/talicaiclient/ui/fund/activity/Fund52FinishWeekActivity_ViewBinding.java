/*
 * Binds the finish-week screen's views into fields of a Fund52FinishWeekActivity and sends clicks
 * from four views to its onViewClicked(View). The constructor must run before the activity touches
 * these fields, since it fills each of them from the given source view. unbind() undoes this by
 * nulling the fields and detaching the listeners. It may run only once, because target doubles as
 * the "still bound" flag.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.TLCRingView;
import com.aldator.view.CircleImageView;

public class Fund52FinishWeekActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while bound; unbind() reads it and then clears it, so a null here means the
   * bindings are gone.
   */
  public Fund52FinishWeekActivity target;

  /**
   * Each clickable view is kept in a field only so that unbind() can remove its listener later.
   */
  public View viewShareState;

  public View viewPicSave;

  public View viewWechat;

  public View viewWechatMoment;

  @UiThread
  public Fund52FinishWeekActivity_ViewBinding(final Fund52FinishWeekActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text only names the field in that error message.
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field \'mIvHeadPortrait\'", CircleImageView.class);
    target.mTvProgressDesc = Utils.findRequiredViewAsType(source, R.id.tv_progress_desc, "field \'mTvProgressDesc\'", TextView.class);
    target.mRvRingView = Utils.findRequiredViewAsType(source, R.id.rv_ringView, "field \'mRvRingView\'", TLCRingView.class);
    target.mTvGoal = Utils.findRequiredViewAsType(source, R.id.tv_goal, "field \'mTvGoal\'", TextView.class);
    target.mTvJoinDay = Utils.findRequiredViewAsType(source, R.id.tv_join_day, "field \'mTvJoinDay\'", TextView.class);
    target.mTvYiedRate = Utils.findRequiredViewAsType(source, R.id.tv_yied_rate, "field \'mTvYiedRate\'", TextView.class);
    target.mTvFinishedWeek = Utils.findRequiredViewAsType(source, R.id.tv_finished_week, "field \'mTvFinishedWeek\'", TextView.class);
    // A second, separate set of views with the "1" suffix is bound to its own ids, so the layout
    // must contain both sets or binding fails here.
    target.mIvHeadPortrait1 = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait1, "field \'mIvHeadPortrait1\'", CircleImageView.class);
    target.mTvProgressDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_progress_desc1, "field \'mTvProgressDesc1\'", TextView.class);
    target.mRvRingView1 = Utils.findRequiredViewAsType(source, R.id.rv_ringView1, "field \'mRvRingView1\'", TLCRingView.class);
    target.mTvFinishedWeek1 = Utils.findRequiredViewAsType(source, R.id.tv_finished_week1, "field \'mTvFinishedWeek1\'", TextView.class);
    target.mTvGoal1 = Utils.findRequiredViewAsType(source, R.id.tv_goal1, "field \'mTvGoal1\'", TextView.class);
    target.mTvJoinDay1 = Utils.findRequiredViewAsType(source, R.id.tv_join_day1, "field \'mTvJoinDay1\'", TextView.class);
    target.mTvYiedRate1 = Utils.findRequiredViewAsType(source, R.id.tv_yied_rate1, "field \'mTvYiedRate1\'", TextView.class);
    // Bound as a plain View with no type check, so any view type under this id is accepted.
    target.ll_share_content = Utils.findRequiredView(source, R.id.ll_share_content, "field \'ll_share_content\'");
    // The local view is reused for each clickable id; its value is copied to a field before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_share_state, "method \'onViewClicked\'");
    viewShareState = view;
    // The clicked view is passed through, so the single onViewClicked(View) can tell the four
    // buttons apart by id; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic_save, "method \'onViewClicked\'");
    viewPicSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method \'onViewClicked\'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_monment, "method \'onViewClicked\'");
    viewWechatMoment = view;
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
    Fund52FinishWeekActivity target = this.target;
    // A second unbind() hits this check and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call even though the rest of this
    // method still runs.
    this.target = null;

    target.mIvHeadPortrait = null;
    target.mTvProgressDesc = null;
    target.mRvRingView = null;
    target.mTvGoal = null;
    target.mTvJoinDay = null;
    target.mTvYiedRate = null;
    target.mTvFinishedWeek = null;
    target.mIvHeadPortrait1 = null;
    target.mTvProgressDesc1 = null;
    target.mRvRingView1 = null;
    target.mTvFinishedWeek1 = null;
    target.mTvGoal1 = null;
    target.mTvJoinDay1 = null;
    target.mTvYiedRate1 = null;
    target.ll_share_content = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the views
    // no longer keep the activity reachable.
    viewShareState.setOnClickListener(null);
    viewShareState = null;
    viewPicSave.setOnClickListener(null);
    viewPicSave = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewWechatMoment.setOnClickListener(null);
    viewWechatMoment = null;
  }
}
