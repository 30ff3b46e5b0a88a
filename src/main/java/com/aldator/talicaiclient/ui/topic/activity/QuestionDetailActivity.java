package com.aldator.talicaiclient.ui.topic.activity;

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
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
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
import com.aldator.common.chatkeyboard.widget.MultipleChatKeyboard;
import com.aldator.common.dialog.BaseAlertDialog;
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
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.network.service.PopupsService;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.local.ReplyListInfo;
import com.aldator.talicaiclient.presenter.topic.QuestionDetailContract;
import com.aldator.talicaiclient.ui.main.adapter.CommentAdapter;
import com.aldator.talicaiclient.ui.topic.adapter.PostRecommend2Adapter;
import com.aldator.talicaiclient.ui.topic.fragment.PostRewardFragment;
import com.aldator.talicaiclient.widget.decoration.StickyDecoration;
import com.aldator.talicaiclient.widget.listener.StickyTouchListener;
import com.aldator.view.CircleImageView;
import com.aldator.view.CoursePopupWindow;

import de.greenrobot.event.EventBus;

import app.dao.session.CommentExt;
import app.topic.presenter.QuestionDetailPresenter;
import app.ui.topic.permission.QuestionDetailActivityPermissions;
import app.loadmore.LoadEndFooter;
import app.chat.keyboard.ChatKeyboardListener;
import app.dialog.DialogClickAdapter;
import app.util2.ViewUtils;
import app.util2.DisplayUtils;
import app.util2.ImageUtils2;
import app.util2.AppLogger;
import app.util2.ImageSpanUtil;
import app.util2.ClipboardHelper;
import app.util2.LinkRouter;
import app.util2.AppUtils;
import app.util2.RouteNavigator;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.aldator.utils.ShareHelper;

