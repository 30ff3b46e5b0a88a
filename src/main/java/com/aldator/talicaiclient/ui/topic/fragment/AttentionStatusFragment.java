/*
 * Drives the following-timeline screen: the presenter pushes either a page of timeline items
 * (setStatusData) or a list of suggested users (setUserData), and the fragment swaps the
 * RecyclerView's adapter, refresh mode and item-touch listener to match. Only one of the two
 * adapter fields is non-null at a time, and each data callback first removes both click listeners
 * before adding its own, so exactly one listener is attached. Row and child clicks are turned into
 * a FollowFeedClick analytics event plus navigation through LinkRouter or ARouter. EventBus events
 * for login, logout and status refresh trigger a reload from offset zero, and a counter decides
 * when the first-use guide popup is shown.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanbelio.view.webpage.ShareInfo;
import com.aldator.adapter.HomeAttentionAdapter1;
import com.aldator.app.AldatorApplication;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.domain.EventType;
import com.aldator.domain.ReportType;
import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.service.PopupsService;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.AttentionStatusBean;
import com.aldator.talicaiclient.model.bean.ContentBean;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.model.bean.local.DialogConfig;
import com.aldator.talicaiclient.presenter.topic.AttentionStatusContract;
import com.aldator.talicaiclient.ui.ShareSheetDialog;
import com.aldator.talicaiclient.ui.main.adapter.UsersAdapter;
import com.aldator.talicaiclient.ui.main.fragment.HotDiscussionFragment;
import com.aldator.talicaiclient.ui.main.fragment.RecommendUserFragment;
import com.aldator.talicaiclient.ui.notes.adapter.NoteListAdapter;
import com.aldator.talicaiclient.ui.notes.fragment.NoteMoreActionFragment;
import com.aldator.talicaiclient.ui.topic.adapter.AttentionStatusAdapter;
import com.aldator.talicaiclient.ui.drataren.fragment.ReplyDiologFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.WrapperFragmentDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import app.util2.DisplayUtils;
import com.aldator.talicaiclient.presenter.topic.AttentionStatusPresenter;
import app.util.RouterNavigator;
import app.util.UserSessionUtils;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;

import java.io.Serializable;
import java.util.List;
import app.core.analytics.Analytics;

/**
 * Fragment registered under an ARouter path. It implements the presenter contract's View, and it
 * implements the adapter's user-selection callback, which fills mUserids while the suggested-user
 * list is shown.
 */
