/*
 * Shows the groups a user has joined, either the signed-in user or another user whose id and name
 * come in as intent extras. Pull gestures are disabled, so data arrives only through the load
 * cycle. setLoading asks UserService for that user's groups, and onLoadFinish reads the signed-in
 * user's cached groups from CourseDao and posts them as a GroupListEvent. The activity is
 * registered with EventBus from onCreate until onDestroy. Its event handlers create the adapter on
 * the first data and afterwards replace or append items according to each event's refresh flag.
 */
package com.aldator.talicaiclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.GroupAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.db.dao.CourseDao;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.network.service.UserService;
import com.aldator.utils.EmptyViewUtil;
import app.util2.AppLogger;

import java.util.List;

import de.greenrobot.event.EventBus;

public class GroupListActivity extends BaseActivity implements AdapterView.OnItemClickListener
        , com.handmark.pulltorefresh.library.i, com.handmark.pulltorefresh.library.l<ListView> {

    GroupAdapter adapter;
    PullToRefreshListView listView;
    private Long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.generic_pull_refresh_listview);
        EventBus.getDefault().register(this);
        // A missing extra yields 0, which means "my own groups"; replacing it with the stored
        // userId lets every later equality check take the own-user path.
        userId = getIntent().getLongExtra("others_userId", 0l);
        if (userId == 0) {
            userId = AldatorApplication.getLong("userId");
        }
        // Another user's title is built from the "others_userName" extra; the signed-in user gets
        // a fixed title.
        if (userId != AldatorApplication.getLong("userId")) {
            setTitle(getIntent().getStringExtra("others_userName") + "的小组");
        } else {
            setTitle("我的小组");
        }
        // setupWindowInsets is what looks up listView, so it must run before EmptyViewUtil.init
        // and initListView, which both receive listView.
        setupWindowInsets();
        initTitleBar();
        EmptyViewUtil.init(this, listView, R.mipmap.img_list_empty, R.string.empty_joined_group_tip);
        super.initListView(savedInstanceState, this.listView);
    }


    private void setupWindowInsets() {
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnRefreshListener(this);
        ((ListView) listView.getRefreshableView()).setDivider(null);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnItemClickListener(this);

    }


    /**
     * A null or empty list shows the empty view and returns without touching the adapter. The
     * first non-empty list creates the adapter. Later lists replace the items when refresh is true
     * and are appended when it is false.
     */
    public void onEventMainThread(GroupListEvent event) {
        if (event.list == null || event.list.isEmpty()) {
            EmptyViewUtil.showEmpty(this, listView, R.mipmap.icon_pic_empty, R.string.empty_helper);
            return;
        }
        if (adapter == null) {
            adapter = new GroupAdapter(event.list, this, false);
            listView.setAdapter(adapter);
        } else {
            listView.j();
            if (event.refresh) {
                adapter.setItems(event.list);
            } else {
                adapter.getItems().addAll(event.list);
            }
            adapter.notifyDataSetChanged();
        }
        EmptyViewUtil.dismiss(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses the same create-or-merge logic as the GroupListEvent handler. It also hides the
     * hot-book title layout once the list has at least one entry, then sends message 1 to the
     * inherited handler, with this activity as the message object.
     */
    public void onEventMainThread(GroupPostEvent event) {
        if (event.list.size() > 0) {
            findViewById(R.id.layout_title_hot_book).setVisibility(View.GONE);
        }
        if (adapter == null) {
            adapter = new GroupAdapter(event.list, this, false);
            listView.setAdapter(adapter);
        } else {
            listView.j();
            if (event.refresh) {
                adapter.setItems(event.list);
            } else {
                adapter.getItems().addAll(event.list);
            }
            adapter.notifyDataSetChanged();
        }
        handler.sendMessage(handler.obtainMessage(1, this));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, GroupPostActivity.class);
        // id is the adapter's item id for the clicked row, and it is passed on as the group id.
        intent.putExtra("groupId", id);
        startActivityForResult(intent, 0);

    }

    @Override
    public void setLoading(final boolean loading) {

        // Both branches request the same user's groups; only the callback differs, according to
        // whether the viewed user is the signed-in one.
        if (userId == AldatorApplication.getLong("userId")) {
            UserService.getUserGroups(userId, new OwnGroupsCallback(this, loading));
        } else {
            UserService.getUserGroups(userId, new OtherGroupsCallback(this, loading));
        }
    }


    @Override
    public void onLoadFinish(boolean loading) {
        if (userId == AldatorApplication.getLong("userId")) {
            // Only the signed-in user's groups are read from the local cache. Nothing is posted
            // when the DAO returns null.
            List<GroupInfoExt> groups = CourseDao.getInstance(this).getGroups(AldatorApplication.getLong("userId"));
            AppLogger.log("我的小组---------里的信息" + groups + "============" + AldatorApplication.getLong("userId"));
            if (groups != null) {
                EventBus.getDefault().post(new GroupListEvent(this, groups, loading));
            }
        }
    }

}
