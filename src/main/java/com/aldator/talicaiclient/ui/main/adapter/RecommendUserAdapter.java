/*
 * Binds recommended users to item_recommend_user rows, showing avatar, name, recommendation reason
 * and a follow button whose look follows the user's following flag.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;

import app.image.ImageLoader2;

import java.util.List;

public class RecommendUserAdapter extends BaseQuickAdapter<UserBean,BaseViewHolder> {

    public RecommendUserAdapter(@Nullable List<UserBean> data) {
        super(R.layout.item_recommend_user,data);
    }

    @Override
    public void convert(BaseViewHolder helper, UserBean item) {
        ImageLoader2.loadImageFromContext(mContext,item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
        // Both the selected state and the label of tv_attention come from getIs_following, so the
        // button reads "已关注" when following and "+关注" otherwise. Its taps go through the adapter's
        // child click listener.
        helper.setText(R.id.tv_nickname,item.getName())
                .setText(R.id.tv_desc,item.getRecommendReason())
                .setSelected(R.id.tv_attention, item.getIs_following())
                .setText(R.id.tv_attention, item.getIs_following() ? "已关注" : "+关注")
                .addOnClickListener(R.id.tv_attention);
    }
}
