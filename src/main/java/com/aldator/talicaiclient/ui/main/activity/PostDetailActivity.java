package com.aldator.talicaiclient.ui.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.aldator.app.AldatorApplication;
import com.aldator.client.ImagePreviewActivity;
import com.aldator.client.WritePostActivity;
import com.aldator.common.chatkeyboard.SoftKeyboardStateHelper;
import com.aldator.common.chatkeyboard.widget.ChatKeyboard;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.NormalListDialog;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.common.pulltorefresh.WrapContentLinearLayoutManager;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.domain.PostFeatured;
import com.aldator.domain.PostStatus;
import com.aldator.domain.ReportType;
import com.aldator.domain.ShareContentType;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.gen.TopicInfoExt;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.FundSearchResult;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.VoteOptionBean;
import com.aldator.domain.temporary.ChannelBean;
import com.aldator.network.service.PopupsService;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.event.KeyboardType;
import com.aldator.talicaiclient.model.bean.local.ReplyListInfo;
import com.aldator.talicaiclient.presenter.main.PostDetailContract;
import com.aldator.talicaiclient.ui.insurance.fragment.PostProductDialogFragment;
import com.aldator.talicaiclient.ui.main.ImagePicker;
import com.aldator.talicaiclient.ui.main.adapter.CommentAdapter;
import com.aldator.talicaiclient.ui.topic.adapter.PostRecommend2Adapter;
import com.aldator.talicaiclient.ui.topic.fragment.PostRewardFragment;
import com.aldator.utils.PermissionRequestHelper;
import com.aldator.view.CircleImageView;
import com.aldator.view.CoursePopupWindow;

import de.greenrobot.event.EventBus;

import app.events.NotificationUtils;
import app.presenter.main.PostDetailPresenter;
import app.injection.activity.PostDetailActivityPermissions;
import app.loadmore.LoadEndFooter;
import app.util2.ViewUtils;
import app.util2.DisplayUtils;
import app.util2.ImageUtils2;
import app.util2.AppLogger;
import app.util2.ImageSpanUtil;
import app.util2.ClipboardHelper;
import app.util2.LinkRouter;
import app.util2.AppUtils;
import app.util2.RouteNavigator;
import app.util.AlipayHelper;
import app.chat.keyboard.ChatKeyboardListener;
import app.dialog.DialogClickAdapter;
import app.dao.session.CommentExt;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.aldator.utils.ShareHelper;
import com.aldator.utils.UtmHelper;
import app.events.RxBus;

@Route(path = "/path/post")
public class PostDetailActivity extends BaseActivity<PostDetailPresenter> implements PostDetailContract.View, SoftKeyboardStateHelper.SoftKeyboardStateListener, BaseQuickAdapter.RequestLoadMoreListener, ImagePicker {


    @BindView(R.id.tv_nickname)
    public TextView mTvNickname;


    @BindView(R.id.iv_head_portrait)
    public CircleImageView mIvHeadPortrait;


    @BindView(R.id.tv_attention)
    public TextView mTvAttention;


    @BindView(R.id.more)
    public View mMore;


    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;


    @BindView(R.id.chat_bar)
    public ChatKeyboard mChatBar;
    /**
     * Footer used by the recommendation adapter for its loading and end states; created in
     * initParamsAndView.
     */
    private LoadEndFooter mTlcLoadMoreView;
    @BindView(R.id.iv_notice)
    public ImageButton iv_notice;


    @BindView(R.id.tv_collection)
    public TextView mTvCollection;


    @BindView(R.id.ll_product)
    public View ll_product;


    @BindView(R.id.tv_reply)
    public TextView tv_reply;


    @BindView(R.id.ll_look_post)
    public View ll_look_post;


    @BindView(R.id.fl_chat_container)
    public FrameLayout mFlChatContainer;


    @BindView(R.id.tv_praise)
    public TextView mTvPraise;


    @BindView(R.id.ll_title_info)
    public View ll_title_info;


    @BindView(R.id.tv_product_desc)
    public TextView tv_product_desc;


    @BindView(R.id.rl_content)
    public View rl_content;


    @BindView(R.id.tv_post_title)
    public TextView tv_post_title;


    /**
     * Overlay shown while the soft keyboard is open; tapping it hides the keyboard in
     * onViewClicked.
     */
    @BindView(R.id.over_view)
    public View over_view;
    /**
     * Post being shown. It is set from the Intent extra "postInfo" or by setPostData, and stays
     * null until one of those runs, so most readers check it first.
     */
    private PostInfoExt postInfo;
    private boolean mIsCollect;

    /**
     * author_name is the name of the comment being replied to, and empty means the reply goes to
     * the post. imageUri is the capture path from takePhoto, read back when the camera result
     * arrives.
     */
    private String author_name, imageUri;
    /**
     * user_id is the post author's id, used for follow, subscribe and profile actions.
     * mDelCommentId identifies the comment chosen for deletion or report.
     */
    private long user_id,mDelCommentId, mCommentAuthorId;
    /**
     * Target of the next reply. reply() sends a comment reply while this is above zero, and
     * initReplyData resets it to 0.
     */
    public long commentId;
    @Autowired(name = "type")
    public int type;

    /**
     * JPEG bytes of the image attached to the next reply, or null when none is attached. While it
     * is set, selectedPhoto opens a preview instead of the picker.
     */
    private ByteBuffer mUploadImage;
    /**
     * Path of a temporary PNG copy of the attached image, handed to the preview screen.
     */
    private String saveImage;

    /**
     * Comment count shown in tv_reply. It starts from the post's count, rises in
     * changeCommentCount and falls in onDeleteCommentSuccess.
     */
    private int mCommentCount;
    private int comentCount;
    private String mCommentAuthorName;
    /**
     * Author's user id, compared with the current user to decide the follow button and delete
     * rights.
     */
    private long mAuthorId;
    /**
     * Whether the current user has rewarded the post. It is written into the page and sent to the
     * presenter on every resume.
     */
    private boolean mRewarded;
    private String title;
    private String content;
    /**
     * Vote attached to the post, whose options are also VoteOptionBean objects. handleVote edits
     * its counts and voted flags in place before serializing it to the page's renderHTML function.
     */
    private VoteOptionBean voteInfo;
    /**
     * Records that the product button was requested, so it can come back after the keyboard closes
     * or the list scrolls back to the top. Only showProductsView(true, …) sets it.
     */
    private boolean mIsProductsBtnVisiable;
    public String path;
    private WebView webView;
    private boolean mPostIsDelete;
    /**
     * True for posts under review or rejected. It hides the more button and is written into the
     * page as {post_state}.
     */
    private boolean mNotShow;
    /**
     * Image URLs reported by the page through JsImageBridge.setUrls; loadImage walks them after
     * the page finishes loading.
     */
    private String[] urls;
    /**
     * Set by the presenter through setAdmin; it enables the admin popup and post deletion.
     */
    private boolean mIsAdmin;
    /**
     * Whether the last recommendation page was full, as recorded by setEnableLoadMore.
     */
    private boolean mHasMoreRecommendPost;
    /**
     * Built on the first moreAction call and reused afterwards, so its admin and delete options
     * reflect the state at that first call.
     */
    private CoursePopupWindow newPopupWindow;
    private PostRecommend2Adapter adapter;
    /**
     * Whether the long-pressed comment belongs to the user; it chooses between the delete and
     * report items.
     */
    private boolean mIsMine;
    /**
     * Adapter index removed in onDeleteCommentSuccess.
     */
    private int mCommentLocation;
    /**
     * List shown in the full-screen image preview. The post body's image URLs are inserted at its
     * front once, guarded by JsImageBridge.imagesAdded.
     */
    private List<String> comment_image_urls = new ArrayList<>();
    /**
     * HTML of the long-pressed comment, copied as plain text from the comment menu.
     */
    private String mCopyContent;
    public long voteId;

    @Autowired(name = "id")
    public long postId;
    @Autowired
    public String source;

    /**
     * Request code for picking from the gallery. REQUEST_CAPTURE is the camera's, and 11 is used
     * for the image preview screen.
     */
    private static final int REQUEST_IMG = 18;
    /**
     * Delete type codes handled by deleteAction; any other value does nothing there.
     */
    public static final int DELETE_COMMENT = 21; //删除评论

    private static final String POST_REWARD_PATH = "http://www.wallet.example/mobile/wallet/tacoin/award.html?post_id=%d";

