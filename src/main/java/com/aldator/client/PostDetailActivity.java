/*
 * Shows one forum post with its HTML body, a paged comment list, a reply bar that can attach one
 * picture, and a menu for sharing and moderation. onCreate builds the list headers, then
 * loadPostDetal reads the post id and fetches the post from the server, or from DataCache when
 * offline. The result comes back on EventBus as a PostInfoEvent, and setPostData renders it into
 * the header and the WebView. Comments load once the WebView reports a nonzero content height, and
 * arrive as CommentsEvents that feed the adapter. Replies, likes, collects, deletes and logins
 * also flow back as EventType events, all handled on the main thread.
 */
package com.aldator.client;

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
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.aldator.adapter.CommentListAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.chatkeyboard.SoftKeyboardStateHelper;
import com.aldator.common.chatkeyboard.widget.ChatKeyboard;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.NormalListDialog;
import com.aldator.common.dialog.OnItemClickListener;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.domain.EventType;
import com.aldator.domain.PostFeatured;
import com.aldator.domain.PostStatus;
import com.aldator.domain.ReportType;
import com.aldator.domain.ShareContentType;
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
import com.aldator.utils.PromptManager;
import com.aldator.view.CircleImageView;
import com.aldator.view.CoursePopupWindow;
import com.aldator.view.SelectPicPopupWindow;

import de.greenrobot.event.EventBus;

import app.permission.PostDetailPermissions;
import app.dialog.DialogClickAdapter;
import app.chat.keyboard.ChatKeyboardListener;
import app.core.db.cache.DataCache;
import app.model.EventRecord;
import app.model.FlagWithTime;
import app.dao.session.CommentExt;
import app.network.TypedCallback;
import app.api.GroupApi;
import app.api.SyncHelper;
import app.api.PostApi;
import app.api.UploadApi;
import app.api.UserApi;
import app.core.network.api.ShareApi;
import app.util2.RouteNavigator;
import app.util2.DisplayUtils;
import app.util2.ImageUtils2;
import app.util2.AppLogger;
import app.util2.ImageSpanUtil;
import app.util2.StatusBarUtil;
import app.util2.ClipboardHelper;
import app.util2.LinkRouter;
import app.util2.AppUtils;
import app.util2.ViewUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.aldator.utils.ShareHelper;

/**
 * Screen for a single post, registered as an ARouter route. It is its own click, item-click,
 * long-click and soft-keyboard listener. It is also passed as the pull-to-refresh and last-item
 * listener, so most view callbacks end up in methods of this class.
 */
@Deprecated
@Route(path = "/app/post/old")

public class PostDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, SoftKeyboardStateHelper.SoftKeyboardStateListener {

    /**
     * Prefix put before a topic name wherever the topic stands in for the group name or the post
     * title.
     */
    public static final String TOPIC_PERFIX = "话题# ";
    /**
     * Message code CheckHeightHandler reacts to. It is sent with a 50 ms delay while the WebView
     * still reports zero content height.
     */
    public static final int CHECK_HEIGHT = 0x10;
    /**
     * Ids that deleteAction switches on to choose the confirm text and which SyncHelper delete
     * call to make.
     */
    private static final int DELETE_POST = 20;
    public static final int DELETE_COMMENT = 21;

    /**
     * Request codes for startActivityForResult. The gallery pick is handled whenever data is
     * returned, but the camera capture only when the result is RESULT_OK.
     */
    private final static int REQUEST_IMG = 18;
    private static final int REQUEST_CAPTURE = 19;

    private static String path; // 保存的确切位置

    /**
     * True for a topic post whose type equals NO_TITLE. The scroll listener then shows the group
     * bar only after the header scrolls away, and the flag is passed to the editor.
     */
    private boolean isNoTitleTopicPost = false;

    /**
     * Dialog id for showDialog and removeDialog on long-press. onCreateDialog builds the same menu
     * whatever id it gets.
     */
    public static final int COPY = 0;
    /**
     * Compared with the post type, and TOPIC_DELETED with the topic status. They share the value 2
     * but test different fields.
     */
    private static final int NO_TITLE = 2;

    private static final int TOPIC_DELETED = 2;

    private PullToRefreshListView comment_list;
    private ImageView iv_comment_sort;
    private ImageView iv_comment_sort_top;

    private TextView tv_comment_louzhu;
    private TextView tv_comment_louzhu_top;
    private View ll_comment_title_top;

    private ImageView iv_dot_louzhu_top;
    private ImageView iv_dot_louzhu;

    private WebView webView;
    private Handler handler;

    private View no_data_view;
    private TextView tv_no_data;
    private View post_topic_entrance;

    private TextView mTvPraise;
    private TextView mTvCollection;
    /**
     * Ordered image URLs for the full-screen preview. Post-body images are put at the front by
     * ImageJsBridge, and comment images are appended by parseImage and the ImageClickEvent
     * handler, which skip URLs already present.
     */
    private List<String> comment_image_urls;
    private CoursePopupWindow newPopupWindow;
    private SelectPicPopupWindow cameraWindow;
    private CommentListAdapter adapter;
    /**
     * After every CommentsEvent this and louzu are reset to the adapter's current list for their
     * mode, so later appends change the list on screen.
     */
    private List<CommentExt> itemList; // 全部评论
    private List<CommentExt> louzu; // 只看楼主的评论

    /**
     * mDelCommentId is the target of delete and report. commentId is the reply target: 0 means the
     * reply goes to the post, and initReplyData sets it back to 0.
     */
    private long mDelCommentId;
    private long commentId;
    private View view_sitting;
    /**
     * isAllComment chooses between the full list and the filtered list, where the filtered list is
     * fetched with mAuthorId as author id. isReverseComment records whether the last fetch used
     * order 1.
     */
    private boolean isAllComment = true;
    private boolean isReverseComment = false;
    private String content;
    private String title;
    private boolean mIsAdmin;
    private boolean isJoinedGroup;
    private boolean isDelete;
    private boolean mIsCollect;
    /**
     * Starts from the post's comment count, then goes up on comment_success and down on
     * delete_comment_success. setCommentCount shows it.
     */
    private int mCommentCount;
    /**
     * Last reply error message, written by sendErrorInfo and shown by the comment_fail handler.
     * Nothing resets it, so a later failure with no message shows the old text.
     */
    private String msg_prompt;
    private long user_id;
    private ChatKeyboard keyboardTool;
    private String helpUrl = "https://www.forum.example/webview/coupon_faq";

    /**
     * Last event that setPostData accepted. loadCommentData reads its status to decide whether
     * comments can load at all.
     */
    private PostInfoEvent postInfoEvent;
    private View mVtransparent;
    private long mAuthorId;
    private String mCopyContent;
    private long mCommentAuthorId;
    private String mCommentAuthorName;
    private boolean mIsMine;
    private View mClickItem;
    /**
     * Adapter index of the comment the menu was opened for. delete_comment_success removes the row
     * at this index.
     */
    private int mCommentLocation;

    private PostInfoExt postInfo;
    private TextView tv_title;
    private TextView tv_nickname;
    private TextView tv_time;
    private TextView tv_read_count;
    private ImageView iv_head_portrait;
    private TextView mTvAttention;
    private TextView topic_title;
    private TextView tv_topic_post_count;

    private ImageView mIv_has_portfolio;
    private TextView mTv_look_portfolio;


    private TextView tv_post_groupname;
    private CircleImageView group_post_image;

    /**
     * Second list header with the comment count, author filter and sort controls. It is inflated
     * lazily by addInvestmentView and stays null until then, which is why code that touches its
     * children checks for null.
     */
    public View post_detail_investment;

    private long groupId;
    /**
     * Counts comments by the post author that forwardData added locally since the last fetch.
     * getPostCommentList subtracts it from the next page offset and then sets it back to 0.
     */
    private int comentCount;
    private ImageView iv_topic;
    private RelativeLayout postdetail_group;
    private View group_post_detail_head0;

    /**
     * Filled by ARouter, then overwritten by loadPostDetal from the "id" extra and again by
     * setPostData from the loaded post.
     */
    @Autowired(name = "id")
    public long postId;

    private String default_image;
    /**
     * Taken from the "position" extra (-1 when absent) and sent back as the result code when the
     * post is deleted.
     */
    private int mResultCode;
    private RelativeLayout add_animal_view;
    private View menu;
    /**
     * True once setPostData sees DELETED status. It blocks switching between the full list and the
     * author filter.
     */
    private boolean mPostIsDelete;

    /**
     * JPEG bytes of the picture waiting to go out with the next reply. When it is non-null,
     * replies upload it first. forwardData and the preview's DELETE_PHOTO result clear it.
     */
    private ByteBuffer mUploadImage;
    /**
     * Temporary PNG of the picked picture, shown when the camera button opens the preview.
     */
    private String saveImage;
    /**
     * Capture target returned by takePhoto. getBitmapFromPath falls back to it when given an empty
     * path.
     */
    private String imageUri;


