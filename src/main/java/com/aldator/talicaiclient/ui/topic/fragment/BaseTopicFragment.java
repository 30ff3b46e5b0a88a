/*
 * Shows a fixed list of topics in a vertical RecyclerView with dividers, and opens a topic page on
 * tap. newInstance packs the type id and the topic list into the arguments, and onCreate unpacks
 * them. initParamsAndView later sets up the list and passes the unpacked topics to setData, so the
 * arguments must be set before the fragment is created. Nothing is fetched: both load methods do
 * nothing, and setData is the only way items reach the screen.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.presenter.topic.TopicNormalContract;
import com.aldator.talicaiclient.ui.topic.adapter.BaseTopicAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.topic.presenter.TopicNormalPresenter;
import app.util2.LinkRouter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BaseTopicFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BaseTopicFragment extends BaseFragment<TopicNormalPresenter> implements TopicNormalContract.View {
    private static final String TYPE_ID = "type_id";
    private static final String TOPIC_LIST = "topic_list";
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    private long type_id;
    private List<TopicBean> mTopicBeans;
    public BaseTopicAdapter mBaseTopicAdapter;

    public BaseTopicFragment() {
        // Required empty public constructor
    }

    /**
     * The list is stored as a Serializable, so topicBeans must be a Serializable List
     * implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static BaseTopicFragment newInstance(long type_id, List<TopicBean> topicBeans) {
        BaseTopicFragment fragment = new BaseTopicFragment();
        Bundle args = new Bundle();
        args.putSerializable(TOPIC_LIST, (Serializable) topicBeans);
        args.putLong(TYPE_ID, type_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_topic_recommend;
    }

    @Override
    public void initParamsAndView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(mActivity)
                        .colorResId(R.color.color_F6F6F6)
                        .marginResId(R.dimen.item_divider_default_margin, R.dimen.item_divider_default_margin)
                        .sizeResId(R.dimen.item_default_divider_height)
                        .build());
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicBean topicBean = (TopicBean) adapter.getItem(position);
                String op_source = String.format("%s_全部话题页",mActivity.getIntent().getStringExtra("title"));
                LinkRouter.openLink(mActivity, String.format("topic://%d?source=%s",topicBean.getTopicId(),op_source));
            }
        });
        // The topics are copied into a list of MultiItemEntity because setData takes that element
        // type. This is the first setData call, so it creates the adapter.
        setData(new ArrayList<MultiItemEntity>(mTopicBeans));
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type_id = getArguments().getLong(TYPE_ID);
            mTopicBeans = (List<TopicBean>) getArguments().getSerializable(TOPIC_LIST);
        }
    }

    @Override
    public void setData(List<MultiItemEntity> items) {
        // The first call builds the adapter around items and attaches it. Later calls give the new
        // items to the existing adapter instead of replacing it.
        if (mBaseTopicAdapter == null) {
            mBaseTopicAdapter = new BaseTopicAdapter(items);
            mRecyclerView.setAdapter(mBaseTopicAdapter);
        } else {
            mBaseTopicAdapter.notifyDataSetChanged(items);
        }
    }
}
