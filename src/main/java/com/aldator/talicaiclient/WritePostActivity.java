/*
 * Runs a screen for composing a forum post with a title, text with emoji and an @-mention hint
 * bar, and up to three images from the gallery or camera. A valid post is published through
 * PostService; if it has images, AvatarService uploads them first and their returned URLs are
 * appended to the content as img tags. Network callbacks post EventType values to EventBus, and
 * the onEventMainThread methods act on them on the UI thread. Drafts are stored through CourseDao
 * under groupId and reloaded by posting the loaded PostDraft on the same bus. imageBitmaps and
 * imageBuffers hold the same images as grid thumbnails and upload bytes.
 */
package com.aldator.talicaiclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldator.adapter.EmojiAdapter;
import com.aldator.adapter.PagerViewAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.db.dao.CourseDao;
import com.aldator.domain.DeleteImageEvent;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.PostDraft;
import com.aldator.network.service.AvatarService;
import com.aldator.network.service.PostService;
import com.aldator.utils.AppVersionUtils;
import com.aldator.utils.BitmapUtil;
import app.util2.DisplayUtils;
import app.util2.AppLogger;
import com.aldator.utils.PromptManager;
import com.aldator.view.AvatarPopupWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Serves as the click listener for its own buttons, the draft dialog and the image popup, and as
 * the item listener for the image grid.
 */
