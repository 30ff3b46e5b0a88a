/*
 * ButterKnife binding for PayNewActivity. The constructor looks up every view the activity
 * declares, assigns it to the matching field and attaches click listeners that call the @OnClick
 * methods. unbind reverses this: it nulls the fields, detaches the listeners and marks the binding
 * as cleared. The constructor must run before the activity touches its views, and unbind may run
 * only once.
 */
package com.lanbelio.guihua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbelio.guihua.R;

/**
 * The generic target lets the same binding serve PayNewActivity or a subclass of it.
 */
public class PayNewActivity_ViewBinding<T extends PayNewActivity> implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the cleared flag.
   */
  protected T target;

  /**
   * Views that carry a click listener are kept here so unbind can detach each listener.
   */
  private View goNextView;

  private View useRedView;

  private View chooseCouponView;

  private View rightView;

  private View finishView;

  private View selectBankView;

  @UiThread
  public PayNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type, and the given
    // description names the field in the failure message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etBuyMoney = Utils.findRequiredViewAsType(source, R.id.et_buy_money, "field 'etBuyMoney'", EditText.class);
    target.tvPayBank = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank, "field 'tvPayBank'", TextView.class);
    target.tvPayBankContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank_content, "field 'tvPayBankContent'", TextView.class);
    target.tvPayBankLimitContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank_limit_content, "field 'tvPayBankLimitContent'", TextView.class);
    target.tvExpectedReturnContent = Utils.findRequiredViewAsType(source, R.id.tv_expected_return_content, "field 'tvExpectedReturnContent'", TextView.class);
    // A view that is both a field and a click target is fetched once, then cast, so the same View
    // gets the listener.
    View view = Utils.findRequiredView(source, R.id.tv_go_next, "field 'tvGoNext' and method 'goBuy'");
    target.tvGoNext = Utils.castView(view, R.id.tv_go_next, "field 'tvGoNext'", TextView.class);
    goNextView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap does not call goBuy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBuy(p0);
      }
    });
    target.tvSaleAgreement = Utils.findRequiredViewAsType(source, R.id.tv_sale_agreement, "field 'tvSaleAgreement'", TextView.class);
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", ImageView.class);
    target.tvAddBank = Utils.findRequiredViewAsType(source, R.id.tv_add_bank, "field 'tvAddBank'", TextView.class);
    // The checkbox's own toggle happens before useRed runs, so the presenter sees the new checked
    // state.
    view = Utils.findRequiredView(source, R.id.cb_use_red, "field 'cbUseRed' and method 'useRed'");
    target.cbUseRed = Utils.castView(view, R.id.cb_use_red, "field 'cbUseRed'", CheckBox.class);
    useRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useRed(p0);
      }
    });
    target.tvYearReturn = Utils.findRequiredViewAsType(source, R.id.tv_year_return, "field 'tvYearReturn'", TextView.class);
    target.tvRedContent = Utils.findRequiredViewAsType(source, R.id.tv_red_content, "field 'tvRedContent'", TextView.class);
    target.tvCertificateContent = Utils.findRequiredViewAsType(source, R.id.tv_certificate_content, "field 'tvCertificateContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_certificate, "field 'rlCertificate' and method 'chooseCoupon'");
    target.rlCertificate = Utils.castView(view, R.id.rl_certificate, "field 'rlCertificate'", RelativeLayout.class);
    chooseCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCoupon(p0);
      }
    });
    target.tvCouponAdd = Utils.findRequiredViewAsType(source, R.id.tv_coupon_add, "field 'tvCouponAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'right'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right(p0);
      }
    });
    target.rlGetIntegral = Utils.findRequiredViewAsType(source, R.id.rl_get_integral, "field 'rlGetIntegral'", RelativeLayout.class);
    target.tvGetIntegralNumber = Utils.findRequiredViewAsType(source, R.id.tv_get_integral_number, "field 'tvGetIntegralNumber'", TextView.class);
    target.llPayContentAdditional = Utils.findRequiredViewAsType(source, R.id.ll_pay_content_additional, "field 'llPayContentAdditional'", LinearLayout.class);
    target.cvPayContentAdditional = Utils.findRequiredViewAsType(source, R.id.cv_pay_content_additional, "field 'cvPayContentAdditional'", CardView.class);
    target.rlRed = Utils.findRequiredViewAsType(source, R.id.rl_red, "field 'rlRed'", RelativeLayout.class);
    target.llTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'llTitleContent'", LinearLayout.class);
    // tv_left and ll_select_bank have no field in the activity; they are kept only so their
    // listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'finish'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_bank, "method 'selectBank'");
    selectBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBank(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Any activity method that uses these fields after this point gets null.
    target.tv_title = null;
    target.etBuyMoney = null;
    target.tvPayBank = null;
    target.tvPayBankContent = null;
    target.tvPayBankLimitContent = null;
    target.tvExpectedReturnContent = null;
    target.tvGoNext = null;
    target.tvSaleAgreement = null;
    target.ivBankLogo = null;
    target.tvAddBank = null;
    target.cbUseRed = null;
    target.tvYearReturn = null;
    target.tvRedContent = null;
    target.tvCertificateContent = null;
    target.rlCertificate = null;
    target.tvCouponAdd = null;
    target.tvRight = null;
    target.rlGetIntegral = null;
    target.tvGetIntegralNumber = null;
    target.llPayContentAdditional = null;
    target.cvPayContentAdditional = null;
    target.rlRed = null;
    target.llTitleContent = null;

    // Listeners are removed so the views no longer reach the activity through them.
    goNextView.setOnClickListener(null);
    goNextView = null;
    useRedView.setOnClickListener(null);
    useRedView = null;
    chooseCouponView.setOnClickListener(null);
    chooseCouponView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    selectBankView.setOnClickListener(null);
    selectBankView = null;

    // Marks the binding as cleared for the check at the start of unbind.
    this.target = null;
  }
}
