/*
 * Binds each search result group: a title row with an icon, an optional nested list of channel
 * actions and an optional nested list of hot posts. Each nested RecyclerView gets its click
 * listener, decoration and adapter only while it has no adapter yet; on later binds of a recycled
 * row the existing adapter just receives the new list through notifyDataSetChanged(list). Tapping
 * an action or a post opens its link through LinkRouter.openLink.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SearchResultBean;
import com.aldator.talicaiclient.ui.channel.adapter.ActionAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.image.ImageLoader2;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;

public class SearchChannelAdapter extends BaseQuickAdapter<SearchResultBean.ResultBean, BaseViewHolder> {
    public SearchChannelAdapter(@Nullable List<SearchResultBean.ResultBean> data) {
        super(R.layout.item_search_channel2, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchResultBean.ResultBean item) {
        // The title row is a child click target, so the host handles taps on ll_title.
        helper.setText(R.id.tv_label, item.getTitle())
                .addOnClickListener(R.id.ll_title);
        ImageLoader2.loadImageFromContext(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_icon));

        // A null or empty items list hides both the channel list and its separator line.
        if (item.getItems() == null || item.getItems().isEmpty()) {
            helper.setVisible(R.id.rv_channel, false).setVisible(R.id.line, false);
        } else {
            helper.setVisible(R.id.rv_channel, true).setVisible(R.id.line, true);

            RecyclerView channelRecyclerView = helper.getView(R.id.rv_channel);

            // A null adapter marks a row view that has not been set up, so the listener is
            // attached once; attaching it on every bind would stack duplicate listeners.
            if (channelRecyclerView.getAdapter() == null) {
                channelRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Rows of ActionAdapter are cast to InvestmentChannelBean.ActionBean, and
                        // their link field is opened.
                        InvestmentChannelBean.ActionBean actionBean = (InvestmentChannelBean.ActionBean) adapter.getItem(position);
                        LinkRouter.openLink(mContext, actionBean.link);
                    }
                });
                // The first adapter receives a copy of the items in a new ArrayList.
                channelRecyclerView.setAdapter(new ActionAdapter(new ArrayList<>(item.getItems())));
            } else {
                ((BaseQuickAdapter) channelRecyclerView.getAdapter()).notifyDataSetChanged(item.getItems());
            }
        }

        // Null or empty posts hide the hot list; otherwise the same one-time setup applies to it.
        if (item.getPosts() == null || item.getPosts().isEmpty()) {
            helper.setVisible(R.id.rv_hot, false);
        } else {
            helper.setVisible(R.id.rv_hot, true);
            RecyclerView hotRecyclerView = helper.getView(R.id.rv_hot);

            if (hotRecyclerView.getAdapter() == null) {
                hotRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        PostInfo postInfo = (PostInfo) adapter.getItem(position);
                        LinkRouter.openLink(mContext, postInfo.getUrl());
                    }
                });
                // A white divider of the default item divider height is added in the same one-time
                // branch, so rebinds add no extra decorations.
                HorizontalDividerItemDecoration dividerDecoration = new HorizontalDividerItemDecoration.Builder(mContext)
                        .colorResId(R.color.color_FFFFFF)
                        .sizeResId(R.dimen.item_default_divider_height).build();
                hotRecyclerView.addItemDecoration(dividerDecoration);
                // Hot posts are shown by SearchRecPostAdapter from this same package.
                hotRecyclerView.setAdapter(new SearchRecPostAdapter(item.getPosts()));

            } else {
                ((BaseQuickAdapter) hotRecyclerView.getAdapter()).notifyDataSetChanged(item.getPosts());
            }
        }
    }
}
