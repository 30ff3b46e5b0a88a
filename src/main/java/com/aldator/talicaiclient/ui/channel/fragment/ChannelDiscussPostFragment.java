/*
 * Shows a channel's discussion posts under two headers: one of topic chips, and one with the
 * channel message and a sort selector. The channel bean arrives through fragment arguments,
 * setPostTopicData builds the adapter and its headers, and loadPostData asks the presenter for a
 * page using the current offset, sort choice and tab. Results come back through setPostTopicData2,
 * which fills the adapter and finishes load-more. A sort change in the popup, a return after a
 * published post, load events and load-more requests can each trigger a presenter call.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.popup.ListPopupWindow;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.ChannelPostBean;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.model.bean.event.LoadDataType;
import com.aldator.talicaiclient.presenter.channel.ChannelPostContract;
import com.aldator.talicaiclient.ui.channel.activity.ChannelDetailActivity;
import com.aldator.talicaiclient.ui.channel.adapter.InvestmentSharedAdapter;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.channel.presenter.ChannelPostPresenter;
import app.loadmore.LoadEndFooter;
import com.aldator.common.popup.PopupMenuItem;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;

public class ChannelDiscussPostFragment extends BaseFragment<ChannelPostPresenter> implements ChannelPostContract.V {
    public static final String ARG_POST_DATA = "post_data";

    /**
     * Read back from the arguments in onCreate and stays null without them; several methods
     * dereference it directly, so it must be set.
     */
    public ChannelPostBean channelPostBean;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    private ViewHolder mViewHolder;

    /**
     * Sort options; the entry index plus one is the value mPosition stores.
     */
    private String[] items = {"回复时间", "发帖时间", "只看精华"};

    /**
     * One-based sort choice, defaulting to 1 for the first option, passed to the presenter and to
     * adapter.setOrder.
     */
    private int mPosition = 1;

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_channel_discuss_post;
    }

    @Override
    public void initParamsAndView() {
        // Nested scrolling is turned on only for channels that page with load-more.
        if (channelPostBean != null && channelPostBean.canLoadMore) {
            mRecyclerView.setNestedScrollingEnabled(true);
        }
        // Must run before the divider is added, because getVisibilityProvider reads the adapter
        // this call sets.
        setPostTopicData(channelPostBean);


        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.color_F6F6F6)
                .marginResId(R.dimen.item_divider_default_margin, R.dimen.item_divider_default_margin)
                .sizeResId(R.dimen.item_default_divider_height)
                .visibilityProvider(getVisibilityProvider())
                .build());
        mRecyclerView.addOnItemTouchListener(getClickListener());
    }

    public FlexibleDividerDecoration.VisibilityProvider getVisibilityProvider() {
        // Requires the adapter to implement VisibilityProvider; when no adapter is set this
        // returns null.
        return (FlexibleDividerDecoration.VisibilityProvider) mRecyclerView.getAdapter();
    }

    private FlexboxLayout getFlexboxLayout(List<TopicBean> topicSource, List<TopicBean> topics) {
        FlexboxLayout flexboxLayout = (FlexboxLayout) View.inflate(mContext, R.layout.header_investment_topic, null);

        for (TopicBean topic : topics) {
            TextView textView = (TextView) View.inflate(mContext, R.layout.flex_text_topic, null);
            textView.setText(topic.getTopicId() > 0 ? String.format("#%s", topic.getName()) : topic.getName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (topic.getTopicId() > 0) {
                        String source = String.format("%s专区页_%s区", channelPostBean.name, channelPostBean.tab_name);
                        LinkRouter.openLink(mContext, String.format("topic://%d?source=%s", topic.getTopicId(), source));
                    } else {
                        ARouter.getInstance().build("/topic/base")
                                .withSerializable("topic_list", new ArrayList<>(topicSource))
                                .withString("title", channelPostBean.name)
                                .navigation();
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            flexboxLayout.addView(textView);
        }

        return flexboxLayout;
    }

    public static ChannelDiscussPostFragment newInstance(
            ChannelPostBean channelPostBean) {

        ChannelDiscussPostFragment fragment = new ChannelDiscussPostFragment();

        Bundle args = new Bundle();
        // Serialized here and read back in onCreate.
        args.putSerializable(ARG_POST_DATA, channelPostBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelPostBean = (ChannelPostBean) getArguments().getSerializable(ARG_POST_DATA);
        }
    }

    private void showMoreMenu(View view) {
        List<PopupMenuItem> tabs = new ArrayList<>();
        for (int index = 0; index < items.length; index++) {
            // The entry whose one-based position equals mPosition is highlighted, so with
            // mPosition 2 the second option gets color_FF71A6.
            int colorRes = (index + 1) == mPosition ? R.color.color_FF71A6 : R.color.color_424251;
            tabs.add(new PopupMenuItem(0
                    , items[index]
                    , colorRes
            ));
        }

        final ListPopupWindow listPopupWindow = new ListPopupWindow(mActivity, tabs
                , 1, R.layout.popup_list_new, 1f);
        listPopupWindow.setItemClickListener(new ListPopupWindow.OnItemClickListener() {
            @Override
            public void OnItemClick(View popupView, int position) {
                // The popup position is zero-based, and adding one keeps mPosition one-based.
                // Positions 0 and 1 are wrapped in a sort label, position 2 is shown as it is, and
                // the list then reloads from the start.
                mPosition = position + 1;
                PopupMenuItem item = tabs.get(position);
                if (position < 2) {
                    mViewHolder.mTvOrderBy.setText("按" + item.getText() + "排序");
                } else {
                    mViewHolder.mTvOrderBy.setText(item.getText());
                }

                loadPostData(true);
            }
        });
        listPopupWindow.showAsDropDown(view, 0, 10);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // Remote loads run only for channels without load-more or for discussion channels.
        if (!channelPostBean.canLoadMore || channelPostBean.isDiscussion) {
            loadPostData(isRefresh);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //发布成功后刷新数据
        if (AldatorApplication.getSharedPreferencesBoolean("post_publish_success_event")) {
            // The flag is cleared first so that one publish triggers one refresh; the offset is
            // then reset and the first page is requested with the current sort.
            AldatorApplication.setSharedPreferences("post_publish_success_event", false);

            start = 0;
            this.isRefresh = true;
            mPresenter.loadPostData(channelPostBean.channel_id, 0, mPosition, channelPostBean.tab);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        loadPostData(false);
    }

    public void loadPostData(boolean isRefresh) {
        if (mRecyclerView == null)//特例情况处理
            return;
        this.isRefresh = isRefresh;
        InvestmentSharedAdapter adapter = (InvestmentSharedAdapter) mRecyclerView.getAdapter();
        // On refresh the offset is 0, otherwise it is the current post count, so with 20 posts
        // loaded the next page starts at 20. Without an adapter, start keeps its previous value.
        if (adapter != null) {
            start = isRefresh ? 0 : adapter.getData().size();
        }
        mPresenter.loadPostData(channelPostBean.channel_id, start, mPosition, channelPostBean.tab);
    }

    @Override
    public void onReceiveLoadEvent(LoadDataType loadDataType) {
        if (!channelPostBean.canLoadMore) {
            // Only channels without load-more react, and they take the refresh flag from the
            // event.
            loadPostData(isRefresh = loadDataType.isRefresh);
        }
    }

    public SimpleClickListener getClickListener() {
        return new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PostInfo postInfo = (PostInfo) adapter.getItem(position);
                // Opens the tapped post by id and type, with a source label built from the channel
                // and tab names; every item is taken to be a PostInfo.
                String source = String.format("%s专区页_%s区", channelPostBean.name, channelPostBean.tab_name);
                LinkRouter.openLink(mContext, String.format("post://%d?type=%d&source=%s", postInfo.getPostId(), postInfo.getType(), source));
            }
        };
    }

    public BaseQuickAdapter getPostAdapter(ChannelPostBean channelPostBean) {
        // Headers are added in order, topic chips first and then the description and sort header.
        // mViewHolder binds that second header and must exist before the sort popup is used.
        InvestmentSharedAdapter adapter = new InvestmentSharedAdapter(null);
        adapter.addHeaderView(getFlexboxLayout(channelPostBean.topic_source, channelPostBean.topics));
        View header = getLayoutInflater().inflate(R.layout.header_post_info_and_order, null);
        mViewHolder = new ViewHolder(header);

        mViewHolder.mTvPostDesc.setText(channelPostBean.message);

        adapter.addHeaderView(header);
        return adapter;
    }

    public void setPostTopicData(ChannelPostBean postBean) {
        if (postBean == null)
            return;
        BaseQuickAdapter adapter = getPostAdapter(postBean);
        adapter.setLoadMoreView(new LoadEndFooter());
        // The load-end footer is set for every channel; channels without load-more get a listener
        // that does nothing.
        if (postBean.canLoadMore) {
            adapter.setOnLoadMoreListener(this, mRecyclerView);
        } else {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {

                }
            }, mRecyclerView);
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public String getTab() {
        return channelPostBean.tab;
    }

    @Override
    public void setPostTopicData2(List<PostInfo> list, boolean isRefresh) {
        this.isRefresh = isRefresh;
        InvestmentSharedAdapter adapter = (InvestmentSharedAdapter) mRecyclerView.getAdapter();
        if (adapter == null)
            return;
        // The empty view is built only once, and setHeaderAndEmpty keeps both headers visible
        // beside it.
        if (adapter.getEmptyView() == null) {
            View emptyView = View.inflate(getContext(), R.layout.empty_prompt, null);
            TextView textView = (TextView) emptyView.findViewById(R.id.tv_prompt_content);
            textView.setText("暂无精华帖");
            adapter.setEmptyView(emptyView);
            adapter.setHeaderAndEmpty(true);
        }
        // Inside ChannelDetailActivity, the bottom sheet is updated with the refresh flag before
        // the list is replaced.
        if (mActivity instanceof ChannelDetailActivity) {
            ((ChannelDetailActivity) mActivity).setBottomSheetState(isRefresh, true);
        }
        // The adapter receives a copy of the list, and the result size then decides how
        // loadMoreComplete2 finishes load-more.
        adapter.notifyDataSetChanged(new ArrayList<>(list), this.isRefresh);
        adapter.setOrder(mPosition);
        loadMoreComplete2(adapter, list.size());
    }

    @Override
    public void notifyDataSetChanged(int position, boolean payloads) {

    }

    /**
     * Holder for the second header, bound by ButterKnife; tapping the order-by view opens the sort
     * popup anchored to it.
     */
    public class ViewHolder {
        @BindView(R.id.tv_post_desc)
        public TextView mTvPostDesc;
        @BindView(R.id.tv_order_by)
        public TextView mTvOrderBy;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.tv_order_by})
        public void onViewClicked(View view) {
            showMoreMenu(view);
        }
    }
}
