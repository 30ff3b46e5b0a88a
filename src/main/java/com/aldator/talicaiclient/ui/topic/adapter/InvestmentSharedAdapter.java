/*
 * Binds post items into list rows, picking a layout with or without an image by item type and
 * filling in image, avatar, title, comment count and author-and-time text. It also decides divider
 * visibility so no divider is drawn for a header row.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.PostInfo;
import com.aldator.impl.ImageLoadHelper;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.util.DateUtils2;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.List;

public class InvestmentSharedAdapter extends BaseMultiItemQuickAdapter<PostInfo, BaseViewHolder>
        implements FlexibleDividerDecoration.VisibilityProvider{

    public InvestmentSharedAdapter(@Nullable List<PostInfo> data) {
        super(data);
        // Types 1 and 3 share the layout with an image; types 0 and 2 share the layout without
        // one.
        addItemType(1,R.layout.item_investment_shared);
        addItemType(0,R.layout.item_investment_shared_no_img);
        addItemType(3,R.layout.item_investment_shared);
        addItemType(2,R.layout.item_investment_shared_no_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostInfo item) {
        // The no-image layout can lack this view, so the result is checked before the cast.
        View iv_img  = helper.getView(R.id.iv_img);
        if(iv_img !=null){
            ImageLoadHelper.displayImage(mContext,item.getIcons(), (ImageView) iv_img);
        }
        ImageView iv_avatar  = helper.getView(R.id.iv_avatar);
        if(iv_avatar!=null && item.getAuthor()!=null && item.getAuthor().getAvatar()!=null){
            ImageLoadHelper.displayImage(mContext,item.getAuthor().getAvatar(), iv_avatar);
        }
        String title;
        // An empty or null title falls back to the topic name, so topic "Funds" gives "# Funds";
        // with no topic either, the title text is set to null.
        if(TextUtils.isEmpty(item.getTitle())){
            if(item.getTopic()!=null){
                title = String.format("# %s",item.getTopic().getName());
            } else{
                title = null;
            }
        } else {
            title = item.getTitle();

        }
        helper.setText(R.id.tv_comment_count,String.valueOf(item.getCommentCount()))
                .setText(R.id.tv_title,title)
                .setText(R.id.tv_nickname_and_time,String.format("%s  %s",
                        item.getAuthor() != null ? item.getAuthor().getName() : "", DateUtils2.relativeTimeNullable(item.getCreateTime())));

    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // When a header exists it takes position 0, so only its divider is hidden; without a
        // header every divider shows.
        return getHeaderLayoutCount() > 0 && position == 0 ;
    }
}
