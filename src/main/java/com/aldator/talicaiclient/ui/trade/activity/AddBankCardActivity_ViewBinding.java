/*
 * Connects AddBankCardActivity's annotated fields and save handler to views in the inflated
 * layout. The constructor looks up each required view and assigns it to the target, and it routes
 * save-button taps through a debouncing listener. unbind clears every field and the save listener,
 * and throws if called a second time.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  public AddBankCardActivity target;

  public View saveView;

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    target.spBankContent = Utils.findRequiredViewAsType(source, R.id.sp_bank_content, "field 'spBankContent'", Spinner.class);
    target.etCardIdContent = Utils.findRequiredViewAsType(source, R.id.et_card_id_content, "field 'etCardIdContent'", EditText.class);
    target.etCardBankContnet = Utils.findRequiredViewAsType(source, R.id.et_card_bank_content, "field 'etCardBankContnet'", EditText.class);
    target.etBankPhoneNumberContnet = Utils.findRequiredViewAsType(source, R.id.et_bank_phone_number_contnet, "field 'etBankPhoneNumberContnet'", EditText.class);
    target.spProvince = Utils.findRequiredViewAsType(source, R.id.sp_province_content, "field 'spProvince'", Spinner.class);
    target.spCity = Utils.findRequiredViewAsType(source, R.id.sp_city_content, "field 'spCity'", Spinner.class);
    target.llCardBank = Utils.findRequiredViewAsType(source, R.id.ll_card_bank, "field 'llCardBank'", LinearLayout.class);
    // Looked up without a type cast because the field is a plain View.
    target.vLineCardBank = Utils.findRequiredView(source, R.id.v_line_card_bank, "field 'vLineCardBank'");
    // One lookup serves both the tvSave field and the save click handler, so the failure message
    // names both.
    saveView = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'save'");
    // castView checks that the shared view really is a TextView before assigning the field.
    target.tvSave = Utils.castView(saveView, R.id.tv_save, "field 'tvSave'", TextView.class);
    // Debouncing drops rapid repeat taps, so one burst of taps sends a single save request.
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through because save takes a View parameter.
        target.save(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spBankContent = null;
    target.etCardIdContent = null;
    target.etCardBankContnet = null;
    target.etBankPhoneNumberContnet = null;
    target.spProvince = null;
    target.spCity = null;
    target.llCardBank = null;
    target.vLineCardBank = null;
    target.tvSave = null;

    // Removing the listener before dropping the reference stops a late tap from calling save on an
    // unbound activity.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
