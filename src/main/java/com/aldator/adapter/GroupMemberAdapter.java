/*
 * Extends the group list with a follow button per member. getView builds or reuses a
 * MemberViewHolder. setData fills it and stores the member's user id, the already-followed view
 * and the position as tags on the follow button. A click reads those tags in guanzhu and calls
 * UserApi.followUser; on success the follow button is hidden and the already-followed view is
 * shown. Row count and item lookup come from GroupIntroductionsAdapter, so the last member is
 * still left out when there are several.
 */
package com.aldator.adapter;
import app.support.ImageLoadListener;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.BaseActivity;
import com.aldator.client.R;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;

import app.util2.AppLogger;
import app.network.TypedCallback;
import app.api.UserApi;

import java.util.List;

public class GroupMemberAdapter extends GroupIntroductionsAdapter {

    private Handler handler;
    private UserInfoExt userInfo;
    public GroupMemberAdapter(List<UserInfoExt> itemList2, Context context) {
        super(itemList2, context);
        handler = new Handler();
    }

    private void guanzhu(final View guanzhuView) {
        // The id comes from the tag written in setData, so a click targets the member currently
        // bound to that row.
        long userId = (Long) guanzhuView.getTag(R.id.user_id);
        AppLogger.log("关注userId:" + userId);
        UserApi.followUser(userId, new TypedCallback<UserBean>() {
            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int code, UserBean userBean) {
                // The already-followed view travels as a tag because the callback has only the
                // clicked view; on failure both views stay as they were.
                Object tag = guanzhuView.getTag(R.id.guanzhu);
                if (tag != null) {
                    ((View) tag).setVisibility(View.VISIBLE);
                    guanzhuView.setVisibility(View.GONE);

                    guanzhuView.getTag(R.id.position);
                }

            }
        });
    }

    private View initView(MemberViewHolder holder) {
        View convertView = inflater.inflate(R.layout.group_members_item, null);
        holder.headView = (ImageView) convertView.findViewById(R.id.iv_head_portrait);
        holder.vipView = (ImageView) convertView.findViewById(R.id.iv_vip);
        holder.goalView = (TextView) convertView.findViewById(R.id.tv_goal);
        holder.nicknameView = (TextView) convertView.findViewById(R.id.tv_nickname);
        holder.attentionView = (TextView) convertView.findViewById(R.id.tv_attention);
        holder.alreadyAttentionView = (TextView) convertView.findViewById(R.id.tv_already_attention);
        // The listener is set once per inflated view and reads the member from tags, so it stays
        // correct when the view is reused.
        holder.attentionView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                guanzhu(v);
                // The click is reported to SensorsData after the follow request is started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    private void setData(MemberViewHolder holder, int position) {
        // The field keeps only the last bound member; each bind overwrites it.
        userInfo = itemList.get(position);
        // Casts the context to BaseActivity for its image options, so the adapter must be created
        // with a BaseActivity.
        ImageLoader.getInstance().displayImage(userInfo.getAvatar(), holder.headView, ((BaseActivity) context).getOptions(), new ImageLoadListener());
        holder.goalView.setText(userInfo.getGoal());
        holder.nicknameView.setText(userInfo.getName());
        holder.attentionView.setTag(R.id.user_id, userInfo.getUserId());
        holder.attentionView.setTag(R.id.guanzhu, holder.alreadyAttentionView);
        holder.attentionView.setTag(R.id.position, position);
        // Each bind resets the button pair to the not-followed state, so a reused row does not
        // keep another member's followed state.
        holder.attentionView.setVisibility(View.VISIBLE);
        holder.alreadyAttentionView.setVisibility(View.GONE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder holder = null;
        if (convertView == null) {
            holder = new MemberViewHolder();
            convertView = initView(holder);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }
        setData(holder, position);
        return convertView;
    }


    public static class MemberViewHolder {
        public ImageView headView;
        public ImageView vipView;
        public TextView attentionView;
        public TextView alreadyAttentionView;
        public TextView goalView;
        public TextView nicknameView;
    }


}
