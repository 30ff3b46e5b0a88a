/*
 * Runs a four-step fund account opening flow (identity authentication, bank card, risk appraisal,
 * personal information), showing one fragment at a time in fl_container while the arrow step view
 * marks the current step. An AccountBean from the intent extra, or one fetched from the
 * verify-account API, decides the first step. setCurrentStep, onNewIntent and ChangePageType
 * events on the RxBus all switch pages through changePage, and a FinishActivityType event closes
 * the screen. changePage reads mFragmentStack by index, so setStepView must fill it before any
 * switch.
 */
package com.aldator.talicaiclient.ui.accounts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.client.SessionActivity;
import com.aldator.common.stepview.ArrowStepsView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.event.ChangePageType;
import com.aldator.talicaiclient.model.bean.event.FinishActivityType;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.ui.accounts.fragment.IdentityAuthenticationFragment;
import com.aldator.talicaiclient.ui.accounts.fragment.PersonalInformationFragment;
import com.aldator.talicaiclient.ui.fund.fragment.BoundBankCardFragment;
import com.aldator.talicaiclient.ui.fund.fragment.RiskAppraisalFragment;
import com.aldator.utils.PromptManager;

import app.network.http.HttpHelperImpl;
import app.base.ErrorHandlingObserver;
import app.util.BindMobileNavigator;
import app.util.RxTransformers;


import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import app.core.analytics.Analytics;

@Route(path = "/fund/open")
public class FundOpeningAccountActivity extends SimpleActivity {

    @BindView(R.id.stepView)
    public ArrowStepsView mStepView;

    @Inject
    public HttpHelperImpl mRetrofitHelper;

    /**
     * Step fragments in label order: 0 identity, 1 bank card, 2 risk appraisal, 3 personal
     * information. setStepView is the only writer and changePage reads by index, so an empty list
     * or an index outside 0 to 3 throws IndexOutOfBoundsException.
     */
    private List<Fragment> mFragmentStack = new ArrayList<>();

    /**
     * Set from the intent extra or by onNext; loadDataFromRemote fetches only while it is null,
     * and onNewIntent acts only when it is set.
     */
    private AccountBean mAccountBean;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund_account;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        mAccountBean = (AccountBean) getIntent().getSerializableExtra("account_info");
        // Label order must match the order setStepView adds fragments, because one index drives
        // both the step view and mFragmentStack.
        mStepView.setLabels(new String[]{"身份认证", "绑定银行卡", "风险评估", "个人信息"});

