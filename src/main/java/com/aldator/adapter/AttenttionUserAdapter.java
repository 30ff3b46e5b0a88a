/*
 * Shows recommended users as cards with a name, a description or placeholder, a star badge, post
 * and collect counts, an avatar and a follow toggle. Tapping a card opens the user's profile.
 * Tapping the toggle calls UserApi.unfollowUser when the toggle is selected and followUser
 * otherwise. On success, doFollow updates the model and redraws the toggle only if it still shows
 * that user. Follow changes made elsewhere arrive as FlagWithTime events on EventBus and are
 * copied into the list.
 */
package com.aldator.adapter;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.domain.network.AttentionUser;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.OtherUtil;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.api.UserApi;
import app.model.FlagWithTime;
import app.network.TypedCallback;
import app.util2.LinkRouter;

import java.util.List;

/**
 * 名人关注
 */

public class AttenttionUserAdapter extends BaseExAdapter<AttenttionUserAdapter.FollowUserHolder, AttentionUser> {
    /**
     * The context is used to inflate cards, record statistics, open profiles and show toasts.
     */
    Context context;
    public static final int COMMON = 1;
    public static final int LAST = 2;

    public AttenttionUserAdapter(Context context, List<AttentionUser> data) {
        super(data);
        // Registering makes onEventMainThread receive the FlagWithTime posts that carry follow
        // changes.
        EventBus.getDefault().register(this);
        this.context = context;
    }

    /**
     * Called once the server succeeds, for the user the request was sent for; the button changes
     * only while it still shows that user.
     */
    final void doFollow(TextView textView, AttentionUser user, boolean isFollow) {
        // The model is always updated, so a later bind of this user shows the new state even if
        // the button has been reused.
        user.setAttention(isFollow);
        // Long.valueOf boxes the id so equals can compare it with the boxed id stored as the tag.
        // A mismatch means the holder was rebound to another user, and that user's button is left
        // alone.
        if (Long.valueOf(user.getUserId()).equals(textView.getTag(R.id.user_id))) {
            setTextState(textView, isFollow);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public FollowUserHolder onCreateViewHolder_(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the card is not attached here; RecyclerView adds it itself.
        View convertView = View.inflate(context, R.layout.item_home2_user_recom, null);
        FollowUserHolder holder = new FollowUserHolder(convertView);

        return holder;
    }

    @Override
    public void onBindViewHolder_(final FollowUserHolder holder, final int position) {
        holder.ll.setTag(position);
        final AttentionUser user = getItem(position);
        holder.tv_hotchoice_title.setText(user.getName());
        // TextUtils.isEmpty treats null and "" alike; either one shows the placeholder instead of
        // a description.
        if (!TextUtils.isEmpty(user.getStarDesc())) {
            holder.tv_hotchoice_description.setText(user.getStarDesc());
            holder.iv_placeholder.setVisibility(View.GONE);
        } else {
            holder.iv_placeholder.setVisibility(View.VISIBLE);
        }
        holder.iv_star.setVisibility(user.isStar() ? View.VISIBLE : View.GONE);
        // Joins the raw post count and 篇帖子, then OtherUtil's formatted collect count and 次收藏, into
        // one line.
        holder.tv_post_count.setText(user.getPostCount() + "篇帖子" + OtherUtil.formatCount(user.getCollectedCount()) + "次收藏");
        ImageLoader.getInstance().displayImage(user.getAvatar(), holder.iv_avatar, this.options);
        setTextState(holder.tv_attention, user.isAttention());
        // The user id is tagged on the button so doFollow can check that the button still shows the
        // user when the request returns.
        holder.tv_attention.setTag(R.id.user_id, user.getUserId());
        // Only the last card shows the right spacer and only the first shows the left one. With
        // three users, position 0 gets the left spacer, position 2 the right one, and position 1
        // neither; a single user gets both.
        holder.v_right.setVisibility(position == getItemData().size() - 1 ? View.VISIBLE : View.GONE);
        holder.v_left.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind so the closures capture the user now shown, not
        // the one from an earlier bind.
        initListener(holder, user);
    }

    /**
     * The selected flag doubles as the follow state, which the click listener reads to choose
     * between follow and unfollow; followed users get grey text and the others white.
     */
    private void setTextState(TextView textView, boolean isAttention) {
        textView.setSelected(isAttention);
        textView.setText(isAttention ? "已关注" : "关注");
        textView.setTextColor(Color.parseColor(isAttention ? "#757584" : "#FFFFFF"));
    }


    private void initListener(FollowUserHolder holder, final AttentionUser user) {
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LinkRouter.openUserProfileNamed(context, user.getUserId(), user.getName());
                StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "view_user", "user://" + user.getUserId(), "follows_rec_user");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.tv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                final TextView view = (TextView) v;
                // Selected means the user is already followed, so this tap unfollows.
                if (view.isSelected()) {
                    UserApi.unfollowUser(user.getUserId(), new TypedCallback<UserBean>() {
                        @Override
                        public void onSuccess(int code, UserBean instance) {
                            doFollow(view, user, false);
                        }

                        @Override
                        public void onFailure(int code, ErrorInfo errorInfo) {
                            // A failure changes neither the model nor the button; it only shows a
                            // toast.
                            PromptManager.showNetworkToast(context, R.string.prompt_check_network);
                        }
                    });
                } else {
                    UserApi.followUser(user.getUserId(), new TypedCallback<UserBean>() {
                                @Override
                                public void onSuccess(int code, UserBean instance) {
                                    doFollow(view, user, true);
                                    // Statistics are recorded only for a follow, never for an
                                    // unfollow.
                                    StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "follow_user", "user://" + user.getUserId(), "follows_rec_user");
                                }

                                @Override
                                public void onFailure(int code, ErrorInfo errorInfo) {
                                    PromptManager.showNetworkToast(context, R.string.prompt_check_network);
                                }
                            }
                    );
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The event's time field carries the user id that is matched here. Each matching entry takes
     * the event's flag and the whole list redraws; ids not in the list are ignored.
     */
    public void onEventMainThread(FlagWithTime msg) {
        List<AttentionUser> itemData = getItemData();
        for (AttentionUser attentionUser : itemData) {
            if (attentionUser.getUserId() == msg.getTime()) {
                attentionUser.setAttention(msg.isFlag());
                notifyDataSetChanged();
            }
        }
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class FollowUserHolder extends RecyclerView.ViewHolder {
        public View convertView, iv_star, iv_placeholder;
        public LinearLayout ll;
        public TextView tv_hotchoice_title, tv_hotchoice_description, tv_post_count, tv_attention;
        public ImageView iv_avatar;
        public View v_left, v_right;

        public FollowUserHolder(View convertView) {
            super(convertView);
            this.convertView = convertView;
            ll = (LinearLayout) convertView.findViewById(R.id.ll);
            tv_hotchoice_title = (TextView) convertView.findViewById(R.id.tv_hotchoice_title);
            tv_hotchoice_description = (TextView) convertView.findViewById(R.id.tv_hotchoice_description);
            tv_post_count = (TextView) convertView.findViewById(R.id.tv_post_count);
            iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            tv_attention = (TextView) convertView.findViewById(R.id.tv_attention);
            v_left = convertView.findViewById(R.id.v_left);
            v_right = convertView.findViewById(R.id.v_right);
            iv_star = convertView.findViewById(R.id.iv_star);
            iv_placeholder = convertView.findViewById(R.id.iv_placeholder);
        }
    }
}
