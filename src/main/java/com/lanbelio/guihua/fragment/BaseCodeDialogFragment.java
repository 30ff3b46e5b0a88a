/*
 * Full-screen, non-cancelable dialog for entering a verification code. The caller's callback is
 * registered in GHSDKGlobalVariable when the fragment is created, and only the key travels in the
 * arguments. initData resolves the callback from that key and hands it to the presenter, which
 * fetches and submits codes. onDestroy removes the registry entry. The view switches between a
 * spinning loading panel and the code-entry panel with paired fade and scale animations. The
 * callback hears about success, cancel and the user's actions.
 */
package com.lanbelio.guihua.fragment;

import android.os.Bundle;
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
import com.lanbelio.guihua.R;
import com.lanbelio.guihua.R2;
import com.lanbelio.guihua.base.common.log.L;
import com.lanbelio.guihua.base.modules.http.GHError;
import com.lanbelio.guihua.base.mvp.fragment.GHDialogFragment;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.base.mvp.presenter.Presenter;
import com.lanbelio.guihua.constants.GHSDKGlobalVariable;
import com.lanbelio.guihua.fragmentipresenter.BaseCodeDialogFragmentIPresenter;
import com.lanbelio.guihua.fragmentiview.BaseCodeIView;
import com.lanbelio.guihua.fragmentpresenter.BaseCodeDialogFragmentPresenter;
import com.lanbelio.guihua.impl.BaseImpl;
import com.lanbelio.guihua.utils.GHSDKViewUtils;

import org.apache.commons.lang.StringUtils;

@Presenter(BaseCodeDialogFragmentPresenter.class)
public class BaseCodeDialogFragment extends GHDialogFragment<BaseCodeDialogFragmentIPresenter> implements BaseCodeIView {

    /**
     * Resolved from the registry in initData. It stays null if the key was already removed or
     * never registered, which is why the call sites check for null.
     */
    private BaseCodeDialogFragmentCallBack baseCodeDialogFragmentCallBack;
    private static final String BASECODEIMPL = "BaseCodeImpl";
    /**
     * Time of the last accepted confirm tap in milliseconds. It is used to drop repeat taps within
     * one second.
     */
    private long clickTime = 0;
    @BindView(R2.id.scev_security_code)
    GridPasswordView scev_security_code;
    @BindView(R2.id.rl_security)
    RelativeLayout rl_security;
    @BindView(R2.id.rl_loding)
    RelativeLayout rl_loding;
    @BindView(R2.id.rl_security_content)
    RelativeLayout rl_security_content;
    @BindView(R2.id.iv_loding)
    ImageView iv_loding;
    @BindView(R2.id.rl_loading_content)
    RelativeLayout rl_loading_content;
    @BindView(R2.id.rl_security_content_white)
    RelativeLayout rl_security_content_white;
    @BindView(R2.id.tv_resend)
    TextView tv_resend;
    @BindView(R2.id.iv_success)
    ImageView ivSuccess;
    @BindView(R2.id.tv_loding_content)
    TextView tvLodingContent;
    /**
     * Registry key read from the arguments. onDestroy passes it to removeBaseImplForKey to drop
     * the stored callback.
     */
    private String linkMapkey;
    private static String SUCCESSTEXT = "successText";
    /**
     * Length in milliseconds of each fade and scale step. The second fade in each swap also waits
     * this long before starting, so it plays after the first.
     */
    private final int ANIMATIOMTIME = 300;
    /**
     * Only its emptiness matters: when it is non-empty, success() shows the success icon.
     */
    private String successText;


    /**
     * Registers the callback and stores only its key, because the Bundle holds strings rather than
     * the callback object.
     */
    public static BaseCodeDialogFragment newInstance(BaseCodeDialogFragmentCallBack baseCodeDialogFragmentCallBack) {
        BaseCodeDialogFragment f = new BaseCodeDialogFragment();
        String linkMapkey = GHSDKGlobalVariable.getInstance().setBaseImplToLinkMap(baseCodeDialogFragmentCallBack);
        Bundle args = new Bundle();
        args.putString(BASECODEIMPL, linkMapkey);
        f.setArguments(args);
        return f;
    }

