/*
 * Drives the wallet withdrawal form for the single product code "m_wallet". Text typed into etNum
 * goes to the presenter, but only after a bank card has been chosen. The presenter calls back
 * through the View methods to fill in the amount, the total, the card text and the button state,
 * and it opens the card picker or the verification code dialog. product_codes is filled in
 * initParamsAndView and later read by loadDataFromRemote and by the card dialog, so that setup has
 * to come first.
 */
package com.aldator.talicaiclient.ui.wallet.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.aldator.talicaiclient.presenter.wallet.WalletRedeemContract;
import com.aldator.talicaiclient.ui.accounts.fragment.BankCardDialogFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundTradeVerifyCodeFragment;
import com.aldator.talicaiclient.widget.DecimalEditText;

import presenter.wallet.WalletRedeemPresenter;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/wallet/redeem")
public class WalletRedeemActivity extends BaseActivity<WalletRedeemPresenter> implements WalletRedeemContract.View {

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
    public DecimalEditText etNum;
    @BindView(R.id.tv_trade)
    public TextView tvTrade;
    @BindView(R.id.tv_fund_name)
    public TextView tvFundName;

    /**
     * The card dialog is built once and reused; later calls to showBankCardView only update its
     * amount.
     */
    private BankCardDialogFragment mBankCardDialogFragment;

    private ArrayList<String> product_codes;
    /**
     * Holds the last text of etNum. It stays null until the first edit, and the submit check
     * treats null and "" alike as no amount.
     */
    private String mCurrentShareStr;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_wallet_redeem;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("现金宝提现")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE);
    }

    @Override
    public void initParamsAndView() {
        // The trade button starts out selected, and setBuyButton toggles the same selected state
        // later.
        tvTrade.setSelected(true);
        product_codes = new ArrayList<>();
        product_codes.add("m_wallet");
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
                // Typing before a card is chosen shows an error and clears the field. That
                // setText("") runs this watcher again with empty text, which skips this branch and
                // reports 0 to the presenter.
                if (!TextUtils.isEmpty(mCurrentShareStr) && mPresenter.getBandcard() == null) {
                    showErrorMsg("请先选择回款银行");
                    etNum.setText("");
                    return;
                }
                if (TextUtils.isEmpty(mCurrentShareStr)) {
                    mPresenter.redeemSharesChange(0);
                } else {
                    // The text is parsed as a float, so for example "12.5" is passed on as 12.5f.
                    mPresenter.redeemSharesChange(Float.parseFloat(mCurrentShareStr));
                }
            }
        });
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // Both requests are started together, and the presenter's callbacks may arrive in either
        // order.
        mPresenter.getFundShares(product_codes);
        mPresenter.getBuyPreInfo();

    }

    @Override
    public void setRedeemHint(String hint) {
        etNum.setHint(hint);
    }

    /**
     * A single handler serves all six click targets, which are told apart by view id.
     */
    @OnClick({R.id.tv_fund_detail, R.id.rl_card, R.id.tv_trade, R.id.tv_agreement, R.id.rootView, R.id.tv_fee_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fund_detail:
                finish();
                break;
            case R.id.tv_agreement:
                LinkRouter.openUri(mPresenter.getAgreementLink(), this);
                break;
            case R.id.rl_card:
                mPresenter.clickBankCard();
                break;
            case R.id.tv_fee_all:
                mPresenter.clickAllShares();
                break;
            case R.id.tv_trade:
                // Submitting with no amount shows an error and breaks out, so the keyboard stays
                // open for the user to type.
                if (!TextUtils.isEmpty(mCurrentShareStr)) {
                    mPresenter.clickRedeem();
                } else {
                    showErrorMsg("您还未填写需要提现的金额");
                    break;
                }
                // falls through: the keyboard is hidden after submitting
            case R.id.rootView:
                DisplayUtils.hideKeyboard(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void showBankCardView(double redeemShare, List<FundBankCardBean> bandcards) {
        if (mBankCardDialogFragment == null) {
            // The cards and product codes are captured only on the first call. Later calls reuse
            // the same dialog and only update the amount through setPay_money.
            mBankCardDialogFragment = BankCardDialogFragment.newInstance(redeemShare, bandcards,product_codes,3);
        }
        mBankCardDialogFragment.setPay_money(redeemShare);
        showDialogFragment(mBankCardDialogFragment);
    }

    @Override
    public void setBuyButton(boolean enable) {
        tvTrade.setSelected(enable);
    }

    @Override
    public void processRedeem(String trading_id, String payword) {
        SimpleDialogFragment dialogFragment = FundTradeVerifyCodeFragment.newInstance(trading_id, payword, 7);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Any earlier verification dialog with the same tag is removed in the same transaction, so
        // at most one of them is shown at a time.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("WalletRedeemVerifyCodeFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        dialogFragment.show(ft, "WalletRedeemVerifyCodeFragment");
    }

    @Override
    public void setBuyShares(String shares) {
        etNum.setText(shares);
        // Moves the cursor to the end of the text the presenter filled in, for example to position
        // 6 for "100.00".
        etNum.setSelection(shares.length());
    }

    @Override
    public void setBankArrow(boolean hasCard) {
        // The arrow is hidden when hasCard is true and shown otherwise. The hints of the card row,
        // the total and the amount field are reset on every call.
        ivCardArrow.setVisibility(hasCard ? View.GONE : View.VISIBLE);
        tvPayBankContent.setHint("选择回款银行");
        tvFee.setHint("0.00   元");
        setRedeemHint("0.00   元");
    }

    @Override
    public void setTotalShares(String shares) {
        tvFee.setText(shares);
    }

    @Override
    public void setBankCardInfo(String cardInfo) {
        tvPayBankContent.setText(cardInfo);
    }


}
