/*
 * Binds recommended-user rows: name, avatar, like and follower counts, follow state and a
 * horizontal strip of icons. Taps on the follow and close views reach the adapter's child click
 * listener.
 */
package com.aldator.talicaiclient.ui.drataren.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.RecomUserBean;

import app.image.ImageLoader2;

import java.util.List;

public class RecomUserAdapter extends BaseQuickAdapter<RecomUserBean, BaseViewHolder> {

    public RecomUserAdapter(@Nullable List<RecomUserBean> data) {
        super(R.layout.item_drataren_recom_user_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RecomUserBean item) {
        // The footer appears only on the last data row, for example position 4 of five users, and
        // tv_attention is marked selected when the user is already followed.
        helper.setVisible(R.id.tv_footer, helper.getLayoutPosition() == mData.size() - 1)
                .setSelected(R.id.tv_attention, item.isIs_followed())
                .setText(R.id.tv_name, item.getAuthor().getName())
                .setText(R.id.tv_like, String.format("收藏与赞%d", item.getCollect_like_count()))
                .setText(R.id.tv_fllower, String.format("粉丝%d", item.getFollower_count()))
                .addOnClickListener(R.id.tv_attention)
                .addOnClickListener(R.id.fl_close);

        ImageLoader2.loadImageFromContext(mContext, item.getAuthor().getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Each bind gives the nested list a new horizontal layout manager and a new IconAdapter
        // for this user's icons.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new IconAdapter(item.getList()));
    }

    /**
     * Loads each icon's image into iv_icon of a nested row.
     */
    public class IconAdapter extends BaseQuickAdapter<RecomUserBean.IconInfo, BaseViewHolder> {

        public IconAdapter(@Nullable List<RecomUserBean.IconInfo> data) {
            super(R.layout.item_drataren_recom_user_icon, data);
        }

        @Override
        public void convert(BaseViewHolder helper, RecomUserBean.IconInfo item) {
            ImageLoader2.loadImageFromContext(mContext,item.getImage(),(ImageView) helper.getView(R.id.iv_icon));
        }
    }

}
