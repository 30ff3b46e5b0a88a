/*
 * Confirmation dialog for a delete action. The message comes from the arguments set by
 * newInstance. Cancel dismisses the dialog; confirm runs the listener registered with
 * addConfirmDeleteListener and then dismisses. Tapping the root layout outside the buttons and
 * text also dismisses. onCreateView makes the window untitled, transparent and full width, and
 * onStart applies the dialog's window animation style. The lifecycle overrides forward events to
 * FragmentTrackHelper.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;

import app.util2.AppUtils;

public class ConfirmDeleteDialog extends DialogFragment{
    /**
     * Holds one listener; a later addConfirmDeleteListener call replaces it, and confirm checks it
     * for null.
     */
    private ConfirmDeleteListener confirmDeleteListener;
    private String content;//弹窗文案
    private Button cancelBtn;
    private Button confirmBtn;
    private TextView contentTV;

    public interface ConfirmDeleteListener{
        void deleteAction();
    }
    public static ConfirmDeleteDialog newInstance(String content) {
        ConfirmDeleteDialog dialog = new ConfirmDeleteDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }
    public void addConfirmDeleteListener(ConfirmDeleteListener listener){
        this.confirmDeleteListener=listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is requested here, before the view is returned and set as the dialog's
        // content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        Window window = getDialog().getWindow();
        // Zero decor padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Full width, height fitting the content.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        View layout = inflater.inflate(R.layout.dialog_confirm_delete, null);
        // Expects arguments set through newInstance.
        content = getArguments().getString("content");
        cancelBtn = (Button) layout.findViewById(R.id.bt_cancle);
        confirmBtn = (Button) layout.findViewById(R.id.bt_ok);
        contentTV = (TextView) layout.findViewById(R.id.tv_delete_content);
        // Blank content leaves the text the layout defines.
        if (!AppUtils.isBlank(content)){
            contentTV.setText(content);
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still attached.
                if (confirmDeleteListener!=null){
                    confirmDeleteListener.deleteAction();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A click listener on the text consumes taps there, so they do not reach the root layout's
        // listener, which would dismiss the dialog.
        contentTV.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Taps on the root layout that no clickable child takes close the dialog.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, so there is no window to
        // animate.
        if (null == getDialog()) {
            return;
        }
        getDialog().getWindow().setWindowAnimations(R.style.dialog_confirm_delete);
    }

    /**
     * This and the following overrides call super and then report the event to
     * FragmentTrackHelper.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
