/*
 * Shows a group's products (posts and topics) in a list that loads more when pulled, and routes
 * taps to post, topic and user pages or to the presenter. onCreate reads the group id and the
 * chosen tab from the arguments and derives the query from them. loadDataFromRemote sends that
 * query to the presenter, which answers through setProductsData. refreshPageData lets the owner
 * change the sort order or item and reload. The list's first row is a header, so each adapter
 * position is one ahead of its data index.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.model.bean.TabItemBean;
import com.aldator.talicaiclient.presenter.topic.GroupProductsContract;
import com.aldator.talicaiclient.ui.topic.adapter.GroupProductsAdapter;

import com.aldator.talicaiclient.presenter.topic.GroupProductsPresenter;
import app.util2.LinkRouter;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link GroupProductsFragment#newInstance} factory method to
 * create an instance of this fragment.
 * 小组详情
 */
public class GroupProductsFragment extends BaseFragment<GroupProductsPresenter> implements GroupProductsContract.View {

    @Autowired
    public long group_id;
    @Autowired
    public int type;
    @Autowired
    public String target_id;
    /**
     * The item filter and sort order sent with each load. onCreate sets them from the tab's first
     * entries, and refreshPageData may replace them.
     */
    public String item_id;
    public int orderBy = 0;
    public TabItemBean tab;

    private List<TopicInfo> mTopicInfos;

    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;
    private GroupProductsAdapter mProductsAdapter;

    public GroupProductsFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance(long group_id, TabItemBean item) {
        Bundle args = new Bundle();
        args.putLong("group_id", group_id);
        args.putParcelable("group_tab", item);
        Fragment fragment = new GroupProductsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_group_products;
    }

    @Override
    public void initParamsAndView() {
        // Topics passed in through the opening activity's intent. setProductsData hands them to
        // the adapter with every result.
        mTopicInfos = (List<TopicInfo>) mActivity.getIntent().getSerializableExtra("group_topics");
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        // The adapter starts with no data; setProductsData fills it once the presenter responds.
        mProductsAdapter = new GroupProductsAdapter(null, 0, ((FragmentActivity) mActivity).getSupportFragmentManager());
        View headView = getLayoutInflater().inflate(R.layout.item_group_tag_container, null);
        mProductsAdapter.addHeaderView(headView);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_container, null);
        mProductsAdapter.setEmptyView(emptyView);
        // Showing the header together with the empty view keeps the tag container on screen even
        // when a load returns nothing.
        mProductsAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(mProductsAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows of view type -1 get the default handling. Every other row maps to data
                // index position - 1 because of the header; for example, the first product sits at
                // position 1 and index 0.
                if (adapter.getItemViewType(position) == -1) {
                    super.onItemClick(adapter, view, position);
                } else {
                    HomeProductBean bean = (HomeProductBean) adapter.getItem(position - 1);
                    // Product type 1 opens the post, passing its id and post type. Any other
                    // product type is treated as a topic and opens the topic page.
                    if (bean.getProductType() == 1) {//帖子
                        LinkRouter.openLink(mActivity, String.format("post://%d?type=%d&source=小组详情页", bean.getPost().getPostId(), bean.getPost().getType()));
                    } else {
                        LinkRouter.openLink(mActivity, String.format("topic://%d", bean.getTopic().getTopicId()));
                    }
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks also subtract one for the header. The collect and like branches
                // pass that data index to the presenter.
                HomeProductBean bean = (HomeProductBean) adapter.getItem(position - 1);
                PostInfo postInfo = bean.getPost();
                switch (view.getId()) {
                    case R.id.ll_user:
                        LinkRouter.openLink(mActivity, String.format("user://%d",postInfo.getAuthor().getUserId()));
                        break;
                    case R.id.tv_collection_count:
                        mPresenter.collectPost(postInfo, position - 1, null);
                        break;
                    case R.id.tv_like_count:
                        mPresenter.likePost(postInfo, position - 1, null);
                        break;
                    case R.id.tv_more:
                        ARouter.getInstance().build("/topic/square").navigation();
                        break;
                    case R.id.tv_topic_name:
                        if (postInfo != null && postInfo.getTopic() != null) {
                            TopicInfo topicInfo = postInfo.getTopic();
                            LinkRouter.openLink(mActivity, String.format("topic://%d",topicInfo.getTopicId()));
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // Sends the full current query, including item_id and orderBy as last set, plus the
        // inherited start value.
        mPresenter.loadGroupProducts(group_id, type, target_id, item_id, orderBy, start);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void notifyDataSetChanged(int position, boolean liked) {
        if (mProductsAdapter != null)
            mProductsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments set by newInstance take effect here. A missing group_tab leaves target_id,
            // type, item_id and orderBy at their previous values.
            group_id = getArguments().getLong("group_id");
            tab = getArguments().getParcelable("group_tab");
            if (tab != null) {
                target_id = tab.getTargetId();
                type = tab.getType();
                List<TagBean> items = tab.getItems();
                if (items != null && !items.isEmpty()) {
                    // Only the first tag and the first sort option become defaults. For example,
                    // orders with orderBy 5 then 2 give orderBy 5; with no orders, orderBy stays
                    // 0.
                    this.item_id = items.get(0).getItemId();
                }
                List<TabItemBean.SortBean> orders = tab.getOrders();
                if (orders != null && !orders.isEmpty()) {
                    this.orderBy = orders.get(0).orderBy;
                }
            }
        }
    }

    @Override
    public void setProductsData(List<HomeProductBean> data) {
        if (mProductsAdapter == null) {
            mProductsAdapter = new GroupProductsAdapter(null, 0, ((FragmentActivity) mActivity).getSupportFragmentManager());
            mRecyclerView.setAdapter(mProductsAdapter);
        } else {
            mProductsAdapter.setTopicData(mTopicInfos, type);
            mProductsAdapter.notifyDataSetChanged(data, isRefresh);
        }
        // Loading more stays enabled only when a full page arrives: 20 or more items means more
        // may follow, while 19 ends paging.
        mRecyclerView.onRefreshComplete(isRefresh,data.size()>= 20);
    }

    @Override
    public void refreshPageData(int orderBy, String item_id) {
        // Requests are ignored unless isShowed() is true. An orderBy of zero or less, or a null
        // item_id, keeps the current value; for example, refreshPageData(0, "7") changes only
        // item_id and then reloads.
        if (isShowed()) {
            if (orderBy > 0) {
                this.orderBy = orderBy;
            }
            if (item_id != null) {
                this.item_id = item_id;
            }
            loadDataFromRemote(true);
        }
    }
}
