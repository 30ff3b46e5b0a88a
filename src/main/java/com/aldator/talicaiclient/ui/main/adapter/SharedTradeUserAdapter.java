/*
 * Binds a timeline row about another user's trade: an avatar, a sentence made of the user's name,
 * action and product, and a time. Only the first entry of item.users is read, and the row is
 * filled only when that entry is non-null.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.AttentionStatusBean;

import app.image.ImageLoader2;
import app.util.DateUtils2;
import app.util2.HighlightUtils;

import java.util.List;

public class SharedTradeUserAdapter extends BaseQuickAdapter<AttentionStatusBean.TimelineBean, BaseViewHolder> {


    public SharedTradeUserAdapter(@Nullable List<AttentionStatusBean.TimelineBean> data) {
        super(R.layout.item_shared_trade_user, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AttentionStatusBean.TimelineBean item) {
        UserBean userBean = item.users.get(0);
        if (userBean != null) {
            ImageLoader2.loadImageFromContext(mContext, userBean.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
            // The parts are joined with single spaces, so name A, action B and product C give A B
            // C.
            StringBuffer buffer = new StringBuffer().append(userBean.getName()).append(" ").append(item.action_desc).append(" ").append(item.product_desc);
            // HighlightUtils colors action_desc inside the joined sentence with the lighter color,
            // and create_time is formatted by DateUtils2.formatRelativeTime.
            helper.setText(R.id.tv_name, HighlightUtils.highlight(buffer, item.action_desc, 0xffa8a8b7))
                    .setText(R.id.tv_time, DateUtils2.formatRelativeTime(item.create_time));
        }
    }
}
