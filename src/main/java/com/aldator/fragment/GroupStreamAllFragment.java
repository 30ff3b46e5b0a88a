/*
 * Lists one group's posts for a single sort type, paging 20 at a time through GroupApi. The group
 * comes from the host activity's intent and the sort type from the arguments, and the two together
 * form the cache key. loadDataFromLocal shows the cached first batch, or an empty list when there
 * is no cache and no network. Remote loads, pull-to-refresh and load-more all go through
 * requestData, and both cached and fetched data end in setdata. When a fling settles or starts,
 * the scroll listener posts app bar expand or collapse events, and an EventBus refresh event
 * reloads only the visible tab.
 */
package com.aldator.fragment;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.aldator.adapter.GroupStreamAllAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GroupPostActivity;
import com.aldator.client.R;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.EventType;
import com.aldator.domain.PostSortType;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.ProductInfo;
import com.aldator.domain.network.Products;
import com.aldator.impl.TabFragmentImpl;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import aldator.db.cache.CacheHelper;
import app.network.TypedCallback;
import app.api.GroupApi;
import app.util2.AppLogger;
import app.util2.AppUtils;

import java.io.Serializable;
import java.util.List;

public class GroupStreamAllFragment extends BaseFragment implements EXRecyclerView_.OnRefreshListener, TabFragmentImpl {
    private EXRecyclerView_ exRecyclerView;
    public GroupStreamAllAdapter adapter;
    private View mView;
    public GroupInfoExt mGroupInfoExt;
    public long groupId;
    /**
     * Sort type from the page_type argument. It is part of the cache key and is compared with
     * EXTRA_LATEST in closeLoadingView.
     */
    private int mPageType;
    /**
     * Tab index set by onPageSelect, used only to pick the tracking label in onLoadMore.
     */
    private int currentPage = 0;
    /**
     * True after an empty cache until setdata shows data; while set, isFiristItemVisible reports
     * true.
     */
    private boolean isNoCacheForListView;

