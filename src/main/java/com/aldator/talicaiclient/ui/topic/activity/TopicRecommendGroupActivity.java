/*
 * Shows a screen for picking or browsing topics, in one of two modes chosen by the boolean intent
 * extra "isGround". A remote load asks the presenter for the tab list, and setTopicTabs turns each
 * tab into a titled fragment page in the ViewPager. The search field is handed to the presenter,
 * which reports back through the View callbacks setKeyword, setTopicSearchData and setEmptyPrompt.
 * In picker mode (isGround false), tapping a search result posts a TopicInfo on EventBus and
 * closes the screen; in ground mode it opens that topic's detail page instead. EventBus is
 * registered in initParamsAndView and unregistered in onDestroy, and an activity_finish event
 * closes the screen.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.client.TopicDetailActivity;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.domain.network.TopicInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.model.bean.TopicTabInfo;
import com.aldator.talicaiclient.presenter.topic.TopicGroupContract;
import com.aldator.talicaiclient.ui.topic.adapter.TopicNormalAdapter;
import com.aldator.talicaiclient.ui.topic.fragment.TopicNormalFragment;
import com.aldator.talicaiclient.ui.topic.fragment.TopicRecommendFragment;

import de.greenrobot.event.EventBus;

import app.topic.presenter.TopicGroupPresenter;
import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/path/topic/recommend_list")
public class TopicRecommendGroupActivity extends BaseActivity<TopicGroupPresenter> implements TopicGroupContract.View, ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_search)
    public EditText et_search;
    @BindView(R.id.tabLayout)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;
    @BindView(R.id.ll_no_content)
    public View ll_no_content;
    @BindView(R.id.ll_topic)
    public View ll_topic;

    private BaseTabAdapter mBaseTabAdapter;
    private List<TopicTabInfo> mTopicTabInfos;
    private List<String> mTitles;
    /**
     * Kept in step with mTitles, one entry per tab in tab order; onPageSelected looks a page up
     * here by its index.
     */
    private ArrayList<Fragment> mFragments;
    private TopicNormalAdapter mTopicNormalAdapter;
    private String mKeyword;
    /**
     * Set from the intent in initParamsAndView and never changed after that; it picks the click
     * behaviour, the search setup, the cancel handling and the empty-state layout.
     */
    private boolean isGround = false;

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // Every call requests the tab list, whether or not it is a refresh; the result comes back
        // in setTopicTabs.
        mPresenter.getTopicTabs();
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void initParamsAndView() {
        // Lets onEventMainThread receive events; it must be paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        isGround = getIntent().getBooleanExtra("isGround", false);
        // Both lists must exist before setTopicTabs runs, because it only appends to them.
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        mViewPager.addOnPageChangeListener(this);
        // The results list loads more only from its end; there is no pull-down refresh.
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);
        // Picker mode starts with the search field not focusable, so a tap on it reaches the
        // tv_search branch of onViewClicked, which switches input on.
        if (!isGround) {
            mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item is read at position - 1, one below the clicked adapter position.
                    TopicBean topicBean = (TopicBean) adapter.getItem(position - 1);
                    // The chosen topic's id, name and type go to any EventBus subscriber before
                    // the page closes.
                    EventBus.getDefault().post(new TopicInfo(topicBean.getId(), topicBean.getName(), topicBean.getType()));
                    finishPage();
                }
            });
            mPresenter.textChanges(et_search);
            et_search.setFocusable(false);
        } else {
            mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TopicBean topicBean = (TopicBean) adapter.getItem(position - 1);
                    // Uses getTopicId rather than the getId value that picker mode posts.
                    TopicDetailActivity.invoke(mContext, topicBean.getTopicId());
                    finishPage();
                }
            });
            mPresenter.groundTextChanges(et_search);
            et_search.setFocusable(true);
            et_search.setFocusableInTouchMode(true);
            et_search.requestFocus();
            DisplayUtils.showKeyboard(mContext);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_topic_group;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The title bar is hidden, so the layout's own search row serves as the header.
        titleBar.setTitleText("发帖话题推荐列表").setVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus of this library finds this method by its name and calls it on the main thread.
     */
    public void onEventMainThread(EventType type) {
        if (type == EventType.activity_finish) {
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ((TopicNormalFragment) mFragments.get(position)).loadDataFromRemote(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Example: tabs [A, B, C] give the titles A, B, C and the fragments recommend, normal(B id)
     * and normal(C id); the first tab always gets the recommend fragment, whatever its id.
     */
    @Override
    public void setTopicTabs(List<TopicTabInfo> topicTabInfos) {
        mTopicTabInfos = topicTabInfos;
        int index = 0;
        for (TopicTabInfo tabInfo : mTopicTabInfos) {
            mTitles.add(tabInfo.getName());
            if (index == 0) {
                mFragments.add(TopicRecommendFragment.newInstance());
            } else {
                mFragments.add(TopicNormalFragment.newInstance(tabInfo.getId(), null));
            }
            index++;
        }
        // The adapter is given null for both lists; the titles and fragments reach the tab layout
        // in the setViewPager call below.
        mBaseTabAdapter = new BaseTabAdapter(getSupportFragmentManager(), null, null);
        mViewPager.setAdapter(mBaseTabAdapter);
        String[] titles = mTitles.toArray(new String[mTitles.size()]);
        mTabLayout.setViewPager(mViewPager, titles, TopicRecommendGroupActivity.this, mFragments);
    }

    @Override
    public void setTopicSearchData(List<TopicBean> topicBeans) {
        ll_no_content.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        if (mTopicNormalAdapter == null) {
            mTopicNormalAdapter = new TopicNormalAdapter(topicBeans);
            mTopicNormalAdapter.setCurrentQuery(mKeyword);
            mRecyclerView.setAdapter(mTopicNormalAdapter);
        } else {
            mTopicNormalAdapter.setCurrentQuery(mKeyword);
            mTopicNormalAdapter.notifyDataSetChanged(topicBeans, isRefresh);
        }
        // A full page of 20 or more results keeps loading more enabled; for example 19 results end
        // paging and 20 keep it on.
        mRecyclerView.onRefreshComplete(isRefresh, topicBeans.size() >= 20);
        DisplayUtils.showKeyboard(mContext);
    }

    /**
     * The result rows are cleared, and the empty prompt is shown.
     * ll_topic is hidden in ground mode and shown in picker mode.
     */
    @Override
    public void setEmptyPrompt(int code) {
        // The adapter is still null if no results have arrived yet, so there is nothing to clear.
        if (mTopicNormalAdapter != null) {
            mTopicNormalAdapter.getData().clear();
            mTopicNormalAdapter.notifyDataSetChanged();
        }
        if (ll_no_content != null) {
            ll_no_content.setVisibility(View.VISIBLE);
            if (isGround)
                ll_topic.setVisibility(View.GONE);
            else
                ll_topic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setKeyword(String currentQuery) {
        // The stored keyword is only applied in setTopicSearchData, so it has to arrive before the
        // results it belongs to.
        mKeyword = currentQuery;
    }

    /**
     * In picker mode cancel works in two steps: while search is active (the field is focusable) it
     * resets the search view, and a second press closes the page. "No topic" posts an empty
     * TopicInfo with id 0 and closes.
     */
    @OnClick({R.id.tv_cancel, R.id.ll_no_topic, R.id.ll_create_topic, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (isGround) {
                    finishPage();
                } else {
                    if (et_search.isFocusable()) {
                        initSearchView();
                    } else {
                        finishPage();
                    }
                }
                break;
            case R.id.ll_no_topic:
                EventBus.getDefault().post(new TopicInfo(0,"",0));
                finish();
                break;
            case R.id.ll_create_topic:
                TopicCreateActivity.invoke(this, 200, 1);
                break;
            case R.id.tv_search:
                if (!isGround) {
                    et_search.setFocusable(true);
                    et_search.setFocusableInTouchMode(true);
                    et_search.requestFocus();
                    DisplayUtils.showKeyboard(mContext);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Returns picker mode to its starting state; making the field non-focusable again sends the
     * next tap back to the tv_search click branch.
     */
    private void initSearchView() {
        et_search.setText(null);
        et_search.setFocusable(false);
        ll_no_content.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        DisplayUtils.hideKeyboard(mContext);
    }
}
