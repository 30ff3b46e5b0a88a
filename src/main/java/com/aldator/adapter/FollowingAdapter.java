/*
 * Shows a list of users with avatar, post and follower counts, a level badge and a follow toggle.
 * On construction it fetches the ids the logged-in user follows; the success callback stores them
 * in myFollowingList and posts message 1 to handler, which invalidates the list so setData rebinds
 * each row's button from those ids. Tapping the button flips its state at once and calls the
 * follow or unfollow API. A failure shows a toast and rebinds from the stored ids, and a success
 * refetches the ids and posts an EventBus event.
 */
package com.aldator.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.LoginActivity;
import com.aldator.client.R;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.UserApi;
import app.util2.AppLogger;

import java.util.List;
import app.core.analytics.Analytics;

public class FollowingAdapter extends MyBaseAdapter<UserInfoExt> {
    public static final Integer cancel_fensi = 90;
    public static final Integer guanzhu_fensi = 91;
    /**
     * Badge drawables indexed by level, so a level of 3 picks icon_lv3. Levels outside 0 to 10
     * throw ArrayIndexOutOfBoundsException in setData.
     */
    public int[] levelInt = new int[]{R.drawable.icon_lv0, R.drawable.icon_lv1,
            R.drawable.icon_lv2, R.drawable.icon_lv3, R.drawable.icon_lv4,
            R.drawable.icon_lv5, R.drawable.icon_lv6, R.drawable.icon_lv7,
            R.drawable.icon_lv8, R.drawable.icon_lv9, R.drawable.icon_lv10};
    /**
     * Built with the default constructor, so messages run on the looper of the thread that creates
     * the adapter. Network callbacks post message 1 here to request a redraw, and any other
     * message is ignored.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {//通知刷新
                notifyDataSetInvalidated();
            }
        }

    };
    private Context appContext;
    private LayoutInflater inflater;
    private UserInfoExt userInfo;
    private List<UserInfoExt> itemList;
    /**
     * Null until the first fetch succeeds, and until then every row shows the unfollowed state.
     * Each successful fetch replaces the whole list.
     */
    private List<Long> myFollowingList;//我关注的人

