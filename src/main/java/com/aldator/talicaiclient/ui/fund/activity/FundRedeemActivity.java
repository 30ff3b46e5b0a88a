/*
 * Runs the redemption of one fund: the user picks a payout card, enters a share amount and
 * submits. The presenter holds the chosen card, the share data and the trade logic; the activity
 * relays input to it and displays what it sends back. The fund from the "fundBean" extra supplies
 * the title and a one-element product_codes list, which is used to fetch holdings and is given to
 * the bank card dialog. A TextWatcher on the amount field blocks input until a card is chosen,
 * trims leading zeros and extra decimals, and reports each value through redeemSharesChange.
 * processRedeem, part of the view contract, opens the verify-code dialog with the trade data it
 * receives.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.presenter.fund.FundRedeemContract;
import com.aldator.talicaiclient.ui.accounts.fragment.BankCardDialogFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundTradeVerifyCodeFragment;
import com.aldator.utils.PromptManager;

import app.fund.presenter.FundRedeemPresenter;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 基金赎回
 */
@Route(path = "/fund/trade/redeem")
public class FundRedeemActivity extends BaseActivity<FundRedeemPresenter> implements FundRedeemContract.View {

    @BindView(R.id.tv_fund_detail)
    public TextView tvFundDetail;
    @BindView(R.id.tv_pay_bank)
    public TextView tvPayBank;
    @BindView(R.id.tv_pay_bank_content)
    public TextView tvPayBankContent;
    @BindView(R.id.iv_card_arrow)
    public ImageView ivCardArrow;
    @BindView(R.id.tv_fee)
    public TextView tvFee;
    @BindView(R.id.et_num)
    public EditText etNum;
    @BindView(R.id.tv_trade)
    public TextView tvTrade;
    @BindView(R.id.tv_fund_name)
    public TextView tvFundName;
    /**
     * This is set only when a fund was passed in.
     */
    public String fundCode;//基金代码
    private FundBean fund;
    /**
     * The list holds the fund's code, or stays empty when no fund was passed.
     */
    private ArrayList<String> product_codes;//用于获取基金的份额
    /**
     * 当前的份额
     */
    private String mCurrentShareStr;
    /**
     * The dialog is built once and reused, so only its pay money changes on later shows.
     */
    private BankCardDialogFragment mBankCardDialogFragment;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund_redeem;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        Serializable fundBean = getIntent().getSerializableExtra("fundBean");
        // The cast yields null when the extra is missing, and the presenter still receives that
        // null.
        fund = (FundBean) fundBean;

        product_codes = new ArrayList<>();
        if (fund != null) {
            product_codes.add(fund.getCode());
        }
        mPresenter.setFundInfo(fund);
        if (fund != null) {
            tvFundName.setText("正在赎回 " + fund.getNickname() + " (" + fund.getCode() + ") ");
            fundCode = fund.getCode();
        }
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mCurrentShareStr = s.toString();
                // Typing before a card is chosen shows a toast and clears the field; setText("")
                // re-enters this watcher with empty text, which passes this check and reports 0 to
                // the presenter.
                if (!TextUtils.isEmpty(mCurrentShareStr)) {
                    if (mPresenter.getBandcard() == null) {
                        showToastInfo("请先选择赎回款方式");
                        etNum.setText("");
                        return;
                    }
                }

