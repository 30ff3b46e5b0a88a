/*
 * Shows one channel's posts as a tabbed pager, built from the ChannelPostBean passed in the
 * arguments bundle. onCreate reads the bean and getLayoutResID picks a layout from its flags.
 * initParamsAndView then turns each tab of type 6 or 8 into a child fragment with its own bean.
 * RxBus ties the pager to the rest of the screen: page changes are broadcast as PostTopicEvent,
 * bottom-sheet state swaps the bottom title background, and load requests go to the child on the
 * current page. The child list, topic list and tab titles are appended together, so one page index
 * addresses the same tab in each.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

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
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.model.bean.event.BottomSheetBehaviorType;
import com.aldator.talicaiclient.model.bean.event.LoadDataType;
import com.aldator.talicaiclient.presenter.channel.ChannelPostContract;
import com.aldator.talicaiclient.ui.channel.activity.ChannelDetailActivity;
import com.aldator.talicaiclient.widget.TLCViewPager;


import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import app.events.RxBus;

/**
 * The fragment listens to its own pager, so each page selection runs onPageSelected below.
 */
public class ChannelPostFragment extends SimpleFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tabLayout)
    public SlidingTabLayout mTabLayout;

    @BindView(R.id.pager)
    public ViewPager mPager;
    @BindView(R.id.ll_bottom_title)
    public View ll_bottom_title;

    /**
     * Child fragments in page order; the load-event handler picks one by the pager's current item.
     */
    private List<Fragment> mFragments;
    /**
     * Topic of each kept tab, filled in step with mFragments; onPageSelected reads it by page
     * position.
     */
    private ArrayList<TopicBean> mPost_topics;
    /**
     * Read from the "post_data" argument in onCreate; its isDiscussion and canLoadMore flags
     * choose the layout and gate load forwarding.
     */
    private ChannelPostBean channelPostBean;

    public static ChannelPostFragment newInstance(ChannelPostBean channelPostBean) {
        ChannelPostFragment post1 = new ChannelPostFragment();
        Bundle args = new Bundle();
        // Stored under "post_data", the key onCreate reads back, so the bean is available again
        // when the system re-creates the fragment.
        args.putSerializable("post_data", channelPostBean);
        post1.setArguments(args);
        return post1;
    }

    @Override
    public int getLayoutResID() {
        // isDiscussion wins over canLoadMore: a bean with both flags gets the discussion layout,
        // and a bean with neither flag, or a null bean, gets the default layout.
        if (channelPostBean != null && channelPostBean.isDiscussion) {
            return R.layout.fragment_channel_fund_discussion;
        }
        if (channelPostBean != null && channelPostBean.canLoadMore) {
            return R.layout.fragment_channel_post2;
        }
        return R.layout.fragment_channel_post;
    }

    @Override
    public void initInject() {
    }

    @Override
    public void initParamsAndView() {
        ArrayList<String> mTabTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        List<InvestmentChannelBean.Tabs> mPostTabs = channelPostBean.tabs;
        mPost_topics = new ArrayList<>();
        if (mPostTabs != null) {
            mTabTitles.clear();
            for (int i = 0; i < mPostTabs.size(); i++) {
                int type = mPostTabs.get(i).getType();
                // Tabs of any other type are skipped entirely and get no title, topic or page;
                // e.g. types [6, 3, 8] give two pages, with the type-8 tab on page 1 although its
                // list index is 2.
                if (type == 6 || type == 8) {
                    mPost_topics.add(mPostTabs.get(i).getPost_topic());
                    // The first topic is announced at start only when tab 0 itself is kept; if tab
                    // 0 is skipped, no initial event is posted.
                    if (i == 0) {
                        RxBus.getInstance().post(new PostTopicEvent(0, mPost_topics.get(0)));
                    }
                    mTabTitles.add(mPostTabs.get(i).getTitle());
                    // Each child bean gets the list index i, not the page index, plus the parent's
                    // channel id, name and canLoadMore flag and the tab's own key, title, type and
                    // message.
                    ChannelPostBean bean = new ChannelPostBean(i, channelPostBean.channel_id,
                            channelPostBean.name,
                            mPostTabs.get(i).getTab(),
                            mPostTabs.get(i).getTitle(),
                            type,
                            mPostTabs.get(i).getMessage(),
                            channelPostBean.canLoadMore);
                    bean.topic_source = mPostTabs.get(i).getTsourceTopics();
                    bean.topics = mPostTabs.get(i).getTopics();
                    bean.isDiscussion = channelPostBean.isDiscussion;
                    if (type == 6) {
                        mFragments.add(ChannelDiscussPostFragment.newInstance(bean));
                    } else if (type == 8) {
                        mFragments.add(ChannelRecommendPostFragment.newInstance(bean));
                    }
                }
            }
        }
        BaseTabAdapter baseMyAdapter = new BaseTabAdapter(getChildFragmentManager(), mFragments, mTabTitles);
        mPager.setAdapter(baseMyAdapter);
        mTabLayout.setViewPager(mPager);
        // A limit equal to the page count keeps every page alive once created, so scrolling away
        // never destroys a child.
        mPager.setOffscreenPageLimit(mTabTitles.size());
        mPager.addOnPageChangeListener(this);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelPostBean = (ChannelPostBean) getArguments().getSerializable("post_data");
        }
    }

    @Override
    public void registerEvent() {
        // A PostTopicEvent from any sender moves the pager to its position; onPageSelected posts
        // this same event type.
        addRxBusSubscribe(PostTopicEvent.class, new Consumer<PostTopicEvent>() {
            @Override
            public void accept(PostTopicEvent postTopicEvent) throws Exception {
                mPager.setCurrentItem(postTopicEvent.position);
            }
        });
        addRxBusSubscribe(BottomSheetBehaviorType.class, new Consumer<BottomSheetBehaviorType>() {
            @Override
            public void accept(BottomSheetBehaviorType bottomSheetBehaviorType) throws Exception {
                // Only the expanded sheet state selects the alternate background; every other
                // state restores the default one.
                if (BottomSheetBehavior.STATE_EXPANDED == bottomSheetBehaviorType.newState) {
                    setBottomBackgroundResource(R.drawable.bg_channel_bottom2);
                } else {
                    setBottomBackgroundResource(R.drawable.bg_channel_bottom);
                }
            }
        });
        addRxBusSubscribe(LoadDataType.class, new Consumer<LoadDataType>() {
            @Override
            public void accept(LoadDataType event) throws Exception {
                // Only load events tagged with ChannelDetailActivity's simple class name are
                // handled; all others are ignored.
                if (TextUtils.equals(event.getBusEvent(),ChannelDetailActivity.class.getSimpleName())) {
                    // With canLoadMore set, load events are never forwarded to the children.
                    if (channelPostBean.canLoadMore) {
                        return;
                    }
                    // Keeps the get below from failing when no tab had type 6 or 8 and the pager
                    // is empty.
                    if (mFragments.isEmpty()) {
                        return;
                    }
                    // The cast to ChannelPostContract.V below expects each child to implement it.
                    Fragment fragment = mFragments.get(mPager.getCurrentItem());
                    // A refresh reaches the current child only when the event's tab equals that
                    // child's tab key; a load-more reaches it unconditionally.
                    if (event.isRefresh) {
                        if (TextUtils.equals(event.tab, ((ChannelPostContract.V) fragment).getTab())) {
                            ((ChannelPostContract.V) fragment).onReceiveLoadEvent(event);
                        }
                    } else {
                        ((ChannelPostContract.V) fragment).onReceiveLoadEvent(event);
                    }
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Broadcasts the new page with its topic; position indexes mPost_topics, which lines up
        // with the pages because both lists were filled together.
        RxBus.getInstance().post(new PostTopicEvent(position, mPost_topics.get(position)));
        // Only a TLCViewPager resizes itself to the selected page.
        if (mPager instanceof TLCViewPager) {
            ((TLCViewPager) mPager).resetHeight(position);
        }
        // The detail activity hears about the switch only when canLoadMore is off, the same
        // condition that allows load forwarding.
        if (!channelPostBean.canLoadMore && mActivity instanceof ChannelDetailActivity) {
            ((ChannelDetailActivity) mActivity).changeTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setBottomBackgroundResource(@DrawableRes int resId) {
        ll_bottom_title.setBackgroundResource(resId);
    }

    /**
     * Bus message pairing a page index with that page's topic; posted at start and on every page
     * change, and consumed here to move the pager.
     */
    public static class PostTopicEvent {
        public int position;
        public TopicBean topic;

        public PostTopicEvent(int position, TopicBean topic) {
            this.position = position;
            this.topic = topic;
        }
    }

}
