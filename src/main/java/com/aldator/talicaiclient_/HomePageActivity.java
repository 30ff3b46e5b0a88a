/*
 * Hosts the home screen: three list fragments in a ViewPager tied to a TabLayout, inside a
 * collapsing app bar and a pull-to-refresh container. The lists are not refreshed directly;
 * pull-to-refresh, tab changes and the back-to-top arrow post EventType values on the default
 * EventBus. The activity in turn handles EventType events on the main thread to show the arrow,
 * expand the app bar, switch to the third tab or recheck topic permission after login or logout.
 * Whether the user may create a topic is fetched from TopicService and cached in shared
 * preferences, which the create-topic dialog reads back. On resume an activity popup is shown at
 * most once, and again only after a login or logout event.
 */
package com.aldator.talicaiclient_;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.AdvertisementInfo;
import com.aldator.domain.network.CreateTopic;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.fragment.HomeTab1ListFragment;
import com.aldator.fragment.HomeTab2ListFragment;
import com.aldator.fragment.HomeTab3ListFragment;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.ActivityPopupDialog;
import com.aldator.network.service.TopicService;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.PromptManager;
import com.aldator.view.CustomDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomePageActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeLayout;
    private List<String> titles;
    private BaseTabAdapter mAdapter;
    private TabLayout mTabLayout;
    private Toolbar mToolbar;
    private ViewPager mViewPager;
    AdvertisementInfo mAdvertisementInfo;
    private AppBarLayout appBarLayout;
    private CustomDialog mCustomDialog;
    private CustomDialog mActivitiesDialog;

    private ImageView iv_top;
    /**
     * Defaults used until the check returns; onClick reloads both from shared preferences rather
     * than trusting these fields.
     */
    private boolean isCanCreate = true;
    private String createTopicTips = "";
    private ImageView iv_activities;
    /**
     * Cleared once the popup has been shown and set again on login or logout, so the popup is not
     * repeated on every resume.
     */
    private boolean isShow = true;
    private boolean isForeground = true;
    private ActivityPopupDialog popups;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set first; init() and findViews look up every view in it by id.
        setContentView(R.layout.home_pager_activity);
        super.onCreate(savedInstanceState, false);
        // Registered here and unregistered in onDestroy, so EventType posts reach
        // onEventMainThread for the activity's whole life.
        EventBus.getDefault().register(this);

        getCanCreateTopic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.isForeground = true;
        showSomeActivities();
    }


    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    private void findViews() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        iv_top = (ImageView) findViewById(R.id.iv_top);
        // Tapping the arrow hides it and posts go_top on EventBus; a show_top event makes it
        // visible again.
        iv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                iv_top.setVisibility(View.GONE);
                EventBus.getDefault().post(EventType.go_top);
            }
        });
        // The refresh spinner travels down to 50dp from the top of the container.
        int progressViewEndOffset = DisplayUtils.dpToPx(getApplicationContext(), 50);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeLayout.setProgressViewOffset(false, 0, progressViewEndOffset);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.color_DA5C83, R.color.color_DA5C83);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();
        // Writing requires a login; every branch reports to VdsAgent.handleClickResult the same
        // boolean it returns.
        if (id == R.id.menu_write) {
            if (!AldatorApplication.isLogin()) {
                LoginActivity.invoke(this);
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }
            WritePostActivity.invoke(this, true);
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        } else if (id == android.R.id.home) {
            // The toolbar's home button carries the search icon set in initToolBar, so it opens
            // search instead of navigating up.
            SearchActivity.invoke(this);
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int viewId = v.getId();
        // These ids belong to the two dialogs: the close button and both create rows come from
        // selectItemDialog, the gift close and image from initActivitiesDialog.
        if (viewId == R.id.ib_close) {
            mCustomDialog.dismiss();
        } else if (viewId == R.id.ll_create_topic) {
            if (!AldatorApplication.isLogin()) {
                LoginActivity.invoke(this);
                return;
            }
            // Reads the values cached by getCanCreateTopic, so a failed or pending check leaves
            // the last stored answer; when creation is refused the stored message is shown as a
            // toast.
            isCanCreate = AldatorApplication.getSharedPreferencesBoolean("isCanCreateTopic");
            createTopicTips = AldatorApplication.getSharedPreferences("createTopicTips");
            if (isCanCreate) {
                TopicCreateActivity.invoke(this);
            } else {
                PromptManager.showAppToast(this, createTopicTips);
            }

        } else if (viewId == R.id.ll_create_post) {
            if (!AldatorApplication.isLogin()) {
                LoginActivity.invoke(this);
                return;
            }
            WritePostActivity.invoke(this, true);
        } else if (viewId == R.id.iv_gift_close) {
            mActivitiesDialog.dismiss();
        } else if (viewId == R.id.iv_activities) {
            if (mAdvertisementInfo != null) {
                // A link starting with "http" opens through LinkRouter; any other link is left to
                // subscribers of newuser_giftbag_click. The dialog closes in every case, including
                // when no advertisement is set.
                if (mAdvertisementInfo.getLink().startsWith("http")) {
                    LinkRouter.openUri(mAdvertisementInfo.getLink(), this);
                } else {
                    EventBus.getDefault().post(EventType.newuser_giftbag_click);
                }
            }
            mActivitiesDialog.dismiss();
        }
    }

    /**
     * 创建话题
     */
    private void selectItemDialog() {
        mCustomDialog = new CustomDialog(this, R.layout.dialog_select_topic_post);
        mCustomDialog.show();
        mCustomDialog.findViewById(R.id.ib_close).setOnClickListener(this);
        mCustomDialog.findViewById(R.id.ll_create_topic).setOnClickListener(this);
        mCustomDialog.findViewById(R.id.ll_create_post).setOnClickListener(this);

    }

    private void showSomeActivities() {
        // isBackGround comes from the base class; the popup is built from the config stored under
        // key "0" and is not kept in a field.
        if (!isBackGround && isShow) {
            new ActivityPopupDialog(this, AldatorApplication.mPopupConfig.get("0"));
            isShow = false;
        }
    }

    private void initActivitiesDialog() {
        mActivitiesDialog = new CustomDialog(this, R.layout.dialog_some_activities);

        mActivitiesDialog.findViewById(R.id.iv_gift_close).setOnClickListener(this);
        iv_activities = (ImageView) mActivitiesDialog.findViewById(R.id.iv_activities);
        iv_activities.setOnClickListener(this);
    }

    /**
     * On success the fields and the preferences are written together; on failure both keep their
     * previous values.
     */
    private void getCanCreateTopic() {
        TopicService.checkCanCreate(new ResponseCallback<CreateTopic>() {
            @Override
            public void onSuccess(int code, CreateTopic data) {
                isCanCreate = data.isCanCreate();
                createTopicTips = data.getMessage();

                AldatorApplication.setSharedPreferences("isCanCreateTopic", isCanCreate);
                AldatorApplication.setSharedPreferences("createTopicTips", createTopicTips);
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {
            }
        });
    }

    @Override
    public void init() {
        // Title order matches the fragment order in initViewPager, so index 2 is both the third
        // title and HomeTab3ListFragment, the page goto_home_discover selects.
        titles = new ArrayList<>();
        titles.add("精选");
        titles.add("关注");
        titles.add("发现");
        // Views are found before the toolbar, pager and tabs are set up, since those steps use the
        // fields findViews fills.
        findViews();
        initToolBar();
        initViewPager();
        initTabLayout();
        if (!NetworkUtils.isNetworkAvailable(AldatorApplication.appContext)) {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
        }

    }

    private void initToolBar() {
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(this);
        mToolbar.setNavigationIcon(R.drawable.search_icon);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Home-as-up shows the navigation icon, here the search icon, and routes its taps to
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeTab1ListFragment());
        fragments.add(new HomeTab2ListFragment());
        fragments.add(new HomeTab3ListFragment());

        mAdapter = new BaseTabAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    private void initTabLayout() {
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(2)));
        // The tabs take the same titles handed to the adapter, and setupWithViewPager keeps the
        // selected tab and the current page in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // An offset of 0 means the app bar is fully expanded, and pull-to-refresh is enabled only
        // in that state.
        mSwipeLayout.setEnabled(i == 0);
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every tab change posts no_data_refresh, whichever page was selected.
        EventBus.getDefault().post(EventType.no_data_refresh);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.show_top) {
            iv_top.setVisibility(View.VISIBLE);
        } else if (eventType == EventType.dispear_arrow) {
            iv_top.setVisibility(View.GONE);
        } else if (eventType == EventType.appbar_expand) {
            appBarLayout.setExpanded(true);
        } else if (eventType == EventType.login_success || eventType == EventType.logout_success) {
            // Login state changed, so the popup may show again and topic permission is fetched
            // anew.
            isShow = true;
            getCanCreateTopic();
        } else if (eventType == EventType.goto_home_discover) {
            mViewPager.setCurrentItem(2);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // With a network the refresh event goes to subscribers and the spinner stops after a fixed
        // 1200 ms rather than when loading ends; without one a toast is shown and the spinner
        // stops at once.
        if (NetworkUtils.isNetworkAvailable(AldatorApplication.appContext)) {
            EventBus.getDefault().post(EventType.refresh);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeLayout.setRefreshing(false);
                }
            }, 1200);
        } else {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
            mSwipeLayout.setRefreshing(false);
        }


    }


}
