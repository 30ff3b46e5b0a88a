/*
 * Lets the user enter an amount to buy a fund and pay with a chosen bank card. FundBuyingPresenter
 * holds the fund and the logic. The activity forwards input to it: amount changes, card selection
 * and pay taps. The presenter calls back through the FundBuyingContract.View methods to fill in
 * fees, confirm time, card info and error text, and to set how the pay button looks.
 * initParamsAndView takes the fund from the fundBean extra, records its code and hands it to the
 * presenter. loadDataFromRemote requests bank cards for that code, and paying ends in a
 * verification-code dialog built from values the presenter supplies.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.aldator.talicaiclient.presenter.fund.FundBuyingContract;
import com.aldator.talicaiclient.ui.accounts.fragment.BankCardDialogFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundTradeVerifyCodeFragment;
import com.aldator.utils.PromptManager;
import com.aldator.view.OneUseDialog;

import app.fund.presenter.FundBuyingPresenter;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;

import java.util.ArrayList;

@Route(path = "/fund/trade/buying")
public class FundBuyingActivity extends BaseActivity<FundBuyingPresenter> implements
    FundBuyingContract.View {

  @BindView(R.id.et_money)
  public EditText etMoney;
  @BindView(R.id.rl_money)
  public RelativeLayout rlMoney;
  @BindView(R.id.tv_pay_bank)
  public TextView tvPayBank;
  @BindView(R.id.tv_pay_bank_content)
  public TextView tvPayBankContent;
  @BindView(R.id.tv_money_title)
  public TextView tvMoneyTitle;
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
  @BindView(R.id.tv_pay)
  public TextView tvPay;
  @BindView(R.id.tv_fund_name)
  public TextView tvFundName;
  @BindView(R.id.tv_confirm_time)
  public TextView tvConfirmTime;
  @BindView(R.id.tv_error_info)
  public TextView tvErrorInfo;
  /**
   * Holds the single code of the fund being bought. It is sent to the presenter for bank cards and
   * to the card dialog.
   */
  private ArrayList<String> product_codes;
  /**
   * Raw text of the amount field as last seen by the watcher; tv_pay only checks that it is
   * non-empty.
   */
  private String mCurrentMoneyStr;

  /**
   * Created on the first showBankCardView call and reused afterwards.
   */
  private BankCardDialogFragment mBankCardDialogFragment;

  @Override
  public void initInject() {
    getActivityComponent().inject(this);
  }

  @Override
  public void loadDataFromLocale() {

  }

  @Override
  public void loadDataFromRemote(boolean needLoading) {
    mPresenter.getBankCards(product_codes);
    mPresenter.getBuyPreInfo();
  }

  @Override
  public int getLayoutResID() {
    return R.layout.activity_fund_buying;
  }

  @Override
  public void initParamsAndView() {


    FundBean mFundBean = (FundBean) getIntent().getSerializableExtra("fundBean");
    // Without a fund the screen stays unfilled: no codes, no hint and no amount watcher.
    if (mFundBean == null) {
      return;
    }
    product_codes = new ArrayList<>();
    product_codes.add(mFundBean.getCode());
    mPresenter.setFundInfo(mFundBean);
    // The hint shows the minimum purchase; for example, a min of 100 gives "100元起投".
    etMoney.setHint(mFundBean.getPurchase_limit().min + "元起投");
    // The pay button starts in its selected state, the same state setBuyButton uses to mean
    // clickable.
    tvPay.setSelected(true);

    tvFundName.setText("正在申购 " + mFundBean.getNickname() + " (" + mFundBean.getCode() + ") ");

    etMoney.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        try {
          mCurrentMoneyStr = s.toString();
          // Reject a leading zero followed by another digit
          if (mCurrentMoneyStr.startsWith("0")
              && mCurrentMoneyStr.length() == 2
              && !mCurrentMoneyStr.equals("0.")) {
            // For "05" the text is reset to "0"; setText runs this watcher again with "0", which
            // passes through to the presenter.
            etMoney.setText("0");
            etMoney.setSelection(mCurrentMoneyStr.length());
            return;
          }
          // Keep at most two decimal places; a leading point clears the input
          int pointIndex = mCurrentMoneyStr.indexOf(".");
          if (pointIndex > 0) {
            if (mCurrentMoneyStr.length() - pointIndex - 1 > 2) {
              // Only one character is removed per change. "12.345" has pointIndex 2 and three
              // decimals, so delete(5, 6) leaves "12.34", and that edit re-enters this watcher.
              s.delete(pointIndex + 3, pointIndex + 4);
            }
          } else if (pointIndex == 0) {
            // For ".5" the field is cleared. The nested watcher call sets mCurrentMoneyStr to
            // empty, so this call also reports 0.0.
            etMoney.setText("");
          }
          // An empty field counts as an amount of 0.0.
          if (TextUtils.isEmpty(mCurrentMoneyStr)) {
            mPresenter.buyMoneyChange(0.0);
          } else {
            // If parsing throws, the catch below skips this call, so no amount is reported for
            // that edit.
            mPresenter.buyMoneyChange(Double.parseDouble(mCurrentMoneyStr));
          }
        } catch (Exception e) {
          // no op
        }
      }
    });
    initGuideDialog();
  }

  /**
   * Builds a one-use guide dialog whose iv_finish button dismisses it.
   */
  private void initGuideDialog() {
    OneUseDialog guideDialog = new OneUseDialog(this, R.layout.dialog_fund_buy_guide, null);
    guideDialog.setOnDialogClickListener(R.id.iv_finish, 0, new OneUseDialog.OnDialogListener() {
      @Override
      public void onDialogFinish() {
        guideDialog.dismiss();
      }

      @Override
      public void onDialogEventClick() {

      }
    });
  }

  @Override
  public void initTitleBar(@NonNull TitleBar titleBar) {
    titleBar.setLeftImageButtonVisibility(View.VISIBLE).setTitleText("基金申购").setRightButtonEnabled(View.GONE);
  }

  @OnClick({R.id.rl_card, R.id.tv_agreement, R.id.tv_pay, R.id.rootView, R.id.tv_fund_detail})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_card:
        mPresenter.selectBankCard();
        // falls through to hide the keyboard
      case R.id.rootView:
        DisplayUtils.hideKeyboard(this);
        break;
      case R.id.tv_agreement:
        LinkRouter.openUri(mPresenter.getAgreementLink(), this);
        break;
      case R.id.tv_pay:
        // Only an empty amount is caught here; everything else is left to the presenter's
        // clickPay.
        if (TextUtils.isEmpty(mCurrentMoneyStr)) {
          showToastInfo("请输入申购金额");
          return;
        }
        mPresenter.clickPay();
        break;
      case R.id.tv_fund_detail:
        // The fund-detail link just closes this screen, returning to the one below it.
        finish();
        break;
    }
  }

  @Override
  public void showBankCardView(double pay_money, ArrayList<FundBankCardBean> list) {
    // The dialog keeps the card list and codes from its first creation; later calls only update
    // the amount before showing it again.
    if (mBankCardDialogFragment == null) {
      mBankCardDialogFragment = BankCardDialogFragment.newInstance(pay_money, list, product_codes, 2);
    }
    mBankCardDialogFragment.setPay_money(pay_money);
    showDialogFragment(mBankCardDialogFragment);
  }

  @Override
  public void setConfirmTime(SpannableStringBuilder spannableString) {
    tvConfirmTime.setText(spannableString);
  }

  @Override
  public void setWalletErrorInfo(String info) {
    if (TextUtils.isEmpty(info)) {
      // An empty message slides the banner up by its own height over 120 ms, and the old text
      // stays while it hides. A non-empty message slides it down by the same distance and sets the
      // text.
      tvErrorInfo.animate().translationY(-tvErrorInfo.getHeight()).setDuration(120).start();
    } else {
      tvErrorInfo.animate().translationY(tvErrorInfo.getHeight()).setDuration(120).start();
      tvErrorInfo.setText(info);
    }
  }

  @Override
  public void setRate(String rowa, String buy_amount, String discount) {
    tvFee.setText(rowa);
    tvFeeReal.setText(buy_amount);
    // The discount label is set even when discount is empty, but the branch below then hides it.
    tvFeeDesc.setText("(" + discount + "折)");
    if (!TextUtils.isEmpty(discount)) {
      tvFeeReal.setVisibility(View.VISIBLE);
      tvFeeDesc.setVisibility(View.VISIBLE);
      // With a discount, the original fee rowa is struck through and the discounted amount and
      // rate are shown beside it. Without one, the strike is cleared so an earlier discount leaves
      // no mark.
      tvFee.setPaintFlags(tvFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    } else {
      tvFeeReal.setVisibility(View.GONE);
      tvFeeDesc.setVisibility(View.GONE);
      tvFee.setPaintFlags(tvFee.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }
  }

  @Override
  public void setCardHint(String s) {
    tvPayBankContent.setHint(s);
  }

  @Override
  public void setBuyMoney(String s) {
    etMoney.setText(s);
    // The cursor goes to the end of the new amount; the amount watcher also runs on this text.
    etMoney.setSelection(s.length());
  }

  @Override
  public void setBankCardInfo(String name, String des) {
    tvPayBankContent.setText(name);
    tvPayBankLimitContent.setText(des);
  }

  @Override
  public void setBuyButton(boolean canClick) {
    // The selected state stands for payable; the click handler does not read it.
    tvPay.setSelected(canClick);
  }

  @Override
  public void processPay(String fund_code, String trade_type, String trade_amount, String src,
                         String bank_no, int watcherFlag) {
    SimpleDialogFragment verifyCodeFragment = FundTradeVerifyCodeFragment.newInstance
        (fund_code, trade_type, trade_amount, src, bank_no, watcherFlag, 1);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // A previous dialog with the same tag is removed in the same transaction, so only one
    // verification dialog is on screen.
    Fragment prev = getSupportFragmentManager().findFragmentByTag("FundBuyingVerifyCodeFragment");
    if (prev != null) {
      transaction.remove(prev);
    }
    verifyCodeFragment.show(transaction, "FundBuyingVerifyCodeFragment");
  }

  @Override
  public void showLoading() {
    super.showLoading();
  }

  @Override
  public void showToastInfo(String msg) {
    PromptManager.showAppToast(this, msg);
  }
}
