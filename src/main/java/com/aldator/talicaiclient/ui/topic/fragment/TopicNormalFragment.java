/*
 * Lists the topics of one type, expands all of its groups, and lets the user pick a topic or start
 * creating one. The first items and type_id arrive in the argument Bundle and are read in
 * onCreate, and initParamsAndView shows those items. loadDataFromRemote asks the presenter for the
 * topics of type_id only while the adapter holds nothing. Picking a topic posts a TopicInfo on
 * EventBus and closes the activity.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.domain.network.TopicInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.presenter.topic.TopicNormalContract;
import com.aldator.talicaiclient.ui.topic.activity.TopicCreateActivity;
import com.aldator.talicaiclient.ui.topic.adapter.TopicRecommendAdapter;

import de.greenrobot.event.EventBus;

import app.adapter.entity.TypedItem;
import app.topic.presenter.TopicNormalPresenter;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子列表
 */
public class TopicNormalFragment extends BaseFragment<TopicNormalPresenter> implements TopicNormalContract.View {

    private static final String TOPIC_LIST = "topic_list";
    private static final String TYPE_ID = "type_id";
    /**
     * Items from the arguments, null when none were passed; initParamsAndView shows them.
     */
    private List<MultiItemEntity> mExpendItemBeans;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Created on the first setData and reused afterwards; whether it holds data decides if
     * loadDataFromRemote fetches.
     */
    public TopicRecommendAdapter mTopicRecommendAdapter;
    private long type_id;

    public static TopicNormalFragment newInstance(long type_id, List<TypedItem> list) {
        TopicNormalFragment fragment = new TopicNormalFragment();
        Bundle args = new Bundle();
        // The list must be Serializable, such as an ArrayList, or this cast throws.
        args.putSerializable(TOPIC_LIST, (Serializable) list);
        args.putLong(TYPE_ID, type_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_topic_recommend;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object entity = adapter.getItem(position);
                int viewType = adapter.getItemViewType(position);
                // Only rows of view type 1 are topics; clicks on other rows are ignored.
                if (viewType == 1) {
                    TopicBean topicBean = (TopicBean) entity;
                    if (topicBean.getAvatarId() == 1) {//创建圈子
                        TopicCreateActivity.invoke(getActivity(), 200, 1);
                    } else {
                        // The choice is handed back as a TopicInfo event and the host activity
                        // finishes, so whatever listens on EventBus receives the chosen topic.
                        TopicInfo topicItem = new TopicInfo(topicBean.getId(), topicBean.getName(), topicBean.getType());
                        EventBus.getDefault().post(topicItem);
                        mActivity.finish();
                    }
                }
            }
        });
        // Builds the adapter from the argument items, so the list can show before any remote load.
        setData(mExpendItemBeans);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isShowLoading) {
        // When the adapter already has items this only redraws; the presenter is asked only when
        // the list is empty or absent.
        if (mTopicRecommendAdapter != null && mTopicRecommendAdapter.getData() != null && !mTopicRecommendAdapter.getData().isEmpty()) {
            mTopicRecommendAdapter.notifyDataSetChanged();
        } else {
            if (mPresenter != null)
                mPresenter.loadNormalTopicData(type_id);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mExpendItemBeans = (List<MultiItemEntity>) getArguments().getSerializable(TOPIC_LIST);
            type_id = getArguments().getLong(TYPE_ID);
        }
    }

    @Override
    public void setData(List<MultiItemEntity> data) {
        // The first call attaches a new adapter; later calls replace its data in place.
        if (mTopicRecommendAdapter == null) {
            mTopicRecommendAdapter = new TopicRecommendAdapter(data);
            mRecyclerView.setAdapter(mTopicRecommendAdapter);
        } else {
            mTopicRecommendAdapter.notifyDataSetChanged(data);
        }
        // Failures from expandAll are printed and swallowed, so the data set above stays in place.
        try {
            mTopicRecommendAdapter.expandAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
