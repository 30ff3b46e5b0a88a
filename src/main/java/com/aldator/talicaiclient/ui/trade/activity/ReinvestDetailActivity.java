/*
 * Shows a read-only summary of one reinvestment: initParamsAndView takes the ReinvestInfo stored
 * under the "reinvest_info" intent extra, and setInvestData writes its title, amount, rate,
 * expected interest, period and start date into the bound text views.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.temporary.ReinvestInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.trade.ReinvestDetailContract;

import app.util.DateUtils2;
import presenter.trade.ReinvestDetailPresenter;

@Route(path = "/reinvest/detail")
public class ReinvestDetailActivity extends BaseActivity<ReinvestDetailPresenter> implements ReinvestDetailContract.V {

    @BindView(R.id.tv_product_name)
    public TextView tvProductName;
    @BindView(R.id.tv_amount)
    public TextView tvAmount;
    @BindView(R.id.tv_rate)
    public TextView tvRate;
    @BindView(R.id.tv_expect)
    public TextView tvExpect;
    @BindView(R.id.tv_period)
    public TextView tvPeriod;
    @BindView(R.id.tv_time)
    public TextView tvTime;

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_reinvest_detail;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("续投详情")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE);
    }

    @Override
    public void initParamsAndView() {
        ReinvestInfo info = (ReinvestInfo) getIntent().getSerializableExtra("reinvest_info");
        setInvestData(info);
    }

    /**
     * A null info leaves every view unchanged; a missing extra gives null, so it ends the same
     * way.
     */
    public void setInvestData(ReinvestInfo info) {
        if (info != null) {
            tvProductName.setText(info.getProduct_title());
            float addRate = info.getAdd_rate();
            // The extra rate is appended only when it is positive. With base 8.0 and add 0.5 the
            // label reads "8.0%+0.5%", and with add 0 it reads "8.0%". Float concatenation prints
            // Java's float text, such as 0.5 rather than 0.50.
            String rateStr = addRate > 0 ? "+" + addRate + "%" : "";
            // The amount and the expected interest get a fixed yuan suffix, and the period a fixed
            // days suffix.
            tvAmount.setText(info.getAmount() + "元");
            tvRate.setText(info.getBase_rate() + "%" + rateStr);
            tvExpect.setText(info.getExpect_interest() + "元");
            tvPeriod.setText(info.getPeriod() + "天");
            // The start time is handed to the formatter as a timestamp and shown in yyyy-MM-dd
            // form.
            String time = DateUtils2.formatTimestamp("yyyy-MM-dd", info.getStart_time());
            tvTime.setText(time);
        }
    }
}
