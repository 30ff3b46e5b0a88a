/*
 * Binds the fragment's form views from a root view and routes six clickable views to the
 * fragment's single onViewClicked handler. The constructor looks up each view by id, stores typed
 * references on the fragment's fields, and keeps the six clickable views in its own fields. unbind
 * later clears those fields and detaches the listeners. Construction must come before unbind, and
 * unbind works only once because it clears target first.
 */
package com.aldator.talicaiclient.ui.accounts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.wheelview.WheelView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class PersonalInformationFragment_ViewBinding implements Unbinder {
  public PersonalInformationFragment target;

  /**
   * This and the other five View fields hold the clickable views, so unbind can remove their
   * listeners without looking them up again.
   */
  public View professionView;

  public View educationView;

  public View maritalStatusView;

  public View nextStepView;

  public View cancelView;

  public View finishView;

  @UiThread
  public PersonalInformationFragment_ViewBinding(final PersonalInformationFragment target,
      View source) {
    this.target = target;

    // Reused as scratch for each clickable view: it is found as a plain View, cast into the
    // fragment's field, then kept for unbind.
    View view;
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_profession, "field 'mTvProfession' and method 'onViewClicked'");
    target.mTvProfession = Utils.castView(view, R.id.tv_profession, "field 'mTvProfession'", TextView.class);
    professionView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views call the same handler, so onViewClicked has to tell them apart
        // by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marital_status, "field 'mTvMaritalStatus' and method 'onViewClicked'");
    target.mTvMaritalStatus = Utils.castView(view, R.id.tv_marital_status, "field 'mTvMaritalStatus'", TextView.class);
    maritalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_education, "field 'mTvEducation' and method 'onViewClicked'");
    target.mTvEducation = Utils.castView(view, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    educationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The wheel view and the address and email fields get a field reference only, with no click
    // listener.
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'mWheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onViewClicked'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The select container is stored as a plain View with no cast, so any view type with that id
    // is accepted.
    target.mLlSelectContainer = Utils.findRequiredView(source, R.id.ll_select_container, "field 'mLlSelectContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationFragment target = this.target;
    // A second unbind, or one after the bindings are cleared, fails here rather than touching null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a later call hits the guard above.
    this.target = null;

    // Dropping the fragment's view references lets the old view tree be freed while the fragment
    // object lives on.
    target.mEtAddress = null;
    target.mEtEmail = null;
    target.mTvProfession = null;
    target.mTvMaritalStatus = null;
    target.mTvEducation = null;
    target.mBtnNextStep = null;
    target.mWheelView = null;
    target.mTvCancel = null;
    target.mTvFinish = null;
    target.mLlSelectContainer = null;

    // Each anonymous listener captures the fragment, so removing it stops the views from keeping
    // the fragment reachable.
    professionView.setOnClickListener(null);
    professionView = null;
    maritalStatusView.setOnClickListener(null);
    maritalStatusView = null;
    educationView.setOnClickListener(null);
    educationView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
