/*
 * Shows the courses of one course topic in a list. The screen opens either with the whole topic as
 * JSON or with just its id. onCreate reads whichever extra is present into topicId and courseTopic
 * before calling super.onCreate, and fills the list from a passed topic right away. initData hands
 * topicId to the adapter. onResume fetches the topic from CourseService on every resume while the
 * network is up, and shows a no-internet empty view otherwise.
 */
package com.aldator.talicaiclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.aldator.adapter.CourseInfoAdapter;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.network.CourseTopic;
import com.aldator.network.service.CourseService;
import com.aldator.utils.EmptyStateHelper;
import com.aldator.utils.NetworkUtil;

public class CourseTopicActivity extends BaseActivity {
    protected ListView topicList;

    protected long topicId;
    protected CourseTopic courseTopic;
    protected CourseInfoAdapter adapter;
    TextView emptyView;
    /**
     * Set on the first window focus, so setupWindowInsets runs once per activity instance.
     */
    protected boolean dataLoaded = false;

    protected DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img)
            .showImageForEmptyUri(R.drawable.default_img).showImageOnFail(R.drawable.default_img)
            .cacheInMemory(true).cacheOnDisc(true).build();

    /**
     * Passes the whole topic as a JSON string under COURSE_TOPIC, so the list can fill without
     * waiting for the network. The context must be an Activity or the cast fails, and a negative
     * request code means no result is delivered back.
     */
    public static void start(Context context, CourseTopic courseTopic) {
        Intent intent = new Intent(context, CourseTopicActivity.class);
        intent.putExtra("COURSE_TOPIC", JSON.toJSONString(courseTopic));
        ((Activity)context).startActivityForResult(intent, -1);
    }

    /**
     * Passes only the id, so courseTopic stays null and courses appear only after loadTopic
     * answers.
     */
    public static void startWithId(Context context, long topicId) {
        Intent intent = new Intent(context, CourseTopicActivity.class);
        intent.putExtra("COURSE_TOPIC_ID", topicId);
        ((Activity)context).startActivityForResult(intent, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String courseTopicJson = getIntent().getStringExtra("COURSE_TOPIC");
        if (courseTopicJson != null ) {
            // If the JSON parses to null, the title and topicId are left untouched and topicId
            // stays 0.
            courseTopic = JSON.parseObject(courseTopicJson, CourseTopic.class);
            if (courseTopic != null) {
                setTitle(courseTopic.getName());
                topicId = courseTopic.getCourseTopicId();
            }
        } else {
            // A missing id extra gives 0.
            topicId = getIntent().getLongExtra("COURSE_TOPIC_ID", 0);
        }

        setContentView(R.layout.activity_course_topic);
        super.onCreate(savedInstanceState);
        initTitleBar();
        // Returns early for an id-only launch; otherwise the adapter created in initData must
        // already exist here.
        showCourses(courseTopic);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so coming back to the screen fetches the
        // topic again.
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadTopic();
        } else {
            EmptyStateHelper.showEmptyView(this, topicList, R.drawable.empty_no_internt, R.string.state_no_internet);
        }
    }

    @Override
    public void initData() {
        topicList = (ListView) findViewById(R.id.topicList);
        emptyView = (TextView) findViewById(R.id.emptyView);
        adapter = new CourseInfoAdapter(this, true, topicId);
        topicList.setAdapter(adapter);
        // Replaces a null summary with an empty string, so code reading the summary gets text
        // rather than null.
        if (courseTopic != null && courseTopic.getSummary() == null) {
            courseTopic.setSummary("");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !dataLoaded) {
            dataLoaded = true;
            setupWindowInsets();
        }
    }

    // Hook run once, on the first window focus; empty here
    protected void setupWindowInsets() {

    }

    public void loadTopic() {
        // The callback is handed this activity, and the reply arrives asynchronously.
        CourseService.getCourseTopic(topicId, new CourseTopicCallback(this));
    }

    protected void showCourses(CourseTopic courseTopic) {
        // With no topic or no course list, nothing changes and the adapter keeps its previous
        // data.
        if (courseTopic == null || courseTopic.getCourses() == null) {
            return;
        }
        adapter.setData(CourseInfoExt.convert(courseTopic.getCourses()));
    }
}
