/*
 * Binds a RecyclerView of user search results for inviting users to the topic given at
 * construction. Each row shows name, goal, avatar and a star mark, opens the user's profile on
 * tap, and has an invite button whose selected state means already invited. A tap on that button
 * passes several guards and then calls TopicApi; on success the button and the UserBean are marked
 * invited and an EventBus event is posted.
 */
package com.aldator.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.TopicApi;
import app.util2.AppUtils;
import app.util2.LinkRouter;

import java.util.List;

public class TopicInviteSearchAdapter extends BaseExAdapter<TopicInviteSearchAdapter.UserViewHolder, UserBean> {

    private final Context context;
    /**
     * Target topic for every invite sent from this adapter.
     */
    private final long topicId;

    public TopicInviteSearchAdapter(Context context, List<UserBean> listData, long topicId) {
        super(listData);
        this.context = context;
        this.topicId = topicId;
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_avatar;
        public TextView tv_name;
        public TextView tv_post_viewcount;
        public View convertView;
        public TextView tv_invite;
        public ImageView iv_star;

        public UserViewHolder(View convertView) {
            super(convertView);
            this.convertView = convertView;
            tv_invite = (TextView) convertView.findViewById(R.id.tv_invite);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_post_viewcount = (TextView) convertView.findViewById(R.id.tv_post_viewcount);
            iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            iv_star = (ImageView) convertView.findViewById(R.id.iv_star);
        }
    }

    @Override
    public void onBindViewHolder_(UserViewHolder holder, final int position) {

        final UserBean user = getItem(position);
        holder.tv_name.setText(user.getName());

        // An empty or null goal falls back to a string resource.
        if (!TextUtils.isEmpty(user.getGoal())) {
            holder.tv_post_viewcount.setText(user.getGoal());
        } else {
            holder.tv_post_viewcount.setText(context.getResources().getString(R.string.user_goal_empty_add));
        }

        // The position is stored on the button, and the click handler reads the user from
        // getItemData with it rather than from the bound user.
        holder.tv_invite.setTag(position);
        holder.tv_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                int i = (int) v.getTag();

                //判断是否已经邀请
                if (v.isSelected()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                //不可以邀请自己
                if (AldatorApplication.getSharedPreferencesLong("user_id") == getItemData().get(i).getUserId()) {
                    PromptManager.showAppToast(context,"不可以邀请自己");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if(!AppUtils.isNetworkConnected(context)){
                    PromptManager.showNetworkToast(context, R.string.prompt_check_network);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                UserBean userBean = getItemData().get(i);

                //没有邀请
                if(!userBean.isInvited()){
                    postInviteUser(getItemData().get(i),v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        // Applied on every bind because views are recycled; otherwise a reused row could keep
        // another user's invited state.
        setInvitedBtnState(user.isInvited(),holder.tv_invite);

        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                try {
                    LinkRouter.openUserProfileNamed(context, user.getUserId(), user.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        // The divider is hidden only on the last row; the else branch shows it again on a recycled
        // view.
        if (position == getItemData().size() - 1) {
            holder.convertView.findViewById(R.id.line).setVisibility(View.GONE);
        } else {
            holder.convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);

        }

        ImageLoader.getInstance().displayImage(user.getAvatar(), holder.iv_avatar, options);
        holder.iv_star.setVisibility(user.isStar() ? View.VISIBLE : View.GONE);
    }

    /**
     * 邀请用户
     *
     * @param userBean
     * @param v        邀请按钮
     */
    private void postInviteUser(final UserBean userBean, final View v) {
        // The constant 2 is passed to TopicApi as given. Nothing changes locally until the server
        // answers.
        TopicApi.inviteUser(topicId, userBean.getUserId(), 2, new TypedCallback<UserBean>() {
            @Override
            public void onError(int statusCode, ErrorInfo error) {
                // Shows the server's error message; the button stays unselected, so the user can
                // tap it again.
                PromptManager.showAppToast(context,error.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, UserBean response) {
                //发送刷新消息
                EventBus.getDefault().post(EventType.invite_user);
                setInvitedBtnState(true, (TextView) v);
                userBean.setInvited(true);
            }
        });

    }


    @Override
    public UserViewHolder onCreateViewHolder_(ViewGroup parent, int viewType) {
        // Inflated without a parent.
        View view = View.inflate(context, R.layout.item_topic_recom_user_invite, null);
        return new UserViewHolder(view);
    }

    /**
     * True shows the invited label in one colour and selects the button; false restores the invite
     * label in a different colour and clears the selection. The selected flag is what the click
     * handler checks.
     */
    private void setInvitedBtnState(boolean state, TextView tv_invite) {
        if (state) {
            //设置已经邀请背景
            tv_invite.setText("已邀请");
            tv_invite.setTextColor(Color.parseColor("#A8A8B7"));
            tv_invite.setSelected(true);
        } else {
            tv_invite.setText("邀请");
            tv_invite.setTextColor(Color.parseColor("#FF71A6"));
            tv_invite.setSelected(false);
        }
    }
}
