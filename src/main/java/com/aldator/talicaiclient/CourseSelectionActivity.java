/*
 * Shows a list of course selections. initData sets the layout, finds the list and group button,
 * makes the group button clickable and attaches an adapter with no items. onLoadFinish reads the
 * selections from CourseDao and, when there are any, posts a CourseListEvent; the main-thread
 * handler puts them into the adapter and keeps them for item clicks. Tapping an item opens
 * PostDetailActivity with the post id taken from that item's url.
 */
package com.aldator.talicaiclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.CourseSelectionAdapter;
import com.aldator.db.dao.CourseDao;
import com.aldator.domain.gen.CourseSelection;
import app.util2.AppLogger;

import de.greenrobot.event.EventBus;

import java.util.List;

@Deprecated
public class CourseSelectionActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private PullToRefreshListView courseListView;
    private TextView groupButton;
    private CourseSelectionAdapter courseAdapter;
    private List<CourseSelection> courses;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Order matters: the layout must be set before initViews looks up views, and setupWindowInsets
     * needs the groupButton that initViews finds.
     */
    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_course_pick);
        setTitle(R.string.letters_add_course);
        initTitleBar();
        initViews();
        setupWindowInsets();
        setupAdapter();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private void initViews() {
        courseListView = (PullToRefreshListView) findViewById(R.id.courseListView);
        groupButton = (TextView) findViewById(R.id.groupButton);
    }
    public  void setupWindowInsets() {
        groupButton.setOnClickListener(this);
    }

    @Override
    public void setLoading(boolean refresh) {

    }

    @Override
    public void onLoadFinish(boolean success) {
        // Only a non-empty list is posted, so an empty or null result leaves the adapter
        // unchanged.
        List<CourseSelection> courses = CourseDao.getInstance(this).getCourseSelections();
        if (courses != null && courses.size() > 0) {
            EventBus.getDefault().post(new CourseListEvent(courses, success));
        }
    }
    private void setupAdapter() {
        courseAdapter = new CourseSelectionAdapter(this,null);
        courseListView.setAdapter(courseAdapter);
        courseListView.setOnItemClickListener(this);
    }
    public  void onEventMainThread(CourseListEvent event) {
        courses = event.courses;
        if (courses != null) {
            AppLogger.log("= = =CourseListEvent Show");
            // setupAdapter already creates the adapter, so after initData this handler swaps the
            // items.
            if (courseAdapter == null) {
                courseAdapter = new CourseSelectionAdapter(this, event.courses);
                courseListView.setAdapter(courseAdapter);
            } else {
                courseAdapter.setItems(event.courses);
            }
        }
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int postion,
                            long l) {
        AppLogger.log("= = =postion" + postion);
        // Positions are one ahead of the courses list, so position 0 is ignored and position n
        // maps to course n-1.
        if (courses == null || postion <= 0) {
            return;
        }
        String url = courses.get(postion-1).getUrl();
        Long postId = Long.valueOf(url.split("://")[1].trim());
        Intent intent = new Intent(this, PostDetailActivity.class);
        intent.putExtra("postId", postId);
        startActivityForResult(intent, 0);

    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.groupButton:
                Intent intent = new Intent(this,GroupPostActivity.class);
                intent.putExtra("groupId", 72L);
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }
}
