package com.aldator.talicaiclient_;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.app.AldatorApplication;
import com.aldator.app.AppConfig;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PhotoInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.PhotoService;
import com.aldator.network.service.UserService;
import com.aldator.utils.ImageUtils;
import app.util2.AppLogger;
import com.aldator.utils.SensitiveWordUtils;
import com.aldator.utils.PromptManager;
import com.aldator.utils.NetworkUtils;
import com.aldator.view.CircleImageView;
import com.aldator.view.SelectPicPopupWindow;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Sets the nickname and avatar. With isRegist, the fields are prefilled from the server and saving
 * opens BindPhoneActivity instead of closing this screen.
 */
public class CreateAccountActivity extends BaseActivity {
    private EditText nickname_regist;
    private CircleImageView iv_myaccount;
    private Button bt_createcount;
    protected PhotoInfo newPhotoInfo = null;
    private static final int REQUEST_IMG=21;
    private static final int REQUEST_CAPTURE=22;
    private String filename;
    SelectPicPopupWindow menuWindow;
    private ImageView iv_clear_username;
    private RelativeLayout rl_nickname;
    private ImageView regist_photo_image;
    private String error_msg;
    private boolean isRegist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("创建账号");
        setContentView(R.layout.create_account);
        // Registered before loaddataThree, whose callback posts UserInfoEvent.
        EventBus.getDefault().register(this);
        // Read before initView, which relabels the button when isRegist is set.
        isRegist=getIntent().getBooleanExtra("isRegist",false);
        initSubViews();
        initView();
        if (isRegist){
            loaddataThree();
        }
    }

    public void loaddataThree() {
        // Failures are ignored, so the fields stay empty.
        UserService.getUserInfo(new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int taskType, UserBean data) {
                UserInfoExt userInfoExt=new UserInfoExt(data);
                // Posted as an event so the fields are filled by onEventMainThread on the main
                // thread.
                EventBus.getDefault().post(new UserInfoEvent(userInfoExt));
            }

            @Override
            public void onFailure(int taskType, ErrorInfo errorInfo) {

            }


            @Override
            public void onFinish() {
            }
        });
    }

    public void onEventMainThread(UserInfoEvent userInfoEvent) {
        ImageLoader.getInstance().displayImage(userInfoEvent.userInfo.getAvatar() , iv_myaccount, options);
        nickname_regist.setText(userInfoEvent.userInfo.getName());
    }

    class UserInfoEvent {
        private UserInfoExt userInfo;

        public UserInfoEvent(UserInfoExt userInfo) {
            this.userInfo = userInfo;

        }
    }

    private void initView() {
        findViewById(R.id.leftButton).setVisibility(View.GONE);
        nickname_regist= (EditText) findViewById(R.id.nickname_regist);
        rl_nickname= (RelativeLayout) findViewById(R.id.rl_nickname);
        regist_photo_image= (ImageView) findViewById(R.id.regist_photo_image);
        iv_myaccount= (CircleImageView) findViewById(R.id.iv_myaccount);
        iv_clear_username= (ImageView) findViewById(R.id.iv_clear_username);
        bt_createcount= (Button) findViewById(R.id.bt_createcount);
        bt_createcount.setOnClickListener(this);

        if (isRegist){
            bt_createcount.setText("下一步");
        }
        initFocus();
        iv_clear_username.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                nickname_regist.setText("");
             }
        });
    }

    /**
     * Focus highlights the row. On blur the highlight is reset only if the trimmed text is empty.
     */
    private void initFocus () {
        nickname_regist.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                String username=nickname_regist.getText().toString();
                if(b){
                    if (username.length() > 0) {
                        iv_clear_username.setVisibility(View.VISIBLE);
                    }
                    rl_nickname.setBackgroundResource(R.drawable.all_borders_checked);
                    regist_photo_image.setBackgroundResource(R.drawable.nicknameed);
                }else{
                    iv_clear_username.setVisibility(View.GONE);
                    if (NetworkUtils.isEmpty(nickname_regist.getText().toString().trim())) {
                        rl_nickname.setBackgroundResource(R.drawable.all_borders);
                        regist_photo_image.setBackgroundResource(R.drawable.nickname);
                    }
                }
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.bt_createcount:
                onRegistAction();
                break;
        }
    }

    public void onRegistAction() {
        // Checks run on trimmed text in this order: empty, length 2 to 16 characters, sensitive
        // words, allowed characters. Only the first failing check is shown.
        String nickname = nickname_regist.getText().toString().trim();
        if (nickname.length() == 0) {
            PromptManager.showAppToast(this, "请输入昵称");
        } else if (nickname.length() < 2 || nickname.length() > 16) {
            PromptManager.showAppToast(this,"昵称的长度应为2-16个字");
        } else {
            if (SensitiveWordUtils.containsSensitiveWord(nickname )) {
                PromptManager.showAppToast(this, "该昵称中含有了禁用词汇");
            } else if (!StringUtils2.isValidNickname(nickname )) {
                PromptManager.showAppToast(this, "昵称只能含有中英文，数字和_");
            } else {
              if (isRegist){
                  // The photo key is null unless an upload succeeded. Both flows send gender 0 and
                  // a null summary; only the non-isRegist path shows a progress dialog.
                  modifyUserInfo1(newPhotoInfo == null ? null : newPhotoInfo.getKey(), nickname,
                          0, null);
              }else{
                  PromptManager.showProgressDialog(this, "正在保存...");
                  modifyUserInfo(newPhotoInfo == null ? null : newPhotoInfo.getKey(), nickname,
                          0, null);
              }
            }
        }
    }

    private void gotoBindPhone(String nickname) {

        Intent intent = new Intent(CreateAccountActivity.this, BindPhoneActivity.class);
        intent.putExtra("isBindPhone", true);
        intent.putExtra("nickname",nickname);
        startActivityForResult(intent, -1);


    }



    public void onUploadAction(View v) {
        menuWindow=new SelectPicPopupWindow(this,new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                menuWindow.dismiss();
                switch (v.getId()) {
                    case R.id.btn_take_photo:
                        Intent i=new Intent(Intent.ACTION_GET_CONTENT);
                        i.setType("image/*");
                        startActivityForResult(i, REQUEST_IMG);
                        break;
                    case R.id.btn_pick_photo:
                        doTakePhoto();
                        break;
                    default:
                        break;
                }
            }
        },0,false);
        View container = findViewById(R.id.container);
        if (!(menuWindow instanceof PopupWindow)) {
            menuWindow.showAtLocation(container, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            VdsAgent.showAtLocation((PopupWindow) menuWindow, container, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    protected void doTakePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


        intent.putExtra("orientation", 0);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data means the picker returned nothing, so nothing happens. The image is decoded
        // down-sampled toward 200x200 before saving and upload.
        if (requestCode == REQUEST_IMG && data != null) {

            PromptManager.showProgressDialog(this, "正在上传...");
            Uri mUri = data.getData();
            if (mUri == null) {
                PromptManager.dismissProgressDialog();
                return;
            }

            AppLogger.log(mUri.getPath() + "-----" + mUri.getLastPathSegment());
            // Both image paths write this one file. The upload-success handler reads it back for
            // the preview, so the save must come before the upload.
            filename=AppConfig.photoDir + "photo.jpg";
            Bitmap bm = ImageUtils.decodeSampledBitmap(this, mUri,200,200);
            if (bm == null) {
                AppLogger.log("bitmap is null");
                PromptManager.dismissProgressDialog();
            } else {
                AppLogger.logForClass(WritePostActivity.class, "压缩前：" + bm.getWidth() + "===" + bm.getHeight());
                byte[] bitmapBytes = ImageUtils.bitmapToBytes(bm);
                savePhoto(bitmapBytes);
                ByteBuffer byteArray = ByteBuffer.wrap(bitmapBytes);

                uploadAndGetKey(byteArray);
            }
        }

        if (requestCode == REQUEST_CAPTURE && data != null) {
            AppLogger.log("data============:" + data);
            filename=AppConfig.photoDir + "photo.jpg";
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // Without an output Uri, the camera returns only a small bitmap in the "data"
                // extra.
                Object bitmap = bundle.get("data");
                if (bitmap != null) {
                    Bitmap bm = (Bitmap) bitmap;
                    if (bm != null) {
                        PromptManager.showProgressDialog(this, "正在上传...");
                        byte[] bitmapBytes = ImageUtils.bitmapToBytes(bm);
                        savePhoto(bitmapBytes);
                        ByteBuffer byteArray = ByteBuffer.wrap(bitmapBytes);
                        uploadAndGetKey(byteArray);

                    }
                }
            }
        }
    }

    /**
     * Overwrites the single photo file each time. I/O errors are only printed, so the preview may
     * read an older file or none.
     */
    private void savePhoto(byte[] bitmapBytes) {
        if (bitmapBytes != null) {
            File file = null;
            try {
                file = new File(AppConfig.photoDir + "photo.jpg");
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();
                String fileName = file.getAbsolutePath();
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(bitmapBytes);
                fos.flush();
                fos.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * On success, login_dispear is posted first, then modify_user_info_success, which closes this
     * screen.
     */
    private void modifyUserInfo(String photoKey, String name, int gender, String summary) {
        UserService.updateUserInfo(photoKey, name, gender, summary, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int taskType, UserBean data) {
                EventBus.getDefault().post(EventType.login_dispear);
                EventBus.getDefault().post(EventType.modify_user_info_success);
            }

            @Override
            public void onFailure(int taskType, ErrorInfo errorInfo) {
                if (errorInfo != null) {
                    // Stored before the fail event so the handler can show it. A null errorInfo
                    // keeps any earlier message.
                    error_msg = errorInfo.getMessage();
                }
                EventBus.getDefault().post(EventType.modify_user_info_fail);
            }

            @Override
            public void onFinish() {

            }
        });


    }

    /**
     * On success this screen stays open and the nickname is passed on to phone binding.
     */
    private void modifyUserInfo1(String photoKey, final String name, int gender, String summary) {
        UserService.updateUserInfo(photoKey, name, gender, summary, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int taskType, UserBean data) {
                gotoBindPhone(name);
            }

            @Override
            public void onFailure(int taskType, ErrorInfo errorInfo) {
                if (errorInfo != null) {
                    error_msg = errorInfo.getMessage();
                }
                EventBus.getDefault().post(EventType.modify_user_info_fail);
            }


            @Override
            public void onFinish() {

            }
        });


    }



    private void uploadAndGetKey(ByteBuffer byteBuffer) {
        PhotoService.uploadPhoto(byteBuffer, new ResponseCallback<PhotoInfo>() {
            @Override
            public void onSuccess(int taskType, PhotoInfo photoInfo) {
                if (photoInfo != null) {
                    // Kept for the next save. A null result posts no event.
                    newPhotoInfo = photoInfo;
                    EventBus.getDefault().post(EventType.modify_user_photo_success);
                }
            }

            @Override
            public void onFailure(int taskType, ErrorInfo errorInfo) {
                EventBus.getDefault().post(EventType.modify_user_photo_fail);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.modify_user_info_success) {
            ToastUtils.dismissPrompt();
            ToastUtils.dismissMessage();
            PromptManager.dismissProgressDialog();
            // The flag is stored before finish().
            AldatorApplication.setSharedPreferences("islogin_home", true);
            finish();
        } else if (eventType == EventType.modify_user_info_fail) {
            PromptManager.dismissProgressDialog();
            if (!TextUtils.isEmpty(error_msg)) {
                PromptManager.showAppToast(this,error_msg );
            }
        } else if (eventType == EventType.modify_user_photo_success) {
            PromptManager.dismissProgressDialog();
            Bitmap bm=null;
            try {
                // The preview comes from the saved file, rotated by the degree that
                // readPictureDegree gives for it, not from the uploaded bytes.
                FileInputStream in = new FileInputStream(filename);
                bm = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bm != null) {

                Bitmap  bitmap=ImageUtils.rotateBitmap(ImageUtils.readPictureDegree(filename),bm);
                iv_myaccount.setImageBitmap(bitmap);
            }
            PromptManager.showAppToast(this,"上传成功" );
        }else if (eventType== EventType.modify_user_photo_fail){
            PromptManager.dismissProgressDialog();
            PromptManager.showAppToast(this,"上传失败" );
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
