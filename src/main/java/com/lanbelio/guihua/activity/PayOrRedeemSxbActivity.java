/*
 * Shows a buy or withdraw form for a wallet product, driven by a PayOrRedeemSxbImpl that
 * startPaySxbActivity parks in a global map and whose key travels in the Intent. initData fetches
 * it back, passes it to the presenter, adds the extra views it supplies, then branches into
 * initBuy or initMove, which ask the presenter to load coupons and bank cards or the pre-redeem
 * figures. The presenter answers through the PaySxbIView setters below, and every edit of the
 * amount field is sent back to it through afterTextChanged. The map entry is dropped in onDestroy,
 * and the back button asks for confirmation before the activity finishes.
 */
package com.lanbelio.guihua.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanbelio.guihua.R;
import com.lanbelio.guihua.activityipresenter.PaySxbIPresenter;
import com.lanbelio.guihua.activityiview.PaySxbIView;
import com.lanbelio.guihua.activitypresenter.PaySxbPresenter;
import com.lanbelio.guihua.base.modules.toast.GHToast;
import com.lanbelio.guihua.base.mvp.GHABActivity;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.base.mvp.presenter.Presenter;
import com.lanbelio.guihua.bean.MyCouponBeanApp;
import com.lanbelio.guihua.constants.GHSDKGlobalVariable;
import com.lanbelio.guihua.fragment.ConfirmCancelDialogFragment;
import com.lanbelio.guihua.impl.PayOrRedeemSxbImpl;
import com.lanbelio.guihua.utils.GHSDKAppUtils;
import com.lanbelio.guihua.utils.GHSDKStringUtils;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

