/*
 * Lists users with a follow toggle on each row, marking the ones the signed-in user already
 * follows. Construction starts a request for the signed-in user's following ids; when it returns,
 * the id list is stored and a handler message refreshes the list. Each bind in getView stores the
 * row's user in a shared field, and setData then reads that field, so the two calls must run in
 * that order. Tapping the toggle flips its label at once and sends a follow or unfollow request.
 * On success it updates the stored id list, refreshes, and posts events on the default EventBus;
 * signed-out users are sent to login instead.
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

import app.model.FlagWithTime;
import app.network.TypedCallback;
import app.api.UserApi;

import java.util.List;
import app.core.analytics.Analytics;

public class ConcernedAdapter extends MyBaseAdapter<UserInfoExt> {

    private List<UserInfoExt> itemList;
    private Context appContext;
    private LayoutInflater inflater;
    private UserInfoExt userInfo;
    /**
     * Image options for avatars: the same default drawable shows while loading, for an empty uri
     * and on failure, and loaded images are cached in memory and on disk.
     */
    private DisplayImageOptions build = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.no_login_default)           //设置图片下载期间显示的图片
            .showImageForEmptyUri(R.drawable.no_login_default)    //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.no_login_default)        //设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true)                        //设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)                          //设置下载的图片是否缓存在SD卡中
            .build();
    /**
     * Level badges indexed by the user's level, so level 3 shows icon_lv3; setData uses this only
     * for users that are not official.
     */
    public int[] levelInt = new int[]{R.drawable.icon_lv0, R.drawable.icon_lv1, R.drawable.icon_lv2, R.drawable.icon_lv3, R.drawable.icon_lv4, R.drawable.icon_lv5
            , R.drawable.icon_lv6, R.drawable.icon_lv7, R.drawable.icon_lv8, R.drawable.icon_lv9, R.drawable.icon_lv10};    //等级图标

    /**
     * The handler and the other field initializers run before this body even though they are
     * declared below it, so loadDataStutas can already post to the handler. With a null list no
     * request is made and getCount reports zero.
     */
    public ConcernedAdapter(List<UserInfoExt> itemList, Context appContext, Boolean flag) {
        this.itemList = itemList;
        this.appContext = appContext;
        this.inflater = LayoutInflater.from(appContext);
        this.flag = flag;

        if (itemList != null) {
            loadDataStutas();

        }

    }

    public static final Integer cancel_guanzhu = 212;   //取消关注
    /**
     * Ids the signed-in user follows. It stays null until the first request succeeds, and while it
     * is null every row shows the unfollowed state.
     */
    private List<Long> myFollowingList;
    private Boolean flag;
    /**
     * Created with the default constructor, so it handles messages on the looper of the thread
     * that built the adapter. 0x0001 only refreshes the list; 0x0002 expects a ToggleHolder in
     * obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x0001://改变数据的操作
                    notifyDataSetChanged();
                    break;
                case 0x0002: {
                    if (msg.obj != null) {
                        // Switches the holder from its loading view back to its content view; a
                        // message with a null obj is ignored.
                        ToggleHolder toggleHolder = (ToggleHolder) msg.obj;
                        //结果回传的时候，进行UI相应的更改
                        toggleHolder.loadingView.setVisibility(View.GONE);
                        toggleHolder.contentView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
        }

    };
    private long courseId;

    /**
     * 加载我关注的用户id列表
     */
    //1。展示我对这些关注都是已经关注还是未关注的界面；
    private void loadDataStutas() {
        // Asks for the following ids of the user id stored in shared preferences. The result
        // replaces the whole list, and the refresh goes through the handler rather than being
        // called here.
        UserApi.getFollowingIds(AldatorApplication.getSharedPreferencesLong("userId"), new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean data) {
                //保存一些id
                myFollowingList = data.getFollowing_ids();
                handler.sendEmptyMessage(0x0001);
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                // On failure only the error text is shown; myFollowingList keeps its previous
                // value.
                PromptManager.showAppToast(appContext, error.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 自定义view
     */
    public static class UserViewHolder {
        public ImageView avatarView;
        public ImageView vipView;
        public TextView nicknameView;
        public TextView postCountView;  //发表的帖子个数
        public TextView followedCountView;   //被关注的数量
        public TextView attentionView;    //关注
        public ImageView levelView;
    }

    /**
     * 初始化界面
     */
    // 2.展示我的这些关注的UI界面
    private View initView(final UserViewHolder holder, final int position) {
        // The view is inflated without a parent. The click listener below is attached once per
        // inflated row and captures this holder, so it keeps working after the row is recycled for
        // another position.
        View convertView = inflater.inflate(R.layout.group_members_item, null);
        holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_head_portrait);//头像
        holder.vipView = (ImageView) convertView.findViewById(R.id.iv_vip);  //vip
        holder.nicknameView = (TextView) convertView.findViewById(R.id.tv_nickname); //名字
        holder.postCountView = (TextView) convertView.findViewById(R.id.tv_post_count); //发表的帖子个数
        holder.followedCountView = (TextView) convertView.findViewById(R.id.tv_followed_count);  //被关注的数量
        holder.levelView = (ImageView) convertView.findViewById(R.id.iv_level);
        holder.attentionView = (TextView) convertView.findViewById(R.id.tv_attention);
        holder.attentionView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The label changes before the request is sent. If the request fails, only a toast
                // appears, and the row keeps the new label until the next bind resets it from
                // myFollowingList.
                if (AldatorApplication.isLogin()) {
                    if (v.isSelected()) {
                        v.setSelected(false);
                        ((TextView) v).setText("+关注");

                        cancelConcerned(v, holder.attentionView);
                    } else {
                        v.setSelected(true);
                        ((TextView) v).setText("已关注");
                        joinConcerned(v, holder.attentionView);

                    }
                } else {
                    goToLogin();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        return convertView;
    }

    private void track(long userId, String opAction, String followTarget, String source) {
        Analytics.track("FollowClick", "source", source,
                "target_id_follow", userId,
                "op_action", opAction,
                "follow_target", followTarget);
    }

    public void goToLogin() {
        // Requires appContext to be an Activity, because the cast fails for any other context; the
        // login screen opens with request code 0.
        Intent intent = new Intent(appContext, LoginActivity.class);
        ((Activity) appContext).startActivityForResult(intent, 0);
    }

    /**
     * 加入大家庭;
     *
     * @param v              点击selector选中的view
     * @param attentionTitle 关注名的view
     */
    private void joinConcerned(final View v, final TextView attentionTitle) {


        // Relies on setData having tagged this view with the row's user id before it can be
        // clicked.
        final long userId = (Long) v.getTag(R.id.user_id);

        UserApi.followUserTracked(userId, "关注页", new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean data) {
                // When the id list is loaded, the id is appended locally and the list is
                // refreshed; when it was never loaded, the full list is requested again instead.
                // Both events are posted in either case, the second carrying the id and true for
                // followed.
                if (myFollowingList != null) {
                    myFollowingList.add(userId);
                    notifyDataSetChanged();
                } else {
                    loadDataStutas();
                }
                EventBus.getDefault().post(EventType.concern_cuccess);
                EventBus.getDefault().post(new FlagWithTime(userId, true));
            }

            @Override
            public void onFailure(int code, ErrorInfo info) {
                PromptManager.showAppToast(appContext, info.getMessage());
            }

            @Override
            public void onFinish() {

            }

        });


    }

    /**
     * 取消关注;
     *
     * @param v              点击selector选中的view
     * @param attentionTitle 关注名的view
     */
    private void cancelConcerned(View v, final TextView attentionTitle) {


        final long userId = (Long) v.getTag(R.id.user_id);


        UserApi.unfollowUserWithSource(userId, "关注页", new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean data) {
                if (myFollowingList != null) {
                    // The cast selects List.remove(Object), so the matching id value is removed
                    // rather than an entry at that index. The false flag in the event below marks
                    // an unfollow.
                    myFollowingList.remove((Long) userId);
                    notifyDataSetChanged();
                } else {
                    loadDataStutas();
                }
                EventBus.getDefault().post(EventType.cancel_concern_success);
                EventBus.getDefault().post(new FlagWithTime(userId, false));

            }

            @Override
            public void onFailure(int code, ErrorInfo info) {
                PromptManager.showAppToast(appContext, info.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Pairs a loading view with a content view for the 0x0002 handler message.
     */
    public class ToggleHolder {
        public View loadingView;
        public View contentView;
    }

    @Override
    public int getCount() {//获取总条数
        if (itemList == null) {
            return 0;
        } else {
            return itemList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the user's name, not the UserInfoExt itself.
        return itemList.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return (long) itemList.get(position).getUserId();
    }

    @Override
    public List<UserInfoExt> getItemList() {
        return itemList;
    }

    @Override
    public void setItemList(List<UserInfoExt> itemList) {
        // Only swaps the reference: no refresh is triggered here and the following ids are not
        // reloaded.
        this.itemList = itemList;
    }


    /**
     * 设置参数
     */
    //3.传递数据
    private void setData(UserViewHolder holder, final int position) {

        /**
         * 是否关注过
         */
        if (myFollowingList != null && myFollowingList.contains(userInfo.getUserId())) {  //如果当前用户的id在myFollowingList就选中；

            // Selected state and label follow whether the row's user is in myFollowingList. For
            // example, a user with id 42 in the list shows 已关注, and a null list leaves every row
            // on +关注.
            holder.attentionView.setSelected(true);
            holder.attentionView.setText("已关注");
            isNot(holder, position);


        } else {
            holder.attentionView.setSelected(false);
            holder.attentionView.setText("+关注");

            isNot(holder, position);
        }


        // The toggle is hidden on the signed-in user's own row and for users marked followed by
        // default; it shows for all other users.
        if (!Long.valueOf(userInfo.getUserId()).equals(AldatorApplication.getSharedPreferencesLong("userId"))) {
            holder.attentionView.setVisibility(View.VISIBLE);
            if (userInfo.isFollowedByDefault())
                holder.attentionView.setVisibility(View.GONE);
        } else {
            holder.attentionView.setVisibility(View.GONE);
        }
        // Some values come from itemList.get(position) and some from userInfo. Both name the same
        // entry because getView sets userInfo for this position just before calling setData.
        ImageLoader.getInstance().displayImage(itemList.get(position).getAvatar(), holder.avatarView, build);
        String name = userInfo.getName();

        if (itemList.get(position).isOfficial()) {
            holder.levelView.setImageResource(R.drawable.mark_v_large_new);
        } else {
            holder.levelView.setImageResource(levelInt[itemList.get(position).getLevel()]);
        }
        holder.nicknameView.setText(name);
        holder.postCountView.setText(String.format("帖子 %d", userInfo.getPostCount()));
        holder.followedCountView.setText(String.format("粉丝 %d", userInfo.getFollowedCount()));
        // Both views carry the user id under R.id.user_id; the toggle's tag is what the follow and
        // unfollow requests read on click.
        holder.attentionView.setTag(R.id.user_id, userInfo.getUserId());
        holder.avatarView.setTag(R.id.user_id, userInfo.getUserId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) { // 负责把每条记录的数据渲染到每条记录的View对象
        // Must come first, because setData reads this shared field rather than looking the user up
        // itself.
        userInfo = itemList.get(position);
        UserViewHolder holder;
        View converViews;
        // A new row stores its holder as the view's tag. A recycled row reuses that holder and is
        // fully rebound by setData.
        if (convertView == null) {
            holder = new UserViewHolder();
            converViews = initView(holder, position);
            converViews.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
            converViews = convertView;
        }
        setData(holder, position);
        return converViews;

    }


    private void isNot(UserViewHolder holder, int position) {


    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }
}
