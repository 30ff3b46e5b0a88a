/*
 * Builds a feed of activity from followed users and groups as four row kinds: a post with an
 * image, a post without one, a topic, and a row of recommended users. getItemViewType maps each
 * item's action code to a row kind, onCreateViewHolder_ inflates the matching layout, and setData
 * fills it. Post and topic rows share one holder class and one header format of action label plus
 * relative time. The recommend row holds a horizontal list driven by one userAdapter that lives
 * across binds. Name taps go through nameTogoTo, which prefers the user's URL over the profile id.
 */
package com.aldator.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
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
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.domain.network.Attentions;
import com.aldator.domain.network.PostStatus;
import com.aldator.view.HorizontalRecyclerView;

import app.util2.ClipboardHelper;
import app.util2.ImageSpanUtil;
import app.util2.LinkRouter;

import java.util.List;

public class HomeAttentionAdapter2 extends BaseExAdapter<HomeAttentionAdapter2.AttentionHolder, Attentions> {

    /**
     * Action codes read from Attentions.getAction(). They decide the row kind in getItemViewType,
     * the avatar source and the label in formatStr.
     */
    public static final int FOLLOWS_GROUP = 20000;
    public static final int FOLLOWS_USER_COLLECT = 20001;
    public static final int FOLLOWS_USER_POST = 20002;
    public static final int FOLLOWS_GROUP_TOPIC = 20100;
    public static final int FOLLOWS_USER_TOPIC = 20006;
    public static final int FOLLOWS_USER_TOPIC_POST = 20007;
    public static final int FOLLOWS_GROUP_TOPIC_POST = 20101;
    public static final int FOLLOWS_USER_RECOMMEND = 50000;

    /**
     * The header is the action label from formatStr, then " · ", then the relative creation time.
     */
    public static final String NICK_NAME_AND_TIME = "%s · %s";

    /**
     * Row kinds returned by getItemViewType and received by onCreateViewHolder_ and the holder
     * constructor.
     */
    public static final int USER_POST_NO_IMG = 1;
    public static final int USER_POST_HAS_IMG = 2;
    public static final int USER_RECOMMEND = 3;
    public static final int USER_TOPIC = 4;
    public String str;
    public Activity context;
    /**
     * Null until the first recommend row is bound. After that it is reused for every recommend
     * row.
     */
    private AttenttionUserAdapter userAdapter;

    public HomeAttentionAdapter2(Context context, List<Attentions> entities) {
        super(entities);

        this.context = (Activity) context;
    }

