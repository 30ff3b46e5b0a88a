package app.base.permission;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.aldator.client.ImagePreviewActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * Asks for storage access before ImagePreviewActivity saves the shown image: saves at once when
 * granted, otherwise requests it and saves from the result; a refusal with "never ask again" shows
 * the activity's settings hint.
 */
public final class ImagePreviewPermissionsDispatcher {

    private static final int REQUEST_SAVE_IMAGE = 0;

    private static final String[] PERMISSION_SAVE_IMAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private ImagePreviewPermissionsDispatcher() {
    }

    public static void requestSaveImageWithCheck(ImagePreviewActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVE_IMAGE)) {
            target.saveImage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SAVE_IMAGE, REQUEST_SAVE_IMAGE);
        }
    }

    public static void handleRequestResult(ImagePreviewActivity target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_SAVE_IMAGE) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.saveImage();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVE_IMAGE)) {
            target.showNeverAskAgain();
        }
    }
}
