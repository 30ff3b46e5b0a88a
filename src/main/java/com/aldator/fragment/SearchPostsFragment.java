/*
 * Post search tab built on SearchBaseFragment. Unlike the course and fund tabs, the search
 * callback applies results to the adapter directly instead of going through EventBus. On a fresh
 * search, a group returned with the posts is shown as a header above the list, and tapping the
 * header opens that group. Tapping a row opens the post through LinkRouter. The root view, adapter
 * and header view are each created once and reused when the view is recreated.
 */
package com.aldator.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.MyBaseAdapter;
import com.aldator.adapter.SearchPostAdapter;
import com.aldator.client.GroupPostActivity;
import com.aldator.client.R;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.SearchResult;
import com.aldator.view.NoUnderlineTextViewEx;

import app.network.TypedCallback;
import app.api.SearchApi;
import app.util2.AppLogger;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;

public class SearchPostsFragment extends SearchBaseFragment implements AdapterView.OnItemClickListener {
    public PullToRefreshListView postsListView;

    public View rootView;

    public SearchPostAdapter adapter;

    /**
     * Set by refreshHeaderView and read by the header's click listener.
     */
    private long mGroupId;

    private TextView tv_group_name;

    private NoUnderlineTextViewEx tv_group_desc;

    private ImageView iv_image;

    /**
     * Inflated once by initHearderVIew; resetHeader adds it to the list or removes it for each
     * fresh search.
     */
    private View headerView;

    public SearchPostsFragment() {
    }

    @SuppressLint("ValidFragment")
    public SearchPostsFragment(String pageSource) {
        super(pageSource);
    }

    /**
     * gotoPostDetail treats the row id as an adapter index and ignores ids outside the adapter's
     * range.
     */
    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        gotoPostDetail(id, adapter);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        search(false);
    }

    @Override
    public int getCurrentCount() {
        return adapter.getCount();
    }

    @Override
    public void doSearch(final String query, final boolean clearDataSet) {
        // Requests 20 posts at the current page.
        SearchApi.searchPosts(page, 20, query, new TypedCallback<SearchResult>() {

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                closePromtView();
                if (error != null) {
                    AppLogger.log(error.getMessage());
                }
                // A failed fresh search empties the list before showing the empty view, so the
                // previous query's results do not stay on screen.
                if (clearDataSet) {
                    adapter.replaceDataAndNotify(new ArrayList<PostInfoExt>());
                    showNoData();
                }
            }

            @Override
            public void onFinish() {
                // Ends the refresh indicator for success and failure alike.
                postsListView.onRefreshComplete();
            }

            @Override
            public void onSuccess(int statusCode, final SearchResult response) {
                // The prompt is closed before the response is checked, so it is dismissed for both
                // empty and non-empty results.
                closePromtView();
                boolean hasResult = false;
                if (response != null && response.getPosts() != null && response.getPosts().size() > 0) {
                    hasResult = true;
                    List<PostInfoExt> posts = PostInfoExt.convert(response.getPosts());
                    // A fresh search rebuilds the header, replaces the data and resets the list,
                    // and then changeRefreshMode can add the footer again. For example, with 5
                    // posts, the reset removes the footer and sets PULL_FROM_END; 5 < 20 then
                    // turns the mode to DISABLED and adds the footer.
                    if (clearDataSet) {
                        resetHeader(response);
                        adapter.replaceDataAndNotify(posts);
                        resetListViewStatus(postsListView);
                    } else {
                        adapter.addDataAndNotify(posts);
                        postsListView.onRefreshComplete();
                    }
                    adapter.setCurrentQuery(query);
                    changeRefreshMode(postsListView, no_data_footer, posts, 0, 0);
                } else {
                    hasResult = false;
                    if (clearDataSet) {
                        // An empty fresh search also drops any group header left from the previous
                        // query.
                        postsListView.getRefreshableView().removeHeaderView(headerView);
                        adapter.replaceDataAndNotify(new ArrayList<PostInfoExt>());
                        showNoData();
                    }
                }
                track(pageSource, query, "帖子", hasResult);
            }
        });
    }

    private void gotoPostDetail(long id, MyBaseAdapter<?> adapter) {
        // Rejects negative ids and ids at or beyond the item count before the cast and lookup.
        if (id < 0 || id >= adapter.getCount()) {
            return;
        }
        PostInfoExt item = (PostInfoExt) adapter.getItem((int) id);
        LinkRouter.openLink(getActivity(), String.format("post://%d?type=%d", item.getPostId()
                , item.getType()));
    }

    /**
     * Builds the view and assigns the list and empty-view fields; the adapter is created with the
     * query set at that moment.
     */
    public View getRootView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_search_posts, null, false);
        postsListView = (PullToRefreshListView) rootView.findViewById(R.id.search_post_listView);
        tv_empty_view = (TextView) rootView.findViewById(R.id.tv_empty_view);

        adapter = new SearchPostAdapter(getActivity(), query,pageSource);
        postsListView.setAdapter(adapter);
        postsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        postsListView.setOnRefreshListener(this);
        postsListView.getRefreshableView().setOnItemClickListener(this);
        postsListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (SCROLL_STATE_TOUCH_SCROLL == scrollState || SCROLL_STATE_FLING == scrollState) {
                    hideSoftInput(view);
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = getRootView(inflater);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Runs on every onCreateView call, but the header is inflated only the first time.
        initHearderVIew();
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void initHearderVIew() {
        if(headerView==null){
            headerView = View.inflate(getActivity(), R.layout.layout_search_post_group_header, null);
            tv_group_desc = (NoUnderlineTextViewEx) headerView.findViewById(R.id.tv_group_desc);
            tv_group_name = (TextView) headerView.findViewById(R.id.tv_group_name);
            iv_image = (ImageView) headerView.findViewById(R.id.iv_image);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    GroupPostActivity.invoke(getActivity(),mGroupId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * The header is always removed first, so adding it back never shows it twice. A response
     * without a group leaves the list with no header.
     */
    private void resetHeader(SearchResult searchResult){
            if(searchResult.getGroup()!=null){
                postsListView.getRefreshableView().removeHeaderView(headerView);
                refreshHeaderView(searchResult.getGroup());
                postsListView.getRefreshableView().addHeaderView(headerView);
            }else{
                postsListView.getRefreshableView().removeHeaderView(headerView);
            }
    }

    private void refreshHeaderView(GroupInfo groupInfo) {
        mGroupId = groupInfo.getGroupId();
        // A null summary is treated as empty text before it is parsed as HTML for insertGif; a
        // fixed suffix is appended to the group name.
        tv_group_desc.insertGif(Html.fromHtml((groupInfo.getSummary()==null?"":groupInfo.getSummary())));
        tv_group_name.setText(groupInfo.getName()+ "小组");
        ImageLoader.getInstance().displayImage(groupInfo.getAvatar(),iv_image);
    }

    @Override
    public View getStubView() {
        // The loading overlay is drawn over the results list.
        return postsListView;
    }
}
