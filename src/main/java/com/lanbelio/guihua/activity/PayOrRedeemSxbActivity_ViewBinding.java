/*
 * Binds the views of a PayOrRedeemSxbActivity layout to that activity's fields and attaches click
 * handlers, then releases them all in unbind. The constructor looks up each id in the source view
 * and casts it to the field's type. For five ids it also installs a DebouncingOnClickListener that
 * forwards the click to a method on the target. Those five views are also kept in private fields
 * so that unbind can detach their listeners. unbind may run only once per instance, because it
 * clears target at the end and a second call then throws.
 */
package com.lanbelio.guihua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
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
 * T is bounded by PayOrRedeemSxbActivity, so an instance of that class or a subclass can be the
 * target; every field and handler written here must be reachable from this package.
 */
public class PayOrRedeemSxbActivity_ViewBinding<T extends PayOrRedeemSxbActivity> implements Unbinder {

    /**
     * Non-null from construction until unbind finishes; null marks a binding that has already been
     * released.
     */
    protected T target;
    /**
     * These five fields keep the views that got click listeners, only so unbind can remove those
     * listeners; leftView has no matching field on the target.
     */
    private View selectBankView;
    private View goNextView;
    private View rightView;
    private View couponView;
    private View leftView;

    @UiThread
    public PayOrRedeemSxbActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is absent from source or
        // the view has another type; the quoted text names the field in that message.
        target.tvBuyMoney = Utils.findRequiredViewAsType(source, R.id.tv_buy_money, "field 'tvBuyMoney'", TextView.class);
        target.etBuyMoney = Utils.findRequiredViewAsType(source, R.id.et_buy_money, "field 'etBuyMoney'", EditText.class);
        target.rlBuyMoney = Utils.findRequiredViewAsType(source, R.id.rl_buy_money, "field 'rlBuyMoney'", RelativeLayout.class);
        target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        target.tvWithdrawContent = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_content, "field 'tvWithdrawContent'", TextView.class);
        target.tvWithdrawLimit = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_limit, "field 'tvWithdrawLimit'", TextView.class);
        target.rlWithdraw = Utils.findRequiredViewAsType(source, R.id.rl_withdraw, "field 'rlWithdraw'", RelativeLayout.class);
        target.tvPayBank = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank, "field 'tvPayBank'", TextView.class);
        target.tvPayBankContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank_content, "field 'tvPayBankContent'", TextView.class);
        target.tvPayBankLimitContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank_limit_content, "field 'tvPayBankLimitContent'", TextView.class);
        // Kept as a plain View, so no cast and no type check is applied.
        target.vLineWithdrawMoney = Utils.findRequiredView(source, R.id.v_line_withdraw_money, "field 'vLineWithdrawMoney'");
        target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", ImageView.class);
        target.tvAddBank = Utils.findRequiredViewAsType(source, R.id.tv_add_bank, "field 'tvAddBank'", TextView.class);

        View view;
        // The view is fetched once as a plain View, then cast for the field, and that same object
        // gets the listener; the description names both the field and the method, so a lookup
        // failure reports both.
        view = Utils.findRequiredView(source, R.id.ll_select_bank, "field 'llSelectBank' and method 'selectBank'");
        target.llSelectBank = Utils.castView(view, R.id.ll_select_bank, "field 'llSelectBank'", RelativeLayout.class);
        selectBankView = view;
        // The debouncing listener ignores a second click, on this or any other debounced view,
        // that arrives before the main thread re-enables clicks, so a double tap cannot call
        // selectBank twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectBank(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_go_next, "field 'tvGoNext' and method 'goBuy'");
        target.tvGoNext = Utils.castView(view, R.id.tv_go_next, "field 'tvGoNext'", TextView.class);
        goNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBuy(p0);
            }
        });

        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
        target.tvOneContent = Utils.findRequiredViewAsType(source, R.id.tv_one_content, "field 'tvOneContent'", TextView.class);
        target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
        target.tvTwoContent = Utils.findRequiredViewAsType(source, R.id.tv_twocontent, "field 'tvTwoContent'", TextView.class);
        target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
        target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
        target.tvThreeContent = Utils.findRequiredViewAsType(source, R.id.tv_three_content, "field 'tvThreeContent'", TextView.class);
        target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
        target.tvSaleAgreement = Utils.findRequiredViewAsType(source, R.id.tv_sale_agreement, "field 'tvSaleAgreement'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'right'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.right(p0);
            }
        });

        target.llTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'llTitleContent'", LinearLayout.class);
        target.llPayContentAdditional = Utils.findRequiredViewAsType(source, R.id.ll_pay_content_additional, "field 'llPayContentAdditional'", LinearLayout.class);
        target.cvPayContentAdditional = Utils.findRequiredViewAsType(source, R.id.cv_pay_content_additional, "field 'cvPayContentAdditional'", CardView.class);

        view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'chooseCoupon'");
        target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseCoupon(p0);
            }
        });

        target.tvCouponContent = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content, "field 'tvCouponContent'", TextView.class);
        target.llFour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'llFour'", LinearLayout.class);
        target.tvFourContent = Utils.findRequiredViewAsType(source, R.id.tv_four_content, "field 'tvFourContent'", TextView.class);

        // tv_left has no field on the target, only a listener; it calls the target's finish(View)
        // overload, not Activity.finish().
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'finish'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy is checked for null so that a second unbind fails loudly instead of
        // dereferencing cleared views.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling every bound field means the activity holds no views from this layout after
        // unbinding.
        target.tvBuyMoney = null;
        target.etBuyMoney = null;
        target.rlBuyMoney = null;
        target.tvWithdraw = null;
        target.tvWithdrawContent = null;
        target.tvWithdrawLimit = null;
        target.rlWithdraw = null;
        target.tvPayBank = null;
        target.tvPayBankContent = null;
        target.tvPayBankLimitContent = null;
        target.vLineWithdrawMoney = null;
        target.ivBankLogo = null;
        target.tvAddBank = null;
        target.llSelectBank = null;
        target.tvGoNext = null;
        target.tvOne = null;
        target.tvOneContent = null;
        target.llOne = null;
        target.tvTwo = null;
        target.tvTwoContent = null;
        target.llTwo = null;
        target.tvThree = null;
        target.tvThreeContent = null;
        target.llThree = null;
        target.tvSaleAgreement = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.llTitleContent = null;
        target.llPayContentAdditional = null;
        target.cvPayContentAdditional = null;
        target.rlCoupon = null;
        target.tvCouponContent = null;
        target.llFour = null;
        target.tvFourContent = null;

        // Each listener is removed before its reference is dropped, because the anonymous listener
        // captures target and would otherwise keep the activity reachable from the view.
        selectBankView.setOnClickListener(null);
        selectBankView = null;
        goNextView.setOnClickListener(null);
        goNextView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        couponView.setOnClickListener(null);
        couponView = null;
        leftView.setOnClickListener(null);
        leftView = null;

        // Cleared last, so a repeated unbind reaches the IllegalStateException above.
        this.target = null;
    }
}
