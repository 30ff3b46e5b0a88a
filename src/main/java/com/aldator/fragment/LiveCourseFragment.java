/*
 * Course-list variant of MyLivingFragment that fills the inherited list from a cached JSON copy
 * first and then from the audio courses endpoint. It hands each non-empty list to the parent as a
 * CourseListEvent on EventBus. A non-empty remote result replaces the cache, and an empty one
 * clears it, shows the no-course message and disables pulling.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.aldator.client.R;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import aldator.db.cache.CacheHelper;
import app.network.TypedCallback;
import app.api.CourseApi;
import app.util2.ViewUtils;

import java.util.List;

public class LiveCourseFragment extends MyLivingFragment {
    public static final String LINE_COURSE = "LINE_COURSE";

    /**
     * Stores the flag in the arguments bundle so it survives fragment recreation; onCreate reads
     * it back.
     */
    public static LiveCourseFragment newInstance(boolean isLineCourse) {
        LiveCourseFragment liveCourseFragment = new LiveCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(LINE_COURSE, isLineCourse);
        liveCourseFragment.setArguments(bundle);
        return liveCourseFragment;
    }

    @Override
    public void loadDataFromLocal(boolean isRefresh) {
        String json = CacheHelper.getInstance().getString("live_course");
        if (!TextUtils.isEmpty(json)) {
            try {
                // Parsed as a raw list; a parse failure is ignored and posts nothing. Cached data
                // is always posted with refresh true, so it replaces what the list holds.
                List _courses = JSON.parseArray(json, CourseInfo.class);
                if (_courses != null && !_courses.isEmpty()) {
                    EventBus.getDefault().post(new CourseListEvent(_courses, true));
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void loadDataFromRemote(final boolean isRefresh) {

        // Uses the inherited page counter with a page size of 20.
        CourseApi.getAudioCourses(page, 20, new TypedCallback<CourseInfo>() {
            @Override
            public void onSuccess(int code, CourseInfo response) {
                ViewUtils.dismissOverlay(getActivity());
                if (response.getCourses() != null && !response.getCourses().isEmpty()) {
                    EventBus.getDefault().post(new CourseListEvent(response.getCourses(), isRefresh));
                    String json = JSON.toJSONString(response.getCourses());
                    CacheHelper.getInstance().putString("live_course", json);

                } else {
                    // An empty or missing course list stops the pull indicator, drops the stale
                    // cache and shows the empty-state block with the no-course text.
                    my_living_listview.onRefreshComplete();
                    CacheHelper.getInstance().remove("live_course");
                    view.findViewById(R.id.rl_course).setVisibility(View.VISIBLE);
                    tv_course.setText(R.string.text_no_live_course);
                    my_living_listview.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                // Failure dismisses the class-keyed overlay, stops the pull indicator and shows
                // the network error toast; the cache is kept.
                ViewUtils.dismissOverlayForClass(LiveCourseFragment.class);
                my_living_listview.onRefreshComplete();
                PromptManager.showNetworkToast(getActivity(), R.string.prompt_api_error);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The argument flag goes into isLiveCourse, and isLineCourse is then set to true whatever
        // the arguments hold.
        if (getArguments() != null)
            isLiveCourse = getArguments().getBoolean(LINE_COURSE, false);
        isLineCourse = true;
    }
}
