/*
 * Implements a post editor screen with a title, rich-text content, up to three attached images, an
 * optional group picker and local drafts. onCreate reads the launch extras and builds the
 * add-image icons before initView wires the views, because the grid's first tile and the title
 * mode depend on them. Publishing goes createAndPostDiary, then createPost (which uploads images
 * first), then writePost. Results come back as EventBus events handled by the onEventMainThread
 * overloads, which dismiss the progress dialog and open the new post. Drafts are saved on leave
 * and on instance-state save, then restored through a Draft event, and both paths use the same
 * comma-joined image path string.
 */
package com.aldator.client;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.ImageGridViewAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.chatkeyboard.widget.EditorToolBar;
import com.aldator.domain.EventType;
import com.aldator.domain.PostStatus;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.FundSearchResult;
import com.aldator.domain.network.PhotoInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.utils.PromptManager;
import com.aldator.view.SelectGroupView;
import com.aldator.view.SelectPicPopupWindow;

import de.greenrobot.event.EventBus;

import app.events.HtmlUtils;
import app.chat.keyboard.ChatKeyboardListener;
import app.core.db.cache.DataCache;
import app.network.TypedCallback;
import app.api.UploadApi;
import app.api.PostApi;
import app.util2.DisplayUtils;
import app.util2.ImageUtils2;
import app.util2.AppLogger;
import app.util2.ClipboardHelper;
import app.util2.AppUtils;
import app.model.ValueHolder;
import app.dao.session.Draft;
import app.permission.WritePostOldPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

