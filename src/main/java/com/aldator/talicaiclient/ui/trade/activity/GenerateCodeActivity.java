/*
 * Shows one coupon's details and lets the user generate a redemption code for it, then copy that
 * code. The coupon comes from the "couponsInfo" extra. initParamsAndView fills the labels and
 * hands the code input field to the presenter. The presenter calls back through setErrorText,
 * setBtnState and generateSuccess. A single button changes role: before success it asks the
 * presenter to generate using the coupon's remote id. After generateSuccess sets mCode and isCopy,
 * the button copies the code to the clipboard.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.trade.GenerateCodeContract;

import presenter.trade.GenerateCodePresenter;
import app.util.KeyboardAdjuster;
import app.util2.ClipboardHelper;
import app.events.RxBus;

@Route(path = "/code/generate")
public class GenerateCodeActivity extends BaseActivity<GenerateCodePresenter> implements GenerateCodeContract.View {

    @BindView(R.id.tv_coupon_name)
    public TextView tvCouponName;
    @BindView(R.id.tv_expire_desc)
    public TextView tvExpireDesc;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_display_activity_requirement)
    public TextView tvDisplayActivityRequirement;
    @BindView(R.id.tv_display_product_requirement)
    public TextView tvDisplayProductRequirement;
    @BindView(R.id.tv_coupon_desc)
    public TextView tvCouponDesc;
    @BindView(R.id.tv_add_symbol)
    public TextView tvAddSymbol;
    @BindView(R.id.tv_coupon_deductQuota)
    public TextView tvCouponDeductQuota;
    @BindView(R.id.tv_unit)
    public TextView tvUnit;
    @BindView(R.id.tv_error_text)
    public TextView tvErrorText;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.ll_input_container)
    public LinearLayout llInputContainer;
    @BindView(R.id.tv_success_code)
    public TextView tvSuccessCode;
    @BindView(R.id.ll_success_container)
    public LinearLayout llSuccessContainer;
    @BindView(R.id.tv_generate_code)
    public TextView tvGenerateCode;
    @BindView(R.id.tv_input_desc)
    public TextView tvInputDesc;

    private GHCouponsInfo mCouponsInfo;
    /**
     * This flag is false until generateSuccess runs. From then on, taps on the button copy the
     * code instead of generating a new one.
     */
    private boolean isCopy;
    /**
     * Set only in generateSuccess, together with isCopy. So whenever the copy branch runs, it
     * holds the returned code.
     */
    private String mCode;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_generate_code;
    }

    @Override
    public void loadDataFromRemote(boolean isPullRefresh) {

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
        // With no extra this is null. The labels then keep their layout text, and onViewClicked
        // returns early unless a code has already been generated.
        mCouponsInfo = (GHCouponsInfo) getIntent().getSerializableExtra("couponsInfo");
        if (mCouponsInfo != null)
            initCoupon();

        mPresenter.textChanges(etCode);
        llContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardAdjuster.hideKeyboard(GenerateCodeActivity.this);
                // Returning false leaves the touch unconsumed, so the content still gets it.
                // Meanwhile, any touch on the content hides the keyboard.
                return false;
            }
        });

        KeyboardAdjuster.adjustScrollForKeyboard(llContainer,llContent);
    }

    private void initCoupon() {
            // Kind "RS" shows the plus symbol and a percent unit. Every other kind hides the
            // symbol and shows the yuan unit.
            if(mCouponsInfo.kind.name.equals("RS")) {
                tvAddSymbol.setVisibility(View.VISIBLE);
                tvUnit.setText("%");
            } else {
                tvAddSymbol.setVisibility(View.GONE);
                tvUnit.setText("元");
            }
            // Exactly one of the two description views is visible. For example, an empty or null
            // expire_desc hides tvExpireDesc and shows tvDesc, while a non-empty one does the
            // reverse.
            tvExpireDesc.setVisibility(TextUtils.isEmpty(mCouponsInfo.getExpire_desc()) ? View.GONE : View.VISIBLE);
            tvDesc.setVisibility(!TextUtils.isEmpty(mCouponsInfo.getExpire_desc()) ? View.GONE : View.VISIBLE);
        tvCouponName.setText(mCouponsInfo.getCoupon_name());
        tvDesc.setText(mCouponsInfo.getDesc());
        tvCouponDeductQuota.setText(mCouponsInfo.getDeductQuota());
        tvExpireDesc.setText(mCouponsInfo.getExpire_desc());
        tvCouponDesc.setText(mCouponsInfo.getCoupon_desc());
        tvDisplayActivityRequirement.setText(mCouponsInfo.getDisplay_activity_requirement());
        tvDisplayProductRequirement.setText(mCouponsInfo.getDisplay_product_requirement());
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("生成兑换口令")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE);
    }

    @OnClick(R.id.tv_generate_code)
    public void onViewClicked() {
        if (isCopy){
            // The copy confirmation is shown through showErrorMsg, the same call used for error
            // messages.
            ClipboardHelper.copyToClipboard(this, mCode);
            showErrorMsg("复制成功");
            return;
        }
        // Without a coupon there is no remote id to send, so the tap does nothing.
        if (mCouponsInfo == null)
            return;
        mPresenter.generate(mCouponsInfo.getRemote_id());
    }

    @Override
    public void setErrorText(String tips) {
        tvErrorText.setText(tips);
    }

    @Override
    public void setBtnState(boolean flag) {
        // Only the selected state changes here. onViewClicked never checks it, so taps still
        // generate or copy whether or not the button is selected.
        tvGenerateCode.setSelected(flag);
    }

    @Override
    public void generateSuccess(String code) {
        mCode = code;
        // On success, the input area and its description are hidden, the success area shows the
        // code, and the button is relabelled for copying.
        llInputContainer.setVisibility(View.GONE);
        llSuccessContainer.setVisibility(View.VISIBLE);
        tvGenerateCode.setText("复制口令");
        tvSuccessCode.setText(code);
        tvInputDesc.setVisibility(View.GONE);
        isCopy = true;
        // This posts a fixed string on the RxBus singleton. Subscribers that match this exact text
        // are notified that a code was generated.
        RxBus.getInstance().post("refresh_coupon_center");
    }
}
