/*
 * Shows the courses of one course topic. A caller opens it either with a whole CourseTopic or with
 * only a topic id. The whole topic is serialised to JSON in the intent, so the title and list can
 * appear at once; with only an id, the list waits for the server. onCreate restores the topic and
 * id, and init builds the adapter with that id. Each onResume refetches the topic from
 * CourseService and rebinds it, and bindData fills the adapter and removes the loading view once a
 * topic object is present.
 */
package com.aldator.talicaiclient_;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aldator.adapter.CourseListAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.network.CourseTopic;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CourseService;
import com.aldator.utils.AlibaichuanHepler;
import app.util2.AppLogger;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.LoadingUtils;

/**
 * 课程专题详情页
 */
public class CourseTopicActivity extends BaseActivity {

    private static final String COURSE_TOPIC = "COURSE_TOPIC";
    private static final String COURSE_TOPIC_ID = "COURSE_TOPIC_ID";
    private static final String TOPIC = "【理财专题】";

    /**
     * 课程列表
     */
    protected ListView listView;

    protected View listViewHeader;

    /**
     * 课程列表Adapter
     */
    protected CourseListAdapter courseListAdapter;

    /**
     * 课程专题信息
     */
    protected CourseTopic courseTopic;

    /**
     * 课程专题ID
     */
    protected long courseTopicId;


    /**
     * 进入课程专题详情页
     *
     * @param context     上下文
     * @param courseTopic 课程专题信息
     */

    public static void invoke(Context context, CourseTopic courseTopic) {

        // The topic travels as a fastjson string and is parsed back in onCreate. context must be
        // an Activity or the cast fails; a negative request code means no result is delivered
        // back.
        Intent intent = new Intent(context, CourseTopicActivity.class);
        intent.putExtra(COURSE_TOPIC, JSON.toJSONString(courseTopic));
        ((Activity) context).startActivityForResult(intent, -1);

    }

    public static void invoke(Context context, long courseTopicId) {

        // Only the id is passed, so the page shows just the loading view until getCourseTopic
        // succeeds.
        Intent intent = new Intent(context, CourseTopicActivity.class);
        intent.putExtra(COURSE_TOPIC_ID, courseTopicId);
        ((Activity) context).startActivityForResult(intent, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list_page);

        // The intent is read before super.onCreate, and init builds its adapter from
        // courseTopicId, so both fields are filled first. When neither extra is present, the id
        // defaults to 0.
        String courseTopicJSON = getIntent().getStringExtra(COURSE_TOPIC);

        if (courseTopicJSON != null) {
            courseTopic = JSON.parseObject(courseTopicJSON, CourseTopic.class);
            if (courseTopic != null) {
                setTitle(courseTopic.getName());
                courseTopicId = courseTopic.getCourseTopicId();
            }
        } else {
            courseTopicId = getIntent().getLongExtra(COURSE_TOPIC_ID, 0);
        }

        super.onCreate(savedInstanceState);

        initSubViews();

        // After an id-only launch courseTopic is still null here, so bindData does nothing and the
        // loading view stays.
        bindData(courseTopic);
    }

    private TextView tv_title ;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The topic is refetched on every resume, so returning to the page replaces the course
        // list; offline, a no-network status view is shown instead.
        if (NetworkUtils.isNetworkAvailable(this)) {
            getCourseTopic();
        } else {
            LoadingUtils.showStatusView(this, listView, R.drawable.no_network, R.string.prompt_check_network);
        }
    }

    @Override
    public void init() {
        listView = (ListView) findViewById(R.id.listview);
        tv_title = (TextView) findViewById(R.id.tv_title);

        courseListAdapter = new CourseListAdapter(this, true, courseTopicId);

        listView.setAdapter(courseListAdapter);


        // Turns a null summary into an empty string; this only applies to a topic passed in the
        // intent.
        if (courseTopic != null && courseTopic.getSummary() == null) {
            courseTopic.setSummary("");
        }

        LoadingUtils.showStatusView(CourseTopicActivity.this, listView, R.drawable.anim_loading, R.string.loading);
    }

    /**
     * userId 0 or below opens anonymous feedback. A logged-in user whose "user_avatar" preference
     * is empty gets the helper's default icon.
     */
    public static void feedbackAction(Context context){

        long userId = AldatorApplication.getSharedPreferencesLong("user_id");
        String userName = AldatorApplication.getSharedPreferences("user_avatar");

        if (userId <= 0) {
            // 显示没有登陆的反馈
            AlibaichuanHepler.getInstance().openFeedback(context);
        } else {
            // 登录过后的反馈
            AlibaichuanHepler.getInstance().openFeedback(context, userName, String.valueOf(userId));
        }

    }

    /**
     * 是否resized
     */
    protected boolean isResized = false;


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Flips once, the first time the window gains focus; later focus changes leave it true.
        if (hasFocus && !isResized) {

            isResized = true;
        }
    }

    public void getCourseTopic() {
        CourseService.getCourseTopic(courseTopicId, new ResponseCallback<CourseTopic>() {
            @Override
            public void onSuccess(int taskType, CourseTopic data) {
                if (data != null) {
                    // The fetched topic replaces any topic parsed from the intent.
                    CourseTopicActivity.this.courseTopic = data;
                    tv_title.setText(data.getName());
                    bindData(data);
                }
            }

            @Override
            public void onFailure(int taskType, ErrorInfo errorInfo) {
                if (errorInfo != null) {
                    AppLogger.log(errorInfo.getMessage());
                }
                // On failure the status view is removed, but the list keeps whatever it already
                // showed.
                LoadingUtils.hideStatusView(CourseTopicActivity.this);
            }
        });
    }

    /**
     * 显示数据
     *
     * @param courseTopic 课程专题信息
     */
    protected void bindData(CourseTopic courseTopic) {
        // A null topic changes nothing and keeps the loading view; a topic with null courses hides
        // the view but keeps the old rows.
        if (courseTopic != null) {
            if (courseTopic.getCourses() != null) {
                courseListAdapter.replaceDataAndNotify(CourseInfoExt.convert(courseTopic.getCourses()));
            }
            LoadingUtils.hideStatusView(CourseTopicActivity.this);
        }
    }
}
