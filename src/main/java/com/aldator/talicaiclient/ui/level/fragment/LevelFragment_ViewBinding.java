/*
 * Connects LevelFragment's five annotated view fields to views found under a given root view. It
 * routes clicks on tv_login and tv_privilege to onViewClicked, and unbind reverses all of this.
 * The constructor keeps the two clickable views in their own fields so unbind can detach their
 * listeners after the fragment's fields are cleared.
 */
package com.aldator.talicaiclient.ui.level.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.stepview.StepsView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class LevelFragment_ViewBinding implements Unbinder {
  public LevelFragment target;

  public View viewTvLogin;

  public View viewTvPrivilege;

  @UiThread
  public LevelFragment_ViewBinding(final LevelFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source. The description string names both
    // the field and the click method so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    viewTvLogin = view;
    // The debouncing listener filters repeated rapid clicks before calling doClick, so one quick
    // double tap does not open login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mStepsView = Utils.findRequiredViewAsType(source, R.id.stepsView, "field 'mStepsView'", StepsView.class);
    view = Utils.findRequiredView(source, R.id.tv_privilege, "field 'mTvPrivilege' and method 'onViewClicked'");
    target.mTvPrivilege = Utils.castView(view, R.id.tv_privilege, "field 'mTvPrivilege'", TextView.class);
    viewTvPrivilege = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlLevelContainer = Utils.findRequiredViewAsType(source, R.id.ll_level_container, "field 'mLlLevelContainer'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LevelFragment target = this.target;
    // A second call to unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLogin = null;
    target.mTvLevel = null;
    target.mStepsView = null;
    target.mTvPrivilege = null;
    target.mLlLevelContainer = null;

    // Listeners are removed before the stored views are dropped, so those views no longer reach
    // the fragment through the anonymous listeners.
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvPrivilege.setOnClickListener(null);
    viewTvPrivilege = null;
  }
}
