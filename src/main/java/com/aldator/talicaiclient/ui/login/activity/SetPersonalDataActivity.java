/*
 * Collects a nickname, a password and an optional avatar for the account, then submits them
 * through the presenter. Tapping the avatar opens a popup whose two buttons each run a permission
 * check before the handler launches the camera or the image picker. onActivityResult compresses
 * the returned image to JPEG, writes it to PrefKeys.FILE_DIR + "photo.jpg", and uploads the same
 * bytes; a successful upload stores its PhotoInfo in newPhotoInfo and shows the saved file as the
 * avatar. onRegistAction validates the fields and passes the uploaded key, the text and the launch
 * code to modifyUserInfo. mudifySuccess then marks the home login flag and closes the screen.
 */
package com.aldator.talicaiclient.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.WritePostActivity;
import com.aldator.common.chatkeyboard.SoftKeyboardStateHelper;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PhotoInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.login.SetPersonalDataContract;
import com.aldator.talicaiclient.ui.recommend.activity.QuickAttentionActivity;
import com.aldator.utils.PermissionRequestHelper;
import com.aldator.utils.PromptManager;
import com.aldator.view.CircleImageView;
import com.aldator.view.SelectPicPopupWindow;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.UploadApi;
import app.api.UserApi;
import app.presale.login.SetPersonalDataPresenter;
import app.permission2.SetPersonalDataPermissionHandler;
import app.util2.DisplayUtils;
import app.util2.ClipboardHelper;
import app.util2.ImageUtils2;
import app.util2.KeywordFilter;
import app.util2.AppLogger;
import app.core.config.PrefKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 初始化个人昵称头像，密码
 */
