/*
 * A fragment that shows a two-column staggered feed of posts, with a horizontal row of recommended
 * users above it, and shapes headers, empty views and routing from a "source" string held in its
 * arguments. Loading goes through loadDataFromRemote to the presenter with the offset `start`, and
 * results come back through setFallsData and setFollowEmpty. Child clicks record the touched row
 * in mCurrentPosition, mDratarenBean and mPostInfo, and later presenter callbacks update that row.
 * The fragment registers on EventBus in initInject and unregisters in onDestroy; in between it
 * receives refresh, follow, login and tag events.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.temporary.TagBean;
import com.aldator.impl.TabFragmentNestedImpl;
import com.aldator.listener.IRefreshPage;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.RecomUserBean;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.model.bean.DratarenFallsBean;
import com.aldator.talicaiclient.presenter.drataren.DratarenFallsContract;
import com.aldator.talicaiclient.ui.drataren.adapter.RecomUserAdapter;
import com.aldator.talicaiclient.ui.drataren.adapter.DratarenFallsAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import app.drataren.presenter.DratarenFallsPresenter;
import app.loadmore.LoadEndFooter;
import app.util.RouterNavigator;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;
import app.util2.AppUtils;
import app.util2.RouteNavigator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reachable by ARouter at "/drataren/recom", and acts as the view side of DratarenFallsContract;
 * the nested-tab and refresh interfaces let a host page drive scrolling and reloads.
 */
