/*
 * Runs the screen where a user writes a new forum post or edits an existing one, in a rich-text
 * editor fragment with a separate title field. The launch extras are read into fields before the
 * views are built, and the editor fragment reports text changes, media taps and readiness back
 * through listener callbacks. Picked or captured images are compressed into a shared byte buffer,
 * shown at once by their local file URI and uploaded, and each local URI is mapped to its remote
 * URL for substitution when posting. Publishing, updating and upload results come back as EventBus
 * events handled on the main thread, and unfinished new posts are kept as local drafts.
 */
package com.aldator.talicaiclient_;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;
import android.text.TextWatcher;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.app.AldatorApplication;
import app.chat.keyboard.ChatKeyboardListener;
import app.chat.keyboard.emoji.Emoji;
import com.aldator.common.chatkeyboard.widget.EditorToolBar;
import com.aldator.common.dialog.OnClickListenerAdapter;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.db.service.DraftService;
import com.aldator.domain.EventType;
import com.aldator.domain.PostStatus;
import com.aldator.domain.gen.PostDraft;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.FundSearchResult;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.QiNiuInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.fragment.PostEditorFragment;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.PhotoService;
import com.aldator.network.service.PostService;
import com.aldator.richeditor.fragment.EditorFragmentAbstract;
import com.aldator.richeditor.listener.EditorMediaUploadListener;
import com.aldator.utils.AssetUtils;
import app.util2.DisplayUtils;
import com.aldator.utils.ImageUtils;
import app.util2.AppLogger;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.PromptManager;
import com.aldator.view.SelectGroupView;
import com.aldator.view.SelectGroupView.GroupChangedEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.wordpress.android.util.HtmlUtils;
import org.wordpress.android.util.helpers.MediaFile;

public class WritePostActivity extends BaseActivity implements View.OnClickListener, EditorFragmentAbstract.EditorDragAndDropListener, EditorFragmentAbstract.EditorFragmentListener {
    /**
     * Request codes that onActivityResult matches to tell a gallery pick from a camera capture.
     */
    private static final int REQUEST_IMG = 100;
    private static final int REQUEST_CAPTURE = 22;// 拍照
    /**
     * Post types that make the title optional; initView folds them into mNoTitle.
     */
    private static final int USER_NO_TITLE_101 = 101; //可以不填写标题的类型
    private static final int USER_NO_TITLE_201 = 201; //可以不填写标题的类型
    /**
     * Group id for which onWindowFocusChanged shows the fund icon and the one-time fund popup.
     */
    private static final long FUND_GROUP = 57;//基金小组
    private static final int PREVIEW_BIG_IMAGE = 33;
    private static final int IMAGE_COUNT = 3;

    private EditText mEdTitle;
    private View fl_select_container;
    private TextView tv_next;
    private ImageButton publish;
    private ImageButton mLeftButton;
    private SelectGroupView mGroupView;
    private EditorToolBar mEditorToolBar;
    private View ll_topic;
    private TextView tv_topic_name;

