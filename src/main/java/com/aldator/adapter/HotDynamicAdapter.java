/*
 * Shows the same post rows in a RecyclerView through the onCreateViewHolder_ and onBindViewHolder_
 * hooks of BaseExAdapter, which also holds the list. Each HotContentHolder finds its views and
 * attaches its listeners once, in its constructor. setData writes the texts and keyed tags on
 * every bind, and the listeners read those tags when clicked. Events carry the fixed label
 * "follows_post", and post clicks go through LinkRouter.openLink without a source.
 */
package com.aldator.adapter;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GroupPostActivity;
import com.aldator.client.R;
import com.aldator.client.TopicDetailActivity;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.view.CircleImageView;

import app.util2.ClipboardHelper;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;

import java.util.List;

/**
 * 首页列表动态
 */
public class HotDynamicAdapter extends BaseExAdapter<HotDynamicAdapter.HotContentHolder, PostInfoExt> {

    /**
     * The context is cast to Activity in the constructor, so only an Activity may be passed in.
     */
    public Activity context;
    public LayoutInflater inflater;
    public static final int CONTENT_NO_IMAGE = 0;
    public static final int CONTENT_HAS_IMAGE = 1;
    public static final int CONTENT_TYPE_COUNT = 2;
    /**
     * Overwritten by each setData call, so it holds the post bound most recently.
     */
    public PostInfoExt postInfo;
    public String space;

    public static String source = "hotlist_post";

    /**
     * The list goes to BaseExAdapter, and getItem and getItemData read from it.
     */
    public HotDynamicAdapter(List<PostInfoExt> data, Context context) {
        super(data);
        this.context = (Activity) context;
        this.inflater = this.context.getLayoutInflater();
    }

    @Override
    public void onBindViewHolder_(HotContentHolder holder, int position) {
        // The type is computed again from the item rather than taken from the holder, so binding
        // follows the item's current icons.
        setData(holder, position, getItemViewType(position));
    }

    @Override
    public HotContentHolder onCreateViewHolder_(ViewGroup parent, int viewType) {
        boolean hasImage = false;
        if (viewType == CONTENT_HAS_IMAGE) {
            hasImage = true;
        }
        View view = null;
        if(viewType == 2){
            view = new TextView(context);
        }else {
            int layoutId = R.layout.homepage_hot_content;
            if (hasImage) {
                layoutId = R.layout.homepage_hot_content_image;
            }
            view = inflater.inflate(layoutId, null);
        }
        return new HotContentHolder(view, viewType);
    }

    /**
     * Not static, so the listeners can reach the adapter's context, gotoPostDetail, myZOE and
     * setCompoundDrawables.
     */
    public class HotContentHolder extends RecyclerView.ViewHolder {

        public View ll;
        public View rl;
        public View iv_check;

        public TextView tv_topic_name;
        public TextView tv_group_name;
        public TextView tv_hot_content;
        public TextView tv_hot_detail;
        public View line;
        public ImageView iv_image;
        public CircleImageView iv_head_portrait;
        public TextView tv_nickname;
        public TextView tv_time;
        public TextView tv_view_count;
        public TextView tv_comment_count;

        public HotContentHolder(View itemView, int type) {
            super(itemView);
            initHolder(itemView, type);

        }

        /**
         * For type 2 no child views are looked up, so every view field stays null; setData never
         * reads them for that type.
         */
        private void initHolder(View view, int type) {
            if(type != 2){
                findView(view, type);
            }else {
                TextView tv = (TextView)view;
                tv.setText("哈哈哈哈哈");
            }

        }

        @NonNull
        private void findView(View view, int type) {
            boolean hasImage = false;
            if (type == CONTENT_HAS_IMAGE) {
                hasImage = true;
            }
            ll = view.findViewById(R.id.ll);
            rl = view.findViewById(R.id.rl);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Both tags come from setData, so a click before the first bind throws while
                    // unboxing. Unlike HotContentAdapter, no statistics event is logged here
                    // before navigating.
                    int position = (int) v.getTag(R.id.position);
                    int status = (int) v.getTag(R.id.status);
                    gotoPostDetail(position, 0, status);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            iv_check = view.findViewById(R.id.iv_check);
            tv_topic_name = (TextView) view.findViewById(R.id.tv_topic_name);
            tv_group_name = (TextView) view.findViewById(R.id.tv_group_name);
            tv_hot_content = (TextView) view.findViewById(R.id.tv_hot_content);
            tv_hot_detail = (TextView) view.findViewById(R.id.tv_hot_detail);
            line = view.findViewById(R.id.line);
            if (hasImage) {
                iv_image = (ImageView) view.findViewById(R.id.iv_image);
            }

            iv_head_portrait = (CircleImageView) view.findViewById(R.id.iv_head_portrait);
            tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_view_count = (TextView) view.findViewById(R.id.tv_view_count);
            tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);

