/*
 * Shows a vertical, paged list of drataren posts, and its header, empty view, nested scrolling and
 * data query all depend on the source string passed in the arguments. The newInstance overloads
 * pack source, user id, an optional preloaded list and a category into a Bundle, and onCreate
 * unpacks them. initParamsAndView builds the adapter and wires the scroll, load-more and
 * child-click listeners. loadDataFromRemote asks the presenter for a page, and the presenter
 * answers through setData, notifyDataSetChanged, setFollowState and deleteReply. A child click
 * stores the tapped row in mCurrentPosition, mDratarenBean, mPostInfo and mAttentionView, and
 * later presenter callbacks and EventBus handlers read that shared state to update the row.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.lanbelio.view.webpage.ShareInfo;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.PostStatus;
import com.aldator.domain.ReportType;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.temporary.TagBean;
import com.aldator.impl.TabFragmentNestedImpl;
import com.aldator.listener.IRefreshPage;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.model.bean.local.DialogConfig;
import com.aldator.talicaiclient.presenter.drataren.DratarenListContract;
import com.aldator.talicaiclient.ui.ShareSheetDialog;
import com.aldator.talicaiclient.ui.drataren.adapter.DratarenListAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import app.drataren.presenter.DratarenListPresenter;
import app.util.RouterNavigator;
import app.util.UserSessionUtils;
import app.loadmore.LoadEndFooter;
import app.util2.ClipboardHelper;
import app.util2.LinkRouter;
import app.util2.AppUtils;
import app.util2.RouteNavigator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.aldator.utils.UtmHelper;

/**
 * 跟随值物页面列表 de fragment
 */
@Route(path = "/drataren/list")
public class DratarenListFragment extends BaseFragment<DratarenListPresenter> implements DratarenListContract.V, TabFragmentNestedImpl, IRefreshPage {
    // 表示从哪里调用的
    private static final String ARG_PARAM1 = "source";
    /**
     * Bundle key for the user id; the factories store it with putLong and onCreate reads it back
     * into mUserId.
     */
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "category";
    private static final String ARG_PARAM5 = "category_id";
    /**
     * No newInstance overload here writes type or topic_id, so onCreate reads them with
     * getInt/getLong, which return 0 when the key is absent.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_TPOIC_ID = "topic_id";

    // list view
    @BindView(R.id.rv_drataren)
    public RecyclerView mRecyclerView;
    /**
     * Compared against "home", "collecttion", "personal_DRATAREN", "personal_homepage",
     * "topic_detail" and "home_over" to choose the header, empty view, query, share options and
     * topic-link label.
     */
    private String source;
    /**
     * Topic post filter sent to loadDratarenTopicPosts; a value of 3 picks the hot-posts empty
     * text, and onRefreshPage overwrites it when given a non-negative value.
     */
    private int type;
    private long topicId;
    private DratarenListAdapter mAdapter;
    private String mCategoryId;
    private String mCategory;
    private long mUserId;
    /**
     * Initial rows handed to the adapter; null unless a caller passed a list to the four- or
     * five-argument newInstance.
     */
    private List<DratarenBean> mDratarenData;
    /**
     * Data index of the last child click; it excludes header rows, so code that notifies the
     * adapter adds the header count back.
     */
    private int mCurrentPosition;
    /**
     * Row bean from the last child click; deleteReply, setFollowState, notifyFollowState and
     * notifyDataSetChanged(int, boolean) all update this bean, so they act on the last tapped row.
     */
    private DratarenBean mDratarenBean;
    /**
     * PostInfo converted from mDratarenBean on click; like and collect results land here and are
     * copied back into the bean by notifyDataSetChanged(int, boolean).
     */
    private PostInfo mPostInfo;
    /**
     * Follow button of the last tapped row, fetched by adapter position; setFollowState and
     * notifyFollowState dereference it, so a click must come before those callbacks.
     */
    public TextView mAttentionView;
    @Override
    public int getLayoutResID() {
        return R.layout.fragment_drataren_list;
    }
    /**
     * Arms the one-time jump from the home list to the full-screen home page; the scroll listener
     * clears it and scrollToFirst sets it again.
     */
    private boolean isFirst = true;
    /**
     * 使用这个工厂方法创建一个新的实例
     * 带参数
     *
     * @param source Parameter 1.
     * @return A new instance of fragment DratarenListFragment.
     */

