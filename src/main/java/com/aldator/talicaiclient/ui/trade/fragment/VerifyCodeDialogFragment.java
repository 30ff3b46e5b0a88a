/*
 * Runs the order payment dialog. It switches between a verification code panel and a loading panel
 * with fade and scale animations while the presenter places the order and checks the code. The
 * order parameters arrive as arguments, are read in onCreate and are passed unchanged to every
 * presenter call. The presenter drives the view through the contract methods: it swaps panels,
 * toggles the resend button, and on success calls success, which opens a result screen chosen by
 * activity_id and broadcasts an asset refresh.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jungly.gridpasswordview.GridPasswordView;
import com.aldator.client.GHOrderActivity;
import com.aldator.client.TwelveOrderResultActivity;
import com.aldator.domain.EventType;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.talicaiclient.R;
import app.api.TradeApi;
import app.util2.DisplayUtils;
import app.util2.RouteNavigator;
import com.aldator.talicaiclient.base.BaseDialogFragment;
import com.aldator.talicaiclient.presenter.trade.VerifyCodeDialogContract;
import presenter.trade.VerifyCodeDialogPresenter;

import de.greenrobot.event.EventBus;

public class VerifyCodeDialogFragment extends BaseDialogFragment<VerifyCodeDialogPresenter> implements VerifyCodeDialogContract.View {

    @BindView(R.id.tv_security_code)
    public TextView mTvSecurityCode;
    @BindView(R.id.scev_security_code)
    public GridPasswordView mScevSecurityCode;
    @BindView(R.id.tv_resend)
    public TextView mTvResend;
    @BindView(R.id.tv_cancle)
    public TextView mTvCancle;
    @BindView(R.id.tv_comfirm)
    public TextView mTvComfirm;
    @BindView(R.id.rl_security_content_white)
    public RelativeLayout mRlSecurityContentWhite;
    @BindView(R.id.rl_security_content)
    public RelativeLayout mRlSecurityContent;
    @BindView(R.id.rl_security) public RelativeLayout mRlSecurity;
    @BindView(R.id.iv_loding) public ImageView mIvLoding;
    @BindView(R.id.iv_success) public ImageView mIvSuccess;
    @BindView(R.id.tv_loding_content) public TextView mTvLodingContent;
    @BindView(R.id.rl_loading_content) public RelativeLayout mRlLoadingContent;
    @BindView(R.id.rl_loding) public RelativeLayout mRlLoding;

    private String activity_id;
    private String product_id;
    private String bankcard_id;
    private String coupon_id;
    private String amount;
    private String gf_code;
    private boolean is_balance_used;
    /**
     * Duration in milliseconds for every fade and scale; it is also used as a start offset, so a
     * second phase begins just as the first ends.
     */
    private final int ANIMATIOMTIME = 300;
    private OnFragmentInteractionListener mListener;

    /**
     * Time of the last accepted confirm click; starting at 0 lets the first click always pass.
     */
    private long clickTime = 0;

    public VerifyCodeDialogFragment() {

    }

    public static VerifyCodeDialogFragment newInstance(String activity_id, String product_id, String bankcard_id, String coupon_id, String amount, String gf_code, boolean is_balance_used) {
        VerifyCodeDialogFragment fragment = new VerifyCodeDialogFragment();
        Bundle args = new Bundle();
        args.putString("activity_id", activity_id);
        args.putString("product_id", product_id);
        args.putString("bankcard_id", bankcard_id);
        args.putString("coupon_id", coupon_id);
        args.putString("amount", amount);
        args.putString("gf_code", gf_code);
        // Stored under the key "balance_used", which onCreate must read with the same key.
        args.putBoolean("balance_used", is_balance_used);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        mScevSecurityCode.setPasswordVisibility(true);
        // The rotation from the presenter is attached before the first animation so the loading
        // icon is already set up when the dialog opens.
        mIvLoding.setAnimation(mPresenter.getRotateAnimation());
        showCodeAnimation();
    }

    private void showKeyBoard() {
        // Clicks the code input after a 10 ms post; the null check covers the views being unbound
        // before the runnable runs.
        mScevSecurityCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mScevSecurityCode != null)
                    mScevSecurityCode.performClick();
            }
        }, 10);

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // The same call is made on resend, so both paths send identical order parameters.
        mPresenter.placeAnOrder(activity_id, product_id, bankcard_id, coupon_id, amount, gf_code,
                is_balance_used);
    }

    @Override
    public void setRepSerial(String rep_serial) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_verify_code_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            activity_id = bundle.getString("activity_id");
            product_id = bundle.getString("product_id");
            bankcard_id = bundle.getString("bankcard_id");
            coupon_id = bundle.getString("coupon_id");
            amount = bundle.getString("amount");
            gf_code = bundle.getString("gf_code");
            is_balance_used = bundle.getBoolean("balance_used");
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back presses and outside touches no longer dismiss the dialog; only cancel, success or
        // the presenter's dismissDialog close it.
        setCancelable(false);
        // The keyboard is raised automatically only when no gf_code was passed in.
        if (TextUtils.isEmpty(gf_code)) {
            showKeyBoard();
        }
    }

    @Override
    public void closeCodeAnimation() {
        // Fades the white code area to 10% over 300 ms, then swaps in the loading panel when the
        // fade ends.
        final AlphaAnimation securityAlphaAnimation = new AlphaAnimation(1, 0.1f);
        securityAlphaAnimation.setDuration(ANIMATIOMTIME);
        securityAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                DisplayUtils.hideKeyboard(getActivity());

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation can end after the views are unbound, in which case nothing is
                // touched.
                if (mRlSecurity == null) return;
                mRlSecurity.setVisibility(View.INVISIBLE);
                // The loading panel starts at the code panel's size and shrinks to its own, while
                // its text fades in after a 300 ms delay, once the scale has finished.
                mRlLoding.startAnimation(getCloseScaleAnimation());
                mIvLoding.startAnimation(mPresenter.getRotateAnimation());
                mRlLoding.setVisibility(View.VISIBLE);
                final AlphaAnimation lodingcontentAnimatin = new AlphaAnimation(0, 1.0f);
                lodingcontentAnimatin.setDuration(ANIMATIOMTIME);
                lodingcontentAnimatin.setStartOffset(ANIMATIOMTIME);
                mRlLoadingContent.startAnimation(lodingcontentAnimatin);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mRlSecurityContentWhite.startAnimation(securityAlphaAnimation);
    }


    @Override
    public void initBtnSendState() {
        setVerificationText("重新获取");
        setVerificationClickable(true);
    }

    /**
     * Returns to code entry at once, without the scale step, and clears any code already typed;
     * GONE removes the loading panel from layout, unlike the INVISIBLE used elsewhere.
     */
    @Override
    public void loadingToCode() {
        mRlLoding.clearAnimation();
        mRlLoding.setVisibility(View.GONE);
        mRlSecurity.setVisibility(View.VISIBLE);
        mRlSecurityContentWhite.setVisibility(View.VISIBLE);
        AlphaAnimation securityAlphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        securityAlphaAnimation.setDuration(ANIMATIOMTIME);
        mRlSecurityContentWhite.startAnimation(securityAlphaAnimation);
        mScevSecurityCode.clearPassword();
    }

    @Override
    public void setRlSecurityViewVisible(boolean isVisible) {
        // Hiding the panel also hides the keyboard, and showing it raises the keyboard again
        // through the delayed click.
        if (!isVisible) DisplayUtils.hideKeyboard(mActivity);
        else showKeyBoard();
        mRlSecurity.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showCodeAnimation() {
        // Reverse of closeCodeAnimation: the loading content fades out, then the code panel grows
        // from the loading panel's size and its white area fades in 300 ms later.
        final AlphaAnimation lodingcontentAnimatin = new AlphaAnimation(1, 0.1f);
        lodingcontentAnimatin.setDuration(ANIMATIOMTIME);
        lodingcontentAnimatin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIvLoding.clearAnimation();
                mRlSecurity.startAnimation(getShowScaleAnimation());
                mRlLoding.setVisibility(View.INVISIBLE);
                mScevSecurityCode.clearPassword();
                mRlSecurity.setVisibility(View.VISIBLE);
                AlphaAnimation securityAlphaAnimation = new AlphaAnimation(0, 1.0f);
                securityAlphaAnimation.setDuration(ANIMATIOMTIME);
                securityAlphaAnimation.setStartOffset(ANIMATIOMTIME);
                mRlSecurityContentWhite.startAnimation(securityAlphaAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mRlLoadingContent.startAnimation(lodingcontentAnimatin);
    }


    /**
     * Builds a centred scale from the loading panel's size up to the code panel's full size. For a
     * 600x400 content area and a 200x200 loading panel the factors are 3 and 2, so the scale runs
     * from 1/3 wide and 1/2 high up to 1. Sizes come from the current layout, and because the
     * division is in float a zero loading width gives an infinite factor rather than an exception.
     */
    public Animation getShowScaleAnimation() {
        float contentHeight = mRlSecurityContent.getHeight();
        float contentWidth = mRlSecurityContent.getWidth();
        float lodingHeight = mRlLoding.getHeight();
        float lodingWidth = mRlLoding.getWidth();
        float scaleXY = contentWidth / lodingWidth;
        float scaleY = contentHeight / lodingHeight;
        ScaleAnimation scaleAnimation = new ScaleAnimation(1 / scaleXY, 1, 1 / scaleY, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(ANIMATIOMTIME);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        return scaleAnimation;
    }

    private Animation getCloseScaleAnimation() {
        float contentHeight = mRlSecurityContent.getHeight();
        float contentWidth = mRlSecurityContent.getWidth();
        float lodingHeight = mRlLoding.getHeight();
        float lodingWidth = mRlLoding.getWidth();

        float scaleXY = contentWidth / lodingWidth;
        float scaleY = contentHeight / lodingHeight;

        // Applied to the loading panel: with the same 600x400 and 200x200 sizes it starts at 3x
        // and 2x and settles at 1, so it seems to shrink from the code panel's footprint.
        ScaleAnimation scaleAnimation = new ScaleAnimation(scaleXY, 1, scaleY, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(ANIMATIOMTIME);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        return scaleAnimation;
    }

    @Override
    public void dismissDialog() {
        // Unlike dismiss, this does not throw when the host state has already been saved.
        dismissAllowingStateLoss();
    }

    @OnClick({R.id.tv_resend, R.id.tv_cancle, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_resend:
                // Switches to the loading panel at once and then re-places the order with the same
                // arguments.
                closeCodeAnimation();
                mPresenter.placeAnOrder(activity_id, product_id, bankcard_id, coupon_id, amount, gf_code,
                        is_balance_used);
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_comfirm:
                // The keyboard is hidden on every confirm tap, even one the time check then
                // ignores.
                DisplayUtils.hideKeyboard(mActivity);
                long timeInMillis = System.currentTimeMillis();
                // Clicks at 5000 and 5600 ms: the second is dropped, since 600 is not over 1000. A
                // click at 6100 ms passes, since it is 1100 after the last accepted one. Dropped
                // clicks do not move clickTime.
                if (timeInMillis - clickTime > 1000) { //防止多点
                    clickTime = timeInMillis;
                    mPresenter.verifyOrder(mScevSecurityCode.getPassWord(), activity_id, coupon_id);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told after the fragment's own teardown, so its work is stopped with the
        // dialog.
        mPresenter.onDestroy();
    }


    @Override
    public void setVerificationText(String text) {
        mTvResend.setText(text);
    }

    @Override
    public void setVerificationClickable(boolean canClick) {
        // Returns quietly if the views are already unbound, so late presenter calls do nothing.
        if (mTvResend == null) return;
        mTvResend.setClickable(canClick);
        if (canClick) mTvResend.setTextColor(getResources().getColor(R.color.color_6192B3));
        else mTvResend.setTextColor(getResources().getColor(R.color.color_D0D0D0));
    }

    @Override
    public void success(OrderBean orderBean) {
        // The success state is set before navigation, so the dialog shows the success icon and
        // text up to the moment it closes.
        mIvSuccess.setVisibility(View.VISIBLE);
        mTvLodingContent.setText(getString(R.string.gh_pay_successful));
        // Navigation reads getActivity, so it runs before the dialog is dismissed.
        gotoOrderResultPage(orderBean);
        dismissDialog();
        EventBus.getDefault().post(EventType.refresh_assets);
    }

    @Override
    public void gotoOrderResultPage(OrderBean orderBean) {
        // activity_id must be non-null here, since it is the receiver of equals. Channel 1000
        // opens one result screen, 1002 and 1003 use the paying route with the id passed on, and
        // any other id opens the remaining result screen.
        if (activity_id.equals(TradeApi.CHANNEL_1000)) {
            GHOrderActivity.invoke(getActivity(), orderBean);
        } else if (activity_id.equals(TradeApi.CHANNEL_1002) || activity_id.equals(TradeApi.CHANNEL_1003)) {
            RouteNavigator.openPayingNew(orderBean, activity_id);
        } else {
            TwelveOrderResultActivity.invoke(getActivity(), orderBean);
        }
    }


    public interface OnFragmentInteractionListener {
    }
}
