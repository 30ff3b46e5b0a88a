/*
 * Shows a course's summary text, which the activity sets through setSummary before or after the
 * view is built. The view is inflated once, kept in rootView and detached from any old parent on
 * later onCreateView calls.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldator.client.CourseDetailActivity;
import com.aldator.client.R;

public class CourseSummaryFragment extends BaseFragment implements CourseDetailActivity.SummarySetter {
    public String summary;
    public View rootView;
    public TextView course_summary_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflateView(inflater);
            if (summary != null){
                initData();
            }
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Runs on every onCreateView, so the text always reflects the latest summary; before any
        // summary is set it passes null, which leaves the TextView empty.
        initData();
            return rootView;
    }

    public View inflateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_course_summary, null, false);
        course_summary_tv = (TextView) view.findViewById(R.id.course_summary_tv);
        return view;
    }

    public void initData() {
        course_summary_tv.setText(summary);
    }

    @Override
    public void setSummary(String summary) {
        this.summary = summary;
        // Without a view yet, the text is only stored, and onCreateView applies it.
        if (rootView != null){
            initData();
        }
    }
}
