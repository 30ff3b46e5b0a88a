/*
 * Shows the signed-in user's profile header (avatar, goal, following, follower and group counts)
 * above a list of their own timeline entries that loads more when pulled from the bottom. Loaders
 * never touch views directly. Cached data in onLoadFinish, network pages in setLoading and profile
 * fetches in loadUserInfo all post UserInfoEvent or TimelineEvent on EventBus, and the
 * onEventMainThread handlers fill the views. parseTimelines writes the shared paging state
 * endCursor and timelineCount, which setLoading and the timeline handler then read. The activity
 * is registered on the bus in onCreate and unregistered in onDestroy.
 */
package com.aldator.talicaiclient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.adapter.TimelineAdapter;
import com.aldator.db.dao.CacheManager;
import com.aldator.db.dao.CourseDao;
import com.aldator.domain.ActionEvent;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.network.service.TimelineService;
import com.aldator.network.service.UserService;
import com.aldator.utils.EmptyStateHelper;
import com.aldator.utils.IntentUtils;
import com.aldator.view.CircleImageView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MyCenterDetailActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Paging cursor for the next request: reset to 0 by a clearing load and overwritten by
     * parseTimelines with the response's "end" value, so each page continues where the last one
     * stopped.
     */
    private int endCursor;
    /**
     * Size of the last parsed page before unsupported actions are removed, so a page whose entries
     * were all dropped still counts as non-empty.
     */
    private int timelineCount;

    private View emptyView;
    private TimelineAdapter timelineAdapter;

    private TextView titleView;
    private View headerView;
    private TextView followingCountView;
    private TextView followedCountView;
    private CircleImageView avatarView;
    private TextView goalView;

    private TextView groupCountView;
    private View footerView;
    /**
     * True between onPause and onResume; read only by handleEvent.
     */
    private boolean paused2;

    PullToRefreshListView timelineList;

    private DisplayImageOptions imageOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.tm_activity_mycenter_detail);
        EventBus.getDefault().register(this);
        setTitle("我");
        // One placeholder image covers loading, an empty URI and failure, and images are cached in
        // memory and on disk.
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.loadingimg)
                .showImageForEmptyUri(R.drawable.loadingimg)
                .showImageOnFail(R.drawable.loadingimg)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        initTitleBar();
        setupWindowInsets();
        bindClickListeners();
        // Comes after setupWindowInsets because timelineList is only assigned there.
        EmptyStateHelper.setEmptyView(this, timelineList, R.drawable.loading_img,
                R.string.empty_tips_no_follow_your_timeline);
        super.initListView(savedInstanceState, timelineList);
    }

    /**
     * The header is inflated on its own and added as a list header, so the counts and avatar
     * scroll with the timeline; only pulling from the bottom is enabled.
     */
    private void setupWindowInsets() {
        titleView = (TextView) findViewById(R.id.title);
        headerView = View.inflate(this, R.layout.tm_mycenter_detail_header,
                null);
        emptyView = findViewById(R.id.empty);
        emptyView.setVisibility(View.GONE);
        footerView = getLayoutInflater().inflate(R.layout.tm_list_footer_view,
                null);
        footerView.findViewById(R.id.listview_footview_tips);
        goalView = (TextView) headerView.findViewById(R.id.goal);
        groupCountView = (TextView) headerView.findViewById(R.id.group_count);
        avatarView = (CircleImageView) headerView.findViewById(R.id.user_avatar);
        followingCountView = (TextView) headerView.findViewById(R.id.care_follow_count);
        followedCountView = (TextView) headerView.findViewById(R.id.care_fans_count);
        timelineList = (PullToRefreshListView) findViewById(R.id.timeline_list_view);
        ((ListView) timelineList.getRefreshableView()).addHeaderView(headerView);
        ((ListView) timelineList.getRefreshableView()).setDividerHeight(2);
        timelineList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        timelineList.setOnRefreshListener(this);
        timelineList.setOnLastItemVisibleListener(this);
    }

    /**
     * All four rows share this activity as listener and are told apart by view id in onClick.
     */
    private void bindClickListeners() {
        findViewById(R.id.rl_my_info).setOnClickListener(
                this);
        findViewById(R.id.rl_my_group).setOnClickListener(
                this);
        findViewById(R.id.rl_care_follow).setOnClickListener(
                this);
        findViewById(R.id.rl_care_fans).setOnClickListener(
                this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my_info:
                IntentUtils.startActivity(this, PersionDataActivity.class);
                break;
            case R.id.rl_my_group:
                Intent intent2 = new Intent(this, GroupListActivity.class);
                startActivityForResult(intent2, 0);
                break;
            case R.id.rl_care_follow:
                Intent intent = new Intent(MyCenterDetailActivity.this,
                        FollowingActivity.class);
                // Android treats a negative request code like startActivity, so no result comes
                // back from this screen.
                startActivityForResult(intent, -1);
                break;
            case R.id.rl_care_fans:
                Intent intent1 = new Intent(MyCenterDetailActivity.this, ConcernedActivity.class);
                startActivityForResult(intent1, -1);
                break;
            default:
                break;
        }
    }

    /**
     * A goal or photo change refetches the whole profile, while follow and unfollow only shift the
     * displayed following count by one, parsed from the view's text (e.g. "12" becomes "13"), and
     * update the adapter's current item.
     */
    public void onEventMainThread(EventType event) {
        handleEvent(event);
        if (event == EventType.modify_goal_sucess) {
            loadUserInfo();
        } else if (event == EventType.modify_user_photo_success) {
            loadUserInfo();
        } else if (event == EventType.concern_cuccess) {
            String followCount = followingCountView.getText().toString();
            int count = Integer.valueOf(followCount) + 1;
            followCount = String.valueOf(count);
            followingCountView.setText(followCount);
            if (timelineAdapter != null)
                timelineAdapter.updateActionState(TimelineAdapter.currentTarget, 3, true);
        } else if (event == EventType.cancel_concern_success) {
            followingCountView.setText(String.valueOf(Integer.valueOf(followingCountView.getText().toString()) - 1));
            if (timelineAdapter != null)
                timelineAdapter.updateActionState(TimelineAdapter.currentTarget, 3, false);
        }
    }

    /**
     * Joining raises the displayed group count by one; quitting only updates the adapter item and
     * leaves the count as it is.
     */
    public void onEventMainThread(ActionEvent event) {
        if (event.type == EventType.joinGroup_success) {
            String countString = groupCountView.getText().toString();
            int count = Integer.valueOf(countString) + 1;
            groupCountView.setText(String.valueOf(count));
            if (timelineAdapter != null)
                timelineAdapter.updateActionState(TimelineAdapter.currentTarget, 2, true);
        } else if (event.type == EventType.quit_group_success) {
            if (timelineAdapter != null)
                timelineAdapter.updateActionState(TimelineAdapter.currentTarget, 2, false);
        }
    }

    /**
     * The result is posted as a UserInfoEvent instead of being applied in the callback, so
     * onEventMainThread(UserInfoEvent) fills the header on the main thread.
     */
    private void loadUserInfo() {
        UserService.getUserInfo(new BaseCallback<UserInfoExt>() {
            @Override
            public void onSuccess(UserInfoExt user) {
                EventBus.getDefault().post(new UserInfoEvent(MyCenterDetailActivity.this, user));
            }
        });
    }

    public void onEventMainThread(UserInfoEvent infoEvent) {
        // An empty avatar URL leaves the current image in place instead of loading nothing.
        if (!TextUtils.isEmpty(infoEvent.userInfo.getAvatar())) {
            ImageLoader.getInstance().displayImage(infoEvent.userInfo.getAvatar(), avatarView, imageOptions);
        }
        if (!TextUtils.isEmpty(infoEvent.userInfo.getGoal())) {
            goalView.setText("理财目标：" + infoEvent.userInfo.getGoal());
        } else {
            // An empty goal shows a prompt from resources after the same prefix.
            goalView.setText("理财目标：" + getResources().getString(R.string.goal_tip));
        }
        titleView.setText("我");
        followingCountView.setText(String.valueOf(infoEvent.userInfo.getFollowingCount()));
        groupCountView.setText(String.valueOf(infoEvent.userInfo.getGroupCount()));
        followedCountView.setText(String.valueOf(infoEvent.userInfo.getFollowedCount()));
    }

    /**
     * Shows local data before any network page: the stored profile from CourseDao and the cached
     * timeline JSON under "status_info_mine", sent through the same events as network results.
     * Nothing is posted for a part that is missing, and parsing the cache also sets endCursor.
     */
    @Override
    public void onLoadFinish(boolean isFirstLoad) {
        UserInfoExt user = CourseDao.getInstance(this).getUserInfo();
        if (user != null) {
            EventBus.getDefault().post(new UserInfoEvent(this, user));
        }

        String localJson = CacheManager.getInstance().getString("status_info_mine");
        if (!TextUtils.isEmpty(localJson)) {
            HashMap<String, Object> recs = JSON.parseObject(localJson,
                    new HashMap<String, Object>().getClass());
            List<HashMap<String, Object>> timelines = parseTimelines(recs);
            EventBus.getDefault().post(new TimelineEvent(this, timelines, isFirstLoad));
        }
    }

    @Override
    public void setLoading(final boolean clear) {
        if (clear) {
            endCursor = 0;
        }
        TimelineService.getMyTimelines(endCursor, 20, new BaseCallback<HashMap<String, Object>>() {
            @Override
            public void onSuccess(final HashMap<String, Object> result) {
                List<HashMap<String, Object>> timelines = parseTimelines(result);
                EventBus.getDefault().post(new TimelineEvent(MyCenterDetailActivity.this, timelines, clear));
            }
        });
    }

    /**
     * Turns the "timelines" array into maps and records the "end" cursor and the unfiltered count,
     * then removes entries whose Integer "action" is not one of four kept codes. Example: a page
     * of 20 with 5 other actions gives timelineCount 20 and returns 15 entries. Both keys must be
     * present.
     */
    private List<HashMap<String, Object>> parseTimelines(
            HashMap<String, Object> recs) {
        final List<HashMap<String, Object>> timelines = JSON
                .parseObject(((JSONArray) recs.get("timelines")).toString(),
                        new TypeReference<List<HashMap<String, Object>>>() {
                        });
        endCursor = (Integer) recs.get("end");
        timelineCount = timelines.size();
        Iterator<HashMap<String, Object>> iterator = timelines.iterator();
        // keep only the supported timeline actions
        while (iterator.hasNext()) {
            int action = (Integer) iterator.next().get("action");
            if (action != 20001 &&
                    action != 20002 &&
                    action != 20004 &&
                    action != 30003) {
                iterator.remove();
            }
        }
        return timelines;
    }

    /**
     * The first event creates the adapter from its list. Later events replace the list on refresh
     * or append to it, then end the pull animation. The footer is updated only when
     * updateEmptyState has not switched to the empty screen.
     */
    public void onEventMainThread(TimelineEvent timelineEvent) {
        if (timelineAdapter == null) {
            timelineAdapter = new TimelineAdapter(this, timelineEvent.timelines, true);
            timelineList.setAdapter(timelineAdapter);
        } else {
            if (timelineEvent.refresh) {
                timelineAdapter.setItemList(timelineEvent.timelines);
            } else {
                timelineAdapter.getItemList().addAll(timelineEvent.timelines);
            }
            timelineAdapter.notifyDataSetChanged();
            timelineList.onRefreshComplete();
        }
        if (!updateEmptyState(timelineEvent)) {
            // A count of zero passes the no-timeline tip; otherwise 0 means no tip text.
            updateFooter(timelineList, footerView, timelineCount, 0,
                    timelineCount == 0 ? R.string.empty_tips_no_timeline : 0);
            EmptyStateHelper.dismissLoading(this);
        }
    }

    /**
     * Returns true when a refresh brought no entries at all. A page holding only unsupported
     * actions does not count as empty, so later pages can still be loaded.
     */
    private boolean updateEmptyState(TimelineEvent timelineEvent) {
        // The screen is empty only when this is a refreshing load and the page had no entries at
        // all, before filtering.
        if (timelineEvent.refresh && timelineEvent.timelines.isEmpty() && timelineCount == 0) {
            try {
                ((ListView) timelineList.getRefreshableView()).removeFooterView(footerView);
            } catch (Exception e) {
                // the footer may not have been added
            }
            // Pulling is disabled so no further pages are requested from the empty screen.
            findViewById(R.id.content_view).setBackgroundColor(getResources().getColor(R.color.tm_empty_state_bg_selector));
            emptyView.setVisibility(View.VISIBLE);
            timelineList.setMode(PullToRefreshBase.Mode.DISABLED);
            EmptyStateHelper.dismissLoading(this);
            return true;
        } else {
            // Undoes an empty state that an earlier refresh may have set.
            findViewById(R.id.content_view).setBackgroundColor(getResources().getColor(R.color.tm_timeline_content_bg));
            emptyView.setVisibility(View.GONE);
            timelineList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused2 = false;
        // The profile is refetched each time the screen returns, so changes made on other screens
        // show up.
        loadUserInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused2 = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering events to the destroyed activity and from holding a
        // reference to it.
        EventBus.getDefault().unregister(this);
    }

    public void handleEvent(EventType event) {
        if (this.paused2) {
            if (event != EventType.modify_goal_sucess
                    && event != EventType.modify_user_photo_success) {
            }
        }
    }

}