                // Two characters starting with "0", other than "0.", collapse to "0": "05" becomes
                // "0". The nested watcher pass sets mCurrentShareStr to "0" and reports 0, so the
                // selection uses length 1.
                if (mCurrentShareStr.startsWith("0")
                        && mCurrentShareStr.length() == 2
                        && !mCurrentShareStr.equals("0.")) {
                    etNum.setText("0");
                    etNum.setSelection(mCurrentShareStr.length());
                } else {
                    // Only one character is removed per pass. For "1.234", the index is 1, there
                    // are 3 decimals, and delete(4,5) gives "1.23". The delete re-enters the
                    // watcher, which repeats until two decimals remain and updates
                    // mCurrentShareStr before this pass resumes.
                    int index = mCurrentShareStr.indexOf(".");
                    if (index > 0) {
                        if (mCurrentShareStr.length() - index - 1 > 2) {
                            s.delete(index + 3, index + 4);
                        }
                    } else if (index == 0) {
                        etNum.setText("");
                    }
                    if (TextUtils.isEmpty(mCurrentShareStr)) {
                        mPresenter.redeemSharesChange(0);
                    } else {
                        mPresenter.redeemSharesChange(Float.parseFloat(mCurrentShareStr));
                    }
                }

            }
        });
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void loadDataFromRemote(boolean completelyHideLoadingIndicator) {
        mPresenter.getFundShares(product_codes);
        mPresenter.getBuyPreInfo();
    }

    @Override
    public void initTitleBar(@NonNull TitleBar mTitleBar) {
        mTitleBar.setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE)
                .setTitleText("基金赎回");
    }

    /**
     * All six ids reach this method through the click listeners in the view binding.
     */
    @OnClick({R.id.tv_fund_detail, R.id.tv_agreement, R.id.rl_card, R.id.tv_trade, R.id.tv_fee_all, R.id.rootView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fund_detail://关闭页面
                finish();
                break;
            case R.id.tv_agreement://点击协议
                LinkRouter.openLink(this, mPresenter.getAgreementLink());
                break;
            case R.id.rl_card://选择赎回方式
                mPresenter.clickBankCard();
                break;
            case R.id.tv_fee_all://全部赎回
                mPresenter.clickAllShares();
                break;
            case R.id.tv_trade://赎回基金
                // An empty or never-edited amount stops here with a toast, before the presenter is
                // called.
                if (TextUtils.isEmpty(mCurrentShareStr)) {
                    showToastInfo("请输入赎回份额");
                    return;
                }
                mPresenter.clickRedeem();
                DisplayUtils.hideKeyboard(this);
                break;
            case R.id.rootView:
                //点击屏幕隐藏键盘
                DisplayUtils.hideKeyboard(this);
                break;

        }
    }

    @Override
    public void setTotalShares(String totalShares) {
        tvFee.setText(totalShares);
    }

    @Override
    public void setBuyShares(String buyShares) {
        // setText fires the amount watcher, so the presenter hears this value through
        // redeemSharesChange, or the field is cleared when no card is chosen.
        etNum.setText(buyShares);
        etNum.setSelection(buyShares.length());
    }

    @Override
    public void showBankCardView(double maxBuyMoney, List<FundBankCardBean> cards) {
        // The cards and codes from the first call stay in the dialog; later calls update only the
        // pay money.
        if (mBankCardDialogFragment == null)
            mBankCardDialogFragment = BankCardDialogFragment.newInstance(maxBuyMoney, cards, product_codes, 4);
        mBankCardDialogFragment.setPay_money(maxBuyMoney);
        showDialogFragment(mBankCardDialogFragment);
    }

    @Override
    public void processRedeem(String account, String amountJson, String card_id, String tradeJson, int count) {
        SimpleDialogFragment browsingFragment = FundTradeVerifyCodeFragment.newInstance(account, amountJson, card_id, tradeJson, count, 2);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Any earlier dialog with this tag is removed in the same transaction, so only one verify
        // dialog is shown.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("FundRedeemVerifyCodeFragment");
        if (prev != null) {
            transaction.remove(prev);
        }
        browsingFragment.show(transaction, "FundRedeemVerifyCodeFragment");
    }

    @Override
    public void setBuyButton(boolean able) {
        // Only the selected state changes, and taps on the trade button still reach onViewClicked.
        tvTrade.setSelected(able);
    }

    @Override
    public void setBankCardInfo(String card) {
        tvPayBankContent.setText(card);
    }

    /**
     * 设置银行卡箭头的显示，并重置回款方式与份额的提示
     *
     * @param hasBankCard 为 true 时隐藏箭头
     */
    @Override
    public void setBankArrow(boolean hasBankCard) {
        ivCardArrow.setVisibility(hasBankCard ? View.GONE : View.VISIBLE);
        tvPayBankContent.setHint("选择回款方式");
        tvFee.setText("0.0份");
        setRedeemHint("最少赎回0份");
    }

    @Override
    public void setRedeemHint(String hint) {
        etNum.setHint(hint);
    }

    @Override
    public void showToastInfo(String msg) {
        PromptManager.showAppToast(this, msg);
    }
}