    /**
     * Same as the single-argument overload, but also stores successText, which enables the success
     * display.
     */
    public static BaseCodeDialogFragment newInstance(BaseCodeDialogFragmentCallBack baseCodeDialogFragmentCallBack, String successText) {
        BaseCodeDialogFragment f = new BaseCodeDialogFragment();
        String linkMapkey = GHSDKGlobalVariable.getInstance().setBaseImplToLinkMap(baseCodeDialogFragmentCallBack);
        Bundle args = new Bundle();
        args.putString(BASECODEIMPL, linkMapkey);
        args.putString(SUCCESSTEXT, successText);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title and a translucent theme, so only the fragment's own layout is visible over the
        // screen behind it.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sizes the window to the full display width and height so the dialog covers the whole
        // screen.
        int width = getDialog().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = getDialog().getWindow().getWindowManager().getDefaultDisplay().getHeight();
        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the registry entry so the global map does not keep the callback alive. A null key
        // makes this a no-op.
        GHSDKGlobalVariable.getInstance().removeBaseImplForKey(linkMapkey);
    }

    @Override
    public int layoutId() {
        return R.layout.gh_fragment_base_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Back and outside taps cannot close the dialog. It closes only through cancle, or through
        // myFragmentDismiss when the presenter calls it.
        setCancelable(false);
        showContent();
        scev_security_code.setPasswordVisibility(true);
        iv_loding.setAnimation(GHSDKViewUtils.getRotateAnimation());
        showCodeAnimation();
        // The callback is read back from the registry with the key passed to newInstance.
        linkMapkey = getArguments().getString(BASECODEIMPL);
        baseCodeDialogFragmentCallBack = (BaseCodeDialogFragmentCallBack) GHSDKGlobalVariable.getInstance().getBaseImplForKey
                (linkMapkey);
        successText = getArguments().getString(SUCCESSTEXT);
        // The presenter must receive the callback before getCode, because the first code request
        // follows immediately.
        getPresenter().initSMFundCodeBean(baseCodeDialogFragmentCallBack);
        getPresenter().getCode();
    }

    @Override
    public boolean fragmentState() {
        return true;
    }

    @Override
    public String getSecurityCode() {
        return scev_security_code.getPassWord();
    }

    /**
     * When isDimissData is true, the callback's success() runs before the dialog closes. When it
     * is false, the dialog closes silently.
     */
    @Override
    public void myFragmentDismiss(boolean isDimissData) {
        if (isDimissData && baseCodeDialogFragmentCallBack != null) {
            baseCodeDialogFragmentCallBack.success();
        }
        dismiss();
    }

    @OnClick(R2.id.tv_comfirm)
    public void complete(View view) {
        // Example of the one-second gap: a tap at 5000 ms is accepted, a tap at 5600 ms is ignored
        // because the gap is 600, and a tap at 6100 ms is accepted.
        long currentTime = System.currentTimeMillis();
        if (currentTime - clickTime > 1000) {
            clickTime = currentTime;
            getPresenter().pushCode(scev_security_code.getPassWord());
        }
    }

    @OnClick(R2.id.tv_resend)
    public void resend(View view) {
        // Switches back to the loading panel while the presenter requests a new code.
        closeCodeAnimation();
        getPresenter().getCode();
    }

    @OnClick(R2.id.tv_cancle)
    public void cancle(View view) {
        dismiss();
        if (baseCodeDialogFragmentCallBack != null) {
            baseCodeDialogFragmentCallBack.cancle();
        }
    }

    @Override
    public boolean isFragmentBackground() {
        return true;
    }

