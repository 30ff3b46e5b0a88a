/*
 * Lists people in pages, either a group's members or a course's enrolled users, chosen by the
 * "groupId" and "courseId" extras. A non-zero groupId selects the group path, which reads from and
 * writes to DraftService's cache. Otherwise the course path is used, and only the server is asked.
 * Each result is posted as a MemberListEvent, and onEventMainThread creates the ConcernedAdapter
 * or replaces or appends its items. Pull-down reloads from the start, pull-up requests more from
 * the current item count, and a row tap records a statistics event and opens that user's page.
 */
package com.aldator.talicaiclient_;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.ConcernedAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.db.service.DraftService;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CourseService;
import com.aldator.network.service.GroupService;
import app.util2.AppLogger;
import com.aldator.utils.LoadingUtils;
import com.aldator.utils.OthersPageHelper;

import de.greenrobot.event.EventBus;

import java.util.List;
import com.aldator.statistics.tracker.StatisticsTracker;

public class GroupMemberActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener {

    private PullToRefreshListView mPullRefreshListView;
    List<UserInfoExt> memberList;
    private long groupId;
    private ConcernedAdapter adapter;
    /**
     * Passed to the adapter. It also appears in the tracking event, and it is 0 on the group path
     * unless both extras were given.
     */
    private long courseId;

    class MemberListEvent {
        boolean refresh;
        List<UserInfoExt> members;

        /**
         * The constructor logs the received list, or "null", each time an event is built.
         */
        public MemberListEvent(List<UserInfoExt> memberList, boolean refresh) {
            this.members = memberList;
            this.refresh = refresh;
            if (memberList != null) {
                AppLogger.log("memberList=" + memberList.toString());
            } else {
                AppLogger.log("memberList=null");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        groupId = getIntent().getLongExtra("groupId", 0);
        courseId = getIntent().getLongExtra("courseId", 0);
        setContentView(R.layout.group_members);
        EventBus.getDefault().register(this);
        // When both extras are non-zero, the course title set next overrides the group title.
        if (groupId != 0) {
            setTitle(R.string.group_member);
        }
        if (courseId != 0) {
            setTitle("报名姐妹");
        }
        initView();
        initSubViews();
        LoadingUtils.showLoading(this, mPullRefreshListView, R.drawable.anim_loading, R.string.loading);
        // The first server request is started directly, as an append (refresh false), at whatever
        // page value is inherited.
        loadDataFromServer(false);
        super.onCreate(savedInstanceState,mPullRefreshListView);
    }

    private void initView() {


        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.listView);
        // Both pull directions are active; they map to onPullDownToRefresh and onPullUpToRefresh
        // below.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnLastItemVisibleListener(this);
        mPullRefreshListView.setOnItemClickListener(this);
    }

    @Override
    public void loadDataFromLocal(boolean refresh) {
        List<UserInfoExt> data = DraftService.getInstance(this).getGroupMembers(groupId, 0);
        // Only group members are read from the cache, and only a non-empty list is posted.
        if (data != null && !data.isEmpty() && groupId != 0)
            EventBus.getDefault().post(new MemberListEvent(data, refresh));
    }

    public void loadDataFromServer(final boolean refresh) {
        if (groupId != 0) {
            // Asks for 20 members starting at page. A non-null member list is cached for the group
            // and then posted.
            GroupService.getMembers(groupId, page, 20, new ResponseCallback<UserBean>() {
                @Override
                public void onSuccess(int code, UserBean result) {

                    if (result != null && result.getMembers() != null) {
                        List<UserInfoExt> userInfoExt = UserInfoExt.convert(result.getMembers());
                        DraftService.getInstance(GroupMemberActivity.this).saveGroupMembers(groupId, userInfoExt, null);
                        EventBus.getDefault().post(new MemberListEvent(userInfoExt, refresh));
                    }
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
            // Course members are never cached, matching loadDataFromLocal, which skips the course
            // path.
            CourseService.getCourseMembers(courseId, page, 20, new ResponseCallback<UserBean>() {
                @Override
                public void onSuccess(int code, UserBean result) {
                    if (result != null && result.getMembers() != null) {
                        List<UserInfoExt> userInfoExt = UserInfoExt.convert(result.getMembers());
                        EventBus.getDefault().post(new MemberListEvent(userInfoExt, refresh));
                    }
                }

                // A course failure is reported as a network error, and onFinish calls
                // refreshComplate.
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
     * The first event creates the adapter with courseId. Later events end the refresh animation
     * and either replace the items (refresh) or append them.
     */
    public void onEventMainThread(MemberListEvent event) {
        LoadingUtils.hideLoading(this);
        if (adapter == null) {
            adapter = new ConcernedAdapter(event.members, this, false);
            adapter.setCourseId(courseId);
            mPullRefreshListView.setAdapter(adapter);
        } else {
            mPullRefreshListView.onRefreshComplete();
            if (event.refresh) {
                adapter.setItemList(event.members);
            } else {
                adapter.getItemList().addAll(event.members);
            }
            adapter.notifyDataSetChanged();

        }
        handler.sendMessage(handler.obtainMessage(1,this));
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts at 0 and replaces the listed items.
        page = 0;
        loadDataFromServer(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is set to the number of items shown, not a page index. For example, with 20 members
        // listed the next request passes 20 and the results are appended.
        page = adapter == null ? 0 : adapter.getCount();
        loadDataFromServer(false);
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        if (adapter != null) {

            // Subtracts one from position, which assumes the first list position belongs to a
            // header row rather than an adapter item.
            UserInfoExt userInfoExt = (UserInfoExt) adapter.getItemList().get(position - 1);
            // Records a view_user event with the user id and the courseId, which is 0 on the group
            // path.
            StatisticsTracker.getInstance(this.getApplicationContext())
                    .trackEvent(AldatorApplication.getStatSource(), "view_user",
                            "user://" + userInfoExt.getUserId(), "audio_user_list://" + courseId);

            // The row id is passed as the user id, while the name comes from the item looked up
            // above.
            OthersPageHelper.startAction(GroupMemberActivity.this, id, userInfoExt.getName());

        }
    }
}
