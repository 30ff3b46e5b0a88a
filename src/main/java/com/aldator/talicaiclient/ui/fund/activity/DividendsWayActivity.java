/*
 * Screen where the user picks between dividend reinvestment and cash payout for one fund. The
 * current type and the fund id come from intent extras. Radio clicks only record the choice in
 * cur_selected_dividend_type. Confirm either closes the screen or, when the choice differs from
 * the original, sends the change through the fund API. On success it returns the new type with
 * result code 3.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.utils.PromptManager;

import app.base.ErrorHandlingObserver;
import app.util.RxTransformers;
import app.network.http.HttpHelperImpl;

import javax.inject.Inject;

@Route(path = "/dividends/way")
public class DividendsWayActivity extends SimpleActivity {

    @BindView(R.id.rb_bonus_reinvestment)
    public RadioButton mRbBonusReinvestment;
    @BindView(R.id.rb_cash_bonus)
    public RadioButton mRbCashBonus;
    @BindView(R.id.btn_confirm)
    public Button mBtnConfirm;
    /**
     * The choice made on this screen; it starts equal to dividend_type and is sent only if it
     * differs on confirm.
     */
    public String cur_selected_dividend_type;
    /**
     * The type passed in by the caller, used to detect whether the user changed anything.
     */
    public String dividend_type;
    /**
     * Sent to the API under the key fund_code.
     */
    public String fund_id;
    @Inject
    public HttpHelperImpl mRetrofitHelper;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_dividends_way;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean forceFresh) {

    }

    @Override
    public void initParamsAndView() {
        dividend_type = getIntent().getStringExtra("dividend_type");
        fund_id = getIntent().getStringExtra("fund_id");
        cur_selected_dividend_type = dividend_type;
        // Any value other than "CASH" (ignoring case), including null, checks the reinvest radio.
        // In that case cur_selected_dividend_type is not set to "REINVEST".
        if ("CASH".equalsIgnoreCase(cur_selected_dividend_type)) {
            mRbCashBonus.setChecked(true);
        } else {
            mRbBonusReinvestment.setChecked(true);
        }
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("选择分红方式")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE);
    }

    @OnClick({R.id.rb_bonus_reinvestment, R.id.rb_cash_bonus, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_bonus_reinvestment:
                cur_selected_dividend_type = "REINVEST";
                break;
            case R.id.rb_cash_bonus:
                cur_selected_dividend_type = "CASH";
                break;
            case R.id.btn_confirm:
                // Confirm makes no request when nothing was chosen (no extra and no radio click),
                // or when the choice equals the original ignoring case. The screen closes with no
                // result set.
                if (cur_selected_dividend_type == null
                        || cur_selected_dividend_type.equalsIgnoreCase(dividend_type)) {
                    finish();
                } else {
                    // 不同 调接口修改分红方式
                    changeDividendType(fund_id, cur_selected_dividend_type);
                }
                break;
        }
    }

    /**
     * 切换分红方式
     */
    private void changeDividendType(String fund_code, String dividend_type) {
        PromptManager.showLoadingDialog(this, false);
        // The request carries two fields: the fund code and the new dividend type.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("fund_code", fund_code);
        params.put("dividend_type", dividend_type);
        addSubscribe(mRetrofitHelper.getFundApiService().changeDividendType(params)
                .compose(RxTransformers.<FundBean>unwrapWithDefault(FundBean.class))
                .subscribeWith(new ErrorHandlingObserver<FundBean>(null) {
                    @Override
                    public void onNext(FundBean bean) {
                        // The loading dialog is dismissed on both the success path and the error
                        // path.
                        PromptManager.cancelLoadingDialog();
                        PromptManager.showAppToast(getApplicationContext(), "分红方式变更将会在下一个交易日生效 期间不能再次修改");
                        // Reuses the launching intent and overwrites its "dividend_type" extra, so
                        // the caller reads the new type together with result code 3.
                        Intent intent = getIntent();
                        intent.putExtra("dividend_type", cur_selected_dividend_type);
                        setResult(3, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        PromptManager.cancelLoadingDialog();
                        // On failure the screen stays open with the choice kept, so confirm can be
                        // pressed again.
                        PromptManager.showAppToast(getApplicationContext(), "修改失败");
                    }
                }));
    }
}
