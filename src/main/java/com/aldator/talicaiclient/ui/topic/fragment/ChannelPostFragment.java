/*
 * Hosts a two-tab pager for a channel's posts: a discussion tab and a recommended tab, each built
 * from its own channel bean. Tab changes are broadcast as events on RxBus. This fragment listens
 * for those events, for bottom-sheet state changes and for load requests from
 * ChannelDetailActivity. Load requests go to whichever tab is showing, and only when canLoadMore
 * is false.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.ChannelPostBean;
import com.aldator.talicaiclient.model.bean.event.BottomSheetBehaviorType;
import com.aldator.talicaiclient.model.bean.event.LoadDataType;
import com.aldator.talicaiclient.ui.fund.activity.ChannelDetailActivity;
import com.aldator.talicaiclient.widget.TLCViewPager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import app.events.RxBus;

public class ChannelPostFragment extends SimpleFragment implements ViewPager.OnPageChangeListener {
    private static final String ARG_POST_DATA = "post_data";
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.ll_bottom_title)
    View ll_bottom_title;
    @BindView(R.id.pager)
    ViewPager mPager;
    private List<Fragment> mFragments;
    private boolean mCanLoadMore;
    private ChannelPostBean channelPostBean;

    public static ChannelPostFragment newInstance(ChannelPostBean postBean) {
        ChannelPostFragment fragment = new ChannelPostFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_POST_DATA, postBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelPostBean = (ChannelPostBean) getArguments().getSerializable(ARG_POST_DATA);
        }
    }

    @Override
    public void initInject() {

    }

    @Override
    public int getLayoutResID() {
        // Needs the bean from the arguments, because this runs before initParamsAndView;
        // canLoadMore picks the alternate layout.
        return channelPostBean.canLoadMore ? R.layout.fragment_channel_post2 : R.layout.fragment_channel_post;
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initParamsAndView() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("经验分享");
        titles.add("推荐");
        mFragments = new ArrayList<>();

        // The first tab gets the original bean with position 0; the field is then pointed at a
        // fresh bean for the second tab.
        channelPostBean.position = 0;
        mCanLoadMore = channelPostBean.canLoadMore;
        mFragments.add(ChannelDiscussPostFragment.newInstance(channelPostBean));

        // The new bean is built with position 0, as set above, and then changed to 1. canLoadMore
        // is copied by hand because it is not among the constructor arguments.
        channelPostBean = new ChannelPostBean(channelPostBean.channel_id, channelPostBean.position, channelPostBean.name);
        channelPostBean.position = 1;
        channelPostBean.canLoadMore = mCanLoadMore;
        mFragments.add(ChannelRecommendPostFragment.newInstance(channelPostBean));
        BaseTabAdapter tabAdapter = new BaseTabAdapter(getChildFragmentManager(), mFragments, titles);
        mPager.setAdapter(tabAdapter);

        mTabLayout.setViewPager(mPager);
        // Keeps both tabs alive, so neither is rebuilt when the user switches tabs.
        mPager.setOffscreenPageLimit(2);
        mPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Posts the index on RxBus; every subscriber, this fragment included, then sets its pager
        // to that index.
        RxBus.getInstance().post(new PageSelectedEvent(position));
        if (mPager instanceof TLCViewPager) ((TLCViewPager) mPager).resetHeight(position);
        // The activity is told to switch its tab only in the mode without canLoadMore.
        if (!mCanLoadMore && mActivity instanceof ChannelDetailActivity){
            ((ChannelDetailActivity)mActivity).changeTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(PageSelectedEvent.class, new Consumer<PageSelectedEvent>() {
            @Override
            public void accept(PageSelectedEvent pageSelectedEvent) throws Exception {
                mPager.setCurrentItem(pageSelectedEvent.position);
            }
        });
        addRxBusSubscribe(BottomSheetBehaviorType.class, new Consumer<BottomSheetBehaviorType>() {
            @Override
            public void accept(BottomSheetBehaviorType behaviorType) throws Exception {
                // An expanded sheet uses the second bottom background; any other state uses the
                // default one.
                if (BottomSheetBehavior.STATE_EXPANDED == behaviorType.newState){
                    setBottomBackgroundResource(R.drawable.bg_channel_bottom2);
                }else {
                    setBottomBackgroundResource(R.drawable.bg_channel_bottom);
                }
            }
        });
        addRxBusSubscribe(LoadDataType.class, new Consumer<LoadDataType>() {
            @Override
            public void accept(LoadDataType type) throws Exception {
                // Acts only on load events tagged with ChannelDetailActivity's simple name.
                if (TextUtils.equals(type.getBusEvent(), ChannelDetailActivity.class.getSimpleName())) {
                    // At this point channelPostBean is the second tab's bean, whose canLoadMore
                    // matches mCanLoadMore.
                    if (channelPostBean.canLoadMore) return;
                    // Forwards to the fragment at the current pager index; anything other than the
                    // discussion fragment is cast to the recommend fragment.
                    Fragment fragment = mFragments.get(mPager.getCurrentItem());
                    if (fragment instanceof ChannelDiscussPostFragment) {
                        ((ChannelDiscussPostFragment) mFragments.get(mPager.getCurrentItem())).onReceiveLoadEvent(type);
                    } else {
                        ((ChannelRecommendPostFragment) mFragments.get(mPager.getCurrentItem())).onReceiveLoadEvent(type);
                    }
                }


            }
        });
    }

    public void setBottomBackgroundResource(@DrawableRes int resId){
        ll_bottom_title.setBackgroundResource(resId);
    }
    /**
     * Carries a selected tab index over RxBus; because it is private, only code in this class can
     * create one.
     */
    private class PageSelectedEvent {
        public int position;

        public PageSelectedEvent(int position) {
            this.position = position;
        }
    }
}
