/*
 * Runs a payment screen where the user enters an amount to lend into one product, picks a bank
 * card and an optional coupon, agrees to the terms and confirms. Each edit of the amount field
 * updates mBuyMoney and checks it against the product minimum, the product maximum and the card
 * limit. It then asks the presenter to recompute earnings and refreshes the coupon label, card
 * logo and pay button. The presenter reports back through the contract setters (setCard,
 * setBalance, setCouponList, setRiskBean, setTradeCGBInfo and others), which change the shared
 * limit, balance and coupon fields that every check reads. Paying runs clickPay, then
 * checkPayPremise, then either a risk dialog, a CGB account check or processPay. processPay leads
 * to automatePay, which posts pay() to show the verification-code dialog.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.client.GHCoupons12SelectActivity;
import com.aldator.client.GHCouponsSelectActivity;
import com.aldator.client.LockWebPageActivity;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.impl.OnCouponSelectListener;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.BankCardBean;
import com.aldator.talicaiclient.model.bean.PayPageBean;
import com.aldator.talicaiclient.model.bean.ProductRiskBean;
import com.aldator.talicaiclient.presenter.trade.PayingDetailContract;
import com.aldator.talicaiclient.ui.NoSharePageActivity;
import com.aldator.talicaiclient.ui.trade.fragment.VerifyCodeDialogFragment;
import com.aldator.talicaiclient.widget.GotoRiskEvalPayingDialog;
import com.aldator.talicaiclient.widget.XMShowViewNew;
import com.aldator.utils.PromptManager;

import presenter.trade.PayingDetailPresenter;
import app.util.NumberFormatter;
import app.util.StringUtils;
import app.api.TradeApi;
import app.util2.DisplayUtils;
import app.util2.HighlightUtils;
import app.util2.RouteNavigator;
import app.dialog.DialogClickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routed screen; every amount, limit and coupon check reads the mutable fields declared below, so
 * setter calls change the outcome of later validations.
 */
@Route(path = "/trade/paying")
public class PayingDetailActivity extends BaseActivity<PayingDetailPresenter> implements PayingDetailContract.View, OnCouponSelectListener {

    public static final String HAOHAOZAN_FAQ = "https://www.lending.example/webview/haohaozan_faq";
    public static final String COUPON_FAQ_12 = "https://www.lending.example/webview/coupon_service_faq";
    public static final String COUPON_FAQ_52 = "https://www.lending.example/webview/coupon_faq";
    private static final String HELP_FAQ = "https://www.lending.example/mobile/wallet/faq/stock.html";
    /**
     * Error codes returned by checkPayPremise and read by showBuyErrorToast and the picker guards;
     * 0 means every check passed.
     */
    private static final int ERROR_MONEY_ZERO = 1;
    private static final int ERROR_MONEY_TOO_MIN = 2;
    private static final int ERROR_MONEY_TOO_MAX = 3;
    private static final int ERROR_MONEY_EMPTY = 4;
    private static final int ERROR_TIME_NO = 5;
    private static final int ERROR_TIME_WRONG = 6;
    private static final int ERROR_CARD_NO = 7;
    private static final int ERROR_CARD_MONEY_MAX = 8;
    private static final int ERROR_COUPON_WRONG = 9;
    private static final int ERROR_ACCECPT_AGREEMENT = 10;
    /**
     * 页面来源
     */
    @Autowired
    public String mActivityId = "";

    /**
     * 产品
     */
    @Autowired
    public NewProductsBean mPageBean;

    /**
     * Read from the intent extra "isShow" in initParamsAndView and consumed once by showLoading,
     * which resets it to false after showing the animation.
     */
    @Autowired
    public boolean isShowXMView;

    /**
     * Read from the intent extra "isShowRisk"; it gates the risk-quota fetch in onResume and the
     * risk dialog in clickPay.
     */
    @Autowired
    public boolean isShowRiskDialog;

    /**
     * Always the first entry of the page bean's product list; it supplies the partner, limits,
     * rates and period used throughout.
     */
    public ProductItem mProductSelect;
    /**
     * Whole-number amount parsed from the edit text; 0 when the field is empty.
     */
    public double mBuyMoney;
    /**
     * Raw amount text, passed as a string to the coupon pickers and the verification dialog.
     */
    private String mCurrentMoneyStr;
    /**
     * Replaced by the product minimum in initProductData; amounts above 0 but below it give
     * ERROR_MONEY_TOO_MIN.
     */
    public double mMinMoney = 1000;
    /**
     * Defaults to the int maximum and is replaced only when the product reports a positive max
     * amount.
     */
    public double mMaxMoneyProduct = 2147483647;
    /**
     * Defaults to the int maximum until setCard replaces it with the chosen card's order limit.
     */
    public double mMaxMoneyCard = 2147483647;

    @BindView(R.id.tv_pay)
    public TextView tvPay;
    @BindView(R.id.tv_profit)
    public TextView tvProfit;
    @BindView(R.id.tv_coupon)
    public TextView tvCoupon;


    @BindView(R.id.tv_yield)
    public TextView tvYield;
    /**
     * Product's extra interest rate, refreshed by initYelid and setProductInfo.
     */
    public float mExtraYeildProduct = 0;

