/*
 * Shows a full-screen, title-less dialog with a transparent window that lets the user pick one of
 * two sort orders, coded HOT (3) and NEW (1). The code passed to newInstance is read back in
 * onCreate and pre-selects the matching indicator in onViewCreated. Tapping a row marks its
 * indicator, then after 200 ms closes the dialog and reports the chosen code to the
 * SortChangeListener. Tapping the placeholder view closes it without a report. The listener lives
 * only in a field, so it must be set by the caller rather than coming from the arguments.
 */
package com.aldator.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;

public class TopicSortDialogFragment extends DialogFragment implements View.OnClickListener {

    private View iv_hot;
    private View iv_time;


    /**
     * These sort codes are both the expected argument values and the values sent to the listener;
     * any other argument leaves both indicators unselected.
     */
    private static final int NEW = 1;
    private static final int HOT = 3;
    private static final String ARG_PARAM1 = "param1";
    /**
     * Stays 0 when no arguments were set, which matches neither sort code.
     */
    private int mParam1;
    /**
     * Puts the initial sort code into the arguments bundle, where onCreate reads it back under the
     * same key.
     */
    public static TopicSortDialogFragment  newInstance(int param1) {
        TopicSortDialogFragment  fragment = new TopicSortDialogFragment ();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before any content is set, so it is done on the
        // freshly created dialog to drop the title bar.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_sort_dialog, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window exists by onStart, so size and background are set here: MATCH_PARENT
            // fills the screen, and the fully transparent drawable removes the default dialog
            // frame so only the inflated layout is visible.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            dialog.getWindow().setBackgroundDrawable(dw);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ll_hot).setOnClickListener(this);
        view.findViewById(R.id.ll_time).setOnClickListener(this);
        iv_hot = view.findViewById(R.id.iv_hot);
        iv_time = view.findViewById(R.id.iv_time);
        view.findViewById(R.id.v_placeholder).setOnClickListener(this);
        // For example, newInstance(3) opens with the hot indicator selected and the time indicator
        // untouched.
        if (mParam1 == HOT){
            iv_hot.setSelected(true);
        }else if (mParam1 == NEW){
            iv_time.setSelected(true);
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_hot) {
            // The selection changes at once so the user sees the new choice during the 200 ms
            // delay posted on the clicked view.
            iv_hot.setSelected(true);
            iv_time.setSelected(false);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // dismissAllowingStateLoss does not throw if the fragment's state was saved
                    // while the delayed runnable was waiting.
                    dismissAllowingStateLoss();
                    // The listener is called after dismissing, and only if one was set, so with no
                    // listener the tap just closes the dialog.
                    if (listener != null) {
                        listener.onSelectSort(HOT);
                    }
                }
            }, 200);

        } else if (i == R.id.ll_time) {
            iv_time.setSelected(true);
            iv_hot.setSelected(false);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onSelectSort(NEW);
                    }
                }
            }, 200);

        } else if (i == R.id.v_placeholder) {
            // Closing from the placeholder sends no sort code, so the caller keeps its current
            // order.
            dismiss();

        }
        // Every click, whatever its id, is reported to the analytics helper after it has been
        // handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Receives HOT (3) or NEW (1) after the dialog has started dismissing.
     */
    public interface SortChangeListener {
        void onSelectSort(int sort);
    }

    public SortChangeListener listener;
    public void setSortChangeListener(SortChangeListener listener){
        this.listener = listener;
    }

    /**
     * This and the following lifecycle overrides call super first and then pass the event to the
     * analytics tracking helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


}
