/*
 * Lists users who gave rewards, showing avatar, a rank number, name and amount followed by a
 * currency suffix. The position overload calls its superclass binding and then colors the rank
 * text, one color for positions 0 to 3 and another for all later ones.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;

import app.image.ImageLoader2;

import java.util.List;

public class PostRewardUserAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    public PostRewardUserAdapter(@Nullable List<UserBean> data) {
        super(R.layout.item_reward_user, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UserBean item) {
        ImageLoader2.loadImageFromContext(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
        // The rank text is the holder's layout position at bind time, so any header row shifts the
        // numbering.
        helper.setText(R.id.tv_order, String.valueOf(helper.getLayoutPosition()))
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_points, String.format("%s她币", item.getAmount()));
    }

    @Override
    public void convert(BaseViewHolder helper, UserBean item, int position) {
        super.convert(helper, item, position);
        // Positions 0 through 3 get the first color; later positions get the second.
        helper.setTextColor(R.id.tv_order, position <= 3 ? 0xffff7725 : 0xffcea17b);
    }
}
