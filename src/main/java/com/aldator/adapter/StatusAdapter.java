/*
 * Feeds an adapter view with activity rows, each a HashMap whose "action" code picks one of four
 * layouts: a post without an image, a post with an image, a joined group, or a followed user.
 * getView asks getItemViewType for the row's layout, and that call also records the action in the
 * type field. On first use it builds and wires a StatusViewHolder through initHolder and
 * initListener. setData then copies the map values into the views and stores ids, urls and the row
 * position as view tags. Click listeners read only those tags, so one set of listeners serves
 * whichever row a recycled view shows. Follow and join buttons call the network APIs and, on
 * success, flip the row's flag through changeDataByPosition, which redraws the list.
 */
package com.aldator.adapter;
import app.support.ImageLoadListener;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.content.Context;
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
import com.aldator.client.PostDetailActivity;
import com.aldator.client.R;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PromptManager;
import com.aldator.view.AttentionTextView;
import com.aldator.view.CircleImageView;

import de.greenrobot.event.EventBus;

import app.model.EventRecord;
import app.network.TypedCallback;
import app.api.GroupApi;
import app.api.UserApi;
import app.util2.ClipboardHelper;
import app.util2.LinkRouter;

import java.util.HashMap;
import java.util.List;

public class StatusAdapter extends MyBaseAdapter {

    private Context context;
    /**
     * Rows keyed by server field names. The list and its maps are held by reference, so
     * changeDataByPosition writes isJoined and isFollowed straight into the caller's maps.
     */
    private List<HashMap<String, Object>> itemData;
    private LayoutInflater inflater;
    /**
     * Action code of the row last passed to getItemViewType. setData reads it to choose the
     * collect or publish label, which works because getView calls getItemViewType for the same
     * position just before binding.
     */
    private int type;
    /**
     * Only switches the analytics target in statisPost from the my_timeline names to the
     * my_broadcast names.
     */
    private boolean isMine;
    /**
     * Static, so every new adapter overwrites these labels from its own Context's resources in the
     * constructor.
     */
    public static String TYPE_0;
    public static String TYPE_1;
    public static String TYPE_2;
    public static String TYPE_3;
    public static String TEXT_FOLLOWED;
    public static String TEXT_FOLLOW;

    /**
     * Values of the "action" entry. getItemViewType maps them to view types 0 to 3, and initHolder
     * reuses them to choose a layout.
     */
    public static final int TYPE_COLLECT_POST = 20001;
    public static final int TYPE_PUBLISH_POST = 20002;
    public static final int TYPE_GROUP = 20004;
    public static final int TYPE_FOLLOW = 30003;
    /**
     * Row map most recently bound by setData; it is replaced on every getView call.
     */
    public HashMap<String, Object> map;
    /**
     * Value stored under "userId" in shared preferences, read once at construction. onAction
     * compares it with the target id to refuse a self-follow.
     */
    public long userId;

    public static final String TYPE = "action";

    public StatusAdapter(Context context, List<HashMap<String, Object>> itemData) {
        this(context, itemData, false);
    }

    /**
     * isMine only changes the analytics target names; the two-argument constructor passes false.
     */
    public StatusAdapter(Context context, List<HashMap<String, Object>> itemData, boolean isMine) {
        this.context = context;
        this.itemData = itemData;
        this.inflater = LayoutInflater.from(context);
        this.isMine = isMine;
        TYPE_0 = context.getString(R.string.text_collect_post);
        TYPE_1 = context.getString(R.string.text_publish_post);
        TYPE_2 = context.getString(R.string.text_join_group);
        TYPE_3 = context.getString(R.string.text_follow_user);
        TEXT_FOLLOWED = context.getString(R.string.text_followed);
        TEXT_FOLLOW = context.getString(R.string.text_follow);
        type = 0;
        userId = AldatorApplication.getSharedPreferencesLong("userId");
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the adapter view asks for no positions.
        return itemData == null ? 0 : itemData.size();
    }

