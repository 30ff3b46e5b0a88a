/*
 * Hosts one FundSelectedFragment and feeds it the selected fund combinations. The fund tab
 * screen's more-funds button navigates to this route. initParamsAndView places the fragment, and
 * loadDataFromRemote asks the presenter for the data. setFundData, the contract's view callback,
 * hands whatever arrives to the fragment, so the fragment must already exist by then.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.FundTabBeanV1SelectedCombs;
import com.aldator.talicaiclient.presenter.fund.FundSelectedContract;
import com.aldator.talicaiclient.ui.fund.fragment.FundSelectedFragment;

import app.fund.presenter.FundSelectedPresenter;

@Route(path = "/fund/combs/selected")
public class FundSelectedActivity extends BaseActivity<FundSelectedPresenter> implements FundSelectedContract.View {

    private FundSelectedFragment fundSelectedFragment;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund_selected;
    }

    @Override
    public void initParamsAndView() {
        addFragment();
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isForce) {
        // isForce is ignored, so every remote load repeats the same presenter request.
        mPresenter.getFundSelected();
    }

    @Override
    public void initTitleBar(@NonNull TitleBar bar) {
        // Shows a blank title with only the back button visible. The white style is applied after
        // the bar is configured.
        bar.setTitleText("")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.INVISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    private void addFragment(){
        // Passes false, while the fund tab screen passes true for its embedded copy. The reference
        // is kept so setFundData can reach the fragment.
        fundSelectedFragment = FundSelectedFragment.newInstance(false);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.fl_fund_container,fundSelectedFragment);
        // commitAllowingStateLoss does not throw when the activity state has already been saved,
        // as a plain commit would. In that case the transaction may be lost on restore.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public void setFundData(FundTabBeanV1SelectedCombs selectedCombs) {
        // Skips the update if data arrives before addFragment has created the fragment.
        if(fundSelectedFragment!=null){
            fundSelectedFragment.notifyDataChange(selectedCombs);
        }
    }
}
