// Stand-in for the ID-card camera library (lib.camera, not served): opens CameraActivity, which takes the photo with the system camera.
package lib.camera;

import android.app.Activity;
import android.content.Intent;

public class CameraHelper {
    private final Activity activity;

    private CameraHelper(Activity activity) {
        this.activity = activity;
    }

    public static CameraHelper getInstance(Activity activity) {
        return new CameraHelper(activity);
    }

    /** The card side (1 front, 2 back) comes back as the request code; the photo's path as a {@link CameraActivity#RESULT_PICKED} result. */
    public void openCamera(int type) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), type);
    }
}
