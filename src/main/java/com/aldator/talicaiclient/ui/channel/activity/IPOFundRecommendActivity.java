/*
 * Shows a FundRecommendFragment for the routed subject_id, under a white title bar whose text is
 * the routed title.
 */
package com.aldator.talicaiclient.ui.channel.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.ui.channel.fragment.FundRecommendFragment;

@Route(path = "/channel/fundRec")
public class IPOFundRecommendActivity extends SimpleActivity{


    @Autowired(name = "title")
    public String title;

    @Autowired(name = "subject_id")
    public int subject_id;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_ipofund_recommend;
    }

    @Override
    public void loadDataFromRemote(boolean pullToRefresh) {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initInject() {}

    @Override
    public void initParamsAndView() {
     // Only subject_id is filled on a fresh ChannelModule, so its other fields keep their defaults
     // when the fragment receives it.
     InvestmentChannelBean.ChannelModule channelModule = new InvestmentChannelBean.ChannelModule();
        channelModule.subject_id = subject_id;
        addFragment(R.id.fl_container,FundRecommendFragment.newInstance(channelModule));
    }


    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The title comes straight from the route's title extra, so it is null if the route did
        // not supply one.
        titleBar.setLeftImageButtonVisibility(View.VISIBLE)
                    .setTitleText(title)
                    .setRightButtonEnabled(View.GONE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    /**
     * Replaces the title text set from the route, using the title bar held by the base class.
     */
    public void setTitleText(String title){mTitleBar.setTitleText(title);}



}
