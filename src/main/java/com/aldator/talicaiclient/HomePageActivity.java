/*
 * Home screen with three tabbed list fragments in a ViewPager linked to a TabLayout. A
 * SwipeRefreshLayout broadcasts an EventType.refresh over EventBus, and an up-arrow's visibility
 * follows EventType events. initData sets the layout and then builds the views in a fixed order:
 * view lookup, app bar, pager, tabs. Tab changes and the search menu item are reported to
 * StatisticsTracker. Swipe refresh is enabled only while the app bar is fully expanded.
 */
package com.aldator.talicaiclient;

import android.content.Context;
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

import com.aldator.adapter.TabFragmentAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.fragment.HomeTab1ListFragment;
import com.aldator.fragment.HomeTab2ListFragment;
import com.aldator.fragment.HomeTab3ListFragment;
import com.aldator.statistics.tracker.StatisticsTracker;
import app.util2.DisplayUtils;
import com.aldator.utils.NetworkUtil;
import com.aldator.utils.PromptManager;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class HomePageActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, ViewPager.OnPageChangeListener,
        SwipeRefreshLayout.OnRefreshListener {

    private List<String> tabTitles;
    private TabFragmentAdapter pagerAdapter;

    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    ImageView arrowImage;
    SwipeRefreshLayout swipeRefreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class's initActivity runs here; the layout and views are built in initData. The
        // activity is registered with EventBus from here until onDestroy.
        super.initActivity(savedInstanceState, false);
        EventBus.getDefault().register(this);

    }

    private void setupWindowInsets() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        arrowImage = (ImageView) findViewById(R.id.up_arrow_iv);
        TopButtonClickListener clickListener = new TopButtonClickListener(this);
        arrowImage.setOnClickListener(clickListener);
        // The refresh spinner is placed 50 dp down from the top, converted to pixels.
        int paddingValue = DisplayUtils.dpToPx(getApplicationContext(), 50);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setProgressViewOffset(false, 0, paddingValue);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_homepage, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            SearchActivity.start((Context) this);
            StatisticsTracker.getInstance(this).trackEvent(AldatorApplication.getStatisticsId(), "click_search", " ", "homepage");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData() {
        setContentView(R.layout.activity_homepage);
        // The title order must match the fragment order in setupViewPager: index 0 is the featured
        // list, 1 is follows and 2 is discovery.
        tabTitles = new ArrayList<>();
        tabTitles.add("精选");
        tabTitles.add("关注");
        tabTitles.add("发现");
        // setupWindowInsets looks up toolbar and viewPager, which setupAppBar and setupViewPager
        // use, so it must come first.
        setupWindowInsets();
        setupAppBar();
        setupViewPager();
        setupTabs();
    }

    private void setupAppBar() {
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(this);
        a(toolbar);
        a().a(false);
    }

    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeTab1ListFragment());
        fragments.add(new HomeTab2ListFragment());
        fragments.add(new HomeTab3ListFragment());

        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    private void setupTabs() {
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(2)));

        // Links the tabs to the pager, so selecting a tab moves the pager and swiping moves the
        // tab indicator.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 or 1, which here can only be 2, is reported as a discovery
        // click.
        if (position == 0) {
            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatisticsId(), "click_homepage_hotlist", "", "homepage");
        } else if (position == 1) {
            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatisticsId(), "click_homepage_follows", "", "homepage");
        } else {
            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatisticsId(), "click_discovery", "", "homepage");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * Only show_top and dispear_arrow change the arrow. Other types are ignored, including the
     * refresh event this activity posts itself.
     */
    public void onEventMainThread(EventType type) {
        if (type == EventType.show_top) {
            arrowImage.setVisibility(View.VISIBLE);
        } else if (type == EventType.dispear_arrow) {
            arrowImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onRefresh() {
        // When offline, a toast is shown and the spinner stops at once. When online, the refresh
        // event goes out and the spinner is left to RefreshDelayTask, which runs 1200 ms later.
        if (NetworkUtil.isAvailable(AldatorApplication.appContext)) {
            EventBus.getDefault().post(EventType.refresh);
            new Handler().postDelayed(new RefreshDelayTask(this), 1200);
        } else {
            ToastUtils.show(this, R.string.app_check);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout layout, int offset) {
        // The offset is 0 only when the app bar is fully expanded; any collapse disables
        // pull-to-refresh so it does not compete with scrolling.
        swipeRefreshLayout.setEnabled(offset == 0);
    }

}