    public static GroupStreamAllFragment newInstance(int type) {
        GroupStreamAllFragment fragment = new GroupStreamAllFragment();
        Bundle args = new Bundle();
        args.putInt("page_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        Intent intent = getActivity().getIntent();
        Serializable serializable = intent.getSerializableExtra("groupInfo");
        // A GroupInfoExt extra takes precedence. Otherwise the "id" extra is used, which defaults
        // to 0 when absent.
        if (serializable != null) {
            mGroupInfoExt = (GroupInfoExt) serializable;
            groupId = mGroupInfoExt.getGroupId();
        } else {
            groupId = getActivity().getIntent().getLongExtra("id", 0);
        }
        Bundle arguments = getArguments();
        // Unboxes the Integer stored by newInstance. A fragment created without these arguments
        // fails here.
        mPageType = (int) arguments.get("page_type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are found and listeners attached only once, then the same view is reused.
        if (mView == null) {
            mView = inflater.inflate(R.layout.recyclerview_group_stream, container, false);
            findViews(mView);
        }
        // Detaches the reused view from an earlier container; adding a view that still has a
        // parent throws.
        if (mView.getParent() != null)
            ((ViewGroup) mView.getParent()).removeView(mView);
        return mView;
    }

    private void findViews(View view) {
        exRecyclerView = (EXRecyclerView_) view.findViewById(R.id.page_recyclerView);
        exRecyclerView.setOnRefreshListener(this);
        exRecyclerView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
        exRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                // A fling that settles with position 1 first visible expands the app bar, the same
                // position isFiristItemVisible treats as the top. Any fling start collapses it.
                if (lastState == RecyclerView.SCROLL_STATE_SETTLING && newState == RecyclerView.SCROLL_STATE_IDLE && position == 1) {
                    EventBus.getDefault().post(EventType.appbar_expand);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    EventBus.getDefault().post(EventType.appbar_unexpand);
                }
                // Saved so the next callback can tell a settle-to-idle change from other
                // transitions to idle.
                lastState = newState;
            }
        });
    }

    @Override
    public void loadDataFromLocal(final boolean is_pull_refresh) {
        // Key example: group 42 with page type 1 reads "group_tabpage_productsinfo421". The read
        // happens here, and the list is updated inside the Runnable posted below.
        final String cached = CacheHelper.getInstance().getString("group_tabpage_productsinfo" + groupId + mPageType);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(cached)) {
                    try {
                        Products products = JSON.parseObject(cached, Products.class);
                        setdata(products, is_pull_refresh);
                    } catch (Exception e) {
                        AppLogger.log(e.toString());
                    } finally {
                        // Runs whether or not parsing succeeded.
                        closeLoadingView();
                    }
                } else {
                    isNoCacheForListView = true;
                    if (!AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
                        if (isAdded()) {
                            // This empty placeholder is not stored in the adapter field, so the
                            // first successful setdata still creates and installs a real adapter.
                            exRecyclerView.setAdapter(new GroupStreamAllAdapter(GroupPostActivity.getCurrentActivity(), null, mPageType));
                            // Passing false here gives the same flag setdata passes for a batch
                            // smaller than 20.
                            exRecyclerView.onRefreshComplete(is_pull_refresh, false);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        requestData(isRefresh);
    }

    private void requestData(final boolean isRefresh) {
        int page = 0;
        if (adapter != null) {
            // Offset is the number of items already shown. With 40 loaded, load-more asks from 40;
            // a refresh, or any request before an adapter exists, asks from 0.
            page = isRefresh ? 0 : adapter.getItemCount();
        }
        // A final copy lets the callback know whether this response starts at the first row.
        final int startIndex = page;
        GroupApi.getGroupProducts(groupId, page, 20, mPageType, new TypedCallback<Products>() {
            @Override
            public void onSuccess(int flag, Products entity) {
                closeLoadingView();
                if (entity != null) {
                    setdata(entity, isRefresh);
                    // Only a response that starts at the first row overwrites the cache, so the
                    // cache always holds the first batch.
                    if (startIndex == 0) {
                        String json = JSON.toJSONString(entity);
                        CacheHelper.getInstance().put("group_tabpage_productsinfo" + groupId + mPageType, json);
                    }
                }
            }

            @Override
            public void onFailure(int flag, ErrorInfo error) {
                // getActivity is null once detached, so the toast is shown only while attached.
                if (isAdded())
                    PromptManager.showAppToast(getActivity(), error.getMessage());
                // Unlike the offline case in loadDataFromLocal, the second argument is true here,
                // the same value setdata passes after a full batch of 20.
                exRecyclerView.onRefreshComplete(isRefresh, true);
                closeLoadingView();
            }
        });
    }

    private void closeLoadingView() {
        //加精区 exrecyclerview初始化的时候会默认显示刷新图标
        //刷新完成后需要通知外层界面关闭加载中页面
        if (mPageType == PostSortType.EXTRA_LATEST.getValue()) {
            EventBus.getDefault().post(EventType.group_request_end);
        }
    }

    private void setdata(Products entity, boolean isRefresh) {
        // The adapter is built against the current GroupPostActivity, so without one nothing is
        // shown.
        if (GroupPostActivity.getCurrentActivity() == null) {
            return;
        }
        final List<ProductInfo> productinfos = entity.getProducts();
        // Assumes getProducts is non-null; size() is called on it directly.
        final int size = productinfos.size();
        if (adapter == null) {
            adapter = new GroupStreamAllAdapter(GroupPostActivity.getCurrentActivity(), productinfos, mPageType);
            exRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged(productinfos, isRefresh);
        }
        isNoCacheForListView = false;
        // 20 or more items passes true, while fewer, e.g. 13, passes false.
        exRecyclerView.onRefreshComplete(isRefresh, size >= 20);
    }

    @Override
    public boolean isFiristItemVisible() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) exRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        // Position 1, not 0, counts as the top row, and with no cache the list always reports
        // itself at the top.
        return position == 1 || isNoCacheForListView;
    }

    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.refresh) {
            // Only a tab that is visible to the user and online reloads, so hidden tabs don't all
            // request at once.
            if (getUserVisibleHint() && AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
                loadDataFromRemote(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        requestData(true);
    }

    @Override
    public void onLoadMore() {
        // Tabs 0, 1 and 2 each get their own tracking label. Any other index tracks nothing but
        // still loads more.
        switch (currentPage) {
            case 0:
                StatisticsTracker.getInstance(getActivity()).trackEvent(AldatorApplication.getStatSource(), "view_post_more", "", "group_all://" + groupId);
                break;
            case 1:
                StatisticsTracker.getInstance(getActivity()).trackEvent(AldatorApplication.getStatSource(), "view_post_more", "", "group_new://" + groupId);
                break;
            case 2:
                StatisticsTracker.getInstance(getActivity()).trackEvent(AldatorApplication.getStatSource(), "view_post_more", "", "group_featured://" + groupId);
                break;
        }
        requestData(false);
    }

    /**
     * Previous scroll state for the listener in findViews. It starts at 0, which is
     * SCROLL_STATE_IDLE.
     */
    public int lastState;

    @Override
    public void onPageSelect(int pageNumber) {
        // Only the tab index is stored; the list itself is not reloaded.
        currentPage = pageNumber;
    }
}
