/*
 * Feeds an expandable list whose section headers are titles and whose child rows are groups, each
 * row with a join button. Section i takes its title from groupName[i] and its rows from
 * groupInfo[i], so the two lists must stay the same length and order. Tapping join sends a request
 * through GroupApi, or opens the login screen when logged out. The request's outcome returns as an
 * EventRecord on the EventBus, which the constructor registered for. onEventMainThread then
 * updates the joined flag on matching items, refreshes the list, and animates the button kept in
 * currentJoinGroup between the click and the event.
 */
package com.aldator.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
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
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.utils.PromptManager;
import com.aldator.view.CircleImageView;

import de.greenrobot.event.EventBus;

import app.core.db.cache.DataCache;
import app.model.EventRecord;
import app.network.TypedCallback;
import app.api.GroupApi;
import app.util2.AppLogger;

import java.util.List;

/**
 * 有状态的
 */
@Deprecated
public class RecommendGroupAdapter extends BaseExpandableListAdapter implements View.OnClickListener{

    /**
     * Section titles, indexed in parallel with groupInfo. A null list makes getGroupCount return
     * 0.
     */
    private List<String> groupName;
    /**
     * Rows of each section. A null outer list makes getChildrenCount return 0 and makes
     * updateGroupJoinState do nothing.
     */
    private List<List<GroupInfoExt>>  groupInfo;
	private Activity context;
	/**
	 * Item of the row bound last. getChildView overwrites it on every call, so it is only
	 * meaningful inside that method.
	 */
	private GroupInfoExt info;
	private LayoutInflater inflater;
	/**
	 * Built once in the constructor. The default image shows while loading, for an empty URI and
	 * on failure, and loaded images are cached in memory and on disc.
	 */
	private DisplayImageOptions displayOptions;

	/**
	 * Join button tapped last. It is set before the login check, and rows are recycled, so by the
	 * time an event arrives it may show a different group. onEventMainThread checks its tag for
	 * that reason.
	 */
	private View currentJoinGroup;
	
	/**
	 * Registers this adapter with the default EventBus here, so join and quit events reach
	 * onEventMainThread for as long as it stays registered.
	 */
	public RecommendGroupAdapter(List<String> groupName, List<List<GroupInfoExt>> groupInfo, Activity context) {
		this.groupName = groupName;
		this.groupInfo = groupInfo;
		this.context = context;
		inflater = LayoutInflater.from(context);
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder = builder.showStubImage(R.drawable.default_image);
		builder = builder.showImageForEmptyUri(R.drawable.default_image);
		builder = builder.showImageOnFail(R.drawable.default_image);
		builder = builder.cacheInMemory(true);
		builder = builder.cacheOnDisc(true);
		displayOptions = builder.build();
		EventBus.getDefault().register(this);
	}

	/**
	 * Kept as the header view's tag, so the title view is found only once per inflated header.
	 */
	static public class GroupViewHolder {
		public TextView titleView;
	}
	
	/**
	 * Cached on each inflated row through setTag, so the findViewById lookups and the click wiring
	 * run once per view rather than on every bind.
	 */
	static public class ChildViewHolder {
		public ImageView joinView;
		public TextView nameView;
		public TextView membersView;
		public CircleImageView avatarView;
		public TextView descView;
	}
	
	/**
	 * Neither callback touches views. On success the group is marked joined in DataCache under the
	 * stored userId, then joinGroup_success is posted with the group id. On failure joinGroup_fail
	 * is posted. onFinish does nothing.
	 */
	private void joinGroup(final GroupInfoExt group) {
		final long groupId = group.getGroupId();
		GroupApi.joinGroup(groupId, new TypedCallback<GroupInfo>() {
			@Override
			public void onSuccess(int actionId, GroupInfo data) {
				DataCache.getInstance(context).markGroupJoined(AldatorApplication.getSharedPreferencesLong("userId"), group);
				EventBus.getDefault().post(new EventRecord(EventType.joinGroup_success,groupId));
			}

			@Override
			public void onFailure(int actionId, ErrorInfo errorInfo) {
				EventBus.getDefault().post(new EventRecord(EventType.joinGroup_fail,groupId));
			}

			@Override public void onFinish() {}
		});
	}