    public static DratarenListFragment newInstance(String source) {

        // The user id defaults to AldatorApplication.getUserId_2().
        return newInstance(source, AldatorApplication.getUserId_2(), null);
    }

    /**
     * Mutates the share info in place, tagging its link with UTM parameters built from the title
     * and the channel name; each share callback calls it before the default handling.
     */
    private void processShareInfo(ShareInfo shareInfo, String target) {
        shareInfo.setLink(UtmHelper.appendUtmParams(shareInfo.getLink(), shareInfo.getTitle(), target));
    }

    /**
     * Broadcasts the scroll state on EventBus so other components can react: idle posts
     * scroll_idle, while both dragging and fling settling post scroll_ing.
     */
    private void setListViewListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState==RecyclerView.SCROLL_STATE_IDLE){  //停止滑动
                    EventBus.getDefault().post(EventType.scroll_idle);
                } else if(newState==RecyclerView.SCROLL_STATE_DRAGGING) { //拖动
                    EventBus.getDefault().post(EventType.scroll_ing);
                } else if (newState==RecyclerView.SCROLL_STATE_SETTLING){   //飞掷
                    EventBus.getDefault().post(EventType.scroll_ing);
                }
            }
        });
    }

    /**
     * Subtracts the given amount from the last tapped post's comment count and redraws that row at
     * data index plus header count, e.g. index 4 under one home header redraws adapter row 5.
     */
    @Override
    public void deleteReply(int recommend) {
        if (mAdapter != null && mDratarenBean != null) {
            mDratarenBean.setComment_count(mDratarenBean.getComment_count() - recommend);
            mAdapter.notifyItemChanged(mCurrentPosition + mAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * 使用这个工厂方法创建一个新的实例
     * 带参数
     *
     * @param source Parameter 1.
     * @param userId 其他参数
     * @return A new instance of fragment DratarenListFragment.
     */
    public static DratarenListFragment newInstance(String source, long userId) {
        return newInstance(source, userId, null);
    }

    /**
     * Passes null category and category id, so only the five-argument overload writes the Bundle.
     */
    public static DratarenListFragment newInstance(String source, long userId
            , List<DratarenBean> dratarenBeans) {
        return newInstance(source, userId, dratarenBeans, null, null);
    }

    /**
     * Stores every argument in one Bundle; a null list or category is stored as null and read back
     * as null in onCreate.
     */
    public static DratarenListFragment newInstance(String source, long userId
            , List<DratarenBean> dratarenBeans,String category,String category_id) {
        DratarenListFragment fragment = new DratarenListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, source);
        args.putString(ARG_PARAM4,category);
        args.putString(ARG_PARAM5,category_id);
        args.putLong(ARG_PARAM2, userId);
        // The list must be a Serializable implementation such as ArrayList, or null; any other
        // List type fails this cast with a ClassCastException.
        args.putSerializable(ARG_PARAM3, (Serializable) dratarenBeans);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initInject() {
        // Dependency injection fills mPresenter before anything uses it; the EventBus registration
        // made here is paired with the unregister in onDestroy.
        getFragmentComponent().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read once per creation, so setCategory and onRefreshPage later change the
        // fields without touching the Bundle.
        if (getArguments() != null) {
            source = getArguments().getString("source");
            mCategory = getArguments().getString(ARG_PARAM4);
            mCategoryId = getArguments().getString(ARG_PARAM5);
            type = getArguments().getInt(ARG_TYPE);
            topicId = getArguments().getLong(ARG_TPOIC_ID);
            mUserId = getArguments().getLong(ARG_PARAM2);
            mDratarenData = (List<DratarenBean>) getArguments().getSerializable(ARG_PARAM3);

        }
    }

    /**
     * Intentionally does nothing when the hosting tab changes.
     */
    @Override
    public void onPageSelect(int position) {

    }

    @Override
    public void initParamsAndView() {

        LinearLayoutManager lm;
        // The layout manager is kept in lm so the scroll listener below can ask for the first
        // visible position.
        mRecyclerView.setLayoutManager(lm=new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is disabled only on topic detail, where the list sits inside another
        // scrolling container; every other source keeps it on.
        mRecyclerView.setNestedScrollingEnabled(!TextUtils.equals(source, "topic_detail"));
        // The adapter receives the possibly null preloaded list and the source, which it also uses
        // for row rendering.
        mAdapter = new DratarenListAdapter(mDratarenData, source);
        //如果是首页, 设置分类
        if (TextUtils.equals(source, "home")) {
            // On home the category header becomes adapter row 0, so data index 0 sits at adapter
            // row 1, the position the scroll listener watches.
            mAdapter.addHeaderView(getLayoutInflater().inflate(R.layout.item_header_drataren_category, null));
        }
        //如果是收藏页
        if (TextUtils.equals(source, "collecttion")) {
            mAdapter.addHeaderView(getLayoutInflater().inflate(R.layout.my_post_tag, null));
            mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.page_collection_no_content, null));
        }
        // 个人中心--我的值物
        if (TextUtils.equals(source, "personal_DRATAREN")) {
            // The empty view for the user's own list carries a button that opens the share editor
            // so the user can write a first post.
            View view = getLayoutInflater().inflate(R.layout.page_my_collection_worhting, null);
            view.findViewById(R.id.tv_write_post).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/drataren/share").navigation();
                }
            });
            mAdapter.setEmptyView(view);
        }
        //他人个人中心--他人的值物
        if (TextUtils.equals(source, "personal_homepage")) {
            mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.page_collection_no_content_no_image, null));
        }
        if (TextUtils.equals(source, "topic_detail")) {
            View emptyView = getLayoutInflater().inflate(R.layout.page_collection_no_content, null);
            ((TextView) emptyView.findViewById(R.id.tv_post_nocontent)).setText(type == 3 ? "该话题下还没有热门帖子哦~ " : "该话题下还没有帖子哦~");
            mAdapter.setEmptyView(emptyView);
        }
        // BaseQuickAdapter triggers onLoadMoreRequested once the scroll comes within 15 items of
        // the end, so the next page is fetched early.
        mAdapter.setPreLoadNumber(15);
        // Keeps header views visible while the empty view shows, so the home and collection
        // headers stay on screen with no data.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setLoadMoreView(new LoadEndFooter());
        // This fragment is the load-more listener, so paging enters through onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.setAdapter(mAdapter);

        // Zero change and move durations and no change animations make notifyItemChanged redraw
        // counts and follow buttons immediately instead of cross-fading the row.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.getItemAnimator().setMoveDuration(0);
        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter acts as the divider visibility provider, so it decides per row whether the
        // grey divider is drawn.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).
                colorResId(R.color.color_F6F6F6).
                sizeResId(R.dimen.item_my_fund_divider_height).
                visibilityProvider(mAdapter).
                build());

        setListViewListener();
        // Only on home and only once the presenter holds category tags: the first downward scroll
        // that brings data row 1 to the top opens /drataren/home with the current rows, tags,
        // category and position. After that, every scroll callback pins the list back to row 1
        // until scrollToFirst re-arms isFirst.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(TextUtils.equals(source,"home")&&mPresenter.getTagDatas()!=null&&!mPresenter.getTagDatas().isEmpty()){
                    if(!isFirst){
                        mRecyclerView.scrollToPosition(1);
                        mRecyclerView.stopScroll();
                    }  else if(isFirst&&dy>0&&lm.findFirstVisibleItemPosition()==1) {
                        isFirst=false;
                        ARouter.getInstance().build("/drataren/home")
                                .withString("category",mCategory)
                                .withInt("position",mPresenter.getPosition())
                                .withSerializable("dratarenBeans", (Serializable) mAdapter.getData())
                                .withParcelableArrayList("tagBeans", (ArrayList<? extends Parcelable>) mPresenter.getTagDatas()).navigation();
                    }
                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                // Position here is a data index; getViewByPosition needs the adapter position,
                // hence the header count added to it.
                mCurrentPosition = position;
                mDratarenBean = (DratarenBean) adapter.getItem(position);
                mAttentionView = (TextView) adapter.getViewByPosition(position + adapter.getHeaderLayoutCount(), R.id.tv_follow);
                mPostInfo = mDratarenBean.covert(mDratarenBean);
                switch (view.getId()) {
                    case R.id.tv_like_count:
                        mPresenter.likePost(mPostInfo, position, null);
                        break;
                    case R.id.ll_user:
                        LinkRouter.openLink(mActivity, String.format("user://%d", (mPostInfo).getAuthor().getUser_id()));
                        break;
                    case R.id.tv_comment_count:
                        // With existing comments the comment list dialog opens; with none, the
                        // reply dialog opens, but only for a logged-in user whose phone and gender
                        // check passes.
                        if (mDratarenBean.getComment_count() > 0) {
                            showDialogFragment(WrapperFragmentDialog.newInstance(mDratarenBean.getPost_id(), mDratarenBean));
                        } else {
                            if (!AldatorApplication.isLogin()) {
                                RouteNavigator.openLogin();
                                return;
                            }
                            //是否绑定手机
                            if (!UserSessionUtils.checkBindPhoneAndGender(getActivity())) {
                                return;
                            }
                            showDialogFragment(ReplyDiologFragment.newInstance(mDratarenBean.getPost_id()));
                        }
                        break;
                    case R.id.iv_more:
                    case R.id.ib_share:
                        ShareInfo shareInfo = new ShareInfo();
                        // Title fallback order: post title, then description, then the author name
                        // followed by a note suffix.
                        if (!TextUtils.isEmpty(mDratarenBean.getTitle())) {
                            shareInfo.setTitle(mDratarenBean.getTitle());
                        } else if(!TextUtils.isEmpty(mDratarenBean.getDesc())) {
                            shareInfo.setTitle(mDratarenBean.getDesc());
                        } else {
                            shareInfo.setTitle(mDratarenBean.getUser().getName() + "的笔记");
                        }
                        shareInfo.setDesc("来自她理财App的分享");
                        // The first image becomes the share icon; with no images the icon stays
                        // unset.
                        if (mDratarenBean.getImg_url_list() != null && mDratarenBean.getImg_url_list().size() > 0) {
                            shareInfo.setIcon(mDratarenBean.getImg_url_list().get(0));
                        }
                        shareInfo.setLink(mDratarenBean.getUrl());
                        shareInfo.setTarget_id(mDratarenBean.getUser().getUser_id() + "");
                        DialogConfig config = new DialogConfig(shareInfo, "值物", mDratarenBean.getPost_id());
                        config.isRecommended = mDratarenBean.isIs_recommended();
                        // Sharing is hidden while the post awaits verification or was not
                        // approved.
                        config.isHideShare = mDratarenBean.getStatus() == PostStatus.NEED_VERIFY.getValue() || mDratarenBean.getStatus() == PostStatus.UNAPPROVE.getValue();
                        config.is_support = AldatorApplication.getSharedPreferencesBoolean("is_support", false);
                        // On the user's own drataren list the report action is hidden.
                        config.is_hide_report = TextUtils.equals(source, "personal_DRATAREN");
                        ShareSheetDialog.show(getChildFragmentManager(), config)
                                .addOnItemListener(new ShareSheetDialog.ShareActionListener() {
                                    @Override
                                    public boolean onReport() {
                                        // Reports the post by id with report type post and a 0
                                        // second argument.
                                        mPresenter.reportAction(ReportType.Report_Type_Post, 0, mDratarenBean.getPost_id());
                                        return true;
                                    }

                                    @Override
                                    public boolean onCopyLink(ShareInfo shareInfo) {
                                        String channel = "粘贴板";
                                        if (shareInfo == null) {
                                            showErrorMsg("复制失败");
                                        } else {
                                            // The copied link gets clipboard UTM parameters and
                                            // then the "&dev=android" suffix; a null share info
                                            // shows a failure message instead.
                                            String link = UtmHelper.appendUtmParams(shareInfo.getLink(), shareInfo.getTitle(), channel);
                                            ClipboardHelper.copyToClipboard(getContext(), link + "&dev=android");
                                            showErrorMsg("已复制链接到剪贴板");
                                        }
                                        return true;
                                    }

                                    @Override
                                    public boolean onHide() {
                                        // Each sheet action uses mDratarenBean as it is when the
                                        // action fires, which is the post whose button opened the
                                        // sheet unless another row was tapped meanwhile.
                                        mPresenter.hideDrataren(mDratarenBean.getPost_id());
                                        return true;
                                    }

                                    @Override
                                    public boolean onRecommend() {
                                        mPresenter.recommendDrataren(mDratarenBean.getPost_id(), mDratarenBean.isIs_recommended());
                                        return true;
                                    }

                                    @Override
                                    public boolean onDelete() {
                                        // Passes the data index so the presenter can call back
                                        // notifyDataSetChanged(position, true) to remove that row.
                                        mPresenter.deleteDrataren(mDratarenBean.getUser().getUser_id(), mDratarenBean.getPost_id(), position);
                                        return true;
                                    }

                                    @Override
                                    public boolean onEdit() {
                                        // Opens the share editor pre-filled with this post, then
                                        // leaves the return value to the default listener.
                                        ARouter.getInstance().build("/drataren/share")
                                                .withSerializable("edit_drataren", mDratarenBean)
                                                .navigation();
                                        return super.onEdit();
                                    }

                                    @Override
                                    public boolean onShareWechat(ShareInfo channel) {
                                        // Tags the link for the chosen channel before the default
                                        // share runs; the other share overrides below do the same
                                        // with their own channel names.
                                        processShareInfo(channel,"微信好友");
                                        return super.onShareWechat(channel);
                                    }

                                    @Override
                                    public boolean onShareWechatMoments(ShareInfo channel) {
                                        processShareInfo(channel,"微信朋友圈");
                                        return super.onShareWechatMoments(channel);
                                    }

                                    @Override
                                    public boolean onShareWeibo(ShareInfo channel) {
                                        processShareInfo(channel,"微博");
                                        return super.onShareWeibo(channel);
                                    }

                                    @Override
                                    public boolean onShareQq(ShareInfo channel) {
                                        processShareInfo(channel,"QQ好友");
                                        return super.onShareQq(channel);
                                    }

                                    @Override
                                    public boolean onShareQZone(ShareInfo channel) {
                                        processShareInfo(channel,"QQ空间");
                                        return super.onShareQZone(channel);
                                    }

                                });
                        break;
                    case R.id.tv_collection_count:
                        // Collecting needs a logged-in user; otherwise the tap does nothing.
                        if (isLogin()) {
                            mPresenter.collectPost(mPostInfo, position, null);
                        }
                        break;
                    case R.id.tv_topic_name:
                        // Posts without a topic ignore the tap.
                        if (mPostInfo == null || mPostInfo.getTopic() == null) {
                            return;
                        }
                        long topic_id = mPostInfo.getTopic().getTopic_id();
                        // Each later check overrides the earlier one, so the label follows source,
                        // e.g. "topic_detail" gives the topic page label, while "home" falls
                        // through to the category page label.
                        String from = TextUtils.equals(source, "collecttion") ? "我的收藏页" : "值物分类页";
                        from = TextUtils.equals(source, "personal_homepage") ? "个人主页" : from;
                        from = TextUtils.equals(source, "personal_DRATAREN") ? "我的值物" : from;
                        from = TextUtils.equals(source, "topic_detail") ? "值物话题页" : from;
                        LinkRouter.openLink(mActivity, String.format("topic://%d?source=%s", topic_id, from));
                        break;
                    case R.id.tv_more_topic:
                        // Opens the topic square for the current category in browse mode, limited
                        // to drataren topics.
                        ARouter.getInstance().build("/path/topic_square")
                                .withString("category_id", mCategoryId)
                                .withBoolean("is_select",false)
                                .withBoolean("isDratarenTopic", true)
                                .navigation();
                        break;
                    case R.id.tv_follow:
                        // Following requires login; the result returns through setFollowState or
                        // the concern EventBus events.
                        if (!AldatorApplication.isLogin()) {
                            RouteNavigator.openLogin();
                            return;
                        }
                        mPresenter.changeFollow(mDratarenBean.getUser().getUser_id(), view);
                        view.isSelected();
                        break;
                    case R.id.ll_item:
                        // Reads the item again from the adapter and opens its detail page, passing
                        // source along.
                        DratarenBean data = (DratarenBean) adapter.getItem(position);
                        RouterNavigator.openDratarenById(data.getPost_id(), source);
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here, matching the register in initInject, so no events reach a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus delivers methods named onEventMainThread on the main thread, so the
     * adapter and views can be touched directly.
     */
    public void onEventMainThread(TagBean tagBean) {
        if (TextUtils.isEmpty(tagBean.getCategory_code()) || !TextUtils.equals(source, "collecttion")) {
            return;
        }
        // Every registered instance receives this event. A tag with no category code, or an
        // instance whose source is not "collecttion", ignores it.
        // Otherwise loading restarts at offset 0 with the tag id, the "collecttion" source and the
        // current user id.
        mPresenter.loadDratarenData(0, tagBean.getId(), "collecttion", AldatorApplication.getUserId_2());
    }

    /**
     * A refresh event reloads from offset 0 only in the visible fragment and only with a network
     * connection; follow events update the last tapped row's follow state.
     */
    public void onEventMainThread(EventType agentId) {
        if (agentId == EventType.refresh && getUserVisibleHint()) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                start = 0;
                isRefresh = true;
                loadDataFromRemote(true);
            }
        } else if (agentId == EventType.concern_cuccess) {
            if (mAdapter != null) {
                notifyFollowState(true);
            }
        } else if (agentId == EventType.cancel_concern_success) {
            if (mAdapter != null) {
                notifyFollowState(false);
            }
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Lets the hosting tab container switch nested scrolling at runtime, overriding the
        // source-based default.
        mRecyclerView.setNestedScrollingEnabled(enabled);
    }

    @Override
    public void scrollToFirst(boolean isSmooth) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
            isFirst = true;
        }
    }


    @Override
    public void setCategory(String category,String category_id) {
        // An unchanged category, or the home_over source, skips the reload.
        if (TextUtils.equals(mCategory, category) || TextUtils.equals(source, "home_over")) {
            return;
        }
        mCategory = category;
        mCategoryId = category_id;
        isRefresh = true;
        loadDataFromRemote(true);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public boolean isFiristItemVisible() {
        // Counts position 0 or 1 as the top, which covers a header row plus the first data row.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        return layoutManager.findFirstVisibleItemPosition() <= 1;
    }

    @Override
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshPage() {
        loadDataFromRemote(true);
    }

    @Override
    public void onRefreshPage(int category) {
        // A negative value keeps the current type and only reloads.
        if (category >= 0) type = category;
        loadDataFromRemote(true);
    }

    @Override
    public boolean isRefreshable() {
        // Only the home_over source supports pull-to-refresh.
        return TextUtils.equals(source, "home_over");
    }

    @Override
    public void setData(List<DratarenBean> dratarenBeans, boolean isRefresh) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged(dratarenBeans, isRefresh);
            loadMoreComplete(mAdapter, dratarenBeans.size());
        }
        // Only the user's own drataren list announces the end of loading, and only after a
        // refresh.
        if (TextUtils.equals(source, "personal_DRATAREN") && isRefresh) {
            EventBus.getDefault().post(EventType.loading_dispear);
        }
    }

    @Override
    public void setEmptyView() {
    }

    @Override
    public void loadDataFromRemote(boolean isNetwork) {
        // A network load restarts paging at offset 0; otherwise the offset set by
        // onLoadMoreRequested is used.
        if (isNetwork) start = 0;

        // Topic detail loads the topic's posts, filtered by type. Every other source loads
        // drataren data by category, source and user.
        if (TextUtils.equals(source, "topic_detail")) {
            mPresenter.loadDratarenTopicPosts(start, topicId, type);
        } else if (TextUtils.equals(source, "home_over") && mDratarenData == null) {
            mPresenter.loadDratarenData(start, mCategory, source, mUserId);
        } else {
            mPresenter.loadDratarenData(start, mCategory, source, mUserId);
        }
    }


    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // The next offset is the count already loaded, e.g. 20 rows loaded requests from offset
        // 20.
        start = mAdapter.getData().size();
        loadDataFromRemote(isRefresh);
    }

    @Override
    public void setFollowState() {
        if (mDratarenBean == null) {
            return;
        }
        // The new state is the opposite of what the follow button shows, so the button's selected
        // flag is the source of truth for the toggle.
        boolean followState = !mAttentionView.isSelected();

        mDratarenBean.setIs_followed(followState);
        // Marks the bean so the adapter keeps the follow button shown after the state change.
        mDratarenBean.setNeedShow(true);

        mAdapter.notifyDataSetChanged();
        try {
            ((DratarenListContract.V) mView).notifyDataSetChanged();
        } catch (Exception e) {
        }
        // The button text is updated only when the button is not gone.
        if (mAttentionView.getVisibility() != View.GONE) {
            mAttentionView.setSelected(followState);
            mAttentionView.setText(mDratarenBean.isIs_followed() ? "已关注" : "+关注");
        }
    }

    @Override
    public void notifyDataSetChanged(int position, boolean isDelete) {
        // Converts the data index to an adapter position by adding one when any header exists,
        // e.g. index 3 under the home header becomes row 4.
        int adapterPosition = mCurrentPosition;
        if (mAdapter != null && mAdapter.getHeaderLayoutCount() > 0) {
            adapterPosition += 1;
        }
        if (isDelete) {
            // 删除值物
            mAdapter.getData().remove(position);
            mAdapter.notifyItemRemoved(adapterPosition);
        } else {
            if (mDratarenBean != null && mPostInfo != null) {
                // 更新评论数据
                if (position < 0) {
                    mDratarenBean.setComment_count(mDratarenBean.getComment_count() + 1);
                }

                // Copies the like and collect results from mPostInfo into the row bean so the
                // redrawn row shows them.
                mDratarenBean.setCollect_count(mPostInfo.getCollectCount());
                mDratarenBean.setLike_count(mPostInfo.getLikeCount());
                mDratarenBean.setIs_collected(mPostInfo.isCollected());
                mDratarenBean.setIs_liked(mPostInfo.isLiked());

            }
            if (mAdapter != null) {
                mAdapter.notifyItemChanged(adapterPosition);
            }
        }
    }

    /**
     * Applies a known follow state to the last tapped post and redraws the list; the follow button
     * text follows the bean's new flag.
     */
    public void notifyFollowState(boolean isfollow) {
        if (mDratarenBean == null) {
            return;
        }
        mDratarenBean.setIs_followed(isfollow);

        mAdapter.notifyDataSetChanged();
        ((DratarenListContract.V) mView).notifyDataSetChanged();

        if (mAttentionView.getVisibility() != View.GONE) {
            mAttentionView.setSelected(isfollow);
            mAttentionView.setText(mDratarenBean.isIs_followed() ? "已关注" : "+关注");
        }
    }

    @Override
    public void onActionDelete(long post_id) {
        if (mAdapter != null) {
            DratarenBean bean = null;
            for (DratarenBean dratarenBean : mAdapter.getData()) {
                if (dratarenBean.getPost_id() == post_id) bean = dratarenBean;
            }
            if (bean != null) {
                mAdapter.getData().remove(bean);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
