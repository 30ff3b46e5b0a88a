/*
 * Discovery screen that, on every remote load, asks the presenter for groups, hot topics, newest
 * topics and modules and fills its views from the callbacks. Groups appear in a four-column grid
 * and newest topics in a list, and tapping either routes through ARouter with the item's id and
 * this screen's source label. Hot topics are built as text views whose clicks, like those of the
 * refresh and post-topic buttons, all land in onClick. Banners and services arrive as lists and
 * are shown by adding child fragments.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.CreateTopicNew;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.ModuleBean;
import com.aldator.talicaiclient.presenter.main.HotContentContract;
import com.aldator.talicaiclient.ui.main.adapter.GroupAdapter;
import com.aldator.talicaiclient.ui.main.adapter.NewestTopicAdapter;

import app.presenter.main.HotContentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现：轮播、服务入口、热门话题（可换一批）、推荐小组和最新话题。
 */
public class HotContentFragment extends BaseFragment<HotContentPresenter> implements HotContentContract.View, View.OnClickListener {
    /**
     * Sent as the source extra on every route started here and handed to the banners fragment.
     */
    private static final String SOURCE = "发现页";

    public LinearLayout llHotTopics;
    public View ivTopicRefresh;
    public RecyclerView rvGroups;
    public RecyclerView rvNewestTopics;
    public GroupAdapter mGroupAdapter;
    public NewestTopicAdapter mNewestTopicAdapter;

    public static HotContentFragment newInstance() {
        HotContentFragment fragment = new HotContentFragment();
        // An empty Bundle is attached so getArguments() returns non-null even though nothing is
        // passed.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_hot_content;
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        llHotTopics = (LinearLayout) mView.findViewById(R.id.ll_hot_topics);
        ivTopicRefresh = mView.findViewById(R.id.iv_topic_refresh);
        rvGroups = (RecyclerView) mView.findViewById(R.id.rv_groups);
        rvNewestTopics = (RecyclerView) mView.findViewById(R.id.rv_newest_topics);
        ivTopicRefresh.setOnClickListener(this);
        mView.findViewById(R.id.tv_topic_up).setOnClickListener(this);

        // Both adapters start with no data and are filled later by setNewData from the presenter
        // callbacks.
        mGroupAdapter = new GroupAdapter(null);
        rvGroups.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvGroups.setAdapter(mGroupAdapter);
        // Item clicks come from a touch listener on the RecyclerView, and the null check skips a
        // position that has no item behind it.
        rvGroups.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupInfo group = (GroupInfo) adapter.getItem(position);
                if (group != null) {
                    ARouter.getInstance().build("/path/group").withLong("id", group.getGroupId()).withString("source", SOURCE).navigation();
                }
            }
        });

        mNewestTopicAdapter = new NewestTopicAdapter(null);
        rvNewestTopics.setLayoutManager(new LinearLayoutManager(mContext));
        rvNewestTopics.setAdapter(mNewestTopicAdapter);
        rvNewestTopics.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicInfo topic = (TopicInfo) adapter.getItem(position);
                if (topic != null) {
                    ARouter.getInstance().build("/path/topic").withLong("id", topic.getTopicId()).withString("source", SOURCE).navigation();
                }
            }
        });
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        mPresenter.loadGroupListData();
        // Passes null here, whereas a click on the refresh button passes that button's view.
        mPresenter.loadHotTopicListData(null);
        // The newest topics are requested starting from 0.
        mPresenter.loadNewestTopicListData(0);
        mPresenter.loadModuleData();
        // Called as soon as the four requests are issued; it does not wait for their callbacks.
        closeRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_topic_refresh) {
            mPresenter.loadHotTopicListData(v);
        } else if (v.getId() == R.id.tv_topic_up) {
            mPresenter.getCreateTopicPermision();
        } else {
            // Any other view using this listener, which here means the hot topic items built in
            // setHotTopicListData, goes to the presenter together with the host activity.
            mPresenter.gotoTopicDetail(mActivity, v);
        }
    }

    @Override
    public void setBanners(List<BannerInfo> banners) {
        // A copy is passed, so later changes to the caller's list do not reach the banners
        // fragment; a null list throws NullPointerException here.
        addFragment(R.id.fl_banner, BannersFragment.newInstance(new ArrayList<>(banners), SOURCE));
    }

    @Override
    public void setServices(List<BannerInfo> services) {
        addFragment(R.id.fl_services, HomeServicesFragment.newInstance(new ArrayList<>(services)));
    }

    @Override
    public void setHotTopicListData(List<TopicInfo> topics) {
        // Old items are removed first, so each reply replaces the section rather than adding to
        // it, and a null list leaves the section empty.
        llHotTopics.removeAllViews();
        if (topics == null) {
            return;
        }
        for (TopicInfo topic : topics) {
            TextView item = new TextView(mContext);
            item.setText("#" + topic.getName());
            // Read back by the presenter's gotoTopicDetail as a link.
            item.setTag(R.id.topic_id, "topic://" + topic.getTopicId());
            item.setOnClickListener(this);
            llHotTopics.addView(item);
        }
    }

    @Override
    public void setGroupListData(List<GroupInfo> groups) {
        // setNewData replaces the adapter's data and redraws the grid.
        mGroupAdapter.setNewData(groups);
    }

    @Override
    public void setNewestTopicListData(List<TopicInfo> topics) {
        mNewestTopicAdapter.setNewData(topics);
    }

    @Override
    public void setTopicPermision(CreateTopicNew body) {
        // The permission reply goes straight back to the presenter, which decides what follows;
        // the fragment keeps no state from it.
        mPresenter.assessPermision(body);
    }

    @Override
    public void setModuleData(List<ModuleBean> modules) {
        // The module bean carries no fields to show.
    }
}
