/*
 * Binds PostInfo items into shared-post rows in a multi-type list and tells a flexible divider
 * decoration where to skip its line. Four item types map onto two layouts, one with an image view
 * and one without, and convert checks for views that only some layouts contain. setOrder switches
 * the time shown in each row between comment time and creation time.
 */
package com.aldator.talicaiclient.ui.channel.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.R;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import app.image.ImageLoader2;
import app.util.DateUtils2;

import java.util.List;

public class InvestmentSharedAdapter extends BaseMultiItemQuickAdapter<PostInfo, BaseViewHolder> implements FlexibleDividerDecoration.VisibilityProvider {

    /**
     * When set to 1, rows show the last comment time with an "更新" suffix. Any other value shows
     * the creation time.
     */
    private int mOrder;

    public InvestmentSharedAdapter(@Nullable List<PostInfo> data) {
        super(data);
        // Types 1 and 3 share the image layout and types 0 and 2 share the no-image layout, so the
        // same view checks in convert cover all four.
        addItemType(1, R.layout.item_investment_shared);
        addItemType(0, R.layout.item_investment_shared_no_img);
        addItemType(3, R.layout.item_investment_shared);
        addItemType(2, R.layout.item_investment_shared_no_img);
    }


    public void setOrder(int order) {
        this.mOrder = order;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Only when a header view is attached is the divider at position 0 hidden, keeping a line
        // from being drawn under the header.
        return getHeaderLayoutCount() > 0 && position == 0;
    }

    @Override
    public void convert(BaseViewHolder helper, PostInfo item) {
        View ivImg = helper.getView(R.id.iv_img);
        // The no-image layouts lack iv_img, so the load is skipped for them.
        if (ivImg != null) {
            ImageLoader2.loadImageFromContext(mContext, item.getIcons(), (ImageView) ivImg);
        }
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        if (ivAvatar != null) {
            // With no author or avatar, nothing is loaded and a recycled avatar view keeps its
            // previous image.
            if (item.getAuthor() != null && item.getAuthor().getAvatar() != null) {
                    ImageLoader2.loadImageFromContext(mContext, item.getAuthor().getAvatar(), ivAvatar);
            }
        }

        // An empty title falls back to "# " plus the topic name. With neither a title nor a topic,
        // the title text is set to null.
        String title = null;
        if (TextUtils.isEmpty(item.getTitle())) {
            if (item.getTopic() != null) {
                title = String.format("# %s", item.getTopic().getName());
            }
        } else {
            title = item.getTitle();
        }
        // The author name and relative time are separated by two spaces. With order 1, an author A
        // and a relative time T give "A  T更新"; otherwise the result is "A  T". A missing author
        // leaves the name part empty.
        helper.setText(R.id.tv_comment_count, String.valueOf(item.getCommentCount()))
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_nickname_and_time, String.format("%s  %s%s", item.getAuthor() != null ? item.getAuthor().getName() : "", DateUtils2.formatRelativeTime(mOrder == 1 ? item.getCommentTime() : item.getCreateTime()), mOrder == 1 ? "更新" : ""));
    }
}
