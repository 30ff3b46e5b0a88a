/*
 * Shows a small dialog with an optional title and up to two action rows, delete and copy, whose
 * labels come from the arguments. A row whose label fails ClipboardHelper.hasText is hidden and
 * gets no click listener. The caller sets up the dialog with chained setters: the listener and id
 * that delete uses, and the text that copy puts on the clipboard. A click on either row runs its
 * action and then dismisses the dialog; lifecycle and clicks are also reported to the Sensors Data
 * tracking helper.
 */
package com.aldator.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;

import de.greenrobot.event.EventBus;

import app.util2.AppLogger;
import app.util2.ClipboardHelper;

public class DeleteDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView tv_private_title;
    private TextView tv_private_delete;
    private TextView tv_private_copy;
    private String title;
    private String deletetext;
    private String copytext;
    private String content;
    /**
     * Boxed so that an id that was never set stays null; delete checks for null before it unboxes
     * the value into the listener's long parameter.
     */
    private Long deleteId;


    public static DeleteDialogFragment newInstance(String title, String deletetext, String copytext) {
        DeleteDialogFragment dialog = new DeleteDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("delete", deletetext);
        args.putString("copy", copytext);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * No copy label is stored, so getString("copy") returns null in onCreateView and the copy row
     * stays hidden.
     */
    public static DeleteDialogFragment newInstance(String title, String deletetext) {
        DeleteDialogFragment dialog = new DeleteDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("delete", deletetext);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Set only through the setter and not through the arguments Bundle, so it is not restored if
     * the framework re-creates the fragment; the same holds for content and deleteId.
     */
    private DeleteDialogListener deleteDialogListener;

    public interface DeleteDialogListener {
        void deleteCallBack(long id);
    }

    /**
     * Sets the text that goes on the clipboard, which is separate from the copy row's label; each
     * setter returns this so calls can be chained after newInstance.
     */
    public DeleteDialogFragment setCopyContent(String content) {
        this.content = content;
        return this;
    }

    public DeleteDialogFragment setDeleteDialogListener(DeleteDialogListener deleteDialogListener) {
        this.deleteDialogListener = deleteDialogListener;
        return this;
    }

    public DeleteDialogFragment setDeleteId(Long deleteId) {
        this.deleteId = deleteId;
        return this;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the inflated view becomes the dialog's content, which a no-title
        // request requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        title = getArguments().getString("title");
        deletetext = getArguments().getString("delete");
        copytext = getArguments().getString("copy");
        View view = inflater.inflate(R.layout.private_delete_new, null);
        tv_private_title = (TextView) view.findViewById(R.id.tv_private_title);
        tv_private_delete = (TextView) view.findViewById(R.id.tv_private_delete);
        tv_private_copy = (TextView) view.findViewById(R.id.tv_private_copy);


        // All three rows follow one rule: shown with their text when the label passes hasText,
        // otherwise gone; only visible delete and copy rows listen for clicks.
        if (ClipboardHelper.hasText(title)) {
            tv_private_title.setVisibility(View.VISIBLE);
            tv_private_title.setText(title);
        } else {
            tv_private_title.setVisibility(View.GONE);
        }

        if (ClipboardHelper.hasText(deletetext)) {
            tv_private_delete.setVisibility(View.VISIBLE);
            tv_private_delete.setText(deletetext);
            tv_private_delete.setOnClickListener(this);
        } else {
            tv_private_delete.setVisibility(View.GONE);
        }

        if (ClipboardHelper.hasText(copytext)) {
            tv_private_copy.setVisibility(View.VISIBLE);
            tv_private_copy.setText(copytext);
            tv_private_copy.setOnClickListener(this);
        } else {
            tv_private_copy.setVisibility(View.GONE);
        }
        return view;
    }

    public void copy(String content) {
        if (ClipboardHelper.hasText(content)) {
            // Uses the text-only ClipboardManager and its setText; when content fails hasText,
            // nothing is copied and no toast appears.
            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(content);
            Toast.makeText(getActivity(), "已复制", Toast.LENGTH_SHORT).show();
        }
    }

    public void delete(Long id) {
        // If either the id or the listener is missing, nothing is deleted and only a log line is
        // written.
        if (id != null && deleteDialogListener != null) {
            deleteDialogListener.deleteCallBack(id);
        } else {
            AppLogger.log("DeleteDialogFranment删除的id或回调没有设置");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_private_delete:
                delete(deleteId);
                break;
            case R.id.tv_private_copy:
                copy(content);
                break;
            default:
                break;
        }
        // Dismisses after every click, whether or not the row's action did anything.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each of the remaining overrides runs the base implementation and then reports the event to
     * the Sensors Data fragment tracker.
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
