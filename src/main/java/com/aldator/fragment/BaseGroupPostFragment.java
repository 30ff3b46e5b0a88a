/*
 * Shows a group's post list beneath header rows for the group card, optional pinned posts and a
 * latest-topic entry, and keeps those headers in step with membership events. onCreate registers
 * with EventBus and reads the group from the launching intent. onCreateView builds the list once,
 * caches its root view and hands both to the base class, which uses them for overlays and refresh
 * completion. onEventMainThread(GroupMembership) fills the header from loaded group data, while
 * onEventMainThread(EventRecord) updates the join button after join or quit results. Header clicks
 * lead to the group introduction, joining or login, the topic detail or the topic list.
 */
package com.aldator.fragment;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.GroupTopPostAdapter;
import com.aldator.adapter.MyBaseAdapter;
import com.aldator.adapter.PostAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GroupIntroductionsActivity;
import com.aldator.client.R;
import com.aldator.client.TopicDetailActivity;
import com.aldator.client.TopicGroupActivity;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.gen.TopicInfoExt;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.utils.PromptManager;
import com.aldator.view.AttentionTextView;
import com.aldator.view.CircleImageView;
import com.aldator.view.MyListView;

import de.greenrobot.event.EventBus;

import app.model.EventRecord;
import app.model.GroupMembership;
import app.api.SyncHelper;
import app.util2.AppLogger;
import app.util2.LinkRouter;
import app.util2.ViewUtils;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Handles list item clicks, which are only reported to analytics, as well as header clicks.
 */
