/*
 * Extends HotContentAdapter to show a group's post list. The base builds each row and its
 * ContentHolder. This class then hides the ll view and the group name, picks the timestamp source,
 * and rewrites the main and detail text by post type. It also has helpers that append or replace
 * the data and refresh.
 */
package com.aldator.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import com.aldator.client.R;
import com.aldator.domain.PostFeatured;
import com.aldator.domain.gen.PostInfoExt;

import app.util2.ClipboardHelper;
import app.util2.ImageSpanUtil;

import java.util.List;

public class PostAdapter extends HotContentAdapter {
    /**
     * Post type that has no title; such rows show the topic name, or the title when there is no
     * topic.
     */
    private static final Integer NO_TITLE = 2;
    /**
     * Chooses the time shown: the extra update time when true, the creation time when false. The
     * two-argument constructor leaves it false.
     */
    private boolean isAllPost;
    public PostAdapter(Context context, boolean isAllPost) {
        this(null, context, isAllPost);
    }

    public PostAdapter(List<PostInfoExt> itemList, Context context, boolean isAllPost) {
        this(itemList, context);
        this.isAllPost = isAllPost;
    }

    public PostAdapter(List<PostInfoExt> itemList, Context context) {
        super(itemList, context);
        // Sets the inherited source label for this list.
        source = "group_postlist";
    }

    @Override
    public List<PostInfoExt> getItemList() {
        return itemList;
    }

    public void addDataAndNotify(List<PostInfoExt> newContentList) {
        // With no list yet, the given list itself becomes the backing list, so later appends
        // change it; otherwise the new items are added to the end.
        if (itemList == null) {
            itemList = newContentList;
        } else {
            itemList.addAll(newContentList);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // setData runs after the base bind and uses the inherited postInfo field and the text the
        // base already placed in tvHotContent.
        convertView = super.getView(position, convertView, parent);//获取布局
        ContentHolder viewHolder = (ContentHolder) convertView.getTag();//获取holder
        setData(viewHolder);//加载数据
        return convertView;
    }

    private void setData(ContentHolder viewHolder) {
        //隐藏两个视图
        viewHolder.ll.setVisibility(View.GONE);
        viewHolder.tvGroupName.setVisibility(View.GONE);

        //显示时间
        if (isAllPost) {
            viewHolder.tvTime.setText(ClipboardHelper.formatTimeAgo(postInfo.getExtraUpdateTime().longValue()));
        } else {
            viewHolder.tvTime.setText(ClipboardHelper.formatTimeAgo(postInfo.getCreateTime().longValue()));
        }
        if (postInfo.getType() == NO_TITLE) {
            if (postInfo.getTopic() != null) {
                viewHolder.tvHotContent.setText(postInfo.getTopic().getName());//话题显示
            } else {
                viewHolder.tvHotContent.setText(postInfo.getTitle());//标题显示
            }
        } else {//标题显示
            viewHolder.tvHotDetail.setVisibility(View.GONE);
            CharSequence content = viewHolder.tvHotContent.getText();//获取已设置的正文
            SpannableString spannableString = null;
            // Featured posts get the essence_new image interleaved with the existing text, and
            // other posts keep the text as it is. getIsFeatured is unboxed, so it must be
            // non-null.
            if (PostFeatured.FEATURED.getValue() == postInfo.getIsFeatured().intValue()) {//如果加精则显示加精的图片
                spannableString = ImageSpanUtil.buildInterleavedImageTextDefault(context, content, R.drawable.essence_new);
            }
            viewHolder.tvHotContent.setText(spannableString != null ? spannableString : content);
        }
        // For every type, the detail view ends up visible and showing the description parsed as
        // HTML.
        viewHolder.tvHotDetail.setText(Html.fromHtml(postInfo.getDesc()));//内容显示
        viewHolder.tvHotDetail.setVisibility(View.VISIBLE);
    }

    public void replaceDataAndNotify(List<PostInfoExt> newContentList) {
        // Swaps the reference rather than copying, so the caller's list becomes the backing list.
        itemList = newContentList;
        notifyDataSetChanged();
    }

    @Override
    public void setItemList(List<PostInfoExt> itemList) {
        this.itemList = itemList;
    }
}
