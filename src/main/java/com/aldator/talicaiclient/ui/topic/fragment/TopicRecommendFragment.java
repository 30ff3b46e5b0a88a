/*
 * Reuses TopicNormalFragment's list with an empty argument Bundle, so it has no initial items and
 * type_id stays 0. It fetches recommended topics instead of the topics of one type.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.os.Bundle;

/**
 * 圈子列表
 */
public class TopicRecommendFragment extends TopicNormalFragment {

    public static TopicRecommendFragment newInstance() {
        Bundle args = new Bundle();
        TopicRecommendFragment fragment = new TopicRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void loadDataFromRemote(boolean isShowLoading) {
        if (mTopicRecommendAdapter != null && mTopicRecommendAdapter.getData() != null && !mTopicRecommendAdapter.getData().isEmpty()) {
            mTopicRecommendAdapter.notifyDataSetChanged();
        } else {
            // Same guard as the parent: the presenter is asked only when the adapter holds no
            // items.
            if (mPresenter != null)
                mPresenter.loadRecommendTopicData();
        }
    }

}
