/*
 * Logs each lifecycle callback by name and otherwise defers to the base Fragment, giving a log
 * trace of the order in which callbacks run. View creation, the user-visible hint, resume, pause
 * and hidden changes are also passed to the analytics helper after the base call. The tab
 * interface methods do no work: isFiristItemVisible returns false and onPageSelect is empty.
 */
package com.aldator.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.impl.TabFragmentImpl;

import app.util2.AppLogger;

public class TestFragment extends Fragment implements TabFragmentImpl {

    @Override
    public boolean isFiristItemVisible() {
        // Always reports false, so a caller never sees the first item as visible.
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        AppLogger.log("onViewCreated");
        super.onViewCreated(view, savedInstanceState);
		FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        AppLogger.log("onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        AppLogger.log("onAttach");
        super.onAttach(context);
    }

    @Override
    public void onPageSelect(int index) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLogger.log("onCreateView");
        // Builds no layout of its own and returns whatever the base class creates.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppLogger.log("onCreate");
        super.onCreate(savedInstanceState);
    }

	@Override
	@SensorsDataInstrumented
	public void setUserVisibleHint(final boolean visible) {
		super.setUserVisibleHint(visible);
		// Forwards the new visibility to the analytics helper after the base class records it.
		FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, visible);
	}

    @Override
	@SensorsDataInstrumented
	public void onResume() {
        AppLogger.log("onResume");
        super.onResume();
		// Tracking runs after super.onResume, matching the pause and hidden-change callbacks.
		FragmentTrackHelper.trackFragmentResume(this);
	}

    @Override
	@SensorsDataInstrumented
	public void onPause() {
        AppLogger.log("onPause");
        super.onPause();
		FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onDetach() {
        AppLogger.log("onDetach");
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        AppLogger.log("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppLogger.log("onDestroyView");
        super.onDestroyView();
    }

    @Override
	@SensorsDataInstrumented
    public void onHiddenChanged(final boolean hidden) {
        AppLogger.log("onHiddenChanged");
        super.onHiddenChanged(hidden);
		FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
	}
}