    @Override
    public void showCodeAnimation() {
        // Loading-to-entry swap. It fades the loading content to 10% opacity, then in
        // onAnimationEnd hides the loading panel and scales the entry panel in. The previous input
        // is cleared and the white content fades in after one step's delay.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
        alphaAnimation.setDuration(ANIMATIOMTIME);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Stops the spinner before its panel is hidden.
                iv_loding.clearAnimation();
                rl_security.startAnimation(getShowScaleAnimation());
                rl_loding.setVisibility(View.INVISIBLE);
                scev_security_code.clearPassword();
                rl_security.setVisibility(View.VISIBLE);
                AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation1.setDuration(ANIMATIOMTIME);
                alphaAnimation1.setStartOffset(ANIMATIOMTIME);
                rl_security_content_white.startAnimation(alphaAnimation1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rl_loading_content.startAnimation(alphaAnimation);
    }

    /**
     * Scales the entry panel from the loading panel's size up to its own. For example, with a 600
     * px entry width and a 200 px loading width, x starts at 1/(600/200) = 0.33 and grows to 1.0
     * around the centre. Sizes are read when the method is called, so the views must already be
     * measured.
     */
    public Animation getShowScaleAnimation() {
        float security_height = rl_security_content.getHeight();
        float rl_security_width = rl_security_content.getWidth();
        float loding_height = rl_loding.getHeight();
        float loading_width = rl_loding.getWidth();
        L.i("zzwc-security_height:" + security_height + "-rl_security_width:" + rl_security_width + "-loding_height:" + loding_height + "-loading_width:" +
                loading_width);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f / (rl_security_width / loading_width), 1.0f, 1f / (security_height / loding_height), 1f, Animation
                .RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(ANIMATIOMTIME);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        return scaleAnimation;
    }

    @Override
    public void closeCodeAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
        alphaAnimation.setDuration(ANIMATIOMTIME);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rl_security.setVisibility(View.INVISIBLE);
                rl_loding.startAnimation(getCloseScaleAnimation());
                iv_loding.startAnimation(GHSDKViewUtils.getRotateAnimation());
                rl_loding.setVisibility(View.VISIBLE);
                AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation1.setDuration(ANIMATIOMTIME);
                alphaAnimation1.setStartOffset(ANIMATIOMTIME);
                rl_loading_content.startAnimation(alphaAnimation1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rl_security_content_white.startAnimation(alphaAnimation);
    }

    @Override
    public void setVerificationClickable(boolean flag) {
        tv_resend.setClickable(flag);
        if (flag) {
            tv_resend.setTextColor(GHHelper.getInstance().getResources().getColor(R.color
                    .GHSDK6192B3));
        } else {
            tv_resend.setTextColor(GHHelper.getInstance().getResources().getColor(R
                    .color
                    .GHSDKD0D0D0));
        }
    }

    @Override
    public void setVerificationText(String time) {
        tv_resend.setText(time);
    }

    /**
     * Extends BaseImpl so it can be stored in the GHSDKGlobalVariable registry. The presenter
     * calls getCode, pushCode and httpError on it.
     */
    public interface BaseCodeDialogFragmentCallBack extends BaseImpl {
        void success();

        void cancle();

        void getCode();

        boolean pushCode(String code);

        void httpError(GHError error, BaseCodeIView baseCodeIView);
    }

    /**
     * Inverse of getShowScaleAnimation. Using the same example sizes, x starts at 600/200 = 3.0
     * and shrinks to 1.0, so the loading panel begins at the entry panel's size.
     */
    private Animation getCloseScaleAnimation() {
        float security_height = rl_security_content.getHeight();
        float rl_security_width = rl_security_content.getWidth();
        float loding_height = rl_loding.getHeight();
        float loading_width = rl_loding.getWidth();
        L.i("zzwc-security_height:" + security_height + "-rl_security_width:" + rl_security_width + "-loding_height:" + loding_height + "-loading_width:" +
                loading_width);
        ScaleAnimation scaleAnimation = new ScaleAnimation((rl_security_width / loading_width), 1.0f, (security_height / loding_height), 1f, Animation
                .RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(ANIMATIOMTIME);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        return scaleAnimation;
    }

    @Override
    public void success() {
        if (StringUtils.isNotEmpty(successText)) {
            ivSuccess.setVisibility(View.VISIBLE);
            tvLodingContent.setText(getString(R.string.gh_pay_successful));
        }
    }
}
