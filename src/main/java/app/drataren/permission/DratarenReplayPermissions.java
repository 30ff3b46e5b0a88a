/*
 * Gates two actions of DratarenSingleReplayActivity behind runtime permissions: picking an image
 * needs storage access, and taking a photo needs camera plus storage access. Each request method
 * calls the activity straight away when the permissions are already held. Otherwise it asks the
 * system with a request code, 13 for the image and 14 for the camera, and the activity must
 * forward that code and the grant results to onRequestPermissionsResult to finish the action.
 */
package app.drataren.permission;

import android.support.v4.app.ActivityCompat;

import com.aldator.talicaiclient.ui.drataren.activity.DratarenSingleReplayActivity;

import permissions.dispatcher.PermissionUtils;

public final class DratarenReplayPermissions {

    public final static String[] storagePermissions = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    public final static String[] cameraAndStoragePermissions = {
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};


    /**
     * If storage is already granted the image picker opens at once; otherwise code 13 routes the
     * answer back to the matching case below.
     */
    public static void requestImagePermission(DratarenSingleReplayActivity activity) {
        String[] PERMISSION_IMAGE = storagePermissions;
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_IMAGE)) {
            activity.getImage();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSION_IMAGE, 13);
        }
    }

    /**
     * On a grant, the pending action runs. On a denial, the activity's never-ask-again handler
     * runs only when the system would no longer show a rationale for that permission set; any
     * other denial does nothing.
     */
    public static void onRequestPermissionsResult(DratarenSingleReplayActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 14:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.takePhoto();
                } else {
                    // The camera case checks all three camera and storage permissions, matching
                    // what requestCameraPermission asked for.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraAndStoragePermissions)) {
                        activity.showNeverAskAgain();
                    }
                }
                break;
            case 13:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.getImage();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
                        activity.showNeverAskAgain1();
                    }
                }
                break;
            default:
                break;
        }
    }

    public static void requestCameraPermission(DratarenSingleReplayActivity activity) {
        String[] PERMISSION_CAMERA = cameraAndStoragePermissions;
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_CAMERA)) {
            activity.takePhoto();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSION_CAMERA, 14);
        }
    }

}
