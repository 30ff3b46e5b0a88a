/*
 * Drives the topic detail screen. initParamsAndView sizes the header and title bar and shows a
 * loading overlay. loadDataFromRemote asks the presenter for the topic, its share picture,
 * invitable users and delete permission. The presenter reports back through the contract methods.
 * setTopicInfo builds the two-tab pager once and then fills the header through initData. Scroll
 * callbacks from the sticky scroll container fade the title bar, remember each tab's scroll
 * position while the header is stuck, and post load-more events at the bottom. A pull on the zoom
 * header refreshes the current tab and reloads everything.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.lanbelio.view.webpage.ShareInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.adapter.TopicInviteUserAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.InviteUserActivity;
import com.aldator.client.TopicEditActivity;
import com.aldator.client.WritePostActivity;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.popup.ListPopupWindow;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.common.zoom.ZoomLayout;
import com.aldator.common.zoom.callback.OnPullListener;
import com.aldator.domain.EventType;
import com.aldator.domain.ReportType;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.ChannelBean;
import com.aldator.fragment.TopicSortDialogFragment;
import com.aldator.fragment.TopicStreamFragment;
import com.aldator.impl.TabFragmentNestedImpl;
import com.aldator.listener.IRefreshPage;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.TabItemBean;
import com.aldator.talicaiclient.model.bean.local.DialogConfig;
import com.aldator.talicaiclient.presenter.topic.TopicDetailContract;
import com.aldator.talicaiclient.ui.ShareSheetDialog;
import com.aldator.talicaiclient.ui.WriteSheetDialog;
import com.aldator.talicaiclient.ui.topic.fragment.StickyPostFragment;
import com.aldator.talicaiclient.widget.ExpandTextView;
import com.aldator.talicaiclient.widget.GuidePromptPopup;
import com.aldator.talicaiclient.widget.StickyNestedScrollView;
import com.aldator.talicaiclient.widget.TLCViewPager;

import de.greenrobot.event.EventBus;

import app.api.SyncHelper;
import app.dialog.DialogClickAdapter;
import app.events.NotificationUtils;
import app.util.StatusBarUtils;
import app.image.ImageLoader2;
import app.topic.presenter.TopicDetailPresenter;
import com.aldator.common.popup.PopupMenuItem;
import app.util2.ClickableLinkMovement;
import app.util2.ClipboardHelper;
import app.util2.DisplayUtils;
import app.util2.LinkDispatcher;
import app.util2.LinkRouter;
import app.util2.StatusBarUtil;
import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import com.aldator.utils.UtmHelper;

/**
 * Topic detail screen. The header image zooms on pull to refresh, and two tabs show hot and
 * latest. A topic of type 202 gets routed drataren list fragments; any other type gets
 * TopicStreamFragment pages.
 */
