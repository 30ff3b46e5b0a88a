/*
 * Shows a user's profile: a header with avatar, name, goal and group, following, follower and post
 * counts, above a list of that user's posts that loads more on pull-up. Whether the page is the
 * signed-in user's own is decided by comparing userId from the intent with the id stored in
 * AldatorApplication. That choice sets the title, the visible buttons and which UserService
 * requests run. Data reaches the screen only through the onEventMainThread overloads, which
 * receive EventBus events, including ones this class posts itself from cached data in
 * onLoadFinish. The paused3 flag, set in onPause and cleared in onResume, makes the post and
 * other-user handlers drop results while the page is not in front.
 */
package com.aldator.talicaiclient;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.adapter.MyPostAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.db.dao.CourseDao;
import com.aldator.domain.EventType;
import com.aldator.domain.PostType;
import com.aldator.domain.gen.MyPostInfo;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.UserInfo;
import com.aldator.network.service.UserService;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.EmptyStateHelper;
import com.aldator.utils.IntentUtils;
import app.util2.AppLogger;
import com.aldator.utils.NetworkUtil;
import com.aldator.utils.PromptManager;
import com.aldator.view.AvatarPopupWindow;
import com.aldator.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 个人和他人的详情页
 *
 */
@SuppressLint("ResourceAsColor")
public class OtherCenterDetailActivity extends BaseActivity implements OnItemClickListener, OnRefreshListener2<ListView>, OnLastItemVisibleListener {
	private TextView nameText;
	private TextView goalText;
	private CircleImageView avatarImage;


	private TextView groupCountText;
	private TextView followingCountText;
	private TextView followedCountText;
	private View headerView;

	private TextView postsTitleText;
	private TextView postCountText;

	private Button chatButton;

	private DisplayImageOptions avatarOptions;

	private View emptyHeaderView;
	private View loadingFooterView;
	MyPostAdapter postAdapter;

	boolean hasNoPosts;

	Button followButton;

	private View emptyNetworkView;

	ImageButton moreButton;
	private View popupAnchor;
	AvatarPopupWindow morePopup;
	/**
	 * True between onPause and onResume; results arriving then are dropped, not queued, so the
	 * page relies on a later load to catch up.
	 */
	private boolean paused3;

	//其他用户
	long userId; // id
	UserInfo userInfo;
	PullToRefreshListView listView10;
	/**
	 * Chooses between unfollow and follow in setupWindowInsets.
	 */
	boolean isFollowed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set and the bus registered before loadUserInfo runs, so views exist and
		// the activity can receive events when responses arrive; super.onCreate runs only after
		// all of this.
		setContentView(R.layout.other_center_detail_activity);
		EventBus.getDefault().register(this);
		userId = this.getIntent().getLongExtra("user_id", 0);

