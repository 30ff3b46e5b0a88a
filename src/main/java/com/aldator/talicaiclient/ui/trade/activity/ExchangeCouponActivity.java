/*
 * Lets the user enter a redemption code and exchange it for coupons. The presenter performs the
 * exchange and reports back through the View contract. The presenter also receives the field's
 * text changes, and a local watcher caps input at 16 characters. The exchange button calls
 * mPresenter.exchange. On success, exchangeSuccess fills the result list, replaces the input panel
 * with the result panel and posts a refresh event. The go-on button reverses that swap and clears
 * the code. setErrorText and setBtnState let the presenter update the error line and the button's
 * selected state.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.trade.ExchangeCouponContract;
import com.aldator.talicaiclient.ui.trade.adapter.CouponCenterAdapter;

import presenter.trade.ExchangeCouponPresenter;
import app.util.KeyboardAdjuster;
import app.util2.LinkRouter;

import java.util.List;
import app.events.RxBus;

@Route(path = "/coupon/exchange")
public class ExchangeCouponActivity extends BaseActivity<ExchangeCouponPresenter> implements ExchangeCouponContract.View {

    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_exchange)
    public TextView tvExchange;
    @BindView(R.id.tv_error_text)
    public TextView tvErrorText;
    @BindView(R.id.tv_go_on)
    public TextView tvGoOn;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.rl_container)
    public RelativeLayout rlContainer;
    @BindView(R.id.ll_init_container)
    public LinearLayout llInitContainer;
    @BindView(R.id.ns_success_container)
    public NestedScrollView nsSuccessContainer;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_exchange_coupon;
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // The presenter observes this field's changes too, while the watcher below only enforces
        // the length cap.
        mPresenter.textChanges(etCode);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text longer than 16 characters is cut to its first 16 and the cursor is placed
                // at the end, so pasting 20 characters keeps characters 0–15. The setText call
                // runs this callback again, but with length 16 the check fails, so it does not
                // repeat.
                if (s.length() > 16) {
                    showErrorMsg("口令长度：3～16个字符");
                    etCode.setText(s.subSequence(0, 16));
                    etCode.setSelection(16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_use_now) {
                    LinkRouter.openUri("service://", ExchangeCouponActivity.this);
                }
            }
        });
        // Any touch on the container hides the soft keyboard. Returning false leaves the event
        // unconsumed, so child views still receive it.
        rlContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardAdjuster.hideKeyboard(ExchangeCouponActivity.this);
                return false;
            }
        });
    }

    @OnClick({R.id.tv_exchange, R.id.tv_go_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_exchange:
                //兑换点击
                mPresenter.exchange();
                break;
            case R.id.tv_go_on:
                //继续兑换点击
                nsSuccessContainer.setVisibility(View.GONE);
                llInitContainer.setVisibility(View.VISIBLE);
                etCode.setText("");
                break;
        }
    }

    @Override
    public void exchangeSuccess(List<GHCouponsInfo> coupons) {
        // A new adapter is set on each success, so the previous result list is replaced rather
        // than added to.
        recyclerView.setAdapter(new CouponCenterAdapter(coupons, 999, false));
        llInitContainer.setVisibility(View.GONE);
        nsSuccessContainer.setVisibility(View.VISIBLE);
        // Reads the code still in the input field, which stays there until the go-on button clears
        // it.
        tvCode.setText("口令 ：" + etCode.getText());
        //兑换成功后更新卡券中心数据
        RxBus.getInstance().post("refresh_coupon_center");
    }

    @Override
    public void setErrorText(String msg) {
        tvErrorText.setText(msg);
    }

    @Override
    public void setBtnState(boolean state) {
        // Only the selected state changes. setSelected does not disable the view, so clicks still
        // reach onViewClicked.
        tvExchange.setSelected(state);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("兑换福利券")
                .setRightButtonEnabled(View.GONE)
                .setLeftImageButtonVisibility(View.VISIBLE);
    }
}
