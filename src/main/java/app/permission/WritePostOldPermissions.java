/*
 * Handles image adding and photo taking for WritePostActivityOld behind runtime permissions. Each
 * request method checks its permission array and calls the activity action directly when
 * everything is granted. Otherwise it requests the array with code 0xF or 0x10.
 * handleRequestResult maps the returned code to the matching action and array. It runs the action
 * on a full grant, or shows a never-ask-again message when the user has blocked prompts.
 */
package app.permission;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.aldator.client.WritePostActivityOld;

import permissions.dispatcher.PermissionUtils;

public final class WritePostOldPermissions {
    /**
     * Codes 0xF and 0x10 are used by no other permission class in this package.
     */
    private static final int REQUEST_ADD_IMAGE = 0xF;
    private static final int REQUEST_TAKE_PHOTO = 0x10;

    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] cameraStoragePermissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void requestImage(WritePostActivityOld target) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.getImage();
        } else {
            ActivityCompat.requestPermissions(target, storagePermissions, REQUEST_ADD_IMAGE);
        }
    }

    /**
     * Only the two codes declared above are acted on, and others are ignored.
     */
    public static void handleRequestResult(WritePostActivityOld target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ADD_IMAGE:
                // All results must be granted for getImage to run. Otherwise a false storage
                // rationale check leads to showNeverAskAgain1, and a plain denial is silent.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getImage();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                    target.showNeverAskAgain1();
                }
                break;
            case REQUEST_TAKE_PHOTO:
                // The photo case uses the camera array and showNeverAskAgain in the same way.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, cameraStoragePermissions)) {
                    target.showNeverAskAgain();
                }
                break;
        }
    }

    /**
     * Photos require the camera array, with storage included, granted in full before takePhoto is
     * called here.
     */
    public static void requestTakePhoto(WritePostActivityOld target) {
        if (PermissionUtils.hasSelfPermissions(target, cameraStoragePermissions)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, cameraStoragePermissions, REQUEST_TAKE_PHOTO);
        }
    }
}
