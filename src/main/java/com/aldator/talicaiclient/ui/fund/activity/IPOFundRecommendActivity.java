/*
 * Shows a fund recommendation list for one subject in a single container, routed at
 * "/channel/fundRec". The subject_id and title fields are filled from Intent extras by the ARouter
 * injector. Both initTitleBar and initParamsAndView read them, so they hold launch values only if
 * injection has run before those callbacks.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.ui.fund.fragment.FundRecommendFragment;

@Route(path = "/channel/fundRec")
public class IPOFundRecommendActivity extends SimpleActivity {
    @Autowired
    int subject_id;
    @Autowired
    String title;

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // title comes from the "title" extra and is null when that extra was not passed.
        titleBar.setLeftImageButtonVisibility(View.VISIBLE).setTitleText(title).setRightButtonEnabled(View.GONE).setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_ipofund_recommend;
    }

    @Override
    public void initParamsAndView() {

        // Only subject_id is set on the module handed to FundRecommendFragment; its other fields
        // keep their defaults.
        InvestmentChannelBean.ChannelModule module = new InvestmentChannelBean.ChannelModule();
        module.subject_id = (subject_id);
        addFragment(R.id.fl_container, FundRecommendFragment.newInstance(module));
    }

    @Override
    public void initInject() {
    }

    /**
     * Allows the bar text to be replaced after setup; mTitleBar is inherited from SimpleActivity.
     */
    public void setTitleText(String titleText){
        mTitleBar.setTitleText(titleText);
    }
}
