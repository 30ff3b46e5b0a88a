/*
 * Shows one comment thread of a post and lets the user reply to it, optionally with an attached
 * photo. Comment data is loaded from the local draft store on a pool thread and from the server,
 * and both results reach the UI as LoadResult events on the main thread. Replies, deletions and
 * reports are requests whose outcomes come back as events (CommentEventType, EventType,
 * EventMessage). This is why the activity registers with EventBus in onCreate and unregisters in
 * onDestroy. Shared fields such as commentId, groupId and the mDelCommentId/mCommentLocation pair
 * carry state between list clicks, dialogs, the chat keyboard and these event handlers.
 */
package com.aldator.talicaiclient_;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.CommentDetailListAdapter;
import com.aldator.app.AldatorApplication;
import app.chat.keyboard.ChatKeyboardListener;
import app.chat.keyboard.emoji.Emoji;
import com.aldator.common.chatkeyboard.widget.ChatKeyboard;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.db.service.DraftService;
import com.aldator.domain.EventMessage;
import com.aldator.domain.EventType;
import com.aldator.domain.PostStatus;
import com.aldator.domain.ReportType;
import com.aldator.domain.gen.CommentItem;
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.FundSearchResult;
import com.aldator.domain.network.PhotoInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.GroupJoinService;
import com.aldator.network.service.PhotoService;
import com.aldator.network.service.PostService;
import app.util2.DisplayUtils;
import com.aldator.utils.ImageUtils;
import com.aldator.utils.LoadingUtils;
import app.util2.AppLogger;
import com.aldator.utils.PromptManager;
import com.aldator.view.SelectPicPopupWindow;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;