@Route(path = "/statuses/following/timeline")
public class AttentionStatusFragment extends BaseFragment<AttentionStatusPresenter> implements AttentionStatusContract
        .View, HomeAttentionAdapter1.OnAttentionUserSelect {

    /**
     * Container view that setStatusData hides once timeline data arrives.
     */
    @BindView(R.id.ll_status_view)
    public View ll_status_view;
    /**
     * Single list reused for both modes; its adapter, refresh mode and item-touch listener are
     * replaced by setStatusData or setUserData.
     */
    @BindView(R.id.rv_status_list)
    public EXRecyclerView mRecyclerView;
    /**
     * Button that follows every selected suggested user; its label and selected state are set in
     * onSelectUser.
     */
    @BindView(R.id.btn_more_attention)
    public TextView mBtnMoreAttention;
    /**
     * Non-null only in timeline mode; setUserData nulls it, so every method that uses it checks
     * for null first.
     */
    public AttentionStatusAdapter mAttentionStatusAdapter;
    /**
     * Non-null only in suggested-user mode; setStatusData nulls it before building the timeline
     * adapter.
     */
    public UsersAdapter mUsersAdapter;
    private boolean mNeedRefresh;
    /**
     * Paging step taken from the index argument of setStatusData and added to the inherited start
     * offset on each load-more.
     */
    private int mDeleteCount;
    /**
     * Total reported by the last setStatusData call; it controls whether load-more is enabled and
     * is passed to the adapter as the followed-user count.
     */
    private int mFollowing_total;
    /**
     * Users picked from the suggestion list. While it is non-null, both timeline click handlers
     * ignore clicks, and setStatusData resets it to null.
     */
    public List<Long> mUserids;
    /**
     * Kept in fields so the exact listener instances can be removed with removeOnItemTouchListener
     * before the other mode's listener is attached.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnItemClickListener mUserItemClickListener;
    private RecommendUserFragment mRecommendUserFragment;
    private HotDiscussionFragment mHotDiscussionFragment;

    /**
     * Counts login_success events received while the fragment is visible; the guide is shown only
     * on the first one.
     */
    private int login_success_count;
    /**
     * Call counter for showFirstGuide; its second call is skipped and every other call may show
     * the popup.
     */
    private int index;


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_attention_status;
    }

    @Override
    public void initInject() {
        // Injection must run before the presenter is used. Registering with EventBus here pairs
        // with the unregister in onDestroy.
        getFragmentComponent().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void initParamsAndView() {
        // Saves the page source label in shared preferences for code that reads the "source" key.
        AldatorApplication.setSharedPreferences("source", "关注页");

        mRecyclerView.setOnRefreshListener(this);
        // Pull refresh and load-more start disabled; setStatusData enables load-more only when
        // data with a non-zero total arrives.
        mRecyclerView.setMode(EXRecyclerView.Mode.DISABLED);
        // Zero-dp left and right margins make the divider span the full row width.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.color_F6F6F6)
                .sizeResId(R.dimen.item_default_divider_height)
                .margin(DisplayUtils.dpToPx(mContext, 0.0F), DisplayUtils.dpToPx(mContext, 0.0F)).build());
    }

    @Override
    public void setBanners(List<BannerInfo> list) {

    }

    /**
     * Receives a timeline page. index becomes the next paging step, count is the size of this
     * page, and total is the followed total. Clearing mUserids here turns the timeline click
     * handlers back on.
     */
    @Override
    public void setStatusData(List<AttentionStatusBean.TimelineBean> list, int index, int count, int total) {
        mUserids = null;
        mDeleteCount = index;
        mFollowing_total = total;
        // Both old listeners are removed, including this mode's own previous one, so repeated
        // calls don't stack duplicate listeners.
        mRecyclerView.removeOnItemTouchListener(mUserItemClickListener);
        mRecyclerView.removeOnItemTouchListener(mOnItemClickListener);
        mRecyclerView.addOnItemTouchListener(getItemClickListener());

        // With total 0 there is nothing to page through, so load-more stays off; any other total
        // enables pull-from-end.
        mRecyclerView.setMode(total != 0 ? EXRecyclerView.Mode.PULL_FROM_END : EXRecyclerView.Mode.DISABLED);
        ll_status_view.setVisibility(View.GONE);

        // When the adapter is first built or was dropped by setUserData, the users adapter is
        // nulled and a fresh timeline adapter is attached. Otherwise the existing one is updated,
        // and the inherited isRefresh flag decides whether the list is replaced or appended.
        if (mAttentionStatusAdapter == null) {
            mUsersAdapter = null;

            mAttentionStatusAdapter = new AttentionStatusAdapter(list, getChildFragmentManager(), this);
            mAttentionStatusAdapter.setHasStableIds(false);
            mAttentionStatusAdapter.setAttentionRecyclerView(mRecyclerView);
            mRecyclerView.setAdapter(mAttentionStatusAdapter);
        } else {
            mAttentionStatusAdapter.notifyDataSetChanged(list, isRefresh);
        }

        mAttentionStatusAdapter.setAttentionUserCount(mFollowing_total);

        // A full page of 20 or more items signals that more may follow; for example, count 20
        // keeps load-more available, while count 7 ends it.
        mRecyclerView.onRefreshComplete(isRefresh, count >= 20);
    }

    /**
     * Switches the list to suggested-user mode: the timeline adapter is nulled, paging is
     * disabled, and the user click listener replaces the timeline one.
     */
    @Override
    public void setUserData(List<UserBean> list) {
        mRecyclerView.removeOnItemTouchListener(mOnItemClickListener);
        mRecyclerView.removeOnItemTouchListener(mUserItemClickListener);
        mRecyclerView.addOnItemTouchListener(getUserItemClickListener());
        mRecyclerView.setMode(EXRecyclerView.Mode.DISABLED);
        if (mUsersAdapter == null) {
            mAttentionStatusAdapter = null;

            mUsersAdapter = new UsersAdapter(list, true);
            mRecyclerView.setAdapter(mUsersAdapter);
        } else {
            mUsersAdapter.notifyDataSetChanged(list, true);
        }
    }

    @Override
    public void loadDataFromLocale() {
        mPresenter.loadDataFromLocale();
    }

    @Override
    public void loadDataFromRemote(boolean refresh) {
        // A refresh restarts at offset 0. Load-more advances the inherited start by the last step,
        // so start 0 and step 20 request offset 20 next.
        start = refresh ? 0 : start + mDeleteCount;
        mPresenter.loadStatusData(refresh, start);
    }

    /**
     * Called with a data index, not an adapter position. When needRemove is true the row at that
     * index is dropped before a full redraw. It does nothing in suggested-user mode, where the
     * timeline adapter is null.
     */
    @Override
    public void notifyDataSetChanged(int position, boolean needRemove) {
        if (mAttentionStatusAdapter == null) {
            return;
        }
        if (needRemove) {
            mAttentionStatusAdapter.getData().remove(position);
            mAttentionStatusAdapter.notifyDataSetChanged();
        } else {
            mAttentionStatusAdapter.notifyDataSetChanged();
        }
    }

    private OnItemClickListener getUserItemClickListener() {
        // Assigns the field as it returns, so the next mode switch can remove this exact instance.
        return mUserItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    // The target user id is read from a view tag set by the adapter, and a missing
                    // tag means no navigation.
                    case R.id.ll_user: {
                        Object user_id = view.getTag(R.id.user_id);
                        if (user_id != null) {
                            LinkRouter.handleLink(mActivity, String.format("user://%d", (Long) user_id), "关注页");
                        }
                        break;
                    }
                    case R.id.tv_attention: {
                        // Only prompts login when logged out; a logged-in tap is left to whatever
                        // the adapter binds to the button.
                        if (!AldatorApplication.isLogin()) {
                            RouteNavigator.openLogin();
                        }
                        break;
                    }
                    case R.id.btn_get: {
                        Object link = view.getTag(R.id.link);
                        if (link != null) {
                            LinkRouter.openLink(mActivity, (String) link);
                        }
                        break;
                    }
                }
            }
        };
    }

    /**
     * Sends one FollowFeedClick event, with id as target_id, the label as target_type and the
     * action description as feed_item_type.
     */
    private void setAttentionPoint(String id, String title, String type) {
        Analytics.track("FollowFeedClick", "target_id", id, "target_type", title, "feed_item_type", type);
    }

    /**
     * Derives the analytics id and action description from the row's view type. s is the caller's
     * label, which gets the list suffix for multi-item rows or is replaced by the topic label for
     * single-topic rows. Rows with no topics or funds, and unknown types, return without tracking.
     */
    private void setItemAttentionPoint(int itemType, Object item, AttentionStatusBean.TimelineBean timelineBean, String
            s) {
        String type = "";
        String id = "";
        switch (itemType) {
            case AttentionStatusBean.TYPE_CREATE_TOPIC: {
                if (timelineBean.products.topics.isEmpty()) {
                    return;
                }
                type = "创建1个话题";
                id = String.valueOf(timelineBean.products.topics.get(0).getTopicId());
            }

            break;
            case AttentionStatusBean.TYPE_FOLLOW_TOPIC1:
            case AttentionStatusBean.TYPE_FOLLOW_TOPIC:
            case AttentionStatusBean.TYPE_FOLLOW_TOPIC2: {
                if (timelineBean.products.topics.isEmpty()) {
                    return;
                }

                id = String.valueOf(timelineBean.products.topics.get(0).getTopicId());

                if (timelineBean.products.topics.size() > 1) {
                    s += "列表";
                    type = "1人关注多个话题";
                } else {
                    s = "话题";
                    type = "1人关注1个话题";
                }
            }

            break;
            case AttentionStatusBean.TYPE_POST_NO_IMG:
            case AttentionStatusBean.TYPE_POST_HAS_IMG: {
                // For post rows the id comes from item, which is the clicked view's tag, not from
                // the timeline bean.
                id = String.valueOf(String.valueOf(item));
                type = "发表帖子";
            }

            break;
            case AttentionStatusBean.TYPE_TYPE_COLLECTION_POST: {
                id = String.valueOf(item);
                type = "收藏帖子";
            }

            break;
            case AttentionStatusBean.TYPE_POST_NO_TITLE_NO_IMG:
            case AttentionStatusBean.TYPE_POST_NO_TITLE_HAS_IMG:
            case AttentionStatusBean.TYPE_FOLLOW_USER:
            case AttentionStatusBean.TYPE_EXPERT: {
                List<UserBean> users = timelineBean.products.users;

                // A null products.users counts as 0. When exactly one target user exists, that
                // user is tracked; otherwise the first acting user in timelineBean.users is
                // tracked, which requires that list to be non-empty.
                int total = users == null ? 0 : users.size();

                id = String.valueOf(total == 1 ? timelineBean.products.users.get(0).getUserId() : timelineBean.users.get(0).getUserId());

                type = total > 1 ? "1人关注多人" : "1人关注1人";
            }

            break;

            case AttentionStatusBean.TYPE_FUND1:
            case AttentionStatusBean.TYPE_FUND:
            case AttentionStatusBean.TYPE_FUND2: {
                // Fund rows are the only branch here that checks the fund list for null as well as
                // empty.
                if (timelineBean.products.funds == null || timelineBean.products.funds.isEmpty()) {
                    return;
                }
                id = String.valueOf(timelineBean.products.funds.get(0).getCode());
                if (timelineBean.products.funds.size() > 1) {
                    s += "列表";
                    type = "1人自选多只基金";
                } else {
                    type = "1人自选1只基金";
                }
            }

            break;
            default:
                return;
        }

        setAttentionPoint(id, s, type);
    }

    private OnItemClickListener getItemClickListener() {
        return mOnItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A non-null selection means the suggestion list is being used, so timeline clicks
                // are ignored.
                if (mUserids != null) {
                    return;
                }
                // the list has a header row, so adapter positions are shifted by one
                position = position - 1;
                AttentionStatusBean.TimelineBean timelineBean = (AttentionStatusBean.TimelineBean) adapter.getItem
                        (position);
                // The view type is read at the header-adjusted position, matching the item fetched
                // just above.
                int itemType = adapter.getItemViewType(position);
                switch (itemType) {
                    case AttentionStatusBean.TYPE_CREATE_TOPIC: {
                        if (!timelineBean.products.topics.isEmpty()) {
                            TopicBean topicBean = timelineBean.products.topics.get(0);
                            setAttentionPoint(String.valueOf(topicBean.getTopicId()), "话题", "创建1个话题");
                            LinkRouter.openLink(mActivity, String.format("topic://%d?source=关注页", topicBean.getTopicId()));
                        }
                    }
                    break;
                    case AttentionStatusBean.TYPE_FOLLOW_TOPIC1:
                    case AttentionStatusBean.TYPE_FOLLOW_TOPIC:
                    case AttentionStatusBean.TYPE_FOLLOW_TOPIC2: {
                        if (!timelineBean.products.topics.isEmpty()) {
                            TopicBean topicBean = timelineBean.products.topics.get(0);
                            String title = "话题";

                            if (timelineBean.products.topics.size() > 1) {
                                title += "列表";

                                setAttentionPoint(String.valueOf(topicBean.getTopicId()), title,
                                        "1人关注多个话题");
                            } else {
                                setAttentionPoint(String.valueOf(topicBean.getTopicId()), title,
                                        "1人关注1个话题");
                            }

                            LinkRouter.openLink(mActivity, String.format("topic://%d?source=关注页", topicBean.getTopicId()));
                        }
                    }
                    break;
                    case AttentionStatusBean.TYPE_POST_NO_TITLE_NO_IMG:
                    case AttentionStatusBean.TYPE_POST_NO_TITLE_HAS_IMG:
                    case AttentionStatusBean.TYPE_FOLLOW_USER:
                    case AttentionStatusBean.TYPE_EXPERT: {
                        List<UserBean> users = timelineBean.products.users;
                        // Same target-or-actor choice as setItemAttentionPoint. For example, one
                        // target user opens that user, while zero or three targets open the first
                        // actor's profile.
                        int total = users == null ? 0 : users.size();

                        long userId;
                        if (total == 1) {
                            userId = timelineBean.products.users.get(0).getUserId();
                        } else {
                            userId = timelineBean.users.get(0).getUserId();
                        }

                        setAttentionPoint(String.valueOf(userId), "用户", total > 1 ? "1人关注多人" : "1人关注1人");

                        LinkRouter.handleLink(mActivity, String.format("user://%d", userId), "关注页");
                    }
                    return;
                    case AttentionStatusBean.TYPE_FUND1:
                    case AttentionStatusBean.TYPE_FUND:
                    case AttentionStatusBean.TYPE_FUND2: {
                        // Fund rows with no fund data do nothing. Otherwise the first fund is
                        // tracked, with the list label when there are two or more, and its detail
                        // page is opened.
                        List<FundBean> funds = timelineBean.products.funds;
                        if (funds == null || funds.isEmpty()) {
                            break;
                        }
                        FundBean fundBean = timelineBean.products.funds.get(0);
                        String title = "基金";

                        if (timelineBean.products.funds.size() > 1) {
                            setAttentionPoint(String.valueOf(fundBean.getCode()), title + "列表",
                                    "1人自选多只基金");
                        } else {
                            setAttentionPoint(String.valueOf(fundBean.getCode()), title,
                                    "1人自选1只基金");
                        }

                        LinkRouter.openLink(mContext, String.format("fund://detail/%s", fundBean.getCode()));
                    }
                    break;
                    case AttentionStatusBean.TYPE_USER_LEVEL: {
                        // Level rows always open the same fixed page and send no tracking event.
                        LinkRouter.openLink(mActivity, "https://test.app.example/mobile/wallet/level/index.html");
                    }
                    break;
                    case AttentionStatusBean.TYPE_GOT_GIFT_POINT:
                    case AttentionStatusBean.TYPE_AC1000_START:
                    case AttentionStatusBean.TYPE_AC1000_4WEEK:
                    case AttentionStatusBean.TYPE_AC1001_START:
                    case AttentionStatusBean.TYPE_AC1001_3MONTH:
                    case AttentionStatusBean.TYPE_AC1005_START:
                    case AttentionStatusBean.TYPE_AC1005_3MONTH:
                    case AttentionStatusBean.TYPE_AC1006_START:
                    case AttentionStatusBean.TYPE_AC1006_3MONTH: {
                        // Only TYPE_AC1006_3MONTH uses the first template. In both templates the
                        // %s is filled later with a self marker or an empty string.
                        String title = itemType == AttentionStatusBean.TYPE_AC1006_3MONTH ? "产品推荐_连续36单%s" : "产品推荐_开启36单%s";
                        List<ContentBean> data = timelineBean.products.data;

                        if (data == null || data.isEmpty()) {
                            break;
                        }

                        ContentBean contentBean = timelineBean.products.data.get(0);

                        // The link opens before tracking. If the acting-user lookup or formatting
                        // throws, the exception is swallowed, so navigation has already happened
                        // either way.
                        LinkRouter.openLink(mActivity, contentBean.getLink());
                        try {
                            UserBean userBean = timelineBean.users.get(0);
                            // The self marker is added only when the signed-in user's id equals
                            // the first acting user's id.
                            title = String.format(title, AldatorApplication.getCurrentUserId() == userBean.getUserId() ? "（自己）" : "");
                            setAttentionPoint(contentBean.getLink(), "产品推荐", title);
                        } catch (Exception e) {
                            // tracking only, the link has already been opened
                        }
                    }
                    break;
                    case AttentionStatusBean.TYPE_DRATAREN: {
                        // These rows open the post by id with a fixed source argument and send no
                        // tracking event; the posts list is expected to be non-empty.
                        PostInfo postInfo = timelineBean.products.posts.get(0);
                        RouterNavigator.openDratarenById(postInfo.getPostId(),"home");
                        return;
                    }

                    case AttentionStatusBean.TYPE_POST_NO_IMG:
                    case AttentionStatusBean.TYPE_POST_HAS_IMG: {
                        PostInfo postInfo = timelineBean.products.posts.get(0);
                        setAttentionPoint(String.valueOf(postInfo.getPostId()), "帖子", "发表帖子");
                        LinkRouter.openLink(mActivity, String.format("post://%d?type=%d&source=关注页", postInfo
                                .getPostId(), postInfo.getType()));
                    }
                    break;
                    case AttentionStatusBean.TYPE_TYPE_COLLECTION_POST: {
                        PostInfo postInfo = timelineBean.products.posts.get(0);
                        setAttentionPoint(String.valueOf(postInfo.getPostId()), "帖子", "收藏帖子");
                        LinkRouter.openLink(mActivity, String.format("post://%d?type=%d&source=关注页", postInfo
                                .getPostId(), postInfo.getType()));
                    }
                    break;
                    case AttentionStatusBean.TYPE_PUBLISH_NOTE: {
                        List<NoteDetailInfo> notes =
                                timelineBean.products.notes;
                        // Note rows with no notes do nothing; otherwise the first note's id is
                        // passed to the note route.
                        if (notes == null || notes.size() == 0) {
                            return;
                        }
                        NoteDetailInfo noteDetailInfo = timelineBean.products.notes.get(0);
                        if (noteDetailInfo != null) {
                            ARouter.getInstance().build("/path/note").withLong("id", noteDetailInfo
                                    .getNote_id()).navigation();
                        }
                        return;
                    }
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                // Child clicks follow the same rule as row clicks and are ignored while a user
                // selection is active.
                if (mUserids != null) {
                    return;
                }
                // the list has a header row, so adapter positions are shifted by one
                int index = position - 1;

                final AttentionStatusBean.TimelineBean timelineBean = (AttentionStatusBean.TimelineBean) adapter.getItem
                        (index);

                String action;
                switch (view.getId()) {
                    case R.id.ll_user:
                    case R.id.rl_user_name: {
                        // Rows of these two types do not react to clicks on the user area.
                        if (timelineBean.getItemType() == AttentionStatusBean.TYPE_FOLLOW_TOPIC2
                                || timelineBean.getItemType() == AttentionStatusBean.TYPE_FUND2) {
                            return;
                        }
                        // total counts the acting users in timelineBean.users, and users1Total
                        // counts the target users in products.users (0 when that list is null).
                        int total = timelineBean.users.size();

                        List<UserBean> users = timelineBean.products.users;
                        int users1Total = users == null ? 0 : users.size();

                        String title = "1人关注多人";
                        // With at most one actor and at most one target, the target's profile
                        // opens if present, otherwise the actor's profile opens, and nothing is
                        // tracked for the actor-only case.
                        if (total <= 1 && users1Total <= 1) {
                            if (users1Total > 0) {
                                long userId = users.get(0).getUserId();

                                setAttentionPoint(String.valueOf(String.valueOf(userId)), "用户", users1Total <= 1 ?
                                        "1人关注1人" : title);

                                LinkRouter.handleLink(mActivity, String.format("user://%d", userId), "关注页");

                                break;
                            }

                            if (total > 0) {
                                LinkRouter.handleLink(mActivity, String.format("user://%d", timelineBean.users.get(0)
                                        .getUserId()), "关注页");
                            }
                            return;
                        }

                        String text = null, name = null;
                        // Several actors with at least one target open the first target's profile
                        // and track the action as many-follow-one.
                        if (timelineBean.users.size() > 1) {
                            if (users != null && !users.isEmpty()) {
                                name = users.get(0).getName();

                                text = String.format("关注 %s的%d个人", mPresenter.getNewName(name, 5), total);

                                setAttentionPoint(String.valueOf(String.valueOf(timelineBean.users.get(0)
                                        .getUserId())), "用户", "多人关注1人");
                                LinkRouter.handleLink(mActivity, String.format("user://%d", users.get(0)
                                        .getUserId()), "关注页");
                                return;
                            }

                        } else {
                            // One actor with several targets opens a list page, titled with the
                            // actor's name shortened by the presenter to 5 and the target count.
                            // For example, 3 targets put 3 into the title.
                            name = timelineBean.users.get(0).getName();
                            text = String.format("%s 关注的%d个人", mPresenter.getNewName(name, 5), users1Total);

                            setAttentionPoint(String.valueOf(String.valueOf(timelineBean.users.get(0).getUserId())),
                                    "用户列表", "1人关注多人");
                        }

                        // The list screen receives the timeline item id and the prepared title
                        // text.
                        ARouter.getInstance().build("/user/increase_followeds")
                                .withString("id", timelineBean.id)
                                .withString("title", text)
                                .navigation();
                    }
                    break;
                    case R.id.tv_topic_name: {
                        // Opens the topic attached to the first post and does nothing when the
                        // post has no topic.
                        PostInfo postInfo = timelineBean.products.posts.get(0);
                        if (postInfo != null && postInfo.getTopic() != null) {
                            TopicInfo topicInfo = postInfo.getTopic();
                            setAttentionPoint(String.valueOf(topicInfo.getTopicId()), "话题", "1人关注1个话题");

                            LinkRouter.openLink(mActivity, String.format("topic://%d?source=关注页", topicInfo.getTopicId
                                    ()));
                        }
                    }
                    break;
                    case R.id.ll_fund1: {
                        // ll_fund1 is bound to the second fund and ll_fund to the first, so the
                        // row needs at least two funds for ll_fund1 to be clickable.
                        FundBean fundBean = timelineBean.products.funds.get(1);

                        setAttentionPoint(String.valueOf(fundBean.getCode()), "基金列表", "1人自选多只基金");

                        LinkRouter.openLink(mContext, String.format("fund://detail/%s", fundBean.getCode()));

                    }
                    break;
                    case R.id.ll_fund: {
                        FundBean fundBean = timelineBean.products.funds.get(0);

                        setAttentionPoint(String.valueOf(fundBean.getCode()), "基金列表", "1人自选多只基金");

                        LinkRouter.openLink(mContext, String.format("fund://detail/%s", fundBean.getCode()));

                    }
                    break;

                    case R.id.tv_more_fund: {
                        // Builds the title from the actor's name shortened by the presenter to 4
                        // and products.total, and tracks with a null id because no single fund was
                        // clicked.
                        action = timelineBean.users.get(0).getName();
                        String text = String.format("%s 自选的%d只基金", mPresenter.getNewName(action, 4),
                                timelineBean.products.total);

                        setAttentionPoint(null, "基金列表", "1人自选多只基金");

                        ARouter.getInstance().build("/status/optional/fund")
                                .withString("id", timelineBean.id)
                                .withString("title", text)
                                .navigation();
                    }
                    break;
                    case R.id.ll_topic: {
                        TopicBean topicBean = timelineBean.products.topics.get(0);

                        setAttentionPoint(String.valueOf(topicBean.getTopicId()), "话题列表",
                                "1人关注多个话题");

                        LinkRouter.openLink(mActivity, String.format("topic://%d?source=关注页", topicBean.getTopicId()));
                    }
                    break;
                    case R.id.ll_topic1: {
                        // ll_topic1 maps to the second topic, mirroring ll_fund1.
                        TopicBean topicBean = timelineBean.products.topics.get(1);

                        setAttentionPoint(String.valueOf(topicBean.getTopicId()), "话题列表",
                                "1人关注多个话题");

                        LinkRouter.openLink(mActivity, String.format("topic://%d?source=关注页", topicBean.getTopicId()));
                    }
                    break;
                    case R.id.tv_more_topic: {
                        // Same pattern as tv_more_fund, but the name is shortened to 5 and the
                        // route is the followed-topic list.
                        String name = timelineBean.users.get(0).getName();
                        String title = mPresenter.getNewName(name, 5);

                        setAttentionPoint(null, "话题列表", "1人关注多个话题");

                        String text = String.format("%s 关注的%d个话题", title, timelineBean.products.total);
                        ARouter.getInstance().build("/status/attention/topic")
                                .withString("id", timelineBean.id)
                                .withString("title", text)
                                .navigation();
                    }
                    break;
                    case R.id.tv_hotchoice_nickname:
                    case R.id.iv_head_portrait:
                    case R.id.iv_avatar: {
                        // The user id comes from the tapped view's tag. Tracking runs even when
                        // the tag is missing, but navigation happens only when it is present.
                        Object tag = view.getTag(R.id.user_id);
                        setItemAttentionPoint(adapter.getItemViewType(index), tag, timelineBean, "用户");

                        if (tag != null) {
                            LinkRouter.handleLink(mActivity, String.format("user://%d", (Long) tag), "关注页");
                        }
                    }
                    break;

                    case R.id.tv_collection_count: {
                        PostInfo postInfo = timelineBean.products.posts.get(0);
                        // The presenter gets the first post and the header-adjusted index, which
                        // matches the data index notifyDataSetChanged expects.
                        mPresenter.collectPost(postInfo, index, "关注页");
                    }
                    break;
                    case R.id.tv_like_count: {
                        PostInfo postInfo = timelineBean.products.posts.get(0);
                        mPresenter.likePost(postInfo, index, "关注页");
                    }
                    break;
                    case R.id.tv_comment_count: {
                        PostInfo postInfo = timelineBean.products.posts.get(0);
                        DratarenBean dratarenBean = DratarenBean.covert(postInfo);
                        // Viewing existing comments needs no checks. Replying requires login and
                        // then the phone-and-gender check, in that order, and either failing check
                        // stops before the reply dialog.
                        if (postInfo.getCommentCount() > 0) {
                            showDialogFragment(WrapperFragmentDialog.newInstance(postInfo.getPostId(), dratarenBean));
                            return;
                        }
                        if (!AldatorApplication.isLogin()) {
                            RouteNavigator.openLogin();
                            return;
                        }
                        if (!UserSessionUtils.checkBindPhoneAndGender(getActivity())) {
                            return;
                        }
                        showDialogFragment(ReplyDiologFragment.newInstance(dratarenBean.getPost_id()));
                    }
                    break;
                    case R.id.ll_footer: {
                        ARouter.getInstance().build("/status/share/trade/user")
                                .withString("id", timelineBean.id)
                                .navigation();
                    }
                    break;
                    case R.id.btn_more: {
                        ARouter.getInstance().build("/note/trending").navigation();
                    }

                    break;
                    case R.id.tv_alt_name: {
                        PostInfo postInfo = timelineBean.products.posts.get(0);
                        if (postInfo != null && postInfo.getAuthor() != null) {

                            setAttentionPoint(String.valueOf(postInfo.getAuthor().getUserId()), "用户", "收藏帖子");
                            LinkRouter.openLink(mActivity, String.format("user://%d?source=关注页", postInfo.getAuthor()
                                    .getUserId()));
                        }
                    }
                    break;
                    case R.id.ib_share: {
                        final PostInfo post = timelineBean.products.posts.get(0);
                        ShareInfo shareInfo = new ShareInfo();
                        // The share title falls back from post title to content to the author's
                        // name with a suffix. The icon uses the first image, so the post must have
                        // at least one image URL.
                        if (!TextUtils.isEmpty(post.getTitle())) {
                            shareInfo.setTitle(post.getTitle());
                        } else if (!TextUtils.isEmpty(post.getContent())) {
                            shareInfo.setTitle(post.getContent());
                        } else {
                            shareInfo.setTitle(post.getAuthor().getName() + "的笔记");
                        }
                        shareInfo.setDesc("来自ExampleApp的分享");
                        shareInfo.setIcon(post.getImgUrlList().get(0));
                        shareInfo.setLink(post.getUrl());
                        shareInfo.setTarget_id(post.getAuthor().getUserId() + "");
                        DialogConfig config = new DialogConfig(shareInfo, "值物", post.getPostId());
                        // Reads the stored support flag into the dialog config; it defaults to
                        // false when unset.
                        config.is_support = AldatorApplication.getSharedPreferencesBoolean("is_support", false);
                        ShareSheetDialog.show(getChildFragmentManager(), config)
                                .addOnItemListener(new ShareSheetDialog.ShareActionListener() {
                                    @Override
                                    public boolean onDelete() {
                                        // Passes the header-adjusted index so the presenter can
                                        // refer to the same data row. Each callback returns true.
                                        mPresenter.deleteDrataren(post.getAuthor().getUserId(), post.getPostId(),
                                                position - 1);
                                        return true;
                                    }

                                    @Override
                                    public boolean onHide() {
                                        mPresenter.hideDrataren(post.getPostId());
                                        return true;
                                    }

                                    @Override
                                    public boolean onRecommend() {
                                        mPresenter.recommendDrataren(post.getPostId(), false);
                                        return true;
                                    }

                                    @Override
                                    public boolean onReport() {
                                        mPresenter.reportAction(ReportType.Report_Type_Post, 0L, post.getPostId());
                                        return true;
                                    }
                                });
                    }
                    break;
                    case R.id.iv_more_action: {
                        // Both note actions do nothing without notes. noteView passes the first
                        // item of the first note as a Serializable extra.
                        List<NoteDetailInfo> notes = timelineBean.products.notes;
                        if (notes == null || notes.size() == 0) {
                            return;
                        }
                        NoteDetailInfo noteDetailInfo = timelineBean.products.notes.get(0);
                        showDialogFragment(NoteMoreActionFragment.newInstance(noteDetailInfo));

                    }
                    break;
                    case R.id.noteView: {
                        List<NoteDetailInfo> notes = timelineBean.products.notes;
                        if (notes == null || notes.size() == 0) {
                            return;
                        }
                        NoteDetailInfo noteDetailInfo = timelineBean.products.notes.get(0);
                        ARouter.getInstance().build("/note/product")
                                .withSerializable("note_product", (Serializable) noteDetailInfo.getItems().get(0))
                                .navigation();
                    }
                    break;
                }
            }
        };
    }

    @Override
    public void addNote(NoteDetailInfo noteDetailInfo) {
        // Note inserts and deletes only reach the timeline adapter; they are ignored in
        // suggested-user mode.
        if (mAttentionStatusAdapter != null) {
            mAttentionStatusAdapter.AddNoteItem(noteDetailInfo);
        }
    }

    @Override
    public void deleteNote(long delete_note_id) {
        if (mAttentionStatusAdapter != null) {
            mAttentionStatusAdapter.deleteNoteItem(delete_note_id);
        }
    }


    /**
     * Called by the adapter when the selection changes. Storing the list blocks timeline clicks
     * until setStatusData resets it, and an empty selection marks the button as selected.
     */
    @Override
    public void onSelectUser(List<Long> userIds) {
        mUserids = userIds;
        mBtnMoreAttention.setText("关注" + userIds.size() + "位达人，开始浏览动态");
        mBtnMoreAttention.setSelected(userIds.isEmpty());
    }

    public void attentionUser(UserBean userBean, NoteListAdapter noteListAdapter) {
        // Delegates to the presenter with an empty source label.
        mPresenter.attentionUser(userBean, noteListAdapter, "");
    }

    /**
     * EventBus calls methods with this name on the main thread. Every handled event reloads from
     * offset 0.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.login_success) {
            loadDataFromRemote(true);
            // Login counts toward the guide only while the fragment is visible to the user, and
            // only the first counted login calls showFirstGuide.
            if (getUserVisibleHint()) {
                login_success_count++;
                if (login_success_count == 1) {
                    //首次登录引导
                    showFirstGuide();
                }
            }
        } else if (eventType == EventType.logout_success) {
            loadDataFromRemote(true);
        } else if (eventType == EventType.refresh_status) {
            // Sets mNeedRefresh before the reload; no other method here reads the flag.
            mNeedRefresh = true;
            loadDataFromRemote(true);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // After the base refresh, posts refresh_attention so other subscribers can refresh along
        // with this list.
        EventBus.getDefault().post(EventType.refresh_attention);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //第一页首次引导框
            showFirstGuide();
        }
    }

    @OnClick(R.id.btn_more_attention)
    public void onViewClicked() {
        // Logged-out users are sent to login first; after that, a follow request is made only for
        // a non-empty selection.
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }
        if (mUserids != null && !mUserids.isEmpty()) {
            mPresenter.followUsers(mUserids);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register in initInject; without it the bus would keep delivering events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private void showFirstGuide() {
        // Trace: call 1 raises index from 0 to 1 and may show the popup, call 2 raises it from 1
        // to 2 and returns early, and call 3 raises it to 3 and may show it again. The popup is
        // only built when the fragment is visible.
        if (index == 1) {
            index += 1;
            return;
        }

        index += 1;

        if (!isVisible()) {
            return;
        }

        new PopupsService(mActivity, 16);
    }

}
