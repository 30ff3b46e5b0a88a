/*
 * Shows one comment of a post, picked by the "id" extra, in a list, and lets the user reply to it
 * or copy, delete or report it. Results travel over EventBus: cache reads and network callbacks
 * post CommentLoadEvent or EventType_0 values, and the onEventMainThread handlers update the
 * adapter, toasts and keyboard on the main thread. A reply runs reply, validateText, replyComment
 * and then replyCommentRequest, uploading any attached image first and appending it to the text.
 * Tapping or long-pressing a row first fills shared fields (mDelCommentId, mCopyContent, mIsMine,
 * author_name, mCommentLocation) that the dialogs and the delete and report actions read
 * afterwards.
 */
package com.aldator.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.CommentDetailListAdapter;
import com.aldator.adapter.CommentListAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.chatkeyboard.widget.ChatKeyboard;
import com.aldator.common.dialog.NormalListDialog;
import com.aldator.common.dialog.OnItemClickListener;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.domain.EventType;
import com.aldator.domain.PostStatus;
import com.aldator.domain.ReportType;
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.FundSearchResult;
import com.aldator.domain.network.PhotoInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.utils.PermissionRequestHelper;
import com.aldator.utils.PromptManager;
import com.aldator.view.SelectPicPopupWindow;

import de.greenrobot.event.EventBus;

import app.chat.keyboard.ChatKeyboardListener;
import app.chat.keyboard.emoji.Emoji;
import app.dao.session.CommentExt;
import app.model.EventRecord;
import app.api.PostApi;
import app.api.SyncHelper;
import app.api.UploadApi;
import app.network.TypedCallback;
import app.permission.CommentDetailPermissions;
import app.util2.AppLogger;
import app.util2.ClipboardHelper;
import app.util2.DisplayUtils;
import app.util2.ImageUtils2;
import app.util2.LinkRouter;
import app.util2.StatusBarUtil;
import app.util2.ViewUtils;
import app.core.db.cache.DataCache;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;

@Route(path = "/app/post/comment")
public class CommentDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, PullToRefreshBase.OnLastItemVisibleListener {

    public static final int CHECK_HEIGHT = 16;
    /**
     * DELETE_POST and DELETE_COMMENT pick the branch taken in deleteAction.
     */
    public static final int DELETE_COMMENT = 21;
    /**
     * REQUEST_CAPTURE and REQUEST_IMG are the request codes passed to startActivityForResult and
     * checked in onActivityResult.
     */
    private static final int REQUEST_CAPTURE = 19;
    public static final int REPORT = 2;
    /**
     * COPY and DELETE are item indexes of the long-press dialog, compared with the clicked index
     * in onCreateDialog.
     */
    public static final int COPY = 0;
    public static final int DELETE = 1;
    private static final int REQUEST_IMG = 18; // 请求图库图片
    private static final int DELETE_POST = 20;

    private String helpUrl = "https://www.app.example/webview/coupon_faq";


    private CommentListAdapter adapter;
    /**
     * Filled from the local cache or from the post details response, then passed to validateUser
     * and joinGroup.
     */
    private long groupId;
    @Autowired(name = "post_id")
    public long postId;
    /**
     * Only the injector fills this field; onCreate instead falls back to the "postId" extra for
     * postId itself when "post_id" is missing or not positive.
     */
    @Autowired(name = "postId")
    public long postIdOld;
    @Autowired(name = "id")
    public long commentId;

    private ChatKeyboard mChatKeyboard;

    private String imageUri;
    private boolean isJoinedGroup;
    /**
     * Replaced by a new one-element list each time a CommentLoadEvent carries a comment.
     */
    private List<CommentExt> commentList;
    /**
     * Post type from the remote post details, used in the link opened by tv_look_post.
     */
    private int type;
    private SelectPicPopupWindow cameraWindow;
    /**
     * JPEG bytes of the picked or captured image waiting for upload; null means a text-only reply.
     * Cleared after a successful reply response or when the preview reports DELETE_PHOTO.
     */
    private ByteBuffer mUploadImage;
    /**
     * Shown on comment_fail in place of the default failure text when not empty.
     */
    private String msg_prompt;
    private PullToRefreshListView comment_list;

    /**
     * Path of the temporary PNG copy of the attached image, handed to the preview screen.
     */
    private String saveImage;

