/*
 * Puts NoteAutomaticActivity's picture selection behind camera and storage permissions.
 * requestSelectPicture runs the selection at once if all of them are held; otherwise it asks the
 * system with request code 3. The activity forwards its permission result to
 * onRequestPermissionsResult, which resumes the selection when all were granted.
 */
package app.ui.note.permission;

import android.support.v4.app.ActivityCompat;

import com.aldator.talicaiclient.ui.notes.activity.NoteAutomaticActivity;

import permissions.dispatcher.PermissionUtils;

public final class NoteAutomaticActivityPermissions {

    public static final String[] PERMISSIONS_CAMERA_STORAGE = {android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final int REQUEST_SHOOTING = 3;

    /**
     * 相机
     *
     * @param target
     */
    public static void requestSelectPicture(NoteAutomaticActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS_CAMERA_STORAGE)) {
            target.selectPicture();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_CAMERA_STORAGE,
                    REQUEST_SHOOTING);
        }
    }

    /**
     * Handle permission results.
     */
    public static void onRequestPermissionsResult(NoteAutomaticActivity target, int requestCode, int[] grantResults) {
        // Codes other than REQUEST_SHOOTING come from other requests and are ignored.
        switch (requestCode) {
            case REQUEST_SHOOTING: {
                // Three outcomes: all granted resumes selection; denied with no further prompting
                // shows the never-ask-again notice; denied but askable again calls
                // OnPermissionDenied, so every denial reaches the activity.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.selectPicture();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_CAMERA_STORAGE)) {
                    // Never ask again is checked, so permission is denied and the dialog will not be shown.
                    target.showNeverAskAgain();
                } else {
                    target.OnPermissionDenied();
                }
            }
            break;
            default:
                break;
        }
    }

}
