/*
 * Loads recommended topics from the cache key "home_recomment_topic" or from TopicApi, and
 * delivers them to itself as a TopicListEvent over EventBus. The fragment subscribes in onAttach
 * and unsubscribes in onDetach, so events posted while it is attached reach onEventMainThread on
 * the main thread. That handler creates the adapter once and updates it afterwards. An EventType
 * handler lets other code trigger a remote refresh or a blur. The root view is inflated once and
 * reused when the view is recreated.
 */
package com.aldator.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.aldator.adapter.RecommendTopicAdapter;
import com.aldator.client.R;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TopicInfo;

import de.greenrobot.event.EventBus;

import aldator.db.cache.CacheHelper;
import app.api.TopicApi;
import app.network.TypedCallback;
import app.util2.ImageUtils2;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.internal.FastBlur;

/**
 * 推荐话题列表，滑动停止后以当前话题图片的模糊图作为背景
 */
public class RecommendTopicFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private RecyclerView mListView; //列表
    private RecommendTopicAdapter mAdapter;
    /**
     * Kept after the first inflation so that onCreateView returns the same view again instead of
     * inflating a new one.
     */
    private View rootView;
    private LinearLayout mLlRoot;

    private String mParam1;


    public RecommendTopicFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment RecommendTopicFragment.
     */
    public static RecommendTopicFragment newInstance(String param1) {
        RecommendTopicFragment fragment = new RecommendTopicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadDataFromLocal(boolean isRefresh) {

        String topicJsonInfo = CacheHelper.getInstance().getCacheString("home_recomment_topic");
        // Only null is checked here, so any non-null string is parsed as a TopicInfo.
        if (topicJsonInfo != null) {
            TopicInfo topicInfo = JSON.parseObject(topicJsonInfo, TopicInfo.class);
            EventBus.getDefault().post(new TopicListEvent(topicInfo.getTopics(), isRefresh));
        }

    }

    @Override
    public void loadDataFromRemote(final boolean isRefresh) {

        TopicApi.getStickyTopics(new TypedCallback<TopicInfo>() {

            @Override
            public void onSuccess(int what, TopicInfo entity) {
                // Uses the same event as the local path, so onEventMainThread treats cached and
                // fetched topics alike apart from the refresh flag.
                EventBus.getDefault().post(new TopicListEvent(entity.getTopics(), isRefresh));
                String jsonString = JSON.toJSONString(entity);
                CacheHelper.getInstance().putString("home_recomment_topic", jsonString);
            }

            // A failure is ignored, and the last shown topics stay.
            @Override
            public void onFailure(int what, ErrorInfo error) {
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration lasts from attach to detach, which is longer than the view exists. Handlers
        // that touch mListView depend on onViewCreated having run.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recommend_topic, container, false);
        } else {
            // A reused root may still be attached to its previous container. It must be removed
            // first, or adding it to a new parent throws.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 更新推荐话题列表
     */
    public void onEventMainThread(TopicListEvent packageEvents) {

        //在列表末尾追加一个空话题
        TopicListEvent.topicsOf(packageEvents).add(new TopicInfo());
        // The blank topic appended above goes into the event's own list, so the adapter receives
        // it as the last item in both branches.
        if (mAdapter == null) {
            // The first event creates and attaches the adapter, so mListView must already be set
            // by onViewCreated.
            mAdapter = new RecommendTopicAdapter(getContext(), TopicListEvent.topicsOf(packageEvents));
            mListView.setAdapter(mAdapter);
            List<String> names = new ArrayList<>();
            for (TopicInfo info : packageEvents.getTopics()) {
                names.add(info.getName());
            }
        } else {
            // Later events pass the new list and the refresh flag to the adapter's own
            // notifyDataSetChanged overload.
            mAdapter.notifyDataSetChanged(TopicListEvent.topicsOf(packageEvents), TopicListEvent.isRefreshOf(packageEvents));
        }
    }

    private void blurImage() {
        FullyLinearLayoutManager layoutManager = (FullyLinearLayoutManager) mListView.getLayoutManager();
        // With no fully visible item this returns RecyclerView.NO_POSITION; findViewByPosition
        // then returns null, and the method exits without changes.
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        try {
            View childView = layoutManager.findViewByPosition(position);
            if (childView == null) {
                return;
            }
            // Assumes every row uses TopicViewHolder. A different holder throws
            // ClassCastException, which the catch below only logs.
            RecommendTopicAdapter.TopicViewHolder topicViewHolder = (RecommendTopicAdapter.TopicViewHolder) mListView.getChildViewHolder(childView);
            if (topicViewHolder != null) {
                ImageView imageView = topicViewHolder.iv_image;
                // The item's current drawable is scaled by 6 through ImageUtils2, then blurred
                // with radius 3 before becoming the root's background.
                Bitmap bmp = FastBlur.blur(ImageUtils2.scaleDrawable(imageView.getDrawable(), 6f), 3, true);
                mLlRoot.setBackgroundDrawable(ImageUtils2.toDrawable(getContext(), bmp));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mLlRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        mListView = (RecyclerView) view.findViewById(R.id.listView);
        // Horizontal list. blurImage casts the layout manager back to FullyLinearLayoutManager, so
        // it must remain this type.
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL);
        mListView.setLayoutManager(layoutManager);
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state triggers a blur, so it runs once per finished scroll rather
                // than on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    blurImage();
                }
            }
        });
    }

    public void onEventMainThread(EventType eventType) {
        // refresh reloads from the network with isRefresh true, and blur_image reruns the same
        // blur that an idle scroll triggers.
        if (eventType == EventType.refresh) {
            //刷新
            loadDataFromRemote(true);
        } else if (eventType == EventType.blur_image) {
            blurImage();
        }
    }


    /**
     * Carries a topic list and its refresh flag from the load methods to onEventMainThread.
     */
    public static class TopicListEvent {
        public List<TopicInfo> topics;
        public boolean refresh;

        public TopicListEvent(List<TopicInfo> topics, boolean refresh) {
            this.topics = topics;
            this.refresh = refresh;
        }

        /**
         * Returns the raw list, which lets the handler append a plain TopicInfo and pass the list
         * on without generic checks.
         */
        public static List topicsOf(TopicListEvent event) {
            return event.topics;
        }

        public static boolean isRefreshOf(TopicListEvent event) {
            return event.refresh;
        }

        public List<TopicInfo> getTopics() {
            return topics;
        }
    }
}
