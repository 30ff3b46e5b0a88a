/*
 * Binds BaseCodeDialogFragment's view fields to views in its layout by resource id. It also
 * attaches debounced click listeners that route resend, confirm and cancel taps to the fragment's
 * annotated methods. The constructor does all lookups in one pass. unbind reverses this by
 * clearing the fields, detaching the listeners and dropping the target, and it may run only once.
 */
package com.lanbelio.guihua.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lanbelio.guihua.R;

public class BaseCodeDialogFragment_ViewBinding<T extends BaseCodeDialogFragment> implements Unbinder {
  /**
   * Set to null by unbind. A second unbind sees null and throws.
   */
  protected T target;

  /**
   * The three clicked views are kept only so unbind can remove their listeners.
   */
  private View view2131493178;

  private View view2131493181;

  private View view2131493180;

  @UiThread
  public BaseCodeDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup fails with an error that quotes the description string when
    // the id is not in the layout or has another type.
    target.scev_security_code = Utils.findRequiredViewAsType(source, R.id.scev_security_code, "field 'scev_security_code'", GridPasswordView.class);
    target.rl_security = Utils.findRequiredViewAsType(source, R.id.rl_security, "field 'rl_security'", RelativeLayout.class);
    target.rl_loding = Utils.findRequiredViewAsType(source, R.id.rl_loding, "field 'rl_loding'", RelativeLayout.class);
    target.rl_security_content = Utils.findRequiredViewAsType(source, R.id.rl_security_content, "field 'rl_security_content'", RelativeLayout.class);
    target.iv_loding = Utils.findRequiredViewAsType(source, R.id.iv_loding, "field 'iv_loding'", ImageView.class);
    target.rl_loading_content = Utils.findRequiredViewAsType(source, R.id.rl_loading_content, "field 'rl_loading_content'", RelativeLayout.class);
    target.rl_security_content_white = Utils.findRequiredViewAsType(source, R.id.rl_security_content_white, "field 'rl_security_content_white'", RelativeLayout.class);
    // tv_resend is both a field and a click target, so it is looked up once, then cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tv_resend' and method 'resend'");
    target.tv_resend = Utils.castView(view, R.id.tv_resend, "field 'tv_resend'", TextView.class);
    view2131493178 = view;
    // The debouncing listener ignores rapid repeat clicks before calling the fragment. complete
    // adds its own one-second check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resend(v);
      }
    });
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
    target.tvLodingContent = Utils.findRequiredViewAsType(source, R.id.tv_loding_content, "field 'tvLodingContent'", TextView.class);
    // Confirm is bound only to a method, so there is no field for it and only the listener is
    // kept.
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "method 'complete'");
    view2131493181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.complete(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'cancle'");
    view2131493180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancle(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so the check and the field clearing use one value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the fragment no longer holds the views after unbind.
    target.scev_security_code = null;
    target.rl_security = null;
    target.rl_loding = null;
    target.rl_security_content = null;
    target.iv_loding = null;
    target.rl_loading_content = null;
    target.rl_security_content_white = null;
    target.tv_resend = null;
    target.ivSuccess = null;
    target.tvLodingContent = null;

    // Detaches each listener so the views stop holding the fragment through it.
    view2131493178.setOnClickListener(null);
    view2131493178 = null;
    view2131493181.setOnClickListener(null);
    view2131493181 = null;
    view2131493180.setOnClickListener(null);
    view2131493180 = null;

    this.target = null;
  }
}
