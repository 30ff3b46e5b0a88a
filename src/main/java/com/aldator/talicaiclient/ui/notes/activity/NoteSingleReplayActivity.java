/*
 * Hosts the reply editor for one note comment and supplies it with an optional picture.
 * initParamsAndView reads the note, comment and author extras and places a NoteReplyFragment in
 * the container. For a picture, showActionSheetDialog requests permission through the helper, and
 * getImage or takePhoto start the gallery or the camera. onActivityResult then loads the bitmap,
 * and processImage stores a temp PNG path and JPEG bytes, which getSaveImage and getUploadImage
 * expose. processImage also posts a KeyboardType event carrying a 120 by 120 thumbnail over RxBus.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.ImagePreviewActivity;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.event.KeyboardType;
import com.aldator.talicaiclient.presenter.drataren.DratarenSingleReplayContract;
import com.aldator.talicaiclient.ui.main.ImagePicker;
import com.aldator.talicaiclient.ui.notes.fragment.NoteReplyFragment;

import app.drataren.presenter.DratarenSingleReplyPresenter;
import app.ui.note.permission.NoteSingleReplayActivityPermissions;
import app.util2.ImageUtils2;
import app.util2.AppLogger;
import app.dao.session.CommentExt;

import java.nio.ByteBuffer;
import java.util.List;
import app.events.RxBus;

@Route(path = "/note/comment")
public class NoteSingleReplayActivity extends BaseActivity<DratarenSingleReplyPresenter> implements DratarenSingleReplayContract.V, ImagePicker {
    /**
     * These request codes let onActivityResult tell a gallery pick (18) from a camera capture
     * (19).
     */
    private static final int REQUEST_IMG = 18;
    private static final int REQUEST_CAPTURE = 19;


    /**
     * Set only by processImage when compression returns bytes, and cleared when the preview
     * reports a deleted photo.
     */
    private ByteBuffer mUploadImage;//上传图片的数据
    private String saveImage;//保存的图片地址
    /**
     * Path string returned by captureImage, kept so that the capture branch of onActivityResult
     * can load the photo from it.
     */
    private String imageUri;//拍照返回的地址

    @Autowired(name = "id")
    public long mCommentId;

    @Autowired(name = "note_id")
    public long mNoteId;

    @Autowired
    public long author_id;

    @Autowired(name = "author_name")
    public String authorName;

    @Autowired(name = "category")
    public int category;


    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_drataren_single_replay;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // These reads overwrite the injected values, defaulting to 0 when an id extra is missing.
        // author_id and category keep their injected values.
        mNoteId = this.getIntent().getLongExtra("note_id", 0);
        mCommentId = this.getIntent().getLongExtra("id", 0);
        authorName = getIntent().getStringExtra("author_name");

        // An empty or null author name makes the fragment receive -1 instead of author_id.
        NoteReplyFragment replayFragment = NoteReplyFragment.newInstance(TextUtils.isEmpty(authorName) ? -1 : author_id, mNoteId,
                mCommentId, 0, authorName);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, replayFragment);
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved, but the change may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("回复")
                .setRightText("查看原帖")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void onRightButtonClicked(View v) {
        // Opens the original note through the same detail route that the list screen uses, keyed
        // by mNoteId.
        ARouter.getInstance()
                .build("/path/note")
                .withLong("id", mNoteId)
                .navigation();
    }


    @Override
    public void onCommentSuccess(List<CommentExt> commentDatas, boolean isAddWeixin, boolean isAddQq) {

    }

    public void getImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMG);
    }

    public void takePhoto() {
        imageUri = ImageUtils2.captureImage(this, REQUEST_CAPTURE);
    }

    @Override
    public String getSaveImage() {
        return saveImage;
    }

    @Override
    public ByteBuffer getUploadImage() {
        return mUploadImage;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // The gallery branch does not check resultCode; it needs only non-null data. A null Uri
        // returns here without touching the current image.
        if (reqCode == REQUEST_IMG && data != null) {
            Uri uri = data.getData();
            if (uri == null) return;
            Bitmap b = ImageUtils2.loadBitmapFromUri(this, uri, 720, 1280);
            if (b != null) {
                AppLogger.logForClass(getClass(),"压缩前："+b.getWidth()+"==="+b.getHeight());
                processImage(b);
            } else {
                AppLogger.logForClass(getClass(), "bitmap is null");
            }


        } else if (resultCode == RESULT_OK && reqCode == REQUEST_CAPTURE) {
            // Uses the path that takePhoto saved, adds it to the gallery, then loads the bitmap
            // from it.
            String result = imageUri;
            ImageUtils2.insertIntoGallery(result);
            Bitmap b = ImageUtils2.loadBitmapOrFallback(this, result, imageUri);
            processImage(b);
        } else if (resultCode == ImagePreviewActivity.DELETE_PHOTO) {
            // Drops the upload bytes and posts a KeyboardType that is built without a thumbnail.
            mUploadImage = null;
            RxBus.getInstance().post(new KeyboardType());
        }
    }

    private void processImage(Bitmap b) {
        // The PNG path is saved first. The upload bytes and the thumbnail event follow only when
        // JPEG compression returns bytes.
        if (b == null) return;
        saveImage = ImageUtils2.saveBitmapToTempPng(this, b);

        // Passes the full source rectangle and a 120 by 120 target to build the thumbnail.
        Bitmap thumbnail = ImageUtils2.cropBitmap(b,
                new Rect(0, 0, b.getWidth(), b.getHeight()),
                new Rect(0, 0, 120, 120));


        byte[] bytes = ImageUtils2.compressToJpegBytes(b);
        if (bytes != null) {
            mUploadImage = ByteBuffer.wrap(bytes);
            RxBus.getInstance().post(new KeyboardType(thumbnail));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the request code and grant results, with this activity, to the permission
        // helper.
        NoteSingleReplayActivityPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void showActionSheetDialog() {
        // The two options map to list positions 0 and 1, and the listener is attached after the
        // dialog is shown.
        ActionSheetDialog cameraDialog = new ActionSheetDialog(mContext, new String[]{"从手机相册中选择", "拍照"}, null);
        cameraDialog.setTitleShow(false).cancelText("取消").show();
        cameraDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // Position 0 goes through the gallery permission request, and any other position
                // goes through the camera permission request.
                if (pos == 0) {
                    NoteSingleReplayActivityPermissions.requestImage(NoteSingleReplayActivity.this);
                } else {
                    NoteSingleReplayActivityPermissions.requestTakePhoto(NoteSingleReplayActivity.this);
                }
                // Reports the item click to the analytics helper after it has been handled.
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, pos);
            }
        });
    }

    /**
     * Both methods show the same never-ask-again dialog.
     */
    public void showNeverAskAgain() {
        showNeverAskAgainDialog();
    }

    public void showNeverAskAgain1() {
        showNeverAskAgainDialog();
    }
}
