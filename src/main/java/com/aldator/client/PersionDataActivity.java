/*
 * Profile-editing screen that shows the current user's avatar, nickname, region, birthday,
 * financial goal and, for star users, a star description, and lets each be changed. Both cached
 * and server user data are posted as a UserInfoEvent on EventBus, and the main-thread handler
 * fills the views. Nickname, goal and region are edited in child screens opened for a result,
 * while the birthday uses an in-screen wheel dialog whose listeners keep the birthday field
 * current. A new avatar is compressed, written by savePhoto, uploaded by getKey and then sent
 * through modifyUserInfo. Every update reports back as an EventType that closes dialogs and shows
 * a toast; registration happens in onCreate and ends in onDestroy.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PhotoInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PermissionRequestHelper;
import com.aldator.utils.PromptManager;
import com.aldator.view.OnWheelChangedListener;
import com.aldator.view.SelectPicPopupWindow;
import com.aldator.view.WheelView;

import de.greenrobot.event.EventBus;

import app.permission.PersonDataPermissions;
import app.common.wheel.ArrayWheelAdapter;
import app.core.db.cache.DataCache;
import app.network.TypedCallback;
import app.api.UploadApi;
import app.api.UserApi;
import app.util2.FeedbackManager;
import app.util2.ImageUtils2;
import app.util2.AppLogger;
import app.util2.StatusBarUtil;
import app.util2.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Locale;

/**
 * The ARouter path lets other modules open this screen by route, alongside the static invoke
 * helper.
 */
@Route(path = "/upload/user_avatar")
@SuppressWarnings("deprecation")
public class PersionDataActivity extends BaseActivity implements View.OnClickListener {
    // 定义变量
    private String birthday, res;
    /**
     * Avatar view; it is filled from the user's avatar URL, or with mImageBM after a photo update
     * succeeds.
     */
    private ImageView iv_head_portrait;
    private View over;
    private TextView tv_nickname, tv_financial_content, tv_region, tv_birthday, tv_star_desc;
    private SelectPicPopupWindow menuWindow;
    /**
     * Last year and month read from the wheels by the year and month listeners; both stay 0 until
     * one of those listeners runs.
     */
    private int year, month;
    // 选择图片的请求码
    private static final int REQUEST_IMG = 21;
    /**
     * Request codes 20 to 22 and 71 to 72 are only compared against requestCode for the image
     * branches; the other results are matched on resultCode.
     */
    private static final int REQUEST_CAPTURE = 22;
    private static final int REQUEST_REGION = 20;
    private static final int REQUEST_NICKNAME = 71;
    private static final int REQUEST_FINANCIAL_GOAL = 72;
    /**
     * Bitmap shown on the avatar view once the photo update succeeds: the full decoded gallery
     * image or the camera thumbnail.
     */
    private Bitmap mImageBM;
    /**
     * Wheel labels built in show_birthday; getDate and setOriTime index into them by wheel
     * position, so they must be filled before either runs.
     */
    private String[] yearArrayString = null;
    private String[] dayArrayString = null;
    private String[] monthArrayString = null;
    /**
     * Fixed name of the avatar file in the app files directory; savePhoto writes it and getKey
     * uploads it, so each new photo replaces the last.
     */
    private String filename = "header_photo.jpg";
    /**
     * Star description, set only for star users and passed to the edit screen when the description
     * label is clicked.
     */
    private String mStarDesc;

