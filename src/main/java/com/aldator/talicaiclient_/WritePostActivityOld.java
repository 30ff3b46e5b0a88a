/*
 * Composes and publishes a forum post with a title, rich content and up to three images, and keeps
 * unfinished work in a local draft store. The launch helpers pack extras that onCreate reads into
 * fields before initView builds the editor, the image grid and the group selector. Publishing
 * starts in createAndPostDiary, which validates the input; createPost then uploads the compressed
 * image bytes and writePost sends the post. Results come back as EventBus events, handled on the
 * main thread in onEventMainThread, which dismisses the progress dialog and then opens the post or
 * reports the error. lstImageItem (thumbnails plus a trailing placeholder tile) and uploadImages
 * (compressed bytes) are filled together by processImage and trimmed together by the ImageEvent
 * handler.
 */
package com.aldator.talicaiclient_;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.adapter.ImageGridViewAdapter;
import com.aldator.app.AldatorApplication;
import app.chat.keyboard.ChatKeyboardListener;
import com.aldator.common.chatkeyboard.widget.EditorToolBar;
import com.aldator.common.util.EditableTextUtils;
import com.aldator.db.service.DraftService;
import com.aldator.domain.EventType;
import com.aldator.domain.ImageEvent;
import com.aldator.domain.PostStatus;
import com.aldator.domain.gen.PostDraft;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.FundSearchResult;
import com.aldator.domain.network.PhotoInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.PhotoService;
import com.aldator.network.service.PostService;
import app.util2.DisplayUtils;
import com.aldator.utils.ImageUtils;
import app.util2.AppLogger;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.PromptManager;
import com.aldator.view.SelectGroupView;
import com.aldator.view.SelectPicPopupWindow;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Activity that is its own click listener for the toolbar buttons, the photo popup and the
 * save-draft dialog, and the item listener for the image grid.
 */
