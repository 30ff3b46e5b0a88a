/*
 * Runs image picking and photo capture in CommentDetailActivity only once the needed Android
 * runtime permissions are held. Each request method calls the activity action at once if the
 * permissions are granted, and otherwise asks the system using a request code. handleRequestResult
 * takes that code and the grant results, reruns the action when every permission was granted, and
 * otherwise may show a never-ask-again message. The array checked on refusal must be the same one
 * requested under that code.
 */
package app.permission;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.aldator.client.CommentDetailActivity;

import permissions.dispatcher.PermissionUtils;

public final class CommentDetailPermissions {
    /**
     * These codes, 0x0 and 0x1, are distinct from the codes in every other permission class of
     * this package.
     */
    private static final int REQUEST_ADD_IMAGE = 0x0;
    private static final int REQUEST_TAKE_PHOTO = 0x1;

    /**
     * The photo path needs all three permissions, the storage pair plus the camera.
     */
    public static final String[] cameraStoragePermissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static void requestImage(CommentDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.getImage();
        } else {
            ActivityCompat.requestPermissions(target, storagePermissions, REQUEST_ADD_IMAGE);
        }
    }

    public static void requestTakePhoto(CommentDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, cameraStoragePermissions)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, cameraStoragePermissions, REQUEST_TAKE_PHOTO);
        }
    }

    public static void handleRequestResult(CommentDetailActivity target, int requestCode,
            int[] grantResults) {
        // A code that matches no case is ignored.
        switch (requestCode) {
            case REQUEST_ADD_IMAGE:
                // verifyPermissions passes only if every result is granted. On denial, a false
                // rationale check means the user has blocked further prompts, so
                // showNeverAskAgain1 runs. A plain denial does nothing.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getImage();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                    target.showNeverAskAgain1();
                }
                break;
            case REQUEST_TAKE_PHOTO:
                // Same rule as the image case, but against the camera array, ending in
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