    private String author_name;

    private int mResultCode;
    private long mDelCommentId;
    private long mCommentAuthorId;

    private boolean mIsMine;
    private String mCopyContent;
    /**
     * Index into the adapter list of the selected row, used to remove that row once a delete
     * succeeds.
     */
    private int mCommentLocation;
    private View menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment_detail);
        // Registered here and unregistered in onDestroy; the onEventMainThread methods receive
        // events only between the two.
        EventBus.getDefault().register(this);
        // Example: post_id 0 and postId 42 leave postId at 42; with neither extra it stays 0.
        postId = getIntent().getLongExtra("post_id", 0);
        if(postId<=0){
            postId = getIntent().getLongExtra("postId",0);
        }
        // commentId is the target of the next reply. ReplyEvent changes it, and a successful reply
        // resets it to this extra.
        commentId = getIntent().getLongExtra("id", 0);

        setTitle("回复");
        initSubViews();
        initView();
        super.onCreate(savedInstanceState);

        StatusBarUtil.applyDefaultStatusBarColor(this);
        StatusBarUtil.applyDarkStatusBarMode(this);

    }

    /**
     * List position 0 is the header, so list position 3 maps to item index 2. Callers pass only
     * positions above 0. The reply target (commentId) moves only when "回复" is chosen.
     * mIsMine stays false when the author id is 0.
     */
    private void initCommentItemData(int position) {
        //删除评论和举报评论有用
        mCommentLocation = position - 1;

        // List position 1 is index 0, the loaded comment; replies appended in replyCommentRequest
        // follow it. A position past the list end throws here.
        CommentExt commentExt = adapter.getItemList().get(mCommentLocation);
        mCopyContent = commentExt.getContent();
        mDelCommentId = commentExt.getCommentId();
        mCommentAuthorId = commentExt.getAuthorId();
        // getAuthor() must not return null for the selected row, or this line throws.
        author_name = commentExt.getAuthor().getName();
        mIsMine = mCommentAuthorId != 0 &&mCommentAuthorId == AldatorApplication.getSharedPreferencesLong("userId");
    }

    /**
     * Only starts the request; the visible outcome comes from the delete_* EventType_0 values in
     * onEventMainThread. Any other type value does nothing.
     */
    private void deleteAction(int type) {
        switch (type) {
            case DELETE_POST://删除帖子
                SyncHelper.deletePost(postId);
                break;
            case DELETE_COMMENT://删除评论
                // Reads mDelCommentId, so initCommentItemData must already have run for the chosen
                // row.
                SyncHelper.deleteComment(postId, mDelCommentId);
                break;
        }
    }

    @Override
    @Deprecated
    public Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(CommentDetailActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setItems(mIsMine ? R.array.operation : R.array.operation1, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                //操作
                switch (which) {
                    // which is the item index: 0 copies the raw content without HTML conversion, 1
                    // deletes or reports.
                    case COPY: //复制
                        ClipboardHelper.copyToClipboard(getApplicationContext(),mCopyContent);
                        Toast.makeText(CommentDetailActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                        break;
                    case DELETE: //删除
                        // While logged out, item 1 does nothing.
                        if (AldatorApplication.isLogin()) {
                            // Authorship is checked again against the stored userId rather than
                            // read from mIsMine; a non-author reports the comment instead.
                            if (AldatorApplication.getSharedPreferencesLong("userId") == mCommentAuthorId) {
                                deleteAction(DELETE_COMMENT);
                            } else {
                                reportAction(ReportType.Report_Type_Post_Comment);
                            }
                        }
                        break;
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        dialog = builder.create();
        return dialog;
    }


    private void reportAction(ReportType action) {
        // Report_Type_Post reports the post by postId; every other type, here
        // Report_Type_Post_Comment, reports mDelCommentId.
        long reportId = (ReportType.Report_Type_Post == action ? postId
                : mDelCommentId);
        SyncHelper.reportUserReason(reportId, action.getValue());
    }

    /**
     * 初始化向服务器发送短评界面
     */

    private void initView() {
        View look_post = findViewById(R.id.tv_look_post);
        look_post.setOnClickListener(this);
        menu = View.inflate(this, R.layout.more_menu, null);
        menu.findViewById(R.id.cancel).setOnClickListener(this);
        mChatKeyboard = (ChatKeyboard) findViewById(R.id.chat_bar);
        //设置聊天头控件的监听
        mChatKeyboard.setOnActionListener(new ChatKeyboardListener() {

            // The editText and content arguments are ignored; reply reads the text from the
            // keyboard itself through validateText.
            @Override
            public void send(EditText editText, View v, String content) {
                reply();
            }

            @Override
            public void selectedEmoji(View view, Emoji emoji) {
                if (!validateUser(groupId)) {
                    return;
                }
                super.selectedEmoji(view, emoji);
            }

            @Override
            public void selectedPhoto() {
                if (!validateUser(groupId)) {
                    return;
                }
                // With an image already attached, the photo button opens a preview of the saved
                // PNG that allows deletion, and a DELETE_PHOTO result in onActivityResult drops
                // the image; otherwise the pick or capture window opens.
                if (mUploadImage != null) {
                    Intent intent = new Intent(CommentDetailActivity.this, ImagePreviewActivity.class);
                    intent.putExtra("canDelete", true);
                    intent.putExtra("index", 0);
                    String strs[] = new String[1];
                    strs[0] = saveImage;
                    intent.putExtra("strs", strs);
                    intent.putExtra("needRotate", true);
                    startActivityForResult(intent, 11);
                } else {
                    show_photo();
                }
            }

            @Override
            public void onFundClick(View view) {
                // A FundSearchResult posted on EventBus is turned into a link in the input by
                // onEventMainThread(FundSearchResult).
                ARouter.getInstance().build("/fund/search").navigation();

            }
        });

        comment_list = (PullToRefreshListView) findViewById(R.id.lv_comment_list);
        comment_list.setMode(PullToRefreshBase.Mode.DISABLED);
        comment_list.setOnItemClickListener(this);
        comment_list.getRefreshableView().setOnItemLongClickListener(this);
        comment_list.setOnRefreshListener(this);
        comment_list.setOnLastItemVisibleListener(this);
        // Starts empty; a CommentLoadEvent carrying a comment replaces the list.
        adapter = new CommentListAdapter(this, new LinkedList<CommentExt>());
        comment_list.setAdapter(adapter);
    }

    /**
     * validateText returning null means a toast has already explained why, so nothing is sent. The
     * reply goes to the current commentId: the intent's id, or the one set by a ReplyEvent.
     */
    private void reply() {
        if (!validateUser(groupId)) {
            return;
        }
        final String content = validateText();
        if (content == null)
            return;

        // show the loading dialog
        PromptManager.showLoadingDialog(CommentDetailActivity.this, false);
        replyComment(commentId, content);
    }

    /**
     * Only a positive target id is sent; with zero or a negative id no request is made.
     */
    private void replyComment(final long object_id, final String content) {

        //区别是否上传图片
        if (object_id > 0) {
            if (mUploadImage != null) {
                // The image is uploaded first and its URL appended to the text, so one content
                // string carries both. Example: text "hi" and URL u give hi<img  src="u"/>.
                UploadApi.uploadBuffer(mUploadImage, new TypedCallback<PhotoInfo>() {
                    @Override
                    public void onSuccess(int status_code, PhotoInfo rsp) {
                        if (rsp != null) {
                            StringBuffer comment_content = new StringBuffer();
                            comment_content.append(content);
                            String image_url = rsp.getUrl();
                            // An empty URL sends the text alone.
                            if (!TextUtils.isEmpty(image_url)) {
                                comment_content.append("<img  src=\"");
                                comment_content.append(image_url);
                                comment_content.append("\"/>");
                                AppLogger.log("comment_content:" + comment_content.toString());
                            }
                            replyCommentRequest(postId, object_id, comment_content.toString());
                        } else {
                            EventBus.getDefault().post(EventType_0.comment_fail);
                        }
                    }

                    @Override
                    public void onFailure(int status_code, ErrorInfo error) {
                        CommentDetailActivity.this.sendErrorInfo(error);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            } else {
                replyCommentRequest(postId, object_id, content);
            }
        }
    }

    /**
     * On success the new comment is appended to the adapter's list, and the comment_success
     * handler redraws the list, resets the hint and restores commentId.
     */
    private void replyCommentRequest(final long post_id, long target_id, final String content) {
        PostApi.replyComment(post_id, target_id, content, new TypedCallback<CommentInfo>() {
            @Override
            public void onSuccess(int status_code, CommentInfo rsp) {
                if (rsp != null) {
                    adapter.getItemList().add(new CommentExt(rsp));
                    //评论成功通知
                    EventBus.getDefault().post(EventType_0.comment_success);
                } else {
                    //评论失败通知
                    EventBus.getDefault().post(EventType_0.comment_fail);
                }
                // The image is dropped after any successful response, even a null body; on failure
                // it stays attached, so the next send uploads it again.
                if (mUploadImage != null) {
                    mUploadImage.clear();
                    mUploadImage = null;
                }
            }

            @Override
            public void onFailure(int status_code, ErrorInfo error) {
                sendErrorInfo(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void requestNetwork(boolean isLoadMore, long targetCommentId) {
        // A success posts CommentLoadEvent with loaded set, so a null body leads to the no-data
        // view rather than an empty list.
        PostApi.getCommentDetail(postId, targetCommentId, new TypedCallback<CommentInfo>() {
            @Override
            public void onSuccess(int status_code, CommentInfo rsp) {
                CommentLoadEvent event = new CommentLoadEvent();
                event.loaded = true;
                if (rsp != null) {
                    event.comment = new CommentExt(rsp);
                }
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int status_code, ErrorInfo error) {
                // 评论不存在时按已加载处理，显示无数据
                if (error != null && 1003 == error.getError_code()) {
                    CommentLoadEvent event = new CommentLoadEvent();
                    event.loaded = true;
                    EventBus.getDefault().post(event);
                } else {
                    noNetwork();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sets msg_prompt and posts comment_fail so the failure toast appears through
     * onEventMainThread. Error code 111001 instead opens the bind-phone dialog and returns without
     * posting comment_fail.
     */
    private void sendErrorInfo(ErrorInfo error) {
        // 错误处理
        if (error != null) {
            int errorCode = error.getError_code();
            if (errorCode == 111001) {
                showBindPhoneNumDialog();
                return;
            } else {
                msg_prompt = error.getMessage();
            }
        } else {
            msg_prompt = "网络异常";
        }
        EventBus.getDefault().post(EventType_0.comment_fail);

    }

    private void showBindPhoneNumDialog() {
        final String[] stringItems = {"去绑定手机号", "取消"};
        final NormalListDialog dialog = new NormalListDialog(this, stringItems);

        dialog.title("为确保您的账户安全，并依《网络安全法》的要求，绑定手机号后方可继续操作").titleTextSize(15.0f)
                .titleBgColor(Color.parseColor("#ffffff")).titleSingleLine(false).titleTextColor(
                getResources().getColor(R.color.color_030303))
                .itemTextColor(getResources().getColor(R.color.color_007AFF))
                .itemContentGravity(Gravity.CENTER)
                .itemTextSize(16f).cornerRadius(3f).widthScale(0.6f);

        dialog.show();
        dialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens the bind-mobile route with from_guihua set to true; both items
                // close the dialog.
                if (position == 0) {
                    ARouter.getInstance().build("/path/bindmobile").withBoolean("from_guihua",true).navigation();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns null after a toast when the text is blank and no image is attached, longer than 2000
     * characters, or contains a prohibited word; otherwise returns the untrimmed text. Example: "
     * " with an image attached passes the first check.
     */
    private String validateText() {
        String content = mChatKeyboard.getEditTextContent();
        if (TextUtils.isEmpty(content.trim()) && mUploadImage == null) {
            PromptManager.showNetworkToast(this, R.string.prompt_replay_content_null);
            return null;
        }
        if (content.length() > 2000) {
            PromptManager.showNetworkToast(this, R.string.prompt_replay_length_limit);
            return null;
        }
        if (keywordValidate(content) == false) {
            PromptManager.showNetworkToast(getApplicationContext(), R.string.content_contains_prohibited_words);
            return null;
        }
        return content;
    }

    public void loadDataAboutPostFromRemote() {
        // Fills only groupId and type; error code 1003 shows the no-data view and other failures
        // are ignored.
        PostApi.getPostDetail(postId, new TypedCallback<PostInfo>() {
            @Override
            public void onSuccess(int status_code, PostInfo rsp) {
                if (rsp != null) {
                    groupId = rsp.getGroupId();
                    CommentDetailActivity.this.type = rsp.getType();
                }
            }

            @Override
            public void onFailure(int status_code, ErrorInfo error) {
                if(error!=null && 1003 == error.getError_code())
                    showNoData(true);

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 本地加载帖子信息
     */
    public void loadDataAboutPostFromlocal() {
        // groupId comes from the cache; a cached status equal to PostStatus.DELETED shows the
        // no-data view but does not stop the other loads.
        groupId = DataCache.getInstance(this).getPostGroupId(postId);
        int status = DataCache.getInstance(this)
                .getPostStatus(postId);
        if (PostStatus.DELETED.getValue() == status) {
            showNoData(true);
        }
    }

    @Override
    public void loadDataFromLocal(boolean isRefreshFromHeader) {
        super.loadDataFromLocal(isRefreshFromHeader);
        loadDataAboutPostFromlocal();
        // The comment is read from the cache on AldatorApplication.pool, off the main thread. The
        // event keeps loaded false, so a cache miss leaves the list empty without the no-data
        // view.
        AldatorApplication.pool.execute(new Runnable() {
            @Override
            public void run() {
                CommentLoadEvent event = new CommentLoadEvent();
                event.comment = DataCache.getInstance(CommentDetailActivity.this)
                        .getComment(commentId);
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public void loadDataFromRemote(boolean isRefreshFromHeader) {
        super.loadDataFromRemote(isRefreshFromHeader);
        // Post details and comment details are requested independently of each other.
        loadDataAboutPostFromRemote();
        requestNetwork(false, commentId);

    }

    /**
     * 事件监听
     *
     * @param requestCode 请求码
     * @param resultCode  请求指令
     * @param data        返回采集的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery result is taken whenever data is non-null, without checking resultCode; a
        // camera result needs RESULT_OK. Both load the bitmap with the 720 and 1280 size arguments
        // before processImage.
        if (requestCode == REQUEST_IMG && data != null) {
            Uri uri = data.getData();

            if (uri == null) {
                return;
            }

            String uriPath = uri.getPath();
            String uriSeg = uri.getLastPathSegment();
            AppLogger.logForClass(WritePostActivity.class, uriPath + "-----" + uriSeg);

            Bitmap bitmap = null;
            bitmap = ImageUtils2.loadBitmapFromUri(this, uri, 720, 1280);
            if (bitmap != null) {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                AppLogger.logForClass(WritePostActivity.class, "压缩前：" + w + "===" + h);
                processImage(bitmap);
            } else {
                AppLogger.logForClass(WritePostActivity.class, "bitmap is null");
            }

        }

        else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAPTURE) {
            // getBitmapFromPath falls back to imageUri when the gallery insert returns an empty
            // path.
            processImage(getBitmapFromPath(ImageUtils2.insertIntoGallery(imageUri)));
        } else if (resultCode == ImagePreviewActivity.DELETE_PHOTO) {
            mUploadImage = null;
            mChatKeyboard.setCameraBtnImageResource();
        }

    }

    private Bitmap getBitmapFromPath(String path) {

        Bitmap bitmap = null;

        if (!TextUtils.isEmpty(path)) {
            bitmap = ImageUtils2.loadBitmapFromPath(this, path, 720, 1280);
        } else {
            bitmap = ImageUtils2.loadBitmapFromPath(this, imageUri, 720, 1280);
        }

        return bitmap;
    }


    private void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);//根据v的不同，隐藏下拉选择键盘
    }


    // 处理采集照片
    private void processImage(Bitmap bitmap) {

        // Three forms are kept: a temporary PNG path for the preview, a 120x120 thumbnail made
        // from the full bitmap rect for the camera button, and JPEG bytes wrapped in mUploadImage
        // for upload.
        if (bitmap == null) {
            return;
        }

        saveImage = ImageUtils2.saveBitmapToTempPng(this, bitmap);

        Rect cropRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect cropShowRect = new Rect(0, 0, 120, 120);
        Bitmap thumbnail = ImageUtils2.cropBitmap(bitmap, cropRect, cropShowRect);
        byte[] imgBytes = ImageUtils2.compressToJpegBytes(bitmap);
        // If compression yields null, mUploadImage keeps its previous value and the button keeps
        // its old image.
        if (imgBytes != null) {
            mUploadImage = ByteBuffer.wrap(imgBytes);
            mChatKeyboard.setCameraBtnImageBitmap(thumbnail);
        }
    }

    /**
     * 显示操作提示框
     */
    private void show_photo() {
        // 实例化SelectPicPopupWindow
        cameraWindow = new SelectPicPopupWindow(this, CommentDetailActivity.this, 0, false);
        // 显示窗口
        cameraWindow.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // btn_pick_photo leads, after camera and storage permissions, to requestTakePhoto;
        // btn_take_photo leads, after storage permission, to requestImage.
        switch (v.getId()) {
            case R.id.btn_pick_photo:
                cameraWindow.dismiss();
                PermissionRequestHelper.requestPermissions(CommentDetailActivity.this, PermissionRequestHelper.CAMERA_AND_STORAGE_PERMISSIONS, new PermissionRequestHelper.OnCheckListener() {
                    @Override
                    public void onCheck() {
                        CommentDetailPermissions.requestTakePhoto(CommentDetailActivity.this);
                    }
                });
                break;
            case R.id.btn_take_photo:
                cameraWindow.dismiss();
                PermissionRequestHelper.requestPermissions(CommentDetailActivity.this, PermissionRequestHelper.STORAGE_PERMISSIONS, new PermissionRequestHelper.OnCheckListener() {
                    @Override
                    public void onCheck() {
                        CommentDetailPermissions.requestImage(CommentDetailActivity.this);
                    }
                });
                break;
            case R.id.bt_ok: //加入理财圈
                PromptManager.cancelPromptDialog();
                joinGroup(groupId);
                break;
            case R.id.tv_look_post:
                LinkRouter.handleLink(this, String.format("post://%d?type=%d", postId, type), "回复页");
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void joinGroup(long groupId) {

        SyncHelper.joinGroup(groupId);
    }

    public void getImage() { //获取系统相册的图片

        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");// 相片类型
        startActivityForResult(intent, REQUEST_IMG);

    }

    public void takePhoto() {

        // imageUri is the capture target that onActivityResult reads for REQUEST_CAPTURE.
        imageUri = ImageUtils2.captureImage(this, REQUEST_CAPTURE);

    }

    public boolean keywordValidate(String keyword) {

        // Plain substring match against each entry of the prohibited-words array; the first match
        // returns false.
        String[] filters = getResources().getStringArray(R.array.send_letter_prohibitedwords);
        if (filters != null) {
            for (int i = 0; i < filters.length; i++) {
                if (keyword.contains(filters[i])) {
                    return false;
                }
            }
        }
        return true;
    }

    public void onEventMainThread(EventRecord event) {
        // Ignored while isBackGround is set, so a join result that arrives in the background shows
        // no toast.
        if (isBackGround) {
            return;
        }
        EventType eventType = event.type;
        if (eventType == EventType.joinGroup_success) {
            isJoinedGroup = true;
        } else if (eventType == EventType.joinGroup_fail) {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
        }
    }

    public void onEventMainThread(CommentLoadEvent event) {
        // A non-null comment replaces the list with just that comment; a null comment shows the
        // no-data view only when loaded is set, as after the remote request.
        if (event.comment != null) {
            commentList = new LinkedList();
            commentList.add(event.comment);
            adapter.setItemList(commentList);
            adapter.notifyDataSetChanged();

        } else if (event.loaded) {
            showNoData(true);
        }
    }

    public void noNetwork() {
        ViewUtils.showOverlayOnLayout(this, comment_list, R.drawable.no_network,
                R.string.prompt_check_network);

    }

    /**
     * Carries one load result: loaded marks a finished remote request, and comment is null when
     * nothing was found.
     */
    public class CommentLoadEvent {
        public boolean loaded = false;
        public CommentExt comment;
    }

    private void showNoData(boolean isNoData) {

        // false hides the no-data view and true shows it.
        View view = findViewById(R.id.rly_no_data);
        if (isNoData) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }

    public void onEventMainThread(FundSearchResult searchResult) {
        String link = String.format("fund://detail/%s", searchResult.getCode());
        mChatKeyboard.insertLink(link, String.format("$%s", searchResult.getNickname()));
    }

    private void initCommentItemClickDialog() {
        // The third item and its colour follow mIsMine. It and the reply target come from the last
        // initCommentItemData call.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this,
                new String[]{"回复", "复制内容", mIsMine ? "删除" : "举报"}, null);
        actionSheetDialog.setTitleShow(false).
                specialItemTextColor(2, Color.parseColor(mIsMine ? "#DE5881" : "#44A2FF"))
                .cancelText("取消").show();
        actionSheetDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://点击回复
                        // The reply target is the selected row's id when positive, otherwise the
                        // current commentId; going through the ReplyEvent handler reuses its
                        // validation, hint and focus steps.
                        onEventMainThread(new CommentDetailListAdapter.ReplyEvent(mDelCommentId > 0 ? mDelCommentId : commentId, author_name));

                        // A second keyboard request runs 500 ms later on the keyboard view's
                        // queue.
                        mChatKeyboard.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DisplayUtils.showKeyboard(CommentDetailActivity.this);
                            }
                        }, 500);
                        break;
                    case 1://点击复制
                        // Copies the HTML content converted to plain text.
                        ClipboardHelper.copyToClipboard(getApplicationContext(), ClipboardHelper.htmlToPlainText(mCopyContent));
                        break;
                    case 2://点击删除和举报
                        // Logged-out users are sent to login instead of deleting or reporting.
                        if (!AldatorApplication.isLogin()) {
                            goToLogin();
                        } else if (mIsMine) {
                            //如果评论时自己，则就删除，否则就是举报
                            deleteAction(DELETE_COMMENT);//删除评论
                        } else {
                            reportComment();//弹出举报的对话框
                        }

                        break;
                }

                SensorsDataAutoTrackHelper.trackListView(parent, view, position);

            }
        });
    }

    public void onEventMainThread(CommentDetailListAdapter.ReplyEvent event) {
        if (!validateUser(groupId)) {
            return;
        }

        commentId = event.commentId;//被回复的评论id
        author_name = event.authorName;//作者名字
        // A null author name becomes empty, so the hint then reads "回复" alone.
        if (author_name == null)
            author_name = "";
        mChatKeyboard.setTextHint("回复" + author_name);
        //获取焦点
        mChatKeyboard.requestFocus(mChatKeyboard.getEditText());
        //弹出键盘
        DisplayUtils.showKeyboard(CommentDetailActivity.this);
    }

    /**
     * 点击评论，弹出对话框
     */
    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // A click at position 0 skips initCommentItemData, so the action sheet then uses the
        // values of the previously selected row, or the field defaults.
        if (adapter != null && position > 0) {
            initCommentItemData(position);
        }

        // Logged-out users get both this prompt and the action sheet.
        if (!AldatorApplication.isLogin()) {
            showPromptDialog(R.string.unLogin_reply_prompt);
        }
        //自定义弹出对话框
        initCommentItemClickDialog();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    private void showPromptDialog(int messageResId) {
        View dialogView = View.inflate(this, R.layout.prompt_group_dialog, null);
        PromptManager.showSimplePromptDialog(this, this, dialogView, null, getString(messageResId));
    }

    public void onEventMainThread(EventType_0 event) {
        if (event == EventType_0.comment_success) {
            PromptManager.cancelLoadingDialog();
            mChatKeyboard.setTextHint(getString(R.string.hint_say_what));
            // The reply was already added to the list in replyCommentRequest; this only redraws
            // it.
            adapter.notifyDataSetChanged();
            mChatKeyboard.hideKeyBoardAll();
            DisplayUtils.hideKeyboard(this);
            commentId = getIntent().getLongExtra("id", 0);
            PromptManager.showAppToast(this, "回复成功");

        } else if (event == EventType_0.comment_fail) {
            PromptManager.cancelLoadingDialog();
            if (!TextUtils.isEmpty(msg_prompt)) {
                PromptManager.showAppToast(this, msg_prompt);
            } else {
                PromptManager.showAppToast(this, "回复失败");
            }

        } else if (event == EventType_0.report_success
                || event == EventType_0.report_fail) {
            PromptManager.showNetworkToast(this, R.string.report_prompt);
        } else if (event == EventType_0.delete_post_success) {//帖子删除成功
            //退回之前的页面，要取出返回值
            PromptManager.showAppToast(this, "删除成功");
            setResult(mResultCode);
            finish();

        } else if (event == EventType_0.delete_comment_success) {//删除评论成功
            PromptManager.showAppToast(this, "删除成功");
            // mCommentLocation must still index the row that was deleted.
            adapter.getItemList().remove(this.mCommentLocation);
            adapter.notifyDataSetChanged();
            AppLogger.log("11111111=" + mCommentLocation);
        } else if (event == EventType_0.delete_fail) {
            PromptManager.showAppToast(this, "删除失败");
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back release with no key repeat finishes with RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 校验用户等级
     */
    public boolean validateUser(long groupId) {
        return true;
    }

    /**
     * 本地集合点击事件事件处理
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        //长按删除对话框
        if (position > 0) {
            initCommentItemData(position);
            removeDialog(0);
            showDialog(0);
        }

        return true;
    }

    private void reportComment() {
        // Confirmation dialog: the "举报" button reports mDelCommentId as a post comment, and either
        // button closes the dialog.
        View reportcomment = View.inflate(this, R.layout.logout_suggest, null);
        Button bt_ok = (Button) reportcomment.findViewById(R.id.bt_ok);
        Button bt_cancle = (Button) reportcomment.findViewById(R.id.bt_cancle);
        bt_ok.setText("举报");
        bt_cancle.setTextColor(getResources().getColor(R.color.color_blue));
        bt_ok.setTextColor(getResources().getColor(R.color.color_blue));
        PromptManager.showSimplePromptDialog(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PromptManager.cancelPromptDialog();
                switch (v.getId()) {
                    case R.id.bt_cancle:
                        break;
                    case R.id.bt_ok:
                        SyncHelper.reportUserReason(mDelCommentId, ReportType.Report_Type_Post_Comment.getValue());
                        break;

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, this, reportcomment, "提示", "你要举报这个回复吗？");
    }

    public void showNeverAskAgain() {
        // Both this method and showNeverAskAgain1 show the same never-ask-again dialog.
        showNeverAskAgainDialog();
    }

    public void showNeverAskAgain1() {
        showNeverAskAgainDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results are handed to CommentDetailPermissions, which decides whether the photo or
        // image request proceeds.
        CommentDetailPermissions.handleRequestResult(this, requestCode, grantResults);
    }

    public void onEventMainThread(EventType event) {
        // Shows the same report toast as the EventType_0 report values.
        if (event == EventType.report_success
                || event == EventType.report_fail) {
            PromptManager.showNetworkToast(this, R.string.report_prompt);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Result values posted on EventBus; onEventMainThread(EventType_0) acts only on the comment,
     * report and delete values and ignores the rest.
     */
    public enum EventType_0 {

        comment_success, //评论成功
        comment_fail, //评论失败

        collect_success, // 收藏成功
        collect_fail, // 收藏失败
        uncollect_success, // 取消收藏成功
        uncollect_fail, // 取消收藏失败
        joinGroup_success, // 加入理财圈成功
        joinGroup_fail, // 加入理财圈失败，此情况为拒绝申请或服务端异常

        praise_success, // 点赞成功
        praise_fail, // 点赞失败
        publish_success, // 发表成功
        publish_fail, // 发表失败
        regist_success, // 注册成功
        regist_fail, // 注册失败
        logined, // 登录过
        login_success, // 登录成功
        login_fail, // 登录失败
        logout_success, // 注销登录成功
        modify_user_info_success, //修改基本信息成功
        modify_user_info_fail, //修改基本信息失败
        old_psw_correct, //原始密码正确

        modify_user_photo_success, //上传头像成功
        send_success, //发短信成功

        delete_comment_success, //删除评论成功
        delete_post_success, // 删除贴子成功
        delete_fail, // 删除失败
        send_fail, //发短信失败
        report_success, // 举报成功
        report_fail, // 举报失败
        phone_verficode_success,//获取手机验证码成功
        bindphone_success, //手机绑定成功
        bindphone_fail, //手机绑定失败
        modify_goal_sucess, //修改目标成功
        modify_goal_fail,// 修改目标失败
        modify_nickname_success,//修改昵称成功
        modify_nickname_fail,//修改昵称失败
        concern_cuccess,//关注主理人成功
        concern_fail,//关注主理人失败


        a_key_join_success, // 一键加入成功
        a_key_join_fail, // 一键加入失败

        cancel_concern_success, // 取消关注成功

        quit_group_success, // 退出成功
        quit_group_fail, // 退出失败

        user_regist,
        user_unregist,
        isFollwed,
        is_not_Followed,
        modify_psd_success,
        modify_psd_fail

    }
}
