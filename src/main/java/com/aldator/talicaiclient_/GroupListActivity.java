package com.aldator.talicaiclient_;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.MyGroupAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.db.service.DraftService;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.UserService;
import app.util2.AppLogger;
import com.aldator.utils.LoadingUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Lists the groups joined by a user. That is the logged-in user by default, or the user passed in
 * "others_userId". Only the logged-in user's list is cached.
 */
public class GroupListActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private PullToRefreshListView listView;
    private MyGroupAdapter adapter;
    private Long user_id;

    /**
     * refresh true replaces the list. false appends to it.
     */
    public class GroupListEvent {
        public List<GroupInfoExt> groups;
        boolean refresh;

        public GroupListEvent(List<GroupInfoExt> groups, boolean refresh) {
            this.groups = groups;
            this.refresh = refresh;
        }
    }

    /**
     * The handler reads groups.size() with no null check, so a poster must set groups.
     */
    public class GroupListCacheEvent {
        public List<GroupInfoExt> groups;
        boolean refresh;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.group_members);
        EventBus.getDefault().register(this);
        // A missing or 0 extra means the logged-in user's own list.
        user_id = getIntent().getLongExtra("others_userId",0);
        if(user_id == 0 ){
            user_id = AldatorApplication.getSharedPreferencesLong("userId");
        }
        if(user_id!=AldatorApplication.getSharedPreferencesLong("userId")){
            // Another user's title is built from the "others_userName" extra.
            setTitle(getIntent().getStringExtra("others_userName")+"的小组");

        }else{
            setTitle("我的小组");
        }
        initView();
        initSubViews();
        // The loading view is shown before super.onCreate(savedInstanceState, listView).
        LoadingUtils.showLoading(this,listView,R.drawable.anim_loading,R.string.loading);
        super.onCreate(savedInstanceState,listView);
    }

    private void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // Pull gestures are disabled, so each load comes from the base class rather than a pull.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setDivider(null);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnItemClickListener(this);
    }

    public void onEventMainThread(GroupListEvent event) {
        // An empty or null result shows the empty page and leaves the adapter untouched. Loading
        // is hidden only for a non-empty result.
        if (event.groups == null || event.groups.isEmpty()) {
            LoadingUtils.showEmpty(this, listView,R.drawable.no_content,R.string.text_join_group_tips);
        } else {
            // The first result creates the adapter. Later results replace or append according to
            // refresh.
            if (adapter == null) {
                adapter = new MyGroupAdapter(event.groups, this, false);
                listView.setAdapter(adapter);
            } else {
                listView.onRefreshComplete();
                if (event.refresh) {
                    adapter.setItemList(event.groups);
                } else {
                    adapter.getItemList().addAll(event.groups);
                }
                adapter.notifyDataSetChanged();

            }
            LoadingUtils.hideLoading(this);
        }
    }

    public void onEventMainThread(GroupListCacheEvent event) {
        // Any cached group hides the rl_concern placeholder.
        if (event.groups.size() > 0) {
            findViewById(R.id.rl_concern).setVisibility(View.GONE);
        }
        if (adapter == null) {
            adapter = new MyGroupAdapter(event.groups, this, false);
            listView.setAdapter(adapter);
        } else {
            listView.onRefreshComplete();
            if (event.refresh) {
                adapter.setItemList(event.groups);
            } else {
                adapter.getItemList().addAll(event.groups);
            }
            adapter.notifyDataSetChanged();

        }
        handler.sendMessage(handler.obtainMessage(1,this));
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent intent = new Intent(GroupListActivity.this, GroupPostActivity.class);
        // The row id is passed as the group id.
        intent.putExtra("groupId",id);
        startActivityForResult(intent,0);
    }


    @Override
    public void loadDataFromRemote(final boolean refresh) {
        // The own list is saved under the stored userId before posting. The empty page appears
        // only when nothing is shown yet, so loaded rows stay.
        if(user_id == AldatorApplication.getSharedPreferencesLong("userId")){
            UserService.getJoinedGroups(user_id, new ResponseCallback<GroupInfo>() {
                @Override
                public void onSuccess(int code, GroupInfo result) {
                    if (result.getGroups() != null && result.getGroups().size() > 0) {
                        List<GroupInfoExt> convert = GroupInfoExt.convert(result.getGroups());
                        DraftService.getInstance(GroupListActivity.this).saveUserGroups(AldatorApplication.getSharedPreferencesLong("userId"), convert);
                        EventBus.getDefault().post(new GroupListEvent(convert, refresh));
                    } else {
                        //显示缺省页
                        if (adapter == null || adapter.getCount() == 0) {
                            listView.setMode(PullToRefreshBase.Mode.DISABLED);
                            LoadingUtils.showEmpty(GroupListActivity.this, listView,R.drawable.no_content,R.string.text_join_group_tips);
                        }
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
            UserService.getJoinedGroups(user_id, new ResponseCallback<GroupInfo>() {
                @Override
                public void onSuccess(int code, GroupInfo result) {
                    if (result.getGroups() != null && result.getGroups().size() > 0) {
                        List<GroupInfoExt> convert = GroupInfoExt.convert(result.getGroups());

                        EventBus.getDefault().post(new GroupListEvent(convert, refresh));
                    } else {
                        //显示缺省页
                        if (adapter == null || adapter.getCount() == 0) {
                            // For another user, the empty state uses the rl_concern views instead
                            // of the shared empty page.
                            findViewById(R.id.rl_concern).setVisibility(View.VISIBLE);
                            ((ImageView) findViewById(R.id.iv_concern)).setImageResource(R.drawable.no_content);
                            ((TextView) findViewById(R.id.tv_concern)).setText("她还没有加入过小组");
                            listView.setMode(PullToRefreshBase.Mode.DISABLED);
                        }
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
    public void loadDataFromLocal(boolean refresh) {
        // The cache is read only for the user's own list. A null cache posts nothing.
        if(user_id == AldatorApplication.getSharedPreferencesLong("userId")){
            List<GroupInfoExt> groups = DraftService.getInstance(this).getUserGroups(AldatorApplication.getSharedPreferencesLong("userId"));
            AppLogger.log("我的小组---------里的信息"+groups+"============"+AldatorApplication.getSharedPreferencesLong("userId"));
            if (groups != null)
                EventBus.getDefault().post(new GroupListEvent(groups, refresh));
        }

    }

    @Override

    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            EventBus.getDefault().unregister(adapter);
        }
    }


}