            //指定drawable的大小
            setCompoundDrawables(tv_view_count, 15, 9);
            setCompoundDrawables(tv_comment_count, 13, 11);
            tv_group_name.setOnClickListener(new View.OnClickListener() {
                // One Intent per holder, reused; its "id" extra is overwritten on each click with
                // the group the row currently shows.
                public Intent intent = new Intent(context, GroupPostActivity.class);

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Object obj = v.getTag(R.id.group_id);
                    if(obj != null) {
                        long id = (long) obj;
                        // The event is always labelled "follows_post" and never tied to a user or
                        // a group.
                        StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "view_group", "group://" + id, "follows_post");
                        intent.putExtra("id", (long) v.getTag(R.id.group_id));
                        context.startActivityForResult(intent, 0);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tv_topic_name.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Only the topic tag is read, so this view needs no group id tag to open the
                    // topic.
                    Object obj = v.getTag(R.id.topic_id);
                    if(obj != null) {
                        long id = (long) obj;
                        StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "view_topic", "topic://" + id, "follows_post");
                        TopicDetailActivity.invoke(context, id);

                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            iv_head_portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    myZOE(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tv_nickname.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    myZOE(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Logs view_user with the fixed label "follows_post" and opens the profile. Unlike
     * HotContentAdapter, no group id tag is read, so a null group tag cannot interrupt it.
     */
    private void myZOE(View v) {
        Object userId = v.getTag(R.id.user_id);
        Object name = v.getTag(R.id.user_name);
        StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "view_user", "user://" + userId, "follows_post");
        LinkRouter.openUserProfileNamed(context, (Long) userId, (String) name);
    }

    /**
     * Binds only types other than 2. As with any recycled holder, anything not reset here keeps
     * the values from the holder's previous row.
     */
    private void setData(HotContentHolder holder, int position, int type) {
        if (type != 2) {
            holder.ll.setVisibility(View.GONE);

            postInfo = getItem(position);

            if (postInfo.getAuthor() != null) {
                ImageLoader.getInstance().displayImage(postInfo.getAuthor().getAvatar(), holder.iv_head_portrait, aniDisp);
            }

            holder.tv_group_name.setText(postInfo.getGroupName());
            // The topic is shown whenever one exists; no status check applies here.
            if(postInfo.getTopicInfo() != null){
                holder.tv_topic_name.setText("#" + postInfo.getTopicInfo().getName());
                holder.tv_topic_name.setVisibility(View.VISIBLE);
            }else {
                holder.tv_topic_name.setVisibility(View.GONE);
            }
            // The title goes through ClipboardHelper.stripHtml twice, and the result is then
            // parsed by Html.fromHtml.
            holder.tv_hot_content.setText(Html.fromHtml(ClipboardHelper.stripHtml(ClipboardHelper.stripHtml(postInfo.getTitle()))));

            holder.tv_nickname.setText((postInfo.getAuthor() != null ? postInfo.getAuthor().getName() : ""));

            holder.tv_time.setText(ClipboardHelper.formatTimeAgo(postInfo.getCreateTime()));

            holder.tv_view_count.setText(String.valueOf(postInfo.getViewCount()));

            holder.tv_comment_count.setText(String.valueOf(postInfo.getCommentCount()));

            if (type == CONTENT_HAS_IMAGE) {
                if (!TextUtils.isEmpty(postInfo.getIcons())) {
                    String urls = postInfo.getIcons();
                    // Only the first pipe-separated URL is loaded; for example "x.png|y.png" loads
                    // x.png.
                    String a[] = urls.split("\\|");
                    ImageLoader.getInstance().displayImage(a[0], holder.iv_image, options, aniDisp);
                }
            }

            // The group and topic views get no user id tag, and rl gets only position, group and
            // status, because the listeners in this class read nothing more.
            holder.tv_group_name.setTag(R.id.group_id, postInfo.getGroupId());
            holder.tv_topic_name.setTag(R.id.topic_id, postInfo.getTopicId());
            holder.tv_topic_name.setTag(R.id.group_id, postInfo.getGroupId());
            // The author may be null here. Nothing here catches an exception, unlike
            // HotContentAdapter.getView.
            UserInfoExt author = postInfo.getAuthor();

            holder.iv_head_portrait.setTag(R.id.user_id, postInfo.getAuthorId());
            holder.iv_head_portrait.setTag(R.id.user_name, author != null ? author.getName() : null);
            holder.iv_head_portrait.setTag(R.id.group_id, postInfo.getGroupId());

            holder.tv_nickname.setTag(R.id.user_id, postInfo.getAuthorId());
            holder.tv_nickname.setTag(R.id.user_name, author != null ? author.getName() : null);
            holder.tv_nickname.setTag(R.id.group_id, postInfo.getGroupId());

            // The row click uses this position to look up the item again when it fires.
            holder.rl.setTag(R.id.position, position);
            holder.rl.setTag(R.id.group_id, postInfo.getGroupId());
            holder.rl.setTag(R.id.status, postInfo.getStatus());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns only 0 or 1, using the same non-empty test as setData, so an image row always
        // has a URL.
        return (getItemData().get(position).getIcons() != null && !getItemData().get(position).getIcons().isEmpty()) ? CONTENT_HAS_IMAGE
                : CONTENT_NO_IMAGE;
    }

    /**
     * 详情
     */
    public void gotoPostDetail(int position, int fromWhere, int status) {
        if (position < 0) {
            return;
        }
        PostInfoExt item = getItem(position);
        LinkRouter.openLink(context, String.format("post://%d?type=%d", item.getPostId(), item.getType()));
    }

    /**
     * Converts the dp sizes to pixels and sets them as bounds on the left drawable only. The
     * layout must provide a drawable at index 0, and all four drawables are reapplied so the new
     * bounds take effect.
     */
    public void setCompoundDrawables(TextView textView, int width, int height) {
        Drawable[] drawables = textView.getCompoundDrawables();
        width = DisplayUtils.dpToPx(context, width);
        height = DisplayUtils.dpToPx(context, height);
        Rect rect = new Rect(0, 0, width, height);
        drawables[0].setBounds(rect);
        //设置图片在文字的左边
        textView.setCompoundDrawables(drawables[0], drawables[1],
                drawables[2], drawables[3]);
    }
}
