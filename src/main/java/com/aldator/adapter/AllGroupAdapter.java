/*
 * Shows a list of groups as rows with an avatar, name, member count, post title and a join button,
 * backed by a list that may be null. Tapping a row opens GroupPostActivity for that group. Tapping
 * the join button either sends a join request (when logged in) or opens LoginActivity. The
 * request's outcome comes back as an EventRecord on EventBus, and onEventMainThread animates the
 * button stored in current_join_group or shows a network toast. Callers keep the rows in step
 * through updateGroupJoinState, replaceDataAndNotify and the list setters.
 */
package com.aldator.adapter;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GroupPostActivity;
import com.aldator.client.LoginActivity;
import com.aldator.client.R;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.utils.PromptManager;
import com.aldator.view.AttentionTextView;
import com.aldator.view.CircleImageView;

import de.greenrobot.event.EventBus;

import app.model.EventRecord;
import app.api.GroupApi;
import app.network.TypedCallback;
import app.util2.AppLogger;
import app.core.db.cache.DataCache;

import java.util.List;

public class AllGroupAdapter extends MyBaseAdapter<GroupInfoExt> implements
		View.OnClickListener {
	private Context context;

	private LayoutInflater inflater;

	/**
	 * The caller's list is held by reference, so updateGroupJoinState changes the caller's objects
	 * in place; null is allowed and shows no rows.
	 */
	private List<GroupInfoExt> data;

	public AllGroupAdapter(Context context) {
		// Starts with no list; rows appear once replaceDataAndNotify, setItemList or setData
		// supplies one.
		this(context, null);
	}

	public AllGroupAdapter(Context context, List<GroupInfoExt> data) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.data = data;
        // Registering here is what lets onEventMainThread receive the EventRecord posts made by
        // joinGroup's callbacks.
        EventBus.getDefault().register(this);
	}

    /**
     * Holds one row's child views so a recycled row skips the findViewById lookups; it is stored
     * as the row's plain tag.
     */
    public static class ViewHolder {
        public AttentionTextView joinButton;

        public CircleImageView groupAvatar;

        public TextView groupName;

        public TextView groupMembers;

        public TextView groupDescription;

        public View membersPeople;
    }

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data == null ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow a group when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Views and listeners are set up only for a new row; a recycled row reuses its holder. The
		// listeners capture no position and read the tags set on every bind, so a recycled row
		// acts on the group it currently shows.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.group_item, null);
            viewHolder.joinButton = (AttentionTextView) convertView.findViewById(R.id.new_join_group);
			viewHolder.groupAvatar = (CircleImageView) convertView
					.findViewById(R.id.circle_group);
            viewHolder.groupName = (TextView) convertView.findViewById(R.id.tv_groupName);
            viewHolder.groupMembers = (TextView) convertView
					.findViewById(R.id.tv_groupMembers);
            viewHolder.groupDescription = (TextView) convertView.findViewById(R.id.tv_groupDes);
            viewHolder.membersPeople = convertView
					.findViewById(R.id.tv_groupMembers_people);
			// One adapter instance listens for every join button, and onClick tells the sources
			// apart by view id.
			viewHolder.joinButton.setOnClickListener(this);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					Intent intent = new Intent(context, GroupPostActivity.class);
                    // This reads the group tagged on the row at the end of the last bind, not the
                    // one the row was created for.
                    GroupInfoExt groupBean = (GroupInfoExt) v
                            .getTag(R.id.group_info);
					StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "view_group", "group://" + groupBean.getGroupId(), "rec_group");
                    intent.putExtra("groupInfo", groupBean);
					((Activity) context).startActivityForResult(intent, 0);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			// The holder sits in the untagged slot while the group sits under the R.id.group_info
			// key, so both tags coexist on the row.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		GroupInfoExt groupInfoExt = data.get(position);

        viewHolder.groupName.setText(groupInfoExt.getName());
        viewHolder.groupMembers.setText(String.valueOf(groupInfoExt.getMemberCount()));
        viewHolder.groupDescription.setText("" + groupInfoExt.getPostTitle());
		ImageLoader.getInstance().displayImage(groupInfoExt.getAvatar(), viewHolder.groupAvatar, options);
        // The position and group are tagged on the button so onClick and joinGroup know which
        // group a tap refers to.
        viewHolder.joinButton.setTag(R.id.position, position);
        viewHolder.joinButton.setTag(R.id.group_info, groupInfoExt);
        // The joined look is shown only when logged in, so a logged-out user can still tap and be
        // sent to login. Both branches set both flags because a recycled button may carry the
        // previous row's state.
        if (AldatorApplication.isLogin() && groupInfoExt.getIsJoined()) {
            viewHolder.joinButton.setSelected(true);
            viewHolder.joinButton.setClickable(false);
        } else {
            viewHolder.joinButton.setSelected(false);
            viewHolder.joinButton.setClickable(true);
        }
		convertView.setTag(R.id.group_info, groupInfoExt);
		return convertView;
	}

	/**
	 * Holds the join button tapped most recently. The success handler animates whatever view this
	 * holds rather than searching by the event's group id.
	 */
	private View current_join_group;

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.new_join_group) {
			// This is recorded before the login check, so the button is remembered even when the
			// tap leads to login.
			current_join_group = view;
			if (AldatorApplication.isLogin()) {
				joinGroup((GroupInfoExt) view.getTag(R.id.group_info));
			} else {
				Intent intent = new Intent(context, LoginActivity.class);
				((Activity) context).startActivityForResult(intent, 0);
			}
		} else if (id == R.id.bt_ok) {
			PromptManager.cancelPromptDialog();
			Intent intent = new Intent(context, LoginActivity.class);
			((Activity) context).startActivityForResult(intent, 0);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Does not touch views itself. On success it records a statistics event, marks the group
	 * joined in DataCache for the user id kept in shared preferences, and posts joinGroup_success.
	 * On failure it posts joinGroup_fail. Every EventBus subscriber sees either result.
	 */
	private void joinGroup(final GroupInfoExt groupInfo) {
		final long groupId = groupInfo.getGroupId();
		GroupApi.joinGroup(groupId, new TypedCallback<GroupInfo>() {
			@Override
			public void onSuccess(int code, GroupInfo instance) {
                StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "join_group", "group://" + groupId, "group_list");
                DataCache
						.getInstance(context).markGroupJoined(
								AldatorApplication
										.getSharedPreferencesLong("userId"),
								groupInfo);
                EventBus.getDefault().post(new EventRecord(EventType.joinGroup_success, groupId));
			}

			@Override
			public void onFailure(int code, ErrorInfo errorInfo) {
                EventBus.getDefault().post(new EventRecord(EventType.joinGroup_fail, groupId));
			}
		});
	}

	/**
	 * EventBus delivers this on the main thread, so the view and animation calls below run on the
	 * UI thread.
	 */
	public void onEventMainThread(EventRecord msg) {
		AppLogger.log("加入小组状态更新");
		EventType type = msg.type;
		if (type == EventType.joinGroup_success) {
			// The field stays null until a join button in this adapter is tapped, for example when
			// the event was posted from another screen.
			if (current_join_group == null) {
				return;
			}
			// The button shrinks with back_scale, becomes selected, and then plays front_scale
			// once the first animation ends.
			Animation animationback = AnimationUtils.loadAnimation(this.context,
					R.anim.back_scale);
			animationback.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					current_join_group.setSelected(true);
					Animation frontScale = AnimationUtils.loadAnimation(
							AllGroupAdapter.this.context, R.anim.front_scale);
					current_join_group.startAnimation(frontScale);

				}
			});
			current_join_group.startAnimation(animationback);
			// The state is set at once, without waiting for the animation, so the button cannot be
			// tapped again while it plays.
			current_join_group.setSelected(true);
			current_join_group.setClickable(false);

		} else if (type == EventType.joinGroup_fail) {
			// Any failure event shows the same network toast, whichever group it names.
			PromptManager.showNetworkToast(context, R.string.prompt_check_network);
		} else if(type == EventType.quit_group_success) {
			AppLogger.log("---------" + msg.timestamp);
		}
	}

	/**
	 * A group id of 0 is ignored. Every entry with a matching id is updated, so duplicates stay
	 * consistent, and the list refreshes even when nothing matched. Example: (42, true) with two
	 * entries for 42 marks both as joined and then redraws.
	 */
	public void updateGroupJoinState(long groupId, boolean isJOined) {
		if (groupId == 0 || data == null)
			return;
		for (GroupInfoExt groupInfo : data) {
			if (groupInfo.getGroupId() == groupId) {
				AppLogger.log("+++++++++" + groupId);
                groupInfo.setIsJoined(isJOined);
			}
		}
		this.notifyDataSetChanged();
	}

	public void replaceDataAndNotify(List<GroupInfoExt> mList) {
		// A null list is ignored and the current rows are kept, unlike setItemList and setData,
		// which accept null and do not refresh.
		if (mList != null) {
			this.data = mList;
			super.notifyDataSetChanged();
		}
	}

	@Override
	public List<GroupInfoExt> getItemList() {
		return data;
	}

	@Override
	public void setItemList(List<GroupInfoExt> itemList) {
		// Refreshes nothing; the caller must call notifyDataSetChanged for the rows to change.
		this.data = itemList;
	}

	public List<GroupInfoExt> getData() {
		return data;
	}

	public void setData(List<GroupInfoExt> data) {
		this.data = data;
	}

}