    /**
     * Group position handed to the group selector; -1 means no group has been picked yet.
     */
    private int currentSelectGroupPosition = -1;
    /**
     * Set in onAttachFragment and used for media insertion and upload callbacks, while
     * mPostEditorFragment is set when the fragment is created; both end up pointing at the same
     * editor.
     */
    private PostEditorFragment mEditorFragment;
    private int mTitlePlaceholder;
    private int mContentPlaceholder;
    private ProgressDialog progressDialog;
    /**
     * Failed uploads keyed by editor media id, valued by the local file URI, so a retry can decode
     * the file again.
     */
    private Map<String, String> mFailedUploads;
    /**
     * Successful uploads keyed by the local file URI inserted into the editor, valued by the
     * remote URL that replaces it in the posted HTML.
     */
    private Map<String, String> mSuccessedUploads;
    /**
     * Live title and HTML content, filled from the launch extras or a draft, and then updated by
     * the title watcher and editor callbacks.
     */
    private String title = "";
    private String content = "";
    private PostEditorFragment mPostEditorFragment;
    /**
     * Absolute path of the file the camera was asked to write, read back when the capture result
     * arrives.
     */
    private String imageUri;//拍照的文件路径
    /**
     * Visible length of the previous content, recorded by updatePromptTextContainerState.
     */
    private int preTextLength;
    /**
     * Id returned by the server after publish or update, used to open the post detail screen.
     */
    private long mPostId;
    /**
     * Server error message from the last failed request, shown in preference to the generic
     * failure text.
     */
    private String msg_prompt; //错误信息
    private boolean mNoTitle;
    private String mShareImagePath;
    /**
     * groupId and topic_id select where a new post goes and which draft is used; postId above zero
     * means an existing post is being edited.
     */
    private long groupId;
    private long postId;
    private int type;
    private boolean isHome;
    private long topic_id;
    /**
     * Compressed bytes of the latest image waiting to upload; besides being the upload payload, a
     * non-null value counts as content in the emptiness checks.
     */
    private ByteBuffer uploadImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it exists by the time the base class drives
        // init.
        setTitle("发帖");
        setContentView(R.layout.write);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Order matters: initView reads isHome, type and mNoTitle from initParams, and the editor
        // fragment added next calls back into views that initView looks up.
        initParams();
        initView();
        addFragment();
        EventBus.getDefault().register(this);
    }

    /**
     * Replaces the content container with a fresh editor; its attachment then triggers
     * onAttachFragment, which starts any shared-image upload.
     */
    private void addFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mPostEditorFragment = PostEditorFragment.newInstance(true);
        transaction.replace(R.id.content, mPostEditorFragment);
        transaction.commit();
    }

    private void initParams() {
        Intent intent = getIntent();
        isHome = intent.getBooleanExtra("isHome", false);
        groupId = intent.getLongExtra("groupId", 0);
        topic_id = intent.getLongExtra("topicId", 0);
        // Missing extras fall back to type 1 and id 0; title and content come back null when
        // absent, and loadDataFromLocal then treats them as empty.
        type = intent.getIntExtra("type", 1);
        postId = intent.getLongExtra("post_id", 0);
        title = intent.getStringExtra("post_title");
        content = intent.getStringExtra("post_content");
        mNoTitle = intent.getBooleanExtra("is_no_title_topic_post",false);
        mShareImagePath = intent.getStringExtra("shareBitmap");
        mFailedUploads = new ArrayMap<>();
        mSuccessedUploads = new ArrayMap<>();
        mTitlePlaceholder = R.string.diary_title;
        mContentPlaceholder = R.string.diary_content;
    }

    /**
     * Opens the editor for an existing post. On API level 19 and below the older screen is
     * launched instead, and otherwise the context must be an Activity because the start is made
     * with startActivityForResult.
     */
    public static void invoke(Context context,long postId,String title,String content,boolean isNoTitle) {
        if (Build.VERSION.SDK_INT <= 19) {
            WritePostActivityOld.invoke(context,postId,title,content,isNoTitle);
        } else {
            Intent intent = new Intent(context, WritePostActivity.class);
            intent.putExtra("post_id", postId);
            intent.putExtra("post_title", title);
            intent.putExtra("post_content", content);
            intent.putExtra("is_no_title_topic_post", isNoTitle);
            ((Activity) context).startActivityForResult(intent, 0);
        }
    }
    /**
     * Opens a blank post from the home entry, where the group is chosen inside the screen.
     */
    public static void invoke(Context context, boolean isHome) {
        if (Build.VERSION.SDK_INT <= 19) {
            WritePostActivityOld.invoke(context, isHome);
        } else {
            Intent intent = new Intent(context, WritePostActivity.class);
            intent.putExtra("isHome", isHome);
            ((Activity) context).startActivityForResult(intent, 0);
        }
    }

    /**
     * Chains down to the six-argument overload, using type 1 and no shared image.
     */
    public static void invoke(Context context, long groupId,long topicId,String topicName) {
        invoke(context,1,groupId,topicId,topicName);
    }

    public static void invoke(Context context, int type, long groupId,long topicId,String topicName) {
        invoke(context, type, groupId, topicId,topicName,null);
    }

    /**
     * Reads type, group id, topic id and name from the topic, so the topic and its group must be
     * non-null.
     */
    public static void invoke(Context context,TopicInfo info, String bitmap) {
        invoke(context, info.getType(), info.getGroup().getGroupId(),info.getTopicId(),info.getName(), bitmap);
    }

    /**
     * Carries the shared image path under "shareBitmap"; initParams reads it back and shareImage
     * uploads it once the editor attaches.
     */
    public static void invoke(Context context, int type, long groupId,long topicId,String topicName, String bitmap) {
        if (Build.VERSION.SDK_INT <= 19) {
            WritePostActivityOld.invoke(context, type, groupId,topicId,topicName,bitmap);
        } else {
            Intent intent = new Intent(context, WritePostActivity.class);
            intent.putExtra("shareBitmap", bitmap);
            intent.putExtra("groupId", groupId);
            intent.putExtra("topicId", topicId);
            intent.putExtra("topicName", topicName);
            intent.putExtra("type", type);
            ((Activity)context).startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // The shared image can only be inserted once the editor exists, so shareImage is run here
        // rather than from init.
        if (fragment instanceof PostEditorFragment) {
            mEditorFragment = (PostEditorFragment) fragment;
            shareImage();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // Taps on the title and content fields are ignored; every other handled id needs a network
        // check only for posting.
        if (id != R.id.title && id != R.id.content) {
            if (id == R.id.publish) {
                AppLogger.logForClass(WritePostActivity.class, "创建帖子");
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
                } else {
                    createAndPostDiary();
                }
            } else if (id == R.id.tv_next) {
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
                } else {
                    // The next button works in two steps: the first tap validates and opens the
                    // group selector, and once it is selected a second tap posts.
                    if (v.isSelected()) {
                        createAndPostDiary();
                    } else {
                        // Blocks when either title or content is empty and no image bytes are
                        // pending; for example title "abc" with empty content is blocked, but
                        // passes once an image has been picked.
                        if ((TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) && uploadImages == null) {
                            PromptManager.showAppToast(getApplicationContext(), "『标题或内容不能为空』");
                            return;
                        }
                        // Titles are capped at 30 characters; createAndPostDiary checks the same
                        // limit again when title is required.
                        if (title.length() > 30) {
                            PromptManager.showNetworkToast(this, R.string.prompt_post_title_length_limit);
                            return;
                        }
                        v.setSelected(true);
                        tv_next.setText("发布");
                        DisplayUtils.hideKeyboard(this);
                        // Marks the button as selected, relabels it, hides the keyboard and shows
                        // the selector filled with the current text and last picked position.
                        mGroupView.setData(title, content, currentSelectGroupPosition);
                        mLeftButton.setSelected(false);
                        fl_select_container.setVisibility(View.VISIBLE);
                    }
                }
            } else if (id == R.id.leftButton) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // A new post (postId 0) may be kept as a draft, while an edit of an existing post
                // can only be abandoned.
                if (postId == 0) {
                    promptSave();
                } else {
                    giveUpEditPostPrompt();
                }
            } else if (id == R.id.bt_ok) {
                // The save and discard buttons reach this listener because showPromptDialog passes
                // the activity as its click listener; both clear any toast and close the screen.
                savePostToDrafts();
                ToastUtils.cancelToast();
                finish();
            } else if (id == R.id.bt_cancle) {
                deletePostFromDrafts();
                ToastUtils.cancelToast();
                finish();
            }
        }
    }

    @Override
    public void loadDataFromLocal(boolean isUpdateUI) {
        // A draft is loaded only when both title and content are empty, so text from the intent or
        // from typing is never overwritten.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            // Looks up the draft by group and topic, while saving uses group 0 for the home entry.
            PostDraft draft = DraftService.getInstance(getApplicationContext()).getDraft(groupId, topic_id);
            if (draft != null) {
                title = draft.getTitle();
                content = draft.getContent();
            }
        }
    }

    public void takePhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Names the photo by the current time in milliseconds, so each capture gets a new file.
        String fileName = System.currentTimeMillis() + ".jpg";
        // Without mounted external storage no output file is set and imageUri keeps its previous
        // value.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!file.exists()) {
                file.mkdirs();
            }
            String filePath = file.getAbsolutePath() + File.separator + "ForumImg" + File.separator + fileName;
            File file1 = new File(filePath);
            if (!file1.getParentFile().exists()) {
                file1.getParentFile().mkdirs();
            }
            // Kept in a field because the camera result does not return the path; onActivityResult
            // reads it back.
            imageUri = file1.getAbsolutePath();
            AppLogger.log("imageUri:" + imageUri);
            if (imageUri != null) {
                cameraIntent.putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file1));
            }
        }
        startActivityForResult(cameraIntent, REQUEST_CAPTURE);
    }

    private void promptSave() {
        // While the group selector is showing, back only steps out of it and relabels the next
        // button so the next tap validates again.
        if (fl_select_container.getVisibility() == View.VISIBLE) {
            fl_select_container.setVisibility(View.GONE);
            mLeftButton.setSelected(true);
            tv_next.setSelected(false);
            tv_next.setText("继续");
        } else {
            String newContent = title;
            String strNewContent = StringUtils2.stripHtml(content);
            // The post counts as empty only when the title, the text of the content with tags
            // removed and the pending image bytes are all empty, and the content holds no "img"
            // markup; for example "<p><img …></p>" strips to nothing but still asks to save.
            if (TextUtils.isEmpty(newContent) && TextUtils.isEmpty(strNewContent) && uploadImages == null
                    && (!StringUtils.isNotEmpty(content) || !content.contains("img"))) {
                // Nothing worth keeping, so any old draft for this group is deleted and the screen
                // closes with a slide animation.
                deletePostFromDrafts();
                finish();
                overridePendingTransition(R.anim.pop_right_in, R.anim.pop_right_out);
            } else {
                showPromptDialog(R.string.save_to_drafts_prompt);
            }
        }
    }

    private void createAndPostDiary() {
        // Posting while an image upload is running would send local file paths, so it waits.
        if (mEditorFragment != null && mEditorFragment.isUploadingMedia()) {
            PromptManager.showAppToast(getApplicationContext(), "有图片正在上传，请稍后~");
        } else {
            String title = this.title;
            String content = this.content;
            if (!mNoTitle && TextUtils.isEmpty(title)) {
                PromptManager.showNetworkToast(this, R.string.prompt_post_title_null);
                return;
            }
            if (!mNoTitle) {
                if (title.length() > 30) {
                    PromptManager.showNetworkToast(this, R.string.prompt_post_title_length_limit);
                    return;
                }
            }
            // An empty body is allowed only when image bytes are still pending.
            if (TextUtils.isEmpty(content) && uploadImages == null) {
                PromptManager.showNetworkToast(this, R.string.prompt_post_content_null);
                return;
            }
            // Caps the raw HTML, markup included, at 20000 characters.
            if (content.length() > 20000) {
                PromptManager.showNetworkToast(this, R.string.prompt_post_content_length_limit);
                return;
            }
            // Title and content are checked together, so a banned word in either rejects the post.
            String allContent = content + title;
            if (!keywordValidate(allContent)) {
                PromptManager.showNetworkToast(getApplicationContext(), R.string.content_contains_prohibited_words);
                return;
            }
            // On the home entry the group comes from the selector at posting time.
            if (isHome) {
                groupId = mGroupView.getSelectGroupId();
            }
            // A new post needs a group, but an edit (postId above zero) can go ahead without one.
            if (groupId <= 0 && postId <= 0) {
                PromptManager.showAppToast(getApplicationContext(), "『选择小组后，才可发布』");
                return;
            }
            // The progress dialog is dismissed by writePost's finish callback or by the event
            // handler.
            progressDialog = ProgressDialog.show(this, null, "帖子发布中…");
            createPost(title, content, topic_id);
        }
    }

    /**
     * 检测是否有违禁词
     *
     * @param keyword
     * @return 如果检测不通过则返回false 通过则返回true
     */
    public boolean keywordValidate(String keyword) {
        // Matching is plain substring containment, stopping at the first listed word found; a null
        // array passes everything.
        String keywordArray[] = getResources().getStringArray(R.array.send_letter_prohibitedwords);
        if (keywordArray == null) {
            return true;
        }
        for (int i = 0; i < keywordArray.length; i++) {
            if (keyword.contains(keywordArray[i])) {
                return false;
            }
        }

        return true;
    }

    private void createPost(String title, String content, long topicId) {
        // Disabled while the request runs; the failure events re-enable it.
        publish.setClickable(false);
        // Local image URIs are swapped for uploaded URLs first, then local emoji drawable paths
        // are rewritten to the remote emoji base so other clients can load them.
        content = replaceLocalePath2RemoteUrl(content);
        content = content.replaceAll("file:///android_res/drawable/","http://static.forum.example/forum_xheditor/forum_emots/default/");
        // A positive postId means editing, so the post is updated instead of newly published.
        if (postId > 0) {
            updatePost(postId,title,content);
        } else {
            writePost(groupId,topicId,title,content);
        }
    }

    private void updatePost(long postId,String title,String content) {
        PostService.updatePost(postId, title, content, new ResponseCallback<PostInfo>() {
            // A null body still posts update_success, which then opens details with whatever
            // mPostId holds.
            @Override
            public void onSuccess(int code,PostInfo postInfo) {
                if (postInfo != null) {
                    mPostId = postInfo.getPostId();
                }
                EventBus.getDefault().post(EventType.update_success);
            }

            @Override
            public void onFailure(int code,ErrorInfo errorInfo) {
                if (errorInfo != null) {
                    msg_prompt = errorInfo.getMessage();
                    EventBus.getDefault().post(EventType.update_fail);
                }
            }
        });
    }

    private void writePost(long groupId,long topicId,String title,String content) {
        PostService.publishPost(type,groupId, topicId, title, content, new ResponseCallback<PostInfo>() {
            @Override
            public void onSuccess(int code,PostInfo postInfo) {
                if (postInfo != null) {
                    mPostId = postInfo.getPostId();
                    // The PostInfo itself is posted so other subscribers get the new post, then a
                    // status event tells this screen which prompt and detail view to use.
                    EventBus.getDefault().post(postInfo);
                    //发帖成功
                    if (postInfo.getStatus() == PostStatus.PUBLISHED.getValue()) {
                        EventBus.getDefault().post(EventType.publish_success);
                    } else if (postInfo.getStatus() == PostStatus.NEED_VERIFY.getValue()) {
                        EventBus.getDefault().post(EventType.publish_success_verify);
                    }
                    // A successful publish deletes the draft; a status that is neither published
                    // nor needs verification posts no status event here, and onFinish still
                    // dismisses the dialog.
                    deletePostFromDrafts();
                }
            }

            @Override
            public void onFailure(int code,ErrorInfo errorInfo) {
                if (errorInfo != null) {
                    msg_prompt = errorInfo.getMessage();
                    EventBus.getDefault().post(EventType.publish_fail);
                }
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    private void deletePostFromDrafts() {
        // Uses the same key as savePostToDrafts: group 0 for the home entry, since the group is
        // chosen later.
        DraftService.getInstance(getApplicationContext()).deleteDraft(isHome ? 0 : groupId);
    }

    private void savePostToDrafts() {
        // Drafts are kept only for new posts, never for edits of existing ones.
        if (postId <= 0) {
            String title = this.title;
            String stripTitle = title;
            // Uploaded images are stored by remote URL, so a restored draft does not depend on
            // local file URIs.
            String content = replaceLocalePath2RemoteUrl(this.content);
            // Returns without saving when there is no title, no content and no pending image,
            // leaving any older draft in place.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && uploadImages == null) {
                return;
            } else if (!TextUtils.isEmpty(content)) {
                content = StringUtils2.formatContent(content);
            }
            String topicName = tv_topic_name.getText().toString();
            // The topic name is read from its label so a restored draft can show it.
            PostDraft draft = new PostDraft(isHome ? 0 : groupId, topic_id, topicName, stripTitle, content);
            DraftService.getInstance(getApplicationContext()).saveDraft(draft);
        }
    }

    /**
     * Each local path is replaced literally by its remote URL. Entries are applied in map
     * iteration order.
     */
    private String replaceLocalePath2RemoteUrl(String originalText) {
        Set<Map.Entry<String, String>> successedUploadsEntries = mSuccessedUploads.entrySet();
        for (Map.Entry<String, String> entry : successedUploadsEntries) {
            // Only successful uploads are in the map, so images whose upload failed keep their
            // local URI in the text.
            originalText = originalText.replace(entry.getKey(), entry.getValue());
        }
        return originalText;
    }

    /**
     * Called through EventBus when the selector changes; on the home entry the chosen group id and
     * position are recorded so posting uses them.
     */
    public void onEventMainThread(GroupChangedEvent groupInfo) {
        mGroupView.changeView(groupInfo.name);
        if (isHome) {
            groupId = mGroupView.getSelectGroupId();
            mGroupView.setCurrentSelectGroupPosition(groupInfo.position);
        }
    }

    public void onEventMainThread(EventType eventType) {
        // The dialog is dismissed first for every event type, including ones that need no prompt.
        dismissDialog();
        if (eventType == EventType.publish_success) {
            PromptManager.showNetworkToast(this, R.string.prompt_post_publish_success);
            // The detail screen is opened with the id saved by the publish callback before this
            // screen closes.
            PostDetailActivity.invoke(this, mPostId);
            finish();
        } else if (eventType == EventType.publish_success_verify) {
            PromptManager.showNetworkToast(this, R.string.prompt_post_publish_verify);
            PostDetailActivity.invoke(this, mPostId, 0);
            finish();
        } else if (eventType == EventType.publish_fail) {
            // On failure the publish button is enabled again and the server message is shown if it
            // had one.
            publish.setClickable(true);
            if (!TextUtils.isEmpty(msg_prompt)) {
                PromptManager.showAppToast(this, msg_prompt);
            } else {
                PromptManager.showNetworkToast(this, R.string.prompt_post_publish_fail);
            }
        } else if (eventType == EventType.delete_image) {
            // A removed image no longer counts as pending content in the emptiness checks.
            uploadImages = null;
        } else if (eventType == EventType.update_success) {
            PromptManager.showAppToast(this, "帖子编辑成功");
            PostDetailActivity.invoke(this, mPostId);
            finish();
        } else if (eventType == EventType.update_fail) {
            publish.setClickable(true);
            if (!TextUtils.isEmpty(msg_prompt)) {
                PromptManager.showAppToast(this, msg_prompt);
            } else {
                PromptManager.showAppToast(this, "帖子编辑失败");
            }
        }
    }

    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String picturePath = null;
        // A gallery pick needs only returned data, while a camera capture needs RESULT_OK because
        // the path was fixed before launching.
        if (requestCode == REQUEST_IMG && data != null) {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                picturePath = ImageUtils.getPathFromUri(this, selectedImage);
            }
        } else if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            picturePath = imageUri;
        }
        if (picturePath != null) {
            // The image is decoded and compressed into uploadImages before uploadImage, because
            // the upload sends those bytes.
            Bitmap thumbnail = getBitmapFromPath(picturePath);
            processImage(thumbnail);
            uploadImage(picturePath);
        }
    }

    private void uploadImage(String picturePath) {
        MediaFile mediaFile = new MediaFile();
        // The current time in milliseconds becomes the editor media id that later progress,
        // success and failure calls refer to.
        String mediaId = String.valueOf(System.currentTimeMillis());
        mediaFile.setMediaId(mediaId);
        mediaFile.setVideo(false);
        File file = new File(picturePath);
        String path = Uri.fromFile(file).toString();
        // The image is shown at once by its local file URI, which is also the key that
        // replaceLocalePath2RemoteUrl will swap for the remote URL.
        mEditorFragment.insertImage(mediaFile, path, null);
        // The upload starts only when the editor can take upload progress callbacks.
        if (mEditorFragment instanceof EditorMediaUploadListener) {
            simulateFileUpload(mediaId, path);
        }
    }

    private String saveToGallery(String url) {
        if (url != null) {
            try {
                File file = new File(url);
                String insertImage = MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), "");
                Uri fileUri = Uri.parse("file://" + insertImage);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                sendBroadcast(mediaScanIntent);
            } catch (FileNotFoundException e) {
                AppLogger.log("文件未找到。。。");
                e.printStackTrace();
            }
        }
        return url;
    }

    private Bitmap getBitmapFromPath(String picturePath) {
        // Decodes downsampled to fit 720 by 1280; an empty path falls back to the last camera
        // file.
        Bitmap thumbnail = !TextUtils.isEmpty(picturePath) ?
                ImageUtils.decodeSampledBitmap(this, picturePath, 720, 1280) :
                ImageUtils.decodeSampledBitmap(this, imageUri, 720, 1280);

        return thumbnail;
    }

    private void processImage(final Bitmap bitmap) {
        // A failed decode leaves uploadImages as it was.
        if (bitmap == null) {
            AppLogger.log("bitmap is null!");
            return;
        }
        byte[] bytes = ImageUtils.bitmapToBytes(bitmap);
        if (bytes != null) {
            // Wraps the compressed bytes so the upload can send the backing array directly.
            uploadImages = ByteBuffer.wrap(bytes);
        }
    }

    /**
     * 上传图片到服务器
     *
     * @param mediaId
     * @param path
     */
    private void simulateFileUpload(final String mediaId, final String path) {
        // Does nothing when no bytes are pending, for example after a failed decode.
        if (uploadImages != null) {
            PhotoService.uploadPhoto(uploadImages.array(), new ResponseCallback<QiNiuInfo>() {
                @Override
                public void onSuccess(int code,QiNiuInfo qiNiuInfo) {
                    onMediaUploadSucceeded(qiNiuInfo,path,mediaId);
                }

                @Override
                public void onProgress(String key, double percent) {
                    onMediaUploadProgress(percent, mediaId);
                }

                @Override
                public void onFailure(int code,ErrorInfo errorInfo) {
                    // Besides marking the image failed, the failure event dismisses the dialog and
                    // re-enables publishing, and the server message is stored for display.
                    if (errorInfo != null) {
                        msg_prompt = errorInfo.getMessage();
                        EventBus.getDefault().post(EventType.publish_fail);
                    }
                    simulateFileUploadFail(mediaId, path);
                }
            });
        }
    }

    private void onMediaUploadProgress(final double percent,String mediaId) {
        // The upload reports a percentage while the editor takes a fraction; for example 45.0
        // becomes 0.45.
        mEditorFragment.onMediaUploadProgress(mediaId, (float) (percent / 100));
    }

    private void onMediaUploadSucceeded(QiNiuInfo qiNiuInfo,String path,String mediaId) {
        // The remote URL is a fixed base plus the key from the upload response.
        String url = "https://image.forum.example/" + qiNiuInfo.getKey();
        mSuccessedUploads.put(path, url);

        MediaFile mediaFile = new MediaFile();
        // The MediaFile gets its own time-based id, but the editor is told about success by the
        // original mediaId it inserted.
        mediaFile.setMediaId(String.valueOf(System.currentTimeMillis()));
        mediaFile.setFileName(AssetUtils.getFileName(path));
        mediaFile.setFilePath(path);

        mEditorFragment.onMediaUploadSucceeded(mediaId, mediaFile);
        if (mFailedUploads.containsKey(mediaId)) {
            mFailedUploads.remove(mediaId);
        }
        // Clearing the bytes means the uploaded image no longer counts as pending content.
        uploadImages = null;
    }

    private void simulateFileUploadFail(final String mediaId, final String path) {
        mEditorFragment.onMediaUploadFailed(mediaId, getString(R.string.tap_to_try_again));
        // Records the local URI under the media id so onMediaRetryClicked can decode and upload
        // again.
        mFailedUploads.put(mediaId, path);
    }

    private void showActionSheetDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(this, new String[]{"从手机相册中选择", "拍照"}, null);
        dialog.setTitleShow(false).cancelText("取消").show();
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Item 0 opens the gallery and any other item opens the camera; results come back
                // to onActivityResult.
                if (position == 0) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_IMG);
                } else {
                    takePhoto();
                }
            }
        });
    }

    /**
     * 更提示"@" 容器的状态
     *
     * @param content
     */
    private void updatePromptTextContainerState(String content) {
        // The length is measured after removing &nbsp;, HTML and newlines.
        content = StringUtils2.stripHtml(content.replaceAll("&nbsp;", " "));
        content = content.replaceAll("\n", "");
        // This branch changes nothing; only the stored length below is used.
        if (preTextLength < content.length()) {
            //增加了
        } else {
            //减少了或者没变化
        }
        preTextLength = content.length();
        // With no "@" at all, passing a space hides the mention prompt if it is showing.
        if (content.lastIndexOf("@") < 0) {
            changeState(' ', true);
        } else {
            String strippedContent = HtmlUtils.fastStripHtml(content);
            // For example, text ending in "@" shows the prompt, "@@" hides it, and a space after a
            // name hides it.
            final char lastChar = strippedContent.charAt(strippedContent.length() - 1);
            final boolean endDoubleAT = strippedContent.endsWith("@@");
            // The visibility change is posted to the UI thread since editor callbacks may arrive
            // on another thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    changeState(lastChar, endDoubleAT);
                }
            });
        }
    }

    /**
     * Hides the prompt only when it is showing and the text ends in a space, a non-breaking space
     * or "@@", and shows it only when it is hidden and the text ends in "@"; other endings keep
     * the current state.
     */
    private void changeState(char lastChar, boolean endDoubleAT) {
        View promptContainer = mEditorToolBar.getPromptContainer();
        boolean isPromptContainerVisible = promptContainer.getVisibility() == View.VISIBLE;
        if (isPromptContainerVisible) {
            if (lastChar == ' ' || lastChar == 160 || endDoubleAT) {  //160为不换行空格
                promptContainer.setVisibility(View.GONE);
            }
        } else {
            if (lastChar == '@') {
                promptContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The unfinished text is saved as a draft whenever the system saves state, so it survives
        // the process being killed.
        savePostToDrafts();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Draft restoring only fills empty fields, as loadDataFromLocal checks.
        loadDataFromLocal(true);
    }

    @Override
    public void onMediaRetryClicked(String mediaId) {
        // Only media that actually failed can be retried; other ids are ignored.
        if (mFailedUploads.containsKey(mediaId)) {
            String path = mFailedUploads.get(mediaId);
            uploadImages = null;
            // The stored value is a file URI string, so it is turned back into a file path before
            // decoding; the old bytes are cleared so a failed decode is detected.
            processImage(getBitmapFromPath(Uri.parse(path).getPath()));
            if (uploadImages != null) {
                simulateFileUpload(mediaId, path);
            } else {
                // If decoding fails again the image is marked failed once more and stays
                // retryable.
                simulateFileUploadFail(mediaId, path);
            }
        }
    }

    @Override
    public void onMediaUploadCancelClicked(String localMediaId, boolean delete) {
        // Only the failure record is dropped; a successful upload mapping, if any, stays.
        mFailedUploads.remove(localMediaId);
    }

    @Override
    public void onMediaRemoved(String mediaId) {
        mFailedUploads.remove(mediaId);
    }

    @Override
    public void onEditorFragmentInitialized() {
        // Pushes the title and content from the intent or draft into the views once the editor is
        // ready; the editor gets the title with HTML removed.
        mEdTitle.setText(title);
        mEditorFragment.setFeaturedImageSupported(true);
        mEditorFragment.setDebugModeEnabled(false);
        mEditorFragment.setTitle(HtmlUtils.fastStripHtml(title));
        mEditorFragment.setContent(content);
        mEditorFragment.setTitlePlaceholder(mTitlePlaceholder);
        mEditorFragment.setContentPlaceholder(mContentPlaceholder);
        mEditorFragment.setLocalDraft(true);
    }

    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent event) {

    }

    @Override
    public void saveMediaFile(MediaFile mediaFile) {

    }

    @Override
    public void onMediaDropped(ArrayList<Uri> arrayList) {

    }

    @Override
    public void onRequestDragAndDropPermissions(DragEvent dragEvent) {

    }

    @Override
    public void onTextChanged(boolean isTitle, String content) {
        // The editor reports both fields here, and the mention prompt is checked against whichever
        // text changed.
        if (isTitle)
            this.title = content;
        else
            this.content = content;
        if (mEditorToolBar != null) {
            updatePromptTextContainerState(content);
        }
    }

    @Override
    public void onFeaturedImageChanged(long mediaId) {
    }

    @Override
    public void onVideoPressInfoRequested(String videoId) {

    }

    @Override
    public void onSettingsClicked() {

    }

    @Override
    public void onAddMediaClicked() {
    }

    @Override
    public void updateFormatBarEnabledState(boolean titleHasFocus) {
        // The title watcher passes false here, so the flag is what the toolbar is given, not read
        // from focus.
        mEditorToolBar.setEnableAltAndImageButton(titleHasFocus);
    }

    @Override
    public String onAuthHeaderRequested(String url) {
        return "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back is always consumed and behaves like the left button: new posts may be saved as
        // drafts, edits may be given up.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handled = true;
            if (postId == 0) {
                promptSave();
            } else {
                giveUpEditPostPrompt();
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private void giveUpEditPostPrompt() {
        String newContent = title;
        String strNewContent = StringUtils2.stripHtml(content);
        // When the title, the stripped content and the image are all empty, no dialog is shown
        // and the screen closes.
        if (!((TextUtils.isEmpty(newContent) && TextUtils.isEmpty(strNewContent)) && uploadImages == null)) {
            final NormalDialog dialog = new NormalDialog(this);
            dialog.content(getString(R.string.prompt_give_up_edit)).isTitleShow(false).style(1).btnText("取消", "确定").btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#2387E9")).btnTextSize(15F, 15F).show();
            // Only the right button ("确定") closes the screen, without saving anything; the left
            // button just dismisses the dialog.
            dialog.setOnBtnClickListener(new OnClickListenerAdapter() {
                @Override
                public void onRightBtnClick() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in init and initView.
        EventBus.getDefault().unregister(mGroupView);
        EventBus.getDefault().unregister(this);
    }

    private void showPromptDialog(int msgRes) {
        // The activity is the click listener, so the dialog's buttons come back to onClick to save
        // or discard the draft.
        PromptManager.showTwoButtonDialog(this, this, View.inflate(this, R.layout.prompt_dialog, null), null, getString(msgRes), getString(R.string.nickname_save), getString(R.string.not_save), false);
    }


    private void initView() {
        fl_select_container = findViewById(R.id.fl_select_container);
        mLeftButton = (ImageButton) findViewById(R.id.leftButton);
        mLeftButton.setOnClickListener(this);
        // On the home entry the left button starts out selected; promptSave selects it again after
        // closing the group selector.
        mLeftButton.setSelected(isHome);

        mGroupView = (SelectGroupView) findViewById(R.id.select_group_view);
        EventBus.getDefault().register(mGroupView);
        ll_topic = findViewById(R.id.ll_topic);
        tv_topic_name = (TextView) findViewById(R.id.tv_topic_name);

        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);

        publish = (android.widget.ImageButton) findViewById(R.id.publish);
        publish.setOnClickListener(this);
        // The home entry uses the two-step next button so a group can be picked, while group and
        // topic entries publish directly.
        if (isHome) {
            publish.setVisibility(View.GONE);
        } else {
            tv_next.setVisibility(View.GONE);
        }
        String topicName = getIntent().getStringExtra("topicName");
        if (!TextUtils.isEmpty(topicName)) {
            tv_topic_name.setText(topicName);
            ll_topic.setVisibility(View.VISIBLE);
        }
        // The title is optional for the two no-title post types or when the caller asked for it.
        mNoTitle = type == USER_NO_TITLE_201 || type == USER_NO_TITLE_101 || mNoTitle ;
        // Users without the white-list flag see a different content placeholder.
        if (!AldatorApplication.getSharedPreferencesBoolean("isInWhiteList")){
            mContentPlaceholder = R.string.prompt_new_user;
        }
        mEdTitle = (EditText) findViewById(R.id.title);
        if (mNoTitle) {
            mEdTitle.setVisibility(View.GONE);
        } else {
            // Only the title field updates title from typing; the editor's own title callback goes
            // through onTextChanged.
            mEdTitle.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    title = s.toString();
                    updateFormatBarEnabledState(false);
                }
            });
        }
        mEditorToolBar = (EditorToolBar) findViewById(R.id.editorToolBar);
        mEditorToolBar.setOnActionListener(new ChatKeyboardListener() {
            @Override
            public void selectedPhoto() {
                showActionSheetDialog();
            }

            @Override
            public void alt(EditText editText) {
                // Inserts a mention marker into the editor and brings the keyboard back up for the
                // name.
                if (mPostEditorFragment != null) {
                    mPostEditorFragment.addAlt();
                    DisplayUtils.showKeyboard(WritePostActivity.this);
                }
            }

            @Override
            public void selectedEmoji(View view, Emoji emoji) {
                super.selectedEmoji(view, emoji);
                mPostEditorFragment.insertEmoji(emoji.getCode());
            }

            @Override
            public void selectedBackSpace(View view, String value) {
                // Backspace is routed to the editor's web view instead of the view that was
                // tapped.
                super.selectedBackSpace(mPostEditorFragment.getWebView(), value);
            }
            @Override
            public void onFundClick(View view) {
                // Opens fund search; the chosen fund comes back as a FundSearchResult event
                // handled by onEventMainThread.
                ARouter.getInstance().build("/fund/search").navigation();
            }
        });
    }

    private void shareImage(){
        // Runs only when a share image path was passed in, reusing the same decode, compress and
        // upload path as a picked image.
        if(!TextUtils.isEmpty(mShareImagePath)){
            Bitmap thumbnail = getBitmapFromPath(mShareImagePath);
            processImage(thumbnail);
            uploadImage(mShareImagePath);
        }
    }

    public void onEventMainThread(FundSearchResult fund){
        // Inserts a link built from the fund code, whose visible text is the fund nickname after a
        // dollar sign.
        String url = String.format("fund://detail/%s", fund.getCode());
        mPostEditorFragment.insertLink(url,String.format("$%s", fund.getNickname()));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The fund tools apply only on the home entry or in the fund group.
        if(hasFocus && (isHome || groupId == FUND_GROUP)){
            if(mEditorToolBar != null)
                mEditorToolBar.getTvFundIcon().setVisibility(View.VISIBLE);
            boolean is_show_add_fund_popup = AldatorApplication.getSharedPreferencesBoolean("is_show_add_fund_popup", false);
            // The flag is set right after showing, so the popup appears once per install rather
            // than on every focus gain.
            if(!is_show_add_fund_popup){
                initPopupAddFund();
                AldatorApplication.setSharedPreferences("is_show_add_fund_popup",true);
            }
        }
    }

    private void initPopupAddFund(){
        View view = getLayoutInflater().inflate(R.layout.popup_add_fund, null);
        // Focusable and dismissed by an outside tap; the transparent background lets outside taps
        // reach the popup on older platform levels.
        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置是否可以触摸
        pop.setTouchable(true);
        //设置点击PopupWindow外部是否可以将其消失
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        // Negative offsets move the popup left and up from the symbol button it is anchored to.
        int xoff = DisplayUtils.dpToPx(getApplicationContext(),-90f);
        int yoff = DisplayUtils.dpToPx(getApplicationContext(),-75f);
        ImageButton ibSymbol = mEditorToolBar.getIbSymbol();
        if(!(pop instanceof PopupWindow)) {
            pop.showAsDropDown(ibSymbol, xoff, yoff);
        }else {
            VdsAgent.showAsDropDown(pop, ibSymbol,xoff,yoff);
        }
    }
}
