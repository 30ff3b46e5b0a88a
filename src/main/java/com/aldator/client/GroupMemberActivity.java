/*
 * Shows the members of a group or, when no group id is given, of a course in a pull-to-refresh
 * list. onCreate reads both ids from the intent, shows a loading overlay and asks
 * loadDataFromServer for the first batch. Each network reply is wrapped in a MemberListEvent and
 * posted on EventBus, and onEventMainThread applies it to the adapter on the main thread.
 * Pull-down resets paging and replaces the list, while pull-up asks for more and appends. The
 * replace flag carried by each event decides between those two list updates.
 */
package com.aldator.client;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.ConcernedAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;

import de.greenrobot.event.EventBus;


import app.core.db.cache.DataCache;

import app.network.TypedCallback;
import app.api.CourseApi;
import app.api.GroupApi;
import app.util2.AppLogger;
import app.util2.LinkRouter;
import app.util2.ViewUtils;

import java.util.List;

/***
 *
 * 组 成员列表
 *
 */
public class GroupMemberActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener {

    private PullToRefreshListView mPullRefreshListView;
    private ConcernedAdapter adapter;
    private long groupId;
    private long courseId;
    public List<UserInfoExt> memberList;

    private void initView() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.listView);
        // Mode BOTH enables both pull directions; pull-down lands in onPullDownToRefresh and
        // pull-up in onPullUpToRefresh, with this activity as the listener.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnLastItemVisibleListener(this);
        mPullRefreshListView.setOnItemClickListener(this);
    }

    @Override
    public void loadDataFromLocal(boolean localCache) {
        // Reads cached members for the group (second argument 0) and posts them only when the list
        // is non-empty and a group id is set; the group request in loadDataFromServer is what
        // saves into this cache. localCache is passed on as the event's replace flag.
        List<UserInfoExt> groupMembers = DataCache.getInstance(this).getGroupUsers(groupId, 0);
        if (!(groupMembers == null || groupMembers.isEmpty() || groupId == 0)) {
            EventBus.getDefault().post(new MemberListEvent(groupMembers, localCache));
        }
    }

    public void loadDataFromServer(final boolean replace) {

        // A nonzero groupId selects the group endpoint; otherwise the course endpoint is used with
        // courseId. Both request 20 members per call. Only the group path saves to DataCache; both
        // call refreshComplate in onFinish.
        if (groupId != 0) {
            GroupApi.getGroupMembers(groupId, page, 20, new TypedCallback<UserBean>() {
                @Override
                public void onSuccess(int code, UserBean msg) {
                    // A reply without a member list posts nothing, so the adapter and the loading
                    // overlay stay as they were; onFinish still ends the pull animation.
                    if (msg == null || msg.getMembers() == null) {
                        return;
                    }

                    List<UserInfoExt> users = UserInfoExt.convert(msg.getMembers());
                    // Cached under groupId so loadDataFromLocal can show these members later.
                    DataCache.getInstance(GroupMemberActivity.this).saveUsers(groupId, users, null);

                    EventBus.getDefault().post(new MemberListEvent(users, replace));
                }

                @Override
                public void onFailure(int code, ErrorInfo error) {
                    networkError(GroupMemberActivity.this);
                }

                @Override
                public void onFinish() {
                    refreshComplate();
                }
            });
        } else {
            CourseApi.getCourseMembers(courseId, page, 20, new TypedCallback<UserBean>() {

                @Override
                public void onSuccess(int code, UserBean msg) {
                    if (msg == null || msg.getMembers() == null) {
                        return;
                    }

                    List<UserInfoExt> users = UserInfoExt.convert(msg.getMembers());

                    EventBus.getDefault().post(new MemberListEvent(users, replace));
                }

                @Override
                public void onFailure(int code, ErrorInfo error) {
                    networkError(GroupMemberActivity.this);
                }

                @Override
                public void onFinish() {
                    refreshComplate();
                }
            });
        }

    }

    /**
     * Carries one batch of members from a network or cache callback to onEventMainThread. When
     * replace is true the batch takes the place of the current list; when it is false the batch is
     * appended. The constructor logs the list, or null.
     */
    public class MemberListEvent {
        public boolean replace;
        public List<UserInfoExt> members;

        public MemberListEvent(List<UserInfoExt> memberList, boolean replace) {
            this.members = memberList;
            this.replace = replace;
            if (memberList != null) {
                AppLogger.log("memberList=" + memberList.toString());
            } else {
                AppLogger.log("memberList=null");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both ids default to 0 when absent, and a groupId of 0 is what sends loading to the
        // course endpoint.
        groupId = getIntent().getLongExtra("groupId", 0);
        courseId = getIntent().getLongExtra("courseId", 0);
        setContentView(R.layout.group_members);
        EventBus.getDefault().register(this);
        if (groupId != 0) {
            setTitle(R.string.group_member);
        }
        // This check runs after the group title is set, so when both ids are set the course title
        // is the one shown.
        if (courseId != 0) {
            setTitle("报名姐妹");
        }

        initView();
        initSubViews();

        // The overlay stays until the first MemberListEvent reaches onEventMainThread, which
        // dismisses it.
        ViewUtils.showOverlayOnLayout(this, mPullRefreshListView, R.drawable.anim_loading, R.string.loading);
        loadDataFromServer(false);
        super.onCreate(savedInstanceState, mPullRefreshListView);
    }

    /**
     * EventBus delivers this on the main thread. The first event always builds the adapter from
     * its members, whatever its replace flag. Later events end the pull animation, then either
     * swap the list or append to it.
     */
    public void onEventMainThread(MemberListEvent event) {
        ViewUtils.dismissOverlay(this);
        if (adapter == null) {
            adapter = new ConcernedAdapter(event.members, this, false);
            adapter.setCourseId(courseId);
            mPullRefreshListView.setAdapter(adapter);
        } else {
            mPullRefreshListView.onRefreshComplete();
            if (event.replace) {
                adapter.setItemList(event.members);
            } else {
                adapter.getItemList().addAll(event.members);
            }

            adapter.notifyDataSetChanged();

        }
        // After every event, sends message 1 with this activity to the handler inherited from the
        // base activity.
        handler.sendMessage(handler.obtainMessage(1, this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null) {
            // The list position counts one row before the first member, so position 1 maps to item
            // 0 of the adapter list.
            UserInfoExt user = adapter.getItemList().get(position - 1);
            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "view_user", "user://" + user.getUserId(), "audio_user_list://" + courseId);
            LinkRouter.openUserProfileNamed(this, id, user.getName());
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Setting page to 0 with replace true reloads the first batch and swaps it in for the
        // whole list.
        page = 0;
        loadDataFromServer(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page takes the number of items already shown, e.g. 40 after two full batches of 20, and
        // the reply is appended; with no adapter yet it starts at 0.
        int start = adapter == null ? 0 : adapter.getCount();
        page = start;
        loadDataFromServer(false);
    }

}
