/*
 * Discovery screen with two swipeable tabs, hot content and courses, plus a search field opening
 * the search screen. initParamsAndView builds parallel title and fragment lists, hands them to a
 * tab adapter on the ViewPager and links the sliding tab strip to that pager. The title bar is
 * hidden, and no data is loaded here, since each tab fragment presumably loads its own.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.client.SearchActivity;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.main.fragment.CourseFragment;
import com.aldator.talicaiclient.ui.main.fragment.HotContentFragment;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryActivity extends SimpleActivity {

    /**
     * Assigned by the generated view binding before initParamsAndView runs, so it must stay
     * non-private.
     */
    @BindView(R.id.tabLayout)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;

    /**
     * Exposes the pager so other code can switch tabs.
     */
    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_discovery;
    }

    @Override
    public void initParamsAndView() {
        // Titles and fragments are matched by index: position 0 is the hot tab with
        // HotContentFragment, position 1 the course tab with CourseFragment; adding a tab means
        // appending to both lists.
        List<String> tiltes = new ArrayList<>();
        tiltes.add("热门");
        tiltes.add("课程");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HotContentFragment.newInstance());
        fragments.add(CourseFragment.newInstance());
        mViewPager.setAdapter(new BaseTabAdapter(getSupportFragmentManager(), fragments, tiltes));
        // Must follow setAdapter, because the tab strip reads page count and titles from the
        // pager's adapter when linked.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void initInject() {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The text is set but the whole bar is hidden, so the layout's own header is what the user
        // sees.
        titleBar.setTitleText("发现页面").setVisibility(View.GONE);
    }


    @OnClick(R.id.et_search_content)
    public void onViewClicked(View view) {
        // Only the search field is bound to this handler, so other ids fall through the switch
        // doing nothing.
        switch (view.getId()) {
            case R.id.et_search_content:
                SearchActivity.invoke(mContext);
                break;
        }
    }
}
