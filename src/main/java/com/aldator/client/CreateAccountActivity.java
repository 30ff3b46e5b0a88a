/*
 * Lets a new user pick a nickname and an optional avatar, then saves both to the server profile.
 * When the "isRegist" extra is true, it first fetches the current user and fills the avatar,
 * nickname and mobile from it. An avatar from the camera or gallery is compressed to JPEG bytes,
 * written to a fixed local file and uploaded; the returned PhotoInfo key is later sent with the
 * nickname. Network callbacks never touch views directly: they post EventBus events that the
 * onEventMainThread handlers turn into dialogs, toasts and view updates. State shared between the
 * callbacks and the handlers lives in fields (newPhotoInfo, filename, error_msg, mMobile).
 */
package com.aldator.client;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.chatkeyboard.SoftKeyboardStateHelper;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PhotoInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PermissionRequestHelper;
import com.aldator.utils.PromptManager;
import com.aldator.view.CircleImageView;
import com.aldator.view.SelectPicPopupWindow;

import de.greenrobot.event.EventBus;

import app.permission.CreateAccountPermissions;
import app.util2.DisplayUtils;
import app.core.config.PrefKeys;
import app.network.TypedCallback;
import app.api.UploadApi;
import app.api.UserApi;
import app.util2.ImageUtils2;
import app.util2.AppLogger;
import app.util2.KeywordFilter;
import app.util2.AppUtils;
import app.util2.ClipboardHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class CreateAccountActivity extends BaseActivity implements SoftKeyboardStateHelper.SoftKeyboardStateListener
{
    /**
     * The two request codes only need to differ, so onActivityResult can tell a gallery pick from
     * a camera capture.
     */
    private static final int REQUEST_IMG = 0x15;
    private static final int REQUEST_CAPTURE=0x16;
	private EditText nickname_regist;
	private ImageView regist_photo_image, iv_clear_username;
	private RelativeLayout rl_nickname;
	private CircleImageView iv_myaccount;
	private Button bt_createcount;
	/**
	 * Read from the "isRegist" intent extra; when true the screen prefills from the server, labels
	 * the button "下一步", and routes users with no mobile to phone binding.
	 */
	private boolean isRegist;
	/**
	 * Written by the profile-update failure callbacks before they post modify_user_info_fail, so
	 * the main-thread handler can show it.
	 */
	private String error_msg;
	/**
	 * Filled from the fetched user; when empty during registration, onRegistAction sends the user
	 * to BindPhoneActivity instead of finishing.
	 */
	private String mMobile;
    /**
     * Public so the anonymous listener in onUploadAction can dismiss it.
     */
    public SelectPicPopupWindow menuWindow;

    /**
     * Assigned only in onActivityResult, before the upload starts; the photo-success handler reads
     * the image back from this path.
     */
    private String filename; //头像图片的本地保存路径

    /**
     * Hides the header text and avatar frame and gives the nickname row a 61 dp top margin;
     * onSoftKeyboardClosed undoes both, restoring a margin of 0.
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeight)
    {
        findViewById(R.id.tv_head_t).setVisibility(View.GONE);
        findViewById(R.id.fl_take_head).setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)findViewById(R.id.rl_nickname).getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dpToPx(this, 61);
        // Setting the params back is what makes the changed margin take effect in the layout.
        findViewById(R.id.rl_nickname).setLayoutParams(layoutParams);
    }

    @Override
    public void onSoftKeyboardClosed()
    {
        findViewById(R.id.tv_head_t).setVisibility(View.VISIBLE);
        findViewById(R.id.fl_take_head).setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)findViewById(R.id.rl_nickname).getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dpToPx(this, 0);
        findViewById(R.id.rl_nickname).setLayoutParams(layoutParams);
    }

    /**
     * Carries the fetched user from the network callback to onEventMainThread(UserInfoEvent),
     * where views may safely be updated.
     */
    public static class UserInfoEvent {
		public UserInfoExt userInfo;

		public UserInfoEvent(UserInfoExt userInfoExt) {
			this.userInfo = userInfoExt;
		}

		public static UserInfoExt getUserInfo(UserInfoEvent event) {
			return event.userInfo;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("创建账号");
		setContentView(R.layout.create_account);
        // Registering before loaddataThree runs ensures the UserInfoEvent its callback posts has a
        // receiver.
        EventBus.getDefault().register(this);
        // Must be read before initView, which uses it to relabel the button.
        isRegist = getIntent().getBooleanExtra("isRegist", false);
        initSubViews();
		initView();
		if(isRegist) {
			loaddataThree();
		}
	}

	@Override
	public void onDestroy()
    {
		super.onDestroy();
		// After this, events posted by callbacks that are still pending no longer reach this
		// activity.
		EventBus.getDefault().unregister(this);
	}

    /**
     * Prefills the avatar and nickname from the fetched user and keeps the mobile for the branch
     * in onRegistAction.
     */
    public void onEventMainThread(UserInfoEvent event) {
		ImageLoader.getInstance().displayImage(UserInfoEvent.getUserInfo(event).getAvatar(), iv_myaccount, options);
		nickname_regist.setText(UserInfoEvent.getUserInfo(event).getName());
		mMobile = UserInfoEvent.getUserInfo(event).getMobile();
	}

    /**
     * Central handler for results posted by the upload and profile callbacks; each branch first
     * dismisses the progress dialog shown when the request began.
     */
    public void onEventMainThread(EventType type) {
		if (type == EventType.modify_user_info_success) {
			PromptManager.cancelConfirmDialog();
			PromptManager.cancelTipDialog();
			PromptManager.dismissProgressDialog();
			// The "islogin_home" preference is set to true before the screen closes on a
			// successful profile save.
			AldatorApplication.setSharedPreferences("islogin_home", true);
            finish();
		} else if(type == EventType.modify_user_info_fail) {
			PromptManager.dismissProgressDialog();
            if(!TextUtils.isEmpty(error_msg)) {
                PromptManager.showAppToast(this,error_msg);
            }
		} else if(type == EventType.modify_user_photo_success) {
			PromptManager.dismissProgressDialog();
			// The avatar is re-decoded from the file savePhoto wrote, not from the upload buffer;
			// if the file can't be read, the bitmap stays null and only the toast is shown.
			Bitmap bitmap = null;
			try {
				FileInputStream in = new FileInputStream(filename);
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (bitmap != null) {
				// The EXIF rotation in degrees read from the saved file is applied before display.
				int degree = ImageUtils2.readExifRotation(filename);
				bitmap = ImageUtils2.rotateBitmap(degree, bitmap);
				iv_myaccount.setImageBitmap(bitmap);
            }
			PromptManager.showAppToast(this,"上传成功");
		} else if(type == EventType.modify_user_photo_fail) {
			PromptManager.dismissProgressDialog();
			PromptManager.showAppToast(this,"上传失败");
		}
	}

	private void initView() {
        // Listens on the window's decor view so the open/close callbacks above fire when the soft
        // keyboard changes.
        new SoftKeyboardStateHelper(getWindow().getDecorView()).addSoftKeyboardStateListener(this);
		nickname_regist = (EditText) findViewById(R.id.nickname_regist);
		rl_nickname = (RelativeLayout) findViewById(R.id.rl_nickname);
		iv_myaccount = (CircleImageView) findViewById(R.id.iv_myaccount);
		bt_createcount = (Button) findViewById(R.id.bt_createcount);
		bt_createcount.setOnClickListener(this);
		if(isRegist) {
			bt_createcount.setText("下一步");
		}
		initFocus();
	}

	private void initFocus() {
        nickname_regist.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                {
                    String num = nickname_regist.getText().toString();
                    if (num.length() > 0) {
                    }
                } else {
                    if (!AppUtils.isBlank(nickname_regist.getText().toString()
                            .trim())) {
                    } else {
                    }
                }
            }
		});
	}

	@Override
	@SensorsDataInstrumented
    public void onClick(View v) {
		// Only the create-account button has an action; the analytics call below runs for every
		// click.
		switch (v.getId()) {
		case R.id.bt_createcount:
            onRegistAction();
            break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Checks run in order and only the first failure is reported. Example: " a " trims to "a",
	 * length 1, so the 2–16 length toast appears; a 17-character name is rejected the same way.
	 * Lengths count Java chars.
	 */
	public void onRegistAction() {
		String nickname = nickname_regist.getText().toString().trim();
		if (nickname.length() == 0) {
			PromptManager.showShortToast(this, "请输入昵称");
		} else if (nickname.length() < 2 || nickname.length() > 16) {
			PromptManager.showShortToast(this, "昵称的长度应为2-16个字");
        } else if (KeywordFilter.containsKeyword(nickname)) {
            PromptManager.showAppToast(this,"该昵称中含有了禁用词汇");
        } else if (!ClipboardHelper.isValidName(nickname)) {
            PromptManager.showAppToast(this,"昵称只能含有中英文，数字和_");
        } else {
        	// Registering with no known mobile goes through modifyUserInfo1 with no progress
        	// dialog and continues to phone binding; every other case shows "正在保存..." and finishes
        	// on success. A null key means no avatar was uploaded; gender 0 and a null mobile are
        	// always passed.
        	if(isRegist && TextUtils.isEmpty(mMobile)) {
				String key =null == newPhotoInfo ? null : newPhotoInfo.getKey();
        		modifyUserInfo1(key, nickname, 0, null);
			} else {
                PromptManager.showProgressDialog(this, "正在保存...");
				String key =null == newPhotoInfo ? null : newPhotoInfo.getKey();
				modifyUserInfo(key, nickname, 0, null);
			}
        }
    }

	public void onUploadAction(View view) {
		// The popup's listener dismisses the popup before acting. The take-photo button asks for
		// storage permissions and then calls requestTakePicture; the pick-photo button asks for
		// camera and storage permissions and then calls requestTakePhoto.
		menuWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v)
			{
				menuWindow.dismiss();
				switch (v.getId()) {
                    case R.id.btn_take_photo:
                        PermissionRequestHelper.requestPermissions(CreateAccountActivity.this, PermissionRequestHelper.STORAGE_PERMISSIONS, new PermissionRequestHelper.OnCheckListener()
                        {
                            @Override
                            public void onCheck() {
                                CreateAccountPermissions.requestTakePicture(CreateAccountActivity.this);
                            }
                        });
                        break;
                    case R.id.btn_pick_photo:
                        PermissionRequestHelper.requestPermissions(CreateAccountActivity.this, PermissionRequestHelper.CAMERA_AND_STORAGE_PERMISSIONS, new PermissionRequestHelper.OnCheckListener()
                        {
                            @Override
                            public void onCheck() {
                                CreateAccountPermissions.requestTakePhoto(CreateAccountActivity.this);
                            }
                        });
                        break;
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		},0,false);
		// Anchored to the container view at the bottom, centered horizontally.
		menuWindow.showAtLocation((View) findViewById(R.id.container),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

    /**
     * No output URI is given, so the camera app returns only a small bitmap in the "data" extra,
     * read back in the REQUEST_CAPTURE branch.
     */
    public void doTakePhoto() {
        // 启动系统相机拍照
        Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * Any image MIME type is accepted; the chosen content URI comes back as the result intent's
     * data.
     */
    public void doTakePicture() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMG);
    }
    /**
     * Set only by a non-null upload response; until then, profile updates send a null avatar key.
     */
    public PhotoInfo newPhotoInfo = null;
	private void modifyUserInfo(final String key, final String nickname, final int gender, final String mobile) {
		UserApi.updateProfile(key, nickname, gender, mobile, new TypedCallback<UserBean>() {
			@Override
			public void onSuccess(int statusCode, final UserBean response) {
                // login_dispear is posted before modify_user_info_success, so any subscriber to it
                // gets the signal before this screen finishes.
                EventBus.getDefault().post(EventType.login_dispear);
                EventBus.getDefault().post((EventType.modify_user_info_success));
			}

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if(null !=error) {
                    error_msg = error.getMessage();
                }
                EventBus.getDefault().post((EventType.modify_user_info_fail));
            }

            @Override
            public void onFinish() {

            }
		});
	}

	/**
	 * Same request as modifyUserInfo, but on success it opens phone binding directly from the
	 * callback instead of posting a success event, so this screen stays open.
	 */
	private void modifyUserInfo1(final String key, final String nickname, final int gender, final String mobile) {
		UserApi.updateProfile(key, nickname, gender, mobile, new TypedCallback<UserBean>() {
			@Override
			public void onSuccess(int statusCode, final UserBean response) {
                gotoBindPhone(nickname);
			}

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if(null !=error) {
                    error_msg = error.getMessage();
                }
                EventBus.getDefault().post((EventType.modify_user_info_fail));
            }

            @Override
            public void onFinish() {

            }
		});
	}

	/**
	 * Failures are ignored; the fields keep whatever the layout shows.
	 */
	public void loaddataThree() {
		UserApi.getCurrentUser(new TypedCallback<UserBean>() {
			@Override
			public void onSuccess(int statusCode, final UserBean response) {
				UserInfoExt userInfoExt = new UserInfoExt(response);
				EventBus.getDefault().post((new UserInfoEvent(userInfoExt)));
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo error) {
			}

			@Override
			public void onFinish() {

			}
		});
	}

	/**
	 * Overwrites the single file FILE_DIR + "photo.jpg", creating its parent directories if
	 * needed; null data writes nothing, and I/O errors are only printed.
	 */
	private void savePhoto(byte[] data)
	{
		if (data == null) return;
		try {
			File file = new File(PrefKeys.FILE_DIR + "photo.jpg");
			if(!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			String fname = file.getAbsolutePath();
			FileOutputStream out = new FileOutputStream(file);
			out.write(data);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

    /**
     * A successful non-null response stores the PhotoInfo and posts modify_user_photo_success; a
     * null response posts no event; a failure posts modify_user_photo_fail.
     */
    private void uploadAndGetKey(ByteBuffer buffer)
    {
    	UploadApi.uploadBuffer(buffer, new TypedCallback<PhotoInfo>() {
			@Override
			public void onSuccess(int statusCode, PhotoInfo response) {
				if(null != response) {
					newPhotoInfo = response;
					EventBus.getDefault().post(EventType.modify_user_photo_success);
				}
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo error) {
				EventBus.getDefault().post(EventType.modify_user_photo_fail);
			}

			@Override
			public void onFinish() {

			}
    	});
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
		// Both branches require a non-null result intent; without one, nothing happens.
		super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMG  && data != null)
        {
            // The dialog is shown before the URI and bitmap checks, so each early exit below has
            // to dismiss it.
            PromptManager.showProgressDialog(this, "正在上传...");
            Uri url = data.getData();
			if(null == url) {
                PromptManager.dismissProgressDialog();
                return;
            }
            AppLogger.log(url.getPath()+"-----"+url.getLastPathSegment());
            // Must match the path savePhoto writes, because the photo-success handler decodes from
            // it.
            filename = PrefKeys.FILE_DIR + "photo.jpg";
            // The gallery image is loaded with a 200 by 200 bound before compression.
            Bitmap bitmap = ImageUtils2.loadBitmapFromUri(this, url, 200, 200);
            if (null == bitmap) {
                AppLogger.log("bitmap is null");
                PromptManager.dismissProgressDialog();
            }
            else {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                AppLogger.logForClass(WritePostActivity.class, "压缩前："+width+"==="+height);
                byte[] bytes = ImageUtils2.compressToJpegBytes(bitmap);
                // The same compressed bytes are saved locally and uploaded, so the displayed
                // avatar matches what the server received.
                savePhoto(bytes);
                uploadAndGetKey(ByteBuffer.wrap(bytes));
            }

        }
		if (requestCode == REQUEST_CAPTURE  && data != null)
		{
            AppLogger.log("data============:" + data);
			filename = PrefKeys.FILE_DIR + "photo.jpg";
			Bundle extras = data.getExtras();
            if (extras != null)
            {
                // The camera's thumbnail bitmap comes back under the "data" extra; if it is
                // missing, no dialog is shown and no upload starts.
                Object obj = extras.get("data");
                if (obj != null)
                {
                    Bitmap bitmap = (Bitmap) obj;
                    if (null != bitmap)
                    {
                        PromptManager.showProgressDialog(this, "正在上传...");
                        byte[] bytes = ImageUtils2.compressToJpegBytes(bitmap);
                        savePhoto(bytes);
                        uploadAndGetKey(ByteBuffer.wrap(bytes));
                    }
                }
            }

		}
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // CreateAccountPermissions decides from the request code and grant results what happens
        // next.
        CreateAccountPermissions.handleRequestResult(this, requestCode, grantResults);
    }

    /**
     * Both entry points show the same never-ask-again dialog.
     */
    public void showNeverAskAgain() {
        showNeverAskAgainDialog();
    }

    public void showNeverAskAgain1() {
        showNeverAskAgainDialog();
    }

    private void gotoBindPhone(String nickname) {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("isBindPhone", true);
        intent.putExtra("nickname", nickname);
        // A negative request code makes this behave like startActivity: no result is delivered
        // back, and this activity stays on the back stack.
        startActivityForResult(intent, -1);
    }
}
