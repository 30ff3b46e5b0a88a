/*
 * Connects MyCenterActivity's fields to the views of its inflated layout and sends five clickable
 * views to its onViewClicked. The constructor looks each view up by id through ButterKnife's
 * Utils, which throws if a required view is missing or has the wrong type. Each clickable view is
 * kept in its own field so that unbind can remove its listener later. unbind can succeed once
 * only: it clears target first, nulls every bound field on the activity and then detaches the
 * listeners.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;
import com.aldator.view.CircleImageView;

public class MyCenterActivity_ViewBinding implements Unbinder {
  public MyCenterActivity target;

  /**
   * The clickable views are held here because unbind needs them after the activity's fields have
   * been nulled.
   */
  public View levelView;
  public View lookView;
  public View settingView;
  public View msgView;
  public View loggingStatusView;

  @UiThread
  public MyCenterActivity_ViewBinding(MyCenterActivity target, View source) {
    this.target = target;

    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.ll_bar_title = Utils.findRequiredViewAsType(source, R.id.ll_bar_title, "field 'll_bar_title'", LinearLayout.class);
    target.mIvMycenter = Utils.findRequiredViewAsType(source, R.id.iv_mycenter, "field 'mIvMycenter'", CircleImageView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvConcernCount = Utils.findRequiredViewAsType(source, R.id.tv_concern_count, "field 'mTvConcernCount'", TextView.class);
    target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mTvFollowCount'", TextView.class);
    target.mLlLogined = Utils.findRequiredViewAsType(source, R.id.ll_logined, "field 'mLlLogined'", LinearLayout.class);
    target.mTvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'mTvMsgCount'", TextView.class);
    // iv_level is found once and then cast, because the same view both fills mLevel and receives a
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_level, "field 'mLevel' and method 'onViewClicked'");
    target.mLevel = Utils.castView(view, R.id.iv_level, "field 'mLevel'", ImageView.class);
    levelView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before an earlier
    // click's posted re-enable has run, which blocks double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eyeCheck = Utils.findRequiredViewAsType(source, R.id.eye_check, "field 'eyeCheck'", CheckBox.class);
    // ll_asset and line are bound as plain View, matching their declared field types, so no cast
    // is needed.
    target.ll_asset = Utils.findRequiredView(source, R.id.ll_asset, "field 'll_asset'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // ll_look is a plain View field, so the found view is assigned directly without castView.
    view = Utils.findRequiredView(source, R.id.ll_look, "field 'll_look' and method 'onViewClicked'");
    target.ll_look = view;
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_assets = Utils.findRequiredViewAsType(source, R.id.rv_assets, "field 'rv_assets'", RecyclerView.class);
    target.fl_asset = Utils.findRequiredViewAsType(source, R.id.fl_asset, "field 'fl_asset'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tb_setting, "field 'tb_setting' and method 'onViewClicked'");
    target.tb_setting = Utils.castView(view, R.id.tb_setting, "field 'tb_setting'", ImageButton.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'iv_msg' and method 'onViewClicked'");
    target.iv_msg = Utils.castView(view, R.id.iv_msg, "field 'iv_msg'", ImageButton.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // ll_logging_status has no field on the activity; only its click listener is bound, and the
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_logging_status, "method 'onViewClicked'");
    loggingStatusView = view;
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
    MyCenterActivity target = this.target;
    // target is cleared before anything else, so a second call fails here instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.ll_bar_title = null;
    target.mIvMycenter = null;
    target.mTvLogin = null;
    target.mTvUserName = null;
    target.mTvConcernCount = null;
    target.mTvFollowCount = null;
    target.mLlLogined = null;
    target.mTvMsgCount = null;
    target.mLevel = null;
    target.eyeCheck = null;
    target.ll_asset = null;
    target.recyclerView = null;
    target.line = null;
    target.ll_look = null;
    target.rv_assets = null;
    target.fl_asset = null;
    target.tb_setting = null;
    target.iv_msg = null;
    target.tv_title = null;

    // Removing the listeners drops their references to the activity through the cleared target, so
    // the views no longer hold it.
    levelView.setOnClickListener(null);
    levelView = null;
    lookView.setOnClickListener(null);
    lookView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    loggingStatusView.setOnClickListener(null);
    loggingStatusView = null;
  }
}
