/*
 * Gates image picking and photo taking in WritePostActivity behind Android runtime permissions.
 * The request methods run getImage or takePhoto immediately when their arrays are granted, and
 * otherwise request them under code 0xD or 0xE. handleRequestResult completes the flow: it reruns
 * the action when every permission is granted. On refusal it shows a never-ask-again message only
 * if the system would no longer show a rationale for that array.
 */
package app.permission;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.aldator.client.WritePostActivity;

import permissions.dispatcher.PermissionUtils;

public final class WritePostPermissions {
    /**
     * Codes 0xD and 0xE do not overlap with the request codes of the other permission classes.
     */
    private static final int REQUEST_ADD_IMAGE = 0xD;
    private static final int REQUEST_TAKE_PHOTO = 0xE;

    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The storage pair plus the camera, all required before a photo.
     */
    public static final String[] cameraStoragePermissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void requestImage(WritePostActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.getImage();
        } else {
            ActivityCompat.requestPermissions(target, storagePermissions, REQUEST_ADD_IMAGE);
        }
    }

    public static void requestTakePhoto(WritePostActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, cameraStoragePermissions)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, cameraStoragePermissions, REQUEST_TAKE_PHOTO);
        }
    }

    public static void handleRequestResult(WritePostActivity target, int requestCode,
            int[] grantResults) {
        // Requests with any other code pass through unhandled.
        switch (requestCode) {
            case REQUEST_ADD_IMAGE:
                // A single denied entry fails verifyPermissions. Then a false storage rationale
                // check triggers showNeverAskAgain1, while an ordinary denial returns quietly.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getImage();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                    target.showNeverAskAgain1();
                }
                break;
            case REQUEST_TAKE_PHOTO:
                // The photo case applies the same logic to cameraStoragePermissions and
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
