package com.torvora.app.recognize;

import com.yunmai.cc.bank.card.vo.BankCardInfo;

/**
 * The bank-card side of the Yunmai recognition: the callback that BankRecCameraActivity hands its
 * result to.
 */
public class YMBusinessHelper {

    public interface OnBankCallBack {
        void onSuccess(BankCardInfo info);
    }
}