@Presenter(value = PaySxbPresenter.class)
public class PayOrRedeemSxbActivity extends GHABActivity<PaySxbIPresenter>
        implements TextWatcher,PaySxbIView,ConfirmCancelDialogFragment.ConfirmCancelCallBack {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_buy_money)
    TextView tvBuyMoney;
    @BindView(R.id.et_buy_money)
    EditText etBuyMoney;
    @BindView(R.id.tv_withdraw_content)
    TextView tvWithdrawContent;
    @BindView(R.id.tv_withdraw_limit)
    TextView tvWithdrawLimit;
    @BindView(R.id.rl_withdraw)
    RelativeLayout rlWithdraw;
    @BindView(R.id.v_line_withdraw_money)
    View vLineWithdrawMoney;
    @BindView(R.id.rl_buy_money)
    RelativeLayout rlBuyMoney;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_one_content)
    TextView tvOneContent;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_twocontent)
    TextView tvTwoContent;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_three_content)
    TextView tvThreeContent;
    @BindView(R.id.ll_four)
    LinearLayout llFour;
    @BindView(R.id.tv_four_content)
    TextView tvFourContent;
    @BindView(R.id.ll_select_bank)
    RelativeLayout llSelectBank;
    @BindView(R.id.iv_bank_logo)
    ImageView ivBankLogo;
    @BindView(R.id.tv_add_bank)
    TextView tvAddBank;
    @BindView(R.id.tv_pay_bank)
    TextView tvPayBank;
    @BindView(R.id.tv_pay_bank_content)
    TextView tvPayBankContent;
    @BindView(R.id.tv_pay_bank_limit_content)
    TextView tvPayBankLimitContent;
    @BindView(R.id.tv_coupon_content)
    TextView tvCouponContent;
    @BindView(R.id.tv_go_next)
    TextView tvGoNext;
    @BindView(R.id.tv_sale_agreement)
    TextView tvSaleAgreement;
    @BindView(R.id.ll_title_content)
    LinearLayout llTitleContent;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.ll_pay_content_additional)
    LinearLayout llPayContentAdditional;
    @BindView(R.id.cv_pay_content_additional)
    CardView cvPayContentAdditional;
    /**
     * Extra key under which startPaySxbActivity stores the map key and initData reads it back.
     */
    public static final String PAYORREDEEMSXBTAG = "payOrRedeemSxbTag";
    /**
     * Tag that marks a view from getAddShowItem as the coupon entry; such a view is wrapped in a
     * clickable row and replaces rlCoupon.
     */
    public static final String COUPONTAG = "couponTag";
    /**
     * Key of this screen's impl in the global map; set in initData and used to remove the entry in
     * onDestroy.
     */
    private String linkMapkey;
    /**
     * Stays null when the lookup in initData fails; most later handlers dereference it without a
     * check, and only finish tests it for null.
     */
    private PayOrRedeemSxbImpl payOrRedeemSxbImpl;

    @Override
    public int layoutId() {
        return R.layout.gh_activity_pay_sxb;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tvRight.setText(GHHelper.getInstance().getString(R.string.gh_help));
        // The key was written with putSerializable, but it is a String, so getStringExtra reads it
        // back.
        linkMapkey = getIntent().getStringExtra(PAYORREDEEMSXBTAG);
        payOrRedeemSxbImpl = (PayOrRedeemSxbImpl) GHSDKGlobalVariable.getInstance().getBaseImplForKey(linkMapkey);
        // With no impl or product bean the screen stops here: the presenter is not initialised, no
        // text watcher is attached and no buy or withdraw setup runs, so only the toast and the
        // bare layout remain.
        if (payOrRedeemSxbImpl == null || payOrRedeemSxbImpl.getWalletProductBean() == null) {
            GHToast.show("数据错误,请联系我们");
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            return;
        }
        // The presenter gets the impl first because initBuy, initMove and the text watcher below
        // all call presenter methods that work on it.
        getPresenter().initProduct(payOrRedeemSxbImpl);
        // The help label is shown only when there is a help URL, but getRightText further down can
        // still make it visible with its own text.
        if (StringUtils.isNotEmpty(payOrRedeemSxbImpl.getHelpUrl())) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
        // Attached before initBuy or initMove, so any later text change, including one written by
        // setPurchaseAmount, reaches the presenter.
        etBuyMoney.addTextChangedListener(this);
        tvSaleAgreement.setText("");
        if (payOrRedeemSxbImpl.isShowCoupon()) {
            rlCoupon.setVisibility(View.VISIBLE);
            // The impl may supply a replacement view for the coupon row; when it returns null, the
            // row keeps the layout's own content.
            View view = payOrRedeemSxbImpl.getSelectCoupon(this);
            if (view != null) {
                rlCoupon.removeAllViews();
                rlCoupon.addView(view);
            }
        } else {
            rlCoupon.setVisibility(View.GONE);
        }

        //add Title
        ArrayList<View> titleitem = payOrRedeemSxbImpl.getAddShowTitleItem(this);
        if (titleitem != null && titleitem.size() > 0) {
            llTitleContent.setVisibility(View.VISIBLE);
            llTitleContent.removeAllViews();
            for (View view : titleitem) {
                llTitleContent.addView(view);
            }
        } else {
            llTitleContent.setVisibility(View.GONE);
        }
        // A non-empty right text overrides both the help label and its visibility, even when there
        // is no help URL.
        if (StringUtils.isNotEmpty(payOrRedeemSxbImpl.getRightText())) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(payOrRedeemSxbImpl.getRightText());
        }
        //add UI
        ArrayList<View> items = payOrRedeemSxbImpl.getAddShowItem(this);
        if (items != null && items.size() > 0) {
            cvPayContentAdditional.setVisibility(View.VISIBLE);
            if (items != null && items.size() > 0) {
                for (final View view : items) {
                    // The coupon view is wrapped in a gh_include_item row whose click calls
                    // selectCoupon, like rlCoupon's own handler, and rlCoupon is hidden so the
                    // coupon entry appears only once.
                    if (COUPONTAG.equals((String) view.getTag())) {
                        rlCoupon.setVisibility(View.GONE);
                        View inflateView = View.inflate(this, R.layout.gh_include_item, null);
                        ((RelativeLayout) inflateView).addView(view);
                        inflateView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                getPresenter().selectCoupon();
                            }
                        });

                        llPayContentAdditional.addView(inflateView);
                    } else {
                        llPayContentAdditional.addView(view);
                    }
                }
            }
        } else {
            cvPayContentAdditional.setVisibility(View.GONE);
        }

        // isBuy selects the mode; each init method sets its own labels and starts its own
        // presenter loads.
        if (payOrRedeemSxbImpl.isBuy()) {
            initBuy();
        } else {
            initMove();
        }
        // The keyboard stays hidden on entry on this path as well as the early-return path above.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @OnClick(R.id.tv_go_next)
    public void goBuy(View view) {
        // The raw field text is passed on; any check of the amount is left to the presenter.
        getPresenter().goBuy(etBuyMoney.getText().toString());
    }

    @OnClick(R.id.ll_select_bank)
    public void selectBank(View view) {
        getPresenter().selectBank();
    }

    @Override
    public int actionBarLayoutID() {
        return R.layout.gh_actionbar;
    }

    @Override
    public void setActionbarTitle(Object title, int titleType) {
        super.setActionbarTitle(title, titleType);
        tvTitle.setText((String) title);
    }

    @OnClick(R.id.tv_left)
    public void finish(View view) {
        // The dialog is built on the first back press and reused after that. Its third text comes
        // from the global string map: "buysxbexit" when the impl is null or in buy mode, otherwise
        // "movesxbexit".
        if (confirmCancelDialogFragment == null) {
            String message = GHHelper.getInstance().getString(R.string.gh_is_confirm_buy);
            confirmCancelDialogFragment = ConfirmCancelDialogFragment.newInstance(GHHelper.getInstance().getString(R.string.gh_is_cancle_buy),
                    message, (payOrRedeemSxbImpl == null
                            || payOrRedeemSxbImpl.isBuy()) ? GHSDKGlobalVariable.getInstance().getStringMap().get("buysxbexit") : GHSDKGlobalVariable.getInstance().getStringMap().get("movesxbexit"), this);
        }
        FragmentManager fManager = getFManager();
        // When the fragment is a DialogFragment it is shown through VdsAgent.showDialogFragment
        // with the same manager and empty tag; otherwise its own show is called.
        if (!(confirmCancelDialogFragment instanceof DialogFragment)) {
            confirmCancelDialogFragment.show(fManager, "");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) confirmCancelDialogFragment, fManager, "");
        }
    }

    /**
     * Null until finish(View) first builds it.
     */
    private ConfirmCancelDialogFragment confirmCancelDialogFragment;

    @Override
    public void cancle() {

    }

    @Override
    public void comfirm() {
        // Confirming the exit closes the activity.
        activityFinish();
    }

    /**
     * Only the String key returned by the global map goes into the Bundle; the impl object itself
     * stays in the map until onDestroy removes it.
     */
    public static void startPaySxbActivity(Context context, PayOrRedeemSxbImpl payOrRedeemSxbImpl) {
        String linkMap = GHSDKGlobalVariable.getInstance().setBaseImplToLinkMap(payOrRedeemSxbImpl);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PAYORREDEEMSXBTAG, linkMap);
        Intent intent = new Intent();
        intent.setClass(context, PayOrRedeemSxbActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs even when initData returned early, so linkMapkey may be null or name an entry that
        // had no impl.
        GHSDKGlobalVariable.getInstance().removeBaseImplForKey(linkMapkey);
    }

    private void initMove() {
        // Withdraw mode shows the withdraw row and divider and hides the third info row; the
        // amounts and dates are filled in later by setwithdraw and related setters after
        // getPreRedeem.
        setActionbarTitle(getString(R.string.gh_withdraw), 0);
        tvBuyMoney.setText(getString(R.string.gh_withdraw_money));
        rlWithdraw.setVisibility(View.VISIBLE);
        vLineWithdrawMoney.setVisibility(View.VISIBLE);
        llThree.setVisibility(View.GONE);
        tvOne.setText(getString(R.string.gh_expected_expiration_time));
        tvOneContent.setText(getString(R.string.gh_expected_income_time_content));
        tvTwo.setText(getString(R.string.gh_today_move_time));
        tvPayBank.setText(getString(R.string.gh_pay_bank_callback));
        tvGoNext.setText(getString(R.string.gh_withdraw));
        getPresenter().getPreRedeem();
    }

    private void initBuy() {
        setActionbarTitle(getString(R.string.gh_pay), 0);
        tvBuyMoney.setText(getString(R.string.gh_pay_money));
        // The hint is built from the product's min_amount; with min_amount 100, "100" is inserted
        // into the gh_product_money_limit format.
        etBuyMoney.setHint(String.format(getString(R.string.gh_product_money_limit), "" + payOrRedeemSxbImpl.getWalletProductBean().min_amount));
        rlWithdraw.setVisibility(View.GONE);
        vLineWithdrawMoney.setVisibility(View.GONE);
        tvOne.setText(getString(R.string.gh_interest_bearing_time));
        tvTwo.setText(getString(R.string.gh_may_hold));
        tvThree.setText(getString(R.string.gh_frist_day_income));

        tvOneContent.setText(payOrRedeemSxbImpl.getWalletProductBean().start_date);
        tvTwoContent.setText(payOrRedeemSxbImpl.getWalletProductBean().rest_hold_amount + "元");
        // The expected return starts at 0.00元 and is replaced through setExpectedReturn once the
        // presenter has computed it for the typed amount.
        tvThreeContent.setText("0.00元");
        tvGoNext.setText(getString(R.string.gh_buy));
        // Both loads report back through the view setters, such as setCouponStr, setBank and
        // isShowBankDefault.
        getPresenter().getOrderCoupon();
        getPresenter().getBanksCardList();
    }

    @OnClick(R.id.rl_coupon)
    public void chooseCoupon(View view) {
        getPresenter().selectCoupon();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, typed or programmatic, so the expected return follows the field's
        // current text.
        getPresenter().changeExpectedReturn(etBuyMoney.getText().toString());
    }

    @Override
    public String getPurchaseAmount() {
        return etBuyMoney.getText().toString();
    }

    @Override
    public void setPurchaseAmount(String amount) {
        // The text already shown is not written again: that would call afterTextChanged, whose
        // presenter writes the same amount back, without end.
        if (amount.equals(etBuyMoney.getText().toString())) {
            return;
        }
        etBuyMoney.setText(amount);
        Editable spanText = etBuyMoney.getText();
        // Puts the caret after the new text; for "1000" it lands at index 4, so further typing
        // appends.
        Selection.setSelection(spanText, spanText.length());
    }

    @Override
    public void setPurchaseAmountHint(String hint) {
        etBuyMoney.setHint(hint);
    }


    @Override
    public void setBank(String bank) {
        tvPayBankContent.setText(bank);
    }

    @Override
    public void setBankLimit(String bankLimit) {
        tvPayBankLimitContent.setText(bankLimit);
    }

    @Override
    public void setExpectedReturn(String expectedReturn) {
        tvThreeContent.setText(expectedReturn);
    }

    @Override
    public void changGoBuyClickable(boolean clickable) {
        // A disabled button also switches to the gray background, and an enabled one returns to
        // the yellow selector.
        tvGoNext.setClickable(clickable);
        if (clickable) {
            tvGoNext.setBackgroundResource(R.drawable.gh_selector_btn_yellow);
        } else {
            tvGoNext.setBackgroundResource(R.drawable.gh_shape_btn_gray_normal);
        }
    }

    @Override
    public void isShowBankDefault(boolean isShow, boolean clickable) {
        // isShow replaces the card details with the add/select prompt; clickable then picks the
        // "select bank" label over "add bank".
        if (isShow) {
            ivBankLogo.setVisibility(View.VISIBLE);
            tvAddBank.setVisibility(View.VISIBLE);
            tvPayBank.setVisibility(View.GONE);
            tvPayBankContent.setVisibility(View.GONE);
            tvPayBankLimitContent.setVisibility(View.GONE);
            if (clickable) {
                tvAddBank.setText(getString(R.string.gh_select_bank));
            } else {
                tvAddBank.setText(getString(R.string.gh_add_bank));
            }
        } else {
            ivBankLogo.setVisibility(View.GONE);
            tvAddBank.setVisibility(View.GONE);
            tvPayBank.setVisibility(View.VISIBLE);
            tvPayBankContent.setVisibility(View.VISIBLE);
            tvPayBankLimitContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void isShowClickableBank(boolean clickable) {
        // Only the icon and the prompt colour change here; visibility is handled by
        // isShowBankDefault.
        if (clickable) {
            ivBankLogo.setImageResource(R.drawable.gh_card_start);
            tvAddBank.setTextColor(GHHelper.getInstance().getResources().getColor(R.color.GHSDKF5A623));
        } else {
            ivBankLogo.setImageResource(R.drawable.gh_card_normal);
            tvAddBank.setTextColor(GHHelper.getInstance().getResources().getColor(R.color.GHSDK9B9B9B));
        }
    }

    @Override
    public void setGoNextText(String goNextText) {
        tvGoNext.setText(goNextText);
    }

    @Override
    public void setwithdraw(String money, String timeDate, String year, String hint) {
        // The hint fills the gh_less__money format, while money and year are shown with the yuan
        // suffix appended.
        etBuyMoney.setHint(String.format(getString(R.string.gh_less__money), hint));
        tvWithdrawContent.setText(money + getString(R.string.gh_yuan));
        tvWithdrawLimit.setText(timeDate);
        tvTwoContent.setText(year + getString(R.string.gh_yuan));

    }

    @Override
    public void setBanknIformation(String money) {
        // Switches to the card details view like isShowBankDefault(false), but leaves the limit
        // line's visibility as it was.
        ivBankLogo.setVisibility(View.GONE);
        tvAddBank.setVisibility(View.GONE);
        tvPayBank.setVisibility(View.VISIBLE);
        tvPayBankContent.setVisibility(View.VISIBLE);
        tvPayBankContent.setText(money);

    }

    @Override
    public void setWithdrawRuleUrl(String url) {
        // The URL is stored on the product bean so that the click handler reads the current value
        // at click time.
        payOrRedeemSxbImpl.getWalletProductBean().withdraw_rule = url;
        tvSaleAgreement.setText(getString(R.string.gh_withdraw_rule_url));
        // The last four characters become the link, so the text must be longer than four; for a
        // 10-character text the span covers 6 to 10.
        if (tvSaleAgreement.getText().length() > 4) {
            SpannableString style = new SpannableString(tvSaleAgreement.getText());
            // The span opens WebForParameterActivity with the stored rule URL and draws the link
            // in the GHSDK1975D1 colour without an underline.
            GHSDKStringUtils.setClickableTextView(tvSaleAgreement, style, tvSaleAgreement.getText().length() - 4, tvSaleAgreement.getText().length(), new GHSDKStringUtils.MyClickSpan(new GHSDKStringUtils.OnTextViewClickLinstener() {
                @Override
                public void clickTextView() {
                    Bundle bundle = new Bundle();
                    bundle.putString(WebForParameterActivity.URL, payOrRedeemSxbImpl.getWalletProductBean().withdraw_rule);
                    bundle.putString(WebForParameterActivity.TITLE, GHHelper.getInstance().getString(R.string.gh_withdraw_rule));
                    intent2Activity(WebForParameterActivity.class, bundle);
                }

                @Override
                public void setStyle(TextPaint ds) {
                    ds.setColor(GHHelper.getInstance().getResources().getColor(R.color.GHSDK1975D1));
                    ds.setUnderlineText(false);
                }
            }));

        }
    }

    @Override
    public void setWithdrawaFlee(String withdrawaFeeText) {
        // Replaces the withdraw row's text that setwithdraw set.
        tvWithdrawContent.setText(withdrawaFeeText);
    }

    @Override
    public void setCouponStr(String couponStr) {
        boolean cancanSelect = true;
        // When the text equals gh_no_can_coupon the row is made unclickable, and the impl is told
        // that no coupon can be selected.
        if (GHHelper.getInstance().getString(R.string.gh_no_can_coupon).equals(couponStr)) {
            rlCoupon.setClickable(false);
            cancanSelect = false;
        } else {
            rlCoupon.setClickable(true);
        }
        tvCouponContent.setText(couponStr);
        // The impl gets the presenter's default coupon along with the displayed text and the
        // selectable flag.
        payOrRedeemSxbImpl.setSelectCouponStr(getPresenter().getCouponDefault(), couponStr, cancanSelect);
    }

    @Override
    public void setCouponClickableRed(boolean clickable) {
        // Clickability and colour change together, so a disabled row shows in the lighter EBEBEB
        // colour.
        rlCoupon.setClickable(clickable);
        if (clickable) {
            tvCouponContent.setTextColor(getResources().getColor(R.color.GHSDK6A6A6A));
        } else {
            tvCouponContent.setTextColor(getResources().getColor(R.color.GHSDKEBEBEB));
        }
    }

    @Override
    public void showCouponAdd(String str) {
        // The fourth row is shown only for a non-empty text; null or "" hides it.
        llFour.setVisibility(StringUtils.isNotEmpty(str) ? View.VISIBLE : View.GONE);
        tvFourContent.setText(str);
    }

    @OnClick(R.id.tv_right)
    public void right(View view) {
        // The help URL opens when present, and the impl's own listener is called in every case.
        if (StringUtils.isNotEmpty(payOrRedeemSxbImpl.getHelpUrl())) {
            GHSDKAppUtils.goWebForParameter(payOrRedeemSxbImpl.getHelpUrl());
        }
        payOrRedeemSxbImpl.rightClickListener(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch reads resultCode, not requestCode; only 3 is handled, passing the coupon from
        // the "coupontag" extra and the current amount to the presenter.
        switch (resultCode) {
            // coupon selected
            case 3:
                getPresenter().setCouponDefault((MyCouponBeanApp) data.getSerializableExtra("coupontag"), etBuyMoney.getText().toString());
                break;
        }
    }
}
