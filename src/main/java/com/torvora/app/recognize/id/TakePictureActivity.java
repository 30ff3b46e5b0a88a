/*
 * Drives one capture through two callbacks: onCreate builds a FileProvider URI for the target path
 * and starts the system camera on it, and onActivityResult checks that the photo reached that file
 * before it hands the file to CompressAndRecognizeTask. The task's callback copies the recognised
 * card into an IDCardInfo. The only state kept between the callbacks is photoPath, which is read
 * again from the launching intent on every create, so it survives the activity being rebuilt while
 * the camera is in front. Each branch shown sets a result before calling finish.
 */
package com.torvora.app.recognize.id;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.yunmai.android.vo.IDCard;

import java.io.File;

/**
 * Takes the ID-card photo with the system camera into the file named by PARAM_NAME, recognises it
 * and returns "resultPath" (the photo) and "idCardInfo" (the fields found). A cancelled photo or a
 * failed recognition returns RESULT_CANCELED.
 */
public class TakePictureActivity extends Activity {

    public static final String PARAM_NAME = "photo_path";
    private static final int REQUEST_CAPTURE = 1;

    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is rebuilt, the camera request from the first onCreate is still
        // pending and its result comes to onActivityResult, so starting the camera again would
        // begin a second capture.
        photoPath = getIntent().getStringExtra(PARAM_NAME);
        if (savedInstanceState != null) {
            return;
        }
        if (photoPath == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The authority must match a provider declared by the app, and getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(photoPath));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With no app to handle the intent, startActivityForResult would throw
        // ActivityNotFoundException, so this reports a cancel instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File photo = new File(photoPath);
        // A missing file also has length 0, so a camera that returns RESULT_OK without writing to
        // EXTRA_OUTPUT is handled like a cancel.
        if (requestCode != REQUEST_CAPTURE || resultCode != RESULT_OK || photo.length() == 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        IDCardManager.createInstance(this);
        new CompressAndRecognizeTask(this, photo, new CompressAndRecognizeTask.RecognizeCallback() {
            @Override
            public void onSuccess(IDCard card, String cutPath) {
                if (card == null) {
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                }
                IDCardInfo idCardInfo = new IDCardInfo();
                idCardInfo.setIDCard(card.isIDCard());
                idCardInfo.setRecogStatus(card.getRecogStatus());
                idCardInfo.setYmAddress(card.getAddress());
                idCardInfo.setYmAuthority(card.getAuthority());
                idCardInfo.setYmBirth(card.getBirth());
                idCardInfo.setYmCardNo(card.getCardNo());
                idCardInfo.setYmEthnicity(card.getEthnicity());
                idCardInfo.setYmMemo(card.getMemo());
                idCardInfo.setYmName(card.getName());
                idCardInfo.setYmPeriod(card.getPeriod());
                idCardInfo.setYmSex(card.getSex());
                // resultPath is the path the caller passed in PARAM_NAME. Passing idCardInfo
                // through putExtra requires IDCardInfo to be Parcelable or Serializable.
                setResult(RESULT_OK, new Intent()
                        .putExtra("resultPath", photoPath)
                        .putExtra("idCardInfo", idCardInfo));
                finish();
            }
        }).execute(photoPath);
    }
}
