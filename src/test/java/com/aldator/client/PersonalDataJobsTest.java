/*
 * Drives the older profile screen's avatar flows under Robolectric. One test writes a real JPEG to
 * the cache and serves its path through a small content provider registered as "gallery". It feeds
 * that URI back as the result of the activity's content-pick intent and then waits for an upload
 * POST. The other test grants the camera and storage permissions, opens the avatar popup and
 * checks that its camera row starts an image-capture intent.
 */
package com.aldator.client;

import android.app.Activity;
import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the older profile screen: the avatar picked from a gallery app or taken with the camera. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataJobsTest extends AppTest {

    /** A gallery app that hands out its photos as content://gallery/raw/<file path>. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Answers any query with one row whose only column is MediaStore's DATA path, taken
            // from the URI's last segment. getLastPathSegment decodes it, so an encoded segment
            // such as %2Fcache%2Fphoto.jpg comes back as /cache/photo.jpg.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * Writes change nothing here: insert returns no URI, and delete and update report zero
         * rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aJpgPickedFromTheGalleryIsUploadedAsTheAvatar() throws IOException {
        logIn();
        // A real 60×60 JPEG at quality 90 is written to disk, because the provider's DATA column
        // points at this file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        PersionDataActivity data = Robolectric.buildActivity(PersionDataActivity.class).setup().get();
        // What the avatar menu's gallery button starts once the permissions are granted.
        data.doTakePicture();
        Intent pick = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Uri.encode turns the path's slashes into %2F, which keeps the whole path as one segment
        // for the provider to hand back.
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/raw/" + Uri.encode(photo.getAbsolutePath()))));

        // The test ends by waiting for a POST to the file-upload endpoint, the step that follows a
        // successful pick.
        awaitRequest("POST", "/api/v1/fs/upload");
    }

    @Test
    public void theCameraRowOfTheAvatarMenuOpensTheCamera() {
        logIn();
        // Granted up front, so the camera row runs with camera and storage access already in
        // place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersionDataActivity data = Robolectric.buildActivity(PersionDataActivity.class).setup().get();
        data.findViewById(R.id.rl_photo).performClick();
        // The popup is found as the application's latest popup window, and its camera row is found
        // by its visible label.
        viewWithText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "拍照").performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(data).getNextStartedActivityForResult().intent.getAction());
    }
}
