/*
 * Lets ImagePreviewActivity save an image only once storage permissions are held. requestSaveImage
 * saves at once when both storage permissions are granted, and otherwise requests them under code
 * 0x4. handleRequestResult saves when that code comes back fully granted. When the user has
 * blocked further prompts, it shows a never-ask-again message instead.
 */
package app.permission;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.aldator.client.ImagePreviewActivity;

import permissions.dispatcher.PermissionUtils;

public final class ImagePreviewPermissions {
    private static final int REQUEST_SAVE_IMAGE = 0x4;

    public static final String[] storagePermissions = { Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };

    public static void handleRequestResult(ImagePreviewActivity target, int requestCode,
                                    int[] grantResults) {
        // Only code 0x4 is handled, and any other code does nothing.
        switch (requestCode) {
            case REQUEST_SAVE_IMAGE:
                // A partial grant fails verifyPermissions. With no rationale to show,
                // showNeverAskAgain runs, and otherwise the denial is dropped.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.saveImage();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                    target.showNeverAskAgain();
                }
                break;
        }
    }

    public static void requestSaveImage(ImagePreviewActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.saveImage();
        } else {
            ActivityCompat.requestPermissions(target, storagePermissions, REQUEST_SAVE_IMAGE);
        }
    }
}
