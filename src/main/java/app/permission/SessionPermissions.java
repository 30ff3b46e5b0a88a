/*
 * Wraps image picking and photo taking in SessionActivity with Android runtime permission checks.
 * Both request methods first test the permissions they need and run the activity method straight
 * away if granted. Otherwise they ask the system under codes 0x9 or 0xA. handleRequestResult
 * routes each code back to the same action on a full grant. It shows a never-ask-again message
 * only when the matching array gets no rationale.
 */
package app.permission;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.aldator.client.SessionActivity;

import permissions.dispatcher.PermissionUtils;

public final class SessionPermissions {
    /**
     * Codes 0x9 and 0xA are distinct from those of the sibling permission classes.
     */
    private static final int REQUEST_ADD_IMAGE = 0x9;
    private static final int REQUEST_TAKE_PHOTO = 0xA;

    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Photos need this array, which is the storage pair with the camera added.
     */
    public static final String[] cameraStoragePermissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void requestImage(SessionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.getImage();
        } else {
            ActivityCompat.requestPermissions(target, storagePermissions, REQUEST_ADD_IMAGE);
        }
    }

    public static void requestTakePhoto(SessionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, cameraStoragePermissions)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, cameraStoragePermissions, REQUEST_TAKE_PHOTO);
        }
    }

    public static void handleRequestResult(SessionActivity target, int requestCode, int[] grantResults) {
        // Request codes outside the two constants do nothing.
        switch (requestCode) {
            case REQUEST_ADD_IMAGE:
                // Any denied result fails the check. Only when the storage rationale check is also
                // false does showNeverAskAgain1 run, and a simple denial is dropped.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getImage();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                    target.showNeverAskAgain1();
                }
                break;
            case REQUEST_TAKE_PHOTO:
                // The camera case follows the same steps with cameraStoragePermissions and
                // showNeverAskAgain.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, cameraStoragePermissions)) {
                    target.showNeverAskAgain();
                }
                break;
        }
    }
}