    /**
     * Selected card; null until setCard, and reset to null by setSelectCardInfo when the card does
     * not list the product's partner.
     */
    private BankCardBean mBankCard;
    @BindView(R.id.tv_pay_bank)
    public TextView tvPayBank;
    @BindView(R.id.iv_bank_logo)
    public ImageView ivBankLogo;
    @BindView(R.id.tv_pay_bank_content)
    public TextView tvPayBankContent;
    @BindView(R.id.tv_pay_bank_limit_content)
    public TextView tvPayBankLimitContent;
    @BindView(R.id.tv_protocol)
    public TextView tvProtocol;
    @BindView(R.id.iv_point_agreement)
    public ImageView ivPointAgreement;
    @BindView(R.id.tv_instro)
    public TextView tvInstro;
    @BindView(R.id.et_money)
    public EditText etMoney;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    @BindView(R.id.tv_balance_value)
    public TextView tv_balance_value;
    /**
     * Available balance from setBalance; when the balance switch is on, it raises the allowed
     * amount and drives the balance prompt.
     */
    private double mBalance;
    @BindView(R.id.tb_switch)
    public ToggleButton tb_switch;
    @BindView(R.id.tv_transit_amount)
    public TextView tv_transit_amount;
    @BindView(R.id.tv_pay_prompt)
    public TextView tv_pay_prompt;
    /**
     * Face value of a selected cash coupon; 0 for a rate coupon ("RS") or none, and added to the
     * limit when the balance switch is on.
     */
    private float mQuota;
    @BindView(R.id.rootView)
    public ViewGroup rootView;
    /**
     * Full-screen animation view added over rootView by showXMView.
     */
    private XMShowViewNew xmShowView;
    /**
     * Coupon list from the presenter; selectCoupon needs it non-empty to open a picker.
     */
    private List<GHCouponsInfo> mCouponList;
    /**
     * Usable-coupon count shown in the coupon label when no coupon is selected.
     */
    private int usableCouponNum;
    /**
     * Currently chosen coupon, or null; its remote id goes to the pay dialog, or "0" when absent.
     */
    private GHCouponsInfo mCouponInfo;
    /**
     * Order info from setTradeCGBInfo or setGfCode; its gf_code is passed to the pay dialog.
     */
    private OrderBean mTradeByCGBInfo;
    private boolean isHasGFCode;
    private double mDeduction;
    /**
     * Format string filled with usableCouponNum by setCouponInvalid(false).
     */
    public String coupon_desc = "有%d张福利券";
    private ProductRiskBean mRiskBean;
    /**
     * Starts true so onResume fetches the risk quota; setRiskBean clears it and showing the risk
     * dialog sets it again, so the quota is fetched once more on return.
     */
    private boolean isNeedRiskEvaluation = true; //是否需要进行风险评测
    /**
     * Set by processPay, so later pay clicks on an "xm" product skip the presenter's account
     * check.
     */
    private boolean mIsOpenCGB = false;
    private Handler handler = new Handler();
    /**
     * Set by processPay so onResume reloads page data after paying; cleared by setBalance.
     */
    private boolean isNeedRefresh;
    /**
     * Rate of a selected "RS" coupon as a string, sent to calcEarnings; "0" otherwise.
     */
    private String mExtraQuota = "0";
    private double mMixMoneyProduct;
    /**
     * Rate added to the displayed yield by initYelid; set only for an "RS" coupon.
     */
    private float addRate;
    /**
     * Cards from setCardList; while it is null, setCardLogo styles the card row from the amount.
     */
    private ArrayList<BankCardBean> mBankCardList;
    /**
     * True while a chosen coupon is shown; the coupon pickers get mCouponInfo only when this is
     * set.
     */
    private boolean isSelectCoupon;
    /**
     * Smallest amount at which a coupon applies; set from the coupon list and replaced by the
     * chosen coupon's own minimum.
     */
    private double mMinMoneyCoupon;
    /**
     * True during the animation; onBackPressed is ignored meanwhile.
     */
    private boolean isXMViewShowing;
    private int mErrorStatus = ERROR_MONEY_ZERO;
    /**
     * Starts true, so processPay goes straight to automatePay; only a false value routes through
     * the presenter's getGFCode.
     */
    private boolean mHasPasSuccess = true;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_paying_detail;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Reads the intent extras directly, overwriting the injected values; the "product" extra must
     * be present and hold a product list with at least one item, or get(0) throws.
     */
    @Override
    public void initParamsAndView() {
        mActivityId = getIntent().getStringExtra("id");
        isShowXMView = getIntent().getBooleanExtra("isShow", false);
        isShowRiskDialog = getIntent().getBooleanExtra("isShowRisk", false);
        // The extra is cast to NewProductsBean, so any other type throws here.
        mPageBean = (NewProductsBean) getIntent().getExtras().get("product");
        mProductSelect = mPageBean.getProduct_list().get(0);
        initYelid();
        initProductData(mProductSelect);
        setSelectCardInfo();
        // "xm" products get a different protocol link label.
        tvProtocol.setText(mProductSelect.getPartner().equals("xm") ? "相关协议" : "债权转让及回购协议");
        tvInstro.setVisibility(View.GONE);
        // The agreement starts accepted; tapping ll_agreement toggles it, and checkPayPremise
        // rejects payment while it is unselected.
        ivPointAgreement.setSelected(true);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit, including the setText calls made below and in
            // onMoneyChange_12/_52, so those calls re-enter this method with the new text.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    mCurrentMoneyStr = s.toString();
                    // A leading zero clears the field; the resulting empty-text pass sets
                    // mBuyMoney to 0.
                    if (mCurrentMoneyStr.startsWith("0")) {
                        etMoney.setText("");
                    }
                    if (!TextUtils.isEmpty(s)) {
                        // Non-digit or oversized input makes parseLong throw; the catch below then
                        // skips every later step for that edit.
                        mBuyMoney = Long.parseLong(s.toString());
                    } else {
                        mBuyMoney = 0;
                    }
                    // Allowed amount is the card limit, extended by balance and cash-coupon value
                    // when the balance switch is on. Example: limit 50000, balance 2000, quota 20,
                    // switch on gives 52020; switch off gives max(50000, 0) = 50000.
                    double maxMoney = Math.max(mMaxMoneyCard, tb_switch.isChecked() ? (mMaxMoneyCard + mBalance + mQuota) : 0);
                    // Above the limit only a toast is shown; otherwise earnings are recomputed
                    // when the amount is in range and meets the coupon minimum or no coupon is
                    // held, else the channel-specific handler clamps the text.
                    if (mBuyMoney > maxMoney) {
                        PromptManager.showAppToast(PayingDetailActivity.this, "金额超过银行卡单笔限额，请修改金额或换卡");
                    } else if (isCalcEarnings() && mBuyMoney >= mMinMoneyCoupon) {
                        //判断金额是否>=福利券的最小金额
                        mPresenter.calcEarnings(mProductSelect, mBuyMoney, mExtraQuota);
                        // Amount meets the coupon minimum, so the label shows the selected
                        // coupon's value.
                        setCouponInvalid(true);
                    } else if (isCalcEarnings() && mCouponInfo == null) {
                        mPresenter.calcEarnings(mProductSelect, mBuyMoney, mExtraQuota);
                    } else {
                        // Channel 1000 uses the _52 handler, which also toasts for non-newcomer
                        // products and checks coupon eligibility; all others use _12.
                        if (mActivityId.equals(TradeApi.CHANNEL_1000))
                            onMoneyChange_52(true);
                        else
                            onMoneyChange_12();
                    }
                    //选择了优惠券,并且输入金额>=优惠券最小使用金额 文案就变了
                    if (mCouponInfo != null && mBuyMoney >= mCouponInfo.getMin_amount()) {
                        // Held coupon still applies, so only the balance prompt is refreshed;
                        // otherwise onCouponNoSelected drops the coupon and recomputes earnings
                        // with no extra rate.
                        changeBalancePrompt(mQuota);
                    } else {
                        onCouponNoSelected();
                    }
                    // Card styling and pay button state are refreshed last so they see the updated
                    // amount and coupon fields.
                    setCardLogo();
                    setPayBtnStatu();
                } catch (Exception e) {
                }
            }
        });
    }


    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitleText("支付")
                .setLeftImageButtonRes(R.drawable.btn_close_black)
                .setRightText("帮助")
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    /**
     * For an "xm" product, the first loading request shows the animation instead of a progress
     * dialog; isShowXMView is cleared so later loads use the dialog.
     */
    @Override
    public void showLoading() {
        if (isShowXMView && mProductSelect.getPartner().equals("xm")) {
            isShowXMView = false;
            // Hiding the keyboard is delayed 100 ms, letting the hide run after the current UI
            // pass.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayUtils.hideKeyboard(mContext);
                }
            }, 100);
            showXMView();
        } else {
            PromptManager.showProgressDialog(PayingDetailActivity.this, null);
        }
    }

    @Override
    public void closeLoading() {
        PromptManager.dismissProgressDialog();
    }

    /**
     * 展示XM开屏动画
     */
    private void showXMView() {
        // Set before the view is added so back presses are ignored for the whole animation;
        // showCompleted clears it.
        isXMViewShowing = true;
        //创建相应view
        xmShowView = new XMShowViewNew(this);
        // Setting a listener, even null, makes the overlay clickable, so taps land on it instead
        // of the form beneath.
        xmShowView.setOnClickListener(null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        xmShowView.setLayoutParams(layoutParams);
        //添加到某个布局中
        rootView.addView(xmShowView);
        //开始进行相应的展示效果
        xmShowView.startAnimatioin();
        xmShowView.setXMShowViewCallBack(new XMShowViewNew.XMShowViewCallBack() {
            @Override
            public void showCompleted() {
                isXMViewShowing = false;
                DisplayUtils.showKeyboard(mContext);
            }
        });
    }

    @Override
    public void showError() {

    }

    @Override
    public void loadDataFromLocale() {

    }

    /**
     * The isHide argument is not used; the initial load always passes false, while onResume passes
     * true when refreshing.
     */
    @Override
    public void loadDataFromRemote(boolean isHide) {
        mPresenter.getDetailData(mActivityId, mProductSelect.getPartner(), false);
    }

    @Override
    public void onLeftButtonClicked(View view) {
        showBackDialog();
    }

    @Override
    public void onRightButtonClicked(View v) {
        LockWebPageActivity.invoke(this, HELP_FAQ);
    }

    /**
     * Card and coupon clicks hide the keyboard first and are blocked by their guard methods when
     * the amount state disallows them.
     */
    @OnClick({R.id.ll_rate, R.id.ll_profit, R.id.rootView, R.id.rl_card, R.id.rl_coupon, R.id.tv_pay, R.id.tv_protocol, R.id.ll_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rootView:
                DisplayUtils.hideKeyboard(this);
                break;
            case R.id.ll_rate:
                showRiskWarningDialog(R.string.prompt_risk_warning_content, Gravity.LEFT);
                break;
            case R.id.ll_profit:
                showRiskWarningDialog(R.string.prompt_risk_warning_content2, Gravity.CENTER_HORIZONTAL);
                break;
            case R.id.rl_card:
                DisplayUtils.hideKeyboard(this);
                if (!isShowBankCard()) return;
                initCardList();
                BankcardSelectActivity.invoke(this, mActivityId, mBankCard, mProductSelect.getPartner());
                break;
            case R.id.rl_coupon:
                DisplayUtils.hideKeyboard(this);
                if (!isShowCoupon()) return;
                selectCoupon();
                break;
            case R.id.tv_pay:
                // Agreement is checked here before the debounce, so the toast shows on every tap.
                if (!ivPointAgreement.isSelected()) {
                    showErrorMsg("请同意服务协议");
                    return;
                }
                // Debounce: a second tap within 1000 ms of the last accepted tap is dropped;
                // lastTime starts at 0, so the first tap always passes.
                if (System.currentTimeMillis() - lastTime > 1000) {
                    clickPay();
                    lastTime = System.currentTimeMillis();
                }
                break;
            case R.id.tv_protocol:
                // Agreement page gets the product partner appended as a query parameter.
                if (mPageBean != null)
                    NoSharePageActivity.invoke(this, mPageBean.getAgreement_url() + "?partner=" + mProductSelect.getPartner());
                break;
            case R.id.ll_agreement:
                ivPointAgreement.setSelected(!ivPointAgreement.isSelected());
                setPayBtnStatu();
                break;
        }
    }

    /**
     * Time of the last accepted pay tap, in ms.
     */
    private long lastTime;

    /**
     * Allows opening the card picker unless the amount is empty, too small or too large; a missing
     * card or an over-limit amount does not block, so the user can pick a card to fix those.
     */
    private boolean isShowBankCard() {
        int status = checkPayPremise();
        if (status == ERROR_MONEY_EMPTY || status == ERROR_MONEY_TOO_MIN
                || status == ERROR_MONEY_TOO_MAX || status == ERROR_TIME_NO) {
            showBuyErrorToast(status);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Unlike the card guard, an empty amount is allowed here; selectCoupon substitutes "0".
     */
    private boolean isShowCoupon() {
        int status = checkPayPremise();
        if (status == ERROR_MONEY_TOO_MIN || status == ERROR_MONEY_TOO_MAX
                || status == ERROR_TIME_NO || status == ERROR_CARD_MONEY_MAX) {
            showBuyErrorToast(status);
            return false;
        }
        return true;
    }

    /**
     * 选择优惠券
     */
    private void selectCoupon() {
        // Empty amount is passed as "0" to the picker.
        if (TextUtils.isEmpty(mCurrentMoneyStr))
            mCurrentMoneyStr = "0";
        // A picker opens only with a non-empty coupon list and a coupon-enabled product; channel
        // 1000 uses one picker class, others use the second, and this activity registers as the
        // listener that receives the choice.
        if (mCouponList != null && mCouponList.size() > 0 && mProductSelect.isCan_use_coupon()) {
            if (mActivityId.equals(TradeApi.CHANNEL_1000)) {
                GHCouponsSelectActivity.invoke(this, mActivityId, isSelectCoupon ? mCouponInfo : null, mCurrentMoneyStr, mProductSelect.getPeriod());
                GHCouponsSelectActivity.setOnCouponSelectListener(this);
            } else {
                GHCoupons12SelectActivity.invoke(this, mActivityId, isSelectCoupon ? mCouponInfo : null, mCurrentMoneyStr, mProductSelect.getPeriod());
                GHCoupons12SelectActivity.setOnCouponSelectListener(this);
            }
        } else if (!mProductSelect.isCan_use_coupon()) {
            PromptManager.showAppToast(PayingDetailActivity.this, "该服务不支持使用券");
            return;
        } else {
            PromptManager.showAppToast(PayingDetailActivity.this, "暂时没有可用的福利券");
            return;
        }
    }

    /**
     * true shows the selected coupon's value ("RS" coupons as a percent, others as a yuan amount,
     * nothing if none is held); false shows the usable count. The argument is also stored in
     * isSelectCoupon.
     */
    private void setCouponInvalid(boolean isSelectCoupon) {
        if (!isSelectCoupon) {
            tvCoupon.setText(String.format(coupon_desc, usableCouponNum));
        } else {
            if (mCouponInfo != null) {
                if (mCouponInfo.kind.name.equals("RS")) {
                    tvCoupon.setText(mCouponInfo.getDeductQuota() + "%");
                } else {
                    tvCoupon.setText("￥" + mCouponInfo.getDeductQuota());
                }
            }
        }
        tvCoupon.setTextColor(Color.parseColor("#F6A623"));
        this.isSelectCoupon = isSelectCoupon;
    }

    /**
     * Styles the card row only while no card list has loaded: active once the amount reaches both
     * minimums, muted otherwise.
     */
    private void setCardLogo() {
        if (mBankCardList == null) {
            if (mBuyMoney >= mMinMoney && mBuyMoney >= mMixMoneyProduct) {
                ivBankLogo.setImageResource(R.drawable.trade_card_start);
                tvPayBank.setTextColor(Color.parseColor("#424251"));
            } else {
                ivBankLogo.setImageResource(R.drawable.trade_card_normal);
                tvPayBank.setTextColor(Color.parseColor("#9b9b9b"));
            }
        }
    }

    /**
     * True when the amount is at least the minimum and within both the card and product maximums;
     * the balance extension is not applied here.
     */
    private boolean isCalcEarnings() {
        return mBuyMoney >= mMinMoney && mBuyMoney <= mMaxMoneyCard && mBuyMoney <= mMaxMoneyProduct;
    }


    /**
     * Product max is taken only if positive; both minimum fields come from mProductSelect.
     * Newcomer products show the max in the hint.
     */
    public void initProductData(ProductItem model) {
        if (model.getMax_amount() > 0) {
            mMaxMoneyProduct = model.getMax_amount();
        }
        mMinMoney = mProductSelect.getMin_amount();
        mMixMoneyProduct = mProductSelect.getMin_amount();
        if (!mProductSelect.is_newcomer()) {
            etMoney.setHint(String.format("最低出借%d元", (int) mMinMoney));
        } else {
            etMoney.setHint(String.format("最低出借%d元，上限%d元", (int) mMinMoney, Math.round(mProductSelect.getMax_amount())));
        }
        setProductInfo(true);
    }

    /**
     * Refreshes rates and then the pay button, which depends on the amount fields being set.
     */
    private void setProductInfo(boolean isSwitch) {
        //初始化额外利率
        mExtraYeildProduct = mProductSelect.getExtra_interest_rate();
        initYelid();
        setPayBtnStatu();
    }

    /**
     * Displayed yield is base rate plus product extra plus coupon addRate. Example: 8.0 + 0.5 +
     * 1.0 gives 9.5, shown with the product period in days.
     */
    private void initYelid() {
        String yieldRate = NumberFormatter.formatTrimmed(mProductSelect.getYield_rate() + mProductSelect.getExtra_interest_rate() + addRate);
        tvYield.setText(String.format("参考年回报率 %s%%  锁定期 %d天",
                yieldRate, mProductSelect.getPeriod()));
        mExtraYeildProduct = mProductSelect.getExtra_interest_rate();
    }

    private void setAdditionYelid(boolean isDeduct) {
    }

    /**
     * Expects mBankCard to be non-null, which checkPayPremise ensures on the clickPay path. A
     * coupon id of "0" and an empty gf_code stand for none.
     */
    private void pay() {
        SimpleDialogFragment createFragment = VerifyCodeDialogFragment.newInstance(
                mActivityId,
                mProductSelect.getProduct_id(),
                mBankCard.getTlc_bank_id(),
                mCouponInfo == null ? "0" : mCouponInfo.getRemote_id(),
                mCurrentMoneyStr,
                mTradeByCGBInfo == null ? "" : mTradeByCGBInfo.getGf_code(),
                tb_switch.isChecked());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("VerifyCodeDialogFragment");
        // Removes any dialog already shown under the same tag, so a repeat call does not stack two
        // dialogs.
        if (prev != null) {
            ft.remove(prev);
        }
        // Dialog is shown only when isStateEnable returns true.
        if (isStateEnable())
            createFragment.show(ft, "VerifyCodeDialogFragment");
    }

    /**
     * Stores the check result in mErrorStatus and always reports the attempt through track, even
     * when validation fails.
     */
    private void clickPay() {
        int status = checkPayPremise();
        mErrorStatus = status;
        if (status == 0) {
            // Risk dialog wins when enabled and the amount exceeds the evaluated maximum. Example:
            // risk max 10000 and amount 20000 shows the dialog, and no payment starts.
            if (isShowRiskDialog && mRiskBean != null && mBuyMoney > mRiskBean.getRisk_max_amount()) { //支付金额超过风险测评的最大金额
                showRiskGuideDialog();
                isNeedRiskEvaluation = true;
            } else if ("xm".equalsIgnoreCase(mProductSelect.getPartner()) && !mIsOpenCGB) {  //检查CGB账户
                // "xm" products not yet marked open ask the presenter to check the account;
                // processPay is not called here.
                mPresenter.checkCGBAccount();
            } else {
                processPay();
            }

        } else {
            showBuyErrorToast(status);
        }
        mPresenter.track(mActivityId, mProductSelect, mBankCard, mCouponInfo, mCurrentMoneyStr);
    }

    private void showRiskGuideDialog() {
        //风险价格弹框
        GotoRiskEvalPayingDialog dialog = new GotoRiskEvalPayingDialog(this, "", mRiskBean);
        dialog.show();
    }

    /**
     * Checks run in order and the first failure is returned. Example: min 1000 and amount 500 give
     * ERROR_MONEY_TOO_MIN before the card is looked at; an amount of 0 with text present skips the
     * minimum check because of the > 0 test.
     */
    private int checkPayPremise() {
        //判断金额为空
        if (TextUtils.isEmpty(mCurrentMoneyStr)) {
            return ERROR_MONEY_EMPTY;
        } else if (mBuyMoney < mMinMoney && mBuyMoney > 0) { //小于起购金额
            return ERROR_MONEY_TOO_MIN;
        } else if (mBuyMoney > Math.max(mMaxMoneyCard, tb_switch.isChecked() ? (mMaxMoneyCard + mBalance + mQuota) : 0)) { //超过银行卡单笔限额
            // Same extended limit as the text watcher.
            return ERROR_CARD_MONEY_MAX;
        } else if (mProductSelect.is_newcomer() && mBuyMoney > mMaxMoneyProduct) {
            return ERROR_MONEY_TOO_MAX;
        } else if (mBankCard == null) {
            return ERROR_CARD_NO;
        } else if (!ivPointAgreement.isSelected()) {
            return ERROR_ACCECPT_AGREEMENT;
        }
        return 0;
    }

    /**
     * Also invoked by the presenter. For "xm" products it goes to the verification dialog directly
     * while mHasPasSuccess is true, and otherwise first requests a gf code.
     */
    @Override
    public void processPay() {
        mIsOpenCGB = true;
        isNeedRefresh = true;
        if ("xm".equalsIgnoreCase(mProductSelect.getPartner())) {
            if (mHasPasSuccess) {
                automatePay();
            } else {
                mPresenter.getGFCode(mActivityId, mProductSelect.getProduct_id(), mBankCard.getTlc_bank_id(), mCouponInfo == null ? "0" : mCouponInfo.getRemote_id(), mCurrentMoneyStr);
            }
        } else {
            automatePay();
        }
    }

    /**
     * 展示风险提示对话框
     */
    private void showRiskWarningDialog(int messageRes, int contentGravity) {
        // Single-button informational dialog; the caller chooses the text and alignment.
        new NormalDialog(mContext)
                .content(getResources().getString(messageRes))
                .style(0)
                .isTitleShow(false)
                .contentGravity(contentGravity)
                .contentTextSize(15f)
                .contentTextColor(0xff424251)
                .btnNum(1)
                .btnText("知道了")
                .btnTextColor(Color.parseColor("#4A90E2"))
                .btnTextSize(18f).show();
    }

    @Override
    public void setBankLimit(String str) {
        tvPayBankLimitContent.setText(str);
        tvPayBankLimitContent.setVisibility(View.VISIBLE);
    }

    /**
     * Codes without a case, such as ERROR_TIME_NO, show no toast.
     */
    private void showBuyErrorToast(int status) {
        switch (status) {
            case ERROR_MONEY_TOO_MIN:
                PromptManager.showAppToast(this, mMinMoney + "元起，请修改出借金额");
                return;
            case ERROR_MONEY_TOO_MAX:
                PromptManager.showAppToast(this, "新手标上限" + Math.round(mMaxMoneyProduct) + "元，请修改出借金额");
                return;
            case ERROR_MONEY_EMPTY:
                PromptManager.showAppToast(this, "请先填写出借金额");
                return;
            case ERROR_CARD_NO:
                PromptManager.showAppToast(this, "请先选择付款银行");
                return;
            case ERROR_CARD_MONEY_MAX:
                PromptManager.showAppToast(this, "金额超过银行卡单笔限额，请修改金额或换卡");
                return;
            case ERROR_ACCECPT_AGREEMENT:
                PromptManager.showAppToast(this, "请同意服务协议");
                return;
        }
    }

    /**
     * Does nothing while the switch is off. Example: amount 10000, balance 3000, quota 20 gives a
     * top-up prompt for 6980. Amount 2000 with the same balance gives a deduction of 1980, which
     * is also stored in mDeduction.
     */
    private void changeBalancePrompt(float quota) {
        if (!tb_switch.isChecked()) {
            return;
        }
        //当需要出借的钱不为0时，使用余额
        if (mBuyMoney != 0) {
            String amount;
            String prompt;
            if (mBuyMoney > mBalance + quota) {
                amount = NumberFormatter.formatGroupedAmount((mBuyMoney - mBalance - quota), 2);
                prompt = String.format("您的余额不足，将使用该卡为您充值%s元到余额账户，并完成出借。", amount);
            } else {
                amount = NumberFormatter.formatGroupedAmount((mBuyMoney - quota), 2);
                mDeduction = mBuyMoney - quota;
                prompt = String.format("您的余额充足，将从余额账户中扣除%s元进行出借。", amount);
            }
            // The amount inside the prompt is highlighted.
            tv_pay_prompt.setText(HighlightUtils.highlight(prompt, amount, 0xfff5a623));
        } else {
            tv_pay_prompt.setText("若使用余额支付：余额充足时，不会从银行卡扣款；余额不足时，不足的部分会从银行卡扣除。");
        }
    }

    @Override
    public void onCouponNoSelected() {
        mQuota = 0;
        addRate = 0;
        // Must run before reSetCoupon, which nulls mCouponInfo that this check reads.
        checkCouponIsvolid();
        reSetCoupon();
        mExtraQuota = "0";
        mPresenter.calcEarnings(mProductSelect, mBuyMoney, "0");
        setAdditionYelid(false);
        initYelid();
        tvPay.setText("实付" + mCurrentMoneyStr + "元");
        changeBalancePrompt(0);
    }

    /**
     * Label goes back to the usable count and the selection is dropped.
     */
    private void reSetCoupon() {
        setCouponNum(usableCouponNum);
        isSelectCoupon = false;
        mCouponInfo = null;
    }

    /**
     * Acts only when a coupon is held but the product disallows coupons: an "RS" coupon has its
     * rate removed from earnings, while a cash coupon restores the undiscounted pay text.
     */
    private void checkCouponIsvolid() {
        if (mCouponInfo != null && !mProductSelect.isCan_use_coupon()) {
            try {
                // 加息券
                if (mCouponInfo.kind.name.equals("RS")) {
                    mExtraQuota = "0";
                    mPresenter.calcEarnings(mProductSelect, mBuyMoney, "0");
                    setAdditionYelid(false);
                } else {
                    tvPay.setText("实付" + mCurrentMoneyStr + "元");
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!isXMViewShowing) {
            showBackDialog();
        }
    }

    /**
     * Message depends on the channel id; the right button finishes the activity.
     */
    private void showBackDialog() {
        String content = "放弃本次小我优选的出借?";
        if (TextUtils.equals(mActivityId, TradeApi.CHANNEL_1000)) {
            content = "放弃本次52周挑战的参与？";
        } else if (TextUtils.equals(mActivityId, TradeApi.CHANNEL_1001)) {
            content = "放弃本次工资计划-12单的执行?";
        } else if (TextUtils.equals(mActivityId, TradeApi.CHANNEL_1005)) {
            content = "放弃本次工资计划-24单的执行?";
        } else if (TextUtils.equals(mActivityId, TradeApi.CHANNEL_1006)) {
            content = "放弃本次工资计划-36单的执行?";
        }
        final NormalDialog backDialog = new NormalDialog(this);
        backDialog.content(content)
                .isTitleShow(false)
                .style(1)
                .btnText("继续", "放弃")
                .btnTextColor(Color.parseColor("#4A90E2"), Color.parseColor("#A8A8B7"))
                .btnTextSize(15f, 15f).show();
        backDialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                finish();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isShowRiskDialog && isNeedRiskEvaluation) {
            mPresenter.getProductQuota(mProductSelect.getProduct_id(), mProductSelect.getPartner(), true);
        }
        if (isNeedRefresh) {
            mPresenter.getDetailData(mActivityId, mProductSelect.getPartner(), true);
        }
    }

    @Override
    public void setTradeCGBInfo(OrderBean mTradeCGBInfo) {
        isHasGFCode = true;
        this.mTradeByCGBInfo = mTradeCGBInfo;
        //判断是否强密码
        if ("11001".equals(mTradeCGBInfo.getGf_errno()) && !TextUtils.isEmpty(mTradeCGBInfo.getGf_pwd_url())) {
            RouteNavigator.openWebPage(mTradeCGBInfo.getGf_pwd_url());
            return;
        }
        //直接标的支付
        if (!TextUtils.isEmpty(mTradeCGBInfo.getOrder_id())) {
            automatePay();
            return;
        }
        //错误信息
        if (!TextUtils.isEmpty(mTradeCGBInfo.getGf_err_msg())) {
            showErrorMsg(mTradeCGBInfo.getGf_err_msg());
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
    }

    /**
     * A card whose partners exclude the product's partner is dropped. Otherwise the label shows
     * the bank name and the last four digits, so the card number must have at least four
     * characters.
     */
    private void setSelectCardInfo() {
        if (mBankCard != null) {
            if (!mBankCard.getPartners().contains(mProductSelect.getPartner())) {
                mBankCard = null;
            } else if (mBankCard.getPartners().contains(mProductSelect.getPartner())) {
                setBank(mBankCard.getBank().getName() + "(" + mBankCard.getCard_number().substring(mBankCard.getCard_number().length() - 4) + ")");
                setBankLimit(String.format(PayingDetailPresenter.singleLimitFormat, StringUtils.formatMoneyUnit(mBankCard.getOrder_limit())));
            }
        }
    }

    @Override
    public void automatePay() {
        mHasPasSuccess = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pay();
            }
        }, 100);
    }

    @Override
    public void setGfCode(OrderBean bean) {
        this.mTradeByCGBInfo = bean;
    }

    @Override
    public void showOpenCGBAccountDialog() {
        final NormalDialog openCGBAccountDialog = new NormalDialog(mContext);
        openCGBAccountDialog.content(getResources().getString(R.string.prompt_open_account_cgb))
                .style(1)
                .btnText("取消", "确认")
                .btnTextColor(Color.parseColor("#B7B7C4"), Color.parseColor("#0076FF"))
                .btnTextSize(15f, 15f).show();
        openCGBAccountDialog.setOnBtnClickListener(new DialogClickAdapter() {

            @Override
            public void onRightBtnClick() {
                mPresenter.openCGBAccount();
            }
        });
    }

    @Override
    public void setBalance(PayPageBean.Balance balanceBean) {
        isNeedRefresh = false;
        mBalance = Double.valueOf(balanceBean.getAvailable_amount());
        tv_balance_value.setText(balanceBean.getAvailable_amount());
        tv_transit_amount.setText(String.format("在途资金 %s", balanceBean.getTransit_amount()));
        double transit_amount = 0;
        try {
            transit_amount = Double.valueOf(balanceBean.getTransit_amount());
        } catch (Exception e) {
        }
        tv_transit_amount.setVisibility(transit_amount == 0 ? View.GONE : View.VISIBLE);
        changeBalancePrompt(mQuota);
    }

    @Override
    public void gotoCGBAuthorize() {
        RouteNavigator.openGcbAuthorize(mActivityId.equals(TradeApi.CHANNEL_1000) ? COUPON_FAQ_52 : mActivityId.equals(TradeApi.CHANNEL_1002) ? HAOHAOZAN_FAQ : COUPON_FAQ_12);
    }

    /**
     * 无银行卡时显示添加银行卡入口，否则显示银行卡信息
     */
    @Override
    public void isShowBankDefault(boolean isDefault) {
        // The default state shows only the add-card prompt, and the card state shows the content
        // and limit rows.
        if (isDefault) {
            ivBankLogo.setVisibility(View.VISIBLE);
            tvPayBank.setText("添加银行卡");
            tvPayBank.setTextColor(Color.parseColor("#9b9b9b"));
            tvPayBankContent.setVisibility(View.GONE);
            tvPayBankLimitContent.setVisibility(View.GONE);
        } else {
            ivBankLogo.setVisibility(View.GONE);
            tvPayBank.setText("");
            tvPayBank.setTextColor(Color.parseColor("#424251"));
            tvPayBankContent.setVisibility(View.VISIBLE);
            tvPayBankLimitContent.setVisibility(View.VISIBLE);
        }
    }

    @OnCheckedChanged(R.id.tb_switch)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            changeBalancePrompt(mQuota);
            tv_balance.setTextColor(0xff424251);
            tv_balance_value.setTextColor(0xff424251);
        } else {
            tv_balance.setTextColor(0xffa8a8b7);
            tv_balance_value.setTextColor(0xffa8a8b7);
            tv_pay_prompt.setText("不使用余额支付，将直接从该银行卡进行扣款，来完成出借。");
        }
    }

    @Override
    public void setCardList(List<BankCardBean> data) {
        mBankCardList = (ArrayList<BankCardBean>) data;
    }

    /**
     * Before the picker opens, every card's select and support flags are reset: select matches the
     * current card number and support matches the product's partner.
     */
    private void initCardList() {
        if (mBankCardList != null && mBankCardList.size() > 0) {
            for (BankCardBean cardBean : mBankCardList) {
                cardBean.setSelect(false);
                cardBean.setSupport(false);
                if (mBankCard != null && cardBean.getCard_number().equals(mBankCard.getCard_number()))
                    cardBean.setSelect(true);
                if (cardBean.getPartners().contains(mProductSelect.getPartner()))
                    cardBean.setSupport(true);
            }
        }
    }

    @Override
    public void onCouponSelected(GHCouponsInfo couponInfo) {
        try {
            mCouponInfo = couponInfo;
            if (couponInfo.kind.name.equals("RS")) { // 加息券
                mQuota = 0;
                mExtraQuota = couponInfo.getDeductQuota();
                mMinMoneyCoupon = Integer.valueOf(getNumbers(couponInfo.getCoupon_desc()));
                tvCoupon.setText(couponInfo.getDeductQuota() + "%");
                addRate = Float.valueOf(couponInfo.getDeductQuota());
                setAdditionYelid(true);
                mPresenter.calcEarnings(mProductSelect, mBuyMoney, couponInfo.getDeductQuota());
                tvPay.setText("实付" + mCurrentMoneyStr + "元");
                changeBalancePrompt(0);
            } else {
                addRate = 0;
                mExtraQuota = "0";
                setAdditionYelid((mExtraYeildProduct > 0));
                mMinMoneyCoupon = couponInfo.kind.regulation.usage_requirement_dict.fulfill_amount;
                tvCoupon.setText("￥" + couponInfo.getDeductQuota());
                mQuota = Float.valueOf(couponInfo.getDeductQuota());
                tvPay.setText("实付" + StringUtils.formatAmount(mBuyMoney - mQuota) + "元");
                mPresenter.calcEarnings(mProductSelect, mBuyMoney, "0");
                changeBalancePrompt(mQuota);
            }
            initYelid();
            isSelectCoupon = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String clacExtraYeild() {
        try {
            return StringUtils.formatAmount(mExtraYeildProduct + Float.valueOf(mExtraQuota));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the first run of digits, e.g. 5000 for text containing "5000", or "0" when there are
     * none.
     */
    public String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+"); // 正则表达式
        Matcher matcher = pattern.matcher(content); // 操作的字符串
        if (matcher.find()) {
            return matcher.group(0); // 返回一个非null的字符串
        }
        return "0";
    }

    @Override
    public void setRiskBean(ProductRiskBean mRiskBean) {
        this.mRiskBean = mRiskBean;
        isNeedRiskEvaluation = false;
    }

    @Override
    public void setCouponList(List<GHCouponsInfo> couponsInfoList) {
        mCouponList = couponsInfoList;
        mMinMoneyCoupon = getMinMoneyCoupon(couponsInfoList);
    }

    @Override
    public void setCouponNum(int usableCouponNum) {
        this.usableCouponNum = usableCouponNum;
        if (mProductSelect.isCan_use_coupon()) {
            if (usableCouponNum != 0) {
                tvCoupon.setText("有" + usableCouponNum + "张福利券");
            } else {
                tvCoupon.setText(null);
                tvCoupon.setHint(R.string.text_paying_no_coupon);
            }
        } else {
            tvCoupon.setText(null);
            tvCoupon.setHint("该服务不支持使用券");
        }
    }

    /**
     * Smallest fulfill_amount in the list, truncated to int. Example: 5000, 1000.5 and 3000 give
     * 1000.
     */
    private int getMinMoneyCoupon(List<GHCouponsInfo> couponsInfoList) {
        double mMinMoneyCoupon = couponsInfoList.get(0).kind.regulation.usage_requirement_dict.fulfill_amount;
        for (GHCouponsInfo infoList : couponsInfoList) {
            if (mMinMoneyCoupon >= infoList.kind.regulation.usage_requirement_dict.fulfill_amount) {
                mMinMoneyCoupon = infoList.kind.regulation.usage_requirement_dict.fulfill_amount;
            }
        }
        return (int) mMinMoneyCoupon;
    }

    @Override
    public void setExpectedEarnings(String expectedEarnings) {
        tvProfit.setText(expectedEarnings);
    }

    @Override
    public void setBank(String bankName) {
        tvPayBankContent.setText(bankName);
        tvPayBankContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCard(BankCardBean card) {
        mBankCard = card;
        mMaxMoneyCard = card.getOrder_limit();
        setSelectCardInfo();
        setPayBtnStatu();
    }

    /**
     * Over the extended limit, the text is replaced by the card limit; over the product max, by
     * the product max. Example: limit 50000, switch off, input 60000 becomes "50000". setText
     * re-enters the watcher, which updates mCurrentMoneyStr, so setSelection puts the cursor at
     * the end.
     */
    private void onMoneyChange_12() {
        double maxMoney = Math.max(mMaxMoneyCard, tb_switch.isChecked() ? (mMaxMoneyCard + mBalance + mQuota) : 0);
        if (mBuyMoney > maxMoney) {
            etMoney.setText(Math.round(mMaxMoneyCard)+ "");
            etMoney.setSelection(mCurrentMoneyStr.length());
            PromptManager.showAppToast(PayingDetailActivity.this, "银行卡单笔限额"+Math.round(mMaxMoneyCard)+"元，请修改金额或换卡");
        } else if (mBuyMoney > mMaxMoneyProduct) {
            etMoney.setText(Math.round(mMaxMoneyProduct) + "");
            etMoney.setSelection(mCurrentMoneyStr.length());
            if (mProductSelect.is_newcomer()) {
                PromptManager.showAppToast(PayingDetailActivity.this, "产品上限" + Math.round(mMaxMoneyProduct) + "，请修改出借金额");
            }
        }
        // Below the coupon minimum, the label falls back to the usable count.
        if (mBuyMoney < mMinMoneyCoupon) {
            setCouponInvalid(false);
        }
        // Earnings show 0.00 below the minimum.
        if (mBuyMoney < mMinMoney || mBuyMoney <= 0) {
            tvProfit.setText("0.00");
        }
    }

    /**
     * Same clamping as onMoneyChange_12, but it also toasts for non-newcomer products, and the
     * coupon label falls back when the product disallows coupons. The isMoneyChange argument is
     * not read.
     */
    private void onMoneyChange_52(boolean isMoneyChange) {
        //判断金额是否大于银行卡限额
        double maxMoney = Math.max(mMaxMoneyCard, tb_switch.isChecked() ? (mMaxMoneyCard + mBalance + mQuota) : 0);
        if (mBuyMoney > maxMoney) {
            etMoney.setText(Math.round(mMaxMoneyCard)+ "");
            etMoney.setSelection(mCurrentMoneyStr.length());
            PromptManager.showAppToast(PayingDetailActivity.this, "银行卡单笔限额"+Math.round(mMaxMoneyCard)+"元，请修改金额或换卡");
        } else if (mBuyMoney > mMaxMoneyProduct) {
            etMoney.setText(Math.round(mMaxMoneyProduct) + "");
            etMoney.setSelection(mCurrentMoneyStr.length());
            if (mProductSelect.is_newcomer()) {
                PromptManager.showAppToast(PayingDetailActivity.this, "新手标上限" + Math.round(mMaxMoneyProduct) + "元，请修改出借金额");
            } else {
                PromptManager.showAppToast(PayingDetailActivity.this, "产品上限" + Math.round(mMaxMoneyProduct) + "，请修改出借金额");
            }
        }
        //如果输入的钱小于优惠券可用的金额，则显示可用券数量
        if (mBuyMoney < mMinMoneyCoupon || !mProductSelect.isCan_use_coupon()) {
            setCouponInvalid(false);
        }
        //如果没填金额或没够起投金额，收益显示0.00
        if (mBuyMoney < mMinMoney || mBuyMoney <= 0) {
            tvProfit.setText("0.00");
        }
    }

    /**
     * The button is active only when checkPayPremise passes, and then shows the amount minus any
     * selected cash coupon. Example: 10000 with a 50 coupon shows 9950. The finally block sets the
     * text even if parsing the coupon value fails, using a deduction of 0.
     */
    private void setPayBtnStatu() {
        mErrorStatus = checkPayPremise();
        if (mErrorStatus == 0) {
            tvPay.setSelected(true);
            float deductQuota = 0;
            try {
                if (isSelectCoupon && mCouponInfo != null && !mCouponInfo.kind.name.equals("RS")) {
                    deductQuota = Float.valueOf(mCouponInfo.getDeductQuota());
                }
            } catch (Exception e) {
            } finally {
                tvPay.setText("实付" + StringUtils.formatAmount(mBuyMoney - deductQuota) + "元");
            }
        } else {
            tvPay.setSelected(false);
            tvPay.setText("立即出借");
        }
    }

    @OnClick(R.id.textView)
    public void onViewClicked() {
        RouteNavigator.openProductDetail(mActivityId, isShowXMView, mPageBean, true, isShowRiskDialog, "服务介绍");
    }

}
