/*
 * Hosts a tab strip and ViewPager of category pages, plus a floating write button and a dimming
 * mask. The arguments give the first tab index and a tag list. The tabs are built only when the
 * presenter, asked in loadDataFromRemote, calls setCategoryData; initTab then creates one
 * DratarenFallsFragment per tag. mCategory_id and curr_category_code follow the selected page; the
 * write button uses them and onDestroy announces them. Button feedback arrives over EventBus,
 * registered in initInject and unregistered in onDestroy, while tab changes are published on
 * RxBus.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.model.bean.event.RefreshType;
import com.aldator.talicaiclient.presenter.drataren.DratarenOverPageContract;
import com.aldator.talicaiclient.ui.WriteSheetDialog;
import com.aldator.talicaiclient.widget.SlidingTabView;

import de.greenrobot.event.EventBus;

import app.drataren.presenter.DratarenOverPagePresenter;
import app.util.UserSessionUtils;
import app.util2.RouteNavigator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import app.events.RxBus;

/**
 * Category tab page: each tab is a DratarenFallsFragment for one TagBean. Tabs are built once the
 * presenter delivers categories.
 */
public class DratarenOverPageFragment extends BaseFragment<DratarenOverPagePresenter> implements DratarenOverPageContract.V, ViewPager.OnPageChangeListener, OnTabSelectListener {

