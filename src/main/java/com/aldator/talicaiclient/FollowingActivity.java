/*
 * Shows a paged, pull-to-refresh list of users for either the signed-in user or another user named
 * in the intent. Pages of 20 are requested from UserService with itemCount as the offset, and each
 * page comes back as a FollowingListEvent. The handler either replaces the list on refresh or
 * appends the page. Once a page returns fewer than 20 items, pulling from the end is turned off.
 */
package com.aldator.talicaiclient;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.FollowingAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.network.service.UserService;
import com.aldator.utils.EmptyStateHelper;
import com.aldator.utils.NetworkUtil;
import com.aldator.utils.UrlUtils;

public class FollowingActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, com.handmark.pulltorefresh.library.i, com.handmark.pulltorefresh.library.l<ListView> {
    PullToRefreshListView listView;
    FollowingAdapter adapter;
    Long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_follow_me);
        de.greenrobot.event.EventBus.getDefault().register(this);
        // A value of 0 means no other user was passed, so the signed-in user's id from
        // AldatorApplication is used instead. The title depends on which user is shown.
        userId = getIntent().getLongExtra("others_userId_following", 0);
        if (userId.longValue() == 0) {
            userId = AldatorApplication.getLong("userId");
        }
        if (userId.longValue() != AldatorApplication.getLong("userId")) {
            setTitle(getIntent().getStringExtra("othersName_following") + "的粉丝");
        } else {
            setTitle("我的粉丝");
        }
        // Finds and wires the list before initListView receives it.
        setupWindowInsets();
        initTitleBar();
        if (NetworkUtil.isNetworkAvailable(this)) {
            EmptyStateHelper.showEmptyView(this, listView, R.drawable.ico_failture, R.string.load_failed);
        } else {
            EmptyStateHelper.showNoNetwork(this);
        }
        super.initListView(savedInstanceState, listView);
    }

    private void setupWindowInsets() {
        listView = (PullToRefreshListView) findViewById(R.id.follow_me_list);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnItemClickListener(this);
    }

    public void onEventMainThread(FollowingListEvent event) {
        // Ignores replies for any user id other than the one shown.
        if (event.userId != userId.longValue()) {
            return;
        }
        Boolean append = false;
        // The first page creates the adapter; later pages either replace the items on refresh or
        // are appended.
        if (adapter == null) {
            adapter = new FollowingAdapter(event.users, this, append);
            listView.setAdapter(adapter);
        } else {
            if (event.refresh) {
                adapter.setItems(event.users);
            } else {
                adapter.getItems().addAll(event.users);
            }
            adapter.notifyDataSetChanged();
            listView.j();
        }
        // A short page means there is nothing more to fetch, so only pull-down refresh stays on.
        // For example, 13 users gives PULL_FROM_START and 20 users gives BOTH.
        if (event.users.size() < 20) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of adapter indexes, so position 1 opens adapter item 0.
        UrlUtils.openUserProfile(this, adapter.getItemId(position - 1), (String) adapter.getItem(position - 1));
    }

    @Override
    public void setLoading(boolean refresh) {
        if (userId.longValue() == AldatorApplication.getLong("userId")) {
            userId = AldatorApplication.getLong("userId");
        }
        // itemCount is the offset and 20 is the page size; the refresh flag travels with the
        // callback.
        UserService.getFollowings(userId.longValue(), itemCount, 20, new FollowingCallback(this, refresh));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The offset for the next page is the number of rows already loaded, or 0 before the first
        // page.
        itemCount = adapter == null ? 0 : adapter.getCount();
        setLoading(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
}
