package com.aldator.talicaiclient_;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.TopicGroupAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.view.CommonTitleBar;
import aldator.db.cache.CacheHelper;
import com.aldator.db.service.DraftService;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.gen.TopicInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.TopicService;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.LoadingUtils;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TopicGroupActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private TopicGroupAdapter adapter;
    private CommonTitleBar commonTitleBar;
    private PullToRefreshListView topic_group_listview;
    private long groupId;
    private static final String GROUPID = "GROUPID";
    private GroupInfoExt info;

    static public void invoke(Context context, long groupId) {
        Intent intent = new Intent(context, TopicGroupActivity.class);
        intent.putExtra(GROUPID, groupId);
        ((Activity) context).startActivityForResult(intent, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is missing.
        groupId = getIntent().getLongExtra(GROUPID, 0);
        setContentView(R.layout.topic_group);
        EventBus.getDefault().register(this);
        // info must be non-null, because initView reads info.getName() for the header.
        info = DraftService.getInstance(this).getGroupInfo(groupId);
        initView();
        // super.onCreate runs last, after the list, the header and registration are set up.
        super.onCreate(savedInstanceState);
    }

    public void initView() {
        View inflate = View.inflate(this, R.layout.group_topic_header, null);
        topic_group_listview = (PullToRefreshListView) this.findViewById(R.id.topic_group_listview);
        // The header is added before any adapter is set, which older ListView versions require.
        topic_group_listview.getRefreshableView().addHeaderView(inflate);
        ((TextView) inflate.findViewById(R.id.tv_group_from)).setText(info.getName() + " >");
        inflate.findViewById(R.id.group_from).setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //话题来源
                Intent intent = new Intent(TopicGroupActivity.this, GroupPostActivity.class);
                intent.putExtra("groupId", groupId);
                startActivityForResult(intent, 0);

            }
        });


        topic_group_listview.setMode(PullToRefreshBase.Mode.BOTH);
        topic_group_listview.setOnRefreshListener(this);
        topic_group_listview.setOnLastItemVisibleListener(this);
        topic_group_listview.setOnItemClickListener(this);




        commonTitleBar = (CommonTitleBar) this.findViewById(R.id.topic_group_title_bar);
        commonTitleBar.setEventListener(new CommonTitleBar.EventListener() {

            @Override
            public void onLeftButtonClick(View view) {
                TopicGroupActivity.this.finish();
            }

            @Override
            public void onRightButtonClick(View view) {

            }

            @Override
            public void onMiddleSelect(View itemView, int position) {

            }
        });
        // The loading view stays until the first TopicListEvent arrives or a request fails, or
        // until an empty cache with no network replaces it.
        LoadingUtils.show(this, topic_group_listview, R.drawable.anim_loading, R.string.loading);
    }

    class TopicListEvent {
        List<TopicInfoExt> topics;
        boolean refresh;

        public TopicListEvent(List<TopicInfoExt> topics, boolean refresh) {
            this.topics = topics;
            this.refresh = refresh;
        }
    }

    public void onEventMainThread(TopicListEvent event) {
        // The first event only creates the adapter. Later events either replace the items
        // (refresh) or append them (load more).
        if (adapter == null) {
            adapter = new TopicGroupAdapter(this, event.topics);
            topic_group_listview.setAdapter(adapter);
        } else {
            if (event.refresh) {
                adapter.setItemList(event.topics);
            } else {
                adapter.getItemList().addAll(event.topics);
            }
            topic_group_listview.onRefreshComplete();
            adapter.notifyDataSetChanged();
        }

        changeRefreshMode(topic_group_listview, null, event.topics, 0, 0);
        LoadingUtils.hide(this);
    }

    @Instrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The row id is passed instead of position, because position also counts the header row.
        TopicDetailActivity.invoke(this,id);
        String sourcePosition = AldatorApplication.getStatSource();
        String targetId = "topic://" + id;
        String eventType = "view_topic";
        String currentPosition = "topic_list" + groupId;
        StatisticsHelper.StatisticsTracker.getInstance(getApplicationContext()).track(sourcePosition, eventType, targetId, currentPosition);
    }


    @Override
    public void loadDataFromLocal(boolean refresh) {
        // Each group has its own cache key, for example group 12 uses "topic_group_list12".
        String string = CacheHelper.getInstance().get("topic_group_list" + groupId);
        if (string != null) {
            TopicInfo topicInfo = JSON.parseObject(string, TopicInfo.class);
            TopicListEvent event = new TopicListEvent(TopicInfoExt.convert(topicInfo.getTopics()), refresh);
            // An empty cached list shows the no-network view only when offline. When online the
            // loading view stays until the remote result arrives.
            if (event.topics.isEmpty()) {
                boolean available = NetworkUtils.isNetworkAvailable(this);
                if (!available) {
                    LoadingUtils.show(this, topic_group_listview, R.drawable.no_network, R.string.prompt_check_network);
                }
            } else {
                EventBus.getDefault().post(event);
            }
        }
    }

    @Override
    public void loadDataFromRemote(final boolean refresh) {
        // page holds an item count and 20 is the batch size, so after two full batches page is 40.
        TopicService.getGroupTopics(groupId, page, 20, new ResponseCallback<TopicInfo>() {

            @Override
            public void onSuccess(int code, TopicInfo result) {
                if (result.getTopics() != null) {
                    List<TopicInfoExt> topics = TopicInfoExt.convert(result.getTopics());
                    EventBus.getDefault().post(new TopicListEvent(topics, refresh));

                    String jsonString = JSON.toJSONString(result);
                    // Every successful response, including load-more batches, replaces this
                    // group's cached entry.
                    CacheHelper.getInstance().put("topic_group_list" + groupId, jsonString);

                }
            }

            @Override
            public void onError(int code, ErrorInfo error) {
                // Clears the loading view of the first load and ends a pull.
                LoadingUtils.hide(TopicGroupActivity.this);
                topic_group_listview.onRefreshComplete();
                PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The next request starts from the number of items already shown, 0 before any were.
        page = adapter == null ? 0 : adapter.getCount();
        loadDataFromRemote(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
