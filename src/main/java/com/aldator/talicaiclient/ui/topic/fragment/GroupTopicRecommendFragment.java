/*
 * Shows a horizontal strip of recommended topics. newInstance stores the list in the fragment
 * arguments, onCreate reads it back into mTopicInfos, and initParamsAndView binds it to a
 * HorizontalRecommendTopicAdapter. Tapping a topic routes to its topic link, and the "more" label
 * navigates to the topic square route. The whole fragment view is hidden when the list is null or
 * empty, so a host can add it without checking the data first. Remote and local loading do nothing
 * because all data arrives through the arguments.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.adapter.HorizontalRecommendTopicAdapter;
import com.aldator.domain.network.TopicInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.view.HorizontalRecyclerView;

import app.util2.LinkRouter;

import java.io.Serializable;
import java.util.List;

public class GroupTopicRecommendFragment extends SimpleFragment {


    @BindView(R.id.recyclerView)
    public HorizontalRecyclerView mRecyclerView;
    private List<TopicInfo> mTopicInfos;

    public static GroupTopicRecommendFragment newInstance(List<TopicInfo> topics) {
        Bundle args = new Bundle();
        // The cast requires the caller's list to be Serializable, as an ArrayList is; any other
        // List implementation makes this line throw ClassCastException.
        args.putSerializable("group_topics",(Serializable) topics);
        GroupTopicRecommendFragment fragment = new GroupTopicRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when no arguments were set, which initParamsAndView treats the same as an
            // empty list.
            mTopicInfos = (List<TopicInfo>) getArguments().getSerializable("group_topics");
        }
    }

    @Override
    public void initInject() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_recommend_topic_horizonta;
    }

    @Override
    public void initParamsAndView() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                TopicInfo topicInfo = (TopicInfo) adapter.getItem(position);
                LinkRouter.handleLink(getContext(), String.format("topic://%d", topicInfo.getTopicId()), "小组详情页");
            }
        });
        HorizontalRecommendTopicAdapter horizontalRecommendTopicAdapter = new HorizontalRecommendTopicAdapter(mTopicInfos);
        mRecyclerView.setAdapter(horizontalRecommendTopicAdapter);

        if (mTopicInfos == null || mTopicInfos.isEmpty()) {
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @OnClick({R.id.tv_more})
    public void onViewClicked() {
        ARouter.getInstance().build("/topic/square").navigation();
    }
}
