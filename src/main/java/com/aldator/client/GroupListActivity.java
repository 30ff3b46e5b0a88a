package com.aldator.client;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.MyGroupAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.UserApi;
import app.util2.AppLogger;
import app.util2.ViewUtils;

import app.core.db.cache.DataCache;

import java.util.List;

public class GroupListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener ,AdapterView.OnItemClickListener{

    private PullToRefreshListView listView;
    private MyGroupAdapter adapter;
    /**
     * Boxed, so comparisons go through longValue() rather than reference equality.
     */
    private Long user_id;

    private void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // Pulling is disabled, so OnRefreshListener2 callbacks are not triggered by a pull.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setDivider(null);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnItemClickListener(this);
    }


    @Override
    public void loadDataFromLocal(boolean isShowLoading) {
        // Only the current user's own groups are cached, keyed by the stored "userId", so other
        // users skip the cache.
        if (user_id.longValue() == AldatorApplication.getSharedPreferencesLong("userId")) {
            List<GroupInfoExt> groups = DataCache.getInstance(this).getJoinedGroupsByUser(AldatorApplication.getSharedPreferencesLong("userId"));
            AppLogger.log("我的小组---------" + "里的信息" + groups + "============" + AldatorApplication.getSharedPreferencesLong("userId"));
            if (groups != null) {
                EventBus.getDefault().post(new GroupListLoadEvent(groups, isShowLoading));
            }
        }
    }

    @Override
    public void loadDataFromRemote(boolean isLoadFoot) {
        // Own groups are saved to the cache and an empty result shows the overlay tip. For another
        // user nothing is cached and the rl_concern message is shown instead.
        if(user_id.longValue() == AldatorApplication.getSharedPreferencesLong("userId")){
            UserApi.getUserGroups(user_id, new TypedCallback<GroupInfo>() {
                @Override
                public void onSuccess(int code, GroupInfo data) {
                    // An empty response keeps the rows already shown. The empty state appears only
                    // when there are none.
                    if (data.getGroups() != null && data.getGroups().size() > 0) {
                        List<GroupInfoExt> groups = GroupInfoExt.convert(data.getGroups());
                        DataCache.getInstance(GroupListActivity.this).saveJoinedGroups(AldatorApplication.getSharedPreferencesLong("userId"), groups);
                        // isLoadFoot is forwarded as the event's replace flag.
                        EventBus.getDefault().post(new GroupListLoadEvent(groups, isLoadFoot));
                    } else if (adapter == null || adapter.getCount() == 0) {
                        listView.setMode(PullToRefreshBase.Mode.DISABLED);
                        ViewUtils.showOverlay(GroupListActivity.this, listView, R.drawable.no_content, R.string.text_join_group_tips);
                    }
                }

                @Override
                public void onFailure(int code, ErrorInfo error) {
                    networkError(GroupListActivity.this);
                }

                @Override
                public void onFinish() {
                    refreshComplate();
                }
            });

        }else{
            UserApi.getUserGroups(user_id, new TypedCallback<GroupInfo>() {
                @Override
                public void onSuccess(int code, GroupInfo data) {
                    if (data.getGroups() != null && data.getGroups().size() > 0) {
                        List<GroupInfoExt> groups = GroupInfoExt.convert(data.getGroups());
                        EventBus.getDefault().post(new GroupListLoadEvent(groups, isLoadFoot));
                    } else if (adapter == null || adapter.getCount() == 0) {
                        findViewById(R.id.rl_concern).setVisibility(View.VISIBLE);
                        ImageView mIv_concern = ((ImageView) findViewById(R.id.iv_concern));
                        mIv_concern.setImageResource(R.drawable.no_content);
                        TextView mTv_concern = (TextView) findViewById(R.id.tv_concern);
                        mTv_concern.setText("她还没有加入过小组");
                        listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                }

                @Override
                public void onFailure(int code, ErrorInfo error) {
                    networkError(GroupListActivity.this);
                }

                @Override
                public void onFinish() {
                    refreshComplate();
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.group_members);
        EventBus.getDefault().register(this);
        // An absent extra gives 0, which falls back to the logged-in user.
        user_id = getIntent().getLongExtra("others_userId", 0);
        if (user_id == 0)
            user_id = AldatorApplication.getSharedPreferencesLong("userId");
        if(user_id.longValue()!=AldatorApplication.getSharedPreferencesLong("userId")){
            setTitle(getIntent().getStringExtra("others_userName")+"的小组");
        }else{
            setTitle("我的小组");
        }
        AldatorApplication.setSharedPreferences("source", "小组页");
        initView();

        initSubViews();
        // The loading overlay is dismissed by the GroupListLoadEvent handler, or replaced by the
        // empty-list overlay.
        ViewUtils.showOverlayOnLayout(this, listView, R.drawable.anim_loading, R.string.loading);
        super.onCreate(savedInstanceState,listView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            EventBus.getDefault().unregister(adapter);
        }
    }

    /**
     * A null or empty list shows the no-content overlay and leaves the adapter untouched. The
     * first non-empty list creates the adapter, and later lists replace or append.
     */
    public void onEventMainThread(GroupListLoadEvent event) {
        List<GroupInfoExt> groups = event.groups;
        if (groups == null || groups.isEmpty()) {
            ViewUtils.showOverlay(this, listView, R.drawable.no_content, R.string.text_join_group_tips);
            return;
        }
        if (adapter == null) {
            adapter = new MyGroupAdapter(event.groups, this, false);
            listView.setAdapter(adapter);
        } else {
            // onRefreshComplete runs only once an adapter exists, not on the first load.
            listView.onRefreshComplete();
            if (event.replace) {
                adapter.setItemList(event.groups);
            } else {
                // Appends straight into the adapter's own list, so notifyDataSetChanged must
                // follow.
                adapter.getItemList().addAll(event.groups);
            }
            adapter.notifyDataSetChanged();
        }
        ViewUtils.dismissOverlay(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is passed on as the group id.
        GroupPostActivity.invoke(this, id);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public class GroupListLoadEvent {
        public boolean replace;
        public List<GroupInfoExt> groups;

        public GroupListLoadEvent(List<GroupInfoExt> groups, boolean replace) {
            this.groups = groups;
            this.replace = replace;
        }
    }

    public class GroupListFetchEvent {
        public boolean replace;
        public List<GroupInfoExt> groups;
    }


    /**
     * groups must be non-null. rl_concern is hidden only when the list has entries.
     */
    public void onEventMainThread(GroupListFetchEvent event) {
        if (event.groups.size() > 0) {
            findViewById(R.id.rl_concern).setVisibility(View.GONE);
        }
        if (adapter == null) {
            adapter = new MyGroupAdapter(event.groups, this, false);
            listView.setAdapter(adapter);
        } else {
            listView.onRefreshComplete();
            if (event.replace) {
                adapter.setItemList(event.groups);
            } else {
                adapter.getItemList().addAll(event.groups);
            }
            adapter.notifyDataSetChanged();
        }
        handler.sendMessage(handler.obtainMessage(1, this));
    }

}
