/*
 * Shows a row of recommendation tabs over a pager, with one SavingMoneyTopicFragment page per tab,
 * and loads each page's topics when it is selected. initParamsAndView creates the empty title and
 * page lists and registers this fragment as the pager's page listener. setTopicTabs must come
 * after it: it fills those lists once and attaches the adapter and the tab strip. onPageSelected
 * then uses the selected position to pick both the page and the tab id to load.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.TopicTabInfo;
import com.aldator.talicaiclient.widget.TLCViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FundServiceRecommendTopicFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FundServiceRecommendTopicFragment extends SimpleFragment implements ViewPager.OnPageChangeListener {
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;
    //TopicTab
    @BindView(R.id.tabLayout)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    public TLCViewPager mViewPager;
    private List<String> mTitles;
    /**
     * Pages in tab order. Each entry is a SavingMoneyTopicFragment, which the cast in
     * onPageSelected relies on.
     */
    private ArrayList<Fragment> mFragments;
    private List<TopicTabInfo> mTopicTabInfos;
    private BaseTabAdapter mBaseTabAdapter;

    public FundServiceRecommendTopicFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment FundServiceRecommendTopicFragment.
     */
    public static FundServiceRecommendTopicFragment newInstance(String param1) {
        FundServiceRecommendTopicFragment fragment = new FundServiceRecommendTopicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_fund_service_recommend_topic;
    }

    @Override
    public void initParamsAndView() {
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (mTopicTabInfos!=null) {
            // Pages and tab infos share indices because setTopicTabs adds one page per tab, in
            // order. The load runs on every selection, so returning to a tab asks it to load
            // again.
            SavingMoneyTopicFragment savingMoneyTopicFragment = (SavingMoneyTopicFragment) mFragments.get(position);
            savingMoneyTopicFragment.loadTopicData(mTopicTabInfos.get(position).getId());
        }
        if (mViewPager != null)
            mViewPager.resetHeight(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 理财方式推荐Tab
     *
     * @param topicTabInfos
     */
    public void setTopicTabs(List<TopicTabInfo> topicTabInfos) {
        // Without a root view there is nothing to show or hide, so the call is ignored.
        if (mView == null) return;
        // A null or empty tab list hides the whole section.
        if (topicTabInfos == null || topicTabInfos.isEmpty()) {
            mView.setVisibility(View.GONE);
            return;
        }
        // Tabs are built only once. After the adapter exists, later calls with a non-empty list
        // change nothing, though an empty list still hides the view.
        if (mBaseTabAdapter != null) return;
        mView.setVisibility(View.VISIBLE);
        mTopicTabInfos = topicTabInfos;
        for (TopicTabInfo topicTabInfo : topicTabInfos) {
            mTitles.add(topicTabInfo.getName());
            mFragments.add(SavingMoneyTopicFragment.newInstance(true));
        }
        mBaseTabAdapter = new BaseTabAdapter(getChildFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mBaseTabAdapter);
        String[] titles = mTitles.toArray(new String[mTitles.size()]);
        mTabLayout.setViewPager(mViewPager, titles, (FragmentActivity) mActivity, mFragments);
        // Selecting page 0 is posted to run after the tab strip's pending work, so the first tab
        // loads its topics without the user selecting it.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                onPageSelected(0);
            }
        });
    }
}