    /**
     * Adds the comment-controls header once, and only for a published post while the network is
     * up. Thanks to the null check, repeated calls from loadCommentData do not stack headers. Its
     * controls use the same onClick ids as the pinned top copies, so both sets act the same.
     * Inflation errors are logged and not rethrown.
     */
    private synchronized void addInvestmentView(int status) {
        if (status == PostStatus.PUBLISHED.getValue() && AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
            try {
                if (post_detail_investment == null) {
                    post_detail_investment = View.inflate(PostDetailActivity.this, R.layout.post_detail_investment, null);
                    comment_list.getRefreshableView().addHeaderView(post_detail_investment, null, false);
                    tv_comment_louzhu = (TextView) post_detail_investment.findViewById(R.id.tv_comment_louzhu);
                    iv_dot_louzhu = (ImageView) post_detail_investment.findViewById(R.id.iv_dot_louzhu);
                    iv_comment_sort = (ImageView) post_detail_investment.findViewById(R.id.iv_comment_sort);
                    post_detail_investment.findViewById(R.id.rl_comment_sort).setOnClickListener(this);
                    tv_comment_louzhu.setOnClickListener(this);
                    iv_dot_louzhu.setOnClickListener(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String msg = e.getMessage();
                AppLogger.logForClass(PostDetailActivity.class, "Error inflating class fragment:" + msg);
            }
        }

    }

    /**
     * Switches the adapter between the full and the filtered list without any network call. It
     * also posts a non-refresh CommentsEvent carrying that same list, so the event handler runs
     * its append-and-deduplicate pass and resets the list fields.
     */
    private void changeCommentsByType(boolean isAll) {
        if (adapter != null) {
            if (isAll) {
                adapter.setItemList(itemList);
                EventBus.getDefault().post(new CommentsEvent(itemList, false, isAll, isReverseComment));
            } else {
                adapter.setItemList(louzu);
                EventBus.getDefault().post(new CommentsEvent(louzu, false, isAll, isReverseComment));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Tells the page to show a cached local file in place of the body image at index. For index 3
     * and a URL whose hashCode is -123, it runs javascript:changeImage('3','<cache dir>/-123'). A
     * null URL does nothing.
     */
    private void changeImage(int index, String insertUrl) {
        if (insertUrl != null) {
            String _url = "javascript:changeImage('" + index + "','" + path + insertUrl.hashCode() + "')";
            JSHookAop.loadUrl(webView, _url);
            webView.loadUrl(_url);
        }
    }

    /**
     * Reads from the server whether the user follows the post author (user_id) and sets the follow
     * button's selected state. Failures leave the button as it is.
     */
    private void checkAttention() {
        UserApi.checkFollow(user_id, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean response) {
                mTvAttention.setSelected(response.getIs_following());
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
            }
        });
    }

    /**
     * Polls until the WebView reports its content height. Each zero reading schedules another
     * CHECK_HEIGHT 50 ms later, with no limit on retries. The first nonzero reading loads the
     * first comment page, so comments are placed under a body that has its height. onDestroy
     * removes any pending poll.
     */
    private void checkWebViewHeight() {
        if (webView.getContentHeight() == 0) {// 没有加载完成
            handler.sendEmptyMessageDelayed(CHECK_HEIGHT, 50);// 50毫秒之后再执行，还不行就在递归
        } else {
            loadCommentData(true);
        }
    }

    private void closeLoadingView() {
        ViewUtils.dismissOverlay(this);
    }

    /**
     * Updates the UI before the request: it posts the success event at once, and cancelCollect or
     * collect posts the opposite event if the server call fails, which undoes the count change.
     * The login and network checks come first, so nothing changes when either fails.
     */
    private void collectPost() {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        if (!AppUtils.isNetworkConnected(getApplicationContext())) {
            PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
            return;
        }
        if (mIsCollect) {
            EventBus.getDefault().post(EventType.uncollect_success);
            cancelCollect();
        } else {
            EventBus.getDefault().post(EventType.collect_success);
            collect();
        }
    }

    /**
     * Asks for confirmation, then starts the delete through SyncHelper. The outcome comes back as
     * delete_post_success, delete_comment_success or delete_fail. The comment branch deletes
     * mDelCommentId, so initCommentItemData must run before it.
     */
    private void deleteAction(int dialogid) {
        switch (dialogid) {
            case DELETE_POST:
                ConfirmDeleteDialog confirmDeletePostDialog = ConfirmDeleteDialog.newInstance(getResources().getString(R.string.confirm_delete_post));
                confirmDeletePostDialog.addConfirmDeleteListener(new ConfirmDeleteDialog.ConfirmDeleteListener() {
                    @Override
                    public void deleteAction() {
                        SyncHelper.deletePost(postId);
                    }
                });
                confirmDeletePostDialog.show(getSupportFragmentManager(), "confirmDeletePostDialog");
                break;
            case DELETE_COMMENT:
                ConfirmDeleteDialog confirmDeletePostCommentDialog = ConfirmDeleteDialog.newInstance(getResources().getString(R.string.confirm_delete_post_comment));
                confirmDeletePostCommentDialog.addConfirmDeleteListener(new ConfirmDeleteDialog.ConfirmDeleteListener() {
                    @Override
                    public void deleteAction() {
                        SyncHelper.deleteComment(postId, mDelCommentId);
                    }
                });
                confirmDeletePostCommentDialog.show(getSupportFragmentManager(), "confirmDeletePostCommentDialog");
                break;
        }
    }

    /**
     * Removes the first entry with the given id from louzu when the flag is true, and from
     * itemList otherwise. The loop breaks right after iterator.remove, so the iterator is not
     * advanced after the change.
     */
    private void deleteCommentFromList(long deleteCommentId, boolean isAllComment) {
        List<CommentExt> list;
        list = isAllComment ? louzu : itemList;
        for (Iterator<CommentExt> iterator = list.iterator(); iterator.hasNext(); ) {
            CommentExt item = iterator.next();
            if (item.getCommentId() == deleteCommentId) {
                iterator.remove();
                break;
            }
        }

    }

    /**
     * Marks the post as featured on the server. On success it updates the popup's featured state,
     * rebuilds the title with the essence icon, and sets the local flag to 1 so later code sees
     * the new state.
     */
    private void featured() {

        PostApi.featurePost(postId, new TypedCallback<PostInfo>() {
            @Override
            public void onFailure(int code, ErrorInfo error) {
                promptToastInfo(getApplicationContext(), error == null ? "加精失败" : error.getMessage());
            }

            @Override
            public void onSuccess(int code, PostInfo response) {
                promptToastInfo(getApplicationContext(), "加精成功");
                if (newPopupWindow != null) {
                    newPopupWindow.setFeaturedState(true);
                }
                if (tv_title != null) {
                    SpannableString spannableString = null;
                    spannableString = ImageSpanUtil.buildInterleavedImageTextDefault(getApplicationContext(), tv_title.getText(), R.drawable.essence_new);
                    tv_title.setText(spannableString);
                }

                if (postInfo != null) {
                    postInfo.setIsFeatured(1);
                }

            }
        });
    }


    /**
     * Adds a newly posted comment to the screen without a refetch. With no adapter yet, the
     * comment alone goes out in the event and creates the adapter. While the adapter holds fewer
     * than 20 rows, a comment whose author matches the adapter's author id goes out in the event
     * and bumps comentCount; any other comment is appended to itemList directly. For example, with
     * 5 rows and author 7, a comment by 7 gives an event list of [comment] and comentCount 1. At
     * 20 rows or more nothing is added locally.
     */
    private void forwardData(boolean isPost, CommentInfo commentInfo) {


        if (commentInfo != null) {
            List<CommentExt> commentList = new ArrayList<CommentExt>();
            CommentExt item = new CommentExt(commentInfo);
            //初始为空
            if (adapter == null) {
                commentList.add(item);
            } else {
                //大于20不展示
                if (adapter.getCount() < 20) {
                    if (adapter.getAuthorId() == item.getAuthorId()) {
                        commentList.add(item);
                        comentCount++;
                    } else {
                        itemList.add(item);
                    }
                }
            }


            EventBus.getDefault().post(new CommentsEvent(commentList, false, isAllComment, isReverseComment));
            EventBus.getDefault().post(EventType.comment_success);
        } else {
            EventBus.getDefault().post(EventType.comment_fail);
        }
        // The pending picture has now been sent or failed, so it is dropped and the next reply
        // carries no image.
        if (mUploadImage != null) {
            mUploadImage.clear();
            mUploadImage = null;
        }
    }


    /**
     * Decodes with 720 and 1280 as size bounds. An empty path falls back to the camera capture
     * URI.
     */
    private Bitmap getBitmapFromPath(String path) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(path)) {
            bitmap = ImageUtils2.loadBitmapFromPath(this, path, 720,
                    1280);
        } else {
            bitmap = ImageUtils2.loadBitmapFromPath(this, imageUri, 720,
                    1280);
        }

        return bitmap;
    }

    /**
     * Sets mIsAdmin from the "is_admin" entry of the group-admin check. A null response counts as
     * not admin, and a failure leaves the old value.
     */
    private void getPermission(long groupId) {
        GroupApi.checkGroupAdmin(groupId, new TypedCallback<Map<String, Boolean>>() {
            @Override
            public void onSuccess(int code, Map<String, Boolean> response) {
                mIsAdmin = response == null ? false : response.get("is_admin");
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
            }
        });
    }

    /**
     * Works out the page value for the request. A refresh starts at 0. Loading more starts from
     * page in the full list, or from the filtered list's size, then subtracts the locally added
     * comments and 1. For example, 20 filtered rows and comentCount 2 give 20 - 2 - 1 = 17. Each
     * request asks for 20 comments.
     */
    private void getPostCommentList(long postId, long authorId, int sort, final boolean isRefresh, final boolean isAllComment) {
        if (isRefresh) {
            page = 0;
        } else {
            page = isAllComment ? page : louzu.size();
            page = page - comentCount - 1;

        }
        comentCount = 0;

        PostApi.getComments(postId, authorId, sort, page, 20, new TypedCallback<CommentInfo>() {

            @Override
            public void onSuccess(int code, CommentInfo response) {

                // On success the sort order is recorded, the comments are posted as a
                // CommentsEvent, and they are saved to the cache under the same all/filtered flag.
                // Only the failure path stops the refresh spinner here; on success the event
                // handler stops it.
                isReverseComment = (sort == 1) ? true : false;
                if (response != null && response.getComments() != null) {
                    List<CommentExt> commlist = CommentExt.fromCommentInfos(response.getComments());
                    EventBus.getDefault().post(new CommentsEvent(commlist, isRefresh, isAllComment, isReverseComment));
                    DataCache.getInstance(PostDetailActivity.this).saveComments(commlist, isAllComment);
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                comment_list.onRefreshComplete();
                PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
            }
        });
    }

    // 首次获取帖子信息
    private void getPostDataFromLocal(final long id) {
        // Goes straight to the server when connected. Offline, a pool thread reads the cached post
        // and posts it as an event; EventBus hands it to the main-thread handler. If the cache has
        // no content and nothing is shown yet, the no-network view is shown on the UI thread.
        if (AppUtils.isNetworkConnected(getApplicationContext())) {
            getPostDataFromRemote(id);
        } else {
            AldatorApplication.pool.execute(new Runnable() {
                @Override
                public void run() {
                    PostInfoExt localPostInfoExt = DataCache.getInstance(PostDetailActivity.this).getPostById(id);
                    if (localPostInfoExt == null || TextUtils.isEmpty(localPostInfoExt.getContent())) {
                        if (postInfo == null || TextUtils.isEmpty(postInfo.getContent())) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    noNetwork();
                                }
                            });
                        }
                    } else {
                        EventBus.getDefault().post(new PostInfoEvent(localPostInfoExt));
                    }
                }
            });
        }

    }

    /**
     * Ids of 0 or less make no request. Error code 1003 is treated as a deleted post: a
     * placeholder with DELETED status is posted so setPostData shows the deleted overlay. Any
     * other failure, or a null error, shows no-network only when no post is displayed yet. On
     * success the post is posted as an event and cached.
     */
    private void getPostDataFromRemote(final long id) {
        if (id > 0) {
            PostApi.getPostDetail(id, new TypedCallback<PostInfo>() {
                @Override
                public void onFailure(int code, ErrorInfo errorInfo) {
                    if (errorInfo == null) {
                        if (postInfo == null) {
                            noNetwork();
                        }
                        return;
                    }
                    if (1003 == errorInfo.getError_code()) {
                        isDelete = true;
                        PostInfoExt postInfoErr = new PostInfoExt();
                        postInfoErr.setPostId(id);
                        postInfoErr.setStatus(PostStatus.DELETED.getValue());
                        EventBus.getDefault().post(new PostInfoEvent(postInfoErr));

                    } else {
                        if (postInfo == null) {
                            noNetwork();
                        }
                    }
                }

                @Override
                public void onSuccess(int code, PostInfo response) {
                    if (response == null) return;
                    isDelete = false;
                    postInfo = new PostInfoExt(response);
                    AppLogger.log("++++++++++++++++" + postInfo.getAuthor());
                    EventBus.getDefault().post(new PostInfoEvent(postInfo));
                    DataCache.getInstance(PostDetailActivity.this).savePost(postInfo);
                }
            });
        }
    }

    /**
     * Appends four spaces to the text and puts an image span of width by height there. This
     * attaches the pending or unapproved badge after a name or title.
     */
    @NonNull
    private SpannableString getSpannableString(CharSequence text, int width, int height, int resId) {
        Rect rect = new Rect(0, 0, width, height);
        SpannableString spannableString = ImageSpanUtil.buildImageText(getApplicationContext(), text + "    ", rect, false, resId);
        return spannableString;
    }

    private void hideSoftInput(View v) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Hides reading and sharing stats, like, collect and the reply bar. It is called for titled
     * posts that are pending verification or unapproved.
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
     * Shows reply, copy, and a third action that is delete for your own comment (pink text) and
     * report for anyone else's (blue text). It reads mIsMine and mCopyContent, so
     * initCommentItemData must run first. Delete or report first requires login.
     */
    private void initCommentItemClickDialog() {
        String[] items = new String[]{"回复", "复制内容", mIsMine ? "删除" : "举报"};
        ActionSheetDialog dialog = new ActionSheetDialog(PostDetailActivity.this, items, null);
        dialog.setTitleShow(false)
                .specialItemTextColor(2, (Color.parseColor(mIsMine ? "#DE5881" : "#44A2FF")))
                .cancelText("取消")
                .show();
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        replyComment(view);
                        break;
                    case 1:
                        // Copies the comment as plain text, since the stored content is HTML.
                        ClipboardHelper.copyToClipboard(getApplicationContext(), ClipboardHelper.htmlToPlainText(mCopyContent));
                        break;
                    case 2:
                        if (!AldatorApplication.isLogin()) {
                            goToLogin();
                            break;
                        }
                        if (mIsMine) {
                            deleteAction(DELETE_COMMENT);
                        } else {
                            reportComment();
                        }
                        break;
                    default:
                        break;
                }

                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });


    }

    /**
     * Caches the touched comment's id, content and author, using the given value as an index into
     * the adapter's list. mIsMine is true only when the author id is nonzero and equals the stored
     * userId, so a zero author id never counts as yours.
     */
    private void initCommentItemData(int position) {

        mCommentLocation = position;

        CommentExt item = adapter.getItemList().get(mCommentLocation);

        commentId = item.getCommentId();
        mCopyContent = item.getContent();
        mDelCommentId = item.getCommentId();

        mCommentAuthorId = item.getAuthorId();
        mCommentAuthorName = item.getAuthor().getName();
        mIsMine = !(mCommentAuthorId == 0) && (mCommentAuthorId == AldatorApplication.getSharedPreferencesLong("userId"));

    }

    /**
     * Refreshes the signed-in user's data using the stored token.
     */
    private void initData() {
        String token = AldatorApplication.getSharedPreferences("token");
        SyncHelper.refreshUserInfo(token);


    }

    /**
     * Makes the next reply go to the post: commentId is set to 0 and the default hint restored.
     */
    private void initReplyData() {
        commentId = 0;
        author_name = "";
        keyboardTool.initKeyboard(getString(R.string.hint_say_what));
    }

    private void initTopic(View post_topic_entrance) {
        iv_topic = (ImageView) post_topic_entrance.findViewById(R.id.iv_topic);
        topic_title = (TextView) post_topic_entrance.findViewById(R.id.topic_title);
        tv_topic_post_count = (TextView) post_topic_entrance.findViewById(R.id.tv_topic_post_count);
    }

    /**
     * Builds the layout. The list gets two headers before any comment: the author header, then a
     * wrapper holding the WebView. This is why onItemClick treats positions below 2 as
     * non-comments. A placeholder adapter is set here; the real adapter is created by the first
     * CommentsEvent, and the adapter field stays null until then.
     */
    private void initView() {
        mVtransparent = findViewById(R.id.v_transparent);
        mVtransparent.setOnClickListener(this);
        view_sitting = findViewById(R.id.view_sitting);
        ll_comment_title_top = findViewById(R.id.ll_comment_title_top);
        tv_comment_louzhu_top = (TextView) findViewById(R.id.tv_comment_louzhu_top);
        iv_dot_louzhu_top = (ImageView) findViewById(R.id.iv_dot_louzhu_top);
        iv_comment_sort_top = (ImageView) findViewById(R.id.iv_comment_sort_top);
        findViewById(R.id.ll_see_author).setOnClickListener(this);
        findViewById(R.id.rl_comment_sort_top).setOnClickListener(this);
        tv_comment_louzhu_top.setOnClickListener(this);
        iv_dot_louzhu_top.setOnClickListener(this);

        ll_comment_title_top.setOnClickListener(this);

        group_post_image = (CircleImageView) findViewById(R.id.group_post_image);
        tv_post_groupname = (TextView) findViewById(R.id.tv_post_groupname);
        postdetail_group = (RelativeLayout) findViewById(R.id.postdetail_group);
        postdetail_group.setOnClickListener(this);
        //动画
        add_animal_view = (RelativeLayout) findViewById(R.id.add_animal_view);

        menu = View.inflate(this, R.layout.more_menu, null);
        menu.findViewById(R.id.cancel).setOnClickListener(this);

        group_post_detail_head0 = View.inflate(this, R.layout.group_post_detail_head0, null);
        findViewById(R.id.ib_post_share_wechat).setOnClickListener(this);
        findViewById(R.id.ib_post_share_wechatmoment).setOnClickListener(this);
        View right_button = findViewById(R.id.more);
        right_button.setOnClickListener(this);
        right_button.setVisibility(View.VISIBLE);

        tv_read_count = (TextView) group_post_detail_head0.findViewById(R.id.tv_read_count);
        tv_title = (TextView) group_post_detail_head0.findViewById(R.id.tv_title);
        tv_nickname = (TextView) group_post_detail_head0.findViewById(R.id.tv_nickname);
        tv_time = (TextView) group_post_detail_head0.findViewById(R.id.tv_time);

        iv_head_portrait = (ImageView) group_post_detail_head0.findViewById(R.id.iv_head_portrait);

        mTvAttention = (TextView) group_post_detail_head0.findViewById(R.id.tv_attention);
        mIv_has_portfolio = (ImageView) group_post_detail_head0.findViewById(R.id.iv_has_portfolio);
        mTv_look_portfolio = (TextView) group_post_detail_head0.findViewById(R.id.tv_look_portfolio);
        mTvAttention.setOnClickListener(this);
        iv_head_portrait.setOnClickListener(this);
        mTv_look_portfolio.setOnClickListener(this);

        initWebView();

        no_data_view = getLayoutInflater().inflate(R.layout.no_data, null);
        no_data_view.setBackgroundResource(R.color.transparent);
        post_topic_entrance = getLayoutInflater().inflate(R.layout.post_topic_entrance, null);
        initTopic(post_topic_entrance);

        tv_no_data = (TextView) no_data_view.findViewById(R.id.tv_no_data);

        comment_list = (PullToRefreshListView) findViewById(R.id.lv_comment_list);

        int space10 = DisplayUtils.dpToPx(this, 8);

        ListView listView = comment_list.getRefreshableView();
        listView.addHeaderView(group_post_detail_head0);

        RelativeLayout webParent = new RelativeLayout(this);
        webParent.addView(webView);

        webParent.setPadding(0, 0, 0, 0);
        listView.addHeaderView(webParent);

        mTvPraise = (TextView) findViewById(R.id.tv_praise);
        mTvCollection = (TextView) findViewById(R.id.tv_collection);

        listView.setOnItemClickListener(this);

        // Only pulling from the bottom is enabled, and it loads the next page.
        comment_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        comment_list.setOnRefreshListener(this);
        comment_list.setOnLastItemVisibleListener(this);
        comment_list.setAdapter(new CommentListAdapter(this));

        mTvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                collectPost();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        mTvPraise.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                likePost(v);


                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        // A downward finger move of more than 20 px closes the reply bar. It returns false, so the
        // list still scrolls normally.
        listView.setOnTouchListener(new View.OnTouchListener() {
            private float currentY;
            private float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        currentY = event.getY();


                        break;
                    case MotionEvent.ACTION_UP:
                        if ((currentY - startY) > 20) {
                            //向下滑
                            keyboardTool.hideKeyBoardAll();

                        }

                        break;

                    default:
                        break;
                }
                return false;
            }
        });

        // The pinned comment title appears once the first visible item index reaches 4. For a
        // no-title topic post, the group bar appears past index 2 and hides again when scrolled
        // back up.
        comment_list.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                ll_comment_title_top.setVisibility(firstVisibleItem >= 4 ? View.VISIBLE : View.GONE);
                if (isNoTitleTopicPost) {
                    if (firstVisibleItem >= 2) {
                        setTopicTitleState(true);
                    } else {
                        if (postInfo != null && postInfo.getType() == NO_TITLE) {
                            isNoTitleTopicPost = true;
                            setTopicTitleState(false);
                        }
                    }
                }
            }
        });

        // Reply bar actions go to ChatActionListener. The keyboard-state listener turns the
        // transparent overlay that catches outside taps on and off.
        keyboardTool = ((ChatKeyboard) findViewById(R.id.chat_bar));
        keyboardTool.setOnActionListener(new ChatActionListener());
        findViewById(R.id.fl_chat_container).setOnClickListener(this);
        findViewById(R.id.et_no_focusable).setOnClickListener(this);
        new SoftKeyboardStateHelper(getWindow().getDecorView()).addSoftKeyboardStateListener(this);
    }


    /**
     * Sets up the post WebView. Network images are blocked until the page finishes, then
     * unblocked. A JS bridge named "image" lets the page report its image URLs and open the
     * viewer. Every link is sent to LinkRouter, and returning true keeps the WebView from
     * navigating away. Lifting a finger on the body resets the reply target to the post.
     */
    private void initWebView() {
        webView = new WebView(this);

        webView.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        webView.setBackgroundResource(R.drawable.item_bg);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setDefaultTextEncodingName("utf8");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBlockNetworkImage(true);
        String userAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(AppUtils.appendUserAgent(userAgent));
        webView.addJavascriptInterface(new ImageJsBridge(), "image");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Unblocking only after load lets the text render first. The same height check as
                // checkWebViewHeight then decides when comments load.
                webView.getSettings().setBlockNetworkImage(false);
                if (view.getContentHeight() == 0) {// 没有加载完成
                    handler.sendEmptyMessageDelayed(CHECK_HEIGHT, 50);// 50毫秒之后再执行，还不行就在递归
                } else {
                    loadCommentData(true);
                }

                // When the stored "sb_wifi_state" setting is on, body images are preloaded only on
                // Wi-Fi; when it is off, they are preloaded on any connection.
                if (AldatorApplication.getSharedPreferencesBoolean("sb_wifi_state")) {
                    if (AppUtils.isWifiConnected(getApplicationContext())) {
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

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    LinkRouter.openUri(url, PostDetailActivity.this);
                }

                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        // 触摸事件
        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:

                        initReplyData();
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Opens a post with no referral.
     */
    public static void invoke(Context context, long postId) {
        invoke(context, postId, null);
    }

    private void joinGroup(long groupId) {
        SyncHelper.joinGroup(groupId);
    }

    /**
     * Sends the like toggle; the caller has already updated the UI. On failure it restores the
     * count text and the selected state from before the tap. Success changes nothing.
     */
    private void likePost(final boolean isSelector, final String likenum) {
        PostApi.togglePostLike(postId, isSelector, new TypedCallback<PostInfo>() {
            @Override
            public void onFailure(int code, ErrorInfo error) {
                mTvPraise.setText(likenum);
                mTvPraise.setSelected(isSelector);
            }

            @Override
            public void onSuccess(int code, PostInfo response) {
            }
        });
    }

    private void loadData() {
        getPostDataFromLocal(postId);
    }

    /**
     * Preloads each body image with its index. Each finished load swaps the page image through
     * changeImage. urls is set by the JS bridge, so nothing happens before the page reports its
     * images.
     */
    private void loadImage(String url) {
        if (urls != null) {
            int index = 0;
            for (String tempUrl : urls) {
                ImageLoader.getInstance().loadImage(tempUrl, options, new ImageLoadListener(index));
                index++;
            }
        }
    }

    /**
     * Reads the group and post ids from the intent, 0 when absent. An id of 0 makes the remote
     * fetch do nothing.
     */
    private void loadPostDetal() {
        groupId = getIntent().getLongExtra("groupId", 0);
        postId = getIntent().getLongExtra("id", 0);
        loadData();
    }

    /**
     * The menu popup is built once and reused. Admins get the variant with feature controls, plus
     * sticky for titled posts; everyone else gets the basic one. Owner, sticky and featured states
     * are taken when it is first built, and later changes go through the popup's setters.
     */
    private void moreAction(View view) {

        if (newPopupWindow != null) {
            newPopupWindow.showAtLocation((View) findViewById(R.id.container),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            boolean isOwner = AldatorApplication.getSharedPreferencesLong("userId") == mAuthorId;

            if (mIsAdmin) {
                boolean isSticky = false;
                boolean isFeatured = false;
                if (postInfo != null) {
                    isSticky = postInfo.getIsSticky() == 1;
                    isFeatured = postInfo.getIsFeatured() == 1;

                }
                if (postInfo.getType() != NO_TITLE) {
                    newPopupWindow = new CoursePopupWindow(this, view, 210, isOwner, isSticky, isFeatured);
                } else
                    newPopupWindow = new CoursePopupWindow(this, view, 210, isOwner, isFeatured);
            } else {
                newPopupWindow = new CoursePopupWindow(this, view, 205, isOwner);
            }

            newPopupWindow.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


            newPopupWindow.addClickCallback(new CoursePopupWindow.SimpleCallback() {

                @Override
                public void reload() {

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
                public void onShareToSinaWeibo() {
                    shareToSinaWeibo();
                }

                @Override
                public void onReport() {
                    reportAction(ReportType.Report_Type_Post);
                }

                @Override
                public void onFeedback() {
                }

                @Override
                public void onEditorClick(View v) {

                    WritePostActivity.invoke(PostDetailActivity.this, postId, title, content, isNoTitleTopicPost);
                }

                // Delete is offered to both admins and owners, but only they can trigger it.
                @Override
                public void onDelete() {
                    if (mIsAdmin || isOwner) {
                        deleteAction(DELETE_POST);
                    }
                }

                @Override
                public boolean onClickCollectBtn(boolean isCollect) {//收藏点击  回调
                    return false;
                }

                @Override
                public void onOnlyLouzhuClick(View v) {
                    // Same switching logic as setCommentListState, except the selected state is
                    // kept on the popup.
                    if (v.isSelected()) {
                        if (!mPostIsDelete) {
                            newPopupWindow.setLouzhuState(false);
                            isAllComment = true;
                            changeCommentsByType(isAllComment);
                        }

                    } else {
                        initReplyData();
                        if (!AppUtils.isNetworkConnected(getApplication()))
                            return;

                        if (!mPostIsDelete) {

                            newPopupWindow.setLouzhuState(true);
                            isAllComment = false;
                            // The tag marks that the filtered list was fetched once. Later
                            // switches reuse it, and the first switch reads the cache and asks the
                            // server.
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

                // Asks for confirmation. The tapped view's selected state decides between sticking
                // and unsticking the post.
                @Override
                public void sticky(View v) {
                    final NormalDialog dialog = new NormalDialog(PostDetailActivity.this);
                    String content = v.isSelected() ? "『该帖子将被取消置顶？』" : "『该帖子将被置顶？』";
                    dialog.content(content).style(1).show();
                    dialog.setOnBtnClickListener(new DialogClickAdapter() {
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

                @Override
                public void featured(View v) {
                    final NormalDialog dialog = new NormalDialog(PostDetailActivity.this);
                    String content = v.isSelected() ? "『该帖子将取消标记为精华？』" : "『该帖子将标记为精华？』";
                    dialog.content(content).style(1).show();

                    dialog.setOnBtnClickListener(new DialogClickAdapter() {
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

                // Copies the post URL. It fails when no post has loaded.
                @Override
                public void copeLink() {
                    if (postInfo == null) {
                        promptToastInfo(PostDetailActivity.this, "复制失败");
                        return;
                    }
                    ClipboardHelper.copyToClipboard(getApplicationContext(), postInfo.getUrl());
                    promptToastInfo(getApplicationContext(), "已复制链接到剪贴板");

                }


            });


        }


    }

    /**
     * Adds the first image URL found in each comment's HTML to the preview list, skipping ones
     * already there, so indexes stay stable for the viewer.
     */
    private void parseImage(CommentListAdapter adapter) {
        if (adapter == null) return;
        List<CommentExt> list = adapter.getItemList();
        for (CommentExt entity : list) {
            String content = entity.getContent();
            String url = ClipboardHelper.extractFirstImageUrl(content);
            if (url != null && !comment_image_urls.contains(url)) {
                comment_image_urls.add(url);
            }
        }
    }

    /**
     * Prepares a picked picture for sending. It saves a temporary PNG for preview, a 120x120 crop
     * for the camera button, and the JPEG bytes that the next reply will upload. If compression
     * returns null, the thumbnail and the pending buffer are left as they were.
     */
    private void processImage(Bitmap bitmap) {

        if (bitmap == null) return;

        saveImage = ImageUtils2.saveBitmapToTempPng(this, bitmap);

        Bitmap mbitmap = ImageUtils2.cropBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new Rect(0, 0, 120, 120));//裁剪为合适的大小


        byte[] imageBytes = ImageUtils2.compressToJpegBytes(bitmap);

        if (imageBytes != null) {
            mUploadImage = ByteBuffer.wrap(imageBytes);
            keyboardTool.setCameraBtnImageBitmap(mbitmap);
        }
    }

    private void promptToastInfo(Context context, String msg) {
        PromptManager.showAppToast(context, msg);
    }


    /**
     * Sends the typed reply: login check, content checks, loading dialog, newlines turned into
     * <br>. A nonzero commentId means a reply to that comment, otherwise a reply to the post.
     */
    private void reply() {
        if (!validateUser(groupId)) {
            return;
        }

        String content = validateText();
        if (content == null) {
            return;
        }

        PromptManager.showLoadingDialog(this, false);
        content = ClipboardHelper.newlinesToBr(content);
        if (this.commentId > 0) {
            replyComment(this.commentId, content);
        } else {
            replyPost(postId, content);
        }
    }

    /**
     * The send button is disabled until the result; the comment_fail handler enables it again.
     * With a pending picture, the image is uploaded first and its HTML appended to the text, so
     * the comment is created only after a successful upload.
     */
    private void replyComment(final long commentId, final String content) {
        if (commentId <= 0) {
            return;
        }

        keyboardTool.updateSendButtonClickableState(false);

        if (mUploadImage != null) {
            // First, upload the image.
            UploadApi.uploadBuffer(mUploadImage, new TypedCallback<PhotoInfo>() {
                @Override
                public void onFailure(int code, ErrorInfo error) {
                    sendErrorInfo(error);
                }

                @Override
                public void onSuccess(int code, PhotoInfo response) {
                    if (response != null) {
                        String markup = ClipboardHelper.toImageHtml(response.getUrl());
                        replyCommentRequest(postId, commentId, content + markup);
                    } else {
                        EventBus.getDefault().post(EventType.comment_fail);
                    }
                }
            });
        } else {
            replyCommentRequest(postId, commentId, content);
        }
    }

    /**
     * Posts the reply and passes the new comment to forwardData. Errors go to sendErrorInfo.
     */
    private void replyCommentRequest(long postId, long commentId, String content) {
        PostApi.replyComment(postId, commentId, content, new TypedCallback<CommentInfo>() {
            @Override
            public void onFailure(int code, ErrorInfo error) {
                sendErrorInfo(error);
            }

            @Override
            public void onSuccess(int code, CommentInfo response) {
                forwardData(false, response);
            }
        });
    }

    /**
     * Same flow as replyComment, but the comment is added to the post itself. A post id of 0 or
     * less does nothing.
     */
    private void replyPost(final long postId, final String content) {
        if (postId <= 0) {
            return;
        }

        keyboardTool.updateSendButtonClickableState(false);

        if (mUploadImage != null) {
            // First, upload the image.
            UploadApi.uploadBuffer(mUploadImage, new TypedCallback<PhotoInfo>() {
                @Override
                public void onFailure(int code, ErrorInfo error) {
                    sendErrorInfo(error);
                }

                @Override
                public void onSuccess(int code, PhotoInfo response) {
                    if (response != null) {
                        String markup = ClipboardHelper.toImageHtml(response.getUrl());
                        replyPostRequest(postId, content + markup);
                    } else {
                        EventBus.getDefault().post(EventType.comment_fail);
                    }
                }
            });
        } else {
            replyPostRequest(postId, content);
        }
    }

    /**
     * Creates a top-level comment and passes the result to forwardData.
     */
    private void replyPostRequest(long postId, String content) {
        PostApi.addComment(postId, content, new TypedCallback<CommentInfo>() {
            @Override
            public void onFailure(int code, ErrorInfo error) {
                sendErrorInfo(error);
            }

            @Override
            public void onSuccess(int code, CommentInfo response) {
                forwardData(true, response);
            }
        });
    }

    /**
     * Reports the post for the post type, and mDelCommentId for any other type.
     */
    private void reportAction(ReportType reportTypePost) {
        long targetId = (reportTypePost == ReportType.Report_Type_Post) ? postId : mDelCommentId;
        SyncHelper.reportUserReason(targetId, reportTypePost.getValue());
    }

    /**
     * Confirm dialog built from a reused layout with relabeled buttons. Only the OK button sends
     * the comment report.
     */
    private void reportComment() {
        View view = View.inflate(this, R.layout.logout_suggest, null);
        Button btn_querren = (Button) view.findViewById(R.id.bt_ok);
        Button btn_quxiao = (Button) view.findViewById(R.id.bt_cancle);
        btn_querren.setText("举报");
        btn_quxiao.setTextColor(getResources().getColor(R.color.color_blue));
        btn_querren.setTextColor(getResources().getColor(R.color.color_blue));

        PromptManager.showSimplePromptDialog(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PromptManager.cancelPromptDialog();
                if (v.getId() == R.id.bt_ok) {
                    SyncHelper.reportUserReason(mDelCommentId, ReportType.Report_Type_Post_Comment.getValue());
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, this, view, "提示", "你要举报这个回复吗？");
    }

    /**
     * Caches whether the user has joined the group. Failures leave isJoinedGroup unchanged.
     */
    private void requestGroupforId(long groupId) {
        GroupApi.getGroup(groupId, new TypedCallback<GroupInfo>() {

            @Override
            public void onFailure(int code, ErrorInfo error) {

            }

            @Override
            public void onSuccess(int code, GroupInfo response) {
                if (response != null) {
                    isJoinedGroup = response.isJoined();

                }
            }
        });
    }

    /**
     * Stores the error text, or a generic network message when there is none, for the comment_fail
     * handler to show.
     */
    private void sendErrorInfo(ErrorInfo error) {
        if (error != null) {
            msg_prompt = error.getMessage();
        } else {
            msg_prompt = "网络异常";
        }
        EventBus.getDefault().post(EventType.comment_fail);
    }

    /**
     * Writes the count into both the header and the pinned title. A count of 0 hides both title
     * rows. For example, deleting the last comment takes 1 to 0 and hides them. Nothing changes
     * while the header is not inflated.
     */
    private void setCommentCount(int commentCount) {

        if (post_detail_investment != null) {
            TextView tv_comment_count = (TextView) post_detail_investment.findViewById(R.id.tv_comment_count);
            tv_comment_count.setText("" + commentCount);
            TextView top_count = (TextView) findViewById(R.id.tv_comment_count_top);
            top_count.setText("" + commentCount);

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
     * Tapping the selected control goes back to the full list. Tapping it unselected switches to
     * the filtered list, which needs a network connection. The first switch fetches; later ones
     * reuse the stored list. Deleted posts cannot switch.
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
            if (!AppUtils.isNetworkConnected(getApplication()))
                return;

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

    /**
     * Flips both sort icons. loadDataFromRemote takes the order from the top icon, so that one
     * must stay in sync. The header copy is null until addInvestmentView runs.
     */
    private void setCommentSort() {
        if (iv_comment_sort != null) {
            iv_comment_sort.setSelected(!iv_comment_sort.isSelected());
        }
        iv_comment_sort_top.setSelected(!iv_comment_sort_top.isSelected());
        loadDataFromRemote(true, isAllComment);
    }

    /**
     * Colors the pinned and the header filter controls to match. The header copies may still be
     * null, and any exception is swallowed.
     */
    private void setLouzhuState(boolean isTrue) {
        try {
            if (isTrue) {
                if (tv_comment_louzhu != null) tv_comment_louzhu.setTextColor(Color.parseColor("#DE5881"));
                tv_comment_louzhu_top.setTextColor(Color.parseColor("#DE5881"));
                iv_dot_louzhu_top.setImageResource(R.drawable.post_comment_dot_press);
                if (iv_dot_louzhu != null) iv_dot_louzhu.setImageResource(R.drawable.post_comment_dot_press);
            } else {
                if (tv_comment_louzhu != null) tv_comment_louzhu.setTextColor(Color.parseColor("#757584"));
                tv_comment_louzhu_top.setTextColor(Color.parseColor("#757584"));
                iv_dot_louzhu_top.setImageResource(R.drawable.post_comment_dot);
                if (iv_dot_louzhu != null) iv_dot_louzhu.setImageResource(R.drawable.post_comment_dot);
            }
            if (tv_comment_louzhu != null) tv_comment_louzhu.setSelected(isTrue);
            tv_comment_louzhu_top.setSelected(isTrue);
            iv_dot_louzhu_top.setSelected(isTrue);
            if (iv_dot_louzhu != null) iv_dot_louzhu.setSelected(isTrue);
        } catch (Exception e) {

        }
    }

    /**
     * Renders a post and returns false when there is nothing to show or the post is deleted, so
     * the event handler does not keep the event. A deleted post shows an overlay that consumes
     * every touch. A post that is not published loses its menu, reply bar and read count.
     */
    private boolean setPostData(PostInfoExt postInfo) {
        if (postInfo == null) {
            return false;
        }
        this.postInfo = postInfo;

        getPermission(postInfo.getGroupId());

        mPostIsDelete = postInfo.getStatus() == PostStatus.DELETED.getValue();
        View viewById = findViewById(R.id.rly_post_delete);
        if (mPostIsDelete) {
            viewById.setVisibility(View.VISIBLE);
            viewById.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            findViewById(R.id.more).setVisibility(View.GONE);
            closeLoadingView();
            return false;
        } else {
            if (postInfo.getStatus() != PostStatus.PUBLISHED.getValue()) {
                findViewById(R.id.more).setVisibility(View.GONE);
                keyboardTool.setVisibility(View.GONE);
                tv_read_count.setVisibility(View.GONE);
            } else {
                viewById.setVisibility(View.GONE);
            }
        }


        // With no topic, or a deleted one, the bar shows the group. Otherwise it shows the topic
        // with its prefix, and no-title topic posts hide the bar until scrolling.
        if (postInfo.getTopic() == null || postInfo.getTopic().getStatus() == TOPIC_DELETED) {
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
        } else {
            ImageLoader.getInstance().displayImage(postInfo.getTopic().getAvatar(), group_post_image);
            tv_post_groupname.setText(TOPIC_PERFIX + postInfo.getTopic().getName());
            if (postInfo.getType() == NO_TITLE) {
                isNoTitleTopicPost = true;
                view_sitting.setVisibility(View.GONE);
                postdetail_group.setVisibility(View.GONE);
            } else {
                view_sitting.setVisibility(View.VISIBLE);
            }
        }

        mCommentCount = postInfo.getCommentCount();

        int collectCount = postInfo.getCollectCount();
        // A count of 0 or less shows empty text. The collect handlers then parse that text, so an
        // empty label counts as 0.
        if (collectCount <= 0) {
            mTvCollection.setText("");
        } else {
            mTvCollection.setText("" + collectCount);
        }

        mTvPraise.setText(postInfo.getLikeCount() == 0 ? "" : "" + postInfo.getLikeCount());

        mTvPraise.setSelected(postInfo.isLiked());
        groupId = (groupId == 0 ? postInfo.getGroupId() : groupId);

        if (postInfo.getAuthor() != null) {
            mAuthorId = postInfo.getAuthor().getUserId();
        }

        if (AldatorApplication.getSharedPreferencesLong("userId") == mAuthorId) {
            mTvAttention.setVisibility(View.GONE);
        } else {
            mTvAttention.setSelected(postInfo.isFollowed());
        }

        // The hint becomes just the reply label, since a new post has no comment target yet.
        author_name = "";

        keyboardTool.setTextHint("回复" + author_name);
        postId = postInfo.getPostId();
        groupId = postInfo.getGroupId();
        user_id = mAuthorId;
        mIsCollect = postInfo.getIsCollect();
        mTvCollection.setSelected(mIsCollect);

        String authorName = "";
        if (postInfo.getAuthor() != null) {
            authorName = postInfo.getAuthor().getName();
            tv_nickname.setText(authorName);
            ImageLoader.getInstance().displayImage(postInfo.getAuthor().getAvatar(), iv_head_portrait, getAniDisp());
        }

        title = ClipboardHelper.stripHtml(postInfo.getTitle());
        content = postInfo.getContent();


        // No-title posts show the topic name as the title and put the status badge after the
        // author name. Titled posts put the badge after the title.
        if (postInfo.getType() == NO_TITLE) {
            isNoTitleTopicPost = true;
            if (postInfo.getTopicInfo() != null) {
                String topicTitle = TOPIC_PERFIX + postInfo.getTopicInfo().getName();
                if (PostFeatured.FEATURED.getValue() == postInfo.getIsFeatured()) {
                    SpannableString spannableString = ImageSpanUtil.buildInterleavedImageTextDefault(getApplicationContext(), topicTitle, R.drawable.essence_new);
                    tv_title.setText(spannableString);
                } else {
                    tv_title.setText(topicTitle);
                }
            } else {
                tv_title.setVisibility(View.GONE);
            }

            if (postInfo.getStatus() == PostStatus.NEED_VERIFY.getValue()) {
                int width = DisplayUtils.dpToPx(getApplicationContext(), 40);
                int height = DisplayUtils.dpToPx(getApplicationContext(), 17);
                SpannableString spannableString = getSpannableString(authorName, width, height, R.drawable.check_pending);
                tv_nickname.setText(spannableString);

            } else if (postInfo.getStatus() == PostStatus.UNAPPROVE.getValue()) {
                int width = DisplayUtils.dpToPx(getApplicationContext(), 64);
                int height = DisplayUtils.dpToPx(getApplicationContext(), 16);
                SpannableString spannableString = getSpannableString(authorName, width, height, R.drawable.unapprove);
                tv_nickname.setText(spannableString);
            }


        } else {
            tv_title.setText(Html.fromHtml(title));
            if (PostFeatured.FEATURED.getValue() == postInfo.getIsFeatured()) {
                SpannableString spannableString = ImageSpanUtil.buildInterleavedImageTextDefault(getApplicationContext(), title, R.drawable.essence_new);
                tv_title.setText(spannableString);
            } else {
                if (postInfo.getStatus() == PostStatus.NEED_VERIFY.getValue()) {
                    int width = DisplayUtils.dpToPx(getApplicationContext(), 40);
                    int height = DisplayUtils.dpToPx(getApplicationContext(), 17);
                    SpannableString spannableString = getSpannableString(title, width, height, R.drawable.check_pending);
                    tv_title.setText(spannableString);
                    hideVerifyPostInfo();
                } else if (postInfo.getStatus() == PostStatus.UNAPPROVE.getValue()) {
                    int width = DisplayUtils.dpToPx(getApplicationContext(), 64);
                    int height = DisplayUtils.dpToPx(getApplicationContext(), 16);
                    SpannableString spannableString = getSpannableString(title, width, height, R.drawable.unapprove);
                    tv_title.setText(spannableString);
                    hideVerifyPostInfo();
                } else {
                    tv_title.setText(title);
                }
            }

        }

        tv_time.setText(ClipboardHelper.formatTimeAgo(postInfo.getCreateTime()));

        tv_read_count.setText(String.valueOf(postInfo.getViewCount()));
        // The HTML template's {content} placeholder is replaced with the post's HTML before the
        // WebView loads it.
        String _template = ClipboardHelper.loadAssetText(this, "post/template.html");
        String _content = _template.replace("{content}", content);

        AppLogger.log("post content:" + content);
        JSHookAop.loadDataWithBaseURL(webView, "", _content, "text/html", "utf8", "");
        webView.loadDataWithBaseURL("", _content, "text/html", "utf8", "");

        // Group membership is checked only for signed-in users, and only when it is not yet known
        // to be joined.
        if(AldatorApplication.isLogin()) {
            if (!isJoinedGroup && groupId != 0) {
                requestGroupforId(groupId);
            }
        }

        // Writes the loaded post's id and stage back into the intent for code that reads it later.
        getIntent().putExtra("investStage", postInfo.getInvestStage());
        getIntent().putExtra("id", postInfo.getPostId());
        return true;
    }

    /**
     * Fills the topic entrance from the post's topic data.
     */
    private void setPostTopicData(PostInfoExt postInfo) {

        topic_title.setText("#" + postInfo.getTopicInfo().getName());
        tv_topic_post_count.setText(postInfo.getTopic().getPostsCount() + "篇帖子  " + postInfo.getTopicInfo().getCommentsCount() + "人参与讨论");
        ImageLoader.getInstance().displayImage(postInfo.getTopicInfo().getAvatar(), iv_topic);
    }

    private void setPostTopicLocalData(TopicInfoExt topicInfo) {

        topic_title.setText("#" + topicInfo.getName());
        tv_topic_post_count.setText(topicInfo.getPostsCount() + "篇帖子  " + topicInfo.getCommentsCount() + "人参与讨论");
        ImageLoader.getInstance().displayImage(topicInfo.getAvatar(), iv_topic);
    }

    /**
     * Shows the group bar for true and hides it for false. A request to show a bar that is already
     * visible returns early.
     */
    private void setTopicTitleState(boolean isNoTitleTopicPost) {
        if (isNoTitleTopicPost && postdetail_group.getVisibility() == View.VISIBLE) {
            return;
        } else {
            postdetail_group.setVisibility(isNoTitleTopicPost ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Tells the server a share happened and shows its message, or the error text when there is
     * one.
     */
    private void shareContentSuccess(ShareContentType contentType, long id) {
        ShareApi.recordShare(contentType, id, new TypedCallback<HashMap<String, String>>() {
            @Override
            public void onFailure(int code, ErrorInfo error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    PromptManager.showAppToast(getApplicationContext(), error.getMessage());
                }
            }

            @Override
            public void onSuccess(int code, HashMap<String, String> response) {
                if (response != null) {
                    String message = response.get("message");
                    PromptManager.showAppToast(getApplicationContext(), message);
                }
            }
        });
    }

    /**
     * The share methods load the post from DataCache if it is not in memory, fail with a toast
     * when it is still missing, and use default_image when the post has no icon.
     */
    private void shareToQQ() {

        String postUrl = "";
        if (postInfo == null) {
            postInfo = DataCache.getInstance(this).getPostById(postId);
        }

        if (postInfo == null) {
            promptToastInfo(PostDetailActivity.this, "分享失败");
            return;
        }

        String imageUrl = AppUtils.isBlank(postInfo.getIcons()) ? default_image : postInfo.getIcons();
        postUrl = postInfo.getUrl();
        ShareHelper.shareQQWithToast(PostDetailActivity.this, title,
                postUrl, imageUrl, postInfo.getContent(), "");

    }

    private void shareToQzone() {
        String postUrl = "";
        if (postInfo == null) {
            postInfo = DataCache.getInstance(this).getPostById(postId);
        }
        if (postInfo == null) {
            promptToastInfo(PostDetailActivity.this, "分享失败");
            return;
        }
        String imageUrl = AppUtils.isBlank(postInfo.getIcons()) ? default_image : postInfo.getIcons();
        postUrl = postInfo.getUrl();
        ShareHelper.shareQZoneWithToast(PostDetailActivity.this, title,
                postUrl, imageUrl, postInfo.getContent(), "");
    }

    private void shareToSinaWeibo() {
        String postUrl = "";
        if (postInfo == null) {
            postInfo = DataCache.getInstance(this).getPostById(postId);
        }
        if (postInfo == null) {
            promptToastInfo(PostDetailActivity.this, "分享失败");
            return;
        }

        String imageUrl = AppUtils.isBlank(postInfo.getIcons()) ? default_image : postInfo.getIcons();
        postUrl = postInfo.getUrl();
        ShareHelper.shareWeiboWithToast(PostDetailActivity.this, title,
                postUrl, imageUrl, "");
    }

    private void shareToWechat() {

        String postUrl = "";
        if (postInfo == null) {
            postInfo = DataCache.getInstance(this).getPostById(postId);
        }
        if (postInfo == null) {
            promptToastInfo(PostDetailActivity.this, "分享失败");
            return;
        }

        String imageUrl = AppUtils.isBlank(postInfo.getIcons()) ? default_image : postInfo.getIcons();
        postUrl = postInfo.getUrl();
        ShareHelper.shareWechatWithToast(PostDetailActivity.this, title,
                postUrl, imageUrl, postInfo.getContent(), "");

    }

    private void shareTowechatMoments() {
        String postUrl = "";
        if (postInfo == null) {
            postInfo = DataCache.getInstance(this).getPostById(postId);
        }
        if (postInfo == null) {
            promptToastInfo(PostDetailActivity.this, "分享失败");
            return;
        }
        String imageUrl = AppUtils.isBlank(postInfo.getIcons()) ? default_image : postInfo.getIcons();
        postUrl = postInfo.getUrl();
        ShareHelper.shareWechatMomentsWithToast(PostDetailActivity.this, title,
                postUrl, imageUrl, postInfo.getContent(), "");
    }


    /**
     * Opens the full-screen viewer at index over the given URLs.
     */
    private void showBigImage(int index, String[] urls) {
        ImagePreviewActivity.invoke(this, index, urls);
    }

    /**
     * Shows the prompt unless the post is known to be deleted while online.
     */
    private void showPromptDialog(int i) {

        if (!isDelete || !AppUtils.isNetworkConnected(this)) {
            PromptManager.showSimplePromptDialog(this, this, View.inflate(this, R.layout.prompt_group_dialog, null), null, getString(i));
        }

    }


    /**
     * Opens the picture-source popup. Its buttons come back to onClick.
     */
    private void show_photo() {
        cameraWindow = new SelectPicPopupWindow(PostDetailActivity.this, this, 0, false);

        cameraWindow.showAtLocation((View) findViewById(R.id.container),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Pins the post. On success it updates the popup and the local sticky flag; on failure it
     * shows the server message or a default one.
     */
    private void sticky() {
        PostApi.stickPost(postId, new TypedCallback<PostInfo>() {
            @Override
            public void onFailure(int code, ErrorInfo error) {
                promptToastInfo(getApplicationContext(), error == null ? "置顶失败" : error.getMessage());
            }

            @Override
            public void onSuccess(int code, PostInfo response) {
                promptToastInfo(getApplicationContext(), "置顶成功");
                if (newPopupWindow != null) {
                    newPopupWindow.setStickyState(true);
                }
                if (postInfo != null) {
                    postInfo.setIsSticky(1);
                }
            }
        });
    }

    /**
     * Clears the featured mark and sets the title back to plain text without the essence icon.
     */
    private void unFeatured() {

        PostApi.unfeaturePost(postId, new TypedCallback<PostInfo>() {
            @Override
            public void onFailure(int code, ErrorInfo error) {
                promptToastInfo(getApplicationContext(), error == null ? "取消加精失败" : error.getMessage());
            }

            @Override
            public void onSuccess(int code, PostInfo response) {
                promptToastInfo(getApplicationContext(), "取消加精成功");
                if (newPopupWindow != null) {
                    newPopupWindow.setFeaturedState(false);
                }
                if (postInfo != null) {
                    postInfo.setIsFeatured(0);
                    if (tv_title != null) {
                        tv_title.setText(ClipboardHelper.stripHtml(postInfo.getTitle()));
                    }
                }

            }
        });
    }

    /**
     * Unpins the post and sets the local sticky flag back to 0.
     */
    private void unSticky() {
        PostApi.unstickPost(postId, new TypedCallback<PostInfo>() {
            @Override
            public void onFailure(int code, ErrorInfo error) {
                promptToastInfo(getApplicationContext(), error == null ? "取消置顶失败" : error.getMessage());
            }

            @Override
            public void onSuccess(int code, PostInfo response) {
                promptToastInfo(getApplicationContext(), "取消置顶成功");
                if (newPopupWindow != null) {
                    newPopupWindow.setStickyState(false);
                }

                if (postInfo != null) {
                    postInfo.setIsSticky(0);
                }
            }
        });
    }

    /**
     * Returns the text to send, or null after a toast. Blank text is accepted only when a picture
     * is pending. More than 2000 characters is rejected, for example 2001. Text containing a
     * prohibited word is rejected.
     */
    private String validateText() {
        String content = keyboardTool.getEditTextContent();

        if ((content == null || content.trim().length() <= 0)
                && mUploadImage == null) {
            PromptManager.showNetworkToast(this,
                    R.string.prompt_replay_content_null);
            return null;
        } else if (content.length() > 2000) {
            PromptManager.showNetworkToast(this,
                    R.string.prompt_replay_length_limit);
            return null;
        }
        if (!keywordValidate(content)) {
            PromptManager.showNetworkToast(getApplicationContext(), R.string.content_contains_prohibited_words);
            return null;
        }
        return content;
    }


    /**
     * Removes the post from the user's collection. A failure posts collect_success, which undoes
     * the decrement already made.
     */
    public void cancelCollect() {

        PostApi.cancelCollect(postId, new TypedCallback<PostInfo>() {
            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {
                EventBus.getDefault().post(EventType.collect_success);
            }

            @Override
            public void onSuccess(int code, PostInfo response) {
            }
        });
    }

    /**
     * Follows or unfollows the author. On success it posts FlagWithTime so other screens can
     * update, and sets the button. Only unfollowing shows a toast.
     */
    public void change(final boolean isFollow) {
        UserApi.setFollow(user_id, isFollow, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean response) {
                EventBus.getDefault().post(new FlagWithTime(user_id, isFollow));
                mTvAttention.setSelected(isFollow);
                if (!isFollow) {
                    PromptManager.showAppToast(getApplicationContext(), "取消关注成功");
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                if (error != null) {
                    PromptManager.showAppToast(getApplicationContext(), error.getMessage());
                }
            }
        });

    }

    /**
     * Collects the post. A failure posts uncollect_success, which undoes the increment already
     * made.
     */
    public void collect() {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        PostApi.collectPost(postId, new TypedCallback<PostInfo>() {
            @Override
            public void onSuccess(int code, PostInfo response) {

            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                EventBus.getDefault().post(EventType.uncollect_success);
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    promptToastInfo(getApplicationContext(), error.getMessage());
                }
            }
        });
    }

    /**
     * Removes duplicates and keeps the first-seen order. Equality is whatever CommentExt's equals
     * and hashCode define.
     */
    public List<CommentExt> dataDeduplication(List<CommentExt> mList) {
        Set<CommentExt> setTemp = new LinkedHashSet<CommentExt>();
        List<CommentExt> newList = new ArrayList<>();
        setTemp.addAll(mList);
        newList.addAll(setTemp);
        return newList;
    }

    public void getImage() {
        Intent intent;
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMG);
    }

    /**
     * Rejects text that contains any entry of the prohibited-words array as a plain,
     * case-sensitive substring.
     */
    public boolean keywordValidate(String text) {
        String[] prohibitedwords = getResources().getStringArray(R.array.send_letter_prohibitedwords);
        if (prohibitedwords != null) {
            for (int kkk = 0; kkk < prohibitedwords.length; kkk++) {
                if (text.contains(prohibitedwords[kkk])) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Adds the comment header if needed. For a post that is not published it turns off pulling,
     * hides the loading view and loads nothing. Otherwise it loads from the server when connected,
     * or from the cache.
     */
    public void loadCommentData(boolean isRefresh) {
        if (postInfoEvent != null && postInfoEvent.postInfo != null) {
            addInvestmentView(postInfoEvent.postInfo.getStatus());
            if (postInfoEvent.postInfo.getStatus() != PostStatus.PUBLISHED.getValue()) {
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
                closeLoadingView();
                return;
            }
        }


        if (isRefresh) {
            comment_list.getRefreshableView().postInvalidateDelayed(10);
        }
        if(AppUtils.isNetworkConnected(AldatorApplication.appContext)){
            loadDataFromRemote(isRefresh, isAllComment);
        } else {
            loadDataFromLocal(isRefresh, isAllComment);
        }
    }

    /**
     * Reads a cached page on a pool thread. An empty result posts no event.
     */
    public void loadDataFromLocal(final boolean isRefresh, final boolean isAllComment) {
        AldatorApplication.pool.execute(new Runnable() {
            @Override
            public void run() {
                List<CommentExt> list = DataCache.getInstance(PostDetailActivity.this).getComments(postId, page, 20, isAllComment);
                if (list != null && list.size() > 0) {
                    EventBus.getDefault().post(new CommentsEvent(list, isRefresh, isAllComment, isReverseComment));
                }
            }
        });
    }

    /**
     * Offline with no comments shown, it shows no-network and stops. The filtered mode passes
     * mAuthorId as author id, the full list passes 0. The order comes from the top sort icon.
     */
    public void loadDataFromRemote(final boolean isRefresh, boolean isAllComment) {
        if (!AppUtils.isNetworkConnected(AldatorApplication.appContext) && (adapter == null || adapter.getCount() == 0)) {
            noNetwork();
            return;
        }

        // 0 升序, 1 倒序
        int order = 0;
        long authorId = 0;
        if (!isAllComment) {
            authorId = mAuthorId;
        }
        if (iv_comment_sort_top.isSelected()) {
            order = 1;
            getPostCommentList(postId, authorId, order, isRefresh, isAllComment);
        } else {
            order = 0;
            getPostCommentList(postId, authorId, order, isRefresh, isAllComment);
        }

    }

    /**
     * Replaces the content area with the no-network view and hides the group bar and reply bar.
     */
    public void noNetwork() {

        ViewUtils.showOverlayOnLayout(this, add_animal_view, R.drawable.no_network, R.string.prompt_check_network);
        postdetail_group.setVisibility(View.GONE);
        keyboardTool.setVisibility(View.GONE);
        view_sitting.setVisibility(View.GONE);
    }

    /**
     * Handles three results: a gallery pick (only data is checked), a successful camera capture,
     * and the preview screen reporting the picture was deleted. The first two go through
     * processImage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (requestCode == REQUEST_IMG && data != null) {
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }

            String path = uri.getPath();
            String fileName = uri.getLastPathSegment();
            AppLogger.logForClass(PostDetailActivity.class, path + "-----" + fileName);
            Bitmap bitmap = ImageUtils2.loadBitmapFromUri(this, uri, 720, 1280);
            if (bitmap != null) {
                //压缩之后
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                AppLogger.logForClass(PostDetailActivity.class, "压缩前：" + width + "===" + height);
                processImage(bitmap);
            } else {
                AppLogger.logForClass(PostDetailActivity.class, "bitmap is null");
            }

        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CAPTURE) {
            // The capture is first added to the gallery, and the returned path, or imageUri when
            // it is empty, is decoded.
            String newUrl = ImageUtils2.insertIntoGallery(imageUri);
            Bitmap bitmap = getBitmapFromPath(newUrl);
            processImage(bitmap);
        } else if (resultCode == ImagePreviewActivity.DELETE_PHOTO) {
            // 预览页删除了图片
            mUploadImage = null;
            keyboardTool.setCameraBtnImageResource();
        }
    }

    /**
     * Central click handler for the views and popups wired to this screen. Every branch ends with
     * the tracking call at the bottom except the follow button's login exit, which tracks before
     * returning.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_pick_photo) {
            cameraWindow.dismiss();
            PostDetailPermissions.requestTakePhoto(PostDetailActivity.this);
        } else if (id == R.id.btn_take_photo) {
            cameraWindow.dismiss();
            PostDetailPermissions.requestImage(this);
        } else if (id == R.id.bn_send) {
            // Replying requires a bound phone. Without one, a list dialog offers to open the
            // phone-binding route.
            String bindPhone = AldatorApplication.getSharedPreferences("bind_phone");
            if (!TextUtils.isEmpty(bindPhone)){
                reply();
            } else {
                String[] normalList = new String[]{"去绑定手机号","取消"};
                final NormalListDialog listDialog = new NormalListDialog(this,normalList);
                listDialog.title("为确保您的账户安全，并依《网络安全法》的要求，绑定手机号后方可继续操作").titleBgColor(Color.parseColor("#ffffff")).titleTextSize(15).titleSingleLine(false)
                        .titleTextColor(getResources().getColor(R.color.color_030303)).itemTextColor(getResources().getColor(R.color.color_007AFF))
                        .itemContentGravity(Gravity.CENTER).itemTextSize(16).cornerRadius(3f).widthScale(0.6f).show();
                listDialog.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void OnItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position){
                            case 0:
                                ARouter.getInstance().build("/path/bindmobile").withBoolean("from_guihua",true).navigation();
                                break;
                            case 1:
                                listDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });

            }
        } else if (id == R.id.et_no_focusable || id == R.id.fl_chat_container) {
            if (AldatorApplication.isLogin()) {
                // The bar put away (INVISIBLE) comes back; one hidden for an unpublished post (GONE) stays.
                if (keyboardTool.getVisibility() == View.INVISIBLE) keyboardTool.setVisibility(View.VISIBLE);
                keyboardTool.showKeyboard(this);
            } else {
                RouteNavigator.openLogin();
            }
        } else if (id == R.id.iv_head_portrait) {
            LinkRouter.openUserProfileNamed(PostDetailActivity.this, user_id, null);
        } else if (id == R.id.postdetail_group) {
            if (postInfo != null && postInfo.getTopic() != null && postInfo.getTopic().getStatus() != TOPIC_DELETED) {
                TopicDetailActivity.invoke(PostDetailActivity.this, postInfo.getTopic().getTopicId());
            } else {
                GroupPostActivity.invoke(PostDetailActivity.this, groupId);
            }
        } else if (id == R.id.bt_ok) {
            PromptManager.cancelPromptDialog();
            this.joinGroup(groupId);
        } else if (id == R.id.ib_post_share_wechat) {
            this.shareToWechat();
        } else if (id == R.id.ib_post_share_wechatmoment) {
            this.shareTowechatMoments();
        } else if (id == R.id.more) {
            this.moreAction(v);
        } else if (id == R.id.tv_attention) {
            if (!AldatorApplication.isLogin()) {
                RouteNavigator.openLogin();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            this.change(!v.isSelected());
        } else if (id == R.id.tv_comment) {
            keyboardTool.setEditTextFocusState(true);
        } else if (id == R.id.ll_see_author || id == R.id.tv_comment_louzhu_top || id == R.id.tv_comment_louzhu
                || id == R.id.iv_dot_louzhu_top || id == R.id.iv_dot_louzhu) {

            // Switches the list mode and then scrolls to position 3, so the comment area sits near
            // the top.
            this.setCommentListState(v);

            comment_list.getRefreshableView().smoothScrollToPosition(3);
        } else if (id == R.id.rl_comment_sort || id == R.id.rl_comment_sort_top) {

            // Re-sorting fetches page one again and re-enables pull-up, which an empty list may
            // have turned off.
            setCommentSort();
            comment_list.getRefreshableView().smoothScrollToPosition(3);
            comment_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else if (id == R.id.v_transparent) {
            // A tap outside the open keyboard hides the overlay and puts the bar away as
            // INVISIBLE, which the input tap later shows again.
            mVtransparent.setVisibility(View.GONE);
            if (keyboardTool.getVisibility() == View.VISIBLE) {
                keyboardTool.hideKeyBoardAll();
                keyboardTool.setVisibility(View.INVISIBLE);
            }
        } else if (id == R.id.tv_look_portfolio) {
            ARouter.getInstance().build("/portfolio/detail").withLong("user_id", user_id).navigation();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Order matters. EventBus is registered before any load so no event is missed. The handler,
     * lists and cache path exist before the views and loads that use them. The loading overlay is
     * shown after the load starts, and the base class is initialized last with the finished list.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(10);
        setContentView(R.layout.group_post_detail);
        EventBus.getDefault().register(this);
        mResultCode = getIntent().getIntExtra("position", -1);

        comment_image_urls = new ArrayList<String>();
        handler = new CheckHeightHandler(this);
        louzu = new ArrayList<CommentExt>();
        path = "file://" + StorageUtils.getCacheDirectory(getApplicationContext()).getPath()+ File.separator;
        initSubViews();
        initView();
        initData();
        loadPostDetal();
        ViewUtils.showOverlayOnLayout(this, add_animal_view, R.drawable.anim_loading, R.string.prompt_loading);
        super.onCreate(savedInstanceState, comment_list);

        StatusBarUtil.applyDefaultStatusBarColor(this);
        StatusBarUtil.applyDarkStatusBarMode(this);
    }

    /**
     * Long-press menu of copy and, for the comment's author, delete. Delete needs login and checks
     * the stored userId against the comment author again.
     */
    @Deprecated
    @Override
    public Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 3);
        builder.setItems(mIsMine ? R.array.operation : R.array.operation1, new DialogInterface.OnClickListener() {

            @Override

            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        ClipboardHelper.copyToClipboard(getApplicationContext(), mCopyContent);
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

                    default:
                        break;
                }

                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }

        });
        return builder.create();
    }

    /**
     * Pending height polls are removed before the WebView is destroyed, so no poll reaches a
     * destroyed view.
     */
    @Override
    public void onDestroy() {
        handler.removeMessages(CHECK_HEIGHT);
        webView.destroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ignored while in the background. The event is stored only when setPostData accepted it, so
     * loadCommentData never sees a deleted post.
     */
    public void onEventMainThread(PostInfoEvent event) {
        if (isBackGround) {
            return;
        }
        if (!setPostData(event.postInfo)) return;
        postInfoEvent = event;


    }

    /**
     * Positions 0 and 1 are the headers. If the bar is open, the first tap only closes it.
     * Otherwise, after login, the item's id selects the comment and opens its menu.
     */
    @SensorsDataInstrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (position < 2) {

            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }
        //先隐藏键盘
        if (keyboardTool.getVisibility() == View.VISIBLE) {
            keyboardTool.hideKeyBoardAll();
            keyboardTool.setVisibility(View.INVISIBLE);

            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }

        mClickItem = view;
        if (!validateUser(groupId)) {
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }

        if (id >= 0) {
            initCommentItemData((int) id);
            initCommentItemClickDialog();
        }

        hideSoftInput(view);

        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * removeDialog forces onCreateDialog to rebuild the menu, so it reflects the current mIsMine.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (id >= 0) {
            initCommentItemData((int) id);
            removeDialog(COPY);
            showDialog(COPY);
            return true;
        }
        return false;
    }

    /**
     * Back first closes an open reply bar, and only a second press leaves the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyboardTool.getVisibility() == View.VISIBLE) {
            keyboardTool.hideKeyBoardAll();
            keyboardTool.setVisibility(View.INVISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pull down reloads from page 0. Pull up advances the page through changePage and appends the
     * next batch.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 0;
        loadDataFromRemote(true, isAllComment);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        changePage(refreshView);
        loadDataFromRemote(false, isAllComment);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the permission results to the helper that requested them.
        PostDetailPermissions.handleRequestResult(this, requestCode, grantResults);
    }

    /**
     * The overlay exists only while the keyboard is open, to catch taps outside it.
     */
    @Override
    public void onSoftKeyboardClosed() {
        mVtransparent.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        mVtransparent.setVisibility(View.VISIBLE);

    }

    public void showNeverAskAgain() {
        showNeverAskAgainDialog();
    }

    public void showNeverAskAgain1() {
        showNeverAskAgainDialog();
    }

    /**
     * Starts the camera and keeps the target URI for the REQUEST_CAPTURE result.
     */
    public void takePhoto() {
        imageUri = ImageUtils2.captureImage(this, REQUEST_CAPTURE);
    }

    /**
     * Only checks login, opening the login screen when needed. The group id does not affect the
     * result.
     */
    public boolean validateUser(long groupId) {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return false;
        }
        return true;
    }

    /**
     * Body image URLs reported by the page through ImageJsBridge.setUrls. They drive loadImage.
     */
    private String[] urls;
    /**
     * Name of the comment author being replied to, shown after the reply label in the hint. Empty
     * means a reply to the post.
     */
    private String author_name;


    public static void invoke(Context context, long postId, String referral) {
        LinkRouter.handleLink(context, String.format("post://%d", postId), referral);
    }

    /**
     * Updates the count before the request. If unselected, "5" becomes "6". If selected, "1"
     * becomes "", since 0 shows blank. An empty label fails to parse and becomes "1". The old text
     * and state are passed on so a failed request can restore them.
     */
    private void likePost(View v) {
        if (!AppUtils.isNetworkConnected(getApplicationContext())) {
            PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
            return;
        }

        String likenum = mTvPraise.getText().toString();
        try {
            int intNum = Integer.parseInt(likenum);
            if (v.isSelected()) {
                int num = --intNum;
                mTvPraise.setText(num == 0 ? "" : String.valueOf(num));
            } else {
                int num = ++intNum;
                mTvPraise.setText(String.valueOf(num));
            }
        } catch (NumberFormatException e) {
            mTvPraise.setText("1");
        }
        likePost(v.isSelected(), likenum);
        mTvPraise.setSelected(!v.isSelected());
    }


    /**
     * Non-static inner handler that runs checkWebViewHeight on CHECK_HEIGHT. It lets the poll
     * repeat on the main thread.
     */
    public class CheckHeightHandler extends Handler {
        public CheckHeightHandler(Activity activity) {
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CHECK_HEIGHT) {
                checkWebViewHeight();
            }
        }
    }

    /**
     * Comment batch passed through EventBus. isRefresh replaces the list, isAllComment picks the
     * list to append to, and isReverse is the sort flag for the adapter.
     */
    public class CommentsEvent {
        public List<CommentExt> comments;
        public boolean isRefresh;
        public boolean isReverse;
        public boolean isAllComment;

        public CommentsEvent(List<CommentExt> commlist, boolean isRefresh, boolean isAllComment, boolean isReverse) {
            comments = commlist;
            this.isRefresh = isRefresh;
            this.isAllComment = isAllComment;
            this.isReverse = isReverse;
        }
    }

    /**
     * Loaded post passed through EventBus so it reaches setPostData on the main thread.
     */
    public class PostInfoEvent {
        public PostInfoExt postInfo;

        public PostInfoEvent(PostInfoExt postInfo) {
            this.postInfo = postInfo;
        }
    }

    /**
     * Remembers which body image a preload belongs to, so the finished file can be swapped into
     * that slot. Failed loads leave the page image as it was.
     */
    public class ImageLoadListener extends SimpleImageLoadingListener {

        public int index;

        public ImageLoadListener(int index) {
            this.index = index;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            changeImage(index, imageUri);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

    }

    /**
     * Methods called by the page's script. Calls arrive off the UI thread, so shared state is
     * changed inside runOnUiThread.
     */
    public final class ImageJsBridge {
        public boolean urlsLoaded;

        public int screenWidth;
        public float density;

        @JavascriptInterface
        public float getWidth() {
            if (screenWidth <= 0) {
                density = getResources().getDisplayMetrics().density;
                screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            }
            return screenWidth / density;
        }

        @JavascriptInterface
        public void setUrls(String[] images) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    urls = images;
                    if (images != null && images.length > 0 && !urlsLoaded) {
                        comment_image_urls.addAll(0, Arrays.asList(images));
                        urlsLoaded = true;
                    }
                }
            });
        }

        @JavascriptInterface
        public void showImage(int index, String[] images) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!urlsLoaded) {
                        urlsLoaded = comment_image_urls.addAll(0, Arrays.asList(images));
                        AppLogger.log("urls:" + comment_image_urls.toString());
                    }
                    String[] _images = comment_image_urls.toArray(new String[comment_image_urls.size()]);
                    showBigImage(index, _images);
                }
            });
        }
    }


    /**
     * Reply bar callbacks. touchBar returns true to block the bar when the user is not logged in.
     * send goes through reply().
     */
    public class ChatActionListener extends ChatKeyboardListener {
        @Override
        public void onFundClick(View view) {
            ARouter.getInstance().build("/fund/search").navigation();

        }

        @Override
        public boolean touchBar() {
            return !validateUser(groupId);
        }

        @Override
        public void send(EditText text, View mainInput, String content) {
            PostDetailActivity.this.reply();
        }

        @Override
        public void selectedPhoto() {
            if (!validateUser(groupId)) {
                return;
            }

            if (mUploadImage != null) {
                Intent intent = new Intent(PostDetailActivity.this, ImagePreviewActivity.class);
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

    /**
     * Marks the group as joined after a successful join, or shows a network toast when the join
     * fails.
     */
    public void onEventMainThread(EventRecord eventRecord) {
        if (isBackGround) {
            return;
        }
        AppLogger.log("小组帖子界面状态更新");
        if (eventRecord.type == EventType.joinGroup_success) {
            isJoinedGroup = true;
        } else if (eventRecord.type == EventType.joinGroup_fail) {
            promptToastInfo(this, getResources().getString(R.string.prompt_check_network));
        }
    }

    /**
     * Targets the chosen comment and focuses input. After 500 ms the tapped row's position is
     * taken, and 100 ms later it scrolls the row above the send button plus 80 dp of margin. For
     * example, a row bottom at 1500, a button at 1200 and 80 dp = 240 px give a scroll of 540.
     */
    private void replyComment(View view) {

        if (!validateUser(groupId)) {
            return;
        }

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
                        int[] destLocation = new int[2];
                        int height = location[1] + mClickItem.getMeasuredHeight();
                        keyboardTool.getBnSend().getLocationOnScreen(destLocation);
                        if (destLocation[1] < height) {
                            int space80 = DisplayUtils.dpToPx(getApplicationContext(), 80);

                            int scrollY = height - destLocation[1] + space80;
                            comment_list.getRefreshableView().smoothScrollBy(scrollY, 10);
                        }
                        AppLogger.log("DDDD" + destLocation[1] + ":" + height + ":" + location[1]);
                    }
                }, 100);
            }
        }, 500);
    }

    /**
     * Reply tapped inside a comment row: same targeting and scroll as replyComment, using the y
     * position carried by the event.
     */
    public void onEventMainThread(CommentListAdapter.ReplyClickEvent event) {
        if (isBackGround) {
            return;
        }

        if (!validateUser(groupId)) {
            return;
        }

        commentId = event.commentId;
        author_name = event.authorName;
        if (author_name == null) {
            author_name = "";
        }
        keyboardTool.setTextHint("回复" + author_name);
        keyboardTool.setEditTextFocusState(true);

        comment_list.postDelayed(new Runnable() {
            @Override
            public void run() {

                Rect outRect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);

                int[] destLocation = new int[2];
                keyboardTool.getBnSend().getLocationOnScreen(destLocation);

                AppLogger.log("DDDD" + destLocation[1] + ":" + event.yPosition);
                if (destLocation[1] < event.yPosition) {
                    int space80 = DisplayUtils.dpToPx(getApplicationContext(), 80);

                    int scrollY = event.yPosition - destLocation[1] + space80;
                    comment_list.getRefreshableView().smoothScrollBy(scrollY, 10);
                }
            }
        }, 100);

    }

    /**
     * The first batch creates the real adapter. Later batches replace the list on refresh, or
     * append and deduplicate into the list for their mode. The list fields then point to the
     * adapter's list, so the two stay the same object.
     */
    public void onEventMainThread(CommentsEvent event) {
        if (isBackGround) {
            return;
        }


        if (TextUtils.isEmpty(author_name)) {
            author_name = "";
        }
        keyboardTool.setTextHint("回复" + author_name);

        if (adapter == null) {
            adapter = new CommentListAdapter(this, event.comments, user_id);
            comment_list.setAdapter(adapter);
        } else {

            if (event.isRefresh) {
                adapter.setItemList(event.comments);
            } else {
                if (event.isAllComment) {
                    itemList.addAll(event.comments);
                    comment_list.scrollTo(0, 0);
                    List<CommentExt> newList = dataDeduplication(itemList);
                    adapter.setItemList(newList);
                } else {
                    louzu.addAll(event.comments);
                    List<CommentExt> newList = dataDeduplication(louzu);
                    adapter.setItemList(newList);
                }
            }
        }
        adapter.setAuthorId(mAuthorId);


        setCommentCount(mCommentCount);

        int pathogentext = R.string.prompt_no_more_data;

        if (event.isAllComment) {
            itemList = adapter.getItemList();
        } else {
            louzu = adapter.getItemList();
        }

        comment_list.onRefreshComplete();
        // An empty list turns off pulling and shows the no-data footer with a mode-specific
        // message. Removing the footer before adding it prevents duplicates.
        if (adapter.getItemList().isEmpty()) {
            pathogentext = event.isAllComment ? R.string.prompt_no_data : R.string.prompt_no_louzhu_data;
            comment_list.setMode(PullToRefreshBase.Mode.DISABLED);

            comment_list.getRefreshableView().removeFooterView(no_data_view);
            comment_list.getRefreshableView().addFooterView(no_data_view, null, false);

        } else {
            pathogentext = R.string.prompt_no_more_data;
            comment_list.getRefreshableView().removeFooterView(no_data_view);
        }
        adapter.notifyDataSetChanged();
        adapter.setReverseComment(event.isReverse);
        parseImage(adapter);
        closeLoadingView();

        changeRefreshMode(comment_list, no_data_view, event.comments, 0, pathogentext);
    }

    /**
     * Adds the tapped comment image to the preview list if it is new, and opens the viewer at its
     * index.
     */
    public void onEventMainThread(CommentListAdapter.ImageClickEvent event) {
        if (isBackGround) {
            return;
        }
        String imageUrl = event.imageUrl;
        AppLogger.log("---------------------url:" + imageUrl);
        if (!comment_image_urls.contains(imageUrl)) {
            comment_image_urls.add(imageUrl);
        }
        String[] _images = comment_image_urls.toArray(new String[comment_image_urls.size()]);
        showBigImage(comment_image_urls.indexOf(imageUrl), _images);
    }

    public void onEventMainThread(final EventType type) {
        // Share success is recorded 500 ms later, and only if the screen is still in the
        // foreground by then.
        if (type == EventType.share_success) {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isBackGround || type != EventType.share_success) {
                        return;
                    }

                    shareContentSuccess(ShareContentType.SHARE_POST, postId);
                }

            }, 500);
        } else if (type == EventType.login_success && postInfo != null) {
            getPermission(postInfo.getGroupId());
        }
        // Login and update events are handled even in the background. update_success closes the
        // screen so it will not show an out-of-date post.
        if (type == EventType.login_success) {
            checkAttention();
        }

        if (type == EventType.update_success) {
            finish();
            return;
        }

        if (isBackGround) {
            return;
        }

        // Adds one to the shown count. For example, "3" becomes "4", and an empty label fails to
        // parse and becomes "1".
        if (type == EventType.collect_success) {
            mIsCollect = true;
            try {
                int number = Integer.valueOf(mTvCollection.getText().toString());
                mTvCollection.setText(String.valueOf(number + 1));
            } catch (NumberFormatException e) {
                mTvCollection.setText(String.valueOf(1));
            }

            mTvCollection.setSelected(true);
        } else if (type == EventType.collect_fail) {
        } else if (type == EventType.uncollect_success) {
            // Takes one from the shown count, and a result of 0 shows blank, so "1" becomes "". An
            // unparseable label is left unchanged.
            mIsCollect = false;
            try {
                int number = Integer.valueOf(mTvCollection.getText().toString());
                int countNum = number - 1;
                if (countNum == 0) {
                    mTvCollection.setText("");
                } else {
                    mTvCollection.setText(String.valueOf(countNum));
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mTvCollection.setSelected(false);
        } else if (type == EventType.uncollect_fail) {
            if (!AppUtils.isNetworkConnected(this)) {
                promptToastInfo(this, getResources().getString(R.string.prompt_check_network));
            }
        } else if (type == EventType.comment_success) {
            PromptManager.cancelLoadingDialog();
            // The new comment is already shown, so page goes down by one and the next pull-up does
            // not skip a comment. The reply target and hint go back to the post.
            page--;
            initReplyData();
            setCommentCount(++mCommentCount);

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
            Intent intent = new Intent();
            intent.putExtra("isDelete", true);
            setResult(mResultCode, intent);
            finish();
        } else if (type == EventType.delete_comment_success) {
            promptToastInfo(this, "删除成功");
            // Removes the row by its saved index, then the same id from the stored list, and
            // lowers the count.
            adapter.getItemList().remove(mCommentLocation);
            deleteCommentFromList(mDelCommentId, isAllComment);
            setCommentCount(--mCommentCount);
            adapter.notifyDataSetChanged();
        } else if (type == EventType.delete_fail) {
            promptToastInfo(this, "删除失败");
        } else if (type == EventType.login_success) {

            requestGroupforId(groupId);
            checkAttention();
        }
    }

    public void onEventMainThread(FundSearchResult fund) {
        String link = String.format("fund://detail/%s", fund.getCode());
        keyboardTool.insertLink(link, String.format("$%s", fund.getNickname()));

    }

}