    /**
     * Uploads the file that savePhoto wrote under filename, so savePhoto must run first. The
     * returned key is then sent as the new avatar. A missing file, or a null info or key, posts the
     * fail event.
     */
    private void getKey(String filename) {
        if (!new File(AldatorApplication.appContext.getFilesDir(), filename).exists()) {
            EventBus.getDefault().post(EventType.modify_user_info_fail);
            return;
        }
        // The upload names the file only; its success chains into modifyUserInfo, so an avatar
        // change is two requests, and either one failing posts the same fail event.
        UploadApi.uploadFileByName(filename, new TypedCallback<PhotoInfo>() {

            @Override
            public void onFailure(int errorNo, ErrorInfo error) {
                EventBus.getDefault().post(EventType.modify_user_info_fail);
            }

            @Override
            public void onSuccess(int code, PhotoInfo info) {
                if (info == null || info.getKey() == null) {
                    EventBus.getDefault().post(EventType.modify_user_info_fail);
                    return;
                }

                // Null name, region 0 and null birthday go with the key, and the non-null key
                // makes modifyUserInfo report photo success rather than info success.
                modifyUserInfo(info.getKey(), null, 0, null);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Binds the labels, recolors the back arrow and title, and routes the five row clicks to
     * onClick.
     */
    private void initView() {
        iv_head_portrait = (ImageView) findViewById(R.id.iv_person_image);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_financial_content = (TextView) findViewById(R.id.tv_financial_content);
        tv_region = (TextView) findViewById(R.id.tv_region);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        tv_star_desc = (TextView) findViewById(R.id.tv_star_desc);
        over = findViewById(R.id.over);
        ImageView left_button = (ImageView)findViewById(R.id.leftButton);
        left_button.setImageResource(R.drawable.left_arrow_grey);
        TextView tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setTextColor(getResources().getColor(R.color.color_424251));
        findViewById(R.id.rl_photo).setOnClickListener(this);
        findViewById(R.id.rl_nickname).setOnClickListener(this);
        findViewById(R.id.rl_region).setOnClickListener(this);
        findViewById(R.id.rl_birthday).setOnClickListener(this);
        findViewById(R.id.rl_financial_goal).setOnClickListener(this);
    }

    /**
     * Starts the screen with a plain intent; no extras are needed because the data comes from the
     * cache and server.
     */
    public static void invoke(Context context) {
        Intent intent = new Intent(context, PersionDataActivity.class);
        context.startActivity(intent);
    }

    // 修改财务目标
    private void modfiyFinancial() {
        // The trimmed current goal goes to the child screen, and the result only updates the label
        // in onActivityResult; this screen sends nothing to the server for it.
        Intent i = new Intent(PersionDataActivity.this, ModifyFinancialGoalActivity.class);
        i.putExtra("financial_content", tv_financial_content.getText().toString().trim());
        startActivityForResult(i, REQUEST_FINANCIAL_GOAL);
        overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
    }

    // 修改昵称
    private void modifyNickname() {
        // Same pattern as the goal: the trimmed nickname goes out, and a MODIFY_NICKNAME_SUCCESS
        // result only updates the label here.
        Intent i = new Intent(PersionDataActivity.this, NickNameActivity.class);
        i.putExtra("nickname_content", tv_nickname.getText().toString().trim());
        startActivityForResult(i, REQUEST_NICKNAME);
        overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
    }

    /**
     * Each caller sets the one field it changes and passes null or 0 for the rest. The key decides
     * which success event is posted, so a photo update gets its own event that also shows the new
     * bitmap.
     */
    private void modifyUserInfo(final String key, final String name, final int region, final String birthday) {
        UserApi.updateProfile(key, name, region, birthday, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean bean) {
                if (key != null) {
                    EventBus.getDefault().post(EventType.modify_user_photo_success);
                } else {
                    EventBus.getDefault().post(EventType.modify_user_info_success);
                }
            }

            @Override
            public void onFailure(int errorNo, ErrorInfo error) {
                String message = error.getMessage();
                EventBus.getDefault().post(EventType.modify_user_info_fail);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    // 修改生日
    private void modify_birthday() {
        // birthday is written only by the wheel listeners, so if no wheel moved since the screen
        // opened it is still null and nothing is sent; the label is updated before the server
        // answers.
        AppLogger.log("birthday:" + birthday);
        if (!TextUtils.isEmpty(birthday)) {

            tv_birthday.setText(birthday);
            modifyUserInfo(null, null, 0, birthday);
        }
    }

    // 修改地区
    private void region() {
        // The region screen returns a name for the label and a numeric id that is sent to the
        // server.
        Intent intent = new Intent(PersionDataActivity.this, RegionActivity.class);
        startActivityForResult(intent, REQUEST_REGION);
    }

    /**
     * Overwrites filename in the app files directory. Null input is a no-op. An IOException is
     * printed and the file is deleted, so getKey does not upload it.
     */
    private void savePhoto(byte[] photo) {
        if (photo == null) {
            return;
        }
        // The parent is the app files directory; the mkdirs step only matters if that directory
        // does not exist yet.
        File file = new File(AldatorApplication.appContext.getFilesDir(), filename);
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            file.getAbsolutePath();
            // try-with-resources closes the stream even when write throws, and the catch below
            // then removes the partial file.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(photo);
                fos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /**
     * Loads the image within 720 by 1280 bounds, compresses it and writes the avatar file; it does
     * not upload, so getKey must be called separately.
     */
    private void savePic(Uri selectedImage) {
        Bitmap bitmap = ImageUtils2.loadBitmapFromUri(this, selectedImage, 720, 1280);
        if (bitmap == null) {
            AppLogger.log("bitmap is null" + bitmap);
            return;
        }
        byte[] photo = ImageUtils2.compressToJpegBytes(bitmap);
        savePhoto(photo);
    }

    private void show_birthday() {
        View outerView = View.inflate(this, R.layout.modify_date_dialog, null);
        final WheelView yearWheel = (WheelView) outerView.findViewById(R.id.time_year);
        final WheelView monthWheel = (WheelView) outerView.findViewById(R.id.time_month);
        final WheelView dayWheel = (WheelView) outerView.findViewById(R.id.time_day);
        // Three visible rows per wheel, and each wheel wraps around, so scrolling past the last
        // entry returns to the first.
        yearWheel.setVisibleItems(3);
        monthWheel.setVisibleItems(3);
        dayWheel.setVisibleItems(3);

        yearWheel.setCyclic(true);
        monthWheel.setCyclic(true);
        dayWheel.setCyclic(true);
        Calendar cal = Calendar.getInstance();
        // 加载年数据 当前年前50年后50
        yearArrayString = getYEARArray(cal.get(Calendar.YEAR) - 50, 100);
        // 加载月数据
        monthArrayString = getDayArray(12);
        // The month wheel reuses getDayArray, giving labels 1 to 12 that parse directly as month
        // numbers.
        yearWheel.setAdapter(new ArrayWheelAdapter<String>(0, yearArrayString));
        monthWheel.setAdapter(new ArrayWheelAdapter<String>(1, monthArrayString));

        // Year and month changes rebuild the day list for that month and recompute birthday; the
        // two listeners have identical bodies.
        yearWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                year = Integer.parseInt(yearArrayString[yearWheel.getCurrentItem()]);
                month = Integer.parseInt(monthArrayString[monthWheel.getCurrentItem()]);
                // 并改变day列表
                dayArrayString = getDayArray(getDay(year, month));

                int daySize = getDay(year, month);
                dayWheel.setAdapter(new ArrayWheelAdapter<String>(2, dayArrayString));
                // Keeps the day index in range: day 31 is index 30, and switching to February of a
                // non-leap year gives daySize 28, so the index becomes 27, day 28.
                if (dayWheel.getCurrentItem() >= daySize) {
                    dayWheel.setCurrentItem(daySize - 1);
                }
                birthday = getDate(yearWheel, monthWheel, dayWheel);
            }
        });

        monthWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                year = Integer.parseInt(yearArrayString[yearWheel.getCurrentItem()]);
                month = Integer.parseInt(monthArrayString[monthWheel.getCurrentItem()]);
                // 并改变day列表
                dayArrayString = getDayArray(getDay(year, month));

                int daySize = getDay(year, month);
                dayWheel.setAdapter(new ArrayWheelAdapter<String>(2, dayArrayString));
                if (dayWheel.getCurrentItem() >= daySize) {
                    dayWheel.setCurrentItem(daySize - 1);
                }
                birthday = getDate(yearWheel, monthWheel, dayWheel);
            }
        });

        // A day change keeps the list as it is and only recomputes birthday.
        dayWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                birthday = getDate(yearWheel, monthWheel, dayWheel);
            }
        });
        // Positions the wheels at the birthday shown in the label, or at today if it is empty,
        // before the dialog appears.
        setOriTime(yearWheel, monthWheel, dayWheel);  //设置滚轮原始位置
        // The activity is passed as click listener, so the dialog's buttons arrive in onClick,
        // where bt_ok_0 runs modify_birthday.
        PromptManager.showConfirmDialog(this, this, outerView, getString(R.string.select_date));
    }


    /**
     * 显示选择图片的弹出框
     */
    private void show_photo() {
        // Popup with two buttons; each asks for a permission set and calls the
        // PersonDataPermissions helper from the OnCheckListener callback.
        menuWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup is closed before the permission request, so a permission prompt never
                // appears on top of it.
                menuWindow.dismiss();
                switch (v.getId()) {
                    case R.id.btn_take_photo:
                        PermissionRequestHelper.requestPermissions(PersionDataActivity.this, PermissionRequestHelper.STORAGE_PERMISSIONS,
                                new PermissionRequestHelper.OnCheckListener() {
                                    @Override
                                    public void onCheck() {
                                        PersonDataPermissions.requestTakePicture(PersionDataActivity.this);
                                    }
                                });
                        break;
                    case R.id.btn_pick_photo:
                        PermissionRequestHelper.requestPermissions(PersionDataActivity.this, PermissionRequestHelper.CAMERA_AND_STORAGE_PERMISSIONS,
                                new PermissionRequestHelper.OnCheckListener() {
                                    @Override
                                    public void onCheck() {
                                        PersonDataPermissions.requestTakePhoto(PersionDataActivity.this);
                                    }
                                });
                        break;
                }
            }
        }, 0, false);
        // 显示窗口
        menuWindow.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    /**
     * The pad-then-parse steps cancel out: parseInt drops the added zero, so "1990", "3", "7"
     * gives "1990-3-7" without zero padding. Non-numeric input throws NumberFormatException.
     */
    public String createDate(String year, String month, String day) {
        String ss;
        String mm;
        if (month.length() == 1)
            ss = "0" + month;
        else
            ss = month;
        if (day.length() == 1)
            mm = "0" + day;
        else
            mm = day;
        Time time = new Time("GMT+8");
        time.setToNow();
        // Each part is parsed as an int, so a leading zero in the input, as in "07", is also
        // dropped.
        int y = Integer.parseInt(year);
        int m = Integer.parseInt(ss);
        int d = Integer.parseInt(mm);
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(y) + "-");
        sb.append(String.valueOf(m) + "-");
        sb.append(String.valueOf(d));
        return sb.toString();
    }

    /**
     * No output URI is given, so the camera returns only a small thumbnail in the "data" extra,
     * which the REQUEST_CAPTURE branch reads.
     */
    public void doTakePhoto() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.putExtra("orientation", 0);
        startActivityForResult(i, REQUEST_CAPTURE);
    }

    /**
     * Opens any app that returns content of an image type; the result URI is handled in the
     * REQUEST_IMG branch.
     */
    public void doTakePicture() {
        // 实现选择图片，利用隐式意图来调用系统相册
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");

        startActivityForResult(intent, REQUEST_IMG);
    }

    /**
     * Reads the label under each wheel's current index and formats it with createDate;
     * dayArrayString must already be built by a listener or setOriTime.
     */
    public String getDate(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
        int currentPostition = yearWheel.getCurrentItem();
        String year = yearArrayString[currentPostition];
        currentPostition = monthWheel.getCurrentItem();
        String month = monthArrayString[currentPostition];
        currentPostition = dayWheel.getCurrentItem();
        String day = dayArrayString[currentPostition];
        return createDate(year, month, day);
    }

    /**
     * 获得当月的天数
     */
    public int getDay(int year, int month) {
        // 30 is the default for April, June, September, November and for any value outside 1 to
        // 12.
        int day = 30;
        // Gregorian leap rule: 2000 is a leap year (divisible by 400), while 1900 is not
        // (divisible by 100 but not 400).
        boolean flag = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
        }
        return day;
    }

    /**
     * Labels "1" to dayLength, e.g. 28 gives "1" through "28"; a length of 0 gives an empty array.
     */
    public String[] getDayArray(int dayLength) {
        String[] dayStr = new String[dayLength];
        for (int i = 0; i < dayLength; i++) {
            dayStr[i] = i + 1 + "";
        }
        return dayStr;
    }

    /**
     * Returns the index of the first exact match, or 0 when nothing matches, so a value outside
     * the list puts the wheel on its first entry.
     */
    public int getNumData(String date, String[] arrays) {
        int ii = 0;
        for (int i = 0; i < arrays.length; i++) {
            String string = arrays[i];
            if (date.equals(string)) {
                ii = i;
                break;
            }
        }
        return ii;
    }

    /**
     * Consecutive years starting at year; show_birthday passes the current year minus 50 and a
     * length of 100, covering Y-50 to Y+49.
     */
    public String[] getYEARArray(int year, int yearLength) {
        String[] yearStr = new String[yearLength];
        for (int i = 0; i < yearLength; i++) {
            yearStr[i] = i + year + "";
        }
        return yearStr;
    }

    @Override
    public void loadDataFromLocal(boolean onCreate) {
        // Fills the views from the cached user without a network call; with no cached user nothing
        // is posted and the views keep their layout values.
        UserInfoExt user = DataCache.getInstance(this).getCurrentUser();
        if (user != null) {
            EventBus.getDefault().post(new UserInfoEvent(user));
        }
    }

    @Override
    public void loadDataFromRemote(boolean onCreate) {
        // Fetches the user by the id stored in shared preferences and posts it through the same
        // event, so the server data overwrites what the cache showed.
        Long id = AldatorApplication.getSharedPreferencesLong("userId");
        UserApi.getUser(id, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean userInfo) {
                UserInfoExt user = new UserInfoExt(userInfo);
                EventBus.getDefault().post(new UserInfoEvent(user));
            }

            // Failures are ignored, leaving whatever the cache already showed.
            @Override
            public void onFailure(int errorNo, ErrorInfo error) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 修改地区
        if (resultCode == RegionActivity.SELECT_REGION_SUCCESS && data != null) {
            // These result branches test resultCode only, so they depend on each child screen
            // using its own distinct success code.
            tv_region.setText(data.getStringExtra("region_name"));
            AppLogger.log("data.getIntExtraregion_id" + data.getIntExtra("region_id", 0));
            // The region id defaults to 0 if the extra is missing, and only the id goes to the
            // server; the name is just for the label.
            modifyUserInfo(null, null, data.getIntExtra("region_id", 0), null);
        }
        // resultCode 为NicknameActivity确定按钮的Code
        if (resultCode == NickNameActivity.MODIFY_NICKNAME_SUCCESS && data != null) {
            // Only the label changes here; nothing is sent to the server for the nickname from
            // this screen.
            tv_nickname.setText(data.getStringExtra("nickname"));
        }
        if (resultCode == ModifyFinancialGoalActivity.MODIFY_FINANCIAL_GOAL_SUCCESS && data != null) {
            tv_financial_content.setText(data.getStringExtra("financial_goal"));
        }
        // 显示修改头像
        if (requestCode == REQUEST_IMG && data != null) {
            // Gallery result. A null URI ends handling with no dialog shown.
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            // The full-size decode is kept in mImageBM for display after success; an IOException
            // leaves the previous bitmap in place.
            try (InputStream is = getContentResolver().openInputStream(uri)) {
                mImageBM = BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                e.printStackTrace();
            }

            AppLogger.log(uri.getPath() + "-----" + uri.getLastPathSegment());
            String path = uri.getPath();
            // Only a path whose last segment has an extension tells the format; a content URI
            // without one goes on to decoding.
            if (path != null && path.lastIndexOf('.') > path.lastIndexOf('/')) {
                path = path.toLowerCase(Locale.ROOT);
                if (!(path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".jpeg"))) {
                    PromptManager.showAppToast(getApplicationContext(), "不支持该图片格式，请重新选择图片");
                    return;
                }
            }

            // The progress dialog stays up until the success or fail event dismisses it.
            PromptManager.showProgressDialog(this, "正在上传...");
            // A second load of the same URI, within 200 by 200 bounds, provides the bitmap that is
            // uploaded.
            Bitmap bitmap = ImageUtils2.loadBitmapFromUri(this, uri, 200, 200);
            if (bitmap == null) {
                AppLogger.log("bitmap is null");
                EventBus.getDefault().post(EventType.modify_user_info_fail);
            } else {
                int preWidth = bitmap.getWidth();
                int preHeight = bitmap.getHeight();
                AppLogger.logForClass(WritePostActivity.class, "压缩前：" + preWidth + "===" + preHeight);
                // The compressed bytes are written to the avatar file, then getKey uploads that
                // file by name; a failed write deletes the file, and getKey then posts the fail
                // event.
                byte[] photo = ImageUtils2.compressToJpegBytes(bitmap);
                savePhoto(photo);
                ByteBuffer byteBuffer = ByteBuffer.wrap(photo);
                getKey(filename);
            }
        }

        if (requestCode == REQUEST_CAPTURE && data != null) {
            AppLogger.log("data============:" + data);
            // Camera result: the thumbnail under the "data" extra is both shown on success and
            // uploaded; a missing bundle or extra ends handling quietly.
            Bundle extras = data.getExtras();
            if (extras == null)
                return;

            Object obj = extras.get("data");
            if (obj == null)
                return;
            mImageBM = (Bitmap) obj;

            if (mImageBM != null) {
                PromptManager.showProgressDialog(this, "正在上传...");
                byte[] photo = ImageUtils2.compressToJpegBytes(mImageBM);
                savePhoto(photo);
                ByteBuffer byteBuffer = ByteBuffer.wrap(photo);
                getKey(filename);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the row clicks bound in initView, the confirm button of the date dialog, and the
        // star description label enabled for star users.
        switch (v.getId()) {
            // 点击修改财务目标
            case R.id.rl_financial_goal:
                modfiyFinancial();
                break;
            // 点击修改个人昵称
            case R.id.rl_nickname:
                modifyNickname();
                break;
            case R.id.rl_region:
                region();
                break;
            case R.id.rl_birthday:
                show_birthday();
                break;
            // Confirm button of the date dialog; it sends the date the wheel listeners last
            // stored.
            case R.id.bt_ok_0:
                modify_birthday();
                break;
            case R.id.rl_photo:
                show_photo();
                break;
            case R.id.tv_star_desc:
                // Opens the description editor by route, passing the stored description, which is
                // null unless the user is a star.
                ARouter.getInstance().build("/expert/edit_intro").withString("description", mStarDesc).navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set, the receiver registered and the views bound before super.onCreate, so
        // a UserInfoEvent posted from then on finds both the handler and the views.
        this.setTitle("个人资料");
        this.setContentView(R.layout.modifyperson_data);
        EventBus.getDefault().register(this);
        initSubViews();
        initView();
        super.onCreate(savedInstanceState);

        StatusBarUtil.applyDefaultStatusBarColor(this);
        StatusBarUtil.applyDarkStatusBarMode(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate, so upload and profile callbacks that finish
        // later no longer reach this screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Region text is "province-city". With only a city, it reads "city"; with only a province,
     * just the province. The star description link is made visible and clickable only for star
     * users.
     */
    public void onEventMainThread(UserInfoEvent event) {

        // An empty avatar URL keeps the current image instead of clearing it.
        if (!TextUtils.isEmpty(event.userInfo.getAvatar())) {
            ImageLoader.getInstance().displayImage(event.userInfo.getAvatar(), iv_head_portrait);
        }
        tv_nickname.setText(event.userInfo.getName());
        String province = "";
        if (!AppUtils.isBlank(event.userInfo.getProvice())) {
            province = event.userInfo.getProvice();
        }
        if (!AppUtils.isBlank(event.userInfo.getCity())) {
            province = province + (province.isEmpty() ? "" : "-") + event.userInfo.getCity();
        }
        tv_region.setText(province);
        tv_birthday.setText(event.userInfo.getBirthday());
        tv_financial_content.setText(event.userInfo.getGoal());

        // Non-star users leave the label as the layout defines it, with no click listener, so its
        // onClick case cannot fire.
        if (event.userInfo.isStar()) {
            mStarDesc = event.userInfo.getStarDesc();
            tv_star_desc.setVisibility(View.VISIBLE);
            tv_star_desc.setOnClickListener(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results are forwarded so the helper can continue the camera or gallery request
        // begun in show_photo.
        PersonDataPermissions.handleRequestResult(this, requestCode, grantResults);
    }

    // 设置滚轮原始值
    public void setOriTime(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
        // Expects "year-month-day" with three dash-separated parts; one leading zero is stripped,
        // so "1990-03-07" matches the labels "3" and "7".
        String oriStr = tv_birthday.getText().toString().trim();
        if (!TextUtils.isEmpty(oriStr)) {
            String[] timestr = oriStr.split("-");
            if (timestr[1].startsWith("0")) {
                timestr[1] = timestr[1].substring(1);
            }
            if (timestr[2].startsWith("0")) {
                timestr[2] = timestr[2].substring(1);
            }
            yearWheel.setCurrentItem(getNumData(timestr[0], yearArrayString));
            monthWheel.setCurrentItem(getNumData(timestr[1], monthArrayString));
            // 并改变day列表
            dayArrayString = getDayArray(getDay(year, month));
            // The day list built just above is sized from the year and month fields, which the
            // wheel listeners set, not from the values parsed here.
            dayWheel.setAdapter(new ArrayWheelAdapter<String>(2, dayArrayString));
            dayWheel.setCurrentItem(getNumData(timestr[2], dayArrayString));
        } else {
            // Empty label: the wheels start at today, with the month converted from Calendar's
            // zero-based value.
            Calendar calendar = Calendar.getInstance();
            yearWheel.setCurrentItem(getNumData(String.valueOf(calendar.get(Calendar.YEAR)), yearArrayString));
            monthWheel.setCurrentItem(getNumData(String.valueOf(calendar.get(Calendar.MONTH) + 1), monthArrayString));
            // 并改变day列表
            dayArrayString = getDayArray(getDay(year, month));
            dayWheel.setAdapter(new ArrayWheelAdapter<String>(2, dayArrayString));
            dayWheel.setCurrentItem(getNumData(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), dayArrayString));
        }
    }

    /**
     * Both variants show the same dialog.
     */
    public void showNeverAskAgain() {
        showNeverAskAgainDialog();
    }

    public void showNeverAskAgain1() {
        showNeverAskAgainDialog();
    }

    public void onEventMainThread(EventType eventType) {
        // Info success closes the confirm, tip and progress dialogs; failure closes only the
        // progress dialog, so an open date dialog stays for another try.
        if (eventType == EventType.modify_user_info_success) {
            PromptManager.cancelConfirmDialog();
            PromptManager.cancelTipDialog();
            PromptManager.dismissProgressDialog();
            PromptManager.showAppToast(this, "资料修改成功");
        } else if (eventType == EventType.modify_user_info_fail) {
            PromptManager.dismissProgressDialog();
            PromptManager.showAppToast(this, "资料修改失败");
        } else if (eventType == EventType.modify_user_photo_success) {
            PromptManager.dismissProgressDialog();
            // Shows the locally held bitmap instead of reloading the avatar from the server; with
            // none held, only the toast appears.
            if (mImageBM != null) {
                // 把图片显示在ImageView控件上
                iv_head_portrait.setImageBitmap(mImageBM);
            }
            PromptManager.showAppToast(this, "头像更新成功");
            // A successful avatar change also starts a feedback user session.
            FeedbackManager.getInstance().startUserSession();
        }
    }


    /**
     * Carries a user from the cache or the server to the main-thread handler, so both sources fill
     * the views through one path.
     */
    public class UserInfoEvent {
        public UserInfoExt userInfo;

        public UserInfoEvent(UserInfoExt userInfo) {
            this.userInfo = userInfo;
        }
    }
}
