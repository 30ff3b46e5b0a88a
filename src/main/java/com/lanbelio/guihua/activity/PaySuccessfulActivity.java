/*
 * Shows the outcome of a purchase payment, built from a PaySuccessfulBean passed in the launching
 * Intent. startPaySuccessfulActivity puts the bean in a Bundle under PAYSUCCESSFULACTIVITY, and
 * initData reads it back and calls setDataAll. setDataAll picks one of three displays by status.
 * "success" fills the order-detail section through the PaySuccessfulIView setters. "failure" and
 * any other status hide that section and show an error or waiting icon. The back key, the left
 * title button and the confirm button all go through goMain, which returns to the main screen once
 * and then sets a flag so that later calls do nothing.
 */
package com.lanbelio.guihua.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.R2;
import com.lanbelio.guihua.activityiview.PaySuccessfulIView;
import com.lanbelio.guihua.base.mvp.GHABActivity;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.bean.BankCardBeanApp;
import com.lanbelio.guihua.utils.GHSDKStringUtils;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class PaySuccessfulActivity extends GHABActivity implements PaySuccessfulIView {

	/**
	 * The Intent extra key; startPaySuccessfulActivity writes the bean under it and initData reads
	 * it back, so both must use this constant.
	 */
	public static final String PAYSUCCESSFULACTIVITY = "PaySuccessfulActivity";
	@BindView(R2.id.tv_title)
	TextView tv_title;
	@BindView(R2.id.iv_successful)
	ImageView iv_successful;
	@BindView(R2.id.tv_your_are_pruse_successful)
	TextView tv_your_are_pay_successful;
	@BindView(R2.id.tv_year_return_content)
	TextView tv_year_return_content;
	@BindView(R2.id.tv_pay_money_content)
	TextView tv_pay_money_content;
	@BindView(R2.id.tv_bank_contnet)
	TextView tv_bank_contnet;
	@BindView(R2.id.tv_card_number_content)
	TextView tv_card_number_content;
	@BindView(R2.id.tv_bank_phone_number_contnet)
	TextView tv_bank_phone_number_contnet;
	@BindView(R2.id.rl_payorder)
	RelativeLayout rl_payorder;
	@BindView(R2.id.tv_get_integral_contnet)
	TextView tvGetIntegralContnet;
	@BindView(R2.id.tv_expiration_income_content)
	TextView tvExpirationIncomeContent;
	@BindView(R2.id.ll_coupon)
	LinearLayout llCoupon;
	@BindView(R2.id.v_line_coupon)
	View vLineCoupon;
	@BindView(R2.id.tv_coupon_content)
	TextView tvCouponContnet;
	@BindView(R2.id.ll_red)
	LinearLayout llRed;
	@BindView(R2.id.v_line_red)
	View vLineRed;
	@BindView(R2.id.tv_red_content)
	TextView tvRedContent;
	@BindView(R2.id.ll_welfare_activities)
	LinearLayout llWelfareActivities;
	@BindView(R2.id.tv_welfare_activities_content)
	TextView tvWelfareActivitiesContent;
	@BindView(R2.id.v_line_welfare_activities)
	View vLineWelfareActivities;
	@BindView(R2.id.ll_first_deductible)
	LinearLayout llFirstDeductible;
	@BindView(R2.id.v_first_deductible)
	View vFirstDeductible;
	@BindView(R2.id.tv_first_deductible_content)
	TextView tvFirstDeductibleContent;
	@BindView(R2.id.ll_confirmation_time)
	LinearLayout llConfirmationTime;
	@BindView(R2.id.v_line_confirmation_time)
	View vLineConfirmationTime;
	@BindView(R2.id.tv_confirmation_time_content)
	TextView tv_confirmation_time_content;
	@BindView(R2.id.ll_expiration_date)
	LinearLayout llExpirationDate;
	@BindView(R2.id.v_line_expiration_date)
	View vLineExpirationDate;
	@BindView(R2.id.tv_expiration_date_content)
	TextView tv_expiration_date_content;
	/**
	 * Set by goMain after the first navigation so that repeated exit actions do not pop activities
	 * again.
	 */
	private boolean isShowMain = false;
	/**
	 * Null when the screen is opened without the extra; setDataAll then changes nothing and the
	 * layout keeps the title set in initData.
	 */
	private PaySuccessfulBean paySuccessfulBean;

	@Override
	public int actionBarLayoutID() {
		return R.layout.gh_actionbar;
	}

	@Override
	public int layoutId() {
		return R.layout.gh_activity_pay_successful;
	}

	@Override
	public void setActionbarTitle(Object title, int imgRight) {
		super.setActionbarTitle(title, imgRight);
		// The title is cast to String, so passing any other Object type throws ClassCastException.
		tv_title.setText((String) title);
	}

	@Override
	public void initData(Bundle bundle) {
		super.initData(bundle);
		// This generic title stays only when the bean is null; each status branch in setDataAll
		// overwrites tv_title.
		setActionbarTitle(this.getResources().getString(R.string.gh_pay_successful), 0);
		// getSerializableExtra returns null if the extra is missing, which setDataAll tolerates.
		paySuccessfulBean = (PaySuccessfulBean) this.getIntent().getSerializableExtra(PAYSUCCESSFULACTIVITY);
		setDataAll();
	}

	public static void startPaySuccessfulActivity(PaySuccessfulBean paySuccessfulBean) {
		Bundle bundle = new Bundle();
		// The bean must be Serializable to go into the Bundle, which is why PaySuccessfulBean
		// implements Serializable.
		bundle.putSerializable(PAYSUCCESSFULACTIVITY, paySuccessfulBean);
		GHHelper.intentTo(PaySuccessfulActivity.class, bundle);
	}

	@Override
	public void setYearReturnContent(String yearReturnContent) {
		tv_year_return_content.setText(yearReturnContent);
	}

	@Override
	public void setPayMoneyContent(String payMoneyContent) {
		// No currency unit is added here; the success branch appends gh_yuan right after calling
		// this setter.
		tv_pay_money_content.setText(GHSDKStringUtils.DecimalNumberParse(payMoneyContent, 2));
	}

	@Override
	public void setBankContent(String bankContent) {
		tv_bank_contnet.setText(bankContent);
	}

	@Override
	public void setCardNumberContent(String cardNumberContent) {
		tv_card_number_content.setText(cardNumberContent);
	}

	@Override
	public void setBankPhoneNumberContent(String bankPhoneNumberContent) {
		tv_bank_phone_number_contnet.setText( bankPhoneNumberContent);
	}

	@Override
	public void setUseCoupon(String useCoupon) {
		// StringUtils.isEmpty treats null and "" alike, so either value hides both the coupon row
		// and its divider.
		if (StringUtils.isEmpty(useCoupon)) {
			llCoupon.setVisibility(View.GONE);
			vLineCoupon.setVisibility(View.GONE);
		} else {
			llCoupon.setVisibility(View.VISIBLE);
			vLineCoupon.setVisibility(View.VISIBLE);
			tvCouponContnet.setText(useCoupon);
		}
	}

	@Override
	public void setUseRed(String useRed) {
		if (StringUtils.isEmpty(useRed)) {
			llRed.setVisibility(View.GONE);
			vLineRed.setVisibility(View.GONE);
		} else {
			llRed.setVisibility(View.VISIBLE);
			vLineRed.setVisibility(View.VISIBLE);
			tvRedContent.setText(useRed);
		}
	}

	@Override
	public void setExpirationIncomeContent(String expirationIncomeContent) {
		// Unlike the pay amount, the yuan unit is appended inside this setter, so callers pass the
		// bare number.
		tvExpirationIncomeContent.setText(expirationIncomeContent + getString(R.string.gh_yuan));
	}

	@Override
	public void setGetIntegral(String getIntegral) {
		tvGetIntegralContnet.setText( getIntegral);
	}

	@OnClick(R2.id.tv_left)
	public void finish(View view) {
		goMain();
	}

	@OnClick(R2.id.tv_confirm)
	public void confirm(View view) {
		goMain();
	}

	private void setDataAll() {
		if (paySuccessfulBean != null) {
			// A null status is replaced by "unknow" because a switch on a null String throws
			// NullPointerException; that value then falls into the default, waiting-state branch.
			paySuccessfulBean.status = paySuccessfulBean.status == null ? "unknow" : paySuccessfulBean.status;
			switch (paySuccessfulBean.status) {
				case "success":
					rl_payorder.setVisibility(View.VISIBLE);
					iv_successful.setImageResource(R.drawable.gh_succeed_icon);
					tv_your_are_pay_successful.setTextColor(GHHelper.getInstance().getResources().getColor(R.color.GHSDK6BAC25));
					tv_your_are_pay_successful.setText(GHHelper.getInstance().getString(R.string.gh_your_are_pay_successful));
					tv_title.setText(GHHelper.getInstance().getString(R.string.gh_pay_successful));
					String date=paySuccessfulBean.buyTime;
					String day = null;
					// A null unit becomes "", and "" or any unrecognised unit takes the default
					// branch, which uses the gh_day suffix as "day" does.
					switch (paySuccessfulBean.buyTimeUnit == null ? "" : paySuccessfulBean.buyTimeUnit) {
						case "day":
							day=date+GHHelper.getInstance().getString(R.string.gh_day);
							break;
						case "month":
							day=date+GHHelper.getInstance().getString(R.string.gh_each_month);
							break;
						default:
							day=date+GHHelper.getInstance().getString(R.string.gh_day);
							break;
					}

					// For example, yearReturn "5.2", buyTime "30" and unit "month" produce
					// "5.2%(30" plus the gh_each_month text plus ")".
					setYearReturnContent(paySuccessfulBean.yearReturn+"%"+"("+day+")");
					setPayMoneyContent(paySuccessfulBean.money);
					tv_pay_money_content.append(getString(R.string.gh_yuan));
					String card="";
					// Only the last four characters are shown: for "6222021234567890" (length 16)
					// the index is 12 and card is "7890". A number of four characters or fewer
					// leaves card empty, giving "bankName()".
					if(paySuccessfulBean.bankCard.bankCardNum.length()>4){
						int index = paySuccessfulBean.bankCard.bankCardNum.length()-4;
						card=paySuccessfulBean.bankCard.bankCardNum.substring(index);
					}
					setBankContent(paySuccessfulBean.bankCard.bankName+"("+card+")");
					setCardNumberContent(paySuccessfulBean.bankCard.bankCardNum);
					setBankPhoneNumberContent(paySuccessfulBean.bankCard.mobile_phone);
					setExpirationIncomeContent(paySuccessfulBean.expectedMoney);
					// A null value is passed on as null, and setUseCoupon hides the row for null
					// or "".
					if(paySuccessfulBean != null && paySuccessfulBean.display_coupon_benefit != null){
						setUseCoupon(paySuccessfulBean.display_coupon_benefit);
					}else{
						setUseCoupon(null);
					}
					if(paySuccessfulBean != null &&paySuccessfulBean.display_redpacket_amount != null){
						setUseRed(paySuccessfulBean.display_redpacket_amount);
					}else{
						setUseRed(null);
					}
					// Each of these three optional rows, with its divider, is shown only for a
					// non-empty value and hidden otherwise, so values left over from the layout
					// never appear.
					if (StringUtils.isNotEmpty(paySuccessfulBean.activity_type)) {
						llWelfareActivities.setVisibility(View.VISIBLE);
						vLineWelfareActivities.setVisibility(View.VISIBLE);
						tvWelfareActivitiesContent.setText(paySuccessfulBean.activity_type);
					} else {
						llWelfareActivities.setVisibility(View.GONE);
						vLineWelfareActivities.setVisibility(View.GONE);
					}
					if (StringUtils.isNotEmpty(paySuccessfulBean.confirmation_time)) {
						llConfirmationTime.setVisibility(View.VISIBLE);
						vLineConfirmationTime.setVisibility(View.VISIBLE);
						tv_confirmation_time_content.setText(paySuccessfulBean.confirmation_time);
					} else {
						llConfirmationTime.setVisibility(View.GONE);
						vLineConfirmationTime.setVisibility(View.GONE);
					}
					if (StringUtils.isNotEmpty(paySuccessfulBean.expiration_date)) {
						llExpirationDate.setVisibility(View.VISIBLE);
						vLineExpirationDate.setVisibility(View.VISIBLE);
						tv_expiration_date_content.setText(paySuccessfulBean.expiration_date);
					} else {
						llExpirationDate.setVisibility(View.GONE);
						vLineExpirationDate.setVisibility(View.GONE);
					}
					// The newcomer row shows only for a positive deduction; 0, which is the
					// default for an unset double, or a negative value hides it.
					if (paySuccessfulBean.newComerDeduction > 0) {
						llFirstDeductible.setVisibility(View.VISIBLE);
						tvFirstDeductibleContent.setText(paySuccessfulBean.newComerDeductionDesc);
						vFirstDeductible.setVisibility(View.VISIBLE);
					} else {
						llFirstDeductible.setVisibility(View.GONE);
						vFirstDeductible.setVisibility(View.GONE);
					}
					setGetIntegral(paySuccessfulBean.points);
					break;
				case "failure":
					// The failure display hides the order details and shows only the icon, message
					// and title.
					rl_payorder.setVisibility(View.GONE);
					iv_successful.setImageResource(R.drawable.gh_wrong_icon);
					tv_your_are_pay_successful.setTextColor(GHHelper.getInstance().getResources().getColor(R.color.GHSDKDB4E4E));
					tv_your_are_pay_successful.setText(GHHelper.getInstance().getString(R.string.gh_your_are_pay_failure));
					tv_title.setText(GHHelper.getInstance().getString(R.string.gh_pay_failure));
					break;
				// Any status other than "success" or "failure", including "unknow", is shown as
				// still processing.
				default:
					rl_payorder.setVisibility(View.GONE);
					iv_successful.setImageResource(R.drawable.gh_wait_icon);
					tv_your_are_pay_successful.setTextColor(GHHelper.getInstance().getResources().getColor(R.color.GHSDKFFB04B));
					tv_your_are_pay_successful.setText(GHHelper.getInstance().getString(R.string.gh_your_are_paying));
					tv_title.setText(GHHelper.getInstance().getString(R.string.gh_pay_paying));
					break;
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed with true so that the screen goes through goMain rather than
		// the default back handling; other keys return false as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goMain();
			return true;
		}
		return false;
	}

	/**
	 * The method is synchronized and checks the flag, so popAllActiviryExceptMain runs at most
	 * once even if back and confirm both fire. The flag is set after the check and never reset.
	 */
	private synchronized void goMain(){
		if (!isShowMain) {
			GHHelper.getScreenHelper().popAllActiviryExceptMain(null);
		}
		isShowMain = true;
	}
	/**
	 * Filled in by the caller and passed through the Intent. Every field is public and may be
	 * null; setDataAll handles null for status, buyTimeUnit, the coupon and red-packet values and
	 * the three optional rows.
	 */
	public static class PaySuccessfulBean implements Serializable{
		public String status;
		public String yearReturn;
		public String money;
		public BankCardBeanApp bankCard;
		public String buyTime;
		public String buyTimeUnit;
		public String confirmation_time;
		public String expiration_date;
		public double newComerDeduction;
		public String newComerDeductionDesc;
		public String expectedMoney;
		public String points;
		public String display_coupon_benefit;
		public String display_redpacket_amount;
		public String activity_type;
	}
}
