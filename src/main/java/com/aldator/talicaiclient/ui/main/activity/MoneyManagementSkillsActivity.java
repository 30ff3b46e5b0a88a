/*
 * Shows money-management skill topics as swipeable tabs. The view sets up an empty tab adapter and
 * a loading overlay, then asks the presenter for the tab list. The presenter answers through the
 * contract callbacks. These close the overlay, show a network-error overlay, or fill the tabs with
 * one post fragment per topic.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.TopicTabInfo;
import com.aldator.talicaiclient.presenter.main.MoneyManagementSkillsContract;
import com.aldator.talicaiclient.ui.main.fragment.MMPPostFragment;

import app.presenter.main.MoneyManagementSkillsPresenter;
import app.util2.ViewUtils;
import app.util2.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/subject/skill/list")
public class MoneyManagementSkillsActivity extends BaseActivity<MoneyManagementSkillsPresenter> implements MoneyManagementSkillsContract.View {
    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    private BaseTabAdapter mBaseTabAdapter;

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setLeftImageButtonVisibility(View.VISIBLE).setTitleText("理财技能").setRightButtonEnabled(View.GONE).setTitleStyle(TitleBar.TitleStyle.WHITE);
        StatusBarUtil.applyDefaultStatusBarColor(mContext);
        StatusBarUtil.applyDarkStatusBarMode(mContext);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean pullToRefresh) {
        // The result comes back asynchronously through setSkillsTabsData, closeLoading or
        // showError.
        mPresenter.loadTopicSkillsTabs();
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_money_management_skills;
    }

    @Override
    public void initParamsAndView() {
        // Created with null lists; the real titles and fragments arrive later in
        // setSkillsTabsData.
        mBaseTabAdapter = new BaseTabAdapter(getSupportFragmentManager(),null,null);
        mViewPager.setAdapter(mBaseTabAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The loading overlay covers llContainer until closeLoading dismisses it.
        ViewUtils.showOverlayOnLayout(this, llContainer, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void closeLoading() {
        ViewUtils.dismissOverlay(this);
    }

    @Override
    public void showError() {
        // The error overlay sits on the whole content view, not just on llContainer.
        ViewUtils.showOverlayOnLayout(this, getContentView(), R.drawable.no_network, R.string.prompt_check_network);
    }

    @Override
    public void setSkillsTabsData(List<TopicTabInfo> topicTabInfos) {
        ArrayList<String> defaultTabTitleList = new ArrayList<>();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Titles and fragments are added in the same order, so tab i shows the name of topic i. An
        // empty list gives no tabs.
        for (TopicTabInfo info: topicTabInfos) {
            defaultTabTitleList.add(info.getName());
            fragmentList.add(MMPPostFragment.newInstance(info));
        }
        // Keeps every page alive once created; for example, 5 topics give a limit of 5. A size of
        // 0 is raised to ViewPager's minimum of 1.
        mViewPager.setOffscreenPageLimit(topicTabInfos.size());
        mBaseTabAdapter.setTabDataAndNotifyDataSetChanged(defaultTabTitleList,fragmentList);
    }
}
