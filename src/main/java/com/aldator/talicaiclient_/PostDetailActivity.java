/*
 * Shows one post with its comments: the post body is rendered in a WebView header filled from an
 * asset HTML template, and comments fill a pull-to-refresh list below it. Post data comes from the
 * network when it is reachable, and is then cached through DraftService, or from that cache when
 * offline; either way it arrives as a PostInfoEvent on EventBus. Comment pages arrive the same way
 * as CommentListEvent, so network callbacks, pool threads and the UI all meet in the
 * onEventMainThread handlers. Comment loading starts only after the WebView reports a non-zero
 * content height, which PostHandler polls. The bottom ChatKeyboard sends a reply to the post, or
 * to a chosen comment when commentId is above zero, and can upload one attached image first.
 */
package com.aldator.talicaiclient_;

import android.annotation.SuppressLint;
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
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.aldator.adapter.CommentListAdapter;
import com.aldator.app.AldatorApplication;
import app.chat.keyboard.ChatKeyboardListener;
import com.aldator.common.chatkeyboard.SoftKeyboardStateHelper;
import com.aldator.common.chatkeyboard.widget.ChatKeyboard;
import com.aldator.common.dialog.OnClickListenerAdapter;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.db.service.DraftService;
import com.aldator.domain.EventMessage;
import com.aldator.domain.EventType;
import com.aldator.domain.FollowChangeEvent;
import com.aldator.domain.PostFeatured;
import com.aldator.domain.PostStatus;
import com.aldator.domain.ReportType;
import com.aldator.domain.ShareContentType;
import com.aldator.domain.gen.CommentItem;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.gen.TopicInfoExt;
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.FundSearchResult;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.PhotoInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.fragment.ConfirmDeleteDialog;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.GroupJoinService;
import com.aldator.network.service.GroupService;
import com.aldator.network.service.PhotoService;
import com.aldator.network.service.PostService;
import com.aldator.network.service.ShareService;
import com.aldator.network.service.UserService;
import com.aldator.utils.ActivityUtils;
import app.util2.DisplayUtils;
import com.aldator.utils.ImageUtils;
import app.util2.LinkRouter;
import com.aldator.utils.LoadingUtils;
import app.util2.AppLogger;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.ShareUtils;
import com.aldator.utils.SpannableUtils;
import com.aldator.utils.PromptManager;
import com.aldator.view.AttentionTextView;
import com.aldator.view.CircleImageView;
import com.aldator.view.CoursePopupWindow;
import com.aldator.view.SelectPicPopupWindow;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PostDetailActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, SoftKeyboardStateHelper.SoftKeyboardStateListener {
    /**
     * Put in front of the topic name to build the title of type-2 (no-title topic) posts in
     * setPostData.
     */
    public static final String TOPIC_PERFIX = "话题# ";
    /**
     * Index of the first row in the long-press dialog built by onCreateDialog; selecting it copies
     * the comment text.
     */
    protected static final int COPY = 0;
    /**
     * Message code that PostHandler handles by calling checkWebViewHeight, which keeps polling
     * every 50 ms while the WebView content height is still 0.
     */
    protected static final int CHECK_HEIGHT = 16;
    /**
     * DELETE_POST and DELETE_COMMENT pick which confirm dialog deleteAction shows.
     */
    private static final int DELETE_POST = 20;
    /**
     * Request codes for the gallery picker (REQUEST_IMG) and camera capture (REQUEST_CAPTURE),
     * matched again in onActivityResult.
     */
    private static final int REQUEST_IMG = 18;
    private static final int REQUEST_CAPTURE = 19;
    protected static final int DELETE_COMMENT = 21;
    /**
     * NO_TITLE is the first-visible-position threshold in the scroll listener. TOPIC_DELETED is
     * compared with a topic's status. Both happen to equal 2.
     */
    private static final int NO_TITLE = 2;
    private static final int TOPIC_DELETED = 2;
    /**
     * Static file-URL prefix for the image cache directory, set in onCreate and joined with a URL
     * hash in changeImage; the local variables named path in takePhoto and onActivityResult shadow
     * it.
     */
    private static String path;
    private CommentListAdapter adapter;
    private TextView tv_comment_louzhu;
    private TextView tv_comment_louzhu_top;
    private ImageView iv_dot_louzhu;
    private ImageView iv_dot_louzhu_top;
    private ImageView iv_comment_sort;
    private ImageView iv_comment_sort_top;
    private View ll_comment_title_top;
    private String content;
    private String title;
    /**
     * Post image URLs passed in by the page script through JsBridge.setUrls; loadImage fetches
     * each of them after the page finishes.
     */
    private String[] urls;
    /**
     * itemList holds all comments and louzu holds only comments by the post author. After each
     * CommentListEvent both are made to point at the adapter's own list, so changes made through
     * either field reach the adapter.
     */
    private List<CommentItem> itemList;
    private List<CommentItem> louzu;
    /**
     * true while the list shows every comment, false while it shows only the author's; it picks
     * the list that new pages and new replies go to.
     */
    private boolean isAllComment = true;
    /**
     * Reply target: 0 means reply() answers the post itself, a positive id means it answers that
     * comment.
     */
    private long commentId;
    private String author_name;
    private long postId;
    private long groupId;
    private PullToRefreshListView comment_list;
    private View no_data_view;
    private TextView tv_no_data;
    private CircleImageView group_post_image;
    private TextView tv_post_groupname;
    private String imageUri;
    private Handler handler;
    private WebView webView;
    private long user_id;
    private RelativeLayout postdetail_group;
    private boolean isJoinedGroup;
    /**
     * Last PostInfoEvent that setPostData accepted; loadCommentData reads the post status from it.
     */
    private PostInfoEvent postInfoEvent;

    private TextView mTvCollection;
    private TextView mTvPraise;
    private View mClickItem;
    /**
     * Comment total shown in both comment headers; it goes up on comment_success and down on
     * delete_comment_success.
     */
    private int mCommentCount;
    private ImageView iv_head_portrait;
    private AttentionTextView mTvAttention;

    /**
     * Id of the comment last tapped or long-pressed; used both to delete and to report that
     * comment.
     */
    private long mDelCommentId;
    private String mCopyContent;
    /**
     * Index into the adapter's item list of the tapped comment, used to remove it after a delete
     * succeeds.
     */
    private int mCommentLocation;
    private boolean mIsMine;
    /**
     * Compressed bytes of the attached image, or null when none is attached; the reply paths
     * upload it before sending.
     */
    private ByteBuffer mUploadImage;

    private RelativeLayout add_animal_view;
    private long mCommentAuthorId;
    private String mCommentAuthorName;

    /**
     * isDelete is set when the detail request fails with error code 1003, while mPostIsDelete
     * follows the post status being DELETED.
     */
    private boolean isDelete;
    private boolean mPostIsDelete;

    /**
     * Error text saved by sendErrorInfo and shown by the comment_fail branch; an empty value falls
     * back to a fixed toast.
     */
    private String msg_prompt;
    private boolean mIsCollect;
    private PostInfoExt postInfo;
    private boolean mIsAdmin;
    /**
     * Built on the first tap of the more button and reused afterwards, so the admin and ownership
     * flags it was built with stay fixed.
     */
    private CoursePopupWindow newPopupWindow;
    private ImageView mIv_has_portfolio;
    private TextView mTv_look_portfolio;
    private String default_image;
    /**
     * File path of the attached image as saved by ImageUtils.saveBitmap; ImagePreviewActivity
     * shows it from there.
     */
    private String saveImage;
    private ChatKeyboard keyboardTool;
    private long mAuthorId;
    private SelectPicPopupWindow cameraWindow;
    private View menu;
    /**
     * How many of the user's own replies were appended locally since the last page request;
     * getPostCommentList subtracts it when working out the next page.
     */
    private int comentCount;
    /**
     * true when the last remote page was fetched with sort 1 (top sort icon selected); passed on
     * to the adapter.
     */
    private boolean isReverseComment;
    private TextView tv_nickname;
    private TextView tv_time;
    private ImageView iv_topic;
    private TextView topic_title;
    private TextView tv_topic_post_count;
    private View post_topic_entrance;
    /**
     * Set for type-2 posts; the scroll listener then shows or hides the group/topic bar depending
     * on how far the list has scrolled.
     */
    private boolean isNoTitleTopicPost;
    private TextView tv_title;
    private View group_post_detail_head0;
    private View mVtransparent;
    /**
     * Image URLs for the full-screen preview: post images sit at the front (prepended once by
     * JsBridge) and comment images are appended after them, so a post image index stays valid.
     */
    private List<String> comment_image_urls;
    View post_detail_investment;
    private TextView tv_read_count;
    /**
     * Taken from the "position" extra (-1 when absent) and used as the result code when the post
     * is deleted.
     */
    private int mResultCode;
    private View view_sitting;

    /**
     * The order of the steps matters: the window feature must be requested before setContentView,
     * the EventBus registration and the handler must exist before any loading starts, and
     * super.onCreate runs last because it needs comment_list to exist.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        setContentView(R.layout.group_post_detail);
        // Registered before loadPostDetal so PostInfoEvent and CommentListEvent posted by fast
        // callbacks are not lost.
        EventBus.getDefault().register(this);
        mResultCode = getIntent().getIntExtra("position", -1);
        comment_image_urls = new ArrayList<>();
        // Created before initView because the WebView client built there posts CHECK_HEIGHT to
        // this handler.
        this.handler = new PostHandler(this);
        louzu = new ArrayList<>();
        path = "file://" + StorageUtils.getCacheDirectory(getApplicationContext()).getPath() + File.separator;
        initSubViews();
        initView();
        initData();
        loadPostDetal();
        // The loading animation covers the screen until closeLoadingView runs once comments arrive
        // or the post turns out not to be published or deleted.
        LoadingUtils.showLoadingView(this, add_animal_view, R.drawable.anim_loading, R.string.prompt_loading);
        super.onCreate(savedInstanceState, comment_list);
    }

    /**
     * Opens a post as published by default; the two-argument form is for drafts or posts under
     * review.
     */
    public static void invoke(Context context, long postId) {
        invoke(context, postId, PostStatus.PUBLISHED.getValue());
    }

    /**
     * Puts the id and status into the "postId" and "post_status" extras; loadPostDetal reads
     * "postId".
     */
    public static void invoke(Context context, long postId, int postStatus) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("post_status", postStatus);
        context.startActivity(intent);
    }


    /**
     * Passes the stored token to GroupJoinService before any join, report or delete call made
     * through it.
     */
    private void initData() {
        String authorization = AldatorApplication.getSharedPreferences("token");
        GroupJoinService.setToken(authorization);
    }

    /**
     * Looks up the topic entrance views inside the inflated post_topic_entrance layout, not the
     * activity layout.
     */
    private void initTopic(View post_topic_entrance) {
        iv_topic = ((ImageView) post_topic_entrance.findViewById(R.id.iv_topic));
        topic_title = ((TextView) post_topic_entrance.findViewById(R.id.topic_title));
        tv_topic_post_count = ((TextView) post_topic_entrance.findViewById(R.id.tv_topic_post_count));
    }

    /**
     * Wraps a post so a network callback or pool thread can hand it to
     * onEventMainThread(PostInfoEvent) on the main thread.
     */
    public class PostInfoEvent {
        PostInfoExt postInfo;

        public PostInfoEvent(PostInfoExt postInfo) {
            this.postInfo = postInfo;
        }
    }

    /**
     * One batch of comments: refresh replaces the shown list; otherwise the batch is appended to
     * itemList or louzu, chosen by allComment; reverse is handed on to the adapter.
     */
    class CommentListEvent {
        List<CommentItem> comments;
        boolean refresh;
        boolean allComment;
        boolean reverse;

        public CommentListEvent(List<CommentItem> comments, boolean refresh, boolean allComment, boolean reverse) {
            this.comments = comments;
            this.refresh = refresh;
            this.allComment = allComment;
            this.reverse = reverse;
        }

    }

    /**
     * Turns the reply target back to the post and resets the input hint; called after a successful
     * reply, when the author filter is switched on, and on WebView taps.
     */
    private void initReplyData() {
        commentId = 0;
        author_name = "";
        keyboardTool.initKeyboard(getString(R.string.hint_say_what));
    }

    /**
     * Fetches every post image URL through ImageLoader; each callback carries the image's index so
     * changeImage can tell the page which image to swap.
     */
    private void loadImage(String url) {
        if (urls != null) {
            int i = 0;
            for (String imgeUrl : urls) {
                ImageLoader.getInstance().loadImage(imgeUrl, options, new ImageLoadingCallback(i));
                i++;
            }
        }
    }

    /**
     * Remembers the index of its image so completion can be matched to the right image in the
     * page.
     */
    class ImageLoadingCallback extends SimpleImageLoadingListener {
        private int imageIndex;

        public ImageLoadingCallback(int imageIndex) {
            this.imageIndex = imageIndex;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            changeImage(imageIndex, imageUri);
        }

        /**
         * A failed load does nothing, so the page keeps whatever it showed for that image.
         */
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }
    }

    /**
     * Opens the full-screen preview at the given index within strs.
     */
    private void showBigImage(int index, String[] strs) {
        ImagePreviewActivity.invoke(this, index, strs);
    }

    /**
     * Exposed to page script under the name "image" (see initWebView); its methods run on a
     * WebView thread, not the UI thread.
     */
    final class JsBridge {
        private float density;
        private int screenWidth;
        private boolean urlsLoaded;

        /**
         * Returns the screen width in dp, e.g. 1080 px at density 3.0 gives 360, which the page
         * can use to size its images.
         */
        @JavascriptInterface
        public float getWidth() {
            // Measured once on the first call; screenWidth stays 0 until then.
            if (screenWidth <= 0) {
                density = getResources().getDisplayMetrics().density;
                screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            }
            return screenWidth / density;
        }

        /**
         * Always replaces urls, but prepends to comment_image_urls only the first time a non-empty
         * array arrives, so post images are not duplicated.
         */
        @JavascriptInterface
        public void setUrls(String[] urlStrs) {
            urls = urlStrs;
            if (urlStrs != null && urlStrs.length > 0) {
                if (!urlsLoaded) {
                    comment_image_urls.addAll(0, Arrays.asList(urlStrs));
                    urlsLoaded = true;
                }
            }
        }

        @JavascriptInterface
        public void showImage(int index, String[] strs) {
            if (!urlsLoaded) {
                // addAll returns true only if strs added something, so an empty array leaves the
                // flag false and a later call may still prepend.
                urlsLoaded = comment_image_urls.addAll(0, Arrays.asList(strs));
                AppLogger.log("urls:" + comment_image_urls.toString());
            }
            // The copy is handed to the preview so later list changes don't affect it.
            String[] temp = comment_image_urls.toArray(new String[comment_image_urls.size()]);
            showBigImage(index, temp);
        }
    }

    /**
     * Calls the page's changeImage function with the image index and a file URL under the cache
     * directory named by the URL's hashCode, e.g. index 2 and hash 12345 give
     * changeImage('2','<path>12345').
     */
    private void changeImage(int index, String imageUrl) {
        if (imageUrl != null) {
            webView.loadUrl("javascript:changeImage('" + index + "','" + path + imageUrl.hashCode()
                    + "')");
        }
    }

    /**
     * Central dispatch for every view that registered this activity as its click listener; several
     * ids share a branch because the in-list header and the sticky top bar show the same controls.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both camera popup buttons first dismiss the popup; one starts takePhoto and the
            // other opens a GET_CONTENT image picker whose result returns under REQUEST_IMG.
            case R.id.btn_pick_photo:
                cameraWindow.dismiss();
                takePhoto();
                break;
            case R.id.btn_take_photo:
                cameraWindow.dismiss();
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_IMG);
                break;
            case R.id.bn_send:
                reply();
                break;
            case R.id.iv_head_portrait:
                LinkUtils.openUserPage(this, user_id, null);
                break;
            // A live topic opens the topic page; a missing or deleted topic (status TOPIC_DELETED)
            // opens the group's post list instead.
            case R.id.postdetail_group:
                if (postInfo != null && postInfo.getTopic() != null && postInfo.getTopic().getStatus() != TOPIC_DELETED) {

                    TopicDetailActivity.invoke(this, postInfo.getTopic().getTopicId());
                } else {
                    Intent intent1 = new Intent(this, GroupPostActivity.class);
                    intent1.putExtra("groupId", groupId);
                    startActivityForResult(intent1, 0);
                }
                break;
            // The confirm button of the prompt dialog closes it and asks to join the group.
            case R.id.bt_ok:
                PromptManager.cancelPromptDialog();
                joinGroup(groupId);
                break;
            case R.id.ib_post_share_wechat:
                shareToWechat();
                break;
            case R.id.ib_post_share_wechatmoment:
                shareTowechatMoments();
                break;
            case R.id.more:
                moreAction(v);
                break;
            // The new following state is the opposite of the button's current selection; change()
            // sets the selection only after the server agrees.
            case R.id.tv_attention:
                if (!AldatorApplication.isLogin()) {
                    LoginActivity.invoke(this);
                } else {
                    change(!v.isSelected());
                }
                break;
            case R.id.tv_comment:
                keyboardTool.setEditTextFocusState(true);
                break;
            // Tapping the input area opens the keyboard only when signed in; otherwise goToLogin
            // runs.
            case R.id.et_no_focusable:
            case R.id.fl_chat_container:
                if (AldatorApplication.isLogin()) {
                    keyboardTool.showKeyboard(this);
                } else {
                    goToLogin();
                }
                break;
            // Every author-filter control goes through setCommentListState, then the list scrolls
            // to position 3.
            case R.id.ll_see_author:
            case R.id.tv_comment_louzhu_top:
            case R.id.tv_comment_louzhu:
            case R.id.iv_dot_louzhu_top:
            case R.id.iv_dot_louzhu:
                setCommentListState(v);
                comment_list.getRefreshableView().smoothScrollToPosition(3);
                break;
            // The transparent overlay is shown while the soft keyboard is open; tapping it closes
            // both the keyboard and the chat bar.
            case R.id.v_transparent:
                mVtransparent.setVisibility(View.GONE);
                if (keyboardTool.getVisibility() == View.VISIBLE) {
                    keyboardTool.hideKeyBoardAll();
                    keyboardTool.setVisibility(View.INVISIBLE);
                }
                break;
            // Pull-from-end is set again because an empty list disables pull mode in the
            // CommentListEvent handler.
            case R.id.rl_comment_sort:
            case R.id.rl_comment_sort_top:
                setCommentSort();
                comment_list.getRefreshableView().smoothScrollToPosition(3);
                comment_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                break;
            case R.id.tv_look_portfolio:
                ARouter.getInstance().build("/portfolio/detail").withLong("user_id", user_id).navigation();
                break;
        }
    }

    /**
     * The two sort icons mirror each other; iv_comment_sort is null until addInvestmentView
     * inflates the in-list header. loadDataFromRemote reads the top icon to choose the sort, and
     * refresh=true restarts from page 0.
     */
    private void setCommentSort() {
        if (iv_comment_sort != null) {
            iv_comment_sort.setSelected(!iv_comment_sort.isSelected());
        }
        iv_comment_sort_top.setSelected(!iv_comment_sort_top.isSelected());
        loadDataFromRemote(true, isAllComment);
    }

    /**
     * Hides the soft keyboard using the window token of the given view.
     */
    private void hideSoftInput(View token) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token.getWindowToken(), 0);
    }

    /**
     * Writes the capture to <public Pictures>/AldatorImg/<current millis>.jpg and remembers the
     * absolute path in imageUri, because camera apps do not return the file path in their result.
     */
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String state = Environment.getExternalStorageState();
        String img = System.currentTimeMillis() + ".jpg";
        // When external storage is not mounted, no EXTRA_OUTPUT is set and imageUri keeps whatever
        // value it had before.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!path.exists()) {
                path.mkdirs();
            }
            String pathName = path.getAbsolutePath() + File.separator + "AldatorImg" + File.separator + img;
            File immediate = new File(pathName);
            if (!immediate.getParentFile().exists()) {
                immediate.getParentFile().mkdirs();
            }
            imageUri = immediate.getAbsolutePath();
            AppLogger.log("imageUri:" + imageUri);
            if (imageUri != null) {
                intent.putExtra("orientation", 0);
                Uri uri = Uri.fromFile(immediate);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    //验证用户是否登陆
    public boolean validateUser(long groupId) {
        // Returns true when signed in; otherwise it opens LoginActivity and returns false, so
        // callers just stop.
        boolean isLogin = true;
        if (!AldatorApplication.isLogin()) {
            LoginActivity.invoke(this);
            isLogin = false;

        }
        return isLogin;

    }

    /**
     * The outcome comes back as an EventMessage, handled below.
     */
    private void joinGroup(long groupId) {
        GroupJoinService.joinGroup(groupId);
    }

    /**
     * Ignored while the activity is in the background; a successful join only sets isJoinedGroup.
     */
    public void onEventMainThread(EventMessage info) {
        if (isBackGround) {
            return;
        }
        AppLogger.log("小组帖子界面状态更新");

        if (info.type == EventType.joinGroup_success) {
            isJoinedGroup = true;
        } else if (info.type == EventType.joinGroup_fail) {
            promptToastInfo(this, getResources().getString(R.string.prompt_check_network));
        }
    }


    /**
     * Routes picker, camera and preview results into the attached-image state used by the reply
     * paths.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The picker branch does not check resultCode; a cancelled pick usually comes back with
        // null data and is skipped.
        if (requestCode == REQUEST_IMG && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                AppLogger.logForClass(PostDetailActivity.class, uri.getPath() + "-----"
                        + uri.getLastPathSegment());
                // The 720x1280 values are passed to ImageUtils.decodeUri as the decode bounds.
                Bitmap bm = ImageUtils.decodeUri(this, uri, 720, 1280);
                if (bm != null) {
                    AppLogger.logForClass(PostDetailActivity.class, "压缩前：" + bm.getWidth() + "===" + bm.getHeight());
                    processImage(bm);
                } else {
                    AppLogger.logForClass(PostDetailActivity.class, "bitmap is null");
                }
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAPTURE) {
            // The camera wrote to imageUri; saveToGallery registers that file with the media store
            // and returns the same path.
            String path = saveToGallery(imageUri);

            Bitmap bm = getBitmapFromPath(path);
            processImage(bm);
        } else if (resultCode == 17) {
            mUploadImage = null;
            keyboardTool.setCameraBtnImageResource();
        }
    }

    /**
     * Always returns the path it was given, even when the insert fails, so the caller can still
     * decode the file; a null path passes through.
     */
    private String saveToGallery(String path) {
        if (path != null) {
            File file = new File(path);
            try {
                String url = MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), "");
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));   //更新图库
            } catch (FileNotFoundException e) {
                AppLogger.log("文件未找到。。。");
                e.printStackTrace();
            }
        }
        return path;
    }

    /**
     * Falls back to imageUri when the path is null or empty.
     */
    private Bitmap getBitmapFromPath(String path) {
        Bitmap bm = null;
        if (!TextUtils.isEmpty(path)) {
            bm = ImageUtils.decodeFile(this, path, 720, 1280);
        } else {
            bm = ImageUtils.decodeFile(this, imageUri,
                    720,
                    1280);
        }
        return bm;
    }

    /**
     * Produces three things from one bitmap: a saved file for preview, a 120x120 thumbnail for the
     * camera button, and compressed bytes for upload.
     */
    private void processImage(Bitmap bm) {
        if (bm != null) {
            saveImage = ImageUtils.saveBitmap(this, bm);
            // The source rect covers the whole bitmap and the target rect is 120x120.
            Bitmap thumbBmp = ImageUtils.scaleBitmap(bm,
                    new Rect(0, 0, bm.getWidth(), bm.getHeight()),
                    new Rect(0, 0, 120,
                            120));
            byte[] photoData = ImageUtils.compressToBytes(bm);
            // The attachment and thumbnail are set only when compression gave bytes, so a failed
            // compress leaves no image attached.
            if (photoData != null) {
                mUploadImage = ByteBuffer.wrap(photoData);
                keyboardTool.setCameraBtnImageBitmap(thumbBmp);
            }
        }
    }

    /**
     * Switches the adapter between the cached full and author-only lists without a network call.
     * The event carries refresh=false, so its handler appends the list to itself and
     * dataDeduplication then removes the repeats, e.g. [a,b] becomes [a,b,a,b] and then [a,b].
     */
    private void changeCommentsByType(boolean allComment) {
        if (adapter != null) {
            if (allComment) {
                adapter.setItemList(itemList);
                EventBus.getDefault().post(new CommentListEvent(itemList, false, allComment, isReverseComment));
            } else {
                adapter.setItemList(louzu);
                EventBus.getDefault().post(new CommentListEvent(louzu, false, allComment, isReverseComment));

            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the cached popup if there is one; otherwise builds it once from the current admin,
     * ownership, sticky and featured flags and wires its callbacks.
     */
    private void moreAction(View v) {

        if (newPopupWindow != null) {
            newPopupWindow.showAtLocation(findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            // The post is the user's own when the stored userId equals the post author id.
            final boolean isMine = AldatorApplication.getSharedPreferencesLong("userId") == mAuthorId;
            // Admins get the constructor with the sticky and featured states; type-2 posts use the
            // overload without sticky. The heights 210 and 205 are passed to the popup as given.
            if (mIsAdmin) {
                int popupWindowHeight = 210;

                boolean sticky = false;
                boolean featured = false;
                if (postInfo != null) {
                    sticky = postInfo.getIsSticky() == 1;
                    featured = postInfo.getIsFeatured() == 1;
                }
                if (postInfo.getType() != 2) {

                    newPopupWindow = new CoursePopupWindow(this, v, popupWindowHeight, isMine, sticky, featured);
                } else {
                    newPopupWindow = new CoursePopupWindow(this, v, popupWindowHeight, isMine, featured);
                }
            } else {
                int popupWindowHeight = 205;
                newPopupWindow = new CoursePopupWindow(this, v, popupWindowHeight, isMine);
            }
            newPopupWindow.showAtLocation(findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            newPopupWindow.addClickCallback(new CoursePopupWindow.ShareListener() {

                @Override
                public boolean onClickCollectBtn(boolean isSelected) {
                    return false;
                }

                @Override
                public void onShareToSinaWeibo() {
                    shareToSinaWeibo();
                }

                @Override
                public void onShareToQzone() {
                    shareToQzone();
                }

                @Override
                public void onShareToQQ() {
                    shareToQQ();
                }

                @Override
                public void onShareToWechatMoments() {
                    shareTowechatMoments();
                }

                @Override
                public void onShareToWechat() {
                    shareToWechat();
                }

                @Override
                public void onFeedback() {
                }

                @Override
                public void onReport() {
                    reportAction(ReportType.Report_Type_Post);
                }

                @Override
                public void onDelete() {
                    // Deleting is allowed only for an admin or the post's author.
                    if (mIsAdmin || isMine) {
                        deleteAction(DELETE_POST);
                    }
                }

                // Copies the post URL with "?location=share_link" appended, or shows a failure
                // toast when no post is loaded.
                @Override
                public void copeLink() {
                    if (postInfo == null) {

                        promptToastInfo(PostDetailActivity.this, "复制失败");
                    } else {
                        StringUtils2.copyToClipboard(getApplicationContext(), postInfo.getUrl() + "?location=share_link");
                        promptToastInfo(getApplicationContext(), "已复制链接到剪贴板");
                    }
                }

                @Override
                public void reload() {
                }

                // The view's selected state means the post is currently sticky, so the confirm
                // dialog text and its right-button action both depend on it.
                @Override
                public void sticky(final View v) {

                    NormalDialog dialog = new NormalDialog(PostDetailActivity.this);
                    dialog.content(v.isSelected() ? "『该帖子将被取消置顶？』" : "『该帖子将被置顶？』")
                            .style(1).show();

                    dialog.setOnBtnClickListener(new OnClickListenerAdapter() {

                        @Override
                        public void onRightBtnClick() {
                            if (!v.isSelected()) {
                                PostDetailActivity.this.sticky();
                            } else {
                                unSticky();
                            }
                        }

                    });

                }

                // Same pattern as sticky, using the featured state.
                @Override
                public void featured(final View v) {
                    NormalDialog dialog = new NormalDialog(PostDetailActivity.this);
                    dialog.content(v.isSelected() ? "『该帖子将取消标记为精华？』" : "『该帖子将标记为精华？』")
                            .style(1).show();

                    dialog.setOnBtnClickListener(new OnClickListenerAdapter() {

                        @Override
                        public void onRightBtnClick() {
                            if (!v.isSelected()) {
                                PostDetailActivity.this.featured();
                            } else {
                                unFeatured();
                            }
                        }

                    });
                }

                // Mirrors setCommentListState for the popup's author filter; see there for the
                // flow.
                @Override
                public void onSeeAuthor(View view) {
                    if (view.isSelected()) {
                        if (!mPostIsDelete) {
                            newPopupWindow.setLouzhuState(false);
                            isAllComment = true;
                            changeCommentsByType(isAllComment);
                        }
                    } else {
                        initReplyData();
                        if (NetworkUtils.isNetworkAvailable(getApplication())) {
                            if (!mPostIsDelete) {
                                newPopupWindow.setLouzhuState(true);

                                isAllComment = false;
                                if (view.getTag() != null) {
                                    changeCommentsByType(isAllComment);
                                } else {
                                    view.setTag(true);
                                    loadDataFromLocal(true, isAllComment);
                                    loadDataFromRemote(true, isAllComment);
                                }


                            }
                        }
                    }


                }

                @Override
                public void onEdit(View view) {
                    // Opens the editor with the current title, content and the no-title flag.
                    WritePostActivity.invoke(PostDetailActivity.this, postId, title, content, isNoTitleTopicPost);
                }
            });

        }

    }

    /**
     * A selected control means the author-only list is showing. Deselecting goes back to the
     * cached full list at once. Selecting needs a network and a post that is not deleted. The
     * first time, the view's tag is unset, so local and remote pages are loaded; later times only
     * swap lists.
     */
    private void setCommentListState(View v) {
        if (v.isSelected()) {
            if (!mPostIsDelete) {

                setLouzhuState(false);
                isAllComment = true;
                changeCommentsByType(isAllComment);
            }
        } else {
            initReplyData();
            if (NetworkUtils.isNetworkAvailable(getApplication())) {
                if (!mPostIsDelete) {

                    setLouzhuState(true);

                    isAllComment = false;
                    if (v.getTag() != null) {
                        changeCommentsByType(isAllComment);
                    } else {
                        v.setTag(true);
                        loadDataFromLocal(true, isAllComment);
                        loadDataFromRemote(true, isAllComment);
                    }


                }
            }
        }
    }

    /**
     * Updates both copies of the author-filter control: the one inside the list header and the
     * sticky top one. Any exception is swallowed, for example when the in-list views are still
     * null before addInvestmentView.
     */
    private void setLouzhuState(boolean isSelected) {
        try {
            if (isSelected) {
                tv_comment_louzhu.setTextColor(Color.parseColor("#DE5881"));
                tv_comment_louzhu_top.setTextColor(Color.parseColor("#DE5881"));
                iv_dot_louzhu_top.setImageResource(R.drawable.post_comment_dot_press);
                iv_dot_louzhu.setImageResource(R.drawable.post_comment_dot_press);
            } else {
                tv_comment_louzhu.setTextColor(Color.parseColor("#757584"));
                tv_comment_louzhu_top.setTextColor(Color.parseColor("#757584"));
                iv_dot_louzhu_top.setImageResource(R.drawable.post_comment_dot);
                iv_dot_louzhu.setImageResource(R.drawable.post_comment_dot);
            }
            tv_comment_louzhu.setSelected(isSelected);
            tv_comment_louzhu_top.setSelected(isSelected);
            iv_dot_louzhu_top.setSelected(isSelected);
            iv_dot_louzhu.setSelected(isSelected);
        } catch (Exception e) {
        }
    }


    /**
     * Each share method follows the same pattern: fall back to the cached post from DraftService
     * when postInfo is null, use default_image when the post has no icons, and show a failure
     * toast when there is still no post.
     */
    private void shareToQQ() {
        if (postInfo == null) {
            postInfo = DraftService.getInstance(this).getPost(postId);
        }
        if (postInfo != null) {
            String image_url;
            if (NetworkUtils.isBlank(postInfo.getIcons())) {
                image_url = default_image;
            } else {
                image_url = postInfo.getIcons();
            }
            ShareUtils.shareToQQ(PostDetailActivity.this, title, postInfo.getUrl(),
                    image_url, postInfo.getContent(), "");
        } else {

            promptToastInfo(PostDetailActivity.this, "分享失败");
        }
    }

    private void shareToQzone() {
        if (postInfo == null) {
            postInfo = DraftService.getInstance(this).getPost(postId);
        }
        if (postInfo != null) {
            String image_url;
            if (NetworkUtils.isBlank(postInfo.getIcons())) {
                image_url = default_image;
            } else {
                image_url = postInfo.getIcons();
            }
            ShareUtils.shareToQzone(PostDetailActivity.this, title, postInfo.getUrl(),
                    image_url, postInfo.getContent(), "");
        } else {
            promptToastInfo(PostDetailActivity.this, "分享失败");
        }
    }

    /**
     * Unlike the other targets, the post content is not passed here.
     */
    private void shareToSinaWeibo() {
        if (postInfo == null) {
            postInfo = DraftService.getInstance(this).getPost(postId);
        }
        if (postInfo != null) {
            String image_url;
            if (NetworkUtils.isBlank(postInfo.getIcons())) {
                image_url = default_image;
            } else {
                image_url = postInfo.getIcons();
            }
            ShareUtils.shareToSinaWeibo(PostDetailActivity.this, title, postInfo.getUrl(),
                    image_url, "");
        } else {

            promptToastInfo(PostDetailActivity.this, "分享失败");
        }
    }

    private void shareTowechatMoments() {
        if (postInfo == null) {
            postInfo = DraftService.getInstance(this).getPost(postId);
        }
        if (postInfo != null) {
            String image_url;
            if (NetworkUtils.isBlank(postInfo.getIcons())) {
                image_url = default_image;
            } else {
                image_url = postInfo.getIcons();
            }
            ShareUtils.shareToWechatMoments(PostDetailActivity.this, title, postInfo.getUrl(),
                    image_url, postInfo.getContent(), "");
        } else {

            promptToastInfo(PostDetailActivity.this, "分享失败");
        }
    }

    private void shareToWechat() {
        if (postInfo == null) {
            postInfo = DraftService.getInstance(this).getPost(postId);
        }
        if (postInfo != null) {
            String image_url;
            if (NetworkUtils.isBlank(postInfo.getIcons())) {
                image_url = default_image;
            } else {
                image_url = postInfo.getIcons();
            }
            ShareUtils.shareToWechat(PostDetailActivity.this, title, postInfo.getUrl(),
                    image_url, postInfo.getContent(), "");
        } else {

            promptToastInfo(PostDetailActivity.this, "分享失败");
        }
    }

    /**
     * On success the popup state and the cached isSticky flag are both updated, so the popup and
     * the next confirm dialog show the new state.
     */
    private void sticky() {
        PostService.stickyPost(postId, new ResponseCallback<PostInfo>() {


            @Override
            public void onSuccess(int resultCode, PostInfo postInfo) {
                promptToastInfo(getApplicationContext(), "置顶成功");
                if (newPopupWindow != null)
                    newPopupWindow.setStickyState(true);
                if (PostDetailActivity.this.postInfo != null) {
                    PostDetailActivity.this.postInfo.setIsSticky(1);
                }

            }

            @Override
            public void onError(int resultCode, ErrorInfo errorInfo) {
                promptToastInfo(getApplicationContext(), errorInfo == null ? "置顶失败" : errorInfo.getMessage());

            }
        });

    }

    /**
     * Mirror of sticky: clears the popup's sticky state and sets the cached flag to 0.
     */
    private void unSticky() {

        PostService.unstickyPost(postId, new ResponseCallback<PostInfo>() {


            @Override
            public void onSuccess(int resultCode, PostInfo postInfo) {
                promptToastInfo(getApplicationContext(), "取消置顶成功");
                if (newPopupWindow != null)
                    newPopupWindow.setStickyState(false);
                if (PostDetailActivity.this.postInfo != null) {
                    PostDetailActivity.this.postInfo.setIsSticky(0);
                }

            }

            @Override
            public void onError(int resultCode, ErrorInfo errorInfo) {
                promptToastInfo(getApplicationContext(), errorInfo == null ? "取消置顶失败" : errorInfo.getMessage());

            }
        });
    }

    private void promptToastInfo(Context context, String content) {
        PromptManager.showAppToast(context, content);
    }

    /**
     * On success the essence image span is added to the title text now on screen, and the cached
     * isFeatured flag is set.
     */
    private void featured() {
        PostService.featurePost(postId, new ResponseCallback<PostInfo>() {


            @Override
            public void onSuccess(int resultCode, PostInfo postInfo) {
                promptToastInfo(getApplicationContext(), "加精成功");
                if (newPopupWindow != null) {
                    newPopupWindow.setFeaturedState(true);
                }
                if (tv_title != null) {
                    SpannableString spannableString = SpannableUtils.withImageSpan(getApplicationContext(), tv_title.getText(), R.drawable.essence_new);
                    tv_title.setText(spannableString);
                }
                if (PostDetailActivity.this.postInfo != null) {
                    PostDetailActivity.this.postInfo.setIsFeatured(1);
                }


            }

            @Override
            public void onError(int resultCode, ErrorInfo errorInfo) {
                promptToastInfo(getApplicationContext(), errorInfo == null ? "加精失败" : errorInfo.getMessage());

            }
        });
    }

    /**
     * On success the title is rebuilt from the cached post title, which drops the essence image
     * span.
     */
    private void unFeatured() {
        PostService.unfeaturePost(postId, new ResponseCallback<PostInfo>() {


            @Override
            public void onSuccess(int resultCode, PostInfo postInfo) {
                promptToastInfo(getApplicationContext(), "取消加精成功");
                if (newPopupWindow != null) {
                    newPopupWindow.setFeaturedState(false);
                }
                if (PostDetailActivity.this.postInfo != null) {
                    PostDetailActivity.this.postInfo.setIsFeatured(0);

                    if (tv_title != null) {
                        tv_title.setText(StringUtils2.formatTitle(PostDetailActivity.this.postInfo.getTitle()));

                    }

                }

            }

            @Override
            public void onError(int resultCode, ErrorInfo errorInfo) {
                promptToastInfo(getApplicationContext(), errorInfo == null ? "取消加精失败" : errorInfo.getMessage());

            }
        });
    }

    /**
     * A post report uses postId; any other type uses the id of the last tapped comment.
     */
    private void reportAction(final ReportType type) {
        long id;
        if (type == ReportType.Report_Type_Post) {
            id = postId;
        } else {
            id = mDelCommentId;
        }
        GroupJoinService.report(id, type.getValue());


    }

    /**
     * Confirms first; the service call runs only if the user confirms. This activity reacts to
     * delete_post_success, delete_comment_success and delete_fail in onEventMainThread(EventType).
     */
    private void deleteAction(int what) {
        switch (what) {
            case DELETE_POST:

                ConfirmDeleteDialog alert = ConfirmDeleteDialog
                        .newInstance(getResources().getString(
                                R.string.confirm_delete_post));

                alert.addConfirmDeleteListener(new ConfirmDeleteDialog.ConfirmDeleteListener() {

                    @Override
                    public void deleteAction() {
                        GroupJoinService.deletePost(postId);
                    }
                });
                FragmentManager fragmentManager = getSupportFragmentManager();
                alert.show(fragmentManager, "confirmDeletePostDialog");

                break;

            case DELETE_COMMENT:
                alert = ConfirmDeleteDialog.newInstance(getResources()
                        .getString(R.string.confirm_delete_post_comment));

                alert.addConfirmDeleteListener(new ConfirmDeleteDialog.ConfirmDeleteListener() {

                    @Override
                    public void deleteAction() {
                        GroupJoinService.deleteComment(postId, mDelCommentId);
                    }
                });
                fragmentManager = getSupportFragmentManager();
                alert.show(fragmentManager, "confirmDeletePostCommentDialog");
                break;

            default:
                break;
        }
    }

    /**
     * Shows the group prompt dialog when the post is not marked deleted, or when there is no
     * network.
     */
    private void showPromptDialog(int strOrderOnLine) {
        if (!isDelete || !NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showCustomDialog(this, PostDetailActivity.this, View.inflate(
                    PostDetailActivity.this, R.layout.prompt_group_dialog, null), null,
                    getString(strOrderOnLine));
        }
    }

    /**
     * Only isJoinedGroup is updated; errors are ignored.
     */
    private void requestGroupforId(long groupId) {

        GroupService.getGroupInfo(groupId, new ResponseCallback<GroupInfo>() {
            @Override
            public void onSuccess(int resultCode, GroupInfo groupInfo) {
                if (groupInfo != null) {
                    isJoinedGroup = groupInfo.isJoined();
                }
            }

            @Override
            public void onError(int resultCode, ErrorInfo errorInfo) {

            }
        });

    }

    /**
     * Does nothing for a non-positive comment id. With an image attached it uploads first and
     * sends the text with image markup appended; otherwise it sends the text alone.
     */
    private void replyComment(final long commentId, final String comment) {
        if (commentId > 0) {
            // The send button stays disabled until the comment_fail branch turns it back on.
            keyboardTool.updateSendButtonClickableState(false);//按钮改为不可用状态
            if (mUploadImage != null) {
                PhotoService.uploadImage(mUploadImage, new ResponseCallback<PhotoInfo>() {
                    @Override
                    public void onSuccess(int resultCode, PhotoInfo o) {
                        if (o != null) {
                            String image = StringUtils2.buildImageContent(o.getUrl());
                            replyCommentRequest(postId, commentId, comment + image);
                        }
                    }

                    @Override
                    public void onError(int resultCode, ErrorInfo errorInfo) {
                        sendErrorInfo(errorInfo);

                    }
                });

            } else {
                replyCommentRequest(postId, commentId, comment);
            }
        }
    }

    /**
     * Success goes through forwardData, failure through sendErrorInfo; both end in EventType
     * events.
     */
    private void replyCommentRequest(long postId, long commentId, String comment) {
        PostService.replyComment(postId, commentId, comment, new ResponseCallback<CommentInfo>() {
            @Override
            public void onSuccess(int resultCode, CommentInfo o) {
                forwardData(o);
            }

            @Override
            public void onError(int resultCode, ErrorInfo errorInfo) {
                sendErrorInfo(errorInfo);
            }
        });
    }

    /**
     * Same flow as replyComment, but targets the post.
     */
    private void replyPost(final long postId, final String comment) {

        if (postId > 0) {
            keyboardTool.updateSendButtonClickableState(false);//按钮改为不可用状态
            if (mUploadImage != null) {
                PhotoService.uploadImage(mUploadImage, new ResponseCallback<PhotoInfo>() {
                    @Override
                    public void onSuccess(int resultCode, PhotoInfo o) {
                        if (o != null) {
                            String image = StringUtils2.buildImageContent(o.getUrl());
                            replyPostRequest(postId, comment + image);
                        }
                    }

                    @Override
                    public void onError(int resultCode, ErrorInfo errorInfo) {
                        sendErrorInfo(errorInfo);
                    }
                });

            } else {
                replyPostRequest(postId, comment);
            }
        }
    }

    /**
     * Stores the server message, or a fixed network-error text when none is given, and then posts
     * comment_fail so the main-thread handler shows it and turns the send button back on.
     */
    private void sendErrorInfo(ErrorInfo errorInfo) {
        if (errorInfo != null) {

            msg_prompt = errorInfo.getMessage();
        } else {
            msg_prompt = "网络异常";
        }

        EventBus.getDefault().post(EventType.comment_fail);
    }

    private void replyPostRequest(long postId, String comment) {
        PostService.replyPost(postId, comment, new ResponseCallback<CommentInfo>() {
            @Override
            public void onSuccess(int resultCode, CommentInfo o) {
                forwardData(o);
            }

            @Override
            public void onError(int resultCode, ErrorInfo errorInfo) {
                sendErrorInfo(errorInfo);
            }
        });
    }

    /**
     * Turns the new comment into a CommentListEvent with refresh=false, so the handler appends it
     * to the active list, and then posts comment_success. A null comment posts comment_fail.
     */
    private void forwardData(CommentInfo commentInfo) {

        if (commentInfo != null) {
            List<CommentItem> itemList = new ArrayList<>();
            CommentItem item = new CommentItem(commentInfo);
            // Without an adapter the item is just sent in the event, and the handler builds the
            // adapter from it.
            if (adapter == null) {
                itemList.add(item);
            } else if (adapter.getCount() < 20) {
                if (adapter.getAuthorId() == item.getAuthorId()) {
                    itemList.add(item);
                    comentCount++;

                } else {
                    this.itemList.add(item);
                }
            }


            EventBus.getDefault().post(new CommentListEvent(itemList, false, isAllComment, isReverseComment));
            EventBus.getDefault().post(EventType.comment_success);
        } else {
            EventBus.getDefault().post(EventType.comment_fail);
        }
        // The attachment is cleared after every attempt that reached the server.
        if (mUploadImage != null) {
            mUploadImage.clear();
            mUploadImage = null;
        }
    }

    /**
     * Returns the text to send, or null after showing a toast. Blank text passes only when an
     * image is attached, e.g. "   " with an image is returned as is. Text over 2000 characters or
     * containing a prohibited word is rejected.
     */
    private String validateText() {
        String comment = null;
        String content = keyboardTool.getEditTextContent();
        if (content == null || content.trim().length() == 0) {

            if (mUploadImage == null) {
                PromptManager.showNetworkToast(this, R.string.prompt_replay_content_null);
            } else {
                comment = content;
            }
        } else {
            if (content.length() > 2000) {
                PromptManager.showNetworkToast(this, R.string.prompt_replay_length_limit);
            } else if (!keywordValidate(content)) {
                PromptManager.showNetworkToast(getApplicationContext(), R.string.content_contains_prohibited_words);
            } else {
                comment = content;
            }
        }
        return comment;
    }

    /**
     * A plain substring check: the content fails if it contains any entry of the prohibited-words
     * array, e.g. a word inside a longer word still counts.
     */
    public boolean keywordValidate(String content) {
        String[] prohibitedWordsGroup = getResources().getStringArray(R.array.send_letter_prohibitedwords);
        if (prohibitedWordsGroup != null) {
            for (int i = 0; i < prohibitedWordsGroup.length; i++) {
                String key = prohibitedWordsGroup[i];
                if (content.contains(key)) {
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Positions below 2 are ignored. While the chat bar is visible the first tap only closes it;
     * otherwise the tapped comment becomes the current one and the reply/copy/delete-or-report
     * sheet opens.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击弹出操作 回复，复制，删除
        if (position >= 2) {
            if (keyboardTool.getVisibility() == View.VISIBLE) {
                keyboardTool.hideKeyBoardAll();
                keyboardTool.setVisibility(View.INVISIBLE);
            } else {

                mClickItem = view;
                if (validateUser(groupId)) {
                    if (id >= 0) {
                        // The item id is used as the index into the adapter's item list; negative
                        // ids are skipped.
                        initCommentItemData((int) id);
                        initCommentItemClickDialog();
                    }
                    hideSoftInput(view);
                }

            }
        }
    }

    /**
     * Copies the comment at the given index into the current-comment fields. Setting commentId
     * means the next send replies to this comment.
     */
    private void initCommentItemData(int location) {
        mCommentLocation = location;
        CommentItem item = adapter.getItemList().get(mCommentLocation);
        commentId = item.getCommentId();
        mCopyContent = item.getContent();
        mDelCommentId = item.getCommentId();
        mCommentAuthorId = item.getAuthorId();
        mCommentAuthorName = item.getAuthor().getName();
        // mIsMine needs a non-zero author id equal to the stored userId, so a comment with author
        // id 0 is never counted as the user's own.
        if (mCommentAuthorId != 0 && mCommentAuthorId == AldatorApplication.getSharedPreferencesLong("userId")) {
            mIsMine = true;
        } else {
            mIsMine = false;
        }
    }

    /**
     * Long press opens the older copy/delete dialog for the pressed comment.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        if (id >= 0) {
            initCommentItemData((int) id);
            // The dialog is removed before it is shown so onCreateDialog builds it again with the
            // current mIsMine row set.
            removeDialog(0);
            showDialog(0);
            return true;
        }

        return false;
    }

    //回复评论
    public void onEventMainThread(final CommentListAdapter.ReplyCommentEvent event) {
        // Handles the reply icon tapped inside a comment row: sets the reply target and hint,
        // focuses the input, and after 100 ms scrolls the list if the send button would cover the
        // tapped row.
        if (isBackGround) {
            return;
        }
        if (validateUser(groupId)) {
            commentId = event.commentId;
            author_name = event.authorName;
            if (author_name == null) {
                author_name = "";
            }
            keyboardTool.setTextHint("回复" + author_name);
            keyboardTool.setEditTextFocusState(true);
            // The delay gives the keyboard time to open so the send button's screen position is
            // current.
            comment_list.postDelayed(new Runnable() {

                @Override
                public void run() {
                    Rect outRect = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
                    int[] location = new int[2];
                    keyboardTool.getBnSend().getLocationOnScreen(location);
                    AppLogger.log("DDDD" + location[1] + ":" + event.locationY);
                    if (location[1] < event.locationY) {
                        final int margin = DisplayUtils.dpToPx(getApplicationContext(), 80);
                        // Example: send button at y=1200, tap at y=1500, 80 dp = 240 px at density
                        // 3; distance = 300 + 240 = 540 px of scroll.
                        final int distance = (event.locationY - location[1]) + margin;
                        ListView listView = comment_list.getRefreshableView();
                        listView.smoothScrollBy(distance, 10);
                    }
                }
            }, 100);

        }
    }

    /**
     * Reply chosen from the action sheet. It waits 500 ms so the keyboard can open, reads the
     * clicked row's screen position, then waits another 100 ms before comparing the row's bottom
     * with the send button.
     */
    private void replyComment(View v) {
        if (validateUser(groupId)) {
            author_name = mCommentAuthorName;
            if (author_name == null) {
                author_name = "";
            }
            keyboardTool.setTextHint("回复" + author_name);
            comment_list.postDelayed(new Runnable() {

                @Override
                public void run() {
                    keyboardTool.setEditTextFocusState(true);
                    final int[] location = new int[2];
                    if (mClickItem != null) {
                        mClickItem.getLocationOnScreen(location);
                    }
                    comment_list.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            int[] sendLocation = new int[2];
                            int height = mClickItem.getMeasuredHeight();
                            final int bottom = location[1] + height;
                            keyboardTool.getBnSend().getLocationOnScreen(sendLocation);
                            // Scrolls only when the send button sits above the row's bottom, by
                            // the overlap plus an 80 dp margin.
                            if (sendLocation[1] < bottom) {

                                final int margin = DisplayUtils.dpToPx(getApplicationContext(), 80);
                                final int distance = ((bottom - sendLocation[1])) + margin;
                                ListView listView = comment_list.getRefreshableView();
                                listView.smoothScrollBy(distance, 10);
                            }
                            AppLogger.log("DDDD" + sendLocation[1] + ":" + bottom + ":" + location[1]);
                        }
                    }, 100);

                }
            }, 500);


        }

    }

    /**
     * Main-thread sink for every comment batch, whether from the network, the database or a local
     * reply. It updates the adapter, keeps itemList/louzu pointing at the adapter list, sets the
     * empty-state footer and pull mode, gathers image URLs and closes the loading view.
     */
    public void onEventMainThread(CommentListEvent event) {
        if (isBackGround) {
            return;
        }
        if (author_name == null) {
            author_name = "";
        }
        keyboardTool.setTextHint("回复" + author_name);
        // The first batch creates the real adapter; the placeholder set in initView is replaced
        // here.
        if (adapter == null) {
            adapter = new CommentListAdapter(this, event.comments, user_id);
            comment_list.setAdapter(adapter);
        } else {
            if (event.refresh) {
                adapter.setItemList(event.comments);
            } else {
                if (event.allComment) {
                    // An appended page goes into the list for its own filter and is then
                    // deduplicated, so a page that overlaps items already shown doesn't repeat
                    // them.
                    itemList.addAll(event.comments);
                    comment_list.scrollTo(0, 0);
                    List<CommentItem> distinctItemList = dataDeduplication(itemList);

                    adapter.setItemList(distinctItemList);
                } else {
                    louzu.addAll(event.comments);
                    List<CommentItem> distinctLouzu = dataDeduplication(louzu);

                    adapter.setItemList(distinctLouzu);
                }


            }
        }
        adapter.setAuthorId(mAuthorId);
        setCommentCount(mCommentCount);
        // From here on the list field for this filter and the adapter share one list object.
        if (event.allComment) {
            itemList = adapter.getItemList();
        } else {
            louzu = adapter.getItemList();
        }
        int promptNoData;
        comment_list.onRefreshComplete();
        // An empty result turns pulling off and shows the no-data footer; the footer is removed
        // first so it is never added twice.
        if (adapter.getItemList().isEmpty()) {
            if (event.allComment) {
                promptNoData = R.string.prompt_no_data;
            } else {
                promptNoData = R.string.prompt_no_louzhu_data;
            }
            comment_list.setMode(PullToRefreshBase.Mode.DISABLED);
            comment_list.getRefreshableView().removeFooterView(no_data_view);
            comment_list.getRefreshableView().addFooterView(no_data_view, null, false);
        } else {
            promptNoData = R.string.prompt_no_more_data;
            comment_list.getRefreshableView().removeFooterView(no_data_view);
        }
        adapter.notifyDataSetChanged();
        adapter.setReverseComment(event.reverse);
        parseImage(adapter);
        closeLoadingView();
        this.changeRefreshMode(comment_list, no_data_view, event.comments, 0, promptNoData);
    }

    /**
     * Removes repeated items while keeping first-seen order, using CommentItem's equals and
     * hashCode, e.g. [a,b,a,c] gives [a,b,c].
     */
    public List<CommentItem> dataDeduplication(List<CommentItem> itemList) {
        Set set = new LinkedHashSet();
        List<CommentItem> newItemList = new ArrayList<CommentItem>();
        set.addAll(itemList);
        newItemList.addAll(set);
        return newItemList;
    }


    /**
     * Adds the image URL found in each shown comment to comment_image_urls, once per URL, after
     * any post images.
     */
    private void parseImage(CommentListAdapter adapter) {
        if (adapter != null) {
            for (CommentItem item : adapter.getItemList()) {
                String content = item.getContent();
                String url = StringUtils2.extractImageUrl(content);
                if (url != null && !comment_image_urls.contains(url)) {
                    comment_image_urls.add(url);
                }

            }

        }
    }

    /**
     * Makes sure the tapped URL is in the list, then opens the preview at its index so the user
     * can swipe through post and comment images.
     */
    public void onEventMainThread(CommentListAdapter.ImageClickEvent event) {
        if (isBackGround) {
            return;
        }

        String url = event.url;
        AppLogger.log("---------------------url:" + url);
        if (!comment_image_urls.contains(url)) {
            comment_image_urls.add(url);
        }
        String[] temp = comment_image_urls.toArray(new String[comment_image_urls.size()]);

        showBigImage(comment_image_urls.indexOf(url), temp);

    }

    /**
     * Handles app-wide status events. share_success, login_success and update_success are handled
     * even while in the background; every other type is skipped then.
     */
    public void onEventMainThread(EventType type) {
        if (type == EventType.share_success) {
            final EventType finalType = type;
            // The share report runs 500 ms later and is skipped if the activity has gone to the
            // background by then.
            getWindow().getDecorView().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (isBackGround) {
                        return;
                    }
                    if (finalType == EventType.share_success) {
                        shareContentSuccess(ShareContentType.SHARE_POST, postId);
                    }
                }
            }, 500);

        } else if (type == EventType.login_success && postInfo != null) {
            getPermission(postInfo.getGroupId());
        }

        if (type == EventType.login_success) {
            checkAttention();
        }

        // An edited post makes this screen close so the edit is seen when the post is opened
        // again.
        if (type == EventType.update_success) {
            finish();
        }
        if (isBackGround) {
            return;
        }

        int count;
        // The collect count is updated before the server answers. Example: "12" becomes 13; a
        // non-numeric label becomes 1.
        if (type == EventType.collect_success) {
            mIsCollect = true;
            try {
                count = Integer.valueOf(mTvCollection.getText().toString());
                mTvCollection.setText(String.valueOf(count + 1));
            } catch (NumberFormatException e) {
                mTvCollection.setText(String.valueOf(1));
            }
            mTvCollection.setSelected(true);
        } else if (type == EventType.collect_fail) {

        } else if (type == EventType.uncollect_success) {
            // Example: "1" drops to 0 and shows the label text instead of a number.
            mIsCollect = false;
            try {
                count = Integer.valueOf(mTvCollection.getText().toString());
                count -= 1;
                if (count == 0) {
                    mTvCollection.setText("收藏");
                } else {
                    mTvCollection.setText(String.valueOf(count));
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mTvCollection.setSelected(false);
        } else if (type == EventType.uncollect_fail) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                promptToastInfo(this, getResources().getString(R.string.prompt_check_network));
            }
        } else if (type == EventType.comment_success) {
            // Undoes one page step, resets the reply target to the post, adds to the comment total
            // and turns pull-to-load-more back on in case the list was empty.
            PromptManager.cancelLoadingDialog();
            page--;
            initReplyData();
            mCommentCount++;
            setCommentCount(mCommentCount);
            try {
                comment_list.getRefreshableView().removeFooterView(no_data_view);
                comment_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            } catch (Exception e) {
            }
            keyboardTool.hideKeyboard(this);
            promptToastInfo(this, "回复成功");

        } else if (type == EventType.comment_fail) {
            PromptManager.cancelLoadingDialog();
            keyboardTool.updateSendButtonClickableState(true);
            if (!TextUtils.isEmpty(msg_prompt)) {
                promptToastInfo(this, msg_prompt);
            } else {
                promptToastInfo(this, "回复失败");
            }
        } else if (type == EventType.report_success) {
            PromptManager.showNetworkToast(this, R.string.report_prompt);
        } else if (type == EventType.delete_post_success) {
            promptToastInfo(this, "删除成功");
            Intent data = new Intent();
            data.putExtra("isDelete", true);
            setResult(mResultCode, data);
            finish();
        } else if (type == EventType.delete_comment_success) {
            // Removes the comment from the shown list at the stored index, removes it from the
            // cached list too, and lowers the total.
            promptToastInfo(this, "删除成功");
            adapter.getItemList().remove(mCommentLocation);
            deleteCommentFromList(mDelCommentId, isAllComment);
            mCommentCount--;
            setCommentCount(mCommentCount);
            adapter.notifyDataSetChanged();
        } else if (type == EventType.delete_fail) {
            promptToastInfo(this, "删除失败");
        } else if (type == EventType.login_success) {
            requestGroupforId(groupId);
            checkAttention();
        }


    }

    /**
     * Runs only once the in-list header exists. A count of 0 hides both comment titles; any other
     * count shows them.
     */
    private void setCommentCount(int commentCount) {
        if (post_detail_investment != null) {
            ((TextView) post_detail_investment.findViewById(R.id.tv_comment_count)).setText(commentCount + "");
            ((TextView) findViewById(R.id.tv_comment_count_top)).setText(commentCount + "");
            if (commentCount == 0) {
                ll_comment_title_top.setVisibility(View.GONE);
                post_detail_investment.findViewById(R.id.ll_top_title).setVisibility(View.GONE);
            } else {
                ll_comment_title_top.setVisibility(View.VISIBLE);
                post_detail_investment.findViewById(R.id.ll_top_title).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the follow button from the author's is_following flag; errors are ignored.
     */
    private void checkAttention() {
        UserService.getUserInfo(user_id, new ResponseCallback<UserBean>() {

            @Override
            public void onSuccess(int resultCode, UserBean userBean) {
                mTvAttention.setSelected(userBean.getIs_following());

            }

            @Override
            public void onError(int resultCode, ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * Removes at most the first comment whose id matches, from louzu when allComment is true and
     * from itemList otherwise.
     */
    private void deleteCommentFromList(long commentId, boolean allComment) {
        Iterator<CommentItem> iterators;
        if (allComment) {
            iterators = louzu.iterator();
        } else {
            iterators = itemList.iterator();
        }
        for (Iterator<CommentItem> iterator = iterators; iterator.hasNext(); ) {
            if (iterator.next().getCommentId().longValue() == commentId) {
                iterator.remove();
                break;
            }
        }
    }


    /**
     * The UI has already been switched to uncollected by collectPost. A failure posts
     * collect_success, which sets the collected state and count back.
     */
    public void cancelCollect() {
        PostService.uncollectPost(postId, new ResponseCallback<PostInfo>() {

            @Override
            public void onSuccess(int resultCode, PostInfo postInfo) {
            }

            @Override
            public void onError(int resultCode, ErrorInfo errorInfo) {
                EventBus.getDefault().post(EventType.collect_success);
            }
        });
    }


    /**
     * Counterpart of cancelCollect: a failure posts uncollect_success to undo the optimistic
     * update.
     */
    public void collect() {
        if (AldatorApplication.isLogin())
            PostService.collectPost(postId, new ResponseCallback<PostInfo>() {

                @Override
                public void onSuccess(int resultCode, PostInfo postInfo) {
                }

                @Override
                public void onError(int resultCode, ErrorInfo errorInfo) {
                    EventBus.getDefault().post(EventType.uncollect_success);
                }
            });
    }

    /**
     * Built fresh on each call, with this activity as the click listener for its buttons.
     */
    private void show_photo() {
        cameraWindow = new SelectPicPopupWindow(this, this, 0, false);
        //显示窗口
        cameraWindow.showAtLocation(findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Builds the long-press dialog through the older managed-dialog API. Own comments get
     * R.array.operation and others get R.array.operation1. Row 0 copies the text; row 1 deletes,
     * but only if the comment is the user's own.
     */
    @Deprecated
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setItems(mIsMine ? R.array.operation : R.array.operation1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case COPY:
                        StringUtils2.copyToClipboard(getApplicationContext(), mCopyContent);
                        break;
                    case 1:
                        if (AldatorApplication.isLogin()) {
                            if (AldatorApplication.getSharedPreferencesLong("userId") == mCommentAuthorId) {
                                deleteAction(DELETE_COMMENT);
                            }
                        } else {
                            goToLogin();
                        }
                        break;

                }

            }
        });
        return builder.create();
    }

    /**
     * Pulling down starts over from page 0 and replaces the list.
     */
    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        page = 0;
        loadDataFromRemote(true, isAllComment);
    }

    /**
     * Pulling up moves the page on through BaseActivity.changePage and appends the next batch.
     */
    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        changePage(refreshView);
        loadDataFromRemote(false, isAllComment);
    }

    /**
     * The transparent overlay shows only while the soft keyboard is open, so a tap outside the
     * input can close it.
     */
    @Override
    public void onSoftKeyboardOpened(int height) {
        mVtransparent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSoftKeyboardClosed() {
        mVtransparent.setVisibility(View.GONE);
    }

    /**
     * Runs after the WebView has content height. Non-published posts get no comments: pulling is
     * turned off and the loading view closed. Published posts load from the network when it is
     * reachable, otherwise from the local cache.
     */
    public void loadCommentData(boolean refresh) {
        if (postInfo != null) {
            addInvestmentView(postInfoEvent.postInfo.getStatus());
        }
        if (postInfoEvent.postInfo.getStatus() != PostStatus.PUBLISHED.getValue()) {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            closeLoadingView();
        } else {
            if (refresh) {
                comment_list.getRefreshableView().postInvalidateDelayed(10);
            }
            if (NetworkUtils.isNetworkAvailable(AldatorApplication.appContext)) {
                loadDataFromRemote(refresh, isAllComment);
            } else {
                loadDataFromLocal(refresh, isAllComment);
            }
        }
    }

    private void closeLoadingView() {
        LoadingUtils.hideLoadingView(this);

    }

    /**
     * Shows the no-network state only when offline and nothing is listed yet. Otherwise the
     * request is sent anyway, so a failure is reported by its onError.
     */
    public void loadDataFromRemote(final boolean refresh, final boolean allComment) {
        if (!NetworkUtils.isNetworkAvailable(AldatorApplication.appContext) && (adapter == null || adapter.getCount() == 0)) {
            noNetwork();
        } else {
            // authorId 0 asks for every comment; the post author's id asks for the author-only
            // list.
            long authorId = allComment ? 0 : mAuthorId;
            if (iv_comment_sort_top.isSelected()) {
                getPostCommentList(postId, authorId, 1, refresh, allComment);
            } else {
                getPostCommentList(postId, authorId, 0, refresh, allComment);
            }
        }
    }


    /**
     * Works out the page index, resets comentCount, and asks for 20 comments. The result goes
     * through EventBus and is also saved to the cache for offline use.
     */
    private void getPostCommentList(long postId, long authorId, final int sort, final boolean refresh, final boolean allComment) {
        if (refresh) {
            page = 0;
        } else {

            // Example for the full list: after changePage, page 3 with comentCount 1 gives 3 - 1 -
            // 1 = 1. For the author list, louzu holding 25 with comentCount 0 gives 24.
            page = allComment ? page - comentCount - 1 : louzu.size() - comentCount - 1;
        }
        comentCount = 0;

        PostService.getCommentList(postId, authorId, sort, page, 20, new ResponseCallback<CommentInfo>() {

            @Override
            public void onSuccess(int resultCode, CommentInfo commentInfo) {
                // The sort flag is recorded only on success, so the adapter's order matches what
                // was fetched.
                isReverseComment = sort == 1;
                if (commentInfo != null && commentInfo.getComments() != null) {
                    List<CommentItem> commentItems = CommentItem.fromComments(commentInfo.getComments());
                    EventBus.getDefault().post(new CommentListEvent(commentItems, refresh, allComment, isReverseComment));
                    DraftService.getInstance(PostDetailActivity.this).saveComments(commentItems, allComment);
                }
            }

            @Override
            public void onError(int resultCode, ErrorInfo errorInfo) {
                // On failure the pull indicator stops and a network toast shows; the list stays as
                // it was.
                comment_list.onRefreshComplete();
                PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
            }
        });
    }


    /**
     * Reads a cached page on the shared pool so the UI thread doesn't touch the database; an empty
     * result posts nothing.
     */
    public void loadDataFromLocal(final boolean refresh, final boolean allComment) {
        AldatorApplication.pool.execute(new Runnable() {

            @Override
            public void run() {
                // page is read when the task runs, not when it was queued.
                List<CommentItem> commentItems = DraftService.getInstance(PostDetailActivity.this).getComments(postId, page, 20, allComment);
                if (commentItems != null && commentItems.size() > 0) {

                    EventBus.getDefault().post(new CommentListEvent(commentItems, refresh, allComment, isReverseComment));
                }
            }
        });
    }


    /**
     * Gets the state from before the tap. The count was already changed by likePost(View); a
     * failure moves it back. Example: "5" unliked was shown as 6, and on error it becomes 6 - 1 =
     * 5 and unselected.
     */
    private void likePost(boolean isSelected) {

        final boolean wasSelected = isSelected;
        PostService.likePost(postId, isSelected, new ResponseCallback<PostInfo>() {

            @Override
            public void onSuccess(int resultCode, PostInfo postInfo) {
            }

            @Override
            public void onError(int resultCode, ErrorInfo errorInfo) {
                int praise = 0;
                try {
                    praise = Integer.parseInt(mTvPraise.getText().toString());
                } catch (NumberFormatException e) {
                }
                praise += wasSelected ? 1 : -1;
                mTvPraise.setText(praise <= 0 ? "有用" : String.valueOf(praise));
                mTvPraise.setSelected(wasSelected);
            }
        });
    }

    /**
     * Follows or unfollows the author. The button and a FollowChangeEvent change only after the
     * server agrees; a toast appears only when unfollowing.
     */
    public void change(final boolean isFollowing) {

        UserService.follow(user_id, isFollowing, new ResponseCallback<UserBean>() {

            @Override
            public void onSuccess(int resultCode, UserBean userBean) {
                EventBus.getDefault().post(new FollowChangeEvent(user_id, isFollowing));
                mTvAttention.setSelected(isFollowing);
                if (!isFollowing) {
                    PromptManager.showAppToast(getApplicationContext(), "取消关注成功");
                }


            }

            @Override
            public void onError(int resultCode, ErrorInfo errorInfo) {
                PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
            }

        });
    }

    /**
     * Tells the server a share succeeded and shows its "message" reply or its error text.
     */
    private void shareContentSuccess(ShareContentType shareContentType, long postId) {
        ShareService.reportShareSuccess(shareContentType, postId, new ResponseCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(int resultCode, HashMap<String, String> stringStringHashMap) {
                if (stringStringHashMap != null) {
                    String message = stringStringHashMap.get("message");
                    PromptManager.showAppToast(getApplicationContext(), message);
                }
            }

            @Override
            public void onError(int resultCode, ErrorInfo errorInfo) {
                if (errorInfo != null && !TextUtils.isEmpty(errorInfo.getMessage())) {
                    PromptManager.showAppToast(getApplicationContext(), errorInfo.getMessage());
                }
            }
        });
    }

    /**
     * Back closes an open chat bar first; the next back press runs the default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardTool.getVisibility() == View.VISIBLE) {
                keyboardTool.hideKeyBoardAll();
                keyboardTool.setVisibility(View.INVISIBLE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Drops any pending height poll so checkWebViewHeight can't run on a destroyed WebView, then
     * unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        handler.removeMessages(CHECK_HEIGHT);
        webView.destroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds the comment-title header only once, and only for a published post with a network. Its
     * views are looked up here, which is why the in-list louzhu and sort views can be null before
     * this runs.
     */
    private synchronized void addInvestmentView(int status) {
        if (status == PostStatus.PUBLISHED.getValue() && NetworkUtils.isNetworkAvailable(AldatorApplication.appContext)) {
            try {
                if (post_detail_investment == null) {
                    post_detail_investment = View.inflate(this, R.layout.post_detail_investment, null);
                    comment_list.getRefreshableView().addHeaderView(post_detail_investment, null, false);
                    tv_comment_louzhu = ((TextView) post_detail_investment.findViewById(R.id.tv_comment_louzhu));
                    iv_dot_louzhu = ((ImageView) post_detail_investment.findViewById(R.id.iv_dot_louzhu));

                    iv_comment_sort = ((ImageView) post_detail_investment.findViewById(R.id.iv_comment_sort));

                    post_detail_investment.findViewById(R.id.rl_comment_sort).setOnClickListener(this);
                    tv_comment_louzhu.setOnClickListener(this);
                    iv_dot_louzhu.setOnClickListener(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.logForClass(PostDetailActivity.class, "Error inflating class fragment:" + e.getMessage());
            }
        }
    }


    /**
     * Finds and wires every view. The list gets two headers in this order: the author block
     * (group_post_detail_head0) and then the WebView wrapper; the comment-title header from
     * addInvestmentView comes after them.
     */
    private void initView() {
        mVtransparent = findViewById(R.id.v_transparent);
        mVtransparent.setOnClickListener(this);
        view_sitting = findViewById(R.id.view_sitting);


        ll_comment_title_top = findViewById(R.id.ll_comment_title_top);
        tv_comment_louzhu_top = ((TextView) findViewById(R.id.tv_comment_louzhu_top));
        iv_dot_louzhu_top = ((ImageView) findViewById(R.id.iv_dot_louzhu_top));
        iv_comment_sort_top = ((ImageView) findViewById(R.id.iv_comment_sort_top));
        findViewById(R.id.ll_see_author).setOnClickListener(this);
        findViewById(R.id.rl_comment_sort_top).setOnClickListener(this);
        tv_comment_louzhu_top.setOnClickListener(this);
        iv_dot_louzhu_top.setOnClickListener(this);
        ll_comment_title_top.setOnClickListener(this);

        group_post_image = ((CircleImageView) findViewById(R.id.group_post_image));
        tv_post_groupname = ((TextView) findViewById(R.id.tv_post_groupname));
        postdetail_group = ((RelativeLayout) findViewById(R.id.postdetail_group));
        postdetail_group.setOnClickListener(this);

        add_animal_view = ((RelativeLayout) findViewById(R.id.add_animal_view));

        // The more menu is inflated and its cancel button wired, but the view is not attached
        // here.
        menu = View.inflate(this, R.layout.more_menu, null);
        menu.findViewById(R.id.cancel).setOnClickListener(this);


        group_post_detail_head0 = View.inflate(this, R.layout.group_post_detail_head0, null);

        findViewById(R.id.ib_post_share_wechat).setOnClickListener(this);
        findViewById(R.id.ib_post_share_wechatmoment).setOnClickListener(this);
        View more = findViewById(R.id.more);
        more.setOnClickListener(this);
        more.setVisibility(View.VISIBLE);

        tv_read_count = ((TextView) group_post_detail_head0.findViewById(R.id.tv_read_count));
        tv_title = ((TextView) group_post_detail_head0.findViewById(R.id.tv_title));
        tv_nickname = ((TextView) group_post_detail_head0.findViewById(R.id.tv_nickname));
        tv_time = ((TextView) group_post_detail_head0.findViewById(R.id.tv_time));
        iv_head_portrait = ((ImageView) group_post_detail_head0.findViewById(R.id.iv_head_portrait));
        mTvAttention = ((AttentionTextView) group_post_detail_head0.findViewById(R.id.tv_attention));
        mIv_has_portfolio = ((ImageView) group_post_detail_head0.findViewById(R.id.iv_has_portfolio));
        mTv_look_portfolio = ((TextView) group_post_detail_head0.findViewById(R.id.tv_look_portfolio));

        mTvAttention.setOnClickListener(this);
        iv_head_portrait.setOnClickListener(this);
        mTv_look_portfolio.setOnClickListener(this);

        initWebView();


        no_data_view = getLayoutInflater().inflate(R.layout.no_data, null);
        no_data_view.setBackgroundResource(R.color.transparent);
        post_topic_entrance = getLayoutInflater().inflate(R.layout.post_topic_entrance, null);
        initTopic(post_topic_entrance);
        tv_no_data = ((TextView) no_data_view.findViewById(R.id.tv_no_data));
        comment_list = ((PullToRefreshListView) findViewById(R.id.lv_comment_list));
        ListView actualListView = comment_list.getRefreshableView();
        int dip8 = DisplayUtils.dpToPx(this, 8);
        // Adding the headers before any adapter is set keeps this working on older platform
        // versions that refuse addHeaderView after setAdapter.
        actualListView.addHeaderView(group_post_detail_head0);
        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(webView);
        layout.setPadding(0, 0, 0, 0);
        actualListView.addHeaderView(layout);

        mTvPraise = ((TextView) findViewById(R.id.tv_praise));
        mTvCollection = ((TextView) findViewById(R.id.tv_collection));
        actualListView.setOnItemClickListener(this);
        comment_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        comment_list.setOnRefreshListener(this);
        comment_list.setOnLastItemVisibleListener(this);

        // An empty placeholder adapter; the field adapter stays null, so the first
        // CommentListEvent builds the real one.
        comment_list.setAdapter(new CommentListAdapter(this));

        mTvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AldatorApplication.isLogin()) {
                    LoginActivity.invoke(PostDetailActivity.this);
                } else {
                    collectPost();
                }
            }
        });
        mTvPraise.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!AldatorApplication.isLogin()) {
                    LoginActivity.invoke(PostDetailActivity.this);
                } else {
                    likePost(v);
                }
            }
        });
        // A downward drag of more than 20 px, measured from down to last move, closes the
        // keyboard. Returning false lets the list still scroll.
        actualListView.setOnTouchListener(new View.OnTouchListener() {
            private float downY;
            private float upY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        upY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        downY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if ((upY - downY) > 20) {
                            keyboardTool.hideKeyBoardAll();
                        }
                        break;
                }
                return false;
            }
        });
        // The sticky comment title shows once the first visible item is at position 4 or more. For
        // no-title topic posts, the group bar shows at position NO_TITLE or more and hides above
        // it.
        comment_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {

                ll_comment_title_top.setVisibility(i >= 4 ? View.VISIBLE : View.GONE);
                if (isNoTitleTopicPost) {
                    if (i >= NO_TITLE) {
                        setTopicTitleState(true);
                    } else {
                        if (postInfo != null && postInfo.getType() == 2) {
                            isNoTitleTopicPost = true;
                            setTopicTitleState(false);
                        }
                    }

                }
            }
        });
        keyboardTool = ((ChatKeyboard) findViewById(R.id.chat_bar));
        keyboardTool.setOnActionListener(new KeyboardActionHandler());
        findViewById(R.id.fl_chat_container).setOnClickListener(this);
        findViewById(R.id.et_no_focusable).setOnClickListener(this);
        // Sends soft keyboard open/close to onSoftKeyboardOpened and onSoftKeyboardClosed.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(getWindow().getDecorView());
        softKeyboardStateHelper.addSoftKeyboardStateListener(this);
    }

    /**
     * Makes the group bar visible or gone, skipping the call when it should be visible and already
     * is.
     */
    private void setTopicTitleState(boolean isReadTopic) {

        if (!(isReadTopic && postdetail_group.getVisibility() == View.VISIBLE)) {
            postdetail_group.setVisibility(isReadTopic ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Posts the success event first so the count and icon change at once, then sends the request;
     * collect and cancelCollect undo the change if it fails.
     */
    private void collectPost() {
        if (!AldatorApplication.isLogin()) {
            ActivityNavigator.start(this, LoginActivity.class);
        } else {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                if (mIsCollect) {
                    EventBus.getDefault().post(EventType.uncollect_success);
                    cancelCollect();
                } else {
                    EventBus.getDefault().post(EventType.collect_success);
                    collect();
                }
            } else {
                PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
            }

        }
    }

    /**
     * Changes the like count before the request. Example: "5" not selected shows 6; "1" selected
     * drops to 0 and shows the label; a non-numeric label becomes "1".
     */
    private void likePost(View v) {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
        } else {
            String praiseCount = mTvPraise.getText().toString();
            int praise = 0;
            try {
                praise = Integer.parseInt(praiseCount);
                if (v.isSelected()) {
                    praise -= 1;
                    mTvPraise.setText(praise == 0 ? "有用" : String.valueOf(praise));
                } else {
                    mTvPraise.setText(String.valueOf(++praise));
                }
            } catch (NumberFormatException e) {
                mTvPraise.setText("1");
            }
            likePost(v.isSelected());
            mTvPraise.setSelected(!v.isSelected());
        }
    }


    /**
     * Sets up the post WebView: script enabled, the JsBridge exposed as "image", network images
     * blocked until the page finishes, every link routed through LinkUtils, and comment loading
     * started once content height is known.
     */
    private void initWebView() {
        webView = new WebView(this);
        webView.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        webView.setBackgroundResource(R.drawable.item_bg);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        webView.getSettings().setDefaultTextEncodingName("utf8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setSupportZoom(false);
        // Blocking network images lets the text lay out first; onPageFinished lifts the block.
        webView.getSettings().setBlockNetworkImage(true);

        String userAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(NetworkUtils.buildUserAgent(userAgent));
        webView.addJavascriptInterface(new JsBridge(), "image");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 页面加载完成后再允许webview从网络加载图片
                webView.getSettings().setBlockNetworkImage(false);
                // A height of 0 means layout isn't done yet, so loading comments is put off and
                // checkWebViewHeight polls every 50 ms.
                if (view.getContentHeight() == 0) {
                    handler.sendEmptyMessageDelayed(CHECK_HEIGHT, 50);
                } else {
                    loadCommentData(true);
                }
                // When the stored "sb_wifi_state" flag is true, post images load only over Wi-Fi.
                if ((AldatorApplication.getSharedPreferencesBoolean("sb_wifi_state"))) {
                    if (NetworkUtils.isWifiConnected(getApplicationContext())) {
                        loadImage(url);
                    } else {
                        AppLogger.log("wifi is disable-------------");
                    }
                } else {
                    loadImage(url);
                    AppLogger.log("display image...-------------");
                }
                AppLogger.log("onPageFinished:" + url);
            }

            // Returns true for every URL, so the WebView never navigates itself; LinkUtils handles
            // any non-empty URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    LinkUtils.handleUrl(url, PostDetailActivity.this);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // A tap on the post body turns the reply target back to the post; returning false leaves
        // the touch to the WebView.
        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    initReplyData();
                }
                return false;
            }
        });
    }

    /**
     * Three-item sheet for a tapped comment: reply, copy as plain text, and delete for own
     * comments or report otherwise. The third item gets its own colour.
     */
    private void initCommentItemClickDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(this,
                new String[]{"回复", "复制内容", mIsMine ? "删除" : "举报"}, null);
        dialog.setTitleShow(false)
                .specialItemTextColor(2, mIsMine ? Color.parseColor("#DE5881") : Color.parseColor("#44A2FF"))
                .cancelText("取消").show();
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        replyComment(view);
                        break;
                    case 1:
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
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Asks for confirmation; only the OK button sends the report for the current comment, and
     * either button closes the dialog.
     */
    private void reportComment() {
        View view = View.inflate(this, R.layout.logout_suggest, null);
        Button okButton = (Button) view.findViewById(R.id.bt_ok);
        Button cancelButton = (Button) view.findViewById(R.id.bt_cancle);
        okButton.setText("举报");
        cancelButton.setTextColor(getResources().getColor(R.color.color_blue));
        okButton.setTextColor(getResources().getColor(R.color.color_blue));
        ToastUtils.showConfirmDialog(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PromptManager.cancelPromptDialog();
                if (v.getId() == R.id.bt_ok) {
                    GroupJoinService.report(mDelCommentId, ReportType.Report_Type_Post_Comment.getValue());
                }
            }
        }, this, view, "提示", "你要举报这个回复吗？");
    }

    /**
     * Dispatches delayed messages on the main thread; only CHECK_HEIGHT is acted on.
     */
    private class PostHandler extends Handler {
        private Activity activity;

        public PostHandler(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_HEIGHT:
                    checkWebViewHeight();
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * Repeats the 50 ms poll until the WebView has content height, then loads the first page of
     * comments.
     */
    private void checkWebViewHeight() {
        if (webView.getContentHeight() == 0) {
            handler.sendEmptyMessageDelayed(CHECK_HEIGHT, 50);
        } else {
            loadCommentData(true);
        }
    }

    /**
     * Reads the group and post ids from the launching intent (0 when absent) and starts loading
     * the post.
     */
    private void loadPostDetal() {
        groupId = getIntent().getLongExtra("groupId", 0);
        Bundle extras = null;
        if (null != extras) {
            postInfo = (PostInfoExt) extras.get("postInfo");
            if (postInfo != null) {
                postId = postInfo.getPostId();
                groupId = postInfo.getGroupId();
                setPostData(postInfo);
            }
        } else {
            postId = getIntent().getLongExtra("postId", 0);
        }
        loadData();
    }

    private void loadData() {
        getPostDataFromLocal(postId);

    }

    /**
     * The is_admin answer decides which popup moreAction builds; a null map means not admin, and
     * errors leave the flag as it was.
     */
    private void getPermission(long groupId) {
        GroupService.getAdminPermission(groupId, new ResponseCallback<Map<String, Boolean>>() {


            @Override
            public void onSuccess(int resultCode, Map<String, Boolean> map) {
                mIsAdmin = map != null ? map.get("is_admin") : false;
            }

            @Override
            public void onError(int resultCode, ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * Goes to the network when it is reachable. Offline it reads the cached post on the pool; with
     * no cached content and nothing loaded in memory, the no-network view is shown on the UI
     * thread.
     */
    private void getPostDataFromLocal(final long postId) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            getPostDataFromRemote(postId);
        } else {
            AldatorApplication.pool.execute(new Runnable() {
                @Override
                public void run() {
                    PostInfoExt postInfo = DraftService.getInstance(PostDetailActivity.this).getPost(postId);
                    if (postInfo == null || TextUtils.isEmpty(postInfo.getContent())) {
                        if (PostDetailActivity.this.postInfo == null || TextUtils.isEmpty(PostDetailActivity.this.postInfo.getContent())) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    noNetwork();
                                }
                            });

                        }
                    } else {
                        EventBus.getDefault().post(new PostInfoEvent(postInfo));
                    }

                }
            });
        }
    }

    /**
     * Replaces the loading animation with the no-network image and hides the group bar, chat bar
     * and view_sitting.
     */
    public void noNetwork() {

        LoadingUtils.showLoadingView(this, add_animal_view, R.drawable.no_network, R.string.prompt_check_network);
        postdetail_group.setVisibility(View.GONE);
        keyboardTool.setVisibility(View.GONE);
        view_sitting.setVisibility(View.GONE);
    }

    /**
     * Does nothing for a non-positive id. On success the post is wrapped, sent to the main thread
     * and cached.
     */
    private void getPostDataFromRemote(final long postId) {
        if (postId > 0) {
            PostService.getPostDetail(postId, new ResponseCallback<PostInfo>() {
                @Override
                public void onSuccess(int resultCode, PostInfo p) {

                    if (p != null) {
                        isDelete = false;
                        postInfo = new PostInfoExt(p);
                        AppLogger.log("++++++++++++++++" + postInfo.getAuthor());
                        EventBus.getDefault().post(new PostInfoEvent(postInfo));
                        DraftService.getInstance(PostDetailActivity.this).savePost(postInfo);
                    }
                }

                @Override
                public void onError(int resultCode, ErrorInfo errorInfo) {
                    // Error code 1003 is handled as a deleted post: a placeholder with only the id
                    // and DELETED status is sent, so setPostData shows the deleted overlay.
                    if (errorInfo != null && 1003 == errorInfo.getError_code()) {
                        isDelete = true;
                        PostInfoExt deletedPost = new PostInfoExt();
                        deletedPost.setPostId(postId);
                        deletedPost.setStatus(PostStatus.DELETED.getValue());
                        EventBus.getDefault().post(new PostInfoEvent(deletedPost));
                    } else {
                        // Other errors show the no-network view only if no post is loaded yet.
                        if (PostDetailActivity.this.postInfo == null) {
                            noNetwork();
                        }
                    }
                }
            });
        }
    }

    /**
     * Keeps the event only when setPostData accepted it, so loadCommentData reads the status of a
     * post that was actually shown.
     */
    public void onEventMainThread(PostInfoEvent event) {
        if (isBackGround) {
            return;
        }
        if (setPostData(event.postInfo)) {
            postInfoEvent = event;
        }
    }

    /**
     * setPostTopicData and setPostTopicLocalData fill the topic entrance views from the network
     * and local topic models.
     */
    private void setPostTopicData(PostInfoExt postInfo) {
        topic_title.setText("#" + postInfo.getTopicInfo().getName());
        tv_topic_post_count.setText(postInfo.getTopic().getPostsCount() + "篇帖子  " + postInfo.getTopicInfo().getCommentsCount() + "人参与讨论");
        ImageLoader.getInstance().displayImage(postInfo.getTopicInfo().getAvatar(), iv_topic);
    }

    private void setPostTopicLocalData(TopicInfoExt topic) {
        topic_title.setText("#" + topic.getName());
        tv_topic_post_count.setText(topic.getPostsCount() + "篇帖子  " + topic.getCommentsCount() + "人参与讨论");
        ImageLoader.getInstance().displayImage(topic.getAvatar(), iv_topic);
    }

    /**
     * Fills every header view from the post and loads its body into the WebView. Returns false for
     * null or deleted posts; those never load the template, so comment loading never starts.
     */
    private boolean setPostData(PostInfoExt postInfo) {
        boolean isEditEnable = false;
        if (postInfo != null) {
            this.postInfo = postInfo;
            getPermission(postInfo.getGroupId());
            mPostIsDelete = postInfo.getStatus() == PostStatus.DELETED.getValue();
            View rly_post_delete = findViewById(R.id.rly_post_delete);
            // A deleted post shows an overlay that swallows all touches, hides the more button and
            // closes the loading view.
            if (mPostIsDelete) {
                rly_post_delete.setVisibility(View.VISIBLE);
                rly_post_delete.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                findViewById(R.id.more).setVisibility(View.GONE);
                closeLoadingView();
            } else {
                // Posts that are not published can't be commented on or managed, so the more
                // button, chat bar and read count are hidden.
                if (postInfo.getStatus() != PostStatus.PUBLISHED.getValue()) {
                    findViewById(R.id.more).setVisibility(View.GONE);
                    keyboardTool.setVisibility(View.GONE);
                    tv_read_count.setVisibility(View.GONE);
                } else {
                    rly_post_delete.setVisibility(View.GONE);
                }
                // A live topic shows the topic's avatar and name in the header bar; otherwise the
                // group's are shown. view_sitting is hidden for type-2 topic posts and for posts
                // whose topic was deleted.
                if (postInfo.getTopic() != null && postInfo.getTopic().getStatus() != TOPIC_DELETED) {
                    ImageLoader.getInstance().displayImage(postInfo.getTopic().getAvatar(), group_post_image);
                    tv_post_groupname.setText("话题# " + postInfo.getTopic().getName());
                    if (postInfo.getType() == 2) {
                        isNoTitleTopicPost = true;
                        view_sitting.setVisibility(View.GONE);
                        postdetail_group.setVisibility(View.GONE);
                    } else {
                        view_sitting.setVisibility(View.VISIBLE);
                    }
                } else {
                    ImageLoader.getInstance().displayImage(postInfo.getGroupAvatar(), group_post_image);
                    tv_post_groupname.setText(postInfo.getGroupName());
                    if (postInfo.getTopic() != null) {
                        if (postInfo.getTopic().getStatus() == TOPIC_DELETED) {
                            view_sitting.setVisibility(View.GONE);
                        } else {
                            view_sitting.setVisibility(View.VISIBLE);
                        }
                    } else {
                        view_sitting.setVisibility(View.VISIBLE);
                    }
                }
                mCommentCount = postInfo.getCommentCount();

                int collectCount = postInfo.getCollectCount();
                // A count of 0 or less shows the label text instead of a number; likes use the
                // same rule.
                if (collectCount <= 0) {
                    mTvCollection.setText("收藏");
                } else {
                    mTvCollection.setText(String.valueOf(collectCount));
                }
                mTvPraise.setText(postInfo.getLikeCount() == 0 ? "有用" : "" + postInfo.getLikeCount());
                mTvPraise.setSelected(postInfo.isLiked());
                // Keeps a groupId that came from the intent and uses the post's group only when
                // none was given.
                groupId = groupId == 0 ? postInfo.getGroupId() : groupId;
                mAuthorId = postInfo.getAuthor() != null ? postInfo.getAuthor().getUserId() : mAuthorId;
                // The follow button is hidden on the user's own posts.
                if (AldatorApplication.getSharedPreferencesLong("userId") == mAuthorId) {
                    mTvAttention.setVisibility(View.GONE);
                } else {
                    mTvAttention.setSelected(postInfo.isFollowed());
                }
                // Resets the reply hint to the post with no name after it.
                author_name = "";
                keyboardTool.setTextHint("回复" + author_name);
                postId = postInfo.getPostId();
                groupId = postInfo.getGroupId();
                user_id = mAuthorId;
                mIsCollect = postInfo.getIsCollect();
                mTvCollection.setSelected(mIsCollect);

                // A local variable with the same name as the field, used only for the nickname and
                // status badge.
                String author_name = "";
                if (postInfo.getAuthor() != null) {
                    author_name = postInfo.getAuthor().getName();
                    tv_nickname.setText(author_name);
                    ImageLoader.getInstance().displayImage(postInfo.getAuthor().getAvatar(), iv_head_portrait, getAniDisp());
                    if (postInfo.getAuthor().isHasFundPortfolio()) {
                        mIv_has_portfolio.setVisibility(View.VISIBLE);
                        mTv_look_portfolio.setVisibility(View.VISIBLE);
                    }
                }
                title = StringUtils2.formatTitle(postInfo.getTitle());
                content = postInfo.getContent();
                // Type-2 posts have no title of their own: the header shows TOPIC_PERFIX plus the
                // topic name, with the essence image when featured, and the review-status badge is
                // put on the nickname.
                if (postInfo.getType() == 2) {
                    isNoTitleTopicPost = true;
                    if (postInfo.getTopicInfo() != null) {
                        String topicTitle = TOPIC_PERFIX + postInfo.getTopicInfo().getName();
                        if (PostFeatured.FEATURED.getValue() == postInfo.getIsFeatured()) {
                            SpannableString spannableString = SpannableUtils.withImageSpan(getApplicationContext(), topicTitle, R.drawable.essence_new);
                            tv_title.setText(spannableString);
                        } else {
                            tv_title.setText(topicTitle);
                        }
                    } else {
                        tv_title.setVisibility(View.GONE);
                    }
                    if (postInfo.getStatus() == PostStatus.NEED_VERIFY.getValue()) {
                        SpannableString spannableString = getSpannableString(author_name, DisplayUtils.dpToPx(getApplicationContext(), 40), DisplayUtils.dpToPx(getApplicationContext(), 17), R.drawable.check_pending);
                        tv_nickname.setText(spannableString);
                    } else if (postInfo.getStatus() == PostStatus.UNAPPROVE.getValue()) {
                        SpannableString spannableString = getSpannableString(author_name, DisplayUtils.dpToPx(getApplicationContext(), 64), DisplayUtils.dpToPx(getApplicationContext(), 16), R.drawable.unapprove);
                        tv_nickname.setText(spannableString);
                    }

                } else {
                    // For titled posts the featured image comes first, then the review-status
                    // badges; verify and unapprove states also hide the share, like, collect and
                    // reply controls.
                    tv_title.setText(Html.fromHtml(title));
                    if (PostFeatured.FEATURED.getValue() == postInfo.getIsFeatured()) {
                        SpannableString spannableString = SpannableUtils.withImageSpan(getApplicationContext(), title, R.drawable.essence_new);
                        tv_title.setText(spannableString);
                    } else if (postInfo.getStatus() == PostStatus.NEED_VERIFY.getValue()) {
                        int with = DisplayUtils.dpToPx(getApplicationContext(), 40);
                        int height = DisplayUtils.dpToPx(getApplicationContext(), 17);
                        SpannableString spannableString = getSpannableString(title, with, height, R.drawable.check_pending);
                        tv_title.setText(spannableString);
                        hideVerifyPostInfo();
                    } else if (postInfo.getStatus() == PostStatus.UNAPPROVE.getValue()) {
                        int with = DisplayUtils.dpToPx(getApplicationContext(), 64);
                        int height = DisplayUtils.dpToPx(getApplicationContext(), 16);
                        SpannableString spannableString = getSpannableString(title, with, height, R.drawable.unapprove);
                        tv_title.setText(spannableString);
                        hideVerifyPostInfo();
                    } else {
                        tv_title.setText(title);
                    }
                }


                tv_time.setText(StringUtils2.formatTime(postInfo.getCreateTime()));

                int read_count = postInfo.getViewCount();
                tv_read_count.setText(String.valueOf(read_count));


                // The post HTML is put into the {content} placeholder of the template.html asset.
                String templete = StringUtils2.readAsset(this, "template.html");
                AppLogger.log("post content:" + content);
                String viewTemp = templete.replace("{content}", content);
                // Empty base URL, utf8 encoding; when this finishes, onPageFinished starts comment
                // loading.
                webView.loadDataWithBaseURL("", viewTemp, "text/html", "utf8", "");


                // For a signed-in user not yet known to have joined, the join state is fetched
                // when a group id is known.
                if (AldatorApplication.isLogin()) {
                    if (!isJoinedGroup) {
                        if (groupId != 0) {
                            requestGroupforId(groupId);
                        }
                    }
                }

                // Writes the invest stage and post id back into the intent extras.
                getIntent().putExtra("investStage", postInfo.getInvestStage());
                getIntent().putExtra("postId", postInfo.getPostId());
                isEditEnable = true;
            }
        }
        return isEditEnable;
    }

    /**
     * Hides every interactive counter, the share buttons, the reply input and the read-count
     * labels for posts still under review or not approved.
     */
    private void hideVerifyPostInfo() {
        mTvCollection.setVisibility(View.GONE);
        mTvPraise.setVisibility(View.GONE);
        tv_read_count.setVisibility(View.GONE);
        findViewById(R.id.ib_post_share_wechat).setVisibility(View.GONE);
        findViewById(R.id.ib_post_share_wechatmoment).setVisibility(View.GONE);
        findViewById(R.id.fl_chat_container).setVisibility(View.GONE);
        group_post_detail_head0.findViewById(R.id.tv_read_count_desc).setVisibility(View.GONE);
        group_post_detail_head0.findViewById(R.id.tv_read_count_point).setVisibility(View.GONE);
    }

    /**
     * Appends four spaces to the text and passes the badge size rect and drawable to
     * SpannableUtils, which returns the styled text.
     */
    @NonNull
    private SpannableString getSpannableString(String title, int with, int height, int resourceId) {
        Rect outRect = new Rect(0, 0, with, height);
        return SpannableUtils.withImageSpanInRect(getApplicationContext(), title + "    ", outRect, false, resourceId);
    }

    /**
     * Connects the chat bar to this activity: send goes to reply, bar touches need sign-in, the
     * photo button shows either the attached image or the picker popup, and the fund button opens
     * fund search.
     */
    class KeyboardActionHandler extends ChatKeyboardListener {
        @Override
        public void send(EditText edittext, View v, String text) {
            reply();
        }

        @Override
        public boolean touchBar() {
            // Returns true when not signed in; validateUser has already opened the login screen
            // then.
            return !validateUser(groupId);
        }

        /**
         * With an image attached, it opens the preview with delete allowed (request code 11);
         * otherwise it opens the camera/gallery popup.
         */
        @Override
        public void selectedPhoto() {
            if (validateUser(groupId)) {
                if (mUploadImage != null) {
                    Intent intent = new Intent(PostDetailActivity.this, ImagePreviewActivity.class);
                    intent.putExtra("canDelete", true);
                    intent.putExtra("index", 0);
                    intent.putExtra("strs", new String[]{saveImage});
                    intent.putExtra("needRotate", true);
                    PostDetailActivity.this.startActivityForResult(intent, 11);
                } else {
                    show_photo();
                }
            }

        }

        @Override
        public void onFundClick(View v) {
            ARouter.getInstance().build("/fund/search").navigation();
        }

    }

    /**
     * Checks sign-in and text, shows a loading dialog, formats the text, then replies to the
     * chosen comment when commentId is above zero or to the post otherwise.
     */
    private void reply() {
        if (validateUser(groupId)) {
            String cmt = validateText();
            if (cmt != null) {
                PromptManager.showLoadingDialog(this, false);
                String comment = StringUtils2.formatComment(cmt);
                if (commentId > 0) {
                    replyComment(commentId, comment);
                } else {
                    replyPost(postId, comment);
                }

            }
        }
    }

    public void onEventMainThread(FundSearchResult result) {
        String link = String.format("fund://detail/%s", result.getCode());
        keyboardTool.insertLink(link, String.format("$%s", result.getNickname()));
    }

}
