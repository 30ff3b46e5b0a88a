/*
 * Lets the user change the phone number reserved for a bank card. initParamsAndView shows the card
 * number, bank name and current phone from the bank_card_info extra, and the confirm button sends
 * the edited number to the presenter. The presenter replies through setData with a URL that
 * LinkRouter opens; changeData does nothing on this screen.
 */
package com.aldator.talicaiclient.ui.accounts.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.BankCardBean;
import com.aldator.talicaiclient.presenter.accounts.BankcardManagerContract;
import com.aldator.view.ClearEditText;

import app.accounts.presenter.BankcardManagerPresenter;
import app.util2.LinkRouter;

import java.util.List;

@Route(path = "/trade/unbind/phone")
public class UnbindPhoneNumberActivity extends BaseActivity<BankcardManagerPresenter> implements BankcardManagerContract.View {

    @BindView(R.id.tv_bank_number)
    public TextView mTvBankNumber;
    @BindView(R.id.tv_bank_name)
    public TextView mTvBankName;
    @BindView(R.id.et_phone_number)
    public ClearEditText mEtPhoneNumber;

    /**
     * mTlc_bank_id and mMobile_phone come from the bank card extra and stay null when the extra is
     * missing.
     */
    private String mTlc_bank_id;
    private String mCode;
    private String mMobile_phone;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_unbind_phone_number;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        BankCardBean bankCardInfo = (BankCardBean) getIntent().getSerializableExtra("bank_card_info");
        // Without the extra, the method returns early and leaves the fields null and the views as
        // laid out.
        if (bankCardInfo == null) return;
        mMobile_phone = bankCardInfo.getMobile_phone();
        mTlc_bank_id = bankCardInfo.getTlc_bank_id();

        String cardNumber = bankCardInfo.getCard_number();
        if (!TextUtils.isEmpty(cardNumber)) {
            // Inserts a space after every four digits unless they end the string: 1234567890123456
            // becomes 1234 5678 9012 3456, and 1234567890123456789 becomes 1234 5678 9012 3456
            // 789.
            cardNumber = cardNumber.replaceAll("\\d{4}(?!$)", "$0 ");
        }
        mTvBankNumber.setText(cardNumber);
        mTvBankName.setText(bankCardInfo.getBank().getName());
        mEtPhoneNumber.setText(mMobile_phone);

    }

    @Override
    public void initTitleBar(@NonNull TitleBar bar) {
        bar.setTitleText("修改预留手机号").setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);

        changeStyleToWhite();
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void setData(String url, String message, boolean landline) {
        LinkRouter.openLink(mContext, url);
    }

    @Override
    public void changeData(List<BankCardBean> bankCardBean) {

    }

    @OnClick({R.id.btn_confirm, R.id.tv_faq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Sends operation type 2 with the phone number as currently edited, not the
                // original one, plus the stored bank id and code.
                mPresenter.unbindOperation(2, mEtPhoneNumber.getText().toString(), mTlc_bank_id, mCode);
                break;
            case R.id.tv_faq:
                LinkRouter.openLink(mContext, "https://www.moneyapp.example/mobile/wallet/faq/stock.html");
                break;
        }
    }
}
