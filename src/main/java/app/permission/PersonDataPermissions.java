/*
 * Covers the photo and picture actions of PersionDataActivity with Android runtime permission
 * checks. Photos need the camera plus storage, and pictures need storage alone. Each request
 * method either calls the activity directly, when everything is granted, or asks the system under
 * its own code. handleRequestResult maps that code back to the matching action and permission
 * array. It reruns the action on a full grant, or shows a never-ask-again message when prompts are
 * blocked.
 */
package app.permission;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.aldator.client.PersionDataActivity;

import permissions.dispatcher.PermissionUtils;

public final class PersonDataPermissions {
    /**
     * Codes 0x5 and 0x6 do not collide with codes used by the other permission classes of the
     * package.
     */
    private static final int REQUEST_TAKE_PHOTO = 0x5;
    private static final int REQUEST_TAKE_PICTURE = 0x6;

    /**
     * The camera array lists the storage pair plus the camera, so a photo grant implies storage
     * access.
     */
    public static final String[] cameraStoragePermissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static void requestTakePhoto(PersionDataActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, cameraStoragePermissions)) {
            target.doTakePhoto();
        } else {
            ActivityCompat.requestPermissions(target, cameraStoragePermissions,
                    REQUEST_TAKE_PHOTO);
        }
    }

    public static void requestTakePicture(PersionDataActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.doTakePicture();
        } else {
            ActivityCompat.requestPermissions(target, storagePermissions, REQUEST_TAKE_PICTURE);
        }
    }

    public static void handleRequestResult(PersionDataActivity target, int requestCode,
            int[] grantResults) {
        // Unmatched request codes are ignored.
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                // Every grant result must be granted. If not, and the rationale check on the
                // camera array is false, showNeverAskAgain runs, and an ordinary denial ends here.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doTakePhoto();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, cameraStoragePermissions)) {
                    target.showNeverAskAgain();
                }
                break;
            case REQUEST_TAKE_PICTURE:
                // Mirrors the photo case using the storage array, doTakePicture and
                // showNeverAskAgain1.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doTakePicture();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                    target.showNeverAskAgain1();
                }
                break;
        }
    }
}
