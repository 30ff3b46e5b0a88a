/*
 * Lists the members of either a group or a course, chosen by whichever of the "groupId" and
 * "courseId" extras is non-zero, and fetches them 20 at a time. loadMembers picks GroupService
 * when groupId is set and CourseService otherwise. A pull down resets the inherited itemCount
 * offset to 0 and reloads with refresh set to true. A pull up sets the offset to the number of
 * rows already shown and appends the next page. Results arrive as GroupMemberEvents on the main
 * thread, where the adapter is created or updated.
 */
package com.aldator.talicaiclient;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.MemberAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.db.dao.CourseDao;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.network.service.CourseService;
import com.aldator.network.service.GroupService;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.EmptyViewUtil;
import com.aldator.utils.NavigationUtil;

import java.util.List;

import de.greenrobot.event.EventBus;

public class GroupMemberActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        com.handmark.pulltorefresh.library.i {
    long groupId;
    private PullToRefreshListView listView;
    private MemberAdapter adapter;


    private long courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        groupId = getIntent().getLongExtra("groupId", 0l);
        courseId=getIntent().getLongExtra("courseId", 0l);
        setContentView(R.layout.generic_pull_refresh_listview);
        EventBus.getDefault().register(this);

        // If both ids are present, the course title wins because it is set last.
        if (groupId != 0) {
            setTitle(R.string.title_activity_group_members);
        }
        if(courseId!=0){
            setTitle("报名姐妹");

        }

        setupWindowInsets();
        initTitleBar();
        EmptyViewUtil.init(this, listView, R.mipmap.img_list_empty, R.string.empty_joined_group_tip);

        // The first page is requested before initListView, with itemCount at whatever the
        // inherited field holds at creation.
        loadMembers(false);
        super.initListView(savedInstanceState, this.listView);
    }


    private void setupWindowInsets() {
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnItemClickListener(this);

    }


    @Override
    public void onLoadFinish(boolean loading) {
        // The cached list is posted only in group mode and only when it is non-empty, so course
        // members never come from the cache.
        List<UserInfoExt> infoList = CourseDao.getInstance(this).getMembers(groupId,0);
        if (infoList != null && !infoList.isEmpty() && groupId != 0) {
            EventBus.getDefault().post(new GroupMemberEvent(this, infoList, loading));
        }
    }

    /**
     * 加载群成员数据
     */
    public void loadMembers(final boolean loading) {
        if (groupId != 0) {
            // Example: with 45 members already shown, a pull up requests offset 45 with a page
            // size of 20.
            GroupService.getMembers(groupId, itemCount, 20, new GroupMembersCallback(this, loading));
        } else {
            CourseService.getMembers(courseId, itemCount, 20, new CourseMembersCallback(this, loading));
        }
    }

    public void onEventMainThread(GroupMemberEvent event) {
        EmptyViewUtil.dismiss(this);
        if (adapter == null) {
            // courseId is handed to the adapter; it stays 0 in group mode.
            adapter = new MemberAdapter(event.list, this, false);
            adapter.setCourseId(courseId);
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
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        itemCount = 0;
        loadMembers(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With no adapter yet, the offset falls back to 0 and the first page is loaded again.
        itemCount = adapter == null ? 0 : adapter.getCount();
        loadMembers(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null) {
            // The list position runs one ahead of the adapter's items, so the row at position 1 is
            // item index 0.
            UserInfoExt user = (UserInfoExt) adapter.getItems().get(position - 1);
            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatisticsId(), "view_user", "user://" + user.getUserId(), "audio_user_list://"+courseId);
            // The row id is passed as the id of the user page to open, and the name comes from the
            // item.
            NavigationUtil.openUserPage(this, id, user.getName());
        }
    }
}
