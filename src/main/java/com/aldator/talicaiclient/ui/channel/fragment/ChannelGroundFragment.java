/*
 * Shows the content list for one label category inside a StickyLayout, as one page in a series of
 * pages. The category and page position come from the arguments; loadDataFromRemote asks the
 * presenter to load the category, and the presenter returns the list through setContentData.
 * Pulling past the top or bottom posts a ChangePageType event on RxBus for the previous or next
 * position. Follow taps go to the presenter, which reports the new state through
 * notifyItemChanged(position, followed), and that call updates the item and refreshes its row.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.LabelContentBean;
import com.aldator.talicaiclient.model.bean.event.ChangePageType;
import com.aldator.talicaiclient.presenter.channel.LabelContentContract;
import com.aldator.talicaiclient.ui.channel.activity.ChannelGroundActivity;
import com.aldator.talicaiclient.ui.channel.adapter.LabelContentAdapter;
import com.aldator.talicaiclient.widget.StickyLayout;

import app.channel.presenter.LabelContentPresenter;
import app.util2.LinkRouter;

import java.util.List;
import app.events.RxBus;

public class ChannelGroundFragment extends BaseFragment<LabelContentPresenter> implements LabelContentContract.V, StickyLayout.OnPullScrollListener {


    @BindView(R.id.stickyLayout)
    public StickyLayout stickyLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    private String label_category;
    /**
     * Index of this page in the series; it picks the edge text and the neighbour index sent on
     * pull events.
     */
    private int position;
    private LabelContentAdapter mLabelContentAdapter;
    /**
     * Read only in initParamsAndView, so setScrollable must be called before the view is set up;
     * later calls do not reach stickyLayout.
     */
    private boolean mCanScroll;

    public static ChannelGroundFragment newInstance(String param1, int param2) {
        Bundle args = new Bundle();
        args.putString("label_category", param1);
        args.putInt("label_position", param2);
        ChannelGroundFragment fragment = new ChannelGroundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        stickyLayout.setPullScrollListener(this);
        stickyLayout.setCanScroll(mCanScroll);
        if (mActivity instanceof ChannelGroundActivity) {
            // When the host reports an edge, page 0 gets the top-edge text and any other position
            // gets the bottom-edge text.
            if (((ChannelGroundActivity) mActivity).isEdge())
                if (position == 0) {
                    stickyLayout.setTopEdgeText("已经没有上一个啦~");
                } else {
                    stickyLayout.setBottomEdgeText("已经没有下一个啦~");
                }
        }

        // The adapter starts with no data and shows the empty view until setContentData supplies a
        // list.
        mLabelContentAdapter = new LabelContentAdapter(null);
        View emptyView = View.inflate(mContext, R.layout.empty_view2, null);
        mLabelContentAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mLabelContentAdapter);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LabelContentBean itemData = (LabelContentBean) adapter.getItem(position);
                if (view.getId() == R.id.tv_tag) {
                    LinkRouter.handleLink(mActivity, itemData.getTagLink(), "专区广场页");
                } else if (view.getId() == R.id.tv_attention) {
                    mPresenter.attention(itemData, position);
                    // The tracked flag is the opposite of the item's followed state as read at
                    // this point.
                    mPresenter.trackAttention(itemData.getId(), !itemData.isFollowed(), "专区广场页");
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LabelContentBean bean = (LabelContentBean) adapter.getItem(position);
                // The tapped row's index is added to the link as a "position" query parameter
                // before routing.
                String link = LinkRouter.appendQueryParam(bean.getLink(), "position", String.valueOf(position));
                LinkRouter.handleLink(mActivity, link, "专区广场页");
            }
        });
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean flag) {
        mPresenter.loadData(label_category);
    }

    @Override
    public void notifyItemChanged(LabelContentBean item, int position) {
        // Positions past the end are ignored; with 3 items, positions 0 to 2 refresh and 3 does
        // nothing.
        if (position <= mLabelContentAdapter.getData().size() - 1)
            mLabelContentAdapter.notifyItemChanged(position);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            label_category = getArguments().getString("label_category");
            position = getArguments().getInt("label_position");
        }
    }

    @Override
    public void onPullBottom() {
        // From position 2, this posts 3 so the host can move to the next page.
        RxBus.getInstance().post(new ChangePageType(position + 1));
    }

    @Override
    public void onPullTop() {
        RxBus.getInstance().post(new ChangePageType(position - 1));
    }

    @Override
    public void setContentData(List<LabelContentBean> data) {
        mLabelContentAdapter.notifyDataSetChanged(data);
    }

    public void setScrollable(boolean able) {
        this.mCanScroll = able;
    }

    @Override
    public void notifyItemChanged(int position, boolean followed) {
        // The adapter exists only after initParamsAndView, so an earlier callback is ignored.
        if (mLabelContentAdapter != null) {
            LabelContentBean data = mLabelContentAdapter.getItem(position);
            if (data != null) {
                data.setFollowed(followed);
                notifyItemChanged(data, position);
            }
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_channel_ground;
    }
}
