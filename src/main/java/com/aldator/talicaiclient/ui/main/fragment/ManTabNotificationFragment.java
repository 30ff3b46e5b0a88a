package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.domain.EventType;
import com.aldator.domain.MessageType;
import com.aldator.domain.network.NoticeTabInfo;
import com.aldator.domain.temporary.NotificationBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.presenter.main.NotificationContract;
import com.aldator.talicaiclient.ui.main.adapter.NotificationAdapter;

import de.greenrobot.event.EventBus;

import app.loadmore.WhiteLoadEndFooter;
import app.presenter.main.NotificationPresenter;
import app.image.ImageLoader2;
import app.model.NoticeTabPage;
import app.util2.LinkRouter;
import app.util2.ViewUtils;

import java.util.List;
import app.core.analytics.Analytics;

/**
 * Reached through the "/msg/notification" route. One class serves the like/collect, comment and
 * system tabs, chosen by the "tab" argument.
 */
@Route(path = "/msg/notification")
public class ManTabNotificationFragment extends BaseFragment<NotificationPresenter> implements NotificationContract.View {
    public RecyclerView headerTabRecyclerView;
    public static final String PARAM1 = "tab";
    public static final int TAB_LIKE_COLLECT = 1;  //点赞收藏
    public static final int TAB_COMMENT = 2;       //评论
    public static final int TAB_SYSTEM = 3;        //系统通知

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Stays on the system tab when no arguments are set. Only the system tab gets the header grid.
     */
    public int mTab = TAB_SYSTEM;
    private NotificationAdapter mNotificationAdapter;
    private NotificationTabAdapter notificationTabAdapter;

    public static ManTabNotificationFragment newInstance(int type) {
        ManTabNotificationFragment fragment = new ManTabNotificationFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_man_tab_notification;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initParamsAndView() {
        if (getArguments() != null) {
            // If arguments exist but lack "tab", getInt returns 0. That matches no tab constant,
            // so there is no header grid and the default empty text and icon are used.
            mTab = getArguments().getInt(PARAM1);
        }
        //初始化 adapter
        mNotificationAdapter = new NotificationAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        mRecyclerView.setAdapter(mNotificationAdapter);
        mNotificationAdapter.setLoadMoreView(new WhiteLoadEndFooter());
        mNotificationAdapter.setOnLoadMoreListener(this, mRecyclerView);
//				初始化默认提示信息
        initEmptyView();


        if (mTab == TAB_SYSTEM) {
            //消息中心顶部宫格部分
            View headerView = View.inflate(getActivity(), R.layout.layout_header_message_center, null);
            headerTabRecyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);
            headerTabRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // The grid starts from locally saved tab data and is refreshed when a NoticeTabPage
            // event arrives.
            List<NoticeTabInfo> tabsInfo = mPresenter.getLocalTabData(); //读取本地保存的数据
            notificationTabAdapter = new NotificationTabAdapter(tabsInfo);
            headerTabRecyclerView.setAdapter(notificationTabAdapter);
            mNotificationAdapter.addHeaderView(headerView);
            headerTabRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    NoticeTabInfo tabInfo = (NoticeTabInfo) adapter.getItem(position);
                    // The link is overwritten by grid position: 0 goes to like_collect, 1 to
                    // comments, anything else to letters. The order of the tab data must match
                    // this order.
                    if (position == 0) {
                        tabInfo.setLink("aldator://notice/like_collect");
                    } else if (position == 1) {
                        tabInfo.setLink("aldator://notice/comments");
                    } else {
                        tabInfo.setLink("aldator://notice/letters");
                    }
                    LinkRouter.handleLink(mActivity, tabInfo.getLink(), "通知页");
                    // After navigating, the presenter updates this tab's count and the grid is
                    // redrawn.
                    updateTabIcon(tabInfo);
                }
            });
        }


        //点击事件
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                NotificationBean bean = (NotificationBean) adapter.getItem(position);
                // A position with no item is ignored.
                if (bean == null)
                    return;
                LinkRouter.handleLink(mActivity, bean.getLink(), "通知页");
                //统计
                Analytics.track("MessageClick",
                        "type_message", "通知",
                        "sender_id", String.valueOf(bean.getSenderUserId()),
                        "target_id_message", bean.getNoticeId(),
                        "sender", bean.getSenderUserName(),
                        "title", bean.getTitle());
//                更新一条新闻是否已读
                updateunReadState(adapter, bean);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NotificationBean bean = (NotificationBean) adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                // The avatar opens the sender's profile only for a positive sender id. Any other
                // tap, including an avatar tap with no sender, follows the row link instead.
                if (view.getId() == R.id.fl_avatar && bean.getSenderUserId() > 0) {
//                跳转个人主页
                    LinkRouter.openUserProfileNamed(mActivity, bean.getSenderUserId(), bean.getSenderUserName());
                } else {
                    //行点击
                    LinkRouter.handleLink(mActivity, bean.getLink(), "通知页");
                    updateunReadState(adapter, bean);
                    //统计
                    Analytics.track("MessageClick",
                            "type_message", "通知",
                            "sender_id", String.valueOf(bean.getSenderUserId()),
                            "target_id_message", bean.getNoticeId(),
                            "sender", bean.getSenderUserName(),
                            "title", bean.getTitle());
                }
            }
        });
