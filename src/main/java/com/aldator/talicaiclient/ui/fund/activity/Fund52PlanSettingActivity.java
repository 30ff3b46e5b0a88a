/*
 * Lets the user pick one of two plan modes and then set an amount in a fragment shown over the
 * page. loadDataFromRemote shows an overlay and asks the presenter for page data, which arrives
 * through setPageData to fill the two mode descriptions. Picking a mode pushes
 * Fund52AmountLimitFragment into fl_container on the back stack. The back key and the title's left
 * button both pop that stack before they finish the activity.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.Fund52ModelBean;
import com.aldator.talicaiclient.model.bean.Fund52PlanLocalInfo;
import com.aldator.talicaiclient.presenter.fund.Fund52PlanSettingContract;
import com.aldator.talicaiclient.ui.fund.fragment.Fund52AmountLimitFragment;

import app.fund.presenter.Fund52PlanSettingPresenter;
import app.util2.StatusBarUtil;
import app.util2.ViewUtils;

import java.util.List;

@Route(path = "/fund/52plan/setting")
public class Fund52PlanSettingActivity extends BaseActivity<Fund52PlanSettingPresenter>
        implements Fund52PlanSettingContract.View {

    @BindView(R.id.tv_model_normal_desc)
    public TextView tvModelNormalDesc;
    @BindView(R.id.tv_model_challenge_desc)
    public TextView tvModelChallengeDesc;
    private List<Fund52ModelBean> mModelbeans;
    /**
     * The last chosen mode; it is set only in onViewClicked and passed to the fragment.
     */
    public int type;

    @Override
    public void closeLoading() {
        // Removes the overlay that loadDataFromRemote put over the content view.
        ViewUtils.dismissOverlay(this);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund52_plan_setting;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("52周基金挑战")
                .setRightButtonEnabled(View.GONE)
                .setLeftImageButtonVisibility(View.VISIBLE);
        titleBar.setTitleStyle(TitleBar.TitleStyle.WHITE);
        StatusBarUtil.applyDefaultStatusBarColor(this);
        StatusBarUtil.applyDarkStatusBarMode(this);
    }

    @Override
    public void loadDataFromRemote(boolean refreshing) {
        ViewUtils.showOverlayOnLayout(this, getContentView(), R.drawable.anim_loading, R.string.loading);
        mPresenter.getPageData();
    }

    @Override
    public void onLeftButtonClicked(View v) {
        popBackStack();
    }

    @OnClick({R.id.ll_normal, R.id.ll_challenge})
    public void onViewClicked(View view) {
        // Only these two ids are wired to this method; any other id would leave type at its
        // previous value, 0 on the first click.
        switch (view.getId()) {
            case R.id.ll_normal:
                type = Fund52PlanLocalInfo.NORMAL;
                break;
            case R.id.ll_challenge:
                type = Fund52PlanLocalInfo.CHALLENGE;
                break;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The entry is named with the literal string "null"; what matters is that it adds one
        // entry, which popBackStack counts.
        ft.addToBackStack("null");
        ft.replace(R.id.fl_container, Fund52AmountLimitFragment.newInstance(type));
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        popBackStack();
    }

    /**
     * Pops one entry per back press. With the amount fragment open the count is 1, so back returns
     * to the mode choice; with the count at 0 the activity finishes.
     */
    public void popBackStack() {
        int stackCount = getSupportFragmentManager().getBackStackEntryCount();
        if(stackCount > 0){
            getSupportFragmentManager().popBackStack();
        }else{
            finish();
        }
    }

    @Override
    public void setPageData(List<Fund52ModelBean> fund52ModelBeans) {
        mModelbeans = fund52ModelBeans;
        tvModelNormalDesc.setText(fund52ModelBeans.get(0).getExample());
        tvModelChallengeDesc.setText(fund52ModelBeans.get(1).getExample());
    }

    @Override
    public void showError() {

    }
}