@Deprecated
public class WritePostActivityOld extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Request code for camera capture; onActivityResult reads the captured file from imageUri when
     * this code returns.
     */
    private static final int REQUEST_CAPTURE = 22;
    /**
     * Request code for the system content picker started by getImage.
     */
    private static final int REQUEST_IMG = 100;
    /**
     * Number of grid tiles. When the list already holds this many entries, processImage replaces
     * the trailing icon tile with the image instead of adding one.
     */
    private static final int IMAGE_COUNT = 3;
    /**
     * Request code used when opening the image preview from onItemClick.
     */
    private static final int PREVIEW_BIG_IMAGE = 33;

    /**
     * Either of these two type values makes initView hide the title field, the same as the
     * is_no_title_topic_post extra does.
     */
    private static final int USER_NO_TITLE_201 = 201;
    private static final int USER_NO_TITLE_101 = 101;
    private static final int USER_HAS_TITLE = 200;

    /**
     * Compared with groupId in onWindowFocusChanged to decide whether the fund toolbar icon and
     * one-time popup apply.
     */
    private static final long FUND_GROUP = 57L;

    /**
     * Set from the server reply in writePost before the success event is posted, so the event
     * handler opens the right post.
     */
    private long mPostId;
    /**
     * Target group, taken from the intent or from the group picker in home mode. A value of 0 or
     * less blocks publishing, and drafts use 0 as the key in home mode.
     */
    private long groupId;
    private String imageUri;
    /**
     * Passed to the group picker as its initial selection; -1 means nothing chosen.
     */
    private int currentSelectGroupPosition = -1;

    private EditText title, content;
    private ImageButton publish, mLeftButton;
    private TextView tv_next;

    private ImageButton ib_image;
    private View ll_topic;
    private TextView tv_topic_name;

    private InputMethodManager im;
    private ProgressDialog pd;

    /**
     * Topic id from the intent (0 when absent); it is sent with the post and stored in drafts.
     */
    private long topic_id;
    /**
     * Post type from the intent, defaulting to 1. It is sent to the server and checked against the
     * no-title values.
     */
    private int type;
    /**
     * Full-size JPEG bytes for each attached image, in the same order as the image tiles in
     * lstImageItem. Removals by index rely on this match.
     */
    private ArrayList<ByteBuffer> uploadImages;
    /**
     * Grid thumbnails followed by at most one icon tile: the camera icon when empty, the add icon
     * after images, and no icon once three images are held.
     */
    private List<Bitmap> lstImageItem;
    private ImageGridViewAdapter gridViewAdapter;
    private GridView gridView;
    private Bitmap[] addBitMap;
    /**
     * True when the last grid tile is a real image rather than the add icon, which means the grid
     * is full.
     */
    private boolean fullPicture;
    private boolean mNoTitle;
    /**
     * Server error message kept for the publish_fail handler. When it is empty, a generic failure
     * string is shown.
     */
    private String msg_prompt;

    private View fl_select_container;
    private EditorToolBar mEditorToolBar;
    private SelectPicPopupWindow mMenuWindow;
    private SelectGroupView mGroupView;
    /**
     * Bitmap decoded from the shareBitmap extra. It is attached as the first image once the grid
     * exists.
     */
    private Bitmap mShareBitmap;
    /**
     * Home mode: publishing goes through the two-step next button and group picker instead of the
     * publish button.
     */
    private boolean isHome;


    /**
     * In home mode, shows the next button only while the given text is non-empty.
     */
    private void changeCurrentStepState(Editable s) {
        if (isHome) {
            if (!TextUtils.isEmpty(s.toString())) {
                tv_next.setVisibility(View.VISIBLE);
            } else {
                tv_next.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks run in this order: title required and at most 30 characters unless mNoTitle is set,
     * then content or at least one image, then content length, then prohibited words. The 20000
     * limit is measured on the HTML form of the content, so markup counts toward it.
     */
    private void createAndPostDiary() {
        String mTitle = title.getText().toString();
        String mContent = StringEscapeUtils.unescapeHtml3(HtmlUtils.toHtml(content.getText()));
        if (!mNoTitle && TextUtils.isEmpty(mTitle)) {
            PromptManager.showNetworkToast(WritePostActivityOld.this, R.string.prompt_post_title_null);
            return;
        } else if (!mNoTitle && mTitle.length() > 30) {
            PromptManager.showNetworkToast(WritePostActivityOld.this, R.string.prompt_post_title_length_limit);
            return;
        }

        if (TextUtils.isEmpty(mContent) && (uploadImages == null || uploadImages.isEmpty())) {
            PromptManager.showNetworkToast(WritePostActivityOld.this, R.string.prompt_post_content_null);
            return;
        } else if (mContent.length() > 20000) {
            PromptManager.showNetworkToast(WritePostActivityOld.this, R.string.prompt_post_content_length_limit);
            return;
        }

        // Content and title are checked as one concatenated string, so a word that spans the end
        // of the content and the start of the title also matches.
        if (!keywordValidate(mContent + mTitle)) {
            PromptManager.showNetworkToast(getApplicationContext(), R.string.content_contains_prohibited_words);
            return;
        }
        // The dialog is shown before the group check, so the no-group branch below must dismiss it
        // itself.
        pd = ProgressDialog.show(WritePostActivityOld.this, null, "帖子发布中…");

        // In home mode the group comes from the picker's current selection, not from the launch
        // intent.
        if (isHome) {
            groupId = mGroupView.getSelectGroupId();
        }
        if (groupId > 0) {
            createPost(mTitle, mContent, topic_id);
        } else {
            dismissDialog();
            PromptManager.showAppToast(getApplicationContext(), "『选择小组后，才可发布』");
        }

    }

    /**
     * With images, the upload runs first and the returned URLs are appended to the content as HTML
     * before the post is created. Without images, the post is created directly.
     */
    private void createPost(final String mTitle, final String mContent, final long mTopicId) {
        if (uploadImages != null && !uploadImages.isEmpty()) {
            // Disabled for the upload; the publish_fail handler makes it clickable again.
            publish.setClickable(false);
            UploadApi.uploadImages(uploadImages, new TypedCallback<PhotoInfo>() {
                @Override
                public void onSuccess(int code, PhotoInfo info) {
                    // An empty or missing photo list counts as a failure rather than posting
                    // without the images.
                    if (info != null && info.getPhotos() != null && !info.getPhotos().isEmpty()) {
                        List<String> links = new ArrayList<>();
                        String postContent = mContent;
                        for (PhotoInfo photo : info.getPhotos()) {
                            links.add(photo.getUrl());
                        }
                        postContent = postContent + ClipboardHelper.toImagesHtml(links);
                        writePost(groupId, mTopicId, mTitle, postContent);
                    } else {
                        EventBus.getDefault().post(EventType.publish_fail);
                    }
                }

                @Override
                public void onFailure(int code, ErrorInfo error) {
                    if (error != null) {
                        // The message is stored before the event is posted so the handler can show
                        // it.
                        msg_prompt = error.getMessage();
                        EventBus.getDefault().post(EventType.publish_fail);
                    }
                }
            });
        } else {
            writePost(groupId, mTopicId, mTitle, mContent);
        }
    }

    /**
     * Uses the same key as savePostToDrafts (0 in home mode, else the group id) so the right draft
     * is removed.
     */
    private void deletePostFromDrafts() {
        DataCache.getInstance(this.getApplicationContext()).deleteDrafts(this.isHome ? 0 : groupId);
    }

    private void dismissDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * An empty path falls back to the last camera output path. Images are loaded within 720×1280
     * bounds.
     */
    private Bitmap getBitmapFromPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            return ImageUtils2.loadBitmapFromPath(this, path, 720, 1280);
        }
        return ImageUtils2.loadBitmapFromPath(this, imageUri, 720, 1280);
    }

    /**
     * Exceptions are swallowed, so a null view (for example, when nothing has focus) only prints a
     * stack trace.
     */
    private void hideShoftInput(View v, InputMethodManager im) {
        try {
            IBinder binder = v.getWindowToken();
            im.hideSoftInputFromWindow(binder, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a focusable wrap-content popup next to the toolbar's symbol button. The transparent
     * background together with outside-touchable lets a tap outside dismiss it.
     */
    private void initPopupAddFund() {
        View contentView = getLayoutInflater().inflate(R.layout.popup_add_fund, null);
        final PopupWindow mPopupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The -90dp and -75dp offsets are converted to pixels so the popup sits up and to the left
        // of the anchor on any screen density.
        int xOffset = DisplayUtils.dpToPx(getApplicationContext(), -90);
        int yOffset = DisplayUtils.dpToPx(getApplicationContext(), -75);
        mPopupWindow.showAsDropDown(mEditorToolBar.getIbSymbol(), xOffset, yOffset);

    }

    /**
     * Depends on isHome, type, mNoTitle, im and addBitMap already being set by onCreate. The group
     * view registered on the bus here is unregistered in onDestroy.
     */
    private void initView() {
        fl_select_container = findViewById(R.id.fl_select_container);
        mLeftButton = (ImageButton) findViewById(R.id.leftButton);
        mLeftButton.setSelected(isHome);
        mGroupView = (SelectGroupView) findViewById(R.id.select_group_view);
        EventBus.getDefault().register(mGroupView);
        ll_topic = findViewById(R.id.ll_topic);
        tv_topic_name = (TextView) findViewById(R.id.tv_topic_name);
        tv_next = (TextView) findViewById(R.id.tv_next);
        publish = (ImageButton) findViewById(R.id.publish);
        publish.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        if (isHome) {
            publish.setVisibility(View.GONE);
        } else {
            tv_next.setVisibility(View.GONE);
        }
        findViewById(R.id.leftButton).setOnClickListener(this);
        title = (EditText) findViewById(R.id.title);
        title.setOnClickListener(this);
        // The title is hidden if either no-title type matches or the extra already set mNoTitle;
        // otherwise it is forced back to false.
        if (type == USER_NO_TITLE_201 || type == USER_NO_TITLE_101 || mNoTitle) {
            mNoTitle = true;
        } else {
            mNoTitle = false;
        }
        title.setVisibility(mNoTitle ? View.GONE : View.VISIBLE);
        content = (EditText) findViewById(R.id.content);

        if (!AldatorApplication.getSharedPreferencesBoolean("isInWhiteList")) {
            content.setHint(R.string.prompt_new_user);
        }
        content.setOnClickListener(this);
        // Returning false leaves the touch to the EditText for cursor placement; the listener only
        // forces the keyboard open on release.
        title.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showShoftInput(v, im);
                }
                return false;
            }
        });
        title.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
        // The fund button opens the fund search route. The chosen fund comes back as a
        // FundSearchResult event and is inserted as a link.
        mEditorToolBar.setOnActionListener(new ChatKeyboardListener() {
            @Override
            public void onFundClick(View v) {
                ARouter.getInstance().build("/fund/search").navigation();
            }
        });

        gridView = (GridView) findViewById(R.id.upload_img_container);
        uploadImages = new ArrayList<ByteBuffer>();
        lstImageItem = new ArrayList<Bitmap>();
        // The grid starts with one tile, the camera icon, which acts as the first add-image
        // button.
        lstImageItem.add(0, addBitMap[1]);
        gridViewAdapter = new ImageGridViewAdapter(lstImageItem, this);
        gridView.setAdapter(gridViewAdapter);
        gridView.setOnItemClickListener(this);
        // Attached only after the adapter exists, because processImage updates the grid.
        if (mShareBitmap != null) {
            processImage(mShareBitmap);
        }
    }

    /**
     * Starts the editor for a result with request code 0. The context must be an Activity because
     * of the cast below.
     */
    public static void invoke(Context context, long groupId, long topicId, String topicName) {
        Intent i = new Intent(context, WritePostActivityOld.class);
        i.putExtra("groupId", groupId);
        i.putExtra("topicId", topicId);
        i.putExtra("topicName", topicName);
        ((Activity) context).startActivityForResult(i, 0);
    }

    /**
     * Adds one image: a 200×200 cropped thumbnail goes into the grid and JPEG bytes of the full
     * bitmap go into uploadImages. Trace from [camera]: the first image gives [img1, add], the
     * second gives [img1, img2, add], and the third, with size equal to 3, replaces the icon to
     * give [img1, img2, img3] with fullPicture set to true.
     */
    private void processImage(Bitmap mBitmap) {
        if (mBitmap == null) {
            AppLogger.log("bitmap is null!");
            return;
        }
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        // 压缩图片
        Rect oldRect = new Rect(0, 0, width, height);
        Rect newRect = new Rect(0, 0, 200, 200);
        Bitmap newBitmap = ImageUtils2.cropBitmap(mBitmap, oldRect, newRect);

        if (lstImageItem.size() == IMAGE_COUNT) {
            // 当前是 3 格时，用新图片替换最后一格
            fullPicture = true;
            lstImageItem.set(lstImageItem.size() - 1, newBitmap);
        } else {
            // Inserts before the trailing icon, then swaps that icon for the add icon. This turns
            // the initial camera icon into the add icon.
            lstImageItem.add(lstImageItem.size() - 1, newBitmap);
            // 当前不是 3 格时，在末尾放置添加图片图标
            int lastIndex = lstImageItem.size() - 1;
            lstImageItem.set(lastIndex, addBitMap[0]);
            fullPicture = false;
        }

        gridViewAdapter.notifyDataSetChanged();
        byte[] uploadImage = ImageUtils2.compressToJpegBytes(mBitmap);
        // Bytes are appended only when compression returns data.
        if (uploadImage != null) {
            uploadImages.add(ByteBuffer.wrap(uploadImage));
        }
    }

    /**
     * Back handling: an open group picker is closed first and the next button is reset. Otherwise,
     * an empty editor discards its draft and exits, and a non-empty one asks whether to save, with
     * the answer handled in onClick.
     */
    private void promptSave() {
        if (fl_select_container.getVisibility() == View.VISIBLE) {
            fl_select_container.setVisibility(View.GONE);
            mLeftButton.setSelected(true);
            tv_next.setSelected(false);
            tv_next.setText("继续");
        } else {
            String title_new = title.getText().toString().trim();
            String content_new = content.getText().toString();
            if (TextUtils.isEmpty(title_new) && TextUtils.isEmpty(content_new) && (uploadImages == null || uploadImages.size() <= 0)) {
                deletePostFromDrafts();
                finish();
                overridePendingTransition(R.anim.pop_right_in, R.anim.pop_right_out);
            } else {
                showPromptDialog(R.string.save_to_drafts_prompt);
            }
        }

    }

    /**
     * Image buffers are written to files and their paths joined with commas, for example
     * "a.jpg,b.jpg". The trailing comma is dropped. That string is stored in the draft's type
     * field and split again by onEventMainThread(Draft).
     */
    private void savePostToDrafts() {
        List<String> names = ImageUtils2.saveBuffersToFiles(getApplicationContext(), uploadImages);
        StringBuffer picSb = new StringBuffer();
        if (names != null && !names.isEmpty()) {
            for (String path : names) {
                picSb.append(path).append(",");
            }
            picSb.deleteCharAt(picSb.length() - 1);
        }

        String title_new = title.getText().toString().trim();
        String content_new = StringEscapeUtils.unescapeHtml3(HtmlUtils.toHtml(content.getText()));
        // Nothing is saved when title, content and images are all empty, although the image files
        // were already written above.
        if (TextUtils.isEmpty(title_new) && TextUtils.isEmpty(content_new) && (uploadImages == null || uploadImages.size() <= 0)) {
            return;
        }
        // The content is stored as HTML with newlines converted to line breaks, and Html.fromHtml
        // turns it back when restored.
        if (!TextUtils.isEmpty(content_new)) {
            content_new = ClipboardHelper.newlinesToBr(content_new);
        }
        Draft draft = null;
        String topicName = tv_topic_name.getText().toString();
        draft = new Draft(this.isHome ? 0 : groupId, topic_id, topicName, title_new, content_new);
        draft.setType(picSb.toString());
        DataCache.getInstance(this.getApplicationContext()).saveDraft(draft);
    }

    /**
     * Adds the file to the media store and broadcasts a scan so the gallery shows it. The path is
     * returned unchanged, and a missing file is only logged.
     */
    private String saveToGallery(String file) {
        if (file != null) {
            try {
                File temp = new File(file);
                String s = MediaStore.Images.Media.insertImage(getContentResolver(),
                        temp.getAbsolutePath(), temp.getName(), "");
                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(temp));
                sendBroadcast(localIntent);
            } catch (FileNotFoundException e) {
                AppLogger.log("文件未找到。。。");
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * The activity is passed as the click listener, so the dialog's save and discard buttons
     * arrive in onClick as bt_ok and bt_cancle.
     */
    private void showPromptDialog(int id) {
        String prompt = getString(id);
        String path = null;
        PromptManager.showTwoButtonDialog(this, this, View.inflate(this, R.layout.prompt_dialog, null), path, prompt, getString(R.string.nickname_save), getString(R.string.not_save), false);
    }

    private void showShoftInput(View v, InputMethodManager im) {
        im.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    /**
     * The activity is the listener, so the popup's photo buttons are dispatched in onClick.
     */
    private void show_photo() {
        mMenuWindow = new SelectPicPopupWindow(WritePostActivityOld.this, this, 0, false);
        mMenuWindow.showAtLocation((View) findViewById(R.id.container),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Every successful reply is posted on the bus as PostInfo. A published or verification-pending
     * status also posts the matching success event, and the draft is deleted once the server
     * returns a post.
     */
    private void writePost(final long groupId, final long topicId, final String mTitle, final String mContent) {
        PostApi.createPost(type, groupId, topicId, mTitle, mContent, null, new TypedCallback<PostInfo>() {
            @Override
            public void onSuccess(int code, PostInfo info) {
                if (info != null) {
                    mPostId = info.getPostId();
                    EventBus.getDefault().post(info);
                    if (info.getStatus() == PostStatus.PUBLISHED.getValue()) {
                        EventBus.getDefault().post(EventType.publish_success);
                    } else if (info.getStatus() == PostStatus.NEED_VERIFY.getValue()) {
                        EventBus.getDefault().post(EventType.publish_success_verify);
                    }
                    deletePostFromDrafts();
                }

            }

            ;

            @Override
            public void onFailure(int code, ErrorInfo error) {
                if (error != null) {
                    msg_prompt = error.getMessage();
                    EventBus.getDefault().post(EventType.publish_fail);
                }
            }

        });
    }

    /**
     * Opens the system content picker for any image type; the result returns to onActivityResult
     * under REQUEST_IMG.
     */
    public void getImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");//选择图片
        startActivityForResult(intent, REQUEST_IMG);
    }

    /**
     * Toggles between image mode, which hides the keyboard, and keyboard mode, which shows it,
     * swapping the button background to match.
     */
    public void image(View v) {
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
     * Returns false on the first prohibited word found anywhere as a substring of str, and true if
     * the resource array has no match.
     */
    public boolean keywordValidate(String str) {
        String[] words = getResources().getStringArray(R.array.send_letter_prohibitedwords);
        if (words != null) {
            for (int i = 0; i < words.length; i++) {
                if (str.contains(words[i])) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Posts the stored draft on the bus instead of filling views here, so onEventMainThread(Draft)
     * restores it on the main thread.
     */
    @Override
    public void loadDataFromLocal(boolean firstLoad) {
        Draft draft = DataCache.getInstance(this.getApplicationContext()).getDraft(groupId, topic_id);
        if (draft != null) {
            EventBus.getDefault().post(draft);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The gallery branch needs both the result intent and its URI. The image is decoded within
        // 720×1280 before being attached.
        if (requestCode == REQUEST_IMG && data != null) {
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            String path = uri.getPath();
            String lastPathSegment = uri.getLastPathSegment();
            AppLogger.logForClass(WritePostActivityOld.class, path + "-----" + lastPathSegment);
            Bitmap mBitmap = ImageUtils2.loadBitmapFromUri(this, uri, 720, 1280);
            if (mBitmap == null) {
                AppLogger.logForClass(WritePostActivityOld.class, "bitmap is null");
                return;
            }
            int width = mBitmap.getWidth();
            int height = mBitmap.getHeight();
            AppLogger.logForClass(WritePostActivityOld.class, "压缩前：" + width + "===" + height + "");
            // 压缩图片
            processImage(mBitmap);

        } else if (requestCode == REQUEST_CAPTURE) {
            // 拍摄
            AldatorApplication.pool.submit(new Runnable() {
                @Override
                public void run() {
                    saveToGallery(imageUri);
                }
            });
            processImage(getBitmapFromPath(imageUri));

        }
    }

    /**
     * Each branch reports the click to analytics, including early returns, which call the tracker
     * before leaving.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title || id == R.id.content) {

        } else if (id == R.id.publish) {
            AppLogger.logForClass(WritePostActivityOld.class, "创建帖子");
            // Publishing without a connection stops here with a toast.
            if (!AppUtils.isNetworkConnected(getApplicationContext())) {
                PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            createAndPostDiary();
        } else if (id == R.id.tv_next) {
            if (!AppUtils.isNetworkConnected(getApplicationContext())) {
                PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The next button works in two steps. The first press validates, hides the keyboard
            // and shows the group picker with the text. The second press, once selected,
            // publishes.
            if (v.isSelected()) {
                createAndPostDiary();
            } else {
                // The press is blocked only when title or content is empty and no images are
                // attached.
                if (TextUtils.isEmpty(title.getText().toString()) || TextUtils.isEmpty(content.getText().toString())) {
                    if (uploadImages == null || uploadImages.isEmpty()) {
                        PromptManager.showAppToast(getApplicationContext(), "『标题或内容不能为空』");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }
                v.setSelected(true);
                tv_next.setText("发布");
                DisplayUtils.hideKeyboard(WritePostActivityOld.this);
                mGroupView.setData(title.getText().toString(), content.getText().toString(), currentSelectGroupPosition);
                mLeftButton.setSelected(false);
                fl_select_container.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.leftButton) {
            final View view = v;
            // Waits 200 ms after hiding the keyboard before promptSave, so the keyboard is closed
            // before the prompt or exit.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    promptSave();
                }
            }, 200);
        } else if (id == R.id.btn_pick_photo) {
            mMenuWindow.dismiss();
            WritePostOldPermissions.requestTakePhoto(this);
        } else if (id == R.id.btn_take_photo) {
            mMenuWindow.dismiss();
            WritePostOldPermissions.requestImage(this);
        } else if (id == R.id.bt_ok) {
            // Save answer from the draft prompt: the draft is stored, then the dialog is closed
            // and the screen finishes.
            savePostToDrafts();
            PromptManager.cancelPromptDialog();
            finish();
        } else if (id == R.id.bt_cancle) {
            // Discard answer: removes the stored draft before finishing.
            deletePostFromDrafts();
            PromptManager.cancelPromptDialog();
            finish();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Order matters: the layout must be set before initView looks up views, and the icons and
     * extras must be read before initView uses them. super.onCreate is called last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle("发帖");
        setContentView(R.layout.write_old);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        isHome = intent.getBooleanExtra("isHome", false);
        groupId = intent.getLongExtra("groupId", 0);
        type = intent.getIntExtra("type", 1);
        // The shareBitmap extra is read first as raw bytes and then, if absent, as a file path,
        // since different invoke overloads store it under the same key with different types.
        byte[] shareBitmap = intent.getByteArrayExtra("shareBitmap");
        if (shareBitmap != null && shareBitmap.length > 0) {
            mShareBitmap = BitmapFactory.decodeByteArray(shareBitmap, 0, shareBitmap.length);
        } else {
            String path = intent.getStringExtra("shareBitmap");
            if (!TextUtils.isEmpty(path)) {
                mShareBitmap = BitmapFactory.decodeFile(path);
            }
        }
        im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 初始化添加图片图标
        addBitMap = new Bitmap[2];
        addBitMap[0] = BitmapFactory.decodeResource(getResources(), R.drawable.publish_post_addimage);
        addBitMap[1] = BitmapFactory.decodeResource(getResources(), R.drawable.publish_post_camera);
        topic_id = getIntent().getLongExtra("topicId", 0);
        mNoTitle = intent.getBooleanExtra("is_no_title_topic_post", false);
        initView();
        String topicName = intent.getStringExtra("topicName");
        if (!TextUtils.isEmpty(topicName)) {
            tv_topic_name.setText(topicName);
            ll_topic.setVisibility(View.VISIBLE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mGroupView);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Restores a draft into the editor. Images are loaded from the comma-joined paths and passed
     * through processImage so thumbnails and upload buffers are rebuilt together.
     */
    public void onEventMainThread(Draft d) {
        if (title != null && content != null) {
            title.setText(d.getTitle());
            mEditorToolBar.setText(Html.fromHtml(d.getContent()));
            List<Bitmap> bitmaps = ImageUtils2.loadBitmapList(d.getType());
            if (!bitmaps.isEmpty()) {
                for (Bitmap item : bitmaps) {
                    processImage(item);
                }
            }

        }
    }

    /**
     * A tap on the last tile opens the photo source picker while the grid is not full. Any other
     * tap writes the buffers to files and opens the preview at that position.
     */
    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (position == lstImageItem.size() - 1 && !fullPicture) {
            hideShoftInput(view, im);
            show_photo();
        } else {
            Intent intent = new Intent(WritePostActivityOld.this, ImagePreviewActivity.class);
            intent.putExtra("index", position);
            List<String> strings = ImageUtils2.saveBuffersToFiles(getApplicationContext(), uploadImages);
            String[] arr = new String[strings.size()];
            intent.putExtra("strs", strings.toArray(arr));
            intent.putExtra("canDelete", true);
            intent.putExtra("isViewPag", true);
            intent.putExtra("needRotate", true);
            startActivityForResult(intent, PREVIEW_BIG_IMAGE);
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * Back is consumed so the save prompt or group picker handling runs instead of closing
     * immediately.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            promptSave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideShoftInput(title, im);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WritePostOldPermissions.handleRequestResult(this, requestCode, grantResults);
    }

    /**
     * Reloads the draft written by onSaveInstanceState.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        loadDataFromLocal(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        title.setFocusable(true);
        title.setFocusableInTouchMode(true);
        title.requestFocus();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savePostToDrafts();
    }

    /**
     * When the window gains focus in home mode or for the matching group, the fund icon is shown.
     * The add-fund popup appears only once, guarded by a shared preference flag that is set right
     * after showing it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (isHome || groupId == FUND_GROUP) {
                if (mEditorToolBar != null) {
                    mEditorToolBar.getTvFundIcon().setVisibility(View.VISIBLE);
                }
                if (!AldatorApplication.getSharedPreferencesBoolean("is_show_add_fund_popup", false)) {
                    initPopupAddFund();
                    AldatorApplication.setSharedPreferences("is_show_add_fund_popup", true);
                }

            }
        }
    }

    public void showNeverAskAgain() {
        showNeverAskAgainDialog();
    }

    public void showNeverAskAgain1() {
        showNeverAskAgainDialog();
    }

    /**
     * Keeps the capture file path so onActivityResult can load it under REQUEST_CAPTURE.
     */
    public void takePhoto() {
        imageUri = ImageUtils2.captureImage(this, REQUEST_CAPTURE);
    }

    public static void invoke(Context context, int type, long groupId, long topicId, String topicName) {
        Intent i = new Intent(context, WritePostActivityOld.class);
        i.putExtra("groupId", groupId);
        i.putExtra("topicId", topicId);
        i.putExtra("topicName", topicName);
        i.putExtra("type", type);
        ((Activity) context).startActivityForResult(i, 0);
    }

    /**
     * Applies a group chosen in the picker. Only home mode copies it into groupId, since other
     * modes use the group from the intent.
     */
    public void onEventMainThread(SelectGroupView.SelectedGroup group) {
        mGroupView.changeView(group.group);
        if(isHome){
            groupId = mGroupView.getSelectGroupId();
            mGroupView.setCurrentSelectGroupPosition(group.position);
        }


    }

    /**
     * Sets post_id, post_title, post_content and the no-title flag. Only the flag is read by
     * onCreate.
     */
    public static void invoke(Context context, long postId, String postTitle, String postContent, boolean isNoTitleTopicPost) {
        Intent i = new Intent(context, WritePostActivityOld.class);
        i.putExtra("post_id", postId);
        i.putExtra("post_title", postTitle);
        i.putExtra("post_content", postContent);
        i.putExtra("is_no_title_topic_post", isNoTitleTopicPost);
        ((Activity) context).startActivityForResult(i, 0);
    }

    /**
     * Handles publish outcomes: both success events close the dialog and open the new post using
     * mPostId, and failure re-enables publishing and shows the server message or a generic one.
     * delete_image drops all upload buffers.
     */
    public void onEventMainThread(EventType type) {
        if (type == EventType.publish_success) {
            dismissDialog();
            PromptManager.showNetworkToast(this, R.string.prompt_post_publish_success);
            PostDetailActivity.invoke(this, mPostId, "发帖");
            finish();
        } else if (type == EventType.publish_success_verify) {
            dismissDialog();
            PostDetailActivity.invoke(this, mPostId, "发帖");
            finish();
        } else if (type == EventType.publish_fail) {
            publish.setClickable(true);
            dismissDialog();
            if (!TextUtils.isEmpty(msg_prompt)) {
                PromptManager.showAppToast(this, msg_prompt);
            } else {
                PromptManager.showNetworkToast(this, R.string.prompt_post_publish_fail);
            }
        } else if (type == EventType.delete_image){
            uploadImages.clear();
        }
    }

    /**
     * Passes shareBitmap as a path string; onCreate decodes it from file when no byte array is
     * present.
     */
    public static void invoke(Context context, int type, long groupId, long topicId, String topicName, String path) {
        Intent i = new Intent(context, WritePostActivityOld.class);
        i.putExtra("shareBitmap", path);
        i.putExtra("groupId", groupId);
        i.putExtra("topicId", topicId);
        i.putExtra("topicName", topicName);
        i.putExtra("type", type);
        ((Activity) context).startActivityForResult(i, 0);
    }

    public static void invoke(Context context, boolean isHome) {
        Intent i = new Intent(context, WritePostActivityOld.class);
        i.putExtra("isHome", isHome);
        ((Activity) context).startActivityForResult(i, 0);
    }

    /**
     * Passes shareBitmap as a byte array together with the topic's group, id, name and type.
     */
    public static void invoke(Context context, TopicInfo topic, byte[] shareBitmap) {
        Intent i = new Intent(context, WritePostActivityOld.class);
        i.putExtra("shareBitmap", shareBitmap);
        i.putExtra("groupId", topic.getGroup().getGroupId());
        i.putExtra("topicId", topic.getTopicId());
        i.putExtra("topicName", topic.getName());
        i.putExtra("type", topic.getType());
        ((Activity) context).startActivityForResult(i, 0);
    }

    /**
     * Removes the image at the given index from both lists. Removing index 2 (the third image)
     * turns that tile back into the add icon, so [a, b, c] becomes [a, b, add]. Any other index
     * shifts the list, and if it was full the add icon is appended, so removing 0 from [a, b, c]
     * gives [b, c, add].
     */
    public void onEventMainThread(ValueHolder valueHolder) {
        int index = valueHolder.value;
        if (index == 2) {
            // 删除第三张图片时，该格换回添加图标
            fullPicture = false;
            lstImageItem.set(index, addBitMap[0]);
            uploadImages.remove(index);
        } else {
            lstImageItem.remove(index);
            // 图片集合移除图片
            uploadImages.remove(index);

            // 原先已满时，在末尾补回添加图标
            if (fullPicture) {
                lstImageItem.add(addBitMap[0]);
                fullPicture = false;
            }

            // Removing the only image, [a, add] to [add], restores the initial camera icon tile.
            if (index == 0 && lstImageItem.size() == 1) {
                lstImageItem.remove(index);
                lstImageItem.add(addBitMap[1]);
            }
        }
        gridViewAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(FundSearchResult event){
        String href = String.format("fund://detail/%s", event.getCode());
        String text = String.format("$%s", event.getNickname());
        mEditorToolBar.insertLink(href, text);
    }

}