@Route(path = "/drataren/recom")
public class DratarenFallsFragment extends
        BaseFragment<DratarenFallsPresenter>
        implements
        DratarenFallsContract.V,
        TabFragmentNestedImpl, IRefreshPage {

    /**
     * Bundle keys. The five-argument newInstance writes the source, category, category id, user id
     * and list keys, and onCreate reads them back; ARG_PARAM1 holds the source string that most
     * branches below compare against.
     */
    private static final String ARG_PARAM1 = "source";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "category";
    private static final String ARG_PARAM5 = "category_id";
    /**
     * ARG_TYPE and ARG_TPOIC_ID are only read in onCreate; when the Bundle lacks them, getInt and
     * getLong give 0.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_TPOIC_ID = "topic_id";

    @BindView(R.id.rv_drataren)
    public RecyclerView mRecyclerView;
    @BindView(R.id.rv_recomd)
    public RecyclerView mRecyclerViewRecom;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    /**
     * The recommended user whose child view was tapped last, with its follow button in
     * mAttentionView; both are set together and stay null until the first such tap, so the
     * follow-state methods return early before it.
     */
    private RecomUserBean mRecomUserBean;
    public TextView mAttentionView;
    /**
     * A loaded page shorter than this is taken as the last page in loadMoreComplete.
     */
    public static final int PAGE_SIZE = 10;
    private String source;
    /**
     * True until the home feed's first downward scroll opens the "/drataren/home" page; once
     * false, scrolling on home snaps back to position 1, and scrollToFirst sets it true again.
     */
    private boolean isFirst = true;
    private String mCategory;
    private String mCategoryId;
    private long mUserId;
    private int type;
    private long topicId;
    /**
     * Initial list from the arguments, handed to the adapter as is; it is null when no list was
     * passed.
     */
    private List<DratarenFallsBean> mDratarenData;
    private DratarenFallsAdapter mAdapter;
    private RecomUserAdapter recomUserAdapter;

    private PopupWindow popupWindow;

    /**
     * Uses the current user id from the application and no list or category.
     */
    public static DratarenFallsFragment newInstance(String type) {
        return newInstance(type, AldatorApplication.getUserId_2(), null);
    }

    /**
     * Posts every scroll-state change to EventBus: idle becomes scroll_idle, while dragging and
     * settling both become scroll_ing, so listeners get only two states.
     */
    private void setListViewListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 滑动停止了
                    EventBus.getDefault().post(EventType.scroll_idle);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {// 手指接触滑动
                    EventBus.getDefault().post(EventType.scroll_ing);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {// 松开手，还在滑动
                    EventBus.getDefault().post(EventType.scroll_ing);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: source and category stay null and the
        // ids stay 0.
        if (getArguments() != null) {
            source = getArguments().getString(ARG_PARAM1);
            mCategory = getArguments().getString(ARG_PARAM4);
            // The home feed with no category falls back to "recmd", so the home adapter and
            // presenter always get a category.
            if(TextUtils.isEmpty(mCategory)&&"home".equals(source)){
                mCategory="recmd";
            }
            mCategoryId = getArguments().getString(ARG_PARAM5);
            type = getArguments().getInt(ARG_TYPE);
            topicId = getArguments().getLong(ARG_TPOIC_ID);
            mUserId = getArguments().getLong(ARG_PARAM2);
            // Unchecked cast; getSerializable gives null when no list was stored.
            mDratarenData = (List<DratarenFallsBean>) getArguments().getSerializable(ARG_PARAM3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initInject.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageSelect(int position) {

    }

    private int lastState;

    /**
     * Sets the host window's alpha, from 0 (fully transparent) to 1 (opaque); getActivity() must
     * be non-null, so call it only while attached.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Redraws the row at mCurrentPosition, and only after a child click has set mDratarenBean.
     */
    @Override
    public void deleteReply(int position) {
        if (mAdapter != null) {
            if (mDratarenBean != null) {
                mAdapter.notifyItemChanged(mCurrentPosition);
            }
        }
    }

    /**
     * Reads the first visible adapter position; with the staggered grid this is the first column's
     * entry. Positions up to 1 count as the top, so with the header at 0, a first post at 1 still
     * returns true (position 2 returns false), and -1 for an empty list also returns true. Any
     * other layout manager is cast to LinearLayoutManager.
     */
    @Override
    public boolean isFiristItemVisible() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        int firstVisibleItemPosition;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            firstVisibleItemPosition = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null)[0];
        } else {
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        if (firstVisibleItemPosition <= 1) {
            return true;
        }
        return false;
    }


    @Override
    public void refreshPage() {

    }

    @Override
    public void initInject() {
        // Injection comes first so mPresenter exists before any event can trigger a load;
        // registering here pairs with unregistering in onDestroy.
        getFragmentComponent().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_drataren_falls;
    }

    @Override
    public void onRefreshPage(int type) {
        // A negative type keeps the current one; the reload restarts from offset 0 either way.
        if (type >= 0) {
            this.type = type;
        }
        loadDataFromRemote(true);
    }

    @Override
    public void setCategory(String category, String categoryId) {
        // Reloads only when the category really changes (two nulls count as equal), and never for
        // the "home_over" source, which ignores category switches.
        if (!TextUtils.equals(this.mCategory, category) && !TextUtils.equals(source, "home_over")) {
            this.mCategory = category;
            this.mCategoryId = categoryId;
            isRefresh = true;
            loadDataFromRemote(true);
        }
    }

    @Override
    public void loadDataFromLocale() {}

    @Override
    public void loadDataFromRemote(boolean showLoading) {
        // showLoading means a fresh first page, so the offset is reset; otherwise the offset set
        // by onLoadMoreRequested is used. Results arrive in setFallsData.
        if (showLoading) {
            start = 0;
        }
        mPresenter.loadDratarenData(start, mCategory, source, mUserId);
    }

    @Override
    public void initParamsAndView() {

        // Horizontal row of recommended users, starting empty and filled later by setFollowEmpty.
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewRecom.setLayoutManager(llm);
        recomUserAdapter = new RecomUserAdapter(null);
        recomUserAdapter.bindToRecyclerView(mRecyclerViewRecom);
        mRecyclerViewRecom.setAdapter(recomUserAdapter);
        mRecyclerViewRecom.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecomUserBean recomUserBean = (RecomUserBean) adapter.getItem(position);
                LinkRouter.openLink(mActivity, String.format("user://%d", recomUserBean.getAuthor().getUser_id()));
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mRecomUserBean = (RecomUserBean) adapter.getItem(position);
                // Kept so the follow result callbacks (setFollowState, notifyFollowState) can
                // update this user and its button.
                mAttentionView = (TextView) adapter.getViewByPosition(position, R.id.tv_attention);
                switch (view.getId()) {
                    case R.id.fl_close:
                        recomUserAdapter.remove(position);
                        // After a removal, if the removed index equals the new size the removed
                        // card was the last, so the new last card is redrawn; for example, with 3
                        // cards, removing index 2 leaves size 2 and redraws index 1.
                        if (position == adapter.getData().size()) {
                            recomUserAdapter.notifyItemChanged(position - 1);
                        }
                        break;
                    case R.id.tv_attention:
                        // Following needs a logged-in user; otherwise the login page opens and
                        // nothing else happens.
                        if (!AldatorApplication.isLogin()) {
                            RouteNavigator.openLogin();
                            return;
                        }
                        RecomUserBean bean = (RecomUserBean) adapter.getItem(position);
                        mPresenter.changeFollowRecom(bean.getAuthor().getUser_id(), view);
                        break;
                }
            }

        });

        // Two-column vertical staggered grid for the posts; its instance is also read by the
        // scroll listener below.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Only the topic-detail page turns off nested scrolling, keeping the list from handing
        // scrolls to an outer scrolling parent there.
        mRecyclerView.setNestedScrollingEnabled(!TextUtils.equals(source, "topic_detail"));
        mAdapter = new DratarenFallsAdapter(mDratarenData, source, mCategory);
        // Headers and empty views depend on source: home gets a category header, collection gets a
        // tag header and an illustrated empty page, and personal homepage and topic detail get an
        // empty page without an image.
        if (TextUtils.equals(source, "home")) {
            View headerCategory = getLayoutInflater().inflate(R.layout.item_header_drataren_category, null);
            mAdapter.addHeaderView(headerCategory);

        }
        if (TextUtils.equals(source, "collecttion")) {
            View headerCategory = getLayoutInflater().inflate(R.layout.my_post_tag, null);
            mAdapter.addHeaderView(headerCategory);
            mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.page_collection_no_content, null));
        }
        if (TextUtils.equals(source, "personal_homepage")) {
            //没有带有图片的空页面
            mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.page_collection_no_content_no_image, null));
        }
        if (TextUtils.equals(source, "topic_detail")) {
            //没有带有图片的空页面
            View inflate = getLayoutInflater().inflate(R.layout.page_collection_no_content_no_image, null);
            TextView viewById = inflate.findViewById(R.id.tv_post_nocontent);
            // Type 3 picks one of the two empty-page messages for topic detail; other types get
            // the other message.
            viewById.setText(type == 3 ? "该话题下还没有热门帖子哦~ " : "该话题下还没有帖子哦~");
            mAdapter.setEmptyView(inflate);
        }

        // Lets the header stay on screen together with the empty view instead of one replacing the
        // other.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setLoadMoreView(new LoadEndFooter());

        // This fragment is the load-more listener, so reaching the footer calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // Zero change and move durations, with change animations off, make notifyItemChanged
        // redraws (likes, follows) swap in place without a cross-fade.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.getItemAnimator().setMoveDuration(0);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // White dividers whose per-row visibility is decided by the adapter acting as visibility
        // provider.
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .colorResId(R.color.color_ffffff)
                        .sizeResId(R.dimen.calendar_detail_item_divider_height)
                        .visibilityProvider(mAdapter)
                        .build());
        // 设置监听
        setListViewListener();

        // Second scroll listener, active only on the home feed once the presenter has tag data.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (TextUtils.equals(source, "home") && mPresenter.getTagDatas() != null && !mPresenter.getTagDatas().isEmpty()) {
                    // After the handoff to the home page, any scroll here is pinned at position 1
                    // and stopped.
                    if (!isFirst) {
                        mRecyclerView.scrollToPosition(1);
                        mRecyclerView.stopScroll();
                        return;
                    }
                    // The first downward scroll that brings position 1 (the first item under the
                    // header) to the top of the first column opens "/drataren/home". It passes the
                    // current items and tags so that page can continue from them.
                    if (isFirst && dy > 0) {
                        // The first column's first visible position; 1 means the first post under
                        // the header has reached the top.
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPositions(null)[0];
                        if (firstVisibleItemPosition == 1) {
                            isFirst = false;
                            int position = mPresenter.getPosition();
                            // A presenter position of 0 on home with a category is raised to 1
                            // before being passed on.
                            if (position == 0 && "home".equals(source) && mCategory != null)
                                position = 1;
                            ARouter.getInstance().build("/drataren/home")
                                    .withString(ARG_PARAM4, mCategory)
                                    .withInt("position", position)
                                    .withSerializable("dratarenBeans", (Serializable) mAdapter.getData())
                                    .withParcelableArrayList("tagBeans", (ArrayList) mPresenter.getTagDatas())
                                    .navigation();
                        }
                    }
                }
            }
        });

        // Touch handling for the post grid itself.
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DratarenFallsBean item = (DratarenFallsBean) adapter.getItem(position);
                if (item != null) {
                    // Only items whose list has a non-null first entry are handled, and only type
                    // 3 opens that entry's link on a plain item click.
                    if (!(item.getList() == null || item.getList().isEmpty() || item.getList().get(0) == null)) {
                        if (item.getType() == 3) {
                            LinkRouter.openLink(mActivity, item.getList().get(0).getLink());
                        }
                    }
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded state for the presenter callbacks onPostLikeState and
                // notifyDataSetChanged, which update this row when a like, collect or removal
                // result comes back.
                mCurrentPosition = position;
                mDratarenBean = (DratarenFallsBean) adapter.getItem(position);
                mPostInfo = mDratarenBean.covert(mDratarenBean);
                switch (view.getId()) {

                    case R.id.ll_user:
                        LinkRouter.openLink(mActivity, String.format("user://%d", mPostInfo.getAuthor().getUser_id()));
                        break;
                    case R.id.tv_topic_name:
                        if (mPostInfo != null) {
                            if (mPostInfo.getTopic() != null) {
                                long topicId = mPostInfo.getTopic().getTopic_id();
                                String sourceCopy = "值物分类页";
                                if (TextUtils.equals(source, "collecttion")) {
                                    sourceCopy = "我的收藏页";
                                }
                                if (TextUtils.equals(source, "personal_homepage")) {
                                    sourceCopy = "个人主页";
                                }
                                if (TextUtils.equals(source, "topic_detail")) {
                                    sourceCopy = "值物话题页";
                                }
                                LinkRouter.openLink(mActivity, String.format("topic://%d?source=%s", topicId,sourceCopy));

                            }
                        }
                        break;
                    case R.id.tv_like_count:
                        mPresenter.likePost(mPostInfo, position, null);
                        break;
                    case R.id.tv_collection_count:
                        // Collecting runs only when isLogin() passes; liking above has no such
                        // check here.
                        if (isLogin()) {
                            mPresenter.collectPost(mPostInfo, position, null);
                        }

                        break;
                    case R.id.tv_follow:
                        // Same login gate as the recommended-user follow button.
                        if (!AldatorApplication.isLogin()) {
                            RouteNavigator.openLogin();
                            return;
                        }
                        mPresenter.changeFollow(mDratarenBean.getAuthor().getUser_id(), view);
                        view.isSelected();
                        break;
                    case R.id.tv_more_topic:

                        // Opens the topic square for the current category id, not in selection
                        // mode, flagged as coming from this feed.
                        ARouter.getInstance()
                                .build("/path/topic_square")
                                .withString("category_id", mCategoryId)
                                .withBoolean("is_select", false)
                                .withBoolean("isDratarenTopic", true)
                                .navigation();
                        break;
                    case R.id.ll_item:
                        DratarenFallsBean bean = (DratarenFallsBean) adapter.getItem(position);
                        //点击推荐文章，默认第一个
                        if (bean != null) {
                            // Items without a non-null first list entry are ignored; otherwise
                            // that first entry opens along with the current source.
                            if (bean.getList() == null || bean.getList().isEmpty() || bean.getList().get(0) == null) {
                                return;
                            }
                            RouterNavigator.openDratarenFalls(bean.getList().get(0), source);
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {
                final DratarenFallsBean item = (DratarenFallsBean) adapter.getItem(position);
                // Only type 1 items offer the long-press popup; other types return at once.
                if(item.getType()!=1) return;
                View contentView = View.inflate(getContext(), R.layout.layout_drataren_over_look_popup, null);
                contentView.findViewById(R.id.tv_over_look).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Removes the card locally first, closes the popup, then asks the
                        // presenter to ignore the first entry's id, so the card disappears without
                        // waiting for the server.
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();
                        popupWindow.dismiss();
                        mPresenter.ignoreDrataren(item.getList().get(0).getId());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                popupWindow = new PopupWindow(contentView,
                        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // Each dismissal, by button, outside touch or back, posts drataren_popup_dissmiss.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        EventBus.getDefault().post(EventType.drataren_popup_dissmiss);
                    }
                });
                //  设置PopupWindow透明背景
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // 设置是否允许在外点击使其消失，false则不会消失
                popupWindow.setOutsideTouchable(true);

                // PopupWindow设置焦点
                popupWindow.setFocusable(true);
                contentView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // Handles outside touches reported to the content view by dismissing the
                        // popup directly.
                        if (event.getAction() == event.ACTION_OUTSIDE) {
                            popupWindow.dismiss();
                            return true;
                        }

                        return false;
                    }
                });
                int[] location = new int[2];
                // Screen coordinates of the item's image, used as the anchor.
                view.findViewById(R.id.fl_image).getLocationOnScreen(location);

                int x = location[0];
                int y = location[1];
                // The popup sits at the item's centre shifted up-left by 60dp and 90dp; for
                // example, image at (100, 400) px, item 300x500 px and 2 px per dp give xoff = 100
                // + 150 - 120 = 130 and yoff = 400 + 250 - 180 = 470.
                int xoff = x + view.getWidth() / 2 - DisplayUtils.dpToPx(getContext(), 60);
                int yoff = y + view.getHeight() / 2 - DisplayUtils.dpToPx(getContext(), 90);
                // An image whose top is above the screen would give a bad offset, so the popup is
                // placed 90dp from the top instead.
                if (y < 0) {
                    yoff = DisplayUtils.dpToPx(getContext(), 90);
                }

                popupWindow.showAtLocation(view, Gravity.TOP
                        | Gravity.LEFT, xoff, yoff);


                // Pairs with the drataren_popup_dissmiss event posted on dismiss.
                EventBus.getDefault().post(EventType.drataren_popup_show);
            }
        });
    }

    @Override
    public boolean isRefreshable() {
        // Only the two home sources report themselves as refreshable.
        return TextUtils.equals(source, "home_over") || TextUtils.equals(source, "home");
    }

    /**
     * Same as the three-argument form with a null list.
     */
    public static DratarenFallsFragment newInstance(String type, long mUserId) {
        return newInstance(type, mUserId, null);
    }

    /**
     * Delegates to the five-argument form with null data, category and category id.
     */
    public static DratarenFallsFragment newInstance(String type, long mUserId, List<DratarenBean> mData) {
        return newInstance(type, mUserId, null, null, null);
    }


    /**
     * Main-thread EventBus handler for EventType events. A refresh is taken only while this page
     * is visible to the user and the device has a connection, and restarts from offset 0.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.refresh && getUserVisibleHint()) {
            if (!AppUtils.isNetworkConnected(mActivity))
                return;
            start = 0;
            isRefresh = true;
            loadDataFromRemote(true);
        } else if (eventType == EventType.concern_cuccess) {
            if (recomUserAdapter != null) {
                notifyFollowState(true);
            }
        } else if (eventType == EventType.cancel_concern_success) {
            if (recomUserAdapter != null) {
                notifyFollowState(false);
            }
        } else if (eventType == EventType.login_success) {
            // After login the feed reloads from the first page so user-specific state is fetched
            // again.
            loadDataFromRemote(true);
        }
    }

    /**
     * Main factory: the first argument is stored under the "source" key, not "type". Type and
     * topic id are not written here, so onCreate reads 0 for both.
     */
    public static DratarenFallsFragment newInstance(String type, long mUserId, List<DratarenBean> mData, String category, String categoryId) {
        DratarenFallsFragment fragment = new DratarenFallsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, type);
        args.putString(ARG_PARAM4, category);
        args.putString(ARG_PARAM5, categoryId);
        args.putLong(ARG_PARAM2, mUserId);
        args.putSerializable(ARG_PARAM3, (Serializable) mData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets an explicit follow state, unlike setFollowState which flips the current one; it does
     * nothing before a recommended user has been tapped.
     */
    public void notifyFollowState(boolean isFollow) {
        if (mRecomUserBean == null)
            return;
        mRecomUserBean.setIs_followed(isFollow);
        recomUserAdapter.notifyDataSetChanged();
        mAttentionView.setSelected(isFollow);
        // The button label follows the bean's stored state, so the text and selection always
        // agree.
        mAttentionView.setText(mRecomUserBean.isIs_followed() ? "已关注" : "关注");
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mRecyclerView.setNestedScrollingEnabled(enabled);
    }

    /**
     * State of the last child click on the post grid, shared by the click handler and the
     * presenter callbacks.
     */
    private int mCurrentPosition;
    private PostInfo mPostInfo;
    private DratarenFallsBean mDratarenBean;

    @Override
    public void setData(List<DratarenBean> data, boolean isLoadMore) {

    }

    @Override
    public void setFallsData(List<DratarenFallsBean> datas, boolean isLoadMore) {
        // Any result hides the recommended-user block; setFollowEmpty may show it again.
        llEmpty.setVisibility(View.GONE);
        if (mAdapter != null) {
            // 设置之前的category
            mAdapter.setCategory(mCategory);

            // An empty page leaves the adapter's rows as they are but still reaches
            // loadMoreComplete with size 0, which ends paging; datas must not be null.
            if (datas.size() != 0) {
                mAdapter.notifyDataSetChanged(datas, isLoadMore);
            }
            loadMoreComplete(mAdapter, datas.size());
        }
    }

    @Override
    public void setFollowEmpty(List<RecomUserBean> datas) {
        // A null list hides the recommended-user block; any list, even an empty one, shows it with
        // those users.
        if (datas == null) {
            llEmpty.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            if (TextUtils.equals("home_over", source)) {
                // On "home_over" the block is set to fill its parent with no margins.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);
                llEmpty.setLayoutParams(layoutParams);
            }
            recomUserAdapter.setNewData(datas);
        }
    }

    @Override
    public void setFollowState() {
        if (mRecomUserBean == null)
            return;
        // Flips whatever the button currently shows rather than reading a server value, so it
        // relies on mAttentionView being the button of mRecomUserBean.
        boolean newStatus = !mAttentionView.isSelected();
        mRecomUserBean.setIs_followed(newStatus);
        recomUserAdapter.notifyDataSetChanged();
        mAttentionView.setSelected(newStatus);
        mAttentionView.setText(mRecomUserBean.isIs_followed() ? "已关注" : "关注");

    }

    @Override
    public void onPostLikeState(PostInfo postInfo, int position) {
        // Copies the server's like count and flag onto the recorded bean, then redraws the
        // recorded row.
        mDratarenBean.setLikes(postInfo.getLikeCount());
        mDratarenBean.setIs_liked(postInfo.isLiked());
        mAdapter.notifyItemChanged(mCurrentPosition);
    }
    @Override
    public void loadMoreComplete(final BaseQuickAdapter quickAdapter, final int size) {
        if (quickAdapter == null) {
            return;
        }
        // A full page keeps paging open; a shorter one ends it. Without a RecyclerView or layout
        // manager paging ends at once.
        if (size < PAGE_SIZE) {
            final RecyclerView recyclerView = quickAdapter.getRecyclerView();
            if (recyclerView == null) {
                quickAdapter.loadMoreEnd();
                return;
            }
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
                quickAdapter.loadMoreEnd();
                return;
            }
            // The 60 ms delay lets the new rows lay out before visibility is measured.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        // Reads the first column's first fully visible position and the second
                        // column's last visible one; the list fits the screen when the first is 0
                        // and the last is the adapter's final position. For example, with 6
                        // adapter items, first 0 and last 5 give true, and loadMoreEnd(true) hides
                        // the end footer; only the staggered grid reaches this check.
                        int firstVisibleItems = ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null)[0];
                        int lastVisibleItems = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)[1];
                        boolean isTop = firstVisibleItems == 0;
                        boolean isBottom = lastVisibleItems + 1 == quickAdapter.getItemCount();

                        quickAdapter.loadMoreEnd(isTop && isBottom);
                    }
                }
            }, 60);
        } else {
            quickAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // The next page's offset is the number of items already held.
        start = mAdapter.getData().size();
        loadDataFromRemote(isRefresh);
    }

    @Override
    public void scrollToFirst(boolean isFirst) {
        if (mRecyclerView != null) {
            // Jumps to the top and re-arms the one-time handoff to the home page.
            mRecyclerView.scrollToPosition(0);
            this.isFirst = true;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Redraws the recommended-user row only.
        recomUserAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged(int position, boolean isRemove) {
        // When a header exists, mCurrentPosition is moved one row further on, past the header row;
        // for example, recorded index 2 with a header redraws adapter row 3.
        if (mAdapter != null && mAdapter.getHeaderLayoutCount() > 0) {
            mCurrentPosition++;
        }
        if (isRemove) {
            // The data index comes from the argument while the removal is notified at the shifted
            // mCurrentPosition.
            mAdapter.getData().remove(position);
            mAdapter.notifyItemRemoved(mCurrentPosition);
        } else {
            // Without removal, the recorded bean takes the like count and flag from the recorded
            // PostInfo before its row is redrawn.
            if (mDratarenBean != null && mPostInfo != null) {
                mDratarenBean.setLikes(mPostInfo.getLikeCount());
                mDratarenBean.setIs_liked(mPostInfo.isLiked());
            }
            if (mAdapter != null)
                mAdapter.notifyItemChanged(mCurrentPosition);
        }
    }

    @Override
    public void onActionDelete(long postId) {
        if (mAdapter != null) {
            List<DratarenFallsBean> data = mAdapter.getData();
            DratarenFallsBean bean = null;
            // Scans every item; if several share the id, the last one wins, and no match leaves
            // the list untouched.
            for (DratarenFallsBean item : data) {
                if (item.getId() == postId) {
                    bean = item;
                }
            }
            if (bean != null) {
                mAdapter.getData().remove(bean);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    //更新收藏页的标签数据
    public void onEventMainThread(TagBean bean) {
        // Tag events without a category code, or on a list that is not the collection, are
        // ignored. Otherwise the collection reloads from offset 0 for the current user, with the
        // tag id as its category.
        if(TextUtils.isEmpty(bean.getCategory_code()) || !TextUtils.equals(source, "collecttion")){
            return;
        }
        mPresenter.loadDratarenData(0, bean.getId(),"collecttion",AldatorApplication.getUserId_2());
    }
}
