/*
 * Shows a pull-to-refresh list of recommended entries, and opens the linked post when a row is
 * tapped. init registers for EventBus events, builds the views and attaches an adapter that starts
 * with no rows. loadDataFromLocal reads the cached list and posts it as a CourseListEvent, and
 * onEventMainThread stores that list and hands it to the adapter. onItemClick then reads the
 * stored list, so taps before the first event do nothing. Registration in init is undone in
 * onDestroy.
 */
package com.aldator.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.CourseSelectionListAdapter;

import de.greenrobot.event.EventBus;

import app.dao.session.Recommend;
import app.core.db.cache.DataCache;
import app.util2.AppLogger;
import app.util2.LinkRouter;

import java.util.List;

@Deprecated
public class CourseSelectionActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private PullToRefreshListView lv_source;
    private CourseSelectionListAdapter courseSelectionListAdapter;
    private List<Recommend> recommendInfoList;
    private TextView tv_all_source;

    /**
     * Starts the screen with request code 0, so the caller's onActivityResult receives the
     * outcome.
     */
    public static void StartCourseSelectionActivity(Activity ac) {
        Intent intent = new Intent(ac, CourseSelectionActivity.class);
        ac.startActivityForResult(intent, 0);
    }

    private void initData() {
        // Rows are filled in later by onEventMainThread.
        courseSelectionListAdapter = new CourseSelectionListAdapter(this, null);
        lv_source.setAdapter(courseSelectionListAdapter);
        lv_source.setOnItemClickListener(this);
    }

    private void initView() {
        lv_source = (PullToRefreshListView) findViewById(R.id.lv_source);
        tv_all_source = (TextView) findViewById(R.id.tv_all_source);
    }

    @Override
    public void init() {
        super.init();
        // Registering here, before any load runs, lets this activity receive the CourseListEvent
        // that loadDataFromLocal posts.
        EventBus.getDefault().register(this);
        setContentView(R.layout.course_selection_activity);
        setTitle(R.string.course_selection);

        initSubViews();
        // initView must run before initListener and initData, because both dereference the views
        // it looks up.
        initView();
        initListener();
        initData();
    }

    public void initListener() {
        tv_all_source.setOnClickListener(this);
    }

    @Override
    public void loadDataFromLocal(boolean animation) {
        // The event is posted only for a non-empty list, so an empty or missing cache leaves the
        // list unchanged.
        List<Recommend> recommendInfoList = DataCache.getInstance(this).getRecommendListType4();
        if (recommendInfoList != null && recommendInfoList.size() > 0) {
            EventBus.getDefault().post(new CourseListEvent(recommendInfoList, animation));
        }
    }

    @Override
    public void loadDataFromRemote(final boolean initProcess) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_all_source:
                GroupPostActivity.invoke(this, 72L);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class CourseListEvent {
        public List<Recommend> recommendInfos;

        public CourseListEvent(List<Recommend> recommendInfos, boolean refresh) {
            this.recommendInfos = recommendInfos;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(CourseListEvent event) {
        // The list is kept in a field because onItemClick indexes into it by row position.
        recommendInfoList = event.recommendInfos;
        if (recommendInfoList == null) return;

        AppLogger.log("= = =CourseListEvent Show");
        // Reuses the adapter from initData when it exists, replacing its rows instead of attaching
        // a new adapter.
        if (courseSelectionListAdapter == null) {
            courseSelectionListAdapter = new CourseSelectionListAdapter(this, event.recommendInfos);
            lv_source.setAdapter(courseSelectionListAdapter);
        } else {
            courseSelectionListAdapter.setList(event.recommendInfos);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppLogger.log("= = =postion" + position);
        // Position 0 is ignored and row n maps to list entry n - 1.
        if (recommendInfoList == null || position <= 0) {
            return;
        }
        // The link carries the post id after the scheme separator.
        String imageUrl = recommendInfoList.get(position - 1).getImageUrl();
        if (imageUrl == null) {
            return;
        }
        String[] parts = imageUrl.split("://");
        if (parts.length < 2) {
            return;
        }
        long postId;
        try {
            postId = Long.valueOf(parts[1].trim());
        } catch (NumberFormatException e) {
            return;
        }
        LinkRouter.openLink(this, String.format("post://%d", postId));
    }
}
