/*
 * Drives the post-writing screen. It reads launch parameters, hosts a rich-text editor fragment,
 * uploads picked, captured or shared images, checks the title and body, and sends them to the post
 * API as a new post or as an edit of an existing one. Network results come back as EventBus
 * events, which this activity handles on the main thread to update the UI and close: EventType
 * values, plus TopicInfo, VoteOptionBean, FundSearchResult and group-selection objects. Unsent
 * text is kept as a JSON draft in shared preferences under a key built from the user id, the group
 * id and, off the home entry, the topic id. `init` must run `initParams` before `initView` and
 * `addFragment`, because the views and the editor read the fields that `initParams` fills.
 */
package com.aldator.client;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.chatkeyboard.widget.EditorToolBar;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.NormalListDialog;
import com.aldator.common.dialog.OnItemClickListener;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.domain.EventType;
import com.aldator.domain.PostStatus;
import com.aldator.domain.VoteJsonBean;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.FundSearchResult;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.QiNiuInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.VoteOptionBean;
import com.aldator.domain.temporary.WritePostSavedBean;
import com.aldator.fragment.PostEditorFragment;
import com.aldator.richeditor.fragment.EditorFragmentAbstract;
import com.aldator.richeditor.listener.EditorMediaUploadListener;
import com.aldator.utils.PermissionRequestHelper;
import com.aldator.utils.PromptManager;
import com.aldator.view.SelectGroupView;

import de.greenrobot.event.EventBus;

import app.core.config.PrefKeys;
import app.dialog.DialogClickAdapter;
import app.network.TypedCallback;
import app.api.PostApi;
import app.api.UploadApi;
import app.permission.WritePostPermissions;
import app.chat.keyboard.ChatKeyboardListener;
import app.chat.keyboard.emoji.Emoji;
import app.util2.AppLogger;
import app.util2.AppUtils;
import app.util2.ClipboardHelper;
import app.util2.DisplayUtils;
import app.util2.FileUtils;
import app.util2.ImageUtils2;
import org.apache.commons.lang3.StringEscapeUtils;
import richtext.editor.core.media.model.EditorMediaItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;
import app.core.analytics.Analytics;
import app.events.FileUriHelper;

@Route(path = "/app/post/edit")
public class WritePostActivity extends BaseActivity implements View.OnClickListener, EditorFragmentAbstract.EditorFragmentListener, EditorFragmentAbstract.EditorDragAndDropListener {

    private ImageButton mLeftButton;
    private SelectGroupView mGroupView;
    private View fl_select_container;
    private ImageButton publish;
    private TextView tv_next;
    private ImageView ivDeleteTopic, ivDeleteVote;
    //相册
    private static final int REQUEST_IMG = 100;
    /**
     * Request code for the camera. On this result the picture's path comes from `imageUri`, saved
     * by `takePhoto`, not from the returned Intent.
     */
    private static final int REQUEST_CAPTURE = 22;
    /**
     * The values 101 and 201 also appear as literal topic types in `initView` and in the TopicInfo
     * handler; either one hides the title field.
     */
    private static final int USER_NO_TITLE_101 = 101;
    private static final int USER_NO_TITLE_201 = 201;
    /**
     * The routed fields are filled by the injector, but `initParams` reads the same extras again
     * with its own defaults, so its values win; for example, `type` becomes 1 when no "type" extra
     * is present.
     */
    @Autowired
    public boolean isHome;
    /**
     * 发帖小组ID
     */
    @Autowired(name = "groupId")
    public long groupId;
    /**
     * Used only as the group name sent with the analytics event in `track`.
     */
    public String group_name;
    @Autowired(name = "topicId")
    public long topic_id;
    @Autowired(name = "topicName")
    public String topic_name;
    @Autowired(name = "voteTitle")
    public String voteTitle;
    @Autowired(name = "sharePic")
    public String share_pic;
    /**
     * 基金编码
     */
    @Autowired
    public String fundCode;
    /**
     * 基金名称
     */
    @Autowired
    public String fundName;
    @Autowired
    public int type;

    /**
     * Above zero means an existing post is being edited. Drafts are then neither saved nor
     * tracked, the topic is locked, and `createPost` calls `updatePost` instead of `writePost`.
     */
    private long postId;
    /**
     * `initParams` overwrites this with the "post_title" extra, which is null when absent; the
     * checks use TextUtils.isEmpty, which treats null as empty.
     */
    private String title = "";
    private EditText mEdTitle;
    private TextView tv_topic, tv_vote_name;
    private boolean isHaveDrafts;//是否有草稿箱
    /**
     * Evaluated when the screen is created, so the user id in this draft-key prefix is the one
     * current at that moment.
     */
    private final String WRITE_POST_SAVE = "writePostSaved" + AldatorApplication.getCurrentUserId();
    /**
     * The group and topic ids at launch, taken in `initParams` before any later topic or group
     * change. Drafts are saved and deleted under the key the screen opened with, even after
     * `topic_id` or `groupId` changes.
     */
    private long draftGroupId, draftTopicId;
    private static final int PREVIEW_BIG_IMAGE = 33;
    private int currentSelectGroupPosition = -1;
    /**
     * Cleared when the screen opens with a shared base64 image or from the topic detail page.
     * While false, the topic cannot be changed and its delete icon stays hidden.
     */
    private boolean isCanEditTopic = true;
    /**
     * The server message from the last failed upload, post or edit. The fail-event handler shows
     * it, and falls back to a string resource when it is empty.
     */
    private String msg_prompt;  //发帖失败提示语
    /**
     * Unlike `postId`, this is filled by the create or update success callbacks and is used to
     * open the post detail screen afterwards.
     */
    private long mPostId;//发帖成功返回的帖子Id,用来跳转到帖子详情
    private VoteOptionBean mVote;

    /**
     * Group id for which `onWindowFocusChanged` shows the fund entry in the toolbar, just as it
     * does on the home entry.
     */
    private static final long FUND_GROUP = 57;       //基金小组id
    private String sourcePage;

    /**
     * Built once through the router with the current vote and reused on later taps. Deleting the
     * vote clears it, so the next tap builds a fresh dialog.
     */
    private DialogFragment createVoteDialog;
    /**
     * 用于上传图片
     */
    private ByteBuffer uploadImages;
    /**
     * Width, height and format of the compressed image, built in `processImage`; a 720 by 1280
     * bitmap gives "720_1280_jpeg". It is sent along with the upload bytes.
     */
    private String mUploadImageWH;

