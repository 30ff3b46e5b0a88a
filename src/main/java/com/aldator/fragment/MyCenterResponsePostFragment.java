/*
 * Lists posts the current user has commented on, 20 per page, with pull-to-refresh at both ends.
 * loadDataFromRemote fetches a page and posts two EventBus events in order. The TAG marker comes
 * first and hides the empty-state panel. A PostListEvent follows and either replaces or extends
 * the adapter's list, or shows the panel again with its text when nothing is shown and the page is
 * empty. Raw responses are also cached under the reply post type, and events arrive only while
 * registered, from onCreate to onDestroy.
 */
package com.aldator.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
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

import de.greenrobot.event.EventBus;

import app.core.db.cache.DataCache;
import app.network.TypedCallback;
import app.api.UserApi;
import app.util2.ViewUtils;
import app.util2.LinkRouter;
import app.util2.AppUtils;

import java.util.List;

//有回复的帖子
@SuppressLint("ValidFragment")
public class MyCenterResponsePostFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {
    private PullToRefreshListView listView;
    private MineInviationAdapter adapter;
    private View rootView;
    /**
     * Marker object posted as an event just before each page; the Integer handler recognises it by
     * reference.
     */
    private static final Integer TAG = 46;
    private View noDataView;


    @Override
    public void loadDataFromLocal(boolean replace) {

    }

    @Override
    public void loadDataFromRemote(final boolean replace) {
        // Requests 20 posts at the inherited page index; replace is carried into the event to
        // choose between swapping and appending.
        UserApi.getCommentedPosts(AldatorApplication.getSharedPreferencesLong("userId"), page, 20, new TypedCallback<PostInfo>() {
            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
                networkError(MyCenterResponsePostFragment.class);
            }

            @Override
            public void onSuccess(int i, PostInfo postInfo) {
                ViewUtils.dismissOverlayForClass(MyCenterResponsePostFragment.class);
                if (postInfo.getPosts() != null) {
                    List<PostInfoExt> postList = MyPostInfo.convert(postInfo.getPosts());
                    // Posted before the list event so the panel is hidden first; if nothing is
                    // shown and the page is empty, the list handler shows it again.
                    EventBus.getDefault().post(TAG);
                    EventBus.getDefault().post(new PostListEvent(postList, replace));
                    // Caches the unconverted posts with the same replace flag.
                    DataCache.getInstance(getActivity()).saveMyPosts(postInfo.getPosts(), PostType.REPLY, replace);
                }

            }

            @Override
            public void onFinish() {
                refreshComplate();
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.others_list, null);
        noDataView = (getActivity().getLayoutInflater().inflate(R.layout.no_data, null));
        listView = (PullToRefreshListView) rootView.findViewById(R.id.xl_indivcenter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnItemClickListener(this);
        // Unlike the publish list, no adapter is set here; the adapter field stays null until the
        // first non-empty page.
        listView.getRefreshableView().setDividerHeight(0);

        // The loading overlay appears only when online and is dismissed in onSuccess or the list
        // handler.
        if (AppUtils.isNetworkConnected(getActivity())) {
            ViewUtils.showOverlayForClass(this.getClass(), rootView, R.drawable.anim_loading, R.string.loading);
        }
        super.onCreateView(inflater, container, savedInstanceState, listView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the pull-to-refresh header, so it is skipped and item positions are
        // shifted down by one.
        if (position > 0) {
            PostInfoExt postInfoExt = (PostInfoExt) adapter.getItem(position - 1);

            LinkRouter.openLink(getActivity(), String.format("post://%d?type=%d", postInfoExt.getPostId(), postInfoExt.getType()));
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
    // ---------事件处理---------

    public void onEventMainThread(PostListEvent postListEvent) {
        // The empty state needs both no shown items and an empty page; an empty load-more page
        // after shown items goes on to the update path and leaves the list unchanged. Returning
        // here skips the overlay dismissal, which onSuccess has already done.
        if ((adapter == null || adapter.getCount() == 0) && postListEvent.postList.isEmpty()) {
            //显示文案
            rootView.findViewById(R.id.rl_post).setVisibility(View.VISIBLE);
            TextView tvNoContent = (TextView) rootView.findViewById(R.id.tv_post_nocontent);
            TextView tvNoContentSub = (TextView) rootView.findViewById(R.id.tv_post_nocontent1);
            tvNoContent.setText("多回应下姐妹们");
            tvNoContentSub.setText("能获得更高的人气哦~");
            return;
        }
        if (adapter == null) {
            adapter = new MineInviationAdapter(postListEvent.postList, getActivity());
            listView.setAdapter(adapter);
        } else {
            // Ends the pull gesture only when an adapter already existed; on first data it is not
            // called here.
            listView.onRefreshComplete();
            if (postListEvent.replace) {
                adapter.setItemList(postListEvent.postList);
            } else {
                adapter.getItemList().addAll(postListEvent.postList);
            }
            adapter.notifyDataSetChanged();
        }
        handler.sendMessage(handler.obtainMessage(1, getClass()));
        // Passes only the page just received, not the whole list, together with noDataView.
        changeRefreshMode(listView, noDataView, postListEvent.postList, 0, 0);
        ViewUtils.dismissOverlayForClass(MyCenterResponsePostFragment.class);

    }

    public void onEventMainThread(Integer integer) {
        // Compares references; the object posted from loadDataFromRemote is the TAG instance
        // itself, so it matches.
        if (integer == TAG) {
            rootView.findViewById(R.id.rl_post).setVisibility(View.GONE);
        }
    }

    /**
     * 帖子数据的事件
     */
    public class PostListEvent {
        public List<PostInfoExt> postList;
        /**
         * True swaps the shown list, false appends the page.
         */
        public boolean replace;

        public PostListEvent(List<PostInfoExt> postList, boolean replace) {
            this.postList = postList;
            this.replace = replace;
        }
    }
}
