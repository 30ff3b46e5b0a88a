/*
 * Binds the nine annotated views of VerifyPhoneNumberActivity from a layout root into its fields
 * and sends clicks on the countdown label, voice-code link and step button to onViewClicked. Each
 * lookup throws with a message naming the field when the id is absent or has the wrong type.
 * unbind must be called only once. It clears all nine fields and detaches the three listeners,
 * which is why the activity's timer callbacks null-check their views.
 */
package com.aldator.talicaiclient.ui.accounts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class VerifyPhoneNumberActivity_ViewBinding implements Unbinder {
  public VerifyPhoneNumberActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  public View viewCountDown;

  public View viewGetVoiceCode;

  public View viewStep;

  @UiThread
  public VerifyPhoneNumberActivity_ViewBinding(final VerifyPhoneNumberActivity target,
      View source) {
    this.target = target;

    View view;
    // Views without click handlers are only assigned to fields: the message, both inputs, both
    // input layouts and the divider.
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mTilPhoneNumber = Utils.findRequiredViewAsType(source, R.id.til_phone_number, "field 'mTilPhoneNumber'", TextInputLayout.class);
    target.mEtMessageAuthenticationCode = Utils.findRequiredViewAsType(source, R.id.et_message_authentication_code, "field 'mEtMessageAuthenticationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'mTvCountDown' and method 'onViewClicked'");
    target.mTvCountDown = Utils.castView(view, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    viewCountDown = view;
    // Debouncing drops further clicks until the main thread has run once more, so a quick double
    // tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The divider is assigned as a plain View, so no type cast is checked for it.
    target.mLine = Utils.findRequiredView(source, R.id.line_, "field 'mLine'");
    view = Utils.findRequiredView(source, R.id.tv_get_voice_code, "field 'mTvGetVoiceCode' and method 'onViewClicked'");
    target.mTvGetVoiceCode = Utils.castView(view, R.id.tv_get_voice_code, "field 'mTvGetVoiceCode'", TextView.class);
    viewGetVoiceCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTilMessageAuthenticationCode = Utils.findRequiredViewAsType(source, R.id.til_message_authentication_code, "field 'mTilMessageAuthenticationCode'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_step, "field 'mBtnStep' and method 'onViewClicked'");
    target.mBtnStep = Utils.castView(view, R.id.btn_step, "field 'mBtnStep'", Button.class);
    viewStep = view;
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
    VerifyPhoneNumberActivity target = this.target;
    // Throws on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field is what lets the activity's guarded callbacks see that the views are
    // gone.
    target.mTvMessage = null;
    target.mEtPhoneNumber = null;
    target.mTilPhoneNumber = null;
    target.mEtMessageAuthenticationCode = null;
    target.mTvCountDown = null;
    target.mLine = null;
    target.mTvGetVoiceCode = null;
    target.mTilMessageAuthenticationCode = null;
    target.mBtnStep = null;

    // Listeners are detached before the view references are dropped.
    viewCountDown.setOnClickListener(null);
    viewCountDown = null;
    viewGetVoiceCode.setOnClickListener(null);
    viewGetVoiceCode = null;
    viewStep.setOnClickListener(null);
    viewStep = null;
  }
}
