/*
 * Hosts a ReplyFragment for writing a reply to a post or comment, and supplies the image that
 * reply may attach. initParamsAndView resolves the post id, type, comment id and target author
 * from the intent and places the fragment. The action sheet leads through permission checks to
 * gallery picking or camera capture. onActivityResult turns the result into a bitmap, and
 * processImage saves a temporary PNG, keeps JPEG bytes in mUploadImage and posts a thumbnail over
 * RxBus. getSaveImage and getUploadImage expose the stored image, and the title's right button
 * opens the original post.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.ImagePreviewActivity;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.CommentInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.event.KeyboardType;
import com.aldator.talicaiclient.model.bean.event.ReplyType;
import com.aldator.talicaiclient.presenter.drataren.DratarenSingleReplayContract;
import com.aldator.talicaiclient.ui.main.ImagePicker;
import com.aldator.talicaiclient.ui.drataren.fragment.ReplyFragment;
import com.aldator.utils.PermissionRequestHelper;

import app.drataren.presenter.DratarenSingleReplyPresenter;
import app.util.RouterNavigator;
import app.drataren.permission.DratarenReplayPermissions;
import app.dao.session.CommentExt;
import app.util2.AppLogger;
import app.util2.ImageUtils2;
import app.util2.LinkRouter;

import java.nio.ByteBuffer;
import java.util.List;
import app.events.RxBus;

@Route(path = "/path/comment")
public class DratarenSingleReplayActivity extends BaseActivity<DratarenSingleReplyPresenter> implements DratarenSingleReplayContract.V, ImagePicker {
    @Autowired(name = "postId")
    public long mPostidOld;
    @Autowired(name = "post_id")
    public long mPostid;
    @Autowired(name = "post_type")
    public int mPostType;
    @Autowired(name = "id")
    public long mCommentId;

    @Autowired(name = "category")
    public int category;

    @Autowired
    public long parent_id;

    @Autowired
    public long author_id;


    /**
     * Request codes that let onActivityResult tell a gallery pick from a camera capture.
     */
    private static final int REQUEST_IMG = 18;
    private static final int REQUEST_CAPTURE = 19;

    /**
     * imageUri holds the capture location from takePhoto until the result arrives. saveImage is
     * the temporary PNG path, and mUploadImage holds the JPEG bytes for upload.
     */
    private String imageUri;
    private String saveImage;
    private ByteBuffer mUploadImage;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_drataren_single_replay;
    }

    @Override
    public void initParamsAndView() {
        // Category 1 forces post type 1. For example, category=1 with post_type=0 gives type 1,
        // which makes onRightButtonClicked open the post through the link router.
        if (category == 1) {
            mPostType = category;
        }

        // post_id is preferred, and when it is 0 or missing the older postId key is used. If both
        // are missing, mPostid stays 0.
        mPostid = getIntent().getLongExtra("post_id", 0);
        if (mPostid <= 0) {
            mPostid = getIntent().getLongExtra("postId", 0);
        }

        // mCommentId is re-read from the "id" extra with default 0.
        mCommentId = getIntent().getLongExtra("id", 0);
        long authorId = author_id;
        //二级评论id判断
        if (parent_id > 0) {
            //二级评论时回复人id为-1
            authorId = -1;
            //二级评论是传入父评论id
            mCommentId = parent_id;
        }
        // replace leaves a single ReplyFragment in fl_container. Example: with id=100, author_id=9
        // and parent_id=55, the fragment receives author id -1 and comment id 55.
        ReplyFragment replyFragment = ReplyFragment.newInstance(authorId, mPostid, mCommentId, mPostType, 1);
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_container, replyFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("回复").setRightText("查看原帖").setLeftImageButtonVisibility(View.VISIBLE).setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void onCommentSuccess(List<CommentExt> list, boolean hasMore, boolean isRefresh) {

    }

    @Override
    public void onRightButtonClicked(View v) {
        // A ReplyType event carrying an empty CommentInfo is posted before navigating away.
        RxBus.getInstance().post(new ReplyType(new CommentInfo(), 5));
        if (this.mPostType == 1) {
            LinkRouter.openLink(this.mContext, String.format("post://%d?type=%d", mPostid, mPostType));
            return;
        }
        RouterNavigator.openDratarenById(mPostid, "source_reply");
    }

    @Override
    public void showActionSheetDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this.mContext, new String[]{"从手机相册中选择", "拍照"}, null);
        actionSheetDialog.setTitleShow(false).cancelText("取消").show();
        actionSheetDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 checks storage permissions and hands off for a gallery image. Any
                // other position checks camera and storage permissions and hands off for a camera
                // capture.
                if(position == 0) {
                    PermissionRequestHelper.requestPermissions(DratarenSingleReplayActivity.this, PermissionRequestHelper.STORAGE_PERMISSIONS, new PermissionRequestHelper.OnCheckListener() {
                        @Override
                        public void onCheck() {
                            DratarenReplayPermissions.requestImagePermission(DratarenSingleReplayActivity.this);
                        }
                    });
                } else {
                    PermissionRequestHelper.requestPermissions(DratarenSingleReplayActivity.this, PermissionRequestHelper.CAMERA_AND_STORAGE_PERMISSIONS, new PermissionRequestHelper.OnCheckListener() {
                        @Override
                        public void onCheck() {
                            DratarenReplayPermissions.requestCameraPermission(DratarenSingleReplayActivity.this);
                        }
                    });
                }
                // The analytics tracking call runs for every tap, after the permission request has
                // been started.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * Both methods show the same never-ask-again dialog.
     */
    public void showNeverAskAgain1() {
        showNeverAskAgainDialog();
    }

    public void showNeverAskAgain() {
        showNeverAskAgainDialog();
    }

    public void getImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMG);
    }

    public void takePhoto() {
        // captureImage starts the capture under REQUEST_CAPTURE and returns the location that
        // onActivityResult later loads.
        imageUri = ImageUtils2.captureImage(this, REQUEST_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap;
        // The gallery branch checks only for non-null data and a non-null URI, not resultCode. The
        // bitmap is loaded with bounds of 720 by 1280.
        if (requestCode == REQUEST_IMG && data != null) {
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            bitmap = ImageUtils2.loadBitmapFromUri(this, uri, 720, 1280);
            if(bitmap != null) {
                AppLogger.logForClass(getClass(), "压缩前：" + bitmap.getWidth() + "===" + bitmap.getHeight());
                processImage(bitmap);
            }else {
                AppLogger.logForClass(getClass(), "bitmap is null");
            }
        } else if (Activity.RESULT_OK == resultCode && REQUEST_CAPTURE == requestCode) {
            ImageUtils2.insertIntoGallery(imageUri);
            processImage(ImageUtils2.loadBitmapOrFallback(this, imageUri, imageUri));
        } else if (ImagePreviewActivity.DELETE_PHOTO == resultCode) {
            // 清除已选图片
            mUploadImage = null;
            // A deleted photo clears the picked image and posts a KeyboardType with no thumbnail.
            RxBus.getInstance().post(new KeyboardType());
        }
    }

    /**
     * A null bitmap returns without changing any state. saveImage is updated even when JPEG
     * compression fails. mUploadImage and the thumbnail event change only when the compression
     * bytes are non-null, so a failure keeps any previous upload image.
     */
    private void processImage(Bitmap origin) {
        if (origin == null) {
            return;
        }

        saveImage = ImageUtils2.saveBitmapToTempPng(this, origin);
        // The whole bitmap is mapped into a 120 by 120 rectangle for the keyboard thumbnail.
        Bitmap thumbnail = ImageUtils2.cropBitmap(origin, new Rect(0, 0, origin.getWidth(), origin.getHeight()), new Rect(0, 0, 120, 120));
        byte[] jpegBytes = ImageUtils2.compressToJpegBytes(origin);

        if (jpegBytes != null) {
            mUploadImage = ByteBuffer.wrap(jpegBytes);
            KeyboardType keyboardType = new KeyboardType(thumbnail);
            RxBus.getInstance().post(keyboardType);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The superclass result handling runs first, and then the grant results go to
        // DratarenReplayPermissions.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DratarenReplayPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public String getSaveImage() {
        return saveImage;
    }

    @Override
    public ByteBuffer getUploadImage() {
        return mUploadImage;
    }
}
