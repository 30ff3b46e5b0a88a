/*
 * Shows and edits the signed-in user's profile: avatar, nickname, region, birthday and financial
 * goal. Profile data comes from the local draft store or from UserService, is wrapped in a
 * UserInfoEvent and posted on EventBus, and onEventMainThread(UserInfoEvent) fills the views on
 * the main thread. Edits go either to child activities, whose results return through
 * onActivityResult, or to a popup wheel date picker, whose chosen value is held in the birthday
 * field until confirm. Region, photo and birthday changes end in modifyUserInfo, whose callbacks
 * post EventType values that drive the progress dialog and toasts. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.adapter.WheelArrayAdapter;
import com.aldator.app.AppConfig;
import com.aldator.app.AldatorApplication;
import com.aldator.db.service.DraftService;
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
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.PromptManager;
import com.aldator.view.OnWheelChangedListener;
import com.aldator.view.SelectPicPopupWindow;
import com.aldator.view.WheelView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Calendar;

/**
 * 个人资料修改
 */
public class PersionDataActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_head_portrait;
    private TextView tv_nickname;
    private TextView tv_financial_content;
    private TextView tv_region;
    private TextView tv_birthday;

    /**
     * Request codes for startActivityForResult; onActivityResult matches REQUEST_IMG and
     * REQUEST_CAPTURE by request code, but region, nickname and goal results are matched by result
     * code instead.
     */
    private static final int REQUEST_REGION = 20;
    private static final int REQUEST_IMG = 21;
    private static final int REQUEST_CAPTURE = 22;
    private static final int REQUEST_NICKNAME = 71;
    private static final int REQUEST_FINANCIAL_GOAL = 72;
    private String res;
    /**
     * Kept as a field so the popup's own click listener can dismiss it.
     */
    private SelectPicPopupWindow menuWindow;
    /**
     * Path of the saved avatar JPEG; set in onActivityResult and read back when the upload
     * succeeds, to show the new image.
     */
    private String filename;
    /**
     * Date string last built by the wheel listeners, in unpadded year-month-day form;
     * modify_birthday sends it when the confirm button is pressed.
     */
    private String birthday;

    /**
     * Year and month last read from the wheels, used by getDay to size the day wheel.
     */
    private int year;
    private int month;

    /**
     * Label arrays behind the three wheels; getDate indexes them by each wheel's current item, so
     * each must match the adapter currently set on its wheel.
     */
    private String[] yearArrayString = null;
    private String[] dayArrayString = null;
    private String[] monthArrayString = null;
    private View over;

    /**
     * Registers for EventBus before binding views; onEventMainThread later writes to the views
     * that initView binds here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("个人资料");
        setContentView(R.layout.modifyperson_data);
        EventBus.getDefault().register(this);
        initSubViews();
        initView();
        super.onCreate(savedInstanceState);
    }

    public static void invoke(Context context) {
        Intent intent = new Intent(context, PersionDataActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reads the cached profile from DraftService and posts it, so the same handler as the remote
     * load fills the views; a null cache leaves the views unchanged.
     */
    @Override
    public void loadDataFromLocal(boolean refresh) {
        UserInfoExt userInfoExt = DraftService.getInstance(this).getUserInfo();
        if (userInfoExt != null) {
            EventBus.getDefault().post(new UserInfoEvent(userInfoExt));
        }
    }

    /**
     * Fetches the profile for the userId stored in shared preferences; on success the bean is
     * wrapped in UserInfoExt and posted, while errors leave the views as they are.
     */
    @Override
    public void loadDataFromRemote(boolean refresh) {
        long id = AldatorApplication.getSharedPreferencesLong("userId");
        UserService.getUserInfo(id, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int statue, UserBean object) {
                UserInfoExt userInfoExt = new UserInfoExt(object);
                EventBus.getDefault().post(new UserInfoEvent(userInfoExt));
            }

            @Override
            public void onError(int statue, ErrorInfo error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The avatar is loaded only when its URL is non-empty, otherwise the current image stays.
     * Region joins province and city with a dash: province A and city B give "A-B", city B alone
     * gives "B", neither gives an empty string.
     */
    public void onEventMainThread(UserInfoEvent event) {
        if (!TextUtils.isEmpty(event.userInfo.getAvatar())) {
            ImageLoader.getInstance().displayImage(event.userInfo.getAvatar(), iv_head_portrait);
        }
        tv_nickname.setText(event.userInfo.getName());
        String region = "";
        if (!NetworkUtils.isEmpty(event.userInfo.getProvice()))
            region = event.userInfo.getProvice();
        if (!NetworkUtils.isEmpty(event.userInfo.getCity())) {
            region += (region.isEmpty() ? "" : "-") + event.userInfo.getCity();
        }
        tv_region.setText(region);
        tv_birthday.setText(event.userInfo.getBirthday());
        tv_financial_content.setText(event.userInfo.getGoal());
    }

    /**
     * Wraps UserInfoExt in its own type so EventBus routes it to onEventMainThread(UserInfoEvent)
     * and not to the EventType handler.
     */
    class UserInfoEvent {
        UserInfoExt userInfo;
        public UserInfoEvent(UserInfoExt userInfo) {
            this.userInfo = userInfo;
        }
    }

    /**
     * Binds the views and makes each profile row a click target handled by onClick.
     */
    private void initView() {
        iv_head_portrait = (ImageView) findViewById(R.id.iv_person_image);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_financial_content = (TextView) findViewById(R.id.tv_financial_content);
        tv_region = (TextView) findViewById(R.id.tv_region);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        over = findViewById(R.id.over);

        findViewById(R.id.rl_photo).setOnClickListener(this);
        findViewById(R.id.rl_nickname).setOnClickListener(this);
        findViewById(R.id.rl_region).setOnClickListener(this);
        findViewById(R.id.rl_birthday).setOnClickListener(this);
        findViewById(R.id.rl_financial_goal).setOnClickListener(this);
    }

    /**
     * Dispatches on view id. bt_ok_0 is not registered in initView; it arrives because
     * show_birthday passes this activity as the popup's click listener.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.rl_financial_goal) {
            modfiyFinancial();

        } else if (id == R.id.rl_nickname) {
            modifyNickname();

        } else if (id == R.id.rl_region) {
            region();

        } else if (id == R.id.rl_birthday) {
            show_birthday();

        } else if (id == R.id.bt_ok_0) {
            modify_birthday();

        } else if (id == R.id.rl_photo) {
            show_photo();

        }
    }

    /**
     * Opens the goal editor with the current text; the new goal comes back with result code 136
     * and is only displayed, not sent through modifyUserInfo here.
     */
    private void modfiyFinancial() {
        Intent intent = new Intent(this, ModifyFinancialGoalActivity.class);
        intent.putExtra("financial_content", tv_financial_content.getText().toString()
                .trim());
        startActivityForResult(intent, REQUEST_FINANCIAL_GOAL);
        overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
    }

    /**
     * Opens the nickname editor with the current text; the result comes back with result code 153
     * and is only displayed here.
     */
    private void modifyNickname() {
        Intent intent = new Intent(this, NickNameActivity.class);
        intent.putExtra("nickname_content", tv_nickname.getText().toString().trim());
        startActivityForResult(intent, REQUEST_NICKNAME);
        overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
    }

    /**
     * Builds a new popup on each call. btn_take_photo opens the content picker with REQUEST_IMG,
     * and btn_pick_photo starts the camera with REQUEST_CAPTURE; the popup is dismissed before
     * either choice runs.
     */
    private void show_photo() {
        menuWindow = new SelectPicPopupWindow(PersionDataActivity.this, new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                menuWindow.dismiss();
                switch (v.getId()) {
                    case R.id.btn_take_photo:
                        Intent mIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        mIntent.setType("image/*");
                        startActivityForResult(mIntent, REQUEST_IMG);
                        break;
                    case R.id.btn_pick_photo:
                        doTakePhoto();
                        break;
                    default:
                        break;
                }
            }
        }, 0, false);
        View container = findViewById(R.id.container);
        // The instanceof check chooses between the plain show call and the VdsAgent wrapper; both
        // place the popup at the bottom centre of the container.
        if (!(menuWindow instanceof PopupWindow)) {
            menuWindow.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            VdsAgent.showAtLocation((PopupWindow) menuWindow, container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Because no output URI is given, a camera app returns a small bitmap in the extras under
     * "data", which the REQUEST_CAPTURE branch of onActivityResult reads.
     */
    protected void doTakePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * The chosen region comes back with result code 18, carrying region_name and region_id.
     */
    private void region() {
        Intent intent = new Intent(PersionDataActivity.this, RegionActivity.class);
        startActivityForResult(intent, REQUEST_REGION);
    }

    /**
     * Region, nickname and goal are told apart by result code (18, 153, 136) and photos by request
     * code. Of these three, only the region is sent to the server here, with region_id defaulting
     * to 0 when it is absent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 18 && data != null) {
            tv_region.setText(data.getStringExtra("region_name"));
            AppLogger.log("data.getIntExtraregion_id"+ data.getIntExtra("region_id", 0));
            // Only perId is set; the photo key, nickname and birthday are passed as null.
            modifyUserInfo(null, null, data.getIntExtra("region_id", 0), null);
        }

        if (resultCode == 153 && data != null)
            tv_nickname.setText(data.getStringExtra("nickname"));

        if (resultCode == 136 && data != null)
            tv_financial_content.setText(data.getStringExtra("financial_goal"));

        // A picked image is decoded by getBitmapFromUri within 200 by 200 bounds, written to
        // photo.jpg under AppConfig.dirPath, then uploaded from that path. The progress dialog
        // opened here is closed on the early exits or later by the EventType handler.
        if (requestCode == REQUEST_IMG && data != null) {
            PromptManager.showProgressDialog(this, "正在上传...");
            Uri selectImg = data.getData();
            if (selectImg == null) {
                PromptManager.dismissProgressDialog();
                return;
            }
            AppLogger.log(selectImg.getPath() + "-----" + selectImg.getLastPathSegment());
            filename = AppConfig.dirPath + "photo.jpg";

            Bitmap bitmap = ImageUtils.getBitmapFromUri(this, selectImg, 200, 200);
            if (bitmap == null) {
                AppLogger.log("bitmap is null");
                PromptManager.dismissProgressDialog();
            } else {
                AppLogger.logForClass(WritePostActivity.class, "压缩前：" + bitmap.getWidth() + "===" + bitmap.getHeight());
                byte[] bytes = ImageUtils.bitmapToBytes(bitmap);
                // The file must be written before getKey, because the upload reads the same path.
                savePhoto(bytes);
                ByteBuffer.wrap(bytes);
                getKey(filename);
            }
        }

        // The camera thumbnail is saved and uploaded the same way. The progress dialog opens only
        // once a bitmap is found, so the early returns have nothing to close.
        if (requestCode == REQUEST_CAPTURE && data != null) {
            AppLogger.log("data============:" + data);
            filename = AppConfig.dirPath + "photo.jpg";

            Bundle extras = data.getExtras();
            if (extras == null) return;
            Object object = extras.get("data");
            if (object != null) {
                Bitmap bitmap = (Bitmap) object;
                if (bitmap != null) {
                    PromptManager.showProgressDialog(this, "正在上传...");
                    byte[] bytes = ImageUtils.bitmapToBytes(bitmap);
                    savePhoto(bytes);
                    ByteBuffer.wrap(bytes);
                    getKey(filename);
                }
            }
        }
    }

    /**
     * Uploads the file at path; a returned key is then set as the avatar through modifyUserInfo,
     * whose success posts modify_user_photo_success. A null object or key, or an error, posts
     * modify_user_info_fail, which closes the progress dialog.
     */
    private void getKey(String path) {
        PhotoService.uploadPhoto(path, new ResponseCallback<PhotoInfo>() {
            @Override
            public void onSuccess(int statue, PhotoInfo object) {
                if (object != null && object.getKey() != null) {
                    modifyUserInfo(object.getKey(), null, 0, null);
                } else {
                    EventBus.getDefault().post(EventType.modify_user_info_fail);
                }
            }

            @Override
            public void onError(int statue, ErrorInfo error) {
                EventBus.getDefault().post(EventType.modify_user_info_fail);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void savePic(Uri imgUri) {
        Bitmap bitmap = ImageUtils.getBitmapFromUri(this, imgUri, 720 ,1280);
        if (bitmap == null) {
            AppLogger.log("bitmap is null" + bitmap);
        } else {
            byte[] result = ImageUtils.bitmapToBytes(bitmap);
            savePhoto(result);
        }
    }

    /**
     * 保存图片到本地
     */
    private void savePhoto(byte[] pho) {
        // Always writes photo.jpg under AppConfig.dirPath, replacing any earlier file and creating
        // the parent directory when needed. A null array writes nothing, the stream is closed in
        // finally even if the write fails, and an IOException is only printed.
        if (pho != null) {
            try {
                File path = new File(AppConfig.dirPath + "photo.jpg");
                if (!path.getParentFile().exists()) {
                    path.getParentFile().mkdirs();
                }
                String filePath = path.getAbsolutePath();
                FileOutputStream fos = new FileOutputStream(path);
                try {
                    fos.write(pho);
                    fos.flush();
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callers pass null or 0 for the fields they do not change. Success posts
     * modify_user_photo_success when a photo key was given and modify_user_info_success otherwise,
     * and errors post modify_user_info_fail. EventBus delivers these to
     * onEventMainThread(EventType) on the main thread.
     */
    private void modifyUserInfo(final String photoKey, String nickName, int perId, String birthday) {
        UserService.updateUserInfo(photoKey, nickName, perId, birthday, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int statue, UserBean object) {
                if (photoKey != null) {
                    EventBus.getDefault().post(EventType.modify_user_photo_success);
                } else {
                    EventBus.getDefault().post(EventType.modify_user_info_success);
                }
            }

            @Override
            public void onError(int statue, ErrorInfo error) {
                error.getMessage();
                EventBus.getDefault().post(EventType.modify_user_info_fail);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Info success also closes the prompt and the birthday popup. Photo success shows the new
     * avatar by decoding the saved file at filename rather than reloading it from the server; a
     * missing file is only printed, and the toast still appears.
     */
    public void onEventMainThread(EventType result) {
        if (result == EventType.modify_user_info_success) {
            PromptManager.cancelPromptDialog();
            ToastUtils.dismissPopup();
            PromptManager.dismissProgressDialog();
            PromptManager.showAppToast(this, "资料修改成功");

        } else if (result == EventType.modify_user_info_fail) {
            PromptManager.dismissProgressDialog();
            PromptManager.showAppToast(this, "资料修改失败");

        } else if (result == EventType.modify_user_photo_success) {
            PromptManager.dismissProgressDialog();
            AppLogger.log("filename:" + filename);
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(filename);
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                if (bitmap != null)
                    iv_head_portrait.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            PromptManager.showAppToast(this, "头像更新成功");
        }
    }

    /**
     * Runs from the popup's confirm button and sends the date last built by the wheel listeners;
     * nothing is sent while birthday is empty.
     */
    private void modify_birthday() {
        AppLogger.log("birthday:" + birthday);
        if (!TextUtils.isEmpty(birthday)) {
            tv_birthday.setText(birthday);
            modifyUserInfo(null, null, 0, birthday);
        }
    }

    /**
     * Builds a three-wheel date picker in a popup. With current year Y, years run from Y-50 for
     * 100 entries, that is Y-50 to Y+49, and months run from "1" to "12". The day wheel is rebuilt
     * whenever the year or month changes.
     */
    private void show_birthday() {
        View outerView = View.inflate(this, R.layout.modify_date_dialog, null);
        // 年
        final WheelView yearWheel = (WheelView) outerView.findViewById(R.id.time_year);
        // 月
        final WheelView monthWheel = (WheelView) outerView.findViewById(R.id.time_month);
        // 日
        final WheelView dayWheel = (WheelView) outerView.findViewById(R.id.time_day);

        yearWheel.setVisibleItems(3);// 显示个数
        monthWheel.setVisibleItems(3);
        dayWheel.setVisibleItems(3);

        yearWheel.setCyclic(true);// 循环
        monthWheel.setCyclic(true);
        dayWheel.setCyclic(true);
        // 设置年份
        Calendar c = Calendar.getInstance();
        int cuYear = c.get(Calendar.YEAR);

        yearArrayString = getYEARArray(cuYear - 50, 100);
        monthArrayString = getDayArray(12);// 设置月份
        WheelArrayAdapter<String> yearAdapter = new WheelArrayAdapter<String>(0, yearArrayString);
        WheelArrayAdapter<String> monthAdapter = new WheelArrayAdapter<String>(1, monthArrayString);

        yearWheel.setAdapter(yearAdapter);
        monthWheel.setAdapter(monthAdapter);

        // Re-reads year and month, rebuilds the day labels for that month and clamps the day index
        // into the new list. For example, day 31 (index 30) moved to February of a non-leap year
        // becomes index 27, day 28.
        yearWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                year = Integer.parseInt(yearArrayString[yearWheel.getCurrentItem()]);
                month = Integer.parseInt(monthArrayString[monthWheel.getCurrentItem()]);
                dayArrayString = getDayArray(getDay(year, month));
                WheelArrayAdapter<String> dayAdapter = new WheelArrayAdapter<String>(2,dayArrayString);
                dayWheel.setAdapter(dayAdapter);
                if (dayWheel.getCurrentItem() >= dayArrayString.length) {
                    dayWheel.setCurrentItem(dayArrayString.length - 1);
                }
                birthday = getDate(yearWheel, monthWheel, dayWheel);
            }
        });

        // Same rebuild as the year listener, because month length also depends on the month.
        monthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                year = Integer.parseInt(yearArrayString[yearWheel.getCurrentItem()]);
                month = Integer.parseInt(monthArrayString[monthWheel.getCurrentItem()]);
                dayArrayString = getDayArray(getDay(year, month));
                WheelArrayAdapter<String> dayAdapter = new WheelArrayAdapter<String>(2,dayArrayString);
                dayWheel.setAdapter(dayAdapter);
                if (dayWheel.getCurrentItem() >= dayArrayString.length) {
                    dayWheel.setCurrentItem(dayArrayString.length - 1);
                }
                birthday = getDate(yearWheel, monthWheel, dayWheel);
            }
        });

        // A day change needs no rebuild; only the date string is refreshed.
        dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                birthday = getDate(yearWheel, monthWheel, dayWheel);
            }
        });
        // 设置上次更改的时间
        setOriTime(yearWheel, monthWheel, dayWheel);
        // The popup gets this activity as its click listener, which is how its confirm button
        // reaches onClick as bt_ok_0.
        ToastUtils.showPopup(this, this, outerView, getString(R.string.select_date));
    }

    /**
     * 将上次设置的时间放置在wheel-view中
     */
    public void setOriTime(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
        // Expects the displayed text in year-month-day form and splits it on dashes. Leading zeros
        // of month and day are stripped to match the unpadded wheel labels, so "03" becomes "3".
        // Empty text puts the wheels on today's date. A label that is not found falls back to
        // index 0 through getNumData.
        String strDate = tv_birthday.getText().toString().trim();
        if (!TextUtils.isEmpty(strDate)) {
            String[] datas = strDate.split("\\-");
            if (datas[1].startsWith("0")) {
                datas[1] = datas[1].substring(1);
            }
            if (datas[2].startsWith("0")) {
                datas[2] = datas[2].substring(1);
            }
            yearWheel.setCurrentItem(getNumData(datas[0], yearArrayString));// 设置显示为上次更改的资料
            monthWheel.setCurrentItem(getNumData(datas[1], monthArrayString));
            dayArrayString = getDayArray(getDay(year, month));
            WheelArrayAdapter<String> dayAdapter = new WheelArrayAdapter<String>(2, dayArrayString);
            dayWheel.setAdapter(dayAdapter);
            dayWheel.setCurrentItem(getNumData(datas[2], dayArrayString));
        } else {
            Calendar c = Calendar.getInstance();
            yearWheel.setCurrentItem(getNumData(String.valueOf(c.get(Calendar.YEAR)), yearArrayString));
            monthWheel.setCurrentItem(getNumData(String.valueOf(c.get(Calendar.MONTH) + 1), monthArrayString));
            dayArrayString = getDayArray(getDay(year, month));
            WheelArrayAdapter<String> dayAdapter = new WheelArrayAdapter<String>(2,
                    dayArrayString);
            dayWheel.setAdapter(dayAdapter);
            dayWheel.setCurrentItem(getNumData(String.valueOf(c.get(Calendar.DATE)), dayArrayString));
        }

    }

    /**
     * 从wheel-view获取返回资料
     */
    public String getDate(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
        // dayArrayString must already have been built, by setOriTime or by a wheel listener,
        // before this indexes it.
        return createDate(yearArrayString[yearWheel.getCurrentItem()], monthArrayString[monthWheel.getCurrentItem()], dayArrayString[dayWheel.getCurrentItem()]);
    }

	/*-------------------------------------------------  Tools  ---------------------------------*/

    /**
     * 将年月从wheel-view中解析出资料
     */
    public String createDate(String year_, String month_, String day_) {
        // Zero-pads month and day, then parses them back to int, so the result is unpadded: year
        // "Y", month "3" and day "7" give "Y-3-7". Parsing also throws on non-numeric labels.
        String month = month_;
        String day = day_;
        if (month_.length() == 1) {
            month = "0" + month_;
        }
        if (day_.length() == 1) {
            day = "0" + day_;
        }
        Time t = new Time("GMT+8");
        t.setToNow();
        int systemYear = t.year;
        int systemMonth = t.month;
        int systemDay = t.monthDay;
        int year = Integer.parseInt(year_);
        int mounth = Integer.parseInt(month);
        int day2 = Integer.parseInt(day);
        return String.valueOf(year) + "-" + String.valueOf(mounth) + "-"
                + String.valueOf(day2);
    }

    /**
     * Linear search for an exact label match; when nothing matches, it returns 0, the first item.
     */
    public int getNumData(String data, String[] arrayDate) {
        int dataInt = 0;
        for (int i = 0; i < arrayDate.length; i++) {
            if (data.equals(arrayDate[i])) {
                return i;
            }
        }
        return dataInt;
    }

    /**
     * 年份资料
     */
    public String[] getYEARArray(int start, int num) {
        // Consecutive numbers as strings; start 10 and num 3 give "10", "11", "12".
        String[] strNum = new String[num];
        for (int i = 0; i < num; i++) {
            strNum[i] = (start + i) + "";
        }
        return strNum;
    }

    /**
     * Labels "1" to num, used both for months (12) and for days.
     */
    public String[] getDayArray(int num) {
        String[] strNum = new String[num];
        for (int i = 0; i < num; i++) {
            strNum[i] = (i + 1) + "";
        }
        return strNum;
    }

    /**
     * 得到当月的天数
     */
    public int getDay(int year, int month) {
        // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400, so February has
        // 28 days in 1900 and 29 in 2000. A month outside 1 to 12 falls to the default of 30.
        int day = 30;
        // 闰年判断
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
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * Unregisters to match the registration in onCreate, so no events reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
