/*
 * Shows a channel's discussion posts in a RecyclerView with two header views: a wrapping row of
 * topic tags, and a description row with an order-by control. initParamsAndView builds the adapter
 * once from the channel bean in the arguments. Later pages come from the presenter, which calls
 * back setPostTopicData2 with the new posts. Paging, refresh, sort changes and returning from a
 * post all go through the presenter's loadPostData with the channel id, an offset and the current
 * sort mode. The bean's canLoadMore flag decides whether paging is driven by the adapter's
 * load-more callback or by load events from the hosting screen.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.popup.ListPopupWindow;
import com.aldator.common.popup.PopupMenuItem;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.ChannelPostBean;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.model.bean.event.LoadDataType;
import com.aldator.talicaiclient.presenter.topic.ChannelPostContract;
import com.aldator.talicaiclient.presenter.topic.ChannelPostPresenter;
import com.aldator.talicaiclient.ui.fund.activity.ChannelDetailActivity;
import com.aldator.talicaiclient.ui.topic.adapter.InvestmentSharedAdapter;
import app.loadmore.LoadEndFooter;
import com.aldator.utils.UrlUtil;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChannelDiscussPostFragment extends BaseFragment<ChannelPostPresenter> implements ChannelPostContract.V {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    public static final String ARG_POST_DATA = "post_data";
    protected ChannelPostBean channelPostBean;
    /**
     * Set when a post is opened from the list, so that onResume reloads the first page; onResume
     * clears it again.
     */
    protected boolean mJumptToPost;
    private String[] items = {"按回复时间排序","按发帖时间排序","只看精华"};
    private int mPosition = 1;//1-based index into items
    /**
     * Holds the second header's views; getPostAdapter creates it, and the sort menu uses it to
     * relabel the order-by text.
     */
    private ViewHolder mViewHolder;

    public static ChannelDiscussPostFragment newInstance(ChannelPostBean postData) {
        ChannelDiscussPostFragment fragment = new ChannelDiscussPostFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_POST_DATA, postData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when no arguments were given, in which case setPostTopicData builds no
            // adapter.
            channelPostBean = (ChannelPostBean) getArguments().getSerializable(ARG_POST_DATA);
        }
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_channel_discuss_post;
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // With canLoadMore set, paging comes from the adapter's load-more callback instead, so
        // this remote load is skipped.
        if (channelPostBean.canLoadMore) return;
        loadPostData(isRefresh);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Loads the next page: with isRefresh false, the offset becomes the adapter's current item
        // count, so 20 loaded posts give start 20.
        loadPostData(false);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void onReceiveLoadEvent(LoadDataType loadDataType) {
        // Acts only when canLoadMore is false; the event's refresh flag chooses between the first
        // page and the next page.
        if (channelPostBean.canLoadMore) return;
        isRefresh = loadDataType.isRefresh;
        loadPostData(isRefresh);
    }

    @Override
    public void notifyDataSetChanged(int position, boolean isOk) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // On returning from a post page, reloads from offset 0 with the current sort mode; the
        // flag is cleared first so that later resumes do not reload.
        if (mJumptToPost){
            mJumptToPost = false;
            start = 0;
            isRefresh = true;
            mPresenter.loadPostData(channelPostBean.channel_id,start,mPosition);
        }
    }

    @Override
    public void initParamsAndView() {
        // In canLoadMore mode the list takes part in its parent's nested scrolling.
        if (channelPostBean != null && channelPostBean.canLoadMore) {
            mRecyclerView.setNestedScrollingEnabled(true);
        }
        setPostTopicData(channelPostBean);
        // The divider asks the adapter which rows to skip, so setPostTopicData must install the
        // adapter before this line.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.color_F6F6F6)
                .marginResId(R.dimen.item_divider_default_margin, R.dimen.item_divider_default_margin)
                .sizeResId(R.dimen.item_default_divider_height)
                .visibilityProvider(getVisibilityProvider())
                .build());
        mRecyclerView.addOnItemTouchListener(getClickListener());
    }

    public FlexibleDividerDecoration.VisibilityProvider getVisibilityProvider() {
        // The cast requires the installed adapter to implement VisibilityProvider.
        return ((FlexibleDividerDecoration.VisibilityProvider) mRecyclerView.getAdapter());
    }

    protected SimpleClickListener getClickListener() {
        return new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Set before navigating, so that onResume knows to refresh the list on return.
                mJumptToPost = true;
                PostInfo item = (PostInfo) adapter.getItem(position);
                String source = String.format("%s频道页_经验分享区", channelPostBean.name);
                String url = String.format("post://%d?type=%d&source=%s", item.getPostId(), item.getType(), source);
                UrlUtil.openUrl(mContext,url);
            }
        };
    }

    protected BaseQuickAdapter getPostAdapter(ChannelPostBean data) {
        // A null post list is passed on as null; otherwise a copy is passed, so the adapter does
        // not share the bean's list.
        BaseQuickAdapter quickAdapter = new InvestmentSharedAdapter(data.posts == null ? null : new ArrayList<>(data.posts));
        // Header order matters: the topic tag row goes first, then the description and sort row
        // below it.
        quickAdapter.addHeaderView(getFlexboxLayout(data.topic_source,data.topics));

        View view = getLayoutInflater().inflate(R.layout.header_post_info_and_order,null);
        mViewHolder = new ViewHolder(view);
        mViewHolder.mTvPostDesc.setText(data.message);

        quickAdapter.addHeaderView(view);
        return quickAdapter;
    }

    protected void setPostTopicData(ChannelPostBean data) {
        if (data == null) return;
        BaseQuickAdapter quickAdapter = getPostAdapter(data);

        // With canLoadMore, this fragment answers load-more requests. Otherwise a listener that
        // does nothing is installed, and paging relies on load events from the hosting screen.
        quickAdapter.setLoadMoreView(new LoadEndFooter());
        if (data.canLoadMore) {
            quickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        } else {
            quickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                }
            }, mRecyclerView);
        }
        mRecyclerView.setAdapter(quickAdapter);
    }

    @Override
    public void setPostTopicData2(List<PostInfo> data, boolean isRefresh) {
        this.isRefresh = isRefresh;
        // Returns early when no adapter was built, for example when the bean was null.
        InvestmentSharedAdapter adapter = (InvestmentSharedAdapter) mRecyclerView.getAdapter();
        if (adapter == null) return;

        // Lets the hosting ChannelDetailActivity adjust its bottom sheet from the refresh flag and
        // the new posts.
        if (mActivity instanceof ChannelDetailActivity){
            ((ChannelDetailActivity)mActivity).setBottomSheetState(this.isRefresh,data);
        }

        adapter.notifyDataSetChanged(new ArrayList<>(data), this.isRefresh);
        loadMoreComplete2(adapter, data.size());
    }

    private FlexboxLayout getFlexboxLayout(List<TopicBean> topic_source, List<TopicBean> topics) {
        FlexboxLayout flexboxLayout = (FlexboxLayout) View.inflate(mContext, R.layout.header_investment_topic, null);
        for (TopicBean topic : topics) {
            TextView textView = (TextView) View.inflate(mContext, R.layout.flex_text_topic, null);
            // Topics with a positive id show a leading # and open their own topic page. Other
            // topics show the plain name and open the topic list route with the whole topic_source
            // list.
            textView.setText(topic.getTopicId() > 0 ? String.format("#%s", topic.getName()) : topic.getName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (topic.getTopicId() > 0) {
                        String source = String.format("%s频道页_经验分享区", channelPostBean.name);
                        UrlUtil.openUrl(mContext,String.format("topic://%d?source=%s",topic.getTopicId(),source));
                    } else {
                        // Copies topic_source into an ArrayList so that it can travel as a
                        // Serializable extra.
                        ARouter.getInstance().build("/topic/base")
                                .withSerializable("topic_list", new ArrayList<>(topic_source)).withString("title", channelPostBean.name)
                                .navigation();
                    }
                    // Reports the click to the analytics helper after navigation.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            flexboxLayout.addView(textView);
        }
        return flexboxLayout;
    }


    protected void loadPostData(boolean isRefresh) {
        // Skips the load after the view is unbound, since unbinding sets the RecyclerView field to
        // null.
        if (mRecyclerView == null) return;
        this.isRefresh = isRefresh;
        InvestmentSharedAdapter adapter = (InvestmentSharedAdapter) mRecyclerView.getAdapter();
        if (adapter != null) {
            // Refresh restarts at offset 0; otherwise the offset is the count already loaded. With
            // no adapter, start keeps its previous value.
            start = (isRefresh ? 0 : adapter.getData().size());
        }
        mPresenter.loadPostData(channelPostBean.channel_id, start,mPosition);
    }

    private void showMoreMenu(View anchor){
        final List<PopupMenuItem> menuItems = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Highlights the entry whose 1-based number equals mPosition; for example, mPosition 2
            // colors the second entry.
            int color = (i+1) == mPosition ?  R.color.color_FF71A6 : R.color.color_424251;
            menuItems.add(new PopupMenuItem(0,items[i],color));
        }
        final ListPopupWindow popupWindow = new ListPopupWindow(mActivity,menuItems,1,R.layout.popup_list_new,1.0f);
        popupWindow.setItemClickListener(new ListPopupWindow.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // The menu position is 0-based, so picking the third entry sets mPosition to 3.
                mPosition = position+1;
                PopupMenuItem menuItem = menuItems.get(position);
                // Shows the chosen label with its sort suffix removed.
                mViewHolder.mTvOrderBy.setText(menuItem.getText().replace("排序",""));
                // Any choice, including the current one, reloads from offset 0 in the new mode.
                loadPostData(true);
            }
        });
        popupWindow.showAsDropDown(anchor,0,10);
    }

    /**
     * Holds the description and order-by views of the second header; binding it routes taps on the
     * order-by label to showMoreMenu.
     */
    public class ViewHolder {
        @BindView(R.id.tv_post_desc)
        TextView mTvPostDesc;
        @BindView(R.id.tv_order_by)
        TextView mTvOrderBy;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }

        @OnClick(R.id.tv_order_by)
        public void onViewClicked(View view) {
            showMoreMenu(view);
        }
    }
}