public class CommentDetailActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PullToRefreshBase.OnLastItemVisibleListener {
    /**
     * Pull-to-refresh list holding the comments; pulling is disabled, and its positions are offset
     * by one from adapter indexes.
     */
    private PullToRefreshListView comment_list;
    private View menu;
    private SelectPicPopupWindow cameraWindow;
    protected static final int COPY = 0;
    protected static final int DELETE = 1;
    protected static final int REPORT = 2;
    /**
     * Encoded bytes of the photo waiting to be sent. Non-null means an image is attached: the
     * photo button opens a preview instead of the picker, and an empty text still counts as a
     * valid reply.
     */
    private ByteBuffer mUploadImage;
    /**
     * CHECK_HEIGHT is not read anywhere in this class. DELETE_COMMENT and DELETE_POST must differ
     * because deleteAction switches on them.
     */
    protected static final int CHECK_HEIGHT = 0x10;
    protected static final int DELETE_COMMENT = 0x15;
    private CommentDetailListAdapter adapter;
    private ChatKeyboard mChatKeyboard;
    private int mResultCode;
    /**
     * commentId is the current reply target; it is changed by a ReplyEvent and reset from the
     * intent after a successful reply. mDelCommentId and mCommentAuthorId describe the most
     * recently clicked list item. groupId is filled from the local and remote post loads.
     */
    private long commentId, postId, mCommentAuthorId, mDelCommentId, groupId;
    /**
     * msg_prompt holds the last error text from sendErrorInfo and is shown by the comment_fail
     * handler.
     */
    private String mCopyContent, msg_prompt;
    /**
     * True when the clicked comment's author id is non-zero and equals the stored userId. It
     * switches menus between delete and report.
     */
    private boolean mIsMine;
    private List<CommentItem> commentList;
    /**
     * Adapter index of the clicked item. The delete_comment_success handler removes the item at
     * this index.
     */
    private int mCommentLocation;
    private static final int REQUEST_IMG = 18;
    private static final int REQUEST_CAPTURE = 19;
    private static final int DELETE_POST = 20;
    /**
     * saveImage is the path of the processed bitmap shown in ImagePreviewActivity; imageUri is the
     * camera output file path set by takePhoto.
     */
    private String saveImage, imageUri;
    private String author_name;
    private boolean isJoinedGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment_detail);
        // Registration has to come before any load is posted, because load, reply and delete
        // results arrive only as EventBus events.
        EventBus.getDefault().register(this);
        // A missing extra gives 0, and replyComment sends nothing when the target id is not
        // positive.
        commentId = getIntent().getLongExtra("commentId", 0);
        postId = getIntent().getLongExtra("postId", 0);
        setTitle("回复");

        // Views are wired here, before super.onCreate runs.
        initSubViews();
        initView();
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        menu = View.inflate(this, R.layout.more_menu, null);
        menu.findViewById(R.id.cancel).setOnClickListener(this);
        mChatKeyboard = (ChatKeyboard) findViewById(R.id.chat_bar);
        // Every keyboard action except the fund link is gated by validateUser, which in this class
        // always returns true.
        mChatKeyboard.setOnActionListener(new ChatKeyboardListener() {
            @Override
            public void selectedEmoji(View v, Emoji emoji) {
                if (validateUser(groupId)) {
                    super.selectedEmoji(v, emoji);
                }
            }

            @Override
            public void selectedPhoto() {
                if (validateUser(groupId)) {
                    // With a photo already attached, the preview is opened with deletion enabled
                    // (request code 11); otherwise the camera/gallery popup appears.
                    if (mUploadImage != null) {
                        Intent intent = new Intent(CommentDetailActivity.this, ImagePreviewActivity.class);
                        intent.putExtra("canDelete", true);
                        intent.putExtra("index", 0);
                        intent.putExtra("strs", new String[]{saveImage});
                        intent.putExtra("needRotate", true);
                        startActivityForResult(intent, 11);
                    } else {
                        show_photo();
                    }
                }
            }

            @Override
            public void onFundClick(View v) {
                ARouter.getInstance().build("/fund/search")
                        .navigation();
            }

            @Override
            public void send(EditText sendEditText, View vParent, String message) {
                reply();
            }
        });

        comment_list = (PullToRefreshListView) findViewById(R.id.lv_comment_list);
        comment_list.setMode(PullToRefreshBase.Mode.DISABLED);
        comment_list.setOnItemClickListener(this);
        // The long click goes on the inner ListView, while the plain item click is set on the
        // pull-to-refresh wrapper.
        comment_list.getRefreshableView().setOnItemLongClickListener(this);
        comment_list.setOnRefreshListener(this);
        comment_list.setOnLastItemVisibleListener(this);

        // The adapter starts empty; onEventMainThread(LoadResult) replaces its list once a comment
        // arrives.
        adapter = new CommentDetailListAdapter(this, new LinkedList<CommentItem>());

        comment_list.setAdapter(adapter);
    }

    /**
     * Reads the post's group id and status from the draft store; a post stored as deleted shows
     * the no-data view at once.
     */
    protected void loadDataAboutPostFromlocal() {
        groupId = DraftService.getInstance(this).getPostGroupId(postId);
        int status = DraftService.getInstance(this).getPostStatus(postId);
        if (PostStatus.DELETED.getValue() == status) {
            showNoData(true);
        }
    }

    /**
     * Refreshes groupId from the server. Error code 1003 shows the no-data view, and other errors
     * are ignored here.
     */
    protected void loadDataAboutPostFromRemote() {
        PostService.getPost(postId, new ResponseCallback<PostInfo>() {
            @Override
            public void onSuccess(int count, PostInfo response) {
                if (response != null) {
                    groupId = response.getGroupId();
                }
            }

            @Override
            public void onError(int count, ErrorInfo error) {
                if (error != null) {
                    if (1003 == error.getError_code()) {
                        showNoData(true);
                    }
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Always returns true, so every check that calls it passes regardless of the group id.
     */
    public boolean validateUser(long groupId) {
        return true;
    }


    /**
     * Shows the loading dialog only after the text passes validation. The dialog is dismissed by
     * the comment_success and comment_fail event handlers.
     */
    private void reply() {
        if (validateUser(groupId)) {
            String commentContent = null;
            commentContent = validateText();
            if (commentContent != null) {
                PromptManager.showLoadingDialog(this, false);
                replyComment(commentId, commentContent);
            }
        }

    }

    /**
     * Returns the text to send, or null after showing a toast. Emptiness is checked on the trimmed
     * text, but the 2000-character limit uses the raw length. For example, "   " with no image is
     * rejected, while "" with an attached image is accepted as "".
     */
    private String validateText() {
        String content = null;
        String text = mChatKeyboard.getEditTextContent();
        if (TextUtils.isEmpty(text.trim()) && mUploadImage == null) {
            PromptManager.showNetworkToast(this, R.string.prompt_replay_content_null);
        } else if (text.length() > 2000) {
            PromptManager.showNetworkToast(this, R.string.prompt_replay_length_limit);
        } else {
            if (keywordValidate(text)) {
                content = text;
            } else {
                PromptManager.showNetworkToast(getApplicationContext(), R.string.content_contains_prohibited_words);
            }

        }
        return content;
    }

    /**
     * Plain substring match against the resource word list: the first word found in msg returns
     * false. A null list, or no match, returns true.
     */
    public boolean keywordValidate(String msg) {
        boolean isValidate = false;
        String[] words = getResources().getStringArray(R.array.send_letter_prohibitedwords);
        if (words != null) {
            for (int i = 0; i < words.length; i++) {
                if (msg.contains(words[i])) {
                    return isValidate;
                }
            }
        }
        return true;
    }

    /**
     * With an image attached, the photo is uploaded first and its URL is appended as an img tag.
     * For example, "hi" plus URL u becomes hi<img  src="u"/>. An empty URL sends the text alone.
     */
    private void replyComment(final long cid, final String text) {
        if (cid > 0) {
            if (mUploadImage != null) {
                PhotoService.uploadPhoto(mUploadImage, new ResponseCallback<PhotoInfo>() {
                    @Override
                    public void onSuccess(int count, PhotoInfo response) {
                        if (response != null) {
                            StringBuffer newContent = new StringBuffer();
                            newContent.append(text);
                            String url = response.getUrl();
                            if (!TextUtils.isEmpty(url)) {
                                newContent.append("<img  src=\"").append(url).append("\"/>");
                                AppLogger.log("comment_content:" + newContent.toString());
                            }

                            replyCommentRequest(postId, cid, newContent.toString());
                        } else {
                            EventBus.getDefault().post(CommentEventType.comment_fail);
                        }
                    }

                    @Override
                    public void onError(int count, ErrorInfo error) {
                        sendErrorInfo(error);
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            } else {
                replyCommentRequest(postId, cid, text);
            }
        }

    }

    /**
     * On success the new comment is appended to the adapter list, and the comment_success handler
     * redraws it. The attached image is cleared in onSuccess whether or not a response came back;
     * on error it is kept.
     */
    private void replyCommentRequest(long postId, long cid, String text) {
        PostService.replyComment(postId, cid, text, new ResponseCallback<CommentInfo>() {
            @Override
            public void onSuccess(int count, CommentInfo response) {
                if (response != null) {
                    adapter.getItemList().add(new CommentItem(response));
                    EventBus.getDefault().post(CommentEventType.comment_success);

                } else {
                    EventBus.getDefault().post(CommentEventType.comment_fail);
                }
                if (mUploadImage != null) {
                    mUploadImage.clear();
                    mUploadImage = null;
                }

            }

            @Override
            public void onError(int count, ErrorInfo error) {
                sendErrorInfo(error);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Stores the server message, or a generic network text when error is null, for the
     * comment_fail handler to show.
     */
    private void sendErrorInfo(ErrorInfo error) {
        if (error != null) {
            msg_prompt = error.getMessage();
        } else {
            msg_prompt = "网络异常";
        }

        EventBus.getDefault().post(CommentEventType.comment_fail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadDataFromLocal(boolean isReflush) {
        super.loadDataFromLocal(isReflush);
        loadDataAboutPostFromlocal();
        AldatorApplication.pool.execute(new Runnable() {

            @Override
            public void run() {
                LoadResult result = new LoadResult();
                CommentItem mComment = DraftService.getInstance(CommentDetailActivity.this).getComment(commentId);
                result.comment = mComment;
                EventBus.getDefault().post(result);
            }
        });
    }

    @Override
    public void loadDataFromRemote(boolean isReflush) {
        super.loadDataFromRemote(isReflush);

        loadDataAboutPostFromRemote();
        requestNetwork(false, commentId);
    }

    private void requestNetwork(boolean isReflush, final long cid) {
        PostService.getComment(postId, cid, new ResponseCallback<CommentInfo>() {

            @Override
            public void onSuccess(int count, CommentInfo response) {
                LoadResult result = new LoadResult();
                result.finished = true;
                if (response != null) {
                    CommentItem mComment = new CommentItem(response);
                    result.comment = mComment;
                }
                EventBus.getDefault().post(result);

            }

            @Override
            public void onError(int count, ErrorInfo error) {
                // Error code 1003 is treated like an empty result; any other error shows the
                // no-network empty view on the list.
                if (error != null && 1003 == error.getError_code()) {
                    LoadResult result = new LoadResult();
                    result.finished = true;
                    EventBus.getDefault().post(result);
                } else {
                    noNetwork();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 判断登录回复
     *
     * @param event
     */
    public void onEventMainThread(CommentDetailListAdapter.ReplyEvent event) {
        if (validateUser(groupId)) {
            commentId = event.commentId;
            author_name = event.authorName;
            if (author_name == null) {
                author_name = "";
            }
            mChatKeyboard.setTextHint("回复" + author_name);
            mChatKeyboard.requestFocus(mChatKeyboard.getEditText());
            DisplayUtils.showKeyboard(this);
        }

    }

    /**
     * Join-group results are ignored while isBackGround is set. A success only records
     * isJoinedGroup, which nothing in this class reads.
     */
    public void onEventMainThread(EventMessage event) {
        if (!isBackGround) {
            if (event.source == EventType.joinGroup_success) {
                isJoinedGroup = true;
            } else if (event.source == EventType.joinGroup_fail) {
                PromptManager.showNetworkToast(this, R.string.prompt_check_network);
            }

        }

    }

    /**
     * A loaded comment replaces the whole list with a one-item list. An empty result with finished
     * set shows the no-data view; an empty local result with finished false is ignored.
     */
    public void onEventMainThread(LoadResult result) {
        if (result.comment != null) {
            commentList = new LinkedList<CommentItem>();
            commentList.add(result.comment);
            adapter.setItemList(commentList);
            adapter.notifyDataSetChanged();
        } else if (result.finished) {
            showNoData(true);
        }
    }

    private void showNoData(boolean show) {
        View noData = findViewById(R.id.rly_no_data);
        if (show) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }

    }

    public void noNetwork() {
        LoadingUtils.showEmptyView(this, comment_list, R.drawable.no_network, R.string.prompt_check_network);
    }

    /**
     * Carrier posted through EventBus from the local and remote loads; finished marks a remote
     * answer.
     */
    class LoadResult {
        CommentItem comment;
        boolean finished = false;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 does not map to a comment and is skipped. Calling removeDialog before
        // showDialog discards the cached dialog, so onCreateDialog runs again and picks the item
        // set for the current mIsMine.
        if (position > 0) {
            initCommentItemData(position);
            removeDialog(0);
            showDialog(0);
        }

        return true;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onItemClick(this, parent, view, position, id);
        if (adapter != null) {
            if (position > 0) {
                initCommentItemData(position);
            }
        }

        // A logged-out user gets the join/login prompt, yet the action sheet below is still shown.
        if (!AldatorApplication.isLogin()) {
            showPromptDialog(R.string.unLogin_reply_prompt);
        }
        initCommentItemClickDialog();
    }

    /**
     * Maps list position to adapter index by subtracting one (position 3 gives item 2). It then
     * caches the item's content, id, author id and author name for the dialogs and delete handler.
     * The author from getAuthor() is dereferenced without a null check.
     */
    private void initCommentItemData(int position) {
        mCommentLocation = position - 1;
        CommentItem mComment = (CommentItem) adapter.getItemList().get(mCommentLocation);
        mCopyContent = mComment.getContent();
        mDelCommentId = mComment.getId();
        mCommentAuthorId = mComment.getAuthorId();
        author_name = mComment.getAuthor().getName();
        if (mCommentAuthorId != 0 && mCommentAuthorId == AldatorApplication.getSharedPreferencesLong("userId")) {
            mIsMine = true;
        } else {
            mIsMine = false;
        }
    }



    /**
     * The prompt dialog uses this activity as its click listener, so its bt_ok button reaches
     * onClick and joins groupId.
     */
    private void showPromptDialog(int strId) {
        View promptView = View.inflate(this, R.layout.prompt_group_dialog, null);
        ToastUtils.showCustomDialog(this, this, promptView, null, this.getString(strId));
    }

    /**
     * Plain EventType events only trigger the report toast; other values do nothing here.
     */
    public void onEventMainThread(EventType event) {
        if (event == EventType.report_success || event == EventType.report_fail) {
            PromptManager.showNetworkToast(this, R.string.report_prompt);
        }
    }

    @SuppressWarnings("incomplete-switch")
    public void onEventMainThread(CommentEventType event) {
        // After a successful reply, commentId is reset from the intent. A later reply then goes
        // back to the original comment, not the sub-comment chosen through a ReplyEvent.
        if (event == CommentEventType.comment_success) {
            PromptManager.cancelLoadingDialog();
            mChatKeyboard.setTextHint(getString(R.string.hint_say_what));
            adapter.notifyDataSetChanged();
            mChatKeyboard.hideKeyBoardAll();
            commentId = getIntent().getLongExtra("commentId", 0);
            PromptManager.showAppToast(this, "回复成功");
        } else if (event == CommentEventType.comment_fail) {
            PromptManager.cancelLoadingDialog();
            if (!TextUtils.isEmpty(msg_prompt)) {
                PromptManager.showAppToast(this, msg_prompt);
            } else {
                PromptManager.showAppToast(this, "回复失败");
            }

        } else {
            switch (event) {
                case report_success:
                case report_fail:
                    PromptManager.showNetworkToast(this, R.string.report_prompt);
                    break;
                case delete_post_success:
                    PromptManager.showAppToast(this, "删除成功");
                    setResult(mResultCode);
                    finish();
                    break;
                case delete_comment_success:
                    PromptManager.showAppToast(this, "删除成功");
                    // Removes by the index recorded at the last item click, so the list must not
                    // change between that click and this event.
                    adapter.getItemList().remove(mCommentLocation);
                    adapter.notifyDataSetChanged();
                    AppLogger.log("11111111=" + mCommentLocation);
                    break;
                case delete_fail:
                    PromptManager.showAppToast(this, "删除失败");
                    break;
            }
        }
    }

    /**
     * Shows the camera/gallery popup at the bottom center of the container. When it is a
     * PopupWindow, it is shown through VdsAgent so the analytics agent sees it.
     */
    private void show_photo() {
        // 实例化SelectPicPopupWindow
        cameraWindow = new SelectPicPopupWindow(this,
                this, 0, false);
        View container = this.findViewById(R.id.container);
        // 显示窗口，设置layout在PopupWindow中显示的位置
        if (!(cameraWindow instanceof PopupWindow)) {
            cameraWindow.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            VdsAgent.showAtLocation((PopupWindow) cameraWindow, container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 长按listview显示可供操作的item
     */
    @Override
    @SuppressLint("NewApi")
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        // Item indexes follow COPY (0) and DELETE (1). Index 1 deletes when the logged-in user
        // wrote the comment and reports it otherwise; a logged-out user gets no action.
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                AlertDialog.THEME_HOLO_LIGHT);
        builder.setItems(mIsMine ? R.array.operation : R.array.operation1,
                new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        switch (which) {
                            case COPY:
                                StringUtils2.copyToClipboard(getApplicationContext(),
                                        mCopyContent);
                                Toast toast = Toast.makeText(CommentDetailActivity.this, "复制成功",
                                        Toast.LENGTH_SHORT);
                                if (!(toast instanceof Toast)) {
                                    toast.show();
                                } else {
                                    VdsAgent.showToast(toast);
                                }
                                break;
                            case DELETE:
                                if (AldatorApplication.isLogin()) {
                                    if ((AldatorApplication.getSharedPreferencesLong("userId") == mCommentAuthorId)) {
                                        deleteAction(DELETE_COMMENT);
                                    } else {
                                        reportAction(ReportType.Report_Type_Post_Comment);
                                    }
                                }
                                break;

                            default:
                                break;
                        }
                    }

                });
        return builder.create();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The btn_pick_photo button starts camera capture, and btn_take_photo opens the image
        // chooser (REQUEST_IMG). The popup is dismissed first in both cases.
        switch (v.getId()) {
            case R.id.btn_pick_photo:
                cameraWindow.dismiss();
                takePhoto();

                break;
            case R.id.btn_take_photo:
                cameraWindow.dismiss();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_IMG);
                break;

            case R.id.bt_ok:
                ToastUtils.dismissCustomDialog();
                joinGroup(groupId);
                break;
            default:
                break;
        }

    }

    /**
     * 加圈
     *
     * @param groupId
     */
    private void joinGroup(long groupId) {
        GroupJoinService.joinGroup(groupId);
    }


    /**
     * Hides the soft keyboard attached to the given view's window; nothing in this class calls it.
     */
    private void hideSoftInput(View view) {
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 拍照获取图片
     */
    public void takePhoto() {
        // The output file is Pictures/AldatorImg/<current millis>.jpg, and its directories are
        // created as needed. When external storage is not mounted, no EXTRA_OUTPUT is set and
        // imageUri keeps its old value, but the camera is still launched.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String filename = System.currentTimeMillis() + ".jpg";
        // 判断是否挂载了SD卡
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {

            File mSavePath = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!mSavePath.exists()) {
                mSavePath.mkdirs();
            }
            String dir = mSavePath.getAbsolutePath() + File.separator
                    + "AldatorImg" + File.separator + filename;
            File saveFile = new File(dir);
            if (!saveFile.getParentFile().exists()) {
                saveFile.getParentFile().mkdirs();
            }
            imageUri = saveFile.getAbsolutePath();
            AppLogger.log("imageUri:" + imageUri);

            if (imageUri != null) {
                // 指定照片保存路径（SD卡）
                intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(saveFile));

            }
        }

        startActivityForResult(intent, REQUEST_CAPTURE);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The gallery branch ignores resultCode and needs only non-null data. The local imageUri
        // here hides the field of the same name.
        if (requestCode == REQUEST_IMG && data != null) {
            Uri imageUri = data.getData();
            Bitmap smallImage = null;
            if (imageUri != null) {
                AppLogger.logForClass(WritePostActivity.class, imageUri.getPath() + "-----" + imageUri.getLastPathSegment());
                // Decoded with 720 and 1280 as the size bounds, the same values getBitmapFromPath
                // uses for camera photos.
                smallImage = ImageUtils.decodeBitmap(this, imageUri, 720, 1280);
                if (smallImage != null) {
                    AppLogger.logForClass(WritePostActivity.class, "压缩前：" + smallImage.getWidth() + "===" + smallImage.getHeight());
                    processImage(smallImage);
                } else {
                    AppLogger.logForClass(WritePostActivity.class, "bitmap is null");
                }

            }
        } else if (resultCode == RESULT_OK
                && requestCode == REQUEST_CAPTURE) {
            // The camera path first registers the file with the media store, then decodes it from
            // the path that saveToGallery hands back unchanged.
            processImage(getBitmapFromPath(saveToGallery(imageUri)));

        } else if (resultCode == 17) {
            mUploadImage = null;
            mChatKeyboard.setCameraBtnImageResource();
        }

    }

    /**
     * Inserts the file into MediaStore and broadcasts a media scan. A missing file is only logged,
     * and the path is returned unchanged in every case.
     */
    private String saveToGallery(String path) {
        if (path != null) {
            File file = new File(path);

            try {
                String inseredUrl = MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), "");
                // 通知图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                sendBroadcast(intent);
            } catch (FileNotFoundException e) {
                AppLogger.log("文件未找到。。。");
                e.printStackTrace();
            }

        }
        return path;
    }

    /**
     * An empty path falls back to the imageUri field; both bounds match the gallery branch.
     */
    private Bitmap getBitmapFromPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            return ImageUtils.decodeBitmapFromPath(this, path, 720, 1280);
        } else {
            return ImageUtils.decodeBitmapFromPath(this, imageUri, 720, 1280);
        }

    }

    /**
     * The full bitmap is written to saveImage for preview and encoded into mUploadImage for
     * upload. Only a copy scaled to 120x120 is put on the camera button. If encoding returns null,
     * nothing is attached, but saveImage is still overwritten.
     */
    private void processImage(Bitmap bitmap) {
        if (bitmap != null) {
            saveImage = ImageUtils.saveBitmap(this, bitmap);
            Rect dst = new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());
            Rect rabRect = new Rect(0, 0, 120, 120);
            Bitmap uploaddrawbmp = ImageUtils.scaleBitmap(bitmap, dst, rabRect);
            byte[] bitMapData = ImageUtils.toByteArray(bitmap);
            if (bitMapData != null) {
                mUploadImage = ByteBuffer.wrap(bitMapData);
                mChatKeyboard.setCameraBtnImageBitmap(uploaddrawbmp);
            }
        }
    }


    /**
     * Post reports use postId; every other report type uses the id of the last clicked comment.
     */
    private void reportAction(ReportType reportType) {

        GroupJoinService
                .report(
                        reportType == ReportType.Report_Type_Post ? postId
                                : mDelCommentId, reportType.getValue());
    }

    /**
     * Outcomes of these service calls come back as delete_* CommentEventType events. DELETE_POST
     * ends the activity, and DELETE_COMMENT removes the list item.
     */
    private void deleteAction(int type) {

        switch (type) {
            case DELETE_POST:
                GroupJoinService.deletePost(postId);
                break;
            case DELETE_COMMENT:
                GroupJoinService.deleteComment(postId, mDelCommentId);
                break;
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Only the first back key-up (repeat count 0) finishes with RESULT_OK; other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(RESULT_OK);
            this.finish();
            ret = true;
        } else {
            ret = super.onKeyUp(keyCode, event);
        }
        return ret;
    }

    private void initCommentItemClickDialog() {
        // Index 2 reads delete or report depending on mIsMine, and specialItemTextColor gives that
        // index its own color.
        final String[] str = new String[]{"回复", "复制内容", mIsMine ? "删除" : "举报"};
        ActionSheetDialog dialog = new ActionSheetDialog(this, str, null);
        dialog.setTitleShow(false)
                .specialItemTextColor(2,
                        mIsMine ? Color.parseColor("#DE5881") : Color
                                .parseColor("#44A2FF")).cancelText("取消").show();
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                switch (position) {
                    case 0:
                        // 显示输入框
                        CommentDetailListAdapter.ReplyEvent commetEvent = new CommentDetailListAdapter.ReplyEvent(mDelCommentId > 0 ? mDelCommentId : commentId, author_name);
                        onEventMainThread(commetEvent);
                        mChatKeyboard.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DisplayUtils.showKeyboard(CommentDetailActivity.this);
                            }
                        }, 500);

                        break;
                    case 1:
                        // Unlike the long-press menu, this copies the content converted to plain
                        // text.
                        StringUtils2.copyToClipboard(getApplicationContext(), StringUtils2.toPlainText(mCopyContent));
                        break;
                    case 2:
                        if (AldatorApplication.isLogin()) {
                            if (mIsMine) {
                                deleteAction(DELETE_COMMENT);
                            } else {
                                reportComment();
                            }
                        } else {
                            goToLogin();
                        }
                        break;
                }

            }

        });
    }

    /**
     * 举报评论
     */
    private void reportComment() {
        // Reuses the logout confirmation layout with relabeled buttons. Only bt_ok sends the
        // report, and both buttons close the dialog.
        View view = View.inflate(this, R.layout.logout_suggest, null);
        Button btnOK = (Button) view.findViewById(R.id.bt_ok);
        Button btnCancle = (Button) view.findViewById(R.id.bt_cancle);
        btnOK.setText("举报");
        btnCancle.setTextColor(getResources().getColor(R.color.color_blue));
        btnOK.setTextColor(getResources().getColor(R.color.color_blue));
        ToastUtils.showConfirmDialog(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ToastUtils.dismissCustomDialog();
                if (v.getId() == R.id.bt_ok) {
                    GroupJoinService.report(mDelCommentId, ReportType.Report_Type_Post_Comment.getValue());
                }
            }
        }, CommentDetailActivity.this, view, "提示", "你要举报这个回复吗？");
    }

    /**
     * Of these values, this activity reacts only to comment_success, comment_fail, report_success,
     * report_fail, delete_post_success, delete_comment_success and delete_fail. The rest pass
     * through the switch unhandled.
     */
    public enum CommentEventType {
        comment_success, comment_fail, collect_success, collect_fail, uncollect_success, uncollect_fail, joinGroup_success, joinGroup_fail,
        praise_success, praise_fail, publish_success, publish_fail, regist_success, regist_fail, logined, login_success, login_fail, logout_success,
        modify_user_info_success, modify_user_info_fail, old_psw_correct, modify_user_photo_success, send_success, delete_comment_success,
        delete_post_success, delete_fail, send_fail, report_success, report_fail, phone_verficode_success, bindphone_success, bindphone_fail,
        modify_goal_sucess, modify_goal_fail, modify_nickname_success, modify_nickname_fail, concern_cuccess, concern_fail, a_key_join_success,
        a_key_join_fail, cancel_concern_success, quit_group_success, quit_group_fail, user_regist, user_unregist, isFollwed, is_not_Followed,
        modify_psd_success, modify_psd_fail
    }

    public void onEventMainThread(FundSearchResult result) {
        String fund = String.format("fund://detail/%s", result.getCode());
        String nickname = String.format("$%s", result.getNickname());
        mChatKeyboard.insertLink(fund, nickname);
    }


}