public class BaseGroupPostFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * view, isStop and listView hide the base class fields of the same names; the base class
	 * receives the list and root view only through the five-argument onCreateView call.
	 */
	public View view;
	/**
	 * Toggled by this class's onPause and onResume, separately from the base flag. Membership
	 * events are ignored while it is true.
	 */
	public boolean isStop;


	/**
	 * Stays 0 when the intent carries neither groupInfo nor groupId.
	 */
	public long groupId;
	public PullToRefreshListView listView;
	public GroupInfoExt mGroupInfoExt;
	public CircleImageView iv_group_head_portrait;
	private View ib_join_group_arrow;
	public ImageView iv_topic;
	public TextView tv_topic_title;
	public TextView tv_topic_more;
	public TextView tvGroupName;
	public AttentionTextView ibJoinGroup;
	/**
	 * Main post adapter; its item count sets the paging offset in onPullUpToRefresh.
	 */
	public PostAdapter adapter;
	public TextView tvGroupLeader;
	public String groupName;
	public GroupTopPostAdapter topAdapter;
	public MyListView mTopListview;
	/**
	 * Taken from the latest topic in a membership event; 0 until one arrives.
	 */
	public long topicId;
	/**
	 * Set to null once it has been removed as a header, which stops further removal attempts.
	 */
	public View topicLayout;
	public View layout_2;

	/**
	 * Creates a new instance of this fragment with empty arguments.
	 *
	 * @return A new instance of fragment BaseGroupPostFragment.
	 */
	public static BaseGroupPostFragment newInstance(String param1, String param2) {
		BaseGroupPostFragment fragment = new BaseGroupPostFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	public void gotoPostDetail(long id, MyBaseAdapter<?> adapter, int type,
			String topicId) {
		// Negative ids, which the header-wrapping adapter reports for header rows, are ignored;
		// other ids index the adapter directly.
		if (id < 0) {
			return;
		}
		PostInfoExt postInfo = (PostInfoExt) adapter.getItem((int)id);

		LinkRouter.openLink(getActivity(),
				java.lang.String.format("post://%d?type=%d", postInfo.getPostId(), postInfo.getType()));
	}

	private void gotoTopPostDetail(long id, MyBaseAdapter<?> adapter, int type) {
		// Uses the same link format as gotoPostDetail, built from the pinned-post adapter's item
		// at id.
		PostInfoExt postInfo = (PostInfoExt) adapter.getItem((int)id);
		LinkRouter.openLink(getActivity(),
				java.lang.String.format("post://%d?type=%d", postInfo.getPostId(), postInfo.getType()));
	}

	/**
	 * Not a framework override: the caller passes its own request code as code. A result flagged
	 * isDelete removes the row at position only when curId equals code and position is not
	 * negative, then refreshes the list.
	 */
	public void onActivityResult(int curId, int position, Intent intent,
			int code) {
		super.onActivityResult(curId, position, intent);
		if (intent != null && intent.getBooleanExtra("isDelete", false)) {
			if (curId == code && position >= 0) {
				adapter.getItemList().remove(position);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so events arrive for the fragment's whole
		// lifetime, including while it is paused.
		EventBus.getDefault().register(this);

		// A serialized GroupInfoExt takes precedence and also fills mGroupInfoExt; otherwise only
		// the id is read, defaulting to 0.
		Serializable serializable = getActivity().getIntent().getSerializableExtra("groupInfo");
		if (serializable != null) {
			mGroupInfoExt = (GroupInfoExt) serializable;
			this.groupId = mGroupInfoExt.getGroupId();
		} else {
			groupId = getActivity().getIntent().getLongExtra("groupId", 0l);
		}
		layout_2 = getActivity().getLayoutInflater().inflate(R.layout.no_data,
				null);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState, final int type) {
		// Built only on the first call; later calls reuse the cached view, along with its headers
		// and listeners.
		if (view == null) {
			view = inflater.inflate(R.layout.fm_listview, container, false);
			view.findViewById(R.id.rl_prompt_container)
					.setVisibility(View.GONE);
			listView = (PullToRefreshListView) view
					.findViewById(R.id.lv_private_letter);
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			// Header order is the group card, then the pinned list unless type is 19, then the
			// topic entry, which is added as not selectable.
			View head = inflater.inflate(R.layout.firstitem, null);
			initView(head);
			ListView refreshableView = listView.getRefreshableView();
			listView.setOnRefreshListener(this);
			refreshableView.addHeaderView(head);
			listView.setOnLastItemVisibleListener(this);
			listView.setOnItemClickListener(this);
			listView.getRefreshableView().setDividerHeight(0);
			// With type 19, mTopListview stays null and no pinned list is added.
			if (type != 19) {
				mTopListview = (MyListView) inflater.inflate(R.layout.twoitem,
						null);
				mTopListview
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							@SensorsDataInstrumented
							public void onItemClick(AdapterView<?> parent,
													View view, int position, long id) {
								gotoTopPostDetail(id, topAdapter, type);
								SensorsDataAutoTrackHelper.trackListView(parent, view, position);
							}
						});
				refreshableView.addHeaderView(mTopListview);
			}
			initTopicLayout(inflater);
			refreshableView.addHeaderView(topicLayout, null, false);
		}
		// A view may have only one parent, so the reused view is detached from its previous
		// container before being returned.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		// The loading overlay is keyed on the concrete class, so a dismiss message with that
		// class, or onDestroy, removes it.
		ViewUtils.showOverlayForClass(this.getClass(), view, R.drawable.anim_loading,
				R.string.loading);
		// Hands listView and view to the base class for its handler; the base's return value is
		// ignored and the cached view is returned.
		super.onCreateView(inflater, container, savedInstanceState, listView,
				view);
		return view;
	}

	private void initView(View head) {
		iv_group_head_portrait = (CircleImageView) head
				.findViewById(R.id.iv_group_head_portrait);
		tvGroupName = (TextView) head.findViewById(R.id.tv_group_name);
		tvGroupLeader = (TextView) head.findViewById(R.id.group_leader);
		ib_join_group_arrow = head.findViewById(R.id.ib_join_group_arrow);
		ibJoinGroup = (AttentionTextView) head.findViewById(R.id.ib_join_group);
		ibJoinGroup.setOnClickListener(this);
		head.findViewById(R.id.group_introduction).setOnClickListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		isStop = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		isStop = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.group_introduction) {
			groupIntroductions();
		} else if (id == R.id.ib_join_group) {
			// Joining needs a logged-in user; otherwise the login screen opens from the activity.
			if (AldatorApplication.isLogin()) {
				joinGroup(groupId);
			} else {
				goToLogin();
			}
		} else if (id == R.id.tv_topic_title) {
			gottoTopicDetail();
		} else if (id == R.id.tv_topic_more) {
			goToTopicList();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void goToTopicList() {
		// Records the event with the group link as context before opening the topic list.
		StatisticsTracker.getInstance(getActivity())
				.trackEvent(AldatorApplication.getStatSource(), "view_topic_list",
						"topic_list", "group://" + groupId);
		TopicGroupActivity.invoke(getActivity(), groupId);
	}

	private void gottoTopicDetail() {
		StatisticsTracker.getInstance(getActivity())
				.trackEvent(AldatorApplication.getStatSource(), "view_topic",
						"topic://" + topicId, "group://" + groupId);
		TopicDetailActivity.invoke(getActivity(), topicId);
	}

	public void groupIntroductions() {
		if (mGroupInfoExt == null) {
			return;
		}
		Intent intent = new Intent(getActivity(),
				GroupIntroductionsActivity.class);
		// Nothing opens until mGroupInfoExt is loaded. Its join flag is taken from the button's state before it
		// is passed on.
		mGroupInfoExt.setIsJoined(ibJoinGroup.isSelected());
		intent.putExtra("groupInfo", mGroupInfoExt);
		// Started from the fragment with request code 0.
		startActivityForResult(intent, 0);
	}

	public void joinGroup(long groupId) {
		String qucikenum = AldatorApplication.getStatSource();
		// Only starts the request; the button changes when a joinGroup_success EventRecord
		// arrives.
		StatisticsTracker.getInstance(getActivity()).trackEvent(qucikenum, "join_group", "group://" + groupId, "group_all://" + groupId);
		SyncHelper.joinGroup(groupId);
	}

	public void onEventMainThread(GroupMembership groupMemberInfo) {
		// Ignored while paused, so an event arriving then leaves the header as it was until
		// another event comes.
		if (!isStop) {
			this.mGroupInfoExt = groupMemberInfo.group;
			setJoinIcon(mGroupInfoExt.getIsJoined());
			ibJoinGroup.setClickable(!ibJoinGroup.isSelected());
			List<UserInfoExt> list = groupMemberInfo.group.getAssistant();
			StringBuffer sBuffer = new StringBuffer();
			// At most the first two assistants are listed, each followed by two spaces; with none,
			// the leader text is left unchanged.
			for (int i = 0; i < list.size() && i < 2; i++) {
				sBuffer.append(list.get(i).getName() + "  ");
			}
			if (sBuffer.length() > 0) {
				sBuffer.insert(0,
						getResources().getString(R.string.group_smallleader));
				tvGroupLeader.setText(sBuffer.toString());
			}
			groupName = groupMemberInfo.group.getName();
			tvGroupName.setText(groupName);
			ImageLoader.getInstance().displayImage(
					groupMemberInfo.group.getAvatar(), iv_group_head_portrait,
					options);

			// With a latest topic, the entry shows "#" plus the topic name and stores its id.
			// Without one, the entry header is removed only when the event is marked selected and
			// the entry still exists.
			TopicInfoExt latestTopic = mGroupInfoExt.getLatestTopic();
			if(latestTopic!=null){
				tv_topic_title.setText("#" + latestTopic.getName());
				topicId = latestTopic.getTopicId();
			} else{
				if(groupMemberInfo.selected && topicLayout!=null){
					try {
						listView.getRefreshableView().removeHeaderView(topicLayout);
						topicLayout = null;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * When joined, the button is hidden and not clickable while the arrow is shown; when not
	 * joined, the reverse.
	 */
	private void setJoinIcon(boolean isJoin) {
		ibJoinGroup.setSelected(isJoin);
		ibJoinGroup.setClickable(!isJoin);
		ib_join_group_arrow.setVisibility(isJoin ? View.VISIBLE : View.GONE);
		ibJoinGroup.setVisibility(isJoin ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Uses the adapter's own count as the offset instead of the base's changePage, and posts
		// no delayed completion.
		if (adapter != null) {
			page = adapter.getCount();
		}
		loadDataFromRemote(false);
	}

	public void requestGroupInfo(long groupId) {
		SyncHelper.loadGroup(groupId, null);
	}

	public void onEventMainThread(EventRecord eventRecord) {
		AppLogger.log("小组帖子界面状态更新");
		// Quitting clears the join state on both the button and mGroupInfoExt, a successful join
		// updates only the button, and a failed join shows the network toast.
		if (eventRecord.type == EventType.quit_group_success) {
			setJoinIcon(false);
			mGroupInfoExt.setIsJoined(false);
		} else if (eventRecord.type == EventType.joinGroup_success) {
			setJoinIcon(true);
		} else if (eventRecord.type == EventType.joinGroup_fail) {
			PromptManager.showNetworkToast(getActivity(),
					R.string.prompt_check_network);
		}
	}

	private void initTopicLayout(LayoutInflater inflater) {
		topicLayout = inflater.inflate(R.layout.topic_entry_from_group_post,
				null);
		tv_topic_title = (TextView) topicLayout
				.findViewById(R.id.tv_topic_title);
		tv_topic_more = (TextView) topicLayout.findViewById(R.id.tv_topic_more);
		// Both topic views go to onClick, which opens the topic detail or the topic list.
		tv_topic_more.setOnClickListener(this);
		tv_topic_title.setOnClickListener(this);
	}

	@SensorsDataInstrumented
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SensorsDataAutoTrackHelper.trackListView(parent, view, position);
	}

	/**
	 * Appends newItems to the adapter's own list, then rebuilds that list through a LinkedHashSet,
	 * which drops items equal by equals and hashCode while keeping first occurrences in order. For
	 * example, existing [a, b] plus new [b, c] gives [a, b, c]. The list is changed in place and
	 * returned, and notifying the adapter is left to the caller.
	 */
	public List<PostInfoExt> dataDeduplication(List<PostInfoExt> newItems) {
		Set<PostInfoExt> data = new LinkedHashSet<PostInfoExt>();
		List<PostInfoExt> postInfoList = adapter.getItemList();
		postInfoList.addAll(newItems);
		data.addAll(postInfoList);
		postInfoList.clear();
		postInfoList.addAll(data);
		return postInfoList;
	}

}
