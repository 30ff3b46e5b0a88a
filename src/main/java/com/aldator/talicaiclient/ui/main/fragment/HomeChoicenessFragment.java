/*
 * Shows the home feed of mixed cards in a pull-to-refresh list and turns taps on cards, and on
 * views inside cards, into navigation and analytics calls. Loading runs through the injected
 * presenter. loadDataFromRemote asks for the first page, or for the next page using the cursor
 * (last_position, last_id) that setProductInfos stores from each response, and setProductInfos
 * hands the rows to the adapter. The presenter also calls changeFollowStatus and
 * changeRecommendTopics to patch single rows in place. EventBus links the fragment to the rest of
 * the app: it registers in initInject, unregisters in onDestroy, reacts to refresh and go-to-top
 * events, and posts scroll-state events of its own.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.CourseDetailActivity;
import com.aldator.client.CourseIntroduceActivity;
import com.aldator.client.CourseTopicActivity;
import com.aldator.client.GroupPostActivity;
import com.aldator.client.SearchActivity;
import com.aldator.client.TopicDetailActivity;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.domain.EventType;
import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.AdvertisingBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.H5Bean;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.presenter.main.HomeChoicenessContract;
import com.aldator.talicaiclient.ui.main.adapter.HomeChoicenessAdapter;
import com.aldator.talicaiclient.ui.topic.activity.TopicCreateActivity;

import de.greenrobot.event.EventBus;

import app.presenter.main.HomeChoicenessPresenter;
import app.util2.LinkRouter;
import app.util2.AppUtils;
import app.util2.RouteNavigator;
import app.core.analytics.Analytics;

public class HomeChoicenessFragment extends BaseFragment<HomeChoicenessPresenter> implements HomeChoicenessContract.View, NestedScrollView.OnScrollChangeListener {
    /**
     * Bundle key under which newInstance stores the argument that onCreate reads back into
     * mParam1.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;
    private String mParam1;
    private boolean isFirst = true;
    /**
     * Paging cursor taken from the last response; it is reset to 0 on refresh and sent with each
     * next-page request.
     */
    private long last_position;
    private long last_id;

    private HomeChoicenessAdapter mHomeChoicenessAdapter;

    /**
     * Inflates a search bar whose text view opens the search screen; each click is also reported
     * to the analytics auto-tracker.
     */
    private View getSearchView() {
        View headView = getLayoutInflater().inflate(R.layout.search_view, null);
        headView.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SearchActivity.invoke(mActivity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return headView;
    }

    /**
     * Opens the list for a card's source. Types 1 and 2 open the group's posts, and type 3 opens a
     * course topic only when the id is positive; a null tag or any other type does nothing. The
     * tag must hold a boxed long, because it is cast straight to long.
     */
    private void gotoGroupPostListOrCategory(Object tag, int product_type, int position) {
        if (product_type == 1 || product_type == 2) {
            if (tag != null) {
                long group_id = (long) tag;
                GroupPostActivity.invoke(mActivity, group_id);
            }
        } else if (product_type == 3) {
            if (tag != null) {
                long topic_id = (long) tag;
                if (topic_id > 0) {
                    CourseTopicActivity.invoke(mActivity, topic_id);
                }
            }
        }
    }

    public static HomeChoicenessFragment newInstance(String param1) {
        HomeChoicenessFragment fragment = new HomeChoicenessFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setProductInfos(HomeProductBean channelInfo) {
        // Ends the load-more state before the rows are swapped in.
        mRecyclerView.onLoadMoreComplete();
        // isRefresh is the inherited flag that loadDataFromRemote(true) sets; the adapter uses it
        // to choose between replacing the rows and appending them.
        mHomeChoicenessAdapter.notifyDataSetChanged(channelInfo.getProducts(), isRefresh);
        // A page of at least 20 rows means more may follow: 20 rows leaves load-more on, while 12
        // rows reports the end of the list.
        mRecyclerView.onRefreshComplete(isRefresh, channelInfo.getProducts().size() >= 20);
        // The cursor is stored after the list update, so the next loadDataFromRemote(false)
        // continues from this page.
        setLastId(channelInfo);
    }

    /**
     * Reports a feed click with the target id, the target kind and the card kind, all passed as
     * strings.
     */
    private void setChoicenessPoint(String targetId, String targetType, String feedItemType) {
        Analytics.track("FeatureFeedClick", "target_id", targetId, "target_type", targetType, "feed_item_type", feedItemType);
    }

    private void setLastId(HomeProductBean channelInfo) {
        last_position = channelInfo.getLast_position();
        last_id = channelInfo.getLast_id();
    }

    @Override
    public void setChannelData(HomeProductBean homeProduct) {

    }

    @Override
    public void changeFollowStatus(int position, boolean followed) {
        // position is the data index that onItemChildClick passed to mPresenter.follow (click
        // position - 1). Only cards that carry a topic are changed; other rows are left as they
        // are.
        TopicInfo topicInfo = mHomeChoicenessAdapter.getItem(position).getTopic();
        if (topicInfo != null) {
            topicInfo.setFollowed(followed);
            mHomeChoicenessAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void changeRecommendTopics(int position, HomeProductBean homeProduct) {
        // Replaces the row at position with the new batch. Removing first and then adding at the
        // same index keeps every other row at its place.
        mHomeChoicenessAdapter.getData().remove(position);
        mHomeChoicenessAdapter.getData().add(position, homeProduct);
        mHomeChoicenessAdapter.notifyDataSetChanged();
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
        // Pairs with the unregister in onDestroy; without this call onEventMainThread receives no
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initParamsAndView() {
        // Records this page as the current source in shared preferences.
        AldatorApplication.setSharedPreferences("source", "精选页");

        // Only the pull at the end of the list is enabled, so the list itself triggers paging and
        // not a top refresh.
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);
        setListViewListener();
        // The adapter starts with no data; rows arrive through setProductInfos. mActivity must be
        // a FragmentActivity, or the cast that supplies the fragment manager fails.
        mHomeChoicenessAdapter = new HomeChoicenessAdapter(null, ((FragmentActivity) mActivity).getSupportFragmentManager());
        mRecyclerView.setAdapter(mHomeChoicenessAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Click positions are one ahead of the data index, so position - 1 picks the card.
                // When the adapter yields null for that index, the tap opens search instead.
                HomeProductBean homeProductBean = (HomeProductBean) baseQuickAdapter.getItem(position - 1);
                if (homeProductBean == null) {//特殊处理
                    SearchActivity.invoke(mActivity);
                    return;
                }
                // The card type picks the target. 1 is a post, 2 a topic, 3 a course, 4 an audio
                // course, 5 a banner, 10 a subject, 11 and 15 an embedded page, and 251 a notice.
                // Any other type does nothing.
                int type = homeProductBean.getProductType();
                switch (type) {
                    case 1:
                        PostInfo postInfo = homeProductBean.getPost();
                        setChoicenessPoint(String.valueOf(postInfo.getPostId()), "帖子", "帖子");
                        LinkRouter.openLink(mActivity, String.format("post://%d?type=%d&source=精选页", postInfo.getPostId(), postInfo.getType()));
                        /**帖子曝光*/
                        if (homeProductBean.isIs_ad()) {
                            // Ad posts also report an exposure. The tracked slot is position - 2,
                            // one less than the data index.
                            mPresenter.track("精选流推荐位", null, postInfo.getTitle(), String.format("post_%s", postInfo.getPostId()), position - 2);
                        }
                        break;
                    case 2:
                        setChoicenessPoint(String.valueOf(homeProductBean.getTopic().getTopicId()), "话题", "话题");
                        TopicDetailActivity.invoke(mActivity, homeProductBean.getTopic().getTopicId(), 1, "精选页");
                        break;
                    case 3:
                        CourseDetailActivity.invoke(mActivity, homeProductBean.getCourse().getCourseId());
                        break;
                    case 4:
                        CourseIntroduceActivity.invoke(mActivity, homeProductBean.getAudio_course().getCourseId());
                        break;
                    case 5:
                        BannerInfo bannerInfo = homeProductBean.getBanner();
                        // A banner card without banner data is skipped entirely, with no tracking.
                        if (bannerInfo == null) {
                            break;
                        }
                        setChoicenessPoint(String.valueOf(bannerInfo.getLink()), "banner", "banner");
                        // A click with an empty link is still tracked as a feed click, but it is
                        // neither opened nor reported to the presenter.
                        if (!TextUtils.isEmpty(bannerInfo.getLink())) {
                            LinkRouter.handleLink(mActivity, bannerInfo.getLink(), "精选页精选流_banner");
                            mPresenter.track(bannerInfo);
                        }
                        break;
                    case 10:
                        // Subject cards navigate through an app-scheme link built from the subject
                        // id instead of calling an activity directly.
                        String str = String.format("aldator://subject?id=%d", homeProductBean.getSubject().getSubjectId());
                        LinkRouter.handleLink(mActivity, str, "精选页精选流");
                        break;
                    case 11:
                    case 15:
                        /**内嵌网页时 title 和 link*/
                        H5Bean h5BeanInfo = homeProductBean.getItem();
                        LinkRouter.openLink(mActivity, h5BeanInfo.getLink());
                        mPresenter.track("精选流推荐位", null, h5BeanInfo.getTitle(), h5BeanInfo.getLink(), position - 2);
                        break;
                    case 251:
                        AdvertisingBean noticeBean = homeProductBean.getNotice();
                        LinkRouter.openLink(mActivity, noticeBean.getLink());
                        break;
                }

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Uses the same position - 1 offset as item clicks; product_type then decides what
                // a shared view id means.
                final HomeProductBean homeProductBean = (HomeProductBean) baseQuickAdapter.getItem(position - 1);
                int product_type = homeProductBean.getProductType();
                switch (view.getId()) {
                    case R.id.tv_topic_name://帖子头部 小组/话题-帖子
                        PostInfo postInfo = homeProductBean.getPost();
                        if (postInfo != null) {
                            TopicInfo topicInfo = postInfo.getTopic();
                            if (topicInfo != null) {
                                setChoicenessPoint(String.valueOf(topicInfo.getTopicId()), "话题", "帖子");
                                LinkRouter.openLink(mActivity, String.format("topic://%d?source=精选页", topicInfo.getTopicId()));
                            }
                        }
                        break;

                    case R.id.iv_head_portrait:
                    case R.id.tv_hotchoice_nickname:
                        // The avatar and nickname open the author's profile for posts (1) and ads
                        // (255), and the group for topics (2). A missing author or group ends the
                        // handler early.
                        if (product_type == 1) {//帖子
                            UserBean userBean = homeProductBean.getPost().getAuthor();
                            if (userBean == null) return;
                            setChoicenessPoint(String.valueOf(userBean.getUserId()), "用户", "帖子");
                            LinkRouter.openUserProfileNamed(mActivity, userBean.getUserId(), userBean.getName());
                        } else if (product_type == 2) {//话题
                            if (homeProductBean.getTopic() == null || homeProductBean.getTopic().getGroup() == null)
                                return;
                            GroupInfo groupInfo = homeProductBean.getTopic().getGroup();
                            setChoicenessPoint(String.valueOf(groupInfo.getGroupId()), "小组", "话题");
                            gotoGroupPostListOrCategory(groupInfo.getGroupId(), product_type, position - 1);
                        } else if (product_type == 255) {
                            // Ad cards use the first entry of their advertising list, so that list
                            // must not be empty.
                            AdvertisingBean advertisingBean = homeProductBean.getAdvertisingBeans().get(0);
                            UserBean userBean = advertisingBean.getUser();
                            LinkRouter.openUserProfileNamed(mActivity, userBean.getUserId(), userBean.getName());
                        }
                        break;
                    case R.id.tv_hotchoice_from:
                        // The source id is read from the view's R.id.from_id tag and must be a
                        // boxed long. Post cards and topic cards both open group posts with it;
                        // course cards (3) open a course topic only when the id is positive.
                        Object tag = view.getTag(R.id.from_id);
                        if (product_type == 1) {
                            if (tag != null) {
                                long post_id = (long) tag;
                                setChoicenessPoint(String.valueOf(post_id), "小组", "帖子");
                                GroupPostActivity.invoke(mActivity, post_id);
                            }
                        } else if (product_type == 2) {
                            if (tag != null) {
                                long topic_id = (long) tag;
                                setChoicenessPoint(String.valueOf(topic_id), "小组", "话题");
                                GroupPostActivity.invoke(mActivity, topic_id);
                            }
                        } else if (product_type == 3) {
                            if (tag != null) {
                                long topic_id = (long) tag;
                                if (topic_id > 0) {
                                    CourseTopicActivity.invoke(mActivity, topic_id);
                                }
                            }
                        }
                        break;
                    case R.id.btn_get:
                        // The button's target link is read from its R.id.link tag and must be a
                        // String.
                        tag = view.getTag(R.id.link);
                        if (tag != null) {
                            LinkRouter.openLink(mActivity, (String) tag);
                        }
                        break;
                    case R.id.btn_refresh_topic://点击换一批按钮
                        View iconView = view.findViewById(R.id.iv_refresh_icon);
                        // Hands the presenter the refresh icon view, the data index and the card's
                        // topic ids; changeRecommendTopics later replaces the row at that same
                        // index.
                        mPresenter.changRecommendTopicData(iconView, position - 1, homeProductBean.getTopicIds());
                        break;

                    case R.id.tv_attention_topic://关注/取消关注话题
                        TopicInfo topicInfo = homeProductBean.getTopic();
                        if (topicInfo != null) {
                            // Sends the data index and the current followed state;
                            // changeFollowStatus updates the row by that same index.
                            mPresenter.follow(position - 1, topicInfo.getTopicId(), topicInfo.isFollowed());
                        }
                        break;
                    case R.id.tv_create_topic:
                        // Logged-out users are sent to quick login, and no topic screen opens.
                        if (!AldatorApplication.isLogin()) {
                            RouteNavigator.openQuickLogin();
                            return;
                        }
                        TopicCreateActivity.invoke(mActivity, 200);
                        break;
                    case R.id.tv_more_user:
                        ARouter.getInstance().build("/topic/square").navigation();
                        break;
                    case R.id.ll_news:
                        ARouter.getInstance().build("/path/invest_reminder").withString("source", "精选页").navigation();
                        break;
                    case R.id.ll_name:
                        UserBean userBean = homeProductBean.getItem().getAuthor();
                        if (userBean != null) {
                            LinkRouter.openUserProfileNamed(mActivity, userBean.getUserId(), userBean.getName());
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // A refresh resets the offset and the cursor to zero and loads all sections. A next-page
        // load sends the stored cursor instead.
        if (isRefresh) {
            this.isRefresh = isRefresh;
            start = 0;
            last_position = 0;
            last_id = 0;
            mPresenter.loadAllData(0, 0, 0);
        } else {
            // The offset is reduced by the presenter's tab index before each next-page request;
            // with start 0 and a tab index of 2 it becomes -2.
            start -= mPresenter.getTabIndex();
            mPresenter.loadData(start, last_position, last_id);
        }
    }

    @Override
    public void loadDataFromLocale() {
        // Skips the local load when injection has not yet supplied a presenter.
        if (mPresenter != null)
            mPresenter.loadDataFromLocale();
    }

    @Override
    public int getLayoutResID() {

        return R.layout.fragment_home_choiceness;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; otherwise mParam1
        // stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted EventType. no_data_refresh reloads
     * only when the page is visible, the list is empty and the network is up. refresh reloads when
     * the page is visible and online. go_top scrolls to the first row, and review_result reloads
     * regardless of visibility or network.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.no_data_refresh && getUserVisibleHint()) {
            if ((mHomeChoicenessAdapter == null || mHomeChoicenessAdapter.getItemCount() <= 0) && AppUtils.isNetworkConnected(mActivity)) {
                loadDataFromRemote(true);
            }
        } else if (eventType == EventType.refresh && getUserVisibleHint()) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                loadDataFromRemote(true);
            }
        } else if (eventType == EventType.go_top) {
            mRecyclerView.scrollToPosition(0);
        } else if (eventType == EventType.review_result) {
            this.loadDataFromRemote(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the presenter to track user info each time the page resumes.
        mPresenter.trackUserInfo();
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int scrollRange = v.getChildAt(0).getMeasuredHeight();
        int scrollExtent = v.getMeasuredHeight();
    }

    private void setListViewListener() {
        // Broadcasts the scroll state on EventBus: idle posts scroll_idle, while dragging and
        // settling both post scroll_ing.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);

                if (state == RecyclerView.SCROLL_STATE_IDLE) {//空闲状态
                    EventBus.getDefault().post(EventType.scroll_idle);
                } else if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventBus.getDefault().post(EventType.scroll_ing);
                } else if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                    EventBus.getDefault().post(EventType.scroll_ing);
                }
            }

        });
    }

}
