/*
 * Shows one topic: a header with its name, group, description, counts and icon above a
 * pull-to-refresh list of its posts, plus a bottom bar for writing a post that hides and shows as
 * the list scrolls. Data moves through EventBus. Cached JSON, the topic-detail request and topic
 * edits all post a TopicInfoEvent, whose handler stores mTopicInfoExt, fills the header and then
 * requests the first page of posts; post pages arrive as PostListEvent and fill the adapter. Each
 * successful network response is also written to CacheHelper under keys built from the topic id,
 * so a later open can show it before the network answers. The title-bar menu offers sharing, link
 * copying, reporting, deletion and editing, and a new icon goes through pick or capture, upload,
 * then a topic modify call whose result re-enters the same event path.
 */
package com.aldator.talicaiclient_;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.adapter.MyBaseAdapter;
import com.aldator.adapter.TopicDetailAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.common.view.CommonTitleBar;
import aldator.db.cache.CacheHelper;
import com.aldator.domain.EventType;
import com.aldator.domain.ReportType;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.gen.TopicInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.QiNiuInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.GroupJoinService;
import com.aldator.network.service.PhotoService;
import com.aldator.network.service.TopicService;
import com.aldator.utils.HtmlLinkHandler;
import com.aldator.utils.HtmlMovementMethod;
import com.aldator.utils.ImageUtils;
import app.util2.AppLogger;
import com.aldator.utils.LoadingUtils;
import com.aldator.utils.ShareUtils;
import com.aldator.utils.PromptManager;
import com.aldator.view.CoursePopupWindow;
import com.aldator.view.NoUnderlineTextViewEx;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import com.aldator.statistics.tracker.StatisticsTracker;

/**
 * Registered with EventBus from onCreate to onDestroy; its onEventMainThread methods are the only
 * place where loaded topic and post data reach the views.
 */
