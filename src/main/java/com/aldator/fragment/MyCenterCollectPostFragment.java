/*
 * Lists the current user's collected posts in a pull-to-refresh list, optionally filtered by a
 * tag. Both loaders post a PostsEvent on EventBus, and onEventMainThread(PostsEvent) either shows
 * the empty-state block or replaces or appends the adapter's items. Successful remote pages are
 * also saved to the local cache under the collection post type. A TagBean event without a category
 * code stores the tag, resets paging and reloads; later remote loads keep that tag's id as the
 * filter.
 */
package com.aldator.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.MineInviationAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.domain.PostType;
import com.aldator.domain.gen.MyPostInfo;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.temporary.TagBean;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.core.db.cache.DataCache;
import app.network.TypedCallback;
import app.api.UserApi;
import app.util2.ViewUtils;
import app.util2.LinkRouter;
import app.util2.AppUtils;

import java.util.List;

@SuppressLint("ValidFragment")
public class MyCenterCollectPostFragment extends BaseFragment implements
        PullToRefreshBase.OnRefreshListener2<ListView>, PullToRefreshBase.OnLastItemVisibleListener,
        AdapterView.OnItemClickListener {

    private View view;
    private MineInviationAdapter adapter;
    private PullToRefreshListView listView;
    private View layout_2;
    /**
     * Origin tag read from the arguments, passed to the adapter and to the link router on item
     * taps; null when the fragment is built without newInstance.
     */
    public String source;
    /**
     * Last tag received from onEventMainThread(TagBean); while it is null, remote loads send an
     * empty tag id.
     */
    private TagBean mTagBean;
    private boolean mHidden;

    public static MyCenterCollectPostFragment newInstance(String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        MyCenterCollectPostFragment postFragment = new MyCenterCollectPostFragment();
        postFragment.setArguments(bundle);
        return postFragment;
    }

    @Override
    public void loadDataFromLocal(boolean isRefresh) {
        // Reads the current page of 20 cached collection posts and posts them in the same event
        // type that the remote path uses.
        List<MyPostInfo> _posts = DataCache.getInstance(getActivity()).getMyPosts(page, 20, PostType.COLLECTION);
        EventBus.getDefault().post(new PostsEvent(MyPostInfo.convert_(_posts), isRefresh));
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        String tagId = mTagBean != null ? mTagBean.getId() : "";
        loadPostData(isRefresh, tagId);
    }

    private void loadPostData(final boolean isRefresh, String filterTagId) {
        // The user id comes from shared preferences, and each page holds 20 posts.
        UserApi.getCollectedPosts(AldatorApplication.getSharedPreferencesLong("userId"), filterTagId, page, 20, new TypedCallback<PostInfo>() {
            @Override
            public void onSuccess(int code, PostInfo response) {
                ViewUtils.dismissOverlayForClass(MyCenterCollectPostFragment.class);
                PromptManager.cancelLoadingDialog();
                // A null post list posts no event, so the list keeps its contents.
                if (response.getPosts() != null) {
                    List<PostInfoExt> posts = MyPostInfo.convert(response.getPosts());

                    EventBus.getDefault().post(new PostsEvent(posts, isRefresh));

                    // Caches the raw server posts, with isRefresh passed so the cache can tell a
                    // refresh from an appended page.
                    DataCache.getInstance(getActivity()).saveMyPosts(response.getPosts(), PostType.COLLECTION, isRefresh);
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                networkError(MyCenterCollectPostFragment.class);
            }

            @Override
            public void onFinish() {
                // Ends the pull indicator and the loading dialog for this request.
                refreshComplate();
                PromptManager.cancelLoadingDialog();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            // source stays null when no arguments were set.
            this.source = this.getArguments().getString("source");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated without a parent and again on every call, unlike the cached view
        // in InvestmentFragment.
        view = inflater.inflate(R.layout.others_list, null);
        layout_2 = this.getActivity().getLayoutInflater().inflate(R.layout.no_data, null);
        listView = (PullToRefreshListView) view.findViewById(R.id.xl_indivcenter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnItemClickListener(this);
        listView.getRefreshableView().setDividerHeight(0);
        // Placeholder adapter built from a null list; the adapter field stays null, so the first
        // non-empty event builds the real adapter and replaces this one.
        listView.setAdapter(new MineInviationAdapter(null, getActivity()));
        // The loading overlay is shown only when the device is online.
        if (AppUtils.isNetworkConnected(getActivity())) {
            ViewUtils.showOverlayForClass(getClass(), view, R.drawable.anim_loading, R.string.loading);
        }
        super.onCreateView(inflater, container, savedInstanceState, listView);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(PostsEvent event) {
        // An empty event shows the empty state when there is no adapter, the adapter is empty, or
        // the event is a refresh. An empty load-more on a non-empty list falls to the else branch
        // and appends nothing.
        if ((adapter == null || adapter.getCount() == 0 || event.refresh) && event.posts.isEmpty()) {
            if (adapter != null) {
                adapter.setItemList(event.posts);
            }
            view.findViewById(R.id.rl_post).setVisibility(View.VISIBLE);
            TextView noContent = (TextView) view.findViewById(R.id.tv_post_nocontent);
            TextView noContentSlowly = (TextView) view.findViewById(R.id.tv_post_nocontent1);
            noContent.setText("暂无收藏内容");
            noContentSlowly.setText("以后慢慢看");
        } else {
            view.findViewById(R.id.rl_post).setVisibility(View.GONE);
            if (adapter == null) {
                // The first non-empty event creates the adapter and swaps it in for the
                // placeholder.
                adapter = new MineInviationAdapter(event.posts, getActivity());
                listView.setAdapter(adapter);
            } else {
                // A refresh replaces the items; a load-more appends to the adapter's existing list
                // before notifying.
                if (event.refresh)
                    adapter.setItemList(event.posts);
                else
                    adapter.getItemList().addAll(event.posts);

                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();

            }
            adapter.setSource(source);
            changeRefreshMode(listView, layout_2, event.posts, 0, 0);
            ViewUtils.dismissOverlayForClass(MyCenterCollectPostFragment.class);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the list's header row and not a post, so only tracking runs; items start
        // at 1, and position 3 maps to adapter index 2.
        if (position <= 0) {
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }
        int index = position - 1;
        PostInfoExt post = (PostInfoExt) adapter.getItem(index);
        LinkRouter.handleLink(getActivity(), String.format("post://%d?type=%d", post.getPostId(), post.getType()), source);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page becomes the adapter count minus 2 (22 items give page 20) before a non-refresh
        // remote load; with no adapter, page keeps its value.
        if (adapter != null)
            page = adapter.getCount() - 2;
        loadDataFromRemote(false);
    }

    /**
     * Event carrying a converted post list and whether it replaces (refresh) or extends the
     * current items.
     */
    public class PostsEvent {
        public List<PostInfoExt> posts;
        public boolean refresh;

        public PostsEvent(List<PostInfoExt> posts, boolean refresh) {
            this.posts = posts;
            this.refresh = refresh;
        }
    }

    public void onEventMainThread(TagBean bean) {

        // Tags that carry a category code are ignored here. Any other tag becomes the filter,
        // resets page to 0, shows a loading dialog and reloads as a refresh with that tag's id.
        if (!TextUtils.isEmpty(bean.getCategory_code()))
            return;
        mTagBean = bean;
        page = 0;
        PromptManager.showLoadingDialog(getActivity(),true);
        loadPostData(true, bean.getId());
    }

}
