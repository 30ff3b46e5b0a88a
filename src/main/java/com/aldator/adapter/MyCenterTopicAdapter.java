/*
 * Binds a list of topics into recycler rows. Each row shows the group avatar, the group name, a
 * hash-prefixed topic title and either a review-state label or post and participant counts. Each
 * holder registers its click listeners once in its constructor, and setData stores the bound topic
 * as the tag of the row, avatar and group name, so the listeners act on the current item after
 * recycling. Clicks open either the topic detail screen or the group's post screen. The context
 * passed in must be an Activity, since the constructor casts it.
 */
package com.aldator.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.GroupPostActivity;
import com.aldator.client.R;
import com.aldator.client.TopicDetailActivity;
import com.aldator.domain.network.TopicInfo;

import java.util.List;

public class MyCenterTopicAdapter extends BaseExAdapter<MyCenterTopicAdapter.TopicHolder, TopicInfo> {
    public Activity context;

    public MyCenterTopicAdapter(Context context, List<TopicInfo> data) {
        super(data);
        this.context = (Activity) context;
    }

    @Override
    public void onBindViewHolder_(TopicHolder holder, int position) {
        setData(holder, position);
    }

    private void setData(TopicHolder holder, int position){
        TopicInfo topicInfo = getItem(position);
        ImageLoader.getInstance().displayImage(topicInfo.getGroup() != null ? topicInfo.getGroup().getAvatar() : null, holder.iv_head_portrait, options);
        // The group name is hidden when there is no group or no name. A hidden view takes no
        // clicks, which is what lets its listener read the group without a null check.
        if (topicInfo.getGroup() != null && !TextUtils.isEmpty(topicInfo.getGroup().getName())) {
            holder.tv_group_name.setVisibility(View.VISIBLE);
            holder.tv_group_name.setText(topicInfo.getGroup().getName());
        } else {
            holder.tv_group_name.setVisibility(View.GONE);
        }
        holder.mycenter_topic_title.setText("#" + topicInfo.getName());
        // Status 0 shows the under-review text and status 3 the failed-review text, each in place
        // of the counts. Any other status shows the counts, e.g. 12 posts and 5 comments give a
        // line with 12 and 5 joined by a middle dot.
        if(topicInfo.getStatus()==0||topicInfo.getStatus()==3){
            holder.tv_check.setText(topicInfo.getStatus()==0?"审核中":"未通过审核");
            holder.mycenter_group_post_count.setVisibility(View.GONE);
            holder.tv_check.setVisibility(View.VISIBLE);
        }else{
            holder.tv_check.setVisibility(View.GONE);
            holder.mycenter_group_post_count.setVisibility(View.VISIBLE);
            holder.mycenter_group_post_count.setText(topicInfo.getPostsCount() + "篇帖子\u30fb"+topicInfo.getCommentsCount()+"人参与");
        }

        // The click listeners set up in TopicHolder read these tags back; without them a click
        // would see a stale or missing topic.
        holder.itemView.setTag(topicInfo);
        holder.iv_head_portrait.setTag(topicInfo);
        holder.tv_group_name.setTag(topicInfo);
    }

    @Override
    public TopicHolder onCreateViewHolder_(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_my_topic, null);
        return new TopicHolder(view);
    }

    /**
     * Declared as an inner class so the listeners can reach the adapter's Activity.
     */
    public class TopicHolder extends RecyclerView.ViewHolder {
        public ImageView iv_head_portrait;
        public TextView tv_group_name;
        public TextView mycenter_topic_title;
        public TextView mycenter_group_post_count;
        public TextView tv_check;
        public View ll_group;

        public TopicHolder(View view) {
            super(view);
            iv_head_portrait = (ImageView) view.findViewById(R.id.iv_head_portrait);
            tv_group_name = (TextView) view.findViewById(R.id.tv_group_name);
            mycenter_topic_title = (TextView) view.findViewById(R.id.mycenter_topic_title);
            mycenter_group_post_count = (TextView) view.findViewById(R.id.mycenter_group_post_count);
            tv_check = (TextView) view.findViewById(R.id.tv_check);
            ll_group = view.findViewById(R.id.ll_group);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    TopicInfo topicInfo = (TopicInfo) v.getTag();
                    TopicDetailActivity.invoke(context, topicInfo.getTopicId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            iv_head_portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    TopicInfo topicInfo = (TopicInfo) v.getTag();
                    // Without a group the id defaults to 10002. That id opens the topic detail
                    // rather than a group screen, and so does a real group id of 10002.
                    long groupId = topicInfo.getGroup() != null ? topicInfo.getGroup().getGroupId() : (long) 10002;
                    if (groupId == (long) 10002) {
                        TopicDetailActivity.invoke(context, topicInfo.getTopicId());
                    } else {
                        GroupPostActivity.invoke(context, groupId);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            tv_group_name.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    TopicInfo topicInfo = (TopicInfo) v.getTag();
                    // Reads the group directly; the visibility rule in setData keeps this view
                    // clickable only when a named group exists.
                    long groupId = topicInfo.getGroup().getGroupId();
                    if (groupId == (long) 10002) {
                        TopicDetailActivity.invoke(context, topicInfo.getTopicId());
                    } else {
                        GroupPostActivity.invoke(context, groupId);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