    /**
     * Eleven drawables in order from icon_lv0 to icon_lv10, so valid indexes run from 0 to 10.
     */
    public int[] levelInt = new int[]{
            R.drawable.icon_lv0, R.drawable.icon_lv1,
            R.drawable.icon_lv2, R.drawable.icon_lv3,
            R.drawable.icon_lv4, R.drawable.icon_lv5,
            R.drawable.icon_lv6, R.drawable.icon_lv7,
            R.drawable.icon_lv8, R.drawable.icon_lv9,
            R.drawable.icon_lv10};

    @Autowired(name = "groupId")
    public long groupId;
    /**
     * True for NO_TITLE posts. These get no title or tag in the page, setFeaturedState skips
     * updating their tag, and the editor opens in no-title mode.
     */
    private boolean isNoTitleTopicPost;
    /**
     * Post type compared against getType in setPostData and moreAction.
     */
    private static final int NO_TITLE = 2; //无标题

    private static final int DELETE_POST = 20; //删除帖子
    /**
     * Topic status that makes setPostData show the group instead of the topic.
     */
    private static final int TOPIC_DELETED = 2; //话题已删除
    /**
     * Makes the question-page redirect in gotoQusetionPageSuccess run at most once per activity
     * instance.
     */
    private boolean isOpenFirst = true;
    private static final int REQUEST_CAPTURE = 19;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_post_detail;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
        // onDestroy undoes this registration. It delivers EventType and FundSearchResult events to
        // the two onEventMainThread methods.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The shared title bar is hidden; the layout's own views carry the back and more buttons.
        titleBar.setTitleText("帖子详情页").setVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public void initParamsAndView() {
        isNoTitleTopicPost = false;
        AldatorApplication.setSharedPreferences("source", "帖子页");
        path = "file://" + StorageUtils.getCacheDirectory(this.getApplicationContext()).getPath() + File.separator;

        // Keyboard open and close callbacks drive over_view and the product button.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(getWindow().getDecorView());
        softKeyboardStateHelper.addSoftKeyboardStateListener(this);
        // The more button stays hidden until setPostData has a post it can show.
        changeTitleButtonState(View.INVISIBLE);
        mChatBar.setOnActionListener(new ChatBarActionListener());
        mTlcLoadMoreView = new LoadEndFooter();
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The post body becomes header 0 of the recommendation adapter. addHeaderView creates the
        // adapter through getAdapter2 when needed, so this call must come before the adapter calls
        // below.
        addHeaderView(getWebviewLayout());
        adapter.setLoadMoreView(mTlcLoadMoreView);
        // Header and footer stay visible even with no recommended posts, so the post body still
        // shows when the list is empty.
        adapter.setHeaderFooterEmpty(true, true);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PostInfo postInfo = (PostInfo) adapter.getItem(position);
                LinkRouter.handleLink(mContext, String.format("post://%d?type=%d", postInfo.getPostId(), postInfo.getType()), String.format("帖子页下拉推荐_%s", postId));
                mPresenter.track(postId, postInfo, position + 1);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PostInfo postInfo = (PostInfo) adapter.getItem(position);
                // Avatar and name open the author's profile. The topic name opens the topic only
                // when the post has one. Like and collect pass the list position along to the
                // presenter.
                switch (view.getId()) {
                    case R.id.iv_avatar:
                    case R.id.tv_name:
                        LinkRouter.handleLink(mContext, String.format("user://%d", postInfo.getAuthor().getUserId()), String.format("帖子页下拉推荐_%s", postInfo.getPostId()));
                        break;
                    case R.id.tv_topic_name:
                        if (null != postInfo.getTopic()) {
                            TopicInfo topicInfo = postInfo.getTopic();
                            LinkRouter.openLink(mContext, String.format("topic://%d?source=帖子页下拉推荐_%s", topicInfo.getTopicId(), postInfo.getPostId()));
                        }
                        break;
                    case R.id.tv_like_count:
                        mPresenter.likePost(postInfo, position, String.format("帖子页下拉推荐_%s", postInfo.getPostId()));
                        break;
                    case R.id.tv_collection_count:
                        mPresenter.collectPost(postInfo, position, String.format("帖子页下拉推荐_%s", postInfo.getPostId()));
                        break;
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                initCommentItemData(position);
                removeDialog(0);
                showDialog(0);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public LinearLayoutManager layoutManager;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast relies on the LinearLayoutManager subclass set in initParamsAndView.
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int first = layoutManager.findFirstVisibleItemPosition();
                // Position 0 is the WebView header. Once it scrolls fully off, the chat bar and
                // title info hide and the back-to-post button shows. Scrolling back restores them,
                // and the product button returns only if it was requested.
                if (first >= 1) {
                    mFlChatContainer.setVisibility(View.GONE);
                    ll_title_info.setVisibility(View.INVISIBLE);
                    ll_look_post.setVisibility(View.VISIBLE);
                    ll_product.setVisibility(View.GONE);
                } else {
                    mFlChatContainer.setVisibility(View.VISIBLE);
                    ll_title_info.setVisibility(View.VISIBLE);
                    ll_look_post.setVisibility(View.INVISIBLE);
                    if (mIsProductsBtnVisiable) {
                        ll_product.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // A loading overlay covers the content until setPostData dismisses it after rendering.
        ViewUtils.showOverlayOnLayout(mContext, rl_content, R.drawable.anim_loading, R.string.loading);
    }

    /**
     * 帖子正文 WebView 及其下方分割线的头部布局
     */
    @NonNull
    private View getWebviewLayout() {
        // webView must exist before it is added to the layout below.
        initWebView();
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setMinimumHeight(DisplayUtils.dpToPx(mContext, 50f));
        // Descendants are blocked from taking focus, so the WebView never holds focus inside the
        // list.
        layout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layout.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        layout.addView(webView);
        View divider = new View(mContext);
        divider.setBackgroundResource(R.color.color_F6F6F6);
        // A 0.8 dp divider, inset 16 dp on each side, separates the post body from the
        // recommendations.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(mContext, 0.8f));
        params.rightMargin = params.leftMargin = DisplayUtils.dpToPx(mContext, 16f);
        divider.setLayoutParams(params);
        layout.addView(divider);
        return layout;
    }

    private void initWebView() {
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.setNestedScrollingEnabled(false);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setDefaultTextEncodingName("utf8");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setSupportZoom(false);
        // Network images stay blocked until onPageFinished unblocks them, so the text lays out
        // first.
        settings.setBlockNetworkImage(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(AppUtils.appendUserAgent(settings.getUserAgentString()));
        // Page script sees this object as the global "image"; its three methods report image URLs,
        // screen width and image taps.
        webView.addJavascriptInterface(new JsImageBridge(), "image");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Unblocking images and adding the investment header wait until the page has
                // finished. The image swap below then depends on the sb_wifi_state preference.
                webView.getSettings().setBlockNetworkImage(false);
                addInvestmentView();
                if (AldatorApplication.getSharedPreferencesBoolean("sb_wifi_state")) {
                    // 仅在 WiFi 下加载图片
                    if (AppUtils.isWifiConnected(getApplicationContext())) {
                        loadImage(url);
                    }
                } else {
                    loadImage(url);
                }
                // The total is recomputed from the option counts before rendering; for example,
                // counts 3, 5 and 2 give 10.
                if (voteInfo != null && voteInfo.getOptions() != null) {
                    int total = 0;
                    boolean hasVoted = false;
                    for (VoteOptionBean option : voteInfo.getOptions()) {
                        total += option.getCount();
                        if (option.isVoted()) {
                            hasVoted = true;
                        }
                    }
                    voteInfo.setTotal(total);
                    String js;
                    // A logged-in user who has voted sees the real counts. Everyone else gets
                    // resetVote's copy, with zero counts and no voted option.
                    if (AldatorApplication.isLogin() && hasVoted) {
                        js = "javascript:renderHTML(" + JSON.toJSON(voteInfo) + ")";
                    } else {
                        js = "javascript:renderHTML(" + JSON.toJSON(resetVote(voteInfo)) + ")";
                    }
                    JSHookAop.loadUrl(webView, js);
                    webView.loadUrl(js);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    if (url.equals("aldator://share_wechat")) {
                        shareToWechat();
                    } else if (url.equals("aldator://share_wechatmoments")) {
                        shareToWechatMoments();
                    } else if (url.equals("aldator://more")) {
                        moreAction(mMore);
                    } else if (url.equals("aldator://reward")) {
                        showRewardPostDialog();
                    } else if (url.startsWith("wwk://alipay") || url.startsWith("aldator://alipay")) {
                        AlipayHelper.getInstance().pay(PostDetailActivity.this, url);
                    } else if (url.startsWith("aldator://action/follow")) {
                        mPresenter.followChannel(url);
                    } else if (url.startsWith("aldator://action/vote")) {
                        handleVote(url);
                    } else {
                        // Channel index links get the plain page source tag; all other links get
                        // one that names this post id.
                        String linkSource = url.contains("aldator://channel/index") ? "帖子页" : String.format("帖子页正文_%d", postId);
                        LinkRouter.handleLink(mContext, url, linkSource);
                        mPresenter.track(url);
                    }
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each finger lift on the post body resets the reply target, so the next send goes
                // to the post rather than a comment. Returning false leaves the touch to the
                // WebView.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    initReplyData();
                }
                return false;
            }
        });
    }

    /**
     * 推荐帖子列表的Adapter
     */
    @Override
    public PostRecommend2Adapter getAdapter2() {
        // Created lazily and then reused, so addHeaderView, addFooterView and addInvestmentView
        // all share one instance.
        if (adapter == null) {
            adapter = new PostRecommend2Adapter(null);
        }
        return adapter;
    }

    /**
     * 初始化评论板块的Adapter
     */
    @Override
    public CommentAdapter getAdapter() {
        // Returns a new CommentAdapter bound to the current postId on each call.
        return new CommentAdapter(null, postId);
    }

    private void addFooterView(View view) {
        if (adapter == null) {
            adapter = getAdapter2();
        }
        adapter.addFooterView(view);
    }

    private void addHeaderView(View view) {
        if (adapter == null) {
            adapter = getAdapter2();
        }
        adapter.addHeaderView(view);
    }


    /**
     * 更新发送按钮的可点击状态
     */
    @Override
    public void changeChatBarState(boolean enabled) {
        // Besides updating the send button, the state is posted on RxBus as a KeyboardType event.
        mChatBar.updateSendButtonClickableState(enabled);
        RxBus.getInstance().post(new KeyboardType(enabled));
    }


    private void changeTitleButtonState(int state) {
        mMore.setVisibility(state);
    }

    @Override
    public void changeLoadMoreState(int state) {
        // 1 means more pages may follow; any other value ends loading.
        if (state == 1) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // Loads the post, then asks the presenter for the share picture of postId.
        loadPostDetal();
        mPresenter.loadSharePic(postId);
    }

    private void loadPostDetal() {
        // Defaults to 0 and replaces the injected groupId; setPostData later sets it to the post's
        // group.
        groupId = getIntent().getLongExtra("groupId", 0);
        postInfo = (PostInfoExt) getIntent().getSerializableExtra("postInfo");
        // A serialized post renders at once. Without one, id and type are read, and a
        // question-type post returns here after redirecting. Otherwise the presenter then fetches
        // the post by postId and source.
        if (null != postInfo) {
            this.postId = postInfo.getPostId();
            this.groupId = postInfo.getGroupId();
            setPostData(postInfo);
        } else {
            this.postId = getIntent().getLongExtra("id", 0l);
            this.type = getIntent().getIntExtra("type", 0);
            if (gotoQusetionPageSuccess(null, postId, type)) return;
        }
        mPresenter.loadPostData(postId, source);
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page starts at the number of items already loaded; for example, 20 loaded gives
        // start 20.
        isRefresh = false;
        start = adapter.getData().size();
        mPresenter.loadRecommendData(postId, start);
    }

    @Override
    public void notifyDataSetChanged(int id, boolean refresh) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Connects chat bar actions to login checks, the fund search screen, the image picker and
     * reply().
     */
    public class ChatBarActionListener extends ChatKeyboardListener {

        @Override
        public boolean touchBar() {
            // Inverse of validateUser: returns true after the login screen has been opened for a
            // logged-out user.
            return !validateUser(groupId);
        }

        @Override
        public void onFundClick(View view) {
            ARouter.getInstance().build("/fund/search").navigation();
        }


        @Override
        public void selectedPhoto() {
            if (!validateUser(groupId)) return;
            // When an image is attached, opens a deletable preview of its saved copy with request
            // code 11. A DELETE_PHOTO result then clears the image in onActivityResult.
            if (mUploadImage != null) {
                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                intent.putExtra("canDelete", true);
                intent.putExtra("index", 0);
                intent.putExtra("strs", new String[]{saveImage});
                intent.putExtra("needRotate", true);
                startActivityForResult(intent, 11);
            } else {
                showActionSheetDialog();
            }
        }


        @Override
        public void send(EditText et, View tv, String content) {
            reply();
        }
    }

    @Override
    public void showActionSheetDialog() {
        // Item 0 picks from the gallery and item 1 takes a photo. Both first request camera and
        // storage permissions and continue only from onCheck.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext, new String[]{"从手机相册中选择", "拍照"}, null) ;
        actionSheetDialog.setTitleShow(false).cancelText("取消").show();
        actionSheetDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
                PermissionRequestHelper.requestPermissions(PostDetailActivity.this, PermissionRequestHelper.CAMERA_AND_STORAGE_PERMISSIONS, new PermissionRequestHelper.OnCheckListener() {
                    @Override
                    public void onCheck() {
                        if (position == 0) {
                            PostDetailActivityPermissions.requestImage(PostDetailActivity.this);

                        } else {
                            PostDetailActivityPermissions.requestTakePhoto(PostDetailActivity.this);
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private boolean validateUser(long groupId) {
        // Only the login state decides the result; the groupId argument is not read. When logged
        // out, it opens the login screen and returns false.
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return false;
        }
        return true;
    }

    private void reply() {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        String content = mChatBar.getEditTextContent();
        // A null from validateText aborts the send. Otherwise newlines become <br> before sending,
        // with mUploadImage attached or null.
        content = mPresenter.validateText(content, mUploadImage);
        if (content == null) return;
        content = ClipboardHelper.newlinesToBr(content);
        // A positive commentId sends a comment reply. Otherwise a positive postId sends a post
        // reply, and with neither nothing is sent.
        if (commentId > 0) {
            mPresenter.replyComment(postId, commentId, content, mUploadImage);
        } else if (postId > 0) {
            mPresenter.replyPost(postId, content, mUploadImage);
        }
    }

    private String replacePostFromTempl(String html, String groupName, String left_icon, String link_hrf, Long groupId) {
        String html1 = html.replace("{topic_or_group_name}", groupName)
                .replace("{left_icon}", left_icon)
                .replace("{short_link}", String.format(link_hrf, groupId));
        return html1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * share_success reaches the presenter after 500 ms, and only if the page is still shown.
     * login_success reloads group permissions and the follow state. update_success closes the
     * page.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.share_success) {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isShowed()) {
                        mPresenter.shareContentSuccess(ShareContentType.SHARE_POST, postId);
                    }
                }
            }, 500);
        } else if (eventType == EventType.login_success) {
            if (postInfo != null) mPresenter.getPermission(postInfo.getGroupId());
            mPresenter.checkFollowedUser(user_id);
        } else if (eventType == EventType.update_success) {
            finishPage();
        }
    }


    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        if (over_view != null) {
            over_view.setVisibility(View.VISIBLE);
        }
        // The product button hides while typing. Passing false does not clear
        // mIsProductsBtnVisiable, so onSoftKeyboardClosed can restore it.
        showProductsView(false, null);
    }

    @Override
    public void onSoftKeyboardClosed() {
        if (over_view != null) {
            over_view.setVisibility(View.GONE);
        }
        showProductsView(mIsProductsBtnVisiable, null);
    }

    /**
     * Resets the chat bar to reply to the post: it clears the target comment and author name,
     * drops any attached image and restores the default hint. Page taps and successful comments
     * both call it.
     */
    private void initReplyData() {
        commentId = 0; // 初始化评论ID
        author_name = ""; // 初始化评论的作者
        if (null != mUploadImage) {
            mUploadImage.clear();
            mUploadImage = null;
        }
        mChatBar.initKeyboard(getString(R.string.hint_say_what));
    }

    @Override
    public void showBindPhoneNumDialog() {
        // Item 0 opens the bind-mobile route with from_guihua set to true; either item then
        // dismisses the dialog.
        NormalListDialog normalListDialog = new NormalListDialog(mContext, new String[]{"去绑定手机号", "取消"});
        normalListDialog.title("为确保您的账户安全，并依《网络安全法》的要求，绑定手机号后方可继续操作")
                .titleTextSize(15)
                .titleBgColor(Color.parseColor("#ffffff"))
                .titleSingleLine(false)
                .titleTextColor(getResources().getColor(R.color.color_030303))
                .itemTextColor(getResources().getColor(R.color.color_007AFF))
                .itemContentGravity(Gravity.CENTER)
                .itemTextSize(16).cornerRadius(3).widthScale(0.6f)
                .show();
        normalListDialog.setOnItemClickListener(new com.aldator.common.dialog.OnItemClickListener() {
            @Override
            public void OnItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ARouter.getInstance().build("/path/bindmobile").withBoolean("from_guihua", true).navigation();
                }
                normalListDialog.dismiss();

            }
        });

    }

    @Override
    public void changeCommentCount() {
        // The count is pre-incremented, so the stored value and the argument are the new count.
        setCommentCount(++mCommentCount);
    }

    /**
     * Renders a post. It returns false for a null post, for a question-type post it redirects, and
     * for a deleted post. Otherwise it fills the header views, substitutes fields into the
     * post/template.html asset, loads the result into the WebView and requests recommendations.
     */
    @Override
    public boolean setPostData(PostInfoExt postInfo) {
        this.postInfo = postInfo;
        if (postInfo == null) return false;
        if (gotoQusetionPageSuccess(postInfo, postInfo.getPostId(), postInfo.getType()))
            return false;
        // Writes title, investStage and id back to the Intent, so later getIntent readers see the
        // loaded post.
        getIntent().putExtra("title", postInfo.getTitle());
        getIntent().putExtra("investStage", postInfo.getInvestStage());
        getIntent().putExtra("id", postInfo.getPostId());
        mPresenter.getPermission(postInfo.getGroupId());
        // A deleted post hides collect, praise and chat, and shows an overlay instead of the page.
        mPostIsDelete = postInfo.getStatus() == PostStatus.DELETED.getValue();
        if (mPostIsDelete) {
            hideVerifyPostInfo();
            ViewUtils.showOverlayOnLayout(mContext, rl_content, R.drawable.no_network, R.string.post_has_been_deleted);
            return false;
        }
        String bodyHtml = ClipboardHelper.loadAssetText(this, "post/template.html");
        // Unpublished posts lose the chat bar and show 0 views. Because {pageview} is replaced
        // here, the later replace with the real view count finds nothing.
        if (postInfo.getStatus() != PostStatus.PUBLISHED.getValue()) {
            mChatBar.setVisibility(View.GONE);
            bodyHtml = bodyHtml.replace("{pageview}", "0");
        }
        TopicInfoExt topicInfo = postInfo.getTopic();
        changTopicViewState(topicInfo != null);
        changeTitleButtonState(View.VISIBLE);
        String bodyHtml1 = null;
        // A topic not marked deleted becomes the post's source, with post_source 1. Otherwise,
        // including a deleted topic, the group's name, avatar and link are used.
        if (topicInfo != null && topicInfo.getStatus() != TOPIC_DELETED) {
            bodyHtml = bodyHtml.replace("{post_source}", "1");
            bodyHtml1 = replacePostFromTempl(bodyHtml, topicInfo.getName(), "icon_topic_big.png", "aldator://topic?id=%d", topicInfo.getTopicId());
            if (postInfo.getType() == NO_TITLE) isNoTitleTopicPost = true;
        } else {
            bodyHtml1 = replacePostFromTempl(bodyHtml, postInfo.getGroupName(), postInfo.getGroupAvatar(), "aldator://group?id=%d", postInfo.getGroupId());
        }

        // The count also goes into the Intent under coument_count. Zero counts display as empty
        // text rather than 0.
        mCommentCount = postInfo.getCommentCount();
        getIntent().putExtra("coument_count", mCommentCount);
        tv_reply.setText(mCommentCount == 0 ? "" : String.valueOf(mCommentCount));
        mTvPraise.setText(postInfo.getLikeCount() == 0 ? "" : String.valueOf(postInfo.getLikeCount()));
        mTvPraise.setSelected(postInfo.isLiked());
        int collect_count = postInfo.getCollectCount();
        if (collect_count <= 0) {
            mTvCollection.setText("");
        } else {
            mTvCollection.setText(String.valueOf(collect_count));
        }
        // A non-zero Intent groupId is kept here, but a few lines below it is overwritten with the
        // post's group.
        groupId = groupId == 0 ? postInfo.getGroupId() : groupId;
        boolean isFollowedByDefault = false;
        if (postInfo.getAuthor() != null) {
            mAuthorId = postInfo.getAuthor().getUserId();
            getIntent().putExtra("post_author_id", mAuthorId);
            isFollowedByDefault = postInfo.getAuthor().isFollowedByDefault();
        }
        boolean canSubscring = canSubscring(postInfo.getAuthor());

        // && binds tighter than ||. The button shows when the viewer is not the author, the author
        // is not followed by default or by the viewer, and the author id is not -1. It also shows
        // when the author is subscribable and not yet subscribed. An official author who is
        // followed but not subscribed still gets it. canSubscring returns false for a null author,
        // so getAuthor() is not dereferenced then.
        if (AldatorApplication.getCurrentUserId() != mAuthorId && !isFollowedByDefault && !postInfo.isFollowed() && mAuthorId != -1 ||
                canSubscring && !postInfo.getAuthor().isSubscribing()) {
            mTvAttention.setVisibility(View.VISIBLE);
        } else {
            mTvAttention.setVisibility(View.GONE);
        }
        setFollowState(postInfo.isFollowed());
        // author_name is emptied, so the hint below is always the default prompt.
        author_name = "";
        user_id = mAuthorId;
        mRewarded = postInfo.isRewarded();
        postId = postInfo.getPostId();
        groupId = postInfo.getGroupId();
        mIsCollect = postInfo.getIsCollect();
        mChatBar.setTextHint(TextUtils.isEmpty(author_name) ? getString(R.string.hint_say_what) : "回复" + author_name);

        mTvCollection.setSelected(mIsCollect);
        if (postInfo.getAuthor() != null) {
            CharSequence nickname = postInfo.getAuthor().getName();
            if (postInfo.getAuthor().isOfficial()) {
                //显示认证图标
                nickname = ImageSpanUtil.buildTrailingImageTextDefault(this, nickname, R.drawable.mark_v_large_new);
            }
            mTvNickname.setText(nickname);
            final String headUrl = postInfo.getAuthor().getAvatar();
            ImageLoader.getInstance().displayImage(headUrl, mIvHeadPortrait);
        }

        // HTML tags are stripped from the title, which then serves the header text and sharing.
        title = ClipboardHelper.stripHtml(postInfo.getTitle());

        tv_post_title.setText(title);
        content = postInfo.getContent();

        // No-title posts leave {title} and {post_tag} empty. Other posts are tagged featured,
        // under review or rejected, in that priority; the two review states also set mNotShow and
        // hide interaction widgets.
        if (postInfo.getType().intValue() == NO_TITLE) {
            isNoTitleTopicPost = true;
            bodyHtml1 = bodyHtml1.replace("{title}", "").replace("{post_tag}", "");
        } else {
            bodyHtml1 = bodyHtml1.replace("{title}", title);
            if (PostFeatured.FEATURED.getValue() == postInfo.getIsFeatured()) {
                bodyHtml1 = bodyHtml1.replace("{post_tag}", "精华帖  ");
            } else if (postInfo.getStatus() == PostStatus.NEED_VERIFY.getValue()) {
                mNotShow = true;
                bodyHtml1 = bodyHtml1.replace("{post_tag}", "<font color='#ED5A91'>审核中&nbsp;&nbsp;</font>");
                hideVerifyPostInfo();
            } else if (postInfo.getStatus() == PostStatus.UNAPPROVE.getValue()) {
                mNotShow = true;
                bodyHtml1 = bodyHtml1.replace("{post_tag}", "<font color='#ED5A91'>审核未通过&nbsp;&nbsp;</font>");
                hideVerifyPostInfo();
            } else {
                bodyHtml1 = bodyHtml1.replace("{post_tag}", "");
            }
        }
        if (mNotShow) {
            mMore.setVisibility(View.INVISIBLE);
        }

        // For example, 3 rewarders with a total of 50 give "3人打赏作者50她币"; with no rewarders the
        // text stays empty.
        String scount = "";
        int invest_count = postInfo.getRewardCount();
        if (invest_count > 0) {
            scount = String.format("%d人打赏作者%d她币", invest_count, postInfo.getRewardTotal());
        }
        // Channel placeholders are filled only when the post has a channel. The follow state is
        // written as 1 or 0, and the link carries the channel id.
        ChannelBean channelBean = postInfo.getChannel();
        if (channelBean != null) {
            bodyHtml1 = bodyHtml1.replace("{bond_name}", channelBean.getName())
                    .replace("{bond_icon}", channelBean.getIcon())
                    .replace("{bond_att_count}", String.format("%d人关注", channelBean.getFollowers()))
                    .replace("{post_bond_state}", channelBean.isFollowed() ? "1" : "0")
                    .replace("{post_channel_id}", String.valueOf(channelBean.getId()))
                    .replace("{bond_desc}", "持续获得更多相关信息")
                    .replace("{bond_short_link}", String.format("aldator://channel/index?channel_id=%d", channelBean.getId()));
        }
        voteInfo = postInfo.getVote();
        // Without vote options, {hidden_vote} hides the vote block. With them, only the title is
        // filled here, and onPageFinished renders the options.
        if (voteInfo != null && voteInfo.getOptions() != null) {
            bodyHtml1 = bodyHtml1.replace("{vote_title}", voteInfo.getTitle());
        } else {
            bodyHtml1 = bodyHtml1.replace("{hidden_vote}", "display:none");
        }
        // The remaining placeholders are the relative create time, view count, reward label and
        // state, reward summary, raw HTML content and review state. The ad gets its text and a
        // link carrying tracking parameters, or empty strings when there is no ad.
        String html = bodyHtml1.replace("{create_time}", ClipboardHelper.formatTimeAgo(postInfo.getCreateTime()))
                .replace("{pageview}", String.valueOf(postInfo.getViewCount()))
                .replace("{post_reward}", mRewarded ? "已打赏" : "打赏")
                .replace("{reward_count}", scount)
                .replace("{content}", content)
                .replace("{post_reward_state}", mRewarded ? "1" : "0")
                .replace("{post_state}", mNotShow ? "1" : "0")
                .replace("{post_ad}", postInfo.getAd() == null ? "" : postInfo.getAd().getText())
                .replace("{ad_short_link}", postInfo.getAd() != null ? LinkRouter.appendQueryParamPairs(postInfo.getAd().getLink(), "adv_position", "帖子页广告链_" + postId,
                        "adv_name", postInfo.getAd().getText(), "adv_id", postInfo.getAd().getId(), "adv_type", "帖子文字链", "source", "帖子文字链_" + postId, "post_id", String.valueOf(postId), "adv_link", postInfo.getAd().getLink()) : "");
        // The base URL points at the post asset folder, so relative references in the template
        // resolve to app assets.
        JSHookAop.loadDataWithBaseURL(webView, "file:///android_asset/post/", html, "text/html", "utf8", "");
        webView.loadDataWithBaseURL("file:///android_asset/post/", html, "text/html", "utf8", "");

        // Recommendations load from the current start offset, and the loading overlay is removed.
        mPresenter.loadRecommendData(postId, start);
        ViewUtils.dismissOverlay(mContext);

        PopupsService popupsService = new PopupsService(mContext, 64, postId);
        return true;
    }

    @Override
    public void setRecommendData(List<PostInfo> list) {
        // A page of 20 or more items enables further loading, while fewer ends the list; for
        // example, 19 items lead to loadMoreEnd.
        adapter.notifyDataSetChanged(list, isRefresh);
        setEnableLoadMore(list.size() >= 20);
    }

    /**
     * Besides the follow button, this drives the notice bell. The bell shows only when the viewer
     * follows a subscribable author who is not followed by default, and once subscribed it copies
     * the follow button's visibility. When isFollowed is true, postInfo must already be set.
     */
    @Override
    public void setFollowState(boolean isFollowed) {
        mTvAttention.setSelected(isFollowed);
        mTvAttention.setText(isFollowed ? "已关注" : "+关注");
        boolean isFollowedByDefault = false;
        if (postInfo != null && postInfo.getAuthor() != null) {
            isFollowedByDefault = postInfo.getAuthor().isFollowedByDefault();
            iv_notice.setSelected(postInfo.getAuthor().isSubscribing());
        }
        if (!isFollowedByDefault && isFollowed && canSubscring(postInfo.getAuthor())) {
            iv_notice.setVisibility(iv_notice.isSelected() ? mTvAttention.getVisibility() : View.VISIBLE);
        } else {
            iv_notice.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSubState(boolean isSubscribed) {
        if (isSubscribed) {
            showErrorMsg("成功订阅发帖提醒，她在发帖后会第一时间通知你");
        }
        if (iv_notice != null) {
            iv_notice.setSelected(isSubscribed);
        }
    }

    @Override
    public void setAdmin(boolean isAdmin) {
        mIsAdmin = isAdmin;
    }

    /**
     * Changes the channel's follower count by one in memory and passes the follow flag and new
     * text to the page's setBondState. For example, 99 followers plus a follow give "100人关注". It
     * needs postInfo with a channel.
     */
    @Override
    public void setBondState(boolean isFollowed) {
        ChannelBean channelBean = postInfo.getChannel();
        channelBean.setFollowed(isFollowed);
        int followers = channelBean.getFollowers();
        channelBean.setFollowers(isFollowed ? followers + 1 : followers - 1);
        String followText = String.format("%d人关注", channelBean.getFollowers());
        if (channelBean != null) {
            String js = "javascript:setBondState(" + isFollowed + ",'" + followText + "');";
            JSHookAop.loadUrl(webView, js);
            webView.loadUrl(js);
        }
    }


    /**
     * Type 3 posts belong on the question page. The first call opens that page with the post, id
     * and source, then finishes this one. Later calls just return true so callers still stop. Any
     * other type returns false.
     */
    private boolean gotoQusetionPageSuccess(PostInfoExt postInfo, long postId, int type) {
        if (type == 3) {
            if (isOpenFirst) {
                isOpenFirst = false;
                ARouter.getInstance().build("/path/question").withSerializable("postInfo", postInfo).withLong("id", postId).withString("source", source).navigation();
                finishPage();
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * For example, a level 3 author who is neither official nor followed by default gives false,
     * while level 4 gives true.
     */
    private boolean canSubscring(UserInfoExt authorInfo) {
        if (authorInfo == null) return false;
        return authorInfo.getLevel() >= 4 || authorInfo.isOfficial() || authorInfo.isFollowedByDefault();
    }

    public void handleVote(String url) {
        // Logged-out users go to quick login, and the page re-renders with zero counts. Logged-in
        // users move their single vote to the tapped option, and tapping the option already voted
        // changes nothing.
        List<VoteOptionBean> optionInfo = voteInfo.getOptions();
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openQuickLogin();
            String html_template_vote = JSON.toJSON(resetVote(voteInfo)).toString();
            JSHookAop.loadUrl(webView, "javascript:renderHTML(" + html_template_vote + ")");
            webView.loadUrl("javascript:renderHTML(" + html_template_vote + ")");
        } else {
            Uri uri = Uri.parse(url);
            // option_id and position come from the URL query. Both parse calls throw
            // NumberFormatException for a missing or non-numeric value, and position indexes the
            // options list directly.
            long optionId = Long.parseLong(uri.getQueryParameter("option_id"));
            int position = Integer.parseInt(uri.getQueryParameter("position"));
            VoteOptionBean optionBean = optionInfo.get(position);
            if (!optionBean.isVoted()) {
                boolean isVoted = false;
                // With counts [3, 2], option 0 voted and a tap on position 1, the counts become
                // [2, 3] and the total is unchanged. With no earlier vote, the tapped count and
                // the total each rise by one.
                for (VoteOptionBean voteOptionBean : optionInfo) {
                    if (voteOptionBean.isVoted()) {
                        isVoted = true;
                        voteOptionBean.setVoted(false);
                        voteOptionBean.setCount(voteOptionBean.getCount() - 1);
                    }
                }
                optionBean.setVoted(true);
                optionBean.setCount(optionBean.getCount() + 1);
                if (!isVoted) {
                    voteInfo.setTotal(voteInfo.getTotal() + 1);
                }
                // The page renders the local result before the presenter sends the vote.
                String html_template_vote = JSON.toJSON(voteInfo).toString();
                JSHookAop.loadUrl(webView, "javascript:renderHTML(" + html_template_vote + ")");
                webView.loadUrl("javascript:renderHTML(" + html_template_vote + ")");
                mPresenter.vote(postId, voteInfo.getVote_id(), optionId);
            }
        }
    }


    /**
     * Builds a separate bean with the same title and option texts, but zero counts, a zero total
     * and no voted flags; the input is left untouched. A null input yields an empty bean.
     */
    public VoteOptionBean resetVote(VoteOptionBean voteInfo) {
        VoteOptionBean voteOptionBean = new VoteOptionBean();
        if (voteInfo != null) {
            voteOptionBean.setTotal(0);
            voteOptionBean.setTitle(voteInfo.getTitle());
            List<VoteOptionBean> options = new ArrayList<>(voteInfo.getOptions().size());
            for (VoteOptionBean sourceOption : voteInfo.getOptions()) {
                VoteOptionBean clearedOption = new VoteOptionBean();
                clearedOption.setCount(0);
                clearedOption.setOption(sourceOption.getOption());
                clearedOption.setVoted(false);
                options.add(clearedOption);
            }
            voteOptionBean.setOptions(options);
        }
        return voteOptionBean;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to PostDetailActivityPermissions with the request code.
        PostDetailActivityPermissions.onRequestPermissionsResult(this, requestCode, grantResults);


    }

    /**
     * Both never-ask-again callbacks show the same dialog.
     */
    public void showNeverAskAgain1() {
        showNeverAskAgainDialog();
    }

    public void showNeverAskAgain() {
        showNeverAskAgainDialog();
    }

    public void getImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery results are handled whenever data is present, whatever the resultCode. The
        // bitmap is loaded with 720 and 1280 as arguments, then processed.
        if (requestCode == REQUEST_IMG && data != null) {
            Uri uri = data.getData();
            if (null == uri) {
                return;
            }
            Bitmap image = ImageUtils2.loadBitmapFromUri(this, uri, 720, 1280);
            if (image != null) {
                AppLogger.logForClass(getClass(), "压缩前：" + image.getWidth() + "===" + image.getHeight());
                processImage(image);
            } else {
                AppLogger.logForClass(getClass(), "bitmap is null");
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CAPTURE) {
            // The camera result uses the path saved by takePhoto; it is added to the gallery
            // before loading.
            String imageUri = this.imageUri;
            ImageUtils2.insertIntoGallery(imageUri);
            Bitmap bitmap = ImageUtils2.loadBitmapOrFallback(this, imageUri, this.imageUri);
            processImage(bitmap);
        } else if (resultCode == ImagePreviewActivity.DELETE_PHOTO) {
            mUploadImage = null;
            mChatBar.setCameraBtnImageResource();
            RxBus.getInstance().post(new KeyboardType());

        }

    }

    /**
     * Adjusts the count from the label text instead of refetching it. For example, "5" plus a
     * collect gives "6", and "1" plus an uncollect gives "". An empty label fails to parse and
     * becomes "1".
     */
    @Override
    public void onCollectPostSuccess(boolean isCollect) {
        mIsCollect = isCollect;
        try {
            int count = Integer.valueOf(mTvCollection.getText().toString());
            if (isCollect) {
                count++;
            } else {
                count--;
            }
            if (count == 0) {
                mTvCollection.setText("");
            } else {
                mTvCollection.setText(String.valueOf(count));
            }
        } catch (NumberFormatException e) {
            mTvCollection.setText(String.valueOf(1));
        }
        mTvCollection.setSelected(isCollect);
    }

    /**
     * For example, "1" plus an unlike shows "", and "4" plus a like shows "5". An empty label
     * fails to parse and shows "1".
     */
    @Override
    public void onLikePostSuccess(boolean isLiked) {
        String text = mTvPraise.getText().toString();
        try {
            int count = Integer.parseInt(text);
            if (!isLiked) {
                mTvPraise.setText(--count == 0 ? "" : String.valueOf(count));
            } else {
                mTvPraise.setText(String.valueOf(++count));
            }
        } catch (NumberFormatException e) {
            mTvPraise.setText("1");
        }
        mTvPraise.setSelected(isLiked);
    }

    @Override
    public String getSaveImage() {
        return saveImage;
    }

    @Override
    public ByteBuffer getUploadImage() {
        return mUploadImage;
    }

    /**
     * Keeps the capture path so onActivityResult can find the photo for REQUEST_CAPTURE.
     */
    public void takePhoto() {
        this.imageUri = ImageUtils2.captureImage(this, REQUEST_CAPTURE);
    }


    /**
     * Saves a PNG copy for preview, makes a 120×120 thumbnail for the camera button, and
     * compresses to JPEG for upload. The image counts as attached only when compression returns
     * bytes.
     */
    private void processImage(Bitmap bitmap) {
        if (bitmap == null) return;
        saveImage = ImageUtils2.saveBitmapToTempPng(this, bitmap);
        Bitmap scalePreview = ImageUtils2.cropBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, 120, 120));
        byte[] imgBytes = ImageUtils2.compressToJpegBytes(bitmap);
        if (imgBytes != null) {
            mUploadImage = ByteBuffer.wrap(imgBytes);
            mChatBar.setCameraBtnImageBitmap(scalePreview);
            RxBus.getInstance().post(new KeyboardType(scalePreview));
        }
    }

    /**
     * After a comment succeeds, the reply target resets, the keyboard hides and the event is
     * tracked. isRefresh is stored for later list updates.
     */
    @Override
    public void onCommentSuccess(List<CommentExt> commentList, boolean isRefresh, boolean isLike) {
        this.isRefresh = isRefresh;
        initReplyData();
        mChatBar.hideKeyboard(mContext);
        mPresenter.track(commentList, postInfo, isLike);
    }

    /**
     * Page script calls these methods off the UI thread, and they share urls and
     * comment_image_urls with the activity.
     */
    public final class JsImageBridge {
        public boolean imagesAdded;
        public int screenWidthPx;
        public float density;

        @JavascriptInterface
        public float getWidth() {
            // Returns the width in dp, computed once and then cached; for example, 1080 px at
            // density 3.0 gives 360.
            if (screenWidthPx <= 0) {
                density = getResources().getDisplayMetrics().density;

                screenWidthPx = getWindowManager().getDefaultDisplay().getWidth();
            }

            return screenWidthPx / density;
        }

        @JavascriptInterface
        public void setUrls(String[] urls) {
            PostDetailActivity.this.urls = urls;
            // Page image URLs are put at the front of the preview list once. A null or empty array
            // leaves that list as it is but still replaces urls.
            if (urls != null && urls.length > 0 && !imagesAdded) {
                comment_image_urls.addAll(0, Arrays.asList(urls));
                imagesAdded = true;
            }
        }

        @JavascriptInterface
        public void showImage(int index, String[] urls) {
            // If setUrls never added them, the URLs sent with the tap are added now. index counts
            // from the start of the combined list, where the page images come first.
            if (!imagesAdded) {
                imagesAdded = comment_image_urls.addAll(0, Arrays.asList(urls));
                AppLogger.log("urls:" + comment_image_urls.toString());
            }
            String[] args = new String[comment_image_urls.size()];
            args = comment_image_urls.toArray(args);
            showBigImage(index, args);
        }
    }

    private void showBigImage(int index, String[] urls) {
        ImagePreviewActivity.invoke(mContext, index, urls);
    }

    /**
     * Calls the page's changeImage with the index and the URL as quoted strings; a null URL is
     * skipped.
     */
    private void changeImage(int index, String url) {
        if (url != null) {
            String js = "javascript:changeImage('" + index + "','" + url + "')";
            JSHookAop.loadUrl(webView, js);
            webView.loadUrl(js);
        }
    }

    /**
     * Sends each reported URL with its position, starting at 0. It does nothing before setUrls has
     * run.
     */
    private void loadImage(String url) {
        if (null == urls) {
            return;
        }
        int index = 0;
        for (String url1 : urls) {
            changeImage(index++, url1);
        }
    }


    /**
     * Only true is remembered in mIsProductsBtnVisiable. false hides the button for now without
     * forgetting the request, and a null text keeps the current description.
     */
    @Override
    public void showProductsView(boolean isVisiable, String text) {
        if (isVisiable) {
            mIsProductsBtnVisiable = isVisiable;
        }
        if (null != ll_product) {
            if (text != null) {
                tv_product_desc.setText(text);
            }
            ll_product.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * For example, count 2 and total 30, with is_changed true and reward_count 10, give count 3
     * and total 40. A zero reward_count changes only the rewarded flag. All three values go to the
     * page's setRewardState as quoted strings.
     */
    @Override
    public void setRewardStatus(boolean is_changed, int reward_count) {
        mRewarded = is_changed;
        if (postInfo != null && reward_count != 0) {
            postInfo.setRewardTotal(postInfo.getRewardTotal() + reward_count);
            postInfo.setRewardCount(is_changed ? postInfo.getRewardCount() + 1 : postInfo.getRewardCount());
        }
        int count = postInfo == null ? 0 : postInfo.getRewardCount();
        int total = postInfo == null ? 0 : postInfo.getRewardTotal();
        String js = "javascript:setRewardState('" + mRewarded + "','" + count + "','" + total + "');";
        JSHookAop.loadUrl(webView, js);
        webView.loadUrl(js);
    }

    /**
     * Adds the investment layout as one more adapter header, only for published posts while the
     * network is connected. Inflate or add failures are printed and ignored.
     */
    private synchronized void addInvestmentView(int status) {
        if (status == PostStatus.PUBLISHED.getValue() && AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
            try {
                View inflate = getLayoutInflater().inflate(R.layout.post_detail_investment_new, null);
                addHeaderView(inflate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Called from onPageFinished. For posts that are not published, it also stops recommendation
     * paging and closes loading.
     */
    public void addInvestmentView() {
        if (postInfo != null) {
            addInvestmentView(postInfo.getStatus());
            if (postInfo.getStatus() != PostStatus.PUBLISHED.getValue()) {
                getAdapter2().setEnableLoadMore(false);
                closeLoading();
            }
        }
    }

    /**
     * A non-empty share image from the presenter makes this a mini program share; otherwise the
     * post icon is used with an H5 share. The mini program path carries the post id and the
     * encoded query of the UTM-tagged link.
     */
    private void shareToWechat() {
        if (postInfo == null) return;
        boolean hasMiniProgram = false;
        String imageUrl = mPresenter.getShareUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            hasMiniProgram = true;
        } else {
            imageUrl = postInfo.getIcons();
        }
        String short_link = UtmHelper.appendUtmParamsWithMedium(postInfo.getUrl(), title, "微信好友", hasMiniProgram ? "小程序" : "H5页面");
        String path = String.format("/pages/tc_post_detail_page?id=%d&%s", postId, UtmHelper.getEncodedQuery2(short_link));
        ShareHelper.shareWechatMiniProgram(mContext, hasMiniProgram, "YOUR_MINI_PROGRAM_ID", path, title, short_link, imageUrl, postInfo.getContent(), "");
        mPresenter.shareEventStatistics(title, postId, hasMiniProgram ? "微信小程序" : "微信好友");
    }

    /**
     * The Moments share uses the post icon and a link tagged for Moments.
     */
    private void shareToWechatMoments() {
        if (postInfo == null) return;
        String short_link = UtmHelper.appendUtmParams(postInfo.getUrl(), title, "微信朋友圈");
        ShareHelper.shareWechatMomentsWithToast(mContext,title, short_link, postInfo.getIcons(), postInfo.getContent(), "");
        mPresenter.shareEventStatistics(title, postId, "朋友圈");
    }

    /**
     * Requires login. Any earlier fragment tagged PostRewardFragment is removed in the same
     * transaction, and the new one is shown only when isStateEnable allows it.
     */
    private void showRewardPostDialog() {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        SimpleDialogFragment rewardFragment = PostRewardFragment.newInstance(postId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment previous = getSupportFragmentManager().findFragmentByTag("PostRewardFragment");
        if (previous != null) {
            transaction.remove(previous);
        }
        if (isStateEnable()) {
            rewardFragment.show(transaction, "PostRewardFragment");
        }
    }

    /**
     * The reward status is refreshed on every resume, passing the current flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.rewardStatus(postId, mRewarded);
    }


    /**
     * Removes the item at mCommentLocation from the adapter data and lowers the count by one.
     */
    @Override
    public void onDeleteCommentSuccess(CommentInfo commentInfo) {
        if (null == adapter) return;
        adapter.getData().remove(mCommentLocation);
        deleteCommentFromList(mDelCommentId);
        setCommentCount(--mCommentCount);
    }

    @Override
    public void setCommentSort(View view) {

    }

    @Override
    public void setCommentData(List<CommentExt> commentList, boolean isRefresh, boolean hasMore) {

    }

    @Override
    public void setCommentData2(List<ReplyListInfo> replyInfo, boolean isRefresh) {

    }

    @Override
    public void setHotCommentCount(int count) {

    }

    @Override
    public void setCommentListState(View view) {

    }

    /**
     * Syncs the popup, the page tag (skipped for no-title posts) and postInfo's flag, stored as 1
     * or 0 because moreAction reads it that way.
     */
    @Override
    public void setFeaturedState(boolean isFeatured) {
        if (newPopupWindow != null) {
            newPopupWindow.setFeaturedState(isFeatured);
        }
        if (!isNoTitleTopicPost && postInfo != null) {
            String str = isFeatured ? "精华帖  " : "";
            String js = "javascript:setPostTag('" + str + "')";
            JSHookAop.loadUrl(webView, js);
            webView.loadUrl(js);
        }
        if (postInfo != null) {
            postInfo.setIsFeatured(isFeatured ? 1 : 0); //存储状态
        }
    }

    /**
     * Syncs the popup and stores the flag on postInfo as 1 or 0 for moreAction.
     */
    @Override
    public void setStickyState(boolean isSticky) {
        if (newPopupWindow != null) {
            newPopupWindow.setStickyState(isSticky);
        }
        if (postInfo != null) {
            postInfo.setIsSticky(isSticky ? 1 : 0); //存储状态
        }
    }

    /**
     * Does nothing before the adapter exists. Enabling turns loading back on and completes the
     * current load; disabling shows the end footer.
     */
    public void setEnableLoadMore(boolean isEnable) {
        if (adapter != null) {
            this.mHasMoreRecommendPost = isEnable;
            if (isEnable) {
                adapter.setEnableLoadMore(true);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    private void initCommentItemData(int position) {
    }

    private void initCommentItemClickDialog() {
        // Item 2 is delete for the user's own comment and report otherwise, each with its own
        // color; item 1 copies the comment as plain text.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext, new String[]{"回复", "复制内容", mIsMine ? "删除" : "举报"}, null);
        actionSheetDialog.setTitleShow(false).specialItemTextColor(2, Color.parseColor(mIsMine ? "#DE5881" : "#44A2FF")).cancelText("取消").show();
        actionSheetDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        replyComment(view);
                        break;
                    case 1:
                        ClipboardHelper.copyToClipboard(getApplicationContext(), ClipboardHelper.htmlToPlainText(mCopyContent));
                        break;
                    case 2:
                        // Delete and report need login, and tracking is still recorded before the
                        // early return.
                        if (!AldatorApplication.isLogin()) {
                            RouteNavigator.openLogin();
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }
                        if (mIsMine) {
                            deleteAction(DELETE_COMMENT);
                        } else {
                            report("确定举报该回复吗？", false);
                        }
                        break;
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * Maps a delete type to the matching confirmation dialog.
     */
    private void deleteAction(int delType) {
        switch (delType) {
            case DELETE_COMMENT:
                showDeleteDialog(false);
                break;
            case DELETE_POST:
                showDeleteDialog(true);
                break;
        }
    }

    /**
     * Puts the chosen comment's author into the hint and focuses the input 500 ms later.
     */
    private void replyComment(View view) {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        author_name = mCommentAuthorName != null ? mCommentAuthorName : "";
        mChatBar.setTextHint(TextUtils.isEmpty(author_name) ? getString(R.string.hint_say_what) : "回复" + author_name);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mChatBar.setEditTextFocusState(true);
            }
        }, 500);
    }


    /**
     * The right button files the report: the post by postId, or a comment by postId and
     * mDelCommentId.
     */
    private void report(String content, boolean isPost) {
        NormalDialog dialog = new NormalDialog(mContext);
        dialog.setCanceledOnTouchOutside(true);
        dialog.isTitleShow(true).title("提示").content(content)
                .cornerRadius(8).style(1).btnText("取消", "举报")
                .btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#2387E9"))
                .btnTextSize(15f, 15f)
                .show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                if (isPost) {
                    mPresenter.reportAction(ReportType.Report_Type_Post, postId);
                } else {
                    mPresenter.reportAction(ReportType.Report_Type_Post_Comment, postId, mDelCommentId);
                }
            }
        });
    }

    /**
     * The right button deletes the post by postId, or the comment by postId and mDelCommentId.
     */
    private void showDeleteDialog(final boolean isPost) {
        String content = isPost ? "确认删除该帖子吗？" : "确认要删除该条评论？";
        NormalDialog dialog = new NormalDialog(mContext);
        dialog.isTitleShow(false).content(content)
                .style(1).btnText("取消", "确认")
                .btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#2387E9"))
                .btnTextSize(15f, 15f)
                .show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                if (isPost) {
                    mPresenter.deletePost(postId);
                } else {
                    mPresenter.deleteComment(postId, mDelCommentId);
                }
            }
        });
    }

    private void deleteCommentFromList(final long commentId) {

    }

    private void setCommentCount(int commentCountNum) {

    }

    private void changTopicViewState(boolean isTopicPost) {
    }

    /**
     * One handler for all bound buttons. Follow and reply need login, and the chat container opens
     * the keyboard only when logged in.
     */
    @OnClick({R.id.tv_attention, R.id.iv_notice, R.id.tv_nickname, R.id.iv_head_portrait, R.id.tv_reply,
            R.id.fl_chat_container, R.id.more, R.id.tv_collection, R.id.leftButton, R.id.bn_send, R.id.ll_look_post,
            R.id.ll_product, R.id.et_no_focusable, R.id.tv_praise, R.id.over_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.over_view:
                //点击遮罩，隐藏键盘
                mChatBar.hideKeyBoardAll();
                break;
            case R.id.et_no_focusable:
            case R.id.fl_chat_container:
                if (AldatorApplication.isLogin()) {
                    mChatBar.showKeyboard(mContext);
                } else {
                    RouteNavigator.openLogin();
                }
                break;
            case R.id.leftButton:
                finishPage();
                break;
            case R.id.more:
                moreAction(view);
                break;
            case R.id.ll_product:
                showDialogFragment(PostProductDialogFragment.newInstance(postId));
                break;
            case R.id.tv_attention:
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    return;
                }
                mPresenter.changeFollow(user_id, !view.isSelected(), source);
                break;
            case R.id.tv_reply: //点击评论，有评论时滑到评论首位，否则弹出输入框
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    return;
                }
                // With at least one comment it scrolls to adapter position 2; otherwise it opens
                // the keyboard.
                if (mCommentCount > 0) {
                    mRecyclerView.scrollToPosition(2);
                } else {
                    mChatBar.showKeyboard(mContext);
                }
                break;
            case R.id.tv_collection:
                // The current collected flag goes with the request.
                mPresenter.collectPost(groupId, postId, mIsCollect);
                break;
            case R.id.bn_send:
                reply();
                break;
            case R.id.ll_look_post:
                mRecyclerView.scrollToPosition(0);
                break;
            case R.id.tv_praise:
                // The praise view's selected state tells the presenter whether the post is
                // currently liked.
                mPresenter.likePost(postId, view.isSelected());
                break;
            case R.id.iv_notice: //点击订阅按钮
                // Subscribing, when the bell is not selected, first checks that system
                // notifications are enabled and shows a prompt instead if they are not.
                // Unsubscribing skips that check.
                if (!iv_notice.isSelected()) {
                    if (!NotificationUtils.isNotificationEnabled(mContext)) {
                        NotificationUtils.showNotificationDialog(mContext);
                        return;
                    }
                }
                mPresenter.subUserNotice(user_id, view.isSelected());
                break;
            case R.id.iv_head_portrait:
            case R.id.tv_nickname:
                LinkRouter.openLink(mContext, String.format("user://%d", user_id));
                break;
        }
    }

    public void onEventMainThread(FundSearchResult event) {
        String url = String.format("fund://detail/%s", event.getCode());
        mChatBar.insertLink(url, String.format("$%s", event.getNickname()));
    }

    /**
     * 隐藏校验下的帖子中的信息
     */
    private void hideVerifyPostInfo() {
        mTvCollection.setVisibility(View.GONE);
        mTvPraise.setVisibility(View.GONE);
        mFlChatContainer.setVisibility(View.GONE);
    }

    /**
     * The first call builds the popup. The viewer can delete as the author or when the post's
     * isAuthor flag is set. Admins get the larger menu with featured and sticky toggles (no sticky
     * for no-title posts). Later calls reuse the popup as built.
     */
    private void moreAction(View v) {
        if (newPopupWindow != null) {
            newPopupWindow.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            boolean canDelete = false;
            boolean isAuthor = postInfo != null && postInfo.getIsAuthor();
            if (AldatorApplication.getCurrentUserId() == mAuthorId || isAuthor) {
                canDelete = true;
            }
            if (mIsAdmin) {
                boolean isSticky = false;
                boolean isFeatured = false;
                if (postInfo != null) {
                    isSticky = postInfo.getIsSticky() == 1;
                    isFeatured = postInfo.getIsFeatured() == 1;
                }
                // Admin menus need postInfo loaded, because getType is read directly here.
                if (postInfo.getType() != NO_TITLE) {
                    newPopupWindow = new CoursePopupWindow(mContext, v, 210, canDelete, isSticky, isFeatured);
                } else {
                    newPopupWindow = new CoursePopupWindow(mContext, v, 210, canDelete, isFeatured);
                }
            } else {
                newPopupWindow = new CoursePopupWindow(mContext, v, 205, canDelete);
            }
            newPopupWindow.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            final boolean finalCanDelete = canDelete;
            newPopupWindow.addClickCallback(new CoursePopupWindow.SimpleCallback() {
                @Override
                public void onShareToWechat() {
                    shareToWechat();
                }

                @Override
                public void onShareToWechatMoments() {
                    shareToWechatMoments();
                }

                @Override
                public void onShareToQzone() {
                    String short_link = UtmHelper.appendUtmParams(postInfo.getUrl(), title, "QQ空间");
                    ShareHelper.shareQZoneWithToast(mContext, title, short_link, postInfo.getIcons(), postInfo.getContent(), "");
                    mPresenter.shareEventStatistics(title, postId, "QQ空间");
                }

                @Override
                public void onShareToQQ() {
                    String short_link = UtmHelper.appendUtmParams(postInfo.getUrl(), title, "QQ好友");
                    ShareHelper.shareQQWithToast(mContext, title, short_link, postInfo.getIcons(), postInfo.getContent(), "");
                    mPresenter.shareEventStatistics(title, postId, "QQ好友");
                }

                @Override
                public void onShareToSinaWeibo() {
                    String short_link = UtmHelper.appendUtmParams(postInfo.getUrl(), title, "微博");
                    ShareHelper.shareWeiboWithToast(mContext, title, short_link, postInfo.getIcons(), "");
                    mPresenter.shareEventStatistics(title, postId, "新浪微博");
                }


                @Override
                public void featured(final View view) { //如果帖子是精华帖，则取消标记，反之则标记
                    NormalDialog dialog = new NormalDialog(mContext);
                    dialog.content(view.isSelected() ? "『该帖子将取消标记为精华？』" : "『该帖子将标记为精华？』")
                            .style(1).show();
                    dialog.setOnBtnClickListener(new DialogClickAdapter() {
                        @Override
                        public void onRightBtnClick() {
                            if (!view.isSelected()) {
                                mPresenter.featured(postId);
                            } else {
                                mPresenter.unFeatured(postId);
                            }
                        }
                    });
                }

                @Override
                public void sticky(final View view) { //置顶帖子
                    NormalDialog dialog = new NormalDialog(mContext);
                    dialog.content(view.isSelected() ? "『该帖子将被取消置顶？』" : "『该帖子将被置顶？』")
                            .style(1).show();
                    dialog.setOnBtnClickListener(new DialogClickAdapter() {
                        @Override
                        public void onRightBtnClick() {
                            if (!view.isSelected()) {
                                mPresenter.sticky(postId);
                            } else {
                                mPresenter.unSticky(postId);
                            }

                        }
                    });
                }


                @Override
                public void onDelete() {
                    // Deletion goes ahead only for admins or for viewers allowed to delete when
                    // the popup was built.
                    if (mIsAdmin || finalCanDelete) deleteAction(DELETE_POST);
                }

                @Override
                public void onReport() {
                    report("确定举报该帖子吗？", true);
                }

                @Override
                public void onEditorClick(View v) {
                    // Opens the editor with the topic (id 0 and a null name when there is none),
                    // group, title, raw content, vote title and the no-title flag.
                    TopicInfoExt topic = postInfo.getTopic();
                    long topicId = topic == null ? 0 : topic.getTopicId();
                    String topicName = topic == null ? null : topic.getName();
                    String voteTitle = voteInfo != null ? voteInfo.getTitle() : null;
                    WritePostActivity.invoke(mContext, postId, topicId, groupId,
                            topicName, title, content, voteTitle, isNoTitleTopicPost);
                }

                @Override
                public void copeLink() {
                    if (postInfo == null) {
                        showErrorMsg("复制失败");
                        return;
                    }
                    // After the UTM term, dev=android is appended with &, and the result is copied
                    // to the clipboard.
                    String shortLink = UtmHelper.appendUtmTerm(postInfo.getUrl());
                    shortLink += "&dev=android";
                    ClipboardHelper.copyToClipboard(getApplicationContext(), shortLink);
                    showErrorMsg("已复制链接到剪贴板");

                }

                @Override
                public void onOnlyLouzhuClick(View view) {
                    setCommentListState(view);
                }

                @Override
                public void onPostHide() {
                    mPresenter.hide(postId);
                }
            });
        }
    }
}
