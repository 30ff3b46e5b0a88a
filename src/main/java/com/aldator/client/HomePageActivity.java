/*
 * Hosts the older home screen: two fragment tabs, selected and followed content, in a ViewPager
 * under a sliding indicator, wrapped in a swipe-to-refresh layout. Coordination runs through
 * EventBus: this activity posts refresh, go_top and other EventType values, and it receives login,
 * refresh and scroll events back in onEventMainThread. Around the tabs it manages four things: a
 * floating event image that fades aside while lists scroll, an unread dot on the followed tab set
 * by checkAttentions, a one-time popup on resume, and a stored flag saying whether the user may
 * create a topic. Registration with EventBus spans onCreate to onDestroy.
 */
package com.aldator.client;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.AdvertisementInfo;
import com.aldator.domain.network.AttentionListInfo;
import com.aldator.domain.network.CreateTopicNew;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.ImageEventInfo;
import com.aldator.fragment.HomeTab1ListFragment;
import com.aldator.fragment.HomeTab2ListFragment;
import com.aldator.network.service.PopupsService;
import com.aldator.utils.PromptManager;
import com.aldator.view.CustomDialog;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.IndexApi;
import app.api.PointsApi;
import app.api.TopicApi;
import app.util2.AppUtils;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
@Deprecated
public class HomePageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built by initActivitiesDialog; its close and image views route their clicks to onClick.
     */
    private CustomDialog mActivitiesDialog;//活动彈窗

    public AdvertisementInfo mAdvertisementInfo;//活动dialog data

    private ViewPager mViewPager;
    private View indicateLine;
    private boolean isCanCreate = true;
    private String createTopicTips = "";
    private TextView tvSelection;
    private TextView tvAttention;
    /**
     * Event image data from loadActivities. It is null until that call succeeds, and clicks on
     * iv_home_activies do nothing meanwhile.
     */
    private ImageEventInfo mEventInfo;
    private BaseTabAdapter mAdapter;
    private PopupsService popups;
    /**
     * Allows the popup in showSomeActivities once; it is set back to true on login or logout.
     */
    private boolean isShow = true;
    private ImageView ivHomeActivies;
    private ImageView iv_top;
    private ImageView iv_activities;
    private SwipeRefreshLayout mSwipeLayout;
    private List<String> titles;
    /**
     * Its selected state marks unread followed content. checkAttentions sets it, and opening the
     * followed tab clears it.
     */
    private View vDotRefresh;
    /**
     * Index of the selected tab: 0 is selected content, 1 is followed content.
     */
    private int currentPage;
    /**
     * True while the event image is faded aside during a scroll.
     */
    private boolean isHide;
    private boolean isForeground = true;

    @Override
    public void init() {
        // Titles for the two tabs, in the same order as the fragments added in initViewPager.
        titles = new ArrayList<>();
        titles.add("精选");
        titles.add("关注");
        findViews();
        initViewPager();
        loadActivities();

        // Being offline at start only shows a toast; the tabs are still set up.
        if (!AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
        }
    }

    private void findViews() {
        mViewPager = (ViewPager) findViewById(R.id.pager);
        indicateLine = findViewById(R.id.v_indicator);
        tvSelection = (TextView) findViewById(R.id.tv_selection);
        tvAttention = (TextView) findViewById(R.id.tv_attention);
        vDotRefresh = findViewById(R.id.v_dot_refresh);
        ivHomeActivies = (ImageView) findViewById(R.id.iv_home_activies);
        ivHomeActivies.setOnClickListener(this);
        tvSelection.setSelected(true);
        findViewById(R.id.iv_write).setOnClickListener(this);
        findViewById(R.id.rl_selection).setOnClickListener(this);
        findViewById(R.id.rl_attention).setOnClickListener(this);
        iv_top = (ImageView) findViewById(R.id.iv_top);
        iv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_top.setVisibility(View.GONE);
                EventBus.getDefault().post(EventType.go_top);
            }
        });
        // The refresh spinner travels from the top edge down to 50dp.
        int top = DisplayUtils.dpToPx(getApplicationContext(), 50);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeLayout.setProgressViewOffset(false, 0, top);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.color_DA5C83, R.color.color_DA5C83);
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new HomeTab1ListFragment());
        fragments.add(new HomeTab2ListFragment());
        mAdapter = new BaseTabAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.home_pager_activity);
        super.onCreate(savedInstanceState, false);
        EventBus.getDefault().register(this);

        getCanCreateTopic();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        // Returning true lets the inflated toolbar menu be displayed.
        return true;
    }


    private void getCanCreateTopic() {
        TopicApi.checkCreateTopic(new TypedCallback<CreateTopicNew>() {
            @Override
            public void onSuccess(int code, CreateTopicNew msg) {
                // Stores the permission and its message in shared preferences as well as in the
                // fields; on failure the earlier values are kept.
                isCanCreate = msg.isResult();
                createTopicTips = msg.getMessage();
                AldatorApplication.setSharedPreferences("isCanCreateTopic", isCanCreate);
                AldatorApplication.setSharedPreferences("createTopicTips", createTopicTips);
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
            }
        });
    }

    private void showSomeActivities() {
        // isBackGround comes from the base activity. The popup is created only in the foreground,
        // and only once per isShow reset.
        if (!isBackGround && isShow) {
            new PopupsService(this, 0);
            isShow = false;
        }
    }

    /**
     * Unregisters from EventBus, matching the registration in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public void onEventMainThread(EventType event) {
        // A login change re-enables the popup for the next resume and checks topic permission
        // again for the new user.
        if (event == EventType.login_success || event == EventType.logout_success) {
            isShow = true;
            getCanCreateTopic();
        }

        // Rebroadcasts as refresh and shows the spinner for 1.2 seconds.
        if (event == EventType.refresh_home) {
            EventBus.getDefault().post(EventType.refresh);
            closeRefreshMark();
        }
        // Scrolling cancels any pending restore and moves the event image aside, with alpha 0.4
        // and a shift right by 3/5 of its width (a 100px image moves 60px). Idle schedules
        // mRunnable after 2 seconds, and a new scroll before then cancels it, so the image returns
        // only after 2 idle seconds.
        if (event == EventType.scroll_idle) {
            mSwipeLayout.postDelayed(mRunnable, 2000);
        } else if (event == EventType.scroll_ing) {
            mSwipeLayout.removeCallbacks(mRunnable);
            ivHomeActivies.animate().alpha(0.4f).setDuration(200).start();
            ivHomeActivies.animate().translationX(ivHomeActivies.getWidth() * 3 / 5).setDuration(200).start();
            isHide = true;
        }
    }

    /**
     * Brings the event image back to full alpha and its home position, but only if it was moved
     * aside.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (isHide) {
                ivHomeActivies.animate().alpha(1f).setDuration(200).start();
                ivHomeActivies.animate().translationX(0).setDuration(200).start();
                isHide = false;
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_gift_close) {//礼包关闭
            mActivitiesDialog.dismiss();
        } else if (v.getId() == R.id.iv_activities) {
            if (mAdvertisementInfo != null) {
                // An http link opens directly; any other link is treated as the new-user gift bag
                // and posted as newuser_giftbag_click. The dialog is dismissed in both cases, and
                // also when there is no ad data.
                if (mAdvertisementInfo.getLink().startsWith("http")) {
                    LinkRouter.openUri(mAdvertisementInfo.getLink(), this);
                } else {
                    EventBus.getDefault().post(EventType.newuser_giftbag_click);
                }
            }

            mActivitiesDialog.dismiss();
        } else if (v.getId() == R.id.rl_attention) {
            //关注
            mViewPager.setCurrentItem(1);

        } else if (v.getId() == R.id.rl_selection) {
            //精选
            mViewPager.setCurrentItem(0);

        } else if (v.getId() == R.id.iv_write) {
            //写文章
            if (!AldatorApplication.isLogin()) {
                // Without login, opens the login route with quick=1 and from_gh_save=true and
                // returns without opening the writer.
                ARouter.getInstance().build("/path/login")
                        .withInt("quick", 1)
                        .withBoolean("from_gh_save", true)
                        .navigation();
                return;
            }
            WritePostActivity.invoke(this, true);

        } else if (v.getId() == R.id.iv_home_activies) {
            if (mEventInfo == null) {
                return;
            }
            LinkRouter.openUri(mEventInfo.getLink(), this);
        }
    }

    private void initActivitiesDialog() {
        mActivitiesDialog = new CustomDialog(this, R.layout.dialog_some_activities);

        View iv_gift_close = mActivitiesDialog.findViewById(R.id.iv_gift_close);
        iv_gift_close.setOnClickListener(this);

        iv_activities = (ImageView) mActivitiesDialog.findViewById(R.id.iv_activities);
        iv_activities.setOnClickListener(this);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // The indicator offset is 84dp per tab plus the scrolled fraction of 84dp. E.g. at density
        // 3, 84dp is 252px; position 0 with offset 0.5 gives 126px, and position 1 with offset 0
        // gives 252px.
        int current = (int) (positionOffset * DisplayUtils.dpToPx(this, 84));
        current = position * DisplayUtils.dpToPx(this, 84) + current;
        ViewHelper.setTranslationX(indicateLine, current);

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Every tab change posts no_data_refresh to listeners.
        EventBus.getDefault().post(EventType.no_data_refresh);
        tvAttention.setSelected(position == 1);
        tvSelection.setSelected(position == 0);
        if (position == 1) {
            // Opening the followed tab with the unread dot set posts refresh_attention and shows
            // the spinner; the dot is then cleared.
            if (vDotRefresh.isSelected()) {
                EventBus.getDefault().post(EventType.refresh_attention);
                closeRefreshMark();
            }
            vDotRefresh.setSelected(false);
        }
        // The event image shows only on tab 0, and only if the server marked it to show.
        if (mEventInfo != null) {
            ivHomeActivies.setVisibility(position == 0 && mEventInfo.isShow() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume may show the popup and rechecks for unread followed content.
        isForeground = true;
        showSomeActivities();
        checkAttentions();
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }

    private void checkAttentions() {
        // No check runs while the followed tab is open. This method only ever sets the dot, and
        // onPageSelected is what clears it.
        if (currentPage == 1) {
            return;
        }
        IndexApi.getUnreadTimeline(new TypedCallback<AttentionListInfo>() {
            @Override
            public void onSuccess(int code, AttentionListInfo msg) {
                if (msg.getData().isHasUnread()) {
                    vDotRefresh.setSelected(true);
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {

            }
        });

    }

    //广告位接口
    private void loadActivities() {
        PointsApi.getGuihuaEvents(new TypedCallback<ImageEventInfo>() {
            @Override
            public void onSuccess(int code, ImageEventInfo msg) {
                if (msg != null) {
                    // Visibility here follows only msg.isShow, not the current tab; onPageSelected
                    // applies the tab rule on later changes. options comes from the base activity.
                    ivHomeActivies.setVisibility(msg.isShow() ? View.VISIBLE : View.GONE);
                    ImageLoader.getInstance().displayImage(msg.getImgUrl(), ivHomeActivies, options);
                    mEventInfo = msg;
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {

            }
        });
    }

    private void closeRefreshMark() {
        if (mSwipeLayout != null) {
            // Shows the spinner and hides it after 1200 ms whatever the loading state, as a visual
            // cue of the refresh.
            mSwipeLayout.setRefreshing(true);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
            }
        }, 1200);

    }

    @Override
    public void onRefresh() {
        // Offline, the spinner stops at once and a toast is shown. Online, the refresh is
        // broadcast, the unread dot is rechecked and the spinner shows for 1.2 seconds.
        if (AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
            EventBus.getDefault().post(EventType.refresh);
            checkAttentions();
            closeRefreshMark();
        } else {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
            mSwipeLayout.setRefreshing(false);
        }
    }
}
