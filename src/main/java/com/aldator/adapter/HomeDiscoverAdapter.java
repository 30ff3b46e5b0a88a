/*
 * Shows topic entries (TopicInfoExt) as RecyclerView rows with an avatar, a "#"-prefixed name, a
 * summary, and post and participant counts. Rows are created in onCreateViewHolder_ and filled by
 * setData through onBindViewHolder_. setData stores the bound item as the row view's tag. The
 * single click listener made in each holder's constructor reads that tag back to open the topic
 * detail screen and log a view event, so a recycled holder always acts on the item it currently
 * shows.
 */
package com.aldator.adapter;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.client.TopicDetailActivity;
import com.aldator.domain.gen.TopicInfoExt;


import java.util.List;

/**
 * 话题适配器
 */
public class HomeDiscoverAdapter extends BaseExAdapter<HomeDiscoverAdapter.DiscoverHolder, TopicInfoExt> {

    public Activity context;

    public HomeDiscoverAdapter(Context context, List datas) {
        super(datas);
        // The context must be an Activity, because this cast throws ClassCastException for any
        // other Context. TopicDetailActivity.invoke and StatisticsTracker later receive this Activity.
        this.context = (Activity) context;
    }

    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    @Override
    public void onBindViewHolder_(DiscoverHolder holder, int i) {
        setData(holder, i);
    }

    @Override
    public DiscoverHolder onCreateViewHolder_(ViewGroup viewGroup, int i) {
        // With a null root, the layout_ attributes on the XML root of the row layout are not
        // applied to the inflated view.
        View view = View.inflate(context, R.layout.item_discover_hottopic, null);
        return new DiscoverHolder(view);
    }

    /**
     * Non-static inner class, so its click listener can reach the adapter's context field.
     */
    public class DiscoverHolder extends RecyclerView.ViewHolder {
        public ImageView iv_group_topic;
        public TextView  group_topic_title;
        public TextView group_topic_description;
        public TextView  group_post_count;

        public DiscoverHolder(final View itemView) {
            super(itemView);
            this.iv_group_topic = (ImageView) itemView.findViewById(R.id.iv_group_topic);
            this.group_topic_title = (TextView) itemView.findViewById(R.id.group_topic_title);
            this.group_topic_description = (TextView) itemView.findViewById(R.id.group_topic_description);
            this.group_post_count = (TextView) itemView.findViewById(R.id.group_post_count);
            // Set once per holder rather than on every bind. The item comes from the view tag,
            // which setData overwrites each time the row is bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    TopicInfoExt talentInfoExt = (TopicInfoExt) v.getTag();
                    TopicDetailActivity.invoke(context,talentInfoExt.getTopicId());

                    StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(),"view_topic","topic://"+talentInfoExt.getTopicId(),"discovery_hot_topic");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private void setData(DiscoverHolder holder, int pos) {
        TopicInfoExt topicInfo = getItem(pos);
        ImageLoader.getInstance().displayImage(topicInfo.getAvatar(), holder.iv_group_topic, options);
        holder.group_topic_title.setText("#"+topicInfo.getName());
        // findViewById returns null when the layout lacks this view, so the summary is set only
        // where the view exists.
        if(holder.group_topic_description!=null)
            holder.group_topic_description.setText(topicInfo.getSummary());
        // With 12 posts and 5 comments this reads "12篇帖子・5人参与讨论".
        holder.group_post_count.setText(topicInfo.getPostsCount()+"篇帖子・"+topicInfo.getCommentsCount()+"人参与讨论");

        // Read back by the holder's click listener to know which topic was tapped.
        holder.itemView.setTag(topicInfo);

    }

}