@Deprecated
public class TopicDetailActivity0 extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * 定义了跳转到Activity时标识Topic id的Key值。
     */
    private static final String TOPIC_ID = "TOPIC_ID";
    /**
     * Topic名字的显示模板。
     */
    private static final String TOPIC_NAME_TEMPLATE = "#%s";
    /**
     * Topic来源小组的显示模板。
     */
    private static final String TOPIC_FROM_TEMPLATE = "%s  >";
    /**
     * Topic参与数目的显示模板。
     */
    private static final String PATICIPATION_TEMPLATE = "%d篇帖子・%d人参与讨论";
    // Request args for From local image
    private static final int REQUEST_IMG = 21;
    /**
     * Request codes 21 and 22 let onActivityResult tell a gallery pick from a camera capture; both
     * paths end in uploadPhoto.
     */
    private static final int REQUEST_CAPTURE = 22;
    /**
     * Status value compared with the loaded topic's getStatus; a match shows the deleted-topic
     * state view and makes the post-list handler drop its events.
     */
    private static final int TOPIC_DELETED = 2;

    protected CommonTitleBar commonTitleBar;
    protected PullToRefreshListView listView;
    protected TopicDetailAdapter listAdapter;
    protected View ll_join_topic;

    protected TextView topic_detail_topic_title;
    protected ImageView topic_detail_topic_icon;
    protected NoUnderlineTextViewEx topic_detail_topic_des;
    protected TextView topic_detail_topic_num;
    protected View no_data_footer;
    /**
     * Read once from the intent in onCreate, 0 when the extra is absent, and used in every request
     * and in both cache keys.
     */
    protected long topicId;
    protected TextView topic_detail_from;

    /**
     * 已加载的Topic具体信息。
     */
    protected TopicInfoExt mTopicInfoExt;

    /**
     * 显示Topic图标的DisplayImageOptions。
     */
    DisplayImageOptions options;

    /**
     * False until getTopicPermission answers with can_delete; it is re-read on every post-list
     * load and consulted only when the menu is opened.
     */
    private boolean mCanDelete;
    CoursePopupWindow newPopupWindow;

    /**
     * 定义了Topic Activity的入口方法，供用户调用。
     *
     * @param context 当前{@link android.content.Context}
     * @param topicId 待打开的Topic的唯一标识
     */
    public static void invoke(Context context, long topicId) {
        // Starts TopicDetailActivity with the topic id under TOPIC_ID. The context must be an
        // Activity or the cast throws, and the negative request code means no result is delivered
        // back.
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(TOPIC_ID, topicId);
        ((Activity) context).startActivityForResult(intent, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and topicId read before super.onCreate, so views and id are ready if
        // the superclass setup calls init() or a load method; registering first likewise means
        // events posted during that setup reach this instance.
        setContentView(R.layout.activity_topic_detail);
        topicId = getIntent().getLongExtra(TOPIC_ID, 0);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Matches the register in onCreate so EventBus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void init() {
        // The options must exist before initData calls displayImage, so they are built first.
        initDisplayImageOptions();
        commonTitleBar = (CommonTitleBar) findViewById(R.id.topic_detail_title_bar);
        commonTitleBar.setEventListener(new CommonTitleBar.EventListener() {
            @Override
            public void onRightButtonClick(View view) {
                moreAction(view);
            }

            @Override
            public void onLeftButtonClick(View view) {
                finish();
            }

            @Override
            public void onMiddleSelect(View view, int position) {
            }
        });
        listView = (PullToRefreshListView) findViewById(R.id.topic_detail_post_list);
        // The topic header is a list header view, so it scrolls together with the posts; it is
        // added before setAdapter.
        View view = getLayoutInflater().inflate(R.layout.topic_detail_list_header, null, false);
        listView.getRefreshableView().addHeaderView(view);
        listAdapter = new TopicDetailAdapter(this);
        listView.setAdapter(listAdapter);
        // BOTH enables pull-down to refresh and pull-up for the next page, handled by
        // onPullDownToRefresh and onPullUpToRefresh.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the list itself.
                return false;
            }
        });
        // Slides the join bar down by its own height when the user scrolls toward later posts and
        // back to 0 when scrolling toward the top, and swaps the title bar text between a generic
        // label and the topic name.
        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            // Per-gesture state: the first visible position and that child's screen Y when the
            // drag began, and whether the gesture turned into a fling.
            private int mScreenY = 0;
            private int fistVisibleItem = 0;
            private boolean isScrolled = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Position 0 is the header, so while it shows the title stays generic; past it the
                // title shows the header's topic name with the # removed, e.g. "#摄影" becomes "摄影".
                if (view.getFirstVisiblePosition() == 0) {
                    commonTitleBar.setTitle("话题");
                } else if (topic_detail_topic_title != null) {
                    String s = topic_detail_topic_title.getText().toString();
                    commonTitleBar.setTitle(s.replace("#", ""));
                }
                // A new drag resets isScrolled and records the starting position and Y; with no
                // child to measure, the recording stops there.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolled = false;
                    fistVisibleItem = view.getFirstVisiblePosition();
                    View childView = view.getChildAt(view.getFirstVisiblePosition() % view.getChildCount());
                    int location[] = new int[2];
                    if (childView == null) {
                        return;
                    }
                    childView.getLocationOnScreen(location);
                    mScreenY = location[1];
                }
                // A fling decides by position: a higher first visible position than at drag start
                // means scrolling down, so the bar slides out over 100 ms; otherwise it slides
                // back in.
                if (scrollState == SCROLL_STATE_FLING) {
                    isScrolled = true;
                    if (view.getFirstVisiblePosition() > fistVisibleItem) {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(ll_join_topic, "translationY", ll_join_topic.getHeight());
                        animator.setDuration(100);
                        animator.start();
                    } else {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(ll_join_topic, "translationY", 0);
                        animator.setDuration(100);
                        animator.start();
                    }
                }

                // A drag that ended without a fling compares pixel offsets, and only when the
                // first visible row is unchanged. Example: the row started at y=300 and now sits
                // at y=250, so 250 < 300 means content moved up and the bar hides; at y=320 it
                // shows again.
                if (scrollState == SCROLL_STATE_IDLE && !isScrolled) {
                    View childView = view.getChildAt(view.getFirstVisiblePosition() % view.getChildCount());
                    int location[] = new int[2];
                    if (childView != null) {
                        childView.getLocationOnScreen(location);
                        if (fistVisibleItem == view.getFirstVisiblePosition()) {
                            if (location[1] < mScreenY) {
                                ObjectAnimator animator = ObjectAnimator.ofFloat(ll_join_topic, "translationY", ll_join_topic.getHeight());
                                animator.setDuration(100);
                                animator.start();
                            } else {
                                ObjectAnimator animator = ObjectAnimator.ofFloat(ll_join_topic, "translationY", 0);
                                animator.setDuration(100);
                                animator.start();
                            }
                        }
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        topic_detail_from = (TextView) findViewById(R.id.topic_detail_from_2);
        topic_detail_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the topic is loaded and has a group; then it opens that group
                // and logs a view_group event linking group and topic.
                if (mTopicInfoExt != null && mTopicInfoExt.getGroup() != null) {
                    long groupId = mTopicInfoExt.getGroup().getGroupId();
                    GroupPostActivity.invoke(TopicDetailActivity0.this, groupId);
                    StatisticsTracker.getInstance(getApplicationContext())
                            .trackEvent(AldatorApplication.getStatSource(), "view_group", "group://" + groupId, "topic://" + topicId);
                }
            }
        });
        topic_detail_topic_title = (TextView) findViewById(R.id.topic_detail_topic_title);
        topic_detail_topic_des = (NoUnderlineTextViewEx) findViewById(R.id.topic_detail_topic_des);
        // Links in the HTML description are handled by the movement method from getHtmlDeal.
        topic_detail_topic_des.setMovementMethod(getHtmlDeal());
        topic_detail_topic_num = (TextView) findViewById(R.id.topic_detail_topic_num);
        topic_detail_topic_icon = (ImageView) findViewById(R.id.topic_detail_topic_icon);
        // The icon and the join bar share this activity's onClick, which switches on the view id.
        topic_detail_topic_icon.setOnClickListener(this);
        ll_join_topic = findViewById(R.id.ll_join_topic);
        ll_join_topic.setOnClickListener(this);
        // Inflated once and kept; changeRefreshMode receives it on every post-list event, and a
        // pull-down removes it from the list.
        no_data_footer = getLayoutInflater().inflate(R.layout.topic_detail_no_data, null);
        // The loading state view covers the list until the first PostListEvent hides it.
        LoadingUtils.showStateView(this, listView, R.drawable.anim_loading, R.string.loading);
    }

    /**
     * 话题操作菜单
     */
    private void moreAction(View parentView) {
        // The two branches differ only in the boolean passed, which is mCanDelete.
        if (mCanDelete) {
            newPopupWindow = new CoursePopupWindow(this, parentView, 211, true);
        } else {
            newPopupWindow = new CoursePopupWindow(this, parentView, 211, false);
        }
        newPopupWindow.showAtLocation(findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The callbacks are attached only once the topic is loaded; before that the popup opens
        // without a listener.
        if (mTopicInfoExt != null) {
            // shareText is built once, when this listener is created, e.g. name 摄影, 12 posts, 30
            // comments gives "#摄影 - 12篇帖子，30人参与讨论"; the other callbacks read mTopicInfoExt at tap
            // time.
            newPopupWindow.addClickCallback(new CoursePopupWindow.ShareListener() {
                //分享的文案
                String shareText = String.format("#%s - %d篇帖子，%d人参与讨论", mTopicInfoExt.getName(), mTopicInfoExt.getPostsCount(), mTopicInfoExt.getCommentsCount());

                @Override
                public void onShareToSinaWeibo() {
                    shareToSinaWeibo(shareText);
                }

                @Override
                public void onShareToWechat() {
                    shareToWechat(shareText);
                }

                @Override
                public void onShareToWechatMoments() {
                    shareTowechatMoments(shareText);
                }

                @Override
                public void onShareToQzone() {
                    shareToQzone(shareText);
                }

                @Override
                public void onShareToQQ() {
                    shareToQQ(shareText);
                }

                @Override
                public void copeLink() {
                    // The copied link is the topic URL with ?location=share_link appended.
                    if (mTopicInfoExt == null) {
                        PromptManager.showAppToast(getApplicationContext(), "复制失败");
                    } else {
                        StringUtils2.copyToClipboard(getApplicationContext(), mTopicInfoExt.getUrl() + "?location=share_link");
                        PromptManager.showAppToast(getApplicationContext(), "已复制链接到剪贴板");
                    }
                }

                @Override
                public void onDelete() {
                    deleteTopic();
                }

                @Override
                public void onReport() {
                    reportAction(ReportType.Report_Type_Topic);
                }

                @Override
                public void onEditIcon() {
                    topicIconEdit();
                }

                @Override
                public void onEditInfo() {
                    // Passes the topic id plus the name and summary held when the option is
                    // tapped.
                    TopicEditActivity.invoke(TopicDetailActivity0.this, topicId,
                            mTopicInfoExt.getName(), mTopicInfoExt.getSummary());

                }
            });
        }

    }

    /**
     * 话题icon修改
     */
    private void topicIconEdit() {
        // Item 0 picks an image with a GET_CONTENT intent under REQUEST_IMG; any other item
        // launches the camera. Both results come back to onActivityResult.
        final ActionSheetDialog dialog = new ActionSheetDialog(this, new String[]{"从手机相册中选择", "拍照"}, null);
        dialog.setTitleShow(false).cancelText("取消").show();

        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_IMG);
                } else {
                    doTakePhoto();
                }
            }
        });
    }

    private void deleteTopic() {
        // The screen closes on success. A failure shows a toast.
        TopicService.deleteTopic(topicId, new ResponseCallback<TopicInfo>() {
            @Override
            public void onSuccess(int statusCode, TopicInfo data) {
                PromptManager.showAppToast(getApplicationContext(), "删除话题成功");
                finish();
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo errorInfo) {
                PromptManager.showAppToast(getApplicationContext(), "删除话题失败");
            }
        });
    }

    private void reportAction(ReportType reportType) {
        // Sends the topic id and the report type's numeric value with no callback; the only
        // success feedback shown here is the EventType.report_success handler.
        GroupJoinService.report(topicId, reportType.getValue());
    }

    /**
     * 分享到QQ
     */
    private void shareToQQ(String shareText) {
        // QQ, Qzone and WeChat get "#name" as the title and the counts line as the description,
        // e.g. "12篇帖子，30人参与讨论"; each share method returns silently if the topic is not loaded.
        if (mTopicInfoExt == null) return;
        String title = String.format("%d篇帖子，%d人参与讨论", mTopicInfoExt.getPostsCount(), mTopicInfoExt.getCommentsCount());
        ShareUtils.shareToQQ(TopicDetailActivity0.this, "#" + mTopicInfoExt.getName(), mTopicInfoExt.getUrl(), null, title);
    }

    /**
     * 分享到微信朋友圈
     */
    private void shareTowechatMoments(String shareText) {
        if (mTopicInfoExt == null) return;
        // Moments and Weibo use the prebuilt shareText instead; Moments also carries the summary.
        ShareUtils.shareToWechatMoments(TopicDetailActivity0.this, shareText, mTopicInfoExt.getUrl(), null, mTopicInfoExt.getSummary());
    }

    /**
     * 分享到qzone
     */
    private void shareToQzone(String shareText) {
        if (mTopicInfoExt == null) return;
        String title = String.format("%d篇帖子，%d人参与讨论", mTopicInfoExt.getPostsCount(), mTopicInfoExt.getCommentsCount());
        ShareUtils.shareToQzone(TopicDetailActivity0.this, "#" + mTopicInfoExt.getName(), mTopicInfoExt.getUrl(), null, title);
    }

    /**
     * 分享到sina
     */
    private void shareToSinaWeibo(String shareText) {
        if (mTopicInfoExt == null) return;
        ShareUtils.shareToSinaWeibo(TopicDetailActivity0.this, shareText, mTopicInfoExt.getUrl(), null);
    }

    /**
     * 分享到微信
     */
    private void shareToWechat(String shareText) {
        if (mTopicInfoExt == null) return;
        String title = String.format("%d篇帖子，%d人参与讨论", mTopicInfoExt.getPostsCount(), mTopicInfoExt.getCommentsCount());
        ShareUtils.shareToWechat(TopicDetailActivity0.this, "#" + mTopicInfoExt.getName(), mTopicInfoExt.getUrl(), null, title);
    }

    /**
     * 初始化Data。
     */
    protected void initData(final TopicInfoExt topicInfo) {
        // A null topic leaves the header as it is.
        if (topicInfo != null) {
            // Without a group the source label is not touched, so it keeps whatever text it
            // already had.
            if (topicInfo.getGroup() != null) {
                topic_detail_from.setText(getTopicFromStr(topicInfo.getGroup().getName()));
            }
            topic_detail_topic_title.setText(getTopicNameStr(topicInfo.getName()));
            // An empty or null summary becomes a selected, clickable prompt that opens the topic
            // editor; a non-empty one is converted to HTML, rendered with insertGif, and the view
            // is made unclickable.
            if (TextUtils.isEmpty(topicInfo.getSummary())) {
                topic_detail_topic_des.setText("添加话题描述");
                topic_detail_topic_des.setSelected(true);
                topic_detail_topic_des.setClickable(true);
                topic_detail_topic_des.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TopicEditActivity.invoke(TopicDetailActivity0.this, topicId, topicInfo.getName(), topicInfo.getSummary());
                    }
                });
            } else {
                topic_detail_topic_des.insertGif(Html.fromHtml(StringUtils2.toHtml(topicInfo.getSummary())));
                topic_detail_topic_des.setSelected(false);
                topic_detail_topic_des.setClickable(false);
            }
            // Both counts go through PATICIPATION_TEMPLATE, e.g. 12 and 30 give "12篇帖子・30人参与讨论".
            topic_detail_topic_num.setText(getParticipationStr(topicInfo.getPostsCount(), topicInfo.getCommentsCount()));
            // The default image stands in while loading, for an empty URL and on failure, as set
            // in options.
            ImageLoader.getInstance().displayImage(topicInfo.getAvatar(), topic_detail_topic_icon, options);
        }
    }

    protected void initDisplayImageOptions() {
        // Images are cached in memory and on disk, so the icon can reappear without a new fetch.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The footer may not be attached, so removal can throw; the exception is ignored so the
        // refresh still proceeds.
        try {
            refreshView.getRefreshableView().removeFooterView(no_data_footer);
        } catch (Exception e) {
        }
        super.onPullDownToRefresh(refreshView);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up asks for the next page, with the offset taken from the adapter count.
        loadPostListFromRemote(false);
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // A remote load fetches only the topic; its TopicInfoEvent handler then requests the first
        // post page, so posts load after the topic.
        loadTopicDetailFromRemote();
    }

    /**
     * Shows the check-network state view over the list; used when the topic fails for a reason
     * other than deletion and on any post-list failure.
     */
    public void noNetwork() {
        LoadingUtils.showStateView(this, listView, R.drawable.no_network,
                R.string.prompt_check_network);
    }

    @Override
    public void loadDataFromLocal(boolean isRefresh) {
        // Cached JSON is replayed through the same events as network data, so the cached topic
        // also triggers a remote post refresh. The list cache holds whichever page was fetched
        // last, and it replaces the adapter rows because refresh is true.
        String data_s = CacheHelper.getInstance().getString("topic_detail" + topicId);
        if (data_s != null) {
            TopicInfo d = JSON.parseObject(data_s, TopicInfo.class);
            EventBus.getDefault().post(new TopicInfoEvent(new TopicInfoExt(d)));
        }
        String posts_s = CacheHelper.getInstance().getString("topic_list" + topicId);
        if (posts_s != null) {
            PostInfo posts = JSON.parseObject(posts_s, PostInfo.class);
            // An empty cached list posts nothing.
            if (posts.getPosts() != null && !posts.getPosts().isEmpty()) {
                EventBus.getDefault().post(new PostListEvent(posts.getPosts(), true));
            }
        }
    }

    /**
     * 异步加载远程Topic详情
     */
    protected void loadTopicDetailFromRemote() {
        // On success the topic is shown through the event and its JSON cached under topic_detail
        // plus the id.
        TopicService.getTopicDetail(topicId, new ResponseCallback<TopicInfo>() {
            @Override
            public void onSuccess(int statusCode, TopicInfo data) {
                if (data != null) {
                    TopicInfoEvent event = new TopicInfoEvent(new TopicInfoExt(data));
                    EventBus.getDefault().post(event);
                    String event_s = JSON.toJSONString(data);
                    CacheHelper.getInstance().putString("topic_detail" + topicId, event_s);
                }
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo errorInfo) {
                // Error code 1003 shows the deleted-topic state. The no-network view appears only
                // when no topic is on screen yet and the error is not 1003; a topic already shown
                // from cache stays visible.
                if (errorInfo != null) {
                    if (errorInfo.getError_code() == 1003) {
                        LoadingUtils.showStateView(TopicDetailActivity0.this, listView, R.drawable.no_network, R.string.prompt_topic_deleted);
                    }
                    AppLogger.log(errorInfo.getMessage());
                }
                if (mTopicInfoExt == null && (errorInfo == null || errorInfo.getError_code() != 1003)) {
                    noNetwork();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 异步加载远程Topic帖子列表
     */
    protected void loadPostListFromRemote(final boolean isRefresh) {
        // page is an offset, not a page number: a refresh starts at 0, a pull-up continues from
        // the adapter count, e.g. 40 loaded posts request items from 40 with a page size of 20.
        if (isRefresh) {
            page = 0;
        } else {
            page = listAdapter.getCount();
        }
        TopicService.getTopicPosts(topicId, page, 20, new ResponseCallback<PostInfo>() {
            @Override
            public void onSuccess(int statusCode, PostInfo data) {
                // Every page fetched, later pages included, overwrites the topic_list cache entry.
                if (data != null &&
                        data.getPosts() != null) {
                    PostListEvent event = new PostListEvent(data.getPosts(), isRefresh);
                    EventBus.getDefault().post(event);
                    String event_s = JSON.toJSONString(data);
                    CacheHelper.getInstance().putString("topic_list" + topicId, event_s);
                }
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo errorInfo) {
                // Any failure shows the no-network view even when posts are already listed.
                noNetwork();
            }

            @Override
            public void onFinish() {
            }
        });

        //获取话题权限
        TopicService.getTopicPermission(topicId, new ResponseCallback<HashMap<String, Boolean>>() {
            @Override
            public void onSuccess(int statusCode, HashMap<String, Boolean> data) {
                // Runs with every post-list load; can_delete sets the flag passed when the menu is
                // built. A failure keeps the previous value.
                mCanDelete = data.get("can_delete");
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo errorInfo) {
            }
        });
    }

    public void onEventMainThread(PostListEvent event) {
        // Events are dropped while the activity is in the background or the topic is marked
        // deleted; that early return also skips onRefreshComplete and hiding the state view.
        if (isBackGround || mTopicInfoExt != null && mTopicInfoExt.getStatus() == TOPIC_DELETED) return;
        if (event != null) {
            if (event.posts != null) {
                // An empty page leaves the adapter as it is; otherwise a refresh replaces the rows
                // and a pull-up appends.
                if (!event.posts.isEmpty()) {
                    if (event.refresh)
                        listAdapter.replaceDataAndNotify(event.posts);
                    else
                        listAdapter.addDataAndNotify(event.posts);
                }
                // Mode is reset to BOTH before changeRefreshMode, which gets the footer and the
                // page just received, even when that page is empty.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                changeRefreshMode(listView, no_data_footer, event.posts, 0, 0);
            }
        }
        // Also reached for null events and null lists, so the pull indicator and loading view
        // clear here in those cases too.
        listView.onRefreshComplete();
        LoadingUtils.hideStateView(this);
    }

    public void onEventMainThread(TopicInfoEvent event) {
        if (event != null && event.topicInfo != null) {
            // Each topic event replaces the stored topic, including those from cache and from
            // modifyTopicInfo.
            mTopicInfoExt = event.topicInfo;
            if (mTopicInfoExt != null && mTopicInfoExt.getStatus() == TOPIC_DELETED) {
                LoadingUtils.showStateView(TopicDetailActivity0.this, listView, R.drawable.no_network, R.string.prompt_topic_deleted);
            } else {
                // Every non-deleted topic event restarts the post list at offset 0 before filling
                // the header, so an icon change also reloads the first page.
                loadPostListFromRemote(true);
                initData(event.topicInfo);
            }
        }
    }

    /**
     * 举报的回调
     */
    public void onEventMainThread(EventType eventType) {
        // Only report_success is acted on; other event types are ignored.
        if (eventType == EventType.report_success) {
            PromptManager.showNetworkToast(getApplicationContext(), R.string.report_prompt);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not the position, is handed on as the adapter index.
        gotoPostDetail(id, listAdapter);
    }

    private void gotoPostDetail(long postId, MyBaseAdapter<?> listAdapter) {
        // Ids outside 0..count-1, such as the negative ids ListView gives header rows, open
        // nothing.
        if (postId >= 0 && postId < listAdapter.getCount()) {
            // Logs view_post, then opens the post screen with the post wrapped in PostInfoExt
            // inside a Bundle, plus its id, index and group id as separate extras; request code 0
            // has no branch in onActivityResult.
            PostInfo postInfo = (PostInfo) listAdapter.getItem((int) postId);
            StatisticsTracker.getInstance(getApplicationContext())
                    .trackEvent(AldatorApplication.getStatSource(), "view_post", "post://" + postInfo.getPostId(), "topic://" + topicId);
            Intent intent = new Intent(this, PostDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("postInfo", new PostInfoExt(postInfo));
            intent.putExtra("postInfo", bundle);
            intent.putExtra("postId", postInfo.getPostId());
            intent.putExtra("position", (int) postId);
            intent.putExtra("groupId", postInfo.getGroupId());
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only a non-null intent is required.
        if (requestCode == REQUEST_IMG && data != null) {
            // The loading toast is shown before decoding. It is dismissed on a null Uri, on upload
            // failure, on an undecodable image, or when the topic modification finishes.
            PromptManager.showLoadingDialog(this, "正在上传...");
            Uri selectImg = data.getData();
            if (selectImg == null) {
                PromptManager.cancelLoadingDialog();
                return;
            }
            AppLogger.log(selectImg.getPath() + "-----" + selectImg.getLastPathSegment());
            // The picked image is decoded down to about 200x200 before being turned into bytes for
            // upload.
            Bitmap bitmap = ImageUtils.decodeSampledBitmap(this, selectImg, 200, 200);

            if (bitmap == null) {
                AppLogger.log("bitmap is null");
                PromptManager.cancelLoadingDialog();
            } else {
                AppLogger.logForClass(WritePostActivity.class, "压缩前：" + bitmap.getWidth() + "===" + bitmap.getHeight());
                byte[] bs = ImageUtils.bitmapToBytes(bitmap);
                uploadPhoto(bs);
            }
        }
        // The camera returns a thumbnail bitmap under the data extra; here the loading dialog
        // appears only once a bitmap is found, while the gallery branch shows it before decoding.
        if (requestCode == REQUEST_CAPTURE && data != null) {
            AppLogger.log("data============:" + data);
            Bundle extras = data.getExtras();
            if (extras != null) {
                Object obj = extras.get("data");
                if (obj != null) {
                    Bitmap bitmap = (Bitmap) obj;
                    if (bitmap != null) {
                        PromptManager.showLoadingDialog(this, "正在上传...");
                        uploadPhoto(ImageUtils.bitmapToBytes(bitmap));
                    }
                }
            }
        }
    }

    private void uploadPhoto(byte[] data) {
        // Upload success hands the returned key to modifyTopicInfo and leaves the loading dialog
        // open for that call to close in onFinish; failure closes it here.
        PhotoService.uploadImage(data, new ResponseCallback<QiNiuInfo>() {
            @Override
            public void onSuccess(int statusCode, QiNiuInfo data) {
                modifyTopicInfo(null, null, data.getKey());
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo errorInfo) {
                PromptManager.cancelLoadingDialog();
                PromptManager.showAppToast(getApplicationContext(), "修改失败");
            }
        });
    }

    private void modifyTopicInfo(String topicName, String summary, String avatarKey) {
        // Called here only with an avatar key and null name and summary. Success posts the
        // returned topic as a TopicInfoEvent, which redraws the header and reloads the posts.
        TopicService.modifyTopic(topicId, topicName, summary, avatarKey, new ResponseCallback<TopicInfo>() {
            @Override
            public void onSuccess(int statusCode, TopicInfo data) {
                EventBus.getDefault().post(new TopicInfoEvent(new TopicInfoExt(data)));
                PromptManager.showAppToast(getApplicationContext(), "修改成功");
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo errorInfo) {
                PromptManager.showAppToast(getApplicationContext(), "修改失败");
            }

            @Override
            public void onFinish() {
                // Runs after success or failure and closes the dialog opened before the upload.
                PromptManager.cancelLoadingDialog();
            }
        });
    }

    /**
     * 拍照
     */
    protected void doTakePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Passes an orientation extra of 0 and no output URI, so onActivityResult reads the result
        // as the bitmap in the intent's extras.
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * 获取Topic名字。
     *
     * @param name 从服务器中获取的Topic name
     * @return 界面中显示的Topic name
     */
    protected String getTopicNameStr(final String name) {
        // E.g. 摄影 becomes "#摄影"; the scroll listener strips the # again for the title bar.
        return String.format(TOPIC_NAME_TEMPLATE, name);
    }

    /**
     * 获取Topic来自哪个小组。
     *
     * @param name 从服务器中获取的Topic from name
     * @return 界面中显示的Topic from name
     */
    protected String getTopicFromStr(final String name) {
        // E.g. a group named 摄影小组 gives "摄影小组  >", with two spaces before the arrow.
        return String.format(TOPIC_FROM_TEMPLATE, name);
    }

    /**
     * 获取Topic的参与数目。
     *
     * @param postsCount    从服务器中获取的Topic的帖子条数
     * @param commentsCount 从服务器中获取的Topic的评论条数
     * @return 界面中显示的Topic的参与数目
     */
    protected String getParticipationStr(final int postsCount, final int commentsCount) {
        return String.format(PATICIPATION_TEMPLATE, postsCount, commentsCount);
    }

    private HtmlMovementMethod getHtmlDeal() {
        // The cast assumes getInstance returns an HtmlMovementMethod; links tapped in the
        // description go to an HtmlLinkHandler bound to this activity.
        HtmlMovementMethod htmlMovementMethod = (HtmlMovementMethod) HtmlMovementMethod.getInstance();
        htmlMovementMethod.setLinkHandler(new HtmlLinkHandler(this));
        return htmlMovementMethod;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_ok:
                // The confirm button acts only when it carries a tag: it closes the prompt dialog
                // and, once the topic is loaded, joins the topic's group and logs join_group.
                if (v.getTag() != null) {
                    PromptManager.cancelPromptDialog();
                    if (mTopicInfoExt != null) {
                        Long groupId = mTopicInfoExt.getGroupId();
                        GroupJoinService.join(groupId);
                        StatisticsTracker.getInstance(this)
                                .trackEvent(AldatorApplication.getStatSource(), "join_group", "group://" + groupId, "topic_edit_post://" + topicId);
                    }
                }
                break;
            case R.id.ll_join_topic:
                // Opens the post editor for this topic with its type, group id, id and name;
                // ignored until the topic loads.
                if (mTopicInfoExt != null) {
                    WritePostActivity.invoke(this, mTopicInfoExt.getType(), mTopicInfoExt.getGroupId(),
                            topicId, mTopicInfoExt.getName());
                }
                break;
            case R.id.topic_detail_topic_icon:
                topicIconEdit();
                break;
        }
    }

    /**
     * Carries a topic from cache, network or an edit into onEventMainThread(TopicInfoEvent).
     */
    static class TopicInfoEvent {
        TopicInfoExt topicInfo;

        public TopicInfoEvent(TopicInfoExt topicInfo) {
            this.topicInfo = topicInfo;
        }
    }

    /**
     * refresh true makes the handler replace the adapter rows and false makes it append them;
     * posts may be empty or null.
     */
    class PostListEvent {
        boolean refresh = false;
        List<PostInfo> posts;

        public PostListEvent(List<PostInfo> posts, boolean refresh) {

            this.posts = posts;
            this.refresh = refresh;
        }
    }
}
