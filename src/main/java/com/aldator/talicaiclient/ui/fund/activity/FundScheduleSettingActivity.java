/*
 * Drives the screen for creating or editing a recurring fund purchase plan. A FundBean extra
 * starts a new plan, and a FundSchemaBean extra switches on edit mode and pre-fills the amount and
 * interval. The typed amount, chosen interval and bank card all go to the presenter, which answers
 * through the view methods here to update the rate, pay button, card text and next-date tip.
 * Tapping pay calls the presenter's clickPay. processPay either closes an unchanged edit or opens
 * the verification-code dialog.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.FundSchemaBean;
import com.aldator.talicaiclient.presenter.fund.FundScheduleSettingContract;
import com.aldator.talicaiclient.ui.accounts.fragment.BankCardDialogFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundTradeVerifyCodeFragment;
import com.aldator.talicaiclient.ui.fund.fragment.SelectGapDialogFragment;
import com.aldator.talicaiclient.widget.DecimalEditText;

import app.dialog.DialogClickAdapter;
import app.fund.presenter.FundSchedulePresenter2;
import app.util2.DisplayUtils;

import java.util.ArrayList;

@Route(path = "/fund/schedule_set")
public class FundScheduleSettingActivity extends BaseActivity<FundSchedulePresenter2> implements FundScheduleSettingContract.View {

    @BindView(R.id.tv_fund_name)
    public TextView tvFundName;
    @BindView(R.id.tv_fund_detail)
    public TextView tvFundDetail;
    @BindView(R.id.et_money)
    public DecimalEditText etMoney;

    @BindView(R.id.tv_gap_content)
    public TextView tvGapContent;

    @BindView(R.id.tv_pay_bank)
    public TextView tvPayBank;
    @BindView(R.id.tv_pay_bank_content)
    public TextView tvPayBankContent;
    @BindView(R.id.tv_pay_bank_limit_content)
    public TextView tvPayBankLimitContent;
    @BindView(R.id.iv_card_arrow)
    public ImageView ivCardArrow;
    @BindView(R.id.rl_card)
    public RelativeLayout rlCard;

    @BindView(R.id.tv_fee_title)
    public TextView tvFeeTitle;
    @BindView(R.id.tv_fee)
    public TextView tvFee;
    @BindView(R.id.tv_fee_real)
    public TextView tvFeeReal;
    @BindView(R.id.tv_fee_desc)
    public TextView tvFeeDesc;
    @BindView(R.id.rl_fee)
    public RelativeLayout rlFee;

    @BindView(R.id.tv_confirm_time)
    public TextView tvConfirmTime;
    @BindView(R.id.tv_agreement)
    public TextView tvAgreement;

    @BindView(R.id.tv_pay)
    public TextView tvPay;
    @BindView(R.id.tv_error_info)
    public TextView tvErrorInfo;

    /**
     * Holds the one fund code from whichever extra is present, or stays empty when neither is. It
     * is passed to the bank-card requests and the card dialog.
     */
    private ArrayList<String> product_codes;
    private BankCardDialogFragment mBankCardDialogFragment;
    /**
     * Raw text of the amount field. In edit mode it is seeded from the plan amount, and the pay
     * click refuses to continue while it is empty.
     */
    private String mCurrentMoneyStr;
    private TextView mCurrentClickView;
    /**
     * True whenever a schemaBean extra arrived, even if a fundBean came too.
     */
    private boolean isEditPlan;
    private FundSchemaBean schemaBean;

    @Override
    public void closeLoading() {
        // Loading stays visible until the presenter reports that its requests are done.
        // loadDataFromRemote starts up to three of them, and the first to finish must not hide the
        // loader.
        if (mPresenter.isRequestOver()) {
            super.closeLoading();
        }
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        FundBean bean = (FundBean) getIntent().getSerializableExtra("fundBean");
        schemaBean = (FundSchemaBean) getIntent().getSerializableExtra("schemaBean");
        isEditPlan = schemaBean != null;
        product_codes = new ArrayList<>();
        // If both extras are present the fundBean branch wins, but isEditPlan is still true
        // because it depends only on schemaBean.
        if (bean != null) {
            product_codes.add(bean.getCode());
            mPresenter.setFundInfo(bean);
            etMoney.setHint(bean.getPurchase_limit().min + "元起投");
            tvFundName.setText("现在定投 " + bean.getNickname() + " (" + bean.getCode() + ") ");
        } else if (schemaBean != null) {
            product_codes.add(schemaBean.getFund_code());
            tvFundName.setText("现在定投 " + schemaBean.getProduct_name() + " (" + schemaBean.getFund_code() + ") ");
            tvGapContent.setText(schemaBean.getGapText());
            mPresenter.setFundSchemaInfo(schemaBean);
            setGapInfo(schemaBean.getGapText());
            // Builds the string from the plan amount, for example 500.0 becomes "500.0". That
            // string is parsed back so the presenter starts with the same value the pay check
            // sees.
            mCurrentMoneyStr = "" + schemaBean.getAmount();
            etMoney.setHint(schemaBean.getAip_start_amount() + "元起投");
            mPresenter.setBuyMoney(Double.parseDouble(mCurrentMoneyStr));
        }
        // The selected state is what setBuyButton toggles to show the pay button as enabled.
        tvPay.setSelected(true);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field sends 0.0. Text that fails to parse, such as a lone ".", throws
                // inside the try and is ignored. mCurrentMoneyStr is already updated by then, but
                // the presenter keeps its previous amount.
                try {
                    mCurrentMoneyStr = s.toString();
                    if (TextUtils.isEmpty(mCurrentMoneyStr)) {
                        mPresenter.buyMoneyChange(0.0);
                    } else {
                        mPresenter.buyMoneyChange(Double.parseDouble(mCurrentMoneyStr));
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE)
                .setTitleText("基金定投");
    }


    @Override
    public boolean isEdit() {
        return isEditPlan;
    }

    @Override
    public void setWalletErrorInfo(String errorInfo) {
        // Empty text slides the banner up by its own height over 120 ms. Any other text slides it
        // down by the same height and shows the message.
        if (TextUtils.isEmpty(errorInfo)) {
            tvErrorInfo.animate().translationY(-tvErrorInfo.getHeight()).setDuration(120).start();
        } else {
            tvErrorInfo.animate().translationY(tvErrorInfo.getHeight()).setDuration(120).start();
            tvErrorInfo.setText(errorInfo);
        }
    }

    @Override
    public void loadDataFromRemote(boolean reload) {
        if (isEditPlan) {
            //用传入的定投计划请求后台初始化信息
            mPresenter.getFundInfo(schemaBean);
            //用定投计划的银行卡初始化支付方式
            mPresenter.initBankCards(product_codes, schemaBean.getBank_card(), schemaBean.getIs_wallet() + 1);
        } else {
            // 支付方式:初始化的时候传入product_codes
            mPresenter.getBankCards(product_codes);
        }
        // The next-date tip is requested in both modes.
        mPresenter.getNextTime();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund_schedule_set;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void onBackPressed() {
        showBackDialog();
    }

    @Override
    public void onLeftButtonClicked(View leftButton) {
        showBackDialog();
    }

    /**
     * Only the left button ("确定") has a handler here, and it finishes the activity and drops the
     * settings.
     */
    private void showBackDialog() {
        final BaseAlertDialog<NormalDialog> dialog = new NormalDialog(this);
        dialog.content("定投计划设置中，返回将放弃本次定投的设置")
                .isTitleShow(false)
                .style(1)
                .btnText("确定", "取消")
                .btnTextColor(Color.parseColor("#4A90E2"), Color.parseColor("#A8A8B7"))
                .btnTextSize(15, 15)
                .show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
    }

    /**
     * 支付方式弹层
     */
    @Override
    public void showBankCardView(double payMoney, ArrayList<FundBankCardBean> bankCards) {
        // The dialog is built once with the first card list and product codes. Later calls reuse
        // it and update only the pay amount.
        if (mBankCardDialogFragment == null) {
            mBankCardDialogFragment = BankCardDialogFragment.newInstance(payMoney, bankCards, product_codes, 2);
        }
        mBankCardDialogFragment.setPay_money(payMoney);
        showDialogFragment(mBankCardDialogFragment);
    }

    /**
     * 更新支付方式前段显示
     */
    @Override
    public void setBankCardInfo(String bankName, String bankLimitContent) {
        tvPayBankContent.setText(bankName);
        tvPayBankLimitContent.setText(bankLimitContent);
    }

    @Override
    public void setCardHint(String hint) {
        tvPayBankContent.setHint(hint);
    }

    /**
     * 弹出定投间隔选择
     */
    @Override
    public void showGapSelectDialog(String text, int periodType) {
        // A new dialog is created on every call, and the keyboard is hidden so it does not cover
        // the picker.
        SimpleDialogFragment dialogFragment = SelectGapDialogFragment.newInstance(text, periodType);
        showDialogFragment(dialogFragment);
        DisplayUtils.hideKeyboard(this);
    }

    /**
     * 设置申购间隔
     */
    @Override
    public void setGapInfo(String defaultGap) {
        tvGapContent.setText(defaultGap);
    }

    /**
     * 设置费率
     */
    @Override
    public void setRate(String rateText, String discount_rate, String oldRateText) {
        // A non-empty oldRateText shows the discounted rate and "(8折)"-style text for a value of
        // "8", and strikes through the base rate. An empty one removes the strike-through and
        // hides both extra views. tvFeeDesc is set either way.
        tvFee.setText(rateText);
        tvFeeReal.setText(discount_rate);
        tvFeeDesc.setText("(" + oldRateText + "折)");
        if (!TextUtils.isEmpty(oldRateText)) {
            tvFeeReal.setVisibility(View.VISIBLE);
            tvFeeDesc.setVisibility(View.VISIBLE);
            tvFee.setPaintFlags(tvFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvFee.setPaintFlags(tvFee.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            tvFeeReal.setVisibility(View.GONE);
            tvFeeDesc.setVisibility(View.GONE);
        }
    }

    /**
     * 设置申购按钮状态
     */
    @Override
    public void setBuyButton(boolean isEnable) {
        tvPay.setSelected(isEnable);
    }

    /**
     * 设置购买金额
     */
    @Override
    public void setBuyMoney(String buyMoney) {
        // Setting the text runs the TextWatcher again, so the presenter's buyMoneyChange also
        // fires. The cursor is then moved to the end of the new text.
        etMoney.setText(buyMoney);
        etMoney.setSelection(buyMoney.length());

    }

    @Override
    public void setNextTime(SpannableStringBuilder tips) {
        tvConfirmTime.setText(tips);
    }

    @OnClick({R.id.tv_fund_detail, R.id.rl_money, R.id.rl_card, R.id.rl_gap, R.id.tv_pay, R.id.rootView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fund_detail:
                // In edit mode this opens the fund detail route by code. For a new plan it just
                // finishes and returns to the screen that opened it.
                if(isEditPlan){
                    ARouter.getInstance().build("/fund/detail").withString("id", schemaBean.getFund_code()).navigation();
                }else {
                    finish();
                }
                break;
            case R.id.rl_card:
                mPresenter.selectBankCard();
                DisplayUtils.hideKeyboard(this);
                break;
            case R.id.rl_gap:
                mPresenter.selectGap();
                break;
            case R.id.tv_pay:
                // Only an empty field is caught here. Range and limit checks are left to clickPay.
                // rl_money has no case, so its click falls through with no action.
                if (TextUtils.isEmpty(mCurrentMoneyStr)) {
                    showErrorMsg("请输入定投金额");
                    return;
                }
                mPresenter.clickPay();
                break;
            case R.id.rootView:
                DisplayUtils.hideKeyboard(this);
                break;
        }
    }

    @Override
    public void processPay(String fundCode, String tradeAccount, String bankCard, String bankCardNo, String bankCardAmount, String feeRate, int isWallet, String frequency, int scheduleDate) {
        // An edit with the same wallet flag, amount, frequency and schedule day as the stored plan
        // closes without a new request. The amount check is exact double equality, so "500" and
        // 500.0 match.
        if (isEditPlan && schemaBean.getIs_wallet() == isWallet && schemaBean.getAmount() == Double.parseDouble(bankCardAmount)
                && frequency.equals(schemaBean.getFrequency()) && scheduleDate == (schemaBean.getSchedule_day())) {
            finish();
            return;
        }
        FundSchemaBean schemaBean = this.schemaBean;
        // A new plan sends "0" as the plan id. The last argument 8 is passed through unchanged.
        SimpleDialogFragment dialogFragment = FundTradeVerifyCodeFragment.newInstance(schemaBean == null ? "0" : schemaBean.getAip_id(), tradeAccount, bankCard, bankCardNo, bankCardAmount, feeRate, isWallet, frequency, scheduleDate, 8);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Any dialog already shown under this tag is removed in the same transaction before the
        // new one is shown, so only one stays on screen.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("FundScheduleVerifyCodeFragment");
        if (fragment != null) {
            ft.remove(fragment);
        }
        dialogFragment.show(ft, "FundScheduleVerifyCodeFragment");
    }
}
