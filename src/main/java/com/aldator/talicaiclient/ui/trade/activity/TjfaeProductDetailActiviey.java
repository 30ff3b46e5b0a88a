/*
 * Shows one product's details and drives its purchase flow. The product item comes from the intent
 * and is handed to the presenter, which calls setPageInfo to fill the views. loadDataFromRemote
 * asks whether the account is already verified for this service, and the answer comes back through
 * isTjfaeVerify. A pay tap leads to login, account verification or buy; buy either requests the
 * product page directly or opens the authorization screen first. The page url passed to
 * gotoTjfaePage opens in the web page route, while this screen stays open.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.trade.TjfaeProductDetailContract;
import presenter.trade.TjfaeProductDetailPresenter;
import com.aldator.talicaiclient.ui.login.activity.LoginRegistActivity;
import com.aldator.utils.OtherUtil;
import com.aldator.utils.PromptManager;
import com.aldator.view.TradeButton;

import app.util2.LinkRouter;
import app.util2.RouteNavigator;

/**
 * 天金所 项目详情
 */
@Route(path = "/trade/tjfae_product_detail")
public class TjfaeProductDetailActiviey extends BaseActivity<TjfaeProductDetailPresenter> implements TjfaeProductDetailContract.View{
    public static final String FAQ = "/webview/trade/tianjin/doc?doctype=faq";

    /**
     * Null when the "product" extra is missing; the presenter then gets no data, and pay taps
     * return early.
     */
    private ProductItem mProductItem;
    /**
     * Set only by isTjfaeVerify. Together with the isAuthorizeTjfae preference, it decides whether
     * buy can skip the authorization screen.
     */
    private boolean isTjfaeVerified;
    /**
     * Becomes true the first time buy runs, so later pay taps call buy directly instead of
     * verifying the account again.
     */
    private boolean mIsVerified;
    /**
     * Starts empty and is passed as it stands to verifyAccount.
     */
    public String mActivityId = "";
    @BindView(R.id.iv_newcommer)
    public ImageView ivNewcommer;
    @BindView(R.id.tv_rate_num)
    public TextView tvRateNum;
    @BindView(R.id.tv_product_time)
    public TextView tvProductTime;
    @BindView(R.id.tv_time_start)
    public TextView tvTimeStart;
    @BindView(R.id.tv_money_return_time)
    public TextView tvMoneyReturnTime;
    @BindView(R.id.tv_money_start)
    public TextView tvMoneyStart;
    @BindView(R.id.tv_redemption_fee)
    public TextView tvRedemptionFee;
    @BindView(R.id.iv_safe_arrow)
    public ImageView ivSafeArrow;
    @BindView(R.id.rl_safeguard)
    public RelativeLayout rlSafeguard;
    @BindView(R.id.tv_money_safe_desc)
    public TextView tvMoneySafeDesc;
    @BindView(R.id.rl_money_safe_container)
    public RelativeLayout rlMoneySafeContainer;
    @BindView(R.id.tv_pay)
    public TradeButton tvPay;
    @BindView(R.id.tv_time_unit)
    public TextView tvTimeUnit;
    @BindView(R.id.tv_safe_name)
    public TextView tvSafeName;
    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }
    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isManual) {
        mPresenter.getIsVerifyTjfae();
    }

    @Override
    public void initParamsAndView() {
        // Requires non-null extras. A missing "product" extra leaves mProductItem null and the
        // views unfilled.
        mProductItem = (ProductItem) getIntent().getExtras().get("product");
        if (mProductItem==null)return;
        mPresenter.setProductData(mProductItem);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_tjfae_product_detail_activiey;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("服务介绍").setRightText("帮助").setLeftImageButtonVisibility(View.VISIBLE);

    }

    @Override
    public void onRightButtonClicked(View v) {
        // Unlike the authorization screen, this screen takes its host from OtherUtil.getBaseUrl.
        LinkRouter.openUri(OtherUtil.getBaseUrl() + FAQ, this);
    }

    @Override
    public void gotoTjfaePage(String pageUrl) {
        // An empty url is ignored with no message. This screen is not finished, so back returns to
        // the details.
        if (TextUtils.isEmpty(pageUrl))return;
        ARouter.getInstance().build("/base/webpage")
                .withString("baseUrl", pageUrl)
                .navigation();
    }

    @Override
    public void buy() {
        mIsVerified=true;
        String productId=mProductItem.getProduct_id();
        if (isTjfaeVerified||AldatorApplication.getSharedPreferencesBoolean("isAuthorizeTjfae", false)){
            mPresenter.getTjfaeProduct(productId);
        }else{
            RouteNavigator.openTjfaeAuthorize(productId);
        }
    }

    @OnClick({R.id.rl_safeguard, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // Taps are ignored until a product is loaded and marked buyable. rl_safeguard
                // clicks also reach this switch but have no branch, so they do nothing.
                if (mProductItem==null||!mProductItem.isCan_buy())return;
                if (AldatorApplication.isLogin()) {
                    // Order of steps: login first, then account verification at most once per
                    // screen instance, then buy.
                    if (mIsVerified){
                        buy();
                    }else {
                        mPresenter.verifyAccount(mActivityId);
                    }
                } else {
                    LoginRegistActivity.invoke(this, true, 0);
                }
                break;
        }
    }

    @Override
    public void isTjfaeVerify(boolean isVerify) {
        isTjfaeVerified=isVerify;
    }

    @Override
    public void showLoading() {
        PromptManager.showLoadingDialog(this, false);
    }

    @Override
    public void setPageInfo(TjfaeProductDetailPresenter.ProductDisplayInfo displayInfo) {
        tvRateNum.setText(displayInfo.yieldRate);
        tvProductTime.setText(displayInfo.period);
        tvMoneyStart.setText(displayInfo.minAmount);
        tvRedemptionFee.setText(displayInfo.redemptionFee);
        tvTimeUnit.setText(displayInfo.periodUnit);
        tvPay.setState(displayInfo.canBuy, displayInfo.status);
        tvTimeStart.setText(displayInfo.startDate);
        tvMoneyReturnTime.setText(displayInfo.expectDueDate);
        // The label image is fixed here whatever displayInfo holds.
        ivNewcommer.setImageResource(R.drawable.lable_has_no_coupon);
    }
}