        // Hands the account bean, or null when the intent carried none, to BindMobileNavigator,
        // then closes this activity at once.
        if (mAccountBean != null) {
            BindMobileNavigator.openBindMobilePageIfNeeded(mContext, mAccountBean);
        } else {
            BindMobileNavigator.openBindMobilePageIfNeeded(mContext, null);
        }
        finish();
        Analytics.track("ApplyAccount", "type_account", "基金开户");
    }

    @Override
    public void initTitleBar(@NonNull TitleBar bar) {
        bar.setTitleText("基金开户").setLeftImageButtonVisibility(View.VISIBLE)
                .setRightText("反馈");
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // The API is called only when no account came with the intent; the loading dialog shown
        // here is dismissed in onNext or onError.
        if (mAccountBean == null) {
            PromptManager.showLoadingDialog(mContext, false);
            addSubscribe(
                    mRetrofitHelper.getFundAccountsApiService().verifyAccount()
                            .compose(RxTransformers.<AccountBean>unwrapFlowable())
                            .subscribeWith(new ErrorHandlingObserver<AccountBean>(null) {
                                @Override
                                public void handleApiException(ApiException e) {
                                    // Only error code 10010 is acted on: it opens the /path/phone
                                    // route with isFromFun set and closes this screen.
                                    if (e.getError_code() == 10010) {
                                        ARouter.getInstance().build("/path/phone").withBoolean("isFromFun", true).navigation();
                                        FundOpeningAccountActivity.this.finish();
                                    }
                                }

                                @Override
                                public void onNext(AccountBean data) {
                                    PromptManager.cancelLoadingDialog();
                                    // Steps are built only when at least one of the three flags is
                                    // false; with all three true, mAccountBean stays null and no
                                    // page is shown.
                                    if (!data.isIsAuthenticated() || !data.isIsAssessed() || !data.isIsDetailsCompleted()) {
                                        mAccountBean = data;
                                        setStepView(mAccountBean);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    PromptManager.cancelLoadingDialog();
                                    super.onError(e);
                                }
                            })
            );
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // If details are already complete the screen closes; otherwise it jumps to personal
        // information at index 3.
        if (mAccountBean != null) {
            if (mAccountBean.isIsDetailsCompleted()) {
                finish();
            } else {
                changePage(3);
            }
        }
    }

    /**
     * 依据所填写接口，设置stepView的状态
     */
    private void setStepView(AccountBean mAccountBean) {
        IdentityAuthenticationFragment mIdentityAuthentication
                = IdentityAuthenticationFragment.newInstance(null, mAccountBean == null ? null : mAccountBean.getIdCard(), mAccountBean == null ? null : mAccountBean.getUserName(), true);
        BoundBankCardFragment mBoundBankCard
                = BoundBankCardFragment.newInstance(mAccountBean == null ? null : mAccountBean.getIdCard(), mAccountBean == null ? null : mAccountBean.getUserName());

        mFragmentStack.add(mIdentityAuthentication);
        mFragmentStack.add(mBoundBankCard);
        mFragmentStack.add(RiskAppraisalFragment.newInstance());
        mFragmentStack.add(PersonalInformationFragment.newInstance());

        setCurrentStep(mAccountBean);
    }

    /**
     * 设置当前step页面目前的状态
     */
    private void setCurrentStep(AccountBean bean) {
        if (bean == null) return;

        // Example: authenticated, assessed, no reTest and details incomplete gives index 3.
        // Authenticated but not assessed gives index 2, skipping the bank card page; reTest
        // reopens index 2; not authenticated starts at 0; everything complete closes the screen.
        if (bean.isIsAuthenticated()) {
            if (bean.isIsAssessed()) {
                if (bean.isReTest()) {
                    changePage(2);
                } else if (bean.isIsDetailsCompleted()) {
                    finish();
                } else {
                    changePage(3);
                }
            } else {
                changePage(2);
            }
        } else {
            changePage(0);
        }

    }

    @Override
    public void onRightButtonClicked(View v) {
        SessionActivity.invoke(this, 3220L, "基金小秘书");
    }

    private void changePage(ChangePageType changePageType) {
        mStepView.setCurrentStepIndex(changePageType.getIndex());
        Fragment targetFragment = mFragmentStack.get(changePageType.getIndex());
        //传值
        if (changePageType.getIndex() == 1) {
            // Going to the bank card page copies the id card and user name now held by the
            // identity fragment into the bank card fragment's arguments bundle; that bundle must
            // already exist, because a null one throws NullPointerException here.
            IdentityAuthenticationFragment identityAuthenticationFragment = (IdentityAuthenticationFragment) mFragmentStack.get(0);
            Bundle bundle = targetFragment.getArguments();
            bundle.putString("id_card", identityAuthenticationFragment.getIdCard());
            bundle.putString("user_name", identityAuthenticationFragment.getUserName());
        } else if (changePageType.getIndex() == 2) {
            // The risk appraisal page gets the event's extra flag under the key
            // isIsDetailsCompleted.
            Bundle bundle = targetFragment.getArguments();
            bundle.putBoolean("isIsDetailsCompleted", changePageType.isExtra());
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The stored instances are reused, so returning to an earlier step shows the same fragment
        // object with its updated arguments.
        transaction.replace(R.id.fl_container, targetFragment);
        // commitAllowingStateLoss lets RxBus-driven switches run after state has been saved; such
        // a switch may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    private void changePage(int pageIndex) {
        changePage(new ChangePageType(pageIndex));
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(ChangePageType.class, new Consumer<ChangePageType>() {
            @Override
            public void accept(ChangePageType changePageType) {
                changePage(changePageType);
            }
        });
        addRxBusSubscribe(FinishActivityType.class, new Consumer<FinishActivityType>() {
            @Override
            public void accept(FinishActivityType finishActivityType) {
                finish();
            }
        });
        // A FundBankCardBean on the bus is reported to analytics as a successful opening, with its
        // bank card value.
        addRxBusSubscribe(FundBankCardBean.class, new Consumer<FundBankCardBean>() {
            @Override
            public void accept(@NonNull FundBankCardBean fundBankCardBean) {
                Analytics.track("ApplyAccountResult", "type_account", "基金开户","bank_account", fundBankCardBean.getBank_card(), "success", true);
            }
        });
    }
}