    /**
     * The editor's HTML body, kept current by `onTextChanged`; `initParams` may replace it with
     * the "post_content" extra or a shared image tag.
     */
    private String content = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle("发帖");
        setContentView(R.layout.write);
        super.onCreate(savedInstanceState);
    }

    /**
     * Both subscribers are unregistered; `mGroupView` was registered on its own in `initView` so
     * it receives events directly.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mGroupView);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The draft goes to shared preferences rather than the Bundle, so it outlives the process.
     * `onRestoreInstanceState` reads it back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存信息
        //pd可以不需要保存
        savePostToDrafts();
    }

    /**
     * Returns at once if title or content already hold text, so restored fields are not
     * overwritten.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        //取回数据
        loadDataFromLocal(true);
    }

    /**
     * 把帖子内容保存在草稿箱
     */
    private void savePostToDrafts() {
        // Only new posts get drafts; edits of existing posts never write one.
        if (postId > 0) {
            return;
        }
        String title = this.title;
        // Local image paths are swapped for their uploaded URLs first, so a reloaded draft points
        // at remote images.
        String content = replaceLocalePath2RemoteUrl(this.content);
        // With empty title and body and no pending image bytes, nothing is written and any earlier
        // draft is left as it was.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content) || uploadImages != null) {
            if (!TextUtils.isEmpty(content)) {
                content = ClipboardHelper.newlinesToBr(content);
            }
            String key;
            // A home-entry draft stores group 0, because the group is chosen only at send time.
            long groupId_r = isHome ? 0 : groupId;
            String topicName = tv_topic.getText().toString();
            WritePostSavedBean entity = new WritePostSavedBean(groupId_r, topic_id, topicName,
                    title, content, mVote);
            String json = JSON.toJSONString(entity);
            // Key shape: home uses prefix_group, otherwise prefix_group_topic, both with the
            // launch ids. For user 5, group 12 and topic 0 this gives "writePostSaved5_12_0".
            if (isHome) {
                key = String.format("%s_%s", WRITE_POST_SAVE, draftGroupId);
            } else {
                key = String.format("%s_%s_%s", WRITE_POST_SAVE, draftGroupId, draftTopicId);
            }
            AldatorApplication.setSharedPreferences(key, json);
        }
    }

    /**
     * 加载本地草稿
     */
    @Override
    public void loadDataFromLocal(boolean needUIReset) {
        // Returns when title or body already hold text, for example when editing a post or after a
        // shared image, so a draft never replaces them.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
            return;
        }
        String json;
        // The key shapes match `savePostToDrafts`, but here they are built from the current
        // `groupId` and `topic_id`.
        if (isHome) {
            json = AldatorApplication.getSharedPreferences(String.format("%s_%s", WRITE_POST_SAVE, groupId));
        } else {
            json = AldatorApplication.getSharedPreferences(String.format("%s_%s_%s", WRITE_POST_SAVE, groupId, topic_id));
        }
        WritePostSavedBean entity;
        // A draft blanked by `deletePostFromDrafts` is stored as "", which yields no entity, so
        // the else branch runs.
        entity = JSON.parseObject(json, WritePostSavedBean.class);
        if (entity != null) {
            // A restored draft overrides the topic, title, body and vote that came from the launch
            // Intent.
            isHaveDrafts = true;
            topic_name = entity.getTopicName();
            topic_id = entity.getTopicId();
            title = entity.getTitle();
            content = entity.getContent();
            mVote = entity.getVote();
            initFromLocalData();
        } else {
            // The fund link from the launch extras is inserted only when no draft was restored. It
            // runs through `postDelayed` on the title view, 500 ms later, rather than at once.
            if (!TextUtils.isEmpty(fundCode) && !TextUtils.isEmpty(fundName)) {
                mEdTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initFund();
                    }
                }, 500);
            }
        }
    }

    /**
     * Repeats the topic display logic of `initView` for the draft's topic. The vote goes through
     * `setVoteData`, which also resets the label when the draft has no vote.
     */
    private void initFromLocalData() {
        if (!TextUtils.isEmpty(topic_name)) {
            tv_topic.setText(topic_name);
            if (postId <= 0 && isCanEditTopic) {
                ivDeleteTopic.setVisibility(View.VISIBLE);
            } else {
                ivDeleteTopic.setVisibility(View.GONE);
            }
        }
        setVoteData(mVote);
    }

    @Override
    public void init() {
        initParams();
        initView();
        addFragment();
        EventBus.getDefault().register(this);
    }


    /**
     * On KitKat and older the legacy screen is opened instead. The cast means `con` must be an
     * Activity, or a ClassCastException is thrown.
     */
    public static void invoke(Context con, boolean isHome) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            WritePostActivityOld.invoke(con, isHome);
        } else {
            Intent intent = new Intent(con, WritePostActivity.class);
            intent.putExtra("isHome", isHome);
            ((Activity) con).startActivityForResult(intent, 0);
        }
    }

    /**
     * Type 1 is the default post type for group or topic entries.
     */
    public static void invoke(Context con, long groupId, String groupName, long topic_id, String topicName) {
        invoke(con, 1, groupId, groupName, topic_id, topicName);
    }

    public static void invoke(Context con, int type, long groupId, String groupName, long topic_id, String topicName) {
        invoke(con, type, groupId, groupName, topic_id, topicName, null, null);
    }

    public static void invoke(Context con, int type, long groupId, String groupName, long topic_id, String topicName, String sourcePage) {
        invoke(con, type, groupId, groupName, topic_id, topicName, null, sourcePage);
    }

    /**
     * Takes the type, group and topic from the TopicInfo; `topic.getGroup()` must not be null.
     */
    public static void invoke(Context con, TopicInfo topic, String shareBitmap, String sourcePage) {
        invoke(con, topic.getType(), topic.getGroup().getGroupId(), topic.getGroup().getName(), topic.getTopicId(), topic.getName(), shareBitmap, sourcePage);
    }

    /**
     * "shareBitmap" is read back as `mShareImagePath`, and that image is uploaded once the editor
     * fragment attaches.
     */
    public static void invoke(Context con, int type, long groupId, String groupName, long topic_id, String topicName, String shareBitmap, String sourcePage) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            WritePostActivityOld.invoke(con, type, groupId, topic_id, topicName, shareBitmap);
        } else {
            Intent intent = new Intent(con, WritePostActivity.class);
            intent.putExtra("shareBitmap", shareBitmap);
            intent.putExtra("groupId", groupId);
            intent.putExtra("groupName", groupName);
            intent.putExtra("topicId", topic_id);
            intent.putExtra("topicName", topicName);
            intent.putExtra("type", type);
            intent.putExtra("sourcePage", sourcePage);
            ((Activity) con).startActivityForResult(intent, 0);
        }
    }

    /**
     * Edit entry without a topic or group: both ids are passed as 0.
     */
    public static void invoke(Context con, long postId, String postTitle, String postContent, boolean is_no_title_topic_post) {
        invoke(con, postId, 0, 0, null, postTitle, postContent, null, is_no_title_topic_post);
    }

    /**
     * The "post_id" extra is what puts the screen into edit mode; `initParams` reads it into
     * `postId`.
     */
    public static void invoke(Context con, long postId, long topicId, long groupId, String topicName, String postTitle, String postContent, String voteTitle, boolean is_no_title_topic_post) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            WritePostActivityOld.invoke(con, postId, postTitle, postContent, is_no_title_topic_post);
        } else {
            Intent intent = new Intent(con, WritePostActivity.class);
            intent.putExtra("post_id", postId);
            intent.putExtra("post_title", postTitle);
            intent.putExtra("post_content", postContent);
            intent.putExtra("is_no_title_topic_post", is_no_title_topic_post);
            intent.putExtra("groupId", groupId);
            intent.putExtra("topicId", topicId);
            intent.putExtra("topicName", topicName);
            intent.putExtra("voteTitle", voteTitle);
            ((Activity) con).startActivityForResult(intent, 0);
        }
    }

    /**
     * Reads the extras directly, overwriting whatever the route injector filled in, with defaults
     * of false, 0 or 1.
     */
    private void initParams() {
        Intent intent = getIntent();
        isHome = intent.getBooleanExtra("isHome", false);
        groupId = intent.getLongExtra("groupId", 0);
        group_name = intent.getStringExtra("groupName");
        topic_id = intent.getLongExtra("topicId", 0);
        // Fixes the draft key ids before any topic or group change can alter `groupId` or
        // `topic_id`.
        draftGroupId = groupId;
        draftTopicId = topic_id;
        topic_name = getIntent().getStringExtra("topicName");
        voteTitle = getIntent().getStringExtra("voteTitle");
        share_pic = getIntent().getStringExtra("sharePic");
        fundCode = getIntent().getStringExtra("fundCode");
        fundName = getIntent().getStringExtra("fundName");
        // The marker "base64" means the image is in PrefKeys.base64Image rather than at a path. It
        // is compressed and uploaded right away, and the topic is locked.
        if ("base64".equals(share_pic)) {
            share_pic = null;
            isCanEditTopic = false;
            Bitmap bitmap = base64ToBitmap(PrefKeys.base64Image);
            //后续进行图片处理
            processImage(bitmap);
            base64FileUpload();
        }
        type = intent.getIntExtra("type", 1);
        // With neither a group nor a topic the screen works as the home entry, whatever the
        // "isHome" extra said.
        if (0 == topic_id && 0 == groupId) {
            isHome = true;
        }
        postId = intent.getLongExtra("post_id", 0);//所编辑的帖子的ID
        title = intent.getStringExtra("post_title");
        content = intent.getStringExtra("post_content");
        mNoTitle = intent.getBooleanExtra("is_no_title_topic_post", false);  //是否是无title话题
        mShareImagePath = intent.getStringExtra("shareBitmap");
        sourcePage = intent.getStringExtra("sourcePage");

        // The upload maps must exist before anything that touches them runs, such as
        // `replaceLocalePath2RemoteUrl` and the upload callbacks.
        mFailedUploads = new ArrayMap<>();
        mSuccessedUploads = new ArrayMap<>();
        mTitlePlaceholder = R.string.diary_title;
        mContentPlaceholder = R.string.diary_content;
        // Posts started from the topic detail page cannot change topic.
        if ("话题详情页".equals(sourcePage)) {
            isCanEditTopic = false;
        }
        // A shared picture URL becomes the whole body; "a.png" gives <img src="a.png"/>.
        if (!TextUtils.isEmpty(share_pic)) {
            content = String.format("<img src=\"%s\"/>", share_pic);
        }
    }

    private void initView() {
        fl_select_container = findViewById(R.id.fl_select_container);
        mLeftButton = (ImageButton) findViewById(R.id.leftButton);
        mLeftButton.setOnClickListener(this);
        // The selected state marks the home entry; `promptSave` sets it back when the group picker
        // closes.
        mLeftButton.setSelected(isHome);

        mGroupView = (SelectGroupView) findViewById(R.id.select_group_view);
        EventBus.getDefault().register(mGroupView);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);
        // Selected means the next tap publishes at once. It starts selected when editing, so the
        // group-picking step is skipped.
        tv_next.setSelected(postId > 0);

        publish = (ImageButton) findViewById(R.id.publish);
        publish.setOnClickListener(this);

        ivDeleteTopic = (ImageView) findViewById(R.id.iv_delete_topic);
        ivDeleteVote = (ImageView) findViewById(R.id.iv_delete_vote);
        ivDeleteTopic.setOnClickListener(this);
        ivDeleteVote.setOnClickListener(this);

        // The home entry shows "next", which leads to group selection first; a group or topic
        // entry shows publish directly.
        if (isHome) {
            publish.setVisibility(View.GONE);
        } else {
            tv_next.setVisibility(View.GONE);
        }

        tv_topic = (TextView) findViewById(R.id.tv_topic);

        tv_topic.setOnClickListener(this);
        // When editing a post that has no topic, the topic row is hidden.
        tv_topic.setVisibility((postId > 0 && topic_id <= 0) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(topic_name)) {
            tv_topic.setText(topic_name);
            if (postId <= 0 && isCanEditTopic) {
                ivDeleteTopic.setVisibility(View.VISIBLE);
            } else {
                ivDeleteTopic.setVisibility(View.GONE);
            }
        }
        tv_vote_name = (TextView) findViewById(R.id.tv_vote_name);
        tv_vote_name.setOnClickListener(this);
        // A vote title from the Intent means the post already has a vote, so its delete icon is
        // hidden and `onClick` refuses changes.
        if (!TextUtils.isEmpty(voteTitle)) {
            tv_vote_name.setText(voteTitle);
            ivDeleteVote.setVisibility(View.GONE);
        }

        // The title is hidden for types 101 and 201, or when the Intent marks a no-title topic
        // post.
        mNoTitle = 201 == type || 101 == type || mNoTitle;
        // Users not on the preference white list get a different body placeholder.
        if (!AldatorApplication.getSharedPreferencesBoolean("isInWhiteList")) {
            mContentPlaceholder = R.string.prompt_new_user;
        }
        mEdTitle = (EditText) findViewById(R.id.title);
        if (mNoTitle) {
            mEdTitle.setVisibility(View.GONE);
        } else {
            // Keeps `title` in step with the field, and disables the alt and image buttons while
            // the title is being typed.
            mEdTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    title = s.toString();
                    updateFormatBarEnabledState(false);
                }
            });
        }
        mEditorToolBar = (EditorToolBar) this.findViewById(R.id.editorToolBar);
        // Toolbar callbacks: photo opens the source sheet, backspace and emoji are applied to the
        // editor's WebView, and the fund button opens fund search, whose pick comes back as a
        // FundSearchResult event.
        mEditorToolBar.setOnActionListener(new ChatKeyboardListener() {
            @Override
            public void selectedPhoto() {
                showActionSheetDialog();
            }

            @Override
            public void selectedBackSpace(View view, String backSpace) {
                super.selectedBackSpace(mPostEditorFragment.getWebView(), backSpace);
            }

            @Override
            public void selectedEmoji(View view, Emoji emoji) {
                super.selectedEmoji(view, emoji);
                mPostEditorFragment.insertEmoji(emoji.getName());
            }

            @Override
            public void alt(EditText edit) {
                if (mPostEditorFragment != null) {
                    mPostEditorFragment.addAlt();
                    DisplayUtils.showKeyboard(WritePostActivity.this);

                }
            }

            @Override
            public void onFundClick(View view) {
                ARouter.getInstance().build("/fund/search").navigation();
            }
        });

    }

    private int mContentPlaceholder;

    /**
     * Uploads the bytes prepared by `processImage`; it does nothing if none are pending. On
     * success the image tag becomes the body. On failure the fail event is posted only when error
     * info is present.
     */
    private void base64FileUpload() {
        if (uploadImages == null) {
            return;
        }
        UploadApi.fetchTokenAndUpload(uploadImages.array(), mUploadImageWH, new TypedCallback<QiNiuInfo>() {

            @Override
            public void onSuccess(int statusCode, QiNiuInfo qn) {
                onBase64UploadSucceeded(qn);
            }

            @Override
            public void onStatus(String status, double progress) {
            }

            @Override
            public void onFailure(int errorNo, ErrorInfo content) {
                if (content != null) {
                    msg_prompt = content.getMessage();
                    EventBus.getDefault().post(EventType.publish_fail);
                }
            }
        });
    }

    private Bitmap base64ToBitmap(String base64) {
        // Expects the data-URI form "prefix,payload" and decodes the part after the first comma.
        // Input without a comma throws ArrayIndexOutOfBoundsException. decodeByteArray returns
        // null for undecodable data, which `processImage` logs and skips.
        byte[] bytes = Base64.decode(base64.split(",")[1], Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        // Each branch that returns early calls the click tracker itself, because the call after
        // the switch is then skipped.
        switch (v.getId()) {
            case R.id.publish: {
                AppLogger.logForClass(WritePostActivity.class, "创建帖子");
                if (!AppUtils.isNetworkConnected(getApplicationContext())) {
                    PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                //创建帖子
                createAndPostDiary();
            }
            break;
            case R.id.content:
                break;
            case R.id.tv_next: {
                if (!AppUtils.isNetworkConnected(getApplicationContext())) {
                    PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // First tap on "next" checks the text and opens the group picker, and the button
                // turns into "publish"; the second tap, with the button selected, publishes.
                if (!v.isSelected()) {
                    // Title and body are both needed unless image bytes are still pending.
                    if ((TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) && uploadImages == null) {
                        PromptManager.showAppToast(getApplicationContext(), "『标题或内容不能为空』");
                        break;
                    }

                    // Same 30-character title limit as `createAndPostDiary`.
                    if (title.length() > 30) {
                        PromptManager.showNetworkToast(this, R.string.prompt_post_title_length_limit);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    v.setSelected(true);
                    tv_next.setText("发布");
                    DisplayUtils.hideKeyboard(this);
                    mLeftButton.setSelected(false);
                    mGroupView.setData(title, content, currentSelectGroupPosition);
                    fl_select_container.setVisibility(View.VISIBLE);
                } else {
                    createAndPostDiary();
                }
            }
            break;

            // New posts get the save-draft prompt; edits get the discard prompt.
            case R.id.leftButton: {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (postId == 0) {
                    promptSave();
                } else {
                    giveUpEditPostPrompt();
                }
            }
            break;

            // `bt_ok` and `bt_cancle` belong to the dialog from `showPromptDialog`, which routes
            // its clicks here. They save or delete the draft, then close.
            case R.id.bt_ok:
                savePostToDrafts();
                PromptManager.cancelPromptDialog();
                finish();
                break;

            case R.id.bt_cancle:
                deletePostFromDrafts();
                PromptManager.cancelPromptDialog();
                finish();
                break;

            case R.id.tv_topic: {
                // Edited posts and locked topics show a toast instead of the topic list; the
                // chosen topic comes back as a TopicInfo event.
                if (postId > 0) {
                    PromptManager.showAppToast(getApplicationContext(), "已发布帖子话题不可修改");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else if (!isCanEditTopic) {
                    PromptManager.showAppToast(getApplicationContext(), "话题不可修改");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    ARouter.getInstance().build("/path/topic/recommend_list").navigation();
                }
            }
            break;
            case R.id.tv_vote_name:
                // An existing vote cannot be changed. Otherwise the vote dialog is shown, and its
                // result comes back as a VoteOptionBean event.
                if (!TextUtils.isEmpty(voteTitle)) {
                    PromptManager.showAppToast(getApplicationContext(), "已发布帖子投票内容不可修改");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    if (createVoteDialog == null) {
                        createVoteDialog = (DialogFragment) ARouter.getInstance().build("/vote/create_dialog").withSerializable("vote_info", mVote).navigation();
                    }
                    showDialogFragment(createVoteDialog);
                }
                break;
            case R.id.iv_delete_topic:
                // A TopicInfo with id 0 clears `topic_id`, so `setTopicBtn` switches back to the
                // "next" flow and shows the placeholder text.
                setTopicData(new TopicInfo(0, "不把帖子发布到话题", 0));
                break;
            case R.id.iv_delete_vote:
                setVoteData(null);
                createVoteDialog = null;
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 删除草稿箱与本地缓存
     */
    private void deletePostFromDrafts() {
        // Keys built with 0 for the ids are blanked as well as the draft's own. Values are set to
        // "" rather than removed.
        Integer preId = 0;
        // Key shapes match `savePostToDrafts`. With `preId` 0 the extra keys are prefix_0 on the
        // home entry and prefix_0_0 otherwise.
        if (isHome) {
            AldatorApplication.setSharedPreferences(String.format("%s_%s", WRITE_POST_SAVE, draftGroupId), "");
            AldatorApplication.setSharedPreferences(String.format("%s_%s", WRITE_POST_SAVE, preId), "");
        } else {
            AldatorApplication.setSharedPreferences(String.format("%s_%s_%s", WRITE_POST_SAVE, draftGroupId, draftTopicId), "");
            AldatorApplication.setSharedPreferences(String.format("%s_%s_%s", WRITE_POST_SAVE, preId, preId), "");
        }
    }

    /**
     * 创建帖子并发送
     */
    private void createAndPostDiary() {
        // The checks run in order. Each failure shows a toast, records a failed analytics event
        // and stops before anything is sent.
        if (mEditorFragment != null && mEditorFragment.isUploadingMedia()) {
            PromptManager.showAppToast(getApplicationContext(), "有图片正在上传，请稍后~");
            track(false, "有图片正在上传，请稍后~");
            return;
        }

        // Any failed upload blocks publishing until it is retried or removed in the editor.
        if ((mFailedUploads != null) && (!mFailedUploads.isEmpty())) {
            PromptManager.showAppToast(getApplicationContext(), "有图片上传失败，请重新上传~");
            track(false, "有图片上传失败，请重新上传~");
            return;
        }

        String title = this.title;
        String content = this.content;

        // No-title posts skip both title checks.
        if (!mNoTitle && TextUtils.isEmpty(title)) {
            PromptManager.showNetworkToast(this, R.string.prompt_post_title_null);
            track(false, R.string.prompt_post_title_null);
            return;
        }

        if (!mNoTitle && title.length() > 30) {
            PromptManager.showNetworkToast(this, R.string.prompt_post_title_length_limit);
            track(false, R.string.prompt_post_title_length_limit);
            return;
        }

        if (TextUtils.isEmpty(content) && uploadImages == null) {
            PromptManager.showNetworkToast(this, R.string.prompt_post_content_null);
            track(false, R.string.prompt_post_content_null);
            return;
        }

        // The 20000 limit counts the raw HTML, so markup counts too.
        if (content.length() > 20000) {
            PromptManager.showNetworkToast(this, R.string.prompt_post_content_length_limit);
            track(false, R.string.prompt_post_content_length_limit);
            return;
        }

        // Title and body are checked together as one string.
        if (!keywordValidate(content + title)) {//发帖内容敏感词过滤
            PromptManager.showNetworkToast(getApplicationContext(), R.string.content_contains_prohibited_words);
            track(false, R.string.content_contains_prohibited_words);
            return;
        }

        // On the home entry the group comes from the picker only at send time.
        if (isHome) {
            groupId = mGroupView.getSelectGroupId();
        }

        // Needs a group, an existing post or a topic; a topic alone is enough.
        if (groupId <= 0 && postId <= 0 && topic_id <= 0) {
            PromptManager.showAppToast(getApplicationContext(), "『选择小组后，才可发布』");
            track(false, "『选择小组后，才可发布』");
            return;
        }

        //帖子发布成功回调EventBus，进行处理
        pd = ProgressDialog.show(WritePostActivity.this, null, "帖子发布中…");
        // The vote is wrapped into its JSON form only when one is set; otherwise null is sent.
        VoteJsonBean voteJsonBean = mVote != null ? new VoteJsonBean(mVote) : null;

        createPost(title, content, topic_id, voteJsonBean);
    }

    /**
     * 关键字过滤
     */
    public boolean keywordValidate(final String content) {
        // Plain, case-sensitive substring test. It returns false at the first prohibited word
        // found, so list {"ab"} and text "xaby" gives false. An empty list gives true.
        boolean flag = true;
        String[] sensWord = getResources().getStringArray(
                R.array.send_letter_prohibitedwords);
        if (null != sensWord) {
            for (int i = 0; i < sensWord.length; i++) {
                if (content.contains(sensWord[i])) {
                    flag = false;
                    break;
                } else {
                    flag = true;
                }
            }
        }

        return flag;
    }

    private ProgressDialog pd;

    /**
     * Does nothing when no dialog was created or it is already closed.
     */
    private void dismissDialog() {
        if (null != pd && pd.isShowing()) {
            pd.dismiss();
        }
    }

    private void createPost(String title, String content, long topicId, VoteJsonBean voteJson) {
        // The publish button stays disabled until a fail event enables it again.
        publish.setClickable(false);

        // 把文章中用的图片路径, 由本地路径转换成远程路径
        content = replaceLocalePath2RemoteUrl(content);
        // Emoticon images that point to the app's packaged drawables are rewritten to a remote
        // emoticon folder, so readers can load them.
        content = content.replaceAll("file:///android_res/drawable/", "http://static.forum.example/xheditor/emots/default/");
        // Drops images still on local storage. Each match stays within one tag: it runs from an
        // "<img" to the ">" that closes it, and the tag must hold a storage path.
        content = content.replaceAll("<img[^>]*file:///storage/[^>]*>", "");
        // Removes runs of paragraphs that hold only nested p, br, strong or span tags or
        // whitespace; "<p><br></p><p> </p>" is removed whole.
        content = content.replaceAll("(<p>(<p>|<br>|</strong>|<br/>|<strong>|\\s|\\n|</span>|</p>)*</p>)+", "");

        // `postId` decides between editing and creating; the topic is passed only when creating.
        if (postId > 0) {
            updatePost(postId, title, content, voteJson);
        } else {
            writePost(groupId, topicId, title, content, voteJson);
        }
    }

    /**
     * 替换本地路径到远程地址 (用于上传图片到服务器后的链接替换)
     *
     * @param content 包含本地路径的内容
     */
    private String replaceLocalePath2RemoteUrl(String content) {
        // Each local path is replaced literally by its remote URL.
        for (Map.Entry<String, String> entry : mSuccessedUploads.entrySet()) {
            // Plain text replacement of every occurrence, not a regex.
            content = content.replace(entry.getKey(), entry.getValue());
        }
        return content;
    }


    private void giveUpEditPostPrompt() {
        String title = this.title;
        // HTML is stripped so that markup alone counts as empty. Edits of existing posts are never
        // saved as drafts; confirming just closes the screen.
        String content = ClipboardHelper.stripHtml(this.content);
        // With nothing to lose, no dialog is shown and the screen closes.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content) || uploadImages != null) {
            final NormalDialog dialog = new NormalDialog(this);
            dialog.content(getString(R.string.prompt_give_up_edit))
                    .isTitleShow(false).style(1)
                    .btnText("取消", "确定")
                    .btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#2387E9"))
                    .btnTextSize(15.0f, 15.0f);
            dialog.show();
            dialog.setOnBtnClickListener(new DialogClickAdapter() {
                @Override
                public void onRightBtnClick() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * 确定放弃编辑，需要提示保存文章内容
     */
    private void promptSave() {
        // When the group picker is open, back only closes it and turns the publish button back
        // into "继续".
        if (fl_select_container.getVisibility() == View.VISIBLE) {
            fl_select_container.setVisibility(View.GONE);
            mLeftButton.setSelected(true);
            tv_next.setSelected(false);
            tv_next.setText("继续");
            return;
        }
        String title = this.title;
        String content = ClipboardHelper.stripHtml(this.content);
        // The raw body is also checked for "img", because stripping the HTML removes image tags
        // and a picture-only post would look empty.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content) || uploadImages != null || (!TextUtils.isEmpty(this.content) && this.content.contains("img"))) {
            showPromptDialog(R.string.save_to_drafts_prompt);
        } else {
            // Nothing worth keeping: any earlier draft is deleted before closing.
            deletePostFromDrafts();
            finish();
            overridePendingTransition(R.anim.pop_right_in, R.anim.pop_right_out);
        }
    }

    /**
     * 弹出是否保存草稿的对话框
     */
    private void showPromptDialog(int resId) {
        // Passing `this` as the click listener routes the dialog's buttons to `onClick`.
        PromptManager.showTwoButtonDialog(WritePostActivity.this, this, View.inflate(this, R.layout.prompt_dialog, null), null, getString(resId),
                getString(R.string.nickname_save), getString(R.string.not_save), false);
    }

    /**
     * The picked image returns to `onActivityResult` under `REQUEST_IMG`.
     */
    public void getImage() {
        Intent intent;
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*"); // 设置要打开的文件类型为图片文件
        startActivityForResult(intent, REQUEST_IMG); // 打开文件选择框

    }

    private String imageUri;
    /**
     * 添加的图片的数量
     */
    private static final int IMAGE_COUNT = 3;

    private void showActionSheetDialog() {
        String[] stringItems = {"从手机相册中选择", "拍照"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.setTitleShow(false).cancelText("取消");
        dialog.show();

        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 picks from the gallery and needs storage permission; the other row uses
                // the camera and needs camera and storage.
                if (position == 0) {
                    PermissionRequestHelper.requestPermissions(WritePostActivity.this, PermissionRequestHelper.STORAGE_PERMISSIONS,
                            new PermissionRequestHelper.OnCheckListener() {
                                @Override
                                public void onCheck() {
                                    WritePostPermissions.requestImage(WritePostActivity.this);
                                }
                            });

                } else {
                    PermissionRequestHelper.requestPermissions(WritePostActivity.this, PermissionRequestHelper.CAMERA_AND_STORAGE_PERMISSIONS,
                            new PermissionRequestHelper.OnCheckListener() {
                                @Override
                                public void onCheck() {
                                    WritePostPermissions.requestTakePhoto(WritePostActivity.this);
                                }
                            });
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    public void takePhoto() {
        // The returned path is kept for onActivityResult.
        imageUri = ImageUtils2.captureImage(this, REQUEST_CAPTURE);
    }

    //动态显示没有权限再次询问按钮
    public void showNeverAskAgain() {
        showNeverAskAgainDialog();
    }

    public void showNeverAskAgain1() {
        showNeverAskAgainDialog();
    }

    private String mShareImagePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path = null;
        // A gallery result carries a content Uri that is turned into a file path; a camera result
        // uses the path saved by `takePhoto`.
        if (requestCode == REQUEST_IMG && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                path = ImageUtils2.resolveImagePath(this, uri);
            }
        } else if (requestCode == REQUEST_CAPTURE) {
            path = imageUri;
        }

        if (path != null) {
            //获取bitmap
            Bitmap bitmap = getBitmapFromPath(path);
            // A path that cannot be loaded as a bitmap ends handling without an upload.
            if (bitmap == null) {
                return;
            }

            //后续进行图片处理
            processImage(bitmap);
            // `processImage` must run first, because `uploadImage` leads to `simulateFileUpload`,
            // which sends the bytes it stored.
            uploadImage(path);
        }
    }

    private Bitmap getBitmapFromPath(String path) {
        Bitmap bitmap;
        // An empty path falls back to `imageUri`; the bitmap is loaded within 720 by 1280.
        if (!TextUtils.isEmpty(path)) {
            bitmap = ImageUtils2.loadBitmapFromPath(this, path, 720, 1280);
        } else {
            bitmap = ImageUtils2.loadBitmapFromPath(this, imageUri, 720, 1280);
        }
        return bitmap;
    }

    private String saveToGallery(String path) {
        if (path != null) {
            // Inserts the file into the media store and asks the scanner to index it. A missing
            // file is logged, and the path is returned unchanged either way.
            try {
                File file = new File(path);
                String url = MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(),
                        file.getName(), "");
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + url)));
            } catch (FileNotFoundException e) {
                AppLogger.log("文件未找到。。。");
                e.printStackTrace();
            }
        }
        return path;
    }

    private void uploadImage(String path) {
        final EditorMediaItem editorMediaItem = new EditorMediaItem();
        // The millisecond timestamp is the id that links the editor's image placeholder to the
        // progress, success and failure callbacks.
        final String mediaId = String.valueOf(System.currentTimeMillis());
        editorMediaItem.setId(mediaId);
        editorMediaItem.setUploading(false);

        // This Uri string is the text that `replaceLocalePath2RemoteUrl` later replaces with the
        // remote URL.
        final String localUri = FileUriHelper.getUriForFile(getApplicationContext(), new File(path)).toString();
        mEditorFragment.insertImage(editorMediaItem, path, null);
        // upload only if the Editor Fragment listens for media upload events
        if (mEditorFragment instanceof EditorMediaUploadListener) {
            simulateFileUpload(mediaId, localUri);
        }

    }

    /**
     * 压缩图片并记录宽高，供上传使用
     */
    private void processImage(Bitmap bitmap) {
        // With a null bitmap the previous pending bytes and size stay as they were.
        if (bitmap == null) {
            AppLogger.log("bitmap is null!");
            return;
        }
        mUploadImageWH = String.format("%s_%s_jpeg", bitmap.getWidth(), bitmap.getHeight());//获取bitmap,我们需要宽和高
        byte[] items = ImageUtils2.compressToJpegBytes(bitmap);//处理图片的字节码
        // If compression returns null, no new bytes are stored.
        if (items != null) {
            uploadImages = ByteBuffer.wrap(items);//保存待上传的图片数据
        }

    }

    /**
     * 上传图片，并把进度与结果通知编辑器
     *
     * @param mediaId  编辑器中的图片id
     * @param localUri 图片的本地地址
     */
    private void simulateFileUpload(final String mediaId, final String localUri) {
        // Runs only while bytes are pending; they are cleared after a success, so a retry after
        // that does nothing.
        if (uploadImages == null) {
            return;
        }
        UploadApi.fetchTokenAndUpload(uploadImages.array(), mUploadImageWH, new TypedCallback<QiNiuInfo>() {

            @Override
            public void onSuccess(int statusCode, QiNiuInfo qn) {
                onMediaUploadSucceeded(qn, localUri, mediaId);
            }

            @Override
            public void onStatus(String status, double progress) {
                // The upload reports progress as 0 to 100 and the editor takes 0 to 1, so 50
                // becomes 0.5.
                onMediaUploadProgress(progress, mediaId);
            }

            @Override
            public void onFailure(int errorNo, ErrorInfo content) {
                if (content != null) {
                    msg_prompt = content.getMessage();
                    EventBus.getDefault().post(EventType.publish_fail);
                }
                // The image is marked failed in the editor and in `mFailedUploads` even when no
                // error info came back.
                simulateFileUploadFail(mediaId, localUri);
            }
        });
    }

    private void simulateFileUploadFail(final String mediaId, final String localUri) {
        // Recording the failure lets `onMediaRetryClicked` find the local Uri later, and blocks
        // publishing until then.
        mEditorFragment.onMediaUploadFailed(mediaId, getString(R.string.tap_to_try_again));
        // add this failed upload to the failed uploads map
        mFailedUploads.put(mediaId, localUri);
    }

    /**
     * Failed uploads map media id to local Uri; successful ones map local Uri to remote URL, which
     * is used when rewriting the body.
     */
    private Map<String, String> mFailedUploads;
    private Map<String, String> mSuccessedUploads;

    private void onMediaUploadProgress(double progress, String mediaId) {
        mEditorFragment.onMediaUploadProgress(mediaId, (float) (progress / 100));
    }

    private void onBase64UploadSucceeded(QiNiuInfo qn) {
        // The remote URL is the image host's base address followed by the key returned by the
        // upload.
        String url = "https://image.forum.example/" + qn.getKey();
        String mediaId = String.valueOf(System.currentTimeMillis());
        mSuccessedUploads.put(mediaId, url);
        String imgLink = "qiniu_url:" + url;
        // The body becomes only this image tag, and the editor receives it.
        content = String.format("<img src=\"%s\"/>", url);
        mPostEditorFragment.insertContent(content);
        // remove this uploaded media from the failed uploads map if exist at this point
        if (mFailedUploads.containsKey(mediaId)) {
            mFailedUploads.remove(mediaId);
        }
        // Clearing the bytes means later checks no longer count a pending image.
        uploadImages = null;
    }


    private void onMediaUploadSucceeded(QiNiuInfo qn, String localUri, String mediaId) {
        String url = "https://image.forum.example/" + qn.getKey();

        // Recorded so that saving and sending the body can swap the local Uri for this URL.
        mSuccessedUploads.put(localUri, url);

        EditorMediaItem editorMediaItem = new EditorMediaItem();
        editorMediaItem.setId(String.valueOf(System.currentTimeMillis()));
        editorMediaItem.setMimeType(FileUtils.getMimeType(localUri));
        editorMediaItem.setPath(localUri);

        // The editor replaces its placeholder for `mediaId` with the uploaded item.
        mEditorFragment.onMediaUploadSucceeded(mediaId, editorMediaItem);

        // remove this uploaded media from the failed uploads map if exist at this point
        if (mFailedUploads.containsKey(mediaId)) {
            mFailedUploads.remove(mediaId);
        }
        // Clears the pending bytes, so the next image starts fresh and the empty-content checks
        // need real text again.
        uploadImages = null;
    }

    /**
     * 发帖埋点，成功时msg传null，失败时传提示语
     */
    private void track(boolean success, String msg) {
        // Only new posts are tracked; edits return here.
        if (postId > 0) {
            return;
        }
        // The home entry always reports the home source. Otherwise, with no source page, it falls
        // back to the topic page when a topic is set and to the group page when not.
        if (isHome) {
            sourcePage = "首页发帖页";
        }
        Analytics.track("PostCreate"
                , "source_create", sourcePage != null ? sourcePage : topic_id > 0 ? "话题页" : "小组页"
                , "group_name", group_name
                , "group_id", groupId > 0 ? String.valueOf(groupId) : null
                , "topic_id", topic_id > 0 ? String.valueOf(topic_id) : null
                , "topic_name", topic_id > 0 ? topic_name : ""
                , "success", success
                , "msg", msg
                , "title_post", this.title);
    }

    private void track(boolean success, int msgId) {
        // Resolves the string resource so both overloads send text.
        track(success, getString(msgId));
    }

    private void addFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        mPostEditorFragment = PostEditorFragment.newInstance(true);
        // The editor goes into the R.id.content container; its attachment then triggers
        // `onAttachFragment`.
        ft.replace(R.id.content, mPostEditorFragment);
        ft.commit();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventType event) {
        // Every event first closes the progress dialog.
        dismissDialog();
        // Published or waiting for review: open the new post, delete the draft, close. Only the
        // published case shows a toast.
        if (event == EventType.publish_success) {
            PromptManager.showNetworkToast(this, R.string.prompt_post_publish_success);
            PostDetailActivity.invoke(this, mPostId, "发帖");
            deletePostFromDrafts();
            finish();
        } else if (event == EventType.publish_success_verify) {
            PostDetailActivity.invoke(this, mPostId, "发帖");//verify app
            deletePostFromDrafts();
            finish();
        } else if (event == EventType.publish_fail) {
            // Failures enable publishing again and show the server message when there is one.
            publish.setClickable(true);
            if (!TextUtils.isEmpty(msg_prompt)) {
                PromptManager.showAppToast(this, msg_prompt);
            } else {
                PromptManager.showNetworkToast(this, R.string.prompt_post_publish_fail);
            }
        } else if (event == EventType.delete_image) {
            //删除图片
            uploadImages = null;
        } else if (event == EventType.update_success) {
            PromptManager.showAppToast(this, "帖子编辑成功");
            PostDetailActivity.invoke(this, mPostId, "帖子编辑");
            finish();
        } else if (event == EventType.update_fail) {
            publish.setClickable(true);
            if (!TextUtils.isEmpty(msg_prompt)) {
                PromptManager.showAppToast(this, msg_prompt);
            } else {
                PromptManager.showAppToast(this, "帖子编辑失败");
            }
        }
    }

    private void updatePost(long postId, String title, String content, VoteJsonBean voteJsonBean) {
        // The vote is sent only when the post had none at launch; an existing vote is left
        // untouched.
        VoteJsonBean vote = !TextUtils.isEmpty(voteTitle) ? null : voteJsonBean;
        PostApi.updatePost(postId, title, content, vote, new TypedCallback<PostInfo>() {
            @Override
            public void onSuccess(int statusCode, PostInfo content) {
                if (content != null) {
                    mPostId = content.getPostId();
                }
                // Success is announced even when no post info came back; `mPostId` then keeps its
                // old value.
                EventBus.getDefault().post(EventType.update_success);
            }

            @Override
            public void onFailure(int errorNo, ErrorInfo info) {
                // Failure without error info still posts the event, with the default message.
                msg_prompt = info != null ? info.getMessage() : null;
                EventBus.getDefault().post(EventType.update_fail);
                // Asks for phone binding when the error code requires it.
                bindPhoneNum(info);
            }
        });
    }

    private void writePost(long groupId, long topicId, String title, String content, VoteJsonBean voteJsonBean) {
        PostApi.createPost(type, groupId, topicId, title, content, voteJsonBean, new TypedCallback<PostInfo>() {
            @Override
            public void onSuccess(int statusCode, PostInfo content) {
                // Nothing is posted without post data. The PostInfo itself goes out on the bus for
                // other subscribers.
                if (content != null && content.getData() != null) {
                    PostInfo data = content.getData();
                    mPostId = data.getPostId();
                    EventBus.getDefault().post(data);
                    // Only the published and needs-review statuses post an event; any other status
                    // posts neither.
                    if (data.getStatus() == PostStatus.PUBLISHED.getValue()) {
                        EventBus.getDefault().post(EventType.publish_success);
                    } else if (data.getStatus() == PostStatus.NEED_VERIFY.getValue()) {
                        EventBus.getDefault().post(EventType.publish_success_verify);
                    }
                    // Records the success in preferences under "post_publish_success_event".
                    AldatorApplication.setSharedPreferences("post_publish_success_event", true);
                    track(true, null);
                }
            }

            @Override
            public void onFailure(int errorNo, ErrorInfo content) {
                // A failure without error info posts no event, but `onFinish` still closes the
                // progress dialog.
                if (content != null) {
                    msg_prompt = content.getMessage();
                    EventBus.getDefault().post(EventType.publish_fail);
                    bindPhoneNum(content);
                    track(false, msg_prompt);
                }
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });

    }

    private void bindPhoneNum(ErrorInfo info) {
        // Only error code 111001 leads to the phone-binding dialog.
        if (info != null && info.getError_code() == 111001) {  //需要进行绑定手机号
            showBindPhoneNumDialog();
        }
    }

    /**
     * 弹出绑定手机号的框
     */
    private void showBindPhoneNumDialog() {
        String[] titles = new String[]{"去绑定手机号", "取消"};
        final NormalListDialog dialog = new NormalListDialog(this, titles);
        dialog.title("为确保您的账户安全，并依《网络安全法》的要求，绑定手机号后方可继续操作")
                .titleTextSize(15)
                .titleBgColor(Color.parseColor("#ffffff"))
                .titleSingleLine(false)
                .titleTextColor(getResources().getColor(R.color.color_030303))
                .itemTextColor(getResources().getColor(R.color.color_007AFF))
                .itemContentGravity(Gravity.CENTER)
                .itemTextSize(16)
                .cornerRadius(3)// 对话框圆角
                .widthScale(0.6f);//设置宽
        dialog.show();


        dialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 opens phone binding; any row closes the dialog.
                switch (position) {
                    case 0:
                        ARouter.getInstance().build("/path/bindmobile").withBoolean("from_guihua", true).navigation();
                        break;
                }
                dialog.dismiss();
            }
        });

    }

    public void showDialogFragment(DialogFragment dialogFragment) {
        if (dialogFragment == null) {
            return;
        }

        android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // The simple class name serves as tag, so an earlier fragment of the same class is found
        // by it.
        String fragmentTag = dialogFragment.getClass().getSimpleName();

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);

        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }

        dialogFragment.show(getSupportFragmentManager(), fragmentTag);
    }

    //EVENTBUS
    public void onEventMainThread(TopicInfo topic) {
        // Applies a topic chosen in the topic list. Types 101 and 201 hide the title, 100 and 200
        // show it, and any other type keeps the current state.
        topic_id = topic.getTopicId();
        topic_name = topic.getName();
        //数据回填
        if (topic.getType() == 101 || topic.getType() == 201) {
            mNoTitle = true;
            mEdTitle.setVisibility(View.GONE);
        } else if (topic.getType() == 100 || topic.getType() == 200) {
            mNoTitle = false;
            mEdTitle.setVisibility(View.VISIBLE);
        }
        setTopicBtn(topic);
    }

    public void onEventMainThread(SelectGroupView.SelectedGroup event) {
        // In home mode `groupId` follows the picker. Otherwise only the view changes, because the
        // group was fixed at launch.
        mGroupView.changeView(event.group);
        if (isHome) {
            groupId = mGroupView.getSelectGroupId();
            mGroupView.setCurrentSelectGroupPosition(event.position);
        }
    }

    public void setTopicBtn(TopicInfo topic) {
        // With a topic set, publishing is direct; without one, the "next" step leads to the group
        // picker.
        if (topic_id > 0) {
            tv_next.setVisibility(View.GONE);
            publish.setVisibility(View.VISIBLE);
            ivDeleteTopic.setVisibility(View.VISIBLE);
            tv_topic.setText(topic.getName());
        } else {
            tv_next.setVisibility(View.VISIBLE);
            publish.setVisibility(View.GONE);
            ivDeleteTopic.setVisibility(View.GONE);
            tv_topic.setText("选择感兴趣的话题");
        }
    }

    public void setTopicData(TopicInfo topic) {
        topic_id = topic.getTopicId();
        topic_name = topic.getName();
        setTopicBtn(topic);
    }

    public void setVoteData(VoteOptionBean vote) {
        // The delete icon is hidden when the post already had a vote at launch. Null resets the
        // label and hides the icon.
        if (vote != null) {
            tv_vote_name.setText(vote.getTitle());
            if (!TextUtils.isEmpty(voteTitle)) {
                ivDeleteVote.setVisibility(View.GONE);
            } else {
                ivDeleteVote.setVisibility(View.VISIBLE);
            }
        } else {
            tv_vote_name.setText("发起投票");
            ivDeleteVote.setVisibility(View.GONE);
        }
        mVote = vote;
    }

    public void onEventMainThread(VoteOptionBean vote) {
        setVoteData(vote);
    }

    /**
     * 插入选中基金的链接
     */
    public void onEventMainThread(FundSearchResult fundInfo) {
        String code = fundInfo.getCode();
        String name = fundInfo.getNickname();
        String schemee = String.format("fund://detail/%s", code);
        mPostEditorFragment.insertLink(schemee, String.format("$%s", name));
    }

    private void initFund() {
        // Same link format as the FundSearchResult handler, using the launch extras.
        if (!TextUtils.isEmpty(fundCode) && !TextUtils.isEmpty(fundName)) {
            String schemee = String.format("fund://detail/%s", fundCode);
            mPostEditorFragment.insertLink(schemee, String.format("$%s", fundName));
        }
    }

    /**
     * 分享图片到输入框
     */
    private void shareImage() {
        // Called when the editor attaches, so a shared image is inserted and uploaded as soon as
        // the editor exists.
        if (!TextUtils.isEmpty(mShareImagePath)) {
            Bitmap bitmap = getBitmapFromPath(mShareImagePath);
            processImage(bitmap);
            uploadImage(mShareImagePath);
        }
    }


    @Override
    public String onAuthHeaderRequested(String s) {
        return "";
    }

    @Override
    public void onAddMediaClicked() {

    }

    @Override
    public void onRequestDragAndDropPermissions(DragEvent event) {

    }

    @Override
    public void onVideoPressInfoRequested(String videoId) {

    }

    @Override
    public void onSettingsClicked() {

    }

    @Override
    public void onFeaturedImageChanged(long mediaId) {

    }

    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent event) {

    }

    @Override
    public void saveMediaFile(EditorMediaItem mediaItem) {

    }

    @Override
    public void onMediaRetryClicked(String mediaId) {
        // Only ids recorded as failed are retried, with their saved local Uri and the bytes still
        // pending.
        if (mFailedUploads.containsKey(mediaId)) {
            simulateFileUpload(mediaId, mFailedUploads.get(mediaId));
        }
    }

    @Override
    public void onMediaUploadCancelClicked(String mediaId, boolean isFromUser) {
        // remove this media from the failed uploads maps
        mFailedUploads.remove(mediaId);
    }

    @Override
    public void onMediaDropped(ArrayList<Uri> mediaUris) {
    }

    @Override
    public void onMediaRemoved(String mediaId) {
        mFailedUploads.remove(mediaId);
    }

    @Override
    public void onTextChanged(boolean title, String content) {
        // The editor reports title and body changes through one callback, told apart by the flag.
        // The @-prompt update is skipped until the toolbar view has been found.
        if (title) {
            this.title = content;
        } else {
            this.content = content;
        }
        if (mEditorToolBar == null) {
            return;
        }
        updatePromptTextContainerState(content);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WritePostPermissions.handleRequestResult(this, requestCode, grantResults);
    }

    private int preTextLength;

    private void updatePromptTextContainerState(String content) {
        // Counts only visible text: &nbsp; becomes a space, tags and newlines are removed.
        content = content.replaceAll("&nbsp;", " ");
        content = ClipboardHelper.stripHtml(content);
        content = content.replaceAll("\n", "");
        int start = preTextLength;
        int end = content.length();
        preTextLength = end;
        // With no "@" left the prompt is hidden through a space. Otherwise the last character
        // decides: "hi @" shows it, while "hi @@" or "@bob " hides it.
        if (content.lastIndexOf("@") < 0) {
            changeState(' ', true);
        } else {
            content = StringEscapeUtils.unescapeHtml4(content);
            final char lastChar = content.charAt(content.length() - 1);
            final boolean is2AT = content.endsWith("@@");
            // `changeState` changes a view, so it is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    changeState(lastChar, is2AT);
                }
            });

        }
    }

    /**
     * A visible prompt hides on a space, a non-breaking space or a double "@"; a hidden prompt
     * shows on "@".
     */
    private void changeState(char c, boolean is2AT) {
        View promptContainer = mEditorToolBar.getPromptContainer();
        boolean isVisible = promptContainer.getVisibility() == View.VISIBLE;
        if (isVisible) {
            //需要判断是否要换成隐藏
            if (c == '\u00a0' || c == ' ' || is2AT)
                promptContainer.setVisibility(View.GONE);
        } else {
            //需要判断是否要换成显示
            if (c == '@') {
                promptContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onEditorFragmentInitialized() {
        mEdTitle.setText(title);
        mEditorFragment.setFeaturedImageSupported(true);
        mEditorFragment.setDebugModeEnabled(false);
        // Escaped HTML in the title is turned back into plain characters for the editor.
        mEditorFragment.setTitle(StringEscapeUtils.unescapeHtml4(title));
        mEditorFragment.setContent(content);
        mEditorFragment.setTitlePlaceholder(mTitlePlaceholder);
        mEditorFragment.setContentPlaceholder(mContentPlaceholder);
        mEditorFragment.setLocalDraft(true);
    }

    private boolean mNoTitle;
    private int mTitlePlaceholder;
    private EditorToolBar mEditorToolBar;
    private PostEditorFragment mEditorFragment;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // 首页发帖或基金小组发帖时显示基金入口
            if (isHome || groupId == FUND_GROUP) {
                if (mEditorToolBar != null) {
                    mEditorToolBar.getTvFundIcon().setVisibility(View.VISIBLE);
                }
                boolean isShowAddFundPopup = AldatorApplication.getSharedPreferencesBoolean("is_show_add_fund_popup", false);
                if (!isShowAddFundPopup) {
                    AldatorApplication.setSharedPreferences("is_show_add_fund_popup", true);
                }
            }
        }
    }

    @Override
    public void updateFormatBarEnabledState(boolean visible) {
        // `false` disables the alt and image buttons; the title watcher passes false.
        mEditorToolBar.setEnableAltAndImageButton(visible);
    }

    private PostEditorFragment mPostEditorFragment;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only the post editor is kept as `mEditorFragment`; attaching it triggers any
        // shared-image upload.
        if (fragment instanceof PostEditorFragment) {
            mEditorFragment = (PostEditorFragment) fragment;
            shareImage();
        }
    }

    private void initPopupAddFund() {
        View popupView = getLayoutInflater().inflate(R.layout.popup_add_fund, null);
        PopupWindow mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The popup sits 90 dp left and 75 dp up from the symbol button, relative to where
        // showAsDropDown would place it.
        int xoff = DisplayUtils.dpToPx(getApplicationContext(), -90);
        int yoff = DisplayUtils.dpToPx(getApplicationContext(), -75);
        mPopupWindow.showAsDropDown(mEditorToolBar.getIbSymbol(), xoff, yoff);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the left button, and the key is consumed so the screen does not close
        // without the prompts.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (postId == 0) {
                promptSave();
            } else {
                giveUpEditPostPrompt();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