		// The user_name extra is used as the title only when it is non-empty, so another user's
		// page keeps its default title otherwise.
		if (userId != AldatorApplication.getLongValue("userId")) {   //其他人
			if (!TextUtils.isEmpty(this.getIntent().getStringExtra("user_name"))) {
				setTitle(this.getIntent().getStringExtra("user_name"));
			}
		} else {
			setTitle("我");
		}
		avatarOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.waterfall_placeholder).showImageForEmptyUri(R.drawable.waterfall_placeholder)
				.showImageOnFail(R.drawable.waterfall_placeholder).cacheInMemory(true)
				.cacheOnDisc(true).build();
		initTitleBar();
		initViews();
		// Must follow initViews, since chatButton and followButton are only looked up there.
		bindClickListeners();
		EmptyStateHelper.showEmptyState(this, listView10,
				R.drawable.emotion_ico_datangtu, R.string.empty_hint_05);
		loadUserInfo();   //获取用户信息
		super.onCreate(savedInstanceState);
	}


	private void showOtherUserViews() {   //其他人显示的界面
		findViewById(R.id.avatar_edit_button2).setVisibility(View.GONE);
		findViewById(R.id.user_avatar_ll).setVisibility(View.VISIBLE);
		moreButton.setVisibility(View.VISIBLE);
	}


	private void initViews() {
		nameText = (TextView) findViewById(R.id.name_text);


		// The header is inflated separately and added to the list, so its counts and buttons are
		// found through headerView rather than the activity.
		headerView = View.inflate(this, R.layout.fragment_personal_center_detail_head, null);

		emptyHeaderView = View.inflate(this, R.layout.empty_hint_layout, null);
		emptyNetworkView = View.inflate(this, R.layout.empty_network_view, null);
		emptyNetworkView.setClickable(false);
		emptyHeaderView.setClickable(false);

		loadingFooterView = getLayoutInflater().inflate(R.layout.fragment_concerned_activity_loading_footer, null);


		goalText = (TextView) headerView.findViewById(R.id.goal_text);

		groupCountText = (TextView) headerView.findViewById(R.id.group_count_text);

		followButton = (Button) headerView.findViewById(R.id.follow_button);
		postCountText = (TextView) headerView.findViewById(R.id.post_count_text);
		postsTitleText = (TextView) headerView.findViewById(R.id.posts_title_text);

		chatButton = (Button) headerView.findViewById(R.id.chat_button);
		avatarImage = (CircleImageView) headerView.findViewById(R.id.avatar_image);

		followingCountText = (TextView) headerView.findViewById(R.id.following_count_text);
		followedCountText = (TextView) headerView.findViewById(R.id.followed_count_text);


		listView10 = (PullToRefreshListView) this.findViewById(R.id.listView10);
		((ListView) listView10.getRefreshableView()).setDividerHeight(0);
		((ListView) listView10.getRefreshableView()).setDivider(null);
		((ListView) listView10.getRefreshableView()).addHeaderView(headerView);

		// Kept as the anchor handed to the popup built in showMorePopup.
		popupAnchor = this.findViewById(R.id.PopupAnchor);// popup出现

		moreButton = (ImageButton) this.findViewById(R.id.more_image_button);// 更多按钮

		// Only pull-from-end is enabled, so the gesture loads the next page and never refreshes
		// from the top.
		listView10.setMode(Mode.PULL_FROM_END);
		listView10.setOnRefreshListener(this);
		listView10.setOnLastItemVisibleListener(this);
		listView10.setOnItemClickListener(this);
		// Hands the same list to the inherited listView field.
		this.listView = listView10;

		moreButton.setOnClickListener(this);

		// Only another user's page shows the more button, the avatar block and the group row; the
		// own page keeps the avatar edit button.
		if (userId != AldatorApplication.getLongValue("userId")) {   //其他人
			showOtherUserViews();
			headerView.findViewById(R.id.group_wrapper_lay).setVisibility(View.VISIBLE);
		}
	}


	private void bindClickListeners() {
		findViewById(R.id.avatar_edit_button2).setOnClickListener(this);
		findViewById(R.id.concerned_linearlayout).setOnClickListener(this);
		findViewById(R.id.following_linearlayout).setOnClickListener(this);
		findViewById(R.id.group_linearlayout).setOnClickListener(this);
		chatButton.setOnClickListener(this);
		followButton.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.more_image_button:   //更多按钮
				showMorePopup();
				break;

			case R.id.group_linearlayout://群组
				// The other user's id and name are added only once userInfo is set; without them
				// the group list opens with no user extras.
				Intent groupListIntent = new Intent(this, GroupListActivity.class);
				if (userInfo != null) {
					groupListIntent.putExtra("others_userId", userId);
					groupListIntent.putExtra("others_userName", userInfo.getName());
				}
				startActivityForResult(groupListIntent, 0);
				break;

			case R.id.concerned_linearlayout:   // 他们关注的人
				Intent toConcernedIntent = new Intent(this, ConcernedActivity.class);
				if (userInfo != null) {
					toConcernedIntent.putExtra("othersName", userInfo.getName());
					toConcernedIntent.putExtra("others_userId", userInfo.getUserId());
				}
				// A negative request code means onActivityResult is not called for this launch.
				this.startActivityForResult(toConcernedIntent, -1);
				break;

			case R.id.following_linearlayout:    // 关注他们的人
				Intent toFollowingIntent = new Intent(this, FollowingActivity.class);
				if (userInfo != null) {
					toFollowingIntent.putExtra("othersName_following", userInfo.getName());
					toFollowingIntent.putExtra("others_userId_following", userInfo.getUserId());
				}
				this.startActivityForResult(toFollowingIntent, -1);
				break;

			case R.id.avatar_edit_button2:    //用户的头像  --- 编辑
				IntentUtils.openActivity(this, PersionDataActivity.class);
				break;

			case R.id.follow_button:   /// 关注
				// Logged-in users toggle the follow state; anyone else is sent to LoginActivity
				// with request code 10 and a right-to-left slide.
				if (AldatorApplication.isLogin()) {
					this.setupWindowInsets();
				} else {
					Intent toMyProfileIntent = new Intent(this, LoginActivity.class);
					MainTabActivity.setPendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					this.startActivityForResult(toMyProfileIntent, 10);
				}

				break;

			case R.id.chat_button:   //聊天
				if (AldatorApplication.isLogin()) {
					Intent toChat = new Intent(this, SessionActivity.class);
					MainTabActivity.setPendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					// A chat only starts for another user with a non-zero id. The intent carries
					// that id and, once userInfo has been loaded, the name from it.
					if (userId != AldatorApplication.getLongValue("userId") && userId != 0) {
						toChat.putExtra("receiver_id", userId);
						if (userInfo != null) {
							toChat.putExtra("user_nickname", userInfo.getName());
						}
						this.startActivityForResult(toChat, -1);
					}
				} else {
					Intent toMyProfileIntent = new Intent(this, LoginActivity.class);
					MainTabActivity.setPendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					this.startActivityForResult(toMyProfileIntent, 10);
				}

				break;
			default:
				break;
		}
	}


	/**
	 * 更多
	 */
	private void showMorePopup() {
		// A new popup is built on each tap and shown at the bottom centre of mainLayout.
		morePopup = new AvatarPopupWindow(this, new MoreItemOnClick(this), 0, popupAnchor, true);
		morePopup.showAtLocation(findViewById(R.id.mainLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
	}


	private void loadPosts(int time) {
		if (userId != 0 && userId != AldatorApplication.getLongValue("userId")) {
			UserService.getUserPosts(userId, time, new PostsListener(this));
		}
	}


	/**
	 * 请求用户的个人信息
	 */
	private void loadUserInfo() {
		UserService.getUserInfo(userId, new UserInfoListener(this));
	}


	/**
	 * Sends unfollowUser or followUser depending on isFollowed; with no network it only shows a
	 * toast and sends nothing.
	 */
	public void setupWindowInsets() {
		if (NetworkUtil.isNetworkAvailable(OtherCenterDetailActivity.this)) {
			if (isFollowed) {
				UserService.unfollowUser(userId, new UnfollowListener(this));
			} else {
				UserService.followUser(userId, new FollowListener(this));
			}

		} else {
			PromptManager.showAppToast(this, "无网络，请检查下网络设置");
		}
	}


	Handler handler4 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Only messages with this what code refresh the post list; others are ignored.
			if (msg.what == 0x000040) {
				postAdapter.notifyDataSetChanged();
			}
		}
	};


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Positions start at two because two rows sit ahead of the posts. For example, a tap at
		// position 2 opens the post at adapter index 0, and taps on positions 0 and 1 do nothing.
		if (postAdapter != null && postAdapter.getList().size() > 0 && position >= 2) {
			Intent intent = new Intent(this, PostDetailActivity.class);// 进入帖子详情
			intent.putExtra("postId", postAdapter.getItemId(position - 2));// 点击的帖子id
			startActivityForResult(intent, 0);
		}
	}


	public void onEventMainThread(EventType event) {
		handleEvent(event);
		// A follow or unfollow success re-fetches follow info so the counts and button reflect the
		// new state; a follow success is also tracked with the viewed user as both target and
		// label.
		if (event == EventType.concern_cuccess) {

			loadOtherInfo(); // 再次获取个人信息
			//关注成功统计
			StatisticsTracker.getInstance(this).trackEvent(AldatorApplication.getTrackingSource(), "follow_user",
					"user://" + userId, "user://" + userId);

		} else if (event == EventType.cancel_concern_success) {

			loadOtherInfo();// 再次获取个人信息

		} else if (event == EventType.modify_goal_sucess) {  //修改目标成功

			loadSelfInfo();   //获取自己的信息

		} else if (event == EventType.modify_user_photo_success) {  //修改头像成功

			// A photo change reloads the header only when the page shows the signed-in user.
			if (userId == AldatorApplication.getLongValue("userId")) {
				loadSelfInfo();
			}

		} else if (event == EventType.is_not_Followed) { //未关注

			followButton.setText("+关注");

		} else if (event == EventType.isFollwed) {  //关注成功

			followButton.setTextColor(getResources().getColor(
					R.color.content_text_blue));
			followButton.setBackgroundResource(R.drawable.has_concerned);
			followButton.setText("已关注");

		} else if (event == EventType.report_success) {  //举报成功

			PromptManager.showAppToast(this, "举报成功");

		} else if (event == EventType.report_fail) { //举报失败

			PromptManager.showAppToast(this, "举报失败");
		}
	}



	public void onEventMainThread(OtherInfoEvent event) {

		// Ignored while paused or when the event is for another user, so a late response from an
		// earlier page cannot overwrite this one.
		if (!paused3 && event.userId == userId) {
			UserInfo userInfoById = event.userInfo;
			// An empty goal shows the hint string after the goal label instead.
			if (!TextUtils.isEmpty(userInfoById.getGoal())) {
				goalText.setText("理财目标：" + userInfoById.getGoal());
			} else {
				goalText.setText("理财目标：" + getResources().getString(R.string.myprofile_empty_goal_hint));
			}

			nameText.setText(userInfoById.getName());
			groupCountText.setText(String.valueOf(userInfoById.getGroupCount()));

			AppLogger.log("userInfo_others.userInfoById.getName()" + userInfoById.getName());

			// The posts title is rewritten only for other users; the own page gets its title from
			// SelfInfoEvent.
			if (event.userId != AldatorApplication.getLongValue("userId")) {   //其他人
				postsTitleText.setText(userInfoById.getName() + "发表的帖子");
			}

			postCountText.setText(String.valueOf(userInfoById.getPostCount()));

			followingCountText.setText(String.valueOf(userInfoById.getFollowingCount()));
			followedCountText.setText(String.valueOf(userInfoById.getFollowedCount()));
			ImageLoader.getInstance().displayImage(userInfoById.getAvatar(), avatarImage, avatarOptions);
		}
	}

	private void loadOtherPosts(final boolean loading) {
		// Asks for up to 20 posts starting at itemCount, which onPullUpToRefresh sets to the
		// number already shown.
		UserService.getUserPostsPage(userId, itemCount, 20, new OtherPostsListener(this, loading));
	}


	public void onEventMainThread(final OtherPostsEvent event) {
		if (!paused3) {
			if (event.userId.longValue() == userId) {
				// The first result creates the adapter. Later results either replace the list when
				// refresh is set or append to it, after j() is called on the list view.
				if (postAdapter == null) {
					postAdapter = new MyPostAdapter(event.posts, OtherCenterDetailActivity.this);
					listView10.setAdapter(postAdapter);
				} else {
					listView10.j();
					if (event.refresh) {
						postAdapter.setList(event.posts);
					} else {
						postAdapter.getList().addAll(event.posts);
					}
					postAdapter.notifyDataSetChanged();
				}

				// An empty page only switches to the no-posts header when nothing has been loaded
				// at all. It then hides the group row, recolours the back button and disables
				// pulling, so no further pages are requested.
				if (event.posts.isEmpty()) {
					if (postAdapter.getList().size() <= 0) {
						TextView postsText = (TextView)
								emptyHeaderView.findViewById(R.id.post_emoji_text);
						emptyHeaderView.findViewById(R.id.check_detail_text)
								.setVisibility(View.GONE);
						headerView.findViewById(R.id.group_wrapper_lay).setVisibility(View.GONE);
						findViewById(R.id.header_back_button1).setBackgroundColor(
								getResources().getColor(R.color.font_positive_positive_default));
						postsText.setText("她还没有发布过帖子");
						((ListView) listView10.getRefreshableView())
								.addHeaderView(emptyHeaderView);
						listView10.setMode(Mode.DISABLED);
					}
				} else {
					// Non-empty pages go to updateFooterWithList with the loading footer.
					updateFooterWithList(listView10, loadingFooterView,
							event.posts, 0, 0);
				}
				EmptyStateHelper.hideEmptyState(this);
			}
		}
	}


	@Override
	public void setLoading(boolean loading) {
		// Other users need follow info plus their post page; the own page loads self info plus its
		// own posts.
		if (userId != AldatorApplication.getLongValue("userId")) {   //其他人
			loadOtherInfo(); //请求用户的信息
			loadOtherPosts(loading);
		} else {
			loadSelfInfo();
			loadSelfPosts(loading);
		}
	}


	public void onEventMainThread(final SelfPostsEvent event) {   //自己的帖子
		if (!paused3) {
			// Mirrors the other-user handler but has no user-id check, since it only ever carries
			// the signed-in user's posts.
			if (postAdapter == null) {
				postAdapter = new MyPostAdapter(event.posts, OtherCenterDetailActivity.this);
				listView10.setAdapter(postAdapter);
			} else {
				listView10.j();
				if (event.refresh) {
					postAdapter.setList(event.posts);
				} else {
					postAdapter.getList().addAll(event.posts);
				}
				postAdapter.notifyDataSetChanged();
			}

			if (!event.posts.isEmpty()) {
				updateFooterWithList(listView10, loadingFooterView,
						event.posts, 0, 0);
			} else {
				// An empty result shows the no-posts header when hasNoPosts is set. Otherwise it
				// shows the offline view only when there is no network, and both cases disable
				// pulling.
				if (hasNoPosts) {
					((ListView) listView10.getRefreshableView()).addHeaderView(emptyHeaderView);
					findViewById(R.id.header_back_button1).setBackgroundColor(
							getResources().getColor(R.color.font_positive_positive_default));
					listView10.setMode(Mode.DISABLED);
				} else if (!NetworkUtil.isNetworkAvailable(OtherCenterDetailActivity.this)) {
					((ListView) listView10.getRefreshableView())
							.addHeaderView(emptyNetworkView);
					listView10.setMode(Mode.DISABLED);
				}
			}
			EmptyStateHelper.hideEmptyState(this);
		}
	}


	private void loadSelfPosts(final Boolean loading) {
		// Uses the stored own id, not userId, with the same offset and page size of 20 as
		// loadOtherPosts.
		UserService.getUserPostsPage(AldatorApplication.getLongValue("userId"),
				itemCount, 20, new SelfPostsListener(this, loading));
	}


	private void loadSelfInfo() {
		UserService.getSelfInfo(new SelfInfoListener(this));
	}


	/**
	 * Not gated by paused3, so own-info results update the header even while the page is paused.
	 */
	public void onEventMainThread(SelfInfoEvent event) {  //自己的信息
		// An empty avatar URL leaves the current image in place.
		if (!TextUtils.isEmpty(event.info.getAvatar())) {
			ImageLoader.getInstance().displayImage(event.info.getAvatar(), avatarImage, avatarOptions);
		}
		if (!TextUtils.isEmpty(event.info.getGoal())) {
			goalText.setText("理财目标：" + event.info.getGoal());
		} else {
			goalText.setText("理财目标：" + getResources().getString(R.string.my_goal));
		}
		nameText.setText("我");
		postsTitleText.setText("我发表的帖子");
		postCountText.setText(String.valueOf(event.info.getPostCount()));
		followingCountText.setText(String.valueOf(event.info.getFollowingCount()));
		groupCountText.setText(String.valueOf(event.info.getGroupCount()));
		followedCountText.setText(String.valueOf(event.info.getFollowedCount()));
	}


	private void loadOtherInfo() {
		UserService.getFollowInfo(userId, new OtherInfoListener(this));
	}


	@Override
	public void onLoadFinish(boolean loading) {
		// For another user only the network-error layout is handled, and only when offline.
		if (userId != AldatorApplication.getLongValue("userId")) {
			if (!NetworkUtil.isNetworkAvailable(OtherCenterDetailActivity.this)) {
				if (listView10 != null) {
					findViewById(R.id.networkErrorLayout).setVisibility(View.VISIBLE);
				}
			}
		} else {
			// 加载自己的info
			UserInfoExt infoExt = CourseDao.getInstance(OtherCenterDetailActivity.this)
					.getUserInfoExt();  //从数据库取
			// Cached self info is posted to the bus so the same SelfInfoEvent handler renders it;
			// nothing is posted when the cache holds none.
			if (infoExt != null) {
				EventBus.getDefault()
						.post(new SelfInfoEvent(this, infoExt));
			}

			// 加载自己的帖子
			List<MyPostInfo> posts =
					CourseDao.getInstance(OtherCenterDetailActivity.this).getMyPosts(itemCount, 20,
							PostType.PUBLISH);
			// A null cache result is posted as an empty list so the empty-state logic in the
			// SelfPostsEvent handler still runs.
			if (posts != null) {
				EventBus.getDefault().post(new SelfPostsEvent(this, MyPostInfo.convert_(posts), loading));
			} else {
				EventBus.getDefault().post(new SelfPostsEvent(this, new ArrayList<>(), loading));
			}
		}

	}


	/**
	 * 加载下一页。
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The next page starts after what is already shown. For example, with 20 posts loaded the
		// request asks for 20 more starting at offset 20; with no adapter it starts at 0.
		itemCount = postAdapter != null ? postAdapter.getCount() : 0;// 当前的条目数
		// Passing false makes the result append rather than replace.
		setLoading(false);
		// Calls j() on the list one second later regardless of whether the page has arrived, with
		// a null check on the view.
		listView10.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (listView10 != null) {
					listView10.j();
				}
			}
		}, 1000);
	}


	@Override
	protected void onResume() {
		super.onResume();
		paused3 = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused3 = true;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register in onCreate so the bus stops delivering events to a destroyed
		// activity.
		EventBus.getDefault().unregister(this);
	}

	public void handleEvent(EventType eventType) {
		if (paused3 && eventType != EventType.modify_goal_sucess
				&& eventType != EventType.modify_user_photo_success) {
		}
	}


}
