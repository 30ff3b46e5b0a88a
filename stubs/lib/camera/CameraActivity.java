// Stand-in for the ID-card camera library's capture screen (lib.camera, not served): a device stand-in that takes the photo through the system camera intent.
package lib.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

import lib.picker.image.result.ImagePickerResult;

public class CameraActivity extends Activity {
    /** Result code of a taken photo; its path is read with {@link ImagePickerResult#obtainPath(Intent)}. */
    public static final int RESULT_PICKED = 17;
    private static final int REQUEST_CAPTURE = 1;
    private static final String STATE_PATH = "photo_path";

    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(STATE_PATH);
            return;
        }
        File dir = new File(getCacheDir(), "idcard");
        dir.mkdirs();
        File photo = new File(dir, "idcard_" + System.currentTimeMillis() + ".jpg");
        photoPath = photo.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PATH, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File photo = photoPath == null ? null : new File(photoPath);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && photo != null && photo.length() > 0) {
            setResult(RESULT_PICKED, new Intent().putExtra(ImagePickerResult.EXTRA_PATH, photoPath));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