    /**
     * FOLLOWS_USER_RECOMMEND maps to USER_RECOMMEND, and both topic actions map to USER_TOPIC.
     * Every other action is a post row, and an empty post icon picks USER_POST_NO_IMG. That path
     * reads getStatus(), so those items need a non-null status or this throws
     * NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        Attentions data = getItemData().get(position);

        switch (data.getAction()) {
            case FOLLOWS_USER_RECOMMEND:
                return USER_RECOMMEND;
            case FOLLOWS_USER_TOPIC:
            case FOLLOWS_GROUP_TOPIC:
                return USER_TOPIC;
            default:
                if (TextUtils.isEmpty(data.getStatus().getPostIcons())) {
                    return USER_POST_NO_IMG;
                }
                return USER_POST_HAS_IMG;
        }

    }


    @Override
    public AttentionHolder onCreateViewHolder_(ViewGroup parent, int viewType) {

        // getItemViewType returns only the four handled kinds, so convertView is always set.
        // hasImage is true only for USER_POST_HAS_IMG, and only that holder looks up the post
        // image view.
        View convertView = null;
        boolean hasImage = true;
        switch (viewType) {
            case USER_POST_NO_IMG:
                convertView = View.inflate(context, R.layout.item_attention_post_noimage, null);
                hasImage = false;
                break;
            case USER_POST_HAS_IMG:
                convertView = View.inflate(context, R.layout.item_attention_post, null);
                break;
            case USER_TOPIC:
                convertView = View.inflate(context, R.layout.item_attention_topic, null);
                hasImage = false;
                break;
            case USER_RECOMMEND:
                convertView = View.inflate(context, R.layout.layout_attention_followuser, null);
                hasImage = false;
                break;
        }

        AttentionHolder holder = new AttentionHolder(convertView, viewType, hasImage);

        return holder;
    }


    @Override
    public void onBindViewHolder_(final AttentionHolder holder, final int position) {
        // Any exception while binding is printed and dropped. The row then keeps whatever it
        // showed before, possibly only partly updated.
        try {
            int type = getItemViewType(position);
            setData(holder, position, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills one row by its kind. Recommend rows only refresh the user list. Topic rows show topic
     * name, post count and participant count. Post rows show the image, group, title, description
     * and view and comment counts. Every click listener is set again on each bind so that it holds
     * this position's status.
     */
    private void setData(final AttentionHolder holder, final int position, int type) {

        final Attentions attentions = getItemData().get(position);
        if (type == USER_RECOMMEND) {
            // One userAdapter serves the recommend row. It is built and attached on the first
            // bind, and later binds hand it the new user list and attach it to the holder if needed.
            if (userAdapter == null) {
                userAdapter = new AttenttionUserAdapter(context, attentions.getUsers());
                holder.user_listView.setAdapter(userAdapter);

            } else {
                // The shared adapter gets the new users. It is reattached only when this holder's
                // list was given another adapter, which avoids resetting its layout on each bind.
                userAdapter.notifyDataSetChanged(attentions.getUsers());
                if (holder.user_listView.getAdapter() != userAdapter) {
                    holder.user_listView.setAdapter(userAdapter);
                }
            }

        } else {

            if (type == USER_TOPIC) {
                final PostStatus status = attentions.getStatus();

                String formateStr = formatStr(attentions);
                String time = ClipboardHelper.formatTimeAgo(status.getCreateTime());
                String str = String.format(NICK_NAME_AND_TIME, formateStr, time);
                holder.tv_name_desc.setText(str);
                holder.tv_hotchoice_nickname.setText(attentions.getStatus().getUserName());
                holder.iv_star.setVisibility(status.isUserIsStar() ? View.VISIBLE : View.GONE);
                // 头像
                if (attentions.getAction() == FOLLOWS_GROUP_TOPIC) {
                    if (!TextUtils.isEmpty(status.getIcons()) && null != holder.iv_head_portrait) {
                        ImageLoader.getInstance().displayImage(status.getIcons(), holder.iv_head_portrait, options, aniDisp);
                    }
                } else {
                    if (!TextUtils.isEmpty(status.getUserAvatar()) && null != holder.iv_head_portrait) {
                        ImageLoader.getInstance().displayImage(status.getUserAvatar(), holder.iv_head_portrait, options, aniDisp);
                    }
                }
                // The topic name is shown with the topic prefix icon placed into the text.
                SpannableString titleStr = ImageSpanUtil.buildInterleavedImageTextDefault(context, status.getTopicName(), R.drawable.topic_title_prefix_icon);
                holder.tv_hotchoice_title.setText(titleStr);
                // Post count and comment count are given Chinese unit suffixes here. Post rows
                // show their counts as bare numbers.
                holder.tv_view_count.setText(String.valueOf(status.getPostsCount()) + "篇帖子・");
                holder.tv_comment_count.setText(String.valueOf(status.getTopicCommentCount()) + "人参与");


                holder.convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A topic id of 0 opens nothing, but the click is still tracked.
                        if (status.getTopicId() != 0){
                            TopicDetailActivity.invoke(context, status.getTopicId());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                holder.ll_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        nameTogoTo(position,status);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                final PostStatus status = attentions.getStatus();
                if (type == USER_POST_HAS_IMG) {
                    // The image view exists only in holders built with hasImg, hence the null
                    // check as well as the type check.
                    if (!TextUtils.isEmpty(status.getPostIcons()) && null != holder.iv_hotchoice_image) {
                        ImageLoader.getInstance().displayImage(status.getPostIcons(), holder.iv_hotchoice_image, options, aniDisp);
                    }
                }
                String formateStr = formatStr(attentions);
                String time = ClipboardHelper.formatTimeAgo(status.getCreateTime());
                String str = String.format(NICK_NAME_AND_TIME, formateStr, time);
                holder.tv_name_desc.setText(str);
                holder.tv_group_name.setText(status.getGroupName());
                holder.tv_hotchoice_nickname.setText(attentions.getStatus().getUserName());
                holder.iv_star.setVisibility(status.isUserIsStar() ? View.VISIBLE : View.GONE);

                int action = attentions.getAction();
                //推荐小组 推荐小组帖子,使用小组头像.
                if (action == FOLLOWS_GROUP || action == FOLLOWS_GROUP_TOPIC_POST) {
                    if (!TextUtils.isEmpty(status.getIcons()) && null != holder.iv_head_portrait) {
                        ImageLoader.getInstance().displayImage(status.getIcons(), holder.iv_head_portrait, options, aniDisp);
                    }
                } else {
                    if (!TextUtils.isEmpty(status.getUserAvatar()) && null != holder.iv_head_portrait) {
                        ImageLoader.getInstance().displayImage(status.getUserAvatar(), holder.iv_head_portrait, options, aniDisp);
                    }
                }

                // When getPostType() is 2 the title comes from getTopicName(), otherwise from
                // getPostTitle(). Both title and description are linkified and then parsed as
                // HTML, so markup in them is rendered.
                if (status.getPostType() == 2) {

                    holder.tv_hotchoice_title.setText(Html.fromHtml(ClipboardHelper.linkifyHtml(status.getTopicName())));
                    holder.tv_hotchoice_description.setText(Html.fromHtml(ClipboardHelper.linkifyHtml(status.getPostDescription())));

                } else {

                    holder.tv_hotchoice_title.setText(Html.fromHtml(ClipboardHelper.linkifyHtml(status.getPostTitle())));
                    holder.tv_hotchoice_description.setText(Html.fromHtml(ClipboardHelper.linkifyHtml(status.getPostDescription())));
                }

                holder.tv_view_count.setText(String.valueOf(status.getViewCount()));
                holder.tv_comment_count.setText(String.valueOf(status.getCommentCount()));

                holder.convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {

                        if (status.getPostId() != 0) {
                            LinkRouter.openLink(context, String.format("post://%d?type=%d", status.getPostId(), status.getType()));
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                holder.ll_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        nameTogoTo(position,status);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                holder.tv_group_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        GroupPostActivity.invoke(context, status.getGroupId());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }
    /**
     * A non-empty user URL is opened as a URI. Otherwise a non-zero user id opens the profile, and
     * with neither the tap does nothing.
     */
    public void nameTogoTo(int position, PostStatus status) {
        if (!TextUtils.isEmpty(status.getUserUrl())) {
            LinkRouter.openUri(status.getUserUrl(),context);
        } else if (status.getUserId() != 0) {
            LinkRouter.openUserProfile(context, status.getUserId());
        }
    }

    /**
     * Maps the action to the header label. For example FOLLOWS_USER_COLLECT gives "收藏了帖子", and the
     * header reads that label, " · " and the time. Any unlisted action returns an empty string, so
     * the header starts with " · ".
     */
    private String formatStr(Attentions attentions) {

        switch (attentions.getAction()) {

            case FOLLOWS_USER_POST:
                return "发表了新帖";

            case FOLLOWS_USER_COLLECT:
                return "收藏了帖子";

            case FOLLOWS_GROUP:
                return "有了新贴";

            case FOLLOWS_GROUP_TOPIC_POST:
                return "有了新贴";
            case FOLLOWS_GROUP_TOPIC:
                return "有了新话题";
            case FOLLOWS_USER_TOPIC:
            case FOLLOWS_USER_TOPIC_POST:
                return "发表了新话题";

        }

        return "";

    }


    public class AttentionHolder extends RecyclerView.ViewHolder {
        public View convertView;
        public TextView tv_group_name, tv_comment_count, tv_view_count, tv_name_desc, tv_hotchoice_title, tv_hotchoice_description,
                tv_hotchoice_from, tv_hotchoice_nickname;

        public ImageView iv_head_portrait, iv_hotchoice_image;

        public HorizontalRecyclerView user_listView;
        public View ll_name;
        public View iv_star;


        /**
         * Recommend rows get only the horizontal user list with its layout manager, so their other
         * fields, convertView included, stay null. The layout manager uses the adapter's context,
         * which the adapter's constructor sets before any holder can be created.
         */
        public AttentionHolder(View itemView, int viewType, boolean hasImg) {
            super(itemView);
            if (viewType == USER_RECOMMEND) {
                user_listView = (HorizontalRecyclerView) itemView.findViewById(R.id.user_listView);
                FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL);
                user_listView.setLayoutManager(linearLayoutManager);
            } else {
                convertView = itemView;
                tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
                tv_group_name = (TextView) itemView.findViewById(R.id.tv_group_name);
                tv_view_count = (TextView) itemView.findViewById(R.id.tv_view_count);
                tv_name_desc = (TextView) itemView.findViewById(R.id.tv_name_desc);
                tv_hotchoice_title = (TextView) itemView.findViewById(R.id.tv_hotchoice_title);
                tv_hotchoice_description = (TextView) itemView.findViewById(R.id.tv_hotchoice_description);
                ll_name = itemView.findViewById(R.id.ll_name);
                if (hasImg) {
                    iv_hotchoice_image = (ImageView) itemView.findViewById(R.id.iv_hotchoice_image);
                }

                tv_hotchoice_nickname = (TextView) itemView.findViewById(R.id.tv_hotchoice_nickname);
                tv_hotchoice_from = (TextView) itemView.findViewById(R.id.tv_hotchoice_from);
                iv_star = itemView.findViewById(R.id.iv_star);
                iv_head_portrait = (ImageView) itemView.findViewById(R.id.iv_head_portrait);
            }

        }

    }

    /**
     * Returns null until a recommend row has been bound once.
     */
    public AttenttionUserAdapter getUserAdapter() {
        return userAdapter;
    }
}
