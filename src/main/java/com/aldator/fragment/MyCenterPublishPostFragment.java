/*
 * Lists the current user's own posts 20 per page, optionally filtered by a tag, with
 * pull-to-refresh at both ends. loadPostData fetches a page and posts a PostListEvent on the
 * EventBus. onEventMainThread then receives it on the main thread and either replaces or extends
 * the adapter's list, or shows an empty-state panel whose wording depends on the selected tag. A
 * TagBean event switches the filter and restarts from page 0. Both events arrive only while the
 * fragment is registered, from onCreate to onDestroy.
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

//我发布的帖子
@SuppressLint("ValidFragment")
public class MyCenterPublishPostFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {
    private PullToRefreshListView listView;
    private MineInviationAdapter adapter;
    private View rootView;
    private View noDataView;
    /**
     * Tag filter from the last TagBean event; while null, requests use an empty tag id and the
     * empty state shows the generic text.
     */
    private TagBean mTagBean;

    public static MyCenterPublishPostFragment newInstance() {
        Bundle args = new Bundle();
        MyCenterPublishPostFragment fragment = new MyCenterPublishPostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadDataFromLocal(boolean replace) {

    }

    @Override
    public void loadDataFromRemote(boolean replace) {
        // With no tag selected the tag id sent is an empty string.
        loadPostData(replace, mTagBean != null ? mTagBean.getId() : "");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.others_list, null);
        noDataView = getActivity().getLayoutInflater().inflate(R.layout.no_data, null);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.xl_indivcenter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnItemClickListener(this);
        listView.getRefreshableView().setDividerHeight(0);
        // This placeholder adapter is not stored in the adapter field, so the field stays null and
        // the first non-empty page creates the real adapter.
        listView.setAdapter(new MineInviationAdapter(null, getActivity()));

        // The loading overlay is shown only when online; the success callback in loadPostData
        // dismisses it.
        if (AppUtils.isNetworkConnected(getActivity())) {
            ViewUtils.showOverlayForClass(this.getClass(), rootView, R.drawable.anim_loading, R.string.loading);
        }
        super.onCreateView(inflater, container, savedInstanceState,listView);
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
        // Subtracts one because the pull-to-refresh list counts its header row as position 0.
        PostInfoExt postInfo = adapter.getItemList().get(position - 1);
        LinkRouter.handleLink(getActivity(), String.format("post://%d?type=%d", postInfo.getPostId(), postInfo.getType())
                , "我的帖子页");
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
    // ---------事件处理---------

    public void onEventMainThread(PostListEvent postListEvent) {
        // && binds tighter than ||, so this branch runs when the page has items, or when appending
        // (replace false) to a list already showing items. Example: an empty second page after 20
        // shown posts still lands here and keeps those 20, while an empty page on refresh falls
        // through to the empty state.
        if (adapter != null && adapter.getCount() != 0 && !postListEvent.replace || !postListEvent.postList.isEmpty()) {
            rootView.findViewById(R.id.rl_post).setVisibility(View.GONE);
            // On first data the real adapter is built from this page.
            if (adapter == null) {
                adapter = new MineInviationAdapter(postListEvent.postList, getActivity());
                listView.setAdapter(adapter);
            } else {
                if (postListEvent.replace) {
                    adapter.setItemList(postListEvent.postList);
                } else {
                    // Load-more appends to the adapter's existing list in place.
                    adapter.getItemList().addAll(postListEvent.postList);
                }
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }
            handler.sendMessage(handler.obtainMessage(1, getClass()));
            // Passes only the page just received, not the accumulated list, together with
            // noDataView.
            changeRefreshMode(listView, noDataView, postListEvent.postList, 0, 0);
            ViewUtils.dismissOverlayForClass(MyCenterPublishPostFragment.class);
            return;
        }
        // Reached only with an empty page; on a refresh the adapter is emptied too, so old posts
        // are not left under the empty-state panel.
        if (adapter != null && postListEvent.replace) {
            adapter.setItemList(postListEvent.postList);
            adapter.notifyDataSetChanged();
        }
        //显示文案
        rootView.findViewById(R.id.rl_post).setVisibility(View.VISIBLE);
        TextView tvNoContent = (TextView) rootView.findViewById(R.id.tv_post_nocontent);
        TextView tvNoContentSub = (TextView) rootView.findViewById(R.id.tv_post_nocontent1);
        tvNoContentSub.setVisibility(View.VISIBLE);
        // No tag or tag id "1" shows the first-post prompt, "2" shows the first featured-post
        // prompt, and any other tag shows a single line with the sub-line made INVISIBLE, which
        // keeps its space in the layout.
        if (mTagBean == null || mTagBean.getId().equals("1")) {
            tvNoContent.setText("发表第一篇帖子");
            tvNoContentSub.setText("给姐妹们讲讲你的理财经吧~");

        } else if (mTagBean.getId().equals("2")) {
            tvNoContent.setText("发表第一篇精华帖");
            tvNoContentSub.setText("给小她做些不可磨灭的贡献");
        } else {
            tvNoContent.setText("你还没有在该分类下发帖~");
            tvNoContentSub.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores the tag for later pages and resets page to 0 before loadPostData reads it. It then
     * reloads with replace so the previous tag's posts are swapped out.
     */
    public void onEventMainThread(TagBean tagBean) {
        mTagBean = tagBean;
        page = 0;
        PromptManager.showLoadingDialog(getActivity(), true);
        loadPostData(true, tagBean.getId());

    }

    /**
     * Fetches 20 posts for the user id stored under "userId", at the page index held in the
     * inherited page field. Results are not applied here but posted as a PostListEvent, so the
     * list is updated on the main thread.
     */
    private void loadPostData(final boolean replace, String tagId) {
        UserApi.getUserPosts(AldatorApplication.getSharedPreferencesLong("userId"), tagId, page, 20, new TypedCallback<PostInfo>() {
            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
                networkError(MyCenterPublishPostFragment.class);
            }

            @Override
            public void onSuccess(int i, PostInfo postInfo) {
                ViewUtils.dismissOverlayForClass(MyCenterPublishPostFragment.class);
                PromptManager.cancelLoadingDialog();
                // A null post array posts no event, so the list and empty state stay as they were.
                if (postInfo.getPosts() != null) {
                    List<PostInfoExt> postList = MyPostInfo.convert(postInfo.getPosts());
                    EventBus.getDefault().post(new PostListEvent(postList, replace));
                    //缓存数据
                    DataCache.getInstance(getActivity()).saveMyPosts(postInfo.getPosts(), PostType.PUBLISH, replace);
                }

            }

            // Cancels the loading dialog here as well as in onSuccess, so it is closed on this
            // path too.
            @Override
            public void onFinish() {
                refreshComplate();
                PromptManager.cancelLoadingDialog();
            }
        });


    }

    /**
     * 帖子数据的事件
     */
    public class PostListEvent {
        /**
         * One page of posts from a single response.
         */
        public List<PostInfoExt> postList;
        /**
         * True swaps the shown list, as on refresh or a tag change; false appends, as on
         * load-more.
         */
        public boolean replace;

        public PostListEvent(List<PostInfoExt> postList, boolean replace) {
            this.postList = postList;
            this.replace = replace;
        }
    }
}
