package app.permission;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.aldator.client.CreateAccountActivity;

import r.a.a_2;

public final class CreateAccountPermissions {
    /**
     * Codes 0x2 and 0x3 must differ from each other and match what handleRequestResult switches
     * on.
     */
    private static final int REQUEST_TAKE_PHOTO = 0x2;
    private static final int REQUEST_TAKE_PICTURE = 0x3;

    /**
     * Photo capture needs storage as well as CAMERA, so both are requested together.
     */
    public static final String[] cameraStoragePermissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static void requestTakePhoto(CreateAccountActivity target) {
        if (a_2.b(target, cameraStoragePermissions)) {
            target.doTakePhoto();
        } else {
            ActivityCompat.requestPermissions(target, cameraStoragePermissions,
                    REQUEST_TAKE_PHOTO);
        }
    }

    public static void requestTakePicture(CreateAccountActivity target) {
        if (a_2.b(target, storagePermissions)) {
            target.doTakePicture();
        } else {
            ActivityCompat.requestPermissions(target, storagePermissions, REQUEST_TAKE_PICTURE);
        }
    }

    public static void handleRequestResult(CreateAccountActivity target, int requestCode,
            int[] grantResults) {
        // A code not listed here is ignored, so the deferred action never runs.
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                if (a_2.e(grantResults)) {
                    target.doTakePhoto();
                } else if (!a_2.d(target, cameraStoragePermissions)) {
                    target.showNeverAskAgain();
                }
                break;
            case REQUEST_TAKE_PICTURE:
                if (a_2.e(grantResults)) {
                    target.doTakePicture();
                } else if (!a_2.d(target, storagePermissions)) {
                    target.showNeverAskAgain1();
                }
                break;
        }
    }
}
