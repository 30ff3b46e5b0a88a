/*
 * Puts AskQuestionActivity's image picking and photo taking behind runtime permissions. A request
 * method calls the activity's action at once when every permission in its set is held; otherwise
 * it asks the system with a request code of its own. The activity forwards its permission callback
 * to onRequestPermissionsResult. That method resumes the action if all permissions were granted,
 * or shows a never-ask-again notice when the system will not prompt again.
 */
package app.ui.topic.permission;

import android.support.v4.app.ActivityCompat;

import com.aldator.talicaiclient.ui.topic.activity.AskQuestionActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * 话题:提问
 */
public final class AskQuestionActivityPermissions {

    /**
     * Storage alone suffices for picking an image; taking a photo uses the set below, which adds
     * CAMERA.
     */
    public static final String[] PERMISSIONS_STORAGE = {android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] PERMISSIONS_CAMERA_STORAGE = {android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Codes 0 and 1 must stay distinct so the result handler knows which action the answer belongs
     * to.
     */
    private static final int REQUEST_IMAGE = 0;

    public static void requestImage(AskQuestionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS_STORAGE)) {
            target.getImage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_STORAGE,
                    REQUEST_IMAGE);
        }
    }


    private static final int REQUEST_TAKEPHOTO = 1;

    /**
     * 拍照
     *
     * @param target
     */
    public static void requestTakePhoto(AskQuestionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS_CAMERA_STORAGE)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS_CAMERA_STORAGE,
                    REQUEST_TAKEPHOTO);
        }
    }

    /**
     * Handle permission results.
     */
    public static void onRequestPermissionsResult(AskQuestionActivity target, int requestCode, int[] grantResults) {
        // Unknown request codes, such as those of other requests made by the activity, reach
        // default and are ignored.
        switch (requestCode) {
            case REQUEST_IMAGE: {
                // If permission is denied but may still be asked about, neither branch fires and
                // the activity shows nothing.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getImage();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_STORAGE)) {
                    // Never ask again is checked, so permission is denied and the dialog will not be shown.
                    target.showNeverAskAgain1();
                }
            }
            break;
            case REQUEST_TAKEPHOTO: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_CAMERA_STORAGE)) {
                    // Never ask again is checked, so permission is denied and the dialog will not be shown.
                    target.showNeverAskAgain();
                }
            }
            break;
            default:
                break;
        }
    }

}