    private static final String ARG_TAG = "tag";
    private static final String ARG_DATA = "data";
    private static final String ARG_POSITION = "position";
    private static final String ARG_CATEGORY = "category";
    @BindView(R.id.tabLayout)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.pager)
    public ViewPager mViewPager;
    @BindView(R.id.iv_home_activies)
    public ImageView ivHomeActivies;
    @BindView(R.id.v_mask)
    public View vMask;
    private BaseTabAdapter mAdapter;
    private List<TagBean> tagBeans;
    private String category;
    private int position;
    private List<DratarenBean> dratarenBeans;
    private String mCategory_id;
    private String curr_category_code;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_drataren_over_page;
    }

    public static DratarenOverPageFragment newInstance(String category, int position, List<DratarenBean> dratarenBeans, List<TagBean> tagBeans) {
        DratarenOverPageFragment fragment = new DratarenOverPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY, category);
        args.putInt(ARG_POSITION, position);
        // A tag list that is not an ArrayList fails this cast with ClassCastException, as does a
        // data list that is not Serializable in the cast above.
        args.putSerializable(ARG_DATA, (Serializable) dratarenBeans);
        args.putParcelableArrayList(ARG_TAG, (ArrayList<? extends Parcelable>) tagBeans);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean refresh) {
        mPresenter.loadCateGory();
    }

    @Override
    public void initParamsAndView() {
        // Content stays invisible for 200 ms after setup and is then shown by a runnable posted on
        // the tab layout.
        getContentView().setVisibility(View.INVISIBLE);
        mTabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getContentView().setVisibility(View.VISIBLE);
            }
        }, 200);
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
        // This registration pairs with the unregister at the end of onDestroy; onEventMainThread
        // receives the events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getString(ARG_CATEGORY);
            position = getArguments().getInt(ARG_POSITION);
            dratarenBeans = (List<DratarenBean>) getArguments().getSerializable(ARG_DATA);
            tagBeans = getArguments().getParcelableArrayList(ARG_TAG);
        }
    }

    private void changeTabTitle(int title, boolean select) {
        // The argument is a tab index, and a null title view for it is skipped. Selected tabs get
        // 18sp bold text, others 15sp normal.
        TextView textView = mTabLayout.getTitleView(title);
        if (textView != null) {
            textView.setTextSize(select ? 18f : 15f);
            textView.setTypeface(Typeface.defaultFromStyle(select ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts a TabSelectEvent built with false, the same event onTabReselect sends, before the
        // final category.
        RxBus.getInstance().post(new SlidingTabView.TabSelectEvent(false));
        // Posts the last selected category. Both values stay null if no tabs were built.
        RxBus.getInstance().post(new RefreshType("home_over", curr_category_code, mCategory_id));
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.scroll_ing) {
            // While scrolling, the button fades to 40% opacity and slides right by three fifths of
            // its width. Example: a width of 101px gives 101 * 3 / 5 = 60px after integer
            // division.
            ivHomeActivies.animate().alpha(0.4f).setDuration(100).start();
            ivHomeActivies
                    .animate()
                    .translationX(ivHomeActivies.getWidth() * 3 / 5)
                    .setDuration(100)
                    .start();
        } else if (eventType == EventType.scroll_idle) {
            // When scrolling goes idle, the button returns to full opacity and its original
            // position.
            ivHomeActivies.animate().alpha(1f).setDuration(100).start();
            ivHomeActivies
                    .animate()
                    .translationX(0)
                    .setDuration(100)
                    .start();
        } else if (eventType == EventType.drataren_popup_show) {
            // The mask shows with the popup and hides when it is dismissed. Other event types are
            // ignored.
            vMask.setVisibility(View.VISIBLE);
        } else if (eventType == EventType.drataren_popup_dissmiss) {
            vMask.setVisibility(View.GONE);
        }
    }

    private void initTab() {
        // A null or empty list leaves the pager without an adapter and the category fields
        // unchanged.
        if (tagBeans == null || tagBeans.isEmpty()) return;
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        // Read once, so every page is created with the same user id.
        long user_id = AldatorApplication.getUserId_2();
        for (int i = 0; i < tagBeans.size(); i++) {
            titleList.add(tagBeans.get(i).getName());
            // Page i gets the code and id of tag i, so titles, pages and tagBeans share indexes.
            fragmentList.add(DratarenFallsFragment.newInstance("home_over", user_id, null, tagBeans.get(i).getCategory_code(), tagBeans.get(i).getCategory_id()));
        }
        mAdapter = new BaseTabAdapter(getChildFragmentManager(), fragmentList, titleList);
        mViewPager.setAdapter(mAdapter);
        // Keeps up to four pages on each side of the current one alive instead of recreating them
        // on swipe.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setCurrentTab(this.position);
        mTabLayout.setOnTabSelectListener(this);
        // The start tab's title is styled here directly, not left to onPageSelected.
        changeTabTitle(this.position, true);
        // Reads the pager's current item after setCurrentTab, so both fields match the tab being
        // shown.
        mCategory_id = tagBeans.get(mViewPager.getCurrentItem()).getCategory_id();
        curr_category_code = tagBeans.get(mViewPager.getCurrentItem()).getCategory_code();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void setCategoryData(List<TagBean> tagBeans) {
        this.tagBeans = tagBeans;
        initTab();
    }

    @Override
    public void onPageSelected(int position) {
        // Only the selected index gets setSelected(true) and the large title, and every other tag
        // is cleared, so exactly one tag is marked.
        if (tagBeans == null) return;
        for (int i = 0; i < tagBeans.size(); i++) {
            tagBeans.get(i).setSelected(i == position);
            changeTabTitle(i, i == position);
        }
        mCategory_id = tagBeans.get(position).getCategory_id();
        curr_category_code = tagBeans.get(position).getCategory_code();
        // Publishes the position together with the full tag list, whose selected flags were just
        // updated.
        RxBus.getInstance().post(new SlidingTabView.TabSelectEvent(position, tagBeans));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {
        // onTabSelect does nothing itself; only reselecting the current tab posts an event.
        RxBus.getInstance().post(new SlidingTabView.TabSelectEvent(false));
    }

    @OnClick({R.id.iv_home_activies, R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                mActivity.finish();
                break;
            case R.id.iv_home_activies:
                if (!AldatorApplication.isLogin()) {
                    // A logged-out user gets a source preference stored and the login screen
                    // opened, and the write page is not opened on this tap.
                    AldatorApplication.setSharedPreferences("source", "导航");
                    RouteNavigator.openLogin();
                    return;
                }
                // A false result here also ends the tap without opening the write page.
                if (!UserSessionUtils.checkBindPhoneAndGender(getActivity())) {
                    return;
                }
                // mCategory_id is null until the tabs have been built.
                WriteSheetDialog.newInstance(null).gotoWriteDratarenPage(mActivity, mCategory_id);
                break;
        }
    }

}
