/*
 * Default security-code dialog callback for wallet payments: it holds the pay request, the product
 * and the dialog view, and turns HTTP failures into toasts. getCode, pushCode, success and cancle
 * do nothing here. Callers set the three fields through the setters before the dialog needs them,
 * because getExpectedReturn and closeDialog read them.
 */
package com.lanbelio.guihua.other;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.base.modules.http.GHError;
import com.lanbelio.guihua.base.modules.toast.GHToast;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.fragment.BaseCodeDialogFragment;
import com.lanbelio.guihua.fragmentiview.BaseCodeIView;
import com.lanbelio.guihua.utils.GHSDKStringUtils;
import com.lanbelio.guihua.webservice.apibean.CallBackFailure;
import com.lanbelio.guihua.webservice.apibean.WalletProductBean;

import java.util.ArrayList;
import java.util.Map;

//子类只需重写pushCode和成功后执行的操作方法即可
public class PaySxbDialogBaseCallBack implements BaseCodeDialogFragment.BaseCodeDialogFragmentCallBack {
    /**
     * Request fields for a wallet payment, all kept as strings; amount is parsed as a double where
     * a number is needed.
     */
    public static class SxbPayBean {
        public String amount;
        public String bankcard_id;
        public String vendor;
        public String product_id;
        public String pocket_deduction_amount;
        public String coupon_id;
    }

    protected SxbPayBean sxbPayBean;
    protected WalletProductBean walletProductBean;
    protected BaseCodeIView mySecurityCodeIView;

    public void setSxbPayBean(SxbPayBean sxbPayBean) {
        this.sxbPayBean = sxbPayBean;
    }

    public void setWalletProductBean(WalletProductBean walletProductBean) {
        this.walletProductBean = walletProductBean;
    }

    public void setBaseCodeIView(BaseCodeIView baseCodeIView) {
        this.mySecurityCodeIView = baseCodeIView;
    }


    @Override
    public void getCode() {

    }

    @Override
    public boolean pushCode(String tag) {
        return false;
    }

    @Override
    public void success() {

    }

    @Override
    public void cancle() {

    }


    @Override
    public void httpError(GHError pbError, BaseCodeIView baseCodeIView) {
        // A body that cannot be parsed shows a generic error toast and nothing else, since
        // callBackFailure stays null.
        CallBackFailure callBackFailure = null;
        try {
            callBackFailure = pbError.getBodyAs(CallBackFailure.class);
        } catch (RuntimeException e) {
            GHToast.show(GHHelper.getInstance().getString(R.string.gh_date_error));
        }
        if (callBackFailure != null) {
            if (!callBackFailure.success) {
                // Every errno except 6205 closes the code dialog; with 6205 the dialog stays open,
                // and its messages are still shown.
                if (6205 != callBackFailure.errno) {
                    if (baseCodeIView != null) {
                        baseCodeIView.myFragmentDismiss(false);
                    }
                }
                // Each message list becomes one toast: ["a", "b"] is joined to "a\nb\n", and
                // cutting the trailing newline gives "a\nb".
                for (Map.Entry<String, ArrayList<String>> entry : callBackFailure.messages.entrySet()) {
                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                        String text = "";
                        for (String s : entry.getValue()) {
                            text += s + "\n";
                        }
                        if (text.length() > 0) {
                            GHToast.show(text.substring(0, text.length() - 1));
                        }
                    }
                }
            }
        }
    }

    public void closeDialog() {
        if (mySecurityCodeIView != null) {
            mySecurityCodeIView.myFragmentDismiss(false);
        }
    }

    /**
     * The toast is shown only when a dialog view is set.
     */
    public void closeDialog(String toast) {
        if (mySecurityCodeIView != null) {
            GHToast.show(toast);
            mySecurityCodeIView.myFragmentDismiss(false);
        }
    }

    /**
     * Daily return on the amount, minus 0.001, before formatting. For annual_rate 3.65 and amount
     * "10000": 3.65 * 10000 / 365 / 100 = 1.0, and minus 0.001 gives 0.999. Both setters must have
     * been called, and amount must parse as a double.
     */
    public String getExpectedReturn() {
        return GHSDKStringUtils.DecimalNumberParse("" +
                (walletProductBean.annual_rate * Double.parseDouble(sxbPayBean.amount) / 365 / 100 - 0.001), 2, 4);
    }

}
