/*
 * Lists user search results with follow and unfollow buttons, recycling rows through a ViewHolder
 * kept as the convertView tag. On construction it fetches the logged-in user's following ids. The
 * success callback stores them and sends message 1 to the handler, which invalidates the list so
 * every row redraws its buttons. setData writes user ids, positions and the user object into view
 * tags, and the click listeners read those tags. The listeners open a profile, start login, follow
 * or unfollow (each ending in a refetch and an EventBus event) or log a search click with the
 * stored keyword and page source.
 */
package com.aldator.adapter;
import app.core.analytics.Analytics;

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
import app.util2.LinkRouter;

import java.util.List;

/**
 * 用户搜索结果适配器
 */
public class UserAdapter extends MyBaseAdapter<UserInfoExt> {
    /**
     * goToLogin and openMyCenter cast this to Activity, so it must be an Activity context or those
     * calls throw ClassCastException.
     */
    private Context appContext;
    private List<UserInfoExt> infos;
    private LayoutInflater inflater;
    /**
     * Overwritten on every setData call; it holds whichever user was bound last.
     */
    private UserInfoExt user;
    /**
     * One placeholder drawable covers loading, an empty URI and a failed load, with both memory
     * and disk caching on.
     */
    private DisplayImageOptions build = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.no_login_default)
            .showImageForEmptyUri(R.drawable.no_login_default)
            .showImageOnFail(R.drawable.no_login_default)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    public static final Integer cancel_fensi = 90;// 取消关注
    public static final Integer guanzhu_fensi = 91;// 点击关注
    /**
     * Two %d slots, post count then follower count; for example getDetailStr(12, 3) gives "帖子 12
     * 粉丝 3".
     */
    public static final String USER_DETAIL_TEMPLATE = "帖子 %d   粉丝 %d";
    /**
     * Stays null until the first fetch succeeds; setData treats null as following nobody.
     */
    private List<Long> myFollowingList;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter. Message 1
     * makes the list re-run getView for every visible row.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                notifyDataSetInvalidated();
            }
        }
    };

    /**
     * Starts the following-id fetch at once. A null infos list is allowed and gives zero rows.
     */
    public UserAdapter(List<UserInfoExt> infos, Context appContext, Boolean ishadfensi) {
        this.infos = infos;
        this.appContext = appContext;
        inflater = LayoutInflater.from(appContext);
        loadDataStutas();
    }

    /**
     * Used for search: the list starts null, and keyword and pageSource are later sent by track.
     */
    public UserAdapter(Context context, String keyword, String pageSource) {
        this(null, context, false);
        this.pageSource = pageSource;
        this.keyword = keyword;
    }

    /**
     * Uses the userId stored in shared preferences. Failure and finish do nothing, so an earlier
     * list, or null, stays in place.
     */
    private void loadDataStutas() {
        Long userId = AldatorApplication.getSharedPreferencesLong("userId");
        UserApi.getFollowingIds(userId, new TypedCallback<UserBean>() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int code, UserBean data) {
                myFollowingList = data.getFollowing_ids();
                handler.sendEmptyMessage(1);

            }

            @Override
            public void onFailure(int code, ErrorInfo error) {

            }
        });
    }

    /**
     * The follow buttons are decided in two steps. First one of the pair shows, depending on
     * membership in myFollowingList. Then both are hidden for the signed-in user's own row or a
     * user followed by default, overriding the first step.
     */
    private void setData(final ViewHolder holder, final int position) {
        user = infos.get(position);
        ImageLoader.getInstance().displayImage(user.getAvatar(), holder.headPortrait, build);
        holder.userDetail.setText(getDetailStr(user.getPostCount(),user.getFollowedCount()));
        String nickname = user.getName();
        holder.nickname.setText(nickname);

	    if (myFollowingList != null && myFollowingList.contains(user.getUserId())) {
		    holder.attention.setVisibility(View.GONE);
		    holder.alreadyAttention.setVisibility(View.VISIBLE);
	    } else {
		    holder.attention.setVisibility(View.VISIBLE);
		    holder.alreadyAttention.setVisibility(View.GONE);
	    }

        if (user.getUserId() == AldatorApplication.getSharedPreferencesLong("userId") || user.isFollowedByDefault()) {
            holder.attention.setVisibility(View.GONE);
            holder.alreadyAttention.setVisibility(View.GONE);
        }

        // The listeners read these tags: user_id in openMyCenter, guanzhu and cancelconcern, and
        // position in the row click's track call.
        holder.attention.setTag(R.id.user_id, user.getUserId());
        holder.attention.setTag(R.id.guanzhu, holder.alreadyAttention);
        holder.attention.setTag(R.id.position, position);
        holder.alreadyAttention.setTag(R.id.user_id, user.getUserId());
        holder.alreadyAttention.setTag(R.id.cancelguanzhu, holder.attention);
        holder.alreadyAttention.setTag(R.id.position, position);
        holder.alreadyAttention.setTag(R.id.user_id, user.getUserId());
        holder.nickname.setTag(R.id.user_id, user.getUserId());
        holder.headPortrait.setTag(R.id.user_id, user.getUserId());

        AttentionButtonPair pair = new AttentionButtonPair(holder.attention, holder.alreadyAttention);
        holder.attention.setTag(R.id.cache_view, pair);
        holder.alreadyAttention.setTag(R.id.cache_view, pair);

        // The row click listener reads this user object.
        holder.itemView.setTag(R.id.user_data, user);
    }

    public class AttentionButtonPair{
        public AttentionButtonPair(View v1,View v2){
        }
    }

    public static class ViewHolder {
        public ImageView headPortrait;
        public ImageView vip;
        public TextView userDetail;
        public TextView nickname;
        public TextView attention;
        public TextView alreadyAttention;
        public View itemView;

    }

    @Override
    public int getCount() {
        // A null list gives no rows instead of an exception.
        return infos != null ? infos.size() : 0;
    }

    @Override
    public Object getItem(int postion) {
        // Returns the user's name, not the UserInfoExt; the full object is reached through
        // getItemList.
        return infos.get(postion).getName();
    }

    @Override
    public long getItemId(int position) {
       // The user id serves as the stable row id.
       return infos.get(position).getUserId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no view to reuse. Otherwise the holder saved on
        // the recycled view is fetched, and setData rebinds it either way.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = initView(holder,position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, position);

        return convertView;
    }

    private View initView(final ViewHolder holder,final int position) {
        // Inflating with a null root ignores the root's layout params from the XML, and the view
        // is not attached here.
        View view = inflater.inflate(R.layout.user_list_item, null);
        holder.itemView = view;
        holder.headPortrait = (ImageView) view.findViewById(R.id.iv_head_portrait);
        holder.vip = (ImageView) view.findViewById(R.id.iv_vip);
        holder.userDetail = (TextView) view.findViewById(R.id.tv_user_detail);
        holder.attention = (TextView) view.findViewById(R.id.tv_attention);
        holder.alreadyAttention = (TextView) view.findViewById(R.id.tv_already_attention);
        holder.nickname = (TextView) view.findViewById(R.id.tv_nickname);

        holder.headPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openMyCenter(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.attention.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A logged-out user is sent to login instead of calling the follow API.
                if (!AldatorApplication.isLogin()) {
                    goToLogin();
                } else {
                    guanzhu(holder, v);

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 取消关注
        holder.alreadyAttention.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelconcern(holder, v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The tag is null until setData has run for this view, so the click is ignored in
                // that case.
                Object object = v.getTag(R.id.user_data);
                if (object != null) {
                    UserInfoExt userInfoExt = (UserInfoExt) object;
                    LinkRouter.openLink(appContext, String.format("user://%d?source=%s", userInfoExt.getUserId(), "搜索用户页"));
                    // 条目视图会被复用，取当前绑定的位置
                    track("用户", (Integer) holder.attention.getTag(R.id.position));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return view;
    }

    /**
     * Loads the profile activity class by name. If the class is not found, the stack trace is
     * printed and nothing opens.
     */
    private void openMyCenter(View v) {
        Object tag = v.getTag(R.id.user_id);
        if (tag != null) {
            try {
                Class<?> clazz = Class.forName("com.aldator.talicaiclient.ui.main.activity.MyCenterActivity");
                Intent intent = new Intent(appContext, clazz);
                // The user_id tag holds a Long, so the cast matches what setData stored.
                intent.putExtra("user_id", (Long) tag);
                ((Activity) appContext).startActivityForResult(intent, 0);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void goToLogin() {
        Intent intent = new Intent(appContext, LoginActivity.class);
        ((Activity) appContext).startActivityForResult(intent, 0);
    }

    /**
     * On success it refetches the following ids, shows the already-followed button and posts
     * concern_cuccess. On failure it toasts the server message only when an error object is given.
     */
    private void guanzhu(final ViewHolder holder, View v) {
        final long userId = (Long) v.getTag(R.id.user_id);
        AppLogger.log("关注userId:" + userId);
        UserApi.followUser(userId, new TypedCallback<UserBean>() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int code, UserBean data) {
                loadDataStutas();
                // The refetch started above later invalidates the list, so every row is redrawn
                // from the server's list.
                holder.attention.setVisibility(View.GONE);
                holder.alreadyAttention.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(EventType.concern_cuccess);
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                if(error != null ){
                    PromptManager.showAppToast(appContext, error.getMessage());
                }
            }
        });
    }

    /**
     * 取消关注
     */
    private void cancelconcern(final ViewHolder holder, View v) {
        // The Long tag is unboxed into a primitive, so a missing tag would throw here.
        final long userId = (Long) v.getTag(R.id.user_id);
        AppLogger.log("关注userId:" + userId);
        UserApi.unfollowUser(userId, new TypedCallback<UserBean>() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int code, UserBean data) {
                // Restores the follow button, then refetches so later redraws agree with the
                // server, and posts cancel_concern_success.
                holder.attention.setVisibility(View.VISIBLE);
                holder.alreadyAttention.setVisibility(View.GONE);
                loadDataStutas();
                EventBus.getDefault().post(EventType.cancel_concern_success);
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                if(error != null){
                    PromptManager.showAppToast(appContext, error.getMessage());
                }
            }
        });
    }

    public String getDetailStr(int tiezi, int fensi) {
        return String.format(USER_DETAIL_TEMPLATE, tiezi, fensi);
    }

    /**
     * Swaps the list without notifying; replaceDataAndNotify is the variant that also redraws.
     */
    @Override
    public void setItemList(List<UserInfoExt> list) {
        infos = list;
    }

    @Override
    public List<UserInfoExt> getItemList() {
        return infos;
    }


    public void replaceDataAndNotify(List<UserInfoExt> data) {
        infos = data;
        notifyDataSetChanged();
    }

    /**
     * With no current list the given list is adopted by reference. Otherwise its items are
     * appended into the existing list, which changes that list object.
     */
    public void addDataAndNotify(List<UserInfoExt> data) {
        if (infos == null) {
            infos = data;
        } else {
            infos.addAll(data);
        }
        notifyDataSetChanged();
    }

    public String keyword;
    public String pageSource;

    /**
     * Sends a SearchResultClick event as key-value pairs. pageSource goes under "position_search"
     * and the bound position under "row".
     */
    public void track(String category, int position) {
        Analytics.track("SearchResultClick", "category_search", category, "position_search", pageSource, "keyword", keyword, "row", position);
    }
}
