/*
 * Shows TopicInfo entries as hot-topic rows, using the mContext, mItemList and options fields of
 * MyBaseAdapter. Each bind sets the avatar, a title prefixed with "#", an optional summary and a
 * line with the post and participant counts. It also installs a click listener that opens
 * TopicDetailActivity for that topic's id.
 */
package com.aldator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;
import com.aldator.client.TopicDetailActivity;
import com.aldator.domain.network.TopicInfo;

import java.util.List;

public class DiscoverListViewAdapter extends MyBaseAdapter<TopicInfo> {
    public DiscoverListViewAdapter(Context context, List<TopicInfo> itemList) {
        super(context, itemList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicHolder topicHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_discover_hottopic, null);
            topicHolder = new TopicHolder(convertView);
            convertView.setTag(topicHolder);
        } else {
            topicHolder = (TopicHolder) convertView.getTag();
        }
        final TopicInfo topic = mItemList.get(position);
        ImageLoader.getInstance().displayImage(topic.getAvatar(), topicHolder.avatarView, options);
        topicHolder.titleView.setText("#" + topic.getName());
        // When the layout has no description view, findViewById left the field null and the
        // summary is skipped.
        if (topicHolder.descriptionView != null) {
            topicHolder.descriptionView.setText(topic.getSummary());
        }
        // For example, 8 posts and 3 commenters give "8篇帖子・3人参与讨论".
        topicHolder.postCountView.setText(topic.getPostsCount() + "篇帖子・" + topic.getCommentsCount() + "人参与讨论");

        // A new listener is set on every bind and captures the final topic, so a recycled row
        // always opens the topic it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                TopicDetailActivity.invoke(mContext, topic.getTopicId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    public class TopicHolder {
        public ImageView avatarView;
        public TextView titleView;
        public TextView descriptionView;
        public TextView postCountView;

        /**
         * All four views are looked up once per inflated row and reused for every later bind.
         */
        public TopicHolder(View view) {
            avatarView = (ImageView) view.findViewById(R.id.iv_group_topic);
            titleView = (TextView) view.findViewById(R.id.group_topic_title);
            descriptionView = (TextView) view.findViewById(R.id.group_topic_description);
            postCountView = (TextView) view.findViewById(R.id.group_post_count);
        }
    }
}
