/*
 * Connects the activity's @BindView fields and its @OnClick handler to views in the inflated
 * layout, following ButterKnife's binding pattern. The constructor looks up each required view and
 * fails with the quoted field or method name if an id is missing or has the wrong type. It also
 * wires tv_go_next to startBorrow through a debouncing listener. unbind reverses this once,
 * clearing the target's fields and the click listener, and a second call throws.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

public class InvestSecuritySettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind call is detected.
   */
  public InvestSecuritySettingActivity target;

  /**
   * Kept so that unbind can detach the click listener from tv_go_next.
   */
  public View goNextView;

  @UiThread
  public InvestSecuritySettingActivity_ViewBinding(final InvestSecuritySettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.investSettingNumTxt = Utils.findRequiredViewAsType(source, R.id.invest_setting_num_txt, "field 'investSettingNumTxt'", TextView.class);
    target.businessTxt = Utils.findRequiredViewAsType(source, R.id.business_text, "field 'businessTxt'", TextView.class);
    target.businessUrlTxt = Utils.findRequiredViewAsType(source, R.id.business_url_text, "field 'businessUrlTxt'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_product_agreement, "field 'tvAgreement'", TextView.class);
    target.bottonLayout = Utils.findRequiredView(source, R.id.rl_bottom, "field 'bottonLayout'");
    target.settingNumDesTxt = Utils.findRequiredViewAsType(source, R.id.invest_setting_num_des_txt, "field 'settingNumDesTxt'", TextView.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    target.ll_agree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'll_agree'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_next, "method 'startBorrow'");
    goNextView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not run
    // startBorrow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startBorrow(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestSecuritySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call reaches the exception above.
    this.target = null;

    target.investSettingNumTxt = null;
    target.businessTxt = null;
    target.businessUrlTxt = null;
    target.tvAgreement = null;
    target.bottonLayout = null;
    target.settingNumDesTxt = null;
    target.cb_agreement = null;
    target.ll_agree = null;
    target.recyclerView = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds.
    goNextView.setOnClickListener(null);
    goNextView = null;
  }
}
