/*
 * Lists posts in guide_hot_content rows with the title, author name, avatar, comment count and an
 * image marker, and shows the header block only above the first row. Rows are recycled through a
 * GuidePostHolder kept in the view tag. getView stores the current post in the info field before
 * calling setData, which reads that field rather than taking a parameter, so the two must run in
 * that order.
 */
package com.aldator.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.client.R;
import com.aldator.domain.gen.PostInfoExt;

import java.util.List;

public class GuidePostAdapter extends MyBaseAdapter<PostInfoExt> {

    private List<PostInfoExt> itemList;
    private Activity context;
    /**
     * The post being bound by the current getView call. getView sets it and setData reads it.
     */
    private PostInfoExt info;
    private String space;

    public GuidePostAdapter(Activity context, List<PostInfoExt> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    private void setData(GuidePostHolder holder) {
        // The title gets the text_left_space1 prefix only when the post's icons string is
        // non-empty, the same case that shows the has-image marker. With no icons the prefix is
        // reset to empty, so nothing is prepended.
        space = context.getString(R.string.text_left_space1);
        if (!TextUtils.isEmpty(info.getIcons())) {
            holder.hasImageView.setVisibility(View.VISIBLE);
        } else {
            holder.hasImageView.setVisibility(View.GONE);
            space = "";
        }
        holder.titleView.setText(space + info.getTitle());
        // getAuthor() must not be null, since its name and avatar are read here without a check.
        holder.nicknameView.setText(info.getAuthor().getName());
        holder.commentNumView.setText(String.valueOf(info.getCommentCount()));
        // Universal Image Loader loads the author's avatar into the recycled ImageView. Calling it
        // on every bind points the view at the current author.
        ImageLoader.getInstance().displayImage(info.getAuthor().getAvatar(),holder.avatarView);
    }

    public static class GuidePostHolder {
        public ImageView hasImageView;
        public ImageView avatarView;
        public TextView  titleView;
        public TextView  nicknameView;
        public TextView  commentNumView;
        public View      headLayout;
    }

    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        info = itemList.get(position);
        GuidePostHolder holder = null;
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.guide_hot_content, null);
            holder = new GuidePostHolder();
            holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_head_portrait_inside);
            holder.hasImageView = (ImageView) convertView.findViewById(R.id.iv_has_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.tv_nickname);
            holder.commentNumView = (TextView) convertView.findViewById(R.id.tv_comment_num);
            holder.headLayout = convertView.findViewById(R.id.ll_head);
            convertView.setTag(holder);
        } else {
            holder = (GuidePostHolder) convertView.getTag();
        }
        // Set in both branches because a recycled row may come from position 0 with its header
        // still visible.
        if(position > 0){
            holder.headLayout.setVisibility(View.GONE);
        }else{
            holder.headLayout.setVisibility(View.VISIBLE);
        }
        setData(holder);
        return convertView;
    }

    @Override
    public List<PostInfoExt> getItemList() {
        return itemList;
    }

    @Override
    public void setItemList(List<PostInfoExt> itemList) {
        this.itemList = itemList;
    }
}
