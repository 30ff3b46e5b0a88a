/*
 * Shows the details of one investment order, passed as a serialized OrderBean in the intent's
 * "order_info" extra. initParamsAndView copies the order's amounts, dates, status and repayment
 * method into the bound views. It also decides which coupon, legal-document and reinvest rows are
 * visible. The order is kept in order_info so that onViewClicked can open a chosen legal document
 * in NoSharePageActivity or jump to reinvest management. Nothing is fetched from local storage or
 * the network; everything comes from the extra.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import presenter.trade.OrderDetailPresenter;
import app.util.DateUtils2;
import app.util.NumberFormatter;
import app.util2.RouteNavigator;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.fund.OrderDetailContract;
import com.aldator.talicaiclient.ui.NoSharePageActivity;

@Route(path = "/trade/record/detail")
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailContract.View {
    @BindView(R.id.tv_paystate_content)
    public TextView tvPaystateContent;
    @BindView(R.id.tv_return_content)
    public TextView tvReturnContent;
    @BindView(R.id.tv_product_date_content)
    public TextView tvProductDateContent;
    @BindView(R.id.tv_paystate)
    public TextView tvPaystate;
    @BindView(R.id.tv_coupon_contnet)
    public TextView tvCouponContnet;
    @BindView(R.id.ll_coupon)
    public LinearLayout llCoupon;
    @BindView(R.id.tv_buy_money_content)
    public TextView tv_buy_money_content;
    @BindView(R.id.tv_order_status_content)
    public TextView tv_order_status_content;
    @BindView(R.id.tv_estimated_earnings_content)
    public TextView tv_estimated_earnings_content;
    @BindView(R.id.tv_banks_content)
    public TextView tv_payment_card_content;
    @BindView(R.id.tv_transaction_hour_content)
    public TextView tv_transaction_hour_content;
    @BindView(R.id.tv_confirmation_time_content)
    public TextView tv_confirmation_time_content;
    @BindView(R.id.tv_expiration_date_content)
    public TextView tv_expiration_date_content;
    @BindView(R.id.tv_estimated_earnings)
    public TextView tv_estimated_earnings;
    @BindView(R.id.ll_start_time)
    public View ll_start_time;
    @BindView(R.id.iv_back_way)
    public ImageView iv_back_way;
    @BindView(R.id.ll_property_contract)
    public LinearLayout ll_property_contract;
    @BindView(R.id.ll_digital_certificate)
    public LinearLayout llDigitalCertificate;
    @BindView(R.id.ll_protocol)
    public LinearLayout llProtocol;
    @BindView(R.id.ll_requisition)
    public LinearLayout llRequisition;
    @BindView(R.id.v_line_1)
    public View v_line_1;
    @BindView(R.id.v_line_2)
    public View v_line_2;
    @BindView(R.id.v_line_property_contract)
    public View v_line_property_contract;

    @BindView(R.id.ll_legal_container)
    public LinearLayout llLegalContainer;

    @BindView(R.id.v_line_coupon)
    public View vLineCoupon;
    @BindView(R.id.tv_reinvest_recom)
    public TextView tv_reinvest_recom;

    /**
     * Set from the intent extra in initParamsAndView; onViewClicked reads its urls and ids.
     */
    public OrderBean order_info;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_trading_detail;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // If the extra is missing, the method returns before touching any view, and the layout
        // keeps its defaults.
        OrderBean  myOrder = (OrderBean) getIntent().getSerializableExtra("order_info");
        this.order_info = myOrder;
        if (order_info == null)
            return;
        // Amount and yield are shown raw through String.valueOf. The buy-money row below instead
        // uses NumberFormatter.formatMoney with the yuan suffix.
        tvPaystateContent.setText(String.valueOf(myOrder.getAmount()));
        tvReturnContent.setText(String.valueOf(myOrder.getYield_rate()));
        String period = myOrder.getPeriod_text();
        tvProductDateContent.setText(period);
        tv_buy_money_content.setText(NumberFormatter.formatMoney("" + myOrder.getAmount()) + "元");
        tvPaystate.setText(myOrder.getStatus_text());
        tv_order_status_content.setText(myOrder.getStatus_text());
        // When the status text is the transferred-out value, the profit row is labelled as actual
        // return; any other status labels it as reference total return.
        if ("已转出".equals(myOrder.getStatus_text())) {
            tv_estimated_earnings.setText("实际收益");
        } else {
            tv_estimated_earnings.setText("参考总回报");
        }
        tv_estimated_earnings_content.setText(myOrder.getExpected_profit() + "元");
        // All three dates are formatted with the yyyy-MM-dd pattern through
        // DateUtils2.formatTimestamp.
        tv_transaction_hour_content.setText(DateUtils2.formatTimestamp("yyyy-MM-dd",myOrder.getCreate_time()));
        tv_confirmation_time_content.setText(DateUtils2.formatTimestamp("yyyy-MM-dd",myOrder.getStart_date()));
        tv_expiration_date_content.setText(DateUtils2.formatTimestamp("yyyy-MM-dd",myOrder.getExpect_due_date()));
        // A start date of zero or below hides the start-time row; a positive one leaves the row as
        // laid out.
        if (myOrder.getStart_date() > 0) {

        } else {
            ll_start_time.setVisibility(View.GONE);
        }

        tv_payment_card_content.setText(myOrder.getBack_method_text());
        // The divider vLineCoupon always follows llCoupon's visibility, so no stray line is left.
        if (!TextUtils.isEmpty(myOrder.getDeduction_text())) {
            tvCouponContnet.setText(myOrder.getDeduction_text());
            llCoupon.setVisibility(View.VISIBLE);
            vLineCoupon.setVisibility(View.VISIBLE);
        } else {//抵扣金为空的时候，隐藏掉抵扣券
            llCoupon.setVisibility(View.GONE);
            vLineCoupon.setVisibility(View.GONE);
        }
        // Each legal row depends on whether its url is non-empty. For example, if only the
        // asset-contract and e-sign urls are present, those two rows, their dividers and the
        // container are shown, while the requisition and digital-certificate rows are hidden.
        boolean isAssetContract = !TextUtils.isEmpty(myOrder.getAsset_contract_url());
        boolean isRequisition = !TextUtils.isEmpty(myOrder.getOrder_agreement_url());
        boolean isProtocol = !TextUtils.isEmpty(myOrder.getE_sign_agreement_url());
        boolean isDigitalCertificate = !TextUtils.isEmpty(myOrder.getDc_service_agreement_url());

        //法务文件都没有返回时,隐藏
        if (!isAssetContract && !isRequisition && !isProtocol && !isDigitalCertificate) {
            llLegalContainer.setVisibility(View.GONE);
        } else {
            llLegalContainer.setVisibility(View.VISIBLE);
        }

        ll_property_contract.setVisibility(isAssetContract ? View.VISIBLE : View.GONE);
        v_line_property_contract.setVisibility(isAssetContract ? View.VISIBLE : View.GONE);

        llProtocol.setVisibility(isProtocol ? View.VISIBLE : View.GONE);
        v_line_1.setVisibility(isProtocol ? View.VISIBLE : View.GONE);

        llRequisition.setVisibility(isRequisition ? View.VISIBLE : View.GONE);
        v_line_2.setVisibility(isRequisition ? View.VISIBLE : View.GONE);

        // The digital-certificate row has no divider of its own to toggle.
        llDigitalCertificate.setVisibility(isDigitalCertificate ? View.VISIBLE : View.GONE);

        // This is the only place the reinvest button is made visible. The reinvest info must
        // exist, must allow setting, and must carry button text, which also becomes the button's
        // label. Otherwise the button keeps its layout visibility.
        if(order_info != null  && order_info.getReinvest_info() != null && order_info.getReinvest_info().isCan_set() && !TextUtils.isEmpty(order_info.getReinvest_info().getBtn_txt())){
            tv_reinvest_recom.setText(order_info.getReinvest_info().getBtn_txt());
            tv_reinvest_recom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // Title bar with a back button; the right button is made invisible rather than removed.
        titleBar.setTitleText("交易详情")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.INVISIBLE);

    }

    /**
     * Left empty because the order arrives complete in the intent, so there is nothing to fetch.
     */
    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean forceUpdate) {

    }

    /**
     * One handler serves the four legal rows and the reinvest button. Each legal row opens its own
     * url from order_info in NoSharePageActivity. Rows hidden by initParamsAndView cannot be
     * tapped, and those rows are exactly the ones with empty urls.
     */
    @OnClick({R.id.ll_property_contract, R.id.ll_requisition, R.id.ll_protocol, R.id.ll_digital_certificate, R.id.tv_reinvest_recom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_property_contract:
               NoSharePageActivity.invoke(this,order_info.getAsset_contract_url());
                break;
            case R.id.ll_requisition:
                NoSharePageActivity.invoke(this,order_info.getOrder_agreement_url());
                break;
            case R.id.ll_protocol :
                NoSharePageActivity.invoke(this,order_info.getE_sign_agreement_url());
                break;
            case R.id.ll_digital_certificate :
                NoSharePageActivity.invoke(this,order_info.getDc_service_agreement_url());
                break;
            case R.id.tv_reinvest_recom:
                // Passes the order id and the reinvest product config id to the reinvest
                // management route. initParamsAndView makes this button visible only when reinvest
                // info is present.
                RouteNavigator.openReinvestManage(order_info.getId_() , order_info.getReinvest_info().getProduct_config_id());
                break;

        }
    }
}
