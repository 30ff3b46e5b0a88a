/*
 * Wires BindPhoneNewActivity's annotated fields and click handlers to the views under a given
 * root. The constructor looks up each required id and assigns the typed view to the matching
 * field. It also gives the five clickable views a DebouncingOnClickListener that forwards to
 * onViewClicked. Those clickable views are kept in this object's fields so that unbind can detach
 * their listeners and clear every reference, once.
 */
package com.aldator.talicaiclient.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class BindPhoneNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null here as a second call.
   */
  public BindPhoneNewActivity target;

  public View noCodeView;

  public View bindNewView;

  public View getCodeView;

  public View quesView;

  /**
   * iv_back has no field in the activity, so this reference is the only one unbind can use to
   * remove its listener.
   */
  public View backView;

  @UiThread
  public BindPhoneNewActivity_ViewBinding(final BindPhoneNewActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is missing from the view tree, so a missing id
    // fails at bind time instead of leaving a null field. The quoted strings only label that
    // error.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'phoneEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.edit_vercode, "field 'codeEdit'", EditText.class);
    // Each click target is cast into its field, stored for unbind and given a debouncing listener,
    // so rapid repeat taps do not reach onViewClicked twice.
    view = Utils.findRequiredView(source, R.id.tv_no_code, "field 'noCodeTv' and method 'onViewClicked'");
    target.noCodeTv = Utils.castView(view, R.id.tv_no_code, "field 'noCodeTv'", TextView.class);
    noCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_new, "field 'bindTv' and method 'onViewClicked'");
    target.bindTv = Utils.castView(view, R.id.tv_bind_new, "field 'bindTv'", TextView.class);
    bindNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.tv_get_code, "field 'getCodeTv'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ques, "field 'quesTv' and method 'onViewClicked'");
    target.quesTv = Utils.castView(view, R.id.tv_ques, "field 'quesTv'", TextView.class);
    quesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_password = Utils.findRequiredView(source, R.id.rl_password, "field 'rl_password'");
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    BindPhoneNewActivity target = this.target;
    // A second unbind throws instead of silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.codeEdit = null;
    target.noCodeTv = null;
    target.bindTv = null;
    target.getCodeTv = null;
    target.quesTv = null;
    target.rl_password = null;
    target.et_password = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that point back at the activity.
    noCodeView.setOnClickListener(null);
    noCodeView = null;
    bindNewView.setOnClickListener(null);
    bindNewView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    quesView.setOnClickListener(null);
    quesView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
