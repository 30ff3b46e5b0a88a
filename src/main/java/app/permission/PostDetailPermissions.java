/*
 * Guards image adding and photo taking in PostDetailActivity with runtime permission checks.
 * requestImage needs the two storage permissions, and requestTakePhoto also needs the camera.
 * Missing permissions lead to a system request tagged 0x7 or 0x8. handleRequestResult uses that
 * tag to pick the action and the array to check again. The action runs only on a full grant. A
 * refusal shows a never-ask-again message when the system will not offer a rationale.
 */
package app.permission;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.aldator.client.PostDetailActivity;

import permissions.dispatcher.PermissionUtils;

public final class PostDetailPermissions {
    /**
     * Values 0x7 and 0x8 are unique among the request codes of this package.
     */
    private static final int REQUEST_ADD_IMAGE = 0x7;
    private static final int REQUEST_TAKE_PHOTO = 0x8;

    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] cameraStoragePermissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void requestImage(PostDetailActivity target) {
        // When already granted, getImage runs synchronously and no permission callback follows.
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.getImage();
        } else {
            ActivityCompat.requestPermissions(target, storagePermissions, REQUEST_ADD_IMAGE);
        }
    }

    public static void requestTakePhoto(PostDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, cameraStoragePermissions)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, cameraStoragePermissions, REQUEST_TAKE_PHOTO);
        }
    }

    public static void handleRequestResult(PostDetailActivity target, int requestCode,
            int[] grantResults) {
        // A request code not listed here causes no action.
        switch (requestCode) {
            case REQUEST_ADD_IMAGE:
                // verifyPermissions fails on any denied entry. A false rationale result for the
                // storage array then triggers showNeverAskAgain1, while a simple denial is
                // ignored.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getImage();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                    target.showNeverAskAgain1();
                }
                break;
            case REQUEST_TAKE_PHOTO:
                // The photo case repeats this with the camera array and showNeverAskAgain.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, cameraStoragePermissions)) {
                    target.showNeverAskAgain();
                }
                break;
        }
    }
}
