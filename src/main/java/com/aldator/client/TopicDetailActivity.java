/*
 * Shows one topic's detail page: a collapsing header with name, description, counts and follow
 * controls, above a two-tab pager of posts ordered hot or new. Data reaches the page as a
 * TopicInfoEvent. It comes either from cached JSON in loadDataFromLocal or from the network, where
 * getCanEditTopic first fetches the edit flag and then calls loadTopicDetailFromRemote.
 * onEventMainThread passes each event to initData, or shows the deleted overlay. The first remote
 * result builds the pager, using drataren fragments for type 202. App bar offsets control swipe
 * refresh, the title bar colour and the expand flags that EventBus events read, and a bottom popup
 * offers sharing, copying, reporting, sorting, editing and deleting.
 */
package com.aldator.client;
import app.core.analytics.Analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.adapter.TopicInviteUserAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.NormalListDialog;
import com.aldator.common.dialog.OnItemClickListener;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.common.popup.PromptPopup;
import com.aldator.domain.EventType;
import com.aldator.domain.ReportType;
import com.aldator.domain.gen.TopicInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.InviteApiBean;
import com.aldator.domain.network.QiNiuInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.MiniProgramBean;
import com.aldator.fragment.TopicSortDialogFragment;
import com.aldator.fragment.TopicStreamFragment;
import com.aldator.impl.TabFragmentNestedImpl;
import com.aldator.utils.PromptManager;
import com.aldator.view.CoursePopupWindow;
import com.aldator.view.NoUnderlineTextViewEx;

import de.greenrobot.event.EventBus;

import app.permission.TopicDetailPermissions;
import app.dialog.DialogClickAdapter;
import app.events.NotificationUtils;
import app.events.TabLayoutUtils;
import aldator.db.cache.CacheHelper;
import app.network.TypedCallback;
import app.api.TopicApi;
import app.api.UploadApi;
import app.api.SyncHelper;
import app.util2.ViewUtils;
import app.util2.DisplayUtils;
import app.util2.LinkDispatcher;
import app.util2.ClickableLinkMovement;
import app.util2.ImageUtils2;
import app.util2.StatusBarUtil;
import app.util2.ClipboardHelper;
import app.util2.LinkRouter;
import app.util2.AppUtils;
import app.util2.AppLogger;
import app.util2.RouteNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.aldator.utils.ShareHelper;
import com.aldator.utils.UtmHelper;

/**
 * Registered at route /app/topic_old. Keeps the topic id, requested order and analytics source
 * from the intent, and holds a static reference to the live instance for getCurrentActivity.
 */
@Route(path = "/app/topic_old")
@Deprecated
/**
 * 老版话题详情页
 */
