/*
 * Shows the current user's topics of one type in a paged recycler view, loading 20 at a time from
 * TopicApi. It offers create-topic buttons in both a header row and an empty-state panel.
 * requestData picks an offset and hands the result to setData, which creates or updates the
 * adapter and chooses between the empty panel and the list. A topic_create_success event on the
 * EventBus triggers a full refresh, and the type must come through newInstance because onCreate
 * reads it from the arguments.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.MyCenterTopicAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TopicInfo;

import de.greenrobot.event.EventBus;

import app.api.TopicApi;
import app.util2.ViewUtils;
import app.util2.RouteNavigator;
import app.util2.AppUtils;
import app.network.TypedCallback;

import java.util.List;

public class MyCenterTopicFragment extends BaseFragment implements EXRecyclerView_.OnRefreshListener{

    private EXRecyclerView_ exRecyclerView;
    /**
     * Empty-state panel, made visible only when a refresh returns no topics.
     */
    private View ll_no_content;
    private TextView tv_desc;
    private TextView tv_create_topic;
    private MyCenterTopicAdapter adapter;
    private View fl_container;
    /**
     * Topic type from the "type" argument, sent with every request.
     */
    private int mType;
    private long userId;
    /**
     * Overlay key built from the class name plus the type, so instances of different types keep
     * separate loading and no-network overlays; type 1 gives "MyCenterTopicFragment1".
     */
    private String mKey;

    @Override
    public void loadDataFromLocal(boolean refresh) {
        // No local data is read; when offline this only shows the no-network overlay.
        if (!AppUtils.isNetworkConnected(AldatorApplication.appContext)) showNoNetwork();
    }

    @Override
    public void loadDataFromRemote(boolean refresh) {
        requestData(refresh);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requires the "type" argument that newInstance puts in the bundle.
        mType = (Integer) getArguments().get("type");
        // The user id is read from the "user_id" preference.
        userId = AldatorApplication.getSharedPreferencesLong("user_id");
        mKey = getClass().getSimpleName()+mType;
        // Registered before the view exists and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    private void findViews(View view) {
        ll_no_content = view.findViewById(R.id.ll_no_content);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        tv_create_topic = (TextView) view.findViewById(R.id.tv_create_topic);
        exRecyclerView = (EXRecyclerView_) view.findViewById(R.id.page_recyclerView);
        // Only the end of the list accepts the pull gesture.
        exRecyclerView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
        exRecyclerView.setOnRefreshListener(this);
        fl_container = view.findViewById(R.id.fl_container);

        tv_create_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Both create-topic entry points, this button and the header row, pass the same
                // argument 200.
                RouteNavigator.openCreateTopic(200);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        View header = View.inflate(getActivity(), R.layout.layout_create_topic_header, null);
        header.findViewById(R.id.ll_create_topic).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                RouteNavigator.openCreateTopic(200);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The header is added before any adapter is set.
        exRecyclerView.addHeaderView(header);
        // Each time a child asks the parent not to intercept touches, nested scrolling is switched
        // back on for the recycler view.
        exRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener(){
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                exRecyclerView.setNestedScrollingEnabled(true);
            }
        });
        // The loading overlay is shown at once under mKey; closeLoadingView removes it when the
        // request returns.
        ViewUtils.showOverlayByName(mKey, fl_container, R.drawable.anim_loading, R.string.loading);
    }

    public static MyCenterTopicFragment newInstance(int type) {
        MyCenterTopicFragment fragment = new MyCenterTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);

        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = View.inflate(getActivity(), R.layout.fragment_mycenter_topic, null);
        findViews(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * A topic created elsewhere reloads the list from offset 0 through onRefresh.
     */
    public void onEventMainThread(EventType eventType){
        if (eventType == EventType.topic_create_success){
            onRefresh();
        }
    }
    private void closeLoadingView(){
        ViewUtils.dismissOverlayByName(mKey);
    }
    /**
     * Paging is by offset: page is the number of items already in the adapter, not a page number.
     * After 20 topics a load-more asks from 20 and after 33 from 33; a refresh, or a missing
     * adapter, asks from 0.
     */
    private void requestData(final boolean isRefresh){
        if (adapter!=null){
            page = isRefresh?0:adapter.getItemCount();
        }else {
            page = 0;
        }
        // Requests up to 20 topics of mType for userId.
        TopicApi.getUserTopics(userId, page, 20, mType, new TypedCallback<TopicInfo>() {
            @Override
            public void onSuccess(int i, TopicInfo topicInfo) {
                closeLoadingView();
                setData(topicInfo.getTopics(), isRefresh);
            }
            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
                // On failure the loading overlay is closed, then the no-network overlay is shown
                // under the same key.
                closeLoadingView();
                showNoNetwork();
            }
        });
    }

    /**
     * Creates the adapter on first data; later results go to the adapter's own
     * notifyDataSetChanged together with the refresh flag.
     */
    private void setData(List<TopicInfo> list, boolean isRefresh){
        if (adapter == null) {
            adapter = new MyCenterTopicAdapter(getActivity(), list);
            exRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged(list, isRefresh);
        }
        // Only an empty refresh shows the panel, and in that case onRefreshComplete is not called.
        // An empty load-more hides the panel and completes with false.
        if (isRefresh && list.size() == 0){
            showNoData();
        }else {
            ll_no_content.setVisibility(View.GONE);
            // The second argument is true only for a full page; 13 topics give false, 20 give
            // true.
            exRecyclerView.onRefreshComplete(isRefresh, list.size()>=20);
        }
    }

    private void showNoData() {
        ll_no_content.setVisibility(View.VISIBLE);
    }

    private void showNoNetwork() {
        ViewUtils.showOverlayByName(mKey, fl_container, R.drawable.no_network, R.string.prompt_check_network);
    }

    @Override
    public void onLoadMore() {
        requestData(false);
    }

    /**
     * A refresh always fetches from offset 0.
     */
    @Override
    public void onRefresh() {
        requestData(true);
    }
}
