/*
 * A verification-code dialog for binding a bank card, built on VerifyCodeDialogFragment and using
 * its views and presenter. Card info, ID card number and user name arrive through newInstance
 * arguments and are read in onCreate. loadDataFromRemote and the resend button both request a code
 * through getVerifyCode. setRepSerial stores the request serial that confirm later sends to
 * bindBankCard together with the entered code. success shows the result, posts ChangePageType(2)
 * on RxBus and closes the dialog.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.aldator.domain.temporary.OrderBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.event.ChangePageType;

import app.util2.DisplayUtils;
import app.events.RxBus;

public class BindBankCardVCDialogFragment extends VerifyCodeDialogFragment {
    /**
     * mReq_serial stays null until setRepSerial is called, and confirm sends whatever value it
     * holds at that moment.
     */
    private String mReq_serial, mId_card, mUser_name;
    private FundBankCardBean mFundBankCardBean;
    private long clickTime = 0;//让确认按钮点击时间间隔不要小于1s,避免多次提交订单,


    public static BindBankCardVCDialogFragment newInstance(FundBankCardBean fundBankCardBean, String id_card, String user_name) {
        BindBankCardVCDialogFragment payVerifyCodeDialog = new BindBankCardVCDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bank_card_info", fundBankCardBean);
        bundle.putString("id_card", id_card);
        bundle.putString("user_name", user_name);
        payVerifyCodeDialog.setArguments(bundle);
        return payVerifyCodeDialog;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void loadDataFromRemote(boolean isLoadMore) {
        getVerifyCode();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back presses and outside touches will not close the dialog, so only the cancel button or
        // success dismisses it.
        setCancelable(false);
        mScevSecurityCode.postDelayed(new Runnable() {//延迟10毫秒再模拟点击事件
            @Override
            public void run() {
                mScevSecurityCode.performClick();//自动打开键盘
            }
        }, 10);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFundBankCardBean = (FundBankCardBean) bundle.getSerializable("bank_card_info");
            mId_card = bundle.getString("id_card");
            mUser_name = bundle.getString("user_name");
        }
    }

    @Override
    @OnClick({R.id.tv_resend, R.id.tv_cancle, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_resend:
                getVerifyCode();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_comfirm:
                // The keyboard is hidden on every confirm tap, including taps the interval check
                // then ignores.
                DisplayUtils.hideKeyboard(getContext());
                long time = System.currentTimeMillis();
                // Only accepted taps update clickTime. With taps at 5000 ms and 5600 ms, the
                // second gap is 600 ms and the tap is ignored. A tap at 6001 ms passes, because
                // 6001 - 5000 > 1000.
                if (time - clickTime > 1000) {
                    clickTime = time;
                    // Without card info nothing is sent, but the accepted tap still resets the
                    // interval.
                    if (mFundBankCardBean != null)
                        mPresenter.bindBankCard(mId_card, mUser_name, mReq_serial, mScevSecurityCode.getPassWord(), mFundBankCardBean);
                }
                break;
        }
    }

    /**
     * Shared by the first load and the resend button. With no card info no request is made.
     */
    private void getVerifyCode() {
        if (mFundBankCardBean != null)
            mPresenter.getVervifyCode(mFundBankCardBean, mId_card, mUser_name);
    }


    @Override
    public void setRepSerial(String rep_serial) {
        this.mReq_serial = rep_serial;
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even when the host's state has already been
     * saved.
     */
    @Override
    public void success(OrderBean orderBean) {
        mIvSuccess.setVisibility(View.VISIBLE);
        mTvLodingContent.setText("绑定成功");
        RxBus.getInstance().post(new ChangePageType(2));
        dismissAllowingStateLoss();
    }

}