@Route(path = "/path/topic")
public class TopicDetailNewActivity extends BaseActivity<TopicDetailPresenter> implements TopicDetailContract.V,
        ViewPager.OnPageChangeListener, OnPullListener, NestedScrollView.OnScrollChangeListener, TopicSortDialogFragment.SortChangeListener, StickyNestedScrollView.OnStickyListener {
    /**
     * Passed as the source page to the write sheet, the post editor and the drataren editor.
     */
    public static final String SOURCE_PAGE = "话题详情页";

    /**
     * Compared with TopicInfo.getStatus in setTopicInfo to switch to the deleted view.
     */
    private static final int TOPIC_DELETED = 2;//已删除

    /**
     * Filled from the "id" extra by the Autowired injector, and used as the key for every
     * presenter request and link built here.
     */
    @Autowired(name = "id")
    public long topicId;
    /**
     * Comes from the "order" extra, and setSortInfo also overwrites it. When it is not -1,
     * initViewPager selects the matching tab.
     */
    @Autowired(name = "order")
    public int mType = -1;//-1 为默认
    /**
     * Forwarded to the presenter with the topic detail request.
     */
    @Autowired
    public String source;

    @BindView(R.id.iv_topic_img)
    public ImageView iv_topic_img;
    @BindView(R.id.topic_invite_user_list)
    public ListView topic_invite_user_list;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout mRlTitlebar;
    @BindView(R.id.right_button)
    public View right_button;

    @BindView(R.id.iv_receive_push)
    public ImageView mIvReceivePush;
    @BindView(R.id.tv_attention)
    public TextView mTvAttention;

    @BindView(R.id.tv_attention_topic)
    public TextView mTvAttentionTopic;
    @BindView(R.id.iv_invite_user)
    public ImageView mIvInviteUser;
    @BindView(R.id.iv_join_topic)
    public ImageView mIvJoinTopic;
    @BindView(R.id.tv_topic_post_count)
    public TextView mTvTopicPostCount;
    @BindView(R.id.tv_topic_title)
    public TextView mTvTopicTitle;
    @BindView(R.id.tv_topic_desc_1)
    public TextView mTvTopicDesc1;

    @BindView(R.id.tv_topic_desc)
    public TextView mTvTopicDesc;
    @BindView(R.id.tv_topic_name)
    public TextView mTvTopicName;
    @BindView(R.id.tab_layout)
    public SlidingTabLayout mTabs;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    /**
     * Declared as a View but always cast to StickyNestedScrollView. Its scrollY drives isReady,
     * changeTab and the title bar fade.
     */
    @BindView(R.id.coordinator_layout)
    public View mCoordinatorLayout;
    @BindView(R.id.header_view)
    public View header_view;
    @BindView(R.id.zoom_layout)
    public ZoomLayout mZoomLayout;
    /**
     * Shown and hidden by the invite button; it holds topic_invite_user_list.
     */
    @BindView(R.id.ll_container_recommend)
    public View ll_container_recommend;

    @BindView(R.id.rl_title_desc)
    public RelativeLayout mRlTitleDesc;

    @BindView(R.id.tv_order_by)
    public TextView tv_order_by;

    @BindView(R.id.tv_group_name)
    public TextView tv_group_name;
    /**
     * Carries the channel link in its R.id.link tag, set by setChannelData and read when clicked.
     */
    @BindView(R.id.ll_bond)
    public View ll_bond;
    @BindView(R.id.iv_bond_icon)
    public ImageView iv_bond_icon;
    @BindView(R.id.tv_bond_name)
    public TextView tv_bond_name;

    /**
     * Order chosen in the sort popup. It starts at 0, which matches neither popup entry (3 and 1),
     * so no entry is highlighted until the user picks one.
     */
    private int mOrderBy;//排序方式
    /**
     * True when the topic type is 202. It picks the fragments, the join icon, the editor route and
     * the WeChat share form.
     */
    private boolean isDratarenTopic;//是否是值得
    private boolean mIsHasContent = true;
    /**
     * Set by onRefreshing. While true, initData does not change the selected tab, so a refresh
     * keeps the user's page.
     */
    private boolean mIsRefreshing;
    /**
     * Becomes true inside initViewPager, so later setTopicInfo calls from refreshes reuse the
     * existing pager and fragments.
     */
    private boolean isFirst;

    /**
     * Together with isSetTop and isSetNormal, these flags make changeTitleBar apply margin and
     * colour changes once per state change, not on every scroll event.
     */
    private boolean isSetTopFirst;
    private boolean isSetTop;
    private boolean isSetNormal;
    /**
     * Restored by changeTitleBar once scrolling starts. At rest the status bar height replaces it.
     */
    private int mTopMargin;//标题栏原来的上面距离
    /**
     * Scroll offsets saved per tab while the tab strip is stuck, so changeTab can put each tab
     * back where it was left.
     */
    private int tab1ScroolY;
    private int tab2ScroolY;
    /**
     * Last tab index passed to changeTab. It decides which of the two saved offsets onScrollChange
     * updates.
     */
    private int position;
    /**
     * OnStartSticky increments it, so the first call brings it to 0 and later calls make it
     * positive. OnStopSticky resets it to -1.
     */
    private int startSticky = -1;//-1 表示未吸顶
    private int scrollY;
    /**
     * Built lazily by showMoreMenu. Each popup position indexes this list.
     */
    private List<TabItemBean.SortBean> orders;
    /**
     * Set by setSharePic. When not empty, the WeChat share uses it as the icon and may switch to
     * the mini program form.
     */
    private String mSharePicUrl;

    /**
     * The two tab pages in tab order: hot at index 0, latest at index 1.
     */
    private List<Fragment> mFragments;
    private TopicInviteUserAdapter userAdapter;
    /**
     * Page that receives onPageSelect, switched by onPageSelected between the drataren or stream
     * pages of the active kind.
     */
    private TabFragmentNestedImpl currentPage;
    private TabFragmentNestedImpl dratarenPage1;
    private TabFragmentNestedImpl dratarenPage2;
    private TopicStreamFragment groupStreamPage1;
    private TopicStreamFragment groupStreamPage2;
    private TopicInfo mTopicInfo;
    /**
     * Makes sure the audit page is opened only once, even if initData runs again before finish
     * takes effect.
     */
    private boolean mIsOpend;
    private boolean mIsDeleted;

    private boolean mIsClickedEditDrataren;
    /**
     * Selected tab index, set in onPageSelected. onRefreshing uses it to refresh the visible page.
     */
    private int mPosition;
    private String mTopic_name;
    /**
     * Permission from the presenter, passed to the share sheet as can_edit_topic.
     */
    private boolean mCan_delete;
    /**
     * Category of the loaded topic, passed to both tab pages and to the drataren editor.
     */
    private String mCategoryId;
    /**
     * Holds the current push prompt so showPushPopup can dismiss it before showing a new one.
     */
    public GuidePromptPopup mGuidePromptPopup;


    @Override
    public int getLayoutResID() {
        return R.layout.activity_topic_detail_new;
    }

    @Override
    public void initParamsAndView() {
        // Needed for onEventMainThread. onDestroy undoes this registration.
        EventBus.getDefault().register(this);

        // The title bar starts just below the status bar, because initSysParams makes the status
        // bar translucent. The layout margin is saved in mTopMargin for changeTitleBar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlTitlebar.getLayoutParams();
        if (layoutParams != null) {
            mTopMargin = layoutParams.topMargin;
            layoutParams.topMargin = DisplayUtils.getStatusBarHeight(mContext);
            mRlTitlebar.setLayoutParams(layoutParams);
        }

        ((StickyNestedScrollView) mCoordinatorLayout).setTopOffset(DisplayUtils.dpToPx(mContext, 40));
        ((StickyNestedScrollView) mCoordinatorLayout).setOnScrollChangeListener(this);
        ((StickyNestedScrollView) mCoordinatorLayout).setOnStickyListener(this);

        // The header image spans the screen at a 3:2 ratio. For example, a 1080 px wide screen
        // gives a 720 px high image.
        ViewGroup.LayoutParams layout = iv_topic_img.getLayoutParams();
        if (layout != null) {
            layout.width = DisplayUtils.getScreenWidth(mContext);
            layout.height = (int) (layout.width * 2.0 / 3);
        }

        // Pulls the header content up over the image by three fifths of its height; a 720 px image
        // gives a top margin of -432 px.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) header_view.getLayoutParams();
        if (lp != null) {
            lp.topMargin = (int) (-layout.height * 3.0 / 5);
        }

        // The maximum pull is two fifths of the image height minus 20dp. For a 720 px image at 3x
        // density that is 288 - 60 = 228 px.
        mZoomLayout.setHeader(iv_topic_img)
                .setRefreshSize(DisplayUtils.dpToPx(mContext, 24))
                .setRefreshable(true)
                .setOnPullListener(this)
                .setMaxRefreshPullHeight(layout.height * 2 / 5 - DisplayUtils.dpToPx(mContext, 20));

        addFragment(R.id.fl_sticky_post, StickyPostFragment.newInstance(topicId, "话题页_置顶区"));
        // The overlay stays until initData dismisses it. For a deleted topic,
        // changeTopicDeletedView replaces it instead.
        ViewUtils.showOverlayOnLayout(mContext, getContentView(), R.drawable.anim_loading, R.string.loading);
    }


    @Override
    public void initToolViewParams() {

    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);

    }

    @Override
    public void initSysParams() {
        StatusBarUtils.setTranslucentStatusBar(mContext, getContentView());
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The shared title bar is hidden because this layout draws its own mRlTitlebar.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void loadDataFromRemote(boolean isPullToRefresh) {
        // Used for the first load and by onRefreshing. It sends four separate presenter requests
        // for the same topicId.
        mPresenter.loadTopicDetailData(topicId, source);
        mPresenter.loadSharePic(topicId);
        mPresenter.loadTopicInviteUser(topicId);
        mPresenter.loadCanDeleteTopic(topicId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread. Only the invite_user event is handled, by
     * reloading the invite list.
     */
    public void onEventMainThread(EventType type) {
        if (type == EventType.invite_user) {
            mPresenter.loadTopicInviteUser(topicId);
        }
    }

    @Override
    public boolean isReady() {
        // True only when the scroll container exists and sits at its very top.
        return mCoordinatorLayout != null && mCoordinatorLayout.getScrollY() == 0;
    }

    @Override
    public void setSharePic(String fullIcon) {
        mSharePicUrl = fullIcon;
    }

    @Override
    public void canDeleteTopic(Boolean result) {
        mCan_delete = result;
    }

    @Override
    public void setSortInfo(int order) {
        // Also updates the loaded topic's display order, so the sort dialog opened later from the
        // share sheet starts at this order.
        mType = order;
        if (mTopicInfo != null) {
            mTopicInfo.setDisplayOrder(order);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(value = {R.id.left_button, R.id.header_view, R.id.right_button, R.id.iv_join_topic, R.id.ll_invite_more, R.id.iv_invite_user,
            R.id.tv_attention, R.id.tv_attention_topic, R.id.tv_order_by, R.id.iv_receive_push, R.id.ll_bond, R.id.tv_group_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finishPage();
                break;
            case R.id.right_button:
                moreAction(view);
                break;
            case R.id.iv_invite_user:
                if (!isLogin()) return;
                // Toggles the recommended-users panel. The button's selected state then mirrors
                // whether the panel is visible.
                ll_container_recommend.setVisibility(ll_container_recommend.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                view.setSelected(ll_container_recommend.getVisibility() == View.VISIBLE);
                break;
            case R.id.ll_invite_more:
                InviteUserActivity.invoke(TopicDetailNewActivity.this, topicId);
                break;
            case R.id.tv_attention_topic:
            case R.id.tv_attention:
                if (isLogin()) {
                    // The button's current selected state tells the presenter whether the topic is
                    // followed now. The push flag is false until a topic has loaded.
                    mPresenter.attentionTopic(topicId, view.isSelected(), mTopicInfo != null ? mTopicInfo.isPushable() : false);
                }
                break;
            case R.id.iv_join_topic:
                // Posting needs both a login and a successful user info check. Either failure
                // returns without opening anything.
                if (!isLogin()) return;
                if (!verfyUserInfoSuccess(mContext)) {
                    return;
                }

                // Topics in group 32 open the write sheet instead of the post editor or the
                // drataren editor.
                if (mTopicInfo != null && mTopicInfo.getGroup() != null && mTopicInfo.getGroup().getGroupId() == 32) {
                    showDialogFragment(WriteSheetDialog.newInstance(SOURCE_PAGE));
                    return;
                }

                // Drataren topics open the routed editor; other topics open the normal post
                // editor.
                if (isDratarenTopic) {
                    gotoDratarenEditorPage();
                    mIsClickedEditDrataren = true;
                } else
                    writePost();
                break;
            case R.id.tv_order_by:
                showMoreMenu(view);
                break;
            case R.id.iv_receive_push:
                // Requests the opposite of the icon's current state. changePushState later updates
                // the icon.
                mPresenter.pushTopic(topicId, !view.isSelected());
                break;

            case R.id.ll_bond://渠道绑定
                // The tag is set only when setChannelData received a channel, so without one
                // nothing happens.
                Object link = view.getTag(R.id.link);
                if (link != null) {
                    LinkRouter.handleLink(mContext, (String) link, "话题页");
                }
                break;
            case R.id.tv_group_name://小组
                // This button is shown only when the topic has a group and is not a drataren
                // topic.
                long group_id = mTopicInfo.getGroup().getGroupId();
                LinkRouter.handleLink(mContext, String.format("aldator://group?id=%d", group_id), "话题详情页");
                break;
        }
    }

    private void writePost() {
        // Does nothing before a topic has loaded. Without a group, the editor gets group id 0 and
        // a null group name.
        if (mTopicInfo != null) {
            String group_name = null;
            long groupId = 0;
            if (mTopicInfo.getGroup() != null) {
                group_name = mTopicInfo.getGroup().getName();
                groupId = mTopicInfo.getGroup().getGroupId();
            }
            WritePostActivity.invoke(this,
                    mTopicInfo.getType(),
                    groupId,
                    group_name,
                    topicId,
                    mTopicInfo.getName(),
                    SOURCE_PAGE);
        }
    }

    /**
     * 跳转值得 编辑页面
     */
    public void gotoDratarenEditorPage() {
        // Takes the topic name from the title view that initData filled, so it is empty until the
        // topic loads.
        ARouter.getInstance()
                .build("/drataren/share")
                .withLong("topic_id", topicId)
                .withString("topic_name", mTvTopicName.getText().toString())
                .withString("category_id", mCategoryId)
                .withString("source_page", SOURCE_PAGE)
                .navigation();
    }

    private void moreAction(View view) {
        // Nothing is shared before the topic has loaded. For 12 posts and 30 comments the default
        // description reads "12篇帖子，30人参与讨论".
        if (mTopicInfo == null) return;
        String title = String.format("#%s", mTopicInfo.getName());

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(title);
        shareInfo.setDesc(String.format("%d篇帖子，%d人参与讨论", mTopicInfo.getPostsCount(), mTopicInfo.getCommentsCount()));
        shareInfo.setIcon(mTopicInfo.getAvatar());
        shareInfo.setLink(mTopicInfo.getUrl());

        DialogConfig dialogConfig = new DialogConfig(shareInfo, "话题", topicId);
        dialogConfig.can_edit_topic = mCan_delete;

        // Each channel callback may rewrite the ShareInfo before it calls the default handler.
        // Moments, WeChat and QZone replace the count text with the topic summary when there is
        // one. Weibo and QQ keep it.
        ShareSheetDialog.show(getSupportFragmentManager(), dialogConfig)
                .addOnItemListener(new ShareSheetDialog.ShareActionListener() {

                    @Override
                    public boolean onShareWechatMoments(ShareInfo shareInfo) {
                        if (!TextUtils.isEmpty(mTopicInfo.getSummary())) {
                            shareInfo.setDesc(mTopicInfo.getSummary());
                        }

                        return super.onShareWechatMoments(shareInfo);
                    }

                    @Override
                    public boolean onShareWechat(ShareInfo shareInfo) {

                        // Prefers the dedicated share picture over the topic avatar. hasSharePic
                        // records which one was used.
                        String icon = mTopicInfo.getAvatar();
                        boolean hasSharePic = false;
                        if (!TextUtils.isEmpty(mSharePicUrl)) {
                            icon = mSharePicUrl;
                            hasSharePic = true;
                        }
                        shareInfo.setIcon(icon);
                        // For topic 42 the path starts "/pages/tc_topic_detail_page?id=42&",
                        // followed by the encoded query taken from the share link.
                        String path = String.format("/pages/tc_topic_detail_page?id=%d&%s", topicId, UtmHelper.getEncodedQuery2(shareInfo.getLink()));

                        if (!TextUtils.isEmpty(mTopicInfo.getSummary())) {
                            shareInfo.setDesc(mTopicInfo.getSummary());
                        }
                        // The mini program card is used only for non-drataren topics that have a
                        // share picture. Otherwise a plain link is shared.
                        if (!isDratarenTopic && hasSharePic) {
                            shareInfo.setAppId("YOUR_MINI_PROGRAM_ID");
                            shareInfo.setPath(path);
                        }
                        return super.onShareWechat(shareInfo);
                    }

                    @Override
                    public boolean onShareWeibo(ShareInfo shareInfo) {
                        return super.onShareWeibo(shareInfo);
                    }

                    @Override
                    public boolean onShareQq(ShareInfo shareInfo) {
                        return super.onShareQq(shareInfo);
                    }

                    @Override
                    public boolean onShareQZone(ShareInfo shareInfo) {
                        if (!TextUtils.isEmpty(mTopicInfo.getSummary())) {
                            shareInfo.setDesc(mTopicInfo.getSummary());
                        }

                        return super.onShareQZone(shareInfo);
                    }

                    @Override
                    public boolean onEdit() {
                        if (mTopicInfo != null) {
                            TopicEditActivity.invoke(TopicDetailNewActivity.this, topicId, mTopicInfo.getName(), mTopicInfo.getSummary());
                        }
                        return true;
                    }

                    @Override
                    public boolean onSort() {
                        if (mTopicInfo != null) {
                            // The dialog opens at the topic's current display order. The choice
                            // comes back through onSelectSort.
                            TopicSortDialogFragment fragment = TopicSortDialogFragment.newInstance(mTopicInfo.getDisplayOrder());
                            fragment.setSortChangeListener(TopicDetailNewActivity.this);
                            showDialogFragment(fragment);
                        }
                        return true;
                    }

                    @Override
                    public boolean onDelete() {
                        // Only the confirm (right) button deletes; cancel just closes the dialog.
                        BaseAlertDialog<NormalDialog> dialog = new NormalDialog(mContext);
                        dialog.content(getResources().getString(R.string.confirm_delete_topic))
                                .style(1)
                                .btnText("取消", "确认")
                                .btnTextColor(Color.parseColor("#A8A8B7"), Color.parseColor("#4A90E2"))
                                .btnTextSize(15f, 15f)
                                .show();
                        dialog.setOnBtnClickListener(new DialogClickAdapter() {
                            @Override
                            public void onRightBtnClick() {
                                mPresenter.deleteTopic(topicId);
                            }
                        });
                        return true;
                    }

                    @Override
                    public boolean onReport() {
                        // Sends a report with the topic report type, then shows the report prompt.
                        SyncHelper.reportUserReason(topicId, ReportType.Report_Type_Topic.getValue());
                        showErrorMsg(R.string.report_prompt);
                        return true;
                    }
                });
    }

    @Override
    public void changeFollowState(boolean select) {
        // Keeps both follow buttons in step. The push icon is visible only while the topic is
        // followed.
        mTvAttention.setSelected(select);
        mTvAttention.setText(select ? "已关注" : "+关注");

        mTvAttentionTopic.setSelected(select);
        mTvAttentionTopic.setText(select ? "已关注" : "关注话题");

        mTvAttentionTopic.setSelected(select);
        mIvReceivePush.setVisibility(select ? View.VISIBLE : View.INVISIBLE);

        // Unfollowing shows the small follow button again. Following leaves its visibility as it
        // was, while initData hides it for a followed topic.
        if (!select) {
            mTvAttention.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void changePushState(boolean select) {
        if (mIvReceivePush != null) {
            // Keeps the cached topic's push flag in step, so a later follow toggle sends the
            // current value.
            if (mTopicInfo != null) {
                mTopicInfo.setPushable(select);
            }
            mIvReceivePush.setSelected(select);
            // Turning push on vibrates and shows the confirmation prompt. Turning it off only
            // updates the icon.
            if (select) {
                //震动
                vibratorPushView();
                showPushPopup(mIvReceivePush);
            }
        }
    }

    @Override
    public boolean showSettingDialog() {
        // Shows the dialog only when app notifications are off, and returns whether it was shown.
        // The right button opens the system notification settings.
        boolean isEnabled = NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
        if (!isEnabled) {
            NormalDialog dialog = new NormalDialog(mContext);
            dialog.content("要在话题更新的第一时间获得通知，你需要前往\"设置\"中将她理财通知打开。")
                    .title("开启推送通知设置")
                    .style(1)
                    .btnText("取消", "前往设置")
                    .btnTextColor(Color.parseColor("#A8A8B7"), Color.parseColor("#4A90E2"))
                    .btnTextSize(15f, 15f)
                    .show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnBtnClickListener(new DialogClickAdapter() {
                @Override
                public void onRightBtnClick() {
                    NotificationUtils.openNotificationSettings(mContext);
                }
            });

        }
        return !isEnabled;
    }


    private void showMoreMenu(View view) {
        // The order values 3 and 1 match HOT and LATEST, the same codes setCurrentPage uses.
        if (orders == null) {
            orders = new ArrayList<>();
            orders.add(new TabItemBean.SortBean(3, "热门"));
            orders.add(new TabItemBean.SortBean(1, "最新"));
        }
        List<PopupMenuItem> datas = new ArrayList<>();

        for (TabItemBean.SortBean sort : orders) {
            // Highlights the entry whose order equals mOrderBy.
            int color = sort.orderBy == mOrderBy ? R.color.color_FF71A6 : R.color.color_424251;
            datas.add(new PopupMenuItem(0, sort.name, color));
        }
        ListPopupWindow listPopupWindow = new ListPopupWindow(mContext, datas, 1, R.layout.popup_list_new, 1F);
        listPopupWindow.setItemClickListener(new ListPopupWindow.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // The chosen order always goes to the first fragment (the hot tab), whatever tab
                // is showing.
                TabItemBean.SortBean bean = orders.get(position);
                mOrderBy = bean.orderBy;
                if (mFragments != null && !mFragments.isEmpty()) {
                    ((IRefreshPage) mFragments.get(0)).onRefreshPage(mOrderBy);
                }
            }
        });
        listPopupWindow.showAsDropDown(view, 0, 10);
    }


    private void changeTopicDeletedView() {
        // Hiding the more button removes share, edit and delete. The overlay replaces the loading
        // overlay with the deleted-topic prompt.
        right_button.setVisibility(View.INVISIBLE);
        ViewUtils.showOverlayOnLayout(TopicDetailNewActivity.this,
                getContentView(), R.drawable.no_network, R.string.prompt_topic_deleted);
    }

    /**
     * The drataren flag must be set before initViewPager, because it decides which fragments are
     * built.
     */
    @Override
    public void setTopicInfo(TopicInfo data) {
        mTopic_name = data.getName();
        // A deleted topic skips initViewPager and initData, so mTopicInfo is not updated and the
        // header stays unfilled.
        mIsDeleted = data.getStatus() == TOPIC_DELETED;
        isDratarenTopic = data.getType() == 202;
        mCategoryId = data.getCategoryId();
        mIvJoinTopic.setImageResource(isDratarenTopic ? R.drawable.icon_share_drataren : R.drawable.write_post_image);
        if (mIsDeleted) {
            mIsHasContent = false;
            changeTopicDeletedView();
        } else {
            if (!isFirst) {
                initViewPager(mCategoryId);
            }

            initData(data);
        }
        // The channel block is applied whether or not the topic is deleted.
        setChannelData(data.getChannel());
    }


    /**
     * Tab 0 is hot and tab 1 is latest; setCurrentPage and onPageSelected rely on this order.
     * Drataren list type 3 and 1 match HOT and LATEST. Routed fragments are cast to
     * TabFragmentNestedImpl, so they must implement it.
     */
    private void initViewPager(String categoryId) {
        // Set before anything else so that no later setTopicInfo call rebuilds the pager.
        isFirst = true;
        mFragments = new ArrayList<>();
        if (isDratarenTopic) {
            Fragment fragment1 = (Fragment) ARouter.getInstance()
                    .build("/drataren/list")
                    .withString("source", "topic_detail")
                    .withInt("type", 3)
                    .withLong("topic_id", topicId)
                    .withString("category_id", categoryId)
                    .navigation();
            Fragment fragment2 = (Fragment) ARouter.getInstance()
                    .build("/drataren/list")
                    .withString("source", "topic_detail")
                    .withInt("type", 1)
                    .withLong("topic_id", topicId)
                    .withString("category_id", categoryId)
                    .navigation();

            this.dratarenPage1 = (TabFragmentNestedImpl) fragment1;
            this.dratarenPage2 = (TabFragmentNestedImpl) fragment2;
            // The pager starts on item 0 without calling onPageSelected, so the first page is set
            // as current here.
            this.currentPage = this.dratarenPage1;

            mFragments.add(fragment1);
            mFragments.add(fragment2);
        } else {
            // HOT and LATEST are the order codes declared further down; the drataren pages use the
            // same values 3 and 1.
            groupStreamPage1 = TopicStreamFragment.newInstance(HOT, categoryId);
            groupStreamPage2 = TopicStreamFragment.newInstance(LATEST, categoryId);
            currentPage = groupStreamPage1;
            mFragments.add(groupStreamPage1);
            mFragments.add(groupStreamPage2);
        }
        List<String> titles = new ArrayList<>();
        titles.add("热门");
        titles.add("最新");
        BaseTabAdapter pagerAdapter = new BaseTabAdapter(getSupportFragmentManager(), mFragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);

        initTabLayout(titles);

        // Skipped when no order came in the intent. On first load, initData runs right after and
        // selects the tab for the topic's display order, so that order decides the final tab.
        if (mType != -1)
            setCurrentPage(mType);
    }

    private void initTabLayout(List<String> titles) {
        // SlidingTabLayout takes the tab titles from the pager adapter set just before.
        mTabs.setViewPager(mViewPager);
    }

    @Override
    public void onPull(int distance) {

    }

    @Override
    @SuppressWarnings("unchecked")
    public void onRefreshing() {
        // Marks refreshing so initData keeps the tab. The visible page gets -1 instead of an order
        // code, and the header data reloads.
        mIsRefreshing = true;
        if (mFragments != null) {
            ((IRefreshPage) mFragments.get(mPosition)).onRefreshPage(-1);
        }
        loadDataFromRemote(true);
    }

    @Override
    public void onRelease() {

    }

    private void initData(TopicInfo data) {
        // Ends the pull animation first, so it stops even when data is null.
        mZoomLayout.onRefreshComplete();

        mTopicInfo = data;

        if (data == null)
            return;

        // Status 0 or 3 sends the user to the audit page and closes this screen instead of showing
        // the topic.
        if (data.getStatus() == 0 || data.getStatus() == 3) {
            if (!mIsOpend) {
                mIsOpend = true;
                ARouter.getInstance().build("/topic/audit").withSerializable("topic_info", mTopicInfo).navigation();
                finish();
            }
            return;
        }
        // The background loads only while the image view is empty, so refreshes do not reload it.
        if (iv_topic_img.getDrawable() == null) {
            ImageLoader2.loadImageWithRadius(mContext, data.getBgImgUrl(), iv_topic_img, R.drawable.bg_topic_detail_top);
        }

        mTvTopicName.setText(data.getName());
        // For 12 posts and a view count of "340" this shows "帖子 12   浏览 340".
        mTvTopicDesc.setText(String.format("帖子 %d   浏览 %s",
                data.getPostsCount(), data.getViewCount()));

        mTvAttention.setSelected(data.isFollowed());
        mTvAttention.setText(data.isFollowed() ? "已关注" : "关注");
        // The small follow button shows only for topics the user does not follow;
        // mTvAttentionTopic carries the followed state.
        if (data.isFollowed())
            mTvAttention.setVisibility(View.GONE);
        else
            mTvAttention.setVisibility(View.VISIBLE);
        mTvTopicTitle.setText(data.getName());
        ExpandTextView hintTextView = (ExpandTextView) mTvTopicDesc1;
        // The expandable summary measures against the screen width minus 70dp and 90dp. On a 1080
        // px screen at 3x density that is 1080 - 210 - 270 = 600 px.
        hintTextView.initWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(AldatorApplication.appContext, 70)
                - DisplayUtils.dpToPx(this, 90));
        if (TextUtils.isEmpty(data.getSummary())) {
            hintTextView.setVisibility(View.GONE);
        } else {
            hintTextView.setVisibility(View.VISIBLE);
            // The summary collapses to two lines with a "详情" link. Clicking it removes the line
            // limit and shows the full text.
            hintTextView.setMaxLines(2);
            final Spanned spanned = Html.fromHtml(ClipboardHelper.linkifyHtml(data.getSummary()));
            hintTextView.setEllipsize(spanned, "详情", 0xFFA8A8B7, new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    mTvTopicDesc1.setMaxLines(Integer.MAX_VALUE);
                    mTvTopicDesc1.setText(spanned);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        hintTextView.setMap(new LinkDispatcher(this));
        hintTextView.setMovementMethod(ClickableLinkMovement.create(this));

        // The post count label copies the text that was just set on mTvTopicDesc.
        mTvTopicPostCount.setText(mTvTopicDesc.getText());
        mTvAttentionTopic.setSelected(mTvAttention.isSelected());
        mTvAttentionTopic.setText(data.isFollowed() ? "已关注" : "关注话题");
        // The push icon is visible only when followed, and selected only when followed and push is
        // enabled.
        mIvReceivePush.setVisibility(mTvAttentionTopic.isSelected() ? View.VISIBLE : View.INVISIBLE);
        mIvReceivePush.setSelected(mTvAttentionTopic.isSelected() && data.isPushable());

        // Topics that forbid posting hide both the invite and the join buttons.
        if (data.isCannotPost()) {
            mIvInviteUser.setVisibility(View.GONE);
            mIvJoinTopic.setVisibility(View.GONE);
        }

        if (!mIsRefreshing) {
            setCurrentPage(data.getDisplayOrder());
        }

        // The group label appears only for non-drataren topics that have a group. The
        // tv_group_name click case depends on this.
        if (data.getGroup() != null && !isDratarenTopic) {
            tv_group_name.setVisibility(View.VISIBLE);
            tv_group_name.setText(String.format("小组：%s", data.getGroup().getName()));
        } else {
            tv_group_name.setVisibility(View.GONE);
        }
        // Removes the loading overlay added in initParamsAndView.
        ViewUtils.dismissOverlayDelayed(mContext, mContext.getClass());
    }

    /**
     * ratio reaches 1 at 23% of the image height. For a 720 px image that is about 165.6 px, so
     * scrollY 83 gives a ratio of about 0.5 and a white background with alpha 127. At 0 the bar is
     * transparent; from a ratio of 1 it turns opaque white with the title shown.
     */
    private void changeTitleBar(int scrollY) {
        float ratio = scrollY / (iv_topic_img.getHeight() * 0.23F);
        if (scrollY == 0) {
            isSetNormal = false;
            mRlTitleDesc.setVisibility(View.INVISIBLE);
            mRlTitlebar.setBackgroundColor(Color.TRANSPARENT);
            StatusBarUtil.setTranslucentStatusBar(mContext);
            // Returning to the top switches the margin back to the status bar height, once per
            // arrival.
            if (!isSetTopFirst) {
                isSetTop = false;
                isSetTopFirst = true;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlTitlebar.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.topMargin = DisplayUtils.getStatusBarHeight(mContext);
                    mRlTitlebar.setLayoutParams(layoutParams);
                }
            }
        } else if (ratio < 1) {
            isSetNormal = false;
            // min keeps the alpha within 0 to 255.
            int color = Color.argb((int) Math.min(ratio * 255f, 255), 255, 255, 255);

            mRlTitlebar.setBackgroundColor(color);
            StatusBarUtil.setStatusBarColorValue(this, color);

            // Leaving the top restores the original layout margin, once per departure.
            if (!isSetTop) {
                isSetTop = true;
                isSetTopFirst = false;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlTitlebar.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.topMargin = mTopMargin;
                    mRlTitlebar.setLayoutParams(layoutParams);
                }
            }
        } else {
            // Opaque mode also switches the status bar to dark icons on a white background,
            // applied once until scrolling back down.
            if (!isSetNormal) {
                isSetNormal = true;
                mRlTitleDesc.setVisibility(View.VISIBLE);

                mRlTitlebar.setBackgroundColor(Color.WHITE);
                StatusBarUtil.applyDarkStatusBarMode(mContext);
                StatusBarUtil.setStatusBarColorValue(this, Color.WHITE);
            }
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        changeTitleBar(scrollY);
        this.scrollY = scrollY;
        // Offsets are recorded only once startSticky is positive, which happens after
        // OnStartSticky has been called at least twice.
        if (startSticky > 0) {
            if (position == 0) {
                tab1ScroolY = scrollY;
            } else {
                tab2ScroolY = scrollY;
            }
        }

        // At the bottom of the content, scrollY equals the child height minus the viewport height,
        // for example 3000 - 1920 = 1080. The event asks the stream pages to load more.
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            EventBus.getDefault().post(new TopicStreamFragment.LoadMoreEvent());
        }
    }

    public void changeTab(int position) {
        this.position = position;
        // When both saved offsets are 0 (no stuck header), the scroll position is left alone on a
        // tab switch.
        if (tab1ScroolY != 0 || tab2ScroolY != 0) {
            mCoordinatorLayout.setScrollY(position == 0 ? tab1ScroolY : tab2ScroolY);
        }
    }

    @Override
    public void OnStartSticky(View v) {
        startSticky++;
        // Only the first call (from -1 to 0) seeds both tabs with the current scroll position.
        if (startSticky == 0) {
            tab1ScroolY = scrollY;
            tab2ScroolY = scrollY;
        }
    }

    @Override
    public void OnStopSticky(View v) {
        // Unsticking forgets both saved offsets, so changeTab stops restoring positions.
        startSticky = -1;
        tab1ScroolY = 0;
        tab2ScroolY = 0;
    }

    /**
     * Order codes. setCurrentPage maps LATEST to tab 1 and every other value, including ALL and
     * POPULAR, to tab 0.
     */
    public static final int ALL = 0;
    public static final int LATEST = 1;
    public static final int POPULAR = 2;
    public static final int HOT = 3;

    @Override
    public void onSelectSort(int order) {
        // Switches the tab locally, then asks the presenter to store this as the topic's default
        // order.
        setCurrentPage(order);
        //修改默认排序
        mPresenter.changDefaultSortTopicTab(topicId, order);
    }

    private void setCurrentPage(int type) {
        // Guards calls made before the views are bound.
        if (mViewPager == null) return;
        if (type == LATEST) {
            //最新
            mViewPager.setCurrentItem(1);
        } else {
            //默认为HOT 热门
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Saved so onRefreshing refreshes the page the user is looking at.
        this.mPosition = position;
        if (position == 0) {
            if (isDratarenTopic) {
                currentPage = dratarenPage1;
            } else {
                currentPage = groupStreamPage1;
            }
        } else if (position == 1) {
            if (isDratarenTopic) {
                currentPage = dratarenPage2;
            } else {
                currentPage = groupStreamPage2;
            }
        }
        if (currentPage != null) {
            currentPage.onPageSelect(position);
        }
        ((TLCViewPager) mViewPager).resetHeight(position);
        changeTab(position);
    }

    @Override
    public void setInviteUsers(List<UserBean> users) {
        // The adapter is created on the first result. Later results replace its items and redraw
        // the list.
        if (userAdapter == null) {
            userAdapter = new TopicInviteUserAdapter(mContext, users, topicId,R.layout.item_topic_recom_user_invite);
            topic_invite_user_list.setAdapter(userAdapter);
        } else {
            userAdapter.setItemList(users);
            userAdapter.notifyDataSetChanged();
        }
    }

    private void showPushPopup(View tvAttentions) {
        // The prompt appears only when the push icon is selected and visible, that is, after
        // following with push enabled.
        if (tvAttentions.isSelected() && tvAttentions.getVisibility() == View.VISIBLE) {
            if (mGuidePromptPopup != null) {
                mGuidePromptPopup.dismissPopup();
            }
            mGuidePromptPopup = new GuidePromptPopup(mContext);
            mGuidePromptPopup.setTextPrompt("成功关注话题，已开启精彩更新推送");
            mGuidePromptPopup.setBg(R.drawable.bg_popup_text_grey);
            // Anchored 100dp to the left of and 10dp below the push icon.
            mGuidePromptPopup.showAsDropDown2(tvAttentions, DisplayUtils.dpToPx(mContext, -100), DisplayUtils.dpToPx(mContext, 10));
        }
    }

    private void setChannelData(ChannelBean bean) {
        // With no channel the bond block keeps its layout visibility and gets no link tag.
        if (bean != null) {
            //有渠道绑定
            ll_bond.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(mContext, bean.getIcon(), iv_bond_icon);
            tv_bond_name.setText(bean.getName());
            ll_bond.setTag(R.id.link, bean.getLink());
        }
    }

    /**
     * 震动100ms 一次
     */
    private void vibratorPushView() {
        // Vibrating requires the VIBRATE permission in the manifest.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }
}