	/**
	 * Passes this adapter as the dialog's click listener. The bt_ok case in onClick closes the
	 * prompt dialog and starts LoginActivity.
	 */
	private void showPromptDialog() {
		View promptView = inflater.inflate(R.layout.prompt_dialog, null);
		PromptManager.showSimplePromptDialog(this, context, promptView,null,"登录后才可以加入小组");
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groupInfo.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Row id is the group's id, though hasStableIds reports false.
		return groupInfo.get(groupPosition).get(childPosition).getGroupId();
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
							 View convertView, ViewGroup parent) {
		ChildViewHolder childViewHolder = null;
		// Only a freshly inflated row gets a holder and a click listener. Recycled rows reuse both
		// from the tag.
		if (convertView == null) {
			childViewHolder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.group_item, null);

			childViewHolder.joinView = (ImageView) convertView.findViewById(R.id.new_join_group);
			childViewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.circle_group);
			childViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_groupName);
			childViewHolder.membersView = (TextView) convertView.findViewById(R.id.tv_groupMembers);
			childViewHolder.descView = (TextView) convertView.findViewById(R.id.tv_groupDes);
			childViewHolder.joinView.setOnClickListener(this);
			convertView.setTag(childViewHolder);
		} else {
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}

		info = groupInfo.get(groupPosition).get(childPosition);

		childViewHolder.nameView.setText(info.getName());
		childViewHolder.membersView.setText(String.valueOf(info.getMemberCount()));
		childViewHolder.descView.setText(""+info.getPostTitle());
		ImageLoader.getInstance().displayImage(info.getAvatar(), childViewHolder.avatarView,displayOptions);

		// The position and the item are tagged on the button at every bind. A recycled button
		// therefore always reports the group it currently shows to onClick and onEventMainThread.
		childViewHolder.joinView.setTag(R.id.position, Integer.valueOf(childPosition));
		childViewHolder.joinView.setTag(R.id.group_info, info);

		// The joined look (selected and not clickable) appears only when logged in and the item is
		// joined. The else branch resets a recycled button that may still carry a previous row's
		// joined state.
		if (AldatorApplication.isLogin() && info.getIsJoined()) {
			childViewHolder.joinView.setSelected(true);
			childViewHolder.joinView.setClickable(false);
		} else {
			childViewHolder.joinView.setSelected(false);
			childViewHolder.joinView.setClickable(true);
		}

		//绘制分割线 isLastChild
		convertView.findViewById(R.id.group_view1).setVisibility(isLastChild ? View.VISIBLE : View.GONE);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Reads only the outer list's null state. The section at groupPosition is then sized
		// directly.
		if(groupInfo != null){
			return groupInfo.get(groupPosition).size();
		}else{
			return 0;
		}


	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupName.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		if(groupName!=null){
			return groupName.size();
		}else{
			return 0;
		}

	}

	@Override
	public long getGroupId(int groupPosition) {
		// Header ids are just their positions.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder groupViewHolder = null;
		if (convertView == null) {
			groupViewHolder = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.myrcm, null);
			groupViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_licai);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}
		String title = groupName.get(groupPosition);
		groupViewHolder.titleView.setText(title);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// The join-button case and the bt_ok case both start LoginActivity with request code 0
		// when login is needed. Other ids fall through to tracking only.
		switch (v.getId()) {
			case R.id.new_join_group:
				// Stored before the login check, so a logged-out tap also replaces the remembered
				// button.
				this.currentJoinGroup = v;
				if (AldatorApplication.isLogin()) {
					// Reads the group from the tag written in getChildView rather than from the
					// shared info field, which may belong to another row by now.
					GroupInfoExt info = (GroupInfoExt) v.getTag(R.id.group_info);
					joinGroup(info);
				} else {
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivityForResult(intent, 0);
				}
				break;
			case R.id.bt_ok:
				PromptManager.cancelPromptDialog();
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivityForResult(intent, 0);
				break;
			default:
				break;
		}
		// Runs for every click, whichever case was taken.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * 加入或取消小组
	 */
	public void onEventMainThread(final EventRecord event) {
		AppLogger.log("加入小组状态更新");
		// Three event types are handled: join success, join failure and quit success. Any other
		// type is ignored apart from the log line.
		EventType type  = event.type;
		if(type == EventType.joinGroup_success){
			// The event's timestamp field is compared against group ids here. The data is updated
			// before the animation check, so the list changes even when no button is animated.
			updateGroupJoinState(event.timestamp,true);
			// The animation plays only on the tapped button, and only if it still shows this group.
			GroupInfoExt tapped = currentJoinGroup == null ? null : (GroupInfoExt) currentJoinGroup.getTag(R.id.group_info);
			if (tapped == null || tapped.getGroupId().longValue() != event.timestamp) return;
			// back_scale plays first, and front_scale starts when it ends. The button is also
			// marked selected and unclickable right away, so it cannot be tapped again while
			// animating.
			Animation backScale = AnimationUtils.loadAnimation(context, R.anim.back_scale);
			backScale.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation anim) {}

				@Override
				public void onAnimationRepeat(Animation anim) {}

				@Override
				public void onAnimationEnd(Animation anim) {
					currentJoinGroup.setSelected(true);
					Animation frontScale = AnimationUtils.loadAnimation(context, R.anim.front_scale);
					currentJoinGroup.startAnimation(frontScale);
				}
			});
			currentJoinGroup.startAnimation(backScale);
			currentJoinGroup.setSelected(true);
			currentJoinGroup.setClickable(false);
		}else if(type == EventType.joinGroup_fail){
			// Failure only shows a toast. The button keeps its current state.
			PromptManager.showAppToast(context, "加入小组失败");
		}else if(type == EventType.quit_group_success){
			AppLogger.log("---------"+event.timestamp);
			// Quitting clears the flag through the same path but plays no animation.
			updateGroupJoinState(event.timestamp,false);
		}


	}

	/**
	 * Replaces both lists without calling notifyDataSetChanged, so the caller must refresh the
	 * list.
	 */
	public void setItemData(List<String> groupName, List<List<GroupInfoExt>> groupInfo){
		this.groupInfo = groupInfo;
		this.groupName = groupName;
	}

	/**
	 * A groupId of 0 is ignored. For example, groupId 15 sets isJoined on every item whose id is
	 * 15, then redraws, so getChildView applies the new button state.
	 */
	public void updateGroupJoinState(long groupId, boolean isJoined) {
		if(groupId == 0)return;
		if(groupInfo == null)return;
		// Every matching item is updated, so a group listed in several sections changes everywhere.
		for (List<GroupInfoExt> group : groupInfo) {
			for(GroupInfoExt item: group){
				if(item.getGroupId().longValue() == groupId){
					AppLogger.log("+++++++++"+groupId);
					item.setIsJoined(isJoined);
				}
			}
		}
		notifyDataSetChanged();
	}
}