public class TopicDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener,
        AppBarLayout.OnOffsetChangedListener, TopicSortDialogFragment.SortChangeListener {
    /**
     * 热门
     */
    public static final int HOT = 3;
    /**
     * 最新
     */
    public static final int NEW = 1;

    /**
     * Status value that marks a deleted topic. The remote success handler compares against it, and
     * the event handler tests the same value 2 directly.
     */
    private static final int TOPIC_DELETED = 2;
    /**
     * Intent extra keys read in onCreate. They match the names the autowired injector reads.
     */
    public static final String TOPIC_ID = "id";
    public static final String TOPIC_TYPE = "order";

    /**
     * Request codes that onActivityResult uses to tell gallery picks from camera captures; both
     * feed the icon upload.
     */
    private static final int REQUEST_IMG = 21;
    private static final int REQUEST_CAPTURE = 22;

    public NoUnderlineTextViewEx topic_detail_topic_des;
    public TextView topic_detail_topic_title;
    public TextView topic_detail_from;
    public TextView topic_detail_topic_num;
    public ImageView topic_detail_topic_icon;
    public TextView tv_topic_name;
    public TextView tv_topic_desc;
    private ImageView iv_join_topic;
    /**
     * Flipped by the look-all click and read by setSpanString to decide whether to truncate.
     */
    public boolean topicDescIsExpand = false;
    public View iv_invite_user;
    public View no_data_footer;
    public CoursePopupWindow newPopupWindow;
    private View ll_join_topic;
    private View rl_botton_write;
    private View progressBar;
    /**
     * Set from the remote response when the type is 202. It must be known before initViewPager
     * runs, because it selects which fragments are built.
     */
    public boolean isDratarenTopic;
    public TextView group_grey_tv;
    public View ll_container_recommend;
    private ImageView iv_arrow;
    private ListView topic_invite_user_list;
    private TopicInviteUserAdapter userAdapter;
    private View tv_look_all;
    /**
     * Full line count of the description, captured in initData before the view is clamped to two
     * lines, so the look-all click can restore it.
     */
    private int mLines;
    /**
     * Hot and new tabs. Only one of the two pairs is filled, depending on isDratarenTopic.
     */
    private TopicStreamFragment groupStreamPage1, groupStreamPage2;
    private TabFragmentNestedImpl dratarenPage1, dratarenPage2;
    /**
     * Tab fragment currently shown. onOffsetChanged asks it whether its first item is visible, and
     * onPageSelected replaces it.
     */
    public TabFragmentNestedImpl currentPage;
    private CoordinatorLayout coordinatorLayout;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private BaseTabAdapter mAdapter;
    private List<String> titles;
    private int mPosition;
    private SwipeRefreshLayout mSwipeLayout;
    private AppBarLayout mAppBarLayout;
    /**
     * Previous app bar offset, compared with the new one to derive isFillingUp.
     */
    private int oldOffset;
    /**
     * Truncated and full description text saved by setSpanString.
     */
    private SpannableStringBuilder contractSpan;
    private CharSequence expandSpan;
    public View rl_titlebar;

    /**
     * Set when the pager is built, so later remote reloads after refresh or login do not build it
     * again.
     */
    private boolean isFirst;
    /**
     * False only while the app bar sits fully collapsed. It is static, so every instance of this
     * page shares it.
     */
    public static boolean isExpand = true;
    /**
     * True when the last offset change moved the bar further up, that is, the offset became more
     * negative.
     */
    private Boolean isFillingUp;
    /**
     * Instance set in onCreate and cleared in onDestroy.
     */
    private static Activity mActivity;
    /**
     * Counts group_request_end events. The loading overlay is removed from the second event
     * onwards.
     */
    private long count;
    private boolean mIsDeleted;
    private boolean mIsClickedEditDrataren;
    @Autowired(name = "id")
    public long topicId;
    @Autowired(name = "order")
    public int mType = -1;
    public TopicInfoExt mTopicInfoExt;
    private String mTopic_name;
    private String mCategoryId;
    private TextView tv_attention;
    private TextView tv_attention_topic;
    private View iv_receive_push;
    /**
     * Filled from the can_edit_name flag before the topic detail request is sent. It gates the
     * add-description entry and icon editing.
     */
    private boolean isCanEditTopic;

    @Autowired
    public String source;

    public TopicInfo mTopicInfo;
    /**
     * Filled by getCanDeleteTopic. moreAction passes it to the popup to decide whether delete is
     * offered.
     */
    private boolean mCanDelete;

    private View rl_title_desc;
    /**
     * Cleared after the invited-id list first loads. showInviteUser uses it to choose between
     * loading and toggling.
     */
    private boolean isFirstInvite = true;
    /**
     * Guards initData so the audit page is opened only once, even when cached and remote events
     * both arrive.
     */
    private boolean mIsOpend;
    //标记是否有内容，有内容时才取消加载遮罩
    private boolean mIsHasContent = true;
    /**
     * Format examples: 12 posts and 5 followers give 帖子 12  关注 5, a name gives #name, and a group
     * gives 小组：name.
     */
    private static final String PATICIPATION_TEMPLATE = "帖子 %d  关注 %d";
    private static final String TOPIC_NAME_TEMPLATE = "#%s";
    private static final String TOPIC_FROM_TEMPLATE = "小组：%s";
    /**
     * Set only when the share-picture response enables sharing. A non-empty value switches WeChat
     * sharing to the mini program form and its picture.
     */
    private String mSharePicUrl;

    /**
     * 加载小程序分享图
     * */
    private void loadSharePic(long topicId) {
        TopicApi.getTopicSharePic(topicId, new TypedCallback<MiniProgramBean>() {
            @Override
            public void onSuccess(int code, MiniProgramBean bean) {
                // Both the data object and its is_share flag must be present; otherwise, and on
                // failure, mSharePicUrl keeps its earlier value.
                if(bean.getData() != null && bean.getData().isIs_share()) {
                    mSharePicUrl = bean.getData().getUrl();
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {

            }
        });
    }

    /**
     * 跳转到值物分享编辑页
     */
    public void gotoDratarenEditorPage() {
        // Sends the topic id, name and category id to the editor. The last two are filled by
        // initData, so they are null before topic data arrives.
        ARouter.getInstance().build("/drataren/share")
                .withLong("topic_id", topicId)
                .withString("topic_name", mTopic_name)
                .withString("category_id", mCategoryId)
                .navigation();
    }

    public void initData(TopicInfoExt topicInfo, boolean isLocal) {
        // Null input is ignored.
        if (topicInfo == null) return;

        // Drataren topics never show the group label, even when a group is present.
        if (topicInfo.getGroup() != null && !isDratarenTopic) {
            this.group_grey_tv.setVisibility(View.VISIBLE);
            this.group_grey_tv.setText(getTopicFromStr(topicInfo.getGroup().getName()));
        } else {
            this.group_grey_tv.setVisibility(View.GONE);
        }

        // Status 0 or 3 routes to the audit page with the topic info and closes this page. The
        // method returns before any other header view is touched, on this and on any later events.
        if (topicInfo.getStatus() == 0 || topicInfo.getStatus() == 3) {
            //话题审核页
            if (!mIsOpend) {
                mIsOpend = true;
                ARouter.getInstance().build("/topic/audit").withSerializable("topic_info", topicInfo).navigation();
                finish();
            }
            return;
        }

        // The name and category are kept here for the drataren editor route.
        mTopic_name = topicInfo.getName();
        mCategoryId = topicInfo.getCategoryId();
        topic_detail_topic_title.setText(getTopicNameStr(mTopic_name));
        tv_topic_name.setText(mTopic_name);
        // Compact counts line, for example 帖子12 · 关注5 for 12 posts and 5 followers.
        tv_topic_desc.setText(String.format("帖子%d · 关注%d", topicInfo.getPostsCount(), topicInfo.getFollowerCount()));

        // An empty summary either offers the add-description entry, when the user may edit, or
        // hides the description view entirely.
        if (TextUtils.isEmpty(topicInfo.getSummary())) {
            tv_look_all.setVisibility(View.GONE);
            //可编辑时显示添加描述的入口
            if (isCanEditTopic) {
                topic_detail_topic_des.setVisibility(View.VISIBLE);
                topic_detail_topic_des.setText("添加话题描述");
                topic_detail_topic_des.setSelected(true);
                topic_detail_topic_des.setClickable(true);
                topic_detail_topic_des.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click acts only while the placeholder text is shown. Once a real
                        // summary replaces it, the same listener does nothing.
                        if (topic_detail_topic_des.getText().toString().equals("添加话题描述")) {
                            TopicEditActivity.invoke(TopicDetailActivity.this, topicId, topicInfo.getName(), topicInfo.getSummary());
                        }
                    }
                });
            } else {
                topic_detail_topic_des.setVisibility(View.GONE);
            }
        } else {
            // Links in the summary are first turned into HTML anchors, then parsed into spans
            // before insertGif puts them on the view.
            Spanned temp = Html.fromHtml(ClipboardHelper.linkifyHtml(topicInfo.getSummary()));

            //gif替换
            topic_detail_topic_des.insertGif(temp);

            topic_detail_topic_des.setSelected(false);
            mLines = topic_detail_topic_des.getLineCount();
            // More than two lines clamps the view to two, ellipsizes the end and shows the
            // look-all button and dot. mLines keeps the full count, for example 5, for the expand
            // click.
            if (mLines > 2) {
                topic_detail_topic_des.setLines(2);
                tv_look_all.setVisibility(View.VISIBLE);
                topic_detail_topic_des.setEllipsize(TextUtils.TruncateAt.END);
                findViewById(R.id.topic_detail_topic_des_point).setVisibility(View.VISIBLE);
            } else {
                tv_look_all.setVisibility(View.GONE);
                topic_detail_topic_des.setEllipsize(null);
            }
        }
        topic_detail_topic_num.setText(getParticipationStr(topicInfo.getPostsCount(),
                topicInfo.getFollowerCount()));
        ImageLoader.getInstance().displayImage(topicInfo.getAvatar(), topic_detail_topic_icon, options);
        // Follow state drives both follow buttons: the small one hides once followed. The push
        // bell appears only when the topic is followed, and is selected only if the topic is also
        // pushable.
        tv_attention_topic.setSelected(topicInfo.isFollowed());
        tv_attention_topic.setText(tv_attention_topic.isSelected() ? "已关注" : "关注话题");
        tv_attention_topic.setSelected(tv_attention_topic.isSelected());
        tv_attention.setSelected(topicInfo.isFollowed());
        tv_attention.setVisibility(topicInfo.isFollowed() ? View.GONE : View.VISIBLE);
        iv_receive_push.setVisibility(tv_attention_topic.isSelected() ? View.VISIBLE : View.GONE);
        iv_receive_push.setSelected(tv_attention_topic.isSelected() ? topicInfo.isPushable() : false);

        //禁止发帖
        if (mTopicInfoExt.isCannotPost()) {
            iv_invite_user.setVisibility(View.GONE);
            ll_join_topic.setVisibility(View.GONE);
        }

        // Selects the tab that matches the stored display order; values other than HOT and NEW
        // leave the tab unchanged.
        setCurrentPage(mTopicInfoExt.getDisplayOrder());
    }

    /**
     * 只管简介隐藏以及便签混排问题
     *
     * @param cs
     * @return
     */
    private SpannableStringBuilder setSpanString(CharSequence cs) {
        // Saves the full text, then truncates anything longer than 39 characters unless the
        // description is expanded. Example: a 50-character text becomes its first 39 characters
        // plus ..., the result is saved as contractSpan and look-all is shown; a 30-character text
        // passes through whole and look-all is hidden.
        expandSpan = cs;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        final int defaultLegth = 39;
        if (cs.length() > defaultLegth && !topicDescIsExpand) {
            topic_detail_topic_des.setOnClickListener(this);
            ssb.append(cs.subSequence(0, defaultLegth) + "...");
            contractSpan = ssb;
            tv_look_all.setVisibility(View.VISIBLE);
        } else {
            ssb.append(cs);
            tv_look_all.setVisibility(View.GONE);
        }
        return ssb;
    }

    public String getTopicFromStr(String fromStr) {
        return String.format(TOPIC_FROM_TEMPLATE, fromStr);
    }

    /**
     * 设置类别
     *
     * @param order type
     */
    private void setCurrentPage(int order) {
        // Does nothing before the pager view exists. Example: order 3 selects tab 0, order 1
        // selects tab 1.
        if (mViewPager == null) return;
        if (order == TopicDetailActivity.HOT) {
            mViewPager.setCurrentItem(0);
        } else if (order == TopicDetailActivity.NEW) {
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * Finds the header and bottom views and wires most clicks to this activity. It ends by
     * covering the coordinator layout with the loading overlay, which the EventBus handler
     * dismisses after group_request_end events.
     */
    private void findViews() {
        rl_botton_write = findViewById(R.id.rl_botton_write);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        rl_titlebar = findViewById(R.id.rl_titlebar);
        // The refresh spinner travels to 50 dp below its start, converted to pixels for this
        // screen.
        int dpToPx = DisplayUtils.dpToPx(getApplicationContext(), 50);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeLayout.setProgressViewOffset(false, 0, dpToPx);
        mSwipeLayout.setOnRefreshListener(this);
        ll_join_topic = findViewById(R.id.ll_join_topic);
        ll_join_topic.setOnClickListener(this);
        rl_title_desc = findViewById(R.id.rl_title_desc);
        tv_attention = (TextView) findViewById(R.id.tv_attention);
        tv_attention.setOnClickListener(this);

        mSwipeLayout.setColorSchemeResources(R.color.color_DA5C83, R.color.color_DA5C83);

        mAppBarLayout.addOnOffsetChangedListener(this);


        progressBar = findViewById(R.id.progressBar);
        group_grey_tv = (TextView) findViewById(R.id.group_grey_tv);
        iv_join_topic = (ImageView) findViewById(R.id.iv_join_topic);

        findViewById(R.id.tv_image_text).setOnClickListener(this);
        findViewById(R.id.tv_question).setOnClickListener(this);
        findViewById(R.id.ib_bottom_close).setOnClickListener(this);

        topic_detail_from = (TextView) findViewById(R.id.topic_detail_from_2);
        tv_topic_desc = (TextView) findViewById(R.id.tv_topic_desc);
        tv_topic_name = (TextView) findViewById(R.id.tv_topic_name);
        tv_look_all = findViewById(R.id.tv_look_all);
        tv_look_all.setOnClickListener(this);

        group_grey_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTopicInfoExt != null && mTopicInfoExt.getGroup() != null)
                    LinkRouter.handleLink(TopicDetailActivity.this, String.format("aldator://group?id=%d",
                            mTopicInfoExt.getGroup().getGroupId()), "话题页");
            }
        });
        topic_detail_topic_title = (TextView) findViewById(R.id.topic_detail_topic_title);
        topic_detail_topic_des = (NoUnderlineTextViewEx) findViewById(R.id.topic_detail_topic_des);
        // Link clicks inside the description are handled by LinkDispatcher.
        topic_detail_topic_des.setMovementMethod(getHtmlDeal());
        topic_detail_topic_num = (TextView) findViewById(R.id.topic_detail_topic_num);
        topic_detail_topic_icon = (ImageView) findViewById(R.id.topic_detail_topic_icon);
        topic_detail_topic_icon.setOnClickListener(this);

        // Inflated without a parent and kept for use as a footer.
        no_data_footer = getLayoutInflater().inflate(R.layout.topic_detail_no_data, null);

        iv_invite_user = findViewById(R.id.iv_invite_user);
        iv_invite_user.setOnClickListener(this);
        ll_container_recommend = findViewById(R.id.ll_container_recommend);
        iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
        topic_invite_user_list = (ListView) findViewById(R.id.topic_invite_user_list);
        findViewById(R.id.ll_invite_more).setOnClickListener(this);

        tv_attention_topic = (TextView) findViewById(R.id.tv_attention_topic);
        iv_receive_push = findViewById(R.id.iv_receive_push);
        tv_attention_topic.setOnClickListener(this);
        iv_receive_push.setOnClickListener(this);

        findViewById(R.id.left_button).setOnClickListener(this);
        findViewById(R.id.right_button).setOnClickListener(this);

        ViewUtils.showOverlayOnLayout(this, coordinatorLayout, R.drawable.anim_loading, R.string.loading);
    }

    /**
     * 获取参与数
     *
     * @param postsCount
     * @param followerCount
     * @return
     */
    public String getParticipationStr(int postsCount, int followerCount) {
        return String.format(PATICIPATION_TEMPLATE, postsCount, followerCount);
    }

    public String getTopicNameStr(String topicName) {
        return String.format(TOPIC_NAME_TEMPLATE, topicName);
    }

    /**
     * Builds both tabs once. Page order must match the titles list and the HOT/NEW mapping in
     * setCurrentPage. Drataren topics use routed list fragments, and other topics use
     * TopicStreamFragment.
     */
    private void initViewPager(String categoryId) {
        // The built flag is set first, so loadTopicDetailFromRemote will not call this again.
        isFirst = true;
        List<Fragment> fragments = new ArrayList<>();
        if (isDratarenTopic) {
            // The routed fragments get type 3 and 1, matching HOT and NEW, along with the source
            // label, topic id and category id, and are cast to the tab interface.
            Fragment tabFragmentNestedImpl1 = (Fragment) ARouter.getInstance().build("/drataren/list").withString("source", "topic_detail").withInt("type", 3).withLong("topic_id", topicId).withString("category_id", categoryId).navigation();
            Fragment tabFragmentNestedImpl2 = (Fragment) ARouter.getInstance().build("/drataren/list").withString("source", "topic_detail").withInt("type", 1).withLong("topic_id", topicId).withString("category_id", categoryId).navigation();
            dratarenPage1 = (TabFragmentNestedImpl) tabFragmentNestedImpl1;
            dratarenPage2 = (TabFragmentNestedImpl) tabFragmentNestedImpl2;
            currentPage = dratarenPage1;
            fragments.add(tabFragmentNestedImpl1);
            fragments.add(tabFragmentNestedImpl2);
        } else {
            groupStreamPage1 = TopicStreamFragment.newInstance(3, categoryId);
            groupStreamPage2 = TopicStreamFragment.newInstance(1, categoryId);
            currentPage = groupStreamPage1;
            fragments.add(groupStreamPage1);
            fragments.add(groupStreamPage2);
        }
        // The adapter takes its titles from the list filled in init.
        mAdapter = new BaseTabAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
        initTabLayout();
        // An order passed in the intent overrides the default first tab.
        if (mType != -1) setCurrentPage(mType);
    }

    private void initTabLayout() {
        // Tab text comes from the same titles list as the adapter, so the list must hold two
        // entries before this runs.
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(1)));
        mTabLayout.setupWithViewPager(mViewPager);
        TabLayoutUtils.centerTabs(mTabLayout, DisplayUtils.dpToPx(this, 20));
    }

    public static void invoke(Context context, long topicId) {
        // Both entry points open the page through LinkRouter rather than starting the activity
        // directly.
        LinkRouter.openLink(context, "topic://" + topicId);
    }

    public static void invoke(Context context, long topicId, int type, String source) {
        LinkRouter.openLink(context, String.format("topic://%d?order=%d&source=%s", topicId, type, source));
    }

    private ClickableLinkMovement getHtmlDeal() {
        ClickableLinkMovement movement = (ClickableLinkMovement) ClickableLinkMovement.createInstance();
        movement.setCallback(new LinkDispatcher(this));
        return movement;
    }

    /**
     * Returns null when no instance is alive, because onDestroy clears the field.
     */
    public static Activity getCurrentActivity() {
        return mActivity;
    }


    @Override
    public void init() {
        // The titles must exist before the pager is built, and their order, 热门 then 最新, matches
        // tabs 0 and 1. The shared source preference is set to 话题页 before the views are found.
        setTitle("话题详情页");
        initSubViews();
        titles = new ArrayList<>();
        titles.add("热门");
        titles.add("最新");
        AldatorApplication.setSharedPreferences("source", "话题页");
        findViews();
    }

    @Override
    public void loadDataFromRemote(boolean refresh) {
        // The topic detail request runs from getCanEditTopic's callback, so the edit flag is known
        // when initData renders.
        getCanEditTopic();
        // Invite recommendations and the share picture load alongside it, independently.
        loadRecomInviteUser(refresh);
        loadSharePic(topicId);
    }

    @Override
    public void loadDataFromLocal(boolean refresh) {
        // The cache key is topic_detail plus the id, as written by loadTopicDetailFromRemote. A
        // cache hit is rendered through the same event path as remote data, with the event marked
        // fromLocal.
        String string = CacheHelper.getInstance().getString("topic_detail" + topicId);
        TopicInfo topicInfo = null;
        if (!TextUtils.isEmpty(string)) {
            topicInfo = JSON.parseObject(string, TopicInfo.class);
            TopicInfoEvent event = new TopicInfoEvent(new TopicInfoExt(topicInfo), true);
            event.topicId = topicId;
            mTopicInfo = topicInfo;
            EventBus.getDefault().post(event);
        } else if (!AppUtils.isNetworkConnected(this)) {
            ViewUtils.showOverlayOnLayout(this,
                    findViewById(R.id.coordinatorLayout),
                    R.drawable.no_network,
                    R.string.prompt_check_network);
        }
    }

    /**
     * 从远程获取数据，并存储至本地
     */
    public void loadTopicDetailFromRemote() {
        // On success, isDratarenTopic must be set before initViewPager, because it picks which
        // fragments to build. The event is posted after the pager exists so initData can select a
        // tab. The response is then cached for the next launch.
        TopicApi.getTopicInfo(topicId, new TypedCallback<TopicInfo>() {
            @Override
            public void onSuccess(int code, TopicInfo topicInfo) {
                // A null body is ignored.
                if (topicInfo != null) {
                    mTopicInfo = topicInfo;
                    mIsDeleted = topicInfo.getStatus() == TOPIC_DELETED;
                    // Type 202 marks a drataren topic. It changes the tabs, the join icon, the
                    // share flow and the tracking label.
                    isDratarenTopic = mTopicInfo.getType() == 202;
                    // Tracking runs after isDratarenTopic is set, because it reports the topic
                    // type.
                    topicViewTrack(topicInfo);
                    iv_join_topic.setImageResource(isDratarenTopic ? R.drawable.icon_share_drataren : R.drawable.write_post_image);
                    TopicInfoEvent topicInfoEvent = new TopicInfoEvent(new TopicInfoExt(topicInfo));
                    topicInfoEvent.topicId = topicId;
                    String json = JSON.toJSONString(topicInfo);
                    if (!isFirst) {
                        initViewPager(topicInfo.getCategoryId());
                    }
                    EventBus.getDefault().post(topicInfoEvent);
                    CacheHelper.getInstance().putString("topic_detail" + topicId, json);
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                // Error code 1003 is treated as a deleted topic and shows the deleted view; other
                // failures change nothing here.
                if (error != null && error.getError_code() == 1003) {
                    mIsDeleted = true;
                    changeTopicDeletedView();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取是否可以编辑话题，之后加载话题详情
     */
    private void getCanEditTopic() {
        // Both outcomes go on to the detail request. On failure, isCanEditTopic keeps its previous
        // value.
        TopicApi.checkCanEdit(topicId, new TypedCallback<HashMap<String, Boolean>>() {
            @Override
            public void onFailure(int code, ErrorInfo error) {
                loadTopicDetailFromRemote();
            }

            @Override
            public void onSuccess(int code, HashMap<String, Boolean> bean) {
                isCanEditTopic = bean.get("can_edit_name");
                loadTopicDetailFromRemote();
            }
        });
    }

    /**
     * 话题浏览埋点上报
     */
    private void topicViewTrack(TopicInfo topicInfo) {
        // Only topics with a group are tracked. Counts and group fields come from the response,
        // and the source comes from the intent.
        if (topicInfo.getGroup() != null) {
            Analytics.track("TopicView", "source", source, "topic_type", isDratarenTopic ? "值物" : "帖子", "topic_id", String.valueOf(topicId), "topic_name", topicInfo.getName(), "post_count", topicInfo.getPostsCount(), "follow_count", topicInfo.getFollowerCount(), "group_id", String.valueOf(topicInfo.getGroup().getGroupId()), "group_name", topicInfo.getGroup().getName());
        }
    }

    /**
     * 加载推荐邀请的用户
     */
    private void loadRecomInviteUser(final boolean isLocal) {
        // Runs for the initial load and from showInviteUser. Missing or empty recommendations stop
        // the chain before the invited ids are fetched.
        TopicApi.getInviteRecommends(topicId, new TypedCallback<InviteApiBean>() {
            @Override
            public void onSuccess(int code, final InviteApiBean bean) {
                final List<UserBean> users = bean.getUsers();
                if (users != null && users.size() > 0) {
                    loadInviteUserId(users, isLocal);
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {

            }
        });
    }

    /**
     * 加载邀请的用户Id
     */
    private void loadInviteUserId(final List<UserBean> recomInviteUsers, boolean isLocal) {
        // Fetches the ids already invited, marks the recommendations against them, then shows up
        // to three. Failure leaves isFirstInvite set.
        TopicApi.getInvitedIds(topicId, new TypedCallback<InviteApiBean>() {
            @Override
            public void onSuccess(int code, InviteApiBean bean) {
                List<Long> ids = bean.getInvited_ids();
                compareUserId(ids, recomInviteUsers);
                setUserListData(recomInviteUsers);
                isFirstInvite = false;
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {

            }
        });
    }

    /**
     * 比对推荐列表和已邀请列表，标记推荐的用户是否已被邀请
     *
     * @param ids
     * @param recomInviteUsers
     */
    private void compareUserId(List<Long> ids, List<UserBean> recomInviteUsers) {
        // A null or empty id list returns early and leaves every user's invited flag as it was.
        // Example: ids [5, 9] with users 5 and 7 mark 5 invited and 7 not.
        if (ids == null || ids.size() <= 0) {
            return;
        }
        for (UserBean bean : recomInviteUsers) {
            if (ids.contains(bean.getUserId())) {
                bean.setInvited(true);
            } else {
                bean.setInvited(false);
            }
        }
    }

    /**
     * 设置邀请简版，返回数据太多，只显示三条
     *
     * @param data
     */
    private void setUserListData(List<UserBean> data) {
        List<UserBean> list = null;
        // Keeps at most three entries; for example, five users show the first three. subList
        // returns a view over the same list.
        if (data.size() > 3) {
            list = data.subList(0, 3);
        } else {
            list = data.subList(0, data.size());
        }
        // The adapter is created on the first call and updated in place afterwards.
        if (userAdapter == null) {
            userAdapter = new TopicInviteUserAdapter(this, list, topicId, R.layout.item_topic_recom_user_invite);
            topic_invite_user_list.setAdapter(userAdapter);
        } else {
            userAdapter.setItemList(list);
            userAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 展开或收起推荐邀请列表，首次时先加载
     */
    private void showInviteUser() {
        // The first call starts the load and shows the progress bar. Later calls toggle the list
        // and swap the arrow between up and down.
        if (isFirstInvite) {
            loadRecomInviteUser(false);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            boolean show = ll_container_recommend.getVisibility() == View.GONE;
            ll_container_recommend.setVisibility(show ? View.VISIBLE : View.GONE);
            iv_arrow.setImageResource(show ? R.drawable.invite_arrow_up : R.drawable.invite_arrow_down);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Expands the description to the saved full line count and hides the look-all button
            // and dot.
            case R.id.tv_look_all:
                tv_look_all.setVisibility(View.GONE);
                topic_detail_topic_des.setEllipsize(null);
                topic_detail_topic_des.setLines(mLines);
                findViewById(R.id.topic_detail_topic_des_point).setVisibility(View.GONE);
                topicDescIsExpand = !topicDescIsExpand;
                break;
            case R.id.topic_detail_topic_icon:
                // Logged-out users get nothing; topicIconEdit also requires edit rights.
                if (!AldatorApplication.isLogin()) {
                    return;
                }
                topicIconEdit();
                break;
            case R.id.iv_invite_user:
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    return;
                }
                // Toggles the recommendation list and mirrors its visibility in the invite
                // button's selected state.
                ll_container_recommend.setVisibility(ll_container_recommend.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
                iv_invite_user.setSelected(ll_container_recommend.getVisibility() == View.VISIBLE);
                break;
            case R.id.ll_invite_more:
                if (mTopicInfoExt == null) return;
                InviteUserActivity.invoke(this, topicId);
                break;
            case R.id.right_button:
                moreAction(v);
                break;
            case R.id.left_button:
                finish();
                break;
            case R.id.ll_join_topic:
                // Posting requires login and a passing verfyUserInfoSuccess check.
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    return;
                }
                if (!verfyUserInfoSuccess()) return;

                // Group id 32 opens the bottom chooser between image-text and question. Drataren
                // topics go through the camera permission request, and other topics go straight to
                // the post editor.
                if (mTopicInfoExt != null && mTopicInfoExt.getGroupId() == 32) {
                    rl_botton_write.setVisibility(View.VISIBLE);
                } else {
                    if (isDratarenTopic) {
                        // The flag makes doTakePhoto open the drataren editor instead of the
                        // camera once the camera permission request completes.
                        mIsClickedEditDrataren = true;
                        TopicDetailPermissions.requestTakePhoto(this);
                    } else {
                        writePost();
                    }
                }
                break;
            case R.id.tv_attention_topic:
            case R.id.tv_attention:
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    return;
                }
                // The follow state is read before the toggle so attentionTopic knows the old
                // state. isAttention records which of the two buttons was tapped.
                boolean isFollowed = tv_attention_topic.isSelected();
                boolean isAttention = v.getId() == R.id.tv_attention;
                attentionTopic(isFollowed, isAttention);
                break;
            case R.id.iv_receive_push:
                // Turning push on, while the bell is not yet selected, vibrates and may prompt for
                // the system notification settings. The server toggle runs in either case.
                if (!iv_receive_push.isSelected()) {
                    //震动
                    vibratorPushView();
                    showSettingDialog();
                }
                pushTopic();
                break;
            case R.id.tv_image_text:
                //图文
                rl_botton_write.setVisibility(View.GONE);
                writePost();
                break;
            case R.id.tv_question:
                //提问
                rl_botton_write.setVisibility(View.GONE);
                // The question route needs the group id from the topic data.
                if (mTopicInfoExt == null) return;
                ARouter.getInstance().build("/question/ask").withLong("id", mTopicInfoExt.getGroupId()).withLong("topic_id", topicId).navigation();
                break;
            case R.id.ib_bottom_close:
                rl_botton_write.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 关注话题
     *
     * @param isAttentioned
     * @param isAttention
     */
    private void attentionTopic(final boolean isAttentioned, final boolean isAttention) {
        // On success both buttons flip locally instead of reloading the topic; the response body
        // is not read. Failures leave the buttons unchanged.
        TopicApi.toggleFollow("话题页", topicId, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean bean) {
                tv_attention.setSelected(!tv_attention.isSelected());
                tv_attention.setText(tv_attention.isSelected() ? "已关注" : "+关注");
                tv_attention_topic.setSelected(!tv_attention_topic.isSelected());
                tv_attention_topic.setText(!tv_attention_topic.isSelected() ? "关注话题" : "已关注");
                tv_attention_topic.setSelected(tv_attention_topic.isSelected());
                iv_receive_push.setVisibility(tv_attention_topic.isSelected() ? View.VISIBLE : View.GONE);
                // After an unfollow, the bell is cleared and the small follow button returns.
                if (!tv_attention_topic.isSelected()) {
                    iv_receive_push.setSelected(false);
                    tv_attention.setVisibility(View.VISIBLE);
                }
                // The bell hint appears only after a new follow from the large button. Tapping the
                // small button, or unfollowing, skips it.
                if (!isAttention && !isAttentioned) {
                    showPushPopup(iv_receive_push, false);
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {

            }
        });
    }

    private void writePost() {
        // Does nothing until topic data has loaded. The group name stays null for topics without a
        // group.
        if (mTopicInfoExt != null) {
            String groupName = null;
            if (mTopicInfoExt.getGroup() != null) {
                groupName = mTopicInfoExt.getGroup().getName();
            }
            WritePostActivity.invoke(this, mTopicInfoExt.getType(), mTopicInfoExt.getGroupId(), groupName, topicId, mTopicInfoExt.getName());
        }
    }

    private boolean verfyUserInfoSuccess() {
        // Gender 1 is refused with a toast. Otherwise an empty bind_phone preference opens the
        // binding dialog and also refuses.
        int gender = AldatorApplication.getSharedPreferencesInt("gender");
        if (gender == 1) {
            PromptManager.showAppToast(getApplicationContext(), "您的账号为男性用户，不能发言哦~");
            return false;
        } else {
            String bind_phone = AldatorApplication.getSharedPreferences("bind_phone");
            //现在使用bind_phone 作为判断的标准
            if (TextUtils.isEmpty(bind_phone)) {
                showBindPhoneNumDialog();
                return false;
            }
        }
        return true;
    }

    private void deleteTopic() {
        // On success a toast reports the deletion and the page closes; failure is silent.
        TopicApi.getTopic(topicId, new TypedCallback<TopicInfo>() {
            @Override
            public void onSuccess(int code, TopicInfo bean) {
                PromptManager.showAppToast(getApplicationContext(), "删除话题成功");
                finish();
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {

            }
        });
    }

    /**
     * 消息推送接口
     */
    private void pushTopic() {
        // The bell selection flips only after the server confirms.
        TopicApi.togglePush(topicId, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean bean) {
                iv_receive_push.setSelected(!iv_receive_push.isSelected());
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
            }
        });
    }

    /**
     * 开启系统通知提示
     */
    private void showSettingDialog() {
        // 通知已开启时不再弹窗
        boolean enabled = NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
        if (enabled) {
            return;
        }
        NormalDialog dialog = new NormalDialog(TopicDetailActivity.this);
        dialog.content("要在话题更新的第一时间获得通知，你需要前往\"设置\"中将云帆通知打开。")
                .title("开启推送通知设置")
                .style(1)
                .btnText("取消", "前往设置")
                .btnTextColor(Color.parseColor("#A8A8B7"), Color.parseColor("#4A90E2"))
                .btnTextSize(15f, 15f)
                .show();
        dialog.setCanceledOnTouchOutside(false);
        // Only the right button does anything: it opens the app's notification settings.
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                NotificationUtils.openNotificationSettings(TopicDetailActivity.this);
            }
        });
    }

    /**
     * 改变标题栏状态
     *
     * @param appBarLayout
     * @param verticalOffset
     */
    private void changeStatusBar(AppBarLayout appBarLayout, int verticalOffset) {

        int alpha;
        // At offset 0 the bar takes a fixed pink. Past 50 px of collapse, the green channel drops
        // by up to 38 in proportion to the collapsed fraction. Offsets between 1 and 50 px leave
        // the colour unchanged.
        if (verticalOffset == 0) {
            alpha = 255;
            int color = Color.argb(alpha, 0xff, 0x94, 0x9d);
            rl_titlebar.setBackgroundColor(color);
            StatusBarUtil.setStatusBarColorValue(this, color);
        } else if (-verticalOffset > 50) {
            float vo = -verticalOffset;
            float sum = vo / appBarLayout.getHeight();
            float alpha2 = Math.max(sum * 255, 225);
            alpha = 255;
            int red = 0xfe;
            int green = 0x94;
            int blue = 0x92;
            // Example: offset -200 on a 400 px bar gives sum 0.5 and green 148 - 19 = 129.
            int g = (int) (green - 38 * sum);
            int color = Color.argb(alpha, red, g, blue);
            rl_titlebar.setBackgroundColor(color);
            StatusBarUtil.setStatusBarColorValue(this, color);
        }

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull to refresh is allowed only with the bar fully open, the list at its top and
        // isExpand true. isExpand here still holds the value from the previous callback.
        if (currentPage != null) {
            //根据位置设置拉伸
            if (verticalOffset == 0 && currentPage.isFiristItemVisible() && isExpand) {
                mSwipeLayout.setEnabled(true);
            } else {
                mSwipeLayout.setEnabled(false);
            }
        }
        // isExpand becomes false only at full collapse, where the offset equals minus the total
        // scroll range.
        isExpand = (verticalOffset != -mAppBarLayout.getTotalScrollRange());
        // Example: old offset -10 and new offset -30 give 20, which is greater than 0, so the bar
        // is moving up.
        isFillingUp = (oldOffset - verticalOffset) > 0;
        // The title description in the bar shows once the header has scrolled at least 150 px.
        if (verticalOffset > -150) {
            rl_title_desc.setVisibility(View.INVISIBLE);
        } else if (topic_detail_topic_title != null) {
            rl_title_desc.setVisibility(View.VISIBLE);
        }
        oldOffset = verticalOffset;

        changeStatusBar(appBarLayout, verticalOffset);
    }

    /**
     * 处理页面事件
     *
     * @param event 事件类型
     */
    public void onEventMainThread(EventType event) {
        // Deleted topics keep their overlay. Each group_request_end raises count, and the overlay
        // goes from the second event on, but only while content exists: the first event leaves it,
        // the second removes it.
        if (!mIsDeleted && event == EventType.group_request_end) {
            count++;
            if (count >= 2 && mIsHasContent) {
                ViewUtils.dismissOverlay(this);
            }
        } else if (event == EventType.appbar_expand && !isFillingUp && isExpand) {
            mAppBarLayout.setExpanded(true);
        } else if (isFillingUp && event == EventType.appbar_unexpand) {
            mAppBarLayout.setExpanded(false);
        } else if (event == EventType.login_success || event == EventType.logout_success) {
            loadDataFromRemote(true);
            //获取是否可以删除话题
            getCanDeleteTopic();
        }
        // This check is separate from the chain above. It is the event onRefresh posts, and it
        // reloads only when online.
        if (event == EventType.refresh && AppUtils.isNetworkConnected(this)) {
            loadDataFromRemote(true);
        }
    }

    public void onEventMainThread(TopicInfoEvent event) {
        if (event == null || event.topicInfoExt == null) {
            return;
        }
        // An id of 0 accepts the event for any topic. A different non-zero id belongs to another
        // page and is ignored.
        if (event.topicId != 0 && event.topicId != topicId) {
            return;
        }
        // Status 2 marks the topic deleted: the content flag is cleared so the loading overlay
        // stays up, and the deleted overlay is shown instead of data.
        mIsDeleted = (event.topicInfoExt.getStatus() == 2);
        mTopicInfoExt = event.topicInfoExt;
        if (mTopicInfoExt != null && mIsDeleted) {
            mIsHasContent = false;
            changeTopicDeletedView();
        } else {
            initData(mTopicInfoExt, event.fromLocal);
        }
    }

    /**
     * 更改话题已删除页面
     */
    private void changeTopicDeletedView() {
        // Hides the more button, so no share or delete popup can open for a deleted topic.
        findViewById(R.id.right_button).setVisibility(View.INVISIBLE);
        ViewUtils.showOverlayOnLayout(this, coordinatorLayout, R.drawable.no_network, R.string.prompt_topic_deleted);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
    }

    @Override
    public void onPageSelected(int position) {
        // Maps the tab index to the matching fragment of the active pair and notifies it. Any
        // other index keeps the previous page.
        switch (position) {
            case 0:
                if (isDratarenTopic) {
                    currentPage = dratarenPage1;
                } else {
                    currentPage = groupStreamPage1;
                }
                break;
            case 1:
                if (isDratarenTopic) {
                    currentPage = dratarenPage2;
                } else {
                    currentPage = groupStreamPage2;
                }
                break;
        }

        if (currentPage != null) {
            currentPage.onPageSelect(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onRefresh() {
        // Online, it posts refresh, which onEventMainThread answers by reloading, and stops the
        // spinner after a fixed 1200 ms whether or not loading has ended. Offline, it shows a
        // toast and stops the spinner at once.
        boolean isNetWorkConnected = AppUtils.isNetworkConnected(AldatorApplication.appContext);
        if (isNetWorkConnected) {
            EventBus.getDefault().post(EventType.refresh);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeLayout.setRefreshing(false);
                }
            }, 1200);
        } else {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
            mSwipeLayout.setRefreshing(false);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and the extras read with the same keys and defaults as the injector,
        // all before super.onCreate is called.
        setContentView(R.layout.activity_topic_detail_info);
        topicId = getIntent().getLongExtra(TOPIC_ID, 0);
        mType = getIntent().getIntExtra(TOPIC_TYPE, -1);
        source = getIntent().getStringExtra("source");
        // Registered before any load starts, so events from the cache or the network reach this
        // page. The page unregisters in onDestroy.
        EventBus.getDefault().register(this);
        TopicDetailActivity.mActivity = this;
        //获取是否可以删除话题
        getCanDeleteTopic();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        TopicDetailActivity.mActivity = null;
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: a missing URI or an undecodable image dismisses the progress dialog and
        // stops. Otherwise the bitmap is loaded with 200 by 200 bounds, compressed to JPEG and
        // uploaded with a width_height_jpeg label, for example 200_150_jpeg.
        if (requestCode == REQUEST_IMG && data != null) {
            PromptManager.showProgressDialog(this, "正在上传...");
            Uri imagePathUri = data.getData();
            if (imagePathUri == null) {
                PromptManager.dismissProgressDialog();
                return;
            }
            AppLogger.log(imagePathUri.getPath() + "-----" + imagePathUri.getLastPathSegment());
            Bitmap bitmap = ImageUtils2.loadBitmapFromUri(this, imagePathUri, 200, 200);
            if (bitmap == null) {
                AppLogger.log("bitmap is null");
                PromptManager.dismissProgressDialog();
            } else {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                AppLogger.logForClass(WritePostActivity.class, "压缩前：" + width + "===" + height);
                String format = String.format("%s_%s_jpeg", bitmap.getWidth(), bitmap.getHeight());
                byte[] datas = ImageUtils2.compressToJpegBytes(bitmap);
                uploadPhoto(datas, format);
            }
        }
        // Camera result: the bitmap is read from the data extra and, when present, uploaded the
        // same way as a gallery pick.
        if (requestCode == REQUEST_CAPTURE && data != null) {
            AppLogger.log("data============:" + data);
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Object avatarObj = bundle.get("data");
                Bitmap bitmap = null;
                if (avatarObj != null) {
                    bitmap = (Bitmap) avatarObj;
                }
                if (bitmap != null) {
                    PromptManager.showProgressDialog(this, "正在上传...");
                    String format = String.format("%s_%s_jpeg", bitmap.getWidth(), bitmap.getHeight());
                    byte[] datas = ImageUtils2.compressToJpegBytes(bitmap);
                    uploadPhoto(datas, format);
                }
            }
        }
    }

    /**
     * 照片上传
     *
     * @param bytes
     * @param format
     */
    private void uploadPhoto(final byte[] bytes, final String format) {
        // Uploads the bytes, then sets the returned key as the topic icon. The progress dialog
        // closes on upload failure here, or in modifyTopicInfo's onFinish.
        UploadApi.fetchTokenAndUpload(bytes, format, new TypedCallback<QiNiuInfo>() {
            @Override
            public void onSuccess(int code, QiNiuInfo bean) {
                String imgKey = bean.getKey();
                modifyTopicInfo(null, null, imgKey);
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                PromptManager.dismissProgressDialog();
                PromptManager.showAppToast(getApplicationContext(), "修改失败");
            }
        });
    }

    private void modifyTopicInfo(String name, String desc, String imgKey) {
        // Null name and description are passed when only the icon changes. Success posts the
        // returned topic as an event, so initData redraws the header.
        TopicApi.updateTopic(topicId, name, desc, imgKey, new TypedCallback<TopicInfo>() {
            @Override
            public void onSuccess(int code, TopicInfo bean) {
                //通知更换数据
                TopicInfoEvent topicInfoEvent = new TopicInfoEvent(new TopicInfoExt(bean));
                topicInfoEvent.topicId = topicId;
                EventBus.getDefault().post(topicInfoEvent);
                PromptManager.showAppToast(getApplicationContext(), "修改成功");
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                PromptManager.showAppToast(getApplicationContext(), "修改失败");
            }

            @Override
            public void onFinish() {
                PromptManager.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onSelectSort(final int order) {
        // The tab switches at once, but mType and the stored display order change only after the
        // server accepts the new order.
        setCurrentPage(order);
        TopicApi.setTopicOrder(topicId, order, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean bean) {
                mType = order;
                mTopicInfoExt.setDisplayOrder(order);
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {

            }
        });

    }

    /**
     * Carries topic data to onEventMainThread. topicId stays 0 unless set, and 0 passes the id
     * filter.
     */
    public static class TopicInfoEvent {
        public TopicInfoEvent(TopicInfoExt topicInfoExt) {
            this(topicInfoExt, false);
        }

        public TopicInfoEvent(TopicInfoExt topicInfoExt, boolean fromLocal) {
            this.topicInfoExt = topicInfoExt;
            this.fromLocal = fromLocal;
        }

        public boolean fromLocal = false;
        public TopicInfoExt topicInfoExt;
        public long topicId;
    }

    /**
     * 显示弹出框
     *
     * @param view
     */
    private void showPushPopup(View view, boolean isNoPush) {
        // Skipped when push is off by request or the bell is already on. Otherwise it shows the
        // hint 118 dp to the left of and 10 dp below the bell, then vibrates.
        if (isNoPush) return;
        if (view.isSelected()) return;
        PromptPopup promptPopup = new PromptPopup(this, "点击铃铛图标即可在有新内容时收到通知");
        promptPopup.showAsDropDown(view, DisplayUtils.dpToPx(getApplicationContext(), -118), DisplayUtils.dpToPx(getApplicationContext(), 10));
        vibratorPushView();
    }

    private void vibratorPushView() {
        // A short 100 ms vibration.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results to TopicDetailPermissions, the same helper that requestImage and
        // requestTakePhoto use.
        TopicDetailPermissions.handleRequestResult(this, requestCode, grantResults);
    }

    public void getImage() {
        // The picked content returns to onActivityResult under REQUEST_IMG.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");//限制为图片
        startActivityForResult(intent, REQUEST_IMG);
    }

    /**
     * Shared by the drataren flow and the icon camera. The drataren flag is consumed once, and the
     * camera opens only when it is not set.
     */
    public void doTakePhoto() {
        if (mIsClickedEditDrataren) {
            mIsClickedEditDrataren = false;
            gotoDratarenEditorPage();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture result returns to onActivityResult under REQUEST_CAPTURE.
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * Both entries show the same never-ask-again dialog.
     */
    public void showNeverAskAgain() {
        showNeverAskAgainDialog();
    }

    public void showNeverAskAgain1() {
        showNeverAskAgainDialog();
    }

    private void topicIconEdit() {
        // Without edit rights nothing opens. Item 0 requests gallery access, and any other item
        // requests the camera.
        if (!isCanEditTopic) return;
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this, new String[]{"从手机相册中选择", "拍照"}, null);
        actionSheetDialog.setTitleShow(false).cancelText("取消").show();
        actionSheetDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    TopicDetailPermissions.requestImage(TopicDetailActivity.this);
                } else {
                    TopicDetailPermissions.requestTakePhoto(TopicDetailActivity.this);
                }
            }
        });
    }

    private void moreAction(View view) {
        // The popup opens even before topic data loads, with delete offered only when mCanDelete
        // is set. Its callbacks are attached only once mTopicInfoExt exists.
        if (mCanDelete) {
            newPopupWindow = new CoursePopupWindow(this, view, 211, true);
        } else {
            newPopupWindow = new CoursePopupWindow(this, view, 211, false);
        }
        newPopupWindow.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        if (mTopicInfoExt == null) return;
        //更改弹出框内容
        newPopupWindow.addClickCallback(new CoursePopupWindow.SimpleCallback() {
            // Share title fixed when the popup is built, for example #name.
            public String topicName = String.format("#%s", mTopicInfoExt.getName());

            @Override
            public void copeLink() {
                TopicInfoExt topicInfoExt = mTopicInfoExt;
                if (topicInfoExt == null) {
                    PromptManager.showAppToast(getApplicationContext(), "复制失败");
                    return;
                }
                // The UTM term is appended first, then &dev=android is added to the copied text.
                String url = UtmHelper.appendUtmTerm(topicInfoExt.getUrl());
                ClipboardHelper.copyToClipboard(TopicDetailActivity.this.getApplicationContext(), url + "&dev=android");
                PromptManager.showAppToast(getApplicationContext(), "已复制链接到剪贴板");
            }

            @Override
            public void onDelete() {
                // Deletion needs confirmation; only the right button calls deleteTopic.
                BaseAlertDialog<NormalDialog> dialog = new NormalDialog(TopicDetailActivity.this);
                dialog.content(getResources().getString(R.string.confirm_delete_topic))
                        .style(1)
                        .btnText("取消", "确认")
                        .btnTextColor(Color.parseColor("#A8A8B7"), Color.parseColor("#4A90E2"))
                        .btnTextSize(15f, 15f)
                        .show();
                dialog.setOnBtnClickListener(new DialogClickAdapter() {
                    @Override
                    public void onRightBtnClick() {
                        deleteTopic();
                    }
                });
            }

            @Override
            public void onTopicSort() {
                if (mTopicInfoExt == null) return;
                //弹窗选择哪一个要优先排序的选择框
                TopicSortDialogFragment fragment = TopicSortDialogFragment.newInstance(mTopicInfoExt.getDisplayOrder());
                fragment.setSortChangeListener(TopicDetailActivity.this);
                fragment.show(getSupportFragmentManager(), null);
            }

            @Override
            public void onReport() {
                reportAction(ReportType.Report_Type_Topic);
            }

            @Override
            public void onShareToQQ() {
                shareToQQ(topicName);
            }

            @Override
            public void onShareToQzone() {
                shareToQzone(topicName);
            }

            @Override
            public void onShareToSinaWeibo() {
                shareToSinaWeibo(topicName);
            }

            @Override
            public void onShareToWechat() {
                shareToWechat(topicName);
            }

            @Override
            public void onShareToWechatMoments() {
                shareTowechatMoments(topicName);
            }

            @Override
            public void onIconEditClick() {
                topicIconEdit();
            }

            @Override
            public void onContentEditClick() {
                TopicEditActivity.invoke(TopicDetailActivity.this, topicId, mTopicInfoExt.getName(), mTopicInfoExt.getSummary());
            }
        });
    }

    /**
     * 举报
     *
     * @param type
     */
    private void reportAction(ReportType type) {
        SyncHelper.reportUserReason(topicId, type.getValue());
    }

    /**
     * 分享到微信朋友圈
     */
    private void shareTowechatMoments(String topicName) {
        if (mTopicInfoExt != null) {
            // Moments shares use the summary, or, when it is empty, a count text such as
            // 12篇帖子，30人参与讨论 built from posts and comments.
            String url = UtmHelper.appendUtmParams(mTopicInfoExt.getUrl(), topicName, "微信朋友圈");
            if (TextUtils.isEmpty(mTopicInfoExt.getSummary())) {
                ShareHelper.shareWechatMoments(this, topicName, url, mTopicInfoExt.getAvatar(), String.format("%d篇帖子，%d人参与讨论", mTopicInfoExt.getPostsCount(), mTopicInfoExt.getCommentsCount()));
            } else {
                ShareHelper.shareWechatMoments(this, topicName, url, mTopicInfoExt.getAvatar(), mTopicInfoExt.getSummary());
            }
            shareEventStatistics(topicName, "朋友圈");
        }
    }

    /**
     * 分享到微博
     */
    private void shareToSinaWeibo(String topicName) {
        if (mTopicInfoExt != null) {
            // Weibo shares carry only the title, the UTM link and the avatar.
            ShareHelper.shareWeibo(this, topicName, UtmHelper.appendUtmParams(mTopicInfoExt.getUrl(), topicName, "微博"), mTopicInfoExt.getAvatar());
            shareEventStatistics(topicName, "新浪微博");
        }
    }

    /**
     * 分享到QZong
     */
    private void shareToQzone(String topicName) {
        if (mTopicInfoExt != null) {
            String url = UtmHelper.appendUtmParams(mTopicInfoExt.getUrl(), topicName, "QQ空间");

            if (TextUtils.isEmpty(mTopicInfoExt.getSummary())) {
                ShareHelper.shareQZone(this, topicName, url, mTopicInfoExt.getAvatar(), String.format("%d篇帖子，%d人参与讨论", mTopicInfoExt.getPostsCount(), mTopicInfoExt.getCommentsCount()));
            } else {
                ShareHelper.shareQZone(this, topicName, url, mTopicInfoExt.getAvatar(), mTopicInfoExt.getSummary());
            }
            shareEventStatistics(topicName, "QQ空间");
        }
    }

    /**
     * 分享到QQ
     */
    private void shareToQQ(String topicName) {
        if (mTopicInfoExt != null) {
            String url = UtmHelper.appendUtmParams(mTopicInfoExt.getUrl(), topicName, "QQ好友");
            // QQ always uses the count text as its description, even when a summary exists.
            String qqTitle = String.format("#%s", mTopicInfoExt.getName());
            String desc = String.format("%d篇帖子，%d人参与讨论", mTopicInfoExt.getPostsCount(), mTopicInfoExt.getCommentsCount());
            ShareHelper.shareQQ(this, qqTitle, url, mTopicInfoExt.getAvatar(), desc);
            shareEventStatistics(topicName, "QQ好友");
        }
    }

    /**
     * 分享到微信
     */
    private void shareToWechat(String topicName) {
        // A share picture URL switches non-drataren topics to the mini program form. Drataren
        // topics always share a plain link. The mini program path carries the id and the UTM
        // query, for example /pages/tc_topic_detail_page?id=42&utm_source=x.
        if (mTopicInfoExt != null) {

            boolean isMiniProgram = false;
            String logoUrl = mTopicInfoExt.getAvatar();
            if (!TextUtils.isEmpty(mSharePicUrl)) {
                logoUrl = mSharePicUrl;
                isMiniProgram = true;
            }

            String url = mTopicInfoExt.getUrl();
            String utmUrl = UtmHelper.appendUtmParamsWithMedium(url, topicName, "微信好友", isMiniProgram ? "小程序" : "H5页面");
            String queryString = UtmHelper.getEncodedQuery2(utmUrl);

            String path = String.format("/pages/tc_topic_detail_page?id=%d&%s", topicId, queryString);

            if (TextUtils.isEmpty(mTopicInfoExt.getSummary())) {
                if (isDratarenTopic) {
                    ShareHelper.shareWechat(this, topicName, utmUrl,  logoUrl, String.format("%d篇帖子，%d人参与讨论", mTopicInfoExt.getPostsCount(), mTopicInfoExt.getCommentsCount()));
                } else {
                    ShareHelper.shareWechatMiniProgram(this, isMiniProgram, "YOUR_MINI_PROGRAM_ID", path, topicName, utmUrl, logoUrl, String.format("%d篇帖子，%d人参与讨论", mTopicInfoExt.getPostsCount(), mTopicInfoExt.getCommentsCount()), null);
                }
            } else {
                if (isDratarenTopic) {
                    ShareHelper.shareWechat(this, topicName, utmUrl, logoUrl, mTopicInfoExt.getSummary());
                } else {
                    ShareHelper.shareWechatMiniProgram(this, isMiniProgram, "YOUR_MINI_PROGRAM_ID", path, topicName, utmUrl, logoUrl, mTopicInfoExt.getSummary(), null);
                }
            }
            // Tracking tells mini program shares from plain WeChat shares by whether a share
            // picture exists.
            shareEventStatistics(topicName, isMiniProgram ? "微信小程序" : "微信好友");
        }
    }

    /**
     * 分享事件统计
     *
     * @param title    标题
     * @param platform 平台
     */
    private void shareEventStatistics(String title, String platform) {
        if (mTopicInfoExt != null) {
            // Reports each topic share with its title, platform label and topic id.
            Analytics.track("Share"
                    , "type_share", "话题", "title_share", title, "platform_share", platform
                    , "target_id_shared", String.valueOf(mTopicInfoExt.getTopicId().longValue()), "category", "链接");
        }
    }

    /**
     * 获取是否可以删除话题
     */
    public void getCanDeleteTopic() {
        TopicApi.checkCanDelete(topicId, new TypedCallback<HashMap<String, Boolean>>() {
            @Override
            public void onSuccess(int code, HashMap<String, Boolean> map) {
                // moreAction reads this later. Failures keep the previous value.
                mCanDelete = map.get("can_delete");
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {

            }
        });
    }

    /**
     * 显示绑定手机号弹窗
     */
    private void showBindPhoneNumDialog() {
        final NormalListDialog listDialog = new NormalListDialog(TopicDetailActivity.this, new String[]{"去绑定手机号", "取消"});
        listDialog.title("为确保您的账户安全，并依《网络安全法》的要求，绑定手机号后方可继续操作")
                .titleTextSize(15f).titleBgColor(Color.parseColor("#ffffff"))
                .titleSingleLine(false)//可折叠
                .titleTextColor(getResources().getColor(R.color.color_030303))
                .itemTextColor(getResources().getColor(R.color.color_007AFF)).itemContentGravity(Gravity.CENTER).itemTextSize(16.0F)
                .cornerRadius(3f).widthScale(0.6f)
                .show();
        listDialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item 0 routes to the phone binding page; either item closes the dialog.
                if (position == 0) {
                    ARouter.getInstance().build("/path/bindmobile").withBoolean("from_guihua", true).navigation();
                }
                listDialog.dismiss();
            }
        });
    }
}
