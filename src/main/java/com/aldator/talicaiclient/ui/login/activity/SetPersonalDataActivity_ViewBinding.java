/*
 * Connects the activity's layout views to its fields and routes clicks on the avatar and next
 * views to onViewClicked. The constructor looks up each required view in source, casts it into the
 * target field, and attaches a debounced click listener. unbind reverses this by nulling the
 * fields and detaching the listeners.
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
import com.aldator.view.CircleImageView;

import butterknife.internal.Utils;

public class SetPersonalDataActivity_ViewBinding implements Unbinder {
  public SetPersonalDataActivity target;

  /**
   * Both clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  public View userHeadView;

  public View nextView;

  @UiThread
  public SetPersonalDataActivity_ViewBinding(final SetPersonalDataActivity target, View source) {
    this.target = target;

    target.nickNameEdit = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'nickNameEdit'", EditText.class);
    target.passwEdit = Utils.findRequiredViewAsType(source, R.id.edit_passw, "field 'passwEdit'", EditText.class);
    View view;
    // The view is looked up once and then both cast into the field and given the listener; the
    // description string names the field and method in lookup error messages.
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'userHeadTv' and method 'onViewClicked'");
    target.userHeadTv = Utils.castView(view, R.id.iv_user_head, "field 'userHeadTv'", CircleImageView.class);
    userHeadView = view;
    // The debouncing listener drops clicks that follow another too closely, so a double tap cannot
    // trigger two uploads or two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'nextTv' and method 'onViewClicked'");
    target.nextTv = Utils.castView(view, R.id.tv_next, "field 'nextTv'", TextView.class);
    nextView = view;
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
    SetPersonalDataActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickNameEdit = null;
    target.passwEdit = null;
    target.userHeadTv = null;
    target.nextTv = null;

    userHeadView.setOnClickListener(null);
    userHeadView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