    /**
     * The same placeholder is used while loading, for an empty URL and on failure; images are
     * cached in memory and on disk.
     */
    private DisplayImageOptions build = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.no_login_default)
            .showImageForEmptyUri(R.drawable.no_login_default)
            .showImageOnFail(R.drawable.no_login_default).cacheInMemory(true)
            .cacheOnDisc(true).build();

    public FollowingAdapter(List<UserInfoExt> itemList, Context context, Boolean isFollowers) {
        this.itemList = itemList;
        this.appContext = context;
        this.inflater = LayoutInflater.from(appContext);
        loadDataStutas();
    }

    private View initView(final FollowingViewHolder holder) {
        // Views and the click listener are set up once per new row. The listener captures this
        // holder, but the user id it acts on comes from the button's tag, which setData rewrites
        // on every bind.
        View view = inflater.inflate(R.layout.group_members_item, null);
        holder.avatar = (ImageView) view.findViewById(R.id.iv_head_portrait);
        holder.vipIcon = (ImageView) view.findViewById(R.id.iv_vip);
        holder.postCount = (TextView) view.findViewById(R.id.tv_post_count);
        holder.followedCount = (TextView) view.findViewById(R.id.tv_followed_count);
        holder.levelIcon = (ImageView) view.findViewById(R.id.iv_level);
        holder.attentionButton = (TextView) view.findViewById(R.id.tv_attention);
        holder.nickname = (TextView) view.findViewById(R.id.tv_nickname);

        holder.attentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Logged-out users are sent to login, and the button's state is left unchanged.
                if (!AldatorApplication.isLogin()) {
                    goToLogin();
                } else {
                    // The selected flag means followed. The flag and label change before the
                    // request, and only a failure reverts them, through the handler refresh that
                    // rebinds from myFollowingList.
                    if (v.isSelected()) {
                        v.setSelected(false);
                        ((TextView) v).setText("+关注");
                        cancelconcern(v, holder.attentionButton);
                    } else {
                        v.setSelected(true);
                        ((TextView) v).setText("已关注");
                        guanzhu(v, holder.attentionButton);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    private void loadDataStutas() {
        // Uses the user id stored in shared preferences. A failure is ignored, leaving the
        // previous id list in place.
        UserApi.getFollowingIds(AldatorApplication.getSharedPreferencesLong("userId"), new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int statusCode, final UserBean response) {
                myFollowingList = response.getFollowing_ids();
                // Posted to the handler rather than refreshing directly, so the redraw runs on the
                // handler's thread.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(int statusCode, final ErrorInfo errorInfo) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void setData(final FollowingViewHolder holder, final int position) {
        // Also stores the row's user in the shared userInfo field, which therefore holds whichever
        // row was bound last.
        userInfo = itemList.get(position);
        ImageLoader.getInstance().displayImage(userInfo.getAvatar(), holder.avatar, build);
        holder.postCount.setText(String.format("帖子 %d", userInfo.getPostCount()));
        holder.followedCount.setText(String.format("粉丝 %d", userInfo.getFollowedCount()));
        String nick = userInfo.getName();
        // Official users get a separate mark drawable in place of a level badge.
        if (itemList.get(position).isOfficial()) {
            holder.levelIcon.setImageResource(R.drawable.mark_v_large_new);
        } else {
            holder.levelIcon.setImageResource(levelInt[itemList.get(position).getLevel()]);
        }
        holder.nickname.setText(nick);
        // Both states are set explicitly because rows are recycled.
        if (null != myFollowingList && myFollowingList.contains(userInfo.getUserId())) {
            holder.attentionButton.setSelected(true);
            holder.attentionButton.setText("已关注");
        } else {
            holder.attentionButton.setSelected(false);
            holder.attentionButton.setText("+关注");
        }

        if (userInfo.getUserId() != AldatorApplication.getSharedPreferencesLong("userId") && !userInfo.isFollowedByDefault()) {//本人和默认关注的用户不显示
            holder.attentionButton.setVisibility(View.VISIBLE);
        } else {
            holder.attentionButton.setVisibility(View.GONE);
        }

        // This user id tag is what guanzhu and cancelconcern read to choose whom to follow or
        // unfollow.
        holder.attentionButton.setTag(R.id.user_id, userInfo.getUserId());
        holder.attentionButton.setTag(R.id.position, position);
        holder.nickname.setTag(R.id.user_id, userInfo.getUserId());
    }

    @Override
    public int getCount() {
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the user's name, not the UserInfoExt object; use getItemList for the objects.
        return itemList.get(position).getName();
    }

    @Override
    public List<UserInfoExt> getItemList() {
        return itemList;
    }

    @Override
    public void setItemList(List<UserInfoExt> itemList) {
        this.itemList = itemList;
    }

    @Override
    public long getItemId(int position) {
        // The user id doubles as the row id.
        return itemList.get(position).getUserId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        FollowingViewHolder holder;
        if (convertView == null) {
            holder = new FollowingViewHolder();
            convertView = initView(holder);
            convertView.setTag(holder);
        } else {
            holder = (FollowingViewHolder) convertView.getTag();
        }

        setData(holder, position);

        return convertView;
    }

    private void myZOE(View item) {
        final Object user_id = item.getTag(R.id.user_id);
        if (user_id != null) {
            try {
                Intent intent = new Intent(appContext,
                        Class.forName("com.aldator.talicaiclient.ui.main.activity.MyCenterActivity"));
                intent.putExtra("user_id", (long) user_id);
                ((Activity) appContext).startActivityForResult(intent, 0);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void goToLogin() {
        // The context must be an Activity, since login is started for a result with request code
        // 0.
        Intent i = new Intent(appContext, LoginActivity.class);
        ((Activity) appContext).startActivityForResult(i, 0);

    }

    public static class FollowingViewHolder {
        public ImageView avatar;
        public ImageView vipIcon;
        public TextView postCount;
        public TextView followedCount;
        public ImageView levelIcon;
        public TextView nickname;
        public TextView attentionButton;
    }

    private void guanzhu(final View view, final TextView id) {
        // Relies on setData having tagged the button with the row's user id.
        final long receiverUserId = (long) view.getTag(R.id.user_id);//关注的用户id
        AppLogger.log("关注userId:" + receiverUserId);
        // The literal source label 粉丝页 is sent along with the follow request.
        UserApi.followUserTracked(receiverUserId, "粉丝页", new TypedCallback<UserBean>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                // Shows the server message, then rebinds from the unchanged id list, which undoes
                // the optimistic selected state.
                PromptManager.showAppToast(mContext, errorInfo.getMessage());
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(int statusCode, UserBean response) {
                // Refetches the whole id list, which triggers its own refresh, and broadcasts
                // concern_cuccess to other listeners.
                loadDataStutas();
                EventBus.getDefault().post(EventType.concern_cuccess);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Mirrors guanzhu for unfollowing: a failure reverts the button through a refresh, and a
     * success refetches the ids and posts cancel_concern_success.
     */
    private void cancelconcern(final View view, final TextView id) {
        final long receiverUserId = (long) view.getTag(R.id.user_id);//关注的用户id
        AppLogger.log("关注userId:" + receiverUserId);
        UserApi.unfollowUserWithSource(receiverUserId, "粉丝页", new TypedCallback<UserBean>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                PromptManager.showAppToast(mContext, errorInfo.getMessage());
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(int statusCode, UserBean response) {
                loadDataStutas();
                EventBus.getDefault().post(EventType.cancel_concern_success);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void track(long followId, String opAction, String followTarget, String source) {
        Analytics.track("FollowClick", "source", source, "target_id_follow",
                followId, "op_action", opAction, "follow_target", followTarget);
    }
}
