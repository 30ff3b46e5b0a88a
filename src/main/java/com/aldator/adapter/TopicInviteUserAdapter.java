/*
 * Shows a list of users who can be invited to a topic, each row with name, goal, avatar, star mark
 * and an invite button, and lets a tap on the button send an invitation. getView binds a UserBean
 * to a row and wires the button, which calls postInviteUser. On success that call marks the bean
 * as invited, restyles the button and posts an EventBus event. The button's selected flag mirrors
 * the bean's invited flag, so setInvitedBtnState must run on each bind.
 */
package com.aldator.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.client.R;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.api.TopicApi;
import app.network.TypedCallback;
import app.util2.AppUtils;
import app.util2.LinkRouter;

import java.util.List;

public class TopicInviteUserAdapter extends MyBaseAdapter<UserBean> {
	/**
	 * Row layout used when inflating; the four-argument constructor replaces it.
	 */
	public int resId = R.layout.item_topic_recom_user_invite;

	public long topicId;

	public TopicInviteUserAdapter(Context context, List<UserBean> itemList, long topicId) {
		super(context, itemList);
		this.topicId = topicId;
	}

	public TopicInviteUserAdapter(Context context, List<UserBean> itemList, long topicId, int resId) {
		this(context, itemList, topicId);
		this.resId = resId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, resId, null);
			holder = new ItemHolder();
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}

		// These lookups run on every bind, even when the holder came from a recycled row.
		holder.invite = (TextView) convertView.findViewById(R.id.tv_invite);
		holder.name = (TextView) convertView.findViewById(R.id.tv_name);
		holder.postViewCount = (TextView) convertView.findViewById(R.id.tv_post_viewcount);
		holder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
		holder.star = (ImageView) convertView.findViewById(R.id.iv_star);

		//设置数据
		final UserBean user = mItemList.get(position);
		holder.name.setText(user.getName());
		// An empty or null goal is replaced by a localized prompt string.
		if (!TextUtils.isEmpty(user.getGoal())) {
			holder.postViewCount.setText(user.getGoal());
		} else {
			holder.postViewCount.setText(mContext.getResources().getString(R.string.user_goal_empty_add));
		}

		// The position is stored on the button so the shared listener reads the row it was bound
		// to at click time.
		holder.invite.setTag(position);
		holder.invite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Selected means the invite was already sent (set by setInvitedBtnState), so
				// repeat taps do nothing.
				if(v.isSelected()) {
					return;
				}
				if (!AppUtils.isNetworkConnected(mContext)) {
					PromptManager.showNetworkToast(mContext, R.string.prompt_check_network);
					return;
				}
				int pos = (int) v.getTag();
				if (!mItemList.get(pos).isInvited()) {
					postInviteUser(mItemList.get(pos), v);
				}
			}
		});
		// Must run on every bind, because a recycled button keeps the selected state and text of
		// its previous row.
		setInvitedBtnState(user.isInvited(), holder.invite);

		// 跳转到个人资料
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					long userId = user.getUserId();
					LinkRouter.openUserProfileNamed(mContext, userId, user.getName());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// The divider is hidden only on the last row; other rows set it visible again, since a
		// recycled row may have hidden it.
		int size = mItemList.size() - 1;
		if (position == size) {
			convertView.findViewById(R.id.line).setVisibility(View.GONE);
		} else {
			convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
		}

		ImageLoader.getInstance().displayImage(user.getAvatar(), holder.avatar, options);

		holder.star.setVisibility(user.isStar() ? View.VISIBLE : View.GONE);

		return convertView;
	}

	private void setInvitedBtnState(boolean invited, TextView btn) {
		if (invited) {
			btn.setText("已邀请");
			btn.setTextColor(Color.parseColor("#A8A8B7"));
			btn.setSelected(true);
		} else {
			btn.setText("邀请");
			btn.setTextColor(Color.parseColor("#FF71A6"));
			btn.setSelected(false);
		}
	}

	/**
	 * Sent as the source argument of the invite request; here it is SOURCE_RECOM (1).
	 */
	public int getSource() {
		return SOURCE_RECOM;
	}

	/**
	 * 邀请加入话题
	 */
	private void postInviteUser(final UserBean user, final View btn) {
		TopicApi.inviteUser(topicId, user.getUserId(), getSource(), new TypedCallback<UserBean>() {
			@Override
			public void onFailure(int tag, ErrorInfo error) {
				PromptManager.showAppToast(mContext, error.getMessage());
			}

			@Override
			public void onSuccess(int tag, UserBean bean) {
				// The bean is updated as well as the button, so later rebinds of this row keep
				// showing the invited state.
				user.setInvited(true);
				setInvitedBtnState(true, (TextView) btn);
				EventBus.getDefault().post(EventType.invite_user);
			}
		});
	}

	public class ItemHolder {
		public ImageView avatar;
		public ImageView star;
		public TextView name;
		public TextView postViewCount;
		public TextView invite;
	}


	public static final int SOURCE_RECOM = 1;

	public static final int SOURCE_SEARCH = 2;
}
