/*
 * Lists the topics the user follows, paged from the presenter into an EXRecyclerView.
 * loadDataFromRemote asks the presenter for the page at offset start for the current attention
 * type, sorted "desc", and the presenter answers through setTopicData, setEmptyView,
 * notifyDataChange or removeData. A loading overlay shown in initParamsAndView stays until
 * setTopicData dismisses it or setEmptyView replaces it with the empty-state overlay. An Integer
 * posted on the RxBus switches the attention type and resets paging.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.presenter.topic.MyAttentionTopicContract;
import com.aldator.talicaiclient.ui.topic.adapter.MyAttentionTopicAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import com.aldator.talicaiclient.presenter.topic.MyAttentionTopicPresenter;
import app.util2.LinkRouter;
import app.util2.ViewUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

@Route(path = "/topic/attention/list")
public class MyAttentionTopicFragment extends BaseFragment<MyAttentionTopicPresenter> implements MyAttentionTopicContract.View {
    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;

    public MyAttentionTopicAdapter mMyAttentionTopicAdapter;
    /**
     * Attention type sent to the presenter; it is 0 until an Integer arrives through
     * registerEvent.
     */
    private int mAttentionType;

    public static MyAttentionTopicFragment newInstance() {
        Bundle args = new Bundle();
        MyAttentionTopicFragment fragment = new MyAttentionTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_attention_topic;
    }


    @Override
    public void initParamsAndView() {
        ViewUtils.showOverlayForClass(getClass(), mRecyclerView, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        mPresenter.loadFollowedTopicData(start,mAttentionType,"desc");
    }

    @Override
    public void loadDataFromLocale() {
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(mContext)
                .colorResId(R.color.color_F6F6F6)
                .sizeResId(R.dimen.item_default_divider_height)
                .build());
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicBean topicBean = (TopicBean) adapter.getItem(position - 1);
                LinkRouter.handleLink(mActivity, String.format("topic://%d", topicBean.getId()), "我的话题页");
            }
        });


    }

    @Override
    public boolean isRefreshable() {
        return true;
    }


    @Override
    public void setTopicData(List<TopicBean> data) {
        // Stops the refresh indicator first, whatever happens below.
        setRefreshing(false);
        // The first page creates the adapter and its child-click listener once; later pages are
        // handed to the existing adapter together with isRefresh.
        if (mMyAttentionTopicAdapter == null) {
            mMyAttentionTopicAdapter = new MyAttentionTopicAdapter(data);
            mRecyclerView.setAdapter(mMyAttentionTopicAdapter);

            mMyAttentionTopicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Same minus-one mapping as the row click; the shifted index goes to the
                    // presenter and comes back in notifyDataChange or removeData, which use it
                    // directly as an adapter data index.
                    TopicBean topicBean = (TopicBean) adapter.getItem(position - 1);
                    if (view.getId() == R.id.tv_unfollow) {
                        mPresenter.unFollow(position - 1, topicBean.getId());
                    } else if (view.getId() == R.id.ib_push_setting) {
                        mPresenter.pushSetting(position - 1, topicBean.getId(), topicBean.isIs_pushable());
                    }
                }
            });

        } else {
            mMyAttentionTopicAdapter.notifyDataSetChanged(data,isRefresh);
        }
        // A page of 20 or more items tells the list more may follow: 20 items keeps loading on,
        // while 12 ends it. data must be non-null because its size is read here.
        mRecyclerView.onRefreshComplete(isRefresh, data.size() >= 20);
        ViewUtils.dismissOverlayForClass(getClass());
    }

    @Override
    public void setEmptyView() {
        setRefreshing(false);
        ViewUtils.showOverlayForClass(getClass(),mRecyclerView,R.drawable.no_topic_content_icon,R.string.my_center_topic_attention);
    }

    @Override
    public void notifyDataChange(int position, boolean is_pushable) {
        // Updates the push flag in place and redraws the whole list rather than a single row.
        mMyAttentionTopicAdapter.getItem(position).setIs_pushable(is_pushable);
        mMyAttentionTopicAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeData(int position) {
        // Removes from the adapter's backing list directly and then redraws; position must be a
        // valid data index.
        mMyAttentionTopicAdapter.getData().remove(position);
        mMyAttentionTopicAdapter.notifyDataSetChanged();
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Only resets state to the first page for the new type; nothing is loaded here, so
                // the next loadDataFromRemote call picks it up.
                mAttentionType = integer;
                isRefresh = true;
                start = 0;
            }
        });
    }
}
