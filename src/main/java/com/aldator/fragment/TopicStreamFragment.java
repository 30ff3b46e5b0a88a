/*
 * Shows the posts of one topic in a load-more list, with the first post pinned in its own header
 * view and a horizontal row of recommended topics above it. The topic id comes from the hosting
 * activity's intent, and the page type and category id come from the fragment arguments.
 * requestData fetches a page of posts and hands it to getRecommendTopic. That method fetches
 * recommended topics, then passes the posts to setData and caches them as JSON; loadDataFromLocal
 * reads that cache back. Likes and collects on the pinned post change locally first and are
 * reverted by the request callbacks on failure. EventBus carries app bar, refresh and load-more
 * signals.
 */
package com.aldator.fragment;
import app.core.analytics.Analytics;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.adapter.HorizontalRecommendTopicAdapter;
import com.aldator.adapter.TopicPostsStreamAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.BaseActivity;
import com.aldator.client.R;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.TopicInfoBean;
import com.aldator.domain.network.UserBean;
import com.aldator.impl.TabFragmentNestedImpl;
import com.aldator.listener.IRefreshPage;
import com.aldator.utils.PromptManager;
import com.aldator.view.CircleImageView;
import com.aldator.view.gif.MyTextViewEx;

import de.greenrobot.event.EventBus;

import aldator.db.cache.CacheHelper;
import app.api.PostApi;
import app.api.TopicApi;
import app.network.TypedCallback;
import app.util2.ClipboardHelper;
import app.util2.ImageSpanUtil;
import app.util2.LinkRouter;
import app.util2.AppUtils;
import app.util2.RouteNavigator;

import java.util.List;

public class TopicStreamFragment extends BaseFragment implements EXRecyclerView_.OnRefreshListener, TabFragmentNestedImpl, NestedScrollView.OnScrollChangeListener, IRefreshPage {
    /**
     * Page size for every request; setData treats a page shorter than this as the last one, e.g.
     * 12 posts gives hasMore false.
     */
    public static final int LIMIT = 20;

    public TopicPostsStreamAdapter adapter;
    /**
     * Read from the activity intent's "id" extra, defaulting to 0; used in every request and in
     * the cache key.
     */
    public long topicId;
    private EXRecyclerView_ exRecyclerView;
    /**
     * Offset of the latest request; 0 marks the first page, and the callbacks close the loading
     * view only then.
     */
    private int start = 0;
    /**
     * Becomes true once any page returns at least one post and is reset on refresh; setData uses
     * it to tell an empty topic from the end of the list.
     */
    private boolean isLoad = false;
    /**
     * Becomes true when an empty page follows loaded posts; until the next refresh it blocks
     * load-more triggers from scrolling and LoadMoreEvent.
     */
    private boolean exIsLoad = false;
    public long groupId;
    private LinearLayout nestLL;
    private NestedScrollView nest;
    private View mView;
    private int mPageType;
    /**
     * Previous scroll state, kept so the scroll listener can detect a settling-to-idle transition.
     */
    private int lastState;
    private TextView tv_stream_desc;
    private View ll_no_content;
    public LinearLayout topicRe;
    public View viewFirst;
    /**
     * Set by getTopLayoutId and read by setTopLayoutData, so the layout must be chosen for a post
     * before that post is bound.
     */
    private boolean hasImage, hasTitle;
    private RecyclerView hRecycler;
    /**
     * Recommended topics from the last response; the row click indexes into it by position, and
     * "more topics" reads element 0.
     */
    private List<TopicInfo> data;
    /**
     * The pinned post shown in viewFirst; the pinned-post click handlers and request callbacks
     * read and mutate it.
     */
    private PostInfo info;
    private String category_id;
    private PostInfo mPostInfo;

