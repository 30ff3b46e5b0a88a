/*
 * Modal dialog that shows the details of a reinvestment (base rate, added rate, period in days,
 * amount) from a ReinvestInfo passed in the arguments, and reports the user's confirmation through
 * a ConfirmCancelCallBack. The callback is held in a field, not in the Bundle, and confirm checks
 * it for null before calling it.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldator.domain.temporary.ReinvestInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleDialogFragment;

import app.util2.NumberFormatter;

public class ConfirmReinvestFragment extends SimpleDialogFragment {

    public static final String CONTENTTAG = "content";
    @BindView(R.id.tv_rate)
    public TextView tvRate;
    @BindView(R.id.tv_rate_add)
    public TextView tvRateAdd;
    @BindView(R.id.tv_period)
    public TextView tvPeriod;
    @BindView(R.id.tv_amount)
    public TextView tvAmount;
    public ConfirmCancelCallBack confirmCancelCallBack;

    public static ConfirmReinvestFragment newInstance(ReinvestInfo reinvestInfo, ConfirmCancelCallBack confirmCancelCallBack) {
        ConfirmReinvestFragment confirmReinvestFragment = new ConfirmReinvestFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONTENTTAG,reinvestInfo);
        confirmReinvestFragment.setArguments(bundle);
        confirmReinvestFragment.setComfirmCancelCallBack(confirmCancelCallBack);
        return confirmReinvestFragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_confirm_reinvest_dialog;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {
        ReinvestInfo reinvestInfo = (ReinvestInfo) getArguments().getSerializable(CONTENTTAG);
        // The base rate is shown as is; the suffix view holds just the percent sign unless the
        // added rate is above zero, in which case it reads "% + " followed by the added rate and
        // another percent sign.
        tvRate.setText(reinvestInfo.getBase_rate() + "");
        tvRateAdd.setText("%");
        if (reinvestInfo.getAdd_rate() > 0)
        tvRateAdd.setText("% + " + reinvestInfo.getAdd_rate() + "%");
        tvPeriod.setText(reinvestInfo.getPeriod()+"天");
        tvAmount.setText(NumberFormatter.formatMoney(reinvestInfo.getAmount())+"元");
        // Not cancelable, so back presses and outside touches do not close it; only the two
        // buttons dismiss.
        setCancelable(false);
    }

    @OnClick({R.id.tv_cancle, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                // Cancel only dismisses, without calling the callback.
                dismiss();
                break;
            case R.id.tv_confirm:
                if (confirmCancelCallBack!=null)confirmCancelCallBack.comfirm();
                dismiss();
                break;
        }
    }

    public void setComfirmCancelCallBack(ConfirmCancelCallBack confirmCancelCallBack) {
        this.confirmCancelCallBack = confirmCancelCallBack;
    }

    public interface ConfirmCancelCallBack{
        void cancle();
        void comfirm();
    }
}
