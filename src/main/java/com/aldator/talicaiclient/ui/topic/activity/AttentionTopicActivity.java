package com.aldator.talicaiclient.ui.topic.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.AttentionStatusBean;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.presenter.topic.AttentionProductContract;
import com.aldator.talicaiclient.ui.topic.adapter.AttentionTopicAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.util2.DisplayUtils;
import com.aldator.talicaiclient.presenter.topic.AttentionProductPresenter;
import app.util2.LinkRouter;
import app.util2.ViewUtils;

/**
 * 关注话题
 */
@Route(path = "/status/attention/topic")
public class AttentionTopicActivity extends BaseActivity<AttentionProductPresenter> implements AttentionProductContract.View {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @Autowired(name = "id")
    public String status_id;

    /**
     * With no name given, the extra key is the field name "title", as the injector reads it.
     */
    @Autowired()
    public String title;
    public AttentionTopicAdapter mAttentionTopicAdapter;

    /**
     * 改变关注状态
     * @param position
     * @param isFollowed
     */
    @Override
    public void changeFollowStatus(int position, boolean isFollowed) {
        // The flag is written to whatever topic sits at position, so position must still refer to
        // the tapped row.
        mAttentionTopicAdapter.getItem(position).setIsFollowed(isFollowed);
        mAttentionTopicAdapter.notifyItemChanged(position);
    }


    /**
     * 依赖注入
     */
    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL,false));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TopicBean topicBean = (TopicBean)adapter.getItem(position);
                // Only the follow control is handled; clicks on other child ids are ignored.
                switch (view.getId()) {
                    case R.id.tv_attention_topic:
                        // Passes the current isFollowed; the row itself changes only when
                        // changeFollowStatus is called.
                        mPresenter.follow(position, topicBean.getTopicId(), topicBean.isFollowed());
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicBean topicBean = (TopicBean)adapter.getItem(position);
                LinkRouter.openLink(mContext, String.format("topic://%d", topicBean.getTopicId()));
            }
        });

        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_F6F6F6)
                .sizeResId(R.dimen.item_default_divider_height)
                .margin(DisplayUtils.dpToPx(mContext, 16), DisplayUtils.dpToPx(mContext, 16))
                .build();
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // The loading overlay stays until setProductData dismisses it.
        ViewUtils.showOverlayOnLayout(mContext, mRecyclerView, R.drawable.anim_loading, R.string.loading);
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_attention_topic;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean more) {
        // start is the inherited paging value sent along with status_id; more is not read here.
        mPresenter.loadProductData(start, status_id);
    }


    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText(title)
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.INVISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    /**
     * 设置商品数据
     * @param productData
     */
    @Override
    public void setProductData(AttentionStatusBean.TimelineBean productData) {
        // The first delivery creates and attaches the adapter. Later deliveries pass the topics
        // and the inherited isRefresh flag to the adapter's update method.
        if (mAttentionTopicAdapter == null) {
            mAttentionTopicAdapter = new AttentionTopicAdapter(productData.products.topics);
            mRecyclerView.setAdapter(mAttentionTopicAdapter);
        } else {
            mAttentionTopicAdapter.notifyDataSetChanged(productData.products.topics, isRefresh);
        }
        ViewUtils.dismissOverlay(mContext);
    }

}
