/*
 * Shows one comment for a post and lets the user reply to it with text, emoji and at most one
 * attached image. onCreate reads commentId and postId from the intent and builds the views;
 * setLoading requests both the post and that comment, and the results come back on the main thread
 * through the onEventMainThread handlers. submitComment validates the text, then sendComment
 * either uploads the image first or posts the reply straight away. Shared state ties the steps
 * together: commentId is the current reply target, imageBytes holds the compressed image until it
 * is sent, and the selected* fields hold the long-pressed row for the action dialog.
 */
package com.aldator.talicaiclient;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase$Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.CommentAdapter;
import com.aldator.adapter.EmojiAdapter;
import com.aldator.adapter.ReplyEvent;
import com.aldator.app.AldatorApplication;
import com.aldator.db.dao.PostDao;
import com.aldator.domain.ActionEvent;
import com.aldator.domain.EventType;
import com.aldator.domain.PostStatus;
import com.aldator.domain.ReportType;
import com.aldator.domain.gen.CommentInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.network.service.AvatarService;
import com.aldator.network.service.ConfigService;
import com.aldator.network.service.PostService;
import com.aldator.utils.BitmapUtil;
import com.aldator.utils.EmptyStateHelper;
import app.util2.AppLogger;
import com.aldator.utils.PromptManager;
import com.aldator.view.AvatarPopupWindow;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class CommentDetailActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		com.handmark.pulltorefresh.library.i {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before initViews looks up views, and super.onCreate runs last, after
		// every view and listener exists; registering on EventBus here is undone in onDestroy.
		setContentView(R.layout.activity_comment_detail3);
		EventBus.getDefault().register(this);

		// A missing extra gives 0, and sendComment sends nothing while commentId is not positive,
		// so a reply then needs a row tap or a ReplyEvent to set a target.
		commentId = getIntent().getLongExtra("commentId", 0);
		postId = getIntent().getLongExtra("postId", 0);

		setTitle("回复");
		initTitleBar();
		initViews();

		super.onCreate(savedInstanceState);

	}

	private void initViews() {
		// 加载底部空白view
		footerView = View.inflate(this, R.layout.list_item_feedback_footer,
				null);
		(footerView.findViewById(R.id.btn_footer_action))
				.setOnClickListener(this);

		// 分割线
		anchorView = findViewById(R.id.v_split_splitline_coments);

		// 输入框
		commentInput = ((EditText) findViewById(R.id.et_content));
		commentInput.setOnTouchListener(new TouchListener(this));
		commentInput.setOnFocusChangeListener(new FocusListener(this));
		commentInput.setOnEditorActionListener(new EditorActionListener(this));
		// 表情按钮
		emojiToggle = (findViewById(R.id.btn_add_emoji));
		emojiToggle.setOnClickListener(this);
		(findViewById(R.id.btn_add_emoji)).setOnClickListener(this);
		// 调用相机，上传图片
		attachImageButton = ((ImageButton) findViewById(R.id.btn_attach_image));
		attachImageButton.setOnClickListener(this);

		// 发表留言按钮
		submitButton = (Button) findViewById(R.id.btn_send);
		submitButton.setOnClickListener(this);

		// 留言列表
		listView2 = (PullToRefreshListView) findViewById(R.id.plv_replies);
		// Pulling is disabled because the list holds the single comment that CommentLoadEvent puts
		// into it.
		listView2.setMode(PullToRefreshBase$Mode.DISABLED);
		listView2.setOnItemClickListener(this);
		((ListView) ((listView2.getRefreshableView())))
				.setOnItemLongClickListener(this);
		listView2.setOnRefreshListener(this);
		listView2.setOnLastItemVisibleListener(this);
		// 设置适配器
		commentAdapter = new CommentAdapter(this,
				new LinkedList<CommentInfo>());
		listView2.setAdapter(commentAdapter);

		// 绑定emoji表情列表数据
		emojiGrid = (GridView) findViewById(R.id.gv_emojis);
		String[] codes = getResources().getStringArray(R.array.emoji_codes);
		ArrayList<String> list = new ArrayList<String>(Arrays.asList(codes));
		// The same index is removed from emoji_codes here and from emoji_names below, so grid
		// position n still matches emojiNames.get(n); both arrays need at least 13 entries or
		// remove(12) throws.
		list.remove(12);
		emojiGrid.setAdapter(new EmojiAdapter(list, this));
		// 绑定emoji表情可读性的文字描述
		String[] emojis = getResources().getStringArray(R.array.emoji_names);
		emojiNames = new ArrayList<String>(Arrays.asList(emojis));
		emojiNames.remove(12);
		emojiGrid.setOnItemClickListener(new GridItemClickListener(this));

		// 监听键盘弹起或隐藏
		findViewById(R.id.rl_content).getViewTreeObserver()
				.addOnGlobalLayoutListener(new LayoutListener(this));

	}

	protected void setupWindowInsets() {
		// The author id and status come from the local post table; a post stored as DELETED shows
		// the feedback footer.
		postAuthorId = PostDao.getInstance(this).getPostAuthorId(postId);
		int status = PostDao.getInstance(this).getPostStatus(postId);
		if (PostStatus.DELETED.getValue() == status) {
			setFooterVisible(true);
		}
	}

	protected void loadComments() {
		PostService.getPost(postId, new PostsCallback(this));
	}

	/**
	 * The argument is ignored and the result is always true, so the send, emoji, attach and
	 * ReplyEvent paths are never blocked by this check.
	 */
	public boolean canInteract(long postAuthorId) {
		return true;
	}

	final void submitComment() { // 发送按钮点击事件
		// buildCommentContent returns null after showing its own warning, so the loading dialog
		// only appears for content that passed every check.
		if (canInteract(postAuthorId)) {
			String content = buildCommentContent();
			if (content != null) {
				PromptManager.showLoadingDialog(this, false);
				sendComment(commentId, content);
			}
		}
	}

	private String buildCommentContent() {
		String content = null;
		// Example: "hi there\n\nok" becomes "hi there<br/>ok"; the 2000-character limit and the
		// ban-word check apply to this form, and only afterwards do spaces become &nbsp;, giving
		// "hi&nbsp;there<br/>ok".
		String commentContent = commentInput.getText().toString()
				.replaceAll("\n+", "<br/>");
		// Empty or whitespace-only text is accepted only when an image is attached.
		if (TextUtils.isEmpty(commentContent.trim()) && imageBytes == null) { // 文字和图片都为空
			PromptManager.showNetworkToast(this, R.string.txt_warn_comment_empty);
		} else if (commentContent.length() > 2000) {
			PromptManager.showNetworkToast(this, R.string.txt_warn_comment_overflow);
		} else if (!isContentAllowed(commentContent)) {
			PromptManager.showAppToast(getApplicationContext(),
					R.string.txt_warn_content_include_ban_words);
		} else {
			content = commentContent.replaceAll(" ", "&nbsp;");
		}
		return content;
	}

	/**
	 * Plain case-sensitive substring matching: the first ban word found anywhere in the text
	 * rejects it, and an empty word list accepts everything.
	 */
	public boolean isContentAllowed(String commentContent) {
		String[] banWords = getResources().getStringArray(
				R.array.ban_words_array);
		if (banWords != null) {
			for (int i = 0; i < banWords.length; i++) {
				if (commentContent.contains(banWords[i])) {
					return false;
				}
			}
		}
		return true;
	}

	private void sendComment(long commentId, String content) {
		if (commentId > 0) {
			// The send button stays disabled until the comment_success or comment_fail event turns
			// it back on, which blocks a second submit while one is in flight.
			submitButton.setClickable(false);
			if (imageBytes != null) {
				// With an image attached, the upload runs first and its callback receives the
				// prepared text and target comment id.
				AvatarService.uploadImage(imageBytes, new ImageUploadCallback(this,
						content, commentId));
			} else {
				sendCommentRequest(postId, commentId, content);
			}
		}
	}

	final void sendCommentRequest(long postId, long commentId, String content) {

		// The reply goes to the comment whose id is passed in, and CommentCallback receives the
		// server result.
		PostService.replyComment(postId, commentId, content,
				new CommentCallback(this));
	}

	private void setErrorMessage(ErrorInfo errorInfo) {
		// A null ErrorInfo is shown as a generic network error; the message is stored first
		// because the comment_fail handler reads errorMessage when it shows the toast.
		if (errorInfo != null) {
			errorMessage = errorInfo.getMessage();
		} else {
			errorMessage = "网络异常";
		}
		EventBus.getDefault().post(CommentEventType.comment_fail);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onLoadFinish(boolean hasLoadNetResult) {
		super.onLoadFinish(hasLoadNetResult);
		// The post's author and status are read before LoadTask is queued on the shared executor.
		setupWindowInsets();
		AldatorApplication.executor.execute(new LoadTask(this));
	}

	@Override
	public void setLoading(boolean pullToEnd) {
		super.setLoading(pullToEnd);
		// The refresh flag only goes to the base class; both requests always run.
		loadComments();
		loadCommentPage(false, commentId);
	}

	private void loadCommentPage(boolean withPostInfo, long commentId) {
		// The commentId argument, not the field, selects which comment is requested.
		PostService.getComment(postId, commentId,
				new CommentsCallback(this));
	}

	public void onEventMainThread(ReplyEvent commentEvent) {
		if (canInteract(postAuthorId)) {
			// A reply from inside the adapter retargets the input; a null user name becomes "" so
			// the hint reads just "回复".
			this.commentId = commentEvent.commentId;
			this.replyToName = commentEvent.userName;
			if (replyToName == null) {
				replyToName = "";
			}
			commentInput.setHint("回复" + replyToName);
			setInputFocus(true);
		}
	}

	public void onEventMainThread(ActionEvent event) {
		// Join results are ignored while inBackground is set.
		if (!inBackground) {
			if (event.type == EventType.joinGroup_success) {
				joined = true;
			} else if (event.type == EventType.joinGroup_fail) {
				PromptManager.showAppToast(this, "无网络,请检查网络设置");
			}
		}
	}

	public void onEventMainThread(CommentLoadEvent event) {  // 取得对应的某条评论
		// The list is replaced, not appended, so it only ever shows the latest loaded comment; a
		// null comment changes nothing unless it is flagged as deleted.
		if (event.comment != null) {
			comments = new LinkedList<CommentInfo>();
			comments.add(event.comment);
			commentAdapter.setData(comments);
			commentAdapter.notifyDataSetChanged();
		} else {
			if (event.deleted) {
				setFooterVisible(true);
			}
		}
	}

	final void setFooterVisible(boolean visible) {
		View wrapperView = findViewById(R.id.rl_feedback_wrapper);
		if (visible) {
			wrapperView.setVisibility(View.VISIBLE);
		} else {
			wrapperView.setVisibility(View.GONE);
		}
	}

	public void showEmptyView() {
		EmptyStateHelper.setEmptyView(this, listView2,
				R.drawable.ic_no_comment, R.string.txt_no_comments_default);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// List positions run one ahead of adapter indices: position 1 is index 0, and position 0
		// is ignored.
		if (position > 0) {
			selectedPosition = position - 1;
			CommentInfo commentInfo = (CommentInfo) commentAdapter.getData().get(selectedPosition);
			selectedContent = commentInfo.getContent(); // 评论内容
			selectedId = commentInfo.getId();
			selectedUserId = commentInfo.getUserId();
			// A user id of 0 never counts as the user's own comment, even if the stored userId is
			// also 0.
			if (selectedUserId != 0
					&& selectedUserId == AldatorApplication.getLongValue("userId")) {
				isOwnComment = true;
			} else {
				isOwnComment = false;
			}
			// showDialog caches each dialog by id, so removing it first makes onCreateDialog
			// rebuild the menu for the current isOwnComment value.
			removeDialog(0);
			showDialog(0);
		}
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (commentAdapter != null) {
			if (position > 0) {
				CommentInfo commentInfo = (CommentInfo) commentAdapter.getData().get(
						position - 1);
				commentId = commentInfo.getId();
				replyToName = commentInfo.getUser().getName();
				commentInput.setHint("回复" + replyToName);
			}
		}

		// The login check runs even when position 0 was tapped, so a user who is not logged in
		// gets the prompt instead of the keyboard.
		if (!AldatorApplication.isLogin()) {
			showConfirmDialog(R.string.txt_login_before_comment);
		} else {
			setInputFocus(true);
		}
	}

	private void setInputFocus(boolean focus) {
		// With focus true the view is briefly made unfocusable and then focusable again before
		// focus is requested.
		commentInput.setFocusable(!focus);
		commentInput.setFocusable(focus);
		commentInput.setFocusableInTouchMode(focus);
		commentInput.requestFocus();
	}

	private void showConfirmDialog(int messageId) {
		ToastUtils.showCustomDialog(
				this,
				this,
				View.inflate(this,
						R.layout.dialog_single_action_with_cancel, null),
				null, getString(messageId));
	}

	public void onEventMainThread(CommentEventType eventType) {
		// Success clears the text, the image and the emoji grid and restores the plain hint, but
		// commentId keeps the last target for the next reply.
		if (eventType == CommentEventType.comment_success) {
			PromptManager.dismissProgressDialog();

			submitButton.setClickable(true);
			commentInput.setHint("回复");
			commentInput.setText("");

			this.imageBytes = null;
			attachImageButton.setImageResource(R.drawable.ic_attach_img);

			commentAdapter.notifyDataSetChanged();
			hideKeyboard(commentInput); // 隐藏键盘
			emojiGrid.setVisibility(View.GONE);
			PromptManager.showAppToast(this, "回复成功");
		} else if (eventType == CommentEventType.comment_fail) {
			PromptManager.dismissProgressDialog();
			submitButton.setClickable(true);
			if (!TextUtils.isEmpty(errorMessage)) {
				PromptManager.showAppToast(this, errorMessage);
			} else {
				PromptManager.showAppToast(this, "回复失败");
			}
		} else if (eventType == CommentEventType.report_success) {
			PromptManager.showAppToast(this, "举报成功");
		} else if (eventType == CommentEventType.report_fail) {
			PromptManager.showAppToast(this, "举报失败");
		} else if (eventType == CommentEventType.delete_post_success) {
			PromptManager.showAppToast(this, "删除成功");
			// resultCode is 0 (RESULT_CANCELED) by default.
			setResult(resultCode);
			finish();
		} else if (eventType == CommentEventType.delete_comment_success) {
			PromptManager.showAppToast(this, "删除成功");
			// selectedPosition is the adapter index from the most recent long press, so this
			// removes the row the delete dialog was opened for.
			commentAdapter.getData().remove(selectedPosition);
			commentAdapter.notifyDataSetChanged();
			AppLogger.log("11111111=" + selectedPosition);
		} else if (eventType == CommentEventType.delete_fail) {
			PromptManager.showAppToast(this, "删除失败");
		}
	}

	private void showEmojiPopup() {
		// onClick handles the txt_select_local_images and txt_take_photo ids by dismissing this
		// popup before opening the gallery or the camera.
		emojiPopup = new AvatarPopupWindow(this, this, 0, anchorView, false);
		emojiPopup.showAtLocation(findViewById(R.id.rl_content),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT);
		// Only dialog id 0 is shown, and its items depend on whether the long-pressed comment
		// belongs to the current user.
		builder.setItems(isOwnComment ? R.array.comment_owned
				: R.array.comment_not_owned, new DialogClickListener(this));
		return builder.create();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add_emoji:
			if (canInteract(postAuthorId)) {
				// The button's selected state tracks whether the emoji grid is open: closing
				// returns focus to the input, opening hides the keyboard and runs ScrollRunnable
				// 100 ms later.
				if (v.isSelected()) {
					v.setSelected(false);
					setInputFocus(true);
					emojiGrid.setVisibility(View.GONE);
				} else {
					v.setSelected(true);
					hideKeyboard(v);
					v.postDelayed(new ScrollRunnable(this), 100);
				}
			}
			break;
		case R.id.btn_delete_topic:
			ToastUtils.showLoading();
			deletePost(postAuthorId);
			break;
		case R.id.btn_attach_image:
			if (canInteract(postAuthorId)) {
				hideKeyboard(v);
				// An attached image opens the preview with delete allowed (request 11); returning
				// result 17 clears the attachment in onActivityResult.
				if (imageBytes != null) {
					Intent intent = new Intent(this,
							ImagePreviewActivity.class);
					intent.putExtra("canDelete", true);
					intent.putExtra("index", 0);
					intent.putExtra("strs", new String[] { imageUrl });
					intent.putExtra("needRotate", true);
					startActivityForResult(intent, 11);
				} else {
					showEmojiPopup();
				}
			}
			break;
		case R.id.btn_send:
			submitComment();
			break;

		case R.id.txt_select_local_images:
			emojiPopup.dismiss();
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			// Request code 18 is the gallery pick handled in onActivityResult.
			startActivityForResult(intent, 18);

			break;

		case R.id.txt_take_photo:

			emojiPopup.dismiss();
			openCamera();
			break;

		default:
			break;
		}
	}

	private void deletePost(long postAuthorId) {
		ConfigService.requestDelete(postAuthorId);
	}

	private void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public void openCamera() {

		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// File name is the current time in milliseconds, e.g.
		// Pictures/AldatorImg/1700000000000.jpg.
		String fileName = System.currentTimeMillis() + ".jpg";

		// Without mounted external storage the capture intent has no EXTRA_OUTPUT, and
		// imageFilePath keeps whatever value it held before.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 保存图片到sd卡
			File path = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			if (!path.exists()) {
				path.mkdirs();
			}
			String PHOTO_DIR = path.getAbsolutePath() + File.separator
					+ "AldatorImg" + File.separator + fileName;

			File file = new File(PHOTO_DIR);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			imageFilePath = file.getAbsolutePath();
			AppLogger.log("imageUri:" + imageFilePath);
			if (imageFilePath != null) {

				intent.putExtra("orientation", 0);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));

			}

		}

		// Request code 19 is the camera capture; onActivityResult reads the photo back from
		// imageFilePath.
		startActivityForResult(intent, 19);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The gallery branch checks for data rather than RESULT_OK, so a cancelled pick, which
		// returns no data, is skipped; the image is decoded within 720x1280.
		if (requestCode == 18 && data != null) {
			Uri uri = data.getData();
			AppLogger.logForClass(WritePostActivity.class,uri.getPath() + "-----" + uri.getLastPathSegment());
			Bitmap bitmap = BitmapUtil.decodeUri(this,uri, 720, 1280);
			if (bitmap != null) {
				AppLogger.logForClass(WritePostActivity.class,"压缩前："+bitmap.getWidth()+"==="+bitmap.getHeight());
				setImagePreview(bitmap);
			} else {
				AppLogger.logForClass(WritePostActivity.class,"bitmap is null");
			}
		} else if (resultCode == RESULT_OK && requestCode == 19) {

			String path = saveImageToGallery(imageFilePath);
			setImagePreview(loadScaledBitmap(path));
		} else if (resultCode == 17) {
			this.imageBytes = null;
			attachImageButton.setImageResource(R.drawable.ic_attach_img);
		}

	}

	/**
	 * 把图片插入系统图库，返回图片的路径
	 */
	private String saveImageToGallery(String imagePath) {
		// The input path is returned unchanged whether or not the gallery insert succeeded, and a
		// null path returns null; a FileNotFoundException is only logged.
		if (imagePath != null) {
			File file = new File(imagePath);
			// 其次把文件插入到系统图库
			try {
				String insertedPath = MediaStore.Images.Media.insertImage(
						getContentResolver(), file.getAbsolutePath(),
						file.getName(), "");
				// 最后通知图库更新
				sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
								.fromFile(file)));
			} catch (FileNotFoundException e) {
				AppLogger.log("文件未找到。。。");
				e.printStackTrace();
			}

		}
		return imagePath;
	}

	/**
	 * 加载指定尺寸的bitmap
	 */
	private Bitmap loadScaledBitmap(String path) {
		Bitmap bitmap;
		// An empty path falls back to the camera file path in imageFilePath.
		if (!TextUtils.isEmpty(path)) {
			bitmap = BitmapUtil.decodeFile(this, path, 720, 1280);
		} else {
			bitmap = BitmapUtil.decodeFile(this, imageFilePath, 720, 1280);
		}
		return bitmap;
	}

	private void setImagePreview(Bitmap bitmap) {
		if (bitmap != null) {
			// imageUrl keeps the saved full-size copy for the preview screen, and the whole bitmap
			// is scaled into a 120x120 button thumbnail.
			imageUrl = BitmapUtil.saveBitmap(this,bitmap);
			Bitmap centerBitmap = BitmapUtil.cropBitmap(bitmap,new Rect(0, 0,bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, 120, 120));
			// 压缩bitmap
			byte[] uploadBuffer = BitmapUtil.compressBitmap(bitmap);
			// If compression returns null, the previous attachment and button image stay as they
			// were.
			if (uploadBuffer != null) {
				this.imageBytes = ByteBuffer.wrap(uploadBuffer);
				attachImageButton.setImageBitmap(centerBitmap);
			}
		}
	}

	private void reportPostOrComment(ReportType report) {
		// Post reports use postId; every other type uses selectedId from the last long press.
		long id = (report == ReportType.Report_Type_Post) ? postId : selectedId;
		ConfigService.report(id, report.getValue());
	}

	private void handleAction(int which) {
		switch (which) {
		// 20 deletes the whole post, 21 deletes the long-pressed comment, and any other value does
		// nothing.
		case 20:

			ConfigService.deletePost(postId);
			break;

		case 21:

			ConfigService.deleteComment(postId, selectedId);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only the first back-key release finishes with RESULT_OK; repeated events go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			setResult(RESULT_OK);
			finish();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	GridView emojiGrid;

	View emojiToggle;
	EditText commentInput;
	private PullToRefreshListView listView2;

	private AvatarPopupWindow emojiPopup;
	private Button submitButton;
	/**
	 * Compressed upload data for the attached image; null means no image, and it is cleared on
	 * success or after preview result 17.
	 */
	ByteBuffer imageBytes;
	private ImageButton attachImageButton;
	private String errorMessage;
	long postId;
	/**
	 * File path of the saved full-size image, passed to the preview screen.
	 */
	private String imageUrl;
	private int resultCode;
	private View footerView;
	private View anchorView;
	private String imageFilePath;
	private List<CommentInfo> comments;
	private boolean joined;
	CommentAdapter commentAdapter;
	String selectedContent;
	private long selectedId;
	long postAuthorId;
	ArrayList<String> emojiNames;
	/**
	 * Target of the next reply; set from the intent, a tapped row or a ReplyEvent.
	 */
	long commentId;
	private String replyToName;
	/**
	 * Adapter index of the last long-pressed row, used when delete_comment_success arrives.
	 */
	private int selectedPosition;
	long selectedUserId;
	private boolean isOwnComment;
}
