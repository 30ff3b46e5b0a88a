/*
 * Routes photo capture and image selection in TopicDetailActivity through runtime permission
 * checks. requestTakePhoto needs the camera and storage, and requestImage needs storage only. Each
 * method runs the activity action when granted, and otherwise requests the permissions under code
 * 0xB or 0xC. handleRequestResult reads that code, reruns the matching action if every permission
 * was granted, and otherwise may show a never-ask-again message.
 */
package app.permission;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.aldator.client.TopicDetailActivity;

import permissions.dispatcher.PermissionUtils;

public final class TopicDetailPermissions {
    /**
     * Here the photo code, 0xB, comes before the image code, 0xC, and neither is reused elsewhere
     * in the package.
     */
    private static final int REQUEST_TAKE_PHOTO = 0xB;
    private static final int REQUEST_ADD_IMAGE = 0xC;

    public static final String[] cameraStoragePermissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * This path calls doTakePhoto, and the result handler calls the same method after a grant.
     */
    public static void requestTakePhoto(TopicDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, cameraStoragePermissions)) {
            target.doTakePhoto();
        } else {
            ActivityCompat.requestPermissions(target, cameraStoragePermissions,
                    REQUEST_TAKE_PHOTO);
        }
    }

    public static void requestImage(TopicDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.getImage();
        } else {
            ActivityCompat.requestPermissions(target, storagePermissions, REQUEST_ADD_IMAGE);
        }
    }

    public static void handleRequestResult(TopicDetailActivity target, int requestCode,
            int[] grantResults) {
        // Unknown codes fall through the switch untouched.
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                // verifyPermissions needs every result granted. When denied and the camera array's
                // rationale check is false, showNeverAskAgain is shown, and otherwise nothing
                // happens.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doTakePhoto();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, cameraStoragePermissions)) {
                    target.showNeverAskAgain();
                }
                break;
            case REQUEST_ADD_IMAGE:
                // The image case repeats this over the storage array, ending in
                // showNeverAskAgain1.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getImage();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                    target.showNeverAskAgain1();
                }
                break;
        }
    }
}
