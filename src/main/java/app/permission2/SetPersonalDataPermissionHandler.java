/*
 * Asks for the permissions that the personal-data screen needs before it can take a photo or pick
 * a picture. Each request method runs the action at once if everything is granted, or else asks
 * the system with code 10 or 11. handlePermissionResult matches those same codes, so the activity
 * must forward its permission results here.
 */
package app.permission2;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.aldator.talicaiclient.ui.login.activity.SetPersonalDataActivity;

import permissions.dispatcher.PermissionUtils;

public final class SetPersonalDataPermissionHandler {
    /**
     * A photo needs the camera plus both storage permissions, and all three must be granted before
     * doTakePhoto runs.
     */
    public static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void requestTakePhotoPermission(SetPersonalDataActivity activity) {
        if(PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
            activity.doTakePhoto();
        } else {
            // Code 10 must match the case in handlePermissionResult, or a grant would never start
            // the photo.
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, 10);
        }

    }

    public static void requestTakePicturePermission(SetPersonalDataActivity activity) {
        if(PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.doTakePicture();
        } else {
            // Code 11 pairs with the second case below, which starts the picture pick.
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 11);
        }

    }

    public static void handlePermissionResult(SetPersonalDataActivity activity, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case 10:
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    activity.doTakePhoto();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) {
                    activity.showNeverAskAgain();
                }
                break;
            case 11:
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    activity.doTakePicture();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                    // A storage denial has its own notice method, separate from the camera one;
                    // any other request code is ignored.
                    activity.showNeverAskAgain1();
                }
        }

    }
}
