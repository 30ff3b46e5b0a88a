/*
 * Lists a group's topics, each row showing the topic avatar, name and post count.
 * onCreateViewHolder_ always inflates the same layout, and TopicHolder caches its views.
 * onBindViewHolder_ fills the row and attaches a fresh listener that opens TopicDetailActivity for
 * the bound topic. The look-topic view bound at position 0 is kept as topView for getTopView.
 */
package com.aldator.adapter;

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
import com.aldator.client.R;
import com.aldator.client.TopicDetailActivity;
import com.aldator.domain.network.TopicInfo;

import java.util.List;

public class GroupStreamTopicAdapter extends BaseExAdapter<GroupStreamTopicAdapter.TopicHolder, TopicInfo> {
	public Activity context;
	public GroupStreamTopicAdapter(Context context, List<TopicInfo> list) {
		super(list);
		this.context = (Activity) context;
	}
	
	public class TopicHolder extends RecyclerView.ViewHolder {
		public View convertView;
		public ImageView iv_group_topic;
        public TextView group_topic_title, group_post_count;
        public View rl_look_topic;

		public TopicHolder(View convertView) {
			super(convertView);
			this.convertView = convertView;
			iv_group_topic = convertView.findViewById(R.id.iv_group_topic);
			group_topic_title = convertView.findViewById(R.id.group_topic_title);
			group_post_count = convertView.findViewById(R.id.group_post_count);
			rl_look_topic = convertView.findViewById(R.id.rl_look_topic);
		}
	}

	@SuppressWarnings("NullableProblems")
	@Override
	public TopicHolder onCreateViewHolder_(ViewGroup viewGroup, int i) {
		View convertView = View.inflate(context, R.layout.item_group_topic, null);
		TopicHolder holder = new TopicHolder(convertView);
		return holder;
	}

	@Override
	public void onBindViewHolder_(TopicHolder holder, int position) {
		// Replaced whenever position 0 is bound; it stays null until then.
		if (position == 0)
			topView = holder.rl_look_topic;
		setData(holder, position);
		initListener(holder, position);
	}

	private void initListener(TopicHolder holder, final int position) {
		// Captures the bound position and looks up the topic at click time, so it reflects the
		// list at that moment.
		holder.rl_look_topic.setOnClickListener(new View.OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View view) {
				TopicDetailActivity.invoke(context, getItem(position).getTopicId());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});

	}

	private void setData(TopicHolder holder, int position) {
		TopicInfo key = getItem(position);
		ImageLoader.getInstance().displayImage(key.getAvatar(), holder.iv_group_topic, options);
		holder.group_topic_title.setText(key.getName());
		// Shows the post count followed by a fixed text suffix.
		holder.group_post_count.setText(key.getPostsCount() + "篇帖子");
	}

	public View topView;
	public View getTopView() {
		return topView;
	}
}