public class SetPersonalDataActivity extends BaseActivity<SetPersonalDataPresenter> implements SetPersonalDataContract.View,
        SoftKeyboardStateHelper.SoftKeyboardStateListener {
    /**
     * Request codes that onActivityResult uses to tell a gallery result (21) from a camera result
     * (22).
     */
    private static final int REQUEST_IMG = 21;
    private static final int REQUEST_CAPTURE = 22;
    /**
     * Stays null until an upload succeeds; onRegistAction sends its key, or a null key when no
     * avatar was uploaded.
     */
    public PhotoInfo newPhotoInfo = null;
    public SelectPicPopupWindow menuWindow;
    @BindView(R.id.edit_nickname)
    public EditText nickNameEdit;

    @BindView(R.id.edit_passw)
    public EditText passwEdit;

    @BindView(R.id.iv_user_head)
    public CircleImageView userHeadTv;

    @BindView(R.id.tv_next)
    public TextView nextTv;
    /**
     * Holds the message of the last failed upload, which is also shown as a toast.
     */
    private String error_msg;
    /**
     * The code passed to invoke, forwarded unchanged as an argument of modifyUserInfo.
     */
    private String code;
    private boolean isRegist;
    /**
     * Path that upload success decodes for the avatar; both result branches set it to the same
     * path savePhoto writes.
     */
    private String filename;
    /**
     * Read from the launch intent with default 0; mudifySuccess opens QuickAttentionActivity only
     * when it is 0.
     */
    private int quick;

    /**
     * Puts the user bean, code and quick flag into the intent; initParamsAndView reads back only
     * "code" and "quick", and no "isRegist" extra is added here.
     */
    public static void invoke(Context context, UserBean userBean, String code, int quick) {
        Intent intent = new Intent(context, SetPersonalDataActivity.class);
        intent.putExtra("userInfo", userBean);
        intent.putExtra("code", code);
        intent.putExtra("quick", quick);
        context.startActivity(intent);
    }

    /**
     * Overwrites the single fixed file PrefKeys.FILE_DIR + "photo.jpg" with the JPEG bytes, so
     * only the latest pick is kept. An IOException is printed and swallowed, so the caller goes on
     * to upload anyway.
     */
    private void savePhoto(byte[] imageBytes) {
        if (imageBytes == null) {
            return;
        }
        File file = null;
        FileOutputStream out = null;
        try {
            file = new File(PrefKeys.FILE_DIR + "photo.jpg");
            // Creates the directory on first use, otherwise opening the output stream would fail.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            String absolutePath = file.getAbsolutePath();
            out = new FileOutputStream(file);
            out.write(imageBytes);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the JPEG bytes through UploadApi. Success with a non-null PhotoInfo records it and
     * shows the image. Failure only reports the error, so newPhotoInfo keeps any earlier
     * successful upload.
     */
    private void uploadAndGetKey(ByteBuffer data) {
        UploadApi.uploadImage(data, new TypedCallback<PhotoInfo>() {

            @Override
            public void onSuccess(int statusCode, PhotoInfo data) {
                if (data != null) {
                    newPhotoInfo = data;
                    PromptManager.dismissProgressDialog();
                    // Decodes the file savePhoto wrote before the upload began rather than the
                    // uploaded buffer.
                    Bitmap bitmap = BitmapFactory.decodeFile(filename);
                    if (bitmap != null) {
                        // The EXIF rotation is applied so the avatar appears upright.
                        int exifRotation = ImageUtils2.readExifRotation(filename);
                        bitmap = ImageUtils2.rotateBitmap(exifRotation, bitmap);
                        userHeadTv.setImageBitmap(bitmap);
                    }
                    PromptManager.showAppToast(SetPersonalDataActivity.this, "上传成功");
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {
                error_msg = errorInfo.getMessage();
                PromptManager.dismissProgressDialog();
                PromptManager.showAppToast(SetPersonalDataActivity.this, error_msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Without an output URI, the camera app returns its picture as a small Bitmap in the "data"
     * extra, which the REQUEST_CAPTURE branch reads.
     */
    public void doTakePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * Lets the user pick any image MIME type; the chosen content URI comes back under REQUEST_IMG.
     */
    public void doTakePicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMG);

    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Registers the keyboard listener on the window's decor view, so the layout changes below
     * follow the keyboard. It then reads the launch extras.
     */
    @Override
    public void initParamsAndView() {
        super.initParamsAndView();
        changeStyleToWhite();
        SoftKeyboardStateHelper helper = new SoftKeyboardStateHelper(getWindow().getDecorView());
        helper.addSoftKeyboardStateListener(this);
        // Defaults to false, so screens opened through invoke always take the modifyUserInfo path
        // in onRegistAction.
        isRegist = getIntent().getBooleanExtra("isRegist", false);
        code = getIntent().getStringExtra("code");
        quick = getIntent().getIntExtra("quick",0);
        if(isRegist){
            loaddataThree();
        }

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_set_personal_data;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isReloadComments) {

    }

    /**
     * Fetches the current user and posts it as a UserInfoEvent on the default EventBus; a failed
     * request does nothing.
     */
    public void loaddataThree() {
        UserApi.getCurrentUser(new TypedCallback<UserBean>() {

            @Override
            public void onSuccess(int statusCode, UserBean data) {
                UserInfoExt user = new UserInfoExt(data);
                EventBus.getDefault().post(new UserInfoEvent(user));
            }

            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void mudifyError() {
        PromptManager.dismissProgressDialog();
    }

    /**
     * Closes every prompt and sets "islogin_home" to true before finish, so the flag is already
     * saved when the next screen starts.
     */
    @Override
    public void mudifySuccess() {
        PromptManager.cancelConfirmDialog();
        PromptManager.cancelTipDialog();
        PromptManager.dismissProgressDialog();
        AldatorApplication.setSharedPreferences("islogin_home", true);
        if(quick==0){
            QuickAttentionActivity.invoke(this);
        }
        finish();
    }

    /**
     * Both branches need a non-null result intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMG && data != null) {
            // The gallery branch shows the progress dialog before any check, so each early exit
            // below has to dismiss it.
            PromptManager.showProgressDialog(this, "正在上传...");
            Uri uri = data.getData();
            if (uri == null) {
                PromptManager.dismissProgressDialog();
                return;
            }
            AppLogger.log(uri.getPath() + "-----" + uri.getLastPathSegment());
            filename = PrefKeys.FILE_DIR + "photo.jpg";
            // Loads the picked image with a 200 by 200 size request, so large gallery photos are
            // not decoded in full.
            Bitmap bitmap = ImageUtils2.loadBitmapFromUri(this, uri, 200, 200);
            if (bitmap == null) {
                AppLogger.log("bitmap is null");
                PromptManager.dismissProgressDialog();
            } else {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                AppLogger.logForClass(WritePostActivity.class, "压缩前：" + width + "===" + height);

                byte[] bytes = ImageUtils2.compressToJpegBytes(bitmap);
                savePhoto(bytes);
                ByteBuffer data1 = ByteBuffer.wrap(bytes);
                uploadAndGetKey(data1);
            }
        }

        // The camera branch shows the progress dialog only after a Bitmap is found, so its earlier
        // exits leave no dialog open.
        if (requestCode == REQUEST_CAPTURE && data != null) {
            AppLogger.log("data============:" + data);
            filename = PrefKeys.FILE_DIR + "photo.jpg";
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Object obj = bundle.get("data");
                if (obj != null) {
                    Bitmap bitmap = (Bitmap) obj;
                    if (bitmap != null) {
                        PromptManager.showProgressDialog(this, "正在上传...");
                        byte[] bytes = ImageUtils2.compressToJpegBytes(bitmap);
                        savePhoto(bytes);
                        final ByteBuffer data1 = ByteBuffer.wrap(bytes);
                        uploadAndGetKey(data1);
                    }

                }
            }

        }
    }

    /**
     * The back key only shows a toast asking for the profile and skips super.onKeyDown; other keys
     * keep the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PromptManager.showAppToast(this, "请填写个人信息");
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast. For example, nickname
     * "a" fails the 2 to 16 length check, and nickname "ab" with password "1234567" fails the 8 to
     * 16 password check. The variable phone holds the trimmed nickname.
     */
    public void onRegistAction() {
        String phone = nickNameEdit.getText().toString().trim();
        String password = passwEdit.getText().toString().trim();
        if (phone.length() == 0) {
            PromptManager.showShortToast(this, "请输入昵称");
            return;
        }
        // Lengths count Java chars after trimming, so surrounding spaces do not count toward the
        // limits.
        if (phone.length() < 2 || phone.length() > 16) {
            PromptManager.showShortToast(this, "昵称的长度应为2-16个字");
            return;
        }
        if (password.length() < 8 || password.length() > 16) {
            PromptManager.showShortToast(this, "密码的长度应为8-16个字");
            return;
        }
        // The banned-word check runs before the character check, so a name that fails both gets
        // the banned-word message.
        if (KeywordFilter.containsKeyword(phone)) {
            PromptManager.showAppToast(SetPersonalDataActivity.this, "该昵称中含有了禁用词汇");
            return;
        }

        if (!ClipboardHelper.isValidName(phone)) {
            PromptManager.showAppToast(SetPersonalDataActivity.this, "昵称只能含有中英文，数字和_");
            return;
        }


        if (isRegist) {
            if (newPhotoInfo != null) {
                String key = newPhotoInfo.getKey();
            }
        } else {
            // With no successful upload the key stays null, and only nickname, password and launch
            // code carry values.
            String key = null;
            if (newPhotoInfo != null) {
                key = newPhotoInfo.getKey();

            }

            mPresenter.modifyUserInfo(key, phone, 0, null, password, code, true);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the handler, which continues the camera or picker request the
        // popup started.
        SetPersonalDataPermissionHandler.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * 页面键盘控制
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // With the keyboard open, the header text and avatar row are hidden and the nickname row's
        // top margin is set to 61dp; onSoftKeyboardClosed restores them and sets 36dp.
        findViewById(R.id.tv_head_t).setVisibility(View.GONE);
        findViewById(R.id.ll_head).setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.ll_nickname).getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dpToPx(this, 61.0F);
        findViewById(R.id.ll_nickname).setLayoutParams(layoutParams);
    }

    @Override
    public void onSoftKeyboardClosed() {
        findViewById(R.id.tv_head_t).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_head).setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.ll_nickname).getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dpToPx(this, 36.0F);
        findViewById(R.id.ll_nickname).setLayoutParams(layoutParams);

    }

    /**
     * Both bound views share this handler; the view id decides between the avatar upload and
     * submission.
     */
    @OnClick({R.id.iv_user_head, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_head:
                onUploadAction(view);
                break;
            case R.id.tv_next:
                onRegistAction();
                break;
        }
    }

    //上传头像
    public void onUploadAction(View view) {
        //实例化SelectPicPopupWindow
        menuWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //隐藏弹出窗口
                menuWindow.dismiss();
                switch (v.getId()) {
                    case R.id.btn_pick_photo://跳转到相机
                        // The camera button checks CAMERA_AND_STORAGE_PERMISSIONS, then hands off
                        // to requestTakePhotoPermission.
                        PermissionRequestHelper.requestPermissions(SetPersonalDataActivity.this, PermissionRequestHelper.CAMERA_AND_STORAGE_PERMISSIONS, new PermissionRequestHelper.OnCheckListener() {
                            @Override
                            public void onCheck() {
                                SetPersonalDataPermissionHandler.requestTakePhotoPermission(SetPersonalDataActivity.this);
                            }
                        });
                        break;
                    case R.id.btn_take_photo://跳转到相册
                        // The album button checks STORAGE_PERMISSIONS, then hands off to
                        // requestTakePicturePermission.
                        PermissionRequestHelper.requestPermissions(SetPersonalDataActivity.this, PermissionRequestHelper.STORAGE_PERMISSIONS, new PermissionRequestHelper.OnCheckListener() {
                            @Override
                            public void onCheck() {
                                SetPersonalDataPermissionHandler.requestTakePicturePermission(SetPersonalDataActivity.this);
                            }
                        });
                        break;
                }
                // Runs after either button's branch, once the popup has been dismissed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        }, 0, false);
        //显示窗口
        menuWindow.showAtLocation((View) findViewById(R.id.container), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置

    }

    /**
     * Both methods show the same never-ask-again dialog.
     */
    public void showNeverAskAgain() {
        showNeverAskAgainDialog();
        return;
    }


    public void showNeverAskAgain1() {
        showNeverAskAgainDialog();
        return;
    }


    /**
     * 通过Eventbus接受个人信息
     */
    public class UserInfoEvent {
        /**
         * The constructor stores nothing, so subscribers learn only that the event arrived. As an
         * inner class, each event keeps a reference to the activity.
         */
        public UserInfoEvent(UserInfoExt userInfoExt) {
        }
    }
}
