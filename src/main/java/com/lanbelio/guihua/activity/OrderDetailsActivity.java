/*
 * Shows the details of one saved purchase record on screen and links out to its contract and loan
 * notice. initData reads a SaveRecordBean from the launching intent under ORDERDETAILES, then
 * showData copies its values into the bound text views and shows or hides each optional row
 * together with its separator line. Tapping the contract link asks the presenter for the contract
 * by partner and uid. Tapping the loan notice link opens WebForParameterActivity with a URL built
 * from a global base string, asset_id and partner. The view fields are assigned by
 * OrderDetailsActivity_ViewBinding, so they must be bound before initData runs.
 */
package com.lanbelio.guihua.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.activityipresenter.OrderDetailsIPresenter;
import com.lanbelio.guihua.activitypresenter.OrderDetailsPresenter;
import com.lanbelio.guihua.base.mvp.GHABActivity;
import com.lanbelio.guihua.base.mvp.GHIViewABActivity;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.base.mvp.presenter.Presenter;
import com.lanbelio.guihua.bean.SaveRecordBean;
import com.lanbelio.guihua.constants.GHSDKGlobalVariable;
import com.lanbelio.guihua.utils.GHSDKStringUtils;

import java.text.SimpleDateFormat;

import org.apache.commons.lang.StringUtils;

