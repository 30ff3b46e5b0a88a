/*
 * Adjusts FollowedsAdapter's user rows for two modes chosen at construction. In attention-status
 * mode, the description gives the post count and the combined collect and like count, and the
 * recommend reason moves to tv_reason. Otherwise the description is the recommend reason itself.
 * getFollowedCountDesc returns null in both modes.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;

import app.util.NumberFormatter;

import java.util.List;

public class UsersAdapter extends FollowedsAdapter {
    private boolean mIsFromAttentionStatus;

    public UsersAdapter(List<UserBean> data, boolean isFromAttentionStatus) {
        super(data);
        mIsFromAttentionStatus = isFromAttentionStatus;
    }

    @Nullable
    @Override
    public String getDesc(UserBean userBean) {
        if (mIsFromAttentionStatus) {
            // Collects and likes are summed before compact formatting; 12 collects and 30 likes
            // pass 42.
            String count = NumberFormatter.formatCompactCount(userBean.getCollectedCount() + userBean.getLikedCount());
            return String.format("%d篇帖子 · %s次收藏与赞", userBean.getPostCount(), count);
        }
        return userBean.getRecommendReason();
    }

    @Override
    public void convert(BaseViewHolder helper, UserBean item) {
        super.convert(helper, item);
        // tv_reason is filled only in attention-status mode and only when the inflated layout
        // contains it.
        if (mIsFromAttentionStatus && helper.getView(R.id.tv_reason) != null) {
            helper.setText(R.id.tv_reason, item.getRecommendReason()).setVisible(R.id.tv_reason, true);
        }
    }

    public UsersAdapter(List<UserBean> data) {
        this(data, false);
    }

    @Nullable
    @Override
    public String getFollowedCountDesc(UserBean userBean) {
        return null;
    }
}