@Deprecated
public class WritePostActivityOld extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private SelectGroupView mGroupView;
    private EditText title;
    private EditText content;
    private GridView gridView;
    private ProgressDialog pd;
    private EditorToolBar mEditorToolBar;
    private boolean isHome;

    private String msg_prompt;
    /**
     * Compressed bytes of each chosen image, in the same order as the thumbnails in lstImageItem.
     * These are what gets uploaded, written to draft files and shown in preview.
     */
    private ArrayList<ByteBuffer> uploadImages;
    /**
     * Placeholder tiles: index 0 is the add-image tile and index 1 is the camera tile. One of them
     * sits in the last grid cell until three images fill the grid.
     */
    private Bitmap[] addBitMap;
    private ImageGridViewAdapter gridViewAdapter;
    /**
     * True when IMAGE_COUNT images fill the grid, so the last cell holds an image instead of a
     * placeholder tile.
     */
    private boolean fullPicture;
    /**
     * Backing list of the grid adapter: thumbnails followed by one placeholder tile, unless
     * fullPicture is set.
     */
    private List<Bitmap> lstImageItem;
    private ImageButton publish, ib_image, mLeftButton;
    private InputMethodManager im;
    private TextView tv_next;
    /**
     * Set from the publish response before the success event is posted, so the event handler can
     * open that post.
     */
    private long mPostId;
    private long groupId;
    /**
     * Absolute path of the file the camera writes to. It is set in takePhoto and read back when
     * REQUEST_CAPTURE returns.
     */
    private String imageUri;
    private long topic_id;
    private TextView tv_topic_name;
    private SelectPicPopupWindow mMenuWindow;
    /**
     * Post type taken from the intent (default 1). It is forwarded to publishPost and can force
     * the title field to hide.
     */
    private int type;
    private View ll_topic;
    private Bitmap mShareBitmap;
    private View fl_select_container;
    /**
     * Group position handed to the group selector; -1 means no position is selected.
     */
    private int currentSelectGroupPosition = -1;
    /**
     * Group id for which the fund toolbar icon and the one-time fund popup are shown.
     */
    private static final long FUND_GROUP = 57;
    /**
     * Upper bound on grid cells; once this many images are added, the placeholder tile gives way
     * to the last image.
     */
    private static final int IMAGE_COUNT = 3;
    private static final int PREVIEW_BIG_IMAGE = 33;
    private static final int REQUEST_CAPTURE = 22;
    private static final int REQUEST_IMG = 100;
    private static final int USER_HAS_TITLE = 200;
    /**
     * Type values 101 and 201 switch the editor to title-less mode in initView.
     */
    private static final int USER_NO_TITLE_101 = 101;
    private static final int USER_NO_TITLE_201 = 201;
    /**
     * When true, the title field is hidden and the title checks in createAndPostDiary are skipped.
     */
    private boolean mNoTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields are read from the intent before initView because initView depends on isHome,
        // type, mNoTitle and mShareBitmap. super.onCreate runs last, after the views exist.
        setTitle("发帖");
        setContentView(R.layout.write_old);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        isHome = intent.getBooleanExtra("isHome", false);
        groupId = intent.getLongExtra("groupId", 0);
        type = intent.getIntExtra("type", 1);
        // The share image can arrive as a byte array (TopicInfo launch) or as a file path string
        // (six-argument launch). A non-empty byte array takes precedence.
        byte[] bitmapBytes = intent.getByteArrayExtra("shareBitmap");
        if (bitmapBytes != null && bitmapBytes.length > 0) {
            mShareBitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
        } else {
            String shareBitmap = intent.getStringExtra("shareBitmap");
            if (!TextUtils.isEmpty(shareBitmap)) {
                mShareBitmap = BitmapFactory.decodeFile(shareBitmap);
            }
        }
        im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Placeholder tiles must be decoded before initView, which seeds the grid with the camera
        // tile addBitMap[1].
        addBitMap = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.publish_post_addimage),
                BitmapFactory.decodeResource(getResources(), R.drawable.publish_post_camera)};

        topic_id = getIntent().getLongExtra("topicId", 0);
        // This flag can still be turned on in initView when type is USER_NO_TITLE_101 or
        // USER_NO_TITLE_201.
        mNoTitle = intent.getBooleanExtra("is_no_title_topic_post", false);
        initView();
        String topicName = intent.getStringExtra("topicName");
        if (!TextUtils.isEmpty(topicName)) {
            tv_topic_name.setText(topicName);
            ll_topic.setVisibility(View.VISIBLE);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Launch for a given group and topic. Every invoke casts the context to Activity, so callers
     * must pass an Activity; the request code is 0.
     */
    public static void invoke(Context context, long groupId, long topicId, String topicName) {
        Intent intent = new Intent(context, WritePostActivityOld.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicName", topicName);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * Same as the group/topic launch, plus the post type that decides title visibility and is sent
     * with the post.
     */
    public static void invoke(Context context, int type, long groupId, long topicId, String topicName) {
        Intent intent = new Intent(context, WritePostActivityOld.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicName", topicName);
        intent.putExtra("type", type);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * Launch carrying an existing post id, title and content, plus the no-title flag that onCreate
     * reads into mNoTitle.
     */
    public static void invoke(Context context, long postId, String postTitle, String postContent, boolean isNoTitlePost) {
        Intent intent = new Intent(context, WritePostActivityOld.class);
        intent.putExtra("post_id", postId);
        intent.putExtra("post_title", postTitle);
        intent.putExtra("post_content", postContent);
        intent.putExtra("is_no_title_topic_post", isNoTitlePost);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * Variant whose share image is a file path; onCreate decodes it with BitmapFactory.decodeFile.
     */
    public static void invoke(Context context, int type, long groupId, long topicId, String topicName, String mShareBitmap) {
        Intent intent = new Intent(context, WritePostActivityOld.class);
        intent.putExtra("shareBitmap", mShareBitmap);
        intent.putExtra("groupId", groupId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicName", topicName);
        intent.putExtra("type", type);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * Home launch: the user picks a group in the selector, and publishing uses the two-step
     * tv_next flow.
     */
    public static void invoke(Context context, boolean isHome) {
        Intent intent = new Intent(context, WritePostActivityOld.class);
        intent.putExtra("isHome", isHome);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * Group id, topic id, topic name and type all come from the TopicInfo, and the share image is
     * passed as raw bytes.
     */
    public static void invoke(Context context, TopicInfo topicInfo, byte[] mShareBitmap) {
        Intent intent = new Intent(context, WritePostActivityOld.class);
        intent.putExtra("shareBitmap", mShareBitmap);
        intent.putExtra("groupId", topicInfo.getGroup().getGroupId());
        intent.putExtra("topicId", topicInfo.getTopicId());
        intent.putExtra("topicName", topicInfo.getName());
        intent.putExtra("type", topicInfo.getType());
        ((Activity) context).startActivityForResult(intent, 0);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.title:
            case R.id.content:
                break;
            // Direct publish path used when the screen is not a home launch (tv_next is hidden
            // then). It checks the network before validating.
            case R.id.publish:
                AppLogger.logForClass(WritePostActivityOld.class, "创建帖子");
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
                    return;
                }
                createAndPostDiary();
                break;

            // Two-step home flow. The first tap (not selected) checks there is something to post
            // and opens group selection; the second tap (selected) publishes.
            case R.id.tv_next:
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
                    return;
                }

                if (v.isSelected()) {
                    createAndPostDiary();
                } else {
                    // 如果不是选中状态，则显示下一步。
                    if ((TextUtils.isEmpty(title.getText().toString()) ||
                            TextUtils.isEmpty(content.getText().toString())) &&
                            (uploadImages == null || uploadImages.isEmpty())) {
                        PromptManager.showAppToast(getApplicationContext(), "『标题或内容不能为空』");
                    } else {
                        v.setSelected(true);
                        tv_next.setText("发布");
                        DisplayUtils.hideKeyboard(this);
                        // Hands the current text and selected position to the group view before
                        // its container is shown.
                        mGroupView.setData(title.getText().toString(), content.getText().toString(), currentSelectGroupPosition);
                        // A deselected left button marks the group-selection stage; promptSave
                        // reverses it when the user backs out.
                        mLeftButton.setSelected(false);
                        fl_select_container.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.leftButton:
                final View view = v;
                // Waits 200 ms, then hides the keyboard and runs promptSave, which may open the
                // save dialog or finish.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        promptSave();
                    }
                }, 200);
                break;
            // This popup id launches the camera capture through takePhoto, and btn_take_photo
            // below opens the gallery picker.
            case R.id.btn_pick_photo:
                mMenuWindow.dismiss();
                takePhoto();
                break;
            case R.id.btn_take_photo:
                mMenuWindow.dismiss();
                Intent i = new Intent("android.intent.action.GET_CONTENT");
                i.setType("image/*");
                startActivityForResult(i, REQUEST_IMG);
                break;
            // bt_ok and bt_cancle come from the dialog built in showPromptDialog, which uses this
            // activity as its listener. OK saves the draft and cancel deletes it; both close the
            // dialog and finish.
            case R.id.bt_ok:
                savePostToDrafts();
                ToastUtils.dismiss();
                finish();
                break;
            case R.id.bt_cancle:
                deletePostFromDrafts();
                ToastUtils.dismiss();
                finish();
                break;
            default:
                break;
        }
    }

    private void deletePostFromDrafts() {
        DraftService draftService = DraftService.getInstance(getApplicationContext());
        // The draft key is the group id, with 0 used for home launches. Only the group is passed,
        // unlike the group-and-topic lookup in loadDataFromLocal.
        draftService.deleteDraft(isHome ? 0 : groupId);
    }

    private void savePostToDrafts() {

        // Image files are written before the emptiness check below, so this runs even when nothing
        // ends up saved.
        List<String> images = ImageUtils.saveImagesToFile(getApplicationContext(), uploadImages);
        StringBuffer imageBuffer = new StringBuffer();
        if (images != null && !images.isEmpty()) {
            for (String url : images) {
                imageBuffer.append(url).append(",");
            }
            // Drops the trailing comma. For example, paths a.jpg and b.jpg become "a.jpg,b.jpg".
            imageBuffer.deleteCharAt(imageBuffer.length() - 1);
        }

        String titleStr = title.getText().toString().trim();
        // Content is reduced to plain text and HTML-unescaped here, then re-encoded with toHtml,
        // so the draft loader can parse it back with Html.fromHtml.
        String contentStr = StringEscapeUtils.unescapeHtml3(EditableTextUtils.toPlainText(content.getText()));
        if (TextUtils.isEmpty(titleStr) && TextUtils.isEmpty(contentStr) && (uploadImages == null || uploadImages.size() <= 0)) {
            return;
        }

        if (!TextUtils.isEmpty(contentStr)) {
            contentStr = StringUtils2.toHtml(contentStr);
        }

        String tName = tv_topic_name.getText().toString();
        // The draft is keyed like deletePostFromDrafts (0 for home launches). The topic name is
        // read from the visible label.
        PostDraft postDraft = new PostDraft(isHome ? 0 : groupId, topic_id, tName, titleStr, contentStr);
        postDraft.setImages(imageBuffer.toString());
        DraftService draftService = DraftService.getInstance(getApplicationContext());
        draftService.saveDraft(postDraft);
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Uses a millisecond timestamp as the file name, so each capture gets its own file.
        String fileName = System.currentTimeMillis() + ".jpg";

        // 判断是否挂载了SD卡
        String storageState = Environment.getExternalStorageState();
        // If external storage is not mounted, no EXTRA_OUTPUT is set and imageUri keeps its
        // previous value. That value is what onActivityResult then decodes.
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            File savedir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
            // The target path is the public Pictures directory, then AldatorImg, then the
            // timestamped name. The parent directories are created if missing.
            String path = savedir.getAbsolutePath() + File.separator + "AldatorImg"
                    + File.separator + fileName;
            File file = new File(path);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            imageUri = file.getAbsolutePath();
            AppLogger.log("imageUri:" + imageUri);
            if (imageUri != null) {
                intent.putExtra("orientation", 0);
                Uri u = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
            }
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void promptSave() {

        // Back handling has two stages. If group selection is showing, it only returns to the
        // editor and restores tv_next to its unselected "继续" state.
        if (fl_select_container.getVisibility() == View.VISIBLE) {
            fl_select_container.setVisibility(View.GONE);
            mLeftButton.setSelected(true);
            tv_next.setSelected(false);
            tv_next.setText("继续");
        } else {
            String titleStr = title.getText().toString().trim();
            String contentStr = content.getText().toString();
            // An empty form deletes any stored draft and leaves without asking; anything typed or
            // picked brings up the save prompt.
            if (TextUtils.isEmpty(titleStr) && TextUtils.isEmpty(contentStr) && (uploadImages == null || uploadImages.size() <= 0)) {
                deletePostFromDrafts();
                finish();
                overridePendingTransition(R.anim.pop_right_in, R.anim.pop_right_out);
            } else {
                showPromptDialog(R.string.save_to_drafts_prompt);
            }
        }
    }

    /**
     * 点击图片按钮处理事件
     */
    protected void image(View v) {
        // A selected image button means the keyboard is hidden. Each tap flips the state, the
        // background and the keyboard.
        if (ib_image.isSelected()) {
            ib_image.setSelected(false);
            ib_image.setBackgroundResource(R.drawable.ib_image_state);
            showShoftInput(getCurrentFocus(), im);
        } else {
            ib_image.setSelected(true);
            ib_image.setBackgroundResource(R.drawable.ib_keyboard_state);
            hideShoftInput(getCurrentFocus(), im);
        }
    }

    /**
     * 创建并提交帖子
     */
    private void createAndPostDiary() {
        String postTitle = title.getText().toString();
        String postContent = StringEscapeUtils.unescapeHtml3(EditableTextUtils.toPlainText(content.getText()));
        // Checks run in this order: title required, title at most 30 chars, content or images
        // required, content at most 20000 chars, prohibited words, then group. In no-title mode
        // the first two checks are skipped; a 31-char title otherwise stops at the length toast.
        if (!mNoTitle && TextUtils.isEmpty(postTitle)) {
            PromptManager.showNetworkToast(this, R.string.prompt_post_title_null);
        } else if (!mNoTitle && postTitle.length() > 30) {// 标题只能是30字，内容20000字
            PromptManager.showNetworkToast(this, R.string.prompt_post_title_length_limit);
        } else if (TextUtils.isEmpty(postContent) && (uploadImages == null || uploadImages.isEmpty())) {
            PromptManager.showNetworkToast(this, R.string.prompt_post_content_null);
        } else if (postContent.length() > 20000) {
            PromptManager.showNetworkToast(this, R.string.prompt_post_content_length_limit);
        } else {// 验证敏感词汇
            // Title and content are checked together as one concatenated string.
            if (keywordValidate(postContent + postTitle)) {
                // The progress dialog opens before the group check, so the no-group branch must
                // dismiss it.
                pd = ProgressDialog.show(this, null, "帖子发布中…");
                if (isHome) {
                    // Home launches take the group from the selector at publish time rather than
                    // from the intent.
                    groupId = mGroupView.getSelectGroupId();
                }
                if (groupId > 0) {
                    createPost(postTitle, postContent, topic_id);
                } else {
                    dismissDialog();
                    PromptManager.showAppToast(getApplicationContext(), "『选择小组后，才可发布』");
                }

            } else {
                // 提示敏感词
                PromptManager.showNetworkToast(getApplicationContext(), R.string.content_contains_prohibited_words);
            }
        }
    }

    /**
     * Returns false at the first entry of the prohibited-words array found as a substring, and
     * true when none match or the array is missing.
     */
    public boolean keywordValidate(String sendLetterString) {
        Resources allowKeyword = getResources();
        String[] keyString = allowKeyword.getStringArray(R.array.send_letter_prohibitedwords);
        if (keyString != null) {
            int len = keyString.length;
            for (int i = 0; i < len; i++) {
                if (sendLetterString.contains(keyString[i])) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 创建帖子
     */
    private void createPost(final String title, final String content, final long topicId) {
        // With images, the upload runs first and the post is sent from its success callback.
        // Without images, the post is sent directly.
        if (uploadImages != null && !uploadImages.isEmpty()) {
            // The publish button stays disabled until a publish_fail event re-enables it.
            publish.setClickable(false);
            PhotoService.uploadPhotos(uploadImages, new ResponseCallback<PhotoInfo>() {
                @Override
                public void onSuccess(int requestCode, PhotoInfo response) {
                    // An empty photo list is treated as a failure without setting msg_prompt, so
                    // any earlier message may still be shown.
                    if (response == null || response.getPhotos() == null
                            || response.getPhotos().isEmpty()) {
                        EventBus.getDefault().post(EventType.publish_fail);
                        return;
                    }
                    StringBuffer imgBuffer = new StringBuffer();
                    List<String> imgUrls = new ArrayList<String>();
                    for (PhotoInfo item : response.getPhotos()) {
                        imgUrls.add(item.getUrl());
                    }
                    // The joined image URLs are appended straight after the text content; no
                    // separator is added here.
                    String imageUrls = StringUtils2.join(imgUrls);
                    imgBuffer.append(content).append(imageUrls);
                    // groupId here is the activity field, which createAndPostDiary may already
                    // have replaced with the selector's choice.
                    writePost(groupId, topicId, title, imgBuffer.toString());

                }

                @Override
                public void onFailure(int requestCode, ErrorInfo error) {
                    if (error != null) {
                        msg_prompt = error.getMessage();
                        EventBus.getDefault().post(EventType.publish_fail);
                    }
                }
            });

        } else {
            writePost(groupId, topicId, title, content);
        }
    }

    /**
     * 发布帖子
     */
    private void writePost(long groupId, long topicId, String title, String content) {
        // The groupId and topicId parameters shadow the fields. On a non-null response, the post
        // id is stored before any event is posted, so the handler can open it.
        PostService.publishPost(type, groupId, topicId, title, content, new ResponseCallback<PostInfo>() {
            @Override
            public void onSuccess(int requestCode, PostInfo response) {
                if (response != null) {
                    mPostId = response.getPostId();
                    EventBus.getDefault().post(response);
                    // The status decides which event is posted. Any other status posts only the
                    // PostInfo itself.
                    if (response.getStatus() == PostStatus.PUBLISHED.getValue()) {
                        EventBus.getDefault().post(EventType.publish_success);
                    } else if (response.getStatus() == PostStatus.NEED_VERIFY.getValue()) {
                        EventBus.getDefault().post(EventType.publish_success_verify);
                    }
                    // The draft is removed after any non-null response, whatever its status.
                    deletePostFromDrafts();
                }
            }

            @Override
            public void onFailure(int requestCode, ErrorInfo error) {
                if (error != null) {
                    msg_prompt = error.getMessage();
                    EventBus.getDefault().post(EventType.publish_fail);
                }

            }
        });
    }

    @Override
    public void loadDataFromLocal(boolean hasSetting) {
        // Looks up the draft by group and topic, then posts it on the bus so
        // onEventMainThread(PostDraft) fills the form on the main thread.
        DraftService draftService = DraftService.getInstance(getApplicationContext());
        PostDraft postDraft = draftService.getDraft(groupId, topic_id);
        if (postDraft != null) {
            EventBus.getDefault().post(postDraft);
        }
    }

    public void onEventMainThread(PostDraft draft) {
        // Ignores drafts that arrive before initView has bound the text fields.
        if (title == null || content == null)
            return;
        title.setText(draft.getTitle());
        // Content goes through the toolbar as parsed HTML, matching the toHtml encoding used when
        // the draft was saved.
        mEditorToolBar.setText(Html.fromHtml(draft.getContent()));
        List<Bitmap> bitmaps = ImageUtils.loadBitmaps(draft.getImages());
        if (!bitmaps.isEmpty()) {
            for (Bitmap bitmap : bitmaps) {
                // Each restored image goes through processImage, which adds a thumbnail and new
                // compressed upload bytes.
                processImage(bitmap);
            }
        }
    }

    public void onEventMainThread(SelectGroupView.GroupChangedEvent event) {
        // Always updates the label; only home launches also take the new group id and position.
        mGroupView.changeView(event.groupName);
        if (isHome) {
            groupId = mGroupView.getSelectGroupId();
            mGroupView.setCurrentSelectGroupPosition(event.position);
        }
    }

    public void onEventMainThread(EventType type) {
        // Success opens the new post and closes the editor. The verify case passes an extra 0
        // argument to PostDetailActivity.invoke.
        if (type == EventType.publish_success) {
            dismissDialog();
            PromptManager.showNetworkToast(this, R.string.prompt_post_publish_success);
            PostDetailActivity.invoke(this, mPostId);
            finish();
        } else if (type == EventType.publish_success_verify) {
            dismissDialog();
            PromptManager.showNetworkToast(this, R.string.prompt_post_publish_verify);
            PostDetailActivity.invoke(this, mPostId, 0);
            finish();
        } else if (type == EventType.publish_fail) {
            publish.setClickable(true);
            dismissDialog();
            // Prefers the server's message from the last failure callback and falls back to the
            // generic failure string.
            if (!TextUtils.isEmpty(msg_prompt)) {
                PromptManager.showAppToast(this, msg_prompt);
            } else {
                PromptManager.showNetworkToast(this, R.string.prompt_post_publish_fail);
            }
        } else if (type == EventType.delete_image) {
            // Clears every pending upload byte array; the thumbnails in lstImageItem are left as
            // they are.
            uploadImages.clear();
        }
    }

    private void dismissDialog() {
        // Safe to call when no dialog was ever shown, since pd starts null.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery results are used whenever data is present, without checking resultCode. The
        // image is decoded sampled against a 720×1280 bound.
        if (requestCode == REQUEST_IMG && data != null) {

            Uri img = data.getData();
            if (img != null) {
                AppLogger.logForClass(WritePostActivityOld.class, img.getPath() + "-----" + img.getLastPathSegment());
                Bitmap bmp = ImageUtils.decodeSampledBitmap(this, img, 720, 1280);
                if (bmp == null) {
                    AppLogger.logForClass(WritePostActivityOld.class, "bitmap is null");
                    return;
                }
                AppLogger.logForClass(WritePostActivityOld.class, "压缩前：" + bmp.getWidth() + "===" + bmp.getHeight());
                processImage(bmp);
            }

        } else if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            // The gallery insert runs on the shared application pool, while the same file is
            // decoded here on the main thread.
            AldatorApplication.pool.submit(new Runnable() {
                @Override
                public void run() {
                    saveToGallery(imageUri);
                }

            });
            String key = imageUri;
            Bitmap bmp = getBitmapFromPath(key);
            processImage(bmp);
        }
    }

    /**
     * 将拍摄的图片保存到相册
     */
    private String saveToGallery(String key) {
        if (key != null)
            try {
                File file = new File(key);
                // Inserts the file into MediaStore, then broadcasts a media scan. The key is
                // returned unchanged; a missing file is only logged.
                String url = MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), "");
                // 通知图片库更新
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            } catch (FileNotFoundException e) {
                AppLogger.log("文件未找到。。。");
                e.printStackTrace();
            }
        return key;
    }

    private Bitmap getBitmapFromPath(String key) {
        Bitmap bmp = null;
        // An empty key falls back to imageUri with the same 720×1280 sampling.
        if (!TextUtils.isEmpty(key)) {
            bmp = ImageUtils.decodeSampledBitmap(this, key, 720, 1280);
        } else {
            bmp = ImageUtils.decodeSampledBitmap(this, imageUri, 720, 1280);
        }
        return bmp;
    }

    /**
     * 处理图片
     */
    private void processImage(Bitmap bm) {
        if (bm == null) {
            AppLogger.log("bitmap is null!");
            return;
        }
        Rect rectSrc = new Rect(0, 0, bm.getWidth(), bm.getHeight());
        // Thumbnails are scaled into a 200×200 rectangle; the full bitmap is what gets compressed
        // for upload.
        Rect rectDest = new Rect(0, 0, 200, 200);
        Bitmap newBitMap = ImageUtils.scaleBitmap(bm, rectSrc, rectDest);
        // Trace from [camera]: adding A inserts before the last cell and swaps that tile for the
        // add tile, giving [A, add]. B gives [A, B, add]. Adding C when the size is 3 replaces the
        // add tile, giving [A, B, C] with fullPicture set.
        if (lstImageItem.size() == IMAGE_COUNT) {
            fullPicture = true;
            lstImageItem.set(lstImageItem.size() - 1, newBitMap);
        } else {
            lstImageItem.add(lstImageItem.size() - 1, newBitMap);
            lstImageItem.set(lstImageItem.size() - 1, addBitMap[0]);
            fullPicture = false;
        }
        gridViewAdapter.notifyDataSetChanged();
        byte[] bytes = ImageUtils.compressBitmap(bm);
        // Bytes are added only when compression succeeds, so a null result adds a thumbnail
        // without upload bytes.
        if (bytes != null) {
            uploadImages.add(ByteBuffer.wrap(bytes));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through promptSave, so drafts are handled the same way as
        // the toolbar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 后退键
            promptSave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showPromptDialog(int str) {
        View view = View.inflate(this, R.layout.prompt_dialog, null);
        // This activity is passed as the click listener, so the dialog's bt_ok and bt_cancle
        // buttons arrive in onClick.
        PromptManager.showTwoButtonDialog(this, this, view, null, getString(str), getString(R.string.nickname_save), getString(R.string.not_save), false);
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // 如果选中为加号，则弹出选择照片框
        if (position == lstImageItem.size() - 1 && !fullPicture) {
            hideShoftInput(view, im);
            show_photo();
        } else { // 预览点击的图片
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra("index", position);
            // Writes the upload bytes to files on every preview, and passes their paths with the
            // tapped position as the start index. Deletions made in the preview arrive back as
            // ImageEvent.
            List<String> images = ImageUtils.saveImagesToFile(getApplicationContext(), uploadImages);
            intent.putExtra("strs", images.toArray(new String[images.size()]));
            intent.putExtra("canDelete", true);
            intent.putExtra("isViewPag", true);
            intent.putExtra("needRotate", true);
            startActivityForResult(intent, PREVIEW_BIG_IMAGE);
        }

    }

    public void onEventMainThread(ImageEvent event) {
        int index = event.position;
        // With a full grid [A, B, C], deleting index 2 gives [A, B, add]. Deleting index 0 removes
        // A and, because the grid was full, appends the add tile, giving [B, C, add].
        if (index == IMAGE_COUNT - 1) {
            fullPicture = false;
            lstImageItem.set(index, addBitMap[0]);
            uploadImages.remove(index);
        } else {
            lstImageItem.remove(index);
            uploadImages.remove(index);
            if (fullPicture) {
                lstImageItem.add(addBitMap[0]);
                fullPicture = false;
            }
            // Deleting the only image of [A, add] leaves [add], which is swapped back to the
            // camera tile.
            if(index == 0 && lstImageItem.size() == 1){
                lstImageItem.remove(index);// 只剩一项时换回拍照图标
                lstImageItem.add(addBitMap[1]);
            }
        }
        gridViewAdapter.notifyDataSetChanged();
    }

    private void initView() {
        fl_select_container = findViewById(R.id.fl_select_container);
        mLeftButton = (ImageButton) findViewById(R.id.leftButton);
        // The left button's selected state tracks the editor stage; see promptSave and the tv_next
        // handler.
        mLeftButton.setSelected(isHome);

        mGroupView = (SelectGroupView) findViewById(R.id.select_group_view);
        // The group view gets its own bus registration so it receives events directly. onDestroy
        // unregisters it.
        EventBus.getDefault().register(mGroupView);

        ll_topic = findViewById(R.id.ll_topic);
        tv_topic_name = (TextView) findViewById(R.id.tv_topic_name);

        tv_next = (TextView) findViewById(R.id.tv_next);
        publish = (ImageButton) findViewById(R.id.publish);
        publish.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        // Home launches publish through the two-step tv_next button; all others use the publish
        // button directly.
        if (isHome) {
            publish.setVisibility(View.GONE);
        } else {
            tv_next.setVisibility(View.GONE);
        }
        findViewById(R.id.leftButton).setOnClickListener(this);
        title = (EditText) findViewById(R.id.title);
        title.setOnClickListener(this);

        // Title-less mode comes from either the intent flag or a type of 101 or 201.
        mNoTitle = (type == USER_NO_TITLE_201 || type == USER_NO_TITLE_101 || mNoTitle);
        title.setVisibility(mNoTitle ? View.GONE : View.VISIBLE);

        content = (EditText) findViewById(R.id.content);

        // Users without the whitelist preference flag get a different content hint.
        if (!AldatorApplication.getSharedPreferencesBoolean("isInWhiteList")) {

            content.setHint(R.string.prompt_new_user);

        }
        content.setOnClickListener(this);

        title.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Shows the keyboard on finger-up and returns false, so the EditText still handles
                // the touch (focus and cursor) itself.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showShoftInput(v, im);
                }
                return false;
            }
        });

        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        content.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showShoftInput(v, im);
                }
                return false;
            }
        });

        mEditorToolBar = (EditorToolBar) findViewById(R.id.editorToolBar);
        mEditorToolBar.setEditText(content);
        mEditorToolBar.setSelectImageButtonVisibility(false);
        // The fund button opens the /fund/search route. The picked fund comes back as a
        // FundSearchResult event.
        mEditorToolBar.setOnActionListener(new ChatKeyboardListener() {
            @Override
            public void onFundClick(View view) {
                ARouter.getInstance().build("/fund/search").navigation();
            }
        });

        gridView = (GridView) findViewById(R.id.upload_img_container);

        // Both lists must exist before processImage below, which adds the share image to them. The
        // grid starts with just the camera tile.
        uploadImages = new ArrayList<ByteBuffer>();
        lstImageItem = new ArrayList<Bitmap>();
        lstImageItem.add(0, addBitMap[1]);
        gridViewAdapter = new ImageGridViewAdapter(lstImageItem, this);
        gridView.setAdapter(gridViewAdapter);
        gridView.setOnItemClickListener(this);

        if (mShareBitmap != null) {
            processImage(mShareBitmap);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain. The preference flag is set after the first display, so the
        // popup appears only once.
        if (hasFocus && (isHome || groupId == FUND_GROUP)) {
            if (mEditorToolBar != null) {
                mEditorToolBar.getTvFundIcon().setVisibility(View.VISIBLE);
            }
            boolean isShow = AldatorApplication.getSharedPreferencesBoolean("is_show_add_fund_popup", false);
            if (!isShow) {
                initPopupAddFund();
                AldatorApplication.setSharedPreferences("is_show_add_fund_popup", true);
            }
        }
    }

    private void initPopupAddFund() {
        View contentView = getLayoutInflater().inflate(R.layout.popup_add_fund, null);
        // A focusable, outside-touchable popup with a transparent background drawable, so touches
        // outside dismiss it.
        PopupWindow popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // The −90 dp and −75 dp offsets are converted to pixels and applied relative to the symbol
        // button in the toolbar.
        int offsetX = DisplayUtils.dpToPx(getApplicationContext(), -90);
        int offsetY = DisplayUtils.dpToPx(getApplicationContext(), -75);

        ImageButton ibSymbol = mEditorToolBar.getIbSymbol();
        VdsAgent.showAsDropDown(popupWindow, ibSymbol, offsetX, offsetY);
    }

    public void onEventMainThread(FundSearchResult event) {
        String href = String.format("fund://detail/%s", event.getCode());
        String text = String.format("$%s", event.getNickname());
        mEditorToolBar.insertLink(href, text);
    }

    /**
     * 根据输入内容是否为空，显示或隐藏下一步按钮
     */
    private void changeCurrentStepState(Editable s) {
        // Has no effect outside home launches. On home launches, tv_next is shown only while the
        // given text is non-empty.
        if (isHome) {
            String t = s.toString();
            if (!TextUtils.isEmpty(t)) {
                tv_next.setVisibility(View.VISIBLE);
            } else {
                tv_next.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 选择照片弹框
     */
    private void show_photo() {
        // Built with this activity as listener, so the popup's pick and take buttons arrive in
        // onClick. It is shown at the bottom centre of the container.
        mMenuWindow = new SelectPicPopupWindow(WritePostActivityOld.this, this, 0, false);
        VdsAgent.showAtLocation(mMenuWindow, findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 显示键盘
     */
    private void showShoftInput(View v, InputMethodManager imm) {
        // SHOW_FORCED asks the input method to show even when the user did not request it
        // explicitly.
        if (imm.showSoftInput(v, InputMethodManager.SHOW_FORCED)) {
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideShoftInput(View v, InputMethodManager imm) {
        // Exceptions are caught and printed. For example, a null view from getCurrentFocus throws
        // a NullPointerException that ends here.
        try {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the form as a draft whenever the system saves state, and onRestoreInstanceState
        // reloads it.
        savePostToDrafts();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reloads the draft for the current group and topic through the same bus path as the
        // initial load.
        loadDataFromLocal(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gives the title field focus each time the screen resumes.
        title.setFocusable(true);
        title.setFocusableInTouchMode(true);
        title.requestFocus();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard against the title's window token whenever the screen pauses.
        hideShoftInput(title, im);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both registrations made during creation are removed, so neither receives events after
        // destruction.
        EventBus.getDefault().unregister(mGroupView);
        EventBus.getDefault().unregister(this);
    }

}
