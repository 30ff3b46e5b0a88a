/*
 * Guards opening the editor page of SharedDratarenActivity behind camera and storage permissions.
 * When the permissions are missing, requestEditorPermission stores the wanted page in the static
 * pendingRequest and asks the system with request code 12. The activity forwards the answer to
 * onRequestPermissionsResult, which either replays the stored request through grant or reports the
 * denial, and then clears it. Only one request is held at a time, so a second call before the
 * answer overwrites the first.
 */
package app.drataren.permission;

import android.support.v4.app.ActivityCompat;

import com.aldator.talicaiclient.ui.drataren.activity.SharedDratarenActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;

import permissions.dispatcher.PermissionUtils;

public final class SharedDratarenPermissions {

    /**
     * Shared across calls: set before asking, and cleared after any code-12 result.
     */
    public static GrantableRequest pendingRequest;

    public final static String[] cameraPermissions = {
            "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static String[] getPermissions() {
        return cameraPermissions;
    }

    public static void requestEditorPermission(SharedDratarenActivity activity, int type) {
        String[] PERMISSION_CAMERA = cameraPermissions;
        // When all three permissions are held the page opens at once and no pending request is
        // stored.
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_CAMERA)) {
            activity.gotoDratarenEditorPage(type);
        } else {
            pendingRequest = new PendingEditorRequest(activity, type);
            ActivityCompat.requestPermissions(activity, PERMISSION_CAMERA, 12);
        }
    }

    public static void onRequestPermissionsResult(SharedDratarenActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 12:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingRequest != null)
                        pendingRequest.grant();
                } else {
                    // No rationale goes to showNeverAskAgain; a denial that could still be
                    // explained goes to OnPermissionDenied.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraPermissions)) {
                        activity.showNeverAskAgain();
                    } else {
                        activity.OnPermissionDenied();
                    }
                }
                // Cleared on both grant and denial, so a later grant cannot reopen an earlier
                // page.
                pendingRequest = null;
                break;
            default:
                break;
        }
    }

    public static final class PendingEditorRequest implements GrantableRequest {
        /**
         * Held weakly so a pending request does not keep a finished activity alive; each callback
         * does nothing once the activity has been collected.
         */
        public final WeakReference<SharedDratarenActivity> activityRef;
        public final int page;

        public PendingEditorRequest(SharedDratarenActivity activity, int page) {
            this.activityRef = new WeakReference<SharedDratarenActivity>(activity);
            this.page = page;
        }

        @Override
        public void grant() {
            SharedDratarenActivity activity = activityRef.get();
            if (activity == null) return;
            activity.gotoDratarenEditorPage(page);


        }

        @Override
        public void cancel() {
            SharedDratarenActivity activity = activityRef.get();
            if (activity == null) return;
            activity.OnPermissionDenied();

        }

        /**
         * Asks again for the same permissions with code 12, so the answer comes back through
         * onRequestPermissionsResult.
         */
        @Override
        public void proceed() {
            SharedDratarenActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, SharedDratarenPermissions.getPermissions(), 12);

        }

    }
}