    /**
     * The page type and category id stored here are read back in onCreate.
     */
    public static TopicStreamFragment newInstance(int pageType, String category_id) {
        TopicStreamFragment fragment = new TopicStreamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        bundle.putString("category_id", category_id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration lets the onEventMainThread methods receive events; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        topicId = getActivity().getIntent().getLongExtra("id", 0);//获取话题主页传过来的topicId
        mPageType = (int) getArguments().get("page_type");  // 获取帖子列表传递过来type
        category_id = getArguments().getString("category_id");// 获取话题主页传过来的category_id
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onCreateView calls, so the adapter and pinned header survive
        // view recreation and findViews runs only once.
        if (mView == null) {
            mView = inflater.inflate(R.layout.recyclerview_topic_stream, container, false);
            findViews(mView);
        }
        // A view can have only one parent, so the cached view is detached from its old container
        // before being returned again.
        if (mView.getParent() != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            parent.removeView(mView);
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void findViews(View view) {
        exRecyclerView = view.findViewById(R.id.page_recyclerView);
        exRecyclerView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
        nest = view.findViewById(R.id.post_nest);
        topicRe = view.findViewById(R.id.ll_post_item);
        tv_stream_desc = view.findViewById(R.id.tv_stream_desc);
        ll_no_content = view.findViewById(R.id.ll_no_content);
        hRecycler = view.findViewById(R.id.h_recycler);
        hRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A tap on a recommended topic opens a topic link built from the id at that position in
        // data.
        hRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                LinkRouter.handleLink(getContext(), String.format("topic://%d",
                        data.get(position).getTopicId()), "话题页");
            }
        });

        //更多话题
        view.findViewById(R.id.item_topic).setVisibility(View.GONE);
        // The entry stays hidden until getRecommendTopic shows it on a refresh with posts and
        // recommendations; a tap opens the topic square with the first recommended topic's group
        // id.
        view.findViewById(R.id.item_topic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/topic/square").withLong("groupId", data.get(0).getGroup().getGroupId()).withString("category_id", category_id).navigation();
            }
        });
        nestLL = view.findViewById(R.id.ll_topic_post);

        exRecyclerView.setOnRefreshListener(this);
        exRecyclerView.onRefreshComplete(false);
        // After a fling comes to rest with first visible position 1, the app bar is asked to
        // expand; any new fling asks it to collapse. For example, SETTLING then IDLE at position 1
        // posts appbar_expand.
        exRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                if (lastState == RecyclerView.SCROLL_STATE_SETTLING && newState == RecyclerView.SCROLL_STATE_IDLE && position == 1) {
                    EventBus.getDefault().post(EventType.appbar_expand);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    EventBus.getDefault().post(EventType.appbar_unexpand);
                }
                lastState = newState;
            }
        });
        exRecyclerView.setHasFixedSize(true);
    }

    /**
     * Runs after every successful post page, so posts are displayed only once the recommendation
     * request finishes, on success or failure.
     */
    private void getRecommendTopic(PostInfo postInfo, boolean isRefresh) {
        // The outer scroll view's listener is set here, so onScrollChange load triggers start
        // after the first post response.
        nest.setOnScrollChangeListener(this);
// 请求推荐话题
        TopicApi.getRecommendTopics(topicId, new TypedCallback<TopicInfoBean>() {
            @Override
            public void onSuccess(int statusCode, TopicInfoBean response) {
                data = response.getData();
                if (start == 0) {
                    closeLoadingView();
                }
                if (postInfo != null && postInfo.getPosts() != null) {
                    setData(postInfo.getPosts(), isRefresh);

                    // A pinned post is taken out only when both the recommendations and this
                    // page's posts are non-empty; otherwise all posts stay in the list.
                    if (data != null && data.size() > 0 && !postInfo.getPosts().isEmpty()) {
                        if (isRefresh) {
                            if (mView.findViewById(R.id.item_topic).getVisibility() != View.VISIBLE) {
                                mView.findViewById(R.id.item_topic).setVisibility(View.VISIBLE);
                            }
                            mView.findViewById(R.id.ll_topic_post).setVisibility(View.VISIBLE);
                        }

                        List<PostInfo> list = postInfo.getPosts();
                        // On refresh the first post becomes the pinned header and is removed from
                        // the list before caching; on load-more, info keeps the earlier pinned
                        // post.
                        if (isRefresh) {
                            info = postInfo.getPosts().get(0);
                            list.remove(0);
                        }//end if
                        postInfo.setPosts(list);
                        // The first time, getTopLayoutId picks the layout (and sets
                        // hasTitle/hasImage) before inflation; later calls rebind the existing
                        // viewFirst without choosing a layout again.
                        if (viewFirst == null) {
                            viewFirst = setTopLayoutData(View.inflate(getContext(), getTopLayoutId(info), null));
                            topicRe.addView(viewFirst);
                        } else {
                            setTopLayoutData(viewFirst);
                        }//end if
                        hRecycler.setAdapter(new HorizontalRecommendTopicAdapter(response.getData()));
                    }//end if

                    // The cache key joins the strings left to right; for example, topicId 15 and
                    // page type 1 give "topic_list151".
                    String infoString = JSON.toJSONString(postInfo);
                    CacheHelper.getInstance().put("topic_list" + topicId+mPageType, infoString);
                } else {
                    // A response without posts hides the "more topics" entry.
                    mView.findViewById(R.id.item_topic).setVisibility(View.GONE);
                }//end if
                if (isRefresh) {
                    nestLL.scrollTo(0, 0);
                }//end if

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // If recommendations fail, posts are still shown and cached, just without the
                // pinned header or topic row.
                if (start == 0) {
                    closeLoadingView();
                }
                if (postInfo != null && postInfo.getPosts() != null) {
                    setData(postInfo.getPosts(), isRefresh);
                    String infoString = JSON.toJSONString(postInfo);
                    CacheHelper.getInstance().put("topic_list" + topicId+mPageType, infoString);
                }//end if
            }

        });

    }

    @Override
    public void loadDataFromLocal(boolean isVisibleLogic) {
        // The cache read happens on the calling thread; the UI work is posted through handler.
        String info = CacheHelper.getInstance().get("topic_list" + topicId+mPageType);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(info)) {
                    PostInfo postInfo = JSON.parseObject(info, PostInfo.class);
                    if (postInfo != null && postInfo.getPosts() != null) {
                        // Cached posts are displayed as a refresh, replacing whatever the adapter
                        // held.
                        setData(postInfo.getPosts(), true);
                    }
                    closeLoadingView();
                } else if (!AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
                    if (isAdded()) {
                        exRecyclerView.setAdapter(new TopicPostsStreamAdapter(getActivity(), null));
                        exRecyclerView.onRefreshComplete(isVisibleLogic, false);
                    }
                }
            }
        });
    }

    @Override
    public void loadDataFromRemote(boolean isVisibleLogic) {
        super.loadDataFromRemote(isVisibleLogic);
        requestData(isVisibleLogic);
    }

    private void closeLoadingView() {
        EventBus.getDefault().post(EventType.group_request_end);
    }


    private void requestData(final boolean isRefresh) {
        if (adapter != null) {
            // Refresh restarts at 0; load-more starts after the adapter's count plus one, e.g. 20
            // items gives start 21.
            start = isRefresh ? 0 : adapter.getItemCount() + 1;
        } else {
            start = 0;
        }//end if
        TopicApi.getTopicPosts(topicId, start, LIMIT, mPageType, new TypedCallback<PostInfo>() {
            @Override
            public void onSuccess(int statusCode, PostInfo postInfo) {
                mPostInfo = postInfo;
                // Refresh clears both load flags before processing, so a new empty page reads as
                // an empty topic.
                if (isRefresh) {
                    isLoad = false;
                    exIsLoad = false;
                }
                // All display and caching of the response happens inside getRecommendTopic.
                getRecommendTopic(postInfo, isRefresh);
                if (postInfo.getPosts() != null && postInfo.getPosts().size() > 0) {
                    isLoad = true;
                    if ((isRefresh)) {
                        mView.findViewById(R.id.ll_topic_post).setVisibility(View.VISIBLE);
                        mView.findViewById(R.id.ll_no_content).setVisibility(View.GONE);
                    }//end if
                }//end if

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // The toast needs an attached activity; the loading view is closed either way.
                if (isAdded()) PromptManager.showNetworkToast(getActivity(), R.string.prompt_api_error);
                closeLoadingView();
            }
        });
    }

    /**
     * Does nothing once the fragment is detached. The first call creates and installs the adapter;
     * later calls pass the posts and refresh flag to the adapter's own notifyDataSetChanged
     * overload.
     */
    private void setData(List<PostInfo> posts, boolean isRefresh) {
        if (!isAdded()) return;
        if (adapter == null) {
            adapter = new TopicPostsStreamAdapter(getActivity(), posts);
            adapter.setSource("话题页");
            exRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged(posts, isRefresh);
        }//end if

        // An empty page before any posts shows the empty state (with its own text for page type
        // 1); after posts it ends loading and sets exIsLoad.
        if (posts.size() == 0) {
            if (!isLoad) {
                ll_no_content.setVisibility(View.VISIBLE);
                mView.findViewById(R.id.ll_topic_post).setVisibility(View.GONE);
                if (mPageType == 1) {
                    tv_stream_desc.setText("该话题下还没有最新帖子哦~");
                }//end if
            } else {
                mView.findViewById(R.id.ll_topic_post).setVisibility(View.VISIBLE);
                ll_no_content.setVisibility(View.GONE);
                exRecyclerView.noMoreLoading();
                exIsLoad = true;
            }//end if
        } else {
            // For example, 20 posts keeps hasMore true, while 7 posts marks the end of the list.
            boolean hasMore = true;
            if (posts.size() < LIMIT) {
                hasMore = false;
            }//end if
            exRecyclerView.onRefreshComplete(isRefresh, hasMore);
        }
    }


    @Override
    public boolean isFiristItemVisible() {
        nestLL.scrollTo(0, 0);
        LinearLayoutManager layoutManager = (LinearLayoutManager) exRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        return position <= 1;
    }

    @Override
    public void onRefresh() {
        requestData(true);
    }

    @Override
    public void onLoadMore() {
        requestData(false);
    }

    @Override
    public void setNestedScrollingEnabled(boolean flag) {
        exRecyclerView.setNestedScrollingEnabled(flag);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Fires at the very bottom of the outer scroll view, e.g. child height 2400 and viewport
        // 1600 match at scrollY 800.
        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            if (!exIsLoad) {
                exRecyclerView.setLoad();
            }
        }
    }

    /**
     * Marker event received through EventBus to request the next page.
     */
    public static class LoadMoreEvent {
    }

    public void onEventMainThread(LoadMoreEvent event) {
        if (!exIsLoad) {
            // Only the page currently visible to the user loads more.
            if (getUserVisibleHint()) {
                exRecyclerView.setLoad();
            }
        }
    }

    @Override
    public void onRefreshPage(int refreshType) {
        // A negative refreshType keeps the current page type; otherwise the type changes, which
        // also changes the cache key, and then the list is refreshed.
        if (refreshType >= 0) {
            mPageType = refreshType;
        }
        onRefresh();
    }

    @Override
    public void onPageSelect(int position) {

    }

    /**
     * Sets the selected state and shows the count, with 0 shown as blank.
     */
    private void setFirstStates(TextView textView, boolean selected, int count) {
        textView.setSelected(selected);
        if (count == 0) {
            textView.setText("");
        } else {
            textView.setText(count + "");
        }
    }

    public void onEventMainThread(EventType type) {
        if (type == EventType.refresh) {
            // A global refresh reloads only the visible page, and only when online.
            if (getUserVisibleHint() && AppUtils.isNetworkConnected(getActivity())) {
                loadDataFromRemote(true);
            }
        }

    }

    /**
     * 首次进入页面置顶帖子数据
     */
    private View setTopLayoutData(View view) {
        // The position and status tags read here are set at the end of this method, before the
        // view can be clicked.
        view.findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.id.position);
                int status = (int) v.getTag(R.id.status);
                gotoPostDetail(position, 0, status);
            }
        });

        MyTextViewEx tv_hot_content = (MyTextViewEx) view.findViewById(R.id.tv_hot_content);
        String contentHot;
        // Titled posts show the title as main content and the HTML description in the detail view;
        // untitled posts show the description as main content.
        if (hasTitle) {
            TextView tv_hot_detail = (TextView) view.findViewById(R.id.tv_hot_detail);
            Spanned html = Html.fromHtml(ClipboardHelper.linkifyHtml(ClipboardHelper.normalizePunctuation(info.getDesc())));
            if (tv_hot_detail != null) {
                if (!TextUtils.isEmpty(html)) {
                    tv_hot_detail.setVisibility(View.VISIBLE);
                    tv_hot_detail.setText(html);
                } else {
                    tv_hot_detail.setText("");
                }//end if
            }//endif
            contentHot = info.getTitle();
        } else {
            contentHot = info.getDesc();
        }//end if
        TextView tv_praise = view.findViewById(R.id.tv_praise);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        ImageView vImage = view.findViewById(R.id.iv_star);
        ///如果有图就加载
        if (hasImage) {
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
            if (!TextUtils.isEmpty(info.getIcons())) {
                // Icons are a pipe-separated list, and only the first is shown, e.g. "a.jpg|b.jpg"
                // displays a.jpg.
                String[] str = info.getIcons().split("\\|");
                ImageLoader.getInstance().displayImage(str[0], imageView, options, BaseActivity.aniDisp);
            }
        }
        CircleImageView imageView = (CircleImageView) view.findViewById(R.id.iv_head_portrait);
        TextView tv_nick_and_time = (TextView) view.findViewById(R.id.tv_nickname_and_time);
        TextView tv_count = (TextView) view.findViewById(R.id.tv_comment_count);
        TextView tv_praise_count = (TextView) view.findViewById(R.id.tv_praise);
        TextView tv_fcount = (TextView) view.findViewById(R.id.tv_private_int_fcount);

        // Profile taps read the user id and name tags set further below from the author.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAuthorProfile(v);
            }
        });

        tv_nick_and_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAuthorProfile(v);
            }
        });

        tv_nick_and_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAuthorProfile(v);
            }
        });

        tv_praise_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A login check and then a network check come before any local change.
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    return;
                }
                if (!AppUtils.isNetworkConnected(getContext())) {
                    PromptManager.showNetworkToast(getContext(), R.string.prompt_check_network);
                    return;
                }
                // Optimistic toggle: count and flag change locally before the request.
                // updateItemData receives the previous state, and a failed request restores it.
                boolean isLiked = info.isLiked();
                // For example, a liked post with 5 likes becomes unliked with 4, and
                // updateItemData gets true as the prior state.
                int likeCount = info.getLikeCount();
                if (isLiked) {
                    --likeCount;
                } else {
                    ++likeCount;
                }//end if
                info.setLikeCount(likeCount);
                info.setIsLiked(!isLiked);
                adapter.notifyDataSetChanged(); // 更新adapter
                updateItemData(0, isLiked, (TextView) v);
                View praiseView = view.findViewById(R.id.tv_praise);
                TextView tv_praise = (TextView) praiseView;
                setFirstStates(tv_praise, info.isLiked(), info.getLikeCount());
            }
        });

        tv_fcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    return;
                }
                if (!AppUtils.isNetworkConnected(getContext())) {
                    PromptManager.showNetworkToast(getContext(), R.string.prompt_check_network);
                    return;
                }
                // Same optimistic pattern as likes, e.g. not collected with 3 becomes collected
                // with 4, and updateCollectedState receives false.
                boolean isCollected = info.isCollected();
                int collectCount = info.getCollectCount();
                info.setIsCollected(!isCollected);
                info.setCollectCount(isCollected ? --collectCount : ++collectCount);
                adapter.notifyDataSetChanged();
                updateCollectedState(info.getPostId(), isCollected, (TextView) v);

                TextView tv_fcount = (TextView) view.findViewById(R.id.tv_private_int_fcount);
                setFirstStates(tv_fcount, info.isCollected(), info.getCollectCount());
            }
        });

        tv_time.setText(ClipboardHelper.formatTimeAgo(info.getCreateTime()));
        // Zero counts show blank text, matching setFirstStates.
        if (info.getCommentCount() == 0) {
            tv_count.setText("");
        } else {
            tv_count.setText(info.getCommentCount() + "");
        }//end if

        if (info.getCollectCount() == 0) {
            tv_fcount.setText("");
        } else {
            tv_fcount.setText(info.getCollectCount() + "");
        }//end if

        if (info.getLikeCount() == 0) {
            tv_praise.setText("");
        } else {
            tv_praise.setText(info.getLikeCount() + "");
        }//end if

        tv_praise.setSelected(info.isLiked());
        tv_fcount.setSelected(info.isCollected());

        // Without an author, the name, star, avatar and user tags are left unset.
        UserBean authorInfo = info.getAuthor();
        if (authorInfo != null) {
            tv_nick_and_time.setText(authorInfo.getName());
            vImage.setVisibility(authorInfo.isStar() ? View.VISIBLE : View.GONE);
            ImageLoader.getInstance().displayImage(info.getAuthor().getAvatar(), imageView, BaseActivity.aniDisp);
            imageView.setTag(R.id.user_id, authorInfo.getUserId());
            tv_nick_and_time.setTag(R.id.user_id, authorInfo.getUserId());
            imageView.setTag(R.id.user_name, authorInfo.getName());
            tv_nick_and_time.setTag(R.id.user_name, authorInfo.getName());
        }//end if

        imageView.setTag(R.id.group_id, info.getGroupId());
        tv_nick_and_time.setTag(R.id.group_id, info.getGroupId());
        tv_praise.setTag(R.id.isLiked, tv_praise.isSelected());
        tv_fcount.setTag(R.id.position, 0);

        // The content is parsed as HTML before insertGif renders any inline GIFs.
        tv_hot_content.insertGif(Html.fromHtml(contentHot));

        // Featured posts get the essence drawable interleaved with the text; a null result keeps
        // the original text.
        if (info.isIsFeatured()) {
            CharSequence src = tv_hot_content.getText();
            SpannableString charSequence = ImageSpanUtil.buildInterleavedImageTextDefault(getContext(), src, R.drawable.essence_new);
            tv_hot_content.setText(charSequence != null ? charSequence : src);
        }//end if

        // The pinned header always reports position 0 and the post's status to the click handler.
        view.findViewById(R.id.ll).setTag(R.id.position, 0);
        view.findViewById(R.id.ll).setTag(R.id.status, info.getStatus());
        return view;
    }

    /**
     * Returns early for a negative position; otherwise opens the detail link built from the pinned
     * post's id and type.
     */
    public void gotoPostDetail(int position, int type, int status) {
        if (position < 0) {
            return;
        }//end if
        LinkRouter.openLink(getActivity(), String.format("post://%d?type=%d&source=话题页", info
                .getPostId(), info.getType()));
    }

    /**
     * Any exception from the casts or the profile call is printed, not thrown.
     */
    private void openAuthorProfile(View v) {
        Object userId = v.getTag(R.id.user_id);
        Object userName = v.getTag(R.id.user_name);
        Object groupId = v.getTag(R.id.group_id);
        try {
            LinkRouter.openUserProfileNamed(getContext(), (Long) userId, (String) userName);
        } catch (Exception e) {
            e.printStackTrace();
        }//end try
    }

    /**
     * hasLiked is the state before the toggle. On failure the change is undone: prior liked true
     * adds one back and sets liked again, e.g. 4 back to 5. Tracking runs right after the request
     * is sent, without waiting for its result.
     */
    private void updateItemData(final int position, final boolean hasLiked, final TextView tv_praise) {
        PostApi.togglePostLike(info.getPostId(), hasLiked, new TypedCallback<PostInfo>() {
            @Override
            public void onSuccess(int statusCode, PostInfo response) {

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                info.setLikeCount(hasLiked ? info.getLikeCount() + 1 : info.getLikeCount() - 1);
                info.setIsLiked(hasLiked);
                adapter.notifyDataSetChanged();
                setFirstStates(tv_praise, info.isLiked(), info.getLikeCount());
            }
        });

        track(info, !hasLiked);
    }

    /**
     * The topic name is sent as null when the post has no topic; exceptions such as from a missing
     * author are caught and printed.
     */
    private void track(PostInfo info, boolean like) {
        try {
            Analytics.track("PostAction", "group_name", info.getGroupName(), "topic_name", info.getTopic() == null ? null : info
                            .getTopic().getName(), "title_post", info.getTitle(), "author_id", info.getAuthor().getUserId(),
                    "author", info.getAuthor().getName(), "is_featured", info.isFeatured(), "op_action", like ?
                            "点赞" : "取消点赞", "op_page_name", "话题页");
        } catch (Exception e) {
            e.printStackTrace();
        }//end try
    }

    /**
     * hasFavouriteed is the collected state before the toggle; on failure the flag and count are
     * restored from it, as updateItemData does for likes.
     */
    private void updateCollectedState(long id, final boolean hasFavouriteed, final TextView tv_fcount) {
        PostApi.toggleCollect(id, hasFavouriteed, new TypedCallback<PostInfo>() {
            @Override
            public void onSuccess(int statusCode, PostInfo response) {
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                info.setIsCollected(hasFavouriteed);
                info.setCollectCount(hasFavouriteed ? info.getCollectCount() + 1 : info.getCollectCount() - 1);
                adapter.notifyDataSetChanged();
                setFirstStates(tv_fcount, info.isCollected(), info.getCollectCount());
            }
        });
    }

    /**
     * 获取话题置顶帖子布局
     */
    private int getTopLayoutId(PostInfo postInfo) {
        // Type 2 selects the untitled layouts and any other type the titled ones; non-empty icons
        // pick the image variant, e.g. type 1 with icons gives item_topic_detail_image.
        int layouts;
        int type = postInfo.getType();//帖子类型 2：无标题
        if (type != 2) {
            hasTitle = true;
            hasImage = !TextUtils.isEmpty(postInfo.getIcons());
            layouts = TextUtils.isEmpty(postInfo.getIcons()) ? R.layout.item_topic_detail : R
                    .layout.item_topic_detail_image;
        } else {
            hasTitle = false;
            hasImage = !TextUtils.isEmpty(postInfo.getIcons());
            layouts = TextUtils.isEmpty(postInfo.getIcons()) ? R.layout.item_topic_no_title_detail : R
                    .layout.item_topic_no_title_detail_image;
        }//end if
        return layouts;
    }

}
