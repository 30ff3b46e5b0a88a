// Stand-in for the ID-card camera library's result reader (lib.picker.image, not served): the photo's path in a CameraActivity result.
package lib.picker.image.result;

import android.content.Intent;

public class ImagePickerResult {
    public static final String EXTRA_PATH = "lib.picker.image.path";

    private ImagePickerResult() {
    }

    /** The path of the picked image, or null when the intent holds none. */
    public static String obtainPath(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_PATH);
    }
}
