/*
 * A spinner dialog with no frame that neither the back key nor a touch outside can close, so only
 * dismiss removes it. show and dismiss post their work to GHHelper's main-thread executor rather
 * than acting at once. Both use the variants that allow state loss, so they still work after the
 * activity has saved its state.
 */
package com.lanbelio.guihua.account.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.ProgressBar;

import com.lanbelio.guihua.base.mvp.presenter.GHHelper;

/**
 * A spinner over the screen while the module waits for its server. show and dismiss may be called
 * from any thread (presenters call them from their worker threads); they run on the main thread.
 */
public class LoadingDialogFragment extends DialogFragment {

    public static LoadingDialogFragment newInstance() {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(new ProgressBar(getActivity()));
        if (dialog.getWindow() != null) {
            // The transparent window background leaves only the ProgressBar visible instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void show(final FragmentManager manager, final String tag) {
        GHHelper.getMainLooper().execute(new Runnable() {
            @Override
            public void run() {
                // Both checks run on the main thread when the task executes. isAdded stops a
                // second add if show is called twice, and a destroyed manager is skipped because
                // committing on it would fail.
                if (!isAdded() && !manager.isDestroyed()) {
                    // commitAllowingStateLoss lets the add go through after onSaveInstanceState,
                    // where a plain commit throws; a dialog added this way is not restored.
                    manager.beginTransaction().add(LoadingDialogFragment.this, tag).commitAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        GHHelper.getMainLooper().execute(new Runnable() {
            @Override
            public void run() {
                // Only an added fragment is dismissed. dismissAllowingStateLoss avoids the
                // exception that a plain dismiss raises once state is saved.
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }
        });
    }
}
