/*
 * Shows a full-screen animated image with no title bar while it asks the accounts API to verify
 * the user, then closes itself. A successful reply routes to /auth/save when the account is not
 * both related and authenticated. An API error just finishes. The animation starts in
 * initParamsAndView and runs until the screen closes.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.network.ApiException;

import app.base.ErrorHandlingObserver;
import app.network.http.HttpHelperImpl;
import app.util.RxTransformers;

/**
 * 检查用户关联与实名状态
 */
@Route(path = "/verify/account")
public class TransparentLoadingActivity extends SimpleActivity {

    @BindView(R.id.iv)
    public ImageView mIv;

    /**
     * Supplies the accounts API service used in loadDataFromRemote, so it must be set before that
     * method runs.
     */
    public HttpHelperImpl mHelper;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_progress);
        LinearInterpolator lir = new LinearInterpolator();
        // A linear interpolator keeps the animation at a steady speed instead of easing in and out
        // on each cycle.
        hyperspaceJumpAnimation.setInterpolator(lir);
        mIv.startAnimation(hyperspaceJumpAnimation);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void loadDataFromRemote(boolean isFromRegion) {
        // The reply is unwrapped to a UserBean before it reaches the observer below, and API
        // failures reported as ApiException reach handleApiException.
        mHelper.getAccountsApiService().verifyAccount()
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(null) {

                    // On an API error the loading screen just closes, with no navigation.
                    @Override
                    public void handleApiException(ApiException e) {
                        finish();
                    }

                    @Override
                    public void onNext(UserBean userBean) {
                        boolean related = userBean.isRelated();
                        boolean authed = userBean.isAuthenticated();
                        // The user goes to /auth/save unless the account is both related and
                        // authenticated; the loading screen closes either way.
                        if (!(related && authed)) {
                            /** 未关联|实名?跳到关联|实名页面 */
                            ARouter.getInstance().build("/auth/save").navigation();
                        }
                        // Finishing after navigating leaves /auth/save on top, so Back does not
                        // return to this loading screen.
                        finish();
                    }
                });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_transparent_loading;
    }

    @Override
    public void loadDataFromLocale() {
    }
}
