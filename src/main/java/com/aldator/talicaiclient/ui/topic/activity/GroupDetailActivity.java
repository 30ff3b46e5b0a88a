/*
 * Group detail screen at "/path/group". It receives the group id, source and starting tab through
 * ARouter and asks GroupDetailPresenter for the group's tabs. The contract callbacks setGroupInfo,
 * setGroupTopTabsData, setGroupBottomTabsData and setRecommendTopic then fill the coloured header,
 * the paged top-tab fragments and up to three bottom link tabs. mTopTabs is the shared state: it
 * decides whether loading runs, which write icon shows, and whether the write button opens the
 * question screen or the post/question chooser. A loading overlay added in initParamsAndView is
 * removed in closeLoading, which also shows a first-visit prompt once.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GroupIntroductionsActivity;
import com.aldator.client.WritePostActivity;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.TopicInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.TabItemBean;
import com.aldator.talicaiclient.model.bean.event.RefreshType;
import com.aldator.talicaiclient.presenter.topic.GroupDetailContract;
import com.aldator.talicaiclient.ui.topic.fragment.GroupProductsFragment;

import com.aldator.talicaiclient.presenter.topic.GroupDetailPresenter;
import app.image.ImageLoader2;
import app.util2.ViewUtils;
import app.util2.RouteNavigator;
import app.util2.LinkRouter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import app.events.RxBus;

/**
 * 小组详情
 */
@Route(path = "/path/group")
public class GroupDetailActivity extends BaseActivity<GroupDetailPresenter> implements GroupDetailContract.View, AppBarLayout.OnOffsetChangedListener, OnTabSelectListener {

