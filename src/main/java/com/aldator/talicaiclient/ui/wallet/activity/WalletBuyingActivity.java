/*
 * Runs the wallet top-up screen. Every edit of the amount field is parsed and passed to the
 * presenter, which pushes back the confirm-time text, the bank card and limit, or a corrected
 * amount. A remote load requests the bank cards for the product codes together with the pre-buy
 * details. Tapping pay needs a non-empty amount and then hands off to the presenter, which can
 * call processPay to open a verification-code dialog. Leaving through the back key or the
 * title-bar back button first asks for confirmation.
 */
package com.aldator.talicaiclient.ui.wallet.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.presenter.wallet.WalletBuyingContract;
import com.aldator.talicaiclient.ui.accounts.fragment.BankCardDialogFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundTradeVerifyCodeFragment;
import com.aldator.talicaiclient.widget.DecimalEditText;

import presenter.wallet.WalletBuyingPresenter;
import app.util2.LinkRouter;
import app.dialog.DialogClickAdapter;

import java.util.ArrayList;

/**
 * 现金宝购买
 */
@Route(path = "/wallet/buying")
public class WalletBuyingActivity extends BaseActivity<WalletBuyingPresenter> implements WalletBuyingContract.View {
    @BindView(R.id.et_money)
    public DecimalEditText etMoney;
    @BindView(R.id.tv_confirm_time)
    public TextView tvConfirmTime;
    @BindView(R.id.tv_pay_bank_content)
    public TextView tvPayBankContent;
    @BindView(R.id.tv_pay_bank_limit_content)
    public TextView tvPayBankLimitContent;
    @BindView(R.id.tv_pay)
    public TextView tvPay;

    private BankCardDialogFragment mBankCardDialogFragment;
    /**
     * Product codes used both to fetch bank cards and by the bank-card dialog; it holds the single
     * code m_wallet.
     */
    private ArrayList<String> product_codes;
    /**
     * Last text of the amount field; null before the first edit, which the pay check treats the
     * same as empty.
     */
    private String mCurrentMoneyStr;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_wallet_buying;
    }

    @Override
    public void initParamsAndView() {
        tvPay.setSelected(true);
        product_codes =  new ArrayList<>();
        product_codes.add("m_wallet");
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    mCurrentMoneyStr = editable.toString();
                    // Empty input sends 0 so the presenter clears amount-based values. Text that
                    // is not a number, such as a lone ".", makes parseDouble throw; the catch
                    // drops it, and the presenter is not called for that edit.
                    if (TextUtils.isEmpty(mCurrentMoneyStr)) {
                        mPresenter.buyMoneyChange(0);
                    } else {
                        mPresenter.buyMoneyChange(Double.parseDouble(mCurrentMoneyStr));
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("现金宝充值")
                .setRightButtonEnabled(View.GONE)
                .setLeftImageButtonVisibility(View.VISIBLE);
    }


    @Override
    public void loadDataFromRemote(boolean isFromPolling) {
        //获取银行卡数据
        mPresenter.getBankCards(product_codes);
        //获取购买详情
        mPresenter.getBuyPreInfo();
    }

    private void showBackDialog(){
        BaseAlertDialog alertDialog = new NormalDialog(this)
                .content("您正在充值现金宝，确认放弃本次充值？")
                .isTitleShow(false)
                .style(1)
                .btnText("确定", "取消")
                .btnTextColor(Color.parseColor("#4A90E2"), Color.parseColor("#A8A8B7"))
                .btnTextSize(15f, 15f);
        alertDialog.show();
        // Only the left button, labelled confirm, is handled here and finishes the activity; the
        // other button only closes the dialog.
        alertDialog.setOnBtnClickListener(new DialogClickAdapter(){
            @Override
            public void onLeftBtnClick() {
               finish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // The system back key does not call super, so the only way out is through the confirmation
        // dialog.
        showBackDialog();
    }

    @Override
    public void onLeftButtonClicked(View leftButton) {
        showBackDialog();
    }

    @OnClick({R.id.tv_agreement, R.id.tv_pay,R.id.tv_fund_detail,R.id.rl_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_card://选择银行卡
                mPresenter.selectBankCard();
                break;
            case R.id.tv_pay://支付
                // isEmpty covers both null, when the user has never typed, and an empty field.
                if(TextUtils.isEmpty(mCurrentMoneyStr)){
                    showErrorMsg("您还未填写需要充值的金额");
                    return;
                }
                mPresenter.clickPay();
                break;
            case R.id.tv_agreement://协议
                LinkRouter.openUri(mPresenter.getAgreementLink(), WalletBuyingActivity.this);
                break;
            case R.id.tv_fund_detail:
                finish();
                break;
        }
    }

    @Override
    public void setBuyMoney(String money) {
        // setText fires the text watcher, so this amount also goes back to the presenter through
        // buyMoneyChange.
        etMoney.setText( money);
        // Puts the cursor after the new text so further typing appends to it.
        etMoney.setSelection(money.length());
    }

    @Override
    public void setConfirmTime(SpannableStringBuilder html) {
        tvConfirmTime.setText(html);
    }

    @Override
    public void setBankCardInfo(String bankCardName, String bankCardLimit) {
        tvPayBankContent.setText(bankCardName);
        tvPayBankLimitContent.setText(bankCardLimit);
    }

    @Override
    public void showBankCardView(double payMoney, ArrayList<FundBankCardBean> bankCards) {
        // The fragment is created once; later calls reuse it and only update the amount, so the
        // card list given on the first call stays in use.
        if (mBankCardDialogFragment == null)
            mBankCardDialogFragment = BankCardDialogFragment.newInstance(payMoney, bankCards,product_codes, 1);
        mBankCardDialogFragment.setPay_money(payMoney);
        showDialogFragment(mBankCardDialogFragment);
    }

    @Override
    public void processPay(String orderId, String payNumber, String tradeId) {
        final SimpleDialogFragment simpleDialogFragment = FundTradeVerifyCodeFragment.newInstance(payNumber, tradeId,
                6);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Any verify-code dialog still attached under this tag is removed in the same transaction,
        // so a repeated payment shows only one.
        Fragment dialogFragment = getSupportFragmentManager().findFragmentByTag("WalletBuyingVerifyCodeFragment");
        if (dialogFragment != null) {
            fragmentTransaction.remove(dialogFragment);
        }
        // show commits the transaction that carries both the removal and the new dialog.
        simpleDialogFragment.show(fragmentTransaction, "WalletBuyingVerifyCodeFragment");
    }


}
