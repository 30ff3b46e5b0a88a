/*
 * Shows one post with its comments and lets the user comment or reply (optionally with an image),
 * collect, report and delete. readIntentExtras takes the post id, and loadPostData fetches the
 * post over the network when connected, or runs LoadPostRunnable on the app executor when offline.
 * A PostUpdateEvent carrying a post is bound into the header views and the web view by
 * bindPostInfo, and refreshPostView then adds the topic headers and requests comment pages. Each
 * page arrives as a CommentListEvent and is merged into allComments or ownerComments, while
 * itemCount and pendingCount drive the paging offset. Collect, comment, report and delete outcomes
 * come back as EventType events, and every EventBus handler here does nothing while the activity
 * is paused.
 */
package com.aldator.talicaiclient;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.readystatesoftware.viewbadger.BadgeView;
import com.aldator.adapter.CommentAdapter;
import com.aldator.adapter.ImageClickEvent;
import com.aldator.adapter.ReplyEvent;
import com.aldator.app.AldatorApplication;
import com.aldator.common.chatkeyboard.widget.ChatKeyboard;
import com.aldator.data.cache.TopicCache;
import com.aldator.domain.ActionEvent;
import com.aldator.domain.EventType;
import com.aldator.domain.PostFeatured;
import com.aldator.domain.PostStatus;
import com.aldator.domain.ReportType;
import com.aldator.domain.gen.CommentInfo;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.gen.TopicInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.fragment.ConfirmDeleteDialog;
import com.aldator.network.service.AvatarService;
import com.aldator.network.service.ConfigService;
import com.aldator.network.service.GroupService;
import com.aldator.network.service.PostService;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.AppVersionUtils;
import com.aldator.utils.BitmapUtil;
import app.util2.DisplayUtils;
import com.aldator.utils.EmptyStateHelper;
import app.util2.AppLogger;
import com.aldator.utils.NetworkUtil;
import com.aldator.utils.SpanUtil;
import com.aldator.utils.PromptManager;
import com.aldator.utils.UrlUtils;
import com.aldator.view.AvatarPopupWindow;
import com.aldator.view.CircleImageView;
import com.aldator.view.MyWebView;
import com.aldator.view.PostMenuPopup;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PostDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private ImageButton collectButton;
	private CircleImageView groupAvatar;
	private TextView groupName;
	WebView contentWebView;
	TextView titleText;
	CommentAdapter commentAdapter;
	private RelativeLayout bottomLayout;
	/**
	 * Last PostUpdateEvent whose post bound successfully. refreshPostView and bindPostTopic read
	 * its post, so it must be set before refreshPostView runs.
	 */
	private PostUpdateEvent pendingPostEvent;
	/**
	 * Subtracted from the paging offset in requestComments and reset to 0 on every request there.
	 */
	int pendingCount;
	PostInfoExt postInfo;
	private RelativeLayout groupLayout;
	private TextView commentCountText;
	private TextView viewCountText;
	private BadgeView collectBadge;
	/**
	 * Walked in order by preloadImages, which hands each URL's index to its ImagePreloadListener.
	 */
	String[] imageUrls;
	String postTitle;
	private TextView authorName;
	private TextView createTimeText;
	private ImageView authorAvatar;
	private String replyHint;
	/**
	 * Encoded bytes of the image attached to the next comment or reply. When non-null, both send
	 * paths upload it before posting text, and an activity result code of 17 clears it.
	 */
	ByteBuffer pendingImageBytes;
	private long postOwnerId;
	/**
	 * Target comment of the next send. 0 means the text goes to the post itself, and any positive
	 * value makes submitComment call submitReply.
	 */
	private long replyToId;
	/**
	 * The two lists behind the comment tabs. After each CommentListEvent, the adapter's current
	 * list is written back into one of them according to the event's ownerOnly flag.
	 */
	private List<CommentInfo> allComments;
	List<CommentInfo> ownerComments;
	boolean isCollected;
	boolean isJoinedGroup;
	/**
	 * Passed as the second argument to loadComments and refreshCommentList. Tapping rb_all sets it
	 * true and tapping rb_topic sets it false.
	 */
	boolean showAllComments = true;
	PullToRefreshListView refreshListView;
	/**
	 * Snapshot of the long-pressed comment, read by the comment action dialog, reportContent and
	 * the delete-comment handler.
	 */
	String selectedCommentText;
	long selectedCommentId;
	long selectedCommentUserId;
	private int selectedPosition;
	private boolean isOwnComment;
	/**
	 * Read from the launching intent's "position" extra (default -1) and used as the result code
	 * after the post is deleted.
	 */
	private int intentPosition;
	ChatKeyboard chatKeyboard;
	private View shareMenuView;
	String compressedImagePath;
	private long authorId;
	private boolean isDeleted;
	private TextView footerText;
	private View footerView;
	private AvatarPopupWindow sharePopup;
	private View shareAnchor;
	View emptyHeaderView;
	private View topicHeader;
	private ImageView topicAvatar;
	private TextView topicName;
	private TextView topicStats;
	private View topicEmptyView;
	Handler uiHandler;
	long groupId;
	boolean pendingReload;
	/**
	 * Set in onPause and cleared in onResume. The EventBus registration lasts until onDestroy, so
	 * this flag keeps a backgrounded instance from reacting to events.
	 */
	private boolean isPaused;
	long postId;

	boolean showExtendedMenu;
	String draftText;
	private String cameraImagePath;
	PostMenuPopup moreMenu;

	private String errorMessage;
	private RadioButton allTab;
	private RadioButton ownerTab;

	/**
	 * Static, so all instances share whatever value onCreate last set. updateWebImage appends a
	 * URL's hashCode to this prefix to address the cached file.
	 */
	private static String imageCacheUrl;
	/**
	 * Distinct image URLs found in loaded comments. The list only grows, and its order gives the
	 * index passed to the image preview.
	 */
	List<String> imageUrlList;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_detail_layout);
		// Registered before any loading starts so that no event posted during setup is missed;
		// onDestroy unregisters.
		EventBus.getDefault().register(this);
		intentPosition = getIntent().getIntExtra("position", -1);
		imageUrlList = new ArrayList<String>();
		uiHandler = new PostHandler(this, this);
		allComments = new ArrayList<CommentInfo>();
		imageCacheUrl = "file://" + StorageUtils.getCacheDirectory(getApplicationContext()).getPath() + File.separator;
		// The views and the chat keyboard must exist before readIntentExtras starts loading,
		// because binding a post writes straight into them. The token is set just before, so the
		// post request can carry it.
		initTitleBar();
		initViews();
		allTab.setChecked(true);
		initAuthToken();
		readIntentExtras();
		// The bottom bar starts in the offline empty state until a post is bound.
		EmptyStateHelper.showEmptyState(this, bottomLayout, R.drawable.bg_bottom_shadow, R.string.network_error_offline);
		super.initListView(savedInstanceState, refreshListView);
	}

	public static void start(Context context, long postId) {
		// Opens the post assuming the published status.
		start(context, postId, PostStatus.PUBLISHED.getValue());
	}

	public static void start(Context context, long postId, int postStatus) {
		Intent intent = new Intent(context, PostDetailActivity.class);
		intent.putExtra("postId", postId);
		intent.putExtra("post_status", postStatus);
		context.startActivity(intent);
	}

	private void initAuthToken() {
		ConfigService.setToken(AldatorApplication.getPreference("token"));
	}

	private void bindHeaderViews(View topicHeader2) {
		topicAvatar = (ImageView) topicHeader2.findViewById(R.id.topicAvatar);
		topicName = (TextView) topicHeader2.findViewById(R.id.topicName);
		topicStats = (TextView) topicHeader2.findViewById(R.id.topicStats);
	}

	/**
	 * Clears the reply target so the next send comments on the post rather than on a comment.
	 */
	final void resetReplyState() {
		replyToId = 0;
		replyHint = "";
		chatKeyboard.setTextHint(null);
	}

	/**
	 * Requests every URL in imageUrls through the shared ImageLoader, numbering them 0, 1, 2 and
	 * so on for the listener.
	 */
	private void preloadImages(String imgUrl) {
		if (imageUrls != null) {
			int index = 0;
			for (String str : imageUrls) {
				ImageLoader.getInstance().loadImage(str, options, new ImagePreloadListener(this, index++));
			}
		}
	}

	/**
	 * Launches the preview with the tapped index and the full URL array, using request code 0.
	 */
	private void openImagePreview(int clickIndex, String[] realUrls) {
		Intent intent = new Intent(PostDetailActivity.this, ImagePreviewActivity.class);
		intent.putExtra("index", clickIndex);
		intent.putExtra("strs", realUrls);
		startActivityForResult(intent, 0);
	}

	/**
	 * Runs the page's changeImage function. For index 2 it passes '2' and imageCacheUrl followed
	 * by the URL's hashCode as a decimal number. A null URL is skipped.
	 */
	private void updateWebImage(int index, String imgUrl) {
		if (imgUrl != null) {
			contentWebView.loadUrl("javascript:changeImage('" + index + "','" + imageCacheUrl + imgUrl.hashCode() + "')");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
	}

	public void onEventMainThread(PostUpdateEvent postUpdateEvent) {
		// The event is kept only when bindPostInfo succeeds, so deleted or null posts never reach
		// refreshPostView.
		if (!isPaused && bindPostInfo(postUpdateEvent.post)) {
			pendingPostEvent = postUpdateEvent;
		}
	}

	/**
	 * Builds the stats line from two objects: the post count comes from getTopic and the comment
	 * count from getTopicInfo. The result reads, for example, "12篇帖子  30人参与讨论".
	 */
	private void showTopicFromPost(PostInfoExt postInfoExt) {
		topicName.setText("#" + postInfoExt.getTopicInfo().getName());
		topicStats.setText(postInfoExt.getTopic().getPostsCount() + "篇帖子  " + postInfoExt.getTopicInfo().getCommentsCount() + "人参与讨论");
		ImageLoader.getInstance().displayImage(postInfoExt.getTopicInfo().getAvatar(), topicAvatar);
	}

	/**
	 * Same layout as showTopicFromPost, but every value comes from a standalone TopicInfoExt, such
	 * as one read from TopicCache.
	 */
	private void showTopic(TopicInfoExt topicInfoExt) {
		topicName.setText("#" + topicInfoExt.getName());
		topicStats.setText(topicInfoExt.getPostsCount() + "篇帖子  " + topicInfoExt.getCommentsCount() + "人参与讨论");
		ImageLoader.getInstance().displayImage(topicInfoExt.getAvatar(), topicAvatar);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open keyboard panel and consumes the key; only a second back
		// reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && chatKeyboard.isPanelShowing()) {
			chatKeyboard.hidePanel();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Wires the comment tabs, the group bar, the collect badge, the list headers and footer, and
	 * the chat keyboard.
	 */
	private void initViews() {
		allTab = ((RadioButton) findViewById(R.id.rb_all));
		ownerTab = ((RadioButton) findViewById(R.id.rb_topic));

		allTab.setOnClickListener(this);
		ownerTab.setOnClickListener(this);

		collectButton = (ImageButton) findViewById(R.id.iv_collect);
		groupAvatar = (CircleImageView) findViewById(R.id.group_icon);
		groupName = (TextView) findViewById(R.id.group_name);
		groupLayout = (RelativeLayout) findViewById(R.id.group_layout);
		groupLayout.setOnClickListener(this);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);

		collectButton.setOnClickListener(new CollectClickListener(this));
		// The badge is created with text "0" and shown, then hidden at once. bindPostInfo shows it
		// later when the collect count is positive.
		collectBadge = new BadgeView(this, findViewById(R.id.iv_collect));
		collectBadge.setGravity(Gravity.RIGHT | Gravity.TOP);
		collectBadge.setBadgeMargin(DisplayUtils.dpToPx(this, 18.0F), DisplayUtils.dpToPx(this, 8.0F));
		collectBadge.setBadgeBackgroundColor(getResources().getColor(R.color.red));
		collectBadge.setTextSize(10f);
		collectBadge.setText(String.valueOf(0));
		collectBadge.setTextColor(getResources().getColor(R.color.white));
		collectBadge.show();
		collectBadge.hide();

		shareMenuView = View.inflate(this, R.layout.share2_layout, null);
		shareMenuView.findViewById(R.id.path_share_layout).setOnClickListener(this);
		View postHeader = View.inflate(this, R.layout.post_detail_header_layout, null);
		View postMenuBtn = findViewById(R.id.post_btn);
		postMenuBtn.setOnClickListener(this);
		postMenuBtn.setVisibility(View.VISIBLE);
		shareAnchor = findViewById(R.id.anchor);

		commentCountText = (TextView) postHeader.findViewById(R.id.iv_comment_count);
		viewCountText = (TextView) postHeader.findViewById(R.id.iv_view_count);
		titleText = (TextView) postHeader.findViewById(R.id.post_title);
		authorName = (TextView) postHeader.findViewById(R.id.author_name);
		createTimeText = (TextView) postHeader.findViewById(R.id.create_time);
		authorAvatar = (ImageView) postHeader.findViewById(R.id.author_avatar);
		authorAvatar.setOnClickListener(this);

		initWebView();
		footerView = getLayoutInflater().inflate(R.layout.list_footer_layout, null);
		footerView.setBackgroundResource(R.color.red);
		topicHeader = getLayoutInflater().inflate(R.layout.header_topic, null);
		bindHeaderViews(topicHeader);
		footerText = (TextView) footerView.findViewById(R.id.empty_view);
		refreshListView = ((PullToRefreshListView) findViewById(R.id.comment_list));
		ListView refreshableView = (ListView) refreshListView.getRefreshableView();
		int privewwidth = DisplayUtils.dpToPx(this, 8.0F);
		// The post header becomes list position 0 and the web view wrapper position 1. onItemClick
		// depends on this by ignoring positions below 2.
		refreshableView.addHeaderView(postHeader);
		RelativeLayout rl = new RelativeLayout(this);
		rl.addView(contentWebView);
		rl.setPadding(0, 0, 0, 0);
		refreshableView.addHeaderView(rl);
		refreshableView.setOnItemClickListener(this);
		refreshableView.setOnItemLongClickListener(this);
		// Only pulling from the end is enabled, which loads the next page through
		// onPullUpToRefresh.
		refreshListView.setMode(Mode.PULL_FROM_END);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnLastItemVisibleListener(this);
		// The list starts with an empty adapter. The commentAdapter field stays null until the
		// first CommentListEvent installs the real one.
		refreshListView.setAdapter(new CommentAdapter(this));
		refreshableView.setOnTouchListener(new ListTouchListener(this));
		chatKeyboard = ((ChatKeyboard) findViewById(R.id.main_chat_keyboard));
		chatKeyboard.setOnActionListener(new KeyboardActionListener(this));
	}

	private void initWebView() {
		// The web view shows the post body rendered from template.html and is added to the list as
		// a header.
		contentWebView = new MyWebView(this);
		contentWebView.setBackgroundColor(getResources().getColor(R.color.color_white_alpha_zero));
		contentWebView.setBackgroundResource(R.drawable.bg_webview_background);
		contentWebView.setHorizontalScrollBarEnabled(false);
		contentWebView.getSettings().setDefaultTextEncodingName("utf8");
		contentWebView.getSettings().setJavaScriptEnabled(true);
		contentWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		contentWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		contentWebView.getSettings().setSupportZoom(false);
		// The page does not fetch network images itself. updateWebImage can point an image at a
		// cached local file instead.
		contentWebView.getSettings().setBlockNetworkImage(true);

		String uaString = contentWebView.getSettings().getUserAgentString();
		contentWebView.getSettings().setUserAgentString(NetworkUtil.buildUserAgent(uaString));
		// Exposes ImageJsBridge to page scripts under the name "image".
		contentWebView.addJavascriptInterface(new ImageJsBridge(this), "image");
		contentWebView.setWebViewClient(new PostWebViewClient(this));
		contentWebView.setWebChromeClient(new WebChromeClient());
		contentWebView.setOnTouchListener(new WebTouchListener(this));
	}

	final void scheduleDelayedRefresh() {
		// Defers the refresh by 300 ms through the list view's message queue.
		refreshListView.postDelayed(new DelayedRefreshRunnable(this), 300);
	}

	final void refreshWhenContentReady() {
		// wait until the web view has laid out the post content
		if (contentWebView.getContentHeight() == 0) {
			// The content is not laid out yet, so message 16 is queued on uiHandler with a 50 ms
			// delay instead of refreshing now.
			uiHandler.sendEmptyMessageDelayed(16, 50);
		} else {
			refreshPostView(true);
		}
	}

	private void readIntentExtras() {
		// A missing extra leaves groupId at 0, which bindPostInfo then fills in from the post.
		groupId = getIntent().getLongExtra("groupId", 0);
		Bundle bundleExtra = null;
		if (null != bundleExtra) {
			postInfo = (PostInfoExt) bundleExtra.get("postInfo");
			if (postInfo != null) {
				postId = postInfo.getPostId();
				groupId = postInfo.getGroupId();
				bindPostInfo(postInfo);
			}
		} else {
			// postId comes from the "postId" extra written by start; 0 when absent.
			postId = getIntent().getLongExtra("postId", 0);
		}
		loadPostDetail();
	}

	private void loadPostDetail() {
		loadPostData(postId);
	}

	private void loadGroupSummary(long groupId) {
		GroupService.getGroupInfo(groupId, new GroupInfoCallback2(this));
	}

	private void loadPostData(long postId) {
		// When connected, the post is requested from the server; otherwise LoadPostRunnable runs
		// off the main thread on the app executor.
		if (NetworkUtil.isConnected(getApplicationContext())) {
			fetchPostDetail(postId);
		} else {
			AldatorApplication.executor.execute(new LoadPostRunnable(this, postId));
		}
	}

	/**
	 * Shows the failed-comments placeholder over the list and hides both the group bar and the
	 * input keyboard.
	 */
	public void setupWindowInsets() {
		EmptyStateHelper.showEmptyState(this, refreshListView, R.drawable.placeholder_comments_failed, R.string.error_failure);
		groupLayout.setVisibility(View.GONE);
		chatKeyboard.setVisibility(View.GONE);
	}

	private void fetchPostDetail(long postId) {
		// Ids of 0 or below, such as a missing extra, send no request.
		if (postId > 0) {
			PostService.getPostDetail(postId, new PostDetailCallback(this, postId));
		}
	}

	final void followAuthor() {
		PostService.followAuthor(postId, new ShareCallback(this));
	}

	/**
	 * Copies a post into the header, badge, title and web view. Returns false for null or deleted
	 * posts, which keeps onEventMainThread from storing the event, and returns true otherwise.
	 */
	private boolean bindPostInfo(PostInfoExt postInfoExt) {
		if (postInfoExt == null) {
			return false;
		}
		postInfo = postInfoExt;
		loadGroupSummary(postInfoExt.getGroupId());
		isDeleted = postInfoExt.getStatus() == PostStatus.DELETED.getValue();
		final View getWritePost = findViewById(R.id.write_post);
		// A deleted post shows the write_post overlay with its own touch listener, hides the menu
		// and collect controls, and shows the unavailable state.
		if (isDeleted) {
			getWritePost.setVisibility(View.VISIBLE);
			getWritePost.setOnTouchListener(new DeletedTouchListener(this));
			findViewById(R.id.post_btn).setVisibility(View.GONE);
			collectButton.setVisibility(View.GONE);
			collectBadge.setVisibility(View.GONE);
			EmptyStateHelper.showUnavailableState(this);
			return false;
		}
		// Any other non-published status keeps the page read-only: no menu, no input keyboard, no
		// collect button and no counters.
		if (postInfoExt.getStatus() != PostStatus.PUBLISHED.getValue()) {
			findViewById(R.id.post_btn).setVisibility(View.GONE);
			chatKeyboard.setVisibility(View.GONE);
			collectButton.setVisibility(View.GONE);
			commentCountText.setVisibility(View.GONE);
			viewCountText.setVisibility(View.GONE);
			findViewById(R.id.iv_dot).setVisibility(View.GONE);
			findViewById(R.id.dot).setVisibility(View.GONE);
		} else {
			getWritePost.setVisibility(View.GONE);
		}
		collectButton.setSelected(postInfoExt.getIsCollect());
		groupName.setText(postInfoExt.getGroupName());
		ImageLoader.getInstance().displayImage(postInfoExt.getGroupAvatar(), groupAvatar);
		// collect count badge, shortened to "x.yK" above 1000
		int isCollect = postInfoExt.getCollectCount();
		if (isCollect <= 0) {
			collectBadge.setVisibility(View.GONE);
		} else {
			// For 2345, 2345/1000 gives 2 and 2345%1000/100 gives 3, so the badge reads "2.3K". A
			// count of exactly 1000 is shown in full as "1000".
			if (isCollect > 1000) {
				String first = String.valueOf(isCollect / 1000);
				String next = String.valueOf(isCollect % 1000 / 100);
				collectBadge.setText(first + "." + next + "K");
				collectBadge.show();
			} else {
				collectBadge.setText(String.valueOf(isCollect));
				collectBadge.show();
			}
		}
		groupId = groupId == 0 ? postInfoExt.getGroupId() : groupId;
		if (postInfoExt.getAuthor() != null) {
			authorId = postInfoExt.getAuthor().getUserId();
		}
		// Records whether the signed-in user id matches the author. This is skipped while authorId
		// is still 0.
		if (authorId != 0) {
			// 如果是自己发表的帖子
			AldatorApplication.setPreference("isAuthor", authorId == AldatorApplication.getLongPreference("userId"));
		}
		replyHint = "";
		chatKeyboard.setTextHint("回复" + replyHint);
		postId = postInfoExt.getPostId();
		groupId = postInfoExt.getGroupId();
		postOwnerId = authorId;
		isCollected = postInfoExt.getIsCollect();
		// The HTML-parsed title is replaced just below by whichever of the featured, verify,
		// unapproved or plain branches applies.
		titleText.setText(Html.fromHtml(postInfoExt.getTitle()));
		if (postInfoExt.getAuthor() != null) {
			authorName.setText(postInfoExt.getAuthor().getName());
			ImageLoader.getInstance().displayImage(postInfoExt.getAuthor().getAvatar(), authorAvatar, getAvatarOptions());
		}
		if (PostFeatured.FEATURED.getValue() == postInfoExt.getIsFeatured()) {
			SpannableString spanString = SpanUtil.appendIcon(getApplicationContext(), postInfoExt.getTitle(), R.drawable.ic_top);
			titleText.setText(spanString);
		} else if (postInfoExt.getStatus() == PostStatus.NEED_VERIFY.getValue()) {
			// Pending-verification posts get an icon sized 40 by 17 dp after four padding spaces;
			// unapproved posts get a 64 by 16 dp icon.
			Rect rect = new Rect(0, 0, DisplayUtils.dpToPx(getApplicationContext(), 40), DisplayUtils.dpToPx(getApplicationContext(), 17));
			SpannableString spanString = SpanUtil.appendIconInBounds(getApplicationContext(), postInfoExt.getTitle() + "    ", rect, false, R.drawable.ic_post_unverify);
			titleText.setText(spanString);
		} else if (postInfoExt.getStatus() == PostStatus.UNAPPROVE.getValue()) {
			Rect rect = new Rect(0, 0, DisplayUtils.dpToPx(getApplicationContext(), 64), DisplayUtils.dpToPx(getApplicationContext(), 16));
			SpannableString spanString = SpanUtil.appendIconInBounds(getApplicationContext(), postInfoExt.getTitle() + "    ", rect, false, R.drawable.ic_post_unaccept);
			titleText.setText(spanString);
		} else {
			titleText.setText(postInfoExt.getTitle());
		}
		createTimeText.setText(AppVersionUtils.formatTime(postInfoExt.getCreateTime()));
		viewCountText.setText(String.valueOf(postInfoExt.getViewCount()));
		commentCountText.setText(String.valueOf(postInfoExt.getCommentCount()));
		// The post's HTML replaces the {content} placeholder in the bundled template. It is loaded
		// with an empty base URL and utf8 encoding.
		String templateOrig = AppVersionUtils.readAsset(this, "template.html");
		postTitle = postInfoExt.getTitle();
		String postInfoContent = postInfoExt.getContent();
		AppLogger.log("post content:" + postInfoContent);
		String reg = templateOrig.replace("{content}", postInfoContent);
		contentWebView.loadDataWithBaseURL("", reg, "text/html", "utf8", "");
		// Join state is checked only for a signed-in user who is not yet known to be a member of a
		// non-zero group.
		if (AldatorApplication.isLogin() && !isJoinedGroup && groupId != 0) {
			checkGroupJoin(groupId);
		}
		// Writes the bound post's investStage and postId back into this activity's own intent.
		getIntent().putExtra("investStage", postInfo.getInvestStage());
		getIntent().putExtra("postId", postInfo.getPostId());
		return true;
	}

	@Override
	public void onClick(View v) {
		final View view = v;
		switch (view.getId()) {
		case R.id.send_message:
			submitComment();
			break;
		case R.id.rb_all:
			// For a deleted post, the tab tap changes nothing.
			if (isDeleted) {
				return;
			}
			showAllComments = true;
			refreshCommentList(showAllComments);
			break;
		case R.id.rb_topic:
			// The reply target is cleared even when offline, where the handler stops without
			// switching lists or tracking.
			resetReplyState();
			if (!NetworkUtil.isConnected(getApplication())) {
				break;
			}
			if (!isDeleted) {
				showAllComments = false;
				// The tag marks that this tab has loaded once. The first tap starts both the async
				// load and the network load, and later taps only swap in the stored list.
				if (view.getTag() != null) {
					refreshCommentList(showAllComments);
				} else {
					view.setTag(true);
					loadCommentsAsync(true, showAllComments);
					loadComments(true, showAllComments);
				}
			}
			StatisticsTracker agent = StatisticsTracker.getInstance(getApplicationContext());
			String user = AldatorApplication.getCurrentUser();
			String value = "user://" + authorId;
			String post = "post://" + postId;
			agent.track(user, "view_owner_only", value, post);
			break;
		case R.id.group_layout:
			StatisticsTracker agent2 = StatisticsTracker.getInstance(getApplicationContext());
			String user2 = AldatorApplication.getCurrentUser();
			String value2 = "group://" + groupId;
			String post2 = "post://" + postId;
			agent2.track(user2, "view_group", value2, post2);
			Intent intent = new Intent(PostDetailActivity.this, GroupPostActivity.class);
			intent.putExtra("groupId", groupId);
			startActivityForResult(intent, 0);
			break;
		case R.id.join_group_btn:
			ToastUtils.showProgress();
			joinGroup(groupId);
			break;
		case 2131689904:
			showMoreMenu(v);
			break;
		case R.id.pick_image_btn:
			// Request code 18 is matched in onActivityResult, which decodes the picked image.
			sharePopup.dismiss();
			Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
			intent2.setType("image/*");
			startActivityForResult(intent2, 18);
			break;
		case 2131690552:
			sharePopup.dismiss();
			openCamera();
			break;
		case R.id.author_avatar:
			StatisticsTracker agent3 = StatisticsTracker.getInstance(getApplicationContext());
			String user3 = AldatorApplication.getCurrentUser();
			String value3 = "user://" + postOwnerId;
			String post3 = "post://" + postId;
			agent3.track(user3, "view_user", value3, post3);
			UrlUtils.openUserPage(PostDetailActivity.this, postOwnerId, null);
			break;
		default:
			break;
		}
	}

	private void hideKeyboard(View view) {
		// Hides the soft keyboard attached to the given view's window.
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Starts the camera with request code 19. When external storage is mounted, the photo goes to
	 * Pictures/AldatorImg/<current millis>.jpg, the folders are created as needed, and the path is
	 * kept in cameraImagePath for onActivityResult.
	 */
	public void openCamera() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		String filename = "" + System.currentTimeMillis() + ".jpg";
		if ("mounted".equals(Environment.getExternalStorageState())) {
			File storageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			if (!storageDirectory.exists()) {
				storageDirectory.mkdirs();
			}
			String path = storageDirectory.getAbsolutePath() + File.separator + "AldatorImg" + File.separator + filename;
			File file = new File(path);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			cameraImagePath = file.getAbsolutePath();
			AppLogger.log("imageUri:" + cameraImagePath);
			if (cameraImagePath != null) {
				intent.putExtra("orientation", 0);
				// The "output" extra asks the camera app to write the full image to the chosen
				// file.
				intent.putExtra("output", Uri.fromFile(file));
			}
		}
		startActivityForResult(intent, 19);
	}

	/**
	 * Sends the keyboard text as a reply when replyToId is positive, and as a post comment
	 * otherwise. Returns early when getInputContent rejects the input.
	 */
	final void submitComment() {
		if (!isGroupJoined(groupId)) {
			return;
		}
		String content = getInputContent();
		if (content == null) {
			return;
		}
		PromptManager.showLoadingDialog(this, false);
		// The text is HTML-escaped before formatting, so characters such as < reach the server as
		// entities.
		content = AppVersionUtils.formatContent(TextUtils.htmlEncode(content));
		if (replyToId > 0) {
			submitReply(replyToId, content);
		} else {
			submitPostComment(postId, content);
		}
	}

	/**
	 * Returns true for any id, so the join checks in submitComment, onItemClick and the ReplyEvent
	 * handler always pass.
	 */
	public boolean isGroupJoined(long groupId) {
		return true;
	}

	private void joinGroup(long groupId) {
		// Asks ConfigService to join, then records a join_group event tied to the group and post.
		ConfigService.joinGroup(groupId);
		StatisticsTracker agent = StatisticsTracker.getInstance(this);
		String user = AldatorApplication.getCurrentUser();
		String value = "group://" + groupId;
		String value2 = "post_edit_comment://" + postId;
		agent.track(user, "join_group", value, value2);
	}

	public void onEventMainThread(ActionEvent actionEvent) {
		if (isPaused) {
			return;
		}
		AppLogger.log("小组帖子界面状态更新");
		// A successful join only sets isJoinedGroup; a failed one shows the offline toast.
		if (actionEvent.type == EventType.joinGroup_success) {
			isJoinedGroup = true;
		} else {
			if (actionEvent.type == EventType.joinGroup_fail) {
				showToast(this, "无网络,请检查网络设置");
			}
		}
	}

	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, 3);
		// The item list depends on isOwnComment, which onItemLongClick sets just before showing
		// the dialog.
		builder.setItems(isOwnComment ? R.array.post_comment_self_menu : R.array.post_comment_other_menu, new ActionItemListener(this));
		return builder.create();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 18 decodes the gallery image within the bounds 720 and 1280. Code 19 with RESULT_OK
		// (-1) handles a camera shot, and result code 17 drops the attached image.
		if (requestCode == 18 && data != null) { // pick image action
			Class class1 = WritePostActivity.class;
			Uri localUri = data.getData();
			AppLogger.logForClass(class1, localUri.getPath() + "-----" + localUri.getLastPathSegment());
			Class class2 = WritePostActivity.class;
			Bitmap bitmap = BitmapUtil.decodeUri(this, localUri, 720, 1280);
			if (bitmap != null) {
				AppLogger.logForClass(class2, "压缩前：" + bitmap.getWidth() + "===" + bitmap.getHeight());
				setPickedImage(bitmap);
			} else {
				AppLogger.logForClass(WritePostActivity.class, "bitmap is null");
			}
		} else if (resultCode == -1 && requestCode == 19) {
			// The camera file is first registered with the media store; the same path is then
			// decoded.
			String path = saveImageToGallery(cameraImagePath);
			Bitmap bitmap = decodeScaledBitmap(path);
			setPickedImage(bitmap);
		} else if (resultCode == 17) {
			//删除已经选择的图片
			pendingImageBytes = null;
			chatKeyboard.setCameraBtnImageResource();
		}
	}

	/**
	 * Inserts the file into the system image store and broadcasts a media scan for it. Returns the
	 * given path unchanged, and a missing file is only logged.
	 */
	private String saveImageToGallery(String paramString) {
		if (paramString != null) {
			File localFile = new File(paramString);
			try {
				String str = MediaStore.Images.Media.insertImage(getContentResolver(), localFile.getAbsolutePath(), localFile.getName(), "");
				Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(localFile));
				sendBroadcast(localIntent);
			} catch (FileNotFoundException localFileNotFoundException) {
				AppLogger.log("文件未找到。。。");
				localFileNotFoundException.printStackTrace();
			}
		}
		return paramString;
	}

	private Bitmap decodeScaledBitmap(String path) {
		// An empty path falls back to cameraImagePath, decoded with the same 720 by 1280 bounds.
		if (!TextUtils.isEmpty(path)) {
			return BitmapUtil.decodeFile(this, path, 720, 1280);
		}
		return BitmapUtil.decodeFile(this, cameraImagePath, 720, 1280);
	}

	/**
	 * Saves the bitmap to compressedImagePath and keeps its bytes for upload. It also puts a 120
	 * by 120 thumbnail on the keyboard's camera button, but only when encoding produced bytes.
	 */
	private void setPickedImage(Bitmap bitmap) {
		if (bitmap != null) {
			compressedImagePath = BitmapUtil.saveBitmap(this, bitmap);
			Bitmap appendImageThumb = BitmapUtil.scaleBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, 120, 120));
			byte[] objData = BitmapUtil.toByteArray(bitmap);
			if (objData != null) {
				pendingImageBytes = ByteBuffer.wrap(objData);
				chatKeyboard.setCameraBtnImageBitmap(appendImageThumb);
			}
		}
	}

	private void showMoreMenu(View v) {
		boolean isOwner;
		// The signed-in user counts as owner when their stored userId equals the post author id.
		if (AldatorApplication.getLongPreference("userId") == authorId) {
			isOwner = true;
		} else {
			isOwner = false;
		}
		// The extended popup also gets the post's sticky and featured flags; each counts as set
		// only when the value is exactly 1, and both stay false without a post.
		if (showExtendedMenu) {
			boolean sticky = false;
			boolean featured = false;
			if (postInfo != null) {
				sticky = postInfo.getIsSticky() == 1;
				featured = postInfo.getIsFeatured() == 1;
			}
			moreMenu = new PostMenuPopup(this, v, 210, isOwner, sticky, featured);
		} else {
			if (isOwner) {
				moreMenu = new PostMenuPopup(this, v, 205, true);
			} else {
				moreMenu = new PostMenuPopup(this, v, 205, false);
			}
		}
		moreMenu.showAtLocation(findViewById(R.id.bottom_layout_rl), 81, 0, 0);
		// The listener receives the same owner flag used to build the popup.
		moreMenu.setOnMenuActionListener(new MenuActionListener(this, isOwner));
	}

	final void upvotePost() {
		PostService.upvotePost(postId, new UpvoteCallback(this));
	}

	final void downvotePost() {
		PostService.downvotePost(postId, new DownvoteCallback(this));
	}

	private void showToast(Context context, String content) {
		PromptManager.showAppToast(context, content);
	}

	final void sharePost() {
		PostService.sharePost(postId, new FavoriteCallback(this));
	}

	private void reportContent(ReportType reportType) {
		// Post reports send the current postId; any other report type sends the long-pressed
		// comment's id.
		ConfigService.report(reportType == ReportType.Report_Type_Post ? postId : selectedCommentId, reportType.getValue());
	}

	private void showDeleteConfirm(int dialogId) {
		// Dialog id 20 confirms deleting the post and 21 confirms deleting the selected comment.
		// Any other id shows nothing.
		if (dialogId == 20) {
			ConfirmDeleteDialog confirmDeleteDialog = ConfirmDeleteDialog.newInstance(getResources().getString(R.string.confirm_remove_post));
			confirmDeleteDialog.setOnConfirmListener(new DeletePostListener(this));
			confirmDeleteDialog.show(getSupportFragmentManager(), "confirmDeletePostDialog");
		} else if (dialogId == 21) {
			ConfirmDeleteDialog dialog2 = ConfirmDeleteDialog.newInstance(getResources().getString(R.string.confirm_remove_comment));
			dialog2.setOnConfirmListener(new DeleteCommentListener(this));
			dialog2.show(getSupportFragmentManager(), "confirmDeletePostCommentDialog");
		}
	}

	/**
	 * A true flag shows ownerComments and false shows allComments. Does nothing until the first
	 * CommentListEvent has created commentAdapter.
	 */
	private void refreshCommentList(boolean isRefresh) {
		if (commentAdapter != null) {
			if (isRefresh) {
				commentAdapter.setComments(ownerComments);
			} else {
				commentAdapter.setComments(allComments);
			}
			commentAdapter.notifyDataSetChanged();
		}
	}

	private void checkGroupJoin(long groupId) {
		GroupService.checkJoinState(groupId, new JoinGroupCallback(this));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resets the offset so the first page is requested again.
		itemCount = 0;
		loadComments(true, showAllComments);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Lets the base class update itemCount before the next page is requested.
		updateItemCount(refreshView);
		loadComments(false, showAllComments);
	}

	final void postComment(long id, String content) {
		PostService.addComment(id, content, new PostCommentCallback(this, id));
	}

	private void submitReply(long replyId, String content) {
		// Disables send until a result arrives. With an attached image, the upload runs first and
		// ReplyWithImageCallback receives the comment id and text.
		if (replyId > 0) {
			chatKeyboard.setSendEnabled(false);
			if (pendingImageBytes != null) {
				AvatarService.uploadImage(pendingImageBytes, new ReplyWithImageCallback(this, replyId, content));
			} else {
				sendReplyRequest(postId, replyId, content);
			}
		}
	}

	private void sendReplyRequest(long postId, long commentId, String content) {
		PostService.replyComment(postId, commentId, content, new ReplyCallback(this, postId));
	}

	/**
	 * Keeps the server message, or a generic network error when there is none, then posts
	 * comment_fail so the EventType handler re-enables send and shows that message.
	 */
	private void handleError(ErrorInfo errorInfo) {
		if (errorInfo != null) {
			errorMessage = errorInfo.getMessage();
		} else {
			errorMessage = "网络异常";
		}
		EventBus.getDefault().post(EventType.comment_fail);
	}

	private void submitPostComment(long id, String content) {
		// Same flow as submitReply but targets the post. Ids of 0 or below send nothing and leave
		// send enabled.
		if (id > 0) {
			chatKeyboard.setSendEnabled(false);
			if (pendingImageBytes != null) {
				AvatarService.uploadImage(pendingImageBytes, new PostCommentWithImageCallback(this, id, content));
			} else {
				postComment(id, content);
			}
		}
	}

	/**
	 * Returns null after a toast when the text is blank with no image attached, longer than 2000
	 * characters, or contains a forbidden word.
	 */
	private String getInputContent() {
		String inputContent = chatKeyboard.getEditTextContent();
		if ((inputContent == null) || (inputContent.trim().length() == 0)) {
			if (pendingImageBytes == null) {
				PromptManager.showNetworkToast(this, R.string.tip_reply_empty);
				return null;
			}
		}
		if (inputContent.length() > 2000) {
			PromptManager.showNetworkToast(this, R.string.tip_reply_too_long);
			return null;
		}
		if (!isTextAllowed(inputContent)) {
			PromptManager.showNetworkToast(getApplicationContext(), R.string.tip_data_has_forbid_keyword);
			return null;
		}
		return inputContent;
	}

	/**
	 * Removes only the first comment whose id matches, from allComments when isAll is true and
	 * from ownerComments otherwise.
	 */
	private void removeCommentById(long id, boolean isAll) {
		Iterator<CommentInfo> iterator1 = null;
		if (isAll) {
			iterator1 = allComments.iterator();
		} else {
			iterator1 = ownerComments.iterator();
		}
		while (iterator1.hasNext()) {
			CommentInfo next2 = iterator1.next();
			if (next2.getCommentId().longValue() == id) {
				iterator1.remove();
				break;
			}
		}
	}

	public boolean isTextAllowed(String content) {
		// Plain substring test against every entry of the invalid_word array; a single match
		// rejects the text.
		String[] arrayOfString = getResources().getStringArray(R.array.invalid_word);
		if (arrayOfString != null) {
			for (int i = 0; i < arrayOfString.length; i++)
				if (content.contains(arrayOfString[i])) {
					return false;
				}
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps on the two fixed headers at positions 0 and 1 are ignored; a tap on a comment
		// cancels any reply target and hides the keyboard.
		if ((position >= 2) && (isGroupJoined(groupId))) {
			resetReplyState();
			hideKeyboard(view);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Header and footer rows report a negative id, so only comment rows pass. The id is then
		// used directly as an index into the adapter's comment list.
		if (id >= 0) {
			selectedPosition = ((int) id);
			CommentInfo selectedComment = commentAdapter.getComments().get(selectedPosition);
			selectedCommentText = selectedComment.getContent();
			selectedCommentId = selectedComment.getCommentId();
			selectedCommentUserId = selectedComment.getUserId();
			if ((selectedCommentUserId != 0) && (selectedCommentUserId == AldatorApplication.getLongPreference("userId"))) {
				isOwnComment = true;
			} else {
				isOwnComment = false;
			}
			// Removing the cached dialog first forces onCreateDialog to rebuild it with the
			// current isOwnComment menu.
			removeDialog(0);
			showDialog(0);
		}
		return true;
	}

	public void onEventMainThread(ReplyEvent replyEvent) {
		if (isPaused) {
			return;
		}
		if (!isGroupJoined(groupId)) {
			return;
		}
		// A missing user name leaves the hint as just "回复".
		replyToId = replyEvent.commentId;
		replyHint = replyEvent.userName;
		if (replyHint == null) {
			replyHint = "";
		}
		chatKeyboard.setTextHint("回复" + replyHint);
		chatKeyboard.setEditTextFocusState(true);
		// After 100 ms, ScrollToReplyRunnable receives the reply event, giving the keyboard focus
		// change time to apply.
		refreshListView.postDelayed(new ScrollToReplyRunnable(this, replyEvent), 100L);
	}

	public void loadPostStats() {
		PostService.getPostStats(postId, new PostStatsCallback(this));
	}

	public void collectPost() {
		if (AldatorApplication.isLogin()) {
			PostService.collectPost(postId, new CollectPostCallback(this));
		}
	}

	/**
	 * Requires pendingPostEvent. Adds the headers, then disables pulling for unpublished posts, or
	 * loads comments for published ones: from the network when online and through
	 * loadCommentsAsync otherwise.
	 */
	public void refreshPostView(boolean purgeContent) {
		addTopicHeader(pendingPostEvent.post.getStatus());
		bindPostTopic(pendingPostEvent);
		if (pendingPostEvent.post.getStatus() != PostStatus.PUBLISHED.getValue()) {
			listView.setMode(Mode.DISABLED);
			EmptyStateHelper.showUnavailableState(this);
		} else {
			if (purgeContent) {
				((ListView) refreshListView.getRefreshableView()).postInvalidateDelayed(10);
			}
			if (NetworkUtil.isConnected(AldatorApplication.appContext)) {
				loadComments(purgeContent, showAllComments);
			} else {
				loadCommentsAsync(purgeContent, showAllComments);
			}
		}
	}

	/**
	 * Adds the empty-topic header only for published posts while online.
	 */
	private synchronized void addTopicHeader(int status) {
		if (status == PostStatus.PUBLISHED.getValue() && NetworkUtil.isConnected(AldatorApplication.appContext)) {
			try {
				// the header is added only once
				if (emptyHeaderView == null) {
					emptyHeaderView = View.inflate(this, 2130968847, null);
					topicEmptyView = emptyHeaderView.findViewById(2131690208);
					((ListView) refreshListView.getRefreshableView()).addHeaderView(emptyHeaderView, null, false);
				}
			} catch (Exception e) {
				e.printStackTrace();
				AppLogger.logForClass(PostDetailActivity.class, "Error inflating class fragment:" + e.getMessage());
			}
		}
	}

	private void bindPostTopic(PostUpdateEvent postUpdateEvent) {
		AppLogger.log("-------------+++" + postUpdateEvent.post.getTopicId());
		// Topic data inside the post is shown and saved to TopicCache. Without it, a non-zero
		// topic id is looked up in the cache, and with neither, the empty-topic view is shown if
		// it exists.
		if (postUpdateEvent.post.getTopicInfo() != null) {
			((ListView) refreshListView.getRefreshableView()).addHeaderView(topicHeader);
			showTopicFromPost(postUpdateEvent.post);
			TopicCache.getInstance().saveTopic(postUpdateEvent.post.getTopicInfo());
			topicHeader.findViewById(2131690558).setOnClickListener(new TopicClickListener(this, postUpdateEvent));
		} else if (postUpdateEvent.post != null && postUpdateEvent.post.getTopicId() != null && postUpdateEvent.post.getTopicId().longValue() != 0L) {
			// topic details are not in the post, use the cached topic
			((ListView) refreshListView.getRefreshableView()).addHeaderView(topicHeader);
			showTopic(TopicCache.getInstance().getTopic(postUpdateEvent.post.getTopicId().longValue()));
			topicHeader.findViewById(2131690558).setOnClickListener(new CachedTopicClickListener(this, postUpdateEvent));
		} else if (topicEmptyView != null) {
			topicEmptyView.setVisibility(View.VISIBLE);
		}
		AppLogger.log("-------------+++" + postUpdateEvent.post.getAuthor());
	}

	public void loadComments(boolean purge, boolean forOwner) {
		// Loading goes ahead when online or when the adapter already holds rows; otherwise the
		// failed state replaces the list.
		if (NetworkUtil.isConnected(AldatorApplication.appContext) || (commentAdapter != null && commentAdapter.getCount() != 0)) {
			// A false second argument passes authorId as the filter, and true passes 0.
			long mAuthorId = (forOwner == false ? authorId : 0);
			requestComments(postId, mAuthorId, purge, forOwner);
		} else {
			setupWindowInsets();
		}
	}

	private void requestComments(long topicId, long ownId, boolean purge, boolean forOwner) {
		// paging offset, corrected by the comments added locally since the last load
		if (purge) {
			itemCount = 0;
		} else {
			// With 40 loaded comments and pendingCount 2, the all-comments branch requests from
			// offset 40-2-1 = 37.
			itemCount = forOwner ? (itemCount - pendingCount - 1) : (allComments.size() - pendingCount - 1);
		}
		pendingCount = 0;
		// Pages are 20 comments long, and the callback learns whether to replace and which list
		// the page belongs to.
		PostService.getComments(topicId, ownId, itemCount, 20, new CommentsCallback(this, purge, forOwner));
	}

	public void onEventMainThread(CommentListEvent commentListEvent) {
		if (isPaused) {
			return;
		}
		if (replyHint == null) {
			replyHint = "";
		}
		chatKeyboard.setTextHint("回复" + replyHint);
		// The first page creates the real adapter, bound to postOwnerId. Later pages either
		// replace the list or append, depending on the event.
		if (commentAdapter == null) {
			commentAdapter = new CommentAdapter(this, commentListEvent.comments, postOwnerId);
			refreshListView.setAdapter(commentAdapter);
		} else if (commentListEvent.replace) {
			commentAdapter.setComments(commentListEvent.comments);
		} else {
			// Appended pages pass through dedupeComments, so rows repeated across overlapping
			// offsets appear once.
			if (commentListEvent.ownerOnly) {
				ownerComments.addAll(commentListEvent.comments);
				List<CommentInfo> list3 = dedupeComments(ownerComments);
				commentAdapter.setComments(list3);
			} else {
				allComments.addAll(commentListEvent.comments);
				List<CommentInfo> list = dedupeComments(allComments);
				commentAdapter.setComments(list);
			}
		}
		commentAdapter.setAuthorId(authorId);

		// Writes the adapter's list back so that tab switches and later merges start from what is
		// displayed.
		if (commentListEvent.ownerOnly) {
			ownerComments = commentAdapter.getComments();
		} else {
			allComments = commentAdapter.getComments();
		}
		refreshListView.onRefreshComplete();
		int emptyViewResID = R.string.tip_no_comment;
		// An empty list turns off pulling and shows the footer; a non-empty list removes the
		// footer.
		if (commentAdapter.getComments().isEmpty()) {
			emptyViewResID = R.string.tip_no_comment;
			refreshListView.setMode(Mode.DISABLED);
			((ListView) refreshListView.getRefreshableView()).addFooterView(footerView, null, false);
		} else {
			emptyViewResID = 0;
			((ListView) refreshListView.getRefreshableView()).removeFooterView(footerView);
		}
		commentAdapter.notifyDataSetChanged();
		collectImageUrls(commentAdapter);
		updateFooterWithList(refreshListView, footerView, commentListEvent.comments, 0, emptyViewResID);
	}

	/**
	 * A LinkedHashSet keeps the first occurrence of each comment, as judged by CommentInfo
	 * equality, and preserves list order. For example, [A, B, A] becomes [A, B].
	 */
	public List<CommentInfo> dedupeComments(List<CommentInfo> comments) {
		Set<CommentInfo> commentSet = new LinkedHashSet<CommentInfo>();
		List<CommentInfo> deduped = new ArrayList<CommentInfo>();
		commentSet.addAll(comments);
		deduped.addAll(commentSet);
		return deduped;
	}

	/**
	 * Takes at most one image URL from each comment's content and appends it only if not already
	 * present.
	 */
	private void collectImageUrls(CommentAdapter adapter) {
		if (adapter != null) {
			List<CommentInfo> comments = adapter.getComments();
			for (CommentInfo commentInfo : comments) {
				String str = commentInfo.getContent();
				String realUrl = AppVersionUtils.extractImageUrl(str);
				if ((realUrl != null) && (!imageUrlList.contains(realUrl))) {
					imageUrlList.add(realUrl);
				}
			}
		}
	}

	public void onEventMainThread(ImageClickEvent imageClickEvent) {
		if (isPaused) {
			return;
		}
		String url = imageClickEvent.url;
		AppLogger.log("---------------------url:" + url);
		// A URL not in the list gives index -1, which is passed on unchanged with the full array.
		int index = imageUrlList.indexOf(url);
		String[] listUrl = imageUrlList.toArray(new String[imageUrlList.size()]);
		openImagePreview(index, listUrl);
	}

	public void onEventMainThread(EventType type) {
		if (isPaused) {
			return;
		}
		String tipStr = "";
		if (type == EventType.collect_success) {
			isCollected = true;
			collectButton.setSelected(true);
			tipStr = "收藏成功";
			try {
				final String collectCountStr = collectBadge.getText().toString();
				// The badge text is parsed back into a number. A shortened value such as "2.3K"
				// throws NumberFormatException, which is caught, leaving the badge unchanged.
				final int currentCount = Integer.valueOf(collectCountStr);
				if (currentCount == 0) {
					collectBadge.setVisibility(View.VISIBLE);
				}
				collectBadge.setText(String.valueOf(currentCount + 1));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			showToast(this, tipStr);
		} else {
			if (type == EventType.collect_fail) {
				tipStr = "收藏失败";
				showToast(this, tipStr);
			} else if (type == EventType.uncollect_success) {
				isCollected = false;
				collectButton.setSelected(false);
				tipStr = "取消收藏";
				try {
					final String lastCountStr = collectBadge.getText().toString();
					final int lastCount = Integer.valueOf(lastCountStr);
					// Going from 1 to 0 hides the badge before it is set to "0".
					if (lastCount == 1) {
						collectBadge.setVisibility(View.GONE);
					}
					collectBadge.setText(String.valueOf(lastCount - 1));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				showToast(this, tipStr);
			} else if (type == EventType.uncollect_fail) {
				if (!NetworkUtil.isConnected(this)) {
					tipStr = "无网络，请检查网络设置";
					showToast(this, tipStr);
				} else {
					tipStr = "取消收藏失败";
					showToast(this, tipStr);
				}

			} else if (type == EventType.comment_success) {
				// The new comment shifts the server offset by one. The counter text is increased,
				// and the footer and end pull are restored in case the list was empty.
				itemCount--;
				replyToId = 0;
				chatKeyboard.setEditTextContent(null);
				try {
					String preCountStr = commentCountText.getText().toString();
					int preCount = Integer.valueOf(preCountStr);
					commentCountText.setText(String.valueOf(preCount + 1));
					((ListView) refreshListView.getRefreshableView()).removeFooterView(footerView);
					refreshListView.setMode(Mode.PULL_FROM_END);
				} catch (Exception e) {
				}
				PromptManager.cancelLoadingDialog();
				tipStr = "回复成功";
				showToast(this, tipStr);
			} else if (type == EventType.comment_fail) {
				PromptManager.cancelLoadingDialog();
				chatKeyboard.setSendEnabled(true);
				if (!TextUtils.isEmpty(errorMessage)) {
					tipStr = errorMessage;
					showToast(this, tipStr);
				} else {
					tipStr = "回复失败";
					showToast(this, tipStr);
				}

			} else if (type == EventType.report_success) {
				PromptManager.showNetworkToast(this, R.string.report_success);
			} else if (type == EventType.delete_post_success) {
				tipStr = "删除成功";
				showToast(this, tipStr);
				Intent intent = new Intent();
				intent.putExtra("isDelete", true);
				// The result code is the list position given at launch, and the extra reports the
				// deletion.
				setResult(intentPosition, intent);
				finish();
			} else if (type == EventType.delete_comment_success) {
				tipStr = "删除成功";
				showToast(this, tipStr);
				// The row is removed from the adapter at the long-pressed index, and the same id
				// is removed from allComments or ownerComments according to showAllComments.
				commentAdapter.getComments().remove(selectedPosition);
				removeCommentById(selectedCommentId, showAllComments);
				commentAdapter.notifyDataSetChanged();
			} else if (type == EventType.delete_fail) {
				tipStr = "删除失败";
				showToast(this, tipStr);
			} else if (type == EventType.login_success) {
				// After login, the group join state is checked again.
				checkGroupJoin(groupId);
			}
		}
	}

	/**
	 * onClick dismisses sharePopup before opening the gallery or the camera, so this popup must
	 * have been shown first.
	 */
	final void showShareMenu() {
		sharePopup = new AvatarPopupWindow(this, this, 0, shareAnchor, false);
		sharePopup.showAtLocation(findViewById(R.id.bottom_layout_rl), 81, 0, 0);
	}

	public void loadCommentsAsync(boolean clearList, boolean isForOwner) {
		// Runs LoadCommentsRunnable on the app executor, passing the list flag before the clear
		// flag.
		AldatorApplication.executor.execute(new LoadCommentsRunnable(this, isForOwner, clearList));
	}
}
