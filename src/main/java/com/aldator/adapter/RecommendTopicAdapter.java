/*
 * Binds a RecyclerView of recommended topics whose last position is a trailing item. That item
 * gets its own layout (view type 1) and a card 30% of the screen width instead of 60%. It binds no
 * image or text, and tapping it posts goto_home_discover on the EventBus instead of opening a
 * topic. Each row's ll view carries the topic id and position as tags, set in onBindViewHolder_
 * and read back by onViewAttachedToWindow and the click listener. Loading the first topic's image
 * posts blur_image.
 */
package com.aldator.adapter;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.client.TopicDetailActivity;
import com.aldator.domain.EventType;
import com.aldator.domain.network.TopicInfo;

import de.greenrobot.event.EventBus;

import app.util2.DisplayUtils;

import java.util.List;

public class RecommendTopicAdapter extends BaseExAdapter<RecommendTopicAdapter.TopicViewHolder, TopicInfo> {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Takes the post count, then the comment count. For example, 12 and 340 give "12篇帖子 · 340人参与".
     */
    public static final String COUNT_DES = "%d篇帖子 · %d人参与";

    @Override
    public int getItemViewType(int position) {
        // With 5 items, positions 0 to 3 return 0 and position 4 returns 1, which selects the
        // trailing layout in onCreateViewHolder_.
        if (position != getItemCount() - 1) {
            return 0;
        } else {
            return 1;
        }
    }

    public RecommendTopicAdapter(Context context, List<TopicInfo> items) {
        super(items);
        mInflater = LayoutInflater.from(context);
        mContext = context;
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder = builder.showImageOnLoading(R.drawable.topic_default);
        builder = builder.showImageForEmptyUri(R.drawable.topic_default);
        builder = builder.showImageOnFail(R.drawable.topic_default);
        builder = builder.cacheInMemory(true);
        builder = builder.cacheOnDisk(true);
        // Loading, empty-URI and failure all show topic_default, and images are cached in memory
        // and on disk.
        options = builder.build();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        RecommendTopicAdapter.TopicViewHolder viewHolder = (RecommendTopicAdapter.TopicViewHolder) holder;

        ViewGroup.LayoutParams params = viewHolder.ll.getLayoutParams();

        // Needs the position tag written during binding. For example, a 1080-pixel screen gives
        // 648 pixels for normal cards and 324 for the trailing one.
        if ((Integer)viewHolder.ll.getTag(R.id.position) != getItemCount() - 1) {
            params.width = (int)(DisplayUtils.getScreenWidth() * 0.6);
        } else {
            params.width = (int)(DisplayUtils.getScreenWidth() * 0.3);
        }

        viewHolder.ll.setLayoutParams(params);
    }

    @Override
    public void onBindViewHolder_(TopicViewHolder holder, final int position) {
        final TopicInfo topicInfo = getItem(position);
        // Tags are set before the early return, so the trailing item is tagged as well and its
        // click can be told apart.
        holder.ll.setTag(R.id.topic_id, topicInfo.getTopicId());
        holder.ll.setTag(R.id.position, position);
        // The trailing item stops here with no image, title or count.
        if (position == getItemCount() - 1) return;
        ImageLoader.getInstance().displayImage(topicInfo.getAvatar(), holder.iv_image, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // Only position 0 posts blur_image, once when loading starts and again when it
                // completes.
                if (position == 0) {
                    EventBus.getDefault().post(EventType.blur_image);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (position == 0) {
                    EventBus.getDefault().post(EventType.blur_image);
                }
            }
        });
        holder.tv_title.setText(topicInfo.getName());
        holder.tv_count_des.setText(String.format(COUNT_DES, topicInfo.getPostsCount(), topicInfo.getCommentsCount()));
    }

    @Override
    public TopicViewHolder onCreateViewHolder_(ViewGroup parent, int viewType) {
        // View type 0 uses the left-item layout and type 1 the right-item layout, matching
        // getItemViewType.
        View view = mInflater.inflate(viewType == 0 ? R.layout.topic_recommend_item_left : R.layout.topic_recommend_item_right, null);
        TopicViewHolder tagGroupViewHolder = new TopicViewHolder(view);
        return tagGroupViewHolder;
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_image;
        public TextView tv_title;
        public TextView tv_describe;
        public TextView tv_count_des;
        public LinearLayout ll;

        public TopicViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View view){
            ll = (LinearLayout) view.findViewById(R.id.ll);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_count_des = (TextView) view.findViewById(R.id.tv_count_des);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            // Reads both tags at click time and compares the position with the current item count.
            // The last position navigates through the EventBus, and every other position opens the
            // topic.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    long topicId = (long) v.getTag(R.id.topic_id);
                    int position = (int) v.getTag(R.id.position);
                    if (position != getItemCount() - 1) {
                        gotoTopicDetail(topicId, position);
                    } else {
                        EventBus.getDefault().post(EventType.goto_home_discover);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private void gotoTopicDetail(long topicId, int position) {
        StatisticsTracker.getInstance(mContext).trackEvent(AldatorApplication.getStatSource(), "view_topic", "topic://" + topicId, "hotlist_rec_topic://" + (position + 1));
        TopicDetailActivity.invoke(mContext, topicId);
    }
}