@Presenter(OrderDetailsPresenter.class)
public class OrderDetailsActivity extends GHABActivity<OrderDetailsIPresenter> implements GHIViewABActivity{
    /**
     * Intent extra key the caller must use for the Serializable SaveRecordBean that initData reads
     * back.
     */
    public static final String ORDERDETAILES = "orderdetails";


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_paystate)
    TextView tvPaystate;
    @BindView(R.id.tv_paystate_content)
    TextView tvPaystateContent;
    @BindView(R.id.tv_return_content)
    TextView tvReturnContent;
    @BindView(R.id.tv_product_date_content)
    TextView tvProductDateContent;
    @BindView(R.id.tv_product_date_content_unit)
    TextView tvProductDateContentUnit;
    @BindView(R.id.tv_buy_money_content)
    TextView tv_buy_money_content;
    @BindView(R.id.tv_order_status_content)
    TextView tv_order_status_content;
    @BindView(R.id.tv_estimated_earnings_content)
    TextView tv_estimated_earnings_content;
    @BindView(R.id.tv_voucher_benefits_content)
    TextView tv_voucher_benefits_content;
    @BindView(R.id.tv_transaction_hour_content)
    TextView tv_transaction_hour_content;
    @BindView(R.id.tv_confirmation_time_content)
    TextView tv_confirmation_time_content;
    @BindView(R.id.tv_expiration_date_content)
    TextView tv_expiration_date_content;
    @BindView(R.id.tv_payment_card_content)
    TextView tv_payment_card_content;
    @BindView(R.id.tv_transaction_number_content)
    TextView tv_transaction_number_content;
    @BindView(R.id.tv_estimated_earnings)
    TextView tv_estimated_earnings;
    @BindView(R.id.ll_transaction_hour)
    LinearLayout ll_transaction_hour;
    @BindView(R.id.v_line_transaction_hour)
    View v_line_transaction_hour;
    @BindView(R.id.ll_property_contract)
    LinearLayout ll_property_contract;
    @BindView(R.id.v_line_property_contract)
    View v_line_property_contract;
    @BindView(R.id.ll_natice_loan)
    LinearLayout llNaticeLoan;
    @BindView(R.id.tv_property_contract_content)
    TextView tv_property_contract_content;
    @BindView(R.id.ll_voucher_benefits)
    LinearLayout ll_voucher_benefits;
    @BindView(R.id.v_line_voucher_benefits)
    View v_line_voucher_benefits;
    @BindView(R.id.ll_welfare_activities)
    LinearLayout llWelfareActivities;
    @BindView(R.id.tv_welfare_activities_content)
    TextView tvWelfareActivitiesContent;
    @BindView(R.id.v_line_welfare_activities)
    View vLineWelfareActivities;
    @BindView(R.id.tv_coupon_content)
    TextView tvCouponContnet;
    @BindView(R.id.tv_red_content)
    TextView tvRedContent;
    @BindView(R.id.ll_red)
    LinearLayout llRed;
    @BindView(R.id.v_line_red)
    View vLinRed;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.v_line_coupon)
    View vLineCoupon;
    @BindView(R.id.card_legal)
    CardView cardLegal;
    @BindView(R.id.tv_natice_loan_content)
    TextView tvNaticeLoanContent;
    @BindView(R.id.tv_first_deductible_content)
    TextView tvFirstDeductibleContent;
    @BindView(R.id.ll_first_deductible)
    LinearLayout llFirstDeductible;
    @BindView(R.id.v_first_deductible)
    View vFirstDeductible;

    /**
     * The record being shown; it stays null when the intent carries no extra under ORDERDETAILES,
     * and showData then leaves every view as the layout defines it.
     */
    private SaveRecordBean saveRecordBean;

    /**
     * The title is cast to String, so passing any other type throws ClassCastException; tv_title
     * must already be bound.
     */
    @Override
    public void setActionbarTitle(Object title, int paddingBottom) {
        super.setActionbarTitle(title, paddingBottom);
        tv_title.setText((String) title);
    }

    @Override
    public int layoutId() {
        return R.layout.gh_activity_order_details;
    }

    @Override
    public int actionBarLayoutID() {
        return R.layout.gh_actionbar;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionbarTitle(getResources().getString(R.string.gh_order_details), 0);

        // A Serializable extra of another class under this key throws ClassCastException at this
        // cast.
        saveRecordBean = (SaveRecordBean) getIntent().getSerializableExtra(ORDERDETAILES);
        showData();
    }

    /**
     * Fills the screen from saveRecordBean in one pass. Every optional row and its separator line
     * are always switched together, so a row never shows without its line.
     */
    private void showData() {
        if (saveRecordBean != null) {
            // Concatenating with an empty string turns each value into its string form before
            // setText.
            tvPaystateContent.setText(saveRecordBean.amount + "");
            tvReturnContent.setText(saveRecordBean.profit_annual_rate + "");
            // periodShow must be non-null here and again in the switch below.
            tvProductDateContent.setText(saveRecordBean.periodShow.value + "");

            String periodshow = "";
            // A switch on a String throws NullPointerException for a null unit. "day" shows gh_day
            // and "month" shows gh_each_month; any other unit leaves the unit view as it was.
            switch (saveRecordBean.periodShow.unit) {
                case "day":
                    periodshow = GHHelper.getInstance().getString(R.string.gh_day);
                    tvProductDateContentUnit.setText(periodshow);
                    break;
                case "month":
                    periodshow = GHHelper.getInstance().getString(R.string.gh_each_month);
                    tvProductDateContentUnit.setText(periodshow);
                    break;
                default:
                    break;
            }
            // The amount goes through DecimalNumberParse as a string, and the gh_yuan text is
            // appended after it.
            tv_buy_money_content.setText(GHSDKStringUtils.DecimalNumberParse(saveRecordBean.amount + "") + GHHelper.getInstance().getString(R.string.gh_yuan));

            tv_order_status_content.setText(saveRecordBean.status_text);
            tvPaystate.setText(saveRecordBean.status_text);
            // The localized string is the receiver of equals, so a null status_text picks the
            // estimated-earnings label instead of throwing.
            if (GHHelper.getInstance().getString(R.string.gh_transferred_out).equals(saveRecordBean.status_text)) {
                tv_estimated_earnings.setText(GHHelper.getInstance().getString(R.string.gh_actual_income));
            } else {
                tv_estimated_earnings.setText(GHHelper.getInstance().getString(R.string.gh_estimated_earnings));
            }
            tv_estimated_earnings_content.setText(GHSDKStringUtils.DecimalNumberParse(saveRecordBean.estimated_earnings + "") + GHHelper.getInstance().getString(R.string.gh_yuan));
            if (saveRecordBean.voucher_benefits != null) {
                ll_voucher_benefits.setVisibility(View.VISIBLE);
                v_line_voucher_benefits.setVisibility(View.VISIBLE);
                // The voucher amount is parsed by DecimalNumberParse and then inserted into the
                // gh_voucher_benefits_format pattern with String.format.
                String voucher = String.format(GHHelper.getInstance().getString(R.string.gh_voucher_benefits_format), GHSDKStringUtils.DecimalNumberParse(saveRecordBean.voucher_benefits + ""));
                tv_voucher_benefits_content.setText(voucher);
            } else {
                ll_voucher_benefits.setVisibility(View.GONE);
                v_line_voucher_benefits.setVisibility(View.GONE);
                // The text is reset even though the row is hidden.
                tv_voucher_benefits_content.setText(GHHelper.getInstance().getString(R.string.gh_none));
            }
            // The pattern keeps only year, month and day, so the time of day in created_at is
            // dropped.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
            tv_transaction_hour_content.setText(df.format(GHSDKStringUtils.getDateForISO8601(saveRecordBean.created_at)));
            tv_confirmation_time_content.setText(saveRecordBean.confirmation_time);
            tv_expiration_date_content.setText(saveRecordBean.expiration_date);
            // Card name and number are joined with no separator, e.g. name "X" and number "1234"
            // show "X1234".
            tv_payment_card_content.setText(saveRecordBean.payment_card_name + saveRecordBean.payment_card_num);
            tv_transaction_number_content.setText(saveRecordBean.transaction_number);
            // Only null hides the coupon row; an empty string still shows it, with empty text.
            if (saveRecordBean != null && saveRecordBean.display_coupon_benefit != null) {
                tvCouponContnet.setText(saveRecordBean.display_coupon_benefit);
                llCoupon.setVisibility(View.VISIBLE);
                vLineCoupon.setVisibility(View.VISIBLE);
            } else {
                llCoupon.setVisibility(View.GONE);
                vLineCoupon.setVisibility(View.GONE);
            }
            if (saveRecordBean != null && saveRecordBean.display_redpacket_amount != null) {
                tvRedContent.setText(saveRecordBean.display_redpacket_amount);
                llRed.setVisibility(View.VISIBLE);
                vLinRed.setVisibility(View.VISIBLE);
            } else {
                llRed.setVisibility(View.GONE);
                vLinRed.setVisibility(View.GONE);
            }
            // new_comer_deduction is a boxed number; the null check comes first because unboxing
            // null for the > 0 comparison would throw. Zero or a negative value hides the row.
            if(saveRecordBean.new_comer_deduction != null && saveRecordBean.new_comer_deduction > 0){
                llFirstDeductible.setVisibility(View.VISIBLE);
                tvFirstDeductibleContent.setText(saveRecordBean.new_comer_deduction_desc);
                vFirstDeductible.setVisibility(View.VISIBLE);
            }else{
                llFirstDeductible.setVisibility(View.GONE);
                vFirstDeductible.setVisibility(View.GONE);
            }




            // For partner "yrd" the legal card is hidden. For any other partner it starts hidden
            // and becomes visible only when status is exactly "success"; a null status throws
            // NullPointerException in the switch.
            if("yrd".equals(saveRecordBean.partner)){
                cardLegal.setVisibility(View.GONE);
            }else{
                cardLegal.setVisibility(View.GONE);
                switch (saveRecordBean.status) {
                    case "success":
                        cardLegal.setVisibility(View.VISIBLE);
                        tv_property_contract_content.setText(GHHelper.getInstance().getString(R.string.gh_click_view));
                        if (tv_property_contract_content.getText().equals(GHHelper.getInstance().getString(R.string.gh_click_view))) {
                            // The clickable span covers the whole text, from index 0 to its
                            // length.
                            SpannableString spfl = new SpannableString(tv_property_contract_content.getText());
                            GHSDKStringUtils.setClickableTextView(tv_property_contract_content, spfl,
                                    0, tv_property_contract_content.getText().length(), new GHSDKStringUtils.MyClickSpan(new GHSDKStringUtils.OnTextViewClickLinstener() {
                                        @Override
                                        public void clickTextView() {
                                            // saveRecordBean is read when the click happens, not
                                            // when the span is built.
                                            getPresenter().getContract(saveRecordBean.partner, saveRecordBean.uid);
                                        }

                                        @Override
                                        public void setStyle(TextPaint ds) {
                                            // The link is drawn in the GHSDK1975D1 colour and
                                            // without an underline.
                                            ds.setColor(GHHelper.getInstance().getResources().getColor(R.color.GHSDK1975D1));
                                            ds.setUnderlineText(false);
                                        }
                                    }));
                        }

                        // Only partners "zw" and "xm" get the loan notice row. For every other
                        // partner the row and v_line_property_contract are hidden, so that line
                        // follows this row and not the contract row.
                        if ("zw".equals(saveRecordBean.partner) || "xm".equals(saveRecordBean.partner)) {
                            llNaticeLoan.setVisibility(View.VISIBLE);
                            v_line_property_contract.setVisibility(View.VISIBLE);
                            tvNaticeLoanContent.setText(GHHelper.getInstance().getString(R.string.gh_click_view));
                            if (tvNaticeLoanContent.getText().equals(GHHelper.getInstance().getString(R.string.gh_click_view))) {
                                SpannableString spfl = new SpannableString(tvNaticeLoanContent.getText());
                                GHSDKStringUtils.setClickableTextView(tvNaticeLoanContent, spfl,
                                        0, tvNaticeLoanContent.getText().length(), new GHSDKStringUtils.MyClickSpan(new GHSDKStringUtils.OnTextViewClickLinstener() {
                                            @Override
                                            public void clickTextView() {
                                                Bundle bundle = new Bundle();
                                                bundle.putString(WebForParameterActivity.TITLE, getString(R.string.gh_notice_loan));
                                                // The query string is appended to the base text as
                                                // it stands; e.g. asset_id 42 and partner "zw" give
                                                // base + "?asset_id=42&partner=zw".
                                                bundle.putString(WebForParameterActivity.URL, GHSDKGlobalVariable.getInstance().getNoticeLoanStr() + "?asset_id=" + saveRecordBean.asset_id + "&partner=" + saveRecordBean.partner);
                                                intent2Activity(WebForParameterActivity.class, bundle);
                                            }

                                            @Override
                                            public void setStyle(TextPaint ds) {
                                                ds.setColor(GHHelper.getInstance().getResources().getColor(R.color.GHSDK1975D1));
                                                ds.setUnderlineText(false);
                                            }
                                        }));
                            }
                        } else {
                            llNaticeLoan.setVisibility(View.GONE);
                            v_line_property_contract.setVisibility(View.GONE);
                        }


                        break;
                    default:
                        cardLegal.setVisibility(View.GONE);
                        break;
                }
            }

            //公司活动, 显示隐藏
            if(StringUtils.isNotEmpty(saveRecordBean.activity_type)){
                llWelfareActivities.setVisibility(View.VISIBLE);
                vLineWelfareActivities.setVisibility(View.VISIBLE);
                tvWelfareActivitiesContent.setText(saveRecordBean.activity_type);
            }else{
                llWelfareActivities.setVisibility(View.GONE);
                vLineWelfareActivities.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Bound to the tv_left click by the view binding. It overloads Activity.finish() with a View
     * parameter and does not override it.
     */
    @OnClick(R.id.tv_left)
    public void finish(View view) {
        activityFinish();
    }

}
