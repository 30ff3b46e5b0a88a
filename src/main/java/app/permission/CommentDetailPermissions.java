package app.permission;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.aldator.client.CommentDetailActivity;

import r.a.a_2;

public final class CommentDetailPermissions {
    /**
     * Request codes must differ within this class, because handleRequestResult uses them to choose
     * the action and permission set.
     */
    private static final int REQUEST_ADD_IMAGE = 0x0;
    private static final int REQUEST_TAKE_PHOTO = 0x1;

    /**
     * Taking a photo also needs storage, so this set extends storagePermissions with CAMERA.
     */
    public static final String[] cameraStoragePermissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static void requestImage(CommentDetailActivity target) {
        if (a_2.b(target, storagePermissions)) {
            target.getImage();
        } else {
            // The action is deferred until handleRequestResult receives the matching code.
            ActivityCompat.requestPermissions(target, storagePermissions, REQUEST_ADD_IMAGE);
        }
    }

    public static void requestTakePhoto(CommentDetailActivity target) {
        if (a_2.b(target, cameraStoragePermissions)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, cameraStoragePermissions, REQUEST_TAKE_PHOTO);
        }
    }

    public static void handleRequestResult(CommentDetailActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ADD_IMAGE:
                if (a_2.e(grantResults)) {
                    target.getImage();
                } else if (!a_2.d(target, storagePermissions)) {
                    target.showNeverAskAgain1();
                }
                break;
            case REQUEST_TAKE_PHOTO:
                if (a_2.e(grantResults)) {
                    target.takePhoto();
                } else if (!a_2.d(target, cameraStoragePermissions)) {
                    target.showNeverAskAgain();
                }
                break;
        }
    }
}
