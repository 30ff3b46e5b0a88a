/*
 * Holds the lesson list for a course page; the activity passes lessons in through loadLessons,
 * before or after the view exists. The view is inflated once and reused, and whichever of
 * loadLessons or onCreateView runs last pushes the stored lessons into the adapter.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.aldator.adapter.CourseCatalogAdapter;
import com.aldator.client.CourseDetailActivity;
import com.aldator.client.R;
import com.aldator.domain.gen.LessonInfoExt;

import java.util.List;

public class CourseCatalogFragment extends BaseFragment implements CourseDetailActivity.LessonLoader  {
    public ListView course_catalog_list;

    public View rootView;

    public long courseId;
    public List<LessonInfoExt> lessonInfos;
    public CourseCatalogAdapter courseCatalogAdapter;

    public View inflateView(LayoutInflater inflater){
        View view = inflater.inflate(R.layout.fragment_course_catalog, null, false);
        course_catalog_list = (ListView) view.findViewById(R.id.course_catalog_list);

        // The adapter gets the courseId held at inflation time; a later loadLessons updates this
        // field but not the adapter's own copy.
        courseCatalogAdapter = new CourseCatalogAdapter(getActivity(), courseId,course_catalog_list);
        course_catalog_list.setAdapter(courseCatalogAdapter);

        return view;
    }
    @Override
    public void loadLessons(long courseId, List<LessonInfoExt> lessonInfos) {
        this.courseId = courseId;
        this.lessonInfos = lessonInfos;
        // Before the view is built the adapter does not exist yet, so the lessons wait in the
        // field until onCreateView.
        if (rootView != null){
            courseCatalogAdapter.replaceDataAndNotify(lessonInfos);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflateView(inflater);
        } else {
            // A reused view can still be attached to its old container; a view may have only one
            // parent, so it is detached before being returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        if (lessonInfos != null) {
            courseCatalogAdapter.replaceDataAndNotify(lessonInfos);
        }

        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }
}
