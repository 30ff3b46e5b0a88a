/*
 * Lists posts in a RecyclerView with an optional header of channel tiles and a subscribe toggle,
 * driven by InvestNewsPresenter through the InvestNewsContract.V callbacks. loadDataFromRemote
 * asks the presenter for posts, and on refresh for channels too. The presenter answers through
 * setData, setChannelData, changePushState and notifyDataSetChanged. Row and child clicks either
 * open links through LinkRouter or send like, collect and follow actions to the presenter. The
 * activity registers on EventBus in initInject and unregisters in onDestroy, and reloads with a
 * refresh after a login_success event.
 */
package com.aldator.talicaiclient.ui.channel.activity;

import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.decoration.GridDividerItemDecoration;
import com.aldator.domain.EventType;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.temporary.ChannelBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.presenter.main.InvestNewsContract;
import com.aldator.talicaiclient.ui.channel.adapter.ChannelAdapter;
import com.aldator.talicaiclient.ui.channel.adapter.InvestNewsAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import app.events.NotificationUtils;
import app.presenter.main.InvestNewsPresenter;
import app.loadmore.LoadEndFooter;
import app.util2.ViewUtils;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;

import java.util.List;

@Route(path = "/path/invest_reminder")
public class InvestNewsActivity extends BaseActivity<InvestNewsPresenter> implements InvestNewsContract.V {