    @BindView(R.id.appBarLayout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tabLayout)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.ll_title)
    public LinearLayout mLlTitle;
    @BindView(R.id.ll_group_info)
    public LinearLayout mLlGroupInfo;
    @BindView(R.id.iv_avatar)
    public ImageView iv_avatar;
    @BindView(R.id.tv_group_name)
    public TextView mTvGroupName;
    @BindView(R.id.tv_group_desc)
    public TextView mTvGroupDesc;
    /**
     * Stays null until setGroupTopTabsData runs; while it is null, loadDataFromRemote requests
     * tabs. Its indexes line up with the pager pages and tab positions, which onTabSelect and the
     * write button rely on.
     */
    private List<TabItemBean> mTopTabs;

    @BindView(R.id.tv_bottom_tab_1)
    public TextView tv_bottom_tab_1;
    @BindView(R.id.tv_bottom_tab_2)
    public TextView tv_bottom_tab_2;
    @BindView(R.id.tv_bottom_tab_3)
    public TextView tv_bottom_tab_3;
    @BindView(R.id.ll_bottom_tab_2)
    public View ll_bottom_tab_2;
    @BindView(R.id.ll_bottom_tab_3)
    public View ll_bottom_tab_3;
    @BindView(R.id.ll_bottom_container)
    public View ll_bottom_container;
    /**
     * Hidden again after 10 seconds, or as soon as the write button opens the chooser.
     */
    @BindView(R.id.tv_prompt_first)
    public View tv_prompt_first; // 顶部提示
    @BindView(R.id.iv_write)
    public ImageView iv_write;

    /**
     * Chooser panel offering an image-text post or a question. It is shown by iv_write and hidden
     * by its close button or after either choice.
     */
    @BindView(R.id.rl_botton_write)
    public View rl_botton_write;
    @BindView(R.id.tv_group_desc1)
    public TextView mTvGroupDesc1;

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Filled from the "id" extra by the generated injector. It is passed to the presenter, to
     * every tab fragment and to the post, question and introduction screens.
     */
    @Autowired(name = "id")
    public long mGroupId;
    @Autowired
    public String source;
    /**
     * Starting top-tab index from the "tab" extra, defaulting to 0. setGroupTopTabsData reduces it
     * modulo the tab count.
     */
    @Autowired
    public int tab;

    @Override
    public void initParamsAndView() {
        mAppBarLayout.addOnOffsetChangedListener(this);
        mTabLayout.setOnTabSelectListener(this);
        // Covers the coordinator layout with an animated loading overlay until closeLoading
        // dismisses it.
        ViewUtils.showOverlayOnLayout(this, findViewById(R.id.coordinatorLayout), R.drawable.anim_loading, R.string.prompt_loading);
    }

    @Override
    public void loadDataFromRemote(boolean fromLoadMore) {
        // Tabs are requested only while none have arrived, so calls made after the pager is built
        // do nothing here.
        if(mTopTabs ==null) {
            mPresenter.loadGroupTabsData(fromLoadMore, mGroupId, source);
        }
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_group_detail;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The base title bar is hidden; the layout's own title row (mLlTitle) acts as the header
        // and is coloured in setGroupInfo.
        titleBar.setVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded. Only then is pull-to-refresh allowed
        // and the small title hidden; any collapse disables refresh and shows tv_title.
        if (verticalOffset == 0) {
            mRefreshLayout.setEnabled(true);
            mTvTitle.setVisibility(View.INVISIBLE);

        } else {
            mRefreshLayout.setEnabled(false);
            mTvTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabSelect(int position) {
        // The position indexes mTopTabs directly, so this relies on the tab layout having been
        // built from the same list.
        if (mTopTabs != null && !mTopTabs.isEmpty()) {
            TabItemBean tabItemBean = mTopTabs.get(position);
            int type = tabItemBean.getType();

            // type 2 is the question tab
            iv_write.setBackgroundResource(type == 2 ? R.drawable.write_question_image : R.drawable.write_post_image);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void setGroupInfo(String groupName, String groupDesc, String groupLogo, String bgColor) {
        // A null view means bindings are already cleared, so a result that arrives after the
        // screen is gone is dropped.
        if (mTvTitle == null) return;
        ImageLoader2.loadImageFromContext(mContext, groupLogo, iv_avatar);
        mTvTitle.setText(groupName);
        mTvGroupName.setText(groupName);
        mTvGroupDesc.setText(groupDesc);

        // parseColor accepts forms such as "#3F7FD0" and throws IllegalArgumentException on an
        // unparseable string. The one colour is used for the title row, the info block and the
        // status bar.
        int bgColorInt = Color.parseColor(bgColor);
        mLlTitle.setBackgroundColor(bgColorInt);
        mLlGroupInfo.setBackgroundColor(bgColorInt);
        setStatusBarColor(bgColorInt);
    }

    @Override
    public void setGroupTopTabsData(List<TabItemBean> topTabs, String[] titles) {
        // Stored before the empty check, so onTabSelect and the write button see the same list
        // even when it has no entries.
        mTopTabs = topTabs;
        // One GroupProductsFragment per tab, in list order, so fragment i matches tab i.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>(); // 页面
        for (TabItemBean tab : topTabs) {
            fragments.add(GroupProductsFragment.newInstance(mGroupId, tab));
        }
        // The adapter is created without fragments or titles; these go to the tab layout's
        // setViewPager below instead.
        BaseTabAdapter adapter = new BaseTabAdapter(this.getSupportFragmentManager(), null, null);
        mViewPager.setAdapter(adapter);
        // With no tabs the pager stays empty: the tab layout refuses empty titles.
        if (topTabs.isEmpty()) {
            return;
        }
        mTabLayout.setViewPager(this.mViewPager, titles, this, fragments);
        // An out-of-range tab wraps around: tab 4 with 3 tabs selects index 1.
        mTabLayout.setCurrentTab(tab % topTabs.size());
        // Applies the write icon for the starting tab directly rather than waiting for a user
        // selection.
        onTabSelect(mTabLayout.getCurrentTab());
    }

    @OnClick({R.id.iv_back, R.id.tv_bottom_tab_1, R.id.tv_bottom_tab_2, R.id.tv_bottom_tab_3, R.id.iv_write, R.id.ib_info,
            R.id.ib_bottom_close, R.id.tv_image_text, R.id.tv_question, R.id.tv_group_desc1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishPage();
                break;
            case R.id.iv_write:
                // Writing needs a logged-in user who also passes verfyUserInfoSuccess. Either
                // failure stops here, before any panel or screen opens.
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    return;
                }
                if(!verfyUserInfoSuccess(mContext)){
                    return;
                }

                // On a question tab (type 2) the ask screen opens straight away with the group id.
                // Any other tab, or no tabs at all, hides the first-visit prompt and shows the
                // chooser panel.
                if (mTopTabs != null && !mTopTabs.isEmpty()) {
                    TabItemBean tabItemBean = mTopTabs.get(mViewPager.getCurrentItem());
                    int type = tabItemBean.getType();
                    if (type == 2) {
                        ARouter.getInstance().build("/question/ask").withLong("id", mGroupId).navigation();
                        return;
                    }
                }
                tv_prompt_first.setVisibility(View.GONE);
                rl_botton_write.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_bottom_tab_1:
            case R.id.tv_bottom_tab_2:
            case R.id.tv_bottom_tab_3:
                // Both tags are set in setGroupBottomTabsData. A missing need_login tag counts as
                // not requiring login.
                Boolean needsLogin = (Boolean) view.getTag(R.id.need_login);
                if (needsLogin != null && needsLogin && !AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    return;
                }
                String targetUrl = (String) view.getTag(R.id.link);
                LinkRouter.openLink(mContext, targetUrl);
                break;
            case R.id.tv_image_text:
                // The name comes from the header text set in setGroupInfo, so it is empty if group
                // info never arrived.
                String groupName = mTvGroupName.getText().toString();
                WritePostActivity.invoke(this, mGroupId, groupName, 0L, null);
                rl_botton_write.setVisibility(View.GONE);
                break;
            case R.id.ib_info:
                GroupIntroductionsActivity.invoke(mContext, mGroupId);
                break;
            case R.id.ib_bottom_close:
                rl_botton_write.setVisibility(View.GONE);
                break;
            case R.id.tv_question:
                ARouter.getInstance().build("/question/ask").withLong("id", mGroupId).navigation();
                rl_botton_write.setVisibility(View.GONE);
                break;
            case R.id.tv_group_desc1:
                showAldatorDialog();
                break;
        }
    }

    @Override
    public void setGroupBottomTabsData(List<TabItemBean> bottomTabs) {
        // Null or empty data hides the whole bottom bar. Only the first three entries are used.
        if (bottomTabs == null || bottomTabs.isEmpty()) {
            ll_bottom_container.setVisibility(View.GONE);
            return;
        }
        int tabSize = bottomTabs.size();
        // Each block rewrites the visibility set by the one before, so the final state follows the
        // count. With two tabs, the first two blocks run and end with tab 2 visible and tab 3
        // gone.
        if (tabSize >= 1) {
            TabItemBean tabItemBean = bottomTabs.get(0);
            tv_bottom_tab_1.setText(tabItemBean.getName());
            tv_bottom_tab_1.setTag(R.id.link, tabItemBean.getUrl());
            tv_bottom_tab_1.setTag(R.id.need_login, tabItemBean.isNeedsLogin());

            ll_bottom_tab_2.setVisibility(View.GONE);
            ll_bottom_tab_3.setVisibility(View.GONE);
        }
        if (tabSize >= 2) {
            TabItemBean tabItemBean = bottomTabs.get(1);
            tv_bottom_tab_2.setText(tabItemBean.getName());
            tv_bottom_tab_2.setTag(R.id.link, tabItemBean.getUrl());
            tv_bottom_tab_2.setTag(R.id.need_login, tabItemBean.isNeedsLogin());

            ll_bottom_tab_2.setVisibility(View.VISIBLE);
            ll_bottom_tab_3.setVisibility(View.GONE);
        }
        if (tabSize >= 3) {
            TabItemBean tabItemBean = bottomTabs.get(2);
            tv_bottom_tab_3.setText(tabItemBean.getName());
            tv_bottom_tab_3.setTag(R.id.link, tabItemBean.getUrl());
            tv_bottom_tab_3.setTag(R.id.need_login, tabItemBean.isNeedsLogin());

            ll_bottom_tab_3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRecommendTopic(List<TopicInfo> topics) {
        // Kept as an extra on this activity's own intent, under "group_topics". The cast throws
        // ClassCastException if the list implementation is not Serializable.
        getIntent().putExtra("group_topics", (Serializable) topics);
    }

    private void showAldatorDialog() {
        // Explains that insurance Q&A is open only to real policyholders. The dialog has a single
        // button and cannot be dismissed by touching outside it.
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.setCanceledOnTouchOutside(false);
        dialog.isTitleShow(false)
                .content("示例平台不欢迎保险从业人员或利益相关者，在本社区开展各种形式的保险营销或展业，保险问答暂时只对真实投保者开放。\n" +
                        "现在可参与问答的真实的投保者，是在示例平台投保了重疾险/寿险的用户。")
                .style(1)
                .cornerRadius(12)
                .btnText("知道了")
                .btnNum(1)
                .btnTextColor(Color.parseColor("#64A4E7"), Color.parseColor("#64A4E7"))
                .btnTextSize(18, 18)
                .show();
    }

    @Override
    public void closeLoading() {
        super.closeLoading();
        ViewUtils.dismissOverlay(this);
        setRefreshing(false);
        // The view can already be unbound if loading finishes after the screen is closed.
        if(tv_prompt_first == null) return;

        // 首次进入显示弹窗提示文字
        if(!AldatorApplication.getSharedPreferencesBoolean("group_popup_prompt_showed")){
            AldatorApplication.setSharedPreferences("group_popup_prompt_showed", true);
            tv_prompt_first.setVisibility(View.VISIBLE);
            // Hides the prompt after 10 000 ms; the null check covers bindings cleared during that
            // wait.
            tv_prompt_first.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(tv_prompt_first != null)
                        tv_prompt_first.setVisibility(View.GONE);
                }
            }, 10000);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Posts a RefreshType event so any subscribers can reload. The top tabs are not requested
        // again because mTopTabs is already set.
        RxBus.getInstance().post(new RefreshType());
    }
}
