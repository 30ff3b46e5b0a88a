/*
 * Shows a list of posts (PostInfoExt) as ListView rows, using one of two layouts depending on
 * whether the post carries icon URLs. getView creates a ContentHolder through initHolder only when
 * no recycled view is passed in, and attaches the click listeners there once. setData runs on
 * every bind and rewrites the texts, images and keyed view tags. The listeners read only those
 * tags and the adapter fields at click time, so each click acts on the post bound last. Every
 * click logs a StatisticsTracker event and then routes through LinkRouter, GroupPostActivity or
 * TopicDetailActivity.
 */
package com.aldator.adapter;
import app.support.ImageLoadListener;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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

public class HotContentAdapter extends MyBaseAdapter<PostInfoExt> {

    /**
     * Kept by reference, not copied. getCount treats null as an empty list, but getItem,
     * getItemViewType and the row click index into it directly.
     */
    public List<PostInfoExt> itemList;
    public Activity context;
    public LayoutInflater inflater;
    public static final int CONTENT_NO_IMAGE = 0;
    public static final int CONTENT_HAS_IMAGE = 1;
    public static final int CONTENT_TYPE_COUNT = 2;
    /**
     * Overwritten by every setData call, so it holds the post bound most recently, which need not
     * be the row the user sees or clicks.
     */
    public PostInfoExt postInfo;
    public String space;
    /**
     * Empty until setSource is called. Listeners compare it, ignoring case, with
     * "from_mine_inviation" when they are clicked, and gotoPostDetail passes it to
     * LinkRouter.handleLink.
     */
    private String fromSource = "";

    public static String source = "hotlist_post";

    /**
     * The context is cast to Activity, so any other Context type throws ClassCastException here;
     * the inflater and the startActivityForResult calls both depend on that Activity.
     */
    public HotContentAdapter(List<PostInfoExt> data, Context context) {
        this.itemList = data;
        this.context = (Activity) context;
        this.inflater = this.context.getLayoutInflater();
    }

