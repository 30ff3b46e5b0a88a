package com.aldator.talicaiclient;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.app.AppConfig;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.PhotoInfo;
import com.aldator.network.service.AvatarService;
import com.aldator.network.service.UserService;
import com.aldator.utils.AppVersionUtils;
import com.aldator.utils.BitmapUtil;
import com.aldator.utils.ForbiddenWordUtils;
import com.aldator.utils.IntentUtils;
import app.util2.AppLogger;
import com.aldator.utils.PromptManager;
import com.aldator.view.AvatarPopupWindow;
import com.aldator.view.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Sets the nickname and avatar of an account. When "isRegist" is true, the current user info is
 * prefilled and saved through the modify callback; otherwise the save goes through the register
 * callback.
 */
public class CreateAccountActivity extends BaseActivity {

    RelativeLayout container;
    private CircleImageView avatarView;
    EditText nicknameInput;
    private Button registerButton;
    ImageView avatarButton;
    ImageView cameraButton;
    private String photoPath;
    protected PhotoInfo photoInfo = null;
    private boolean isRegister;
    AvatarPopupWindow imagePopup;
    String failMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("创建账号");
        setContentView(R.layout.activity_create_account_new);
        // Paired with the call in onDestroy; the onEventMainThread handlers depend on both.
        de.greenrobot.event.EventBus.getDefault().register(this);
        isRegister = getIntent().getBooleanExtra("isRegist", false);
        initTitleBar();
        initViews();
        if(isRegister){
            // The result arrives in onEventMainThread(UserInfoEvent), which fills in the avatar
            // and the nickname.
            setupWindowInsets();
        }
    }

    public void setupWindowInsets() {
        UserService.getUserInfo(new UserInfoCallback(this));
    }

    public void onEventMainThread(UserInfoEvent event) {
        ImageLoader.getInstance().displayImage(event.userInfo.getAvatar(), avatarView, displayOptions);
        nicknameInput.setText(event.userInfo.getName());

    }
    private void initViews() {
        findViewById(R.id.title_right_action).setVisibility(View.GONE);
        nicknameInput = (EditText) findViewById(R.id.nickname_input);
        container = (RelativeLayout) findViewById(R.id.avatar_container);
        cameraButton = (ImageView) findViewById(R.id.camera_button);
        avatarView = (CircleImageView) findViewById(R.id.avatar_view);
        avatarButton = (ImageView) findViewById(R.id.upload_avatar);
        registerButton = (Button) findViewById(R.id.register_button);
        registerButton.setOnClickListener(this);
        if (isRegister) {
            registerButton.setText("下一步");
        }
        bindNicknameFocus();
        avatarButton.setOnClickListener(new AvatarClickListener(this));
    }

    private void bindNicknameFocus() {
        nicknameInput.setOnFocusChangeListener(new NicknameFocusListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_button:
                onRegistAction();
                break;
        }
    }

    /**
     * Checks run in this order: empty, then length 2 to 16 after trimming, then forbidden words,
     * then allowed characters. Length counts Java chars.
     */
    public void onRegistAction() {
        String nickname = nicknameInput.getText().toString().trim();
        if (nickname.length() == 0) {
            PromptManager.showAppToast(this, "请输入昵称");
        } else if (nickname.length() < 2 || nickname.length() > 16) {
            PromptManager.showAppToast(this, "昵称的长度应为2-16个字");
        } else {
            if (ForbiddenWordUtils.containsForbiddenWord(nickname)) {
                PromptManager.showAppToast(this, "该昵称中含有了禁用词汇");
            } else if (AppVersionUtils.isValidNickname(nickname)) {
                if (isRegister) {
                    // With no uploaded avatar, the picture key is null. Gender is always sent as 0
                    // and wechat as null. Only the register path shows a loading indicator.
                    submitModify(photoInfo == null ? null : photoInfo.getKey(), nickname,0,null);
                } else {
                    PromptManager.showLoadingDialog(this, "正在保存...");
                    submitRegister(photoInfo == null ? null : photoInfo.getKey(), nickname,0,null);

                }

            } else {
                PromptManager.showAppToast(this, "昵称只能含有中英文，数字和_");
            }
        }
    }

    private void startBindPhone(String nickname) {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("isBindPhone", true);
        intent.putExtra("nickname", nickname);
        startActivityForResult(intent, -1);
    }

    public void onUploadAction(View view) {
        imagePopup = new AvatarPopupWindow(this, new AvatarPopupListener(this), 0, findViewById(R.id.root_layout), false);
        imagePopup.showAtLocation(findViewById(R.id.fragment_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 打开相机
     */
    protected void openCamera() {
        // Request code 22 is matched in onActivityResult. No output file is supplied, so the
        // camera returns only a small bitmap in the "data" extra.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, 22);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 21 && data != null) {
            PromptManager.showLoadingDialog(this, "正在上传...");
            Uri selectedImage = data.getData();
            AppLogger.log(selectedImage.getPath() + "-----" + selectedImage.getLastPathSegment());
            // This is the same file that saveAvatarFile writes. The photo-success handler reads it
            // back from photoPath.
            photoPath = AppConfig.photoDirectory + "photo.jpg";
            Bitmap bitmap = BitmapUtil.decodeUri(this, selectedImage, 200, 200);
            if (bitmap == null) {
                AppLogger.log("bitmap is null");
                PromptManager.cancelLoadingDialog();
            } else {
                AppLogger.logForClass(WritePostActivity.class, "压缩前：" + bitmap.getWidth() + "===" + bitmap.getHeight());
                byte[] result = BitmapUtil.toBytes(bitmap);
                // The file is saved before the upload starts, so it exists when
                // modify_user_photo_success arrives.
                saveAvatarFile(result);
                uploadAvatar(ByteBuffer.wrap(result));
            }
        }
        if (requestCode == 22 && data != null) {
            AppLogger.log("data============:" + data);
            photoPath = AppConfig.photoDirectory + "photo.jpg";
            Bundle bundle = data.getExtras();
            if (bundle != null) {

                // This is the thumbnail bitmap the camera puts in the "data" extra.
                Object object = bundle != null ? bundle.get("data") : null;
                if (object != null) {
                    Bitmap bitmap = (Bitmap) object;
                    if (bitmap != null) {
                        PromptManager.showLoadingDialog(this, "正在上传...");
                        byte[] result = BitmapUtil.toBytes(bitmap);
                        saveAvatarFile(result);
                        uploadAvatar(ByteBuffer.wrap(result));
                    }
                }
            }
        }
    }

    /**
     * Every avatar overwrites the single photo.jpg. The parent directory is created when needed.
     * Null data is skipped, and IO errors are printed, not rethrown.
     */
    private void saveAvatarFile(byte[] data) {
        if (data == null) {
            return;
        }
        try {
            File file = new File(AppConfig.photoDirectory + "photo.jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            file.getAbsolutePath();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(data);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void submitRegister(String picKey, String nickname, int gender, String wechat) {
        UserService.updateUser(picKey, nickname, gender, wechat, new RegisterCallback(this));
    }

    private void submitModify(String picKey, String nickname, int gender, String wechat) {
        UserService.updateUser(picKey, nickname, gender, wechat, new ModifyCallback(this, nickname));
    }


    private void uploadAvatar(ByteBuffer data) {
        AvatarService.upload(data, new AvatarUploadCallback(this));
    }

    /**
     * Info success clears all hints and opens the main tab, sets "islogin_home", then finishes.
     * Info failure shows failMessage only when it is non-empty.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.modify_user_info_success) {
            ToastUtils.cancelHint();
            ToastUtils.cancelToast();
            PromptManager.cancelLoadingDialog();
            IntentUtils.start(this, MainTabActivity.class);
            AldatorApplication.putBoolean("islogin_home", true);
            this.finish();
        } else if (eventType == EventType.modify_user_info_fail) {
            PromptManager.cancelLoadingDialog();
            if(!TextUtils.isEmpty(failMessage)) {
                PromptManager.showAppToast(this, failMessage);
            }
        } else if (eventType == EventType.modify_user_photo_success) {
            PromptManager.cancelLoadingDialog();
            try {
                // The saved file is decoded, then turned by the rotation that BitmapUtil.getDegree
                // reads from it, before being shown.
                FileInputStream fis = new FileInputStream(photoPath);
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(fis);
                } finally {
                    fis.close();
                }
                if (bitmap != null) {
                    int degree = BitmapUtil.getDegree(photoPath);
                    bitmap = BitmapUtil.rotateBitmap(degree, bitmap);
                    avatarView.setImageBitmap(bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            PromptManager.showAppToast(this, "上传成功");
        } else if (eventType == EventType.modify_user_photo_fail) {
            PromptManager.cancelLoadingDialog();
            PromptManager.showAppToast(this, "上传失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
}
