/*
 * Shows a lending-authorization screen. Setup fills a start-date label with today, a max-date
 * label with the date ten years ahead and a fixed amount label, and keeps that ten-year date for
 * submission. Taps on the date and amount rows ask the presenter to open pickers, whose results
 * come back through setDateValue and setMoneyValue. The next button hands the stored date to the
 * presenter's authorization call, and the presenter answers with gotoCGBAuthorizePage to open a
 * web page. A String on the RxBus starting with the close prefix finishes this screen.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.CGBAuthorizeBean;
import com.aldator.talicaiclient.presenter.trade.CGBAuthorizeContract;
import com.aldator.talicaiclient.ui.trade.fragment.CGBAuthorizeFragment;

import presenter.trade.CGBAuthorizePresenter;
import app.util.DateUtils2;
import app.util2.LinkRouter;

import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;

@Route(path = "/trade/gcb_authorize")
public class CGBAuthorizeActivity extends BaseActivity<CGBAuthorizePresenter> implements CGBAuthorizeContract.View {

    @BindView(R.id.tv_max_date)
    public TextView tvMaxDate;
    @BindView(R.id.tv_start_time)
    public TextView tvStartDate;
    @BindView(R.id.tv_max_money)
    public TextView tvMaxMoney;

    /**
     * Link from the launching intent's "url" extra, opened by the title bar's right button; it is
     * null when the extra is absent.
     */
    private String mUrl;
    /**
     * Date ten years after setup time, passed to the presenter on submit; setDateValue changes
     * only the label, not this value.
     */
    private Date mTen;

    @Override
    public void gotoCGBAuthorizePage(String url) {
        // Null or empty URLs are ignored, so no blank web page is opened.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ARouter.getInstance()
                .build("/base/webpage")
                .withString("baseUrl", url)
                .navigation();
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_gcb_authorize;
    }

    @Override
    public void initParamsAndView() {
        mUrl = getIntent().getStringExtra("url");
        Calendar calendar = Calendar.getInstance();
        tvStartDate.setText(DateUtils2.formatDate("yyyy年MM月dd日至", calendar.getTime()));
        // Calendar.add with YEAR raises the year by ten and keeps the month and day, so the stored
        // date and the max-date label below agree.
        calendar.add(Calendar.YEAR,10);
        mTen = calendar.getTime();
        tvMaxDate.setText(DateUtils2.formatDate("yyyy年MM月dd日", calendar.getTime()));
        tvMaxMoney.setText("1亿");
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setLeftImageButtonVisibility(View.VISIBLE)
                .setTitleText("出借服务协议");
    }

    @Override
    public void onRightButtonClicked(View v) {
        LinkRouter.openUri(mUrl, this);
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) {
                // Only events with this prefix close the page; every other String posted on the
                // bus is ignored here.
                if (s.startsWith("gh://web/close")) {
                    finishPage();
                }
            }
        });
    }

    @OnClick({R.id.ll_date, R.id.ll_amount, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                mPresenter.showDateDialog();
                break;
            case R.id.ll_amount:
                mPresenter.showMoneyDialog();
                break;
            case R.id.tv_next:
                mPresenter.authorization(mTen);
                break;
            default:

                break;
        }
    }

    @Override
    public void showWheelDialog(CGBAuthorizeBean mInfo) {
        showDialogFragment(CGBAuthorizeFragment.newInstance(mInfo));
    }

    @Override
    public void setMoneyValue(String value) {
        tvMaxMoney.setText(value);
    }

    @Override
    public void setDateValue(String value) {
        tvMaxDate.setText(value);
    }

}