@Route(path = "/path/question")
public class QuestionDetailActivity extends BaseActivity<QuestionDetailPresenter>
        implements QuestionDetailContract.View, SoftKeyboardStateHelper.SoftKeyboardStateListener, BaseQuickAdapter.RequestLoadMoreListener {

    private boolean isNoTitleTopicPost;

    private static final int TOPIC_DELETED = 2;
    private static final int NO_TITLE = 2;

    private static final String POST_REWARD_PATH = "http://www.host.example/mobile/wallet/tacoin/award.html?post_id=%d";

    private static final int REQUEST_IMG = 18;
    private static final int REQUEST_CAPTURE = 19;
    private static final int DELETE_POST = 20;
    public static final int DELETE_COMMENT = 21;
    private ByteBuffer mUploadImage;
    private CommentAdapter adapter;
    private WebView webView;

    private boolean mIsCollect;
    private boolean mIsMine;

    private long mCommentAuthorId;
    private long mDelCommentId;
    private String mCommentAuthorName;
    private long mAuthorId;
    private String mCopyContent;
    private boolean mPostIsDelete;
    private String imageUri;
    private boolean mRewarded;
    private boolean mIsAdmin;

    private LoadEndFooter mTlcLoadMoreView;
    private PostInfoExt postInfo;
    private int comentCount;
    private boolean mNotShow;
    private boolean mCurrentIsSort;
    private boolean allButtonSelected = false;
    private boolean mChangeDataTypeClicked;
    private int mCommentLocation;
    public String path;
    private String author_name;
    private String title;
    private String content;
    private long user_id;
    private int mCommentCount;
    private List<CommentExt> allCommentList;
    private boolean isAllComment = true;
    private List<CommentExt> louzu = new ArrayList<>();
    public int[] levelInt = {R.drawable.icon_lv0, R.drawable.icon_lv1, R.drawable.icon_lv2, R.drawable.icon_lv3,
            R.drawable.icon_lv4, R.drawable.icon_lv5, R.drawable.icon_lv6, R.drawable.icon_lv7, R.drawable.icon_lv8,
            R.drawable.icon_lv9, R.drawable.icon_lv10};
    private String saveImage;
    private CoursePopupWindow newPopupWindow;

    @BindView(R.id.more)
    public View mMore;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.rl_content)
    public View rl_content;
    @BindView(R.id.tv_reply)
    public TextView tv_reply;
    @BindView(R.id.chat_bar)
    public MultipleChatKeyboard mChatBar;
    @BindView(R.id.fl_chat_container)
    public FrameLayout mFlChatContainer;
    @BindView(R.id.iv_head_portrait)
    public CircleImageView mIvHeadPortrait;
    @BindView(R.id.tv_nickname)
    public TextView mTvNickname;
    @BindView(R.id.tv_attention)
    public TextView mTvAttention;
    @BindView(R.id.tv_collection)
    public TextView mTvCollection;
    @BindView(R.id.tv_praise)
    public TextView mTvPraise;
    @BindView(R.id.over_view)
    public View over_view;

    @Autowired(name = "groupId")
    public long groupId;
    @Autowired(name = "id")
    public long postId;
    @Autowired
    public String source;
    public long commentId;
    private String[] urls;
    private boolean isReverseComment;
    private List<String> comment_image_urls = new ArrayList<>();

    @Override
    public int getLayoutResID() {
        return R.layout.activity_post_detail;
    }

    private void addHeaderView(View view) {
        if (adapter == null) {
            adapter = getAdapter();
        }
        adapter.addHeaderView(view);
    }

    private void changeCommentsByType(boolean isAll) {
        if (adapter == null)
            return;
        isRefresh = false;
        if (isAll) {
            setCommentData(allCommentList, isAll, isReverseComment);
        } else {
            setCommentData(louzu, isAll, isReverseComment);
        }
    }

    private void changeImage(int index, String url) {
        if (url != null) {//IMAGE_URL
            String callback = "javascript:changeImage('" + index + "','" + url + "')";
            JSHookAop.loadUrl(webView, callback);
            webView.loadUrl(callback);
        }
    }

    private void changeLoadMoreStatus(List<CommentExt> list, boolean isAll) {
        if (adapter == null || mNotShow) {
            return;//有审核中/未通过的帖子不加载评论信息
        }
        int size = list.size();
        if (size > 0 && list.get(0).getCommentId() == null) {
            list.remove(0);
            size = size - 1;
        }
        if (start == 0 && list.isEmpty()) {//评论为空
            CommentExt empty = new CommentExt();//评论为空
            empty.setItemType(isAll ? 1 : 2);
            ArrayList<CommentExt> emptyList = new ArrayList<>();
            emptyList.add(empty);
            adapter.setNewData(emptyList);
            adapter.notifyDataSetChanged();
            adapter.setEnableLoadMore(false);
        } else {//有评论
            adapter.notifyDataSetChanged();
            boolean hasMore = size >= 20;
            changeLoadMoreState(hasMore ? 1 : 4);
        }
    }

    @Override
    public void changeLoadMoreState(int type) {
        if (type == 1)
            adapter.loadMoreComplete();
        else
            adapter.loadMoreEnd();
    }

    private void changeTitleButtonState(int visibility) {
        mMore.setVisibility(visibility);
    }

    private void deleteAction(int resultCode) {
        switch (resultCode) {
            case DELETE_POST:
                showDeleteDialog(true);
                break;
            case DELETE_COMMENT:
                showDeleteDialog(false);
                break;
        }
    }

    private void deleteCommentFromList(long mDelCommentId, boolean isAllComment) {
        List<CommentExt> list = isAllComment ? allCommentList : louzu;
        for (CommentExt comment : list) {
            if (Long.valueOf(mDelCommentId).equals(comment.getCommentId())) {
                list.remove(comment);
                return;
            }
        }
    }

    @NonNull
    private FrameLayout getWebviewLayout() {//构建一个Webview
        initWebView();
        FrameLayout container = new FrameLayout(mContext);
        container.setMinimumHeight(DisplayUtils.dpToPx(mContext, 50));
        container.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        container.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        container.addView(webView);
        return container;
    }

    private void hideVerifyPostInfo() {
        mTvCollection.setVisibility(View.GONE);
        mTvPraise.setVisibility(View.GONE);

        mFlChatContainer.setVisibility(View.GONE);
    }

    private void initCommentItemClickDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(mContext, new String[]{"回复", "复制内容", mIsMine ? "删除" : "举报"}, null);
        dialog.setTitleShow(false).specialItemTextColor(2, Color.parseColor(mIsMine ? "#DE5881" : "#44A2FF")).cancelText("取消").show();

        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        replyComment(view);
                        break;
                    case 1:
                        ClipboardHelper.copyToClipboard(getApplicationContext(), ClipboardHelper.stripHtml(mCopyContent));
                        break;
                    case 2:
                        if (!AldatorApplication.isLogin()) {
                            RouteNavigator.openLogin();
                            break;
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

    private boolean initCommentItemData(int position) {
        try {
            mCommentLocation = position;
            CommentExt comment = adapter.getItem(position);
            commentId = comment.getCommentId();
            mCopyContent = comment.getContent();
            mDelCommentId = comment.getCommentId();
            mCommentAuthorId = comment.getAuthorId();
            mCommentAuthorName = comment.getAuthor().getName();
            boolean isAuthor = comment.isAuthorOwned();
            mIsMine = (mCommentAuthorId != 0 && mCommentAuthorId == AldatorApplication.getSharedPreferencesLong("userId")) || isAuthor;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void initReplyData() {
        commentId = 0L;
        author_name = "";
        if (mUploadImage != null) {
            mUploadImage.clear();
            mUploadImage = null;
        }
        mChatBar.initKeyboard(getString(R.string.hint_say_what));
    }

    private void initWebView() {
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        WebSettings s = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.setNestedScrollingEnabled(false);
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        s.setDefaultTextEncodingName("utf8");
        s.setJavaScriptEnabled(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setPluginState(WebSettings.PluginState.ON);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            s.setAllowUniversalAccessFromFileURLs(false);
            s.setAllowFileAccessFromFileURLs(false);
        }
        s.setAllowFileAccess(true);
        s.setAppCacheEnabled(true);
        s.setSupportZoom(false);
        s.setBlockNetworkImage(true);
        s.setDomStorageEnabled(true);
        String userAgent = s.getUserAgentString();
        s.setUserAgentString(AppUtils.appendUserAgent(userAgent));

        webView.addJavascriptInterface(new ImageBridge(), "image");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.getSettings().setBlockNetworkImage(false);
                addInvestmentView();
                //开启仅WiFi加载图片时，非WiFi下不加载图片
                if (AldatorApplication.getSharedPreferencesBoolean("sb_wifi_state")) {
                    if (AppUtils.isWifiConnected(getApplicationContext())) {
                        loadImage(url);
                    }
                } else {
                    loadImage(url);
                }

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    if (url.equals("aldator://share_wechat")) {//分享
                        shareToWechat();
                    } else if (url.equals("aldator://share_wechatmoments")) {//朋友圈
                        shareToWechatMoments();
                    } else if (url.equals("aldator://more")) {//更多
                        moreAction(mMore);
                    } else if (url.equals("aldator://reward")) { // 打赏
                        showRewardPostDialog();
                    } else {
                        LinkRouter.handleLink(mContext, url, "问答页_正文");
                    }
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //抬起时重置回复状态
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    initReplyData();
                }
                return false;
            }
        });
    }

    private void loadCommentData(boolean isRefresh, boolean isAll) {
        this.isRefresh = isRefresh;
        long userId = isAll ? 0 : mAuthorId;
        start = isRefresh ? 0 : (isAll ? start : louzu.size()) - comentCount;
        comentCount = 0;
        if (mCurrentIsSort) {//按热度
            mPresenter.loadPostComments(postId, userId, 1, start, isAll);
        } else {//按时间线
            mPresenter.loadPostComments(postId, userId, 0, start, isAll);
        }
    }

    private void loadImage(String url) {
        if (urls != null) {
            int index = 0;
            for (String imageUrl : urls) {
                changeImage(index, imageUrl);
                index++;
            }
        }
    }

    private void loadPostDetal() {
        groupId = getIntent().getLongExtra("groupId", 0);
        PostInfoExt postInfo = (PostInfoExt) getIntent().getSerializableExtra("postInfo");
        this.postInfo = postInfo;
        if (postInfo != null) {
            postId = postInfo.getPostId();
            groupId = postInfo.getGroupId();
            setPostData(this.postInfo);
        } else {
            postId = getIntent().getLongExtra("id", 0);
        }
        mPresenter.loadPostData(postId, source);
    }

    private void moreAction(View mMore) {
        if (newPopupWindow != null) {
            //显示PopupWindow
            newPopupWindow.showAtLocation(this.getContentView(), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        } else {
            boolean isAuthor = postInfo == null ? false : postInfo.getIsAuthor();
            boolean isLouzhu = AldatorApplication.getUserId_2() == mAuthorId || isAuthor;
            if (mIsAdmin) {//系统管理员
                boolean isFeatured = postInfo != null && postInfo.getIsFeatured() == 1;
                if (postInfo.getType() != 2) {
                    newPopupWindow = new CoursePopupWindow(mContext, mMore, 310, isLouzhu, isFeatured);
                } else {
                    newPopupWindow = new CoursePopupWindow(mContext, mMore, 310, isLouzhu, isFeatured);
                }
            } else {//普通用户
                newPopupWindow = new CoursePopupWindow(mContext, mMore, 311, isLouzhu);
            }
            //显示PopupWindow
            newPopupWindow.showAtLocation(this.getContentView(), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
            final boolean owner = isLouzhu;
            newPopupWindow.addClickCallback(new CoursePopupWindow.SimpleCallback() {
                @Override
                public void onOnlyLouzhuClick(View view) {//查看楼主
                    setCommentListState(view);
                }

                @Override
                public void onEditorClick(View view) {//编辑
                    WritePostActivity.invoke(mContext, postId, title, content, isNoTitleTopicPost);
                }

                @Override
                public void copeLink() {//复制该问题的链接
                    if (postInfo == null) {
                        showErrorMsg("复制失败");
                        return;
                    }
                    ClipboardHelper.copyToClipboard(getApplicationContext(), postInfo.getUrl() + "?location=share_link");
                    showErrorMsg("已复制链接到剪贴板");
                }

                @Override
                public void featured(final View view) {//加精
                    BaseAlertDialog<NormalDialog> dialog = new NormalDialog(mContext);
                    dialog.content(view.isSelected() ? "『该帖子将取消标记为精华？』" : "『该帖子将标记为精华？』").style(1).show();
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
                public void onDelete() {//删除
                    if (mIsAdmin || owner)
                        deleteAction(DELETE_POST);
                }

                @Override
                public void onReport() {
                    report("确定举报该问题吗？", true);
                }

                @Override
                public void onShareToQQ() {
                    ShareHelper.shareQQWithToast(mContext, title, postInfo.getUrl(), postInfo.getIcons(), postInfo.getContent(), "");
                    mPresenter.shareEventStatistics(title, postId, "QQ好友");
                }

                @Override
                public void onShareToQzone() {
                    ShareHelper.shareQZoneWithToast(mContext, title, postInfo.getUrl(), postInfo.getIcons(), postInfo.getContent(), "");
                    mPresenter.shareEventStatistics(title, postId, "QQ空间");
                }

                @Override
                public void onShareToSinaWeibo() {
                    ShareHelper.shareWeiboWithToast(mContext, title, postInfo.getUrl(), postInfo.getIcons(), "");
                    mPresenter.shareEventStatistics(title, postId, "新浪微博");
                }

                @Override
                public void onShareToWechat() {//分享
                    shareToWechat();
                }

                @Override
                public void onShareToWechatMoments() {//朋友圈
                    shareToWechatMoments();
                }

                @Override
                public void sticky(final View view) {
                    BaseAlertDialog<NormalDialog> dialog = new NormalDialog(mContext);
                    dialog.content(view.isSelected() ? "『该帖子将被取消置顶？』" : "『该帖子将被置顶？』").style(1).show();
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
            });
        }
    }

    private void processImage(Bitmap bitmap) {
        if (bitmap == null)
            return;
        saveImage = ImageUtils2.saveBitmapToTempPng(this, bitmap);
        byte[] imageData;
        Bitmap origin = ImageUtils2.cropBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new Rect(0, 0, 120, 120));
        imageData = ImageUtils2.compressToJpegBytes(bitmap);

        if (imageData != null) {
            mUploadImage = ByteBuffer.wrap(imageData);
            mChatBar.setCameraBtnImageBitmap(origin);
        }
    }

    private String replacePostFromTempl(String html, String name, String leftIcon, String goUrl, Long goFlag) {
        String url = String.format(goUrl, goFlag);
        return html.replace("{topic_or_group_name}", name == null ? "" : TextUtils.htmlEncode(name)).replace("{left_icon}", leftIcon).replace("{short_link}", url);
    }

    private void reply() {//回复
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        String content = mChatBar.getEditTextContent();
        String verifyText = mPresenter.validateText(content, mUploadImage);
        if (verifyText == null)
            return;
        content = ClipboardHelper.linkifyHtml(verifyText);
        if (commentId > 0) {//回复评论
            mChatBar.updateSendButtonClickableState(false);
            mPresenter.replyComment(postId, commentId, content, mUploadImage);
        } else if (postId > 0) {//回复帖子
            mChatBar.updateSendButtonClickableState(false);
            mPresenter.replyPost(postId, content, mUploadImage);
        }
    }

    private void replyComment(View view) {
        //回复评论
        if (AldatorApplication.isLogin()) {
            author_name = mCommentAuthorName == null ? "" : mCommentAuthorName;
            mChatBar.setTextHint("回复" + author_name);
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mChatBar.setEditTextFocusState(true);
                }
            }, 500);
        } else {
            RouteNavigator.openLogin();
        }
    }

    private void report(String msg, final boolean isPost) {
        NormalDialog dialog = new NormalDialog(mContext);
        dialog.setCanceledOnTouchOutside(true);
        dialog.isTitleShow(true).title("提示").content(msg).cornerRadius(8.0f)
                .style(1).btnText("取消", "举报").btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#2387E9"))
                .btnTextSize(15, 15).show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                if (isPost)
                    mPresenter.reportAction(ReportType.Report_Type_Post, postId);
                else
                    mPresenter.reportAction(ReportType.Report_Type_Post_Comment, postId, mDelCommentId);
            }
        });
    }

    private void setCommentCount(int count) {
        if (adapter != null) {
            adapter.setCommentCount(count, isReverseComment);
        }
    }

    private void shareToWechat() {
        if (postInfo == null)
            return;
        String miniWebpageUrl = mPresenter.getShareUrl();
        boolean isMiniProgram;
        if (TextUtils.isEmpty(miniWebpageUrl)) {
            miniWebpageUrl = postInfo.getIcons();
            isMiniProgram = false;
        } else {
            isMiniProgram = true;
        }
        final String ID = "gh_xxxxxxxxxxxx";
        String path = String.format("/pages/tc_post_detail_page?id=%d", postId);
        ShareHelper.shareWechatMiniProgram(mContext, isMiniProgram, ID, path, title, postInfo.getUrl(), miniWebpageUrl, postInfo.getContent(), "");
        mPresenter.shareEventStatistics(title, postId, isMiniProgram ? "微信小程序" : "微信好友");
    }

    private void shareToWechatMoments() {
        if (postInfo == null)
            return;
        ShareHelper.shareWechatMomentsWithToast(mContext, title, postInfo.getUrl(), postInfo.getIcons(), postInfo.getContent(), "");
        mPresenter.shareEventStatistics(title, postId, "朋友圈");
    }

    private void showBigImage(int whichShow, String[] imgs) {
        ImagePreviewActivity.invoke(mContext, whichShow, imgs);
    }

    private void showDeleteDialog(final boolean isPost) {
        String title = isPost ? "确认删除该提问吗？" : "确认要删除该条评论？";
        BaseAlertDialog<NormalDialog> dialog = new NormalDialog(mContext);
        dialog.isTitleShow(false)
                .content(title)
                .style(1).btnText("取消", "确认")
                .btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#2387E9"))
                .btnTextSize(15, 15).show();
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

    private void showRewardPostDialog() {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        SimpleDialogFragment dialogFragment = PostRewardFragment.newInstance(postId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment privous = getSupportFragmentManager().findFragmentByTag("PostRewardFragment");
        if (privous != null) {
            transaction.remove(privous);
        }
        if (isStateEnable())
            dialogFragment.show(transaction, "PostRewardFragment");
    }

    private boolean validateUser(long groupId) {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return false;
        }
        return true;
    }

    public void addInvestmentView() {//添加投顾
        if (postInfo != null) {
            addInvestmentView(postInfo.getStatus());
            if (postInfo.getStatus() != PostStatus.PUBLISHED.getValue()) {
                //未发布的帖子，置为不可加载更多
                getAdapter().setEnableLoadMore(false);
                closeLoading();
            }
        }
    }

    @Override
    public void changeChatBarState(boolean state) {
        mChatBar.updateSendButtonClickableState(state);
    }

    @Override
    public void changeCommentCount() {
        mCommentCount++;
        setCommentCount(mCommentCount);
    }

    @Override
    public CommentAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CommentAdapter(null, true, postId);
        }
        return adapter;
    }

    public void getImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMG);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initParamsAndView() {
        isNoTitleTopicPost = false;
        AldatorApplication.setSharedPreferences("source", "帖子页");
        final String ROOT_URL = "file://";
        File cacheDir = StorageUtils.getCacheDirectory(this.getApplicationContext());
        String str = cacheDir.getPath() + File.separator;
        path = ROOT_URL + str;

        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(getWindow().getDecorView());
        softKeyboardStateHelper.addSoftKeyboardStateListener(this);
        changeTitleButtonState(View.INVISIBLE);
        mChatBar.hideFundButton();
        mChatBar.setOnActionListener(new MySimpleOnActionListener());

        getLayoutInflater().inflate(R.layout.group_post_detail_head0, null);
        mTlcLoadMoreView = new LoadEndFooter();
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        addHeaderView(getWebviewLayout());
        adapter.setLoadMoreView(mTlcLoadMoreView);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        StickyDecoration decoration = new StickyDecoration(adapter);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.addOnItemTouchListener(new StickyTouchListener(mRecyclerView, decoration) {
            @Override
            public void OnStickViewClickListener(View v) {
                if (v.getId() == R.id.tv_comment_louzhu) {//查看楼主
                    setCommentListState(v);
                } else if (v.getId() == R.id.iv_comment_sort) {//排序
                    setCommentSort(v);
                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mChatBar.getVisibility() == View.VISIBLE) {
                    //隐藏软键盘
                    mChatBar.hideKeyBoardAll();
                    //隐藏回复输入框
                    mChatBar.setVisibility(View.INVISIBLE);
                } else {
                    if (AldatorApplication.isLogin()) {
                        if (initCommentItemData(position))
                            initCommentItemClickDialog();
                        DisplayUtils.hideKeyboard(mContext);
                    } else {
                        RouteNavigator.openLogin();
                    }
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                initCommentItemData(position);
                removeDialog(0);
                showDialog(0);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_head_portrait:
                    case R.id.tv_nickname:
                        CommentExt comment = (CommentExt) adapter.getItem(position);
                        LinkRouter.openLink(mContext, String.format("user://%d", comment.getAuthor().getUserId()));
                        break;
                    case R.id.tv_likenum_int:
                        mPresenter.likeComment(postId, position);
                        break;
                }
            }
        });
        ViewUtils.showOverlayOnLayout(mContext, rl_content, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("帖子详情页").setVisibility(View.GONE);

        changeStyleToWhite();
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void loadDataFromRemote(boolean isCache) {
        loadPostDetal();
        mPresenter.loadSharePic(postId);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMG && data != null) {
            //从相册得到的图片
            Uri uri = data.getData();
            if (uri == null)
                return;
            Bitmap origin = ImageUtils2.loadBitmapFromUri(this, uri, 720, 1280);

            if (origin != null) {
                AppLogger.logForClass(getClass(), "压缩前：" + origin.getWidth() + "===" + origin.getHeight());
                processImage(origin);
            } else
                AppLogger.logForClass(getClass(), "bitmap is null");
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CAPTURE) {//相机码
            ImageUtils2.insertIntoGallery(imageUri);
            Bitmap origin = ImageUtils2.loadBitmapOrFallback(this, imageUri, imageUri);
            processImage(origin);
        } else if (resultCode == ImagePreviewActivity.DELETE_PHOTO) {
            mUploadImage = null;
            mChatBar.setCameraBtnImageResource();
        }
    }

    @Override
    public void onCollectPostSuccess(boolean isCollect) {
        mIsCollect = isCollect;
        try {
            int collectCount = Integer.valueOf(mTvCollection.getText().toString());
            if (isCollect) {
                collectCount += 1;
            } else {
                collectCount -= 1;
            }

            if (collectCount == 0) {
                mTvCollection.setText("");
            } else {
                mTvCollection.setText(String.valueOf(collectCount));
            }
        } catch (NumberFormatException e) {
            mTvCollection.setText(String.valueOf(1));
        }
        mTvCollection.setSelected(mIsCollect);
    }

    @Override
    public void onCommentSuccess(List<CommentExt> list, boolean isRefresh, boolean isAll) {
        this.isRefresh = isRefresh;
        initReplyData();
        mChatBar.hideKeyboard(mContext);
        mPresenter.track(list, postInfo, isAll);
    }

    @Override
    public void onDeleteCommentSuccess(CommentInfo comment) {//删除评论
        if (adapter == null)
            return;
        adapter.getData().remove(mCommentLocation);
        deleteCommentFromList(mDelCommentId, isAllComment);
        mCommentCount--;
        setCommentCount(mCommentCount);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventType type) {
        switch (type) {
            case share_success:
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {//上报分享
                        if (isShowed()) {
                            mPresenter.shareContentSuccess(ShareContentType.SHARE_POST, postId);
                        }
                    }
                }, 500);
                break;
            case login_success:
                if (postInfo != null) mPresenter.getPermission(postInfo.getGroupId());
                mPresenter.checkFollowedUser(user_id);
                mPresenter.rewardStatus(postId, mRewarded);
                break;

            case update_success:
                finishPage();
                break;
            default:
                break;
        }

    }

    @Override
    public void onLikePostSuccess(boolean isSuccess) {//点赞
        String likeNum = mTvPraise.getText().toString();
        try {
            int numInt = Integer.parseInt(likeNum);
            if (!isSuccess) {//取消点赞
                likeNum = --numInt == 0 ? "" : String.valueOf(numInt);
                mTvPraise.setText(likeNum);
            } else {//点赞
                mTvPraise.setText(String.valueOf(++numInt));
            }
        } catch (NumberFormatException e) {
            mTvPraise.setText("1");
        }
        mTvPraise.setSelected(isSuccess);
    }

    @Override
    public void onLoadMoreRequested() {//加载更多
        start = adapter.getData().size();
        loadCommentData(false, isAllComment);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        QuestionDetailActivityPermissions.onRequestPermissionsResult(this, requestCode,
                grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSoftKeyboardClosed() {
        over_view.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        over_view.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.leftButton, R.id.more, R.id.over_view, R.id.tv_attention, R.id.tv_reply, R.id.fl_chat_container, R.id.iv_head_portrait, R.id.tv_nickname, R.id.et_no_focusable, R.id.bn_send, R.id.tv_collection, R.id.tv_praise})
    public void onViewClicked(View view) {//点击监听事件
        switch (view.getId()) {
            case R.id.leftButton:
                finishPage();
                break;
            case R.id.more:
                moreAction(view);
                break;
            case R.id.over_view:
                mChatBar.hideKeyBoardAll();
                break;
            case R.id.tv_attention://关注
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                } else {
                    mPresenter.changeFollow(user_id, !view.isSelected(), source);
                }

                break;
            case R.id.tv_reply://回复
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    return;
                }
                if (mCommentCount > 0) {
                    mRecyclerView.scrollToPosition(2);
                    break;
                }
            case R.id.et_no_focusable:
            case R.id.fl_chat_container:
                if (AldatorApplication.isLogin()) {
                    mChatBar.showKeyboard(mContext);
                } else {
                    RouteNavigator.openLogin();
                }

                break;
            case R.id.iv_head_portrait:
            case R.id.tv_nickname:
                LinkRouter.openLink(mContext, String.format("user://%d", user_id));
                break;
            case R.id.bn_send:
                reply();
                break;
            case R.id.tv_collection:
                mPresenter.collectPost(groupId, postId, mIsCollect);
                break;
            case R.id.tv_praise:
                mPresenter.likePost(postId, view.isSelected());
                break;
            default:
                break;
        }
    }

    @Override
    public void setAdmin(boolean isAdmin) {
        mIsAdmin = isAdmin;
    }

    @Override
    public void setCommentData(List<CommentExt> list, boolean isAll, boolean isReverseComment) {
        closeLoading();
        if (!isShowed())
            return;
        if (author_name == null) {
            author_name = "";
        }
        this.isReverseComment = isReverseComment;
        mChatBar.setTextHint("回复" + author_name);
        adapter.setAuthorId(mAuthorId);
        adapter.setReverseComment(isReverseComment);
        adapter.setCommentCount(mCommentCount);

        if (isRefresh) {
            if (isAll) {
                allCommentList = new ArrayList<>(list);
            } else {
                louzu = new ArrayList<>(list);
            }
            adapter.setItemList(list, allButtonSelected);
        } else {
            if (isAll) {
                allCommentList.addAll(list);
                List<CommentExt> initList = mPresenter.dataDeduplication(allCommentList);
                allCommentList = new ArrayList<>(initList);
                adapter.setItemList(initList, allButtonSelected);
            } else {
                louzu.addAll(list);
                List<CommentExt> initList = mPresenter.dataDeduplication(louzu);
                louzu = new ArrayList<>(initList);
                adapter.setItemList(initList, allButtonSelected);
            }
        }

        changeLoadMoreStatus(list, isAll);

        if (mChangeDataTypeClicked) {
            mChangeDataTypeClicked = false;
            mRecyclerView.smoothScrollToPosition(1);
        }

        //解析评论中的图片信息
        mPresenter.parseImage(comment_image_urls, adapter.getData());
        closeLoading();

    }

    @Override
    public void setCommentListState(View v) {//查看楼主
        mChangeDataTypeClicked = true;//是否点击切换评论
        if (allButtonSelected) {//查看全部
            if (!mPostIsDelete) {
                if (newPopupWindow != null)
                    newPopupWindow.setLouzhuState(false);
                v.setSelected(false);
                allButtonSelected = false;
                isAllComment = true;
                changeCommentsByType(true);
            }
        } else {//查看楼主
            initReplyData();
            if (!AppUtils.isNetworkConnected(getApplication()))
                return;
            if (!mPostIsDelete) {
                if (newPopupWindow != null)
                    newPopupWindow.setLouzhuState(true);
                v.setSelected(true);
                allButtonSelected = true;
                isAllComment = false;//只看楼主评论
                if (v.getTag() != null) {
                    changeCommentsByType(isAllComment);
                } else {
                    v.setTag(true);
                    loadCommentData(true, isAllComment);
                }
            }
        }
    }

    @Override
    public void setCommentSort(View paramView) {
        mChangeDataTypeClicked = true;
        if (paramView != null) {
            adapter.setCommentSortState(mCurrentIsSort);
            paramView.setSelected(!mCurrentIsSort);//取反
            mCurrentIsSort = paramView.isSelected();
        }
        showLoading();
        loadCommentData(true, isAllComment);
    }

    @Override
    public void setCommentData2(List<ReplyListInfo> list, boolean b) {

    }

    @Override
    public PostRecommend2Adapter getAdapter2() {
        return null;
    }

    @Override
    public void notifyDataSetChanged(int position, boolean isLoadMore) {

    }

    @Override
    public void setFeaturedState(boolean state) {
        if (newPopupWindow != null)//加精
            newPopupWindow.setFeaturedState(state);
        if (!isNoTitleTopicPost && postInfo != null) {
            String str = state ? "精华帖  " : "";
            String funcStr = "javascript:setPostTag('" + str + "')";
            JSHookAop.loadUrl(webView, funcStr);
            webView.loadUrl(funcStr);
        }

        if (postInfo != null)//加精
            postInfo.setIsFeatured(state ? 1 : 0);
    }

    @Override
    public void setBondState(boolean isBond) {

    }

    @Override
    public void setFollowState(boolean isFollowed) {//关注
        mTvAttention.setSelected(isFollowed);
        mTvAttention.setText(isFollowed ? "已关注" : "+关注");
    }

    @Override
    public void setHotCommentCount(int hotCommentCount) {
        if (adapter != null) {
            adapter.setHotCommentCount(hotCommentCount);
        }
    }

    @Override
    public void setSubState(boolean isSubscribed) {

    }

    @Override
    public boolean setPostData(PostInfoExt postInfo) {
        this.postInfo = postInfo;
        if (postInfo == null)
            return false;
        getIntent().putExtra("title", postInfo.getTitle());
        getIntent().putExtra("investStage", postInfo.getInvestStage());
        getIntent().putExtra("id", postInfo.getPostId());

        mPresenter.getPermission(postInfo.getGroupId());
        mPostIsDelete = postInfo.getStatus() == PostStatus.DELETED.getValue(); //是否是删除态帖子

        if (mPostIsDelete) {//已删除的帖子
            hideVerifyPostInfo();
            ViewUtils.showOverlayOnLayout(mContext, rl_content, R.drawable.no_network, R.string.post_has_been_deleted);
            return false;
        }

        // 读取模版
        String html = ClipboardHelper.loadAssetText(this, "post/template_q.html");
        if (postInfo.getStatus() != PostStatus.PUBLISHED.getValue()) {
            //不是公开态的帖子不展现浏览量；
            mChatBar.setVisibility(View.GONE);
            html = html.replace("{pageview}", "0");
        }

        TopicInfoExt topicPresent = postInfo.getTopic();
        changTopicViewState(topicPresent != null);

        changeTitleButtonState(View.VISIBLE);
        String replacedHtml;
        if (topicPresent == null || topicPresent.getStatus() == TOPIC_DELETED) {//来自熟人圈
            replacedHtml = replacePostFromTempl(html, postInfo.getGroupName(), postInfo.getGroupAvatar(), "aldator://group?id=%d", postInfo.getGroupId());
        } else {//来自话题
            html = html.replace("{post_source}", "1");
            replacedHtml = replacePostFromTempl(html, topicPresent.getName(), "icon_topic_big.png", "aldator://topic?id=%d", topicPresent.getTopicId());
            if (postInfo.getType() == NO_TITLE) {
                isNoTitleTopicPost = true;
            }
        }

        mCommentCount = postInfo.getCommentCount();
        getIntent().putExtra("coument_count", mCommentCount);
        tv_reply.setText(mCommentCount == 0 ? "" : String.valueOf(mCommentCount));//回复数量
        mTvPraise.setText(postInfo.getLikeCount() == 0 ? "" : String.valueOf(postInfo.getLikeCount()));
        mTvPraise.setSelected(postInfo.isLiked());//点赞数量
        //设置收藏数量
        int collectNum = postInfo.getCollectCount();
        if (collectNum <= 0)
            mTvCollection.setText("");
        else
            mTvCollection.setText(String.valueOf(collectNum));
        groupId = groupId == 0 ? postInfo.getGroupId() : groupId;
        //设置帖子详情
        boolean isFollowed = false;
        if (postInfo.getAuthor() != null) {
            mAuthorId = postInfo.getAuthor().getUserId();
            isFollowed = postInfo.getAuthor().isFollowedByDefault();
        }
        if (AldatorApplication.getUserId_2() == mAuthorId || isFollowed || postInfo.isFollowed() || mAuthorId == -1) {//是自己或者已经关注或者关注过
            mTvAttention.setVisibility(View.GONE);
        } else {
            mTvAttention.setVisibility(View.VISIBLE);
            setFollowState(postInfo.isFollowed());
        }
        author_name = "";
        user_id = mAuthorId;
        mRewarded = postInfo.isRewarded();
        postId = postInfo.getPostId();
        groupId = postInfo.getGroupId();
        mIsCollect = postInfo.getIsCollect();
        String hint = "回复" + author_name;
        mChatBar.setTextHint(hint);
        mTvCollection.setSelected(mIsCollect);
        // 设置用户信息：用户头像和签名
        if (postInfo.getAuthor() != null) {
            String name = postInfo.getAuthor().getName();
            CharSequence nameInfo;
            if (postInfo.getAuthor().isOfficial()) {
                nameInfo = ImageSpanUtil.buildTrailingImageTextDefault(this, name, R.drawable.mark_v_large_new);
            } else {
                nameInfo = name;
            }
            mTvNickname.setText(nameInfo);
            ImageLoader.getInstance().displayImage(postInfo.getAuthor().getAvatar(), mIvHeadPortrait);
        }

        title = ClipboardHelper.stripHtml(postInfo.getTitle());
        content = postInfo.getContent();
        if (postInfo.getType() == 2) {//只有内容的帖子不展示标题和标签
            isNoTitleTopicPost = true;
            replacedHtml = replacedHtml.replace("{title}", "").replace("{post_tag}", "");
        } else {
            replacedHtml = replacedHtml.replace("{title}", title == null ? "" : TextUtils.htmlEncode(title));
            if (PostFeatured.FEATURED.getValue() == postInfo.getIsFeatured()) {//加精
                replacedHtml = replacedHtml.replace("{post_tag}", "精华帖  ");
            } else if (postInfo.getStatus() == PostStatus.NEED_VERIFY.getValue()) {//审核中
                mNotShow = true;
                replacedHtml = replacedHtml.replace("{post_tag}", "<font color='#ED5A91'>审核中&nbsp;&nbsp;</font>");
                hideVerifyPostInfo();
            } else if (postInfo.getStatus() == PostStatus.UNAPPROVE.getValue()) {//审核未通过
                mNotShow = true;
                replacedHtml = replacedHtml.replace("{post_tag}", "<font color='#ED5A91'>审核未通过&nbsp;&nbsp;</font>");
                hideVerifyPostInfo();
            } else {
                replacedHtml = replacedHtml.replace("{post_tag}", "");
            }
        }

        if (mNotShow) {
            mMore.setVisibility(View.INVISIBLE);
        }

        String sourceTemp = postInfo.getRewardCount() > 0 ? String.format("%d人已打赏", postInfo.getRewardCount()) : "";
        String html2 = replacedHtml.replace("{create_time}", ClipboardHelper.formatTimeAgo(postInfo.getCreateTime()))
                .replace("{pageview}", String.valueOf(postInfo.getViewCount()))//浏览量
                .replace("{post_reward}", mRewarded ? "已打赏" : "打赏")
                .replace("{reward_count}", sourceTemp)
                .replace("{content}", content)
                .replace("{post_state}", mNotShow ? "1" : "0"); //修改帖子审核状态

        JSHookAop.loadDataWithBaseURL(webView, "file:///android_asset/post/", html2, "text/html", "utf8", "");
        webView.loadDataWithBaseURL("file:///android_asset/post/", html2, "text/html", "utf8", "");

        mPresenter.loadAllCommentData(postId);
        ViewUtils.dismissOverlay(mContext);

        new PopupsService(mContext, 64, postId);

        return true;
    }

    @Override
    public void setRecommendData(List<PostInfo> recommends) {

    }

    @Override
    public void setRewardStatus(boolean rewarded, int rewardCount) {
        mRewarded = rewarded;
        if (postInfo != null)
            postInfo.setRewardTotal(postInfo.getRewardTotal() + rewardCount);
        String funcStr = "javascript:setRewardState('" + rewarded + "','" + ((postInfo == null ? 0 : postInfo.getRewardCount()) + 1) + "','" + (postInfo == null ? 0 : postInfo.getRewardTotal()) + "');";
        JSHookAop.loadUrl(webView, funcStr);
        webView.loadUrl(funcStr);
    }

    @Override
    public void setStickyState(boolean state) {//置顶
        if (newPopupWindow != null)
            newPopupWindow.setStickyState(state);
        if (postInfo != null)
            postInfo.setIsSticky(state ? 1 : 0);
    }

    @Override
    public void showBindPhoneNumDialog() {
        String[] arrays = {"去绑定手机号", "取消"};
        final NormalListDialog listDialog = new NormalListDialog(mContext, arrays);
        listDialog.title("为确保您的账户安全，并依《网络安全法》的要求，绑定手机号后方可继续操作")
                .titleTextSize(15)
                .titleBgColor(Color.parseColor("#ffffff"))
                .titleSingleLine(false)
                .titleTextColor(getResources().getColor(R.color.color_030303))
                .itemTextColor(getResources().getColor(R.color.color_007AFF))
                .itemContentGravity(Gravity.CENTER)
                .itemTextSize(16)
                .cornerRadius(3)
                .widthScale(0.6f)
                .show();

        listDialog.setOnItemClickListener(new com.aldator.common.dialog.OnItemClickListener() {
            @Override
            public void OnItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    ARouter.getInstance().build("/path/bindmobile").withBoolean("from_guihua", true).navigation();
                }
                listDialog.dismiss();
            }
        });
    }

    @Override
    public void showProductsView(boolean show, String creatorUserID) {
    }

    public void showNeverAskAgain() {
        showNeverAskAgainDialog();
    }

    public void showNeverAskAgain1() {
        showNeverAskAgainDialog();
    }

    public void takePhoto() {
        imageUri = ImageUtils2.captureImage(this, REQUEST_CAPTURE);
    }

    public class MySimpleOnActionListener extends ChatKeyboardListener {

        @Override
        public boolean touchBar() {
            return !validateUser(groupId);
        }

        @Override
        public void onFundClick(View view) {
            ARouter.getInstance().build("/fund/search").navigation();
        }

        @Override
        public void selectedPhoto() {
            if (!validateUser(groupId))
                return;

            if (mUploadImage != null) {
                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                intent.putExtra("canDelete", true);
                intent.putExtra("index", 0);
                intent.putExtra("strs", new String[]{saveImage});
                intent.putExtra("needRotate", true);
                startActivityForResult(intent, 11);
            } else {
                showPhotoPicker();
            }
        }

        @Override
        public void send(EditText editText, View sendButton, String content) {
            reply();
        }

        public final void showPhotoPicker() {
            ActionSheetDialog dialog = new ActionSheetDialog(mContext, new String[]{"从手机相册中选择", "拍照"}, null);
            dialog.setTitleShow(false).cancelText("取消").show();
            dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (0 == position) {
                        QuestionDetailActivityPermissions.requestImage(QuestionDetailActivity.this);
                    } else {
                        QuestionDetailActivityPermissions.requestTakePhoto(QuestionDetailActivity.this);
                    }
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
        }
    }

    private synchronized void addInvestmentView(int status) {//添加投顾
        if (status != PostStatus.PUBLISHED.getValue())
            return;
        if (AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
            try {
                View view = getLayoutInflater().inflate(R.layout.post_detail_investment_new2, null);
                addHeaderView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void changTopicViewState(boolean b) {
    }

    public final class ImageBridge {
        public boolean urlsLoaded;
        public int cachedWidth;
        public float density;

        @JavascriptInterface
        public float getWidth() {
            if (cachedWidth <= 0) {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                density = dm.density;
                Display display = getWindowManager().getDefaultDisplay();
                cachedWidth = display.getWidth();
            }
            return cachedWidth / density;
        }

        @JavascriptInterface
        public void setUrls(String[] urls) {
            QuestionDetailActivity.this.urls = urls;
            if (urls != null && urls.length > 0 && !urlsLoaded) {
                comment_image_urls.addAll(0, Arrays.asList(urls));
                urlsLoaded = true;
            }
        }

        @JavascriptInterface
        public void showImage(int which, String[] urls) {
            if (!urlsLoaded) {
                urlsLoaded = comment_image_urls.addAll(0, Arrays.asList(urls));
                AppLogger.log("urls:" + comment_image_urls.toString());
            }
            urls = comment_image_urls.toArray(new String[comment_image_urls.size()]);
            showBigImage(which, urls);
        }
    }
}