    @Override
    public Object getItem(int position) {
        return itemData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the live list, not a copy, so callers edit the same maps the adapter draws from.
     */
    public List<HashMap<String, Object>> getItemData() {
        return itemData;
    }

    @Override
    public List getItemList() {
        // Always null; rows are exposed through getItemData instead.
        return null;
    }


    @Override
    public int getItemViewType(int position) {
        // The action entry must be an Integer: a missing key or a value of another boxed type
        // makes this cast throw. The value is also stored in the type field as a side effect.
        type = (int) itemData.get(position).get(TYPE);

        // Posts with a non-empty postIcons get view type 1. Posts without one, and any
        // unrecognised action code, fall through to 0. For example, action 20001 with no icon
        // gives 0, and action 20002 with an icon url gives 1.
        if (type == TYPE_COLLECT_POST || type == TYPE_PUBLISH_POST) {
            String postIcon = (String) itemData.get(position).get("postIcons");
            if (!TextUtils.isEmpty(postIcon)) return 1;
        } else if (type == TYPE_GROUP) {
            return 2;
        } else if (type == TYPE_FOLLOW) {
            return 3;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the four values getItemViewType returns, so a recycled view is only reused for a
        // row with the same layout.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // This call also refreshes the type field that setData uses for the post label.
        int type = getItemViewType(position);
        StatusViewHolder holder;
        if (convertView == null) {
            holder = new StatusViewHolder();
            // View type 0 inflates the image-less post layout and view type 1 the layout with an
            // image, whatever the row's real action. The action only decides the label later, in
            // setData.
            switch (type) {
                case 0:
                    convertView = initHolder(holder, TYPE_COLLECT_POST);
                    break;
                case 1:
                    convertView = initHolder(holder, TYPE_PUBLISH_POST);
                    break;
                case 2:
                    convertView = initHolder(holder, TYPE_GROUP);
                    break;
                case 3:
                    convertView = initHolder(holder, TYPE_FOLLOW);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (StatusViewHolder) convertView.getTag();
        }

        // Any binding failure, such as a missing key or a value of the wrong type, is printed. The
        // view is still returned with whatever was set before the failure.
        try {
            setData(holder, position, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    private void setData(StatusViewHolder holder, int position, int type) {
        map = itemData.get(position);
        ImageLoader.getInstance().displayImage((String) map.get("userAvatar"), holder.ivHeadPortrait, new ImageLoadListener());
        holder.tvNickname.setText((String) map.get("userName"));
        // createTime is read through toString and Double, so both numeric and string values are
        // accepted. An exponent form such as 1.7E12 becomes 1700000000000 before formatting.
        holder.tvTime.setText(ClipboardHelper.formatTimeAgo(Double.valueOf(map.get("createTime").toString()).longValue()));

        switch (type) {
            case 0://无图帖子
                // this.type still holds this row's action, so 20001 shows the collect label and
                // every other post action shows the publish label.
                holder.tvTypeName.setText(this.type == TYPE_COLLECT_POST ? TYPE_0 : TYPE_1);
                holder.tvTitle.setText(Html.fromHtml((String) map.get("postTitle")));
                holder.tvContent.setText(Html.fromHtml((String) map.get("postDescription")));
                // dispatchActivity reads this flag to pick the collect or post analytics name.
                holder.llPost.setTag(R.id.isCollected, this.type == TYPE_COLLECT_POST);
                break;
            case 1://有图帖子
                holder.tvTypeName.setText(this.type == TYPE_COLLECT_POST ? TYPE_0 : TYPE_1);
                String postIcon = (String) map.get("postIcons");
                if (postIcon != null) {
                    ImageLoader.getInstance().displayImage(postIcon, holder.ivImage, new ImageLoadListener());
                }
                holder.tvTitle.setText(Html.fromHtml((String) map.get("postTitle")));
                holder.tvContent.setText(Html.fromHtml((String) map.get("postDescription")));
                holder.llPost.setTag(R.id.isCollected, this.type == TYPE_COLLECT_POST);
                break;
            case 2://小组
                holder.tvTypeName.setText(TYPE_2);
                String groupIcon = (String) map.get("groupIcons");
                if (groupIcon != null) {
                    ImageLoader.getInstance().displayImage(groupIcon, holder.ivGroupIcon, new ImageLoadListener());
                }
                holder.tvGroupName.setText((String) map.get("groupName"));
                holder.tvGroupMembers.setText(String.valueOf(map.get("totalMembers")));
                // isJoined must be present as a Boolean. Unboxing a missing value throws, and the
                // catch in getView handles it.
                boolean isJoned = (boolean) map.get("isJoined");
                // A joined group shows the selected state and cannot be tapped again.
                // changeDataByPosition sets the flag after a successful join.
                holder.tvJoinGroup.setSelected(isJoned);
                holder.tvJoinGroup.setClickable(!isJoned);
                // onAction reads these three tags to know which group to join and which row to
                // update.
                holder.tvJoinGroup.setTag(R.id.group_id, map.get("groupId"));
                holder.tvJoinGroup.setTag(R.id.position, position);
                holder.tvJoinGroup.setTag(R.id.item_type, type);
                break;
            case 3://用户
                holder.tvTypeName.setText(TYPE_3);
                String followingAvatar = (String) map.get("followingAvatar");
                if (followingAvatar != null) {
                    ImageLoader.getInstance().displayImage(followingAvatar, holder.ivFollowingAvatar, new ImageLoadListener());
                }
                holder.tvFollowingName.setText((String) map.get("followingName"));
                String goalList = (String) map.get("followingGoal");
                // An empty or missing goal shows a fixed default sentence instead of a blank line.
                if (TextUtils.isEmpty(goalList)) goalList = "加入小她，离财务自由更近了";
                holder.tvGoal.setText(goalList);
                boolean isFollowing = (boolean) map.get("isFollowed");
                // Same rule as the group button: once the user is followed, the button is selected
                // and not clickable.
                holder.tvFollow.setSelected(isFollowing);
                holder.tvFollow.setClickable(!isFollowing);
                holder.tvFollow.setTag(R.id.user_id, map.get("followingId"));
                holder.tvFollow.setTag(R.id.position, position);
                holder.tvFollow.setTag(R.id.item_type, type);
                break;
        }
        // The header avatar opens the row author's userUrl, while llUser opens the followed user's
        // followingUrl; both go through dispatchUserPage.
        holder.ivHeadPortrait.setTag(R.id.user_url, map.get("userUrl"));
        // Only some layouts contain these containers, so the null checks skip tags the current
        // layout has no view for.
        if (holder.llPost != null)
            holder.llPost.setTag(R.id.post_id, map.get("postId"));
        if (holder.llUser != null) {
            holder.llUser.setTag(R.id.user_id, map.get("followingId"));
            holder.llUser.setTag(R.id.user_url, map.get("followingUrl"));
            holder.llUser.setTag(R.id.position, position);
        }
        if (holder.llGroup != null) {
            holder.llGroup.setTag(R.id.group_id, map.get("groupId"));
            holder.llGroup.setTag(R.id.position, position);
        }
    }

    /**
     * Each layout fills only the fields it contains and the rest stay null, which is why setData
     * and initListener check them before use.
     */
    public static class StatusViewHolder {
        public CircleImageView ivHeadPortrait;
        public ImageView ivImage;
        public TextView tvNickname;
        public TextView tvTypeName;
        public TextView tvTime;
        public TextView tvTitle;
        public TextView tvContent;
        public AttentionTextView tvJoinGroup;
        public AttentionTextView tvFollow;
        public TextView tvFollowingName;
        public TextView tvGoal;
        public CircleImageView ivFollowingAvatar;
        public CircleImageView ivGroupIcon;
        public TextView tvGroupName;
        public TextView tvGroupMembers;
        public View llPost;
        public View llGroup;
        public View llUser;
    }

    /**
     * Inflates the layout without a parent, then fills the header views shared by all four layouts
     * plus the ones specific to that layout.
     */
    private View initHolder(StatusViewHolder holder, int type) {
        View convertView = null;
        switch (type) {
            case TYPE_COLLECT_POST:
                convertView = inflater.inflate(R.layout.status_post_type_1, null);
                holder.ivHeadPortrait = (CircleImageView) convertView.findViewById(R.id.iv_head_portrait);
                holder.tvNickname = (TextView) convertView.findViewById(R.id.tv_nickname);
                holder.tvTypeName = (TextView) convertView.findViewById(R.id.tv_type_name);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
                holder.llPost = convertView.findViewById(R.id.ll_post);
                break;
            case TYPE_PUBLISH_POST:
                convertView = inflater.inflate(R.layout.status_post_type_2, null);
                holder.ivHeadPortrait = (CircleImageView) convertView.findViewById(R.id.iv_head_portrait);
                holder.tvNickname = (TextView) convertView.findViewById(R.id.tv_nickname);
                holder.tvTypeName = (TextView) convertView.findViewById(R.id.tv_type_name);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
                holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
                holder.llPost = convertView.findViewById(R.id.ll_post);
                break;
            case TYPE_GROUP:
                convertView = inflater.inflate(R.layout.status_group_type, null);
                holder.ivHeadPortrait = (CircleImageView) convertView.findViewById(R.id.iv_head_portrait);
                holder.tvNickname = (TextView) convertView.findViewById(R.id.tv_nickname);
                holder.tvTypeName = (TextView) convertView.findViewById(R.id.tv_type_name);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                holder.llGroup = convertView.findViewById(R.id.ll_group);
                holder.ivGroupIcon = (CircleImageView) convertView.findViewById(R.id.iv_head_portrait_inside_group);
                holder.tvGroupName = (TextView) convertView.findViewById(R.id.tv_groupName);
                holder.tvGroupMembers = (TextView) convertView.findViewById(R.id.tv_groupMembers);
                holder.tvJoinGroup = (AttentionTextView) convertView.findViewById(R.id.iv_action);
                break;
            case TYPE_FOLLOW:
                convertView = inflater.inflate(R.layout.status_user_type, null);
                holder.ivHeadPortrait = (CircleImageView) convertView.findViewById(R.id.iv_head_portrait);
                holder.tvNickname = (TextView) convertView.findViewById(R.id.tv_nickname);
                holder.tvTypeName = (TextView) convertView.findViewById(R.id.tv_type_name);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                holder.llUser = convertView.findViewById(R.id.ll_user);
                holder.ivFollowingAvatar = (CircleImageView) convertView.findViewById(R.id.iv_head_portrait_inside);
                holder.tvFollowingName = (TextView) convertView.findViewById(R.id.tv_followingName);
                holder.tvGoal = (TextView) convertView.findViewById(R.id.tv_goal);
                holder.tvFollow = (AttentionTextView) convertView.findViewById(R.id.tv_action);
                break;
        }

        // Listeners are attached once per inflated view and take everything from tags, so they
        // stay correct after the view is recycled for another row.
        initListener(holder);

        return convertView;
    }

    private void initListener(StatusViewHolder holder) {
        holder.ivHeadPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Sets the status_adapter preference flag before routing to the author's page.
                AldatorApplication.setSharedPreferences("status_adapter", true);
                dispatchUserPage(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (holder.llPost != null)
            holder.llPost.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dispatchActivity(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        if (holder.llUser != null)
            holder.llUser.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Records the row in the static currentPosition, then parses the id. The id
                    // must be a numeric String or an Integer; any other boxed type fails the cast.
                    currentPosition = (int) v.getTag(R.id.position);
                    Object tag = v.getTag(R.id.user_id);
                    long userId = tag instanceof String ? Long.parseLong((String) tag) : (int) tag;
                    statisUser(userId);
                    dispatchUserPage(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        if (holder.llGroup != null)
            holder.llGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Same id rule as the user block, then opens the group's post list.
                    currentPosition = (int) v.getTag(R.id.position);
                    Object tag = v.getTag(R.id.group_id);
                    long groupId = tag instanceof String ? Long.parseLong((String) tag) : (int) tag;
                    statisGroup(groupId);
                    GroupPostActivity.invoke(context, groupId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        if (holder.tvFollow != null)
            holder.tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    onAction(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        if (holder.tvJoinGroup != null)
            holder.tvJoinGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    onAction(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
    }

    private void onAction(final View v) {
        // Only item types 2 (join group) and 3 (follow user) do anything. The position is captured
        // so the success callback updates the row that was tapped, even if this view has since
        // been rebound.
        int type = (int) v.getTag(R.id.item_type);
        final int position = (int) v.getTag(R.id.position);
        if (type == 2) {
            Object tag = v.getTag(R.id.group_id);
            final long groupId = tag instanceof String ? Long.parseLong((String) tag) : (int) tag;
            GroupApi.joinGroup(groupId, new TypedCallback<GroupInfo>() {
                @Override
                public void onSuccess(int requestCode, GroupInfo data) {
                    // Only a non-null result marks the row joined. Failures and null data leave
                    // the row unchanged and the button clickable.
                    if (data != null) {
                        changeDataByPosition(currentPosition = position, 2, true);
                        EventBus.getDefault().post(new EventRecord(EventType.joinGroup_success, groupId));
                    }
                }

                @Override
                public void onFailure(int requestCode, ErrorInfo error) {
                }

                @Override
                public void onFinish() {
                }
            });
        } else if (type == 3) {
            Object tag = v.getTag(R.id.user_id);
            long followingId = tag instanceof String ? Long.parseLong((String) tag) : (int) tag;
            // A self-follow is refused locally with a toast, before any request is sent.
            if (userId == followingId) {
                PromptManager.showAppToast(context, "不能关注自己哦");
                return;
            }
            UserApi.followUser(followingId, new TypedCallback<UserBean>() {
                @Override
                public void onSuccess(int requestCode, UserBean data) {
                    if (data != null) {
                        changeDataByPosition(currentPosition = position, 3, true);
                        // Posts the event type constant itself, while the join branch posts an
                        // EventRecord carrying the group id.
                        EventBus.getDefault().post(EventType.concern_cuccess);
                        StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "follow_user", "user://" + data.getUserId(), "my_timeline_user");
                    }
                }

                @Override
                public void onFailure(int requestCode, ErrorInfo error) {
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    private void dispatchUserPage(View view) {
        // The url tag comes from userUrl or followingUrl in setData; an empty or missing value
        // does nothing.
        String json = (String) view.getTag(R.id.user_url);
        if (!TextUtils.isEmpty(json)) {
            LinkRouter.openUri(json, context);
        }
    }

    private void statisPost(boolean isCollected, long id) {
        // isMine picks the broadcast or timeline prefix and isCollected picks the suffix. For
        // example, isMine false with a collected post gives my_timeline_collect.
        String actionWithTarget = this.isMine ?
                isCollected ? "my_broadcast_collect" : "my_broadcast_post" :
                isCollected ? "my_timeline_collect" : "my_timeline_post";
        StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "view_post", "post://" + id, actionWithTarget);
    }

    private void statisUser(long userId) {
        StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "view_user", "user://" + userId, "my_broadcast_user");
    }

    private void statisGroup(long groupId) {
        StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "view_group", "group://" + groupId, "my_broadcast_group");
    }

    private void dispatchActivity(View view) {
        try {
            Object tag = view.getTag(R.id.post_id);
            // Only a non-numeric String id is caught here: it is printed and nothing opens. An
            // Integer tag is used directly.
            long postId = tag instanceof String ? Long.parseLong((String) tag) : (int) tag;
            boolean collect = (boolean) view.getTag(R.id.isCollected);
            statisPost(collect, postId);
            PostDetailActivity.invoke(context, postId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it is shared by every adapter instance. The user, group and action handlers set
     * it to the row last acted on.
     */
    public static int currentPosition;

    /**
     * Walks the list to the given index and sets isJoined (type 2) or isFollowed (type 3) to
     * anotherState. An out-of-range index or another type changes nothing, but the list is redrawn
     * in every case so setData reapplies the flags.
     */
    public void changeDataByPosition(int position, int type, boolean anotherState) {
        int i = 0;
        if (type == 2) { // Group Item
            for (HashMap<String, Object> map : itemData) {
                if (i++ == position) {
                    map.put("isJoined", anotherState);
                    break;
                }
            }
        } else if (type == 3) { // User Item
            for (HashMap<String, Object> map : itemData) {
                if (i++ == position) {
                    map.put("isFollowed", anotherState);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void setItemList(List list) {
    }

    /**
     * Replaces the list reference without redrawing; call notifyDataSetChanged afterwards.
     */
    public void setItemData(List<HashMap<String, Object>> datas) {
        this.itemData = datas;
    }
}
