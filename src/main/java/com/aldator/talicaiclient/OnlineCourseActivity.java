/*
 * Plays a course in a video fragment, with a discussion fragment below it. The page is started
 * either with a full CourseInfo serialised as JSON, or with only a course id and a chat room id.
 * Both fragments are added only on first creation, so instances the FragmentManager restores after
 * recreation are not added again. When a CourseInfo is present, its ids take precedence over the
 * id extras.
 */
package com.aldator.talicaiclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.aldator.domain.network.CourseInfo;
import com.aldator.fragment.OnlineDiscussionFragment;
import com.aldator.fragment.VideoFragment;

public class OnlineCourseActivity extends BaseActivity {

    protected CourseInfo course;

    public long courseId;

    public long chatroomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the containers exist before the base class
        // setup runs.
        setContentView(R.layout.activity_online_course);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String courseInfoString = intent.getStringExtra("COURSE_AUDIO");
        // Missing id extras default to 0.
        courseId = intent.getLongExtra("courseId", 0);
        chatroomId = intent.getLongExtra("chatroomId", 0);
        if (courseInfoString != null) {
            course = JSON.parseObject(courseInfoString, CourseInfo.class);
            setTitle(course.getName());
        }
        if (savedInstanceState == null) {
            setupWindowInsets();
            addDiscussionFragment();
        }
    }

    /**
     * Despite its name, this adds the video fragment, built from the CourseInfo when present and
     * from courseId otherwise.
     */
    private void setupWindowInsets() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (course != null) {
            VideoFragment video = new VideoFragment(course);
            transaction.add(R.id.video, video);
        } else {
            VideoFragment video = new VideoFragment(courseId);
            transaction.add(R.id.video, video);
        }
        transaction.commit();
    }

    /**
     * A negative request code makes startActivityForResult behave like startActivity, so no result
     * is delivered back.
     */
    public static void start(Context context, CourseInfo course) {
        Intent intent = new Intent(context, OnlineCourseActivity.class);
        intent.putExtra("COURSE_AUDIO", JSON.toJSONString(course));
        ((Activity) context).startActivityForResult(intent, -1);
    }

    public static void start(Context context, long courseId, long chatRoomId) {
        Intent intent = new Intent(context, OnlineCourseActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("chatroomId", chatRoomId);
        ((Activity) context).startActivityForResult(intent, -1);
    }

    private void addDiscussionFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Without a CourseInfo, the ids come from the extras and the end time is passed as 0.
        OnlineDiscussionFragment fragment = OnlineDiscussionFragment.newInstance(course != null ? course.getCourseId() : courseId, course != null ? course.getRoomId() : chatroomId, course != null ? course.getEndTime() : 0);
        transaction.add(R.id.discussion, fragment);
        transaction.commit();
    }
}
