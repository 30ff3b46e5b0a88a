/*
 * Bottom-sheet payment dialog for a commodity exchange that shows the cash price and points price
 * and hands paying and cancelling to ProductPaymentPresenter through mPresenter. onCreate reads
 * the commodity and order from the arguments, initParamsAndView hides whichever price is zero, and
 * onStart makes the sheet non-cancelable and routes the back key to the same cancel path as the
 * close icon. When the presenter calls showPayContinueDialog, the user can retry with the same
 * order and commodity or cancel.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ExchangeInfoNew;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseDialogFragment;
import com.aldator.talicaiclient.presenter.trade.ProductPaymentContract;
import com.aldator.utils.PromptManager;

import app.dialog.DialogClickAdapter;
import presenter.trade.ProductPaymentPresenter;

@Route(path = "/product/payment")
public class ProductPaymentDialog extends BaseDialogFragment<ProductPaymentPresenter> implements ProductPaymentContract.V, DialogInterface.OnKeyListener{
    @BindView(R.id.tv_points)
    public TextView mTvPoints;
    @BindView(R.id.tv_amount)
    public TextView mTvAmount;
    @BindView(R.id.btn_pay)
    public Button mBtnPay;
    @BindView(R.id.tv_prompt)
    public TextView tv_prompt;
    @BindView(R.id.line_point)
    public View mLinePoint;
    @BindView(R.id.rl_point)
    public RelativeLayout mRlPoint;
    @BindView(R.id.line_cash)
    public View mLineCash;
    @BindView(R.id.rl_cash)
    public RelativeLayout mRlCash;
    public CommodityInfo commodityInfo = null;
    public ExchangeInfoNew mExchangeInfo = null;

    /**
     * The Bundle made here is empty, so onCreate finds neither commodity_info nor order_info and
     * both fields stay null; initParamsAndView then returns without changing any view.
     */
    public static ProductPaymentDialog newInstance() {
        Bundle args = new Bundle();
        ProductPaymentDialog fragment = new ProductPaymentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static ProductPaymentDialog show(FragmentManager fm) {
        ProductPaymentDialog dialog = ProductPaymentDialog.newInstance();
        dialog.show(fm, "ProductPaymentDialog");
        return dialog;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        if (commodityInfo == null){
            return;
        }
        //现金等于0,则隐藏现金
        if (commodityInfo.getCashPrice() == 0){
            mLineCash.setVisibility(View.GONE);
            mRlCash.setVisibility(View.GONE);
        } else {
            //现金支付（保留整数）
            mTvAmount.setText(String.format("￥%.0f",commodityInfo.getCashPrice()));
        }
        //积分等于0，则隐藏积分支付
        if (commodityInfo.getDiscountPrice() == 0){
            mLinePoint.setVisibility(View.GONE);
            mRlPoint.setVisibility(View.GONE);
            // With no points price the points row is hidden and the prompt text is replaced.
            tv_prompt.setText("点击确定支付会前往微信支付");
        }else{
            //积分
            mTvPoints.setText(String.valueOf(commodityInfo.getDiscountPrice()));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            commodityInfo = (CommodityInfo) getArguments().getSerializable("commodity_info");
            mExchangeInfo = (ExchangeInfoNew) getArguments().getSerializable("order_info");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onStart casts getDialog() to BottomSheetDialog, which holds because this method always
        // returns one.
        return new BottomSheetDialog(getContext(), R.style.Theme_Design_Light_BottomSheetDialog);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_product_payment_dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //提示框消失
        PromptManager.cancelLoadingDialog();
        super.onDismiss(dialog);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-down half of a back press cancels, so one press calls canclePay once;
        // returning true consumes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            mPresenter.canclePay(mExchangeInfo, true);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any loading prompt each time the dialog resumes, in addition to the one on
        // dismiss.
        PromptManager.cancelLoadingDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs once the dialog window exists: hides the soft keyboard, turns off cancelling by
        // back and outside touch, and installs this class as key listener so back is handled by
        // onKey.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        FrameLayout bottomSheet = (FrameLayout)dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if( bottomSheet != null ) {
            // Clears the sheet container's background so only the layout's own background is seen.
            bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @OnClick({R.id.iv_close, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                //点击关闭后取消支付
                mPresenter.canclePay(mExchangeInfo, true);
                break;
            case R.id.btn_pay:
                //开始支付
                mPresenter.pay(mExchangeInfo, commodityInfo);
                break;
        }
    }

    @Override
    public void closeLoading() {
    }

    @Override
    public void showPayContinueDialog() {
       //关闭提示框
        PromptManager.cancelLoadingDialog();
        final BaseAlertDialog<NormalDialog> dialog = new NormalDialog(mActivity)
                .content("支付失败，是否发起重新支付？")
                .isTitleShow(false)
                .style(1)
                .btnText("放弃","继续支付")
                .btnTextColor(Color.parseColor("#007AFF"),Color.parseColor("#007AFF"))
                .btnTextSize(17f, 17f);
        // The listener is set right after show on the same thread, before any button tap can be
        // delivered.
        dialog.show();
        dialog.setOnBtnClickListener(new DialogClickAdapter(){
            @Override
            public void onLeftBtnClick() {
                //点击放弃，取消支付
                mPresenter.canclePay(mExchangeInfo, true);
            }

            @Override
            public void onRightBtnClick() {
                //点击继续支付
                mPresenter.pay(mExchangeInfo, commodityInfo);
            }
        });
    }

}