    /**
     * Routed extra handed to the presenter's track call at the end of initParamsAndView; it stays
     * null when the route supplies none.
     */
    @Autowired
    public String source;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_attention)
    public TextView mTvAttention;
    /**
     * Created in initParamsAndView. setData and setChannelData use it without a null check, so
     * they rely on that setup having run.
     */
    private InvestNewsAdapter mPostAdapter;
    @BindView(R.id.view_msg)
    public View view_msg;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_invest_news;
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void loadDataFromRemote(boolean isPullUpToRefresh) {
        // Channels are reloaded only on a refresh, while posts are requested from the inherited
        // start offset in every case.
        if(isPullUpToRefresh){
            mPresenter.loadChannelData();
        }
        mPresenter.loadData(start);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
        // Paired with unregister in onDestroy so the bus stops delivering events to this activity
        // once it is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initParamsAndView() {
        // The loading overlay stays on the list until setData dismisses it.
        ViewUtils.showOverlayOnLayout(mContext, mRecyclerView, R.drawable.anim_loading, R.string.loading);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.color_F6F6F6)
                .sizeResId(R.dimen.item_default_divider_height)
                .build());
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                PostInfo postInfo = ((HomeProductBean) adapter.getItem(position)).getPost();
                LinkRouter.handleLink(mContext, String.format("post://%d", postInfo.getPostId()), "理财提醒页");
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PostInfo postInfo = ((HomeProductBean) adapter.getItem(position)).getPost();
                postInfo.getItemType();

                switch (view.getId()) {
                    case R.id.ll_user:
                        ChannelBean topicInfoMap = postInfo.getChannel();
                        if (topicInfoMap != null) {
                            LinkRouter.handleLink(mContext,topicInfoMap.getLink(),"理财提醒页帖子");
                        } else {
                            LinkRouter.openLink(mContext, String.format("user://%d", postInfo.getAuthor().getUserId()));
                        }
                        break;
                    case R.id.tv_like_count:
                        mPresenter.likePost(postInfo, position, null);
                        break;
                    case R.id.tv_collection_count:
                        mPresenter.collectPost(postInfo, position, null);
                        break;
                    case R.id.tv_attention:
                        ChannelBean channelBean = postInfo.getChannel();
                        // Following an unfollowed channel needs notifications enabled. If they are
                        // off, the dialog is shown and no request is sent. Unfollowing skips this
                        // check.
                        if (!channelBean.isFollowed() && !NotificationUtils.isNotificationEnabled(mContext)) {
                            NotificationUtils.showNotificationDialog(mContext);
                            return;
                        }
                        mPresenter.attentionChannel(position, channelBean);
                        break;
                    case R.id.tv_topic_name:
                        if (postInfo != null && postInfo.getTopic() != null) {
                            TopicInfo topicInfo = postInfo.getTopic();
                            LinkRouter.openLink(mContext, String.format("topic://%d", topicInfo.getTopicId()));
                        }
                        break;
                }
            }
        });


        // The adapter starts with no rows; posts arrive through setData.
        mPostAdapter = new InvestNewsAdapter(null);
        LoadEndFooter loadMoreView = new LoadEndFooter();
        mPostAdapter.setLoadMoreView(loadMoreView);

        mRecyclerView.setAdapter(mPostAdapter);

        mPresenter.track(source);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar bar) {
        // The shared title bar is hidden because this layout supplies its own back button and
        // title.
        bar.setVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public void notifyDataSetChanged(int position, boolean notify) {
        if (mPostAdapter != null) {
            // Adds one to skip the header that setChannelData adds. Presenter position 0 therefore
            // updates adapter row 1.
            mPostAdapter.notifyItemChanged(position + 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the super call, matching the registration done in initInject.
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventType type) {
        if (type == EventType.login_success) {
            loadDataFromRemote(true);
        }
    }


    @OnClick({R.id.leftButton, R.id.tv_attention})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftButton:
                finishPage();
                break;
            case R.id.tv_attention:
                // The selected state mirrors the subscription set in changePushState. Subscribing
                // while notifications are off shows the dialog instead of calling pushSettings.
                if (!view.isSelected() && !NotificationUtils.isNotificationEnabled(mContext)) {
                    NotificationUtils.showNotificationDialog(mContext);
                    return;
                }
                mPresenter.pushSettings();
                break;
        }
    }

    /**
     * 提醒开关状态改变
     */

    @Override
    public void changePushState(boolean open) {
        // The null check covers calls that arrive after unbind has cleared the field.
        if (mTvAttention != null) {
            mTvAttention.setSelected(open);
            mTvAttention.setText(open ? "已订阅" : "订阅");
        }
    }

    @Override
    public void setChannelData(List<InvestmentChannelBean> investmentChannelBeen) {
        View head = getLayoutInflater().inflate(R.layout.header_activity_subject, null);
        // An empty channel list hides the header but still adds it, so row offsets stay the same.
        head.setVisibility(investmentChannelBeen.isEmpty() ? View.GONE : View.VISIBLE);
        RecyclerView channel = (RecyclerView) head.findViewById(R.id.rv_channel);
        // Old headers are removed before the new one is added, so exactly one header always
        // precedes the posts. notifyDataSetChanged relies on this.
        mPostAdapter.removeAllHeaderView();
        mPostAdapter.addHeaderView(head);
        ChannelAdapter adapter = (ChannelAdapter) channel.getAdapter();
        if (adapter == null) {
            channel.addItemDecoration(new GridDividerItemDecoration(mContext, 0, true));
            channel.addOnItemTouchListener(new SimpleClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    InvestmentChannelBean bean = (InvestmentChannelBean) adapter.getItem(position);
                    // Tapping a channel tile opens that channel's own link.
                    LinkRouter.handleLink(mContext, bean.getLink(), "理财提醒页专区位");
                }
            });
            adapter = new ChannelAdapter(R.layout.item_invest_channel, investmentChannelBeen);
            channel.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged(investmentChannelBeen);
        }
    }

    @Override
    public void setData(List<HomeProductBean> items, boolean isOpen) {
        mPostAdapter.notifyDataSetChanged(items, isRefresh);
        loadMoreComplete(mPostAdapter, items.size());
        // The subscribe toggle is refreshed with each page of posts, and then the loading overlay
        // from initParamsAndView is removed.
        changePushState(isOpen);
        ViewUtils.dismissOverlay(mContext);
    }

    /**
     * view_msg 高度的变化
     *
     * @param show 显示和隐藏
     */
    private void changeView(boolean show) {
        // Animates view_msg's height between 0 and 60dp over one second. On a screen with 3x
        // density, that range is 0 to 180px.
        int height = DisplayUtils.dpToPx(mContext, 60.0F);
        ValueAnimator valueAnimator;
        if (show) {
            valueAnimator = ValueAnimator.ofInt(0, height);
        } else {
            valueAnimator = ValueAnimator.ofInt(height, 0);
        }

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();

                // The null check covers animation frames that arrive after unbind has cleared
                // view_msg.
                if (view_msg != null) {
                    view_msg.getLayoutParams().height = value;
                    view_msg.requestLayout();
                }
            }
        });

        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }
}
