/*
 * Takes photos or pictures for CreateAccountActivity after checking runtime permissions.
 * requestTakePhoto asks for camera plus storage, and requestTakePicture asks for storage only.
 * When the permissions are already held, the activity method runs directly. Otherwise the system
 * is asked with codes 0x2 or 0x3. The permission answer comes back through handleRequestResult,
 * which runs the same activity method on a full grant. On a refusal it shows a never-ask-again
 * message only when no rationale would be offered.
 */
package app.permission;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.aldator.client.CreateAccountActivity;

import permissions.dispatcher.PermissionUtils;

public final class CreateAccountPermissions {
    /**
     * Codes 0x2 and 0x3 keep this class's requests apart from the other permission classes of the
     * package.
     */
    private static final int REQUEST_TAKE_PHOTO = 0x2;
    private static final int REQUEST_TAKE_PICTURE = 0x3;

    public static final String[] cameraStoragePermissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * When the permissions are missing, doTakePhoto runs later, through handleRequestResult, and
     * not here.
     */
    public static void requestTakePhoto(CreateAccountActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, cameraStoragePermissions)) {
            target.doTakePhoto();
        } else {
            ActivityCompat.requestPermissions(target, cameraStoragePermissions,
                    REQUEST_TAKE_PHOTO);
        }
    }

    public static void requestTakePicture(CreateAccountActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.doTakePicture();
        } else {
            ActivityCompat.requestPermissions(target, storagePermissions, REQUEST_TAKE_PICTURE);
        }
    }

    public static void handleRequestResult(CreateAccountActivity target, int requestCode,
            int[] grantResults) {
        // Codes other than the two constants fall through with no effect.
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                // Any denied entry fails verifyPermissions. showNeverAskAgain runs only if the
                // rationale check for the camera array is false. A plain denial returns silently.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doTakePhoto();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, cameraStoragePermissions)) {
                    target.showNeverAskAgain();
                }
                break;
            case REQUEST_TAKE_PICTURE:
                // The picture path checks only the storage pair and reports through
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
