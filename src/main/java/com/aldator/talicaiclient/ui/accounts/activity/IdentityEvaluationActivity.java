/*
 * Runs a two-step account verification: identity authentication, then risk appraisal with the
 * invest_quiz argument. Each step goes into fl_container through addFragment while the step view
 * marks its index. The AccountBean intent extra picks the starting step, ChangePageType events on
 * the RxBus move between steps, and a finish request arrives on greenrobot EventBus through
 * onEventMainThread.
 */
package com.aldator.talicaiclient.ui.accounts.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.client.SessionActivity;
import com.aldator.common.stepview.ArrowStepsView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.event.ChangePageType;
import com.aldator.talicaiclient.ui.accounts.fragment.IdentityAuthenticationFragment;
import com.aldator.talicaiclient.ui.fund.fragment.RiskAppraisalFragment;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/good/save/identity")
public class IdentityEvaluationActivity extends SimpleActivity {


    @BindView(R.id.stepView)
    public ArrowStepsView mStepView;

    /**
     * Index 0 is the identity fragment and index 1 is risk appraisal, matching the two step
     * labels.
     */
    private List<Fragment> mFragmentStack = new ArrayList<Fragment>();

    private AccountBean mAccountBean;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_identity_evaluation;
    }

    @Override
    public void initInject() {
        // Paired with EventBus.getDefault().unregister(this) in onDestroy; the two must stay matched.
        EventBus.getDefault().register(this);
    }
    @Override
    public void initParamsAndView() {
        mAccountBean = (AccountBean) getIntent().getSerializableExtra("account_info");
        mStepView.setLabels(new String[]{"身份认证", "风险评估"});

        // The null checks let the fragment be built with a null activity id, id card and name when
        // no bean was passed.
        IdentityAuthenticationFragment mIdentityAuthentication
                = IdentityAuthenticationFragment.newInstance(mAccountBean == null ? null : mAccountBean.getActivity_id(),
                mAccountBean == null ? null : mAccountBean.getIdCard(), mAccountBean == null ? null : mAccountBean.getUserName(), false);

        mFragmentStack.add(mIdentityAuthentication);
        mFragmentStack.add(RiskAppraisalFragment.newInstance("invest_quiz"));

        setCurrentStep(mAccountBean);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar bar) {
        bar.setTitleText("账户认证").setLeftImageButtonVisibility(View.VISIBLE).setRightText("反馈");
    }

    /**
     * 设置当前step页面目前的状态
     */
    private void setCurrentStep(AccountBean bean) {
        // With no bean, no page is selected.
        if (bean == null) return;

        // Not authenticated opens index 0, and authenticated but not assessed opens index 1; when
        // both are done, no page is chosen and the container keeps its layout content.
        if (bean.isIsAuthenticated()) {
            if (!bean.isIsAssessed()) {
                changePage(1);
            }
        } else {
            changePage(0);
        }

    }

    private void changePage(ChangePageType changePageType) {
        mStepView.setCurrentStepIndex(changePageType.getIndex());
        // Any index other than 0 or 1 throws IndexOutOfBoundsException; the event's extra flag is
        // not used in this flow.
        Fragment targetFragment = mFragmentStack.get(changePageType.getIndex());
        addFragment(R.id.fl_container, targetFragment);
    }

    private void changePage(int pageIndex) {
        changePage(new ChangePageType(pageIndex));
    }


    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void onRightButtonClicked(View view) {
        SessionActivity.invoke(IdentityEvaluationActivity.this);
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(ChangePageType.class, new Consumer<ChangePageType>() {
            @Override
            public void accept(ChangePageType changePageType) {
                changePage(changePageType);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted EventType; only activity_finish
     * closes the screen, and other values are ignored.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.activity_finish){
            finish();
        }
    };
}