//        展示 loading 动画
        ViewUtils.showOverlayForClass(ManTabNotificationFragment.class, mView, R.drawable.anim_loading, R.string.loading);
    }

    /**
     * 更新本地数据的未读状态
     */
    private void updateunReadState(BaseQuickAdapter adapter, NotificationBean bean) {
        // The presenter updates the item's unread state, then the whole list is redrawn, since the
        // row's position is not tracked here.
        mPresenter.updateNoticeUnReadState(bean);
        adapter.notifyDataSetChanged();
    }


    /**
     * 从本地加载数据
     */
    @Override
    public void loadDataFromLocale() {
        mPresenter.loadNotificationListDataFromLocal(mTab);
    }

    @Override
    public void loadDataFromRemote(boolean isNextPage) {
        // start is the paging offset, set by onLoadMoreRequested.
        mPresenter.loadNotificationListData(start, mTab, isNextPage);
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void closeLoading() {
        ViewUtils.dismissOverlayForClass(ManTabNotificationFragment.class);
    }


    /**
     * 设置空页面
     */
    @Override
    public void setEmptyView() {
        // Clearing the data lets the adapter fall back to the empty view built in initEmptyView.
        setRefreshing(false);
        if (mNotificationAdapter != null) {
            mNotificationAdapter.setNewData(null);
        }
    }

    /**
     * 设置通知列表数据
     */
    @Override
    public void setNoticeData(List<NotificationBean> data, boolean isNextPage) {
        setRefreshing(false);
        if (mNotificationAdapter != null) {
            // data must not be null here, because its size is read on the next line.
            mNotificationAdapter.notifyDataSetChanged(data, isNextPage);
            loadMoreComplete(mNotificationAdapter, data.size());
        }
        // Runs even when the adapter is null, so the loading overlay is always dismissed.
        closeLoading();
    }

    /**
     * Only the comment and like/collect tabs get their own text and icon. The system tab keeps the
     * layout defaults.
     */
    public void initEmptyView() {
        View emptyView = View.inflate(getActivity(), R.layout.layout_notice_empty, null);
        TextView emptyDesc = (TextView) emptyView.findViewById(R.id.tv_empty_desc);
        ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.iv_empty_icon);
        if (mTab == TAB_COMMENT) {
            emptyDesc.setText("暂无评论");
            emptyIcon.setImageResource(R.drawable.icon_notice_message_empty);
        } else if (mTab == TAB_LIKE_COLLECT) {
            emptyIcon.setImageResource(R.drawable.icon_notice_like_empty);
            emptyDesc.setText("还没有获得赞和收藏\n发表更多帖子和她蜜互动吧~");
        }
        mNotificationAdapter.setEmptyView(emptyView);
    }


    /**
     * 登录成功后刷新数据
     */
    public void onEventMainThread(EventType msg) {
        if (msg == EventType.login_success) {
            loadDataFromRemote(true);
        }
    }

    /**
     * 接收新通知消息
     */
    public void onEventMainThread(MessageType type) {
        if (type == MessageType.NEW_NOTICE) {
            loadDataFromLocale();
        }
    }

    /**
     * 退出时，更新忽略本页面所有的未读消息
     */
    @Override
    public void onDestroy() {
        // Runs before super.onDestroy. It hands every loaded item to the presenter's unread-state
        // update, so leaving the page counts them all as read.
        EventBus.getDefault().unregister(this);
        if (mNotificationAdapter != null) {
            mPresenter.updateNoticeUnReadState(mNotificationAdapter.getData());
        }
        super.onDestroy();
    }

    /**
     * 更新顶部tab 状态
     */
    private void updateTabIcon(NoticeTabInfo updateInfo) {
        mPresenter.updateTabNum(updateInfo);
        // Both are null unless this is the system tab.
        if (notificationTabAdapter != null && headerTabRecyclerView != null) {
            notificationTabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 接收顶部tab数据
     */
    public void onEventMainThread(NoticeTabPage msg) {
        List<NoticeTabInfo> tabsInfo = msg.tabs;
        // Events with null tabs, or received on a non-system tab, are ignored.
        if (tabsInfo != null && notificationTabAdapter != null) {
            notificationTabAdapter.notifyDataSetChanged(tabsInfo);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        if (mNotificationAdapter != null) {
            // The offset is the number of items already loaded. For example, 20 loaded items give
            // start 20.
            start = mNotificationAdapter.getData().size();
        }

        loadDataFromRemote(false);
    }

    public class NotificationTabAdapter extends BaseQuickAdapter<NoticeTabInfo, BaseViewHolder> {
        public NotificationTabAdapter(@Nullable List<NoticeTabInfo> data) {
            super(R.layout.layout_message_center_tab_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, NoticeTabInfo item) {
            String showCount = "";
            String itemCountShow = String.valueOf(item.getCount());
            // Counts above 99 show as "99+", so 150 shows "99+" and 99 shows "99". A count of zero
            // or less hides the badge.
            if (item.getCount() > 99) {
                showCount = "99+";
            } else {
                showCount = itemCountShow;
            }
            ImageView iconImageView = (ImageView) helper.getView(R.id.iv_icon);
            ImageLoader2.loadImageFromContext(mContext, item.getIcon(), iconImageView);
            helper.setText(R.id.tv_name, item.getName())
                    .setVisible(R.id.tv_count, item.getCount() > 0)
                    .setText(R.id.tv_count, showCount);
        }
    }
}