public class WritePostActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private EditText titleEdit;
    EditText contentEdit;
    ImageButton mentionButton;
    private GridView emojiGrid;

    private List<View> pageViews;
    private ViewPager viewPager;

    private GridView imageGrid;
    /**
     * Grid model: image thumbnails followed by one trailing placeholder tile, except when three
     * images fill it and no placeholder remains.
     */
    private List<Bitmap> imageBitmaps;
    /**
     * Compressed bytes of each full scaled image, in the same order as the thumbnails; these are
     * uploaded and written to files for drafts and preview.
     */
    private ArrayList<ByteBuffer> imageBuffers;
    private com.aldator.adapter.ImageGridAdapter imageAdapter;
    private ArrayList<String> emojiNames;
    ArrayList<String> emojiValues;
    /**
     * True once the grid's third slot holds an image rather than the add tile; decides whether
     * tapping the last slot opens the picker or the preview.
     */
    private boolean maxImagesReached;

    private long topicId;
    private ImageButton publishButton;
    /**
     * Index 0 is the enabled add tile used once at least one image exists; index 1 is the variant
     * shown when the grid is empty.
     */
    private Bitmap[] placeholderBitmaps;
    private AvatarPopupWindow popupWindow;
    private View anchorView;

    InputMethodManager inputMethodManager;
    private ProgressDialog progressDialog;

    /**
     * Target file of the latest camera capture, read back when request 22 returns.
     */
    String imagePath;

    /**
     * Set by the failure callbacks and read when publish_fail arrives; empty or null selects the
     * generic failure toast.
     */
    String errorMessage;
    /**
     * Tracks whether the soft keyboard was last seen open by the layout listener, so the overlay
     * is made visible only on the closed-to-open change.
     */
    boolean panelShown;
    /**
     * Mention hint bar attached to the decor view; it stays null until the first layout pass with
     * the keyboard closed creates it.
     */
    LinearLayout mentionLayout;

    /**
     * postId is filled only by a non-verified publish success; groupId keys every draft read and
     * write.
     */
    long postId, groupId;

    private View topicBar;
    private TextView topicNameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("发帖");
        setContentView(R.layout.activity_write_post);

        // Must stay paired with the unregister in onDestroy so the bus does not keep delivering to
        // a finished activity.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        groupId = intent.getLongExtra("groupId", 0);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Decoded before initViews because initViews seeds the image grid with
        // placeholderBitmaps[1].
        placeholderBitmaps = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.post_add_pic), BitmapFactory
                .decodeResource(getResources(), R.drawable.post_add_pic_disabled)};

        initViews();

        topicId = getIntent().getLongExtra("topicId", 0);
        String topicName = intent.getStringExtra("topicName");
        if (!TextUtils.isEmpty(topicName)) {
            topicNameView.setText(topicName);
            topicBar.setVisibility(View.VISIBLE);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The context is cast to Activity, so callers must pass an Activity or the cast throws;
     * request code 0 is used for the result.
     */
    public static void start(Context context, long groupId, long topicId, String topicName) {
        Intent intent = new Intent(context, WritePostActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicName", topicName);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            // Tapping either text field clears the keyboard-shown flag and hides the overlay; the
            // layout listener sets them again when the keyboard opens.
            case R.id.contentEdit:
            case R.id.titleEdit:
                panelShown = false;
                overlayView.setVisibility(View.INVISIBLE);
                break;
            // The keyboard is hidden after a 200 ms delay, while the mention toggle runs at once;
            // this does not go through handleBack's draft check.
            case R.id.btn_back:
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyboard(view, inputMethodManager);
                    }
                }, 200);
                // falls through: also toggles the mention button
            case R.id.toggle_mention:
                toggleMention(view);
                break;
            // Both draft choices close the prompt and finish; keeping writes the current form to
            // the database first, dropping removes the stored draft for groupId.
            case R.id.keepDraft:
                saveDraft();
                PromptManager.cancelPromptDialog();
                finish();
                break;
            case R.id.dropDraft:
                deleteDraft();
                PromptManager.cancelPromptDialog();
                finish();
                break;
            case R.id.success:
                overlayView.setVisibility(View.INVISIBLE);
                break;
            // Despite the id, this launches a gallery content picker with request code 100, which
            // onActivityResult decodes.
            case R.id.avatar_camera:
                // 从相册获取图片
                popupWindow.dismiss();
                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickIntent.setType("image/*");
                startActivityForResult(pickIntent, 100);

                break;
            // This branch starts the camera (request 22), not the gallery.
            case R.id.avatar_photos:
                // 通过相机获取图片，并保存在相册中，方便下次使用
                popupWindow.dismiss();
                // 判断sdcard是否存在
                openCamera();
                break;
            case R.id.iv_post:
                AppLogger.logForClass(WritePostActivity.class, "创建帖子");
                publishPost();
                break;
        }
    }

    private void deleteDraft(){
        CourseDao.getInstance(getApplicationContext()).deleteDraft(groupId);
    }

    /**
     * Images are written to files even when nothing ends up being saved; the draft row is written
     * only if the trimmed title, the content or the image list is non-empty.
     */
    private void saveDraft() {
        List<String> paths = BitmapUtil.saveBuffersToFiles(getApplicationContext(), imageBuffers);
        StringBuffer stringBuffer = new StringBuffer();
        // Joins the paths with commas and removes the trailing one, e.g. [a, b] gives "a,b,", then
        // "a,b"; with no images the string stays empty.
        if(paths != null && !paths.isEmpty()){
            for(String path : paths){
                stringBuffer.append(path).append(",");
            }
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString();
        if(!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content) || (imageBuffers != null && imageBuffers.size() > 0)){

            if(!TextUtils.isEmpty(content)){
                // Stored HTML-encoded, which is why onEventMainThread(PostDraft) reads it back
                // with Html.fromHtml.
                content = AppVersionUtils.formatContent(TextUtils.htmlEncode(content));
            }
            String topicName = topicNameView.getText().toString();
            PostDraft data = new PostDraft(groupId, topicId, topicName, title, content);
            data.setImages(stringBuffer.toString());
            CourseDao.getInstance(getApplicationContext()).saveDraft(data);
        }
    }

    /**
     * Starts the system camera with request code 22; the file name is the current time in
     * milliseconds plus ".jpg".
     */
    public void openCamera(){
        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 根据文件地址创建文件
        String FileName = System.currentTimeMillis() + ".jpg";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            // Photos go to Pictures/AldatorImg/<millis>.jpg. Without mounted storage, the camera
            // is started with no output file and imagePath keeps its previous value.
            String path = fileDir.getAbsolutePath() + File.separator + "AldatorImg" + File.separator + FileName;

            File file = new File(path);
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            imagePath = file.getAbsolutePath();
            AppLogger.log("imageUri:" + imagePath);
            if (imagePath != null) {
                // 设置系统相机拍摄照片完成后图片文件的存放地址
                mIntent.putExtra(MediaStore.EXTRA_ORIENTATION, 0);
                mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }
        }
        // Launched whether or not an output file was set; onActivityResult then decodes from
        // imagePath.
        startActivityForResult(mIntent, 22);
    }

    /**
     * Whitespace-only titles count as empty here, but content is not trimmed, so a content of
     * spaces still triggers the keep-draft dialog.
     */
    final void handleBack() {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString();
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)
                && (imageBuffers == null || imageBuffers.size() <= 0)) {
            deleteDraft();
            finish();
            overridePendingTransition(R.anim.order_in, R.anim.order_out);
        } else {
            showKeepDraftDialog(R.string.keep_draft_question);
        }
    }

    /**
     * The mention button's selected state doubles as the keyboard toggle: deselecting shows the
     * keyboard on the focused view, selecting hides it and also hides the mention bar through
     * hideKeyboard.
     */
    private void toggleMention(View button) {
        if (mentionButton.isSelected()) {
            mentionButton.setSelected(false);
            showKeyboard(getCurrentFocus(), inputMethodManager);
        } else {
            mentionButton.setSelected(true);
            hideKeyboard(getCurrentFocus(), inputMethodManager);
        }
    }

    /**
     * 创建帖子
     */
    private void publishPost() {
        // Unlike saveDraft, the title is not trimmed here, so a title of spaces passes the empty
        // check.
        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        // Checks run in order and only the first failing rule shows a toast: title present, title
        // at most 30 chars, content or images present, content at most 20000 chars, no listed word
        // in the text.
        if (TextUtils.isEmpty(title)) {
            PromptManager.showNetworkToast(this, R.string.message_tip_publish_title_not_null);
        } else if (title.length() > 30) {
            PromptManager.showNetworkToast(this, R.string.message_tip_publish_title_too_much);
        } else if (TextUtils.isEmpty(content) && (imageBuffers == null || imageBuffers.isEmpty())) {
            PromptManager.showNetworkToast(this, R.string.message_tip_publish_content_not_null);
        } else if (content.length() > 20000) {
            PromptManager.showNetworkToast(this, R.string.message_tip_publish_content_too_much);
        } else if (!isContentAllowed(content + title)) {
            PromptManager.showNetworkToast(getApplicationContext(), R.string.illegal_content);
        } else {
            // The dialog is dismissed by dismissProgress when a publish event arrives; a
            // validation failure above never opens it.
            progressDialog = ProgressDialog.show(this, null, "帖子发布中…");
            content = AppVersionUtils.formatContent(TextUtils.htmlEncode(content));
            uploadAndPublish(title, content, topicId);
        }
    }

    /**
     * Plain substring matching against the illegal_words array: any entry found anywhere in the
     * text fails it, and the loop stops at the first match.
     */
    public boolean isContentAllowed(String content) {
        boolean pass = true;
        String[] illegalWords = getResources().getStringArray(R.array.illegal_words);
        if (null == illegalWords) {
            return true;
        }
        for (int i = 0; i < illegalWords.length; i++) {
            if (content.contains(illegalWords[i])) {
                pass = false;
                break;
            }
        }
        return pass;
    }

    /**
     * Without images the post goes straight to the server; otherwise publishing waits for the
     * upload callback.
     */
    private void uploadAndPublish(final String title, final String content, final long topicId) {
        if (imageBuffers == null || imageBuffers.isEmpty()) {
            postToServer(groupId, topicId, title, content);
        } else {
            AvatarService.uploadImages(imageBuffers, new C2SHandler<List<String>>() {
                @Override
                public void onSuccess(List<String> images) {
                    // Each returned URL becomes <img src="URL" /> after the text, in the order the
                    // list gives, e.g. two URLs produce two tags after the content.
                    StringBuilder builder = new StringBuilder(content);
                    for (String image : images) {
                        builder.append("<img src=\"")
                                .append(image)
                                .append("\" />");
                    }
                    postToServer(groupId, topicId, title, builder.toString());
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // Cleared so the publish_fail handler shows the generic failure string instead
                    // of a stale server message.
                    errorMessage = "";
                    EventBus.getDefault().post(EventType.publish_fail);
                }
            });
        }

    }

    /**
     * Results are forwarded as EventBus events so that UI work happens in onEventMainThread rather
     * than in the callback.
     */
    private void postToServer(long groupId, long topicId, final String title,
                              final String content) {
        PostService.publishPost(groupId, topicId, title, content,
                new C2SHandler<U2CWaitResponse>() {

                    @Override
                    public void onSuccess(U2CWaitResponse response) {
                        // A verification response leaves postId untouched, so the following detail
                        // screen opens with whatever postId held before (0 if never set).
                        if (response.permission_type == Constants.verify_group_message_from_server) {
                            EventBus.getDefault().post(
                                    EventType.publish_success_verify);
                        } else {
                            postId = response.bb_user_topic_response_id;
                            AppLogger.log("发布post的id" + postId);
                            EventBus.getDefault().post(
                                    EventType.publish_success);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // getMessage may be null; TextUtils.isEmpty in the handler treats null
                        // like empty, so the generic toast appears.
                        errorMessage = error.getMessage();
                        AppLogger.logForClass(WritePostActivity.class, errorMessage);
                        EventBus.getDefault().post(EventType.publish_fail);
                    }
                });
    }

    @Override
    public void onLoadFinish(boolean isSuccess) {
        // Draft lookup is by groupId only; the loaded draft is handed to
        // onEventMainThread(PostDraft) through the bus.
        PostDraft saveData = CourseDao.getInstance(getApplicationContext()).loadDraft(groupId);
        if(saveData != null){
            EventBus.getDefault().post(saveData);
        }
    }

    /**
     * Receives any PostDraft posted on the default bus while registered, not only the one from
     * onLoadFinish.
     */
    public void onEventMainThread(PostDraft saveData) {
        // Returns early if the views are not built yet, so a draft arriving before initViews is
        // dropped.
        if(titleEdit == null || contentEdit == null){
            return;
        }
        titleEdit.setText(saveData.getTitle());
        contentEdit.setText(Html.fromHtml(saveData.getContent()));
        // Images are appended through addImage, so restoring onto a grid that already has images
        // adds to it rather than replacing it; addImage keeps the three-slot rule.
        List<Bitmap> bitmaps = BitmapUtil.decodeBitmapsFromPaths(saveData.getImages());
        if (!bitmaps.isEmpty()) {
            for (Bitmap bitmap : bitmaps) {
                addImage(bitmap);
            }
        }
    }

    /**
     * The three publish outcomes all close the progress dialog first; only the two success cases
     * finish the activity.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.publish_success) {
            dismissProgress();
            PromptManager.showNetworkToast(this, R.string.message_tip_publish_success_post);
            PostDetailActivity.start(this, postId);
            finish();
        } else if (eventType == EventType.publish_success_verify) {
            dismissProgress();
            PromptManager.showNetworkToast(this, R.string.message_tip_publish_success_verify);
            // The verification path opens the detail screen with index 0 and the postId left from
            // earlier.
            PostDetailActivity.startWithIndex(this, postId, 0);
            finish();
        } else if (eventType == EventType.publish_fail) {
            dismissProgress();
            if (!TextUtils.isEmpty(errorMessage)) {
                PromptManager.showAppToast(this, errorMessage);
            } else {
                PromptManager.showNetworkToast(this, R.string.message_tip_publish_fail);
            }
        } else if (eventType == EventType.delete_image) {
            // Clears only the upload buffers; imageBitmaps and the grid are not changed here.
            imageBuffers.clear();
        }
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so a returned intent is processed regardless of result;
        // request 33 from the preview matches neither branch.
        if (requestCode == 100 && data != null) {
            Uri imageUri = data.getData();
            AppLogger.logForClass(WritePostActivity.class, imageUri.getPath() + "-----" + imageUri.getLastPathSegment());
            Bitmap scaledBitmap = BitmapUtil.decodeScaledBitmap(this, imageUri, 720, 1280);
            if (scaledBitmap == null) {
                AppLogger.logForClass(WritePostActivity.class, "bitmap is null");
            } else {
                AppLogger.logForClass(WritePostActivity.class, "压缩前：" + scaledBitmap.getWidth() + "===" + scaledBitmap.getHeight());
                addImage(scaledBitmap);
            }
        } else if (requestCode == 22) {
            // Copying the photo into the gallery runs on the shared executor, while the preview
            // decode below runs on the UI thread in parallel.
            AldatorApplication.executorService.submit(new Runnable() {
                @Override
                public void run() {
                    saveImageToGallery(imagePath);
                }
            });
            // Also runs when the capture was cancelled; addImage simply returns if the decode
            // gives null.
            Bitmap scaledBitmap = loadScaledBitmap(imagePath);
            addImage(scaledBitmap);
        }
    }

    /**
     * 保存照片到本地相册
     */
    private String saveImageToGallery(String path) {
        // A null path is skipped and returned unchanged; a FileNotFoundException from insertImage
        // is logged and the scan broadcast is not sent.
        if (path != null) {
            try {
                File file = new File(path);
                //把照片保存到SD卡中
                String url = MediaStore.Images.Media.insertImage(getContentResolver(),
                        file.getAbsolutePath(), file.getName(), "");
                //保存完成后马上发广播到相册
                Intent updateir = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file));
                sendBroadcast(updateir);
            } catch (FileNotFoundException e) {
                AppLogger.log("文件未找到。。。");
                e.printStackTrace();
            }
        }
        return path;
    }

    /**
     * Falls back to the imagePath field when the argument is empty; both branches decode with 720
     * and 1280 as the target size.
     */
    private Bitmap loadScaledBitmap(String path) {
        return !TextUtils.isEmpty(path)
                ? BitmapUtil.decodeScaledBitmapFromPath(this, path, 720, 1280)
                : BitmapUtil.decodeScaledBitmapFromPath(this, imagePath, 720, 1280);
    }

    /**
     * Example from an empty grid [empty-tile]: first image gives [T1, add], second [T1, T2, add],
     * third finds size 3 and replaces the tile, giving [T1, T2, T3] with maxImagesReached true.
     */
    private void addImage(Bitmap scaledBitmap) {
        if (scaledBitmap == null) {
            AppLogger.log("bitmap is null!");
            return;
        }
        // The grid shows a 200×200 thumbnail; the full scaled bitmap is what gets compressed into
        // imageBuffers below.
        Bitmap thumbnail = BitmapUtil.scaleBitmap(scaledBitmap,
                new Rect(0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight()),
                new Rect(0, 0, 200, 200));
        // Size 3 here means two images plus the tile, so the new thumbnail takes the tile's slot
        // and the grid is full.
        if (imageBitmaps.size() == 3) {
            maxImagesReached = true;
            imageBitmaps.set(imageBitmaps.size() - 1, thumbnail);
        } else {
            // Inserts before the trailing tile, then swaps that tile to the enabled add picture in
            // case it was the empty-grid variant.
            imageBitmaps.add(imageBitmaps.size() - 1, thumbnail);
            imageBitmaps.set(imageBitmaps.size() - 1, placeholderBitmaps[0]);
            maxImagesReached = false;
        }
        imageAdapter.notifyDataSetChanged();

        // If compression yields null the thumbnail is still shown but no buffer is added for it.
        byte[] bytes = BitmapUtil.bitmapToBytes(scaledBitmap);
        if (bytes != null) {
            imageBuffers.add(ByteBuffer.wrap(bytes));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // Back is always consumed so handleBack can offer to keep a draft instead of closing
        // directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, e);
    }

    private void showKeepDraftDialog(int titleId) {
        // Shows the two-button prompt with the given question and the cancel and drop labels,
        // passing this activity twice to PromptManager.
        View alertView = View.inflate(this, R.layout.fragment_dialog_simple_2_btn, null);
        PromptManager.showTwoButtonDialog(this, this, alertView, null, getString(titleId), getString(R.string.cancel), getString(R.string.drop), false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the trailing tile while the grid is not full opens the picker; any other
        // position opens the preview, e.g. with [T1, T2, T3] full, position 2 previews T3.
        if (position == imageBitmaps.size() - 1 && !maxImagesReached) {
            hideKeyboard(view, inputMethodManager);
            showImagePicker();
            return;
        } else {
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra("index", position);
            // The preview receives file paths freshly written from imageBuffers, with the tapped
            // grid position as the start index.
            List<String> paths = BitmapUtil.saveBuffersToFiles(getApplicationContext(), imageBuffers);
            intent.putExtra("strs", paths.toArray(new String[paths.size()]));
            intent.putExtra("canDelete", true);
            intent.putExtra("isViewPag", true);
            intent.putExtra("needRotate",true);
            startActivityForResult(intent, 33);
        }
    }

    /**
     * Index 2 can only be an image when the grid is full, so that slot turns back into the add
     * tile instead of being removed.
     */
    public void onEventMainThread(DeleteImageEvent event) {
        int index = event.index;
        if (index == 2) {
            maxImagesReached = false;
            imageBitmaps.set(index, placeholderBitmaps[0]);
            imageBuffers.remove(index);
        } else {
            // Removing shifts later thumbnails down; e.g. deleting 0 from [T1, T2, T3] gives [T2,
            // T3], then the add tile is appended because the grid was full.
            imageBitmaps.remove(index);
            imageBuffers.remove(index);
            if (maxImagesReached) {
                imageBitmaps.add(placeholderBitmaps[0]);
                maxImagesReached = false;
            }

            // When only the tile remains, e.g. [T1, add] after deleting 0, it is swapped for the
            // empty-grid variant so the grid looks as it did at start.
            if (index == 0 && imageBitmaps.size() == 1) {
                imageBitmaps.remove(index);
                imageBitmaps.add(placeholderBitmaps[1]);
            }
        }

        imageAdapter.notifyDataSetChanged();
    }

    private void initViews() {
        anchorView = findViewById(R.id.rl_title);
        topicBar = findViewById(R.id.rl_topic);
        topicNameView = (TextView) findViewById(R.id.tv_topic_name);
        overlayView = findViewById(R.id.overlay);
        publishButton = (ImageButton) findViewById(R.id.iv_post);
        publishButton.setOnClickListener(this);

        findViewById(R.id.btn_back).setOnClickListener(this);

        titleEdit = (EditText) findViewById(R.id.titleEdit);
        titleEdit.setOnClickListener(this);
        contentEdit = (EditText) findViewById(R.id.contentEdit);
        // The extra content hint is applied only when the stored isInWhiteList flag is false.
        if (!AldatorApplication.getBoolean("isInWhiteList")) {
            contentEdit.setHint(R.string.content_hint);
        }
        contentEdit.setOnClickListener(this);
        titleEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mentionButton.setSelected(false);
                showKeyboard(v, inputMethodManager);
                return false;
            }
        });
        contentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mentionButton.setSelected(false);
                showKeyboard(v, inputMethodManager);
                return false;
            }
        });
        // Each edit at a valid position is passed on to the mention-bar logic, with count > before
        // marking an insertion rather than a deletion.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Guards charAt in updateMentionVisibility: deleting the last char, e.g. "hi @" to
                // "hi ", gives start 3 with length 3, so nothing runs.
                if (start < text.length()) {
                    updateMentionVisibility(text, start, count > before);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.success).setOnClickListener(this);

        mentionButton = (ImageButton) findViewById(R.id.toggle_mention);
        mentionButton.setOnClickListener(this);

        pageViews = new ArrayList<>();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        View view = getLayoutInflater().inflate(R.layout.view_emoji_page, null);
        emojiGrid = (GridView) view.findViewById(R.id.girdview_emoji);
        pageViews.add(view);

        viewPager.setAdapter(new PagerViewAdapter(pageViews));
        String[] emojiContent = getResources().getStringArray(R.array.emoji_view);
        emojiNames = new ArrayList<>(Arrays.asList(emojiContent));
        // The same index is removed from the values list below, keeping names and values aligned
        // by grid position.
        emojiNames.remove(12);
        emojiGrid.setAdapter(new EmojiAdapter(emojiNames, this));

        String[] emojiValue = getResources().getStringArray(R.array.emoji_value);
        emojiValues = new ArrayList<>(Arrays.asList(emojiValue));
        emojiValues.remove(12);

        emojiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String emoji = emojiValues.get(position);
                int start = contentEdit.getSelectionStart();
                Editable editable = contentEdit.getEditableText();
                // getSelectionStart is negative when the field has no selection, so the emoji is
                // appended at the end instead.
                if (start < 0) {
                    editable.append(emoji);
                } else {
                    editable.insert(start, emoji);
                }
            }
        });

        imageGrid = (GridView) findViewById(R.id.gv_images);
        imageBuffers = new ArrayList<>();
        imageBitmaps = new ArrayList<>();
        // The grid starts with only the empty-grid tile, so position 0 opens the picker.
        imageBitmaps.add(0, placeholderBitmaps[1]);
        imageAdapter = new com.aldator.adapter.ImageGridAdapter(imageBitmaps, this);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(this);

        rootView = findViewById(R.id.ll_write_post_parent);
        // Runs on every layout pass; a gap over 100 px between the root height and the visible
        // frame is taken as an open keyboard, e.g. 1920 minus a 0–1100 frame gives 820.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                // 屏幕高度，可以减去状态栏的高度
                int screenHeight = rootView.getRootView().getHeight();
                // 差值就是键盘的高度
                int heightDifference = screenHeight - (r.bottom - r.top);
                // panelShown makes this fire once per keyboard opening rather than on every layout
                // pass.
                if (heightDifference > 100 && !panelShown) {
                    overlayView.setVisibility(View.VISIBLE);
                    panelShown = true;
                }
                // A gap of exactly 100 matches neither branch, leaving the state unchanged.
                if (heightDifference < 100) {
                    // The mention bar is built once, on the first pass with the keyboard closed,
                    // so r.bottom then reflects the full visible height.
                    if (mentionLayout == null) {
                        createOverlay(screenHeight - r.bottom);
                        addTopicHeader(r.bottom);
                    }
                    panelShown = false;
                }
            }
        });
    }

    View rootView;
    View overlayView;

    /**
     * Adds a FrameLayout to the decor view holding a transparent row and the hidden mention bar,
     * so the bar draws over the normal content.
     */
    private ViewGroup createOverlay(int height) {
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        LinearLayout overlayParent = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        overlayParent.setLayoutParams(layoutParams);
        overlayParent.setBackgroundResource(android.R.color.transparent);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(overlayParent);

        mentionLayout = new LinearLayout(this);
        mentionLayout.setLayoutParams(layoutParams);
        mentionLayout.setBackgroundResource(android.R.color.transparent);
        mentionLayout.setVisibility(View.GONE);
        frameLayout.addView(mentionLayout);
        viewGroup.addView(frameLayout);
        return overlayParent;
    }

    private void addTopicHeader(int height) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.write_header_bg));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the header 16dp above the visible bottom, e.g. r.bottom 1920 at 3× density gives
        // a top margin of 1920 − 48 = 1872 px.
        lp.topMargin = height - DisplayUtils.dpToPx(getApplicationContext(), 16);
        linearLayout.setLayoutParams(lp);

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView headerText = new TextView(this);
        headerText.setText(R.string.hint_text);
        headerText.setTextColor(getResources().getColor(R.color.black_text));
        headerText.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        headerText.setLayoutParams(textParam);
        headerText.setPadding(20, 0, 0, 0);
        linearLayout.addView(headerText);

        // Close button is a 40dp square with 15dp padding on all sides, leaving a 10dp icon area;
        // the hint text takes the remaining width through weight 1.
        int closeButtonDimen = DisplayUtils.dpToPx(getApplicationContext(), 40);
        int closeButtonPadding = DisplayUtils.dpToPx(getApplicationContext(), 15);

        ImageButton imageButton = new ImageButton(this);
        imageButton.setBackgroundDrawable(null);
        imageButton.setImageResource(R.drawable.write_header_close);
        imageButton.setPadding(closeButtonPadding, closeButtonPadding, closeButtonPadding, closeButtonPadding);
        imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(closeButtonDimen, closeButtonDimen);
        imageButton.setLayoutParams(buttonParam);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mentionLayout.setVisibility(View.GONE);
            }
        });
        linearLayout.addView(imageButton);

        mentionLayout.addView(linearLayout);
    }

    /**
     * Only the first '@' and the first space in the text are considered, and nothing happens
     * unless the text contains an '@'.
     */
    private void updateMentionVisibility(String text, int index, boolean add) {
        int atIndex = text.indexOf("@");
        if(atIndex >= 0) {
            // curr is the char now at the edit position: the inserted char for an insertion, or
            // the char that slid into place for a deletion.
            char curr = text.charAt(index);
            int ss = text.indexOf(" ");
            boolean shown = mentionLayout.getVisibility() == View.VISIBLE;
            // While shown, the bar hides when the char at the edit position is whitespace, or on a
            // deletion that leaves an '@' there when the first '@' is at that position or the
            // first space comes after it.
            if (shown) {
                if (Character.isWhitespace(curr)) {
                    mentionLayout.setVisibility(View.GONE);
                } else if(!add && curr == '@' && (atIndex == index || ss > atIndex)) {
                    mentionLayout.setVisibility(View.GONE);
                }
            } else {
                // While hidden, a deletion that leaves whitespace at the edit position shows the
                // bar again, unless the text contains a double space.
                if (Character.isWhitespace(curr) && !add && !text.contains("  ")) {
                    mentionLayout.setVisibility(View.VISIBLE);
                }

                // Typing '@' shows the bar, e.g. "hi " to "hi @" gives index 3, curr '@' and add
                // true.
                if(curr == '@' && add) {
                    mentionLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void showImagePicker() {
        // Builds a new popup each time; onClick dismisses it through this field on the gallery and
        // camera choices, so it must be set before those clicks arrive.
        popupWindow = new AvatarPopupWindow(this, this, 0, anchorView, false);
        popupWindow.showAtLocation(findViewById(R.id.ll_write_post_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showKeyboard(View focusView, InputMethodManager inputMethodManager) {
        if (inputMethodManager.showSoftInput(focusView, InputMethodManager.SHOW_FORCED)) {
        }
    }

    /**
     * Also hides the mention bar; a null focus view, as getCurrentFocus can return, or a mention
     * bar not yet created throws inside the try and is only printed.
     */
    private void hideKeyboard(View focusView, InputMethodManager inputMethodManager) {
        try {
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            mentionLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The form is written to the draft table whenever the system saves state, not only when
        // the user chooses to keep it.
        saveDraft();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reloads the draft just saved under groupId and refills the fields through the bus.
        onLoadFinish(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the title field focusable and focuses it on every resume, so typing starts in the
        // title.
        titleEdit.setFocusable(true);
        titleEdit.setFocusableInTouchMode(true);
        titleEdit.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
