/*
 * Shows a result screen after a purse operation. startSxbSuccessActivity puts a false flag and a
 * MoveRedeemBean into the intent; with the flag false, initData fills in the status text and calls
 * initMove, which builds label/value rows through viewUtils and appends them to llContnet. If the
 * flag is absent, isBuy defaults to true and the inflated layout is left as it is. Both the back
 * and confirm clicks call goMain, which pops every activity except the main one.
 */
package com.lanbelio.guihua.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.base.mvp.GHABActivity;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.webservice.apibean.MoveSxbApiBean;

import org.apache.commons.lang.StringUtils;

public class SxbSuccessActivity extends GHABActivity {

  /**
   * These keys are mutable statics, not constants, so they cannot be used as switch case labels.
   */
  public static String SXBSUCCESSACTIVITYTAG = "SxbSuccessActivityTag";
  public static String SXBSUCCESSACTIVITYMOVEBEAN = "SxbSuccessActivityMoveBean";
  @BindView(R.id.iv_successful) ImageView ivSuccessful;
  @BindView(R.id.tv_your_are_pruse_successful) TextView tvYourArePruseSuccessful;
  @BindView(R.id.ll_contnet) LinearLayout llContnet;
  @BindView(R.id.tv_confirm) TextView tvConfirm;
  @BindView(R.id.tv_title) TextView tvTitle;
  private MoveSxbApiBean.MoveRedeemBean moveRedeemBean;

  private boolean isShowMain = false;

  private boolean isBuy;

  @Override
  public int actionBarLayoutID() {
    return R.layout.gh_actionbar;
  }

  @Override
  public int layoutId() {
    return R.layout.gh_activity_sxd_pay_successful;
  }

  @Override
  public void setActionbarTitle(Object title, int index) {
    super.setActionbarTitle(title, index);
    tvTitle.setText((String) title);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // A missing extra reads as true, which means the buy layout is used.
    isBuy = getIntent().getBooleanExtra(SXBSUCCESSACTIVITYTAG, true);
    if (!isBuy) {
      moveRedeemBean =
          (MoveSxbApiBean.MoveRedeemBean) getIntent().getSerializableExtra(SXBSUCCESSACTIVITYMOVEBEAN);
      // Only a non-empty status_text replaces the default text, and initMove afterwards sets this
      // same view to gh_move_submit.
      if (StringUtils.isNotEmpty(moveRedeemBean.status_text)) {
        tvYourArePruseSuccessful.setText(moveRedeemBean.status_text);
      }
      initMove();
    }
  }

  public static void startSxbSuccessActivity(Context context, MoveSxbApiBean.MoveRedeemBean bean) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(SXBSUCCESSACTIVITYMOVEBEAN, bean);
    bundle.putBoolean(SXBSUCCESSACTIVITYTAG, false);
    Intent intent = new Intent();
    intent.setClass(context, SxbSuccessActivity.class);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  private void initMove() {
    View itemView;
    // Amounts are concatenated as they are, followed by the yuan suffix, so a redeem_amount of
    // "100.00" shows as "100.00" plus gh_yuan.
    itemView = viewUtils(R.layout.gh_item_order_info, getString(R.string.gh_withdraw_money),
        moveRedeemBean.redeem_amount + getString(R.string.gh_yuan));
    View itemView1;
    itemView1 = viewUtils(R.layout.gh_item_order_info, getString(R.string.gh_purse_surplus_money),
        moveRedeemBean.remaining_amount + getString(R.string.gh_yuan));
    View itemView2;
    itemView2 = viewUtils(R.layout.gh_item_order_info, getString(R.string.gh_expected_expiration_date),
            getString(R.string.gh_expected_income_time_content));
    View itemView3;
    itemView3 = viewUtils(R.layout.gh_item_order_info, getString(R.string.gh_purse_bank_info),
         moveRedeemBean.bankcard_desc);
    View itemView4;
    itemView4 = viewUtils(R.layout.gh_item_order_info, getString(R.string.gh_withdraw_cost),
        moveRedeemBean.service_fee + getString(R.string.gh_yuan));
    View itemView5;
    itemView5 = viewUtils(R.layout.gh_item_order_info, getString(R.string.gh_the_actual_amount_credited),
         moveRedeemBean.amount + getString(R.string.gh_yuan));
    // Rows are appended in display order: withdrawal, fee, actual credited, remaining, expected
    // date, then bank. This differs from the order in which they were created.
    llContnet.addView(itemView);
    llContnet.addView(itemView4);
    llContnet.addView(itemView5);
    llContnet.addView(itemView1);
    llContnet.addView(itemView2);
    llContnet.addView(itemView3);
    llContnet.setVisibility(View.VISIBLE);
    ivSuccessful.setImageResource(R.drawable.gh_succeed_icon);
    tvYourArePruseSuccessful.setTextColor(GHHelper.getInstance().getResources().getColor(R.color.GHSDK6BAC25));
    tvYourArePruseSuccessful.setText(GHHelper.getInstance().getString(R.string.gh_move_submit));
    tvTitle.setText(GHHelper.getInstance().getString(R.string.gh_move_success));
  }

  /**
   * Inflates the row with no parent; tv_left gets the label and tv_right gets the value, so the
   * layout must contain both ids.
   */
  private View viewUtils(int item_order_info, String text, String s) {
    View view = View.inflate(this, item_order_info, null);
    TextView left = (TextView) view.findViewById(R.id.tv_left);
    TextView right = (TextView) view.findViewById(R.id.tv_right);
    left.setText(text);
    right.setText(s);
    return view;
  }

  @OnClick(R.id.tv_left) public void finish(View view) {
    goMain();
  }

  @OnClick(R.id.tv_confirm) public void confirm(View view) {
    goMain();
  }

  /**
   * The method is synchronized on the activity, so a back click and a confirm click cannot run the
   * pop at the same time.
   */
  private synchronized void goMain() {
    GHHelper.getScreenHelper().popAllActiviryExceptMain(null);
  }
}
