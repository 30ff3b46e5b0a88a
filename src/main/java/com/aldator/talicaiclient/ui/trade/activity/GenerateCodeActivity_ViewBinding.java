/*
 * Assigns every view field of GenerateCodeActivity from the inflated source view by resource id.
 * It also routes clicks on the generate button to onViewClicked, and unbind reverses both. Every
 * lookup is required, so a missing id or a view of the wrong type makes the constructor throw.
 * Only the generate button gets a listener, so only that view is kept in a field, letting unbind
 * detach it. unbind clears target first and throws on any later call.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class GenerateCodeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. A null value here means unbind has already run.
   */
  public GenerateCodeActivity target;

  /**
   * Kept only so unbind can remove the listener set in the constructor.
   */
  public View generateCodeView;

  @UiThread
  public GenerateCodeActivity_ViewBinding(final GenerateCodeActivity target, View source) {
    this.target = target;

    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvExpireDesc = Utils.findRequiredViewAsType(source, R.id.tv_expire_desc, "field 'tvExpireDesc'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDisplayActivityRequirement = Utils.findRequiredViewAsType(source, R.id.tv_display_activity_requirement, "field 'tvDisplayActivityRequirement'", TextView.class);
    target.tvDisplayProductRequirement = Utils.findRequiredViewAsType(source, R.id.tv_display_product_requirement, "field 'tvDisplayProductRequirement'", TextView.class);
    target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'", TextView.class);
    target.tvAddSymbol = Utils.findRequiredViewAsType(source, R.id.tv_add_symbol, "field 'tvAddSymbol'", TextView.class);
    target.tvCouponDeductQuota = Utils.findRequiredViewAsType(source, R.id.tv_coupon_deductQuota, "field 'tvCouponDeductQuota'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tvErrorText'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.llInputContainer = Utils.findRequiredViewAsType(source, R.id.ll_input_container, "field 'llInputContainer'", LinearLayout.class);
    target.tvSuccessCode = Utils.findRequiredViewAsType(source, R.id.tv_success_code, "field 'tvSuccessCode'", TextView.class);
    target.llSuccessContainer = Utils.findRequiredViewAsType(source, R.id.ll_success_container, "field 'llSuccessContainer'", LinearLayout.class);
    View view;
    // The button is found once and serves two roles. castView checks it is a TextView for the
    // activity field, and the same view receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_generate_code, "field 'tvGenerateCode' and method 'onViewClicked'");
    target.tvGenerateCode = Utils.castView(view, R.id.tv_generate_code, "field 'tvGenerateCode'", TextView.class);
    generateCodeView = view;
    // The debouncing listener ignores a tap that follows right after one it just handled. This
    // keeps a double tap from calling generate twice before isCopy flips.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is dropped because onViewClicked takes no arguments. The activity
        // picks between generating and copying using its own isCopy flag.
        target.onViewClicked();
      }
    });
    target.tvInputDesc = Utils.findRequiredViewAsType(source, R.id.tv_input_desc, "field 'tvInputDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local variable so the fields can still be cleared after
    // this.target is set to null.
    GenerateCodeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else means a repeated unbind call hits the throw above.
    this.target = null;

    // Nulling every field leaves the activity holding no references into the released view tree.
    target.tvCouponName = null;
    target.tvExpireDesc = null;
    target.tvDesc = null;
    target.tvDisplayActivityRequirement = null;
    target.tvDisplayProductRequirement = null;
    target.tvCouponDesc = null;
    target.tvAddSymbol = null;
    target.tvCouponDeductQuota = null;
    target.tvUnit = null;
    target.tvErrorText = null;
    target.llContent = null;
    target.llContainer = null;
    target.etCode = null;
    target.llInputContainer = null;
    target.tvSuccessCode = null;
    target.llSuccessContainer = null;
    target.tvGenerateCode = null;
    target.tvInputDesc = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    generateCodeView.setOnClickListener(null);
    generateCodeView = null;
  }
}
