/*
 * Shows the courses of one course topic. The screen can be started with the whole topic as a JSON
 * extra, with only its id, or through the "/course/topic" route. onCreate resolves the topic and
 * its id, then shows the courses of any passed topic straight away. Each onResume refetches the
 * topic by id when online. The fetched topic updates the title and replaces the list, which also
 * removes the loading overlay that init shows.
 */
package com.aldator.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.aldator.adapter.CourseListAdapter;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.network.CourseTopic;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.utils.PromptManager;

import app.network.TypedCallback;
import app.api.CourseApi;
import app.util2.AppLogger;
import app.util2.AppUtils;
import app.util2.ViewUtils;

@Route(path = "/course/topic")
public class CourseTopicActivity extends BaseActivity {
    public boolean isResized = false;
    public ListView listView;
    public CourseListAdapter courseListAdapter;
    public View listViewHeader;
    @Autowired(name = "id")
    public long courseTopicId;
    public CourseTopic courseTopic;
    private static final String COURSE_TOPIC = "COURSE_TOPIC";
    private static final String COURSE_TOPIC_ID = "id";
    private static final String TOPIC = "【理财专题】";
    private TextView tv_title;

    public static void invoke(Context context,
                              CourseTopic courseTopic) {
        // The context is cast to Activity, so it must be one. A request code of -1 means no result
        // is delivered back.
        Intent courseIntent = new Intent(context,
                CourseTopicActivity.class);
        courseIntent.putExtra(COURSE_TOPIC, JSON.toJSONString(courseTopic));
        ((Activity) context).startActivityForResult(courseIntent, -1);
    }

    public static void invoke(Context context,
                              long courseTopicId) {
        Intent courseIntent = new Intent(context,
                CourseTopicActivity.class);
        courseIntent.putExtra(COURSE_TOPIC_ID, courseTopicId);
        ((Activity) context).startActivityForResult(courseIntent, -1);
    }

    /**
     * Replaces the rows only when the topic has a course list. The overlay is dismissed in either
     * case.
     */
    public void bindData(CourseTopic ct) {
        if (ct == null) return;
        if (ct.getCourses() != null) {
            courseListAdapter.replaceDataAndNotify(CourseInfoExt.convert(ct.getCourses()));
        }
        ViewUtils.dismissOverlay(this);
    }

    public void getCourseTopic() {
        // Depends on courseTopicId, which onCreate resolves; it is 0 when no id was passed.
        CourseApi.getCourseTopic(courseTopicId, new TypedCallback<CourseTopic>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                ViewUtils.dismissOverlay(CourseTopicActivity.this);
                if (error != null) {
                    AppLogger.log(error.getMessage());
                    PromptManager.showAppToast(CourseTopicActivity.this, error.getMessage());
                }
            }

            @Override
            public void onSuccess(int statusCode, CourseTopic ct) {
                // A null body leaves the title, list and overlay unchanged.
                if (ct != null) {
                    courseTopic = ct;
                    tv_title.setText(ct.getName());
                    bindData(ct);
                }
            }
        });
    }


    public void init() {
        listView = (ListView) findViewById(R.id.listview);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // The adapter receives courseTopicId, so the id must be resolved before init runs.
        courseListAdapter = new CourseListAdapter(this, true,courseTopicId);
        listView.setAdapter(courseListAdapter);

        // A null summary on a passed topic becomes an empty string.
        if (courseTopic != null && courseTopic.getSummary() == null) {
            courseTopic.setSummary("");
        }
        // Stays visible until bindData or onFailure dismisses it.
        ViewUtils.showOverlayOnLayout(this, listView, R.drawable.anim_loading, R.string.loading);
    }

    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list_page);
        String courseTopicStr = getIntent().getStringExtra(COURSE_TOPIC);
        if (courseTopicStr != null) {
            // A passed topic supplies both the title and the id, so no separate id extra is read.
            courseTopic = JSON.parseObject(courseTopicStr, CourseTopic.class);
            if (courseTopic != null) {
                setTitle(courseTopic.getName());
                courseTopicId = courseTopic.getCourseTopicId();
            }
        } else {
            // Without a topic extra the id comes from the "id" extra, defaulting to 0.
            courseTopicId = getIntent().getLongExtra(COURSE_TOPIC_ID, 0);
        }
        // Runs after the id is resolved, so init sees the right id.
        super.onCreate(savedInstanceState);
        initSubViews();
        // A null topic, as when only an id was passed, returns early, and the list waits for
        // onResume's fetch.
        bindData(courseTopic);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
        // Fetching on every resume keeps the list current when the user returns. Offline, the
        // no-network overlay replaces the loading one.
        if (AppUtils.isNetworkConnected(this)) {
            getCourseTopic();
        } else {
            ViewUtils.showOverlayOnLayout(this, listView, R.drawable.no_network, R.string.prompt_check_network);
        }

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Set on the first focus gain only.
        if (hasFocus && !isResized) {
            isResized = true;
        }
    }

}
