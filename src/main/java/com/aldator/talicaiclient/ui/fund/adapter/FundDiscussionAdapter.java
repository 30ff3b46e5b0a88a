/*
 * Binds discussion posts for a fund into rows that use one of two layouts: item type 1 shows the
 * post's first image and type 2 shows none. The position-aware convert runs first for every row.
 * It sets up the bottom "all discussions" link, then hands on to the superclass, and the per-item
 * convert fills in the author, time, title, description and counters. The public count field holds
 * the server-reported total, which the caller can change before the list is refreshed.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.ProductInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;

import app.image.ImageLoader2;
import app.util2.ClipboardHelper;

import java.util.List;

/**
 * The view type comes from each ProductInfo, and constructor registration maps type 1 to the image
 * layout and type 2 to the text-only one.
 */
public class FundDiscussionAdapter extends BaseMultiItemQuickAdapter<ProductInfo, BaseViewHolder> {
    private boolean isShowAll = false;
    /**
     * This is the total shown in the bottom link, which may differ from the number of rows loaded.
     */
    public int count;
    public FundDiscussionAdapter(List<ProductInfo> data, int count, boolean isShowAll) {
        super(data);
        this.count = count;
        this.isShowAll = isShowAll;
        addItemType(1, R.layout.item_fund_discussion_has_image);
        addItemType(2, R.layout.item_fund_discussion_no_image);
    }

    @Override
    public int getDefItemViewType(int position) {
        // A position past the last index is moved back by one before the superclass looks up the
        // type. For example, with 5 items position 5 is treated as 4.
        if (position > getItemCount()-1) {
            position--;
        }
        return super.getDefItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position+1).getPost().getPostId();
    }

    @Override
    public void convert(BaseViewHolder helper, ProductInfo item) {
        PostInfo card = item.getPost();
        // Rows whose item carries no post are skipped entirely, so none of their views are set
        // here.
        if (card == null) {
            return;
        }
        // 头部数据
        UserBean user = card.getAuthor();
        // The author is dereferenced below without a check, so every post must carry one.
        int type = helper.getItemViewType();
        // 有图
        if (type == 1){
            // split takes a regular expression, so the pipe is escaped. Only the first segment is
            // loaded; for example, "a.jpg|b.jpg" loads "a.jpg".
            String image = card.getIcons().split("\\|")[0];
            ImageLoader2.loadImageFromContext(mContext, image, (ImageView) helper.getView(R.id.iv_image));
        }
        helper.setText(R.id.tv_nickname, user.getName())
                .setTag(R.id.tv_nickname, user.getUserId())
                .setVisible(R.id.iv_v, user.isStar())
                .setText(R.id.tv_time, ClipboardHelper.formatTimeAgo(card.getCreateTime()))
                .setText(R.id.tv_title, item.getNewTitle())
                .setText(R.id.tv_description, Html.fromHtml(ClipboardHelper.linkifyHtml(item.getDescription())))
                .setText(R.id.tv_view_count, String.valueOf(card.getViewCount()))
                .setText(R.id.tv_comment_count, String.valueOf(card.getCommentCount()));
        // The avatar loads with a corner radius of 2.
        ImageLoader2.loadImageFromContextWithRadius(mContext, user.getAvatar(), (ImageView) helper.getView(R.id.iv_head_portrait), 2);
    }

    @Override
    public void convert(BaseViewHolder helper, ProductInfo item, int position) {
        // The bottom link shows only on the last row, and only when the list is not already
        // showing everything. It uses the total the server reported, not the list size. For
        // example, count 25 shows "全部25篇讨论".
        helper.setVisible(R.id.tv_bottom, !isShowAll && position == getItemCount()-1) // 最后一项来展示总数
                .setText(R.id.tv_bottom, String.format("全部%d篇讨论", count))
                .addOnClickListener(R.id.tv_bottom);
        super.convert(helper, item, position);
    }
}