    /**
     * Called only for a new row. Because the listeners set up here carry no post data of their
     * own, setData must have tagged the views before the first click.
     */
    private View initHolder(final ContentHolder holder, int type) {
        boolean hasImage = false;
        if (type == CONTENT_HAS_IMAGE) {
            hasImage = true;
        }


        int layoutId = R.layout.homepage_hot_content;
        if (hasImage) {
            layoutId = R.layout.homepage_hot_content_image;
        }
        // With a null root, the layout-parameter attributes on the layout's root element are not
        // resolved against the list parent.
        View convertView = inflater.inflate(layoutId, null);
        holder.ll = convertView.findViewById(R.id.ll);
        holder.rl = convertView.findViewById(R.id.rl);
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Unboxing a missing tag throws, so the click relies on setData having written
                // position, status and group id to this view.
                int position = (int) v.getTag(R.id.position);
                int status = (int) v.getTag(R.id.status);
                long groupId = (long) v.getTag(R.id.group_id);
                // For the invitation source the event is tied to the author's user id and is
                // skipped when that tag is null; otherwise it is tied to the group. In both cases
                // navigation still happens below.
                if (fromSource.equalsIgnoreCase("from_mine_inviation")) {
                    Object userId = v.getTag(R.id.user_id);
                    if(userId != null) {
                        StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "view_post", "post://" + itemList.get(position).getPostId(), "user://" + userId);
                    }

                } else {
                    // The post id is read from itemList at click time using the tagged position,
                    // not from the postInfo field.
                    StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "view_post", "post://" + itemList.get(position).getPostId(), "group://" + groupId);

                }

                // Passes 0 as fromWhere and forwards the tagged status.
                gotoPostDetail(position, 0, status);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.iv_check = convertView.findViewById(R.id.iv_check);
        holder.tvTopicName = (TextView) convertView.findViewById(R.id.tv_topic_name);
        holder.tvGroupName = (TextView) convertView.findViewById(R.id.tv_group_name);
        holder.tvHotContent = (TextView) convertView.findViewById(R.id.tv_hot_content);
        holder.tvHotDetail = (TextView) convertView.findViewById(R.id.tv_hot_detail);
        holder.line = convertView.findViewById(R.id.line);
        if (hasImage) {
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
        }

        holder.ivHeadPortrait = (CircleImageView) convertView.findViewById(R.id.iv_head_portrait);
        holder.tvNickname = (TextView) convertView.findViewById(R.id.tv_nickname);
        holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
        holder.tvViewCount = (TextView) convertView.findViewById(R.id.tv_view_count);
        holder.tvCommentCount = (TextView) convertView.findViewById(R.id.tv_comment_count);

        //指定drawable的大小
        setCompoundDrawables(holder.tvViewCount, 15, 9);
        setCompoundDrawables(holder.tvCommentCount, 13, 11);
        holder.tvGroupName.setOnClickListener(new View.OnClickListener() {
            // Created once per inflated row and reused. Each click overwrites the "id" extra
            // first, so a recycled row opens the group it currently shows.
            public Intent intent = new Intent(context, GroupPostActivity.class);

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no group tag nothing is logged or opened, but the Sensors click tracking
                // below still runs.
                Object obj = v.getTag(R.id.group_id);
                if(obj != null) {
                    long id = (long) obj;
                    if (fromSource.equalsIgnoreCase("from_mine_inviation")) {
                        Object userId = v.getTag(R.id.user_id);
                        if (userId != null) {
                            StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "view_group", "group://" + id, "user://" + userId);
                        }
                    } else {
                        StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "view_group", "group://" + id, "homepage_groupnews");
                    }
                    intent.putExtra("id", (long) v.getTag(R.id.group_id));
                    // Request code 0 returns any result to the hosting Activity's
                    // onActivityResult.
                    context.startActivityForResult(intent, 0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.tvTopicName.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Object obj = v.getTag(R.id.topic_id);
                // Unboxed before the topic null check, so the group id tag must exist even on rows
                // whose topic is hidden; setData writes it on every bind.
                long groupId = (long) v.getTag(R.id.group_id);
                if(obj != null) {
                    long id = (long) obj;
                    if (fromSource.equalsIgnoreCase("from_mine_inviation")) {
                        Object userId = v.getTag(R.id.user_id);
                        if (userId != null) {
                            StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "view_topic", "topic://" + id, "user://" + userId);
                        }
                    } else {
                        StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "view_topic", "topic://" + id, "group://" + groupId);
                    }
                    TopicDetailActivity.invoke(context, id);

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The avatar and the nickname share myZOE and read the same four tags, which setData
        // writes to both views with the same values.
        holder.ivHeadPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                myZOE(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.tvNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                myZOE(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;

    }

    /**
     * Logs a view_user event that pairs the user with the group, then opens that user's profile by
     * id and name. The user id comes from getAuthorId, so it can be set even when the author
     * object was null and the name tag is null.
     */
    private void myZOE(View v) {
        Object userId = v.getTag(R.id.user_id);
        Object name = v.getTag(R.id.user_name);
        Object groupId = v.getTag(R.id.group_id);
        // The group id tag is cast to a primitive long here, so a null tag throws before the
        // profile opens.
        StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "view_user", "user://" + userId, "group://" + (long) groupId);
        LinkRouter.openUserProfileNamed(context, (Long) userId, (String) name);
    }

    /**
     * Every text, visibility and tag has to be reset here, because holders are recycled and any
     * field left untouched would keep the previous row's value.
     */
    private void setData(ContentHolder holder, int position, int type) {
        // ll is hidden on every bind, whatever the post contains.
        holder.ll.setVisibility(View.GONE);

        postInfo = itemList.get(position);

        if (postInfo.getAuthor() != null) {
            ImageLoader.getInstance().displayImage(postInfo.getAuthor().getAvatar(), holder.ivHeadPortrait, new ImageLoadListener());
        }

        holder.tvGroupName.setText(postInfo.getGroupName());
        // A topic that is absent, or whose status equals 2, is hidden; otherwise it is shown as
        // "#" plus its name.
        if(postInfo.getTopicInfo() != null && postInfo.getTopicInfo().getStatus()!=2){
            holder.tvTopicName.setText("#" + postInfo.getTopicInfo().getName());
            holder.tvTopicName.setVisibility(View.VISIBLE);
        }else {
            holder.tvTopicName.setVisibility(View.GONE);
        }
        // The title is parsed as HTML, so markup in it is rendered as styled text rather than
        // shown literally.
        holder.tvHotContent.setText(Html.fromHtml(postInfo.getTitle()));

        holder.tvNickname.setText((postInfo.getAuthor() != null ? postInfo.getAuthor().getName() : ""));

        holder.tvTime.setText(ClipboardHelper.formatTimeAgo(postInfo.getCreateTime()));

        holder.tvViewCount.setText(String.valueOf(postInfo.getViewCount()));

        holder.tvCommentCount.setText(String.valueOf(postInfo.getCommentCount()));

        // Only the first URL of the pipe-separated icons string is loaded; for example
        // "a.jpg|b.jpg" shows a.jpg. The pipe is escaped because split takes a regular expression.
        if (type == CONTENT_HAS_IMAGE) {
            if (!TextUtils.isEmpty(postInfo.getIcons())) {
                String urls = postInfo.getIcons();
                String a[] = urls.split("\\|");
                ImageLoader.getInstance().displayImage(a[0], holder.ivImage, options, new ImageLoadListener());
            }
        }

        UserInfoExt author = postInfo.getAuthor();
        // The author may be null. Its tags are then set to null, so no previous row's values remain.
        Long authorUserId = author != null ? author.getUserId() : null;
        String authorName = author != null ? author.getName() : null;
        // These tags are the only data the listeners from initHolder see. The group and topic
        // views take the user id from the author object, while the avatar and nickname take it
        // from getAuthorId.
        holder.tvGroupName.setTag(R.id.group_id, postInfo.getGroupId());
        holder.tvGroupName.setTag(R.id.user_id, authorUserId);
        holder.tvTopicName.setTag(R.id.topic_id, postInfo.getTopicId());
        holder.tvTopicName.setTag(R.id.group_id, postInfo.getGroupId());
        holder.tvTopicName.setTag(R.id.user_id, authorUserId);
        holder.ivHeadPortrait.setTag(R.id.user_id, postInfo.getAuthorId());
        holder.ivHeadPortrait.setTag(R.id.user_name, authorName);
        holder.ivHeadPortrait.setTag(R.id.group_id, postInfo.getGroupId());
        holder.ivHeadPortrait.setTag(R.id.topic_id, postInfo.getTopicId());
        holder.tvNickname.setTag(R.id.user_id, postInfo.getAuthorId());
        holder.tvNickname.setTag(R.id.user_name, authorName);
        holder.tvNickname.setTag(R.id.group_id, postInfo.getGroupId());
        holder.tvNickname.setTag(R.id.topic_id, postInfo.getTopicId());

        // The row click uses this position to look up itemList again when it fires, so it reads
        // whatever list is current at that index.
        holder.rl.setTag(R.id.position, position);
        holder.rl.setTag(R.id.group_id, postInfo.getGroupId());
        holder.rl.setTag(R.id.status, postInfo.getStatus());
        holder.rl.setTag(R.id.topic_id, postInfo.getTopicId());
        holder.rl.setTag(R.id.user_id, authorUserId);
    }

    @Override
    public int getViewTypeCount() {
        // Two types make the ListView recycle a view only among rows with the same layout, so an
        // image row never receives a view inflated without iv_image. getItemViewType must return
        // only 0 or 1.
        return CONTENT_TYPE_COUNT;
    }

    @Override
    public int getCount() {
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public Object getItem(int paramInt) {
        return itemList.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        // The id is the position itself, so it does not follow a post when the list changes.
        return paramInt;
    }

    @Override
    public List<PostInfoExt> getItemList() {
        return itemList;
    }

    @Override
    public int getItemViewType(int position) {

        // This matches the TextUtils.isEmpty test in setData, so a row given the image layout
        // always has at least one URL to load.
        return (itemList.get(position).getIcons() != null && !itemList.get(position).getIcons().isEmpty()) ? CONTENT_HAS_IMAGE
                : CONTENT_NO_IMAGE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentHolder holder = null;
        int type = getItemViewType(position);
        // A recycled view carries its holder in the view's plain tag, which is separate from the
        // keyed tags setData writes to the child views.
        if (convertView == null) {
            holder = new ContentHolder();
            switch (type) {
                case CONTENT_NO_IMAGE:
                    convertView = initHolder(holder, CONTENT_NO_IMAGE);
                    break;
                case CONTENT_HAS_IMAGE:
                    convertView = initHolder(holder, CONTENT_HAS_IMAGE);
                    break;
            }

            convertView.setTag(holder);
        } else {
            holder = (ContentHolder) convertView.getTag();
        }

        // Any exception thrown while binding is printed and swallowed, so the row is still
        // returned, bound only up to the failing step.
        try {
            setData(holder, position, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * 详情
     */
    public void gotoPostDetail(int position, int fromWhere, int status) {
        // A negative position returns quietly; a position beyond the list end throws from getItem.
        if (position < 0) {
            return;
        }
        PostInfoExt item = (PostInfoExt) getItem(position);
        LinkRouter.handleLink(context, String.format("post://%d?type=%d", item.getPostId(), item.getType()), fromSource);
    }

    /**
     * Converts the dp sizes to pixels and sets them as bounds on the left drawable only. The other
     * three drawables are passed back as they are, so the view's layout must define a left
     * drawable at index 0.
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

    @Override
    public void setItemList(List<PostInfoExt> itemList) {
        // notifyDataSetChanged makes the list call getCount and getView again for the new list.
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    public void setSource(String source) {
        // This takes effect on the next click, because the listeners read fromSource when they
        // fire rather than when they are created.
        this.fromSource = source;
    }

    /**
     * ivImage stays null in holders created for the no-image layout.
     */
    public static class ContentHolder {
        public View ll;
        public View rl;
        public View iv_check;

        public TextView tvTopicName;
        public TextView tvGroupName;
        public TextView tvHotContent;
        public TextView tvHotDetail;
        public View line;

        public ImageView ivImage;

        public CircleImageView ivHeadPortrait;
        public TextView tvNickname;
        public TextView tvTime;
        public TextView tvViewCount;
        public TextView tvCommentCount;
    }
}
