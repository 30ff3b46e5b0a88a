/*
 * Shows a list of topics, each with a rounded avatar, name, optional summary and a line of post
 * and follower counts. getView stores the current row's topic in the info field and setData then
 * reads it, so the two must run in that order. A DataChangeListener, if set, gets the holder and
 * topic after the default binding and can change it.
 */
package com.aldator.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.aldator.client.R;
import com.aldator.domain.gen.TopicInfoExt;
import com.aldator.utils.OtherUtil;

import java.util.List;

public class TopicGroupAdapter extends MyBaseAdapter<TopicInfoExt> {
    private Activity context;
    private List<TopicInfoExt> itemList;
    /**
     * Holds the topic of the row being bound; set in getView just before setData uses it.
     */
    private TopicInfoExt info;
    private DataChangeListener listener;
    private int mResId = R.layout.topic_group_item;
    /**
     * Shared by every instance: the default image stands in while loading, for an empty URI and on
     * failure, and bitmaps are drawn with corner radius 10 and cached in memory and on disk.
     */
    private static final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.default_image)
            .showImageForEmptyUri(R.drawable.default_image)
            .showImageOnFail(R.drawable.default_image)
            .displayer(new RoundedBitmapDisplayer(10))
            .cacheInMemory(true).cacheOnDisc(true).build();

    public TopicGroupAdapter(Activity context, List<TopicInfoExt> mediaInfos) {
        this.context = context;
        this.itemList = mediaInfos;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the topic; getItemId gives the topic id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return itemList.get(position).getTopicId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        View view = convertView;
        info = itemList.get(position);
        if (convertView == null) {
            view = context.getLayoutInflater().inflate(mResId, null);
            holder = new GroupViewHolder();
            holder.ivGroupIcon = (ImageView) view.findViewById(R.id.iv_group_topic);
            holder.tvTitle = (TextView) view.findViewById(R.id.group_topic_title);
            holder.tvDescription = (TextView) view.findViewById(R.id.group_topic_description);
            holder.tvPostCount = (TextView) view.findViewById(R.id.group_post_count);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }

        setData(holder);
        return view;
    }

    private void setData(GroupViewHolder holder) {

        ImageLoader.getInstance().displayImage(info.getAvatar(), holder.ivGroupIcon, options);
        holder.tvTitle.setText(info.getName());
        // Layouts without group_topic_description leave this view null, so the summary is skipped.
        if (holder.tvDescription != null) {
            holder.tvDescription.setText(info.getSummary());
        }

        String content = String.format("帖子%s · 关注%s", OtherUtil.formatCount(info.getPostsCount()), OtherUtil.formatCount(info.getFollowerCount()));
        holder.tvPostCount.setText(content);
        if (listener != null) {
            listener.onDataChange(holder, info);
        }
    }


    @Override
    public List<TopicInfoExt> getItemList() {
        return itemList;
    }

    @Override
    public void setItemList(List<TopicInfoExt> list) {
        // Does not refresh the view; the caller has to call notifyDataSetChanged.
        this.itemList = list;
    }

    public static class GroupViewHolder {
        public ImageView ivGroupIcon;
        public TextView tvTitle;
        public TextView tvDescription;
        public TextView tvPostCount;
    }

    public void setDataChangeListener(DataChangeListener listener) {
        this.listener = listener;
    }

    public interface DataChangeListener {
        void onDataChange(GroupViewHolder holder, TopicInfoExt groupInfo);
    }

    /**
     * Changes the layout used for rows inflated from now on; 0 is ignored, and views already
     * created keep their old layout.
     */
    public void setItemId(int mResId) {
        if (mResId != 0) {
            this.mResId = mResId;
        }
    }
}
